// Stand-in for the com.tf.ole.property module of the larger program: a property set stream that cannot be read.
package com.tf.ole.property;

public class PropertyReadException extends Exception {

	public PropertyReadException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}

// Stand-in for the com.tf.ole.property module of the larger program: a malformed or unexpected property set.
package com.tf.ole.property;

public class PropertyException extends Exception {

	public PropertyException(String message) {
		super(message);
	}
}

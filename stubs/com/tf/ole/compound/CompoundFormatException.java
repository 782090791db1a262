// Stand-in for the com.tf.ole.compound module of the larger program: input that is no OLE2 compound file.
package com.tf.ole.compound;

public class CompoundFormatException extends Exception {

	public CompoundFormatException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}

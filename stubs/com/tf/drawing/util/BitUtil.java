// Stand-in for the com.tf.drawing module of the larger program: bit helpers.
package com.tf.drawing.util;

public class BitUtil {

	/** The bits of <code>value</code> under <code>mask</code>, not shifted. */
	public static int getBits(int value, int mask) {
		return value & mask;
	}
}

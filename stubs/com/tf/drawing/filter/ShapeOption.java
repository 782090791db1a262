// Stand-in for the com.tf.drawing module of the larger program: one OPT entry.
package com.tf.drawing.filter;

public class ShapeOption {

	/** The property id (the 14-bit opid). */
	public final int id;
	public final int value;

	public ShapeOption(int id, int value) {
		this.id = id;
		this.value = value;
	}
}

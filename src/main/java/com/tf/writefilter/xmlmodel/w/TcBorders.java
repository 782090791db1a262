/*
 * The table border sides plus the two diagonals: top-left to bottom-right, and top-right to
 * bottom-left.
 */
package com.tf.writefilter.xmlmodel.w;

/** Cell borders: w:tcBorders. */
public class TcBorders extends TblBorders {

	private final Border tl2br = side("w:tl2br"), tr2bl = side("w:tr2bl");

	public TcBorders() {
		super("w:tcBorders");
	}

	public Border getTl2br() {
		return tl2br;
	}

	public Border getTr2bl() {
		return tr2bl;
	}
}

package com.tf.writefilter.xmlmodel.w;

/** The width after the last cell of a row: w:wAfter. */
public class RowAfter extends TblWidth {

	/** @param type 0 nil, 1 auto, 2 pct, 3 dxa */
	public RowAfter(int type, int width) {
		super("w:wAfter");
		setType(type);
		setWidth(width);
	}
}

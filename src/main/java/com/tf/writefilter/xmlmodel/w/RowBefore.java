package com.tf.writefilter.xmlmodel.w;

/** The width before the first cell of a row: w:wBefore. */
public class RowBefore extends TblWidth {

	/** @param type 0 nil, 1 auto, 2 pct, 3 dxa */
	public RowBefore(int type, int width) {
		super("w:wBefore");
		setType(type);
		setWidth(width);
	}
}

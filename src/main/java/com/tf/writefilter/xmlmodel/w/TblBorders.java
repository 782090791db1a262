/*
 * Adds the inside horizontal and vertical sides to the inherited sides. Through the protected
 * constructor, a subclass can reuse both sides under another element name.
 */
package com.tf.writefilter.xmlmodel.w;

/** Table borders: w:tblBorders. */
public class TblBorders extends SideBorders {

	private final Border insideH = side("w:insideH"), insideV = side("w:insideV");

	public TblBorders() {
		this("w:tblBorders");
	}

	protected TblBorders(String name) {
		super(name);
	}

	public Border getInsideH() {
		return insideH;
	}

	public Border getInsideV() {
		return insideV;
	}
}

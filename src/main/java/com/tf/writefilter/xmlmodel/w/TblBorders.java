package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** Table borders: w:tblBorders. Only the sides that were filled are written. */
public class TblBorders extends XmlElement {

	private final Border top = side("w:top"), left = side("w:left"), bottom = side("w:bottom"),
			right = side("w:right"), insideH = side("w:insideH"), insideV = side("w:insideV");

	public TblBorders() {
		super("w:tblBorders");
	}

	private Border side(String name) {
		Border side = new Border(name);
		add(side);
		return side;
	}

	@Override
	public boolean isWritten() {
		return hasWrittenChild();
	}

	public Border getTop() {
		return top;
	}

	public Border getLeft() {
		return left;
	}

	public Border getBottom() {
		return bottom;
	}

	public Border getRight() {
		return right;
	}

	public Border getInsideH() {
		return insideH;
	}

	public Border getInsideV() {
		return insideV;
	}
}

package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** Cell borders: w:tcBorders. Only the sides that were filled are written. */
public class TcBorders extends XmlElement {

	private final Border top = side("w:top"), left = side("w:left"), bottom = side("w:bottom"),
			right = side("w:right"), insideH = side("w:insideH"), insideV = side("w:insideV"),
			tl2br = side("w:tl2br"), tr2bl = side("w:tr2bl");

	public TcBorders() {
		super("w:tcBorders");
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

	public Border getTl2br() {
		return tl2br;
	}

	public Border getTr2bl() {
		return tr2bl;
	}
}

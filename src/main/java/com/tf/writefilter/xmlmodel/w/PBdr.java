package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** Paragraph borders: w:pBdr. Only the sides that were filled are written. */
public class PBdr extends XmlElement {

	private final Border top = side("w:top"), left = side("w:left"), bottom = side("w:bottom"),
			right = side("w:right"), between = side("w:between"), bar = side("w:bar");

	public PBdr() {
		super("w:pBdr");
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

	public Border getBetween() {
		return between;
	}

	public Border getBar() {
		return bar;
	}
}

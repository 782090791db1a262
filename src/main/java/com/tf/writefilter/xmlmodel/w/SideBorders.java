package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** A borders element whose sides are handed out before they are filled: only the filled sides are written. */
public class SideBorders extends XmlElement {

	private final Border top = side("w:top"), left = side("w:left"), bottom = side("w:bottom"),
			right = side("w:right");

	protected SideBorders(String name) {
		super(name);
	}

	protected Border side(String name) {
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
}

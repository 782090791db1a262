package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>w:pgBorders</code>; a side is added when it is first asked for. */
public class PageBorders extends XmlElement {

	private static final String[] ORDER = { "w:top", "w:left", "w:bottom", "w:right" };

	public PageBorders() {
		super("w:pgBorders");
	}

	@Override
	protected String[] order() {
		return ORDER;
	}

	/** .doc pgbApplyTo: 0 all pages, 1 first page, 2 all but the first. */
	public void setDisplay(int display) {
		setAttribute("w:display", name(new String[] { "all-pages", "first-page", "not-first-page" }, display));
	}

	/** .doc pgbOffsetFrom: 0 from the text, 1 from the page edge. */
	public void setOffsetFrom(int offsetFrom) {
		setAttribute("w:offset-from", offsetFrom == 0 ? "text" : "page");
	}

	/** .doc pgbPageDepth: 0 in front of the text, 1 behind it. */
	public void setZOrder(int zOrder) {
		setAttribute("w:z-order", zOrder == 0 ? "front" : "back");
	}

	public Border getTop() {
		return side("w:top");
	}

	public Border getLeft() {
		return side("w:left");
	}

	public Border getBottom() {
		return side("w:bottom");
	}

	public Border getRight() {
		return side("w:right");
	}

	private Border side(String name) {
		Border side = (Border) getChild(name);
		if (side == null)
			add(side = new Border(name));
		return side;
	}
}

package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** Text frame and drop cap of a paragraph: w:framePr. */
public class FramePropertiesNode extends XmlElement {

	private static final String[] ANCHORS = { "text", "margin", "page" };

	public FramePropertiesNode() {
		super("w:framePr");
	}

	/** The DCS fdct that the caller hands in as the level: 0 none, 1 drop, 2 margin. */
	public void setDropCapLevel(int type) {
		setAttribute("w:drop-cap", name(new String[] { "none", "drop", "margin" }, type));
	}

	/** The DCS line count that the caller hands in as the type. */
	public void setDropCapType(int lines) {
		setAttribute("w:lines", lines);
	}

	public void setWidth(int width) {
		setAttribute("w:w", width);
	}

	public void setHeight(int height) {
		setAttribute("w:h", height);
	}

	/** The .doc fMinHeight bit: 0 exact, 1 at-least. */
	public void setHeightRule(int rule) {
		setAttribute("w:h-rule", name(new String[] { "exact", "at-least" }, rule));
	}

	public void setVerticalSpace(int space) {
		setAttribute("w:vspace", space);
	}

	public void setHorizontalSpace(int space) {
		setAttribute("w:hspace", space);
	}

	public void setWrap(int wrap) {
		setAttribute("w:wrap", name(new String[] { "auto", "not-beside", "around", "tight", "through", "none" }, wrap));
	}

	/** 0 text, 1 margin, 2 page. */
	public void setHorizontalAnchor(int anchor) {
		setAttribute("w:hanchor", name(ANCHORS, anchor));
	}

	public void setVerticalAnchor(int anchor) {
		setAttribute("w:vanchor", name(ANCHORS, anchor));
	}

	/** 0 left, 1 center, 2 right, 3 inside, 4 outside. */
	public void setHorizontalAlign(int align) {
		setAttribute("w:x-align", name(new String[] { "left", "center", "right", "inside", "outside" }, align));
	}

	/** 0 inline, 1 top, 2 center, 3 bottom, 4 inside, 5 outside. */
	public void setVerticalAlign(int align) {
		setAttribute("w:y-align",
				name(new String[] { "inline", "top", "center", "bottom", "inside", "outside" }, align));
	}

	public void setX(int x) {
		setAttribute("w:x", x);
	}

	public void setY(int y) {
		setAttribute("w:y", y);
	}

	public void setAnchorLock(boolean on) {
		setAttribute("w:anchor-lock", on ? "on" : "off");
	}
}

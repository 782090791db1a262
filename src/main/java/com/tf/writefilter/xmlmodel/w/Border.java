package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.ColorValue;
import com.tf.writefilter.xmlmodel.XmlElement;

/** One border line (w:top, w:left, ..., w:bdr); written only once its type is set. */
public class Border extends XmlElement {

	/** brcType 0..27 of the .doc format; 255 is nil, the art borders (64..) have no name. */
	private static final String[] TYPES = { "none", "single", "thick", "double", null, "single", "dotted",
			"dashed", "dot-dash", "dot-dot-dash", "triple", "thin-thick-small-gap", "thick-thin-small-gap",
			"thin-thick-thin-small-gap", "thin-thick-medium-gap", "thick-thin-medium-gap",
			"thin-thick-thin-medium-gap", "thin-thick-large-gap", "thick-thin-large-gap",
			"thin-thick-thin-large-gap", "wave", "double-wave", "dash-small-gap", "dash-dot-stroked",
			"three-d-emboss", "three-d-engrave", "outset", "inset" };

	public Border(String name) {
		super(name);
	}

	@Override
	public boolean isWritten() {
		return getAttribute("w:val") != null;
	}

	public void setType(int type) {
		setAttribute("w:val", type == 255 ? "nil" : name(TYPES, type));
	}

	/** Eighths of a point. */
	public void setWidth(int width) {
		setAttribute("w:sz", width);
	}

	/** Points. */
	public void setSpace(int space) {
		setAttribute("w:space", space);
	}

	public void setColor(ColorValue color) {
		setAttribute("w:color", color);
	}

	public void setShadow(boolean shadow) {
		setAttribute("w:shadow", shadow ? "on" : null);
	}
}

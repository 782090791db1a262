package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>w:vAlign</code> of a section. */
public class VerticalAlign extends XmlElement {

	public VerticalAlign() {
		super("w:vAlign");
	}

	/** .doc vjc: 0 top, 1 center, 2 justified, 3 bottom. */
	public void setValue(int vjc) {
		setAttribute("w:val", name(new String[] { "top", "center", "both", "bottom" }, vjc));
	}
}

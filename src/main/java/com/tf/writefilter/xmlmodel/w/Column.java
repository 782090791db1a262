package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>w:col</code>: one column's width and the space after it. */
public class Column extends XmlElement {

	public Column() {
		super("w:col");
	}

	public void setWidth(int width) {
		setAttribute("w:w", width);
	}

	public void setSpace(int space) {
		setAttribute("w:space", space);
	}
}

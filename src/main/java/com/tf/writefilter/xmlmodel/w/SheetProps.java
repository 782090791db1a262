package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>w:latentStyles</code> of the style sheet. */
public class SheetProps extends XmlElement {

	public SheetProps() {
		super("w:latentStyles");
		setAttribute("w:defLockedState", "off");
	}

	/** The number of built-in styles Word knew when it saved (w:latentStyleCount). */
	public void setRsid(int count) {
		setAttribute("w:latentStyleCount", count);
	}
}

package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>w:clickAndTypeStyle</code>: the style that click and type applies. */
public class StyleReference extends XmlElement {

	/** @param type the style's type number, which the element does not hold */
	public StyleReference(String styleId, String type) {
		super("w:clickAndTypeStyle");
		setAttribute("w:val", styleId);
	}
}

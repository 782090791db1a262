package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** A field's instruction text: w:instrText. */
public class TextNode extends XmlElement {

	public TextNode(String text) {
		super("w:instrText");
		addText(text);
	}
}

/*
 * Holds one run's text; setText replaces any earlier text instead of appending to it.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** Run text: w:t. */
public class TextElement extends XmlElement {

	public TextElement() {
		super("w:t");
	}

	public void setText(String text) {
		getChildren().clear();
		addText(text);
	}
}

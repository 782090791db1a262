/*
 * Builds w:legacy, the Word 6 numbering of a list level; LevelProperties.setLevelFont attaches it.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>w:legacy</code>: the Word 6 numbering of a list level. */
public class LevelFontInfo extends XmlElement {

	public LevelFontInfo() {
		super("w:legacy");
	}

	public void setWord6(boolean legacy) {
		// Always writes the attribute, as "on" or "off".
		setAttribute("w:legacy", legacy ? "on" : "off");
	}

	public void setDxaSpace(int space) {
		setAttribute("w:legacySpace", space);
	}

	public void setDxaIndent(int indent) {
		setAttribute("w:legacyIndent", indent);
	}
}

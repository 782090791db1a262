/*
 * Builds w:asianLayout from attributes only. Each boolean is written as "on" or "off" and is never
 * left out.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** East Asian layout of a run: w:asianLayout. */
public class AsianLayoutProperties extends XmlElement {

	private static final String[] BRACKETS = { "none", "round", "square", "angle", "curly" };

	public AsianLayoutProperties() {
		super("w:asianLayout");
	}

	public void setId(int id) {
		setAttribute("w:id", id);
	}

	public void setCombine(boolean combine) {
		setAttribute("w:combine", combine ? "on" : "off");
	}

	public void setCombineBrackets(byte brackets) {
		// Indexes BRACKETS, so 2 gives "square". Values outside 0 to 4, negative bytes included,
		// make name return null, and that removes the attribute.
		setAttribute("w:combine-brackets", name(BRACKETS, brackets));
	}

	public void setVert(boolean vert) {
		setAttribute("w:vert", vert ? "on" : "off");
	}

	public void setVertCompress(boolean compress) {
		setAttribute("w:vert-compress", compress ? "on" : "off");
	}
}

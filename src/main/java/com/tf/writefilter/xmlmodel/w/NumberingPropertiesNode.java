package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** List membership of a paragraph: w:listPr. */
public class NumberingPropertiesNode extends XmlElement {

	public NumberingPropertiesNode() {
		super("w:listPr");
	}

	@Override
	protected String[] order() {
		return new String[] { "w:ilvl", "w:ilfo" };
	}

	public void setLevel(int level) {
		setValue("w:ilvl", level);
	}

	/** The list instance (ilfo). */
	public void setListId(int ilfo) {
		setValue("w:ilfo", ilfo);
	}
}

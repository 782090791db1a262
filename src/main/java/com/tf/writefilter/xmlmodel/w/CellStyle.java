package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>w:tblStylePr</code>: the properties a table style gives one condition; added with {@link #add}. */
public class CellStyle extends XmlElement {

	private static final String[] ORDER = { "w:pPr", "w:rPr", "w:tblPr", "w:trPr", "w:tcPr" };

	public CellStyle() {
		super("w:tblStylePr");
	}

	@Override
	protected String[] order() {
		return ORDER;
	}
}

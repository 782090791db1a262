package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** A width with its unit (w:top, w:left, ... in w:tblCellMar / w:tcMar); written once set. */
public class TblWidth extends XmlElement {

	static final String[] TYPES = { "nil", "auto", "pct", "dxa" };

	public TblWidth(String name) {
		super(name);
	}

	@Override
	public boolean isWritten() {
		return !isEmpty();
	}

	/** 0 nil, 1 auto, 2 pct, 3 dxa. */
	public void setType(int type) {
		setAttribute("w:type", name(TYPES, type));
	}

	public void setWidth(int width) {
		setAttribute("w:w", width);
	}
}

package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** Default cell margins of a table: w:tblCellMar. Only the sides that were set are written. */
public class TblCellMar extends XmlElement {

	public final TblWidth top = new TblWidth("w:top"), left = new TblWidth("w:left"),
			bottom = new TblWidth("w:bottom"), right = new TblWidth("w:right");

	public TblCellMar() {
		this("w:tblCellMar");
	}

	TblCellMar(String name) {
		super(name);
		add(top);
		add(left);
		add(bottom);
		add(right);
	}

	@Override
	public boolean isWritten() {
		return hasWrittenChild();
	}
}

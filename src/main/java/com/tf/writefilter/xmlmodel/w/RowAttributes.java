/*
 * Builds the w:trPr of one table row from setter calls. The widths before and after arrive as
 * ready-made RowBefore and RowAfter elements. Height, its rule and cell spacing are attributes on
 * the w:trHeight and w:tblCellSpacing children that child() returns.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** Row properties: w:trPr. */
public class RowAttributes extends XmlElement {

	/**
	 * Child order returned by order(), so w:wBefore and w:wAfter, when set, stand ahead of
	 * w:cantSplit and w:trHeight.
	 */
	private static final String[] ORDER = { "w:gridBefore", "w:gridAfter", "w:wBefore", "w:wAfter", "w:cantSplit",
			"w:trHeight", "w:tblHeader", "w:tblCellSpacing", "w:jc", "w:hidden" };

	public RowAttributes() {
		super("w:trPr");
	}

	@Override
	protected String[] order() {
		return ORDER;
	}

	public void setBefore(RowBefore before) {
		setChild(before);
	}

	public void setAfter(RowAfter after) {
		setChild(after);
	}

	public void setCantSplit(boolean on) {
		setFlag("w:cantSplit", on);
	}

	public void setHeight(int height) {
		child("w:trHeight").setAttribute("w:val", height);
	}

	/** 0 at-least, 1 exact. */
	public void setHeightRule(int rule) {
		child("w:trHeight").setAttribute("w:h-rule", name(new String[] { "at-least", "exact" }, rule));
	}

	public void setTableHeader(boolean on) {
		setFlag("w:tblHeader", on);
	}

	public void setCellSpacing(int spacing) {
		child("w:tblCellSpacing").setAttribute("w:w", spacing);
	}

	public void setCellSpacingType(int type) {
		child("w:tblCellSpacing").setAttribute("w:type", name(TblWidth.TYPES, type));
	}
}

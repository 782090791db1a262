package com.tf.writefilter.xmlmodel.w;

/** A table style, with its conditional formats. */
public class TableElement extends CommonProps {

	/** The conditions of the levels 1 to 12. */
	private static final String[] CONDITIONS = { null, "firstRow", "lastRow", "firstCol", "lastCol", "band1Vert",
			"band2Vert", "band1Horz", "band2Horz", "neCell", "nwCell", "seCell", "swCell" };

	public TableElement() {
		super("table");
	}

	/** The style's w:pPr. */
	public void setStyle(StyleElement pPr) {
		setChild(pPr);
	}

	/** The style's w:rPr. */
	public void setControlProps(ControlProps rPr) {
		setChild(rPr);
	}

	public void setTableProps(TableAttributes tblPr) {
		setChild(tblPr);
	}

	/** The style's w:trPr. */
	public void setBorders(RowAttributes trPr) {
		setChild(trPr);
	}

	/** The style's w:tcPr. */
	public void setShading(CellAttributes tcPr) {
		setChild(tcPr);
	}

	/** The formats for one condition, by level 1 (first row) to 12 (south-west cell). */
	public void setCellStyle(int level, CellStyle style) {
		style.setAttribute("w:type", name(CONDITIONS, level));
		add(style);
	}
}

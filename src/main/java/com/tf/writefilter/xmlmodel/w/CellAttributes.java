/*
 * Builds w:tcPr. Width, merge and alignment values become children, which write sorts into ORDER's
 * schema sequence regardless of setter order. gridWidth is only stored for package code to read
 * back through getGridWidth; this class never writes it.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** Cell properties: w:tcPr. */
public class CellAttributes extends XmlElement {

	private static final String[] ORDER = { "w:tcW", "w:gridSpan", "w:hmerge", "w:vmerge", "w:tcBorders", "w:shd",
			"w:noWrap", "w:tcMar", "w:textFlow", "w:tcFitText", "w:vAlign" };
	private static final String[] MERGES = { null, "restart", "continue" };

	private int gridWidth;

	public CellAttributes() {
		super("w:tcPr");
	}

	@Override
	protected String[] order() {
		return ORDER;
	}

	public void setWidth(int width) {
		child("w:tcW").setAttribute("w:w", width);
	}

	/** 0 nil, 1 auto, 2 pct, 3 dxa. */
	public void setWidthType(int type) {
		// Maps the index through TblWidth.TYPES. An index outside that array yields null, which
		// removes w:type but leaves w:tcW in place.
		child("w:tcW").setAttribute("w:type", name(TblWidth.TYPES, type));
	}

	/** The cell's width on the table grid, from which its w:gridSpan is worked out. */
	public void setGridWidth(int width) {
		gridWidth = width;
	}

	int getGridWidth() {
		return gridWidth;
	}

	/** 1 first merged cell, 2 continued. */
	public void setHorizontalMerge(int merge) {
		// Merge 1 gives "restart" and 2 gives "continue"; 0 or an out-of-range value gives null,
		// which removes w:hmerge.
		setValue("w:hmerge", name(MERGES, merge));
	}

	public void setVerticalMerge(int merge) {
		setValue("w:vmerge", name(MERGES, merge));
	}

	public void setTcBorders(TcBorders borders) {
		setChild(borders);
	}

	public void setBorderProperties(BorderProperties shading) {
		setChild(shading);
	}

	public void setNoWrap(boolean on) {
		flag("w:noWrap", on);
	}

	public void setTcMar(TcMar margins) {
		setChild(margins);
	}

	public void setTextDirection(TextDirection direction) {
		setChild(direction);
	}

	public void setFitText(boolean on) {
		flag("w:tcFitText", on);
	}

	/** 0 top, 1 center, 2 bottom. */
	public void setVerticalAlign(short align) {
		// Value 1 gives "center"; any value outside 0 to 2 removes w:vAlign.
		setValue("w:vAlign", name(new String[] { "top", "center", "bottom" }, align));
	}
}

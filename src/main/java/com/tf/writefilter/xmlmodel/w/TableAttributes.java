/*
 * Builds a table's properties element by storing child values and attributes, turning .doc-style
 * numeric codes into keywords through name() on a fixed array. ORDER fixes the order of the
 * children on output, so the setters may run in any order. All the floating-position setters share
 * one tblpPr child, which is attached on first use and reports itself written only while the
 * floating flag is set. The protected constructor lets a subclass such as the row exceptions reuse
 * every setter under its own element name.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** Table properties: w:tblPr. */
public class TableAttributes extends XmlElement {

	/**
	 * The output order of the children, independent of the order in which the setters were called.
	 */
	private static final String[] ORDER = { "w:tblStyle", "w:tblpPr", "w:tblOverlap", "w:bidiVisual",
			"w:tblStyleRowBandSize", "w:tblStyleColBandSize", "w:tblW", "w:jc", "w:tblCellSpacing", "w:tblInd",
			"w:tblBorders", "w:shd", "w:tblLayout", "w:tblCellMar", "w:tblLook" };

	/**
	 * Read by tblpPr's isWritten; it stays false until setFloating(true).
	 */
	private boolean floating;

	/** Floating position: written only for a floating table. */
	private final XmlElement tblpPr = new XmlElement("w:tblpPr") {
		@Override
		public boolean isWritten() {
			// Reads the enclosing instance's field each time it is asked, so setFloating may come
			// before or after the position setters.
			return floating;
		}
	};

	public TableAttributes() {
		this("w:tblPr");
	}

	/**
	 * Used by subclasses that need these setters under another element name, for example
	 * w:tblPrEx.
	 */
	TableAttributes(String name) {
		super(name);
	}

	@Override
	protected String[] order() {
		return ORDER;
	}

	public void setStyle(String style) {
		setValue("w:tblStyle", style);
	}

	public void setFloating(boolean floating) {
		this.floating = floating;
	}

	/**
	 * Every position setter passes through here, so tblpPr is attached as soon as any position
	 * value is set, and all of those values land on the same element.
	 */
	private XmlElement position() {
		setChild(tblpPr);
		return tblpPr;
	}

	public void setLeftFromText(int twips) {
		position().setAttribute("w:leftFromText", twips);
	}

	public void setRightFromText(int twips) {
		position().setAttribute("w:rightFromText", twips);
	}

	public void setTopFromText(int twips) {
		position().setAttribute("w:topFromText", twips);
	}

	public void setBottomFromText(int twips) {
		position().setAttribute("w:bottomFromText", twips);
	}

	/** .doc pcVert: 0 margin, 1 page, 2 text (paragraph). */
	public void setVerticalAnchor(int anchor) {
		// For example, anchor 2 gives "text".
		position().setAttribute("w:vertAnchor", name(new String[] { "margin", "page", "text" }, anchor));
	}

	/** 0 margin, 1 page. */
	public void setHorizontalAnchor(int anchor) {
		position().setAttribute("w:horzAnchor", name(new String[] { "margin", "page" }, anchor));
	}

	public void setPositionX(int x) {
		position().setAttribute("w:tblpX", x);
	}

	/** 1 right, 2 center, 3 inside, 4 outside (.doc -8, -4, -12, -16). */
	public void setPositionXSpec(int spec) {
		// Index 0 is "left", which the .doc list does not name; spec 2, for example, gives
		// "center".
		position().setAttribute("w:tblpXSpec",
				name(new String[] { "left", "right", "center", "inside", "outside" }, spec));
	}

	public void setPositionY(int y) {
		position().setAttribute("w:tblpY", y);
	}

	/** 0 top, 1 bottom, 2 center, 3 inside, 4 outside (.doc -4, -12, -8, -16, -20). */
	public void setPositionYSpec(int spec) {
		position().setAttribute("w:tblpYSpec",
				name(new String[] { "top", "bottom", "center", "inside", "outside" }, spec));
	}

	/** The .doc fNoAllowOverlap: 0 overlap, 1 never. */
	public void setOverlap(int noOverlap) {
		// For example, noOverlap 1 gives "Never".
		setValue("w:tblOverlap", name(new String[] { "Overlap", "Never" }, noOverlap));
	}

	public void setBidiVisual(boolean on) {
		setFlag("w:bidiVisual", on);
	}

	public void setRowBandSize(int rows) {
		setValue("w:tblStyleRowBandSize", rows);
	}

	public void setColumnBandSize(int columns) {
		setValue("w:tblStyleColBandSize", columns);
	}

	public void setWidth(double width) {
		// The cast drops the fraction, so 1440.9 becomes 1440.
		child("w:tblW").setAttribute("w:w", (int) width);
	}

	/** 0 nil, 1 auto, 2 pct, 3 dxa. */
	public void setWidthType(int type) {
		// Uses the same TblWidth.TYPES as the cell spacing and the indent, so all three map 0 nil
		// through 3 dxa.
		child("w:tblW").setAttribute("w:type", name(TblWidth.TYPES, type));
	}

	/** 0 left, 1 center, 2 right. */
	public void setAlignment(int jc) {
		setValue("w:jc", name(new String[] { "left", "center", "right" }, jc));
	}

	public void setCellSpacing(int spacing) {
		child("w:tblCellSpacing").setAttribute("w:w", spacing);
	}

	public void setCellSpacingType(int type) {
		child("w:tblCellSpacing").setAttribute("w:type", name(TblWidth.TYPES, type));
	}

	public void setIndent(int indent) {
		child("w:tblInd").setAttribute("w:w", indent);
	}

	public void setIndentType(int type) {
		child("w:tblInd").setAttribute("w:type", name(TblWidth.TYPES, type));
	}

	public void setTblBorders(TblBorders borders) {
		setChild(borders);
	}

	public void setBorderProperties(BorderProperties shading) {
		setChild(shading);
	}

	/** 0 fixed, 1 autofit. */
	public void setAutoFit(int autoFit) {
		child("w:tblLayout").setAttribute("w:type", name(new String[] { "Fixed", "AutoFit" }, autoFit));
	}

	public void setTblCellMar(TblCellMar margins) {
		setChild(margins);
	}

	public void setLook(long look) {
		// Gives four uppercase hex digits, zero padded: 1184 (0x4A0) becomes "04A0", and a value
		// above 0xFFFF gives more digits.
		setValue("w:tblLook", String.format("%04X", look));
	}
}

/*
 * Builds the paragraph properties element. On/off settings go through setFlag, single values
 * through setValue, and whole sub-elements (frame, list, borders, shading, run properties) through
 * setChild. Spacing and indent settings become attributes on the w:spacing and w:ind children
 * reached through child(), so several setters add to the same child. Integer codes become names
 * through lookup arrays, and ORDER fixes the child sequence.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** Paragraph properties: w:pPr, of a paragraph, a style or a list level. */
public class ParagraphPropertiesNode extends XmlElement {

	/**
	 * Child sequence for w:pPr. The grouped w:tabs, w:spacing and w:ind children sit in the
	 * middle, and w:rPr and w:sectPr come last.
	 */
	private static final String[] ORDER = { "w:pStyle", "w:keepNext", "w:keepLines", "w:pageBreakBefore",
			"w:framePr", "w:widowControl", "w:listPr", "w:supressLineNumbers", "w:pBdr", "w:shd", "w:tabs",
			"w:suppressAutoHyphens", "w:kinsoku", "w:wordWrap", "w:overflowPunct", "w:topLinePunct",
			"w:autoSpaceDE", "w:autoSpaceDN", "w:bidi", "w:adjustRightInd", "w:snapToGrid", "w:spacing", "w:ind",
			"w:contextualSpacing", "w:suppressOverlap", "w:jc", "w:textFlow", "w:textAlignment", "w:outlineLvl",
			"w:rPr", "w:sectPr" };

	/**
	 * Justification names by code: 0 left, 3 both, 5 distribute, 9 thai-distribute.
	 */
	private static final String[] JUSTIFICATIONS = { "left", "center", "right", "both", "medium-kashida",
			"distribute", "list-tab", "high-kashida", "low-kashida", "thai-distribute" };

	public ParagraphPropertiesNode() {
		super("w:pPr");
	}

	@Override
	protected String[] order() {
		return ORDER;
	}

	/**
	 * Whether the element is written depends on its children, through hasWrittenChild, and not on
	 * a separate setting.
	 */
	@Override
	public boolean isWritten() {
		return hasWrittenChild();
	}

	public void setStyleId(String id) {
		setValue("w:pStyle", id);
	}

	public void setKeepNext(boolean on) {
		setFlag("w:keepNext", on);
	}

	public void setKeepLines(boolean on) {
		setFlag("w:keepLines", on);
	}

	public void setPageBreakBefore(boolean on) {
		setFlag("w:pageBreakBefore", on);
	}

	public void setFrameProperties(FramePropertiesNode frame) {
		setChild(frame);
	}

	public void setWidowControl(boolean on) {
		setFlag("w:widowControl", on);
	}

	public void setNumbering(NumberingPropertiesNode list) {
		setChild(list);
	}

	public void setSuppressLineNumbers(boolean on) {
		setFlag("w:supressLineNumbers", on);
	}

	public void setPBdr(PBdr borders) {
		setChild(borders);
	}

	public void setBorderProperties(BorderProperties shading) {
		setChild(shading);
	}

	public void addTabStop(TabStopNode tab) {
		// Each call adds one more tab stop to the w:tabs child; stops stay in the order they are
		// added.
		child("w:tabs").add(tab);
	}

	public void setSuppressAutoHyphens(boolean on) {
		setFlag("w:suppressAutoHyphens", on);
	}

	public void setKinsoku(boolean on) {
		setFlag("w:kinsoku", on);
	}

	public void setWordWrap(boolean on) {
		setFlag("w:wordWrap", on);
	}

	public void setOverflowPunct(boolean on) {
		setFlag("w:overflowPunct", on);
	}

	public void setTopLinePunct(boolean on) {
		setFlag("w:topLinePunct", on);
	}

	public void setAutoSpaceDE(boolean on) {
		setFlag("w:autoSpaceDE", on);
	}

	public void setAutoSpaceDN(boolean on) {
		setFlag("w:autoSpaceDN", on);
	}

	public void setBidi(boolean on) {
		setFlag("w:bidi", on);
	}

	public void setAdjustRightIndent(boolean on) {
		setFlag("w:adjustRightInd", on);
	}

	public void setUsePgsuSettings(boolean on) {
		// Written as w:snapToGrid.
		setFlag("w:snapToGrid", on);
	}

	/** Unit 0 twips, otherwise hundredths of a line. */
	public void setSpacingBefore(int value, int unit) {
		// Any unit other than 0 picks the lines attribute: (240, 0) sets w:before to 240, and (50,
		// 2) sets w:before-lines to 50. The two are different attributes, so each unit keeps its
		// own value.
		child("w:spacing").setAttribute(unit == 0 ? "w:before" : "w:before-lines", value);
	}

	public void setBeforeAutospacing(boolean on) {
		// Writes "on" or "off" on the shared w:spacing child, not a flag element.
		child("w:spacing").setAttribute("w:before-autospacing", on ? "on" : "off");
	}

	public void setSpacingAfter(int value, int unit) {
		// Same unit rule as setSpacingBefore, with w:after and w:after-lines.
		child("w:spacing").setAttribute(unit == 0 ? "w:after" : "w:after-lines", value);
	}

	public void setAfterAutospacing(boolean on) {
		child("w:spacing").setAttribute("w:after-autospacing", on ? "on" : "off");
	}

	public void setLineSpacing(int line) {
		child("w:spacing").setAttribute("w:line", line);
	}

	/** 0 auto, 1 at-least, 2 exact. */
	public void setLineSpacingRule(int rule) {
		// rule 2 gives "exact".
		child("w:spacing").setAttribute("w:line-rule", name(new String[] { "auto", "at-least", "exact" }, rule));
	}

	/** Unit 0 twips, 1 hundredths of a character. */
	public void setLeftIndent(int value, int unit) {
		// Like spacing, any nonzero unit picks the -chars attribute, not just 1.
		child("w:ind").setAttribute(unit == 0 ? "w:left" : "w:left-chars", value);
	}

	public void setRightIndent(int value, int unit) {
		// Same unit rule as setLeftIndent, for the right side.
		child("w:ind").setAttribute(unit == 0 ? "w:right" : "w:right-chars", value);
	}

	/** A negative value is a hanging indent. */
	public void setFirstLineIndent(int value, int unit) {
		// The suffix chooses between the twip attributes and the -chars attributes.
		String chars = unit == 0 ? "" : "-chars";
		XmlElement ind = child("w:ind");
		// Each call sets both first-line and hanging, passing null for the one that does not
		// apply. (-360, 0) gives hanging 360, and (240, 1) gives first-line-chars 240. A value of
		// 0 counts as a first-line indent.
		ind.setAttribute("w:first-line" + chars, value >= 0 ? value : null);
		ind.setAttribute("w:hanging" + chars, value < 0 ? -value : null);
	}

	public void setContextualSpacing(boolean on) {
		setFlag("w:contextualSpacing", on);
	}

	public void setSuppressOverlap(boolean on) {
		setFlag("w:suppressOverlap", on);
	}

	public void setJustification(int jc) {
		// jc 3 gives "both".
		setValue("w:jc", name(JUSTIFICATIONS, jc));
	}

	/** 0 lr-tb, 1 tb-rl, 2 bt-lr, 3 lr-tb-v, 4 tb-rl-v. */
	public void setTextDirection(int direction) {
		// direction 1 gives "tb-rl".
		setValue("w:textFlow", name(new String[] { "lr-tb", "tb-rl", "bt-lr", "lr-tb-v", "tb-rl-v" }, direction));
	}

	/** 0 top, 1 center, 2 baseline, 3 bottom, 4 auto. */
	public void setTextAlignment(int alignment) {
		// alignment 2 gives "baseline".
		setValue("w:textAlignment",
				name(new String[] { "top", "center", "baseline", "bottom", "auto" }, alignment));
	}

	public void setOutlineLevel(int level) {
		setValue("w:outlineLvl", level);
	}

	/** The paragraph mark's run properties. */
	public void setRunProperties(RunProperties props) {
		// The paragraph mark's rPr, which ORDER places just before w:sectPr.
		setChild(props);
	}
}

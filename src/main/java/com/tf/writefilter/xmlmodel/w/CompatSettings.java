/*
 * Builds a document's compatibility options as a w:compat element. Each public setter ties one
 * option to a single element name and hands that name, with its boolean, to the inherited flag
 * helper. The constructor only names the element, and order() reports ORDER as the child sequence.
 * No setter reads anything another setter writes, so callers may use them in any mix.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>w:compat</code>: each option set on is an empty child element. */
public class CompatSettings extends XmlElement {

	/**
	 * The 50 option names in the sequence order() reports. The setters below use these names, one
	 * name per setter, but they are declared in a different order, so the child sequence comes
	 * from this list and not from the order of the calls.
	 */
	private static final String[] ORDER = { "w:wpJustification", "w:noTabHangInd", "w:noLeading",
			"w:spaceForUL", "w:noColumnBalance", "w:balanceSingleByteDoubleByteWidth",
			"w:transparentMetafiles", "w:noExtraLineSpacing", "w:doNotLeaveBackslashAlone", "w:ulTrailSpace",
			"w:doNotExpandShiftReturn", "w:spacingInWholePoints", "w:lineWrapLikeWord6",
			"w:printBodyTextBeforeHeader", "w:printColBlack", "w:wpSpaceWidth", "w:showBreaksInFrames",
			"w:subFontBySize", "w:suppressBottomSpacing", "w:suppressTopSpacing", "w:suppressTopSpacingMac5",
			"w:suppressTopSpacingWP", "w:suppressSpBfAfterPgBrk", "w:swapBordersFacingPages",
			"w:convMailMergeEsc", "w:truncateFontHeight", "w:mwSmallCaps", "w:usePrinterMetrics",
			"w:ww6BorderRules", "w:wrapTrailSpaces", "w:footnoteLayoutLikeWW8", "w:shapeLayoutLikeWW8",
			"w:alignTablesRowByRow", "w:forgetLastTabAlignment", "w:adjustLineHeightInTable",
			"w:autoSpaceLikeWord95", "w:noSpaceRaiseLower", "w:doNotUseHTMLParagraphAutoSpacing",
			"w:layoutRawTableWidth", "w:layoutTableRowsApart", "w:useWord97LineBreakingRules",
			"w:breakWrappedTables", "w:snapToGridInCell", "w:dontAllowFieldEndSelect", "w:applyBreakingRules",
			"w:wrapTextWithPunct", "w:useAsianBreakRules", "w:useWord2002TableStyleRules",
			"w:dontGrowAutofit", "w:origWordTableRules" };

	/** @param kind the option set the caller fills (1, 2, 3 or 5); the element is the same for all */
	public CompatSettings(int kind) {
		// The element name is the same whatever kind is passed; the argument only tells which
		// caller filled the options.
		super("w:compat");
	}

	/**
	 * Reports ORDER so the inherited code can place the option children in that sequence.
	 */
	@Override
	protected String[] order() {
		return ORDER;
	}

	/**
	 * Though first among the setters, this option is last in ORDER.
	 */
	public void setOrigWordTableRules(boolean on) {
		flag("w:origWordTableRules", on);
	}

	/** w:noTabHangInd */
	public void setNoTabForInd(boolean on) {
		flag("w:noTabHangInd", on);
	}

	/**
	 * The w:mwSmallCaps flag, at position 27 in ORDER.
	 */
	public void setMwSmallCaps(boolean on) {
		flag("w:mwSmallCaps", on);
	}

	public void setNoColumnBalance(boolean on) {
		flag("w:noColumnBalance", on);
	}

	/** w:transparentMetafiles */
	public void setTransParentMetaFiles(boolean on) {
		flag("w:transparentMetafiles", on);
	}

	public void setNoLeading(boolean on) {
		flag("w:noLeading", on);
	}

	public void setSpaceForUL(boolean on) {
		flag("w:spaceForUL", on);
	}

	/** w:printColBlack */
	public void setMapPrintTextColor(boolean on) {
		flag("w:printColBlack", on);
	}

	public void setShowBreaksInFrames(boolean on) {
		flag("w:showBreaksInFrames", on);
	}

	/**
	 * Only w:suppressTopSpacing; the Mac5 and WP variants below have their own setters and
	 * elements, so setting one leaves the others as they were.
	 */
	public void setSuppressTopSpacing(boolean on) {
		flag("w:suppressTopSpacing", on);
	}

	/** w:printBodyTextBeforeHeader */
	public void setPrintBodyBeforeHdr(boolean on) {
		flag("w:printBodyTextBeforeHeader", on);
	}

	/** w:suppressSpBfAfterPgBrk */
	public void setSuppressSpbfAfterPageBreak(boolean on) {
		flag("w:suppressSpBfAfterPgBrk", on);
	}

	/** w:swapBordersFacingPages */
	public void setSwapBordersFacingPgs(boolean on) {
		flag("w:swapBordersFacingPages", on);
	}

	/**
	 * w:convMailMergeEsc passes straight through under its own name.
	 */
	public void setConvMailMergeEsc(boolean on) {
		flag("w:convMailMergeEsc", on);
	}

	/** w:spacingInWholePoints */
	public void setTruncDxaExpand(boolean on) {
		flag("w:spacingInWholePoints", on);
	}

	/**
	 * w:noSpaceRaiseLower, set independently of the other spacing flags.
	 */
	public void setNoSpaceRaiseLower(boolean on) {
		flag("w:noSpaceRaiseLower", on);
	}

	public void setWrapTrailSpaces(boolean on) {
		flag("w:wrapTrailSpaces", on);
	}

	public void setBalanceSingleByteDoubleByteWidth(boolean on) {
		flag("w:balanceSingleByteDoubleByteWidth", on);
	}

	public void setDoNotLeaveBackslashAlone(boolean on) {
		flag("w:doNotLeaveBackslashAlone", on);
	}

	/** w:ulTrailSpace */
	public void setUiTrailSpace(boolean on) {
		flag("w:ulTrailSpace", on);
	}

	public void setDoNotExpandShiftReturn(boolean on) {
		flag("w:doNotExpandShiftReturn", on);
	}

	/**
	 * This option is first in ORDER, whatever order the setters are called in.
	 */
	public void setWpJustification(boolean on) {
		flag("w:wpJustification", on);
	}

	/**
	 * Separate from setSuppressTopSpacing and setSuppressTopSpacingWp; each of the three writes
	 * only its own element.
	 */
	public void setSuppressTopSpacingMac5(boolean on) {
		flag("w:suppressTopSpacingMac5", on);
	}

	public void setNoExtraLineSpacing(boolean on) {
		flag("w:noExtraLineSpacing", on);
	}

	public void setLineWrapLikeWord6(boolean on) {
		flag("w:lineWrapLikeWord6", on);
	}

	public void setWpSpaceWidth(boolean on) {
		flag("w:wpSpaceWidth", on);
	}

	public void setSubFontBySize(boolean on) {
		flag("w:subFontBySize", on);
	}

	public void setSuppressBottomSpacing(boolean on) {
		flag("w:suppressBottomSpacing", on);
	}

	/** w:suppressTopSpacingWP */
	public void setSuppressTopSpacingWp(boolean on) {
		flag("w:suppressTopSpacingWP", on);
	}

	public void setTruncateFontHeight(boolean on) {
		flag("w:truncateFontHeight", on);
	}

	/** w:usePrinterMetrics */
	public void setUsePrintMetrics(boolean on) {
		flag("w:usePrinterMetrics", on);
	}

	public void setWw6BorderRules(boolean on) {
		flag("w:ww6BorderRules", on);
	}

	/**
	 * Footnote layout and shape layout in the WW8 style are two separate flags, so setting this
	 * one does not set setShapeLayoutLikeWW8.
	 */
	public void setFootnoteLayoutLikeWW8(boolean on) {
		flag("w:footnoteLayoutLikeWW8", on);
	}

	public void setShapeLayoutLikeWW8(boolean on) {
		flag("w:shapeLayoutLikeWW8", on);
	}

	/** w:alignTablesRowByRow */
	public void setAlignTableRowByRow(boolean on) {
		flag("w:alignTablesRowByRow", on);
	}

	public void setForgetLastTabAlignment(boolean on) {
		flag("w:forgetLastTabAlignment", on);
	}

	public void setAdjustLineHeightInTable(boolean on) {
		flag("w:adjustLineHeightInTable", on);
	}

	public void setAutoSpaceLikeWord95(boolean on) {
		flag("w:autoSpaceLikeWord95", on);
	}

	public void setDoNotUseHTMLParagraphAutoSpacing(boolean on) {
		flag("w:doNotUseHTMLParagraphAutoSpacing", on);
	}

	/**
	 * Raw table width and rows-apart layout are two separate flags; each writes only its own
	 * element.
	 */
	public void setLayoutRawTableWidth(boolean on) {
		flag("w:layoutRawTableWidth", on);
	}

	public void setLayoutTableRowsApart(boolean on) {
		flag("w:layoutTableRowsApart", on);
	}

	public void setUseWord97LineBreakingRules(boolean on) {
		flag("w:useWord97LineBreakingRules", on);
	}

	/**
	 * w:breakWrappedTables, independent of the table-style and row flags.
	 */
	public void setBreakWrappedTables(boolean on) {
		flag("w:breakWrappedTables", on);
	}

	/** w:snapToGridInCell */
	public void setSnapToGripInCell(boolean on) {
		flag("w:snapToGridInCell", on);
	}

	public void setDontAllowFieldEndSelect(boolean on) {
		flag("w:dontAllowFieldEndSelect", on);
	}

	public void setApplyBreakingRules(boolean on) {
		flag("w:applyBreakingRules", on);
	}

	/**
	 * Punctuation wrapping and Asian break rules are separate elements; this one writes only
	 * w:wrapTextWithPunct.
	 */
	public void setWrapTextWithPunct(boolean on) {
		flag("w:wrapTextWithPunct", on);
	}

	public void setUseAsianBreakRules(boolean on) {
		flag("w:useAsianBreakRules", on);
	}

	/** w:useWord2002TableStyleRules */
	public void setUseWord2000TableStyleRule(boolean on) {
		flag("w:useWord2002TableStyleRules", on);
	}

	/** w:dontGrowAutofit */
	public void setHangingPunct(boolean on) {
		flag("w:dontGrowAutofit", on);
	}
}

/*
 * Decodes two consecutive 16-bit option words, four bytes in all, into thirty-two single-bit flags
 * stored as 0 or 1 bytes, and exposes each one through a boolean getter built on
 * DocUtils.toBooleanFlag. Several getters return the negation of their stored bit, so the getter
 * name states the inverse of the field name. readFlags must run before the getters or dump mean
 * anything, since every field starts at 0. dump logs the raw stored bits in their stored sense,
 * not as the getters report them.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.DocUtils;
import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * Bits 0 to 11 of the first word follow the same layout as Copts60, but here bits 12 to 15
 * are four more flags. A second 16-bit word adds sixteen more.
 */
public class Copts80 {
	
	private byte noTabForInd;
	private byte noSpaceRaiseLower;
	private byte suppressSpbfAfterPageBreak;
	private byte wrapTrailSpaces;
	private byte mapPrintTextColor;
	private byte noColumnBalance;
	private byte convMailMergeEsc;
	private byte suppressTopSpacing;
	private byte origWordTableRules;
	private byte transparentMetafiles;
	private byte showBreakInFrames;
	private byte swapBordersFacingPgs;
	private byte doNotLeaveBackslashAlone;
	private byte doNotExpandShiftReturn;
	private byte uiTrailSpace;
	private byte balanceSingleByteDoubleByteWidth;
	private byte suppressTopSpacingMac5;
	private byte truncDxaExpand;
	private byte printBodyBeforeHdr;
	private byte noLeading;
	private byte spaceForUl;
	private byte mwSmallCaps;
	private byte suppressTopSpacingWp;
	private byte truncateFontHeight;
	private byte subFontBySize;
	private byte lineWrapLikeWord6;
	private byte ww6BorderRules;
	private byte noExtraLineSpacing;
	private byte suppressBottomSpacing;
	private byte wpSpaceWidth;
	private byte wpJustification;
	private byte usePrintMetrics;
	
	/**
	 * Reads the first word at offset and the second at offset + 2; offset is a local copy, so the
	 * caller's value is not moved and the caller must step past the four bytes itself.
	 */
	public void readFlags(ByteReader reader, int offset) {
		
		// short field
		int coptsShort = reader.readShort(offset);
		// Without this step the second read would land on the same two bytes and both halves of
		// the flag set would copy the first word.
		offset += 2;
		noTabForInd = (byte) (coptsShort & 1);
		noSpaceRaiseLower = (byte) ((coptsShort & 2) >> 1);
		suppressSpbfAfterPageBreak = (byte) ((coptsShort & 4) >> 2);
		wrapTrailSpaces = (byte) ((coptsShort & 8) >> 3);
		mapPrintTextColor = (byte) ((coptsShort & 16) >> 4);
		noColumnBalance = (byte) ((coptsShort & 32) >> 5);
		convMailMergeEsc = (byte) ((coptsShort & 64) >> 6);
		suppressTopSpacing = (byte) ((coptsShort & 128) >> 7);
		origWordTableRules = (byte) ((coptsShort & 256) >> 8);
		transparentMetafiles = (byte) ((coptsShort & 512) >> 9);
		showBreakInFrames = (byte) ((coptsShort & 1024) >> 10);
		swapBordersFacingPgs = (byte) ((coptsShort & 2048) >> 11);
		// With the first word 0x9000 (32768 + 4096), doNotLeaveBackslashAlone and
		// balanceSingleByteDoubleByteWidth become 1 and the other fourteen flags from this word
		// become 0.
		doNotLeaveBackslashAlone = (byte) ((coptsShort & 4096) >> 12);
		doNotExpandShiftReturn = (byte) ((coptsShort & 8192 ) >> 13);
		uiTrailSpace = (byte) ((coptsShort & 16384) >> 14);
		// The mask keeps only bit 15 before the shift, so the result is 0 or 1 even if readShort
		// returns a sign-extended negative int.
		balanceSingleByteDoubleByteWidth = (byte) ((coptsShort & 32768) >> 15);

		// short field2
		int coptsShort2 = reader.readShort(offset); // 2byte
		
		// The second word restarts numbering at bit 0, so its masks repeat the 1 to 32768 sequence
		// used for the first word.
		suppressTopSpacingMac5 = (byte) (coptsShort2 & 1);
		truncDxaExpand = (byte) ((coptsShort2 & 2) >> 1);
		printBodyBeforeHdr = (byte) ((coptsShort2 & 4) >> 2);
		noLeading = (byte) ((coptsShort2 & 8) >> 3);
		spaceForUl = (byte) ((coptsShort2 & 16) >> 4);
		mwSmallCaps = (byte) ((coptsShort2 & 32) >> 5);
		suppressTopSpacingWp = (byte) ((coptsShort2 & 64) >> 6);
		truncateFontHeight = (byte) ((coptsShort2 & 128 ) >> 7);
		subFontBySize = (byte) ((coptsShort2 & 256) >> 8);
		lineWrapLikeWord6 = (byte) ((coptsShort2 & 512) >> 9);
		ww6BorderRules = (byte) ((coptsShort2 & 1024) >> 10);
		noExtraLineSpacing = (byte) ((coptsShort2 & 2048) >> 11);
		suppressBottomSpacing = (byte) ((coptsShort2 & 4096) >> 12);
		wpSpaceWidth = (byte) ((coptsShort2 & 8192) >> 13);
		wpJustification = (byte) ((coptsShort2 & 16384 ) >> 14);
		usePrintMetrics = (byte) ((coptsShort2 & 32768 ) >> 15);
	}

	public boolean isNoTabForInd() {
		return DocUtils.toBooleanFlag(noTabForInd);
	}

	public boolean isNoSpaceRaiseLower() {
		return DocUtils.toBooleanFlag(noSpaceRaiseLower);
	}

	public boolean isSuppressSpbfAfterPageBreak() {
		return DocUtils.toBooleanFlag(suppressSpbfAfterPageBreak);
	}

	public boolean isWrapTrailSpaces() {
		return DocUtils.toBooleanFlag(wrapTrailSpaces);
	}

	public boolean isMapPrintTextColor() {
		return DocUtils.toBooleanFlag(mapPrintTextColor);
	}

	public boolean isNoColumnBalance() {
		return DocUtils.toBooleanFlag(noColumnBalance);
	}

	public boolean isConvMailMergeEsc() {
		return DocUtils.toBooleanFlag(convMailMergeEsc);
	}

	public boolean isSuppressTopSpacing() {
		return DocUtils.toBooleanFlag(suppressTopSpacing);
	}

	public boolean isOrigWordTableRules() {
		return DocUtils.toBooleanFlag(origWordTableRules);
	}

	public boolean isTransparentMetafiles() {
		return DocUtils.toBooleanFlag(transparentMetafiles);
	}

	public boolean isShowBreakInFrames() {
		return DocUtils.toBooleanFlag(showBreakInFrames);
	}

	public boolean isSwapBordersFacingPgs() {
		return DocUtils.toBooleanFlag(swapBordersFacingPgs);
	}

	/**
	 * Inverted: returns true when the stored spaceForUl bit is 0.
	 */
	public boolean isNotSpaceForUl() {
		return !DocUtils.toBooleanFlag(spaceForUl);
	}
	
	public boolean isMwSmallCaps() {
		return DocUtils.toBooleanFlag(mwSmallCaps);
	}

	/**
	 * Double negative: the stored bit says "do not", so this returns true when
	 * doNotLeaveBackslashAlone is 0.
	 */
	public boolean isLeaveBackslashAlone() {
		return !DocUtils.toBooleanFlag(doNotLeaveBackslashAlone);
	}

	/**
	 * Returns true when doNotExpandShiftReturn is 0, the same inversion as isLeaveBackslashAlone.
	 */
	public boolean isExpandShiftReturn() {
		return !DocUtils.toBooleanFlag(doNotExpandShiftReturn);
	}

	/**
	 * Inverted: true when the uiTrailSpace bit is clear.
	 */
	public boolean isNotUiTrailSpace() {
		return !DocUtils.toBooleanFlag(uiTrailSpace);
	}

	/**
	 * Inverted: true when the balanceSingleByteDoubleByteWidth bit is clear.
	 */
	public boolean isNotBalanceSingleByteDoubleByteWidth() {
		return !DocUtils.toBooleanFlag(balanceSingleByteDoubleByteWidth);
	}

	public boolean isSuppressTopSpacingMac5() {
		return DocUtils.toBooleanFlag(suppressTopSpacingMac5);
	}

	public boolean isTruncDxaExpand() {
		return DocUtils.toBooleanFlag(truncDxaExpand);
	}

	public boolean isPrintBodyBeforeHdr() {
		return DocUtils.toBooleanFlag(printBodyBeforeHdr);
	}

	public boolean isNoLeading() {
		return DocUtils.toBooleanFlag(noLeading);
	}

	public boolean isSuppressTopSpacingWp() {
		return DocUtils.toBooleanFlag(suppressTopSpacingWp);
	}

	public boolean isTruncateFontHeight() {
		return DocUtils.toBooleanFlag(truncateFontHeight);
	}

	public boolean isSubFontBySize() {
		return DocUtils.toBooleanFlag(subFontBySize);
	}

	public boolean isLineWrapLikeWord6() {
		return DocUtils.toBooleanFlag(lineWrapLikeWord6);
	}

	public boolean isWw6BorderRules() {
		return DocUtils.toBooleanFlag(ww6BorderRules);
	}

	public boolean isNoExtraLineSpacing() {
		return DocUtils.toBooleanFlag(noExtraLineSpacing);
	}

	public boolean isSuppressBottomSpacing() {
		return DocUtils.toBooleanFlag(suppressBottomSpacing);
	}

	public boolean isWpSpaceWidth() {
		return DocUtils.toBooleanFlag(wpSpaceWidth);
	}

	public boolean isWpJustification() {
		return DocUtils.toBooleanFlag(wpJustification);
	}
	
	public boolean isUsePrintMetrics() {
		return DocUtils.toBooleanFlag(usePrintMetrics);
	}

	/**
	 * Skips all output unless DebugLog.dumpEnabled is set; inverted flags such as spaceForUl are
	 * printed as stored, so a 1 here makes isNotSpaceForUl false.
	 */
	public void dump() {

		if (!DebugLog.dumpEnabled)
			return;

		DebugLog.log(1, "COPTS2 : ");
		DebugLog.log(2, "fNoTabforInd() : " + noTabForInd);
		DebugLog.log(2, "fNoSpaceRaiseLower() : " + noSpaceRaiseLower);
		DebugLog.log(2, "fSuppressSpbfAfterPageBreak() : " + suppressSpbfAfterPageBreak);
		DebugLog.log(2, "fWrapTrailSpaces() : " + wrapTrailSpaces);
		DebugLog.log(2, "fMapPrintTextColor() : " + mapPrintTextColor);
		DebugLog.log(2, "fNoColumnBalance() : " + noColumnBalance);
		DebugLog.log(2, "fConvMailMergeEsc() : " + convMailMergeEsc);
		DebugLog.log(2, "fSuppressTopSpacing() : " + suppressTopSpacing);
		DebugLog.log(2, "fOrigWordTableRules() : " + origWordTableRules);
		DebugLog.log(2, "fTransparentMetafiles() : " + transparentMetafiles);
		DebugLog.log(2, "fShowBreakInFrames() : " + showBreakInFrames);
		DebugLog.log(2, "fSwapBordersFacingPgs() : " + swapBordersFacingPgs);
		DebugLog.log(2, "fDoNotLeaveBackslashAlone() : " + doNotLeaveBackslashAlone);
		DebugLog.log(2, "fDoNotExpandShiftReturn() : " + doNotExpandShiftReturn);
		DebugLog.log(2, "fUITrailSpace() : " + uiTrailSpace);
		DebugLog.log(2, "fBalanceSingleByteBoubleByteWidth() : " + balanceSingleByteDoubleByteWidth);
		DebugLog.log(2, "fSuppressTopSpacingMac5() : " + suppressTopSpacingMac5);
		DebugLog.log(2, "fTruncDxaExpand() : " + truncDxaExpand);
		DebugLog.log(2, "fPrintBodyBeforeHdr() : " + printBodyBeforeHdr);
		DebugLog.log(2, "fNoLeading() : " + noLeading);
		DebugLog.log(2, "fSpaceForUl() : " + spaceForUl);
		DebugLog.log(2, "fMWSmallCaps() : " + mwSmallCaps);
		DebugLog.log(2, "fSuppressTopSpacingWp() : " + suppressTopSpacingWp);
		DebugLog.log(2, "fTruncateFontHeight() : " + truncateFontHeight);
		DebugLog.log(2, "fSubFontBySize() : " + subFontBySize);
		DebugLog.log(2, "fLineWrapLikeWord6() : " + lineWrapLikeWord6);
		DebugLog.log(2, "fWw6BorderRules() : " + ww6BorderRules);
		DebugLog.log(2, "fNoExtraLineSpacing() : " + noExtraLineSpacing);
		DebugLog.log(2, "fSuppressBottomSpacing() : " + suppressBottomSpacing);
		DebugLog.log(2, "fWpSpaceWidth() : " + wpSpaceWidth);
		DebugLog.log(2, "fWpJustification() : " + wpJustification);
		DebugLog.log(2, "fUsePrintMetrics() : " + usePrintMetrics);
	}

}

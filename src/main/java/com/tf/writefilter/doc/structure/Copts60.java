/*
 * Unpacks one 16-bit option word into twelve single-bit flags plus a 4-bit remainder, stores each
 * as a byte, and exposes the single-bit flags as booleans through DocUtils.toBooleanFlag.
 * readFlags must run before the getters or dump; until then every field holds Java's default of 0.
 * dump writes the raw stored values to DebugLog, not the boolean forms.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.DocUtils;
import com.tf.writefilter.xmlmodel.ByteReader;

public class Copts60 {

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
	private byte showBreaksInFrames;
	private byte swapBordersFacingPgs;
	private byte reserved012;

	/**
	 * Reads two bytes at offset and isolates bit n by masking with 2^n and shifting right by n, so
	 * each single-bit field ends up 0 or 1. For example, the word 0x0805 (2048 + 4 + 1) sets
	 * noTabForInd (bit 0), suppressSpbfAfterPageBreak (bit 2) and swapBordersFacingPgs (bit 11),
	 * and leaves every other field 0.
	 */
	public void readFlags(ByteReader reader, int offset) {
		
		// short field
		int coptsShort = reader.readShort(offset); // 2byte
		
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
		showBreaksInFrames = (byte) ((coptsShort & 1024) >> 10);
		swapBordersFacingPgs = (byte) ((coptsShort & 2048) >> 11);
		// Mask 61440 is 0xF000, bits 12 to 15, so after the shift reserved012 holds 0 to 15 rather
		// than 0 or 1; no getter exposes it, and only dump prints it.
		reserved012 = (byte) ((coptsShort & 61440) >> 12);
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

	public boolean isShowBreaksInFrames() {
		return DocUtils.toBooleanFlag(showBreaksInFrames);
	}

	public boolean isSwapBordersFacingPgs() {
		return DocUtils.toBooleanFlag(swapBordersFacingPgs);
	}

	/**
	 * Returns at once unless DebugLog.dumpEnabled is set, then logs a level-1 header and each
	 * field's raw byte value at level 2.
	 */
	public void dump() {

		if (!DebugLog.dumpEnabled)
			return;

		DebugLog.log(1, "COPTS : ");
		DebugLog.log(2, "fNoTabForInd() : " + noTabForInd);
		DebugLog.log(2, "fNoSpaceRaiseLower() : " + noSpaceRaiseLower);
		DebugLog.log(2, "fSuppressSpbfAfterPageBreak() : " + suppressSpbfAfterPageBreak);
		DebugLog.log(2, "fWrapTrailSpaces() : " + wrapTrailSpaces);
		DebugLog.log(2, "fMapPrintTextColor() : " + mapPrintTextColor);
		DebugLog.log(2, "fNoColumnBalance() : " + noColumnBalance);
		DebugLog.log(2, "fConvMailMergeEsc() : " + convMailMergeEsc);
		DebugLog.log(2, "fSuppressTopSpacing() : " + suppressTopSpacing);
		DebugLog.log(2, "fOrigWordTableRules() : " + origWordTableRules);
		DebugLog.log(2, "fTransparentMetafiles() : " + transparentMetafiles);
		DebugLog.log(2, "fShowBreaksInFrames() : " + showBreaksInFrames);
		DebugLog.log(2, "fSwapBordersFacingPgs() : " + swapBordersFacingPgs);
		DebugLog.log(2, "reserved0_12() : " + reserved012);
	}
}

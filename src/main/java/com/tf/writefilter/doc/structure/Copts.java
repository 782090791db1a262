/*
 * Unpacks an 8-byte record of compatibility bits, read as four 16-bit words through a ByteReader,
 * into one byte field per flag plus a reserved value. Callers call read first and then query the
 * getters, which turn each stored 0 or 1 into a boolean through DocUtils.toBooleanFlag. Eleven of
 * the getters return the inverse of the stored bit, so a getter result and the raw bit can
 * disagree. The fields are written only by read, so until read is called every field keeps Java's
 * default of 0. The dump method logs the raw fields for debugging.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.DocUtils;
import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * Fifty one-bit compatibility flags and a 14-bit reserved value, unpacked from four consecutive
 * 16-bit words. Each flag field holds only 0 or 1 after read, so getters only need to map that bit
 * to a boolean.
 */
public class Copts {
    /**
     * Declaration order matches bit order: the first sixteen fields are bits 0 to 15 of the first
     * word. After read each holds 0 or 1. A byte is used per flag rather than a boolean, so dump
     * prints the raw 0 or 1.
     */
    private byte                noTabForInd;
    private byte                noSpaceRaiseLower;
    private byte                suppressSpbfAfterPageBreak;
    private byte                wrapTrailSpaces;
    private byte                mapPrintTextColor;
    private byte                noColumnBalance;
    private byte                convMailMergeEsc;
    private byte                suppressTopSpacing;
    private byte                origWordTableRules;
    private byte                transParentMetaFiles;
    private byte                showBreaksInFrames;
    private byte                swapBordersFacingPgs;
    private byte                doNotLeaveBackslashAlone;
    private byte                doNotExpandShiftReturn;
    private byte                uiTrailSpace;
    private byte                balanceSingleByteDoubleByteWidth;
    /**
     * From here the fields take bits 0 to 15 of the second word, which read takes from off + 2.
     */
    private byte                suppressTopSpacingMac5;
    private byte                truncDxaExpand;
    private byte                printBodyBeforeHdr;
    private byte                noLeading;
    private byte                spaceForUL;
    private byte                mwSmallCaps;
    private byte                suppressTopSpacingWp;
    private byte                truncateFontHeight;
    private byte                subFontBySize;
    private byte                lineWrapLikeWord6;
    private byte                ww6BorderRules;
    private byte                noExtraLineSpacing;
    private byte                suppressBottomSpacing;
    private byte                wpSpaceWidth;
    private byte                wpJustification;
    private byte                usePrintMetrics;
    /**
     * From here the fields take bits 0 to 15 of the third word, which read takes from off + 4.
     */
    private byte                shapeLayoutLikeWW8;
    private byte                footnoteLayoutLikeWW8;
    private byte                doNotUseHTMLParagraphAutoSpacing;
    private byte                adjustLineHeightInTable;
    private byte                forgetLastTabAlignment;
    private byte                autoSpaceLikeWord95;
    private byte                alignTableRowByRow;
    private byte                layoutRawTableWidth;
    private byte                layoutTableRowsApart;
    private byte                useWord97LineBreakingRules;
    private byte                breakWrappedTables;
    private byte                snapToGripInCell;
    private byte                dontAllowFieldEndSelect;
    private byte                applyBreakingRules;
    private byte                wrapTextWithPunct;
    private byte                useAsianBreakRules;
    /**
     * This field and the next are bits 0 and 1 of the fourth word, which read takes from off + 6.
     */
    private byte                useWord2000TableStyleRule;
    private byte                noGrowAutoFit;

    /**
     * Holds bits 2 to 15 of the fourth word. It is the only field with no getter, so dump is the
     * only place it can be seen.
     */
    private short               reserved6;

    /**
     * Reads 8 bytes starting at off: three full words of 16 flags each, then a word with 2 flags
     * and the reserved bits. Every field is overwritten on each call, so an instance can be reused
     * for another record.
     */
    public void read(ByteReader br, int off) {
        // Each flag is masked before it is shifted, so the result stays 0 or 1 even if the 16-bit
        // value comes back sign-extended. For example, 0xFFFF read as -1 still gives (-1 & 0x8000)
        // >> 15 = 1.
        int i = br.readShort(off);
        // The local offset moves two bytes after each of the first three words, so the four words
        // come from off, off + 2, off + 4 and off + 6. Changing one step shifts every later word.
        // The caller's own offset is not changed, because off is passed by value.
        off += 2;
        // Bit 0 needs only the mask and no shift, because the masked value is already 0 or 1.
        noTabForInd = (byte)(i & 0x1);
        noSpaceRaiseLower = (byte)((i & 0x2) >> 1);
        suppressSpbfAfterPageBreak = (byte)((i & 0x4) >> 2);
        wrapTrailSpaces = (byte)((i & 0x8) >> 3);
        mapPrintTextColor = (byte)((i & 0x10) >> 4);
        noColumnBalance = (byte)((i & 0x20) >> 5);
        convMailMergeEsc = (byte)((i & 0x40) >> 6);
        suppressTopSpacing = (byte)((i & 0x80) >> 7);
        origWordTableRules = (byte)((i & 0x100) >> 8);
        transParentMetaFiles = (byte)((i & 0x200) >> 9);
        showBreaksInFrames = (byte)((i & 0x400) >> 10);
        swapBordersFacingPgs = (byte)((i & 0x800) >> 11);
        doNotLeaveBackslashAlone = (byte)((i & 0x1000) >> 12);
        doNotExpandShiftReturn = (byte)((i & 0x2000) >> 13);
        uiTrailSpace = (byte)((i & 0x4000) >> 14);
        // Example: a first word of 0x8001 gives noTabForInd 1 and balanceSingleByteDoubleByteWidth
        // 1, and every flag between them 0. The getter for balanceSingleByteDoubleByteWidth then
        // returns the negation of that stored 1.
        balanceSingleByteDoubleByteWidth = (byte)((i & 0x8000) >> 15);
        // Second word. Bit 0 is suppressTopSpacingMac5 and bit 15 is usePrintMetrics, in the same
        // bit order as the field declarations.
        i = br.readShort(off);
        // If this or a later readShort throws, the flags from the earlier words have already been
        // overwritten. The instance is then left holding part of the new record and part of the
        // old one.
        off += 2;
        suppressTopSpacingMac5 = (byte)(i & 0x1);
        truncDxaExpand = (byte)((i & 0x2) >> 1);
        printBodyBeforeHdr = (byte)((i & 0x4) >> 2);
        noLeading = (byte)((i & 0x8) >> 3);
        spaceForUL = (byte)((i & 0x10) >> 4);
        mwSmallCaps = (byte)((i & 0x20) >> 5);
        suppressTopSpacingWp = (byte)((i & 0x40) >> 6);
        truncateFontHeight = (byte)((i & 0x80) >> 7);
        subFontBySize = (byte)((i & 0x100) >> 8);
        lineWrapLikeWord6 = (byte)((i & 0x200) >> 9);
        ww6BorderRules = (byte)((i & 0x400) >> 10);
        noExtraLineSpacing = (byte)((i & 0x800) >> 11);
        suppressBottomSpacing = (byte)((i & 0x1000) >> 12);
        wpSpaceWidth = (byte)((i & 0x2000) >> 13);
        wpJustification = (byte)((i & 0x4000) >> 14);
        usePrintMetrics = (byte)((i & 0x8000) >> 15);
        // Third word. Bit 0 is shapeLayoutLikeWW8 and bit 15 is useAsianBreakRules. Keep the field
        // order in step with the bit order when editing.
        i = br.readShort(off);
        // After this step the local offset points at the fourth and final word, off + 6.
        off += 2;
        shapeLayoutLikeWW8 = (byte)(i & 0x1);
        footnoteLayoutLikeWW8 = (byte)((i & 0x2) >> 1);
        doNotUseHTMLParagraphAutoSpacing = (byte)((i & 0x4) >> 2);
        adjustLineHeightInTable = (byte)((i & 0x8) >> 3);
        forgetLastTabAlignment = (byte)((i & 0x10) >> 4);
        autoSpaceLikeWord95 = (byte)((i & 0x20) >> 5);
        alignTableRowByRow = (byte)((i & 0x40) >> 6);
        layoutRawTableWidth = (byte)((i & 0x80) >> 7);
        layoutTableRowsApart = (byte)((i & 0x100) >> 8);
        useWord97LineBreakingRules = (byte)((i & 0x200) >> 9);
        breakWrappedTables = (byte)((i & 0x400) >> 10);
        snapToGripInCell = (byte)((i & 0x800) >> 11);
        dontAllowFieldEndSelect = (byte)((i & 0x1000) >> 12);
        applyBreakingRules = (byte)((i & 0x2000) >> 13);
        wrapTextWithPunct = (byte)((i & 0x4000) >> 14);
        useAsianBreakRules = (byte)((i & 0x8000) >> 15);

        // Last word; off is not advanced afterwards because nothing follows. For example, 0x0007
        // gives useWord2000TableStyleRule 1, noGrowAutoFit 1 and reserved6 1. The mask 0xfffc
        // keeps reserved6 within 0 to 16383, so it fits a short.
        i = br.readShort(off);
        // Unlike the first three words, this word gives only two flags. The remaining fourteen
        // bits go to reserved6 instead of to more flag fields.
        useWord2000TableStyleRule = (byte)(i & 0x1);
        noGrowAutoFit = (byte)((i & 0x2) >> 1);
        reserved6 = (short)((i & 0xfffc) >> 2);
    }

    /**
     * Each plain getter passes its stored byte straight to DocUtils.toBooleanFlag and does no
     * extra work. A getter called before read sees the default 0.
     */
    public boolean getNoTabForInd() {
        return DocUtils.toBooleanFlag(noTabForInd);
    }

    public boolean getNoSpaceRaiseLower() {
        return DocUtils.toBooleanFlag(noSpaceRaiseLower);
    }

    public boolean getSuppressSpbfAfterPageBreak() {
        return DocUtils.toBooleanFlag(suppressSpbfAfterPageBreak);
    }

    public boolean getWrapTrailSpaces() {
        return DocUtils.toBooleanFlag(wrapTrailSpaces);
    }

    public boolean getMapPrintTextColor() {
        return DocUtils.toBooleanFlag(mapPrintTextColor);
    }

    public boolean getNoColumnBalance() {
        return DocUtils.toBooleanFlag(noColumnBalance);
    }

    public boolean getConvMailMergeEsc() {
        return DocUtils.toBooleanFlag(convMailMergeEsc);
    }

    public boolean getSuppressTopSpacing() {
        return DocUtils.toBooleanFlag(suppressTopSpacing);
    }

    public boolean getOrigWordTableRules() {
        return DocUtils.toBooleanFlag(origWordTableRules);
    }

    public boolean getTransParentMetaFiles() {
        return DocUtils.toBooleanFlag(transParentMetaFiles);
    }

    public boolean getShowBreaksInFrames() {
        return DocUtils.toBooleanFlag(showBreaksInFrames);
    }

    public boolean getSwapBordersFacingPgs() {
        return DocUtils.toBooleanFlag(swapBordersFacingPgs);
    }

    /**
     * This getter and the next three return the negation of the stored flag, unlike the getters
     * above them. Callers get true where the others would give false.
     */
    public boolean getDoNotLeaveBackslashAlone() {
        // Because of the leading negation, a stored doNotLeaveBackslashAlone of 1, which dump
        // prints as 1, reaches callers as the opposite of the value a plain getter would return
        // for 1.
        return !DocUtils.toBooleanFlag(doNotLeaveBackslashAlone);
    }

    /**
     * Negated, like the getter above.
     */
    public boolean getDoNotExpandShiftReturn() {
        return !DocUtils.toBooleanFlag(doNotExpandShiftReturn);
    }

    /**
     * Negated, like the getter above.
     */
    public boolean getUiTrailSpace() {
        return !DocUtils.toBooleanFlag(uiTrailSpace);
    }

    /**
     * Negated, like the getter above.
     */
    public boolean getBalanceSingleByteDoubleByteWidth() {
        return !DocUtils.toBooleanFlag(balanceSingleByteDoubleByteWidth);
    }

    public boolean getSuppressTopSpacingMac5() {
        return DocUtils.toBooleanFlag(suppressTopSpacingMac5);
    }

    public boolean getTruncDxaExpand() {
        return DocUtils.toBooleanFlag(truncDxaExpand);
    }

    public boolean getPrintBodyBeforeHdr() {
        return DocUtils.toBooleanFlag(printBodyBeforeHdr);
    }

    public boolean getNoLeading() {
        return DocUtils.toBooleanFlag(noLeading);
    }

    /**
     * Negated, while the neighbouring getters in this word are not.
     */
    public boolean getSpaceForUL() {
        // spaceForUL is bit 4 of the second word, so for a second word of 0x0010 the stored value
        // is 1 and this getter returns its negation.
        return !DocUtils.toBooleanFlag(spaceForUL);
    }

    public boolean getMwSmallCaps() {
        return DocUtils.toBooleanFlag(mwSmallCaps);
    }

    public boolean getSuppressTopSpacingWp() {
        return DocUtils.toBooleanFlag(suppressTopSpacingWp);
    }

    public boolean getTruncateFontHeight() {
        return DocUtils.toBooleanFlag(truncateFontHeight);
    }

    public boolean getSubFontBySize() {
        return DocUtils.toBooleanFlag(subFontBySize);
    }

    public boolean getLineWrapLikeWord6() {
        return DocUtils.toBooleanFlag(lineWrapLikeWord6);
    }

    public boolean getWw6BorderRules() {
        return DocUtils.toBooleanFlag(ww6BorderRules);
    }

    public boolean getNoExtraLineSpacing() {
        return DocUtils.toBooleanFlag(noExtraLineSpacing);
    }

    public boolean getSuppressBottomSpacing() {
        return DocUtils.toBooleanFlag(suppressBottomSpacing);
    }

    public boolean getWpSpaceWidth() {
        return DocUtils.toBooleanFlag(wpSpaceWidth);
    }

    public boolean getWpJustification() {
        return DocUtils.toBooleanFlag(wpJustification);
    }

    public boolean getUsePrintMetrics() {
        return DocUtils.toBooleanFlag(usePrintMetrics);
    }

    public boolean getShapeLayoutLikeWW8() {
        return DocUtils.toBooleanFlag(shapeLayoutLikeWW8);
    }

    public boolean getFootnoteLayoutLikeWW8() {
        return DocUtils.toBooleanFlag(footnoteLayoutLikeWW8);
    }

    public boolean getDoNotUseHTMLParagraphAutoSpacing() {
        return DocUtils.toBooleanFlag(doNotUseHTMLParagraphAutoSpacing);
    }

    /**
     * Negated. It is the only negated getter among the first eight bits of the third word.
     */
    public boolean getAdjustLineHeightInTable() {
        return !DocUtils.toBooleanFlag(adjustLineHeightInTable);
    }

    public boolean getForgetLastTabAlignment() {
        return DocUtils.toBooleanFlag(forgetLastTabAlignment);
    }

    public boolean getAutoSpaceLikeWord95() {
        return DocUtils.toBooleanFlag(autoSpaceLikeWord95);
    }

    public boolean getAlignTableRowByRow() {
        return DocUtils.toBooleanFlag(alignTableRowByRow);
    }

    public boolean getLayoutRawTableWidth() {
        return DocUtils.toBooleanFlag(layoutRawTableWidth);
    }

    /**
     * From this getter on, the getters no longer follow bit order. For example,
     * getApplyBreakingRules, for bit 13 of the third word, comes before getBreakWrappedTables, for
     * bit 10. Find a getter by its field name, not by its position.
     */
    public boolean getApplyBreakingRules() {
        return DocUtils.toBooleanFlag(applyBreakingRules);
    }

    /**
     * Negated.
     */
    public boolean getBreakWrappedTables() {
        return !DocUtils.toBooleanFlag(breakWrappedTables);
    }

    public boolean getDontAllowFieldEndSelect() {
        return DocUtils.toBooleanFlag(dontAllowFieldEndSelect);
    }

    /**
     * Negated.
     */
    public boolean getNoGrowAutoFit() {
        // noGrowAutoFit comes from bit 1 of the fourth word. A fourth word of 0x0002 stores 1
        // here, and callers get the negation of that flag.
        return !DocUtils.toBooleanFlag(noGrowAutoFit);
    }

    public boolean getLayoutTableRowsApart() {
        return DocUtils.toBooleanFlag(layoutTableRowsApart);
    }

    /**
     * Negated.
     */
    public boolean getSnapToGripInCell() {
        return !DocUtils.toBooleanFlag(snapToGripInCell);
    }

    /**
     * useWord2000TableStyleRule is bit 0 of the fourth word and, unlike its neighbour
     * noGrowAutoFit, is not negated.
     */
    public boolean getUseWord2000TableStyleRule() {
        return DocUtils.toBooleanFlag(useWord2000TableStyleRule);
    }

    public boolean getUseWord97LineBreakingRules() {
        return DocUtils.toBooleanFlag(useWord97LineBreakingRules);
    }

    /**
     * Negated.
     */
    public boolean getWrapTextWithPunct() {
        return !DocUtils.toBooleanFlag(wrapTextWithPunct);
    }

    /**
     * Negated.
     */
    public boolean getUseAsianBreakRules() {
        // useAsianBreakRules is bit 15 of the third word. Its mask and shift in read stay at 0 or
        // 1 even for a sign-extended word, so the negation acts on a clean 0 or 1.
        return !DocUtils.toBooleanFlag(useAsianBreakRules);
    }

    /**
     * for debug
     */
    public void dump() {
        // Logs the raw 0/1 field values, not the getter results, so the negated flags show the
        // stored bit rather than what their getter returns.
        if (DebugLog.logEnabled) {
            // The whole block is skipped when DebugLog.logEnabled is false, so dump then writes
            // nothing. The header goes to level 1 and each field goes to level 2, in field
            // declaration order.
            DebugLog.log(1, "COPTS3 : ");
            DebugLog.log(2, "fNoTabForInd() : " + noTabForInd);
            DebugLog.log(2, "fNoSpaceRaiseLower() : " + noSpaceRaiseLower);
            DebugLog.log(2, "fSuppressSpbfAfterPageBreak() : " + suppressSpbfAfterPageBreak);
            DebugLog.log(2, "fWrapTrailSpaces() : " + wrapTrailSpaces);
            DebugLog.log(2, "fMapPrintTextColor() : " + mapPrintTextColor);
            DebugLog.log(2, "fNoColumnBalance() : " + noColumnBalance);
            DebugLog.log(2, "fConvMailMergeEsc() : " + convMailMergeEsc);
            DebugLog.log(2, "fSuppressTopSpacing() : " + suppressTopSpacing);
            DebugLog.log(2, "fOrigWordTableRules() : " + origWordTableRules);
            DebugLog.log(2, "fTransParentMetaFiles() : " + transParentMetaFiles);
            DebugLog.log(2, "fShowBreaksInFrames() : " + showBreaksInFrames);
            DebugLog.log(2, "fSwapBordersFacingPgs() : " + swapBordersFacingPgs);
            DebugLog.log(2, "fDoNotLeaveBackslashAlone() : " + doNotLeaveBackslashAlone);
            DebugLog.log(2, "fDoNotExpandShiftReturn() : " + doNotExpandShiftReturn);
            // Some labels do not match their field names in case, for example fUITrailSpace for
            // uiTrailSpace and fMWSmallCaps for mwSmallCaps. A search of the log by field name can
            // therefore miss these lines.
            DebugLog.log(2, "fUITrailSpace() : " + uiTrailSpace);
            DebugLog.log(2, "fBalanceSingleByteDoubleByteWidth() : " + balanceSingleByteDoubleByteWidth);
            DebugLog.log(2, "fSuppressTopSpacingMac5() : " + suppressTopSpacingMac5);
            DebugLog.log(2, "fTruncDxaExpand() : " + truncDxaExpand);
            DebugLog.log(2, "fPrintBodyBeforeHdr() : " + printBodyBeforeHdr);
            DebugLog.log(2, "fNoLeading() : " + noLeading);
            DebugLog.log(2, "fSpaceForUL() : " + spaceForUL);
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
            DebugLog.log(2, "fShapeLayoutLikeWW8() : " + shapeLayoutLikeWW8);
            DebugLog.log(2, "fFootnoteLayoutLikeWW8() : " + footnoteLayoutLikeWW8);
            DebugLog.log(2, "fDoNotUseHTMLParagraphAutoSpacing() : " + doNotUseHTMLParagraphAutoSpacing);
            DebugLog.log(2, "fAdjustLineHeightInTable() : " + adjustLineHeightInTable);
            DebugLog.log(2, "fForgetLastTabAlignment() : " + forgetLastTabAlignment);
            DebugLog.log(2, "fAutoSpaceLikeWord95() : " + autoSpaceLikeWord95);
            DebugLog.log(2, "fAlignTableRowByRow() : " + alignTableRowByRow);
            DebugLog.log(2, "fLayoutRawTableWidth() : " + layoutRawTableWidth);
            DebugLog.log(2, "fLayoutTableRowsApart() : " + layoutTableRowsApart);
            DebugLog.log(2, "fUseWord97LineBreakingRules() : " + useWord97LineBreakingRules);
            DebugLog.log(2, "fBreakWrappedTables() : " + breakWrappedTables);
            DebugLog.log(2, "fSnapToGripInCell() : " + snapToGripInCell);
            DebugLog.log(2, "fDontAllowFieldEndSelect() : " + dontAllowFieldEndSelect);
            DebugLog.log(2, "fApplyBreakingRules() : " + applyBreakingRules);
            DebugLog.log(2, "fWrapTextWithPunct() : " + wrapTextWithPunct);
            DebugLog.log(2, "fUseAsianBreakRules() : " + useAsianBreakRules);
            DebugLog.log(2, "fUseWord2000TableStyleRule() : " + useWord2000TableStyleRule);
            DebugLog.log(2, "fNoGrowAutoFit() : " + noGrowAutoFit);
            // reserved6 is printed as a decimal number. For example, a fourth word of 0x0007
            // prints 1 here, while useWord2000TableStyleRule and noGrowAutoFit each print 1 above
            // it.
            DebugLog.log(2, "reserved6_0() : " + reserved6);
        }
    }
}

/*
 * Decodes a fixed 10-byte drawing-grid record from a ByteReader into eight short fields and
 * exposes them through getters. read must be called first; until then every getter returns zero or
 * the value derived from zero. The first four 16-bit words are stored whole, and the fifth is
 * split into two 7-bit counts and two single-bit flags. dump writes each raw field to DebugLog
 * when logging is on.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.DocUtils;
import com.tf.writefilter.xmlmodel.ByteReader;

public class DrawingGrid {

    /**
     * Inclusive bounds that the two display-count getters check against when DebugLog.enabled is
     * set, although the decoded 7-bit fields can hold values up to 127.
     */
    public static final int MIN_VALUE = 0;
    public static final int MAX_VALUE = 30;

    private short           xaGrid;
    private short           yaGrid;
    private short           dxaGrid;
    private short           dyaGrid;
    private short           dyGridDisplay;
    private short           turnItOff;
    private short           dxGridDisplay;
    private short           followMargins;

    public void read(ByteReader br, int off) {
        xaGrid = (short)br.readUnsignedShort(off);
        off += 2;
        
        yaGrid = (short)br.readUnsignedShort(off);
        off += 2;
        
        dxaGrid = (short)br.readUnsignedShort(off);
        off += 2;
        
        dyaGrid = (short)br.readUnsignedShort(off);
        off += 2;

        // Bits 0-6 and 8-14 give the two counts, and bits 7 and 15 give the flags; for example
        // 0x8305 yields dyGridDisplay 5, turnItOff 0, dxGridDisplay 3 and followMargins 1. The
        // masks apply to the sign-extended int, so a set top bit still gives 1 after the shift.
        short s = (short)br.readUnsignedShort(off);
        dyGridDisplay = (short)(s & 0x7f);
        turnItOff = (short)((s & 0x80) >> 7);
        dxGridDisplay = (short)((s & 0x7f00) >> 8);
        followMargins = (short)((s & 0x8000) >> 15);
    }

    public short getDxGridDisplay() {
        if (DebugLog.enabled) {
            DebugLog.check((dxGridDisplay >= MIN_VALUE) && (dxGridDisplay <= MAX_VALUE),
                           "Invalid Value",
                           true);
        }
        return dxGridDisplay;
    }

    public short getDyGridDisplay() {
        if (DebugLog.enabled) {
            DebugLog.check((dyGridDisplay >= MIN_VALUE) && (dyGridDisplay <= MAX_VALUE),
                           "Invalid Value",
                           true);
        }
        return dyGridDisplay;
    }

    public boolean getFollowMargins() {
        // Returns true exactly when DocUtils.toBooleanFlag reports false for the stored bit, so
        // the boolean is the inverse of that helper's reading of the raw followMargins value.
        return !DocUtils.toBooleanFlag(followMargins);
    }

    public short getXaGrid() {
        return xaGrid;
    }

    public short getYaGrid() {
        return yaGrid;
    }

    public short getDxaGrid() {
        return dxaGrid;
    }

    public short getDyaGrid() {
        return dyaGrid;
    }

    /**
     * for debug
     */
    public void dump() {
        if (DebugLog.logEnabled) {
            DebugLog.log(1, "DOGRID : ");
            DebugLog.log(2, "_xaGrid : " + xaGrid);
            DebugLog.log(2, "_yaGrid : " + yaGrid);
            DebugLog.log(2, "_dxaGrid(drawingGridHorizontalSpacing) : " + dxaGrid);
            DebugLog.log(2, "_dyaGrid(drawingGridVerticalSpaciing) : " + dyaGrid);
            DebugLog.log(2, "_dyGridDisplay(displayVerticalDrawingGridEvery) : "
                                       + dyGridDisplay);
            DebugLog.log(2, "_fTurnItOff : " + turnItOff);
            DebugLog.log(2, "_dxGridDisplay(displayHorizontalDrawingGridEvery) : "
                                       + dxGridDisplay);
            DebugLog.log(2, "_fFollowMargins(useMarginsForDrawingGridOrigin) : "
                                       + followMargins);
        }
    }
}

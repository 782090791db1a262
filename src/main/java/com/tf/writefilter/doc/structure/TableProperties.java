/*
 * Collects a table's properties by decoding table sprms. applySprm reads one sprm code and its
 * operand from a ByteReader and stores the result under a string key in a single Hashtable.
 * Per-cell data lives in arrays: cell boundaries, cell records, cell borders, shadings, margins
 * and spacing. The private getOrCreate helpers fetch these arrays or allocate them, sized from the
 * cell count itcMac. Each case writes its array back through a setter, because a freshly made
 * array is not in the table until then. The other public methods read stored values back,
 * normalize them, or compare and copy whole property sets.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.DocDebug;
import com.tf.writefilter.doc.DocUtils;
import com.tf.writefilter.doc.SprmDispatcher;
import com.tf.writefilter.doc.SprmTarget;
import com.tf.writefilter.doc.WordDoc;
import com.tf.writefilter.xmlmodel.ByteReader;

import java.util.Hashtable;

/**
 * Implements SprmTarget so that a sprm reader can pass table sprms to applySprm, and Cloneable for
 * clone(), which gives a separate Hashtable.
 */
public class TableProperties implements SprmTarget, Cloneable {

    /**
     * Upper bound on cells. itcMac is clamped to it, and the boundary array gets MAX_CELLS + 1
     * entries because n cells have n + 1 edges. The cell-spacing table has MAX_CELLS rows.
     */
    public static final int MAX_CELLS = 64;
    public static final int BORDER_SIDE_COUNT = 4;
    public static final int MARGIN_SIDE_COUNT = 4;

    public static final int JC_LEFT = 0;
    public static final int JC_CENTER = 1;
    public static final int JC_RIGHT = 2;
    public static final int VERT_ALIGN_TOP = 0;
    public static final int VERT_ALIGN_CENTER = 1;

    /**
     * Slot indices into a TableBorders. The per-cell range sprms write slots 0 to 3 for the outer
     * sides and 6 and 7 for the diagonals. The single-border sprms can also reach slots 4 and 5,
     * the inside lines.
     */
    public static final int BORDER_TOP = 0;
    public static final int BORDER_LEFT = 1;
    public static final int BORDER_BOTTOM = 2;
    public static final int BORDER_RIGHT = 3;
    public static final int BORDER_INSIDE_H = 4;
    public static final int BORDER_INSIDE_V = 5;
    public static final int BORDER_TL2BR = 6;
    public static final int BORDER_TR2BL = 7;

    public static final int CELL_SHD_FLAG = 0x10;
    public static final int CELL_BORDER_FLAG = 0x20;
    public static final int CELL_MARGIN_FLAG = 0x40;
    public static final int CELL_SPACING_FLAG = 0x80;

    public static final int OFFSET_WBEFORE = -4;
    public static final int OFFSET_WAFTER = -8;
    public static final int OFFSET_TBL_BORDER = -12;
    public static final int OFFSET_CANT_SPLIT = -16;
    public static final int OFFSET_ROW_HEIGHT = -20;

    public static final int ALT_OFFSET_WBEFORE = -4;
    public static final int ALT_OFFSET_WAFTER = -8;
    public static final int ALT_OFFSET_TBL_BORDER = -12;
    public static final int ALT_OFFSET_CANT_SPLIT = -16;

    /**
     * Holds every property value under a fixed string key, and a missing key means that property's
     * sprm has not been applied. Hashtable refuses null values, so a setter cannot clear one entry
     * by passing null; clear() empties them all.
     */
    private Hashtable properties;

    public TableProperties() {

        properties = new Hashtable();
    }

    /**
     * Shares the other object's Hashtable rather than copying it, so later setter calls on either
     * object are seen by both. clone() gives a separate table instead.
     */
    public void copyFrom(TableProperties clone) {

        properties = clone.properties;
    }

    /**
     * Adopts the caller's Hashtable as the live store, so the caller's later edits to it reach
     * this object.
     */
    public void setProperties(Hashtable properties) {

        this.properties = properties;
    }

    /**
     * Drops every property. Getters then return null, and getCellCount and getDxaGap fall back to
     * zero.
     */
    public void clear() {

        properties.clear();
    }

    /**
     * Applies one table sprm and returns the number of operand bytes it used.
     */
    public int applySprm(int sprm, ByteReader reader, int offset) {

        // The operand byte count is returned so the caller can step to the next sprm. Only
        // variable-length cases set it, and for other size codes the rule after the switch
        // overwrites it.
        int bytesRead = 0;
        // only sprms of the table group (sgc 5) are handled here
        if (5 != (sprm & 0x1C00) >> 10) {

            return 0;
        }
        // The low nine bits pick the case below. Worked example: sprm 0xD608 gives group (0xD608 &
        // 0x1C00) >> 10 = 5, size code (0xD608 & 0xE000) >> 13 = 6, and case 0xD608 & 0x1FF = 8.
        int sprmType = sprm & 0x1FF;
        // operand size code; 6 means a variable length operand with a length byte
        int spra = (sprm & 0xE000) >> 13;

        switch (sprmType) {

            case 0:
                // Signed-short alignment code. Case 138 writes the same jc property from an
                // unsigned read, and whichever of the two sprms comes last wins.
                setJc(reader.readShort(offset));
                if (DebugLog.DEBUG) System.out.println("jc(1): " + getJc().intValue());
                break;

            case 1: {
                // This is the new left edge. The current left edge is boundary 0 plus getDxaGap,
                // and the boundaries move by the difference. Example: boundary 0 at 100, gap 50
                // and dxaLeft 300 give a delta of 300 - 150 = 150.
                int dxaLeft = reader.readShort(offset);
                offset += 2;
                int[] rgdxaCenter = getOrCreateCenters();
                int deltaLeft = dxaLeft - (rgdxaCenter[0] + getDxaGap());

                // Only the first getCellCount() entries are shifted, bounded by the 65-entry
                // array.
                for (int i = 0, cnt = Math.min(getCellCount(), rgdxaCenter.length); i < cnt; i++) {

                    rgdxaCenter[i] += deltaLeft;
                }
                setRgdxaCenter(rgdxaCenter);
                if (DebugLog.DEBUG) System.out.println("dxaLeft: " + deltaLeft);
                break;
            }

            case 2: {
                int dxaGapHalf = reader.readShort(offset);
                int[] rgdxaCenter = getOrCreateCenters();
                // The old gap must be read through getDxaGap before setDxaGapHalf stores the new
                // one. Moving boundary 0 by old minus new keeps boundary 0 plus the gap, the left
                // edge, unchanged. Example: old gap 50 and new gap 80 move boundary 0 from 100 to
                // 70, and 70 + 80 still equals 100 + 50.
                rgdxaCenter[0] += (getDxaGap() - dxaGapHalf);
                setRgdxaCenter(rgdxaCenter);
                setDxaGapHalf(dxaGapHalf);
                if (DebugLog.DEBUG) System.out.println("dxaGapHalfNew: " + dxaGapHalf + "  rgdxaCenter[0]: " + rgdxaCenter[0]);
                break;
            }

            case 3:
                // Signed byte flag that isCantSplit later turns into a boolean.
                setFCantSplit(reader.readByte(offset));
                if (DebugLog.DEBUG) System.out.println("fCantSplit: " + getFCantSplit().intValue());
                break;

            case 4:
                setFTableHeader(reader.readByte(offset));
                if (DebugLog.DEBUG) System.out.println("fTableHeader: " + getFTableHeader().intValue());
                break;

            case 5: {
                // The operand is one length byte, then 4-byte border entries, and bytesRead counts
                // both.
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, length, "tableBorders");
                }
                TableBorders tableBorders = getOrCreateTblBorders();
                // The count comes from the length and is capped at six. A length of 24 gives six
                // entries; a length of 32 gives eight, which is cut to six, and the leftover bytes
                // are skipped.
                int count = length / 4;
                if (count > 6) {

                    count = 6;
                }
                for (int i = 0; i < count; i++) {

                    // Entry i goes into TableBorders slot i. The BORDER_ constants name slots 0 to
                    // 5 top, left, bottom, right, inside-horizontal and inside-vertical.
                    tableBorders.readBrc80(i, reader, offset);
                    offset += 4;
                }
                setRgBrcTable(tableBorders);
                break;
            }

            case 6:
                // Skipped entirely: only the length byte is read, and the returned count steps
                // over it and its payload.
                bytesRead = reader.readUnsignedByte(offset) + 1;
                break;

            case 7:
                if (DebugLog.DEBUG) System.out.println("dyaRowHeight: " + reader.readShort(offset));
                // Row height as a signed short.
                setDyaRowHeight(reader.readShort(offset));
                break;

            case 8: {
                // This operand has a two-byte length. After it come a cell count byte, itcMac + 1
                // signed-short boundaries, and then 20-byte cell records.
                int length = reader.readUnsignedShort(offset);
                offset += 2;
                bytesRead = length + 1;
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset - 1, length, "TDefTable(cell)");
                }
                int[] rgdxaCenter = getOrCreateCenters();
                int itcMac = reader.readUnsignedByte(offset++);
                // The stored count is clamped to MAX_CELLS. The loop below still steps over all
                // itcMac + 1 boundaries so the cell records are found at the right offset, and
                // boundaries beyond the 65-entry array are passed over without being kept.
                setItcMac(Math.min(itcMac, MAX_CELLS));
                for (int i = 0; i < itcMac + 1; i++) {

                    if (i < rgdxaCenter.length) {
                        rgdxaCenter[i] = reader.readShort(offset);
                    }
                    offset += 2;
                }
                setRgdxaCenter(rgdxaCenter);
                // Called after setItcMac, so the cell and border arrays are created or grown to
                // the new count.
                TableCellProperties[] rgtc = getOrCreateCells();
                TableBorders[] rgBrcCells = getOrCreateBorders();
                if (length > (itcMac + 1) * 2) {

                    // Records fill the bytes left after the boundaries, 20 bytes each, limited by
                    // both arrays. Example: itcMac 3 uses 8 bytes of boundaries, so a length of 69
                    // gives (69 - 8) / 20 = 3 records.
                    int countCell = Math.min((length - ((itcMac + 1) * 2)) / 20,
                            Math.min(rgtc.length, rgBrcCells.length));
                    for (int i = 0; i < countCell; i++) {

                        // Each record's four side borders are copied into the per-cell border
                        // array, where the later border sprms edit them.
                        rgtc[i].read(reader, offset);
                        rgBrcCells[i].setBorder(BORDER_TOP, rgtc[i].getTopBorder());
                        rgBrcCells[i].setBorder(BORDER_LEFT, rgtc[i].getLeftBorder());
                        rgBrcCells[i].setBorder(BORDER_BOTTOM, rgtc[i].getBottomBorder());
                        rgBrcCells[i].setBorder(BORDER_RIGHT, rgtc[i].getRightBorder());

                        offset += 20;
                    }
                }
                setRgtc(rgtc);
                setRgBrcCells(rgBrcCells);
                break;
            }

            case 9: {
                // The operand is a length byte, then two-byte shading entries, one per cell
                // starting at cell 0. A length of 6 fills cells 0 to 2 if the array has them.
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, length, "tcPr - shd(1)");
                }
                // An existing shading array is returned at its current length, so entries beyond
                // that length are dropped.
                ShadingDescriptor[] rgshd = getOrCreateShd();
                for (int i = 0, cnt = Math.min(length / 2, rgshd.length); i < cnt; i++) {

                    rgshd[i].loadFromSprm(reader, offset + (i * 2));
                }
                setRgshd(rgshd);
                break;
            }

            case 10: {
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, 4, "tlp(tblLook)");
                }
                // Reads the four-byte look operand into the existing or a new TableLookProperties,
                // then stores it.
                TableLookProperties tblLook = getOrCreateTlp();
                tblLook.read(reader, offset);
                setTlp(tblLook);
                break;
            }

            case 11:
                // Unsigned-short flag. isBidiVisual reads the separate fBidiVisual property, not
                // this one.
                setFBiDi(reader.readUnsignedShort(offset));
                if (DebugLog.DEBUG) System.out.println("fBiDi: " + getFBiDi().intValue());
                break;

            case 13:
                // Cases 13 to 17, 30 and 31 store the floating-position values that
                // hasFloatingPosition and equalsProperties check.
                setTblpRelativeTo(reader.readUnsignedByte(offset));
                if (DebugLog.DEBUG) System.out.println("table position relative to: " + reader.readUnsignedByte(offset));
                break;

            case 14:
                setTblpHorz(reader.readShort(offset));
                if (DebugLog.DEBUG) System.out.println("table position - horz: " + reader.readShort(offset));
                break;

            case 15:
                setTblpVert(reader.readShort(offset));
                if (DebugLog.DEBUG) System.out.println("table position - vert: " + reader.readShort(offset));
                break;

            case 16:
                setLeftFromText(reader.readShort(offset));
                if (DebugLog.DEBUG) System.out.println("leftFromText: " + reader.readShort(offset));
                break;

            case 17:
                setTopFromText(reader.readShort(offset));
                break;

            case 18: {
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, length, "tcPr - shd(2)");
                }
                ShadingDescriptor[] rgshd = getOrCreateShd();
                // Ten bytes per entry here instead of two, so a length of 30 fills cells 0 to 2.
                for (int i = 0, cnt = Math.min(length / 10, rgshd.length); i < cnt; i++) {

                    rgshd[i].loadFromSprmWithColors(reader, offset + (i * 10));
                }
                setRgshd(rgshd);
                break;
            }

            case 19: {
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                TableBorders tableBorders = getOrCreateTblBorders();
                // Eight-byte border entries: a length of 48 gives six, written to slots 0 to 5 in
                // turn, and any remainder under eight bytes is passed over.
                int count = length / 8;
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, length, "new table border");
                }
                for (int i = 0; i < count; i++) {

                    tableBorders.readBrc(i, reader, offset);
                    offset += 8;
                }
                setRgBrcTable(tableBorders);
                break;
            }

            case 20:
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, 3, "table width");
                }
                // Three-byte operand: an unsigned type byte, then the width as a signed short.
                // getTblWidthType later maps the type to 1, 2 or 3.
                setTblWType(reader.readUnsignedByte(offset++));
                setTblWW(reader.readShort(offset));
                break;

            case 21:
                if (DebugLog.DEBUG) System.out.println("table layout: " + reader.readByte(offset));
                // Unsigned layout byte, which getAutoFit maps from 0 to 1 and from 1 to 0.
                setTblLayout(reader.readUnsignedByte(offset));
                break;

            case 22: {
                // Read only to step over the operand; nothing is stored.
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, length, "???");
                }
                break;
            }

            case 23:
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, 3, "tcPr-wBefore");
                }
                // Same three-byte layout as the table width, stored under the wBefore keys.
                setWBeforeType(reader.readUnsignedByte(offset++));
                setWBeforeW(reader.readShort(offset));
                break;

            case 24:
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, 3, "tcPr-wAfter");
                }
                // Same three-byte layout, stored under the wAfter keys.
                setWAfterType(reader.readUnsignedByte(offset++));
                setWAfterW(reader.readShort(offset));
                break;

            case 26: {
                // The operand is a length byte, then a four-byte border per cell starting at cell
                // 0, written only to the top slot. applyBorderListAt stops at the end of the
                // array.
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                TableBorders[] rgBrcCells = getOrCreateBorders();
                applyBorderListAt(rgBrcCells, BORDER_TOP, length, reader, offset);
                setRgBrcCells(rgBrcCells);
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, length, "cell border color(top)");
                }
                break;
            }

            case 27: {
                // Same layout as the top-border case, written to the left slot.
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                TableBorders[] rgBrcCells = getOrCreateBorders();
                applyBorderListAt(rgBrcCells, BORDER_LEFT, length, reader, offset);
                setRgBrcCells(rgBrcCells);
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, length, "cell border color(left)");
                }
                break;
            }

            case 28: {
                // Same layout as the top-border case, written to the bottom slot.
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                TableBorders[] rgBrcCells = getOrCreateBorders();
                applyBorderListAt(rgBrcCells, BORDER_BOTTOM, length, reader, offset);
                setRgBrcCells(rgBrcCells);
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, length, "cell border color(bottom)");
                }
                break;
            }

            case 29: {
                // Same layout as the top-border case, written to the right slot.
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                TableBorders[] rgBrcCells = getOrCreateBorders();
                applyBorderListAt(rgBrcCells, BORDER_RIGHT, length, reader, offset);
                setRgBrcCells(rgBrcCells);
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, length, "cell border color(right)");
                }
                break;
            }

            case 30:
                // Signed short, one of the floating-position values.
                setRightFromText(reader.readShort(offset));
                if (DebugLog.DEBUG) System.out.println("rightFromText: " + reader.readShort(offset));
                break;

            case 31:
                setBottomFromText(reader.readShort(offset));
                break;

            case 32: {
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                // Does nothing unless the table already has cells and the current WordDoc has a
                // context. The operand length is returned either way.
                if (getCellCount() > 0 && WordDoc.current.getContext() != null) {

                    if (DebugLog.DEBUG) {

                        DocDebug.dumpBytesWithLabel(reader, offset, length, "setBrc");
                    }
                    TableBorders[] rgBrcCells = getOrCreateBorders();
                    // Signed first and last cell bytes give a half-open range, clamped to at least
                    // 0 and to the array length, followed by a side mask. Bits 1, 2, 4 and 8 pick
                    // top, left, bottom and right, and 0x10 and 0x20 pick the two diagonals.
                    // Example: first 0, last 3 and sides 0x0F write one border to all four outer
                    // sides of cells 0, 1 and 2.
                    int firstCell = reader.readByte(offset++);
                    int lastCell = reader.readByte(offset++);
                    int sides = reader.readByte(offset++);
                    for (int i = Math.max(firstCell, 0), end = Math.min(lastCell, rgBrcCells.length); i < end; i++) {

                        if ((sides & 8) != 0) {
                            // offset does not move inside the loop, so every cell and side reads
                            // the same four border bytes.
                            rgBrcCells[i].readBrc80(BORDER_RIGHT, reader, offset);
                        }
                        if ((sides & 4) != 0) {
                            rgBrcCells[i].readBrc80(BORDER_BOTTOM, reader, offset);
                        }
                        if ((sides & 2) != 0) {
                            rgBrcCells[i].readBrc80(BORDER_LEFT, reader, offset);
                        }
                        if ((sides & 1) != 0) {
                            rgBrcCells[i].readBrc80(BORDER_TOP, reader, offset);
                        }
                        if ((sides & 0x20) != 0) {
                            rgBrcCells[i].readBrc80(BORDER_TR2BL, reader, offset);
                        }
                        if ((sides & 0x10) != 0) {
                            rgBrcCells[i].readBrc80(BORDER_TL2BR, reader, offset);
                        }
                    }
                    setRgBrcCells(rgBrcCells);
                }
                break;
            }

            case 33:
                if (getCellCount() > 0 && WordDoc.current.getContext() != null) {

                    if (DebugLog.DEBUG) {

                        DocDebug.dumpBytesWithLabel(reader, offset, 4, "insert");
                    }
                    int[] rgdxaCenter = getOrCreateCenters();
                    // The operand is the insert position and the number of new cells, then, at
                    // offset + 2, a signed short that every inserted boundary receives.
                    int cellIndex = reader.readByte(offset);
                    int cellCount = reader.readByte(offset + 1);
                    // Rejects negative values, positions past the last cell, and counts that would
                    // push the highest boundary index, itcMac + count, past 64.
                    if (cellIndex < 0 || cellCount < 0 || cellIndex > getCellCount()
                            || getCellCount() + cellCount >= rgdxaCenter.length) {
                        break;
                    }
                    // shift the following boundaries to make room for the inserted cells
                    int originCellIndexCount = getCellCount() - cellIndex + 1;
                    // Example: boundaries {0, 100, 200, 300} with itcMac 3, inserting 2 cells at
                    // index 1. The 3 entries from index 1 move to index 3, giving {0, 100, 200,
                    // 100, 200, 300}; indices 1 and 2 then take the new value w, giving {0, w, w,
                    // 100, 200, 300} with itcMac 5.
                    int[] cellIndexArray = new int[originCellIndexCount];
                    System.arraycopy(rgdxaCenter, cellIndex, cellIndexArray, 0, originCellIndexCount);
                    System.arraycopy(cellIndexArray, 0, rgdxaCenter, cellIndex + cellCount, originCellIndexCount);
                    for (int i = 0; i < cellCount; i++) {

                        rgdxaCenter[cellIndex + i] = reader.readShort(offset + 2);
                    }
                    setRgdxaCenter(rgdxaCenter);
                    // Only the boundaries and the count change here. The cell and border arrays
                    // grow on their next getOrCreate call, which sees the larger count.
                    setItcMac(getCellCount() + cellCount);
                }
                break;

            case 34: {
                int[] rgdxaCenter = getOrCreateCenters();
                // Replaces boundary 0 only; the other boundaries stay where they are.
                rgdxaCenter[0] = reader.readShort(offset);
                setRgdxaCenter(rgdxaCenter);
                break;
            }

            case 35:
                if (getCellCount() > 0 && WordDoc.current.getContext() != null) {

                    if (DebugLog.DEBUG) {

                        DocDebug.dumpBytesWithLabel(reader, offset, 4, "dxaCol");
                    }
                    int[] rgdxaCenter = getOrCreateCenters();
                    // Unsigned first and last cell, then a signed width. Boundary last becomes
                    // boundary first plus the width, and only cell first records that width, with
                    // width type 3. Example: boundary 1 at 1000, width 500, first 1 and last 2 put
                    // boundary 2 at 1500 and give cell 1 a width of 500.
                    int firstCell = reader.readUnsignedByte(offset++);
                    int lastCell = reader.readUnsignedByte(offset++);
                    int width = reader.readShort(offset);
                    // Both indices must fit the 65-entry boundary array, or nothing changes.
                    if (firstCell >= rgdxaCenter.length || lastCell >= rgdxaCenter.length) {
                        break;
                    }
                    rgdxaCenter[lastCell] = rgdxaCenter[firstCell] + width;
                    setRgdxaCenter(rgdxaCenter);
                    TableCellProperties[] rgtc = getOrCreateCells();
                    if (firstCell < rgtc.length) {
                        rgtc[firstCell].setWidth(rgdxaCenter[lastCell] - rgdxaCenter[firstCell]);
                        rgtc[firstCell].setTcWidthType((short) 3);
                    }
                    setRgtc(rgtc);
                }
                break;

            case 36: {
                // Signed first and last cell. Cell first is marked as the start of a merge, and
                // cells first + 1 to last - 1 as merged into it. Example: first 1 and last 4 mark
                // cell 1 first-merged and cells 2 and 3 merged.
                int firstCell = reader.readByte(offset++);
                int lastCell = reader.readByte(offset);
                TableCellProperties[] rgtc = getOrCreateCells();
                if (firstCell >= 0 && firstCell < rgtc.length) {
                    rgtc[firstCell].setFirstMerged((short) 1);
                }
                for (int i = Math.max(firstCell + 1, 0), end = Math.min(lastCell, rgtc.length); i < end; i++) {

                    rgtc[i].setMerged((short) 1);
                }
                setRgtc(rgtc);
                break;
            }

            case 37: {
                // Clears both merge flags on cells first to last - 1, clamped to the array.
                int firstCell = reader.readByte(offset++);
                int lastCell = reader.readByte(offset);
                TableCellProperties[] rgtc = getOrCreateCells();
                for (int i = Math.max(firstCell, 0), end = Math.min(lastCell, rgtc.length); i < end; i++) {

                    rgtc[i].setFirstMerged((short) 0);
                    rgtc[i].setMerged((short) 0);
                }
                setRgtc(rgtc);
                break;
            }

            case 38:
                // Takes effect only when the size code is 6; otherwise the rule after the switch
                // replaces it.
                bytesRead = 5;
                break;

            case 39: {
                ShadingDescriptor[] rgshd = getOrCreateShd();
                // Signed first and last cell, then one two-byte shading applied unchanged to each
                // cell in the half-open range.
                int firstCell = reader.readByte(offset++);
                int lastCell = reader.readByte(offset++);
                for (int i = Math.max(firstCell, 0), end = Math.min(lastCell, rgshd.length); i < end; i++) {

                    rgshd[i].loadFromSprm(reader, offset);
                }
                setRgshd(rgshd);
                break;
            }

            case 40: {
                ShadingDescriptor[] rgshd = getOrCreateShd();
                int firstCell = reader.readByte(offset++);
                int lastCell = reader.readByte(offset++);
                // Same operand as the previous case. i / 2 and (i + 1) / 2 differ exactly when i
                // is odd: i = 3 gives 1 and 2, while i = 4 gives 2 and 2.
                for (int i = Math.max(firstCell, 0), end = Math.min(lastCell, rgshd.length); i < end; i++) {

                    // odd cells only
                    if (i / 2 != (i + 1) / 2) {
                        rgshd[i].loadFromSprm(reader, offset);
                    }
                }
                setRgshd(rgshd);
                break;
            }

            case 41: {
                TableCellProperties[] rgtc = getOrCreateCells();
                // Bit 0 sets vertical, bit 1 backward and bit 2 rotate-font on every cell from 0
                // to itcMac - 1; getOrCreateCells makes the array at least that long. Example:
                // flags 5 give vertical 1, backward 0 and rotate-font 1.
                int flags = reader.readByte(offset);
                for (int i = 0; i < getCellCount(); i++) {

                    rgtc[i].setVertical((short) (flags & 1));
                    rgtc[i].setBackward((short) ((flags & 2) >> 1));
                    rgtc[i].setRotateFont((short) ((flags & 4) >> 2));
                }
                setRgtc(rgtc);
                break;
            }

            case 42:
                // Nothing is stored; the operand size comes from the size code.
                break;

            case 43: {
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, length, "vertMargin");
                }
                TableCellProperties[] rgtc = getOrCreateCells();
                // Signed cell index, then a code. Code 0 clears vertMerge and vertRestart, 1 sets
                // vertMerge only, and 2 sets both; any other code raises an assertion and leaves
                // the cell as it was. An index outside the array skips the sprm, which still
                // returns its length.
                int cellIndex = reader.readByte(offset++);
                if (cellIndex < 0 || cellIndex >= rgtc.length) {
                    break;
                }
                switch (reader.readByte(offset++)) {
                    case 0:
                        rgtc[cellIndex].setVertMerge((short) 0);
                        rgtc[cellIndex].setVertRestart((short) 0);
                        break;

                    case 1:
                        rgtc[cellIndex].setVertMerge((short) 1);
                        rgtc[cellIndex].setVertRestart((short) 0);
                        break;

                    case 2:
                        rgtc[cellIndex].setVertMerge((short) 1);
                        rgtc[cellIndex].setVertRestart((short) 1);
                        break;

                    default:
                        if (DebugLog.ASSERT) {
                            DebugLog.assertTrue(false, "Invalid Value", true);
                        }
                        break;
                }
                setRgtc(rgtc);
                break;
            }

            case 44: {
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                if (getCellCount() > 0 && WordDoc.current.getContext() != null) {

                    if (DebugLog.DEBUG) {

                        DocDebug.dumpBytesWithLabel(reader, offset, length, "vertAlign");
                    }
                    TableCellProperties[] rgtc = getOrCreateCells();
                    int firstCell = reader.readUnsignedByte(offset++);
                    int lastCell = reader.readUnsignedByte(offset++);
                    // Unsigned first and last cell, then one unsigned alignment byte written to
                    // each cell of the half-open range, up to the array length. The same guard as
                    // case 32 applies.
                    int vertAlign = reader.readUnsignedByte(offset);
                    for (int i = firstCell, end = Math.min(lastCell, rgtc.length); i < end; i++) {

                        if (i >= rgtc.length) {
                            System.out.println();
                        }
                        rgtc[i].setVertAlign((short) vertAlign);
                    }
                    setRgtc(rgtc);
                }
                break;
            }

            case 47: {
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, length, "border color");
                }
                TableBorders[] rgBrcCells = getOrCreateBorders();
                int firstCell = reader.readByte(offset++);
                int lastCell = reader.readByte(offset++);
                int sides = reader.readByte(offset++);
                for (int i = Math.max(firstCell, 0), end = Math.min(lastCell, rgBrcCells.length); i < end; i++) {

                    // A fresh BorderCode is parsed for each cell from the same operand bytes.
                    // Cells therefore do not share an instance, but all the chosen sides of one
                    // cell do. The side mask uses the same bits as case 32.
                    BorderCode bc = new BorderCode();
                    bc.readNew(reader, offset);
                    if ((sides & 8) != 0) {
                        rgBrcCells[i].setBorder(BORDER_RIGHT, bc);
                    }
                    if ((sides & 4) != 0) {
                        rgBrcCells[i].setBorder(BORDER_BOTTOM, bc);
                    }
                    if ((sides & 2) != 0) {
                        rgBrcCells[i].setBorder(BORDER_LEFT, bc);
                    }
                    if ((sides & 1) != 0) {
                        rgBrcCells[i].setBorder(BORDER_TOP, bc);
                    }
                    if ((sides & 0x20) != 0) {
                        rgBrcCells[i].setBorder(BORDER_TR2BL, bc);
                    }
                    if ((sides & 0x10) != 0) {
                        rgBrcCells[i].setBorder(BORDER_TL2BR, bc);
                    }
                }
                setRgBrcCells(rgBrcCells);
                break;
            }

            case 49: {
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, length, "");
                }
                break;
            }

            case 50: {
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                if (DebugLog.ASSERT) {
                    DebugLog.assertTrue(length == 6,
                            "cell margin\uc744 \ub2e4\ub974\uac8c \uc124\uc815\ud574\uc57c \ud558\uaca0\ub124\uc694.",
                            true);
                }
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, length, "cell margin(1)");
                }
                // The payload is expected to be six bytes: first cell, last cell, side mask and a
                // three-byte margin.
                BoxMargins[] cellMar = getOrCreateCellMar();
                int firstCell = reader.readByte(offset++);
                int lastCell = reader.readByte(offset++);
                int sides = reader.readByte(offset++);
                // The margin is read once, and that one MarginWidth object is set on every chosen
                // side of every cell in range, so all of them share it.
                MarginWidth margin = new MarginWidth(reader, offset);
                offset += 3;
                for (int i = Math.max(firstCell, 0), end = Math.min(lastCell, cellMar.length); i < end; i++) {

                    if ((sides & 8) != 0) {
                        cellMar[i].setRight(margin);
                    }
                    if ((sides & 4) != 0) {
                        cellMar[i].setBottom(margin);
                    }
                    if ((sides & 2) != 0) {
                        cellMar[i].setLeft(margin);
                    }
                    if ((sides & 1) != 0) {
                        cellMar[i].setTop(margin);
                    }
                }
                setCellMar(cellMar);
                break;
            }

            case 51: {
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, length, "table cell spacing");
                }
                // Spacing is kept as one row of four values per cell, indexed 0 top, 1 left, 2
                // bottom and 3 right.
                int[][] cellSpacing = getOrCreateCellSpacing();
                int firstCell = reader.readByte(offset);
                offset++;
                int lastCell = reader.readByte(offset);
                offset++;
                int sides = reader.readUnsignedByte(offset);
                // Steps over the side mask and the byte after it, so the unsigned-short value
                // starts four bytes into the payload.
                offset += 2;
                for (int i = Math.max(firstCell, 0), end = Math.min(lastCell, cellSpacing.length); i < end; i++) {

                    // Uses the same side bits as the border cases. Every chosen side of every cell
                    // in range gets the same value.
                    if ((sides & 8) != 0) {
                        cellSpacing[i][3] = reader.readUnsignedShort(offset);
                    }
                    if ((sides & 4) != 0) {
                        cellSpacing[i][2] = reader.readUnsignedShort(offset);
                    }
                    if ((sides & 2) != 0) {
                        cellSpacing[i][1] = reader.readUnsignedShort(offset);
                    }
                    if ((sides & 1) != 0) {
                        cellSpacing[i][0] = reader.readUnsignedShort(offset);
                    }
                }
                setCellSpacing(cellSpacing);
                break;
            }

            case 52: {
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, length, "table cell margin");
                }
                BoxMargins tblCellMar = getOrCreateTblCellMar();
                // The cell range bytes are read and discarded, because this margin applies to the
                // whole table rather than a range of cells.
                reader.readByte(offset++);
                reader.readByte(offset++);
                int sides = reader.readByte(offset++);
                // The three-byte margin is set on every side the mask selects.
                MarginWidth margin = new MarginWidth();
                margin.read(reader, offset);
                offset += 3;
                if ((sides & 8) != 0) {
                    tblCellMar.setRight(margin);
                }
                if ((sides & 4) != 0) {
                    tblCellMar.setBottom(margin);
                }
                if ((sides & 2) != 0) {
                    tblCellMar.setLeft(margin);
                }
                if ((sides & 1) != 0) {
                    tblCellMar.setTop(margin);
                }
                setTblCellMar(tblCellMar);
                break;
            }

            case 53: {
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                if (getCellCount() > 0 && WordDoc.current.getContext() != null) {

                    if (DebugLog.DEBUG) {

                        DocDebug.dumpBytesWithLabel(reader, offset, length, "tcW, type");
                    }
                    // Unsigned first and last cell, a signed width-type byte and an unsigned
                    // width. Every cell from first to last - 1 gets both values, under the same
                    // guard as case 32.
                    int firstCell = reader.readUnsignedByte(offset++);
                    int lastCell = reader.readUnsignedByte(offset++);
                    int widthType = reader.readByte(offset++);
                    int width = reader.readUnsignedShort(offset);
                    TableCellProperties[] rgtc = getOrCreateCells();
                    for (int i = firstCell, end = Math.min(lastCell, rgtc.length); i < end; i++) {

                        rgtc[i].setTcWidthType((short) widthType);
                        rgtc[i].setWidth(width);
                    }
                    setRgtc(rgtc);
                }
                break;
            }

            case 58:
                if (DebugLog.DEBUG) {

                    System.out.println("istd(???): " + reader.readUnsignedShort(offset));
                }
                // Unsigned short stored as the style index.
                setIstd(reader.readUnsignedShort(offset));
                break;

            case 62: {
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, length, "tcPr - shd(3)");
                }
                BoxMargins[] cellMar = getOrCreateCellMar();
                // Unsigned range and side mask. Unlike case 50, each cell in range reads its own
                // three-byte margin, so offset advances once per cell. Example: first 0 and last 2
                // read the margins at payload offsets 3 and 6.
                int firstCell = reader.readUnsignedByte(offset++);
                int lastCell = reader.readUnsignedByte(offset++);
                int sides = reader.readUnsignedByte(offset++);
                for (int i = firstCell, end = Math.min(lastCell, cellMar.length); i < end; i++) {

                    MarginWidth margin = new MarginWidth();
                    margin.read(reader, offset);
                    offset += 3;
                    if ((sides & 8) != 0) {
                        cellMar[i].setRight(margin);
                    }
                    if ((sides & 4) != 0) {
                        cellMar[i].setBottom(margin);
                    }
                    if ((sides & 2) != 0) {
                        cellMar[i].setLeft(margin);
                    }
                    if ((sides & 1) != 0) {
                        cellMar[i].setTop(margin);
                    }
                }
                setCellMar(cellMar);
                break;
            }

            case 96: {
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                // Table-wide shading, read with loadFromSprmWithColors from the payload after the
                // length byte.
                ShadingDescriptor tblShd = getOrCreateTblShd();
                tblShd.loadFromSprmWithColors(reader, offset);
                setTblShd(tblShd);
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, length, "tblPr shd");
                }
                break;
            }

            case 97:
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, 3, " table Indent (\uc6b0\uc120 \uc801\uc6a9) ");
                }
                // Three-byte indent: an unsigned type byte, then a signed-short width.
                // getTblIndWidthType later maps the type.
                setTblIndType(reader.readUnsignedByte(offset++));
                setTblIndW(reader.readShort(offset));
                break;

            case 98: {
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                // Four bytes per cell starting at cell 0, parsed by TableBorders.parse for as many
                // cells as both the length and the array allow.
                applyBorderList(getOrCreateBorders(), reader, offset, length);
                if (DebugLog.ASSERT) {
                    DocDebug.dumpBytesWithLabel(reader, offset, length, "new Border Type");
                }
                break;
            }

            case 100:
                // Unsigned short that isBidiVisual reads.
                setFBidiVisual(reader.readUnsignedShort(offset));
                if (DebugLog.DEBUG) System.out.println("fBidiVisual: " + getFBidiVisual().intValue());
                break;

            case 101:
                // Signed byte. Its presence alone makes hasFloatingPosition return true.
                setAllowOverlap(reader.readByte(offset));
                if (DebugLog.DEBUG) System.out.println("allow overlap: " + reader.readByte(offset));
                break;

            case 102:
                // Cases 102, 104, 105 and 124 only print when DebugLog.DEBUG is set and store
                // nothing.
                if (DebugLog.DEBUG) System.out.println(reader.readUnsignedByte(offset));
                break;

            case 103: {
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, length, "???");
                }
                break;
            }

            case 104:
                if (DebugLog.DEBUG) System.out.println("???: " + reader.readUnsignedByte(offset));
                break;

            case 105:
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, 4, "???");
                }
                break;

            case 106: {
                // Nested property: the first short of the payload is itself a sprm code, and the
                // remaining length - 2 bytes are its operand, handed to the tblStylePr dispatcher.
                // Once that dispatcher is stored, later sprms of this case feed the same one.
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                if (DebugLog.DEBUG) {

                    System.out.println("tblStylePr\uc758 table \uc18d\uc131\ub4e4~~~~~~~~~~~ : " + length);
                    System.out.println("type : " + Integer.toHexString(reader.readShort(offset)));
                }
                SprmDispatcher sprmDispatcher = getOrCreateTblStylePr();
                sprmDispatcher.dispatchSprm(reader.readShort(offset), reader, offset + 2, length - 2);
                setTblStylePr(sprmDispatcher);
                break;
            }

            case 112: {
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, length, "new shade(2)");
                }
                ShadingDescriptor[] rgshd = getOrCreateShd();
                for (int i = 0, cnt = Math.min(length / 10, rgshd.length); i < cnt; i++) {

                    rgshd[i].loadFromSprmWithColors(reader, offset + (i * 10));
                }
                setRgshd(rgshd);
                break;
            }

            case 113: {
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                if (DebugLog.ASSERT) {
                    DocDebug.dumpBytesWithLabel(reader, offset, length, "???");
                }
                break;
            }

            case 124:
                if (DebugLog.DEBUG) System.out.println(reader.readUnsignedByte(offset));
                break;

            case 127: {
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                // Cases 127 to 134 read one BorderCode from the payload into cell 0's slot for one
                // side, through applySingleBorder.
                TableBorders[] rgBrcCells = getOrCreateBorders();
                applySingleBorder(rgBrcCells, BORDER_TOP, reader, offset);
                setRgBrcCells(rgBrcCells);
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, length, "tcBorders\uc758 top");
                }
                break;
            }

            case 128: {
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                TableBorders[] rgBrcCells = getOrCreateBorders();
                applySingleBorder(rgBrcCells, BORDER_BOTTOM, reader, offset);
                setRgBrcCells(rgBrcCells);
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, length, "tcBorders\uc758 bottom");
                }
                break;
            }

            case 129: {
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                TableBorders[] rgBrcCells = getOrCreateBorders();
                applySingleBorder(rgBrcCells, BORDER_LEFT, reader, offset);
                setRgBrcCells(rgBrcCells);
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, length, "tcBorders\uc758 left");
                }
                break;
            }

            case 130: {
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                TableBorders[] rgBrcCells = getOrCreateBorders();
                applySingleBorder(rgBrcCells, BORDER_RIGHT, reader, offset);
                setRgBrcCells(rgBrcCells);
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, length, "tcBorders\uc758 right");
                }
                break;
            }

            case 131: {
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                TableBorders[] rgBrcCells = getOrCreateBorders();
                applySingleBorder(rgBrcCells, BORDER_INSIDE_H, reader, offset);
                setRgBrcCells(rgBrcCells);
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, length, "tcBorders\uc758 insideH");
                }
                break;
            }

            case 132: {
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                TableBorders[] rgBrcCells = getOrCreateBorders();
                applySingleBorder(rgBrcCells, BORDER_INSIDE_V, reader, offset);
                setRgBrcCells(rgBrcCells);
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, length, "tcBorders\uc758 insideV");
                }
                break;
            }

            case 133: {
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                TableBorders[] rgBrcCells = getOrCreateBorders();
                applySingleBorder(rgBrcCells, BORDER_TL2BR, reader, offset);
                setRgBrcCells(rgBrcCells);
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, length, " tcBorders\uc758 tl2br");
                }
                break;
            }

            case 134: {
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                TableBorders[] rgBrcCells = getOrCreateBorders();
                applySingleBorder(rgBrcCells, BORDER_TR2BL, reader, offset);
                setRgBrcCells(rgBrcCells);
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, length, "tcBorders\uc758 tr2bl");
                }
                break;
            }

            case 135: {
                int length = reader.readUnsignedByte(offset++);
                bytesRead = length + 1;
                ShadingDescriptor[] rgshd = getOrCreateShd();
                // Sets only cell 0's shading, from the payload after the length byte.
                rgshd[0].loadFromSprmWithColors(reader, offset);
                setRgshd(rgshd);
                if (DebugLog.DEBUG) {

                    DocDebug.dumpBytesWithLabel(reader, offset, length, "tcPr - shd(4)");
                }
                break;
            }

            case 136:
                // Unsigned band size for rows here, and for columns in the next case.
                setTblStyleRowBandSize(reader.readUnsignedByte(offset));
                if (DebugLog.DEBUG) System.out.println("tblStyleRowBandSize: " + getTblStyleRowBandSize().intValue());
                break;

            case 137:
                setTblStyleColBandSize(reader.readUnsignedByte(offset));
                if (DebugLog.DEBUG) System.out.println("tblStyleRowBandSize: " + getTblStyleColBandSize().intValue());
                break;

            case 138:
                // Unsigned read of the same jc property that case 0 sets.
                setJc(reader.readUnsignedShort(offset));
                if (DebugLog.DEBUG) System.out.println("jc(2): " + getJc().intValue());
                break;

            default:
                if (DebugLog.ASSERT) {
                    DebugLog.report("Table\uc758 \uc0c8\ub85c\uc6b4 \uc18d\uc131\uc774 \uc788\ub124\uc694.------------------------------------------------------------------------------------");
                }
                // Unknown codes still report their size. A variable-length operand is skipped by
                // its length byte; a fixed one is sized by the rule below.
                if (spra == 6) {
                    bytesRead = reader.readUnsignedByte(offset) + 1;
                }
                break;
        }

        // For fixed-size operands the count comes from WordDoc.getOperandSize and overrides any
        // value a case set. Only size code 6 keeps the case's own count.
        if (spra != 6) {
            bytesRead = WordDoc.getOperandSize(spra);
        }
        return bytesRead;
    }

    /**
     * Like the other flag getters, unboxes with intValue, so the property must be set or a
     * NullPointerException is thrown.
     */
    public boolean isCantSplit() {
        return DocUtils.toBooleanFlag(getFCantSplit().intValue());
    }

    public boolean isTableHeader() {
        return DocUtils.toBooleanFlag(getFTableHeader().intValue());
    }

    public boolean isBidiVisual() {
        return DocUtils.toBooleanFlag(getFBidiVisual().intValue());
    }

    /**
     * Returns the stored dxaGapHalf unchanged, or 0 when no gap sprm has run. Cases 1 and 2 treat
     * boundary 0 plus this value as the table's left edge.
     */
    public int getDxaGap() {

        if (getDxaGapHalf() == null) {

            return 0;
        }
        return getDxaGapHalf();

    }

    /**
     * Returns itcMac, or 0 before the table-definition sprm sets it. The array helpers still make
     * one element when this is 0.
     */
    private int getCellCount() {
        if (getItcMac() == null) {
            return 0;
        }

        return getItcMac();
    }

    /**
     * Maps the layout byte: unset or 0 returns 1, 1 returns 0, and any other value asserts and
     * returns 1.
     */
    public int getAutoFit() {
        if (getTblLayout() == null) {
            return 1;
        }
        switch (getTblLayout()) {
            case 0x00:
                return 1;
            case 0x01:
                return 0;
        }
        if (DebugLog.ASSERT) {
            DebugLog.assertTrue(false, "Invalid Value", true);
        }
        return 1;
    }


    //table alignment
    public int getTblIndWidthType() {
        // Each width-type getter unboxes its stored type, so the matching sprm must have run
        // first, then normalizes the value.
        return normalizeWidthType(getTblIndType().intValue());
    }

    public int getTblWidthType() {

        return normalizeWidthType(getTblWType().intValue());
    }

    public int getWBeforeWidthType() {

        return normalizeWidthType(getWBeforeType().intValue());
    }

    public int getWAfterWidthType() {

        return normalizeWidthType(getWAfterType().intValue());
    }

    /**
     * Passes 1, 2 and 3 through unchanged. Any other value, including 0, asserts and falls back to
     * 3.
     */
    private int normalizeWidthType(int check) {

        switch (check) {
            case 0x01:
                return 1;
            case 0x02:
                return 2;
            case 0x03:
                return 3;
        }
        if (DebugLog.ASSERT) {
            DebugLog.assertTrue(false, "table width type\uc774 \uc801\uc808\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. " + check, true);
        }
        return 3;
    }

    /**
     * Expects a value from 0 to 240 and reports one outside that range, but returns the stored
     * value either way. Unboxing fails if the value was never set.
     */
    public int getRelativeTo() {

        if (DebugLog.ASSERT) {
            DebugLog.assertTrue(getTblpRelativeTo().intValue() >= 0 && getTblpRelativeTo().intValue() <= 240, "Invalid Value", true);
        }
        return getTblpRelativeTo().intValue();
    }

    /**
     * Parses one four-byte border group per cell starting at cell 0, stopping when either length /
     * 4 entries or the array runs out. Example: a length of 10 with five cells parses cells 0 and
     * 1 and passes over the last two bytes.
     */
    private void applyBorderList(TableBorders[] rgBrcCells, ByteReader reader, int offset, int length) {

        for (int i = 0, cnt = Math.min(length / 4, rgBrcCells.length); i < cnt; i++) {

            rgBrcCells[i].parse(reader, offset);
            offset += 4;
        }
    }

    /**
     * Like applyBorderList, but each four-byte entry updates only slot index of its cell, leaving
     * the cell's other sides as they were.
     */
    private void applyBorderListAt(TableBorders[] rgBrcCells, int index, int length, ByteReader reader, int offset) {

        for (int i = 0, cnt = Math.min(length / 4, rgBrcCells.length); i < cnt; i++) {

            rgBrcCells[i].readBorderCell(index, reader, offset);
            offset += 4;
        }
    }

    /**
     * Writes only cell 0, whatever the cell count. getOrCreateBorders always returns at least one
     * element, so index 0 exists.
     */
    private void applySingleBorder(TableBorders[] rgBrcCells, int brcIndex, ByteReader reader, int offset) {

        BorderCode bc = new BorderCode();
        bc.read(reader, offset);
        rgBrcCells[0].setBorder(brcIndex, bc);
    }

    /**
     * Compares only the seven floating-position values. For each one, absent on both sides counts
     * as equal, present on one side only counts as unequal, and otherwise the int values must
     * match. Example: leftFromText 120 on both objects, with every other value absent on both,
     * returns true.
     */
    public boolean equalsProperties(TableProperties table) {

        if (getLeftFromText() != null || table.getLeftFromText() != null) {

            if (getLeftFromText() == null || table.getLeftFromText() == null) {

                return false;
            } else {

                if (getLeftFromText().intValue() != table.getLeftFromText().intValue()) {

                    return false;
                }
            }

        }
        if (getRightFromText() != null || table.getRightFromText() != null) {

            if (getRightFromText() == null || table.getRightFromText() == null) {

                return false;
            } else {

                if (getRightFromText().intValue() != table.getRightFromText().intValue()) {

                    return false;
                }
            }

        }
        if (getTopFromText() != null || table.getTopFromText() != null) {

            if (getTopFromText() == null || table.getTopFromText() == null) {

                return false;
            } else {

                if (getTopFromText().intValue() != table.getTopFromText().intValue()) {

                    return false;
                }
            }

        }
        if (getBottomFromText() != null || table.getBottomFromText() != null) {

            if (getBottomFromText() == null || table.getBottomFromText() == null) {

                return false;
            } else {

                if (getBottomFromText().intValue() != table.getBottomFromText().intValue()) {

                    return false;
                }
            }

        }
        if (getTblpRelativeTo() != null || table.getTblpRelativeTo() != null) {

            if (getTblpRelativeTo() == null || table.getTblpRelativeTo() == null) {

                return false;
            } else {

                if (getTblpRelativeTo().intValue() != table.getTblpRelativeTo().intValue()) {

                    return false;
                }
            }

        }
        if (getTblpHorz() != null || table.getTblpHorz() != null) {

            if (getTblpHorz() == null || table.getTblpHorz() == null) {

                return false;
            } else {

                if (getTblpHorz().intValue() != table.getTblpHorz().intValue()) {

                    return false;
                }
            }

        }
        if (getTblpVert() != null || table.getTblpVert() != null) {

            if (getTblpVert() == null || table.getTblpVert() == null) {

                return false;
            } else {

                if (getTblpVert().intValue() != table.getTblpVert().intValue()) {

                    return false;
                }
            }

        }

        return true;
    }

    /**
     * Hashtable.clone copies the table but not its values. Entries can then be added or replaced
     * on each object separately, but arrays and objects such as the boundary array stay shared,
     * and applySprm's in-place edits to them show through both objects.
     */
    public Object clone() {

        TableProperties cloned = new TableProperties();
        cloned.properties = (Hashtable) properties.clone();
        return cloned;
    }

    /**
     * Like the other getOrCreate helpers, returns a new object without storing it; the caller's
     * setter call puts it in the table.
     */
    private TableLookProperties getOrCreateTlp() {

        TableLookProperties tlp = getTlp();
        if (tlp == null) {

            return new TableLookProperties();
        }
        return tlp;
    }

    /**
     * A new boundary array has MAX_CELLS + 1 entries, one more than the cell limit, and is never
     * resized.
     */
    private int[] getOrCreateCenters() {

        int[] centers = getRgdxaCenter();
        if (centers == null) {

            return new int[MAX_CELLS + 1];
        }
        return centers;
    }

    /**
     * Returns the stored cell array, growing it to itcMac when it is shorter, or else a new array
     * of itcMac cells with at least one. A grown array is a new object, so the caller must store
     * it with setRgtc.
     */
    private TableCellProperties[] getOrCreateCells() {

        TableCellProperties[] cells = getRgtc();

        int cellCount = getCellCount();
        if (cells == null) {

            if (cellCount == 0) {

                cellCount++;
            }
            cells = new TableCellProperties[cellCount];
            for (int i = 0; i < cellCount; i++) {

                cells[i] = new TableCellProperties();
            }

        } else if (cells.length < cellCount) {

            cells = resizeCells(cells, cellCount);
        }

        return cells;
    }

    /**
     * Fills every slot with a fresh cell, then overwrites the first source.length slots with
     * copies. Example: three old cells resized to five keep copies of cells 0 to 2 and get new
     * cells 3 and 4.
     */
    private static TableCellProperties[] resizeCells(TableCellProperties[] source, int size) {

        TableCellProperties[] dest = new TableCellProperties[size];
        for (int i = 0; i < dest.length; i++) {

            dest[i] = new TableCellProperties();
        }
        for (int i = 0; i < source.length; i++) {

            dest[i] = source[i].copy();
        }
        return dest;
    }

    private ShadingDescriptor getOrCreateTblShd() {

        ShadingDescriptor shd = getTblShd();
        if (shd == null) {

            return new ShadingDescriptor();
        }
        return shd;
    }

    /**
     * Unlike the cell and border arrays, an existing shading array is returned as is and is not
     * grown when itcMac later rises.
     */
    private ShadingDescriptor[] getOrCreateShd() {

        ShadingDescriptor[] shd = getRgshd();

        if (shd == null) {

            int cellCount = getCellCount();
            if (cellCount == 0) {

                cellCount++;
            }
            shd = new ShadingDescriptor[cellCount];
            for (int i = 0; i < cellCount; i++) {

                shd[i] = new ShadingDescriptor();
            }

        }

        return shd;
    }

    private TableBorders getOrCreateTblBorders() {

        TableBorders brc = getRgBrcTable();
        if (brc == null) {

            return new TableBorders();
        }
        return brc;
    }

    /**
     * Applies the same sizing rule as getOrCreateCells to the per-cell border array, with
     * resizeBorders copying the old entries.
     */
    private TableBorders[] getOrCreateBorders() {

        TableBorders[] rgBrcCells = getRgBrcCells();

        int cellCount = getCellCount();
        if (rgBrcCells == null) {

            if (cellCount == 0) {

                cellCount++;
            }
            rgBrcCells = new TableBorders[cellCount];
            for (int i = 0; i < cellCount; i++) {

                rgBrcCells[i] = new TableBorders();
            }

        } else if (rgBrcCells.length < cellCount) {

            rgBrcCells = resizeBorders(rgBrcCells, cellCount);
        }

        return rgBrcCells;
    }

    /**
     * Same scheme as resizeCells: fresh borders everywhere, then copies of the old entries in the
     * leading slots.
     */
    private static TableBorders[] resizeBorders(TableBorders[] source, int size) {

        TableBorders[] dest = new TableBorders[size];
        for (int i = 0; i < dest.length; i++) {

            dest[i] = new TableBorders();
        }
        for (int i = 0; i < source.length; i++) {

            dest[i] = source[i].copy();
        }
        return dest;
    }

    /**
     * A new spacing table is a fixed MAX_CELLS by 4 grid of zeros, independent of itcMac.
     */
    private int[][] getOrCreateCellSpacing() {

        int[][] cellSpacing = getCellSpacing();

        if (cellSpacing == null) {

            cellSpacing = new int[MAX_CELLS][4];
        }

        return cellSpacing;
    }

    private BoxMargins getOrCreateTblCellMar() {

        BoxMargins tblCellMar = getTblCellMar();
        if (tblCellMar == null) {

            tblCellMar = new BoxMargins();

        }
        return tblCellMar;
    }

    /**
     * As with shading, an existing margin array is returned at its current length and not grown.
     */
    private BoxMargins[] getOrCreateCellMar() {

        BoxMargins[] cellMar = getCellMar();
        if (cellMar == null) {

            int cellCount = getCellCount();
            if (cellCount == 0) {

                cellCount++;
            }
            cellMar = new BoxMargins[cellCount];
            for (int i = 0; i < cellCount; i++) {

                cellMar[i] = new BoxMargins();
            }

        }
        return cellMar;
    }

    private SprmDispatcher getOrCreateTblStylePr() {

        SprmDispatcher sprmDispatcher = getTblStylePr();
        if (sprmDispatcher == null) {
            return new SprmDispatcher();
        }
        return sprmDispatcher;
    }

    /**
     * Prints every set property when DebugLog.DEBUG is on. The loops over the boundary, cell and
     * shading arrays are bounded by itcMac, so itcMac must be set whenever those arrays are.
     */
    public void logProperties() {

        if (DebugLog.DEBUG) {

            if (getJc() != null) {
                DebugLog.println(1, "jc : " + getJc().intValue());
            }
            if (getDxaGapHalf() != null) {
                DebugLog.println(1, "dxaGapHalf : " + getDxaGapHalf().intValue());
            }
            if (getDyaRowHeight() != null) {
                DebugLog.println(1, "dyaRowHeight : " + getDyaRowHeight().intValue());
            }
            if (getFCantSplit() != null) {
                DebugLog.println(1, "fCantSplit : " + getFCantSplit().intValue());
            }
            if (getFTableHeader() != null) {
                DebugLog.println(1, "fTableHeader : " + getFTableHeader().intValue());
            }
            if (getTlp() != null) {
                getTlp().dump();
            }
            if (getLwHTMLProps() != null) {
                DebugLog.println(1, "lwHTMLProps : " + getLwHTMLProps().intValue());
            }
            if (getItcMac() != null) {
                DebugLog.println(1, "itcMac : " + getItcMac().intValue());
            }
            if (getRgdxaCenter() != null) {
                DebugLog.print(1, "rgdxaCenter : ");
                for (int i = 0; i < getItcMac().intValue() + 1; i++) {
                    DebugLog.print(0, " " + getRgdxaCenter()[i]);
                }
                DebugLog.println(0, "");
            }
            if (getRgtc() != null) {

                for (int i = 0; i < getItcMac().intValue(); i++) {
                    getRgtc()[i].dump();
                }
            }
            if (getRgshd() != null) {
                DebugLog.println(0, "TAP --");
                for (int i = 0; i < getItcMac().intValue(); i++) {
                    getRgshd()[i].logDebugInfo();
                }
            }
            if (getRgBrcTable() != null) {
                getRgBrcTable().dump();
            }
            if (getTblNoOverlap() != null) {
                DebugLog.println(1, "tableNoOverlap(\uacb9\uce58\uae30 \ud5c8\uc6a9\uc54a\uc74c) : " + getTblNoOverlap().intValue());
            }
            if (getTblLayout() != null) {
                DebugLog.println(1, "tableLayout(\ub0b4\uc6a9\uc5d0 \ub9de\uac8c \ud06c\uae30\uc870\uc815) : " + getTblLayout().intValue());
            }
            if (getTopFromText() != null) {
                DebugLog.println(1, "topFromText(\uc8fc\ubcc0\ud14d\uc2a4\ud2b8\uc640 \uac04\uaca9) : " + getTopFromText().intValue());
            }
            if (getBottomFromText() != null) {
                DebugLog.println(1, "bottomFromText : " + getBottomFromText().intValue());
            }
            if (getLeftFromText() != null) {
                DebugLog.println(1, "leftFromText : " + getLeftFromText().intValue());
            }
            if (getRightFromText() != null) {
                DebugLog.println(1, "rightFormText : " + getRightFromText().intValue());
            }
        }
    }

    ///// GETTER & SETTER /////
    public Integer getBottomFromText() {
        // Each getter returns the stored value, or null if it was never set, and each Integer
        // setter boxes into a new Integer. Array and object setters store the reference itself, so
        // later edits through that reference change the stored property.
        return (Integer) properties.get("bottomFromText");
    }

    public void setBottomFromText(int bottomFromText) {
        properties.put("bottomFromText", new Integer(bottomFromText));
    }

    public BoxMargins[] getCellMar() {
        return (BoxMargins[]) properties.get("cellMar");
    }

    public void setCellMar(BoxMargins[] cellMar) {
        // Passing null to this or any other object setter throws a NullPointerException, because
        // Hashtable refuses null values.
        properties.put("cellMar", cellMar);
    }

    public BoxMargins getTblCellMar() {
        return (BoxMargins) properties.get("tblCellMar");
    }

    public void setTblCellMar(BoxMargins tblCellMar) {
        properties.put("tblCellMar", tblCellMar);
    }

    public int[][] getCellSpacing() {
        return (int[][]) properties.get("cellSpacing");
    }

    public void setCellSpacing(int[][] cellSpacing) {
        properties.put("cellSpacing", cellSpacing);
    }

    public Integer getDxaAdjust() {
        return (Integer) properties.get("dxaAdjust");
    }

    public void setDxaAdjust(int dxaAdjust) {
        properties.put("dxaAdjust", new Integer(dxaAdjust));
    }

    public Integer getDxaGapHalf() {
        return (Integer) properties.get("dxaGapHalf");
    }

    public void setDxaGapHalf(int dxaGapHalf) {
        properties.put("dxaGapHalf", new Integer(dxaGapHalf));
    }

    public Integer getDxaScale() {
        return (Integer) properties.get("dxaScale");
    }

    public void setDxaScale(int dxaScale) {
        properties.put("dxaScale", new Integer(dxaScale));
    }

    public Integer getDxaInch() {
        return (Integer) properties.get("dxaInch");
    }

    public void setDxaInch(int dxaInch) {
        properties.put("dxaInch", new Integer(dxaInch));
    }

    public Integer getDyaRowHeight() {
        return (Integer) properties.get("dyaRowHeight");
    }

    public void setDyaRowHeight(int dyaRowHeight) {
        properties.put("dyaRowHeight", new Integer(dyaRowHeight));
    }

    public Integer getFCaFull() {
        return (Integer) properties.get("fCaFull");
    }

    public void setFCaFull(int fCaFull) {
        properties.put("fCaFull", new Integer(fCaFull));
    }

    public Integer getFCantSplit() {
        return (Integer) properties.get("fCantSplit");
    }

    public void setFCantSplit(int fCantSplit) {
        properties.put("fCantSplit", new Integer(fCantSplit));
    }

    public Integer getFFirstRow() {
        return (Integer) properties.get("fFirstRow");
    }

    public void setFFirstRow(int fFirstRow) {
        properties.put("fFirstRow", new Integer(fFirstRow));
    }

    public Integer getFLastRow() {
        return (Integer) properties.get("fLastRow");
    }

    public void setFLastRow(int fLastRow) {
        properties.put("fLastRow", new Integer(fLastRow));
    }

    public Integer getFOutline() {
        return (Integer) properties.get("fOutline");
    }

    public void setFOutline(int fOutline) {
        properties.put("fOutline", new Integer(fOutline));
    }

    public Integer getFTableHeader() {
        return (Integer) properties.get("fTableHeader");
    }

    public void setFTableHeader(int fTableHeader) {
        properties.put("fTableHeader", new Integer(fTableHeader));
    }

    public Integer getItcMac() {
        return (Integer) properties.get("itcMac");
    }

    public void setItcMac(int itcMac) {
        properties.put("itcMac", new Integer(itcMac));
    }

    public Integer getJc() {
        return (Integer) properties.get("jc");
    }

    public void setJc(int jc) {
        properties.put("jc", new Integer(jc));
    }

    public Integer getLeftFromText() {
        return (Integer) properties.get("leftFromText");
    }

    public void setLeftFromText(int leftFromText) {
        properties.put("leftFromText", new Integer(leftFromText));
    }

    public Integer getLwHTMLProps() {
        return (Integer) properties.get("lwHTMLProps");
    }

    public void setLwHTMLProps(int lwHTMLProps) {
        properties.put("lwHTMLProps", new Integer(lwHTMLProps));
    }

    public TableBorders[] getRgBrcCells() {
        return (TableBorders[]) properties.get("rgBrcCells");
    }

    public void setRgBrcCells(TableBorders[] rgBrcCells) {
        properties.put("rgBrcCells", rgBrcCells);
    }

    public TableBorders getRgBrcTable() {
        return (TableBorders) properties.get("rgBrcTable");
    }

    public void setRgBrcTable(TableBorders rgBrcTable) {
        properties.put("rgBrcTable", rgBrcTable);
    }

    public int[] getRgdxaCenter() {
        return (int[]) properties.get("rgdxaCenter");
    }

    public void setRgdxaCenter(int[] rgdxaCenter) {
        properties.put("rgdxaCenter", rgdxaCenter);
    }

    public int[] getRgdxaCenterPrint() {
        return (int[]) properties.get("rgdxaCenterPrint");
    }

    public void setRgdxaCenterPrint(int[] rgdxaCenterPrint) {
        properties.put("rgdxaCenterPrint", rgdxaCenterPrint);
    }

    public ShadingDescriptor[] getRgshd() {
        return (ShadingDescriptor[]) properties.get("rgshd");
    }

    public void setRgshd(ShadingDescriptor[] rgshd) {
        properties.put("rgshd", rgshd);
    }

    public TableCellProperties[] getRgtc() {
        return (TableCellProperties[]) properties.get("rgtc");
    }

    public void setRgtc(TableCellProperties[] rgtc) {
        properties.put("rgtc", rgtc);
    }

    public Integer getRightFromText() {
        return (Integer) properties.get("rightFromText");
    }

    public void setRightFromText(int rightFromText) {
        properties.put("rightFromText", new Integer(rightFromText));
    }

    public Integer getTblLayout() {
        return (Integer) properties.get("tblLayout");
    }

    public void setTblLayout(int tblLayout) {
        properties.put("tblLayout", new Integer(tblLayout));
    }

    public Integer getTblNoOverlap() {
        return (Integer) properties.get("tblNoOverlap");
    }

    public void setTblNoOverlap(int tblNoOverlap) {
        properties.put("tblNoOverlap", new Integer(tblNoOverlap));
    }

    public TableLookProperties getTlp() {
        return (TableLookProperties) properties.get("tlp");
    }

    public void setTlp(TableLookProperties tlp) {
        properties.put("tlp", tlp);
    }

    public Integer getTopFromText() {
        return (Integer) properties.get("topFromText");
    }

    public void setTopFromText(int topFromText) {
        properties.put("topFromText", new Integer(topFromText));
    }

    /**
     * Returns true as soon as any of the eight position values has been stored, whatever its
     * value, zero included. It returns false only when all eight are absent.
     */
    public boolean hasFloatingPosition() {
        if (getLeftFromText() == null
                && getRightFromText() == null
                && getTopFromText() == null
                && getBottomFromText() == null
                && getTblpRelativeTo() == null
                && getTblpHorz() == null
                && getTblpVert() == null
                && getAllowOverlap() == null) {

            return false;
        }

        return true;
    }

    public Integer getAllowOverlap() {
        return (Integer) properties.get("allowOverlap");
    }

    public void setAllowOverlap(int allowOverlap) {
        properties.put("allowOverlap", new Integer(allowOverlap));
    }

    public Integer getIstd() {
        return (Integer) properties.get("istd");
    }

    public void setIstd(int istd) {
        properties.put("istd", new Integer(istd));
    }

    public Integer getTblIndType() {
        // The key strings are what the Hashtable holds, and they do not always match the accessor
        // names, so code that reads the table directly must use these exact strings.
        return (Integer) properties.get("tblInd_type");
    }

    public void setTblIndType(int tblIndType) {
        properties.put("tblInd_type", new Integer(tblIndType));
    }

    public Integer getTblIndW() {
        return (Integer) properties.get("tblInd_w");
    }

    public void setTblIndW(int tblIndW) {
        properties.put("tblInd_w", new Integer(tblIndW));
    }

    public Integer getTblWType() {
        return (Integer) properties.get("tblW_type");
    }

    public void setTblWType(int tblWType) {
        properties.put("tblW_type", new Integer(tblWType));
    }

    public Integer getTblWW() {
        return (Integer) properties.get("tblW_w");
    }

    public void setTblWW(int tblWW) {
        properties.put("tblW_w", new Integer(tblWW));
    }

    public Integer getTblpVert() {
        return (Integer) properties.get("tblp_vert");
    }

    public void setTblpVert(int tblpVert) {
        properties.put("tblp_vert", new Integer(tblpVert));
    }

    public Integer getTblpHorz() {
        return (Integer) properties.get("tblp_horz");
    }

    public void setTblpHorz(int tblpHorz) {
        properties.put("tblp_horz", new Integer(tblpHorz));
    }

    public Integer getTblpRelativeTo() {
        return (Integer) properties.get("tblp_relativeTo");
    }

    public void setTblpRelativeTo(int tblpRelativeTo) {
        properties.put("tblp_relativeTo", new Integer(tblpRelativeTo));
    }

    public SprmDispatcher getTblStylePr() {
        return (SprmDispatcher) properties.get("tblStylePr");
    }

    public void setTblStylePr(SprmDispatcher tblStylePr) {
        properties.put("tblStylePr", tblStylePr);
    }

    public ShadingDescriptor getTblShd() {
        return (ShadingDescriptor) properties.get("tblShd");
    }

    public void setTblShd(ShadingDescriptor tblShd) {
        properties.put("tblShd", tblShd);
    }

    public Integer getWBeforeType() {
        return (Integer) properties.get("wBefore_type");
    }

    public void setWBeforeType(int wBeforeType) {
        properties.put("wBefore_type", new Integer(wBeforeType));
    }

    public Integer getWBeforeW() {
        return (Integer) properties.get("wBefore_w");
    }

    public void setWBeforeW(int wBeforeW) {
        properties.put("wBefore_w", new Integer(wBeforeW));
    }

    public Integer getWAfterType() {
        return (Integer) properties.get("wAfter_type");
    }

    public void setWAfterType(int wAfterType) {
        properties.put("wAfter_type", new Integer(wAfterType));
    }

    public Integer getWAfterW() {
        return (Integer) properties.get("wAfter_w");
    }

    public void setWAfterW(int wAfterW) {
        properties.put("wAfter_w", new Integer(wAfterW));
    }

    public Integer getFBidiVisual() {
        return (Integer) properties.get("fBidiVisual");
    }

    public void setFBidiVisual(int fBidiVisual) {
        properties.put("fBidiVisual", new Integer(fBidiVisual));
    }

    public Integer getTblStyleRowBandSize() {
        return (Integer) properties.get("tblStyleRowBandSize");
    }

    public void setTblStyleRowBandSize(int tblStyleRowBandSize) {
        properties.put("tblStyleRowBandSize", new Integer(tblStyleRowBandSize));
    }

    public Integer getTblStyleColBandSize() {
        return (Integer) properties.get("tblStyleColBandSize");
    }

    public void setTblStyleColBandSize(int tblStyleColBandSize) {
        properties.put("tblStyleColBandSize", new Integer(tblStyleColBandSize));
    }

    public Integer getFBiDi() {
        return (Integer) properties.get("fBiDi");
    }

    public void setFBiDi(int fBiDi) {
        properties.put("fBiDi", new Integer(fBiDi));
    }
}

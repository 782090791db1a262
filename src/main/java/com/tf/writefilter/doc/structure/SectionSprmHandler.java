/*
 * Decodes section sprms into a table of section properties keyed by field name, plus an array of
 * column widths and four page borders. A caller passes each sprm with its operand offset to
 * applySprm, which stores the operand and returns the operand length so the caller can step to the
 * next sprm. Sprms outside the section group are only measured, not stored. The Integer getters
 * then return the stored value or null, and the *Value getters return 0 for an unset property.
 * Header and footer checks consult the section table of the static WordDoc.current and fall back
 * to the grpfIhdt bits.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.SectionTable;
import com.tf.writefilter.doc.WordDoc;
import com.tf.writefilter.xmlmodel.ByteReader;

import java.util.Hashtable;

/**
 * Section properties (SEP) and the interpreter of section sprms (sgc 4). Getters return null for a
 * property no sprm has set.
 * <p>
 * The writer's "column settings" block carries the page number format (nfcPgn, pgnStart,
 * fPgnRestart, iHeadingPgn) and its "page numbering" block the document grid (clm, dyaLinePitch,
 * dxtCharSpace).
 */
public class SectionSprmHandler {

    /**
     * One entry per property name, so a later sprm for the same property overwrites an earlier
     * one; both code 0x1C and code 0x44 write pgnStart, so whichever is applied last wins.
     */
    private Hashtable properties = new Hashtable();
    /**
     * Stays null until the first column width or spacing sprm; it then holds width/spacing pairs,
     * where column i uses slots 2i and 2i+1.
     */
    private int[] columnWidths = null;
    /**
     * Slot order is top, left, bottom, right, matching the getters below; a slot stays null until
     * a border sprm fills it.
     */
    private BorderCode[] pageBorders = new BorderCode[4];

    public int applySprm(int sprm, ByteReader reader, int offset) {
        // The top three bits select the operand size class. For sprm 0x3009, spra is (0x2000 >>
        // 13) = 1, code is 0x009 (bkc) and the group bits give (0x1000 >> 10) = 4, so the operand
        // is stored.
        final int spra = (sprm & 0xE000) >> 13;
        final int code = sprm & 0x01FF;
        // For spra 6 the first operand byte is a count of the bytes that follow, and the +1 adds
        // that count byte itself; a count byte of 5 yields a length of 6.
        final int length = spra == 6 ? reader.readUnsignedByte(offset) + 1 : WordDoc.getOperandSize(spra);
        // Bits 10 to 12 hold the sprm group; a sprm from any other group returns its length
        // unchanged so the caller can still skip over it.
        if (((sprm & 0x1C00) >> 10) != 4) {
            return length;
        }
        switch (code) {
        case 0x00: put("cnsPgn", reader.readUnsignedByte(offset)); break;
        case 0x01: put("iHeadingPgn", reader.readUnsignedByte(offset)); break;
        // The operand is a column index byte followed by a signed 16-bit value at offset + 1; part
        // 0 stores a width and part 1 stores the spacing after the column.
        case 0x03: setColumnWidth(reader.readUnsignedByte(offset), 0, reader.readShort(offset + 1)); break;
        case 0x04: setColumnWidth(reader.readUnsignedByte(offset), 1, reader.readShort(offset + 1)); break;
        case 0x05: put("fEvenlySpaced", reader.readUnsignedByte(offset)); break;
        case 0x06: put("fProtected", reader.readUnsignedByte(offset)); break;
        case 0x09: put("bkc", reader.readUnsignedByte(offset)); break;
        case 0x0A: put("fTitlePage", reader.readUnsignedByte(offset)); break;
        case 0x0B: put("ccolM1", reader.readShort(offset)); break;
        case 0x0C: put("dxaColumns", reader.readShort(offset)); break;
        case 0x0E: put("nfcPgn", reader.readUnsignedByte(offset)); break;
        case 0x11: put("fPgnRestart", reader.readUnsignedByte(offset)); break;
        case 0x12: put("fEndnote", reader.readUnsignedByte(offset)); break;
        case 0x13: put("lnc", reader.readUnsignedByte(offset)); break;
        case 0x14: put("grpfIhdt", reader.readUnsignedByte(offset)); break;
        case 0x15: put("nLnnMod", reader.readUnsignedShort(offset)); break;
        case 0x16: put("dxaLnn", reader.readShort(offset)); break;
        case 0x17: put("dyaHdrTop", reader.readUnsignedShort(offset)); break;
        case 0x18: put("dyaHdrBottom", reader.readUnsignedShort(offset)); break;
        case 0x19: put("fLBetween", reader.readUnsignedByte(offset)); break;
        case 0x1A: put("vjc", reader.readUnsignedByte(offset)); break;
        case 0x1B: put("lnnMin", reader.readShort(offset)); break;
        case 0x1C: put("pgnStart", reader.readUnsignedShort(offset)); break;
        case 0x1D: put("dmOrientPage", reader.readUnsignedByte(offset)); break;
        case 0x1F: put("xaPage", reader.readUnsignedShort(offset)); break;
        case 0x20: put("yaPage", reader.readUnsignedShort(offset)); break;
        case 0x21: put("dxaLeft", reader.readUnsignedShort(offset)); break;
        case 0x22: put("dxaRight", reader.readUnsignedShort(offset)); break;
        case 0x23: put("dyaTop", reader.readShort(offset)); break;
        case 0x24: put("dyaBottom", reader.readShort(offset)); break;
        case 0x25: put("dzaGutter", reader.readUnsignedShort(offset)); break;
        case 0x26: put("dmPaperReq", reader.readUnsignedShort(offset)); break;
        case 0x28: put("fBiDi", reader.readUnsignedByte(offset)); break;
        case 0x2A: put("fRTLGutter", reader.readUnsignedByte(offset)); break;
        case 0x2B:
        case 0x2C:
        case 0x2D:
        case 0x2E: {
            BorderCode brc = new BorderCode();
            brc.read(reader, offset);
            // Subtracting 0x2B maps codes 0x2B to 0x2E onto slots 0 to 3, so this form and codes
            // 0x34 to 0x37 write the same slots and the later one replaces the earlier.
            pageBorders[code - 0x2B] = brc;
            break;
        }
        case 0x2F: put("pgbProp", reader.readUnsignedShort(offset)); break;
        case 0x30: put("dxtCharSpace", reader.readInt(offset)); break;
        case 0x31: put("dyaLinePitch", reader.readShort(offset)); break;
        case 0x32: put("clm", reader.readUnsignedShort(offset)); break;
        case 0x33: put("wTextFlow", reader.readUnsignedShort(offset)); break;
        case 0x34:
        case 0x35:
        case 0x36:
        case 0x37: {
            BorderCode brc = new BorderCode();
            // Reading starts one byte past the operand start, so the first operand byte is
            // skipped.
            brc.readNew(reader, offset + 1);
            pageBorders[code - 0x34] = brc;
            break;
        }
        // The 32-bit form of pgnStart replaces any 16-bit value stored by code 0x1C.
        case 0x44: put("pgnStart", reader.readInt(offset)); break;
        default:
            // Unknown section codes are dropped, but the computed length is still returned so
            // parsing stays aligned.
            if (DebugLog.DEBUG) {
                DebugLog.printLine("SEP sprm not kept: " + Integer.toHexString(sprm & 0xFFFF));
            }
            break;
        }
        return length;
    }

    /** sprmSDxaColWidth (part 0) / sprmSDxaColSpacing (part 1) of column index. */
    private void setColumnWidth(int index, int part, int dxa) {
        // Each column needs two slots. For index 2, needed is 6, and the width goes to slot 4 and
        // the spacing to slot 5.
        int needed = 2 * (index + 1);
        if (columnWidths == null || columnWidths.length < needed) {
            // The first allocation is at least 90 slots, which is room for 45 columns. A larger
            // index (the index byte can reach 255) grows the array to exactly the needed size.
            int[] grown = new int[Math.max(needed, 2 * 45)];
            if (columnWidths != null) {
                // Existing pairs are copied so that columns set earlier keep their values after
                // the array grows.
                System.arraycopy(columnWidths, 0, grown, 0, columnWidths.length);
            }
            columnWidths = grown;
        }
        columnWidths[2 * index + part] = dxa;
    }

    private void put(String key, int value) {
        properties.put(key, new Integer(value));
    }

    private Integer get(String key) {
        return (Integer) properties.get(key);
    }

    /**
     * Absent keys read as 0, so the *Value getters cannot tell an unset property from an explicit
     * 0; the Integer getters make that distinction.
     */
    private int value(String key) {
        Integer value = get(key);
        return value == null ? 0 : value.intValue();
    }

    /* ---- headers and footers ---- */

    public boolean hasHeaderRef() { return hasStories(0x13, 0, 1, 4); }
    /**
     * The masks combine the grpfIhdt bits: 0x13 is even, odd and first header, and 0x2C is even,
     * odd and first footer. These line up with story indices 0, 1, 4 for headers and 2, 3, 5 for
     * footers.
     */
    public boolean hasFooterRef() { return hasStories(0x2C, 2, 3, 5); }

    /**
     * Whether the header document (six stories per section after the six note separators) has
     * text in one of the given stories of this section; for a section outside the document's
     * section table, the grpfIhdt bits in mask (0x01 even header, 0x02 odd header, 0x04 even
     * footer, 0x08 odd footer, 0x10 first header, 0x20 first footer).
     */
    private boolean hasStories(int mask, int even, int odd, int first) {
        // The result depends on which WordDoc is current at call time, not on a document held by
        // this object.
        WordDoc doc = WordDoc.current;
        if (doc != null && doc.getSectionTable() != null) {
            for (int i = 0; i < doc.getSectionTable().getSectionCount(); i++) {
                // Identity comparison finds this handler's index in the section table; that index
                // selects its stories in the header document.
                if (doc.getSectionTable().getSectionAt(i) == this) {
                    SectionTable table = doc.getSectionTable();
                    return doc.hasHeaderText(table.getHeaderStory(doc, i, even))
                            || doc.hasHeaderText(table.getHeaderStory(doc, i, odd))
                            || doc.hasHeaderText(table.getHeaderStory(doc, i, first));
                }
            }
        }
        // Reached when there is no current document or section table, or when this handler is not
        // one of the table's sections.
        return (value("grpfIhdt") & mask) != 0;
    }

    /* ---- section flags ---- */

    public Integer getBreakType() { return get("bkc"); }
    public int getBreakTypeValue() { return value("bkc"); }
    public Integer getFormProtection() { return get("fProtected"); }
    public boolean getFormProtectionValue() { return value("fProtected") != 0; }
    public Integer getVerticalAlign() { return get("vjc"); }
    public int getVerticalAlignValue() { return value("vjc"); }
    /** fEndnote (default 1) places endnotes at the end of this section; 0 suppresses them here. */
    public Integer getNoEndnote() { return get("fEndnote"); }
    /**
     * Also returns true when no sprm set fEndnote, because value() yields 0 for an absent key;
     * getNoEndnote returns null in that case.
     */
    public boolean getNoEndnoteValue() { return value("fEndnote") == 0; }
    public Integer getTitlePage() { return get("fTitlePage"); }
    public boolean getTitlePageValue() { return value("fTitlePage") != 0; }
    public Integer getTextDirection() { return get("wTextFlow"); }
    public int getTextDirectionValue() { return value("wTextFlow"); }
    public Integer getBidi() { return get("fBiDi"); }
    public boolean getBidiValue() { return value("fBiDi") != 0; }
    public Integer getRtlGutter() { return get("fRTLGutter"); }
    public boolean getRtlGutterValue() { return value("fRTLGutter") != 0; }

    /* ---- page number format ---- */

    public boolean hasPageNumberSettings() {
        // fPgnRestart alone does not count as a page number setting here.
        return get("nfcPgn") != null || get("pgnStart") != null || get("iHeadingPgn") != null;
    }
    public Integer getNfcPgn() { return get("nfcPgn"); }
    public int getNfcPgnValue() { return value("nfcPgn"); }
    public Integer getPgnStart() { return get("pgnStart"); }
    /**
     * Returns false both when fPgnRestart is unset and when it is 0.
     */
    public boolean isPgnRestart() { return value("fPgnRestart") != 0; }
    /** Heading level whose number prefixes the page number. */
    public Integer getHeadingPgn() { return get("iHeadingPgn"); }

    /* ---- columns ---- */

    /** Number of columns minus one. */
    public Integer getColumnCount() { return get("ccolM1"); }
    public Integer getColumnSpace() { return get("dxaColumns"); }
    public int getColumnSpaceValue() { return value("dxaColumns"); }
    public Integer getEqualWidth() { return get("fEvenlySpaced"); }
    public boolean getEqualWidthValue() { return value("fEvenlySpaced") != 0; }
    public Boolean getColumnSeparator() {
        // Three states: null when unset, otherwise whether fLBetween is nonzero.
        return get("fLBetween") == null ? null : Boolean.valueOf(value("fLBetween") != 0);
    }
    /** Width and space after each column, interleaved. */
    public int[] getColumnWidths() { return columnWidths; }

    /** Text width of the page (page width less the left and right margins); null with several columns. */
    public Integer getSingleColumnWidth() {
        // The result needs page width and both side margins, and needs ccolM1 to be unset or 0.
        // For example, xaPage 12240 with dxaLeft 1800 and dxaRight 1800 gives 8640.
        if (get("xaPage") == null || get("dxaLeft") == null || get("dxaRight") == null || value("ccolM1") > 0) {
            return null;
        }
        return new Integer(value("xaPage") - value("dxaLeft") - value("dxaRight"));
    }

    /* ---- page borders (pgbProp: pgbApplyTo:3, pgbPageDepth:2, pgbOffsetFrom:3) ---- */

    public boolean hasPageBorders() { return get("pgbProp") != null; }

    /**
     * Reports whether any border slot is filled, independent of whether pgbProp was set.
     */
    public boolean hasBorderLines() {
        for (int i = 0; i < 4; i++) {
            if (pageBorders[i] != null) return true;
        }
        return false;
    }

    public Integer getPageBorderProperties() { return get("pgbProp"); }
    public Integer getPageBorderDisplay() {
        // The low three bits hold the apply-to value. For pgbProp 0x25 (binary 100101) they give
        // 5, the z-order bits give 0 and the offset-from bits give 1.
        return get("pgbProp") == null ? null : new Integer(value("pgbProp") & 0x07);
    }
    /**
     * With pgbProp unset, value() gives 0, so this method and getPageBorderOffsetFrom return 0
     * rather than null.
     */
    public int getPageBorderZOrder() { return (value("pgbProp") >> 3) & 0x03; }
    public int getPageBorderOffsetFrom() { return (value("pgbProp") >> 5) & 0x07; }
    public Integer getPageBorderOffset() {
        // Wraps the offset-from bits in an Integer, or returns null when pgbProp was never set.
        return get("pgbProp") == null ? null : new Integer(getPageBorderOffsetFrom());
    }
    public BorderCode getPageBorderTop() { return pageBorders[0]; }
    public BorderCode getPageBorderLeft() { return pageBorders[1]; }
    public BorderCode getPageBorderBottom() { return pageBorders[2]; }
    public BorderCode getPageBorderRight() { return pageBorders[3]; }

    /* ---- document grid ---- */

    public boolean hasDocGrid() {
        // The grid counts as present when any one of its three values has been set.
        return get("clm") != null || get("dyaLinePitch") != null || get("dxtCharSpace") != null;
    }
    /** Grid type (clm). */
    public Integer getGridType() { return get("clm"); }
    public int getGridTypeValue() { return value("clm"); }
    /** Line pitch (dyaLinePitch). */
    public Integer getLinePitch() { return get("dyaLinePitch"); }
    /** Character space (dxtCharSpace). */
    public Integer getCharSpace() { return get("dxtCharSpace"); }

    /* ---- line numbers ---- */

    public Integer getLineNumberCountBy() { return get("nLnnMod"); }
    /**
     * lnnMin and dxaLnn are read as signed shorts, while nLnnMod is read unsigned.
     */
    public Integer getLineNumberStart() { return get("lnnMin"); }
    public Integer getLineNumberDistance() { return get("dxaLnn"); }
    public Integer getLineNumberRestart() { return get("lnc"); }
    public int getLineNumberRestartValue() { return value("lnc"); }

    /* ---- page size and margins ---- */

    public Integer getPageWidth() { return get("xaPage"); }
    public Integer getPageHeight() { return get("yaPage"); }
    public Integer getOrientation() { return get("dmOrientPage"); }
    public int getOrientationValue() { return value("dmOrientPage"); }
    public Integer getPaperCode() { return get("dmPaperReq"); }
    public int getPaperCodeValue() { return value("dmPaperReq"); }
    /**
     * Top and bottom margins were read as signed shorts and can be negative, while the page size,
     * the left and right margins and the gutter were read unsigned.
     */
    public Integer getTopMargin() { return get("dyaTop"); }
    public Integer getRightMargin() { return get("dxaRight"); }
    public Integer getBottomMargin() { return get("dyaBottom"); }
    public Integer getLeftMargin() { return get("dxaLeft"); }
    public Integer getHeaderMargin() { return get("dyaHdrTop"); }
    public Integer getFooterMargin() { return get("dyaHdrBottom"); }
    public Integer getGutter() { return get("dzaGutter"); }
}

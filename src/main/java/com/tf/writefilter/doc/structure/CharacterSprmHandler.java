/*
 * Keeps character properties in a Hashtable under string keys, so a property exists only once a
 * sprm or setter has stored it. The Integer getters then report null for it, and the int getters
 * report 0. applySprm decodes one sprm at an offset and stores its operand. It returns the operand
 * length so the caller can step to the next sprm, and it skips sprms of other groups by length
 * alone. Toggles are stored under "toggle" plus their kind and are resolved against styles by the
 * resolve methods. clone gives a copy that can take further sprms on its own table.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.ChpSprmTable;
import com.tf.writefilter.doc.WordDoc;
import com.tf.writefilter.xmlmodel.ByteReader;
import com.tf.writefilter.xmlmodel.Color;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Character properties (CHP) and the interpreter of character sprms (sgc 2). Getters return null
 * for a property no sprm has set.
 * <p>
 * The 16 toggle properties hold a ToggleOperand (0 off, 1 on, 0x80 as the style, 0x81 opposite of
 * the style) and are addressed by kind: 0 bold, 1 bold (complex script), 2 italic, 3 italic
 * (complex script), 4 caps, 5 small caps, 6 strike, 7 double strike, 8 outline, 9 shadow,
 * 10 emboss, 11 imprint, 12 vanish, 13 complex script, 14 web hidden, 15 right-to-left.
 */
public class CharacterSprmHandler implements Cloneable {

    /** Toggle kind by sprm code (sprm & 0x1FF); -1 for other sprms. */
    private static final int[] TOGGLE_KIND = new int[0x200];
    static {
        // Every code that is not in the list stays -1, which applySprm reads as "not a toggle".
        java.util.Arrays.fill(TOGGLE_KIND, -1);
        // The index in this array is the toggle kind, so the order must follow the kinds listed in
        // the class comment. For example, 0x36 sits at index 2 and maps to italic.
        int[] codes = {0x35, 0x5C, 0x36, 0x5D, 0x3B, 0x3A, 0x37, 0x53, 0x38, 0x39, 0x58, 0x54, 0x3C, 0x82, 0x11, 0x5A};
        for (int kind = 0; kind < codes.length; kind++) {
            TOGGLE_KIND[codes[kind]] = kind;
        }
    }

    /**
     * Every property by name. Toggles are stored as "toggle" plus their kind. brc, shd, feLayout
     * and cnf hold objects, and every other key holds an Integer.
     */
    private Hashtable properties = new Hashtable();

    /**
     * Returns the count of operand bytes that follow the 2-byte sprm code. It does so whether the
     * sprm was kept, skipped or unknown, so the caller always advances by the result.
     */
    public int applySprm(int sprm, ByteReader reader, int offset) {
        // spra is the top three bits and selects the operand size, and code is the low nine bits.
        // For example, 0x0835 gives spra 0, group bits 2 and code 0x35, the bold toggle.
        final int spra = (sprm & 0xE000) >> 13;
        final int code = sprm & 0x01FF;
        // For spra 6 the first operand byte is a count, and the length adds one for that byte. A
        // count of 3 therefore gives 4.
        final int length = spra == 6 ? reader.readUnsignedByte(offset) + 1 : WordDoc.getOperandSize(spra);
        // Only sgc 2, the character group, is interpreted. Sprms of any other group change nothing
        // here.
        if (((sprm & 0x1C00) >> 10) != 2) {
            return length;
        }
        // Toggle codes are caught before the switch, so they need no case of their own. The
        // operand byte is stored raw, 0x80 and 0x81 included.
        if (TOGGLE_KIND[code] >= 0) {
            setToggle(TOGGLE_KIND[code], reader.readUnsignedByte(offset));
            return length;
        }
        switch (code) {
        case 0x00: put("fRMarkDel", reader.readUnsignedByte(offset)); break;
        case 0x01: put("fRMarkIns", reader.readUnsignedByte(offset)); break;
        case 0x02: put("fFldVanish", reader.readUnsignedByte(offset)); break;
        case 0x03:
        // Both codes store under picLocation, so whichever comes later in a grpprl overwrites the
        // other.
        case 0x0E: put("picLocation", reader.readInt(offset)); break;
        case 0x06: put("fData", reader.readUnsignedByte(offset)); break;
        case 0x09:
            put("symbolFtc", reader.readUnsignedShort(offset));
            put("symbolChar", reader.readUnsignedShort(offset + 2));
            break;
        case 0x0A: put("fOle2", reader.readUnsignedByte(offset)); break;
        case 0x0C: put("highlight", reader.readUnsignedByte(offset)); break;
        case 0x18: put("fSpecVanish", reader.readUnsignedByte(offset)); break;
        case 0x30: put("istd", reader.readUnsignedShort(offset)); break;
        // Drops every property stored so far, including those from earlier sprms of the same
        // grpprl. Only sprms after this one add properties back.
        case 0x33: clearToStyle(); break;
        case 0x34: put("kcd", reader.readUnsignedByte(offset)); break;
        case 0x3E: put("kul", reader.readUnsignedByte(offset)); break;
        case 0x40: put("dxaSpace", reader.readShort(offset)); break;
        case 0x41:
        case 0x6D:
        case 0x73: put("lid", reader.readUnsignedShort(offset)); break;
        // A later ico removes cv, so getColor reports no RGB once a palette color follows an RGB
        // color.
        case 0x42: put("ico", reader.readUnsignedByte(offset)); properties.remove("cv"); break;
        case 0x43: put("hps", reader.readUnsignedShort(offset)); break;
        // This has an effect only when hps is already present; see setHpsInc.
        case 0x44: setHpsInc(reader.readUnsignedByte(offset)); break;
        case 0x45: put("hpsPos", reader.readShort(offset)); break;
        case 0x46: setHpsPosAdj(reader.readUnsignedByte(offset)); break;
        case 0x48: put("iss", reader.readUnsignedByte(offset)); break;
        case 0x4B: put("hpsKern", reader.readUnsignedShort(offset)); break;
        case 0x4F: put("ftcAscii", reader.readUnsignedShort(offset)); break;
        case 0x50: put("ftcFE", reader.readUnsignedShort(offset)); break;
        case 0x51: put("ftcOther", reader.readUnsignedShort(offset)); break;
        case 0x52: put("wCharScale", reader.readUnsignedShort(offset)); break;
        case 0x55: put("fSpec", reader.readUnsignedByte(offset)); break;
        case 0x56: put("fObj", reader.readUnsignedByte(offset)); break;
        case 0x59: put("sfxText", reader.readUnsignedByte(offset)); break;
        case 0x5E: put("ftcBi", reader.readUnsignedShort(offset)); break;
        case 0x5F: put("lidBi", reader.readUnsignedShort(offset)); break;
        case 0x61: put("hpsBi", reader.readUnsignedShort(offset)); break;
        case 0x65: {
            BorderCode brc = new BorderCode();
            brc.read(reader, offset);
            properties.put("brc", brc);
            break;
        }
        case 0x66: {
            ShadingDescriptor shd = new ShadingDescriptor();
            shd.loadFromSprm(reader, offset);
            properties.put("shd", shd);
            break;
        }
        case 0x68: put("fUsePgsuSettings", reader.readUnsignedByte(offset)); break;
        case 0x6E:
        case 0x74: put("lidFE", reader.readUnsignedShort(offset)); break;
        case 0x6F: put("idctHint", reader.readUnsignedByte(offset)); break;
        case 0x70: // the last of sprmCIco / sprmCCv sets the color
            properties.remove("cv");
            // A fourth byte of 0xFF means automatic, which stores ico 0 instead of an RGB value.
            // For example, the bytes 0xFF, 0x00, 0x00, 0x00 store cv 0xFF0000 and drop ico.
            if (reader.readUnsignedByte(offset + 3) != 0xFF) {
                properties.remove("ico");
                put("cv", colorRef(reader, offset));
            } else {
                put("ico", 0);
            }
            break;
        case 0x71: {
            ShadingDescriptor shd = new ShadingDescriptor();
            // The shading starts one byte in, past the size byte of the variable-length operand.
            shd.loadFromSprmWithColors(reader, offset + 1);
            properties.put("shd", shd);
            break;
        }
        case 0x72: {
            BorderCode brc = new BorderCode();
            brc.readNew(reader, offset + 1);
            properties.put("brc", brc);
            break;
        }
        case 0x75: put("fNoProof", reader.readUnsignedByte(offset)); break;
        case 0x76:
            // One leading byte is skipped, then two 4-byte values follow at offsets 1 and 5.
            put("dxaFitText", reader.readInt(offset + 1));
            put("fitTextID", reader.readInt(offset + 5));
            break;
        case 0x77:
            // An automatic underline color stores nothing, so getUnderlineColor keeps any earlier
            // value, or null.
            if (reader.readUnsignedByte(offset + 3) != 0xFF) {
                put("cvUl", colorRef(reader, offset));
            }
            break;
        case 0x78: {
            AsianLayout layout = new AsianLayout();
            layout.read(reader, offset + 1);
            properties.put("feLayout", layout);
            break;
        }
        case 0x85: {
            // An existing cnf table is reused, so repeated sprmCCnf entries add to one table. The
            // inner sprm is at offset + 1 and its operand at offset + 3, with length - 3 bytes
            // left. For example, a count byte of 5 gives length 6 and a 3-byte inner operand.
            ChpSprmTable cnf = getSprmTable() == null ? new ChpSprmTable() : getSprmTable();
            cnf.dispatchSprm(reader.readUnsignedShort(offset + 1), reader, offset + 3, length - 3);
            properties.put("cnf", cnf);
            break;
        }
        case 0x79: put("lbc", reader.readUnsignedByte(offset)); break;
        default:
            // An unknown sprm is only logged. The length returned below still lets the caller skip
            // it.
            if (DebugLog.DEBUG) {
                DebugLog.printLine("CHP sprm not kept: " + Integer.toHexString(sprm & 0xFFFF));
            }
            break;
        }
        return length;
    }

    private static int colorRef(ByteReader reader, int offset) {
        // Packs red, green and blue into 0xRRGGBB. The fourth byte, fAuto, is tested by the
        // callers before this runs.
        return (reader.readUnsignedByte(offset) << 16) | (reader.readUnsignedByte(offset + 1) << 8)
                | reader.readUnsignedByte(offset + 2);
    }

    /** sprmCPlain: back to the style's properties, so only the style stays. */
    private void clearToStyle() {
        // istd survives the clear, so the run keeps its character style after sprmCPlain.
        Object istd = properties.get("istd");
        properties.clear();
        if (istd != null) {
            properties.put("istd", istd);
        }
    }

    private void put(String key, int value) {
        properties.put(key, new Integer(value));
    }

    private Integer get(String key) {
        return (Integer) properties.get(key);
    }

    private int value(String key) {
        Integer value = get(key);
        // An absent property and a stored 0 both read as 0 here. Only the Integer getters tell
        // them apart.
        return value == null ? 0 : value.intValue();
    }

    private void setToggle(int kind, int value) {
        put("toggle" + kind, value);
    }

    private Integer getToggle(int kind) {
        return get("toggle" + kind);
    }

    /* ---- toggles ---- */

    /** ToggleOperand without a style: on for 1 and for 0x81 (opposite of an off default). */
    public boolean getToggleValue(int value) {
        // 0x80 gives false here because no style is consulted.
        return value == 1 || value == 0x81;
    }

    public boolean applyValue(int value) {
        return getToggleValue(value);
    }

    /** Resolves 0x80/0x81 against the base styles of style. */
    public boolean applyStyleValue(int value, int kind, StyleDescriptor style, WordDoc doc) {
        // 0x80 takes the value inherited from the base styles and 0x81 inverts it. If the base
        // styles say bold, 0x81 yields false.
        if (value == 0x80 || value == 0x81) {
            boolean inherited = doc.getStyleSheet().applyStyle(kind, style, doc);
            return value == 0x80 ? inherited : !inherited;
        }
        return value == 1;
    }

    /** Resolves 0x80/0x81 against the styles of the current run, paragraph and table. */
    public boolean resolveToggleWithDefaults(int value, int kind, TableProperties tap, ParagraphSprmHandler pap,
            CharacterSprmHandler chp, WordDoc doc) {
        // The same as applyStyleValue, except that the inherited value comes from the table,
        // paragraph and run properties given.
        if (value == 0x80 || value == 0x81) {
            boolean inherited = doc.getStyleSheet().applyProperties(kind, tap, pap, chp, doc);
            return value == 0x80 ? inherited : !inherited;
        }
        return value == 1;
    }

    /** Resolves 0x80/0x81 against style itself, then its base styles. */
    public boolean resolveToggleWithStyle(int value, int kind, StyleDescriptor style, WordDoc doc) {
        if (value == 0x80 || value == 0x81) {
            // The style's own toggle comes first, and its own 0x80 or 0x81 is resolved in turn by
            // applyStyleValue. Only when the style stores no toggle of this kind does the lookup
            // go to its base styles.
            CharacterSprmHandler styleProps = style.getCharacterProps();
            Integer own = styleProps.getToggle(kind);
            boolean inherited = own != null ? styleProps.applyStyleValue(own.intValue(), kind, style, doc)
                    : doc.getStyleSheet().applyStyle(kind, style, doc);
            return value == 0x80 ? inherited : !inherited;
        }
        return value == 1;
    }

    public Integer getKind0Value() { return getToggle(0); }
    public Integer getKind1Value() { return getToggle(1); }
    public Integer getKind2Value() { return getToggle(2); }
    public Integer getKind3Value() { return getToggle(3); }
    public Integer getKind4Value() { return getToggle(4); }
    public Integer getKind5Value() { return getToggle(5); }
    public Integer getKind6Value() { return getToggle(6); }
    public Integer getKind7Value() { return getToggle(7); }
    public Integer getKind8Value() { return getToggle(8); }
    public Integer getKind9Value() { return getToggle(9); }
    public Integer getKind10Value() { return getToggle(10); }
    public Integer getKind11Value() { return getToggle(11); }
    public Integer getKind12Value() { return getToggle(12); }
    public Integer getKind13Value() { return getToggle(13); }
    public Integer getKind14Value() { return getToggle(14); }
    public Integer getKind15Value() { return getToggle(15); }

    public Integer getBold() { return getToggle(0); }
    public Integer getBoldBi() { return getToggle(1); }
    public Integer getItalic() { return getToggle(2); }
    public Integer getItalicBi() { return getToggle(3); }
    public Integer getCaps() { return getToggle(4); }
    public Integer getSmallCaps() { return getToggle(5); }
    public Integer getStrike() { return getToggle(6); }
    public Integer getDStrike() { return getToggle(7); }
    public Integer getOutline() { return getToggle(8); }
    public Integer getShadow() { return getToggle(9); }
    public Integer getEmboss() { return getToggle(10); }
    public Integer getImprint() { return getToggle(11); }
    public Integer getVanish() { return getToggle(12); }
    public Integer getComplexScripts() { return getToggle(13); }
    public Integer getWebHidden() { return getToggle(14); }
    public Integer getBiDi() { return getToggle(15); }

    /* ---- single sprms (Prm0), by isprm ---- */

    public void setRMarkDel(int value) { put("fRMarkDel", value); }
    public void setRMarkIns(int value) { put("fRMarkIns", value); }
    public void setFldVanish(int value) { put("fFldVanish", value); }
    public void setPictureData(int value) { put("fData", value); }
    public void setOle2(int value) { put("fOle2", value); }
    public void setHighlight(int value) { put("highlight", value); }
    public void setEmboss(int value) { setToggle(10, value); }
    public void setEffect(int value) { put("sfxText", value); }
    public void setBold(int value) { setToggle(0, value); }
    public void setItalic(int value) { setToggle(2, value); }
    public void setStrike(int value) { setToggle(6, value); }
    public void setOutline(int value) { setToggle(8, value); }
    public void setShadow(int value) { setToggle(9, value); }
    public void setSmallCaps(int value) { setToggle(5, value); }
    public void setCaps(int value) { setToggle(4, value); }
    public void setVanish(int value) { setToggle(12, value); }
    public void setUnderline(int value) { put("kul", value); }
    public void setColorIndex(int value) { put("ico", value); }

    /** sprmCHpsInc: the font size grows by the signed operand, in points. */
    public void setHpsInc(int value) {
        if (get("hps") != null) {
            // The byte cast sign-extends the operand, so 0xFE means -2 points. An hps of 24 (12
            // pt) then becomes 24 + 2 * -2 = 20. Math.max keeps the result at 2 or more.
            put("hps", Math.max(2, value("hps") + 2 * (byte) value));
        }
    }

    /** sprmCHpsPosAdj: the signed operand is the new position in half-points. */
    public void setHpsPosAdj(int value) { put("hpsPos", (byte) value); }
    public void setVertAlign(int value) { put("iss", value); }
    public void setDStrike(int value) { setToggle(7, value); }
    public void setImprint(int value) { setToggle(11, value); }
    public void setSpec(int value) { put("fSpec", value); }
    public void setObject(int value) { put("fObj", value); }

    /* ---- getters ---- */

    public Integer getIstd() { return get("istd"); }
    public Integer getStyleIndex() { return get("istd"); }

    public Integer getAsciiFontIndex() { return get("ftcAscii"); }
    public Integer getFarEastFontIndex() { return get("ftcFE"); }
    public Integer getHAnsiFontIndex() { return get("ftcOther"); }
    public Integer getComplexFontIndex() { return get("ftcBi"); }
    public Integer getFontHint() { return get("idctHint"); }
    public int getFontHintValue() { return value("idctHint"); }

    public Integer getNoProof() { return get("fNoProof"); }
    public boolean getNoProofValue() { return value("fNoProof") != 0; }
    public Integer getSnapToGrid() { return get("fUsePgsuSettings"); }
    public boolean getSnapToGridValue() { return value("fUsePgsuSettings") != 0; }
    public Integer getSpecVanish() { return get("fSpecVanish"); }
    public boolean getSpecVanishValue() { return value("fSpecVanish") != 0; }

    public Integer getColorIndex() { return get("ico"); }
    /** The RGB color (0xRRGGBB) of sprmCCv, null when none or automatic. */
    public Integer getColor() { return get("cv"); }
    /**
     * A missing cv gives Color.AUTO rather than null.
     */
    public Color getColorValue() { return get("cv") == null ? Color.AUTO : new Color(value("cv")); }

    public Integer getSpacing() { return get("dxaSpace"); }
    public Integer getTextScale() { return get("wCharScale"); }
    public Integer getKerning() { return get("hpsKern"); }
    public Integer getPosition() { return get("hpsPos"); }
    public Integer getFontSize() { return get("hps"); }
    public int getFontSizeValue() { return value("hps"); }
    public Integer getComplexFontSize() { return get("hpsBi"); }
    public Integer getHighlight() { return get("highlight"); }
    public int getHighlightValue() { return value("highlight"); }

    public Integer getUnderline() { return get("kul"); }
    public int getUnderlineValue() { return value("kul"); }
    public Integer getUnderlineColor() { return get("cvUl"); }
    public Integer getEffect() { return get("sfxText"); }
    public int getEffectValue() { return value("sfxText"); }
    public Integer getVertAlign() { return get("iss"); }
    public int getVertAlignValue() { return value("iss"); }
    public Integer getEmphasisMark() { return get("kcd"); }
    public int getEmphasisMarkValue() { return value("kcd"); }
    public Integer getFitTextWidth() { return get("dxaFitText"); }
    public Integer getFitTextId() { return get("fitTextID"); }

    public BorderCode getBorder() { return (BorderCode) properties.get("brc"); }
    public ShadingDescriptor getShading() { return (ShadingDescriptor) properties.get("shd"); }
    public AsianLayout getAsianLayout() { return (AsianLayout) properties.get("feLayout"); }

    public boolean hasLanguage() {
        // True if any of the three language ids has been stored, whichever sprm set it.
        return get("lid") != null || get("lidFE") != null || get("lidBi") != null;
    }
    public Integer getLanguageId() { return get("lid"); }
    public Integer getFarEastLanguageId() { return get("lidFE"); }
    public Integer getBidiLanguageId() { return get("lidBi"); }

    /** Where the text resumes after a line break (sprmCLbcCRJ). */
    public Integer getLineBreakClear() { return get("lbc"); }
    public int getLineBreakClearValue() { return value("lbc"); }

    /** sprmCPicLocation / sprmCObjLocation: offset of the picture in the Data stream or object id. */
    public Integer getPictureOffset() { return get("picLocation"); }
    public boolean isPictureData() { return value("fData") != 0; }
    public boolean isOle2() { return value("fOle2") != 0; }
    public boolean isObject() { return value("fObj") != 0; }
    public Integer getSymbolFontIndex() { return get("symbolFtc"); }
    public Integer getSymbolChar() { return get("symbolChar"); }

    public boolean isDeleted() { return value("fRMarkDel") != 0; }

    /** Revision marks (inserted or deleted text). */
    boolean hasRevisionMarks() {
        // True when either mark is nonzero. Both read 0 when absent.
        return value("fRMarkDel") != 0 || value("fRMarkIns") != 0;
    }

    /** Conditional-formatting groups of a table style (sprmCCnf). */
    public ChpSprmTable getSprmTable() { return (ChpSprmTable) properties.get("cnf"); }
    public ChpSprmTable getCharLevels() { return getSprmTable(); }

    public boolean isEmpty() {
        // Also false after a sprmCPlain that kept istd.
        return properties.isEmpty();
    }

    public void reset() {
        // Unlike clearToStyle, this drops istd as well.
        properties.clear();
    }

    public Object clone() {
        CharacterSprmHandler copy = new CharacterSprmHandler();
        // Hashtable.clone copies only the table, so object values such as brc, shd, feLayout and
        // cnf stay shared with the original. A later sprmCCnf on either object dispatches into
        // that shared cnf table.
        copy.properties = (Hashtable) properties.clone();
        return copy;
    }

    /** Debug dump. */
    public void dump() {
        if (DebugLog.dumpEnabled) {
            // Hashtable enumeration has no fixed order, so the dump order varies.
            for (Enumeration keys = properties.keys(); keys.hasMoreElements();) {
                Object key = keys.nextElement();
                DebugLog.log(1, key + "(CHP) : " + properties.get(key));
            }
        }
    }
}

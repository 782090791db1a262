/*
 * Decodes a shading record from a byte buffer in one of two layouts and answers queries about it.
 * loadFromSprm unpacks one 16-bit word into a foreground palette index, a background palette index
 * and a pattern index. loadFromSprmWithColors reads a 10-byte record that holds two optional
 * explicit RGB colors and a 16-bit pattern index. The getters turn palette indices into fixed
 * Color constants and pattern indices into percent values, falling back to AUTO or 0 for unlisted
 * values. Before any load every index is 0 and both RGB fields are null, and isInitialized tells
 * that state apart.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.xmlmodel.ByteReader;
import com.tf.writefilter.xmlmodel.Color;

public class ShadingDescriptor {

    // record sizes in bytes
    public static final int SHD_SIZE = 2;
    /**
     * SHD_SIZE is the single 16-bit word that loadFromSprm reads. SHD_EXTENDED_SIZE is the 4 + 4 +
     * 2 bytes that loadFromSprmWithColors walks: two color slots, then the pattern word at offset
     * + 8.
     */
    public static final int SHD_EXTENDED_SIZE = 10;

    // color and shade pattern indices
    public static final int COLOR_INDEX_0 = 0x0000;
    /**
     * These values serve both as palette indices in the two color getters and as pattern indices
     * in getPatternPercent; the entries above 16, and COLOR_INDEX_AUTO, are used only in the
     * pattern switch.
     */
    public static final int COLOR_INDEX_1 = 0x0001;
    public static final int COLOR_INDEX_2 = 0x0002;
    public static final int COLOR_INDEX_3 = 0x0003;
    public static final int COLOR_INDEX_4 = 0x0004;
    public static final int COLOR_INDEX_5 = 0x0005;
    public static final int COLOR_INDEX_6 = 0x0006;
    public static final int COLOR_INDEX_7 = 0x0007;
    public static final int COLOR_INDEX_8 = 0x0008;
    public static final int COLOR_INDEX_9 = 0x0009;
    public static final int COLOR_INDEX_10 = 0x000A;
    public static final int COLOR_INDEX_11 = 0x000B;
    public static final int COLOR_INDEX_12 = 0x000C;
    public static final int COLOR_INDEX_13 = 0x000D;
    public static final int COLOR_INDEX_14 = 0x000E;
    public static final int COLOR_INDEX_15 = 0x000F;
    public static final int COLOR_INDEX_16 = 0x0010;

    public static final int COLOR_INDEX_17 = 0x0011;
    public static final int COLOR_INDEX_18 = 0x0012;
    public static final int COLOR_INDEX_19 = 0x0013;
    public static final int COLOR_INDEX_20 = 0x0014;
    public static final int COLOR_INDEX_21 = 0x0015;
    public static final int COLOR_INDEX_22 = 0x0016;
    public static final int COLOR_INDEX_23 = 0x0017;
    public static final int COLOR_INDEX_24 = 0x0018;
    public static final int COLOR_INDEX_25 = 0x0019;
    public static final int COLOR_INDEX_37 = 0x0025;
    public static final int COLOR_INDEX_38 = 0x0026;
    public static final int COLOR_INDEX_43 = 0x002B;
    public static final int COLOR_INDEX_44 = 0x002C;
    public static final int COLOR_INDEX_46 = 0x002E;
    public static final int COLOR_INDEX_49 = 0x0031;
    public static final int COLOR_INDEX_51 = 0x0033;
    public static final int COLOR_INDEX_52 = 0x0034;
    public static final int COLOR_INDEX_57 = 0x0039;
    public static final int COLOR_INDEX_58 = 0x003A;
    public static final int COLOR_INDEX_60 = 0x003C;

    // auto
    public static final int COLOR_INDEX_AUTO = 0xFFFF;

    public static final int COLOR_COMPONENT_MIN = 0;
    public static final int COLOR_COMPONENT_MAX = 255;

    ////////////////////////////////////////////////////
    // icoFore
    ////////////////////////////////////////////////////
    private int foreColorIndex;

    ////////////////////////////////////////////////////
    // icoBack
    ////////////////////////////////////////////////////
    private int backColorIndex;

    ////////////////////////////////////////////////////
    // ipat
    ////////////////////////////////////////////////////
    private int patternIndex;

    ////////////////////////////////////////////////////
    // fore color RGB
    ////////////////////////////////////////////////////
    private com.tf.writefilter.xmlmodel.Color foreColorRgb = null;

    ////////////////////////////////////////////////////
    // back color RGB
    ////////////////////////////////////////////////////
    private com.tf.writefilter.xmlmodel.Color backColorRgb = null;

    /**
     * Either loader sets this to true and nothing clears it, so it shows only that some load ran,
     * not which layout filled the fields.
     */
    private boolean initialized = false;


    /**
     * Unpacks the short layout: bits 0 to 4 are the fore index, bits 5 to 9 the back index and
     * bits 10 to 15 the pattern. For example the word 0x2102 gives fore 2 (BLUE), back 8 (WHITE)
     * and pattern 8 (50 percent).
     */
    void loadFromSprm(ByteReader reader, int offset)
    {
        // readShort sign-extends, but each mask below keeps only bits within the low 16, so the
        // results stay in 0..31, 0..31 and 0..63 even when the top bit is set.
        int buff = reader.readShort(offset);

        // icoFore(5bits)
        foreColorIndex = buff & 0x001F;
        // icoBack(5bits)
        backColorIndex = (buff & 0x03E0) >> 5;
        // ipat(6bits)
        patternIndex = (buff & 0xFC00) >> 10;

        initialized = true;
    }

    /**
     * Reads the 10-byte layout. It does not touch foreColorIndex or backColorIndex, so they keep
     * their earlier values (0 on a fresh object, which the index getters turn into AUTO). Explicit
     * colors are available only through getForeColorRgb and getBackColorRgb.
     */
    void loadFromSprmWithColors(ByteReader reader, int offset)
    {
        int offset_ = offset;
        //fore color
        int shd_ico = reader.readUnsignedByte(offset_ + 3);
        //check if shd_ico == 0
        if (shd_ico == 0)
        {
            // A zero fourth byte marks an explicit color whose first three bytes are red, green
            // and blue; bytes 12 34 56 00 (hex) give Color(0x123456). The two post-increments plus
            // the += 2 below advance offset_ by exactly 4, as the else branch does, so the back
            // slot always starts at offset + 4.
            int r = reader.readUnsignedByte(offset_++);
            int g = reader.readUnsignedByte(offset_++);
            int b = reader.readUnsignedByte(offset_);
            offset_ += 2;

            foreColorRgb = new com.tf.writefilter.xmlmodel.Color((r << 16) | (g << 8) | b);
        }
        else
        {
            // A nonzero fourth byte skips the slot and leaves foreColorRgb as it was, which is
            // null unless an earlier call set it.
            offset_ += 4;
        }

        // back color
        shd_ico = reader.readUnsignedByte(offset_ + 3);
        //check if shd_ico == 0
        if (shd_ico == 0)
        {
            int r = reader.readUnsignedByte(offset_);
            offset_++;
            int g = reader.readUnsignedByte(offset_);
            offset_++;
            int b = reader.readUnsignedByte(offset_);
            // This takes the same 4-byte step as the fore slot, so offset_ ends at offset + 8 on
            // either branch, and the pattern word is read from there.
            offset_ += 2;
            backColorRgb = new com.tf.writefilter.xmlmodel.Color((r << 16) | (g << 8) | b);
        }
        else
        {
            offset_ += 4;
        }

        // shade pattern
        patternIndex = reader.readUnsignedShort(offset_);
        // patternIndex now holds the whole unsigned word. Unlike in the short layout, it can be
        // any value up to 0xFFFF, including COLOR_INDEX_AUTO.
        initialized = true;
    }

    /*
     * Returns the color for the foreground color index
     */
    public com.tf.writefilter.xmlmodel.Color getForeColorByIndex()
    {
        // 0 maps to AUTO and 1 to 16 map to fixed colors; 17 to 31, which the 5-bit field of
        // loadFromSprm can still produce, fall to the default.
        switch (foreColorIndex)
        {
            case COLOR_INDEX_0 :
                return com.tf.writefilter.xmlmodel.Color.AUTO;
            case COLOR_INDEX_1 :
                return com.tf.writefilter.xmlmodel.Color.BLACK;
            case COLOR_INDEX_2 :
                return com.tf.writefilter.xmlmodel.Color.BLUE;
            case COLOR_INDEX_3 :
                return com.tf.writefilter.xmlmodel.Color.CYAN;
            case COLOR_INDEX_4 :
                return com.tf.writefilter.xmlmodel.Color.GREEN;
            case COLOR_INDEX_5 :
                return com.tf.writefilter.xmlmodel.Color.MAGENTA;
            case COLOR_INDEX_6 :
                return com.tf.writefilter.xmlmodel.Color.RED;
            case COLOR_INDEX_7 :
                return com.tf.writefilter.xmlmodel.Color.YELLOW;
            case COLOR_INDEX_8 :
                return com.tf.writefilter.xmlmodel.Color.WHITE;
            case COLOR_INDEX_9 :
                return com.tf.writefilter.xmlmodel.Color.DARK_BLUE;
            case COLOR_INDEX_10 :
                return com.tf.writefilter.xmlmodel.Color.DARK_CYAN;
            case COLOR_INDEX_11 :
                return com.tf.writefilter.xmlmodel.Color.DARK_GREEN;
            case COLOR_INDEX_12 :
                return com.tf.writefilter.xmlmodel.Color.DARK_MAGENTA;
            case COLOR_INDEX_13 :
                return com.tf.writefilter.xmlmodel.Color.DARK_RED;
            case COLOR_INDEX_14 :
                return com.tf.writefilter.xmlmodel.Color.DARK_YELLOW;
            case COLOR_INDEX_15 :
                return com.tf.writefilter.xmlmodel.Color.DARK_GRAY;
            case COLOR_INDEX_16 :
                return com.tf.writefilter.xmlmodel.Color.LIGHT_GRAY;
            // Here DebugLog.assertion is called on every miss, without the assertEnabled check
            // that getPatternPercent makes before its own call.
            default :
                //fail
                DebugLog.assertion(false, "Invalid Value", true);

                return com.tf.writefilter.xmlmodel.Color.AUTO;
        }
    }

    /*
     * Returns the color for the background color index
     */
    public com.tf.writefilter.xmlmodel.Color getBackColorByIndex()
    {
        // Same mapping as getForeColorByIndex, applied to the back index. Unmapped values also fall
        // back to AUTO.
        switch (backColorIndex)
        {
            case COLOR_INDEX_0 :
                return com.tf.writefilter.xmlmodel.Color.AUTO;
            case COLOR_INDEX_1 :
                return com.tf.writefilter.xmlmodel.Color.BLACK;
            case COLOR_INDEX_2 :
                return com.tf.writefilter.xmlmodel.Color.BLUE;
            case COLOR_INDEX_3 :
                return com.tf.writefilter.xmlmodel.Color.CYAN;
            case COLOR_INDEX_4 :
                return com.tf.writefilter.xmlmodel.Color.GREEN;
            case COLOR_INDEX_5 :
                return com.tf.writefilter.xmlmodel.Color.MAGENTA;
            case COLOR_INDEX_6 :
                return com.tf.writefilter.xmlmodel.Color.RED;
            case COLOR_INDEX_7 :
                return com.tf.writefilter.xmlmodel.Color.YELLOW;
            case COLOR_INDEX_8 :
                return com.tf.writefilter.xmlmodel.Color.WHITE;
            case COLOR_INDEX_9 :
                return com.tf.writefilter.xmlmodel.Color.DARK_BLUE;
            case COLOR_INDEX_10 :
                return com.tf.writefilter.xmlmodel.Color.DARK_CYAN;
            case COLOR_INDEX_11 :
                return com.tf.writefilter.xmlmodel.Color.DARK_GREEN;
            case COLOR_INDEX_12 :
                return com.tf.writefilter.xmlmodel.Color.DARK_MAGENTA;
            case COLOR_INDEX_13 :
                return com.tf.writefilter.xmlmodel.Color.DARK_RED;
            case COLOR_INDEX_14 :
                return com.tf.writefilter.xmlmodel.Color.DARK_YELLOW;
            case COLOR_INDEX_15 :
                return com.tf.writefilter.xmlmodel.Color.DARK_GRAY;
            case COLOR_INDEX_16 :
                return com.tf.writefilter.xmlmodel.Color.LIGHT_GRAY;
            default :
                //fail
                DebugLog.assertion(false, "Invalid Value", true);

                return com.tf.writefilter.xmlmodel.Color.AUTO;
        }
    }

    /*
     * Returns pattern density
     */
    public int getPatternPercent()
    {
        int percent;

        // 0 gives 0 and 1 gives 100. Indices 2 to 13 give rising densities from 5 to 90, and the
        // sparse indices from 37 to 60 fill in values between those steps, for example 43 gives 35
        // and 58 gives 87.
        switch (patternIndex)
        {
            case COLOR_INDEX_0 :
                percent = 0;
                break;
            case COLOR_INDEX_1 :
                percent = 100;
                break;
            case COLOR_INDEX_2 :
                percent = 5;
                break;
            case COLOR_INDEX_3 :
                percent = 10;
                break;
            case COLOR_INDEX_4 :
                percent = 20;
                break;
            case COLOR_INDEX_5 :
                percent = 25;
                break;
            case COLOR_INDEX_6 :
                percent = 30;
                break;
            case COLOR_INDEX_7 :
                percent = 40;
                break;
            case COLOR_INDEX_8 :
                percent = 50;
                break;
            case COLOR_INDEX_9 :
                percent = 60;
                break;
            case COLOR_INDEX_10 :
                percent = 70;
                break;
            case COLOR_INDEX_11 :
                percent = 75;
                break;
            case COLOR_INDEX_12 :
                percent = 80;
                break;
            case COLOR_INDEX_13 :
                percent = 90;
                break;
            case COLOR_INDEX_14 :
                // Indices 14 to 25 return 101 to 112, which lie outside 0..100; code that treats
                // the result as a share of 100 must handle these separately.
                percent = 101;
                break;
            case COLOR_INDEX_15 :
                percent = 102;
                break;
            case COLOR_INDEX_16 :
                percent = 103;
                break;
            case COLOR_INDEX_17 :
                percent = 104;
                break;
            case COLOR_INDEX_18 :
                percent = 105;
                break;
            case COLOR_INDEX_19 :
                percent = 106;
                break;
            case COLOR_INDEX_20 :
                percent = 107;
                break;
            case COLOR_INDEX_21 :
                percent = 108;
                break;
            case COLOR_INDEX_22 :
                percent = 109;
                break;
            case COLOR_INDEX_23 :
                percent = 110;
                break;
            case COLOR_INDEX_24 :
                percent = 111;
                break;
            case COLOR_INDEX_25 :
                percent = 112;
                break;
            case COLOR_INDEX_37 :
                percent = 12;
                break;
            case COLOR_INDEX_38 :
                percent = 15;
                break;
            case COLOR_INDEX_43 :
                percent = 35;
                break;
            case COLOR_INDEX_44 :
                percent = 37;
                break;
            case COLOR_INDEX_46 :
                percent = 45;
                break;
            case COLOR_INDEX_49 :
                percent = 55;
                break;
            case COLOR_INDEX_51 :
                percent = 62;
                break;
            case COLOR_INDEX_52 :
                percent = 65;
                break;
            case COLOR_INDEX_57 :
                percent = 85;
                break;
            case COLOR_INDEX_58 :
                percent = 87;
                break;
            case COLOR_INDEX_60 :
                percent = 95;
                break;
            // 0xFFFF can only arrive through loadFromSprmWithColors, since loadFromSprm limits the
            // pattern index to 63.
            case COLOR_INDEX_AUTO :
                percent = 0;
                break;
            default :
                //still consider pattern 0 : Auto
                percent = 0;
                // Unknown indices still give 0; the assertion runs only when assertEnabled is on.
                if (DebugLog.assertEnabled)
                    DebugLog.assertion(false, "getShadePattern() : shadePattern(ipat) assertion failed " + patternIndex,
                        true);
                break;
        }

        return percent;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * null until loadFromSprmWithColors finds a zero fourth byte in the back slot;
     * getBackColorByIndex does not read this field, so callers choose which of the two to use.
     */
    public Color getBackColorRgb() {
        return backColorRgb;
    }

    public Color getForeColorRgb() {
        return foreColorRgb;
    }
    
    
    public void logDebugInfo() {
        if (DebugLog.debugEnabled) {
            DebugLog.log(1, "--SHD : ");
            DebugLog.log(2, "icoFore : " + foreColorIndex);
            DebugLog.log(2, "icoBack : " + backColorIndex);
            DebugLog.log(2, "ipat : " + patternIndex);
            // The RGB lines appear only for colors the 10-byte loader set.
            if (foreColorRgb != null) {
                DebugLog.log(2, "icoForeRGB : " + foreColorRgb.getRgb());
            }
            if (backColorRgb != null) {
                DebugLog.log(2, "icoBackRGB : " + backColorRgb.getRgb());
            }
        }
    }
}

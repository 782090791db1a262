/*
 * Decodes a border from either a 4-byte or an 8-byte layout into one set of fields, so callers
 * read type, width, space, shadow and color the same way for both. read takes the color as a
 * palette index (ico) and clears rgb. readNew takes it as a COLORREF and sets ico to 0. Both first
 * test for an all-0xFF value, and in that case setNil resets every field. copy returns an
 * independent object with every field duplicated.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.xmlmodel.ByteReader;
import com.tf.writefilter.xmlmodel.Color;
import com.tf.writefilter.xmlmodel.IntegerValue;

/**
 * Border: BRC80 (4 bytes, read) or BRC (8 bytes, readNew). A nil border (all bytes 0xFF) reports type 255.
 */
public class BorderCode {
    private static final int TYPE_NIL = 0xFF;

    int brcType;
    int dptLineWidth;
    int ico;
    int dptSpace;
    boolean shadow;
    boolean frame;
    /** COLORREF 0x00RRGGBB, or -1 when the color is an ico or automatic. */
    int rgb = -1;

    public void read(ByteReader reader, int offset) {
        // An int of -1 is four 0xFF bytes, the nil marker, so no field is decoded from it.
        if (reader.readInt(offset) == -1) {
            setNil();
            return;
        }
        dptLineWidth = reader.readUnsignedByte(offset);
        brcType = reader.readUnsignedByte(offset + 1);
        ico = reader.readUnsignedByte(offset + 2);
        readSpaceFlags(reader.readUnsignedByte(offset + 3));
        // Clears any rgb left by an earlier readNew on this object, so getRgbColor returns null
        // and the ico index is the color.
        rgb = -1;
    }

    public void readNew(ByteReader reader, int offset) {
        // The border is nil only when all eight bytes are 0xFF. A COLORREF alone with fAuto 0xFF
        // still goes through setColorRef as an automatic color.
        if (reader.readInt(offset) == -1 && reader.readInt(offset + 4) == -1) {
            setNil();
            return;
        }
        setColorRef(reader, offset);
        dptLineWidth = reader.readUnsignedByte(offset + 4);
        brcType = reader.readUnsignedByte(offset + 5);
        readSpaceFlags(reader.readUnsignedShort(offset + 6));
    }

    /** COLORREF (red, green, blue, fAuto); fAuto 0xFF means automatic color. */
    void setColorRef(ByteReader reader, int offset) {
        ico = 0;
        rgb = -1;
        if (reader.readUnsignedByte(offset + 3) != 0xFF) {
            // Packs the three color bytes as 0xRRGGBB. For example, the bytes 0x12, 0x34, 0x56,
            // 0x00 give rgb 0x123456.
            rgb = (reader.readUnsignedByte(offset) << 16) | (reader.readUnsignedByte(offset + 1) << 8)
                    | reader.readUnsignedByte(offset + 2);
        }
    }

    private void readSpaceFlags(int flags) {
        dptSpace = flags & 0x1F;
        shadow = (flags & 0x20) != 0;
        frame = (flags & 0x40) != 0;
    }

    private void setNil() {
        brcType = TYPE_NIL;
        dptLineWidth = ico = dptSpace = 0;
        shadow = frame = false;
        rgb = -1;
    }

    /** True for an all-zero border, which specifies nothing. */
    boolean isZero() {
        // An rgb of -1 counts as unset here, so a border read by readNew with automatic color and
        // all other fields 0 is zero too.
        return brcType == 0 && dptLineWidth == 0 && ico == 0 && dptSpace == 0 && !shadow && !frame && rgb == -1;
    }

    public int getType() {
        return brcType;
    }

    /** Line width in eighths of a point. */
    public int getWidth() {
        return dptLineWidth;
    }

    /** Distance from the text in points. */
    public int getSpace() {
        return dptSpace;
    }

    public boolean getShadow() {
        return shadow;
    }

    public Color getRgbColor() {
        return rgb == -1 ? null : new Color(rgb);
    }

    public IntegerValue getIndexedColor() {
        return new IntegerValue(ico);
    }

    public BorderCode copy() {
        BorderCode bc = new BorderCode();
        bc.brcType = brcType;
        bc.dptLineWidth = dptLineWidth;
        bc.ico = ico;
        bc.dptSpace = dptSpace;
        bc.shadow = shadow;
        bc.frame = frame;
        bc.rgb = rgb;
        return bc;
    }

    public void dump(String label) {
        if (DebugLog.dumpEnabled) {
            DebugLog.log(1, label + " brcType: " + brcType + " dptLineWidth: " + dptLineWidth + " ico: " + ico
                    + " rgb: " + Integer.toHexString(rgb) + " dptSpace: " + dptSpace + " fShadow: " + shadow
                    + " fFrame: " + frame);
        }
    }
}

package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * Word 6 paragraph border (BRC10, 2 bytes): dxpLine2Width:3, dxpSpaceBetween:3, dxpLine1Width:3,
 * dxpSpace:5, fShadow:1, fSpare:1. Line widths are in units of 0.75 point.
 */
public class Border10Descriptor {
    private int line2Width;
    private int spaceBetween;
    private int line1Width;
    private int space;
    private boolean shadow;

    public void read(ByteReader reader, int offset) {
        int value = reader.readUnsignedShort(offset);
        line2Width = value & 0x7;
        spaceBetween = (value >> 3) & 0x7;
        line1Width = (value >> 6) & 0x7;
        space = (value >> 9) & 0x1F;
        shadow = (value & 0x4000) != 0;
    }

    /** 0 no border, 1 single line, 3 double line (brcType codes). */
    public int getType() {
        if (line1Width == 0 && line2Width == 0) {
            return 0;
        }
        return (line1Width != 0 && line2Width != 0) ? 3 : 1;
    }

    /** Total line width in eighths of a point. */
    public int getWidth() {
        int width = line1Width + line2Width;
        if (line1Width != 0 && line2Width != 0) {
            width += spaceBetween;
        }
        return width * 6;
    }

    public int getSpace() {
        return space;
    }

    public boolean getShadow() {
        return shadow;
    }
}

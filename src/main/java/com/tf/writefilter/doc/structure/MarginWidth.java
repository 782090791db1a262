package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * A width with its unit (3 bytes): ftsWidth (1) and wWidth (2), as in sprmTCellPadding.
 */
public class MarginWidth {
    private int type;
    private int width;

    public MarginWidth() {
    }

    public MarginWidth(ByteReader reader, int offset) {
        read(reader, offset);
    }

    public void read(ByteReader reader, int offset) {
        type = reader.readUnsignedByte(offset);
        width = reader.readShort(offset + 1);
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }
}

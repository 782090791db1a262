/*
 * Decodes a fixed 16-byte record from a byte buffer: unsigned 16-bit values at offsets 0, 2 and
 * 10, unsigned 32-bit values at 4 and 12, and a 16-bit word at 8 split into 12- and 4-bit parts.
 * Only istd and cnfBits can be read back, and both stay 0 until read runs.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.ByteReader;

public class StyleLink {

    private int istd;

    private int lcbOrFlags;

    private long fcEnd;

    private int cnfBits;

    private short shortField;

    private int intField;

    private long longField;

    public void read(ByteReader reader, int offset) {
        int index = offset;

        istd = reader.readUnsignedShort(index);
        index += 2;
        lcbOrFlags = reader.readUnsignedShort(index);
        index += 2;
        fcEnd = reader.readUnsignedInt(index);
        index += 4;
        int field = reader.readUnsignedShort(index);
        index += 2;
        // The low 12 bits go to cnfBits and the top 4 bits (0 to 15) to shortField. Example:
        // 0x3005 gives 5 and 3.
        cnfBits = field & 0x0fff;
        shortField = (short) ((field & 0xf000) >> 12);
        intField = reader.readUnsignedShort(index);
        index += 2;
        longField = reader.readUnsignedInt(index);
    }

    public int getIstd() {
        return istd;
    }

    public int getCnfBits() {
        return cnfBits;
    }
}

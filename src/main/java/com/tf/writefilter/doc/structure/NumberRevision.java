package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * List number revision mark (NUMRM), operand of sprmPNumRM.
 */
public class NumberRevision {
    private boolean numRM;
    private int ibstNumRM;
    private DateTime dttmNumRM = new DateTime();
    private int[] rgbxchNums = new int[9];
    private int[] rgnfc = new int[9];
    private long[] pnbr = new long[9];
    private String xst;

    public void read(ByteReader reader, int offset) {
        numRM = reader.readUnsignedByte(offset) != 0;
        ibstNumRM = reader.readShort(offset + 2);
        dttmNumRM.read(reader, offset + 4);
        for (int i = 0; i < 9; i++) {
            rgbxchNums[i] = reader.readUnsignedByte(offset + 8 + i);
            rgnfc[i] = reader.readUnsignedByte(offset + 17 + i);
            pnbr[i] = reader.readUnsignedInt(offset + 28 + i * 4);
        }
        StringBuffer text = new StringBuffer();
        for (int i = 0, pos = offset + 64; i < 32; i++, pos += 2) {
            char c = (char) reader.readUnsignedShort(pos);
            if (c == 0) break;
            text.append(c);
        }
        xst = text.toString();
    }
}

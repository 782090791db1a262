/*
 * Decodes a 10-byte table row record: a packed word of kind, justification and index, a word of
 * twelve one-bit flags plus a 4-bit level, two signed 16-bit values and one unsigned 32-bit value.
 * The fields are set only by read.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.ByteReader;

public class TableRowDescriptor {
    private short  kind;
    private short  justification;
    private short  index;
    private short  flag0;
    private short  flag1;
    private short  flag2;
    private short  flag3;
    private short  flag4;
    private short  flag5;
    private short  flag6;
    private short  flag7;
    private short  flag8;
    private short  flag9;
    private short  flag10;
    private short  flag11;
    private short  level;

    private int    value0;
    private int    value1;
    private int    value2;

    public void read(ByteReader br, int off) {
        short s = (short)br.readUnsignedShort(off);
        off += 2;
        kind = (short)(s & 0xf);
        justification = (short)((s & 0x30) >> 4);
        // index takes bits 6-15, so it ranges 0-1023; for example 0x0105 gives kind 5,
        // justification 0 and index 4.
        index = (short)((s & 0xffc0) >> 6);

        s = (short)br.readUnsignedShort(off);
        off += 2;
        flag0 = (short)(s & 0x1);
        flag1 = (short)((s & 0x2) >> 1);
        flag2 = (short)((s & 0x4) >> 2);
        flag3 = (short)((s & 0x8) >> 3);
        flag4 = (short)((s & 0x10) >> 4);
        flag5 = (short)((s & 0x20) >> 5);
        flag6 = (short)((s & 0x40) >> 6);
        flag7 = (short)((s & 0x80) >> 7);
        flag8 = (short)((s & 0x100) >> 8);
        flag9 = (short)((s & 0x200) >> 9);
        flag10 = (short)((s & 0x400) >> 10);
        flag11 = (short)((s & 0x800) >> 11);

        level = (short)((s & 0xf000) >> 12);

        // value0 and value1 keep their sign when widened to int, while value2 turns negative for
        // inputs above 0x7FFFFFFF because of the cast to int.
        value0 = br.readShort(off);
        off += 2;

        value1 = br.readShort(off);
        off += 2;

        value2 = (int)br.readUnsignedInt(off);
    }

}

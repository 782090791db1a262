package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * Field character (FLD, 2 bytes): ch:5 (0x13 begin, 0x14 separator, 0x15 end), then the field
 * type (flt) for a begin character or the grffld flags for an end character.
 */
public class FieldEntry {
    private int ch;
    private int value;

    /** Reads the two bytes at offset. */
    public void a(ByteReader reader, int offset) {
        ch = reader.readUnsignedByte(offset) & 0x1F;
        value = reader.readUnsignedByte(offset + 1);
    }

    /** Field type (flt). */
    public int b() {
        return value;
    }

    /** Field begin. */
    public boolean c() {
        return ch == 0x13;
    }

    /** Field separator. */
    public boolean d() {
        return ch == 0x14;
    }

    /** Field end. */
    public boolean e() {
        return ch == 0x15;
    }

    /** fResultDirty of an end character. */
    public boolean h() {
        return e() && (value & 0x04) != 0;
    }

    public boolean isEmbed() {
        return c() && value == 58;
    }

    public boolean isLink() {
        return c() && value == 56;
    }

    public String getValue() {
        return String.valueOf(value);
    }

    public void i() {
        if (DebugLog.dumpEnabled) {
            DebugLog.log(1, "FLD ch: 0x" + Integer.toHexString(ch) + " flt/grffld: " + value);
        }
    }
}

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
    public void read(ByteReader reader, int offset) {
        ch = reader.readUnsignedByte(offset) & 0x1F;
        value = reader.readUnsignedByte(offset + 1);
    }

    /** Field type (flt). */
    public int getType() {
        return value;
    }

    /** Field begin. */
    public boolean isBegin() {
        return ch == 0x13;
    }

    /** Field separator. */
    public boolean isSeparator() {
        return ch == 0x14;
    }

    /** Field end. */
    public boolean isEnd() {
        return ch == 0x15;
    }

    /** fResultDirty of an end character. */
    public boolean isResultDirty() {
        return isEnd() && (value & 0x04) != 0;
    }

    public boolean isEmbed() {
        return isBegin() && value == 58;
    }

    public boolean isLink() {
        return isBegin() && value == 56;
    }

    public String getValue() {
        return String.valueOf(value);
    }

    public void dump() {
        if (DebugLog.dumpEnabled) {
            DebugLog.log(1, "FLD ch: 0x" + Integer.toHexString(ch) + " flt/grffld: " + value);
        }
    }
}

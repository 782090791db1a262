/*
 * Decodes an 8-byte record header at a given offset into four fields. read must run first, since
 * every getter just returns what it stored.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * OfficeArt record header (8 bytes): recVer:4, recInstance:12, recType (2), recLen (4).
 */
public class ArtRecordHeader {
    private int version;
    private int instance;
    private int type;
    private long length;

    public void read(ByteReader reader, int offset) {
        int verInstance = reader.readUnsignedShort(offset);
        version = verInstance & 0x0F;
        // The low four bits are the version and the upper twelve the instance, so a first word of
        // 0x0F12 gives version 2 and instance 0xF1.
        instance = verInstance >> 4;
        type = reader.readUnsignedShort(offset + 2);
        length = reader.readUnsignedInt(offset + 4);
    }

    public int getVersion() {
        return version;
    }

    public int getInstance() {
        return instance;
    }

    public int getType() {
        return type;
    }

    public long getLength() {
        return length;
    }
}

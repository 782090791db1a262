/*
 * Holds one list definition that read decodes from a fixed-size record: two ints, nine 2-byte
 * style indices and a flags byte. The getters answer from those stored values, and getListType
 * derives the list kind from two of the flag bits. Until read runs, every getter reports zero and
 * the array holds zeros.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * List definition (LSTF, 28 bytes): lsid, tplc, rgistdPara[9], flags (fSimpleList:1, unused:1,
 * fAutoNum:1, unused:1, fHybrid:1, reserved:3), grfhic.
 */
public class ListFormat {
    private int lsid;
    private int tplc;
    private int[] rgistdPara = new int[9];
    private int flags;

    public void read(ByteReader reader, int offset) {
        lsid = reader.readInt(offset);
        tplc = reader.readInt(offset + 4);
        for (int i = 0; i < 9; i++) {
            // Each entry is 2 bytes starting at offset + 8, so the ninth ends at offset + 26,
            // which is where the flags byte is read.
            rgistdPara[i] = reader.readUnsignedShort(offset + 8 + i * 2);
        }
        flags = reader.readUnsignedByte(offset + 26);
    }

    public int getListId() {
        return lsid;
    }

    public int getTemplateCode() {
        return tplc;
    }

    /** Style linked to each level (0xFFF = none). */
    public int[] getRgistdPara() {
        return rgistdPara;
    }

    public boolean isSimpleList() {
        return (flags & 0x01) != 0;
    }

    /** The spare bit after fSimpleList is 0. */
    public boolean isSpare0Unset() {
        return (flags & 0x02) == 0;
    }

    /** 0 single level, 1 multilevel, 2 hybrid multilevel. */
    public int getListType() {
        // The simple bit is checked first, so flags 0x11 give 0 while flags 0x10 give 2.
        if (isSimpleList()) return 0;
        return (flags & 0x10) != 0 ? 2 : 1;
    }

    public void dump(int index) {
        if (DebugLog.dumpEnabled) {
            DebugLog.log(0, "----LSTF ( " + index + " )");
            DebugLog.log(1, "lsid : " + Integer.toHexString(lsid) + " tplc : " + Integer.toHexString(tplc)
                    + " flags : " + Integer.toHexString(flags));
            StringBuffer istds = new StringBuffer();
            for (int i = 0; i < 9; i++) {
                istds.append(rgistdPara[i]).append(' ');
            }
            DebugLog.log(1, "rgistdPara : " + istds);
        }
    }
}

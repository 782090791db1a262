package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * Bookmark start (BKF, 4 bytes): ibkl, then bkc = itcFirst:7, fPub:1, itcLim:6, fNative:1, fCol:1.
 */
public class Bookmark {
    private int ibkl;
    private int bkc;

    public void parse(ByteReader reader, int offset) {
        ibkl = reader.readShort(offset);
        bkc = reader.readUnsignedShort(offset + 2);
    }

    /** Index of the matching bookmark end in the PlcfBkl. */
    public int getIbkl() {
        return ibkl;
    }

    public int getFirstCell() {
        return bkc & 0x7F;
    }

    public int getLastCellIndex() {
        return (bkc >> 8) & 0x3F;
    }

    public boolean isColumn() {
        return (bkc & 0x8000) != 0;
    }

    /** fPub: the range marks a publisher section rather than a user bookmark. */
    public boolean isNoMarkBookmark() {
        return (bkc & 0x80) != 0;
    }

    public void dump(int index) {
        if (DebugLog.dumpEnabled) {
            DebugLog.log(1, "BKF(" + index + ") ibkl: " + ibkl + " itcFirst: " + getFirstCell() + " fPub: "
                    + isNoMarkBookmark() + " itcLim: " + getLastCellIndex() + " fNative: "
                    + ((bkc & 0x4000) != 0) + " fCol: " + isColumn());
        }
    }
}

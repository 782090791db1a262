/*
 * Decodes a paragraph height record in one of two layouts chosen by a version number, keeping the
 * bit fields and sizes in int fields for later logging. read picks the layout and starts one byte
 * into the reader, while readSimple decodes only the version-0 layout at an offset the caller
 * gives. Fields not written by the chosen path keep whatever they held, so reusing one instance
 * mixes values from earlier reads. dumpParagraph chooses which set of fields to log from whether
 * the paragraph handler has a Ttp.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugCheck;
import com.tf.writefilter.DebugLog;
import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * PHE
 **/
public class ParagraphHeight {

    private int spare;
    private int unk;
    private int diffLines;
    private int reserved1;
    private int clMac;
    private int dcpTtpNext;
    private int reserved2;
    private int dxaCol;
    private int dymLine;
    private int dymHeight;
    private int dymTableHeight;

    public void read(ByteReader br, int version) {
        // Both layouts start at offset 1 of the reader rather than at zero, regardless of any
        // offset the caller might have in mind.
        int off = 0x01;
        if (version == 0) {
            int i = br.readUnsignedShort(off);
            off += 2;
            spare = i & 0x01;
            unk = (i & 0x02) >> 1;
            diffLines = (i & 0x04) >> 2;
            reserved1 = (i & 0xf8) >> 3;

            // clMac comes from the high byte only when diffLines is clear; for 0x0A01 that gives
            // spare 1, unk 0, diffLines 0, reserved1 0 and clMac 10, while with bit 2 set clMac is
            // left unchanged.
            if (diffLines == 0) {
                clMac = (i & 0xff00) >> 8;
            }

            reserved2 = br.readUnsignedShort(off);
            off += 2;

            dxaCol = (int)br.readUnsignedInt(off);
            off += 4;

            if (diffLines == 0) {
                dymLine = (int)br.readUnsignedInt(off);
            }

            dymHeight = (int)br.readUnsignedInt(off);
        } else if (version == 1) {
            int i = br.readInt(off);
            off += 4;
            spare = i & 0x1;
            unk = (i & 0x2) >> 1;
            // Bits 2-31 go into dcpTtpNext; because readInt is signed and >> is arithmetic, a set
            // top bit gives a negative value. For 0x0000000D the result is spare 1, unk 0 and
            // dcpTtpNext 3.
            dcpTtpNext = (i & ~3) >> 2;

            dxaCol = (int)br.readUnsignedInt(off);
            off += 4;
            dymTableHeight = (int)br.readUnsignedInt(off);
        } else {
            // Any version other than 0 or 1 leaves every field as it was and only raises a debug
            // check when DebugCheck.enabled is set.
            if (DebugCheck.enabled) {
                DebugCheck.check(false, "Invalid Value", true);
            }
        }
    }

    /**
     * Same bit layout and read order as version 0 of read, but starting at the caller's offset;
     * diffLines again controls whether clMac and dymLine are assigned.
     */
    public void readSimple(ByteReader br, int off) {
        int i = br.readUnsignedShort(off);
        off += 2;
        spare = i & 0x01;
        unk = (i & 0x02) >> 1;
        diffLines = (i & 0x04) >> 2;
        reserved1 = (i & 0xf8) >> 3;

        if (diffLines == 0) {
            clMac = (i & 0xff00) >> 8;
        }

        reserved2 = br.readUnsignedShort(off);
        off += 2;

        dxaCol = (int)br.readUnsignedInt(off);
        off += 4;

        if (diffLines == 0) {
            dymLine = (int)br.readUnsignedInt(off);
        }

        dymHeight = (int)br.readUnsignedInt(off);
    }

    public void dumpParagraph(ParagraphSprmHandler papx) {
        if (DebugLog.logEnabled) {
            DebugLog.log(1, "PHE(PAP)");
            // A non-null Ttp selects the version-1 field set; otherwise the version-0 fields are
            // logged.
            if (papx.getTtp() != null) {
                DebugLog.log(2, "fSpare(PHE) : " + spare);
                DebugLog.log(2, "fUnk(PHE) : " + unk);
                DebugLog.log(2, "dcpTtpNext(PHE) : " + dcpTtpNext);
                DebugLog.log(2, "dxaCol(PHE) : " + dxaCol);
                DebugLog.log(2, "dymTableHeight(PHE) : " + dymTableHeight);
            } else {
                DebugLog.log(2, "fSpare(PHE) : " + spare);
                DebugLog.log(2, "fUnk(PHE) : " + unk);
                DebugLog.log(2, "fDiffLines(PHE) : " + diffLines);
                DebugLog.log(2, "reserved1(PHE) : " + reserved1);
                DebugLog.log(2, "clMac(PHE) : " + clMac);
                DebugLog.log(2, "reserved2(PHE) : " + reserved2);
                DebugLog.log(2, "dxaCol(PHE) : " + dxaCol);
                DebugLog.log(2, "dymLine(PHE) : " + dymLine);
                DebugLog.log(2, "clMac(PHE) : " + dymHeight);
            }
        }
    }

    /**
     * for debug
     */
    public void dump() {
        if (DebugLog.logEnabled) {
            DebugLog.log(1, "PHE: ");
            DebugLog.log(2, "fSpare: " + spare);
            DebugLog.log(2, "fUnk: " + unk);
            DebugLog.log(2, "fDiffLines: " + diffLines);
            DebugLog.log(2, "reserved1: " + reserved1);
            DebugLog.log(2, "clMac: " + clMac);
            DebugLog.log(2, "reserved2: " + reserved2);
            DebugLog.log(2, "dxaCol: " + dxaCol);
            DebugLog.log(2, "dymLine: " + dymLine);
            DebugLog.log(2, "dymHieght: " + dymHeight);
        }
    }
}

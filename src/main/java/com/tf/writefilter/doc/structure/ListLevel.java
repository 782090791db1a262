/*
 * Decodes one variable-length list level. parse reads fixed fields from a 28-byte header, then two
 * property byte blocks whose lengths come from that header, then a length-prefixed text of 2-byte
 * characters. It returns the offset just past the level, so a caller can parse consecutive levels
 * in sequence. getLvlText later rewrites placeholder characters in that text, using the positions
 * stored in rgbxchNums.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * List level (LVL): LVLF (28 bytes), grpprlPapx, grpprlChpx, then the number text (xst).
 * LVLF: iStartAt 4, nfc 1, flags (jc:2, fLegal, fNoRestart, fPrev, fPrevSpace, fWord6, fTentative),
 * rgbxchNums 9, ixchFollow 1, dxaSpace 4, dxaIndent 4, cbGrpprlChpx 1, cbGrpprlPapx 1, reserved 2.
 */
public class ListLevel {
    private static final String[] FOLLOW_NAMES = {"Tab", "Space", "Nothing"};

    private int startAt;
    private int nfc;
    private int flags;
    private int[] rgbxchNums = new int[9];
    private int ixchFollow;
    private int dxaSpace;
    private int dxaIndent;
    private byte[] papx;
    private byte[] chpx;
    private String text = "";

    /** Reads the LVL at offset and returns the offset after it. */
    public int parse(ByteReader reader, int offset) {
        startAt = reader.readInt(offset);
        nfc = reader.readUnsignedByte(offset + 4);
        flags = reader.readUnsignedByte(offset + 5);
        for (int i = 0; i < 9; i++) {
            rgbxchNums[i] = reader.readUnsignedByte(offset + 6 + i);
        }
        ixchFollow = reader.readUnsignedByte(offset + 15);
        dxaSpace = reader.readInt(offset + 16);
        dxaIndent = reader.readInt(offset + 20);
        // The header stores the chpx length at byte 24 before the papx length at byte 25, yet the
        // papx block is read first, so the two lengths must not be swapped.
        int cbChpx = reader.readUnsignedByte(offset + 24);
        int cbPapx = reader.readUnsignedByte(offset + 25);
        offset += 28;
        papx = reader.readBytes(offset, cbPapx);
        offset += cbPapx;
        chpx = reader.readBytes(offset, cbChpx);
        offset += cbChpx;
        // cch counts 2-byte characters, so a cch of 3 moves offset forward by 2 + 6 = 8 bytes.
        int cch = reader.readUnsignedShort(offset);
        offset += 2;
        StringBuffer buf = new StringBuffer(cch);
        for (int i = 0; i < cch; i++, offset += 2) {
            buf.append((char) reader.readUnsignedShort(offset));
        }
        text = buf.toString();
        return offset;
    }

    public int getStartAt() {
        return startAt;
    }

    public int getNfc() {
        return nfc;
    }

    public int getJc() {
        return flags & 0x03;
    }

    public boolean isWord6() {
        return (flags & 0x40) != 0;
    }

    public boolean isTentative() {
        return (flags & 0x80) != 0;
    }

    public int getIxchFollow() {
        return ixchFollow;
    }

    public String getFollowName() {
        // Values past 2 fall back to "Tab", so an ixchFollow of 5 returns "Tab".
        return ixchFollow < FOLLOW_NAMES.length ? FOLLOW_NAMES[ixchFollow] : FOLLOW_NAMES[0];
    }

    public int getDxaSpace() {
        return dxaSpace;
    }

    public int getDxaIndent() {
        return dxaIndent;
    }

    public byte[] getPapx() {
        return papx;
    }

    public byte[] getChpx() {
        return chpx;
    }

    /**
     * The number text with each level placeholder (a character 0-8 at a position listed in
     * rgbxchNums) written as %1 .. %9.
     */
    public String getLvlText() {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Positions are 1-based. For example, take a text of character 0 followed by '.', with
            // rgbxchNums[0] = 1. At i = 0, c is 0 and isPlaceholder(1) is true, so the output is
            // "%1", and the '.' then gives "%1.".
            if (c < 9 && isPlaceholder(i + 1)) {
                buf.append('%').append((char) ('1' + c));
            } else {
                buf.append(c);
            }
        }
        return buf.toString();
    }

    private boolean isPlaceholder(int position) {
        // The scan stops at the first zero entry, so any positions listed after a zero are never
        // matched.
        for (int i = 0; i < 9 && rgbxchNums[i] != 0; i++) {
            if (rgbxchNums[i] == position) return true;
        }
        return false;
    }

    public void dump(int index) {
        if (DebugLog.dumpEnabled) {
            DebugLog.log(0, "----LVL ( " + index + " )");
            DebugLog.log(1, "iStartAt : " + startAt + " nfc : " + nfc + " flags : " + Integer.toHexString(flags)
                    + " ixchFollow : " + ixchFollow + " dxaSpace : " + dxaSpace + " dxaIndent : " + dxaIndent);
            DebugLog.log(1, "lvlText : " + getLvlText());
        }
    }
}

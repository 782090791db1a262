/*
 * Parses one fixed-size shape anchor record from a byte buffer. It reads a shape id, four
 * coordinates, a 16-bit word of packed bit fields and a trailing 32-bit count. The getters turn
 * the stored codes into output numbers. The bit-field fields stay at their default of 0 until read
 * runs, so read should come before any getter. dump prints the raw fields when debug dumping is
 * on.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugCheck;
import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.DocUtils;
import com.tf.writefilter.xmlmodel.ByteReader;

public class Fspa {
    public static final int wrapTopBottom = 0x01;
    public static final int wrapSquare = 0x02;
    public static final int wrapAround = 0x03;
    public static final int wrapTight = 0x04;
    public static final int wrapThrough = 0x05;

    public static final int horizontalRelMargin = 0x00;
    public static final int horizontalRelPage = 0x01;
    public static final int horizontalRelColumn = 0x02;
    public static final int horizontalRelChar = 0x03;

    public static final int verticalRelMargin = 0x00;
    public static final int verticalRelPage = 0x01;
    public static final int verticalRelPara = 0x02;
    public static final int verticalRelLine = 0x03;

    public static final int wrapSideBoth = 0x00;
    public static final int wrapSideLeft = 0x01;
    public static final int wrapSideRight = 0x02;
    public static final int wrapSideLargest = 0x03;

    public static final int wrapNone = -0x0001;

    public static final int flagOn = 0x0001;

    private int shapeId; // spid
    private int leftX; // xaLeft
    private int topY; // yaTop
    private int rightX; // xaRight
    private int bottomY; // yaBottom
    private int headerFlag; // fHdr:1
    private int horizontalRelation; // bx:2
    private int verticalRelation; // by:2
    private int wrapType; // wr:4
    private int wrapSide; // wrk:4
    private int rcaSimple; // fRcaSimple:1
    private int belowText; // fBelowText:1
    private int anchorLock; // fAnchorLock:1
    
    private int textboxId; // cTxbx

	public Fspa() {
    }

    /**
     * Consumes 26 bytes from pos: five 4-byte values (20 bytes), a 2-byte flag word, then a 4-byte
     * count. pos is a local copy, so the caller has to advance its own offset. Casting the
     * unsigned reads to int turns values above 0x7FFFFFFF negative.
     */
    public void read(ByteReader reader, int pos) {
        shapeId = (int) reader.readUnsignedInt(pos);
        pos += 4;
        leftX = (int) reader.readUnsignedInt(pos);
        pos += 4;
        topY = (int) reader.readUnsignedInt(pos);
        pos += 4;
        rightX = (int) reader.readUnsignedInt(pos);
        pos += 4;
        bottomY = (int) reader.readUnsignedInt(pos);
        pos += 4;

        // Bit layout: bit 0 is the header flag, bits 1-2 horizontal relation, bits 3-4 vertical
        // relation, bits 5-8 wrap type, bits 9-12 wrap side, and bits 13, 14 and 15 single flags.
        // For example, 0x0045 gives header 1, horizontal (0x0004>>1)=2, vertical 0 and wrap type
        // (0x0040>>5)=2, which is wrapSquare.
        int bitFlag = reader.readUnsignedShort(pos);
        pos += 2;

        headerFlag = bitFlag & 0x0001;
        horizontalRelation = (bitFlag & 0x0006) >> 1;
        verticalRelation = (bitFlag & 0x0018) >> 3;
        wrapType = (bitFlag & 0x01e0) >> 5;
        wrapSide = (bitFlag & 0x1e00) >> 9;
        rcaSimple = (bitFlag & 0x2000) >> 13;
        belowText = (bitFlag & 0x4000) >> 14;
        anchorLock = (bitFlag & 0x8000) >> 15;

        textboxId = (int) reader.readUnsignedInt(pos);
    }

    public boolean isAnchorLocked() {
        return DocUtils.toBooleanFlag(anchorLock);
    }

    public boolean isBelowText() {
        return DocUtils.toBooleanFlag(belowText);
    }
    
    public boolean isHeader() {
        return DocUtils.toBooleanFlag(headerFlag);
    }
    
    /**
     * read stores a two-bit value here, so each value it can produce, 0 to 3, has a case. That
     * case returns the same number as the stored code.
     */
    public int getHorizontalRelation() {
        switch (horizontalRelation) {
            case horizontalRelChar:
                return 3;
            case horizontalRelMargin:
                return 0;
            case horizontalRelPage:
                return 1;
            case horizontalRelColumn:
                return 2;
            default:
                if (DebugCheck.enabled) {
                    DebugCheck.check(false, "Invalid Value: bx", true);
                }
                return 2;
        }
    }

    /**
     * As with the horizontal relation, the stored two-bit code 0 to 3 is returned unchanged.
     */
    public int getVerticalRelation() {
        switch (verticalRelation) {
            case verticalRelMargin:
                return 0;
            case verticalRelPage:
                return 1;
            case verticalRelPara:
                return 2;
            case verticalRelLine:
                return 3;
            default:
                if (DebugCheck.enabled) {
                    DebugCheck.check(false, "Invalid Value: by", true);
                }
                return 2;
        }
    }

    /**
     * The wrap field holds 0 to 15, but only 1 to 5 have cases. Each of those is remapped to an
     * output code, so wrapTight (4) returns 2. Codes 0 and 6 to 15 fall to the default: it raises
     * a debug check when checking is enabled and returns 7, the same as wrapAround.
     */
    public int getWrapType() {
        switch (wrapType) {
            case wrapTopBottom:
                return 6;
            case wrapSquare:
                return 1;
            case wrapAround:
                return 7;
            case wrapTight:
                return 2;
            case wrapThrough:
                return 5;
            default:
                if (DebugCheck.enabled) {
                    DebugCheck.check(false, "FSPA:  wr  Invalid Value", true);
                }
                return 7;
        }
    }

    /**
     * The four-bit side code passes through unchanged for 0 to 3. Codes 4 to 15 return 0 (both
     * sides), after a debug check when checking is enabled.
     */
    public int getWrapSide() {
        switch (wrapSide) {
            case wrapSideBoth:
                return 0;
            case wrapSideLeft:
                return 1;
            case wrapSideRight:
                return 2;
            case wrapSideLargest:
                return 3;
            default:
                if (DebugCheck.enabled) {
                    DebugCheck.check(false, "Invalid Value", true);
                }
                return 0;
        }
    }

    public int getShapeId() {
        return shapeId;
    }
    public int getLeftX() {
        return leftX;
    }
    public int getTopY() {
        return topY;
    }
    /**
     * Width and height are plain differences of the stored edges, e.g. left 100 and right 1600
     * give 1500. The result is negative if the far edge is smaller than the near one.
     */
    public int getWidth() {
        return rightX-leftX;
    }
    public int getHeight() {
        return bottomY-topY;
    }
        
    /**
     * i is printed alone at level 0 as a record label, the fields at level 1 and the wrap-type
     * description at level 2. The below-text flag is printed as a boolean through isBelowText,
     * while the other flags print as raw ints.
     */
    public void dump(int i) {
        if (DebugLog.dumpEnabled) {
            DebugLog.print(0, "" + i);
            DebugLog.print(1, "spid() : " + shapeId);
            DebugLog.print(1, "xaLeft() : " + leftX);
            DebugLog.print(1, "yaTop() : " + topY);
            DebugLog.print(1, "xaRight() : " + rightX);
            DebugLog.print(1, "yaBottom() : " + bottomY);
            DebugLog.print(1, "fHdr() : " + headerFlag);
            DebugLog.print(1, "bx() : " + horizontalRelation);
            DebugLog.print(1, "by() : " + verticalRelation);
            DebugLog.print(1, "wr(배치스타일) : " + wrapType);
            switch (wrapType) {
                case wrapTopBottom: DebugLog.print(2, "위/아래"); break;
                case wrapSquare   : DebugLog.print(2, "정사각형"); break;
                case wrapAround   : DebugLog.print(2, "텍스트 뒤/앞 에"); break;
                case wrapTight    : DebugLog.print(2, "빡빡하게"); break;
                case wrapThrough  : DebugLog.print(2, "투과하여"); break;
                default: DebugLog.print(2, "other value");
            }
            DebugLog.print(1, "wrk() : " + wrapSide);
            DebugLog.print(1, "fRcaSimple() : " + rcaSimple);
            DebugLog.print(1, "fBelowText(택스트 뒤) : " + isBelowText());
            DebugLog.print(1, "fAnchorLock(기준위치고정) : " + anchorLock);
            DebugLog.print(1, "cTxbx() : " + textboxId);
        }
    }
}

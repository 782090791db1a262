/*
 * Unpacks a 6-byte Asian layout block: two bit-packed bytes hold the vertical, combine,
 * combine-brackets and vertical-compress values, and a 4-byte id follows. read must run before any
 * getter, since the getters only return or test the stored fields. getCombineBrackets also reports
 * a stored value that is not one of the listed constants, but only when debugging is on.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.DocUtils;
import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * Asian layout properties of a run of text.
 */
public class AsianLayout
{
    public static final byte LAYOUT_HORIZONTAL = 0x0;
    public static final byte LAYOUT_VERTICAL = 0x1;

    public static final byte COMPRESS_NONE = 0x0;
    public static final byte COMPRESS_PUNCT = 0x1;
    public static final byte COMPRESS_PUNCT_ALL = 0x2;

    public static final byte COMBINE_BRACKETS_NONE = 0x3;
    public static final byte COMBINE_BRACKETS_MAX = 0x4;

    private byte vert;
    private byte combine;
    private byte vertCompress;
    private byte combineBrackets;
    private int id;

    /**
     * Bits 2-7 of the first byte and bit 3 of the second are not kept, and the id starts 2 bytes
     * past the original offset.
     */
    public void read(ByteReader br, int offset) {
        //1 byte
        int temp = br.readByte(offset++);
        this.vert = (byte) (temp & 0x01);
        this.combine = (byte) ((temp & 0x02) >> 1);
        //1 byte
        temp = br.readByte(offset++);
        // Example: a second byte of 0x23 gives combineBrackets 3 and vertCompress 2.
        this.combineBrackets = (byte) (temp & 0x7);
        this.vertCompress = (byte) ((temp & 0xF0) >> 4);
        //4 Bytes
        this.id = br.readInt(offset);
    }

    public boolean isCombine()
    {
        // After read, combine can only be 0 or 1, because it holds a single masked bit.
        if(this.combine == 1)
            return true;
        else
            return false;
    }

    public byte getCombineBrackets()
    {
        if (DebugLog.debugEnabled) {
            // The 3-bit field can hold 0-7, so 5, 6 and 7 fall to the default branch and raise
            // DebugLog.check. The stored value is returned either way.
            switch (this.combineBrackets) {
            case COMPRESS_NONE:
            case COMPRESS_PUNCT:
            case COMPRESS_PUNCT_ALL:
            case COMBINE_BRACKETS_NONE:
            case COMBINE_BRACKETS_MAX:
                break;

            default:
                DebugLog.check(false, "combine-brackets 값이 적절하지 않습니다.", true);
                break;
            }
        }
        return this.combineBrackets;
    }
    
    public boolean isVert()
    {
        return DocUtils.toBooleanFlag(this.vert);
    }

    public boolean isVertCompress()
    {
        return DocUtils.toBooleanFlag(this.vertCompress);
    }
    
    public int getId()
	{
		return id;
	}

	public void dump()
    {
        if(DebugLog.dumpEnabled)
        {
            System.out.println("asianLayout: ");
            System.out.println("\tvert: " + vert + "  combine: " +  combine +
                    "  vertCompress: "+ vertCompress + "  combineBrackets: " + combineBrackets);
            System.out.println("\tid: "+ id);
        }
    }
}

package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * Annotation record (ATRD).
 */
public class Annotation
{
    // members
    private char[] initials;  // xstUsrInitl
    private int ibst;
    private byte ak;
    private short unused22_2;
    private int grfbmc;
    private int lTagBkmk;

    /**
     * Layout: count word, 18-byte character area, ibst, flags word, grfbmc, then the lTagBkmk
     * doubleword, 30 bytes in all.
     */
    public void read(ByteReader br, int offset)
    {
        //2 Bytes: character count
        int xstUsrInitlLength = br.readUnsignedShort(offset);
        offset += 2;
        //the character area holds at most 9 characters
        xstUsrInitlLength = Math.max(0, Math.min(xstUsrInitlLength, 18 / 2));

        //2 Bytes per character
        this.initials = new char[xstUsrInitlLength];
        // A negative count gives empty initials, and 12 gives 9 characters. The offset still
        // advances by the full 18 bytes.
        for(int i = 0; i < xstUsrInitlLength; i++)
            this.initials[i] = (char) br.readUnsignedShort(offset + i * 2);
        //skip the fixed-size character area
        offset += 18;

        //2 Bytes
        this.ibst = br.readUnsignedShort(offset);
        offset += 2;

        //2 Bytes
        int temp = br.readUnsignedShort(offset);
        offset += 2;
        // ak takes bits 0-1; bits 2-15 go to unused22_2.
        this.ak = (byte) (temp & 0x3);
        this.unused22_2 = (short) ((temp & 0xFFFC) >> 2);
        //2 Bytes
        this.grfbmc = br.readUnsignedShort(offset);
        offset += 2;

        //4 Bytes
        this.lTagBkmk = br.readInt(offset);
    }
    
    /**
     * read() must run first; before that initials is null and new String(null) throws
     * NullPointerException.
     */
    public String getInitials() {
        return new String(this.initials);
    }
    
    public int getIbst()
    {
		return ibst;
	}
    
    public int getTagBookmark() {
    	return this.lTagBkmk;
    }

    public void dump(int i)
    {
        if(DebugLog.dumpEnabled)
        {
            DebugLog.log(0, "ATRD:  " + i);
            DebugLog.log(1, "xstUsrInitl: ");
            for(int j = 0; j < initials.length; j++)
                DebugLog.logInline(0, "  " + initials[j] );
            DebugLog.log(0, "");
            DebugLog.log(1, "ibst: " + ibst);
            DebugLog.log(1, "ak: " + ak);
            DebugLog.log(1, "unused22_2: " + unused22_2);
            DebugLog.log(1, "grfbmc: " + grfbmc);
            // lTagBkmk is logged in hex.
            DebugLog.log(1, "lTagBkmk: " + Integer.toHexString(lTagBkmk));
        }
    }
}

/*
 * Reads one list level override: a start value, a flags byte giving the level and two switches,
 * and three reserved bytes. When the formatting switch is set and the next 4 bytes are not -1, it
 * also parses a full ListLevel in place. read returns the offset just past what it consumed, which
 * is where a following record starts.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.DocUtils;
import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * List level override (LFOLVL).
 */
public class ListLevelOverride
{

    private int iStartAt;

    private short ilvl;//level number being overridden
    private short fStartAt;

    private short fFormatting;
    private short reserved1;
    private byte reserved2[] = new byte[3];

    //only set when fFormatting == 1
    ListLevel levelFormat = null;

    public ListLevelOverride()
    {
    }

    /**
     * Reads the override and returns the offset after it.
     */
    public int read(ByteReader br, int offset)
    {
        this.iStartAt = br.readInt(offset);
        offset += 4;
        short flags = (short) br.readByte(offset++);
        // Example: a flags byte of 0x32 gives ilvl 2, fStartAt 1 and fFormatting 1; ilvl ranges
        // from 0 to 15.
        this.ilvl = (short) (flags & 0x0f);
        this.fStartAt = (short) ((flags & 0x10) >> 4);
        this.fFormatting = (short) ((flags & 0x20) >> 5);
        this.reserved1 = (short) ((flags & 0xC0) >> 6);
        
        for (int i = 0 ; i < 3 ; i++)
        {
            this.reserved2[i] = (byte) br.readByte(offset++);
        }
        
        if (this.fFormatting == 1)
        {
            // The next 4 bytes are only peeked. When they read as -1, no ListLevel is built and
            // the returned offset stays 8 bytes past the start.
            if (br.readInt(offset) != -1)
            {
                this.levelFormat = new ListLevel();
                offset = this.levelFormat.parse(br, offset);
            }
        }
        return offset;
    }

    /**
     * Null unless read found fFormatting set and a ListLevel to parse.
     */
    public ListLevel getLevelFormat()
    {
        return this.levelFormat;
    }

    public boolean isStartAtOverridden()
    {
        return DocUtils.toBooleanFlag(this.fStartAt);
    }

    public short getLevel()
    {
        return this.ilvl;
    }

    public int getIStartAt()
    {
        return this.iStartAt;
    }
    
    public void dump(int count)
    {
        if(DebugLog.dumpEnabled)
        {
            DebugLog.log(0, "----LFOLVL ( " + count + " )");
            DebugLog.log(1, "iStartAt : " + iStartAt);
            DebugLog.log(1, "ilvl : " + ilvl);
            DebugLog.log(1, "fStartAt : " + fStartAt);
            DebugLog.log(1, "fFormatting : " + fFormatting);
            DebugLog.log(1, "reserved1 : " + reserved1);
            
            DebugLog.log(1, "reserved2 : ");
            for(int i = 0; i < 3; i++)
            {
                DebugLog.logInline(0, reserved2[i] + "   ");
            }
            DebugLog.log(1, "");
            DebugLog.log(1, "");
        }
    }
}

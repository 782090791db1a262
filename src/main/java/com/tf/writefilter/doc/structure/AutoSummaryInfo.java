/*
 * Unpacks a 12-byte AutoSummary block: a flags word split into four fields and a remainder, a
 * second word, and two 4-byte levels. The private fields are only read back by dump.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * AutoSummary information (ASUMYI) of the DOP.
 */
public class AutoSummaryInfo
{
    private byte fValid;
    private byte fView;
    private byte iViewBy;
    private byte fUpdateProps;
    private short unused0_5;
    private short wDlgLevel;
    private int lHighestLevel;
    private int lCurrentLevel;
    
    public void read(ByteReader br, int offset)
    {
        int temp = br.readUnsignedShort(offset);
        offset += 2;
        this.fValid = (byte) (temp & 0x01);
        this.fView = (byte) ((temp & 0x02) >> 1);
        // Example: a flags word of 0x0027 gives fValid 1, fView 1, iViewBy 1, fUpdateProps 0 and
        // unused0_5 1.
        this.iViewBy = (byte) ((temp & 0xC) >> 2);
        this.fUpdateProps = (byte) ((temp & 0x10) >> 4);
        this.unused0_5 = (short) ((temp & 0xFFE0)>> 5);
        // The unsigned word is narrowed to short, so values above 0x7FFF are stored as negative
        // numbers.
        this.wDlgLevel = (short) br.readUnsignedShort(offset);
        offset += 2;
        this.lHighestLevel = br.readInt(offset);
        offset += 4;
        this.lCurrentLevel = br.readInt(offset);
    }

    public void dump()
    {
        if(DebugLog.dumpEnabled)
        {
            DebugLog.log(1, "ASUMYI : ");
            DebugLog.log(2, "fValid : " + fValid);
            DebugLog.log(2, "fView : " + fView);
            DebugLog.log(2, "iViewBy : " + iViewBy);
            DebugLog.log(2, "fUpdateProps: " + fUpdateProps);
            DebugLog.log(2, "unused0_5 : " + unused0_5);
            DebugLog.log(2, "wDlgLevel : " + wDlgLevel);
            DebugLog.log(2, "lHighestLevel : " + lHighestLevel);
            DebugLog.log(2, "lCurrentLevel : " + lCurrentLevel);
        }
    }
    
}

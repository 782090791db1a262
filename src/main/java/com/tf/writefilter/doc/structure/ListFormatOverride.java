/*
 * Reads a 16-byte list format override: lsid, two reserved 4-byte values, the one-byte clfolvl and
 * three reserved bytes. Only lsid and clfolvl have getters, and the rest appear just in dump.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * LFO
 */
public class ListFormatOverride
{
    private int lsid;
    private int reserved1;
    private int reserved2;
    private short clfolvl;
    private byte[] reserved3 = new byte[3];

    public void read(ByteReader br, int offset)
    {
        // Read unsigned and narrowed to int, so an id above 0x7FFFFFFF is stored as a negative
        // number. dump prints it in hex, where the bits show unchanged.
        this.lsid = (int) br.readUnsignedInt(offset);
        offset += 4;
        this.reserved1 = br.readInt(offset);
        offset += 4;
        this.reserved2 = br.readInt(offset);
        offset += 4;
        this.clfolvl = (short) br.readByte(offset++);
    
        // The offset advances by one for each reserved byte and ends 16 bytes past the start.
        for (int i = 0 ; i < 3 ; i++)
        {
            this.reserved3[i] = (byte) br.readByte(offset++);
        }
    }

    public short getClfolvl()
    {
        return this.clfolvl;
    }
    
    public int getLsid()
    {
		return lsid;
	}

	public void dump(int index)
    {
        if(DebugLog.dumpEnabled)
        {
            DebugLog.log(0, "----LFO ( " + index + " )");
            DebugLog.log(1, "lsid : " + Integer.toHexString(lsid));
            DebugLog.log(1, "reserved1 : " + reserved1);
            DebugLog.log(1, "reserved2 : " + reserved2);
            DebugLog.log(1, "clfolvl : " + clfolvl);
            
            DebugLog.log(1, "reserved3 : ");
            for(int i = 0; i < 3; i++)
            {
                DebugLog.logInline(0, reserved3[i] + "   ");
            }
            DebugLog.log(1, "");
            DebugLog.log(1, "");
        }
    }
}

/*
 * Decodes one property entry from a byte buffer into public fields that logDebugInfo prints; the
 * entry is a 16-bit header, split into an id and two one-bit flags, followed by an operand.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.xmlmodel.ByteReader;

public class OfficeProperty {
    public static final int PID_260 = 0x00000104;

    public static final int PID_898 = 0x00000382;

    public static final int PID_900 = 0x00000384;

    public static final int PID_901 = 0x00000385;

    public static final int PID_902 = 0x00000386;

    public static final int PID_903 = 0x00000387;

    // property identifier
    public int pid;

    // boolean whether pid is bid
    public int fBid;

    // boolean whether pid is complex
    public int fComplex;

    public long op;

    public void read(ByteReader reader, int offset) {
        int index = offset;

        int flag = reader.readUnsignedShort(index);
        index += 2;

        // Bits 0 to 13 are the id and bits 14 and 15 are the two flags; for example header 0xC104
        // gives pid 260 (PID_260), fBid 1 and fComplex 1.
        pid = flag & 16383;
        fBid = (0x4000 & flag) >> 14;
        fComplex = (flag & 32768) >> 15; // 0x8000

        // these properties hold a 3-byte RGB value
        if (pid == 448
        || pid == 450
        || pid == 385) {
            int byte1 = reader.readUnsignedByte(index);
            index++;
            int byte2 = reader.readUnsignedByte(index);
            index++;
            int byte3 = reader.readUnsignedByte(index);
            index++;
            // The first byte becomes the high part, so bytes 11 22 33 (hex) give 0x112233; read
            // does not report how many bytes it consumed after the header, 3 or 4.
            op = (byte1 << 16) | (byte2 << 8) | byte3;
        } else {
            op = reader.readUnsignedInt(index);
        }
    }

    public void logDebugInfo(int index) {
        if (DebugLog.debugEnabled) {
            DebugLog.log(1, "FOPTE : " + index);
            DebugLog.log(2, "pid() : " + pid);
            DebugLog.log(2, "fBid() : " + fBid);
            DebugLog.log(2, "fComplex() : " + fComplex);
            DebugLog.log(2, "op() : " + op);
        }
    }
}

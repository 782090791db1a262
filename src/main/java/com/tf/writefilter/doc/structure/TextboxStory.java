/*
 * Reads a textbox story record of six values from a byte buffer and prints them when debug dumping
 * is on. Only the shape id is exposed by a getter.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.xmlmodel.ByteReader;

public class TextboxStory {
    private int textboxId; // cTxbx
    private int unusedInt; // not read
    private int reusableCount; // cReusable
    private short reusableFlag; // fReusable
	private int reserved; // reserved
	private int shapeId; // lid
	private int undoId; // txidUndo
	
    /**
     * Consumes 22 bytes from pos: two 4-byte values, a 2-byte flag, then three 4-byte values. pos
     * is a local copy, so the caller must advance its own offset.
     */
    public void read(ByteReader reader, int pos) {
        textboxId = (int) reader.readUnsignedInt(pos);
        pos += 4;
        reusableCount = (int) reader.readUnsignedInt(pos);
        pos += 4;
        reusableFlag = (short) reader.readShort(pos);
        pos += 2;
        reserved = (int) reader.readUnsignedInt(pos);
        pos += 4;
        shapeId = (int) reader.readUnsignedInt(pos);
        pos += 4;
        undoId = (int) reader.readUnsignedInt(pos);
    }

	public int getShapeId() {
		return shapeId;
	}
	
	/**
	 * Prints i as a record label, then each field, then an empty line that separates consecutive
	 * records.
	 */
	public void dump(int i){
		if(DebugLog.dumpEnabled ) {
		// 덤프시 출력해주는 함수
		DebugLog.print(0, "FTXBXS : "+i);
		DebugLog.print(1, "cTxbx : "+textboxId);
		DebugLog.print(1, "cReusable : "+reusableCount);
		DebugLog.print(1, "fReusable : "+reusableFlag);
		DebugLog.print(1, "reserved : "+reserved);
		DebugLog.print(1, "lid : "+shapeId);
		DebugLog.print(1, "txidUndo : "+undoId);
		DebugLog.print(1, "");
		}
	}
}

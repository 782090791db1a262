/*
 * Reads a table look record: a 2-byte style index followed by a 16-bit flag word. Bits 0 to 8 of
 * the word are split into separate byte fields, and the whole word is also kept in flags.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * 스타일 적용에 관련된 데이터가 들어있음.
 */
public class TableLookProperties {
	private int styleIndex; //style index
	private byte bordersFlag;
	private byte shadingFlag;
	private byte fontFlag;
	private byte colorFlag;
	private byte bestFitFlag;
	private byte headerRowsFlag;
	private byte lastRowFlag;
	private byte headerColsFlag;
	private byte lastColFlag;

	public int flags; // tableLook 값.
	
	public TableLookProperties() {
		
	}

	/**
	 * Consumes 4 bytes starting at the local offset i, and the caller must advance past them.
	 */
	void read(ByteReader reader, int i) {
		styleIndex = reader.readShort(i);
		i += 2;
		int nFlagsTL = reader.readShort(i);
		bordersFlag = (byte) (nFlagsTL & 0x01);
		shadingFlag = (byte) ((nFlagsTL & 0x02) >> 1);
		fontFlag = (byte) ((nFlagsTL & 0x04) >> 2);
		colorFlag = (byte) ((nFlagsTL & 0x08) >> 3);
		bestFitFlag = (byte) ((nFlagsTL & 0x10) >> 4);
		headerRowsFlag = (byte) ((nFlagsTL & 0x20) >> 5);
		lastRowFlag = (byte) ((nFlagsTL & 0x40) >> 6);
		headerColsFlag = (byte) ((nFlagsTL & 0x80) >> 7);
		lastColFlag = (byte) ((nFlagsTL & 0x100) >> 8);
		// flags keeps the word exactly as read, including bits 9 and above that no separate field
		// holds.
		flags = nFlagsTL;
	}

	public void dump(){
		if(DebugLog.dumpEnabled){
		// 덤프시 출력해주는 함수
		DebugLog.print(1, "TLP : ");
		DebugLog.print(2, "itl : "+styleIndex);
		DebugLog.print(2, "fBorders : "+bordersFlag);
		DebugLog.print(2, "fShading : "+shadingFlag);
		DebugLog.print(2, "fFont : "+fontFlag);
		DebugLog.print(2, "fColor : "+colorFlag);
		DebugLog.print(2, "fBestFit : "+bestFitFlag);
		DebugLog.print(2, "fHdrRows : "+headerRowsFlag);
		DebugLog.print(2, "fLastRow : "+lastRowFlag);
		DebugLog.print(2, "fHdrCols : "+headerColsFlag);
		DebugLog.print(2, "fLastCol : "+lastColFlag);
		}
	}
	
}

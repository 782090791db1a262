/*
 * Writes debug dumps of a Word binary document's structures: FIB fields through DebugLog.trace,
 * and hex dumps of pages, pieces, sprm groups, data records and table-stream entries through
 * DebugLog.printLine and HexDumper. The Fib is either passed in directly or produced by load()
 * from the file through WordDocumentReader, and every dump that reads fib needs it set first. The
 * FIB's fc/lcb pairs are walked in 8-byte steps from offset 154 to below 1450, with a running
 * counter naming each pair in fieldNames. The public entry points are dumpFib and dumpDocument,
 * each gated by a DebugLog flag.
 */
package com.tf.writefilter.doc;

import com.tf.io.XFile;
import com.tf.ole.helper.HexDumper;
import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.structure.DocStructure;
import com.tf.writefilter.doc.structure.PieceDescriptor;
import com.tf.writefilter.doc.structure.Fib;
import com.tf.writefilter.xmlmodel.ByteReader;

import java.io.IOException;

public class WordDocumentDumper implements DocStructure {
	
	XFile file; 
	/**
	 * Set by the Fib constructor or by load(); dumpFib, dumpMainStream and dumpTable read it, so
	 * with the XFile constructor load() must run before them.
	 */
	Fib fib;	
	StringBuffer output;	
	
	WordDocumentReader fibParser;
	
	/**
	 * Keeps only the file, so fib stays null until load() runs.
	 */
	public WordDocumentDumper(XFile aFile) {
		file = aFile;
		output = new StringBuffer();
	}
	
	/**
	 * Takes an already parsed Fib, so the dumps can run without load(); file stays null on this
	 * path.
	 */
	public WordDocumentDumper(Fib aFib) {
		fib = aFib;
		output = new StringBuffer();
	}	
	
	/**
	 * Meant for the XFile constructor: it parses the file with WordDocumentReader, passing null as
	 * the second argument, and keeps the resulting Fib for the dumps.
	 */
	public void load() throws WordDocException, IOException {
		fibParser = new WordDocumentReader(file, null);
		fib = fibParser.getFib();
	}
	
	/**
	 * Prints nothing unless DebugLog.traceEnabled is set. The fixed header fields come first, each
	 * labelled with its byte offset, and each flag bit whose getter returns 1 is listed by name
	 * under its flag word.
	 */
	public void dumpFib() {
		if (DebugLog.traceEnabled) {

			DebugLog.trace(0, "-----WordDocument-----FIB \n");
			DebugLog.trace(0, "0. wIdent: " + Integer.toHexString( fib.getWIdent() ) + " \n");
			DebugLog.trace(0, "2. nFib: " + Integer.toHexString( fib.getNFib() ) + " \n");
			DebugLog.trace(0, "4. nProduct: " + Integer.toHexString( fib.getNProduct() ) + " \n");
			DebugLog.trace(0, "6. lid: " + Integer.toHexString( fib.getLid() ) + " \n");
			DebugLog.trace(0, "8. pnNext: " + Integer.toHexString( fib.getPnNext() ) + " \n");
			
			DebugLog.trace(0, "10. _flag10: " + Integer.toBinaryString(fib.getFlagsAt10()) + " \n");
			if (fib.isDot() == 1)
				DebugLog.trace(0, "       fDot \n");
			if (fib.isGlsy() == 1)
				DebugLog.trace(0, "       fGlsy \n");
			if (fib.isComplex() == 1)
				DebugLog.trace(0, "       fComplex \n");
			if (fib.isHasPic() == 1)
				DebugLog.trace(0, "       fHasPic \n");
			DebugLog.trace(0, "       cQuickSaves : " + fib.getCQuickSaves() + "\n");
			if (fib.isEncrypted() == 1)
				DebugLog.trace(0, "       fEncrypted \n");
			DebugLog.trace(0, "       fWhichTblStm(" + fib.getWhichTblStm() + "Table) \n");
			if (fib.isReadOnlyRecommended() == 1)
				DebugLog.trace(0, "       rReadOnlyRecommanded \n");
			if (fib.isWriteReservation() == 1)
				DebugLog.trace(0, "       fWriteReservation \n");
			if (fib.isExtChar() == 1)
				DebugLog.trace(0, "       fExtChar \n");
			if (fib.isLoadOverride() == 1)
				DebugLog.trace(0, "       fLoadOverride \n");
			if (fib.isFarEast() == 1)
				DebugLog.trace(0, "       fFarEast \n");
			if (fib.isCrypto() == 1)
				DebugLog.trace(0, "       fCrypto \n");

			DebugLog.trace(0, "12. nFibBack: " + Integer.toHexString( fib.getNFibBack() ) + " \n");
			DebugLog.trace(0, "14. IKey: " + Long.toHexString( fib.getLKey() ) + " \n");
			DebugLog.trace(0, "18. envr: " + Integer.toHexString( fib.getEnvr() ) + " \n");
			
			DebugLog.trace(0, "19. _flags19: " + Integer.toBinaryString(fib.getByteAt19()) + " \n");
			
			if (fib.isMac() == 1)
				DebugLog.trace(0, "       fMac(This file is was last saved in the Mac environment)" + " \n");
			if (fib.isEmptySpecial() == 1)
				DebugLog.trace(0, "       fEmptySepcial" + " \n");
			if (fib.isLoadOverridePage() == 1)
				DebugLog.trace(0, "       fLoadOverridePage" + " \n");
			if (fib.isFutureSavedUndo() == 1)
				DebugLog.trace(0, "       fFutureSavedUndo" + " \n");
			if (fib.isWord97Saved() == 1)
				DebugLog.trace(0, "       fWord97Saved" + " \n");
			
			DebugLog.traceValue(0, "       fSpare0 : " + fib.getSpare0() + "\n");
			
			DebugLog.trace(0, "20. chs: " + Integer.toHexString( fib.getChs() ) + " \n");
			DebugLog.trace(0, "22. chsTables: " + Integer.toHexString( fib.getChsTables() ) + " \n");
			DebugLog.trace(0, "24. fcMin: " + Long.toHexString( fib.getFcMin() ) + " \n");
			DebugLog.trace(0, "28. fcMac: " + Long.toHexString( fib.getFcMac() ) + " \n");
			DebugLog.trace(0, "32. csw(Count of fields in the array of  shorts): " + Integer.toHexString( fib.getCsw() ) + " \n");
			DebugLog.trace(0, "34. wMagicCreated: " + Integer.toHexString( fib.getWMagicCreated() ) + " \n");
			DebugLog.trace(0, "36. wMagicRevised: " + Integer.toHexString( fib.getWMagicRevised() ) + " \n");
			DebugLog.trace(0, "38~58. dummy38: \n");
			DebugLog.trace(0, "        dummy38_0: " + Integer.toHexString( fib.getWordAt38() ) + " \n");
			DebugLog.trace(0, "        dummy38_1: " + Integer.toHexString( fib.getWordAt40() ) + " \n");
			DebugLog.trace(0, "        dummy38_2: " + Integer.toHexString( fib.getWordAt42() ) + " \n");
			DebugLog.trace(0, "        dummy38_3: " + Integer.toHexString( fib.getWordAt44() ) + " \n");
			DebugLog.trace(0, "        dummy38_4: " + Integer.toHexString( fib.getWordAt46() ) + " \n");
			DebugLog.trace(0, "        dummy38_5: " + Integer.toHexString( fib.getWordAt48() ) + " \n");
			DebugLog.trace(0, "        dummy38_6: " + Integer.toHexString( fib.getWordAt50() ) + " \n");
			DebugLog.trace(0, "        dummy38_7: " + Integer.toHexString( fib.getWordAt52() ) + " \n");
			DebugLog.trace(0, "        dummy38_8: " + Integer.toHexString( fib.getWordAt54() ) + " \n");
			DebugLog.trace(0, "        dummy38_9: " + Integer.toHexString( fib.getWordAt56() ) + " \n");
			DebugLog.trace(0, "        dummy38_10: " + Integer.toHexString( fib.getWordAt58() ) + " \n");
			DebugLog.trace(0, "60. lidFE: " + Integer.toHexString( fib.getLidFE() ) + " \n");
			DebugLog.trace(0, "62. clw: " + Integer.toHexString( fib.getClw() ) + " \n");
			DebugLog.trace(0, "64. cbMac: " + Long.toHexString( fib.getCbMac() ) + " \n");
			DebugLog.trace(0, "68. lProductCreated: " + Long.toHexString( fib.getLProductCreated() ) + " \n");
			DebugLog.trace(0, "72. lProductRevised: " + Long.toHexString( fib.getLProductRevised() ) + " \n");
			DebugLog.trace(0, "76. ccpText: " + Long.toHexString( fib.getCcpText() ) + " \n");
			DebugLog.trace(0, "80. ccpFtn: " + Long.toHexString( fib.getCcpFtn() ) + " \n");
			DebugLog.trace(0, "84. ccpHdd: " + Long.toHexString( fib.getCcpHdd() ) + " \n");
			DebugLog.trace(0, "88. ccpMcr: " + Long.toHexString( fib.getCcpMcr() ) + " \n");
			DebugLog.trace(0, "92. ccpAtn: " + Long.toHexString( fib.getCcpAtn() ) + " \n");
			DebugLog.trace(0, "96. ccpEdn: " + Long.toHexString( fib.getCcpEdn() ) + " \n");
			DebugLog.trace(0, "100. ccpTxbx: " + Long.toHexString( fib.getCcpTxbx() ) + " \n");
			DebugLog.trace(0, "104. ccpHdrTxbx: " + Long.toHexString( fib.getCcpHdrTxbx() ) + " \n");
			DebugLog.trace(0, "108. pnFbpChpFirst: " + Long.toHexString( fib.getPnFbpChpFirst() ) + " \n");
			DebugLog.trace(0, "112. pnChpFirst: " + Long.toHexString( fib.getPnChpFirst() ) + " \n");
			DebugLog.trace(0, "116. cpnBteChp: " + Long.toHexString( fib.getCpnBteChp() ) + " \n");
			DebugLog.trace(0, "120. pnFbpPapFirst: " + Long.toHexString( fib.getPnFbpPapFirst() ) + " \n");
			DebugLog.trace(0, "124. pnPapFirst: " + Long.toHexString( fib.getPnPapFirst() ) + " \n");
			DebugLog.trace(0, "128. cpnBtePap: " + Long.toHexString( fib.getCpnBtePap() ) + " \n");
			DebugLog.trace(0, "132. pnFbpLvcFirst: " + Long.toHexString( fib.getPnFbpLvcFirst() ) + " \n");
			DebugLog.trace(0, "136. pnLvcFirst: " + Long.toHexString( fib.getPnLvcFirst() ) + " \n");
			DebugLog.trace(0, "140. cpnBteLvc: " + Long.toHexString( fib.getCpnBteLvc() ) + " \n");
			DebugLog.trace(0, "144. fcIslandFirst: " + Long.toHexString( fib.getFcIslandFirst() ) + " \n");
			DebugLog.trace(0, "148. fcIslandLim: " + Long.toHexString( fib.getFcIslandLim() ) + " \n");
			DebugLog.trace(0, "152. cfclcb: " + Integer.toHexString( fib.getCfclcb() ) + " \n");
			
			// Pairs start at 154 and take 8 bytes each, and i counts them so fieldNames[i] names
			// the pair. For example, 154 is entry 0, 162 is entry 1, and the last offset visited
			// is 1442, entry 161.
			int lcbStart = 154;
			String entryMarker;
			int fcStart;
			int i = 0;
			while (lcbStart < 1450) {				
				entryMarker = getEntryMarker(lcbStart);
				// A pair is printed only when its length is positive. The value read at lcbStart
				// is labelled fc, and the nested value is labelled lcb at lcbStart + 4, with
				// getEntryMarker's suffix appended to both.
				if (hasLength(fib.getNestedLongIfPresent(lcbStart))) {
					fcStart = lcbStart + 4;
					DebugLog.trace(0, "" + lcbStart + ". fc " + fieldNames[i] + entryMarker + ": " + Long.toHexString( fib.getLongIfPresent(lcbStart) ));
					DebugLog.trace(0, "" + (fcStart) + ". lcb " + fieldNames[i] + entryMarker + ": " + Long.toHexString( fib.getNestedLongIfPresent(lcbStart) ) + " \n");
				}
				lcbStart += 8;
				i++;
			}
		}
	} 	

	/**
	 * Dumps the character property pages of the text body.<br>
	 * 
	 * @param mainStream
	 * @param dataStream
	 * @param tableStream
	 * @param pieces
	 * @param papxOffsets
	 * @param chpxOffsets
	 * @param lvcOffsets
	 * @param cpStart
	 * @param cpEnd
	 */
	public void dumpDocument(ByteReader mainStream, ByteReader dataStream, ByteReader tableStream, 
												PieceDescriptor[] pieces, int[] papxOffsets, int[] chpxOffsets, int[] lvcOffsets, 
												int cpStart, int cpEnd) {
		
		// Only the CHPX pages are written, and only when DebugLog.dumpEnabled is set.
		if (DebugLog.dumpEnabled) {
			dumpChpx(mainStream, chpxOffsets);
		}		
	}

	private void dumpMainStream(ByteReader mainStream) {
		DebugLog.printLine("[FIB]\n");
		// Covers the main stream from byte 0 up to the FIB's record end.
		DebugLog.printLine(HexDumper.dump(mainStream.readBytes(0, fib.getRecordEnd()), 0L, 0));
	}

	private void dumpText(ByteReader mainStream, PieceDescriptor[] pieces) {
		DebugLog.printLine("\n [Text]");
		PieceDescriptor pcd;
		int fc, fcEnd;
		// Stops before the last descriptor; each dump spans that piece's file range from fc to
		// fcEnd.
		for (int i = 0; i < pieces.length - 1; i++) {
			pcd = pieces[i];			
			fc = pcd.getFirstFileChar();
			fcEnd = pcd.getEndFileChar();
			
			DebugLog.printLine("\n  PCD " + i + "  (" +  
								Integer.toHexString(fc) + 
								" ~ " + 
								Integer.toHexString(fcEnd) + ") \n");
			
			DebugLog.printLine(HexDumper.dump(mainStream.readBytes(fc, fcEnd - fc), 0L, 0));
		}
	}

	private void dumpPapx(ByteReader mainStream, int[] papxOffsets) {
		dumpEntries(mainStream, papxOffsets, "PAPX");
	}	
	
	private void dumpChpx(ByteReader mainStream, int[] chpxOffsets) {
		dumpEntries(mainStream, chpxOffsets, "CHPX");
	}

	private void dumpLvc(ByteReader mainStream, int[] lvcOffsets) {
		dumpEntries(mainStream, lvcOffsets, "LVC");
	}	
	
	private void dumpEntries(ByteReader mainStream, int[] entryOffsets, String entryType) {
		// Each offset is a page number, so it is scaled by 512 to get a byte position; for
		// example, page 3 dumps bytes 1536 to 2047.
		int SIZE_IN_BYTE = 512;
		DebugLog.printLine("\n [" + entryType + "]");
		for (int i = 0; i < entryOffsets.length; i++) {
			DebugLog.printLine("\n " + entryType + " " + entryOffsets[i] + "\n");
			DebugLog.printLine(HexDumper.dump(mainStream.readBytes(entryOffsets[i] * SIZE_IN_BYTE , SIZE_IN_BYTE), 0L, 0));
		}		
	}
	
	private void dumpSepx(ByteReader mainStream, int sprmOffset, int cSprm) {
		int cbSprm, sprmLen;
		// Each group begins with a 2-byte count that excludes itself, so cbSprm 10 dumps 12 bytes
		// and moves sprmOffset 12 bytes on to the next group.
		for (int i = 0; i < cSprm; i++) {
			/** number of bytes in the sprm */
			cbSprm = mainStream.readShort(sprmOffset);
			sprmLen = cbSprm + 2;
			DebugLog.printLine("\n [SEPX] " + i + "\n");
			DebugLog.printLine(HexDumper.dump(mainStream.readBytes(sprmOffset, sprmLen), 0L, 0));
			sprmOffset += sprmLen;
		}
	}

	private void dumpData(ByteReader dataStream, int dataOffset) {
		if (dataStream == null)
			return ;
		int index = 0;
		long dataSize;
		// Each record starts with a 4-byte unsigned size that the code treats as covering the
		// whole record, size field included, so the dump and the jump to the next record both use
		// that size.
		while (dataOffset < dataStream.length()) {
			dataSize = dataStream.readUnsignedInt(dataOffset);
			DebugLog.printLine("\n [Data] " + index +  "\n");
			DebugLog.printLine(HexDumper.dump(dataStream.readBytes(dataOffset, (int)dataSize), 0L, 0));
			dataOffset += dataSize;
		}		
	}

	private void dumpTable(ByteReader tableStream) {
		DebugLog.printLine("\n [Table1]");
		int lcbStart = 154;
		int i = 0;
		while (lcbStart < 1450) {				
			// Dumps only entries whose length is positive and whose offset isUsedEntry accepts;
			// the fc value gives the start in the table stream and the lcb value the byte count,
			// both cast to int.
			if (hasLength(fib.getNestedLongIfPresent(lcbStart)) && isUsedEntry(lcbStart)) {
				DebugLog.printLine("\n " + lcbStart + ". " + fieldNames[i] + "\n");
				DebugLog.printLine(HexDumper.dump(tableStream.readBytes((int)fib.getLongIfPresent(lcbStart), (int)fib.getNestedLongIfPresent(lcbStart)), 0L, 0));
			}
			lcbStart += 8;
			i++;
		}
	}	
	
	/**
	 * Entries at these offsets are left out of the table dump.<br>
	 */
	private boolean isUsedEntry(int index) {
		// On the 8-byte walk from 154, these four offsets are entries 1, 31, 50 and 87.
		switch(index) {
			case 162 :
				return false;
			case 402 :
				return false;
			case 554 :
				return false;
			case 850 :
				return false;
			default : 
				return true;
		}
	} 	
	
	/**
	 * 아직 구현되지 않은 항목에 대해 "(yet-----)"를 리턴한다.<br>
	 */
	private String getEntryMarker(int lcbStart) {
		// Keys are pair start offsets on the same 8-byte grid from 154; any offset not listed gets
		// an empty suffix, so its printed line ends with no marker.
		switch(lcbStart) {
			case 154: case 210: case 218: case 226: case 234: case 266: case 346: case 354: 
			case 362: case 370: case 378: case 386: case 394: case 426: case 434: case 450:
			case 458: case 466: case 506: case 514: case 570: case 578: case 586: case 594:
			case 634: case 642: case 650: case 658: case 666: case 674: case 682: case 690:
			case 698: case 706: case 714: case 722: case 730: case 754: case 762: case 770:
			case 778: case 786: case 794: case 802: case 810: case 818: case 826: case 834:
			case 842: case 850: case 858: case 866: case 874: case 890: case 898: case 906:
			case 914: case 930: case 938: case 954: case 962: case 970: case 978: case 986:
			case 994: case 1002: case 1010: case 1018: case 1026: case 1034: case 1042: case 1058:
			case 1066: case 1074: case 1082: case 1090: case 1098: case 1106: case 1114: case 1122:
			case 1130: case 1138: case 1146: case 1154: case 1162: case 1170: case 1178: case 1186:
			case 1194: case 1202: case 1210: case 1218: case 1226: case 1234: case 1242: case 1250:
			case 1258: case 1266: case 1274: case 1282: case 1290: case 1298: case 1306: case 1314:
			case 1322: case 1330: case 1338: case 1346: case 1354: case 1362: case 1370: case 1378:
			case 1386: case 1394: case 1402: case 1410: case 1418: case 1426: case 1434: case 1442:
			case 1450:
				return "(yet-----)";
			default:
				return "";				
		}		
	} 	
	
	/**
	 * Zero and negative lengths both count as absent, so those pairs are neither printed nor
	 * dumped.
	 */
	private boolean hasLength(long lcbLength) {
		if (lcbLength > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns the buffer's current contents as a String.
	 */
	public String getOutput() {
		return output.toString();
	}
}

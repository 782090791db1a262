/*
 * Holds one eight-byte record: a 16-bit flag word, a 32-bit file position and a 16-bit prm. read
 * fills these fields; initRange or initFirstFileChar then derives the starting position, the end
 * bound and whether each character takes two bytes. cpToOffset, offsetToCp and containsCp use
 * those derived values, so they give meaningful results only after one of the init methods has
 * run.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.xmlmodel.ByteReader;

public class PieceDescriptor {

	private short noParaLast; // 1 bit
	private short paphNil; // 1 bit
	private short copied; // 1 bit
	private short unused; // 5 bit
	private short fileNumber; // 8 bit
	private int fileChar; // 4byte
	private int prm; // 2byte

	private int firstFileChar;
	private int endFileChar;
	private boolean byte2Flag;

	/**
	 * Consumes 2 + 4 + 2 = 8 bytes; the flag word is split 1, 1, 1, 5 and 8 bits, with fileNumber
	 * taking the high byte through mask 0xFF00.
	 */
	public void read(ByteReader reader, int offset) {

		// 2 byte bit field: 1, 1, 1, 5, 8 bits
		short fpcd = (short) reader.readShort(offset);
		offset += 2;
		noParaLast = (short) (fpcd & 1);
		paphNil = (short) ((fpcd & 2) >> 1);
		copied = (short) ((fpcd & 0x4) >> 2);
		unused = (short) ((fpcd & 0xF8) >> 3);
		fileNumber = (short) ((fpcd & 0xFF00) >> 8);

		// fc
		fileChar = reader.readInt(offset);
		offset += 4;

		// prm
		prm = reader.readShort(offset);
	}
	
	/**
	 * When bit 30 of fileChar is set, bits 28 to 31 are cleared and the rest halved, with one byte
	 * per character: fileChar 0x40000800 gives firstFileChar 1024 and, for offsetLimit 100,
	 * endFileChar 1124. Otherwise fileChar is used as is with two bytes per character: 2048 and
	 * 100 give 2048 to 2248.
	 */
	public void initRange(int offsetLimit) {

		if ((fileChar & 0x40000000) >> 30 == 1) { // bit 30 set: one byte per character
			byte2Flag = false;
			firstFileChar = (fileChar & 0x0FFFFFFF) / 2;
			endFileChar = firstFileChar + offsetLimit;

		} else {
			byte2Flag = true;
			firstFileChar = fileChar;
			endFileChar = fileChar + (offsetLimit * 2);
		}
	}
	
	public void initFirstFileChar() {
		if ((fileChar & 0x40000000) >> 30 == 1) { // bit 30 set: one byte per character
			byte2Flag = false;
			// As in initRange, bits 28 to 31 are cleared and the rest halved; endFileChar keeps its
			// earlier value.
			firstFileChar = (fileChar & 0x0FFFFFFF) / 2;

		} else {
			byte2Flag = true;
			firstFileChar = fileChar;
		}
	}

	/**
	 * Inverted: returns true when the stored noParaLast bit is 0 and false when it is 1.
	 */
	public boolean isNoParaLast() {
		if (noParaLast == 0) {
			return true;
		} else if (noParaLast == 1) {
			return false;
		} else {
			if (DebugLog.checkEnabled) {
				DebugLog.check(false, "값이 적절하지 않습니다.", true);
			}
			return false;
		}
	}

	/**
	 * Changes only the start; endFileChar and byte2Flag keep their earlier values.
	 */
	public void setFirstFileChar(int firstFC) {
		firstFileChar = firstFC;
	}

	public int getEndFileChar() {
		return endFileChar;
	}

	/**
	 * In two-byte mode the byte distance is halved: with firstFileChar 2048, cp 2058 gives offset
	 * 5; in one-byte mode the distance is returned as is.
	 */
	public int cpToOffset(int cp) {
		if ( byte2Flag ){
			return (cp - firstFileChar) / 2;
		}
		return cp - firstFileChar;
	}

	/**
	 * Inverse of cpToOffset: in two-byte mode offset 5 from start 2048 gives 2058.
	 */
	public int offsetToCp(int offset) {
		if ( byte2Flag ){
			return firstFileChar + ( offset * 2 );
		}
		return firstFileChar + offset;
	}

	/**
	 * Half-open range: firstFileChar is inside, endFileChar is not.
	 */
	public boolean containsCp(int cp) {
		if (cp >= firstFileChar && cp < endFileChar) {
			return true;
		} else {
			return false;
		}
	}

	public int getFirstFileChar() {
		return this.firstFileChar;
	}

	public int getPrm() {
		return this.prm;
	}

	public boolean isByte2() {
		return byte2Flag;
	}

	/**
	 * Skips all output unless DebugLog.dumpEnabled is set; the file position, prm and derived
	 * range are printed in hexadecimal, and the flag bits in decimal.
	 */
	public void dump(int cp) {

		if (!DebugLog.dumpEnabled)
			return;

		DebugLog.log(0, "PCD : " + cp);
		DebugLog.log(1, "fNoParaLast : " + noParaLast);
		DebugLog.log(1, "fPaphNil : " + paphNil);
		DebugLog.log(1, "fCopied : " + copied);
		DebugLog.log(1, "unused : " + unused);
		DebugLog.log(1, "fn : " + fileNumber);
		DebugLog.log(1, "fc : " + Integer.toHexString(fileChar));
		DebugLog.log(1, "prm : " + Integer.toHexString(prm));
		DebugLog.log(1, "firstFC : " + Integer.toHexString(firstFileChar));
		DebugLog.log(1, "endFC : " + Integer.toHexString(endFileChar));
		DebugLog.log(1, "fByte2 : " + byte2Flag);
	}

}

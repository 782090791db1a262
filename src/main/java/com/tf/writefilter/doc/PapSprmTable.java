/*
 * Paragraph counterpart of ChpSprmTable. dispatchSprm maps a single-bit selector from 0x0001 to
 * 0x0800 to slots 1 to 12, and readSprmGroup fills that slot with a new ParagraphSprmHandler that
 * applies each modifier in the byte range. getSprmGroup returns null for slot 0 or any slot not
 * yet read.
 */
package com.tf.writefilter.doc;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.structure.ParagraphSprmHandler;
import com.tf.writefilter.xmlmodel.ByteReader;

public class PapSprmTable implements SprmHandler
{

	private ParagraphSprmHandler[] sprmGroups = new ParagraphSprmHandler[13];

	public void dispatchSprm(final int sprmDigit, final ByteReader byteReader, int offset, int length)
	{
		switch (sprmDigit) {
		case 0x0001:
			this.readSprmGroup(1, byteReader, offset, length);
			break;
		case 0x0002:
			this.readSprmGroup(2, byteReader, offset, length);
			break;
		case 0x0004:
			this.readSprmGroup(3, byteReader, offset, length);
			break;
		case 0x0008:
			this.readSprmGroup(4, byteReader, offset, length);
			break;
		case 0x0010:
			this.readSprmGroup(5, byteReader, offset, length);
			break;
		case 0x0020:
			this.readSprmGroup(6, byteReader, offset, length);
			break;
		case 0x0040:
			this.readSprmGroup(7, byteReader, offset, length);
			break;
		case 0x0080:
			this.readSprmGroup(8, byteReader, offset, length);
			break;
		case 0x0100:
			this.readSprmGroup(9, byteReader, offset, length);
			break;
		case 0x0200:
			this.readSprmGroup(10, byteReader, offset, length);
			break;
		case 0x0400:
			this.readSprmGroup(11, byteReader, offset, length);
			break;
		case 0x0800:
			this.readSprmGroup(12, byteReader, offset, length);
			break;
		default:
			if (DebugLog.CHECK_ENABLED) {
				DebugLog.check(false, "Invaid Value", true);
			}
		}
	}

	private void readSprmGroup(final int type, final ByteReader byteReader, int offset, int length)
	{

		int advance = 0;
		// Each call replaces the slot's handler, so a repeated selector keeps only the last group;
		// the handler is built with a null argument.
		sprmGroups[type] = new ParagraphSprmHandler(null);

		// The loop stops once 2 or fewer bytes remain, and each pass subtracts the 2-byte code
		// plus the operand size applySprm returns; e.g. 10 bytes with operands of 1 and 3 bytes
		// take 3, then 5, leaving 2.
		while (length > 2) {
			
			final int sprm = byteReader.readUnsignedShort(offset);
			offset += 2;

			
			if (DebugLog.DUMP_ENABLED) {
				// Bits 10 to 12 of the code are compared with WordDoc.SPRM_PAP only to choose the
				// dump label.
				if (((sprm & 0x1C00) >> 10) == WordDoc.SPRM_PAP) {
					System.out.println("\t****sprm3(PAP): " + Integer.toHexString(sprm));
				} else {
					System.out.println("\t****sprm3(etc): " + Integer.toHexString(sprm));
				}
			}
			advance = sprmGroups[type].applySprm(sprm, byteReader, offset);
			length -= 2;
			length -= advance;
			offset += advance;
		}
	}

	public ParagraphSprmHandler getSprmGroup(final int num)
	{
		return sprmGroups[num];
	}



}

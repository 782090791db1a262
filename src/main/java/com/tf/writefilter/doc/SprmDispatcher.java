/*
 * Parses a run of sprms into a new TableProperties held in one of twelve slots, with the slot
 * picked by a single-bit type flag. dispatchSprm maps the flag to a slot. readSprmGroup walks the
 * bytes, and TableProperties.applySprm reports each operand's size. getSprmGroup returns the
 * stored result later.
 */
package com.tf.writefilter.doc;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.structure.TableProperties;
import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * Reads a group of sprms into a property table chosen by the type flag.<br> 
 */
public class SprmDispatcher implements SprmHandler {
	
	/**
	 * dispatchSprm only fills slots 1 to 12; slot 0 is never written here, so getSprmGroup returns
	 * null for it and for any slot not yet loaded.
	 */
	private TableProperties[] sprmGroups;
	
	public SprmDispatcher() {
		sprmGroups = new TableProperties[13];
	}
	
	public void dispatchSprm(int sprmType, ByteReader reader, int offset, int byteCount) {
		
		// Flag bit 1 << (n - 1) goes to slot n, so 8 = 1 << 3 lands in slot 4; values such as 0 or
		// 3 match no case and store nothing.
		switch(sprmType) {
			
			case 1 :
				readSprmGroup(1, reader, offset, byteCount);
				break;				
				
			case 2 :
				readSprmGroup(2, reader, offset, byteCount);
				break;
					
			case 4 :
				readSprmGroup(3, reader, offset, byteCount);
				break;
				
			case 8 :
				readSprmGroup(4, reader, offset, byteCount);
				break;				
					
			case 16 :
				readSprmGroup(5, reader, offset, byteCount);
				break;
				
			case 32 :
				readSprmGroup(6, reader, offset, byteCount);
				break;	
					
			case 64 :
				readSprmGroup(7, reader, offset, byteCount);
				break;
				
			case 128 :
				readSprmGroup(8, reader, offset, byteCount);
				break;	
				
			case 256 :
				readSprmGroup(9, reader, offset, byteCount);
				break;		
					
			case 512 :
				readSprmGroup(10, reader, offset, byteCount);
				break;
				
			case 1024 :
				readSprmGroup(11, reader, offset, byteCount);
				break;	
					
			case 2048 :
				readSprmGroup(12, reader, offset, byteCount);
				break;					
					
			default :
				if (DebugLog.checksEnabled) {
					DebugLog.check(false, "Invaid Value", true);
				}
				break;
		}
		
	}
	
	/**
	 * read sprms and loads them to <code>Table Properties</code>.<br>  
	 */
	private void readSprmGroup(int index, ByteReader reader, int offset, int byteCount) {
		// A new table replaces any earlier one in this slot, so a repeated flag keeps only the
		// last group read.
		sprmGroups[index] = new TableProperties(); 
		int sprmLoc = offset; // the file postion is mainained by this var.
		int applySprmResult = 0;
		int sprm;
		
		// Each pass consumes the 2-byte sprm plus the operand size that applySprm returns; e.g.
		// byteCount 7 with a 3-byte operand leaves 2, and the loop stops because it runs only
		// while more than 2 bytes remain.
		while (byteCount > 2) {
			sprm = reader.readShort(sprmLoc);
			sprmLoc += 2;
			if (DebugLog.traceEnabled) {
				if (((sprm & 0x1c00) >> 10) == WordDoc.SPRM_TAP)
					System.out.println("\t****sprm3(TAP): " + Integer.toHexString(sprm));
				else 
					System.out.println("\t****sprm3(etc): " + Integer.toHexString(sprm));
			}
			applySprmResult = sprmGroups[index].applySprm(sprm, reader, sprmLoc);
			byteCount -= 2; // sprm size (2 bytes)
			byteCount -= applySprmResult; // operand size
			sprmLoc += applySprmResult;
		}
	}
	
	public TableProperties getSprmGroup(int index) {
		return sprmGroups[index];
	}

}

package com.tf.writefilter.doc;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.structure.TextboxStory;
import com.tf.writefilter.xmlmodel.ByteReader;

import java.util.Vector;

/**
 * This class read the textbox FC and the textBoxStory
 */
public class TextboxTable {
	
	/**
	 * Holds one story per textbox, filled by readMainTextboxes; it is null until then.
	 */
	private Vector mainTextboxes;	
	/** Finding the FC of textbox that located in MainPart of document. */
	private int[] mainTextboxOffsets;
	
	private Vector headerTextboxes;	
	/** Finding the FC of textbox that located in HeaderPart of document. */
	private int[] headerTextboxOffsets;

	/**
	 * Read the FC of textbox located in Main part
	 */
	public void readMainTextboxes(ByteReader tableStream, int fcStart, int itxbxs) {
		
		// On a bad count, or a range past the stream end, both fields become empty rather than
		// null, so later lookups find nothing.
		if (!fitsInStream(tableStream, fcStart, itxbxs)) {
			this.mainTextboxes = new Vector();
			this.mainTextboxOffsets = new int[0];
			return;
		}
		
		this.mainTextboxes = new Vector(itxbxs);
		// There is one more offset than there are stories.
		this.mainTextboxOffsets = new int[itxbxs + 1];
		
		for (int i = 0; i < itxbxs + 1; i++) {
			mainTextboxOffsets[i] = (int)tableStream.readUnsignedInt(fcStart);
			fcStart += 4;
    	}	
		
		for (int i = 0; i < itxbxs; i++) {
			TextboxStory textbox = new TextboxStory();
			textbox.read(tableStream, fcStart);
			mainTextboxes.add(textbox);
			// Each story record is 22 bytes, read right after the offset array.
			fcStart += 22;
		}
		
		if (DebugLog.traceEnabled) {
			DebugLog.trace(0, "\n %%% Main Textbox %%%%%%%%");
			DocDebug.dumpTxbxsFcs(mainTextboxOffsets, mainTextboxes);
		}
		
	}	
	
	/**
	 * Read the FC of textbox located in Header part
	 */
	public void readHeaderTextboxes(ByteReader tableStream, int fcStart, int itxbxs) {
		
		if (!fitsInStream(tableStream, fcStart, itxbxs)) {
			this.headerTextboxes = new Vector();
			this.headerTextboxOffsets = new int[0];
			return;
		}
		
		this.headerTextboxes = new Vector(itxbxs);
		this.headerTextboxOffsets = new int[itxbxs + 1];
		
		for (int i = 0; i < itxbxs + 1; i++) {
			headerTextboxOffsets[i] = (int)tableStream.readUnsignedInt(fcStart);
			fcStart += 4;
    	}	
		
		for (int i = 0; i < itxbxs; i++) {
			TextboxStory textbox = new TextboxStory();
			textbox.read(tableStream, fcStart);
			headerTextboxes.add(textbox);
			fcStart += 22;
		}
		
		if (DebugLog.traceEnabled) {
			DebugLog.trace(0, "\n %%% Header Textbox%%%%%%%%");
			DocDebug.dumpTxbxsFcs(headerTextboxOffsets, headerTextboxes);
		}
	}

	/**
	 * Whether itxbxs + 1 offsets (4 bytes each) and itxbxs stories (22 bytes each)
	 * starting at fcStart lie within the table stream.
	 */
	private static boolean fitsInStream(ByteReader tableStream, int fcStart, int itxbxs) {
		if (itxbxs < 0 || fcStart < 0)
			return false;
		// Offsets take 4(n+1) bytes and stories take 22n, i.e. 26n + 4 in all; for n = 2 that is
		// 56 bytes. It is computed in long so a large count cannot wrap.
		long end = (long)fcStart + 26L * itxbxs + 4L;
		return end <= (long)tableStream.length();
	}

	public int getMainOffset(int index) {
		if (DebugLog.checksEnabled && (index < 0 || index >= mainTextboxOffsets.length)) {
			DebugLog.check(false, "invalid value", true);
		}
		// The range check only runs with checks enabled. Otherwise a bad index throws, and so does
		// any call before readMainTextboxes.
		return mainTextboxOffsets[index];
	}

	public int getHeaderOffset(int index) {
		if (DebugLog.checksEnabled && (index < 0 || index >= headerTextboxOffsets.length)) {
			DebugLog.check(false, "invalid value", true);
		}
		return headerTextboxOffsets[index];
	}
	
	/**
	 * Story type 0 searches the main textboxes, 1 the header textboxes.
	 */
	public int findTextboxIndex(int shapeId, int storyType) {
		Vector textboxList = null;
		
		switch(storyType) {
			case 0 :
				textboxList = mainTextboxes;
				break;
			case 1 :
				textboxList = headerTextboxes;
				break;
			default :
				if (DebugLog.checksEnabled) {
					DebugLog.check(false, "Invalid Value", true);
				}
				break;
		}
		
		// Unknown story types and lists not yet read give -1, as does no match. Otherwise the
		// first matching index is returned.
		if (textboxList == null)
			return -1;
		
		int textboxSize = textboxList.size();
		TextboxStory textbox = null;
		for (int i = 0; i < textboxSize; i++) {
			textbox = (TextboxStory)textboxList.get(i);
			if (textbox.getShapeId() == shapeId)
				return i;
		}
		
		return -1;
	}	
}

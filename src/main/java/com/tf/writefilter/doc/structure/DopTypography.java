/*
 * Decodes the typography block of the document properties: a packed flag short, two counts, then
 * fixed arrays of 101 and 51 two-byte characters listing characters that may not start or end a
 * line. read fills every field in one pass. The getters map the raw codes onto the class
 * constants, a language identifier or strings, and dump logs them only when DebugLog.verbose is
 * on.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.DocUtils;
import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * <pre>
 *         DOPTYPOGRAPHY
 *
 *          _fKerningPunct, _iJustification, _iLevelOfKinsoku, _f2on1,
 *          _lang, _fStrictFirstAndLastChars, _reserved - packed in one short
 *          SHORT _cchFollowingPunct
 *          SHORT _cchLeadingPunct
 *          XCHAR _rgxchFPunct[101]
 *          XCHAR _rgxchLPunct[51]
 * </pre>
 */

public class DopTypography {
	// kinsoku levels
	public static final int LEVEL_NONE = 0;	
	public static final int LEVEL_FIRST = 1;
	public static final int LEVEL_SECOND = 2;
	
	public static final int SPACING_NONE = 0;
	public static final int SPACING_COMPRESS = 1;
	public static final int SPACING_FULL = 2;
	
	//_lang
	public static final int LANG_NONE = 0;
	public static final int LANG_ASIAN = 2;
	public static final int LANG_KOREAN = 4;
	public static final int LANG_JAPANESE = 6;
	public static final int LANG_CHINESE = 8;
	
	private byte punctuationKerning;
	private short characterSpacingControl;
	
	private short levelOfKinsoku;
	private byte printTwoOnOne;
	private short lang;
	private byte strictFirstAndLastChars;
	private short reserved;
	
	private short cchFollowingPunct;
	private short cchLeadingPunct;
	
	/* characters that cannot start a line. */
	private char[] rgxchFPunct;
	/* characters that cannot end a line. */
	private char[] rgxchLPunct;
	
	/**
	 * Reads the DOPTYPOGRAPHY structure at the given offset.
	 */
	public void read(ByteReader stream, int offset) {
		// Each mask below is a positive int, so sign extension of the short never leaks into a
		// field.
		short param = (short) stream.readShort(offset);
		offset+=2;
		
		// Layout: bit 0 kerning, 1-2 spacing, 3-4 kinsoku level, 5 two-on-one, 6-9 lang, 10
		// strict, 11-15 reserved. For example, 0x0188 gives kinsoku 1, lang 6 and all other fields
		// 0.
		this.punctuationKerning = (byte) (param & 0x01);
		this.characterSpacingControl = (short) ((param & 0x06) >> 1);
		this.levelOfKinsoku = (short) ((param & 0x18) >> 3);
		this.printTwoOnOne = (byte) ((param & 0x20) >> 5);
		this.lang = (short) ((param & 0x03C0) >> 6);
		this.strictFirstAndLastChars = (byte) ((param & 0x0400) >> 10);
		this.reserved = (short) ((param & 0xF800) >> 11);
		
		//rgxch
		this.cchFollowingPunct = (short) stream.readShort(offset);
		offset +=2;
		this.cchLeadingPunct = (short) stream.readShort(offset);
		offset +=2;
		
		// The count is clamped to 0..101 so the array never exceeds the stored slots. A count of
		// 120 keeps 101 chars, and -3 keeps none.
		rgxchFPunct = new char[Math.min(Math.max(0, this.cchFollowingPunct), 101)];
		// All 101 slots are always stepped over, so the offset lands on the leading array whatever
		// the count.
		for(int i=0; i<101; i++) {
			if(i < rgxchFPunct.length)
				rgxchFPunct[i] = (char) stream.readUnsignedShort(offset);
			offset +=2;
		}
		
		// Same clamping to 0..51 and full skip for the leading-punctuation array.
		rgxchLPunct = new char[Math.min(Math.max(0, this.cchLeadingPunct), 51)];
		for(int i=0; i<51; i++) {
			if(i < rgxchLPunct.length)
				rgxchLPunct[i] = (char) stream.readUnsignedShort(offset);
			offset += 2;
		}
		System.out.println();
	}
	
	public boolean isPunctuationKerning() {
		return DocUtils.toBooleanFlag(punctuationKerning);
	}

	public short getCharacterSpacingControl() {
		// The field has two bits, so 3 is the only value that reaches default; it is reported when
		// debugging and returned as 0.
		switch(characterSpacingControl) {
			case SPACING_NONE: return SPACING_NONE;
			case SPACING_COMPRESS: return SPACING_COMPRESS;
			case SPACING_FULL: return SPACING_FULL;
			default :
				if(DebugLog.enabled) DebugLog.check(false, "Invald Value", true);
		}
		return 0;
	}
	
	public boolean isPrintTwoOnOne() {
		return DocUtils.toBooleanFlag(printTwoOnOne);
	}
	
	public boolean isStrictFirstAndLastChars() {
		return DocUtils.toBooleanFlag(strictFirstAndLastChars);
	}
	
	/**
	 * true if the kinsoku level is the second level
	 */
	public boolean isKinsokuLevelOn() {
		// Only level 2 counts as on. Value 3 is reported in debug mode and treated as off.
		switch(levelOfKinsoku){
			case LEVEL_NONE : return false;
			case LEVEL_FIRST : return false;
			case LEVEL_SECOND : return true;
			default :
				//0: none, 1:first level, 2:second level
				if(DebugLog.enabled) DebugLog.check(false, "_iLevelOfKinsoku값이 적절하지 않습니다."+levelOfKinsoku, true);
		}
		return false;
	}
	
	public int getLanguage() {
		// lang has four bits. Odd values and 10-15 reach default and yield 1042.
		switch(lang) {
			case LANG_NONE : return 0;
			case LANG_ASIAN : return 1041;
			case LANG_KOREAN : return 2052;
			case LANG_JAPANESE : return 1042;
			case LANG_CHINESE : return 1028;
			default :
				if(DebugLog.enabled) DebugLog.check(false, "lang 값이 적절하지 않네요. "+lang, true);
		}	
		// default
		return 1042;
	}

	public String getNoBreakAfterChars(){
		// The array holds exactly the clamped count of characters, so the result is empty for a
		// zero or negative count. Before read, the array is still null.
		return new String(rgxchLPunct);
	}
	
	public String getNoBreakBeforeChars(){
		return new String(rgxchFPunct);
	}
	
	public void dump() {
		if (DebugLog.verbose) {
			DebugLog.log(1,					"DOPTYPOGRAPHY : ");
			DebugLog.log(2,					"_fKerningPunct(punctuationKerning) : " + punctuationKerning);
			DebugLog.log(2,					"_iJustification(characterSpacingControl) : " + characterSpacingControl);
			DebugLog.log(2,					"_iLevelOfKinsoku : " + levelOfKinsoku);
			DebugLog.log(2, 				"_f2on1(printTwoOnOne) : " + printTwoOnOne);
			DebugLog.log(2,					"_lang(noLineBreaksAfter/Before - lang) : " + lang);
			DebugLog.log(2,					"_fStrictFirstAndLastChars: " + strictFirstAndLastChars);
			DebugLog.log(2,					"_reserved : " + reserved);
			DebugLog.log(2,					"_cchFollowingPunct : " + cchFollowingPunct);
			DebugLog.log(2,					"_cchLeadingPunct : " + cchLeadingPunct);
			DebugLog.log(2,					"_rgxchFPunct(noLineBreaksBefore - val) : " + new String(rgxchFPunct));
			DebugLog.log(2,					"_rgxchLPunct(noLineBreaksAfter - val) : " + new String(rgxchLPunct));
		}
	}
	
}

/*
 * Builds one list level, w:lvl. Single values become named children through setValue; the legacy
 * block and the paragraph and character properties are attached whole with setChild. ORDER gives
 * the child sequence. The static numberFormat maps .doc number-format codes to names for this
 * package; ColumnSettings.setFormat also uses it.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>w:lvl</code>: one level of a list. */
public class LevelProperties extends XmlElement {

	/**
	 * Child sequence for the level: start value and format first, then style, suffix, text, the
	 * legacy block and justification, with the pPr and rPr children last.
	 */
	private static final String[] ORDER = { "w:start", "w:nfc", "w:lvlRestart", "w:pStyle", "w:isLgl", "w:suff",
			"w:lvlText", "w:lvlPicBulletId", "w:legacy", "w:lvlJc", "w:pPr", "w:rPr" };

	/** The number formats by .doc nfc (0 to 59). */
	private static final String[] NUMBER_FORMATS = ("decimal upper-roman lower-roman upper-letter lower-letter "
			+ "ordinal cardinal-text ordinal-text hex chicago ideograph-digital japanese-counting aiueo iroha "
			+ "decimal-full-width decimal-half-width japanese-legal japanese-digital-ten-thousand "
			+ "decimal-enclosed-circle decimal-full-width2 aiueo-full-width iroha-full-width decimal-zero bullet "
			+ "ganada chosung decimal-enclosed-fullstop decimal-enclosed-paren decimal-enclosed-circle-chinese "
			+ "ideograph-enclosed-circle ideograph-traditional ideograph-zodiac ideograph-zodiac-traditional "
			+ "taiwanese-counting ideograph-legal-traditional taiwanese-counting-thousand taiwanese-digital "
			+ "chinese-counting chinese-legal-simplified chinese-counting-thousand chinese-not-impl "
			+ "korean-digital korean-counting korean-legal korean-digital2 hebrew-1 arabic-alpha hebrew-2 "
			+ "arabic-abjad hindi-vowels hindi-consonants hindi-numbers hindi-counting thai-letters thai-numbers "
			+ "thai-counting vietnamese-counting number-in-dash russian-lower russian-upper").split(" ");

	public LevelProperties() {
		super("w:lvl");
	}

	@Override
	protected String[] order() {
		return ORDER;
	}

	/** The name of a .doc number format; "none" for 255. */
	static String numberFormat(int nfc) {
		// 255 is handled on its own because it lies outside the 60-entry table; nfc 0 gives
		// "decimal" and 23 gives "bullet".
		return nfc == 255 ? "none" : name(NUMBER_FORMATS, nfc);
	}

	public void setLevelIndex(int level) {
		setAttribute("w:ilvl", level);
	}

	/** The level's template code (w:tplc). */
	public void setStartAtValue(int tplc) {
		// Eight uppercase hex digits: 26 gives "0000001A", and -1 gives "FFFFFFFF".
		setAttribute("w:tplc", String.format("%08X", tplc));
	}

	public void setTentative(boolean tentative) {
		// false passes null rather than "off".
		setAttribute("w:tentative", tentative ? "on" : null);
	}

	public void setStartAt(int start) {
		setValue("w:start", start);
	}

	public void setNfc(int nfc) {
		setValue("w:nfc", nfc);
	}

	/** The paragraph style linked to the level (w:pStyle). */
	public void setFontName(String style) {
		setValue("w:pStyle", style);
	}

	/** What follows the number: "Space" or "Nothing" (a tab when unset). */
	public void setFollowName(String suffix) {
		setValue("w:suff", suffix);
	}

	public void setLvlText(String text) {
		setValue("w:lvlText", text);
	}

	public void setLevelFont(LevelFontInfo legacy) {
		setChild(legacy);
	}

	/** 0 left, 1 center, 2 right. */
	public void setJc(int jc) {
		// jc 2 gives "right".
		setValue("w:lvlJc", name(new String[] { "left", "center", "right" }, jc));
	}

	public void setParagraphProperties(ParagraphProperties pPr) {
		// The level's own pPr, which ORDER places after w:lvlJc.
		setChild(pPr);
	}

	public void setCharacterProperties(CharacterProperties rPr) {
		// The level's rPr, the last child in ORDER.
		setChild(rPr);
	}
}

/*
 * Translates .doc character codes into the children and attributes of a w:rPr element. Numeric
 * codes become names by indexing small tables (HIGHLIGHTS, UNDERLINES, EFFECTS and inline arrays)
 * through name(). Sizes in points are doubled to half-points, and LCIDs become language tags.
 * Several setters write attributes of one child that they share: the four fonts and the hint on
 * w:rFonts, value and colour on w:u, width and id on w:fitText, and the three languages on w:lang.
 * All sixteen toggle setters route through setToggle and TOGGLES.
 */
package com.tf.writefilter.xmlmodel.w;

import org.apache.poi.util.LocaleID;

import com.tf.writefilter.xmlmodel.ColorValue;
import com.tf.writefilter.xmlmodel.XmlElement;

/** Run properties: w:rPr, of a run, a paragraph mark, a style or a list level. */
public class RunProperties extends XmlElement {

	private static final String[] ORDER = { "w:rStyle", "w:rFonts", "w:b", "w:b-cs", "w:i", "w:i-cs", "w:caps",
			"w:smallCaps", "w:strike", "w:dstrike", "w:outline", "w:shadow", "w:emboss", "w:imprint",
			"w:noProof", "w:snapToGrid", "w:vanish", "w:webHidden", "w:color", "w:spacing", "w:w", "w:kern",
			"w:position", "w:sz", "w:sz-cs", "w:highlight", "w:u", "w:effect", "w:bdr", "w:shd", "w:fitText",
			"w:vertAlign", "w:rtl", "w:cs", "w:em", "w:lang", "w:asianLayout", "w:specVanish" };

	/** The on/off properties by the toggle code 0..15 that the set*Flag setters stand for. */
	private static final String[] TOGGLES = { "w:b", "w:b-cs", "w:i", "w:i-cs", "w:caps", "w:smallCaps",
			"w:strike", "w:dstrike", "w:outline", "w:shadow", "w:emboss", "w:imprint", "w:vanish", "w:cs",
			"w:webHidden", "w:rtl" };

	/**
	 * Indexed by the .doc ico code: ico 7 gives "yellow", ico 16 "light-gray".
	 */
	private static final String[] HIGHLIGHTS = { "none", "black", "blue", "cyan", "green", "magenta", "red",
			"yellow", "white", "dark-blue", "dark-cyan", "dark-green", "dark-magenta", "dark-red",
			"dark-yellow", "dark-gray", "light-gray" };
	/**
	 * Indexed by kul below 20: kul 3 gives "double", kul 11 "wave"; codes 5 and 8 hold null.
	 */
	private static final String[] UNDERLINES = { "none", "single", "words", "double", "dotted", null, "thick",
			"dash", null, "dot-dash", "dot-dot-dash", "wave" };
	/**
	 * Indexed by the sfxtText code, from 0 "none" to 6 "shimmer".
	 */
	private static final String[] EFFECTS = { "none", "lights", "blink-background", "sparkle-text",
			"ants-black", "ants-red", "shimmer" };

	public RunProperties() {
		super("w:rPr");
	}

	@Override
	protected String[] order() {
		return ORDER;
	}

	@Override
	public boolean isWritten() {
		// Defers to hasWrittenChild, so a w:rPr whose setters wrote nothing is left out rather
		// than written empty.
		return hasWrittenChild();
	}

	public void setStyleName(String name) {
		setValue("w:rStyle", name);
	}

	public void setAsciiFont(String font) {
		child("w:rFonts").setAttribute("w:ascii", font);
	}

	public void setFarEastFont(String font) {
		child("w:rFonts").setAttribute("w:fareast", font);
	}

	public void setHAnsiFont(String font) {
		child("w:rFonts").setAttribute("w:h-ansi", font);
	}

	public void setComplexFont(String font) {
		child("w:rFonts").setAttribute("w:cs", font);
	}

	/** .doc idctHint: 0 default, 1 fareast, 2 cs. */
	public void setFontHint(int hint) {
		child("w:rFonts").setAttribute("w:hint", name(new String[] { "default", "fareast", "cs" }, hint));
	}

	/**
	 * The code must lie in 0..15, the length of TOGGLES; the setters below pass only such
	 * constants.
	 */
	private void setToggle(int code, boolean on) {
		setFlag(TOGGLES[code], on);
	}

	/**
	 * Each flag setter passes a fixed code, and the element comes from TOGGLES at that code: 0
	 * writes w:b, 4 w:caps, 8 w:outline, 12 w:vanish and 15 w:rtl.
	 */
	public void setRunStyleFlag(boolean on) {
		setToggle(0, on);
	}

	public void setRunCaseFlag(boolean on) {
		setToggle(1, on);
	}

	public void setCharSpacingFlag(boolean on) {
		setToggle(2, on);
	}

	public void setKerningFlag(boolean on) {
		setToggle(3, on);
	}

	public void setHighlightFlag(boolean on) {
		setToggle(4, on);
	}

	public void setPositionFlag(boolean on) {
		setToggle(5, on);
	}

	public void setVertAlignFlag(boolean on) {
		setToggle(6, on);
	}

	public void setEmphasisFlag(boolean on) {
		setToggle(7, on);
	}

	public void setLanguageFlag(boolean on) {
		setToggle(8, on);
	}

	public void setEastAsiaFlag(boolean on) {
		setToggle(9, on);
	}

	public void setHintFlag(boolean on) {
		setToggle(10, on);
	}

	public void setShadingFlag(boolean on) {
		setToggle(11, on);
	}

	public void setTabsFlag(boolean on) {
		setToggle(12, on);
	}

	public void setFrameFlag(boolean on) {
		setToggle(13, on);
	}

	public void setDirectionFlag(boolean on) {
		setToggle(14, on);
	}

	public void setNumberingFlag(boolean on) {
		setToggle(15, on);
	}

	public void setNoProof(boolean on) {
		setFlag("w:noProof", on);
	}

	public void setSnapToGrid(boolean on) {
		setFlag("w:snapToGrid", on);
	}

	public void setSpecVanish(boolean on) {
		setFlag("w:specVanish", on);
	}

	public void setColor(ColorValue color) {
		setValue("w:color", color);
	}

	/** Twips. */
	public void setSpacing(int spacing) {
		setValue("w:spacing", spacing);
	}

	/** Percent. */
	public void setTextScale(int scale) {
		setValue("w:w", scale);
	}

	/** Points; written in half-points. */
	public void setKerning(int points) {
		// Whole points doubled: 7 pt is written as 14.
		setValue("w:kern", points * 2);
	}

	/** Half-points. */
	public void setPosition(int position) {
		setValue("w:position", position);
	}

	/** Points; written in half-points. */
	public void setFontSize(float points) {
		// Rounds to the nearest half-point: 10.5 pt gives 21, and 11.3 pt gives 22.6, written as
		// 23.
		setValue("w:sz", Math.round(points * 2));
	}

	/**
	 * Same half-point rounding as setFontSize, written into w:sz-cs.
	 */
	public void setComplexFontSize(float points) {
		setValue("w:sz-cs", Math.round(points * 2));
	}

	/** .doc ico. */
	public void setHighlight(int ico) {
		setValue("w:highlight", name(HIGHLIGHTS, ico));
	}

	/** .doc kul. */
	public void setUnderline(int kul) {
		// Heavy styles indexed by kul - 20, so kul 20 gives "dotted-heavy" and kul 27
		// "wavy-heavy".
		String[] heavy = { "dotted-heavy", null, null, "dashed-heavy", null, "dash-dot-heavy",
				"dash-dot-dot-heavy", "wavy-heavy" };
		// Codes 39, 43 and 55 are tested before the range test because kul - 20 for them (19, 23,
		// 35) falls past the eight entries of heavy. kul 23 reaches heavy[3], "dashed-heavy", and
		// kul 1 reaches UNDERLINES[1], "single".
		child("w:u").setAttribute("w:val", kul == 39 ? "dash-long" : kul == 43 ? "wavy-double"
				: kul == 55 ? "dash-long-heavy" : kul >= 20 ? name(heavy, kul - 20) : name(UNDERLINES, kul));
	}

	/**
	 * Shares w:u with setUnderline, adding the colour beside its w:val.
	 */
	public void setUnderlineColor(ColorValue color) {
		child("w:u").setAttribute("w:color", color);
	}

	/** .doc sfxtText. */
	public void setEffect(int effect) {
		setValue("w:effect", name(EFFECTS, effect));
	}

	public void setBorder(RunBorder border) {
		setChild(border);
	}

	public void setBorderProperties(BorderProperties shading) {
		setChild(shading);
	}

	public void setFitTextWidth(int width) {
		// Width and id both go on the one w:fitText child.
		child("w:fitText").setAttribute("w:val", width);
	}

	public void setFitTextId(int id) {
		child("w:fitText").setAttribute("w:id", id);
	}

	/** .doc iss: 0 baseline, 1 superscript, 2 subscript. */
	public void setVertAlign(int iss) {
		setValue("w:vertAlign", name(new String[] { "baseline", "superscript", "subscript" }, iss));
	}

	/** .doc kcd. */
	public void setEmphasisMark(int kcd) {
		setValue("w:em", name(new String[] { "none", "dot", "comma", "circle", "under-dot" }, kcd));
	}

	public void setLanguageId(int lcid) {
		// The three language setters fill w:val, w:fareast and w:bidi of one w:lang child, each
		// converted by language().
		child("w:lang").setAttribute("w:val", language(lcid));
	}

	public void setFarEastLanguageId(int lcid) {
		child("w:lang").setAttribute("w:fareast", language(lcid));
	}

	public void setBidiLanguageId(int lcid) {
		child("w:lang").setAttribute("w:bidi", language(lcid));
	}

	/** The language tag of a Windows LCID, or its four hex digits when it has none. */
	static String language(int lcid) {
		// Apache POI's LocaleID table; a null result means the LCID is not listed.
		LocaleID id = LocaleID.lookupByLcid(lcid);
		String tag = id != null ? id.getLanguageTag() : null;
		// A missing or empty tag falls back to at least four uppercase hex digits: 255 gives
		// "00FF", and 0x12345 gives "12345".
		return tag != null && !tag.isEmpty() ? tag : String.format("%04X", lcid);
	}

	public void setAsianLayout(AsianLayoutProperties layout) {
		setChild(layout);
	}
}

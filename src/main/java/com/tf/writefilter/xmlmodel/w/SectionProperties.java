/*
 * Models either a section's w:sectPr or, under the name w:docPr, the document settings. The
 * element name alone decides which child order order() reports. The w:sectPr setters attach
 * ready-made child elements or single flags and values, while page size and margins are fetched or
 * created so callers fill them in place. The w:docPr setters map booleans, numbers and codes onto
 * the element named in each one's comment, and some pairs share one child, such as the value and
 * percent of w:zoom. Note properties fit either element, since both orders list w:footnotePr and
 * w:endnotePr.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/**
 * <code>w:sectPr</code>, and, made by {@link XmlDocument#createSectionProperties()}, the document settings
 * <code>w:docPr</code>. The settings setters keep the callers' names, which do not all say the element:
 * DocumentSettingsWriter sets them in the schema order of w:docPr, and each writes the element of its place.
 */
public class SectionProperties extends XmlElement {

	/**
	 * Child order of w:sectPr, from the header and footer references to w:docGrid; used for every
	 * name except w:docPr.
	 */
	private static final String[] SECT_PR = { "w:hdr", "w:ftr", "w:footnotePr", "w:endnotePr", "w:type",
			"w:pgSz", "w:pgMar", "w:paperSrc", "w:pgBorders", "w:lnNumType", "w:pgNumType", "w:cols",
			"w:formProt", "w:vAlign", "w:noEndnote", "w:titlePg", "w:textFlow", "w:bidi", "w:rtlGutter",
			"w:docGrid" };

	/**
	 * Child order of w:docPr; the footnote and endnote properties come last, just before w:compat.
	 */
	private static final String[] DOC_PR = { "w:view", "w:zoom", "w:removePersonalInformation",
			"w:dontDisplayPageBoundaries", "w:displayBackgroundShape", "w:printPostScriptOverText",
			"w:printFractionalCharacterWidth", "w:printFormsData", "w:embedTrueTypeFonts",
			"w:doNotEmbedSystemFonts", "w:saveSubsetFonts", "w:mirrorMargins", "w:alignBordersAndEdges",
			"w:bordersDontSurroundHeader", "w:bordersDontSurroundFooter", "w:gutterAtTop",
			"w:hideSpellingErrors", "w:hideGrammaticalErrors", "w:attachedTemplate", "w:linkStyles",
			"w:documentType", "w:trackRevisions", "w:documentProtection", "w:autoFormatOverride",
			"w:defaultTabStop", "w:autoHyphenation", "w:consecutiveHyphenLimit", "w:hyphenationZone",
			"w:showEnvelope", "w:clickAndTypeStyle", "w:evenAndOddHeaders", "w:bookFoldRevPrinting",
			"w:bookFoldPrinting", "w:bookFoldPrintingSheets", "w:drawingGridHorizontalSpacing",
			"w:drawingGridVerticalSpacing", "w:displayHorizontalDrawingGridEvery",
			"w:displayVerticalDrawingGridEvery", "w:doNotUseMarginsForDrawingGridOrigin",
			"w:drawingGridHorizontalOrigin", "w:drawingGridVerticalOrigin", "w:doNotShadeFormData",
			"w:punctuationKerning", "w:characterSpacingControl", "w:printTwoOnOne", "w:strictFirstAndLastChars",
			"w:noLineBreaksAfter", "w:noLineBreaksBefore", "w:relyOnVML", "w:allowPNG", "w:doNotRelyOnCSS",
			"w:doNotOrganizeInFolder", "w:doNotUseLongFileNames", "w:validateAgainstSchema", "w:saveInvalidXML",
			"w:ignoreMixedContent", "w:alwaysShowPlaceholderText", "w:doNotUnderlineInvalidXML",
			"w:footnotePr", "w:endnotePr", "w:compat" };

	public SectionProperties() {
		super("w:sectPr");
	}

	/**
	 * Package-private, so the same class can be built under another name. Only "w:docPr" switches
	 * order() to DOC_PR; any other name keeps SECT_PR.
	 */
	SectionProperties(String name) {
		super(name);
	}

	@Override
	protected String[] order() {
		// The name is compared on each call, so the order follows the name given at construction.
		return getName().equals("w:docPr") ? DOC_PR : SECT_PR;
	}

	// w:sectPr

	/** .doc bkc: 0 continuous, 1 new column, 2 new page, 3 even page, 4 odd page. */
	public void setBreakType(int bkc) {
		// bkc indexes the five names in the order of the comment above; bkc 3 writes "even-page".
		setValue("w:type", name(new String[] { "continuous", "next-column", "next-page", "even-page", "odd-page" }, bkc));
	}

	public PageSize getPageSize() {
		// Returns the existing w:pgSz when there is one, else adds a new PageSize, so repeated
		// calls fill one element; the cast needs that child to be a PageSize.
		PageSize size = (PageSize) getChild("w:pgSz");
		if (size == null)
			add(size = new PageSize());
		return size;
	}

	public PageMargins getPageMargins() {
		// Same get-or-create as getPageSize, for w:pgMar.
		PageMargins margins = (PageMargins) getChild("w:pgMar");
		if (margins == null)
			add(margins = new PageMargins());
		return margins;
	}

	public void setPageBorders(PageBorders borders) {
		// Each setter of this kind attaches a prepared element as it is, leaving its content to
		// the caller.
		setChild(borders);
	}

	public void setLineNumbering(LineNumbering numbering) {
		setChild(numbering);
	}

	public void setColumnSettings(ColumnSettings settings) {
		setChild(settings);
	}

	public void setColumnLayout(ColumnLayout layout) {
		setChild(layout);
	}

	public void setFormProtection(boolean on) {
		// Every boolean setter in both groups passes the element name as a literal to flag(), so
		// the element written is the one in the call, not the one the setter's name suggests.
		flag("w:formProt", on);
	}

	public void setVerticalAlign(VerticalAlign align) {
		setChild(align);
	}

	public void setNoEndnote(boolean on) {
		flag("w:noEndnote", on);
	}

	public void setTitlePage(boolean on) {
		flag("w:titlePg", on);
	}

	public void setTextDirection(TextDirection direction) {
		setChild(direction);
	}

	public void setBidi(boolean on) {
		flag("w:bidi", on);
	}

	public void setRtlGutter(boolean on) {
		flag("w:rtlGutter", on);
	}

	public void setPageNumbering(PageNumbering numbering) {
		setChild(numbering);
	}

	// w:docPr

	/** 0 none, 1 print, 2 outline, 3 master pages, 4 normal, 5 web. */
	public void setViewType(int view) {
		// view 1 writes "print", and view 4 "normal".
		setValue("w:view", name(new String[] { "none", "print", "outline", "master-pages", "normal", "web" }, view));
	}

	/** 0 none, 1 full page, 2 best fit, 3 text fit. */
	public void setZoomType(int zoom) {
		// Both zoom setters write attributes of the one w:zoom child: type 2 with percent 100
		// gives val "best-fit" and percent 100.
		child("w:zoom").setAttribute("w:val", name(new String[] { "none", "full-page", "best-fit", "text-fit" }, zoom));
	}

	public void setZoomPercent(int percent) {
		child("w:zoom").setAttribute("w:percent", percent);
	}

	/** w:removePersonalInformation */
	public void setFormatFlags(boolean on) {
		flag("w:removePersonalInformation", on);
	}

	/** w:dontDisplayPageBoundaries */
	public void setLineNumberStart(boolean on) {
		flag("w:dontDisplayPageBoundaries", on);
	}

	public void setBackgroundShape(boolean on) {
		flag("w:displayBackgroundShape", on);
	}

	/** w:printPostScriptOverText */
	public void setGutterWidth(boolean on) {
		flag("w:printPostScriptOverText", on);
	}

	/** w:printFractionalCharacterWidth */
	public void setGutterStyle(boolean on) {
		flag("w:printFractionalCharacterWidth", on);
	}

	/** w:printFormsData */
	public void setWCFtnEdn(boolean on) {
		flag("w:printFormsData", on);
	}

	/** w:embedTrueTypeFonts */
	public void setProtEnable(boolean on) {
		flag("w:embedTrueTypeFonts", on);
	}

	/** w:saveSubsetFonts */
	public void setSnapBorderFlag(boolean on) {
		flag("w:saveSubsetFonts", on);
	}

	/** w:doNotEmbedSystemFonts */
	public void setBookFold(boolean on) {
		flag("w:doNotEmbedSystemFonts", on);
	}

	public void setMirrorMargins(boolean on) {
		flag("w:mirrorMargins", on);
	}

	public void setAlignBorders(boolean on) {
		flag("w:alignBordersAndEdges", on);
	}

	/** w:bordersDontSurroundHeader */
	public void setIncludeHeaderBorder(boolean on) {
		flag("w:bordersDontSurroundHeader", on);
	}

	/** w:bordersDontSurroundFooter */
	public void setIncludeFooterBorder(boolean on) {
		flag("w:bordersDontSurroundFooter", on);
	}

	/** w:gutterAtTop */
	public void setSnapBorder(boolean on) {
		flag("w:gutterAtTop", on);
	}

	/** w:hideSpellingErrors */
	public void setPageWidthCode(boolean on) {
		flag("w:hideSpellingErrors", on);
	}

	/** w:hideGrammaticalErrors */
	public void setPageHeightCode(boolean on) {
		flag("w:hideGrammaticalErrors", on);
	}

	/** w:attachedTemplate */
	public void setString1(String template) {
		setValue("w:attachedTemplate", template);
	}

	/** w:linkStyles */
	public void setRevMarking(boolean on) {
		flag("w:linkStyles", on);
	}

	/** 0 not specified, 1 letter, 2 e-mail. */
	public void setDocumentType(int type) {
		setValue("w:documentType", name(new String[] { "not-specified", "letter", "e-mail" }, type));
	}

	/** w:trackRevisions */
	public void setShouldResetPageNumbers(boolean on) {
		flag("w:trackRevisions", on);
	}

	public void setProtection(DocumentProtection protection) {
		setChild(protection);
	}

	/** w:autoFormatOverride */
	public void setBackup(boolean on) {
		flag("w:autoFormatOverride", on);
	}

	public void setDefaultTabStop(int twips) {
		// Twips, at 1440 to the inch: 720 is a half-inch stop.
		setValue("w:defaultTabStop", twips);
	}

	/** w:autoHyphenation */
	public void setPageStartNumber(boolean on) {
		flag("w:autoHyphenation", on);
	}

	/** w:consecutiveHyphenLimit */
	public void setLineSpacing(int limit) {
		setValue("w:consecutiveHyphenLimit", limit);
	}

	/** w:hyphenationZone */
	public void setRelativePosition(int zone) {
		setValue("w:hyphenationZone", zone);
	}

	/** w:showEnvelope */
	public void setAutoHyphen(boolean on) {
		flag("w:showEnvelope", on);
	}

	public void setStyleReference(StyleReference style) {
		setChild(style);
	}

	/** w:evenAndOddHeaders */
	public void setFacingPages(boolean on) {
		flag("w:evenAndOddHeaders", on);
	}

	/** w:bookFoldRevPrinting */
	public void setFootnoteRestartFlag(boolean on) {
		flag("w:bookFoldRevPrinting", on);
	}

	/** w:bookFoldPrinting */
	public void setEndnoteRestartFlag(boolean on) {
		flag("w:bookFoldPrinting", on);
	}

	/** w:bookFoldPrintingSheets */
	public void setNotePosition(int sheets) {
		setValue("w:bookFoldPrintingSheets", sheets);
	}

	public void setDxaGrid(int twips) {
		setValue("w:drawingGridHorizontalSpacing", twips);
	}

	public void setDyaGrid(int twips) {
		setValue("w:drawingGridVerticalSpacing", twips);
	}

	public void setDxGridDisplay(int every) {
		setValue("w:displayHorizontalDrawingGridEvery", every);
	}

	public void setDyGridDisplay(int every) {
		setValue("w:displayVerticalDrawingGridEvery", every);
	}

	/** w:doNotUseMarginsForDrawingGridOrigin */
	public void setFollowMargins(boolean on) {
		flag("w:doNotUseMarginsForDrawingGridOrigin", on);
	}

	public void setXaGrid(int twips) {
		setValue("w:drawingGridHorizontalOrigin", twips);
	}

	public void setYaGrid(int twips) {
		setValue("w:drawingGridVerticalOrigin", twips);
	}

	/** w:doNotShadeFormData */
	public void setDrawingFlags(boolean on) {
		flag("w:doNotShadeFormData", on);
	}

	public void setPunctuationKerning(boolean on) {
		flag("w:punctuationKerning", on);
	}

	public void setCharacterSpacing(CharacterSpacingControl control) {
		setChild(control);
	}

	public void setPrintTwoOnOne(boolean on) {
		flag("w:printTwoOnOne", on);
	}

	public void setStrictFirstAndLastChars(boolean on) {
		flag("w:strictFirstAndLastChars", on);
	}

	/** w:noLineBreaksAfter */
	public void setLanguagePrimary(LanguageSetting setting) {
		setChild(setting);
	}

	/** w:noLineBreaksBefore, from the language and characters of <code>setting</code>. */
	public void setLanguageSecondary(LanguageSetting setting) {
		// Builds a new element instead of attaching setting itself, copying only its w:lang and
		// w:val. Any other attribute or child of setting is left behind, and setting stays free
		// for setLanguagePrimary.
		XmlElement before = new XmlElement("w:noLineBreaksBefore");
		before.setAttribute("w:lang", setting.getAttribute("w:lang"));
		before.setAttribute("w:val", setting.getAttribute("w:val"));
		setChild(before);
	}

	/** w:relyOnVML */
	public void setDoNotShadeFormData(boolean on) {
		flag("w:relyOnVML", on);
	}

	/** w:allowPNG */
	public void setEmbedSystemFonts(boolean on) {
		flag("w:allowPNG", on);
	}

	/** w:doNotRelyOnCSS */
	public void setNotHyphenateCaps(boolean on) {
		flag("w:doNotRelyOnCSS", on);
	}

	/** w:doNotOrganizeInFolder */
	public void setBorderOffset(boolean on) {
		flag("w:doNotOrganizeInFolder", on);
	}

	/** w:doNotUseLongFileNames */
	public void setBorderDepth(boolean on) {
		flag("w:doNotUseLongFileNames", on);
	}

	/** w:validateAgainstSchema */
	public void setLineGrid(boolean on) {
		flag("w:validateAgainstSchema", on);
	}

	/** w:saveInvalidXML */
	public void setWidowControl(boolean on) {
		flag("w:saveInvalidXML", on);
	}

	/** w:ignoreMixedContent */
	public void setFootnoteOpts(boolean on) {
		flag("w:ignoreMixedContent", on);
	}

	/** w:alwaysShowPlaceholderText */
	public void setEndnoteOpts(boolean on) {
		flag("w:alwaysShowPlaceholderText", on);
	}

	/** w:doNotUnderlineInvalidXML */
	public void setPaperSource(boolean on) {
		flag("w:doNotUnderlineInvalidXML", on);
	}

	public void setCompatSettings(CompatSettings compat) {
		setChild(compat);
	}

	/**
	 * w:footnotePr or w:endnotePr, by name, from the .doc codes: position (0 section end, 1 page
	 * bottom, 2 beneath the text, 3 document end), number format, starting number and restart (0
	 * continuous, 1 each section, 2 each page).
	 */
	public XmlElement setNoteProperties(String name, int pos, int nfc, int start, int restart) {
		// child(name) selects w:footnotePr or w:endnotePr. Both appear in SECT_PR and DOC_PR, so
		// this serves a section and the document settings alike.
		XmlElement notePr = child(name);
		// pos indexes the four positions: pos 1 writes "page-bottom".
		notePr.setValue("w:pos", name(new String[] { "sect-end", "page-bottom", "beneath-text", "doc-end" }, pos));
		// nfc is turned into a format name by LevelProperties.numberFormat, not by a table here.
		notePr.setValue("w:numFmt", LevelProperties.numberFormat(nfc));
		// The starting number is written as given, with no range check.
		notePr.setValue("w:numStart", start);
		// Example: restart 2 writes "each-page", so (w:footnotePr, 1, nfc, 1, 2) gives
		// page-bottom, the converted nfc, start 1 and each-page.
		notePr.setValue("w:numRestart", name(new String[] { "continuous", "each-sect", "each-page" }, restart));
		// Returned so the caller can add more children to the same note element.
		return notePr;
	}
}

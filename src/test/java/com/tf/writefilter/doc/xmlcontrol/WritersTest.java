/*
 * Checks the WordprocessingML that WordDoc writes for rich.doc, one test per feature: styles, run
 * and paragraph properties, lists, tables, sections, headers and footers, notes, comments,
 * bookmarks, fields and breaks. The sample is converted once before any test, and every test only
 * queries that shared DOM through the XPath helpers value, count and pPr. The nil-border test
 * skips conversion: it feeds a TableBorders built from raw bytes straight to StructureXmlWriter.
 * Two tests convert corpus.doc instead, for cases rich.doc does not hold.
 */
package com.tf.writefilter.doc.xmlcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

import com.tf.writefilter.TestDocs;
import com.tf.writefilter.doc.structure.TableBorders;
import com.tf.writefilter.xmlmodel.ByteReader;
import com.tf.writefilter.xmlmodel.XmlElement;
import com.tf.writefilter.xmlmodel.w.TableAttributes;

/** The XML that WordDoc writes for each part of rich.doc (source rich.fodt). */
public class WritersTest {

	/**
	 * Set once by convert and then only read, so test order does not matter.
	 */
	private static Document xml;

	@BeforeClass
	public static void convert() throws Exception {
		// One conversion serves every test in the class.
		xml = TestDocs.xml("rich.doc");
	}

	private static String value(String xpath) throws Exception {
		return TestDocs.value(xml, xpath);
	}

	/**
	 * Tests use it to assert presence (1) or absence (0) of an element, as well as exact counts.
	 */
	private static int count(String xpath) throws Exception {
		return TestDocs.nodes(xml, xpath).getLength();
	}

	/** The properties of the paragraph holding <code>text</code>. */
	private static String pPr(String text) {
		// The text goes inside a single-quoted XPath literal, so it must not contain an
		// apostrophe. It must also equal one run's whole w:t: text split over several runs does
		// not match.
		return "//w:p[w:r/w:t='" + text + "']/w:pPr/";
	}

	@Test
	public void headingAndCustomParagraphStyles() throws Exception {
		// The style id drops the space that the display name keeps.
		String heading = "//w:style[@w:styleId='Heading1']/";
		assertEquals("Heading 1", value(heading + "w:name/@w:val"));
		assertEquals(1, count(heading + "w:rPr/w:b"));
		assertEquals("32", value(heading + "w:rPr/w:sz/@w:val"));
		// 227 twips of space before, about 0.4 cm at 567 twips per cm.
		assertEquals("227", value(heading + "w:pPr/w:spacing/@w:before"));
		String quote = "//w:style[@w:styleId='MyQuote']/";
		assertEquals("567", value(quote + "w:pPr/w:ind/@w:left"));
		assertEquals(1, count(quote + "w:rPr/w:i"));
		assertEquals("336699", value(quote + "w:rPr/w:color/@w:val")); // sprmCCv, not its ico
		assertEquals("Normal", value(quote + "w:basedOn/@w:val")); // its UPX hold only the differences
		assertEquals("Heading1", value(pPr("Main Heading") + "w:pStyle/@w:val"));
		assertEquals("MyQuote", value(pPr("Quoted paragraph text.") + "w:pStyle/@w:val"));
	}

	@Test
	public void runFormatting() throws Exception {
		// Each formatted word is its own run, so a count of 1 shows the property is written once
		// and on the right run.
		assertEquals(1, count("//w:r[w:t='bold']/w:rPr/w:b"));
		assertEquals(1, count("//w:r[w:t='italic']/w:rPr/w:i"));
		assertEquals("single", value("//w:r[w:t='underlined']/w:rPr/w:u/@w:val"));
		assertEquals("FF0000", value("//w:r[w:t='red']/w:rPr/w:color/@w:val"));
		assertEquals("36", value("//w:r[w:t='large']/w:rPr/w:sz/@w:val"));
		// A run with no formatting gets no w:rPr at all, rather than an empty one.
		assertEquals(0, count("//w:r[w:t=' end.']/w:rPr"));
	}

	@Test
	public void paragraphFormatting() throws Exception {
		assertEquals("center", value(pPr("Centred paragraph.") + "w:jc/@w:val"));
		// 1134 twips is 2 cm and the first-line indent of 283 twips is 0.5 cm, at 1440 twips per
		// inch.
		assertEquals("1134", value(pPr("Indented paragraph.") + "w:ind/@w:left"));
		assertEquals("283", value(pPr("Indented paragraph.") + "w:ind/@w:first-line"));
		// Exact spacing of 397 twips, about 0.7 cm, with the rule written as "exact".
		assertEquals("397", value(pPr("Exactly spaced paragraph.") + "w:spacing/@w:line"));
		assertEquals("exact", value(pPr("Exactly spaced paragraph.") + "w:spacing/@w:line-rule"));
	}

	@Test
	public void bulletedAndNumberedListParagraphs() throws Exception {
		// Paragraphs of one list share an ilfo, while the bullet and numbered lists get different
		// ones, each with its own w:list entry.
		String bullet = value(pPr("Bullet one") + "w:listPr/w:ilfo/@w:val");
		String number = value(pPr("Number one") + "w:listPr/w:ilfo/@w:val");
		assertEquals(bullet, value(pPr("Bullet two") + "w:listPr/w:ilfo/@w:val"));
		assertEquals(number, value(pPr("Number two") + "w:listPr/w:ilfo/@w:val"));
		assertEquals("0", value(pPr("Number one") + "w:listPr/w:ilvl/@w:val"));
		assertNotEquals(bullet, number);
		assertEquals(2, count("//w:lists/w:list[@w:ilfo='" + bullet + "' or @w:ilfo='" + number + "']"));
	}

	@Test
	public void tableBordersShadingAndMergedCells() throws Exception {
		// A template: String.format puts the cell's text in place of %s.
		String cell = "//w:tbl/w:tr/w:tc[w:p/w:r/w:t='%s']/w:tcPr/";
		String borders = String.format(cell, "Plain cell") + "w:tcBorders/";
		assertEquals("single", value(borders + "w:top/@w:val")); // sprmTSetBrc: a Brc, not a Brc80
		assertEquals("4", value(borders + "w:left/@w:sz"));
		assertEquals("000000", value(borders + "w:right/@w:color"));
		// Five cells carry a bottom border.
		assertEquals(5, count("//w:tc/w:tcPr/w:tcBorders/w:bottom"));
		assertEquals("FFFF00", value(String.format(cell, "Shaded cell") + "w:shd/@w:fill"));
		assertEquals("2", value(String.format(cell, "Merged across") + "w:gridSpan/@w:val"));
		assertEquals("restart", value(String.format(cell, "Merged down") + "w:vmerge/@w:val"));
		// The continuing half of the vertical merge is found by position, row 2 cell 3, rather
		// than by its text.
		assertEquals("continue", value("//w:tr[2]/w:tc[3]/w:tcPr/w:vmerge/@w:val"));
		// The table grid holds three columns.
		assertEquals(3, count("//w:tbl/w:tblGrid/w:gridCol"));
	}

	@Test
	public void nilBorderHasOnlyItsType() throws Exception {
		TableBorders borders = new TableBorders();
		// Index 0 is the side read back below as w:top.
		borders.readBrc80(0, new ByteReader(new byte[] { -1, -1, -1, -1 }), 0); // a Brc80 of all 0xFF bytes
		TableAttributes tblPr = new TableAttributes();
		// The writer adds w:tblBorders to tblPr, with one child per side it has data for.
		new StructureXmlWriter().writeTableBorders(tblPr, borders);
		XmlElement top = tblPr.getChild("w:tblBorders").getChild("w:top");
		// A nil border is written with its type alone: no size and no colour.
		assertEquals("nil", top.getAttribute("w:val"));
		assertNull(top.getAttribute("w:sz"));
		assertNull(top.getAttribute("w:color"));
	}

	@Test
	public void twoSectionsTheSecondLandscapeInTwoColumns() throws Exception {
		assertEquals(2, count("/w:wordDocument/w:body/wx:sect"));
		// The first section's sectPr sits in the pPr of its last paragraph; the last section's
		// sectPr is a direct child of wx:sect.
		String first = "//wx:sect[1]/w:p[last()]/w:pPr/w:sectPr/";
		assertEquals("After page break.", value("//wx:sect[1]/w:p[last()]/w:r/w:t"));
		// 11906 twips is 21.0 cm, the A4 width; the landscape section below has 16838, 29.7 cm, as
		// its width.
		assertEquals("11906", value(first + "w:pgSz/@w:w"));
		assertEquals("1134", value(first + "w:pgMar/@w:left"));
		String second = "//wx:sect[2]/w:sectPr/";
		assertEquals("landscape", value(second + "w:pgSz/@w:orient"));
		assertEquals("16838", value(second + "w:pgSz/@w:w"));
		// 1701 twips is 3 cm and 850 twips is 1.5 cm.
		assertEquals("1701", value(second + "w:pgMar/@w:left"));
		assertEquals("850", value(second + "w:pgMar/@w:top"));
		assertEquals("2", value(second + "w:cols/@w:num"));
		// 566 twips, about 1 cm, between the two columns.
		assertEquals("566", value(second + "w:cols/@w:space"));
		assertEquals(0, count(second + "w:cols/w:col")); // equal widths: no single full-width column
	}

	@Test
	public void emptyLeadingSection() throws Exception {
		// corpus.doc (corpus.fodt) starts with a text section: LibreOffice writes an empty section
		// before it, which holds the header the later sections inherit
		Document doc = TestDocs.xml("corpus.doc");
		// Converts corpus.doc afresh, since the shared DOM holds rich.doc.
		assertEquals(2, TestDocs.nodes(doc, "/w:wordDocument/w:body/wx:sect").getLength());
		assertEquals("In a leading section.", TestDocs.value(doc, "//wx:sect[1]/w:p/w:r/w:t"));
		// The header is written on the first section's sectPr.
		assertEquals("Head", TestDocs.value(doc, "//wx:sect[1]//w:sectPr/w:hdr[@w:type='odd']"));
	}

	@Test
	public void headerAndFooterWithPageField() throws Exception {
		String first = "//wx:sect[1]//w:sectPr/";
		assertEquals("Header text", value(first + "w:hdr[@w:type='odd']//w:t"));
		String footer = first + "w:ftr[@w:type='odd']/w:p/";
		// The page field is spread over runs: text, then a begin fldChar, then the instruction,
		// and finally an end fldChar as the last run.
		assertEquals("Page ", value(footer + "w:r[1]/w:t"));
		assertEquals("begin", value(footer + "w:r[2]/w:fldChar/@w:fldCharType"));
		// normalize-space strips the spaces around the field instruction.
		assertEquals("PAGE", value("normalize-space(" + footer + "w:r[3]/w:instrText)"));
		assertEquals("end", value(footer + "w:r[last()]/w:fldChar/@w:fldCharType"));
		// the second section's own empty stories stop it inheriting the first's
		assertEquals(1, count("//wx:sect[2]/w:sectPr/w:hdr[@w:type='odd'][not(.//w:t)]"));
	}

	@Test
	public void footnoteAndEndnote() throws Exception {
		String paragraph = "//w:body//w:p[w:r/w:t='Note here']/";
		// Each note is written inline, inside the run at its reference, with its own reference
		// mark.
		assertEquals("Footnote text.", value(paragraph + "w:r/w:footnote/w:p/w:r/w:t"));
		assertEquals(1, count(paragraph + "w:r/w:footnote//w:footnoteRef"));
		assertEquals("Endnote text.", value(paragraph + "w:r/w:endnote/w:p/w:r/w:t"));
		assertEquals(1, count(paragraph + "w:r/w:endnote//w:endnoteRef"));
		// the default starting number is left out (LibreOffice would number from 2)
		assertEquals(0, count("//w:docPr/w:footnotePr/w:numStart"));
		// Endnotes are numbered with lower-case Roman numerals.
		assertEquals("lower-roman", value("//w:docPr/w:endnotePr/w:numFmt/@w:val"));
	}

	@Test
	public void commentWithAuthorAndText() throws Exception {
		// The comment is an aml:annotation inside the run of the commented text, carrying its
		// author, creation time and content.
		String comment = "//w:p[w:r/w:t='Commented']/w:r/aml:annotation[@w:type='Word.Comment']/";
		assertEquals("Carl Critic", value(comment + "@aml:author"));
		assertEquals("2024-01-02T03:04:00Z", value(comment + "@aml:createdate"));
		assertEquals("Comment text.", value(comment + "aml:content/w:p/w:r/w:t"));
	}

	@Test
	public void bookmarkAndHyperlink() throws Exception {
		String paragraph = "//w:p[w:r/w:t='Marked']/";
		// Start and end of a bookmark are paired by sharing one aml:id.
		String start = paragraph + "aml:annotation[@w:type='Word.Bookmark.Start']";
		assertEquals("Mark1", value(start + "/@w:name"));
		assertEquals(value(start + "/@aml:id"),
				value(paragraph + "aml:annotation[@w:type='Word.Bookmark.End']/@aml:id"));
		// The first run after the start is the marked text.
		assertEquals("Marked", value(start + "/following-sibling::w:r[1]/w:t"));
		assertEquals("HYPERLINK \"http://example.com/\"", value("normalize-space(" + paragraph + "w:r/w:instrText)"));
		// The separate fldChar sits in the run just before the link's display text.
		assertEquals("separate", value(paragraph + "w:r[w:t='a link']/preceding-sibling::w:r[1]/w:fldChar/@w:fldCharType"));
	}

	@Test
	public void tabAndPageBreak() throws Exception {
		// The tab is its own run, right after "Before", with the rest of the text in the run after
		// it.
		assertEquals(1, count("//w:r[w:t='Before']/following-sibling::w:r[1]/w:tab"));
		assertEquals("after tab.", value("//w:r[w:t='Before']/following-sibling::w:r[2]/w:t"));
		// The break shows up as a pageBreakBefore property on the next paragraph.
		assertEquals(1, count(pPr("After page break.") + "w:pageBreakBefore"));
	}

}

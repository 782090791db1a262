package com.tf.writefilter.doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

import com.tf.writefilter.TestDocs;
import com.tf.writefilter.doc.structure.BorderCode;
import com.tf.writefilter.doc.structure.LineSpacing;
import com.tf.writefilter.doc.structure.PictureDescriptor;
import com.tf.writefilter.doc.structure.PieceDescriptor;
import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * Records read by WordDoc.parseStructures, seen in the XML. records.doc: records.fodt saved by LibreOffice, then its
 * first paragraph turned into an 8-bit (cp1252) piece; the rest stays one 16-bit piece.
 */
public class RecordsTest {

	private static Document xml;

	@BeforeClass
	public static void convert() throws Exception {
		xml = TestDocs.xml("records.doc");
	}

	private static String p(int i) {
		return "//wx:sect/w:p[" + i + "]";
	}

	@Test
	public void textOf8BitAnd16BitPieces() throws Exception {
		assertEquals("\u201cQuoted\u201d \u2018single\u2019 5 \u20ac \u2013 na\u00efve\u2026", TestDocs.value(xml, p(1)));
		assertEquals("\u0395\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac \u0420\u0443\u0441\u0441\u043a\u0438\u0439 \u4e2d\u6587",
				TestDocs.value(xml, p(5)));

		// an 8-bit piece at fc 0x40040000 starts at byte 0x20000, past 128 KB
		PieceDescriptor piece = new PieceDescriptor();
		piece.read(new ByteReader(new byte[] { 0, 0, 0, 0, 4, 0x40, 0, 0 }), 0);
		piece.initFirstFileChar();
		assertFalse(piece.isByte2());
		assertEquals(0x20000, piece.getFirstFileChar());
	}

	@Test
	public void signedLineSpacingAndVariablePictureSprm() throws Exception {
		// exact spacing of 397 twips is stored as dyaLine -397
		LineSpacing lspd = new LineSpacing();
		lspd.read(new ByteReader(new byte[] { 0x73, (byte) 0xFE, 0, 0 }), 0);
		assertEquals(-397, lspd.getDyaLine());
		// sprmPicScale (0xCE01) has a length byte: its 3-byte operand takes 4 bytes
		assertEquals(4, new PictureDescriptor().applySprm(0xCE01, new ByteReader(new byte[] { 3, 1, 2, 3 }), 0));
	}

	@Test
	public void runSprmsOverAParagraphStyle() throws Exception {
		String style = "//w:style[@w:styleId='Aside']";
		assertEquals("Aside", TestDocs.value(xml, p(2) + "/w:pPr/w:pStyle/@w:val"));
		assertEquals(1, TestDocs.nodes(xml, style + "/w:rPr/w:i").getLength());
		assertEquals("567", TestDocs.value(xml, style + "/w:pPr/w:ind/@w:left"));
		String run = p(2) + "/w:r[w:t='strong']/w:rPr";
		assertEquals(1, TestDocs.nodes(xml, run + "/w:b").getLength());
		assertEquals(0, TestDocs.nodes(xml, run + "/w:i").getLength());
		assertEquals("28", TestDocs.value(xml, run + "/w:sz/@w:val"));
		// sprmCIco (ico 15, grey) comes first, then sprmCCv: the last one sets the colour
		assertEquals("336699", TestDocs.value(xml, run + "/w:color/@w:val"));
	}

	@Test
	public void bordersInBothForms() throws Exception {
		// LibreOffice writes BRC80 and then BRC for each side; the 8-byte form is the one that stays
		String pBdr = p(3) + "/w:pPr/w:pBdr/";
		assertEquals("single 12 3 FF0000", border(pBdr + "w:top"));
		assertEquals("double 1 3 0000FF", border(pBdr + "w:bottom"));

		BorderCode brc80 = new BorderCode();
		brc80.read(new ByteReader(new byte[] { 6, 3, 2, 0x34 }), 0);
		assertEquals(6, brc80.getWidth());
		assertEquals(3, brc80.getType());
		assertEquals(20, brc80.getSpace());
		assertTrue(brc80.getShadow());
		assertNull(brc80.getRgbColor());
		assertEquals("0000FF", brc80.getIndexedColor().toString());
		brc80.read(new ByteReader(new byte[] { -1, -1, -1, -1 }), 0);
		assertEquals(0xFF, brc80.getType());
	}

	private static String border(String path) throws Exception {
		return TestDocs.value(xml, path + "/@w:val") + " " + TestDocs.value(xml, path + "/@w:sz") + " "
				+ TestDocs.value(xml, path + "/@w:space") + " " + TestDocs.value(xml, path + "/@w:color");
	}

	@Test
	public void listLevel() throws Exception {
		String ilfo = TestDocs.value(xml, p(4) + "/w:pPr/w:listPr/w:ilfo/@w:val");
		String ilst = TestDocs.value(xml, "//w:lists/w:list[@w:ilfo='" + ilfo + "']/w:ilst/@w:val");
		String lvl = "//w:lists/w:listDef[@w:listDefId='" + ilst + "']/w:lvl[@w:ilvl='0']/";
		assertEquals("3", TestDocs.value(xml, lvl + "w:start/@w:val"));
		assertEquals("4", TestDocs.value(xml, lvl + "w:nfc/@w:val"));
		assertEquals("%1)", TestDocs.value(xml, lvl + "w:lvlText/@w:val"));
		assertEquals("1134", TestDocs.value(xml, lvl + "w:pPr/w:ind/@w:left"));
		assertEquals("283", TestDocs.value(xml, lvl + "w:pPr/w:ind/@w:hanging"));
	}

	@Test
	public void propertyExceptionsOver127Bytes() throws Exception {
		// corpus.doc: the PAPX of a 4-cell row (cb 0, cb' 148) and a 138-byte CHPX; both counts are unsigned
		Document doc = TestDocs.xml("corpus.doc");
		assertEquals(4, TestDocs.nodes(doc, "//w:tbl/w:tr/w:tc").getLength());
		assertEquals(1, TestDocs.nodes(doc, "//w:r[w:t='heavy']/w:rPr/w:b").getLength());
	}

	@Test
	public void fontPitchAndTrueType() throws Exception {
		// FFN: prq 2 (variable pitch), fTrueType set
		String font = "//w:fonts/w:font[@w:name='Times New Roman']";
		assertEquals("variable", TestDocs.value(xml, font + "/w:pitch/@w:val"));
		assertEquals(0, TestDocs.nodes(xml, font + "/w:notTrueType").getLength());
	}
}

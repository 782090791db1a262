package com.tf.writefilter.xmlmodel;

import static com.tf.writefilter.TestDocs.nodes;
import static com.tf.writefilter.TestDocs.parse;
import static com.tf.writefilter.TestDocs.value;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.w3c.dom.Document;

import com.tf.writefilter.TestDocs;
import com.tf.writefilter.xmlmodel.w.ContentContainer;
import com.tf.writefilter.xmlmodel.w.PBdr;
import com.tf.writefilter.xmlmodel.w.ParagraphPropertiesNode;
import com.tf.writefilter.xmlmodel.w.RunProperties;
import com.tf.writefilter.xmlmodel.w.TextElement;
import com.tf.writefilter.xmlmodel.w.XmlDocument;
import com.tf.writefilter.xmlmodel.w.XmlOutput;
import com.tf.writefilter.xmlmodel.wx.SectionBlock;

public class XmlModelTest {

	/** A paragraph whose properties and run properties are set after the content they belong before. */
	private static ContentContainer paragraph(String text, ParagraphPropertiesNode pPr, RunProperties rPr) {
		XmlOutput run = new XmlOutput();
		TextElement t = new TextElement();
		t.setText(text);
		run.addTextElement(t);
		run.addRunProperties(rPr);
		ContentContainer p = new ContentContainer();
		p.append(run);
		p.append(pPr);
		return p;
	}

	private static Document write(XmlDocument doc, ContentContainer... paragraphs) throws Exception {
		SectionBlock section = new SectionBlock();
		for (ContentContainer p : paragraphs)
			section.add(p);
		doc.addSection(section);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		doc.write(XmlStreamWriter.create(out));
		return parse(out.toByteArray());
	}

	@Test
	public void writesChildrenInSchemaOrder() throws Exception {
		ParagraphPropertiesNode pPr = new ParagraphPropertiesNode();
		pPr.setJustification(1);
		pPr.setStyleId("Normal");
		RunProperties rPr = new RunProperties();
		rPr.setFontSize(12);
		rPr.setRunStyleFlag(true);
		XmlDocument doc = new XmlDocument();
		doc.createSectionProperties();
		Document xml = write(doc, paragraph("x", pPr, rPr));
		assertEquals("w:docPr", value(xml, "name(/w:wordDocument/w:body/preceding-sibling::*[1])"));
		assertEquals("w:pPr w:r", value(xml, "concat(name(//w:p/*[1]), ' ', name(//w:p/*[2]))"));
		assertEquals("w:pStyle w:jc", value(xml, "concat(name(//w:pPr/*[1]), ' ', name(//w:pPr/*[2]))"));
		assertEquals("w:rPr w:t", value(xml, "concat(name(//w:r/*[1]), ' ', name(//w:r/*[2]))"));
		assertEquals("w:b w:sz", value(xml, "concat(name(//w:rPr/*[1]), ' ', name(//w:rPr/*[2]))"));
	}

	@Test
	public void convertedDocumentKeepsSchemaOrder() throws Exception {
		Document xml = TestDocs.xml("rich.doc");
		assertEquals(0, nodes(xml, "//w:p/*[position() > 1][self::w:pPr] | //w:r/*[position() > 1][self::w:rPr]"
				+ " | //w:pPr/*[following-sibling::w:pStyle] | //w:tc/*[position() > 1][self::w:tcPr]").getLength());
		assertEquals("w:body", value(xml, "name(//w:docPr/following-sibling::*[1])"));
	}

	@Test
	public void leavesOutWhatWasNotFilled() throws Exception {
		PBdr borders = new PBdr();
		borders.getTop();
		borders.getBottom().setType(1);
		ParagraphPropertiesNode bordered = new ParagraphPropertiesNode();
		bordered.setPBdr(borders);
		PBdr unfilled = new PBdr();
		unfilled.getLeft();
		ParagraphPropertiesNode plain = new ParagraphPropertiesNode();
		plain.setPBdr(unfilled);
		Document xml = write(new XmlDocument(), paragraph("a", bordered, new RunProperties()),
				paragraph("b", plain, new RunProperties()));
		assertEquals("w:bottom", value(xml, "name(//w:pBdr/*)"));
		assertEquals(1, nodes(xml, "//w:pBdr/*").getLength());
		assertEquals(1, nodes(xml, "//w:pPr").getLength());
		assertEquals(0, nodes(xml, "//w:rPr").getLength());
	}

	@Test
	public void writesCustomRootNameAndNamespace() throws Exception {
		XmlDocument doc = new XmlDocument();
		doc.setRootName("t:document");
		doc.setNamespace("urn:test");
		doc.setSchema("Test.Document");
		Document xml = write(doc, paragraph("x", new ParagraphPropertiesNode(), new RunProperties()));
		assertEquals("urn:test", xml.getDocumentElement().getNamespaceURI());
		assertEquals("document", xml.getDocumentElement().getLocalName());
		assertEquals("progid=\"Test.Document\"", xml.getFirstChild().getNodeValue());
		assertEquals("x", value(xml, "/*/w:body/wx:sect/w:p/w:r/w:t"));
	}

	@Test
	public void dropsCharactersXmlForbids() throws Exception {
		ParagraphPropertiesNode pPr = new ParagraphPropertiesNode();
		pPr.setStyleId("x\u0002y");
		Document xml = write(new XmlDocument(), paragraph("a\u0001b\u000Bc\td\u001F\uFFFF", pPr, new RunProperties()));
		assertEquals("abc\td", value(xml, "//w:t"));
		assertEquals("xy", value(xml, "//w:pStyle/@w:val"));
	}
}

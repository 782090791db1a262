/*
 * Converts prepared documents and checks where their properties land in the XML. Summary and
 * document summary fields go under o:DocumentProperties, and typed custom properties go under
 * o:CustomDocumentProperties. When the summary stream is gone, the associated strings and DOP
 * values are used instead. The OLE object pool is handed back through getOleObjects. Some tests
 * alter a document in memory through POI first, by rewriting or deleting a stream in its compound
 * file.
 */
package com.tf.writefilter.doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.Hashtable;

import org.apache.poi.hpsf.PropertySetFactory;
import org.apache.poi.hpsf.SummaryInformation;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Test;
import org.w3c.dom.Document;

import com.tf.ole.compatibility.ObjectPoolReader;
import com.tf.writefilter.TestDocs;

/**
 * Document properties and the OLE object pool. props.doc: plain.doc with summary information, a document summary
 * (company, manager, category, four custom properties), DOP dates and an SttbfAssoc that all differ from it.
 */
public class PropertiesTest {

	/**
	 * Appending an element name to either prefix selects that property's element.
	 */
	private static final String PROPS = "/w:wordDocument/o:DocumentProperties/o:";
	private static final String CUSTOM = "/w:wordDocument/o:CustomDocumentProperties/o:";

	@Test
	public void documentAndCustomPropertiesComeOut() throws Exception {
		Document xml = TestDocs.xml("props.doc");
		String[][] expected = { { "Title", "Props Title" }, { "Subject", "Props Subject" }, { "Author", "Pat Author" },
				{ "Keywords", "gamma" }, { "Description", "Props comments" }, { "Company", "Props Company" },
				{ "Manager", "Props Manager" }, { "Category", "Props Category" } };
		// Each pair's name doubles as the assertion message, so a failure names the property.
		for (String[] p : expected)
			assertEquals(p[0], p[1], TestDocs.value(xml, PROPS + p[0]));
		String[][] custom = { { "Owner", "string", "Team" }, { "Count", "float", "7" }, { "Reviewed", "boolean", "true" },
				{ "Due", "dateTime.tz", "2023-04-05T06:07:00Z" } };
		for (String[] p : custom) {
			// The dt:dt attribute carries the custom property's type, and the element text carries
			// its value.
			assertEquals(p[0], p[1], TestDocs.value(xml, CUSTOM + p[0] + "/@dt:dt"));
			assertEquals(p[0], p[2], TestDocs.value(xml, CUSTOM + p[0]));
		}
	}

	@Test
	public void summaryDatesAndCountsGoToTheirOwnElements() throws Exception {
		Document xml = TestDocs.xml("props.doc");
		// Every summary date comes out as UTC with whole minutes.
		assertEquals("2022-03-04T05:06:00Z", TestDocs.value(xml, PROPS + "LastPrinted"));
		assertEquals("2020-01-02T03:04:00Z", TestDocs.value(xml, PROPS + "Created"));
		assertEquals("2021-02-03T04:05:00Z", TestDocs.value(xml, PROPS + "LastSaved"));
		assertEquals("125", TestDocs.value(xml, PROPS + "TotalTime"));
		assertEquals("4", TestDocs.value(xml, PROPS + "Revision"));
		assertEquals("Props.dot", TestDocs.value(xml, PROPS + "Template"));
		assertEquals("3", TestDocs.value(xml, PROPS + "Lines"));
	}

	@Test
	public void revisionThatIsNotANumberDoesNotStopTheConversion() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reopens the compound file, rewrites only the summary stream with a revision that does
		// not parse as a number, and saves the whole file to bytes.
		try (POIFSFileSystem fs = new POIFSFileSystem(new ByteArrayInputStream(TestDocs.bytes("props.doc")))) {
			SummaryInformation info = (SummaryInformation) PropertySetFactory.create(fs.getRoot(),
					SummaryInformation.DEFAULT_STREAM_NAME);
			info.setRevNumber("4a");
			info.write(fs.getRoot(), SummaryInformation.DEFAULT_STREAM_NAME);
			fs.writeFilesystem(out);
		}
		WordDoc doc = new WordDoc();
		// The conversion still succeeds, and the title check below shows that the rest of the
		// summary was still read.
		doc.parseBytes(out.toByteArray(), "props.doc", name -> null);
		Document xml = TestDocs.parse(doc.getXmlBytes());
		assertEquals("Props Title", TestDocs.value(xml, PROPS + "Title"));
		assertEquals("1", TestDocs.value(xml, PROPS + "Revision")); // as for a revision number 0
	}

	@Test
	public void withoutSummaryInformationTheAssociatedStringsAndDopAreUsed() throws Exception {
		// OLE property set stream names begin with the control character \005.
		Document xml = convertWithout("props.doc", "\005SummaryInformation");
		assertEquals("Assoc Title", TestDocs.value(xml, PROPS + "Title"));
		assertEquals("Assoc Author", TestDocs.value(xml, PROPS + "Author"));
		assertEquals("Assoc.dot", TestDocs.value(xml, PROPS + "Template"));
		// Revision, total time, template and the names now come from the associated strings and
		// the DOP, which props.doc sets to values different from the summary.
		assertEquals("6", TestDocs.value(xml, PROPS + "Revision"));
		assertEquals("42", TestDocs.value(xml, PROPS + "TotalTime"));
		// DTTMs hold local time: only the day is the same in every time zone.
		assertEquals("2019-07-08", TestDocs.value(xml, "substring(" + PROPS + "Created, 1, 10)"));
		assertEquals("2019-08-09", TestDocs.value(xml, "substring(" + PROPS + "LastSaved, 1, 10)"));
		// count() gives "0" for an absent element, which tells a missing element apart from an
		// empty one.
		assertEquals("never printed", "0", TestDocs.value(xml, "count(" + PROPS + "LastPrinted)"));
		// Company still comes from the document summary stream, which was not deleted.
		assertEquals("Props Company", TestDocs.value(xml, PROPS + "Company"));
		// LibreOffice leaves all three DOP dates zero: none is written.
		xml = convertWithout("rich.doc", "\005SummaryInformation");
		// The union counts both elements at once, so "0" means that neither date was written.
		assertEquals("0", TestDocs.value(xml, "count(" + PROPS + "Created | " + PROPS + "LastSaved)"));
	}

	@Test
	public void floatCustomPropertyComesOut() throws Exception {
		Document xml = TestDocs.xml("rich.doc"); // Budget is stored as VT_R8, Project as a string
		assertEquals("float", TestDocs.value(xml, CUSTOM + "Budget/@dt:dt"));
		// A VT_R8 value of 42 is written without a fractional part.
		assertEquals("42", TestDocs.value(xml, CUSTOM + "Budget"));
		assertEquals("Apollo", TestDocs.value(xml, CUSTOM + "Project"));
	}

	@Test
	public void objectPoolIsHandedToTheHostAndTheObjectIsWritten() throws Exception {
		WordDoc doc = new WordDoc();
		doc.parseBytes(TestDocs.bytes("ole.doc"), "ole.doc", name -> null);
		Hashtable objects = doc.getOleObjects();
		// The host finds the pool under the key OleObjectPool; the cast is needed because the
		// Hashtable is raw.
		ObjectPoolReader pool = (ObjectPoolReader) objects.get("OleObjectPool");
		// getEntryNames returns an Enumeration, which Collections.list turns into a list for
		// comparison with the single expected name.
		assertEquals(Collections.singletonList("_2147483647"), Collections.list(pool.getEntryNames()));
		Document xml = TestDocs.parse(doc.getXmlBytes());
		// The ObjectID of the written o:OLEObject matches the pool entry above.
		assertEquals("Embed", TestDocs.value(xml, "//w:pict/o:OLEObject[@ObjectID='_2147483647']/@Type"));

		WordDoc plain = new WordDoc();
		plain.parseBytes(TestDocs.bytes("plain.doc"), "plain.doc", name -> null);
		// A file without embedded objects hands back no table at all, and its XML has no
		// o:OLEObject.
		assertNull(plain.getOleObjects());
		assertTrue(TestDocs.nodes(TestDocs.parse(plain.getXmlBytes()), "//o:OLEObject").getLength() == 0);
	}

	/** Converts a test document after deleting the named streams from it. */
	private static Document convertWithout(String resource, String... streams) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (POIFSFileSystem fs = new POIFSFileSystem(new ByteArrayInputStream(TestDocs.bytes(resource)))) {
			for (String stream : streams)
				fs.getRoot().getEntry(stream).delete();
			// The edited file is written to memory and converted from those bytes; the resource
			// itself is left as it was.
			fs.writeFilesystem(out);
		}
		WordDoc doc = new WordDoc();
		doc.parseBytes(out.toByteArray(), resource, name -> null);
		return TestDocs.parse(doc.getXmlBytes());
	}
}

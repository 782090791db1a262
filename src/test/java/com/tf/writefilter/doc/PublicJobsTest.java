/*
 * Runs WordDoc's public entry points end to end on sample documents from TestDocs: stream, byte
 * and file conversion, the serializer, format detection, error reporting and the debug dumper.
 * Most tests compare output with TestDocs.convert of the same sample, so each entry point must
 * yield identical XML bytes. The static helpers at the end build compound files with POI, so
 * foreign or patched inputs can be fed in without extra fixture files.
 */
package com.tf.writefilter.doc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.util.LittleEndian;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

import com.tf.io.XFile;
import com.tf.writefilter.ConverterException;
import com.tf.writefilter.DebugLog;
import com.tf.writefilter.ParseOptions;
import com.tf.writefilter.TestDocs;
import com.tf.writefilter.doc.xmlcontrol.DocSerializer;
import com.tf.writefilter.xmlmodel.XmlStreamWriter;

/** The jobs the host and the debug tools run through WordDoc. */
public class PublicJobsTest {

	/**
	 * A fresh directory for each test, removed afterwards; it holds the source and target files of
	 * the file jobs and the dumper's input.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void hostConvertsThroughParseStream() throws Exception {
		WordDoc doc = new WordDoc();
		// The options lambda returns null for every name it is asked for.
		doc.parseStream(new ByteArrayInputStream(TestDocs.bytes("plain.doc")), "plain.doc", name -> null);
		Document xml = TestDocs.parse(doc.getXmlBytes());
		assertTrue(TestDocs.value(xml, "string(/w:wordDocument/w:body)").contains("Hello bold world."));
		ByteArrayOutputStream model = new ByteArrayOutputStream();
		// Writing the in-memory model again must give exactly the bytes getXmlBytes returned, so
		// the model and the cached output describe the same document.
		doc.getXmlDocument().write(XmlStreamWriter.create(model));
		assertArrayEquals(doc.getXmlBytes(), model.toByteArray());
		// Reusing the same WordDoc for a second document checks that parseBytes replaces the first
		// result rather than adding to it.
		doc.parseBytes(TestDocs.bytes("rich.doc"), "rich.doc", name -> null);
		assertArrayEquals(TestDocs.convert("rich.doc", null), doc.getXmlBytes());
	}

	@Test
	public void errorCodesBecomeConverterExceptionTypes() throws Exception {
		// The WordDocument stream is pulled out so its header can be patched and then wrapped in a
		// new compound file.
		byte[] word = stream(TestDocs.bytes("plain.doc"), "WordDocument");
		// Bytes that are not a compound file, and a compound file with only a Workbook stream,
		// both fail with type 2.
		assertEquals(2, failure("not a compound file".getBytes(), name -> null));
		assertEquals(2, failure(compoundFile("Workbook", new byte[4096]), name -> null));
		LittleEndian.putShort(word, 2, (short) 0x2D); // Word 2: older than the nFib 0x3F the reader accepts
		// The patched nFib must fail with type 6, a different code from the missing-table-stream
		// case that follows.
		assertEquals(6, failure(compoundFile("WordDocument", word), name -> null));
		LittleEndian.putShort(word, 2, (short) 0x68); // Word 95: no table stream
		assertEquals(2, failure(compoundFile("WordDocument", word), name -> null));
	}

	@Test
	public void convertsFileToFile() throws Exception {
		// Computed once; all three file jobs below must write these same bytes.
		byte[] expected = TestDocs.convert("rich.doc", null);
		File source = tmp.newFile("rich.doc");
		Files.write(source.toPath(), TestDocs.bytes("rich.doc"));
		File target = new File(tmp.getRoot(), "a.xml");
		new WordDoc().convertFile(source.getPath(), target.getPath());
		assertArrayEquals(expected, Files.readAllBytes(target.toPath()));
		// The "2" suffix gives convertBytes its own target, so the check cannot pass on the file
		// written above.
		new WordDoc().convertBytes(TestDocs.bytes("rich.doc"), target.getPath() + "2");
		assertArrayEquals(expected, Files.readAllBytes(new File(target.getPath() + "2").toPath()));

		// Overwrites a.xml with a custom root name, namespace and progid; the document's first
		// node must then carry the progid, ahead of the root element.
		new WordDoc().convertXmlFile(new XFile(source.getPath()), "w:wordDocument", "urn:test", "Test.Document",
				target.getPath());
		Document xml = TestDocs.parse(Files.readAllBytes(target.toPath()));
		assertEquals("urn:test", xml.getDocumentElement().getNamespaceURI());
		assertEquals("progid=\"Test.Document\"", xml.getFirstChild().getNodeValue());
	}

	@Test
	public void serializerWritesTheSameXml() throws Exception {
		WordDoc doc = new WordDoc();
		doc.loadBytes(TestDocs.bytes("rich.doc"), "rich.doc", name -> null);
		assertArrayEquals(TestDocs.convert("rich.doc", null), new DocSerializer(doc).serialize());
	}

	@Test
	public void recognisesWordDocuments() throws Exception {
		// Only the real Word sample is accepted; a compound file without a WordDocument stream and
		// plain bytes are both rejected.
		assertTrue(WordDocumentReader.isWordDocument(TestDocs.bytes("plain.doc")));
		assertFalse(WordDocumentReader.isWordDocument(compoundFile("Workbook", new byte[4096])));
		assertFalse(WordDocumentReader.isWordDocument("not a compound file".getBytes()));
	}

	@Test
	public void dumperPrintsFibAndCharacterPages() throws Exception {
		File source = tmp.newFile("plain.doc");
		Files.write(source.toPath(), TestDocs.bytes("plain.doc"));
		WordDoc doc = new WordDoc();
		doc.loadBytes(TestDocs.bytes("plain.doc"), "plain.doc", name -> null);
		// The dumper reads its own copy of the file from disk, while doc supplies the main stream
		// and the CHPX page numbers passed to dumpDocument.
		WordDocumentDumper dumper = new WordDocumentDumper(new XFile(source.getPath()));
		dumper.load();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// The dumper prints to System.out, so output is captured here; the finally block restores
		// the stream and clears both flags so later tests are not affected.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		DebugLog.traceEnabled = DebugLog.dumpEnabled = true;
		try {
			dumper.dumpFib();
			dumper.dumpDocument(doc.getDocParser().getMainStream(), null, null, null, null, doc.chpxPageNos, null, 0, 0);
		} finally {
			DebugLog.traceEnabled = DebugLog.dumpEnabled = false;
			System.setOut(stdout);
		}
		String dump = out.toString("UTF-8");
		// Each expected string includes the space and newline the dumper writes after a value, so
		// the match is exact.
		assertTrue(dump.contains("2. nFib: 101 \n"));
		assertTrue(dump.contains("76. ccpText: 6c \n"));
		// page 5 of plain.doc, which starts with the FC of its first run, fcMin 0x800
		assertTrue(dump.contains(" CHPX 5\n\n00000000 00 08 00 00 "));
	}

	/**
	 * Returns the type of the ConverterException that parseBytes throws; a successful conversion
	 * fails the test, and the final return only satisfies the compiler.
	 */
	static int failure(byte[] bytes, ParseOptions options) {
		try {
			new WordDoc().parseBytes(bytes, "x.doc", options);
		} catch (ConverterException e) {
			return e.getType();
		}
		fail("converted");
		return 0;
	}

	/**
	 * Reads the whole named stream out of compound-file bytes; try-with-resources closes the file
	 * system afterwards.
	 */
	static byte[] stream(byte[] compound, String name) throws Exception {
		try (POIFSFileSystem fs = new POIFSFileSystem(new ByteArrayInputStream(compound))) {
			return fs.createDocumentInputStream(name).readAllBytes();
		}
	}

	/**
	 * Builds compound-file bytes holding one stream, name, with data as its content;
	 * writeFilesystem serialises the in-memory file system to out.
	 */
	static byte[] compoundFile(String name, byte[] data) throws Exception {
		try (POIFSFileSystem fs = new POIFSFileSystem()) {
			fs.createDocument(new ByteArrayInputStream(data), name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			fs.writeFilesystem(out);
			return out.toByteArray();
		}
	}
}

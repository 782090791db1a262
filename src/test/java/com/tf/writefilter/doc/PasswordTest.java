/*
 * Checks password handling. With the right password, the protected file converts to exactly the
 * bytes of its unprotected twin, and the encrypted flag tracks each parse. A wrong password, a
 * missing password and an unsupported encryption header each end in a failure, and the test fixes
 * the type number that PublicJobsTest.failure reports for each.
 */
package com.tf.writefilter.doc;

import static com.tf.writefilter.doc.PublicJobsTest.compoundFile;
import static com.tf.writefilter.doc.PublicJobsTest.failure;
import static com.tf.writefilter.doc.PublicJobsTest.stream;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.apache.poi.util.LittleEndian;
import org.junit.Test;

import com.tf.writefilter.TestDocs;

/** protected.doc is plain.doc saved with the password "secret" (RC4). */
public class PasswordTest {

	@Test
	public void rightPasswordGivesTheOriginalsXml() throws Exception {
		WordDoc doc = new WordDoc();
		doc.parseBytes(TestDocs.bytes("protected.doc"), "protected.doc",
				name -> name.equals("protected.doc") ? "secret" : null);
		// Byte-for-byte equality with plain.doc's output shows that decryption leaves nothing of
		// the protection in the XML.
		assertArrayEquals(TestDocs.convert("plain.doc", null), doc.getXmlBytes());
		assertTrue(doc.isEncrypted());
		// The same WordDoc is reused, so isEncrypted has to reflect the latest parse.
		doc.parseBytes(TestDocs.bytes("plain.doc"), "plain.doc", name -> null);
		assertFalse(doc.isEncrypted());
	}

	@Test
	public void passwordErrorsGiveTheirTypes() throws Exception {
		byte[] bytes = TestDocs.bytes("protected.doc");
		// A wrong answer gives 4; a null answer, or no callback at all, gives 3.
		assertEquals(4, failure(bytes, name -> "wrong"));
		assertEquals(3, failure(bytes, name -> null));
		assertEquals(3, failure(bytes, null));
		byte[] word = stream(bytes, "WordDocument");
		LittleEndian.putInt(word, 14, 236); // lKey: the header size of RC4 CryptoAPI encryption
		// The rebuilt compound file holds only the altered WordDocument stream; with that header
		// size, even the right password gives type 5.
		assertEquals(5, failure(compoundFile("WordDocument", word), name -> "secret"));
	}
}

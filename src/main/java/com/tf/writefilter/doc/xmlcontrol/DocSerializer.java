/*
 * Turns a WordDoc into XML bytes. DocConverter fills a fresh XmlDocument, which is then streamed
 * into an in-memory buffer and returned as a byte array.
 */
package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.DebugCheck;
import com.tf.writefilter.doc.WordDoc;
import com.tf.writefilter.doc.WordDocException;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlStreamWriter;
import com.tf.writefilter.xmlmodel.w.XmlDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.stream.XMLStreamException;

public class DocSerializer
{
	WordDoc doc = null;

	public DocSerializer() { }
	public DocSerializer(WordDoc doc) {
		this.doc = doc;
	}

	/**
	 * Behaves the same as serialize(String) called with a null name.
	 */
	public byte[] serialize() throws WordDocException {
		return serialize(null);
	}

	public byte[] serialize(String fileName) throws WordDocException {
		XmlDocument xmlRoot = new XmlDocument();

		new DocConverter(this.doc, xmlRoot).convert();

		if (DebugCheck.enabled) {
			System.out.println("<< Doc 파일 parsing 후..>>");
			// Memory figures are whole kilobytes from integer division, and the used figure
			// subtracts the two rounded values. For example, 10,000,000 total bytes and 4,000,000
			// free bytes give 9765 - 3906 = 5859 KB.
			System.out.println("Total memory \t: " + Runtime.getRuntime().totalMemory() / 1024 + "KB");
			System.out.println("Free memory \t: " + Runtime.getRuntime().freeMemory() / 1024 + "KB");
			System.out.println("사용중인 memory \t: " + (Runtime.getRuntime().totalMemory() / 1024 - Runtime.getRuntime().freeMemory() / 1024) + "KB");
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try
		{
			XmlStreamWriter writer = XmlStreamWriter.create(baos);
			xmlRoot.write(writer);
			baos.flush();
		} catch (IOException ioe) {
			throw new WordDocException(8);
		} catch (XmlModelException te) {
			throw new WordDocException(9);
		} catch (XMLStreamException le) {
			throw new WordDocException(8);
		}

		return baos.toByteArray();
	}

}

/*
 * Test helpers. They load a classpath resource and convert it through WordDoc, answering any
 * password request with the given value. They parse the XML bytes with a namespace-aware DOM
 * parser and evaluate XPath whose prefixes resolve through NAMESPACES.
 */
package com.tf.writefilter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import com.tf.writefilter.doc.WordDoc;

/** Shared by the tests: test documents, their conversion, and XPath over the XML. */
public final class TestDocs {

	/**
	 * The prefixes that the tests' XPath expressions may use; any other prefix resolves to null.
	 */
	private static final String[][] NAMESPACES = {
			{ "w", "http://schemas.microsoft.com/office/word/2003/wordml" },
			{ "wx", "http://schemas.microsoft.com/office/word/2003/auxHint" },
			{ "o", "urn:schemas-microsoft-com:office:office" },
			{ "v", "urn:schemas-microsoft-com:vml" },
			{ "dt", "uuid:C2F41010-65B3-11d1-A29F-00AA00C14882" },
			{ "aml", "http://schemas.microsoft.com/aml/2001/core" } };

	private TestDocs() {
	}

	public static byte[] bytes(String resource) throws IOException {
		// The leading slash makes the path absolute on the classpath. For a missing resource the
		// stream is null, so readAllBytes throws NullPointerException.
		try (InputStream in = TestDocs.class.getResourceAsStream("/" + resource)) {
			return in.readAllBytes();
		}
	}

	/** Converts a test document as the host does, answering <code>password</code> when asked. */
	public static byte[] convert(String resource, String password) throws Exception {
		WordDoc doc = new WordDoc();
		// The lambda gives every requested name the same answer, so null means no password is
		// supplied.
		doc.parseBytes(bytes(resource), resource, name -> password);
		return doc.getXmlBytes();
	}

	public static Document parse(byte[] xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Without namespace awareness, the prefixed XPath expressions would match no nodes.
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
	}

	public static Document xml(String resource) throws Exception {
		return parse(convert(resource, null));
	}

	public static NodeList nodes(Document doc, String expression) throws Exception {
		return (NodeList) xpath().evaluate(expression, doc, XPathConstants.NODESET);
	}

	public static String value(Document doc, String expression) throws Exception {
		// Returns the string value of the result, which is the empty string when no node matches.
		return xpath().evaluate(expression, doc);
	}

	private static XPath xpath() {
		// A new XPath is built per query. Evaluation needs only getNamespaceURI from the context,
		// so the reverse lookups return null.
		XPath xpath = XPathFactory.newInstance().newXPath();
		xpath.setNamespaceContext(new NamespaceContext() {
			public String getNamespaceURI(String prefix) {
				for (String[] namespace : NAMESPACES)
					if (namespace[0].equals(prefix))
						return namespace[1];
				return null;
			}

			public String getPrefix(String uri) {
				return null;
			}

			public Iterator<String> getPrefixes(String uri) {
				return null;
			}
		});
		return xpath;
	}
}

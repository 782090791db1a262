package com.tf.writefilter.xmlmodel;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Writes the model as UTF-8 XML. Names are given as "prefix:local"; each prefix
 * stands for the namespace of WordprocessingML 2003 that it is known by.
 */
public class XmlStreamWriter {

	public static final String W = "http://schemas.microsoft.com/office/word/2003/wordml";

	private static final String[][] NAMESPACES = {
			{ "w", W },
			{ "v", "urn:schemas-microsoft-com:vml" },
			{ "w10", "urn:schemas-microsoft-com:office:word" },
			{ "sl", "http://schemas.microsoft.com/schemaLibrary/2003/core" },
			{ "aml", "http://schemas.microsoft.com/aml/2001/core" },
			{ "wx", "http://schemas.microsoft.com/office/word/2003/auxHint" },
			{ "o", "urn:schemas-microsoft-com:office:office" },
			{ "dt", "uuid:C2F41010-65B3-11d1-A29F-00AA00C14882" } };

	private static final Pattern ILLEGAL = Pattern.compile("[\\x00-\\x08\\x0B\\x0C\\x0E-\\x1F\\uFFFE\\uFFFF]");

	private final XMLStreamWriter out;
	private final Map<String, String> uris = new HashMap<String, String>();

	private XmlStreamWriter(XMLStreamWriter out) {
		this.out = out;
		for (String[] namespace : NAMESPACES)
			uris.put(namespace[0], namespace[1]);
	}

	public static XmlStreamWriter create(OutputStream stream) throws XMLStreamException {
		XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(stream, "UTF-8");
		writer.writeStartDocument("UTF-8", "1.0");
		return new XmlStreamWriter(writer);
	}

	/**
	 * Opens the root element and declares every namespace, the root's prefix (w for w:wordDocument, the
	 * default namespace for a name without one) bound to <code>namespace</code>.
	 */
	public void startRoot(String name, String namespace) throws XMLStreamException {
		String prefix = name.indexOf(':') < 0 ? "" : name.substring(0, name.indexOf(':'));
		boolean known = uris.containsKey(prefix);
		uris.put(prefix, namespace);
		startElement(name);
		if (!known)
			out.writeNamespace(prefix, namespace);
		for (String[] ns : NAMESPACES)
			out.writeNamespace(ns[0], uris.get(ns[0]));
	}

	public void processingInstruction(String target, String data) throws XMLStreamException {
		out.writeProcessingInstruction(target, data);
	}

	public void startElement(String name) throws XMLStreamException {
		int colon = name.indexOf(':');
		if (colon < 0)
			out.writeStartElement(name);
		else
			out.writeStartElement(name.substring(0, colon), name.substring(colon + 1), uri(name, colon));
	}

	public void attribute(String name, String value) throws XMLStreamException {
		int colon = name.indexOf(':');
		if (colon < 0)
			out.writeAttribute(name, legal(value));
		else
			out.writeAttribute(name.substring(0, colon), uri(name, colon), name.substring(colon + 1), legal(value));
	}

	public void text(String text) throws XMLStreamException {
		out.writeCharacters(legal(text));
	}

	/** Drops the characters that XML 1.0 does not allow (the controls but tab, LF and CR; U+FFFE, U+FFFF). */
	private static String legal(String text) {
		return ILLEGAL.matcher(text).replaceAll("");
	}

	public void endElement() throws XMLStreamException {
		out.writeEndElement();
	}

	public void close() throws XMLStreamException {
		out.writeEndDocument();
		out.flush();
		out.close();
	}

	private String uri(String name, int colon) {
		String uri = uris.get(name.substring(0, colon));
		return uri != null ? uri : "";
	}
}

package com.tf.writefilter.xmlmodel;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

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

	/** Opens the root element and declares every namespace, the w prefix bound to <code>wordNamespace</code>. */
	public void startRoot(String name, String wordNamespace) throws XMLStreamException {
		uris.put("w", wordNamespace);
		startElement(name);
		for (String[] namespace : NAMESPACES)
			out.writeNamespace(namespace[0], uris.get(namespace[0]));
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
			out.writeAttribute(name, value);
		else
			out.writeAttribute(name.substring(0, colon), uri(name, colon), name.substring(colon + 1), value);
	}

	public void text(String text) throws XMLStreamException {
		out.writeCharacters(text);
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

/*
 * Parses a source document, given as bytes or as a stream, into an XmlDocument model, then hands
 * out that model, its XML bytes and its OLE objects.
 */
package com.tf.writefilter.xmlmodel;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import com.tf.writefilter.ConverterContext;
import com.tf.writefilter.ConverterException;
import com.tf.writefilter.ParseOptions;
import com.tf.writefilter.xmlmodel.w.XmlDocument;

/** A reader that parses a source document into the XML model. */
public interface XmlModelReader {

	void parseBytes(byte[] source, String sourcePath, ParseOptions options) throws ConverterException;

	void parseStream(InputStream source, String sourcePath, ParseOptions options) throws ConverterException;

	XmlDocument getXmlDocument();

	/**
	 * Fails with XmlModelException when the model cannot be written out.
	 */
	byte[] getXmlBytes() throws IOException, XmlModelException;

	void setContext(ConverterContext context);

	ConverterContext getContext();

	void setDebugMode(boolean debugMode);

	Hashtable getOleObjects();

	boolean isEncrypted();
}

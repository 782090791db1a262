package com.tf.writefilter.xmlmodel;

/** The model could not be written out. */
public class XmlModelException extends Exception {

	public XmlModelException(Throwable cause) {
		super(cause);
	}
}

package com.tf.writefilter.xmlmodel.w;

import java.util.Date;

import com.tf.writefilter.xmlmodel.XmlWriter;

/** The date of a comment, as <code>aml:createdate</code> holds it. */
public class AnnotationAuthor {

	private final Date date;

	public AnnotationAuthor(Date date) {
		this.date = date;
	}

	@Override
	public String toString() {
		return XmlWriter.dateTime(date);
	}
}

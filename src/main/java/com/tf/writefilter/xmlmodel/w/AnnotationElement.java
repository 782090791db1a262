package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>aml:annotation</code> that marks a bookmark or comment range; w:type tells which mark. */
public abstract class AnnotationElement extends XmlElement {

	AnnotationElement(String type) {
		super("aml:annotation");
		setAttribute("w:type", type);
	}

	public void setId(String id) {
		setAttribute("aml:id", id);
	}

	public void setName(String name) {
		setAttribute("w:name", name);
	}

	/** First table column of a column bookmark. */
	public void setStartOffset(int column) {
		setAttribute("w:col-first", column);
	}

	/** Last table column of a column bookmark. */
	public void setEndOffset(int column) {
		setAttribute("w:col-last", column);
	}
}

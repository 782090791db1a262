package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** A paragraph: w:p. Its w:pPr, appended after the runs, is written first; a later one replaces it. */
public class ContentContainer extends XmlElement {

	public ContentContainer() {
		super("w:p");
	}

	@Override
	protected String[] order() {
		return new String[] { "w:pPr" };
	}

	/** Adds a run, an annotation or the paragraph properties. */
	public void append(XmlElement element) {
		if (element.getName().equals("w:pPr"))
			setChild(element);
		else
			add(element);
	}
}

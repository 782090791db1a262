package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** The note number mark at the start of a footnote's text: w:footnoteRef. */
public class EmptyMarker extends XmlElement {

	public EmptyMarker() {
		super("w:footnoteRef");
	}
}

package com.tf.writefilter.xmlmodel.o;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>o:CustomDocumentProperties</code>; the dt properties are added with {@link #add}. */
public class CustomPropertyList extends XmlElement {

	public CustomPropertyList() {
		super("o:CustomDocumentProperties");
	}
}

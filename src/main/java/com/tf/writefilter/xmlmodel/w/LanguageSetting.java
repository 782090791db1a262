package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/**
 * The kinsoku characters of one language: <code>w:noLineBreaksAfter</code>; SectionProperties writes the
 * no-break-before set as w:noLineBreaksBefore.
 */
public class LanguageSetting extends XmlElement {

	public LanguageSetting() {
		super("w:noLineBreaksAfter");
	}

	public void setLanguage(int lcid) {
		setAttribute("w:lang", RunProperties.language(lcid));
	}

	public void setNoBreakAfterChars(String chars) {
		setAttribute("w:val", chars);
	}

	public void setNoBreakBeforeChars(String chars) {
		setAttribute("w:val", chars);
	}
}

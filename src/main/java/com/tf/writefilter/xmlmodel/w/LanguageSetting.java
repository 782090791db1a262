package com.tf.writefilter.xmlmodel.w;

import org.apache.poi.util.LocaleID;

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
		LocaleID id = LocaleID.lookupByLcid(lcid);
		String tag = id != null ? id.getLanguageTag() : null;
		setAttribute("w:lang", tag != null && !tag.isEmpty() ? tag : String.format("%04X", lcid));
	}

	public void setNoBreakAfterChars(String chars) {
		setAttribute("w:val", chars);
	}

	public void setNoBreakBeforeChars(String chars) {
		setAttribute("w:val", chars);
	}
}

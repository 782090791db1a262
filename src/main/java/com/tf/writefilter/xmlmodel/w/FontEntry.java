/*
 * Builds one entry of the font table. The constructor does most of the work: it sets the name, an
 * alternative name when one is given, the PANOSE and signature children, the charset and the
 * family, and it marks the font as not TrueType. setTrueType and setPitch change those settings
 * later.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>w:font</code>: one font of the font table; not TrueType unless set. */
public class FontEntry extends XmlElement {

	private static final String[] ORDER = { "w:altName", "w:panose-1", "w:charset", "w:family", "w:notTrueType",
			"w:pitch", "w:sig" };

	public FontEntry(String name, String altName, short charSet, String family, PanoseInfo panose,
			FontSignatureInfo signature) {
		super("w:font");
		setAttribute("w:name", name);
		// Both a null and a zero-length alternative name skip w:altName.
		if (altName != null && altName.length() > 0)
			setValue("w:altName", altName);
		add(panose);
		// Only the low byte counts, as two hex digits: -128 gives 80, and 0x1FF gives FF.
		setValue("w:charset", String.format("%02X", charSet & 0xFF));
		setValue("w:family", family);
		add(signature);
		// Starts as not TrueType; a caller turns this off with setTrueType(true).
		setTrueType(false);
	}

	@Override
	protected String[] order() {
		return ORDER;
	}

	/** 0 default, 1 fixed, 2 variable. */
	public void setPitch(int pitch) {
		setValue("w:pitch", name(new String[] { "default", "fixed", "variable" }, pitch));
	}

	public void setTrueType(boolean trueType) {
		flag("w:notTrueType", !trueType);
	}
}

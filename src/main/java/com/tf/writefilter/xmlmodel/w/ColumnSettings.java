package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/**
 * <code>w:pgNumType</code>: page number format, start and chapter style. SectionWriter writes it where the
 * schema puts w:pgNumType (before w:cols), under the name of the column settings.
 */
public class ColumnSettings extends XmlElement {

	public ColumnSettings() {
		super("w:pgNumType");
	}

	/** .doc nfc. */
	public void setFormat(int nfc) {
		setAttribute("w:fmt", LevelProperties.numberFormat(nfc));
	}

	public void setStart(int start) {
		setAttribute("w:start", start);
	}

	/** Heading level of the chapter number. */
	public void setStyle(int style) {
		setAttribute("w:chapStyle", style);
	}
}

package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>w:defaultFonts</code>: the style sheet's default fonts, set in the order ascii, fareast, h-ansi, cs. */
public class NoteProps extends XmlElement {

	public NoteProps() {
		super("w:defaultFonts");
	}

	/** w:ascii */
	public void setSeparatorValue(String font) {
		setAttribute("w:ascii", font);
	}

	/** w:fareast */
	public void setContinuationValue(String font) {
		setAttribute("w:fareast", font);
	}

	/** w:h-ansi */
	public void setEndnoteSeparatorValue(String font) {
		setAttribute("w:h-ansi", font);
	}

	/** w:cs */
	public void setEndnoteContinuationValue(String font) {
		setAttribute("w:cs", font);
	}
}

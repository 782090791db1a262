/*
 * Builds w:fonts: a default-fonts block set through addNoteProps plus any other children added to
 * it.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>w:fonts</code>: the default fonts, then the fonts. */
public class FontTable extends XmlElement {

	private static final String[] ORDER = { "w:defaultFonts" };

	FontTable() {
		super("w:fonts");
	}

	@Override
	protected String[] order() {
		return ORDER;
	}

	@Override
	public boolean isWritten() {
		// With no children the table reports itself as not written.
		return !getChildren().isEmpty();
	}

	public void addNoteProps(NoteProps defaultFonts) {
		// Goes in as a w:defaultFonts child, the only name in ORDER.
		setChild(defaultFonts);
	}
}

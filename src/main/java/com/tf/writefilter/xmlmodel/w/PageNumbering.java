package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/**
 * <code>w:docGrid</code>: the document grid. SectionWriter writes it last, where the schema puts
 * w:docGrid, under the name of the page numbering.
 */
public class PageNumbering extends XmlElement {

	public PageNumbering() {
		super("w:docGrid");
	}

	/** .doc clm: 0 no grid, 1 lines and characters, 2 lines only, 3 snap to characters. */
	public void setFormat(int clm) {
		setAttribute("w:type", name(new String[] { null, "lines-and-chars", "lines", "snap-to-chars" }, clm));
	}

	/** Line pitch in twips. */
	public void setStart(int linePitch) {
		setAttribute("w:line-pitch", linePitch);
	}

	/** Character space, as .doc dxtCharSpace holds it. */
	public void setChapterStyle(int charSpace) {
		setAttribute("w:char-space", charSpace);
	}
}

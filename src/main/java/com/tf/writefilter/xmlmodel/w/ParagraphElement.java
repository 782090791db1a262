package com.tf.writefilter.xmlmodel.w;

/** A paragraph style. */
public class ParagraphElement extends CommonProps {

	public ParagraphElement() {
		super("paragraph");
	}

	/** The style's w:pPr. */
	public void setStyle(StyleElement pPr) {
		setChild(pPr);
	}

	/** The style's w:rPr. */
	public void setNumbering(ControlProps rPr) {
		setChild(rPr);
	}
}

package com.tf.writefilter.xmlmodel.w;

/** A list (numbering) style. */
public class FrameElement extends CommonProps {

	public FrameElement() {
		super("list");
	}

	/** The style's w:pPr. */
	public void setStyle(StyleElement pPr) {
		setChild(pPr);
	}
}

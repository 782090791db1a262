package com.tf.writefilter.xmlmodel.w;

/** A character style. */
public class RunElement extends CommonProps {

	public RunElement() {
		super("character");
	}

	/** The style's w:rPr. */
	public void setControlProps(ControlProps rPr) {
		setChild(rPr);
	}
}

package com.tf.writefilter.xmlmodel.w;

/** The border around a run: w:bdr in w:rPr. */
public class RunBorder extends Border {

	public RunBorder() {
		super("w:bdr");
	}
}

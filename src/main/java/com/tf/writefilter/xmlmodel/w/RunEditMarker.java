package com.tf.writefilter.xmlmodel.w;

/** comment range start (annotation type 3). */
public class RunEditMarker extends RunLevelElement {

	public RunEditMarker() {
		super("Word.Comment.Start");
	}
}

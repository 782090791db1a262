package com.tf.writefilter.xmlmodel.w;

/** comment range end (annotation type 4). */
public class RunBookmarkStart extends RunLevelElement {

	public RunBookmarkStart() {
		super("Word.Comment.End");
	}
}

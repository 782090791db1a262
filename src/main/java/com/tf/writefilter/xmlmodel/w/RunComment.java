package com.tf.writefilter.xmlmodel.w;

/** bookmark start (annotation type 1). */
public class RunComment extends RunLevelElement {

	public RunComment() {
		super("Word.Bookmark.Start");
	}
}

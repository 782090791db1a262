package com.tf.writefilter.xmlmodel.w;

/** bookmark end (annotation type 2). */
public class RunCommentEnd extends RunLevelElement {

	public RunCommentEnd() {
		super("Word.Bookmark.End");
	}
}

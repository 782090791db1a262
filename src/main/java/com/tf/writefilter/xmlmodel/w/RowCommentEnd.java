package com.tf.writefilter.xmlmodel.w;

/** bookmark end (annotation type 2). */
public class RowCommentEnd extends RowLevelElement {

	public RowCommentEnd() {
		super("Word.Bookmark.End");
	}
}

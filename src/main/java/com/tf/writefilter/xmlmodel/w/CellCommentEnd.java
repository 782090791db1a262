package com.tf.writefilter.xmlmodel.w;

/** bookmark end (annotation type 2). */
public class CellCommentEnd extends CellLevelElement {

	public CellCommentEnd() {
		super("Word.Bookmark.End");
	}
}

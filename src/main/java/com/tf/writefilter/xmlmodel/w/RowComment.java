package com.tf.writefilter.xmlmodel.w;

/** bookmark start (annotation type 1). */
public class RowComment extends RowLevelElement {

	public RowComment() {
		super("Word.Bookmark.Start");
	}
}

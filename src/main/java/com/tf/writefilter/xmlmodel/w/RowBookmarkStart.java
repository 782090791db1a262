package com.tf.writefilter.xmlmodel.w;

/** comment range end (annotation type 4). */
public class RowBookmarkStart extends RowLevelElement {

	public RowBookmarkStart() {
		super("Word.Comment.End");
	}
}

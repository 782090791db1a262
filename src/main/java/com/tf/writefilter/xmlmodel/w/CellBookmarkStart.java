package com.tf.writefilter.xmlmodel.w;

/** comment range end (annotation type 4). */
public class CellBookmarkStart extends CellLevelElement {

	public CellBookmarkStart() {
		super("Word.Comment.End");
	}
}

package com.tf.writefilter.xmlmodel.w;

/** bookmark start (annotation type 1). */
public class CellComment extends CellLevelElement {

	public CellComment() {
		super("Word.Bookmark.Start");
	}
}

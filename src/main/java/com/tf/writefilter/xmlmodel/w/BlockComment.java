package com.tf.writefilter.xmlmodel.w;

/** bookmark start (annotation type 1). */
public class BlockComment extends BlockLevelElement {

	public BlockComment() {
		super("Word.Bookmark.Start");
	}
}

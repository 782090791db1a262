package com.tf.writefilter.xmlmodel.w;

/** bookmark end (annotation type 2). */
public class BlockCommentEnd extends BlockLevelElement {

	public BlockCommentEnd() {
		super("Word.Bookmark.End");
	}
}

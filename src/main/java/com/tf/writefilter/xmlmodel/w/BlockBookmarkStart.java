package com.tf.writefilter.xmlmodel.w;

/** comment range end (annotation type 4). */
public class BlockBookmarkStart extends BlockLevelElement {

	public BlockBookmarkStart() {
		super("Word.Comment.End");
	}
}

package com.tf.writefilter.xmlmodel.w;

/** comment range start (annotation type 3). */
public class BlockEditMarker extends BlockLevelElement {

	public BlockEditMarker() {
		super("Word.Comment.Start");
	}
}

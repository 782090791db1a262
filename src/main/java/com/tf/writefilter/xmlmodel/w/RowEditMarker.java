package com.tf.writefilter.xmlmodel.w;

/** comment range start (annotation type 3). */
public class RowEditMarker extends RowLevelElement {

	public RowEditMarker() {
		super("Word.Comment.Start");
	}
}

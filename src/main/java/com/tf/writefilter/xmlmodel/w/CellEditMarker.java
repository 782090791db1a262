package com.tf.writefilter.xmlmodel.w;

/** comment range start (annotation type 3). */
public class CellEditMarker extends CellLevelElement {

	public CellEditMarker() {
		super("Word.Comment.Start");
	}
}

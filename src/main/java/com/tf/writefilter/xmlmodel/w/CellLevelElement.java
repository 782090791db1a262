package com.tf.writefilter.xmlmodel.w;

/** An annotation mark between table cells. */
public abstract class CellLevelElement extends AnnotationElement {

	CellLevelElement(String type) {
		super(type);
	}
}

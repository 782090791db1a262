package com.tf.writefilter.xmlmodel.w;

/** An annotation mark between table rows. */
public abstract class RowLevelElement extends AnnotationElement {

	RowLevelElement(String type) {
		super(type);
	}
}

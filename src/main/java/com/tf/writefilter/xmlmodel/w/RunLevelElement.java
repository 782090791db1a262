package com.tf.writefilter.xmlmodel.w;

/** An annotation mark inside a paragraph. */
public abstract class RunLevelElement extends AnnotationElement {

	RunLevelElement(String type) {
		super(type);
	}
}

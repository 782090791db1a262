package com.tf.writefilter.xmlmodel.w;

/** An annotation mark between paragraphs and tables. */
public abstract class BlockLevelElement extends AnnotationElement {

	BlockLevelElement(String type) {
		super(type);
	}
}

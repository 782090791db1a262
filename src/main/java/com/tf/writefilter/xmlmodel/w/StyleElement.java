package com.tf.writefilter.xmlmodel.w;

/** The w:pPr of a style. */
public class StyleElement extends ParagraphPropertiesNode {
}

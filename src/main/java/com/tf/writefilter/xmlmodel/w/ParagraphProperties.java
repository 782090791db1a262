package com.tf.writefilter.xmlmodel.w;

/** The w:pPr of a list level. */
public class ParagraphProperties extends ParagraphPropertiesNode {
}

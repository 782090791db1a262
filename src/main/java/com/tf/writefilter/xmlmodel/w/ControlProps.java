package com.tf.writefilter.xmlmodel.w;

/** The w:rPr of a style. */
public class ControlProps extends RunProperties {
}

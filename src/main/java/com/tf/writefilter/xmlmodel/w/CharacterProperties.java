package com.tf.writefilter.xmlmodel.w;

/** The w:rPr of a list level. */
public class CharacterProperties extends RunProperties {
}

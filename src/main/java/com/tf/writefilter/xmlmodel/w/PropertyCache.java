package com.tf.writefilter.xmlmodel.w;

/** Built style properties that the style sheet's descriptors share. */
public class PropertyCache {
}

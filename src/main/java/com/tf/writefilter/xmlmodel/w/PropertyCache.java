package com.tf.writefilter.xmlmodel.w;

/** The style sheet's property cache; the descriptors build their own properties, so it holds nothing. */
public class PropertyCache {
}

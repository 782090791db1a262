package com.tf.writefilter.doc;

/**
 * Marks a property holder that sprms are applied to.
 */
public interface SprmTarget {
}

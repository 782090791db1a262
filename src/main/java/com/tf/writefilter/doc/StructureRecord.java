package com.tf.writefilter.doc;

/**
 * Marks a fixed-size record read from a document stream.
 */
public interface StructureRecord {
}

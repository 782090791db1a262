package com.tf.writefilter.doc;

/**
 * Marks the holders of the conditional-formatting sprm groups of a table style.
 */
public interface SprmHandler {
}

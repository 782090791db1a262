package com.tf.writefilter;

/**
 * What the host program hands the filter when it opens a document.
 */
public interface ParseOptions {

	/**
	 * Returns the password for the named document, or null when the user gives none.
	 */
	String getPassword(String documentName);
}

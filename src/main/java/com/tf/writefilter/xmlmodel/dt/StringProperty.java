/*
 * Custom property of dt type string, holding the text as given.
 */
package com.tf.writefilter.xmlmodel.dt;

public class StringProperty extends TypedProperty {

	public StringProperty(String name, String value) {
		super(name, "string", value);
	}
}

/*
 * Custom document property of dt type boolean, written as true or false.
 */
package com.tf.writefilter.xmlmodel.dt;

public class BooleanProperty extends TypedProperty {

	public BooleanProperty(String name, Boolean value) {
		super(name, "boolean", value.toString());
	}
}

/*
 * Custom number property of dt type float.
 */
package com.tf.writefilter.xmlmodel.dt;

public class NumberProperty extends TypedProperty {

	public NumberProperty(String name, double value) {
		// Whole finite values lose the fraction: 3.0 gives "3", while 2.5 gives "2.5".
		super(name, "float", value == Math.rint(value) && !Double.isInfinite(value)
				? Long.toString((long) value) : Double.toString(value));
	}
}

// Stand-in for the com.tf.drawing module of the larger program: the OPT records (primary, secondary, tertiary) of a shape.
package com.tf.drawing.filter.record;

import com.tf.drawing.filter.ShapeOption;

public class OptionRecord extends PropertyRecord {

	public ShapeOption[] getOptions() {
		return properties.values().toArray(new ShapeOption[properties.size()]);
	}
}

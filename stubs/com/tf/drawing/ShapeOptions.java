// Stand-in for the com.tf.drawing module of the larger program: a view of a shape's OPT properties.
package com.tf.drawing;

import com.tf.drawing.filter.record.PropertyRecord;

public class ShapeOptions {

	/** Fill style booleans: fFilled (bit 4) and fUsefFilled (bit 20). */
	private static final int FILL_BOOLEANS = 0x01BF, FILLED = 0x10, USE_FILLED = 0x100000;

	private final PropertyRecord properties;

	public ShapeOptions(PropertyRecord properties) {
		this.properties = properties;
	}

	/** Returns the property's value, or -1 when it is absent. */
	public long getProperty(int id) {
		return properties.getProperty(id);
	}

	/** Whether the fill is explicitly switched on (for the background shape: the page has a background). */
	public boolean isFlagSet() {
		long flags = properties.getProperty(FILL_BOOLEANS);
		return flags != -1 && (flags & (FILLED | USE_FILLED)) == (FILLED | USE_FILLED);
	}
}

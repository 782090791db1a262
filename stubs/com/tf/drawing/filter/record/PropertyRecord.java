// Stand-in for the com.tf.drawing module of the larger program: shape properties by property id.
package com.tf.drawing.filter.record;

import java.util.LinkedHashMap;
import java.util.Map;

import com.tf.drawing.filter.ShapeOption;

public class PropertyRecord extends DrawingRecord {

	protected final Map<Integer, ShapeOption> properties = new LinkedHashMap<Integer, ShapeOption>();

	/** The unsigned value of the property, or -1 when it is absent. */
	public long getProperty(long id) {
		ShapeOption option = properties.get((int) id);
		return option == null ? -1 : option.value & 0xFFFFFFFFL;
	}

	public void setProperty(int id, int value) {
		properties.put(id, new ShapeOption(id, value));
	}

	public void removeProperty(int id) {
		properties.remove(id);
	}
}

// Stand-in for the com.tf.ole.property module of the larger program: a typed property value.
package com.tf.ole.property;

public class PropertyValue {

	private final long type;
	private final Object value;

	/** type is the VARENUM code; a 32-bit integer value is kept as Long. */
	public PropertyValue(long type, Object value) {
		this.type = type;
		this.value = value instanceof Integer ? Long.valueOf((Integer) value) : value;
	}

	public long getType() {
		return type;
	}

	public Object getValue() {
		return value;
	}
}

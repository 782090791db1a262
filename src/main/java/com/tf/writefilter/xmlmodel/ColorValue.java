package com.tf.writefilter.xmlmodel;

/** A colour as WordprocessingML writes it: "auto" or six hex digits RRGGBB. */
public class ColorValue {

	public static final ColorValue AUTO = new ColorValue("auto");

	private final String value;

	ColorValue(String value) {
		this.value = value;
	}

	/** The attribute text of this colour. */
	@Override
	public String toString() {
		return value;
	}
}

package com.tf.writefilter.xmlmodel;

/** A colour given by its Word colour index (ico 0 to 16), written as the RGB of that index. */
public class IntegerValue extends ColorValue {

	public IntegerValue(int colorIndex) {
		super(Color.indexed(colorIndex).toString());
	}
}

// Stand-in for the com.tf.drawing module of the larger program: the picture (pib) a shape shows.
package com.tf.drawing;

/** A 1-based blip store id, 0 for none. Shapes without one share a default instance. */
public class BlipProperty {

	private final boolean isDefault;
	private int blipId;

	public BlipProperty() {
		this(false);
	}

	BlipProperty(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public int getBlipId() {
		return blipId;
	}

	public void setBlipId(int blipId) {
		this.blipId = blipId;
	}
}

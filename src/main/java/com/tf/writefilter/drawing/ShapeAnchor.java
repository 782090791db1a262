package com.tf.writefilter.drawing;

/**
 * How a floating shape is anchored in the text and how text wraps around it.
 */
public class ShapeAnchor {

	private boolean floating;
	private boolean locked;
	/** From Fspa.getWrapType: 1 square, 2 tight, 5 through, 6 top and bottom, 7 none. */
	private int wrapType;
	/** 0 both sides, 1 left, 2 right, 3 largest side. */
	private int wrapSide;
	private int zOrder;
	private boolean enabled = true;

	public boolean isFloating() {
		return floating;
	}

	public void setFloating(boolean floating) {
		this.floating = floating;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public int getWrapType() {
		return wrapType;
	}

	public void setWrapType(int wrapType) {
		this.wrapType = wrapType;
	}

	public int getWrapSide() {
		return wrapSide;
	}

	public void setWrapSide(int wrapSide) {
		this.wrapSide = wrapSide;
	}

	public int getZOrder() {
		return zOrder;
	}

	public void setZOrder(int zOrder) {
		this.zOrder = zOrder;
	}

	/** False when the shape stands in the text (the result of a SHAPE field) instead of floating. */
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}

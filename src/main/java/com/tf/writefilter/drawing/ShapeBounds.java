package com.tf.writefilter.drawing;

import java.awt.Rectangle;

import com.tf.drawing.AnchorData;

/**
 * Position and size of a shape: twips for FSPA and picture anchors, group units for a shape in a group.
 */
public class ShapeBounds extends AnchorData {

	private int x;
	private int y;
	private int width;
	private int height;

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public Rectangle getRectangle() {
		return new Rectangle(x, y, width, height);
	}
}

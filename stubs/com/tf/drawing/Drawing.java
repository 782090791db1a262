// Stand-in for the com.tf.drawing module of the larger program: one drawing (the shapes of one story).
package com.tf.drawing;

import java.util.ArrayList;
import java.util.List;

/** The top-level shapes in z order, without the patriarch group, and the background shape. */
public abstract class Drawing implements IShapeList {

	private final List<DrawingShape> shapes = new ArrayList<DrawingShape>();
	private DrawingShape backgroundShape;

	public int getShapeCount() {
		return shapes.size();
	}

	public DrawingShape getShape(int index) {
		return shapes.get(index);
	}

	public Object get(int index) {
		return getShape(index);
	}

	public void addShape(int index, DrawingShape shape) {
		shapes.add(index, shape);
	}

	public IShapeList getShapeList() {
		return this;
	}

	public DrawingShape getBackgroundShape() {
		return backgroundShape;
	}

	public void setBackgroundShape(DrawingShape backgroundShape) {
		this.backgroundShape = backgroundShape;
	}
}

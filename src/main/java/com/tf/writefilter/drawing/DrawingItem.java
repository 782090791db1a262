package com.tf.writefilter.drawing;

import java.util.HashMap;
import java.util.Map;

import com.tf.drawing.Drawing;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.GroupShape;

/**
 * The drawing of one story (a DgContainer): its top-level shapes in z order and its background shape.
 */
public class DrawingItem extends Drawing {

	private final ShapeGroups groups;
	private Map<Long, DrawingShape> shapesById;

	public DrawingItem(ShapeGroups groups) {
		this.groups = groups;
	}

	/** Links the shapes read to this drawing and numbers the top-level ones. */
	public void finishLoading() {
		for (int i = 0; i < getShapeCount(); i++) {
			getShape(i).setPosition(i);
			link(getShape(i));
		}
		if (getBackgroundShape() != null)
			getBackgroundShape().setDrawing(this);
		shapesById = null;
	}

	private void link(DrawingShape shape) {
		shape.setDrawing(this);
		if (shape instanceof GroupShape)
			for (int i = 0; i < ((GroupShape) shape).getChildCount(); i++)
				link(((GroupShape) shape).getChild(i));
	}

	/** The top-level shape with that spid, or null. */
	public DrawingShape findShape(long spid) {
		if (shapesById == null) {
			shapesById = new HashMap<Long, DrawingShape>();
			for (int i = 0; i < getShapeCount(); i++)
				shapesById.putIfAbsent(getShape(i).getShapeId(), getShape(i));
		}
		return shapesById.get(spid);
	}

	void clearIndex() {
		shapesById = null;
	}

	public DrawingItem getDrawing(int index) {
		return groups.getDrawing(index);
	}

	public BlipStore getBlipStore() {
		return groups.getBlipStore();
	}
}

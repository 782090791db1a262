package com.tf.writefilter.drawing;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.GroupShape;

/**
 * A group as VML (<code>v:group</code>): its children are placed in the coordinate space of its group rectangle.
 */
public class GroupShapeHolder extends ShapeHolder {

	public GroupShapeHolder(DrawingShape shape, String id) {
		super("v:group", shape, id, false);
		ShapeBounds space = (ShapeBounds) ((GroupShape) shape).getGroupBounds();
		if (space != null) {
			setAttribute("coordorigin", space.getX() + "," + space.getY());
			setAttribute("coordsize", space.getWidth() + "," + space.getHeight());
		}
	}

	public void addChild(ShapeHolder child) {
		child.setAttribute("style", child.groupStyle());
		child.removeChild("w10:wrap");
		binData.addAll(child.getBinData());
		add(child);
	}
}

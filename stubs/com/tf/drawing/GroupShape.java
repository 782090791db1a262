// Stand-in for the com.tf.drawing module of the larger program: a group of shapes.
package com.tf.drawing;

import java.util.ArrayList;
import java.util.List;

/** The children in z order; the group bounds are the coordinate space their anchors use. */
public class GroupShape extends DrawingShape {

	private final List<DrawingShape> children = new ArrayList<DrawingShape>();
	private AnchorData groupBounds;

	public int getChildCount() {
		return children.size();
	}

	public DrawingShape getChild(int index) {
		return children.get(index);
	}

	public void addChild(DrawingShape child) {
		children.add(child);
	}

	public AnchorData getGroupBounds() {
		return groupBounds;
	}

	public void setGroupBounds(AnchorData groupBounds) {
		this.groupBounds = groupBounds;
	}
}

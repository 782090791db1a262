package com.tf.writefilter.drawing;

import com.tf.drawing.DrawingGroupContainer;
import com.tf.drawing.DrawingShape;

/**
 * The drawings of a document, by story.
 */
public abstract class DrawingRoot extends DrawingGroupContainer {

	public abstract DrawingItem getDrawing(int index);

	/** The top-level shape with that spid in the drawing of story <code>mode</code> (0 main, 1 header), or null. */
	public DrawingShape createDrawing(int spid, int mode) {
		return getDrawing(mode).findShape(spid);
	}
}

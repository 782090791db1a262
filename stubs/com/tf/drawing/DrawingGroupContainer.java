// Stand-in for the com.tf.drawing module of the larger program: the drawing group (all drawings and the blip store).
package com.tf.drawing;

import com.tf.common.imageutil.ImageData;

public abstract class DrawingGroupContainer implements IShapeList {

	/** The shapes of the main document. */
	public int getShapeCount() {
		return getDrawing(0).getShapeCount();
	}

	public DrawingShape getShape(int index) {
		return getDrawing(0).getShape(index);
	}

	/** Registers the picture of blip store entry <code>id</code> (1-based); a null image keeps the number taken. */
	public abstract void addBlip(ImageData image, int id);
}

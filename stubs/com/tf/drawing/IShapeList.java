// Stand-in for the com.tf.drawing module of the larger program: a list of shapes, and the drawings and pictures behind it.
package com.tf.drawing;

public interface IShapeList {

	int getShapeCount();

	DrawingShape getShape(int index);

	Object get(int index);

	/** The drawing of a story: 0 main document, 1 headers and footers. */
	Drawing getDrawing(int index);

	/** The store of the pictures the shapes refer to by blip id. */
	Object getBlipStore();
}

// Stand-in for the com.tf.drawing module of the larger program: a group-to-shape transform.
package com.tf.drawing;

import java.awt.geom.AffineTransform;

public class ShapeTransformation {

	/** This program draws nothing, so the transform is not kept. */
	public ShapeTransformation(AffineTransform transform) {
	}
}

// Stand-in for the com.tf.drawing module of the larger program: a group-to-shape transform.
package com.tf.drawing;

import java.awt.geom.AffineTransform;

public class ShapeTransformation {

	private final AffineTransform transform;

	public ShapeTransformation(AffineTransform transform) {
		this.transform = transform;
	}
}

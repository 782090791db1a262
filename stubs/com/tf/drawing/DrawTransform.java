// Stand-in for the com.tf.drawing module of the larger program: whether a shape's transform is drawn.
package com.tf.drawing;

public class DrawTransform {

	/** This program draws nothing, so the switch is not kept. */
	public void setEnabled(boolean enabled) {
	}
}

// Stand-in for the com.tf.drawing module of the larger program: whether a shape's transform is drawn.
package com.tf.drawing;

public class DrawTransform {

	private boolean enabled = true;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}

// Stand-in for the com.tf.drawing module of the larger program: the picture of a shape's line (lineFillBlip).
package com.tf.drawing;

public class LineBlipProperty extends BlipProperty {

	public LineBlipProperty() {
	}

	LineBlipProperty(boolean isDefault) {
		super(isDefault);
	}
}

// Stand-in for the com.tf.drawing module of the larger program: the picture of a shape's fill (fillBlip).
package com.tf.drawing;

public class FillBlipProperty extends BlipProperty {

	public FillBlipProperty() {
	}

	FillBlipProperty(boolean isDefault) {
		super(isDefault);
	}
}

package com.tf.writefilter.drawing;

/**
 * Keys of the properties the filters put on a DrawingShape.
 */
public interface DrawingPropertyHolder {

	/** {@link DrawingProps}: alignment and relation of a floating shape. */
	String DRAWING_PROPS = "drawingProps";

	/** {@link ShapeAnchor}: how a floating shape is anchored and wrapped. */
	String ANCHOR = "anchor";

	/** Boolean: the shape's FSPA is in the header document. */
	String IS_HEADER = "isHeader";

	/** Adds <code>flag</code> to the props when <code>value</code> is not 0. */
	default void setFlag(DrawingProps props, int flag, int value) {
		if (value != 0)
			props.addFlag(flag);
	}
}

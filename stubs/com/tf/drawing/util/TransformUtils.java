// Stand-in for the com.tf.drawing module of the larger program: coordinate transforms.
package com.tf.drawing.util;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

public class TransformUtils {

	/** Maps rectangle <code>from</code> onto rectangle <code>to</code>; an empty side is not scaled. */
	public static AffineTransform createTransform(Rectangle from, Rectangle to) {
		AffineTransform transform = AffineTransform.getTranslateInstance(to.x, to.y);
		transform.scale(from.width == 0 ? 1 : (double) to.width / from.width,
				from.height == 0 ? 1 : (double) to.height / from.height);
		transform.translate(-from.x, -from.y);
		return transform;
	}
}

// Stand-in for the com.tf.drawing module of the larger program: base of a shape's anchor data.
package com.tf.drawing;

/** Where a shape sits; the writer's ShapeBounds gives it coordinates. */
public class AnchorData {
}

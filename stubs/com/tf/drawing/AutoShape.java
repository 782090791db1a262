// Stand-in for the com.tf.drawing module of the larger program: a single (non-group) shape.
package com.tf.drawing;

public class AutoShape extends DrawingShape {
}

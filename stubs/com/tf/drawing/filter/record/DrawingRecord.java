// Stand-in for the com.tf.drawing module of the larger program: base of the records a shape filter is given.
package com.tf.drawing.filter.record;

public class DrawingRecord {
}

// Stand-in for the com.tf.drawing module of the larger program: a client data or client text box record.
package com.tf.drawing.filter;

import com.tf.drawing.filter.record.DrawingRecord;

/** The filters take nothing from its body, so it is not kept. */
public class ClientRecord extends DrawingRecord {
}

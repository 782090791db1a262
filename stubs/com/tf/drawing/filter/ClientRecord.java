// Stand-in for the com.tf.drawing module of the larger program: a client data or client text box record.
package com.tf.drawing.filter;

import com.tf.drawing.filter.record.DrawingRecord;

public class ClientRecord extends DrawingRecord {

	public byte[] data;

	public ClientRecord(byte[] data) {
		this.data = data;
	}
}

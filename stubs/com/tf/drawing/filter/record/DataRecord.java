// Stand-in for the com.tf.drawing module of the larger program: a record body kept as raw bytes (anchors, group rectangle).
package com.tf.drawing.filter.record;

public class DataRecord extends DrawingRecord {

	public byte[] data;

	public DataRecord(byte[] data) {
		this.data = data;
	}
}

// Stand-in for the com.tf.drawing module of the larger program: turns a shape's records into its properties.
package com.tf.drawing.filter;

import com.tf.drawing.AnchorData;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.filter.record.DataRecord;
import com.tf.drawing.filter.record.DrawingRecord;
import com.tf.drawing.filter.record.OptionRecord;

public abstract class ShapeRecordFilter {

	/** Gives one record to the method for its kind. A null record is a shape built without records: no options, no anchor record. */
	public void process(DrawingRecord record, DrawingShape shape) {
		if (record == null) {
			applyOptions(new OptionRecord(), shape);
			applyAnchor(null, shape);
		} else if (record instanceof OptionRecord) {
			applyOptions((OptionRecord) record, shape);
		} else if (record instanceof ClientRecord) {
			applyClientRecord((ClientRecord) record, shape);
		} else if (record instanceof DataRecord) {
			applyAnchor((DataRecord) record, shape);
		}
	}

	public abstract void applyAnchor(DataRecord record, DrawingShape shape);

	public abstract AnchorData buildAnchor(DataRecord record, DrawingShape shape);

	public abstract void applyClientRecord(ClientRecord record, DrawingShape shape);

	public abstract void buildClientRecord(ClientRecord record, DrawingShape shape);

	public abstract void applyOptions(OptionRecord record, DrawingShape shape);

	public abstract void applyTransform(DrawingShape shape, AnchorData groupAnchor);
}

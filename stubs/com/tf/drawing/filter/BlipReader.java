// Stand-in for the com.tf.drawing module of the larger program: reads the picture of a BSE record that holds its blip.
package com.tf.drawing.filter;

import org.apache.poi.ddf.EscherBSERecord;
import org.apache.poi.ddf.EscherRecord;

import com.tf.common.imageutil.ImageData;

public class BlipReader {

	/** Returns the picture of the BSE record (header included), or null when it holds none. */
	public ImageData read(byte[] bse) {
		EscherRecord record = DrawingReader.parse(bse, 0);
		return record instanceof EscherBSERecord ? DrawingReader.readBlip((EscherBSERecord) record, null) : null;
	}
}

// Stand-in for the com.tf.ole.helper module of the larger program: hex dumps through POI's HexDump.
package com.tf.ole.helper;

import org.apache.poi.util.HexDump;

public class HexDumper {

	public static String dump(byte[] data, long offset, int index) {
		return HexDump.dump(data, offset, index);
	}
}

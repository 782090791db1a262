// Stand-in for the com.tf.common.imageutil module of the larger program: image bytes and their format.
package com.tf.common.imageutil;

public class ImageData {

	private final byte[] data;
	private final int type;

	/** type: 0 GIF, 1 JPEG, 2 WMF, 3 BMP, 4 PNG, 5 EMF, 6 PICT, 7 TIFF, -1 unknown. */
	public ImageData(byte[] data, int type) {
		this.data = data;
		this.type = type;
	}

	public byte[] getData() {
		return data;
	}

	public int getType() {
		return type;
	}
}

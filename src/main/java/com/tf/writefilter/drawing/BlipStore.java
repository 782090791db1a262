package com.tf.writefilter.drawing;

import java.util.HashMap;
import java.util.Map;

import com.tf.common.imageutil.ImageData;

/**
 * The pictures of a document by blip id (1-based, as the shapes' pib properties count them).
 */
public class BlipStore {

	private final Map<Integer, ImageData> blips = new HashMap<Integer, ImageData>();
	private int count;

	/** The highest id taken, also by entries that gave no picture. */
	public int getBlipCount() {
		return count;
	}

	public void addBlip(ImageData image, int id) {
		count = Math.max(count, id);
		if (image != null)
			blips.put(id, image);
	}

	public ImageData getBlip(int id) {
		return blips.get(id);
	}
}

package com.tf.writefilter.drawing;

import com.tf.common.imageutil.ImageData;

/**
 * The two drawings of a document (slot 0 main document, slot 1 headers) and their blip store.
 */
public class ShapeGroups extends DrawingRoot {

	private final DrawingItem[] drawings = new DrawingItem[2];
	private final BlipStore blipStore = new BlipStore();

	public void set(int index, DrawingItem drawing) {
		drawings[index] = drawing;
	}

	/** The drawing in that slot, or null. */
	public DrawingItem get(int index) {
		return drawings[index];
	}

	/** The drawing in that slot, made empty when there is none. */
	public DrawingItem getDrawing(int index) {
		if (drawings[index] == null)
			drawings[index] = new DrawingItem(this);
		return drawings[index];
	}

	public BlipStore getBlipStore() {
		return blipStore;
	}

	public void addBlip(ImageData image, int id) {
		blipStore.addBlip(image, id);
	}

	/** Drops the drawings' spid look-ups; they are built again when next asked. */
	public void reset() {
		for (DrawingItem drawing : drawings)
			if (drawing != null)
				drawing.clearIndex();
	}
}

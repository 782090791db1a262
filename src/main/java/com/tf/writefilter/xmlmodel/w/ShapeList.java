package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>w:lists</code>: the picture bullets ({@link ShapeRef}), the list definitions, then the lists. */
public class ShapeList extends XmlElement {

	private static final String[] ORDER = { "w:listPicBullet", "w:listDef", "w:list" };

	ShapeList() {
		super("w:lists");
	}

	@Override
	protected String[] order() {
		return ORDER;
	}

	@Override
	public boolean isWritten() {
		return !getChildren().isEmpty();
	}

	/** The number of picture bullets. */
	public int size() {
		int size = 0;
		for (Object child : getChildren())
			if (child instanceof ShapeRef)
				size++;
		return size;
	}
}

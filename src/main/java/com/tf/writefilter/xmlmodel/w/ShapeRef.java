/*
 * Builds one picture bullet: an id attribute, and the shape wrapped in a w:pict child.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.drawing.ShapeHolder;
import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>w:listPicBullet</code>: a picture bullet, referred to by its index. */
public class ShapeRef extends XmlElement {

	public ShapeRef() {
		super("w:listPicBullet");
	}

	public void setIndex(int index) {
		setAttribute("w:listPicBulletId", index);
	}

	public void setShape(ShapeHolder shape) {
		// A new w:pict wraps the shape on each call.
		XmlElement pict = new XmlElement("w:pict");
		pict.add(shape);
		setChild(pict);
	}
}

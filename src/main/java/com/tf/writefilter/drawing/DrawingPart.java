package com.tf.writefilter.drawing;

import com.tf.writefilter.xmlmodel.XmlElement;
import com.tf.writefilter.xmlmodel.o.EmbedObject;
import com.tf.writefilter.xmlmodel.w.OleObjectLink;

/**
 * One drawing in a run (<code>w:pict</code>): the pictures' data, the shapes, and an embedded or linked OLE object.
 */
public class DrawingPart extends XmlElement {

	public DrawingPart() {
		super("w:pict");
	}

	public void addShape(ShapeHolder shape) {
		for (XmlElement data : shape.getBinData())
			add(data);
		add(shape);
	}

	public void setOleObject(EmbedObject object) {
		add(object);
	}

	public void setOleLink(OleObjectLink link) {
		add(link);
	}

	protected String[] order() {
		return new String[] { "w:binData", "v:group", "v:shape" };
	}
}

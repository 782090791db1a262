/*
 * Builds a VML o:OLEObject for a linked object and holds its shape and object ids.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** A linked OLE object: o:OLEObject Type="Link". */
public class OleObjectLink extends XmlElement {

	public OleObjectLink() {
		super("o:OLEObject");
		// Type is fixed to "Link" when the object is built.
		setAttribute("Type", "Link");
	}

	public void setShapeId(String id) {
		setAttribute("ShapeID", id);
	}

	public void setObjectId(String id) {
		setAttribute("ObjectID", id);
	}
}

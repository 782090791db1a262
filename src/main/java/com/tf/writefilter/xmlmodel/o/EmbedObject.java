/*
 * Builds o:OLEObject, with each setter storing one unprefixed attribute (Type, ShapeID or
 * ObjectID); a null argument removes that attribute.
 */
package com.tf.writefilter.xmlmodel.o;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>o:OLEObject</code> of an embedded object. */
public class EmbedObject extends XmlElement {

	public EmbedObject() {
		super("o:OLEObject");
	}

	public void setType(String type) {
		setAttribute("Type", type);
	}

	public void setShapeId(String shapeId) {
		setAttribute("ShapeID", shapeId);
	}

	public void setObjectId(String objectId) {
		setAttribute("ObjectID", objectId);
	}
}

package com.tf.writefilter.doc;

/**
 * One embedded-object storage of the ObjectPool; its name ("_" and the object id) is the ObjectID
 * of the object in the XML.
 */
public class ObjectPoolEntry {

	private String name;

	public void setName(String name) {
		this.name = name;
	}

	public String getObjectId() {
		return name;
	}
}

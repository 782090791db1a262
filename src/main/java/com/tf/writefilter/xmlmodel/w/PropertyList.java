package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** A field character: w:fldChar, one per field context entry. */
public class PropertyList extends XmlElement {

	public PropertyList() {
		super("w:fldChar");
	}

	/** 0 begin, 1 separate, 2 end. */
	public void setType(int type) {
		setAttribute("w:fldCharType", name(new String[] { "begin", "separate", "end" }, type));
	}

	/**
	 * For a begin character the field's data, base64 (w:fldData); for an end character the .doc
	 * field flags (grffld, decimal), of which the lock (0x10) is written.
	 */
	public void setValue(String value) {
		if ("end".equals(getAttribute("w:fldCharType"))) {
			setAttribute("w:fldLock", (Integer.parseInt(value) & 0x10) != 0 ? "on" : null);
			return;
		}
		XmlElement fldData = child("w:fldData");
		fldData.getChildren().clear();
		fldData.addText(value);
	}
}

package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>w:pgSz</code>: page size in twips, orientation and paper code. */
public class PageSize extends XmlElement {

	PageSize() {
		super("w:pgSz");
	}

	public void setWidth(int width) {
		setAttribute("w:w", width);
	}

	public void setHeight(int height) {
		setAttribute("w:h", height);
	}

	/** .doc dmOrient: 1 portrait, 2 landscape. */
	public void setOrientation(int orientation) {
		setAttribute("w:orient", orientation == 2 ? "landscape" : "portrait");
	}

	public void setCode(int code) {
		setAttribute("w:code", code);
	}
}

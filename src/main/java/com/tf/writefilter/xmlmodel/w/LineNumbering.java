/*
 * Builds w:lnNumType, writing each line-numbering setting as one attribute.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>w:lnNumType</code>: line numbering. */
public class LineNumbering extends XmlElement {

	public LineNumbering() {
		super("w:lnNumType");
	}

	public void setCountBy(int countBy) {
		setAttribute("w:count-by", countBy);
	}

	public void setStart(int start) {
		setAttribute("w:start", start);
	}

	public void setDistance(int distance) {
		setAttribute("w:distance", distance);
	}

	/** .doc lnc: 0 each page, 1 each section, 2 continuous. */
	public void setRestart(int restart) {
		// Maps the code to a name: restart 2 gives "continuous", and 0 gives "new-page".
		setAttribute("w:restart", name(new String[] { "new-page", "new-section", "continuous" }, restart));
	}
}

package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>w:textFlow</code> of a section or a table cell. */
public class TextDirection extends XmlElement {

	public TextDirection() {
		super("w:textFlow");
	}

	/** .doc text flow: 0 lr-tb, 1 tb-rl, 3 bt-lr, 4 lr-tb-v, 5 tb-rl-v. */
	public void setValue(int flow) {
		setAttribute("w:val", name(new String[] { "lr-tb", "tb-rl", null, "bt-lr", "lr-tb-v", "tb-rl-v" }, flow));
	}
}

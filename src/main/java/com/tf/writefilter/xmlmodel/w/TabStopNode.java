package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** One tab stop: w:tab in w:tabs. */
public class TabStopNode extends XmlElement {

	public TabStopNode() {
		super("w:tab");
	}

	/** .doc jc of the tab (0 left ... 4 bar, 6 list); 7 clears an inherited stop. */
	public void setType(int type) {
		setAttribute("w:val", name(new String[] { "left", "center", "right", "decimal", "bar", null, "list", "clear" }, type));
	}

	/** .doc tlc: 0 none, 1 dot, 2 hyphen, 3 underscore, 4 heavy, 5 middle-dot. */
	public void setLeader(int leader) {
		setAttribute("w:leader",
				name(new String[] { "none", "dot", "hyphen", "underscore", "heavy", "middle-dot" }, leader));
	}

	public void setPosition(int position) {
		setAttribute("w:pos", position);
	}
}

package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>w:lvlOverride</code>: a new start value or a whole new level for one level of a list. */
public class NumberingLevel extends XmlElement {

	private static final String[] ORDER = { "w:startOverride", "w:lvl" };

	public NumberingLevel() {
		super("w:lvlOverride");
	}

	@Override
	protected String[] order() {
		return ORDER;
	}

	public void setLevel(short level) {
		setAttribute("w:ilvl", level);
	}

	public void setStartAt(int start) {
		setValue("w:startOverride", start);
	}

	public void setProperties(LevelProperties level) {
		setChild(level);
	}
}

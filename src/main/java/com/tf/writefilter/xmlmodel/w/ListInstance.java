package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>w:list</code>: a list that paragraphs refer to (w:ilfo), using a list definition. */
public class ListInstance extends XmlElement {

	private static final String[] ORDER = { "w:ilst", "w:lvlOverride" };

	public ListInstance() {
		super("w:list");
	}

	@Override
	protected String[] order() {
		return ORDER;
	}

	public void setInstanceId(int ilfo) {
		setAttribute("w:ilfo", ilfo);
	}

	/** The w:listDefId of the definition. */
	public void setListIndex(int index) {
		setValue("w:ilst", index);
	}

	public void addLevelOverride(NumberingLevel level) {
		add(level);
	}
}

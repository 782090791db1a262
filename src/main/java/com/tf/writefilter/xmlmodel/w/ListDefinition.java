/*
 * Builds w:listDef: the id attribute, the list settings as child values and one w:lvl child per
 * addLevel call. ORDER puts the settings before the levels.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>w:listDef</code>: a list definition with its levels. */
public class ListDefinition extends XmlElement {

	private static final String[] ORDER = { "w:lsid", "w:plt", "w:tmpl", "w:name", "w:styleLink",
			"w:listStyleLink", "w:lvl" };

	public ListDefinition() {
		super("w:listDef");
	}

	@Override
	protected String[] order() {
		return ORDER;
	}

	/** The position in the list table, which lists refer to (w:listDefId). */
	public void setListIndex(int index) {
		setAttribute("w:listDefId", index);
	}

	public void setListId(int lsid) {
		// Eight uppercase hex digits: 0x1F gives "0000001F".
		setValue("w:lsid", String.format("%08X", lsid));
	}

	public void setTemplateCode(int tplc) {
		// Same format as the list id.
		setValue("w:tmpl", String.format("%08X", tplc));
	}

	/** 0 single level, 1 multilevel, 2 hybrid multilevel. */
	public void setListType(int type) {
		// type 1 gives "Multilevel".
		setValue("w:plt", name(new String[] { "SingleLevel", "Multilevel", "HybridMultilevel" }, type));
	}

	public void setName(String name) {
		setValue("w:name", name);
	}

	public void setStyleLink(String styleId) {
		setValue("w:styleLink", styleId);
	}

	public void setNumStyleLink(String styleId) {
		setValue("w:listStyleLink", styleId);
	}

	public void addLevel(LevelProperties level) {
		// Appends; levels stay in the order they are added.
		add(level);
	}
}

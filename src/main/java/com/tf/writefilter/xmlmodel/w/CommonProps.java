package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>w:style</code>: the part every kind of style has. */
public abstract class CommonProps extends XmlElement {

	private static final String[] ORDER = { "w:name", "w:aliases", "w:basedOn", "w:next", "w:link", "w:hidden", "w:rsid",
			"w:uiPriority", "w:outlineLvl", "w:pPr", "w:rPr", "w:tblPr", "w:trPr", "w:tcPr", "w:tblStylePr" };

	CommonProps(String type) {
		super("w:style");
		setAttribute("w:type", type);
	}

	@Override
	protected String[] order() {
		return ORDER;
	}

	public void setStyleId(String styleId) {
		setAttribute("w:styleId", styleId);
	}

	public void setName(String name) {
		setValue("w:name", name);
	}

	public void setAliasName(String aliases) {
		setValue("w:aliases", aliases);
	}

	public void setBasedOn(String styleId) {
		setValue("w:basedOn", styleId);
	}

	/** The style id of the style that follows a paragraph in this style. */
	public void setNextId(String styleId) {
		setValue("w:next", styleId);
	}

	/** The style id of the linked style. */
	public void setLinkedName(String styleId) {
		setValue("w:link", styleId);
	}

	public void setHidden(boolean hidden) {
		setFlag("w:hidden", hidden);
	}

	public void setUiPriority(int priority) {
		setValue("w:uiPriority", priority);
	}

	public void setOutlineLevel(int level) {
		setValue("w:outlineLvl", level);
	}

	/** w:uiPriority, as {@link #setUiPriority}. */
	public void setPriority(int priority) {
		setValue("w:uiPriority", priority);
	}

	/** The style's revision save id (w:rsid). */
	public void setLsid(int rsid) {
		setValue("w:rsid", String.format("%08X", rsid));
	}
}

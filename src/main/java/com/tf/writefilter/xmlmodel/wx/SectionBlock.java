package com.tf.writefilter.xmlmodel.wx;

import java.util.List;

import com.tf.writefilter.xmlmodel.XmlElement;
import com.tf.writefilter.xmlmodel.w.SectionItem;
import com.tf.writefilter.xmlmodel.w.SectionProperties;
import com.tf.writefilter.xmlmodel.w.TableContainer;

/** <code>wx:sect</code>: the paragraphs and tables of one section, and its <code>w:sectPr</code>. */
public class SectionBlock extends XmlElement implements TableContainer {

	private SectionProperties properties;

	public SectionBlock() {
		super("wx:sect");
	}

	public void setProperties(SectionProperties properties) {
		this.properties = properties;
	}

	public void addTable(SectionItem table) {
		add(table);
	}

	/**
	 * Puts the w:sectPr where Word does: after the content in the last section, else in the w:pPr
	 * of the section's last paragraph (a new empty one when the section does not end in one).
	 */
	public void placeProperties(boolean last) {
		if (properties == null)
			return;
		List<Object> children = getChildren();
		children.remove(properties);
		if (last) {
			add(properties);
			return;
		}
		Object end = children.isEmpty() ? null : children.get(children.size() - 1);
		XmlElement paragraph;
		if (end instanceof XmlElement && ((XmlElement) end).getName().equals("w:p")) {
			paragraph = (XmlElement) end;
		} else {
			paragraph = new XmlElement("w:p");
			add(paragraph);
		}
		paragraph.child("w:pPr").setChild(properties);
	}
}

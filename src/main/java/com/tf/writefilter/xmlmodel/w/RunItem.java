/*
 * Holds one table cell: its properties are set directly or made on demand, and its content is
 * appended in call order.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** A table cell: w:tc, its properties first, then paragraphs, nested tables and annotations. */
public class RunItem extends XmlElement implements TableContainer {

	public RunItem() {
		super("w:tc");
	}

	@Override
	protected String[] order() {
		return new String[] { "w:tcPr" };
	}

	public void setCellAttributes(CellAttributes props) {
		setChild(props);
	}

	/**
	 * Creates and attaches an empty CellAttributes on first use, so later calls return that same
	 * object; a w:tcPr child of another type would fail the cast.
	 */
	CellAttributes getCellAttributes() {
		XmlElement props = getChild("w:tcPr");
		if (props == null)
			setCellAttributes((CellAttributes) (props = new CellAttributes()));
		return (CellAttributes) props;
	}

	public void addContent(ContentContainer paragraph) {
		add(paragraph);
	}

	public void addTable(SectionItem table) {
		add(table);
	}

	public void addAnnotation(XmlElement annotation) {
		add(annotation);
	}
}

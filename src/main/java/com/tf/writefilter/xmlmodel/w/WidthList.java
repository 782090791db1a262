/*
 * Keeps column boundaries as absolute positions in twips. At write time each pair of neighbouring
 * bounds becomes one w:gridCol, whose width is their difference.
 */
package com.tf.writefilter.xmlmodel.w;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

import com.tf.writefilter.xmlmodel.XmlElement;
import com.tf.writefilter.xmlmodel.XmlStreamWriter;

/** Column boundaries in twips; written as the table grid w:tblGrid, one w:gridCol per column. */
public class WidthList extends XmlElement {

	private final List<Integer> bounds = new ArrayList<Integer>();

	public WidthList() {
		super("w:tblGrid");
	}

	public void add(Integer bound) {
		bounds.add(bound);
	}

	public Integer get(int index) {
		return bounds.get(index);
	}

	public void remove(int index) {
		bounds.remove(index);
	}

	public int size() {
		return bounds.size();
	}

	@Override
	public void write(XmlStreamWriter out) throws XMLStreamException {
		// Clearing first means repeated writes do not double the columns. Bounds {0, 1440, 4320}
		// give widths 1440 and 2880, and fewer than two bounds give no columns.
		getChildren().clear();
		for (int i = 1; i < bounds.size(); i++) {
			XmlElement gridCol = new XmlElement("w:gridCol");
			gridCol.setAttribute("w:w", bounds.get(i) - bounds.get(i - 1));
			add(gridCol);
		}
		super.write(out);
	}
}

/*
 * Builds a table whose rows are its StyleSheet children. The grid is not kept while rows are
 * added. Instead write() computes it from the rows' boundaries, attaches it, and hands it to every
 * row through setGridSpans before the element itself is written. The grid therefore matches the
 * rows present at write time.
 */
package com.tf.writefilter.xmlmodel.w;

import java.util.TreeSet;

import javax.xml.stream.XMLStreamException;

import com.tf.writefilter.xmlmodel.XmlElement;
import com.tf.writefilter.xmlmodel.XmlStreamWriter;

/** A table: w:tbl, its properties and grid first, then the rows. */
public class SectionItem extends XmlElement {

	public SectionItem() {
		super("w:tbl");
	}

	@Override
	protected String[] order() {
		return new String[] { "w:tblPr", "w:tblGrid" };
	}

	public void setTableAttributes(TableAttributes props) {
		setChild(props);
	}

	public void addRow(StyleSheet row) {
		add(row);
	}

	/**
	 * Counts only StyleSheet children, so w:tblPr and the grid are not counted as rows.
	 */
	public int getRowCount() {
		int count = 0;
		for (Object child : getChildren())
			if (child instanceof StyleSheet)
				count++;
		return count;
	}

	/** The table grid: every cell boundary of the rows so far, in order. */
	public WidthList getGrid() {
		// The TreeSet sorts the boundaries and merges duplicates: rows {0,2000,5000} and
		// {0,3000,5000} give the grid 0, 2000, 3000, 5000.
		TreeSet<Integer> bounds = new TreeSet<Integer>();
		for (Object child : getChildren()) {
			WidthList row = child instanceof StyleSheet ? ((StyleSheet) child).getGridWidths() : null;
			for (int i = 0; row != null && i < row.size(); i++)
				bounds.add(row.get(i));
		}
		WidthList grid = new WidthList();
		for (Integer bound : bounds)
			grid.add(bound);
		return grid;
	}

	@Override
	public void write(XmlStreamWriter out) throws XMLStreamException {
		WidthList grid = getGrid();
		setChild(grid);
		for (Object child : getChildren())
			if (child instanceof StyleSheet)
				((StyleSheet) child).setGridSpans(grid);
		super.write(out);
	}
}

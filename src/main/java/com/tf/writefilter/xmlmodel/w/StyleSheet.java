package com.tf.writefilter.xmlmodel.w;

import java.util.ArrayList;
import java.util.List;

import com.tf.writefilter.xmlmodel.XmlElement;

/** A table row: w:tr, its exceptions and properties first, then the cells. */
public class StyleSheet extends XmlElement {

	private WidthList gridWidths;

	public StyleSheet() {
		super("w:tr");
	}

	@Override
	protected String[] order() {
		return new String[] { "w:tblPrEx", "w:trPr" };
	}

	public void addCell(RunItem cell) {
		add(cell);
	}

	public void setRowAttributes(RowAttributes props) {
		setChild(props);
	}

	public void setExceptions(TableAttributeExceptions exceptions) {
		setChild(exceptions);
	}

	/** The row's cell boundaries. */
	public void setGridWidths(WidthList bounds) {
		gridWidths = bounds;
	}

	WidthList getGridWidths() {
		return gridWidths;
	}

	/** Joins the cell at <code>index</code>, which has no width, to the next cell: its content moves there. */
	public void mergeColumn(int index) {
		List<RunItem> cells = cells();
		if (index + 1 >= cells.size())
			return;
		List<Object> content = new ArrayList<Object>(cells.get(index).getChildren());
		content.remove(cells.get(index).getChild("w:tcPr"));
		cells.get(index + 1).getChildren().addAll(0, content);
		getChildren().remove(cells.get(index));
	}

	private List<RunItem> cells() {
		List<RunItem> cells = new ArrayList<RunItem>();
		for (Object child : getChildren())
			if (child instanceof RunItem)
				cells.add((RunItem) child);
		return cells;
	}

	/** Sets each cell's w:gridSpan, and the row's w:gridBefore / w:gridAfter, on the table grid. */
	void setGridSpans(WidthList grid) {
		if (gridWidths == null || gridWidths.size() == 0 || grid.size() == 0)
			return;
		int x = gridWidths.get(0);
		int before = columns(grid, grid.get(0), x);
		for (RunItem cell : cells()) {
			CellAttributes props = cell.getCellAttributes();
			int span = columns(grid, x, x += props.getGridWidth());
			props.setValue("w:gridSpan", span > 1 ? span : null);
		}
		int after = columns(grid, x, grid.get(grid.size() - 1));
		if (getChild("w:trPr") == null)
			setRowAttributes(new RowAttributes());
		getChild("w:trPr").setValue("w:gridBefore", before > 0 ? before : null);
		getChild("w:trPr").setValue("w:gridAfter", after > 0 ? after : null);
	}

	/** The number of grid columns between <code>from</code> and <code>to</code>. */
	private static int columns(WidthList grid, int from, int to) {
		int count = 0;
		for (int i = 0; i < grid.size(); i++)
			if (grid.get(i) > from && grid.get(i) <= to)
				count++;
		return count;
	}
}

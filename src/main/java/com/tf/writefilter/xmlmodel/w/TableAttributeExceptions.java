package com.tf.writefilter.xmlmodel.w;

/** A row's exceptions to the table properties: w:tblPrEx. */
public class TableAttributeExceptions extends TableAttributes {

	/** The width is the span of the table grid. */
	public TableAttributeExceptions(WidthList grid) {
		super("w:tblPrEx");
		if (grid.size() > 1) {
			setWidthType(3);
			setWidth(grid.get(grid.size() - 1) - grid.get(0));
		}
	}
}

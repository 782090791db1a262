package com.tf.writefilter.xmlmodel.w;

/** Anything a table (w:tbl) can be added to: a body, a text box, a cell. */
public interface TableContainer {

	void addTable(SectionItem table);
}

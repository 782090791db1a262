/*
 * Builds w:cols, with column count, spacing and the equal-width and separator flags as attributes;
 * the flags are written "on" or "off". It has one w:col child per addColumn call, written in call
 * order because no order() override sorts them.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>w:cols</code> with its <code>w:col</code> children. */
public class ColumnLayout extends XmlElement {

	public ColumnLayout() {
		super("w:cols");
	}

	public void setCount(int count) {
		setAttribute("w:num", count);
	}

	public void setSpace(int space) {
		setAttribute("w:space", space);
	}

	public void setEqualWidth(boolean equalWidth) {
		setAttribute("w:equalWidth", equalWidth ? "on" : "off");
	}

	public void setSeparator(boolean separator) {
		setAttribute("w:sep", separator ? "on" : "off");
	}

	public void addColumn(Column column) {
		add(column);
	}
}

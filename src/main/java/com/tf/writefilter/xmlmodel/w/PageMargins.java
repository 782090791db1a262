/*
 * Builds w:pgMar, with one integer attribute for each margin, the header and footer distances and
 * the gutter.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>w:pgMar</code>, in twips. */
public class PageMargins extends XmlElement {

	/**
	 * Package-private, so only code in this package builds it.
	 */
	PageMargins() {
		super("w:pgMar");
	}

	public void setTop(int top) {
		setAttribute("w:top", top);
	}

	public void setRight(int right) {
		setAttribute("w:right", right);
	}

	public void setBottom(int bottom) {
		setAttribute("w:bottom", bottom);
	}

	public void setLeft(int left) {
		setAttribute("w:left", left);
	}

	public void setHeader(int header) {
		setAttribute("w:header", header);
	}

	public void setFooter(int footer) {
		setAttribute("w:footer", footer);
	}

	public void setGutter(int gutter) {
		setAttribute("w:gutter", gutter);
	}
}

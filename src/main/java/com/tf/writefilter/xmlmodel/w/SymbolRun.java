package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** A symbol character of a given font: w:sym. */
public class SymbolRun extends XmlElement {

	public SymbolRun() {
		super("w:sym");
	}

	public void setFont(String font) {
		setAttribute("w:font", font);
	}

	public void setChar(char c) {
		setAttribute("w:char", String.format("%04X", (int) c));
	}
}

/*
 * A v:textbox whose add is redirected into its single w:txbxContent child, so added paragraphs and
 * tables land inside it.
 */
package com.tf.writefilter.xmlmodel.vml;

import com.tf.writefilter.xmlmodel.XmlElement;
import com.tf.writefilter.xmlmodel.w.SectionItem;
import com.tf.writefilter.xmlmodel.w.TableContainer;

/** <code>v:textbox</code>; paragraphs and tables added to it go into its <code>w:txbxContent</code>. */
public class TextBox extends XmlElement implements TableContainer {

	private final XmlElement content = new XmlElement("w:txbxContent");

	public TextBox() {
		super("v:textbox");
		// super.add bypasses the override, which would otherwise put content inside itself.
		super.add(content);
	}

	@Override
	public void add(XmlElement child) {
		content.add(child);
	}

	public void addTable(SectionItem table) {
		add(table);
	}
}

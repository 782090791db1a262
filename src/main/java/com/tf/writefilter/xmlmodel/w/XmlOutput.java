package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.drawing.DrawingPart;
import com.tf.writefilter.xmlmodel.XmlElement;

/**
 * One run: w:r, appended to its paragraph (ContentContainer.append) and filled through a
 * ControlWriter. The run properties are written first; the content follows in the order added.
 */
public class XmlOutput extends XmlElement {

	public XmlOutput() {
		super("w:r");
	}

	@Override
	protected String[] order() {
		return new String[] { "w:rPr" };
	}

	public void addRunProperties(RunProperties props) {
		setChild(props);
	}

	public void addTextElement(TextElement text) {
		add(text);
	}

	public void addTextNode(TextNode text) {
		add(text);
	}

	public void addSymbol(SymbolRun symbol) {
		add(symbol);
	}

	public void addEmptyMarker(EmptyMarker marker) {
		add(marker);
	}

	/** A field character (w:fldChar). */
	public void addPropertyList(PropertyList list) {
		add(list);
	}

	public void addDrawing(DrawingPart drawing) {
		add(drawing);
	}

	public void addTab() {
		add(new XmlElement("w:tab"));
	}

	/** A non-breaking space (U+00A0). */
	public void addSpace() {
		XmlElement text = new XmlElement("w:t");
		text.addText("\u00a0");
		add(text);
	}

	/** A non-breaking hyphen. */
	public void addNoBreak() {
		add(new XmlElement("w:noBreakHyphen"));
	}

	public void setPageNumber(boolean on) {
		flag("w:pgNum", on);
	}

	public void setSeparator(boolean on) {
		flag("w:separator", on);
	}

	public void setContinuationSeparator(boolean on) {
		flag("w:continuationSeparator", on);
	}

	/** An optional hyphen. */
	public void setSoftHyphen(boolean on) {
		flag("w:softHyphen", on);
	}

	public void setAnnotationRef(boolean on) {
		flag("w:annotationRef", on);
	}

	/** The note number mark at the start of an endnote's text (w:endnoteRef); see EmptyMarker for footnotes. */
	public void setHeaderFlag(boolean on) {
		flag("w:endnoteRef", on);
	}

	/** A break (w:br): 0 page, 1 column, 2 text-wrapping (line break). */
	public void setListType(int type) {
		child("w:br").setAttribute("w:type", name(new String[] { "page", "column", "text-wrapping" }, type));
	}

	/** Where a line break resumes (.doc lbc): 0 none, 1 left, 2 right, 3 all. */
	public void setListLevel(int clear) {
		child("w:br").setAttribute("w:clear", name(new String[] { "none", "left", "right", "all" }, clear));
	}
}

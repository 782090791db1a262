package com.tf.writefilter.xmlmodel.w;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

import com.tf.writefilter.xmlmodel.XmlElement;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlStreamWriter;
import com.tf.writefilter.xmlmodel.o.CoreDocumentInfo;
import com.tf.writefilter.xmlmodel.o.CustomPropertyList;
import com.tf.writefilter.xmlmodel.wx.SectionBlock;

/**
 * The document: <code>w:wordDocument</code> with the document properties, fonts, lists, styles, settings
 * and body, written in that order.
 */
public class XmlDocument {

	private String rootName = "w:wordDocument";
	private String namespace = XmlStreamWriter.W;
	private String schema = "Word.Document";

	private final CoreDocumentInfo coreInfo = new CoreDocumentInfo();
	private CustomPropertyList customProperties;
	private final FontTable fonts = new FontTable();
	private final ShapeList lists = new ShapeList();
	private final StyleTable styles = new StyleTable();
	private SectionProperties settings;
	private final List<SectionBlock> sections = new ArrayList<SectionBlock>();

	/** The name of the root element. */
	public void setRootName(String rootName) {
		this.rootName = rootName;
	}

	/** The namespace URI of the root element (of its prefix, w by default). */
	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	/** The program id of the <code>mso-application</code> instruction before the root. */
	public void setSchema(String schema) {
		this.schema = schema;
	}

	public CoreDocumentInfo getCoreInfo() {
		return coreInfo;
	}

	public void addCustomProperties(CustomPropertyList properties) {
		customProperties = properties;
	}

	public void addFont(FontEntry font) {
		fonts.add(font);
	}

	/** The font table, which takes the default fonts. */
	public FontTable getNotes() {
		return fonts;
	}

	/** The list table; its picture bullets are the shape list. */
	public ShapeList getShapeList() {
		return lists;
	}

	public void addListDefinition(ListDefinition definition) {
		lists.add(definition);
	}

	public void addListInstance(ListInstance list) {
		lists.add(list);
	}

	/** The style sheet, which takes the style settings. */
	public StyleTable getDocumentBody() {
		return styles;
	}

	public void addParagraph(ParagraphElement style) {
		styles.add(style);
	}

	public void addRun(RunElement style) {
		styles.add(style);
	}

	public void addTable(TableElement style) {
		styles.add(style);
	}

	public void addFrame(FrameElement style) {
		styles.add(style);
	}

	/** The document settings (w:docPr); each call starts new ones. */
	public SectionProperties createSectionProperties() {
		settings = new SectionProperties("w:docPr");
		return settings;
	}

	public void addSection(SectionBlock section) {
		sections.add(section);
	}

	public void write(XmlStreamWriter out) throws XMLStreamException, XmlModelException {
		try {
			out.processingInstruction("mso-application", "progid=\"" + schema + "\"");
			out.startRoot(rootName, namespace);
			out.attribute("xml:space", "preserve");
			if (!coreInfo.isEmpty())
				coreInfo.write(out);
			if (customProperties != null)
				customProperties.write(out);
			fonts.write(out);
			lists.write(out);
			styles.write(out);
			if (settings != null)
				settings.write(out);
			XmlElement body = new XmlElement("w:body");
			for (int i = 0; i < sections.size(); i++) {
				sections.get(i).placeProperties(i == sections.size() - 1);
				body.add(sections.get(i));
			}
			body.write(out);
			out.endElement();
			out.close();
		} catch (RuntimeException e) {
			throw new XmlModelException(e);
		}
	}
}

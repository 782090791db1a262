package com.tf.writefilter.xmlmodel.o;

import java.util.Date;

import com.tf.writefilter.xmlmodel.XmlElement;
import com.tf.writefilter.xmlmodel.XmlWriter;

/**
 * <code>o:DocumentProperties</code>. The setters keep the callers' names, which do not all say the
 * element: each writes the element at its place in the callers' order, which is the element order
 * (see the DOP branch of DocConverter.writeDocumentInfo, whose values line up with it).
 */
public class CoreDocumentInfo extends XmlElement {

	private static final String[] ORDER = { "o:Title", "o:Subject", "o:Author", "o:Keywords", "o:Description",
			"o:LastAuthor", "o:Revision", "o:TotalTime", "o:LastPrinted", "o:Created", "o:LastSaved", "o:Pages",
			"o:Words", "o:Characters", "o:Category", "o:PresentationFormat", "o:Manager", "o:Company", "o:Bytes",
			"o:Lines", "o:Paragraphs" };

	public CoreDocumentInfo() {
		super("o:DocumentProperties");
	}

	@Override
	protected String[] order() {
		return ORDER;
	}

	private void put(String name, Object value) {
		if (value == null) {
			removeChild(name);
			return;
		}
		XmlElement element = new XmlElement(name);
		element.addText(value instanceof Date ? XmlWriter.dateTime((Date) value) : String.valueOf(value));
		setChild(element);
	}

	public void setTitle(String title) {
		put("o:Title", title);
	}

	public void setSubject(String subject) {
		put("o:Subject", subject);
	}

	public void setCreator(String creator) {
		put("o:Author", creator);
	}

	public void setKeywords(String keywords) {
		put("o:Keywords", keywords);
	}

	public void setDescription(String description) {
		put("o:Description", description);
	}

	/** o:LastAuthor */
	public void setTemplate(String lastAuthor) {
		put("o:LastAuthor", lastAuthor);
	}

	/** o:Revision */
	public void setRevision(int revision) {
		put("o:Revision", revision);
	}

	/** o:TotalTime, the editing time in minutes */
	public void setEditMinutes(int minutes) {
		put("o:TotalTime", minutes);
	}

	/** o:LastPrinted */
	public void setCreated(Date date) {
		put("o:LastPrinted", date);
	}

	/** o:Created */
	public void setModified(Date date) {
		put("o:Created", date);
	}

	/** o:LastSaved */
	public void setLastPrinted(Date date) {
		put("o:LastSaved", date);
	}

	/** o:Pages */
	public void setRevisionNumber(int pages) {
		put("o:Pages", pages);
	}

	/** o:Words */
	public void setTotalEditTime(int words) {
		put("o:Words", words);
	}

	/** o:Characters */
	public void setReadOnly(int characters) {
		put("o:Characters", characters);
	}

	public void setCategory(String category) {
		put("o:Category", category);
	}

	public void setPresentationFormat(String format) {
		put("o:PresentationFormat", format);
	}

	public void setManager(String manager) {
		put("o:Manager", manager);
	}

	public void setCompany(String company) {
		put("o:Company", company);
	}

	/** o:Bytes */
	public void setLineCount(int bytes) {
		put("o:Bytes", bytes);
	}

	/** o:Lines */
	public void setHiddenCount(int lines) {
		put("o:Lines", lines);
	}

	/** o:Paragraphs */
	public void setMultimediaCount(int paragraphs) {
		put("o:Paragraphs", paragraphs);
	}
}

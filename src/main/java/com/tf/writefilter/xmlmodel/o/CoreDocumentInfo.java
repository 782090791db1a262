/*
 * Builds o:DocumentProperties. Each setter replaces the child element of one fixed name with a new
 * element holding the value as text, or removes that child on null. The write step sorts children
 * into ORDER's sequence, whatever order the setters ran in. Dates become text through
 * XmlWriter.dateTime, and numbers through String.valueOf.
 */
package com.tf.writefilter.xmlmodel.o;

import java.util.Date;

import com.tf.writefilter.xmlmodel.XmlElement;
import com.tf.writefilter.xmlmodel.XmlWriter;

/** <code>o:DocumentProperties</code>; each setter writes the element its name says. */
public class CoreDocumentInfo extends XmlElement {

	/**
	 * The schema order of the children. Every name the setters use is listed here, so
	 * sortedChildren ranks each child by its index in this array.
	 */
	private static final String[] ORDER = { "o:Title", "o:Subject", "o:Author", "o:Keywords", "o:Description",
			"o:Template", "o:Revision", "o:TotalTime", "o:LastPrinted", "o:Created", "o:LastSaved", "o:Category",
			"o:PresentationFormat", "o:Manager", "o:Company", "o:Lines", "o:HiddenSlides", "o:MMClips" };

	public CoreDocumentInfo() {
		super("o:DocumentProperties");
	}

	@Override
	protected String[] order() {
		return ORDER;
	}

	/**
	 * setChild replaces the earlier element of the same name, so calling a setter twice leaves one
	 * child holding the last value. The int setters never pass null, so their children are never
	 * removed.
	 */
	private void put(String name, Object value) {
		if (value == null) {
			removeChild(name);
			return;
		}
		XmlElement element = new XmlElement(name);
		// A Date becomes xsd:dateTime text. Anything else goes through String.valueOf, so revision
		// 5 is written as "5".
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

	public void setTemplate(String template) {
		put("o:Template", template);
	}

	public void setRevision(int revision) {
		put("o:Revision", revision);
	}

	public void setRevisionNumber(int revision) {
		// Writes the same o:Revision element as setRevision, so whichever of the two runs last
		// wins.
		put("o:Revision", revision);
	}

	/** o:TotalTime, the editing time in minutes */
	public void setEditMinutes(int minutes) {
		put("o:TotalTime", minutes);
	}

	/** o:TotalTime, the editing time in minutes */
	public void setTotalEditTime(int minutes) {
		// Shares o:TotalTime with setEditMinutes; the later call's value is kept.
		put("o:TotalTime", minutes);
	}

	public void setCreated(Date date) {
		put("o:Created", date);
	}

	/** o:LastSaved */
	public void setModified(Date date) {
		put("o:LastSaved", date);
	}

	public void setLastPrinted(Date date) {
		put("o:LastPrinted", date);
	}

	/** Writes nothing: WordprocessingML 2003 has no element for read-only recommended. */
	public void setReadOnly(boolean readOnly) {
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

	/** o:Lines */
	public void setLineCount(int lines) {
		put("o:Lines", lines);
	}

	/** o:HiddenSlides */
	public void setHiddenCount(int count) {
		put("o:HiddenSlides", count);
	}

	/** o:MMClips, the multimedia clips */
	public void setMultimediaCount(int count) {
		put("o:MMClips", count);
	}
}

package com.tf.writefilter.xmlmodel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;

/**
 * One element of the model: a name, attributes and children. Attributes and
 * children set to null are left out. Children whose names {@link #order()} lists
 * are written first, in that order, then the others as they were added.
 */
public class XmlElement {

	private final String name;
	private final Map<String, String> attributes = new LinkedHashMap<String, String>();
	private final List<Object> children = new ArrayList<Object>();

	public XmlElement(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** Sets an attribute; a null value removes it. */
	public void setAttribute(String name, Object value) {
		if (value == null)
			attributes.remove(name);
		else
			attributes.put(name, String.valueOf(value));
	}

	public String getAttribute(String name) {
		return attributes.get(name);
	}

	public void add(XmlElement child) {
		if (child != null)
			children.add(child);
	}

	public void addText(String text) {
		if (text != null)
			children.add(text);
	}

	/** Returns the first child of that name, or null. */
	public XmlElement getChild(String name) {
		for (Object child : children)
			if (child instanceof XmlElement && ((XmlElement) child).name.equals(name))
				return (XmlElement) child;
		return null;
	}

	/** Returns the child of that name, adding an empty one when there is none. */
	public XmlElement child(String name) {
		XmlElement child = getChild(name);
		if (child == null) {
			child = new XmlElement(name);
			children.add(child);
		}
		return child;
	}

	/** Puts <code>child</code> in the place of the child of the same name, or adds it. */
	public void setChild(XmlElement child) {
		for (int i = 0; i < children.size(); i++)
			if (children.get(i) instanceof XmlElement && ((XmlElement) children.get(i)).name.equals(child.name)) {
				children.set(i, child);
				return;
			}
		children.add(child);
	}

	public void removeChild(String name) {
		children.remove(getChild(name));
	}

	/**
	 * Sets the property child <code>&lt;name w:val="value"/&gt;</code>; a null value removes it.
	 */
	public void setValue(String name, Object value) {
		if (value == null) {
			removeChild(name);
			return;
		}
		child(name).setAttribute("w:val", value);
	}

	/** An empty child element when on, none when off. */
	protected void flag(String name, boolean on) {
		if (on)
			child(name);
		else
			removeChild(name);
	}

	/** Sets an on/off property child: <code>&lt;name/&gt;</code> when on, <code>w:val="off"</code> when off. */
	public void setFlag(String name, boolean on) {
		child(name).setAttribute("w:val", on ? null : "off");
	}

	public List<Object> getChildren() {
		return children;
	}

	public boolean isEmpty() {
		return attributes.isEmpty() && children.isEmpty();
	}

	/** Whether {@link #write} writes this element; false for a part handed out but never filled. */
	public boolean isWritten() {
		return true;
	}

	/** Whether any child element is written. */
	protected boolean hasWrittenChild() {
		for (Object child : children)
			if (child instanceof XmlElement && ((XmlElement) child).isWritten())
				return true;
		return false;
	}

	/** The name at <code>index</code>, or null when it is out of range or unnamed. */
	protected static String name(String[] names, int index) {
		return index >= 0 && index < names.length ? names[index] : null;
	}

	/** The names of the children that the schema puts first, in its order; null when any order goes. */
	protected String[] order() {
		return null;
	}

	public void write(XmlStreamWriter out) throws XMLStreamException {
		if (!isWritten())
			return;
		out.startElement(name);
		for (Map.Entry<String, String> attribute : attributes.entrySet())
			out.attribute(attribute.getKey(), attribute.getValue());
		for (Object child : sortedChildren()) {
			if (child instanceof XmlElement)
				((XmlElement) child).write(out);
			else
				out.text((String) child);
		}
		out.endElement();
	}

	private List<Object> sortedChildren() {
		String[] order = order();
		if (order == null)
			return children;
		List<String> names = Arrays.asList(order);
		List<Object> sorted = new ArrayList<Object>(children);
		sorted.sort((a, b) -> rank(names, a) - rank(names, b));
		return sorted;
	}

	private static int rank(List<String> names, Object child) {
		int index = child instanceof XmlElement ? names.indexOf(((XmlElement) child).name) : -1;
		return index < 0 ? names.size() : index;
	}
}

package com.tf.writefilter.xmlmodel.dt;

import com.tf.writefilter.xmlmodel.XmlElement;

/**
 * One custom document property: <code>&lt;o:Name dt:dt="type"&gt;value&lt;/o:Name&gt;</code>. Characters a
 * name may not hold are written as _xHHHH_, as Word does.
 */
abstract class TypedProperty extends XmlElement {

	TypedProperty(String name, String type, String value) {
		super("o:" + encode(name));
		setAttribute("dt:dt", type);
		addText(value);
	}

	private static String encode(String name) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			boolean ok = Character.isLetter(c) || c == '_'
					|| i > 0 && (Character.isDigit(c) || c == '-' || c == '.');
			b.append(ok ? String.valueOf(c) : String.format("_x%04X_", (int) c));
		}
		return b.toString();
	}
}

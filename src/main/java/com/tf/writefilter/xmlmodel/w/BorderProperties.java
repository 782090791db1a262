/*
 * Builds w:shd from a pattern value and foreground and background colours, each stored as an
 * attribute.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.ColorValue;
import com.tf.writefilter.xmlmodel.XmlElement;

/** Shading: w:shd. */
public class BorderProperties extends XmlElement {

	/** Patterns 101..112 (.doc ipat 14..25). */
	private static final String[] PATTERNS = { "horz-stripe", "vert-stripe", "reverse-diag-stripe",
			"diag-stripe", "horz-cross", "diag-cross", "thin-horz-stripe", "thin-vert-stripe",
			"thin-reverse-diag-stripe", "thin-diag-stripe", "thin-horz-cross", "thin-diag-cross" };

	public BorderProperties() {
		super("w:shd");
	}

	/** 0 clear, 100 solid, other percentages pct-N, 101..112 the stripe and cross patterns. */
	public void setPatternPercent(int percent) {
		// Traced: 0 gives "clear", 100 gives "solid", 25 gives "pct-25", and 103 gives
		// "reverse-diag-stripe" (index 2). Values above 112 make name return null, which removes
		// w:val.
		setAttribute("w:val", percent == 0 ? "clear" : percent == 100 ? "solid"
				: percent > 100 ? name(PATTERNS, percent - 101) : "pct-" + percent);
	}

	public void setForeColor(ColorValue color) {
		setAttribute("w:color", color);
	}

	public void setBackColor(ColorValue color) {
		setAttribute("w:fill", color);
	}
}

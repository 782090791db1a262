/*
 * Paragraph borders: the sides of SideBorders plus a between border and a bar border.
 */
package com.tf.writefilter.xmlmodel.w;

/** Paragraph borders: w:pBdr. */
public class PBdr extends SideBorders {

	/**
	 * Both are made once, when the object is built, so each getter hands back the same Border
	 * every time.
	 */
	private final Border between = side("w:between"), bar = side("w:bar");

	public PBdr() {
		super("w:pBdr");
	}

	public Border getBetween() {
		return between;
	}

	public Border getBar() {
		return bar;
	}
}

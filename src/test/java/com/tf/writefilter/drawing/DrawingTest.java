/*
 * Checks the VML that WordDoc writes for the shapes of drawing.doc: an inline and a floating
 * picture, a text box and a group. Pictures are compared as bytes by following each v:imagedata
 * src to the w:binData of that name and Base64-decoding it. Positions and sizes come from each
 * shape's style attribute, split into a map by style, with pt turning values in points into
 * numbers.
 */
package com.tf.writefilter.drawing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

import com.tf.writefilter.TestDocs;

/** Shapes, pictures and text boxes of drawing.doc (made by LibreOffice from drawing.fodt). */
public class DrawingTest {

	/** The inline picture (red and blue) and the floating one (green and yellow) of drawing.fodt. */
	private static final String INLINE_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAE0lEQVR4nGP4z8AARGDiPwNxHACeow/xfxmViwAAAABJRU5ErkJggg==";
	/**
	 * The two pictures differ in their bytes, so a shape given the other picture fails the
	 * comparison.
	 */
	private static final String FLOATING_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAFUlEQVR4nGNgWMCAQCic/3cQCIUDAIwzE9ksV+hZAAAAAElFTkSuQmCC";

	private static Document xml;

	@BeforeClass
	public static void convert() throws Exception {
		xml = TestDocs.xml("drawing.doc");
	}

	/** The picture of the shape in the paragraph that holds <code>text</code>, through its v:imagedata. */
	private static byte[] picture(String text) throws Exception {
		// contains(., text) matches a paragraph by its whole string value, including nested text;
		// only a w:pict whose shape has v:imagedata is taken.
		String pict = "//w:p[contains(., '" + text + "')]//w:pict[v:shape/v:imagedata]";
		String src = TestDocs.value(xml, pict + "/v:shape/v:imagedata/@src");
		// The picture is the w:binData in the same w:pict whose w:name equals the src.
		return Base64.getDecoder().decode(TestDocs.value(xml, pict + "/w:binData[@w:name = '" + src + "']"));
	}

	private static Map<String, String> style(String shape) throws Exception {
		Map<String, String> style = new HashMap<String, String>();
		// Splits "key:value" entries on ';' and the first ':', so
		// "position:absolute;width:56.65pt" gives position=absolute and width=56.65pt; an entry
		// without ':' throws.
		for (String entry : TestDocs.value(xml, shape + "/@style").split(";"))
			style.put(entry.substring(0, entry.indexOf(':')), entry.substring(entry.indexOf(':') + 1));
		return style;
	}

	private static double pt(String value) {
		// Strips "pt" and parses the rest, so "85.05pt" gives 85.05; a value in any other unit
		// fails to parse.
		return Double.parseDouble(value.replace("pt", ""));
	}

	@Test
	public void inlinePictureStandsInTheTextWithItsBytes() throws Exception {
		Map<String, String> style = style("//w:p[contains(., 'Inline picture')]//v:shape[v:imagedata]");
		// An inline picture has no position entry in its style.
		assertNull(style.get("position"));
		// 1 cm is 72/2.54 = 28.35 pt.
		assertEquals(28.35, pt(style.get("width")), 0.1); // 1cm
		assertArrayEquals(Base64.getDecoder().decode(INLINE_PNG), picture("Inline picture"));
	}

	@Test
	public void eachShapeGetsThePictureItsPibNames() throws Exception {
		assertArrayEquals(Base64.getDecoder().decode(FLOATING_PNG), picture("Floating picture"));
	}

	@Test
	public void floatingPictureKeepsItsFspaPositionAndWrapping() throws Exception {
		String shape = "//w:p[contains(., 'Floating picture')]//v:shape";
		Map<String, String> style = style(shape);
		assertEquals("absolute", style.get("position"));
		assertEquals(85.05, pt(style.get("margin-left")), 0.01); // 3cm
		assertEquals(14.15, pt(style.get("margin-top")), 0.01); // 0.5cm
		assertEquals(56.65, pt(style.get("width")), 0.01); // 2cm
		assertEquals("square", TestDocs.value(xml, shape + "/*[local-name() = 'wrap']/@type"));
	}

	@Test
	public void textBoxHoldsItsOwnText() throws Exception {
		String shape = "//w:p[contains(., 'Text box paragraph')]//v:shape[v:textbox]";
		assertEquals("202", TestDocs.value(xml, shape + "/@o:spt"));
		assertEquals("Text in box", TestDocs.value(xml, shape + "/v:textbox/w:txbxContent/w:p"));
		// The text appears exactly once, so the box's text is not also written into the paragraph
		// around it.
		assertEquals(1, TestDocs.nodes(xml, "//w:t[. = 'Text in box']").getLength());
	}

	/** The ellipse of the group lies at 7cm, 1cm from its paragraph: its child anchor mapped through the group rectangle. */
	@Test
	public void groupChildrenPlaceThroughTheGroupRectangle() throws Exception {
		String group = "//w:p[contains(., 'Group paragraph')]//v:group";
		Map<String, String> style = style(group);
		String[] origin = TestDocs.value(xml, group + "/@coordorigin").split(",");
		String[] size = TestDocs.value(xml, group + "/@coordsize").split(",");
		Map<String, String> ellipse = style(group + "/v:shape[@o:spt = '3']");
		// Maps the child's coordinate into points: the group's offset plus the child's distance
		// from coordorigin, scaled by width over coordsize. For instance, origin 0, left 7000,
		// size 10000, width 283.5 and margin 0 give 198.45 pt, i.e. 7 cm.
		double x = pt(style.get("margin-left")) + (Integer.parseInt(ellipse.get("left")) - Integer.parseInt(origin[0]))
				* pt(style.get("width")) / Integer.parseInt(size[0]);
		double y = pt(style.get("margin-top")) + (Integer.parseInt(ellipse.get("top")) - Integer.parseInt(origin[1]))
				* pt(style.get("height")) / Integer.parseInt(size[1]);
		assertEquals(198.45, x, 0.1);
		assertEquals(28.35, y, 0.1);
		// The group as a whole is wrapped top and bottom.
		assertEquals("topAndBottom", TestDocs.value(xml, group + "/*[local-name() = 'wrap']/@type"));
	}
}

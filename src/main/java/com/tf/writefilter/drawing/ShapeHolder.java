/*
 * Turns one drawing shape into a VML element: the shape's id, its style, and its wrapping when it
 * floats; then, for a plain shape, its type, fill, line and picture. The protected constructor
 * does only the first part, so a group uses it alone. Picture bytes are gathered in binData
 * instead of being nested, and the caller places them in the w:pict ahead of the shape. Both
 * constructors read the shape's anchor properties, so these must be set on the shape before it is
 * built.
 */
package com.tf.writefilter.drawing;

import java.util.ArrayList;
import java.util.List;

import com.tf.common.imageutil.ImageData;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.ShapeOptions;
import com.tf.writefilter.xmlmodel.XmlElement;
import com.tf.writefilter.xmlmodel.XmlWriter;
import com.tf.writefilter.xmlmodel.vml.TextBox;

/**
 * A shape as VML (<code>v:shape</code>): position, size and wrapping from its anchor and props, fill and line
 * from its options, its picture as <code>v:imagedata</code> referring to a <code>w:binData</code>, and its text box.
 */
public class ShapeHolder extends XmlElement {

	/**
	 * Indexed by the DrawingProps values; the null at slot 0 means absolute alignment, which
	 * writes no position keyword.
	 */
	private static final String[] H_ALIGN = { null, "left", "center", "right", "inside", "outside" };
	private static final String[] V_ALIGN = { null, "top", "center", "bottom", "inside", "outside" };
	private static final String[] H_RELATION = { "margin", "page", "text", "char" };
	private static final String[] V_RELATION = { "margin", "page", "text", "line" };
	/**
	 * Indexed by the image's type; a type outside 0 to 7 gets no extension in the binData name.
	 */
	private static final String[] EXTENSION = { ".gif", ".jpg", ".wmf", ".bmp", ".png", ".emf", ".pct", ".tif" };
	private static final String RECTANGLE = "m,l,21600r21600,l21600,xe";

	protected final DrawingShape shape;
	private final String id;
	/**
	 * When true, floatingAnchor() returns null, so the shape gets no absolute margins, z-index,
	 * position keywords or wrap.
	 */
	private final boolean inline;
	/** The w:binData elements for the w:pict, of this shape and those in it. */
	protected final List<XmlElement> binData = new ArrayList<XmlElement>();

	public ShapeHolder(DrawingShape shape, String id, boolean inline) {
		this("v:shape", shape, id, inline);
		int type = shape.getShapeType();
		setAttribute("o:spt", type);
		// Only these two types get an explicit coordsize and path; every other type carries just
		// o:spt.
		if (type == 1 || type == 202) {
			setAttribute("coordsize", "21600,21600");
			setAttribute("path", RECTANGLE);
		}
		// Type 75 passes false, so its fill and line stay off unless the options switch them on.
		setColors(type != 75);
		addImage();
	}

	protected ShapeHolder(String name, DrawingShape shape, String id, boolean inline) {
		super(name);
		this.shape = shape;
		this.id = id;
		this.inline = inline;
		setAttribute("id", id);
		setAttribute("style", style());
		ShapeAnchor anchor = floatingAnchor();
		if (anchor != null)
			addWrap(anchor);
	}

	public String getId() {
		return id;
	}

	public void setTextBox(TextBox textBox) {
		add(textBox);
	}

	public List<XmlElement> getBinData() {
		return binData;
	}

	/** The anchor, when the shape floats. */
	private ShapeAnchor floatingAnchor() {
		ShapeAnchor anchor = (ShapeAnchor) shape.getProperty(DrawingPropertyHolder.ANCHOR);
		// A shape whose anchor is disabled (the result of a SHAPE field) stays in the text even
		// when its anchor says it floats.
		return !inline && anchor != null && anchor.isFloating() && anchor.isEnabled() ? anchor : null;
	}

	private String style() {
		ShapeBounds bounds = (ShapeBounds) shape.getAnchorData();
		ShapeAnchor anchor = floatingAnchor();
		StringBuilder style = new StringBuilder();
		// Margins need both a floating anchor and bounds. Without bounds the string may start with
		// ";z-index", since each later part carries its own leading semicolon.
		if (anchor != null && bounds != null)
			style.append("position:absolute;margin-left:").append(pt(bounds.getX())).append(";margin-top:")
					.append(pt(bounds.getY())).append(';');
		if (bounds != null)
			style.append("width:").append(pt(bounds.getWidth())).append(";height:").append(pt(bounds.getHeight()));
		if (anchor != null) {
			style.append(";z-index:").append(anchor.getZOrder());
			DrawingProps props = (DrawingProps) shape.getProperty(DrawingPropertyHolder.DRAWING_PROPS);
			if (props != null) {
				position(style, "horizontal", H_ALIGN, props.getHorizontalAlign(), H_RELATION, props.getHorizontalRelation());
				position(style, "vertical", V_ALIGN, props.getVerticalAlign(), V_RELATION, props.getVerticalRelation());
			}
		}
		return style.toString();
	}

	/** The style of a shape in a group: group units, no margins. */
	String groupStyle() {
		ShapeBounds bounds = (ShapeBounds) shape.getAnchorData();
		if (bounds == null)
			return null;
		// Group units are written as bare numbers, without the twip-to-point conversion that
		// style() does.
		return "position:absolute;left:" + bounds.getX() + ";top:" + bounds.getY() + ";width:" + bounds.getWidth()
				+ ";height:" + bounds.getHeight();
	}

	private static void position(StringBuilder style, String axis, String[] aligns, int align, String[] relations, int relation) {
		// Align 0 or out of range writes nothing; relation 0 is valid and writes "margin".
		if (align > 0 && align < aligns.length)
			style.append(";mso-position-").append(axis).append(':').append(aligns[align]);
		if (relation >= 0 && relation < relations.length)
			style.append(";mso-position-").append(axis).append("-relative:").append(relations[relation]);
	}

	private static String pt(int twips) {
		// 20 twips make a point. For example, 240 gives "12pt" and 250 gives "12.5pt".
		return (twips % 20 == 0 ? String.valueOf(twips / 20) : String.valueOf(twips / 20.0)) + "pt";
	}

	private void addWrap(ShapeAnchor anchor) {
		String type = null;
		// Types 3, 4 and 7 map to no name, so they produce no w10:wrap element.
		switch (anchor.getWrapType()) {
			case 1: type = "square"; break;
			case 2: type = "tight"; break;
			case 5: type = "through"; break;
			case 6: type = "topAndBottom"; break;
		}
		if (type != null) {
			XmlElement wrap = child("w10:wrap");
			wrap.setAttribute("type", type);
			// A side is written only when text wraps beside the shape, so not for topAndBottom.
			// Side 0 (both sides) also writes none.
			if (anchor.getWrapType() != 6 && anchor.getWrapSide() > 0 && anchor.getWrapSide() <= 3)
				wrap.setAttribute("side", new String[] { null, "left", "right", "largest" }[anchor.getWrapSide()]);
		}
		if (anchor.isLocked())
			child("w10:anchorlock");
	}

	/** Fill and line: on unless the options turn them off; a picture frame has neither by default. */
	private void setColors(boolean byDefault) {
		ShapeOptions options = shape.getOptions();
		boolean filled = flag(options, 0x1BF, 0x10, byDefault);
		boolean stroked = flag(options, 0x1FF, 0x08, byDefault);
		// An off state is written as "f"; an on state passes null.
		setAttribute("filled", filled ? null : "f");
		setAttribute("stroked", stroked ? null : "f");
		if (filled)
			setAttribute("fillcolor", color(options, 0x181));
		if (stroked)
			setAttribute("strokecolor", color(options, 0x1C0));
	}

	/** A bit of a boolean property, taken when its fUse bit (16 higher) is set. */
	private static boolean flag(ShapeOptions options, int id, int bit, boolean byDefault) {
		long value = options == null ? -1 : options.getProperty(id);
		// Example for fill (bit 0x10): 0x00100000 has the fUse bit 0x10<<16 set and the bit clear,
		// so it gives false. 0x00100010 gives true. An absent value (-1) or an unset fUse bit
		// falls back to byDefault.
		return value == -1 || (value & (bit << 16)) == 0 ? byDefault : (value & bit) != 0;
	}

	/** A COLORREF as #rrggbb; null when absent or not an RGB value. */
	private static String color(ShapeOptions options, int id) {
		long value = options == null ? -1 : options.getProperty(id);
		// The low byte is red. So 0x0000FF becomes "#ff0000", and any value with a nonzero top
		// byte yields null.
		if (value == -1 || (value >>> 24) != 0)
			return null;
		return String.format("#%02x%02x%02x", value & 0xFF, (value >> 8) & 0xFF, (value >> 16) & 0xFF);
	}

	private void addImage() {
		int blipId = shape.getBlipProperty().getBlipId();
		// Blip ids start at 1. A shape with no drawing cannot reach the blip store, so it gets no
		// picture.
		if (blipId <= 0 || shape.getDrawing() == null)
			return;
		ImageData image = ((BlipStore) shape.getDrawing().getBlipStore()).getBlip(blipId);
		if (image == null)
			return;
		int type = image.getType();
		String name = "wordml://" + id + (type >= 0 && type < EXTENSION.length ? EXTENSION[type] : "");
		XmlElement data = new XmlElement("w:binData");
		data.setAttribute("w:name", name);
		data.addText(XmlWriter.encodeBinary(image.getData()));
		binData.add(data);
		XmlElement imageData = child("v:imagedata");
		imageData.setAttribute("src", name);
		imageData.setAttribute("o:title", "");
	}
}

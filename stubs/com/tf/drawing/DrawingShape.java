// Stand-in for the com.tf.drawing module of the larger program: a shape with its properties and geometry.
package com.tf.drawing;

import java.util.HashMap;
import java.util.Map;

public abstract class DrawingShape {

	private static final BlipProperty NO_BLIP = new BlipProperty(true);
	private static final FillBlipProperty NO_FILL_BLIP = new FillBlipProperty(true);
	private static final LineBlipProperty NO_LINE_BLIP = new LineBlipProperty(true);
	private static long lastId;

	private final long id = nextId();
	private final Map<Object, Object> properties = new HashMap<Object, Object>();
	private long shapeId;
	private int shapeType;
	private int zOrder;
	private int position;
	private ShapeOptions options;
	private AnchorData anchorData;
	private Drawing drawing;
	private BlipProperty blipProperty = NO_BLIP;
	private FillBlipProperty fillBlipProperty = NO_FILL_BLIP;
	private LineBlipProperty lineBlipProperty = NO_LINE_BLIP;

	private static synchronized long nextId() {
		return ++lastId;
	}

	public Object getProperty(Object key) {
		return properties.get(key);
	}

	public void setProperty(Object key, Object value) {
		properties.put(key, value);
	}

	/** An id unique in this run, also for shapes that have no spid. */
	public long getId() {
		return id;
	}

	/** The spid of the shape's FSP record; 0 for a shape built without one. */
	public long getShapeId() {
		return shapeId;
	}

	public void setShapeId(long shapeId) {
		this.shapeId = shapeId;
	}

	/** The MSOSPT shape type, for example 75 picture frame or 202 text box. */
	public int getShapeType() {
		return shapeType;
	}

	public void setShapeType(int shapeType) {
		this.shapeType = shapeType;
	}

	public int getZOrder() {
		return zOrder;
	}

	public void setZOrder(int zOrder) {
		this.zOrder = zOrder;
	}

	/** The index of the shape among the top-level shapes of its drawing. */
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public ShapeOptions getOptions() {
		return options;
	}

	public void setOptions(ShapeOptions options) {
		this.options = options;
	}

	public AnchorData getAnchorData() {
		return anchorData;
	}

	public void setAnchorData(AnchorData anchorData) {
		this.anchorData = anchorData;
	}

	/** This program draws nothing, so the transforms are not kept. */
	public void setTransformation(ShapeTransformation transformation) {
	}

	public void setDrawTransform(DrawTransform drawTransform) {
	}

	public Drawing getDrawing() {
		return drawing;
	}

	public void setDrawing(Drawing drawing) {
		this.drawing = drawing;
	}

	public BlipProperty getBlipProperty() {
		return blipProperty;
	}

	public void setBlipProperty(BlipProperty blipProperty) {
		this.blipProperty = blipProperty;
	}

	public FillBlipProperty getFillBlipProperty() {
		return fillBlipProperty;
	}

	public void setFillBlipProperty(FillBlipProperty fillBlipProperty) {
		this.fillBlipProperty = fillBlipProperty;
	}

	public LineBlipProperty getLineBlipProperty() {
		return lineBlipProperty;
	}

	public void setLineBlipProperty(LineBlipProperty lineBlipProperty) {
		this.lineBlipProperty = lineBlipProperty;
	}
}

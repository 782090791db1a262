package com.tf.writefilter.drawing;

/**
 * Layout of a floating shape (MS-ODRAW posh, posrelh, posv, posrelv) and flags about its offsets.
 */
public class DrawingProps {

	public static final int HORIZONTAL_OFFSET_FIXED = 0x01;
	public static final int VERTICAL_OFFSET_FIXED = 0x02;
	public static final int HORIZONTAL_OFFSET_CLEARED = 0x04;
	public static final int VERTICAL_OFFSET_CLEARED = 0x08;
	public static final int FIRST_GROUP_FLAG = 0x10;
	public static final int SECOND_GROUP_FLAG = 0x20;

	/** 0 absolute, 1 left, 2 center, 3 right, 4 inside, 5 outside. */
	private int horizontalAlign;
	/** 0 margin, 1 page, 2 text (column), 3 character. */
	private int horizontalRelation = 2;
	/** 0 absolute, 1 top, 2 center, 3 bottom, 4 inside, 5 outside. */
	private int verticalAlign;
	/** 0 margin, 1 page, 2 text (paragraph), 3 line. */
	private int verticalRelation = 2;
	private boolean set;
	private int flags;

	public int getHorizontalAlign() {
		return horizontalAlign;
	}

	public void setHorizontalAlign(int horizontalAlign) {
		this.horizontalAlign = horizontalAlign;
		set = true;
	}

	public int getHorizontalRelation() {
		return horizontalRelation;
	}

	public void setHorizontalRelation(int horizontalRelation) {
		this.horizontalRelation = horizontalRelation;
		set = true;
	}

	public int getVerticalAlign() {
		return verticalAlign;
	}

	public void setVerticalAlign(int verticalAlign) {
		this.verticalAlign = verticalAlign;
		set = true;
	}

	public int getVerticalRelation() {
		return verticalRelation;
	}

	public void setVerticalRelation(int verticalRelation) {
		this.verticalRelation = verticalRelation;
		set = true;
	}

	public boolean hasFlag(int flag) {
		return (flags & flag) != 0;
	}

	public void addFlag(int flag) {
		flags |= flag;
	}

	/** No alignment or relation was set. */
	public boolean isUnset() {
		return !set;
	}

	/** Nothing was set, neither alignment, relation nor flag. */
	public boolean isEmpty() {
		return !set && flags == 0;
	}
}

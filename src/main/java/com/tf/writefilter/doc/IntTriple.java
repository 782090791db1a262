package com.tf.writefilter.doc;

/**
 * Holds a pair of coordinates together with a level value.
 */
public class IntTriple {
	
	/** column value. */
	private int column;
	/** row value. */
	private int row;
	
	/** level value. */
	private int level; 
	
	/**
	 * Constructor
	 * 
	 * @param row       The row value
	 * @param column    The column value
	 * @param level     The level value
	 */
	public IntTriple(int row, int column, int level) {
		this.column = column;
		this.row = row;
		this.level = level;
	}
	
	public int getColumn() {
		return column;
	}
	
	public void setColumn(int column) {
		this.column = column;
	}
	
	public int getRow() {
		return row;
	}
	
	public void setRow(int row) {
		this.row = row;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * Check if this is in the same position as the given coordinate
	 * @param c the IntTriple to test
	 * @return true if two IntTriples are in the same position
	 */
	public boolean isSamePosition(IntTriple c) {
		if (this.row == c.getRow() && this.column == c.getColumn()) {
			return true;
		} else {
			return false;
		}
	}
}

package com.tf.writefilter.doc;

/**
 * A position in the text: its file offset (fc), the index of its piece and its CP.
 */
public class IntTriple {
	
	/** index of the piece. */
	private int pieceIndex;
	/** file offset. */
	private int fc;
	
	/** character position. */
	private int cp; 
	
	/**
	 * Constructor
	 * 
	 * @param fc        The file offset
	 * @param pieceIndex The piece index
	 * @param cp        The character position
	 */
	public IntTriple(int fc, int pieceIndex, int cp) {
		this.pieceIndex = pieceIndex;
		this.fc = fc;
		this.cp = cp;
	}
	
	public int getPieceIndex() {
		return pieceIndex;
	}
	
	public void setPieceIndex(int pieceIndex) {
		this.pieceIndex = pieceIndex;
	}
	
	public int getFc() {
		return fc;
	}
	
	public void setFc(int fc) {
		this.fc = fc;
	}

	public int getCp() {
		return cp;
	}

	public void setCp(int cp) {
		this.cp = cp;
	}

	/**
	 * Check if this is in the same position as the given coordinate
	 * @param c the IntTriple to test
	 * @return true if two TextPositions are in the same position
	 */
	public boolean isSamePosition(IntTriple c) {
		if (this.fc == c.getFc() && this.pieceIndex == c.getPieceIndex()) {
			return true;
		} else {
			return false;
		}
	}
}

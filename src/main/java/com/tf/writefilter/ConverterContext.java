package com.tf.writefilter;

/**
 * What a conversion tells its host: flags found in the document and the state it reached.
 */
public class ConverterContext {

	private int flags;
	private int state;
	private int compatFlag;

	public void addFlag(int flag) {
		flags |= flag;
	}

	public boolean hasFlag(int flag) {
		return (flags & flag) != 0;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getState() {
		return state;
	}

	/** 1 when the host asks for the compatibility options to be written, else 0. */
	public void setCompatFlag(int compatFlag) {
		this.compatFlag = compatFlag;
	}

	public int getCompatFlag() {
		return compatFlag;
	}
}

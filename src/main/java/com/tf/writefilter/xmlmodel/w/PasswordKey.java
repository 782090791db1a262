package com.tf.writefilter.xmlmodel.w;

/** The hash of a protection password, written as eight hex digits. */
public class PasswordKey {

	private final int key;

	public PasswordKey(int key) {
		this.key = key;
	}

	@Override
	public String toString() {
		return String.format("%08X", key);
	}
}

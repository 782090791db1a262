package com.tf.writefilter;

import com.tf.io.XFile;

/**
 * A conversion that failed. The type says why: 1 input/output, 2 bad structure, 3 password
 * required, 4 wrong password, 5 unsupported encryption, 6 too old a format, -1 unknown.
 */
public class ConverterException extends Exception {

	private final int type;
	private final XFile file;

	public ConverterException(int type, XFile file) {
		super("conversion failed, type " + type + (file != null ? ": " + file.getPath() : ""));
		this.type = type;
		this.file = file;
	}

	public int getType() {
		return type;
	}

	public XFile getFile() {
		return file;
	}
}

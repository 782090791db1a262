/*
 * Reads little-endian values at absolute offsets in a byte array. Wider reads are built from
 * readUnsignedShort, and getFileOffset adds baseOffset to map an offset back to a position in the
 * larger file.
 */
package com.tf.writefilter.xmlmodel;

/**
 * Little-endian reads at absolute offsets over a byte array.
 */
public class ByteReader {

	protected byte[] data;
	protected int baseOffset;

	public ByteReader() {
		this(new byte[0]);
	}

	public ByteReader(byte[] data) {
		this(data, 0);
	}

	public ByteReader(byte[] data, int baseOffset) {
		this.data = data;
		this.baseOffset = baseOffset;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}

	public int length() {
		return data.length;
	}

	public long getFileOffset(int offset) {
		return (long) baseOffset + offset;
	}

	public int readByte(int offset) {
		return data[offset];
	}

	public int readUnsignedByte(int offset) {
		return data[offset] & 0xff;
	}

	public int readShort(int offset) {
		// The (short) cast sign-extends, so the bytes FF FF read as -1.
		return (short) readUnsignedShort(offset);
	}

	public int readUnsignedShort(int offset) {
		// Low byte comes first: the bytes 0x34 0x12 give 0x1234. Masking with 0xff stops negative
		// bytes from sign-extending.
		return (data[offset] & 0xff) | ((data[offset + 1] & 0xff) << 8);
	}

	public int readInt(int offset) {
		return readUnsignedShort(offset) | (readUnsignedShort(offset + 2) << 16);
	}

	public long readUnsignedInt(int offset) {
		return readInt(offset) & 0xffffffffL;
	}

	public byte[] readBytes(int offset, int length) {
		byte[] result = new byte[length];
		System.arraycopy(data, offset, result, 0, length);
		return result;
	}
}

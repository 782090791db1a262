// Stand-in for the com.tf.ole.compound module of the larger program: a stream of a compound file.
package com.tf.ole.compound;

import java.io.IOException;

import org.apache.poi.poifs.filesystem.DocumentEntry;
import org.apache.poi.poifs.filesystem.DocumentInputStream;

public class CompoundStream {

	private final DocumentInputStream in;
	private final int size;

	CompoundStream(DocumentEntry entry) throws IOException {
		in = new DocumentInputStream(entry);
		size = entry.getSize();
	}

	public int getSize() {
		return size;
	}

	/** Back to the start of the stream. */
	public void reset() throws IOException {
		in.reset();
	}

	/** Reads up to len bytes, as many as the stream still has; -1 at its end. */
	public int read(byte[] b, int off, int len) throws IOException {
		return in.read(b, off, len);
	}

	public void close() throws IOException {
		in.close();
	}
}

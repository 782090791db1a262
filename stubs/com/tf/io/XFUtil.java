// Stand-in for the com.tf.io module of the larger program: whole-file and stream reads.
package com.tf.io;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

public class XFUtil {

	public static byte[] readFile(XFile file) throws IOException {
		return Files.readAllBytes(file.toPath());
	}

	public static byte[] readStream(InputStream in) throws IOException {
		return in.readAllBytes();
	}

	public static OutputStream getOutputStream(XFile file) throws IOException {
		return new FileOutputStream(file);
	}
}

package com.tf.writefilter.drawing;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Paths;

/**
 * Reads a linked picture.
 */
public class ImageLoader {

	/** Returns the bytes of the file, or null when it cannot be read. */
	public static byte[] load(String path) {
		try {
			return Files.readAllBytes(Paths.get(path));
		} catch (IOException | InvalidPathException e) {
			return null;
		}
	}
}

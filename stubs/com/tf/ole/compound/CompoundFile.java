// Stand-in for the com.tf.ole.compound module of the larger program: opens an OLE2 compound file with POI.
package com.tf.ole.compound;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.apache.poi.poifs.filesystem.NotOLE2FileException;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class CompoundFile {

	/** Returns the root storage; input that is no (or a broken) compound file gives CompoundFormatException. */
	public static CompoundStorage open(byte[] data) throws CompoundFormatException, IOException {
		try {
			return new CompoundStorage(new POIFSFileSystem(new ByteArrayInputStream(data)).getRoot());
		} catch (NotOLE2FileException | RuntimeException e) {
			throw new CompoundFormatException(e);
		}
	}
}

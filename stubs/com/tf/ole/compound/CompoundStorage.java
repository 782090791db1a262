// Stand-in for the com.tf.ole.compound module of the larger program: a storage (POI DirectoryEntry).
package com.tf.ole.compound;

import java.io.IOException;

import org.apache.poi.hpsf.DocumentSummaryInformation;
import org.apache.poi.hpsf.SummaryInformation;
import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.DocumentEntry;
import org.apache.poi.poifs.filesystem.Entry;

import com.tf.ole.property.PropertySetStream;

public class CompoundStorage {

	/** Property set stream names by id: 1 summary, 2 document summary information. */
	private static final String[] PROPERTY_SETS = { null,
			SummaryInformation.DEFAULT_STREAM_NAME, DocumentSummaryInformation.DEFAULT_STREAM_NAME };

	private final DirectoryEntry dir;

	CompoundStorage(DirectoryEntry dir) {
		this.dir = dir;
	}

	public DirectoryEntry getEntry() {
		return dir;
	}

	private Entry find(String name) {
		try {
			return dir.hasEntry(name) ? dir.getEntry(name) : null;
		} catch (IOException e) {
			return null;
		}
	}

	/** The stream of that name, or null. */
	public CompoundStream getStream(String name) {
		Entry e = find(name);
		try {
			return e instanceof DocumentEntry ? new CompoundStream((DocumentEntry) e) : null;
		} catch (IOException ex) {
			return null;
		}
	}

	/** The sub-storage of that name, or null. */
	public CompoundStorage getStorage(String name) {
		Entry e = find(name);
		return e instanceof DirectoryEntry ? new CompoundStorage((DirectoryEntry) e) : null;
	}

	/** The property set stream with that id (1 summary, 2 document summary information), or null. */
	public PropertySetStream getPropertySet(int id) {
		if (id < 1 || id >= PROPERTY_SETS.length || !(find(PROPERTY_SETS[id]) instanceof DocumentEntry)) {
			return null;
		}
		return new PropertySetStream(dir, PROPERTY_SETS[id]);
	}
}

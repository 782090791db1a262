// Stand-in for the com.tf.ole.compatibility module of the larger program: the embedded-object storages of a .doc's ObjectPool.
package com.tf.ole.compatibility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.apache.poi.poifs.filesystem.Entry;

import com.tf.ole.compound.CompoundStorage;

public class ObjectPoolReader {

	private final List<String> names = new ArrayList<>();

	/** Lists the object storages (named "_" and the object id) of the ObjectPool storage. */
	public ObjectPoolReader(CompoundStorage pool) throws ObjectPoolException {
		for (Entry e : pool.getEntry()) {
			if (e.isDirectoryEntry()) {
				names.add(e.getName());
			}
		}
	}

	public Enumeration getEntryNames() {
		return Collections.enumeration(names);
	}
}

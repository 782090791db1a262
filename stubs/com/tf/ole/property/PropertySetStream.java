// Stand-in for the com.tf.ole.property module of the larger program: one property set stream, read with POI's hpsf.
package com.tf.ole.property;

import java.io.IOException;

import org.apache.poi.hpsf.HPSFException;
import org.apache.poi.hpsf.PropertySet;
import org.apache.poi.hpsf.PropertySetFactory;
import org.apache.poi.poifs.filesystem.DirectoryEntry;

public class PropertySetStream {

	private final DirectoryEntry dir;
	private final String name;

	public PropertySetStream(DirectoryEntry dir, String name) {
		this.dir = dir;
		this.name = name;
	}

	private PropertySet read() throws PropertyException, PropertyReadException {
		try {
			return PropertySetFactory.create(dir, name);
		} catch (HPSFException e) {
			throw new PropertyException(e.getMessage());
		} catch (IOException | RuntimeException e) {
			throw new PropertyReadException(e);
		}
	}

	public SummaryInformation getSummaryInformation() throws PropertyException, PropertyReadException {
		PropertySet set = read();
		if (!(set instanceof org.apache.poi.hpsf.SummaryInformation)) {
			throw new PropertyException(name + " holds no summary information");
		}
		return new SummaryInformation((org.apache.poi.hpsf.SummaryInformation) set);
	}

	public DocumentSummaryInformation getDocumentSummaryInformation() throws PropertyException, PropertyReadException {
		PropertySet set = read();
		if (!(set instanceof org.apache.poi.hpsf.DocumentSummaryInformation)) {
			throw new PropertyException(name + " holds no document summary information");
		}
		return new DocumentSummaryInformation((org.apache.poi.hpsf.DocumentSummaryInformation) set);
	}
}

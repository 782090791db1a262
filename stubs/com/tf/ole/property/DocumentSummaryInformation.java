// Stand-in for the com.tf.ole.property module of the larger program: the "\005DocumentSummaryInformation" properties (POI hpsf).
package com.tf.ole.property;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.poi.hpsf.CustomProperties;
import org.apache.poi.hpsf.CustomProperty;

public class DocumentSummaryInformation {

	private final org.apache.poi.hpsf.DocumentSummaryInformation info;

	public DocumentSummaryInformation(org.apache.poi.hpsf.DocumentSummaryInformation info) {
		this.info = info;
	}

	public String getCategory() {
		return info.getCategory();
	}

	public String getPresentationFormat() {
		return info.getPresentationFormat();
	}

	public String getManager() {
		return info.getManager();
	}

	public String getCompany() {
		return info.getCompany();
	}

	public int getLineCount() {
		return info.getLineCount();
	}

	public int getHiddenCount() {
		return info.getHiddenCount();
	}

	public int getMultimediaCount() {
		return info.getMMClipCount();
	}

	/** The user-defined properties, name to PropertyValue in stored order; null if there are none. */
	public Map<String, PropertyValue> getCustomProperties() {
		CustomProperties custom = info.getCustomProperties();
		if (custom == null) {
			return null;
		}
		Map<String, PropertyValue> map = new LinkedHashMap<>();
		for (CustomProperty p : custom.properties()) {
			map.put(p.getName(), new PropertyValue(p.getType(), p.getValue()));
		}
		return map;
	}
}

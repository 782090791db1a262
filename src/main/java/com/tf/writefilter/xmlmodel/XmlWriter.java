package com.tf.writefilter.xmlmodel;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import com.tf.writefilter.DebugLog;

/** Text forms of values written into the model. */
public class XmlWriter {

	/** Base64 text of binary data, as <code>w:binData</code> holds it. */
	public static String encodeBinary(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	/** Dumps binary data as base64 to the debug log (verbose only). */
	public static void write(byte[] data) {
		if (DebugLog.verbose)
			DebugLog.printLine(encodeBinary(data));
	}

	/** xsd:dateTime of a date whose local fields hold UTC, as DateTime.toLocalTime gives it. */
	public static String dateTime(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(date);
	}
}

/*
 * Custom date property of dt type dateTime.tz, formatted by XmlWriter.dateTime.
 */
package com.tf.writefilter.xmlmodel.dt;

import java.util.Date;

import com.tf.writefilter.xmlmodel.XmlWriter;

public class DateProperty extends TypedProperty {

	public DateProperty(String name, Date value) {
		super(name, "dateTime.tz", XmlWriter.dateTime(value));
	}
}

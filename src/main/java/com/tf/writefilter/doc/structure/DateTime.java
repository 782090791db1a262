/*
 * Unpacks Word's packed date-time (two little shorts) into minute, hour, day, month, year and
 * weekday fields, which toDate and toDateTimeValue then turn into a Date. read must run first, or
 * every field stays zero.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.ByteReader;
import com.tf.writefilter.xmlmodel.w.AnnotationAuthor;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Date and time as stored by Word. 
 */
public class DateTime {

	private int minute;
	private int hour;
	private int day;
	private int month; // begins at 1
	private int year;
	private int weekday;
		
	/**
	 * Reads the DTTM data structure from a Word file stream.
	 * 
	 */
	public void read(ByteReader stream, int offset) {
		int readOffset = offset;
		int flags = stream.readUnsignedShort(readOffset);
		readOffset += 2;
		// First short: bits 0-5 minute, 6-10 hour, 11-15 day. For example, 0x5A2C gives minute 44,
		// hour 8, day 11.
		minute = flags & 0x3f;              // 0000 0000 0011 1111
		hour = (flags & 0x07c0 ) >> 6;      // 0000 0111 1100 0000
		day = (flags & 0xf800 ) >> 11;      // 1111 1000 0000 0000

		flags = stream.readUnsignedShort(readOffset);
		// Second short: bits 0-3 month (1-based, hence month-1 for Date), 4-12 year, 13-15
		// weekday.
		month = flags & 0x000f;				//0000 0000 0000 1111
		year = (flags & 0x1ff0 ) >> 4;		//0001 1111 1111 0000
		weekday = (flags & 0xe000 ) >> 13;	//1110 0000 0000 0000
	}

	public Date toDate() {
		Date date = new Date(year, month-1, day, hour, minute);
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		// getTimezoneOffset is minutes from local time to UTC (for example -540 at UTC+9), so
		// adding it moves the instant nine hours earlier there.
		calendar.add(Calendar.MINUTE, date.getTimezoneOffset());
		return calendar.getTime();
	}
	
	public static Date toLocalTime(Date value) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(value);
		calendar.add(Calendar.MINUTE, value.getTimezoneOffset());
		return calendar.getTime();
	}
	
	public AnnotationAuthor toDateTimeValue() {
		// Unlike toDate, no zone shift is applied before wrapping the Date in an AnnotationAuthor.
		Date date = new Date(year, month-1, day, hour, minute);
		return new AnnotationAuthor (date);
	}
	
	public int getYear() {
		return this.year;
	}
	
	
}

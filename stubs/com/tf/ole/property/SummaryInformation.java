// Stand-in for the com.tf.ole.property module of the larger program: the "\005SummaryInformation" properties (POI hpsf).
package com.tf.ole.property;

import java.util.Date;

import org.apache.poi.hpsf.Filetime;

public class SummaryInformation {

	private final org.apache.poi.hpsf.SummaryInformation info;
	private Date lastPrinted, created, modified, editTime;

	public SummaryInformation(org.apache.poi.hpsf.SummaryInformation info) {
		this.info = info;
		lastPrinted = info.getLastPrinted();
		created = info.getCreateDateTime();
		modified = info.getLastSaveDateTime();
		editTime = Filetime.filetimeToDate(info.getEditTime());
	}

	public String getTitle() {
		return info.getTitle();
	}

	public String getSubject() {
		return info.getSubject();
	}

	public String getAuthor() {
		return info.getAuthor();
	}

	public String getKeywords() {
		return info.getKeywords();
	}

	public String getComments() {
		return info.getComments();
	}

	public String getTemplate() {
		return info.getTemplate();
	}

	public String getRevision() {
		return info.getRevNumber();
	}

	/** The revision as a number, 0 when absent or not numeric. */
	public int getRevisionNumber() {
		try {
			return Integer.parseInt(info.getRevNumber().trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** Drops the dates that are stored as FILETIME 0 (not set). */
	public void normalize() {
		lastPrinted = defined(lastPrinted);
		created = defined(created);
		modified = defined(modified);
		editTime = defined(editTime);
	}

	private static Date defined(Date d) {
		return d == null || Filetime.isUndefined(d) ? null : d;
	}

	public Date getLastPrinted() {
		return lastPrinted;
	}

	public Date getCreated() {
		return created;
	}

	public Date getModified() {
		return modified;
	}

	/** The total editing time as stored: a FILETIME counted from 1601. */
	public Date getEditTime() {
		return editTime;
	}

	/** The total editing time in minutes. */
	public int getTotalEditTime() {
		return (int) (info.getEditTime() / 600000000L);
	}

	/** Read-only recommended or enforced (security bits 2 and 4). */
	public boolean isReadOnly() {
		return (info.getSecurity() & 0x6) != 0;
	}
}

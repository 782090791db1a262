/*
 * Fills an XmlDocument model from a parsed WordDoc in one pass: document properties, then fonts
 * and note font names, then lists, styles, settings and finally the body, section by section.
 * Every step reads the same WordDoc and writes into the same xmlRoot, and the list, style,
 * settings and section work is handed to ListWriter, StyleWriter, DocumentSettingsWriter and
 * SectionWriter. Section writing also passes state through the static fields
 * WordDoc.characterSprms and WordDoc.sectionSprms, so the calls inside writeSections must keep
 * their order. Both instance fields must be set through the two-argument constructor before
 * convert() runs, because the no-argument constructor leaves them null.
 */
package com.tf.writefilter.doc.xmlcontrol;

import com.tf.ole.property.DocumentSummaryInformation;
import com.tf.ole.property.PropertyValue;
import com.tf.ole.property.SummaryInformation;
import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.AssocStringTable;
import com.tf.writefilter.doc.ContextStack;
import com.tf.writefilter.doc.DocUtils;
import com.tf.writefilter.doc.IntTriple;
import com.tf.writefilter.doc.SectionTable;
import com.tf.writefilter.doc.FontTable;
import com.tf.writefilter.doc.WordDoc;
import com.tf.writefilter.doc.structure.DateTime;
import com.tf.writefilter.doc.structure.DocumentProperties;
import com.tf.writefilter.doc.structure.FontFaceName;
import com.tf.writefilter.xmlmodel.dt.BooleanProperty;
import com.tf.writefilter.xmlmodel.dt.DateProperty;
import com.tf.writefilter.xmlmodel.dt.NumberProperty;
import com.tf.writefilter.xmlmodel.dt.StringProperty;
import com.tf.writefilter.xmlmodel.w.FontEntry;
import com.tf.writefilter.xmlmodel.w.FontSignatureInfo;
import com.tf.writefilter.xmlmodel.w.NoteProps;
import com.tf.writefilter.xmlmodel.w.PanoseInfo;
import com.tf.writefilter.xmlmodel.w.XmlDocument;
import com.tf.writefilter.xmlmodel.o.CoreDocumentInfo;
import com.tf.writefilter.xmlmodel.o.CustomPropertyList;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DocConverter
{
	public static final int FLAG_ALL       = 0xFFF;
	public static final int TYPE_NONE		= 0;
	public static final int TYPE_PARAGRAPH	= 1;
	public static final int TYPE_TABLE		= 2;
	public static final int TYPE_FRAME		= 3;
	public static final int TYPE_SECTION	= 4;
	public static final int TYPE_STYLE		= 5;
	public static final int TYPE_LIST		= 6;
	public static final int TYPE_FIELD		= 7;

	public static int instanceCount = 0;

	/**
	 * These are the source document and the target model, and every step of convert() uses both.
	 */
	WordDoc doc = null;
	XmlDocument xmlRoot = null;

	public DocConverter() {}

	public DocConverter(WordDoc doc, XmlDocument xmlRoot) {
		this.doc = doc;
		this.xmlRoot = xmlRoot;
	}

	/**
	 * The steps run in a fixed order. writeLists ends with doc.clearListTables(), so the styles,
	 * settings and sections are all written after that call.
	 */
	public void convert() {
		writeDocumentInfo();
		writeFonts();
		writeLists();

		writeStyles();
		writeSettings();
		writeSections();
	}

	/**
	 * The summary information stream takes priority. When it is present, its values are copied.
	 * Otherwise the associated string table and the DocumentProperties record are used instead.
	 * The document summary stream is handled afterwards in either case.
	 */
	private void writeDocumentInfo()
	{
		DocumentProperties docProps = this.doc.dop;

		CoreDocumentInfo coreInfo = this.xmlRoot.getCoreInfo();

		SummaryInformation summInfo = this.doc.getDocParser().getSummaryInformation();
		DocumentSummaryInformation summDocInfo = this.doc.getDocParser().getDocumentSummaryInformation();
		// In this branch empty strings are skipped as well as nulls, so an empty title leaves the
		// model's title unset.
		if (summInfo != null) {
			String title = summInfo.getTitle();
			if ((title != null) && (!title.equals(""))) {
				coreInfo.setTitle(title);
			}

			String subject = summInfo.getSubject();
			if ((subject != null) && (!subject.equals(""))) {
				coreInfo.setSubject(subject);
			}

			String creator = summInfo.getAuthor();
			if ((creator != null) && (!creator.equals(""))) {
				coreInfo.setCreator(creator);
			}

			String keywords = summInfo.getKeywords();
			if ((keywords != null) && (!keywords.equals(""))) {
				coreInfo.setKeywords(keywords);
			}

			String description = summInfo.getComments();
			if ((description != null) && (!description.equals(""))) {
				coreInfo.setDescription(description);
			}

			String template = summInfo.getTemplate();
			if ((template != null) && (!template.equals(""))) {
				coreInfo.setTemplate(template);
			}

			String revision = summInfo.getRevision();
			if ((revision != null) && (!revision.equals(""))) {
				// A revision that is not a plain number is left unset here.
				try {
					coreInfo.setRevision(Integer.parseInt(revision));
				} catch (NumberFormatException e) {
				}
			}

			summInfo.normalize();

			Date lastPrinted = summInfo.getLastPrinted();
			if (lastPrinted != null) {
				coreInfo.setLastPrinted(DateTime.toLocalTime(lastPrinted));
			}

			Date created = summInfo.getCreated();
			if (created != null) {
				coreInfo.setCreated(DateTime.toLocalTime(created));
			}

			Date modified = summInfo.getModified();
			if (modified != null) {
				coreInfo.setModified(DateTime.toLocalTime(modified));
			}

			// The edit-time date only serves as a presence check. The minutes written come from
			// getTotalEditTime(), which is the same value that setTotalEditTime stores below.
			Date editTime = summInfo.getEditTime();
			if (editTime != null) {
				coreInfo.setEditMinutes(summInfo.getTotalEditTime());
			}

			int revisionNumber = summInfo.getRevisionNumber();
			// A stored value of 0 is written as 1, so this branch never writes 0. For example, 0
			// becomes 1 and 5 stays 5.
			if (revisionNumber == 0) revisionNumber = 1;
			coreInfo.setRevisionNumber(revisionNumber);

			coreInfo.setTotalEditTime(summInfo.getTotalEditTime());
			coreInfo.setReadOnly(summInfo.isReadOnly());
		} else {
			// This is the fallback when there is no summary stream. Strings and dates are set here
			// without the null and empty checks used above, and no description is set, since
			// neither source provides one.
			AssocStringTable assocStringTable = this.doc.getAssocStrings();
			if (assocStringTable != null) {
				coreInfo.setTitle(assocStringTable.getTitle());
				coreInfo.setSubject(assocStringTable.getSubject());
				coreInfo.setCreator(assocStringTable.getAuthor());
				coreInfo.setKeywords(assocStringTable.getKeywords());
				coreInfo.setTemplate(assocStringTable.getTemplate());
			}
			if (docProps != null) {
				coreInfo.setRevision(docProps.getRevisionNumber());
				coreInfo.setEditMinutes(docProps.getEditTime());
				// Only the print date is conditional here. The created and revised dates are
				// written whatever they hold.
				if (docProps.hasLastPrintDate() == true) {
					coreInfo.setLastPrinted(docProps.getLastPrintDate());
				}
				coreInfo.setCreated(docProps.getCreatedDate());
				coreInfo.setModified(docProps.getRevisedDate());
				coreInfo.setRevisionNumber(docProps.getRevisionNumber());
				coreInfo.setTotalEditTime(docProps.getEditTime());
			}
		}

		// Unlike the summary branch, these strings are written whenever they are non-null,
		// including empty ones. A line count of 0 is skipped, while the hidden and multimedia
		// counts are always written.
		if (summDocInfo != null) {
			String category = summDocInfo.getCategory();
			if (category != null) {
				coreInfo.setCategory(category);
			}

			String presentationFormat = summDocInfo.getPresentationFormat();
			if (presentationFormat != null) {
				coreInfo.setPresentationFormat(presentationFormat);
			}

			String manager = summDocInfo.getManager();
			if (manager != null) {
				coreInfo.setManager(manager);
			}

			String company = summDocInfo.getCompany();
			if (company != null) {
				coreInfo.setCompany(company);
			}

			int lineCount = summDocInfo.getLineCount();
			if (lineCount != 0) {
				coreInfo.setLineCount(lineCount);
			}

			coreInfo.setHiddenCount(summDocInfo.getHiddenCount());
			coreInfo.setMultimediaCount(summDocInfo.getMultimediaCount());

			// Custom properties are written only when the document summary stream exists.
			writeCustomProperties(summDocInfo);
		}

	}

	/**
	 * Keys must be Strings, and each value's Java object must match its type code, because both
	 * are cast without checks. The list is attached to the model before the loop, so a present but
	 * empty map still produces an empty custom property list.
	 */
	private void writeCustomProperties(DocumentSummaryInformation summDocInfo) {
		Map docProps = summDocInfo.getCustomProperties();

		if (docProps != null) {
			CustomPropertyList custProps = new CustomPropertyList();
			this.xmlRoot.addCustomProperties(custProps);

			Set entrySet = docProps.entrySet();

			for (Iterator it = entrySet.iterator(); it.hasNext();) {
				Map.Entry entry	 = (Map.Entry)it.next();
				PropertyValue value = (PropertyValue)entry.getValue();

				// Entries whose value is null are skipped silently, without any logging.
				if (value != null) {
					// Each handled type is written by its value's Java type: Long (3) or Double (5) as
					// a number, Boolean, String for 30 and 31, and Date converted to local time.
					// Under type 65 the three link keys are only logged.
					switch ((int)value.getType()) {
						case 3:
						case 5:
							// Integer and floating values both become a double. For example, a
							// Long 42 is written as 42.0.
							custProps.add(new NumberProperty((String)entry.getKey(), ((Number)value.getValue()).doubleValue()));
							continue;
						case 11:
							custProps.add(new BooleanProperty((String)entry.getKey(), (Boolean)value.getValue()));
							continue;
						case 31:
						case 30:
							custProps.add(new StringProperty((String)entry.getKey(), (String)value.getValue()));
							continue;
						case 64:
							Date date = DateTime.toLocalTime((Date)value.getValue());
							custProps.add(new DateProperty((String)entry.getKey(), date));
							continue;
						case 65:
							if (((String)entry.getKey()).equals("_PID_LINKBASE")) {
								if (DebugLog.errorEnabled) {
									String linkbase = DocUtils.readStringFromBytes((byte[])value.getValue());
									System.out.println("_PID_LINKBASE: " + linkbase);
								}
								continue;
							}
							if (((String)entry.getKey()).equals("_PID_HLINKS")) {
								if (DebugLog.errorEnabled) {
									System.out.println("_PID_HLINKS: ");
								}
								continue;
							}
							if (((String)entry.getKey()).equals("_PID_GUID")) {
								if (DebugLog.errorEnabled) {
									String guid = DocUtils.readStringFromBytes((byte[])value.getValue());
									System.out.println("_PID_GUID" + guid);
								}
								continue;
							}
							// Any other key under type 65 breaks out here, just like an unhandled
							// type. It then reaches the dump below, which runs only when error
							// logging is on, and such entries are never written. The handled cases
							// end with continue so that they skip this dump.
							break;
					}

					if (DebugLog.errorEnabled) {
						System.out.println(new StringBuffer("Key: ").append(entry.getKey().toString()).toString());
						System.out.println(new StringBuffer("Type: ").append(value.getType()).toString());
						System.out.println(new StringBuffer("Value: ").append(value.getValue()).toString());
						System.out.println();
						DebugLog.log(false, "customDocumentProperties: 다른 property가 존재합니다.", true);
					}
				}
			}
		}
	}

	/**
	 * Only fonts that have a name are added. Without a font table this returns early, so no default
	 * fonts are written either.
	 */
	private void writeFonts() {
		// The local name ss holds the font table, whose indexes are the ones the rgftc values
		// refer to below.
		FontTable ss = this.doc.getFontTable();
		if (ss == null) {
			return;
		}

		int fontCount = ss.getCount();
		for (int i = 0; i < fontCount; i++) {
			FontFaceName fontName = ss.getFontFace(i);

			// Fonts without a name are skipped, so an entry's position in the written font list
			// can be lower than its index in the table.
			if ((fontName != null) && (fontName.hasName() == true)) {
				PanoseInfo panose = new PanoseInfo(fontName.panose);
				FontSignatureInfo fontSignInfo = new FontSignatureInfo(
					fontName.getUsb0(),
					fontName.getUsb1(),
					fontName.getUsb2(),
					fontName.getUsb3(),
					fontName.getCsb0(),
					fontName.getCsb1());

				FontEntry entry = new FontEntry(
					fontName.getFontName(),
					fontName.getAltName(),
					fontName.charSet,
					fontName.getFamilyName(),
					panose,
					fontSignInfo);

				entry.setPitch(fontName.getPitch());
				// TrueType is set only when it is true; otherwise the model keeps its default.
				if (fontName.isTrueType() == true) {
					entry.setTrueType(fontName.isTrueType());
				}

				this.xmlRoot.addFont(entry);
			}
		}

		// The default font indexes (rgftc) need at least three entries. The fourth, for complex
		// scripts, is optional.
		int[] rgftc = this.doc.getStyleSheet().getStyleSheetInfo().getRgftcStandardChpStsh();

		// The style sheet, its info and the rgftc array are dereferenced without null checks, so
		// all of them must exist whenever a font table does.
		NoteProps notePr = new NoteProps();
		notePr.setSeparatorValue(ss.getFontName(rgftc[0]));
		notePr.setContinuationValue(ss.getFontName(rgftc[1]));
		notePr.setEndnoteSeparatorValue(ss.getFontName(rgftc[2]));
		if (rgftc.length > 3)
			notePr.setEndnoteContinuationValue(ss.getFontName(rgftc[3]));

		this.xmlRoot.getNotes().addNoteProps(notePr);
	}

	private void writeLists()
	{
		new ListWriter(this.doc, this.xmlRoot).writeLists();
		this.doc.clearListTables();
	}

	private void writeStyles()
	{
		new StyleWriter(this.doc, this.xmlRoot).write();
	}

	private void writeSettings() {
		new DocumentSettingsWriter().writeSettings(this.doc, this.xmlRoot);
	}

	/**
	 * Walks the section table. Each non-empty section whose mark is not deleted is written from
	 * prev, the end of the last written section, to the paragraph boundary at section i+1. Example
	 * with three sections where section 1's mark is deleted: section 0 spans ranges 0 to 1;
	 * section 1 is skipped with prev still at 1; section 2 then spans 1 to 3 using section 2's
	 * properties.
	 */
	private void writeSections() {
		this.doc.getFcMinText();
		int curSid = 0;

		// A single context stack is shared by every SectionWriter, so state left by one section
		// carries into the next.
		ContextStack ctx = new ContextStack();

		IntTriple prev = null;
		IntTriple range = null;

		prev = this.doc.getParagraphRange(0);

		SectionTable sectionTable = this.doc.getSectionTable();
		int count = sectionTable.getSectionCount();
		for (int i = 0; i < count; i++) {
			// an empty section (LibreOffice writes one before a leading text section) holds nothing
			if (sectionTable.getCpAt(i) == sectionTable.getCpAt(i + 1))
				continue;
			// The chpx lookup and the character write come before the deleted check, and that
			// check reads the static WordDoc.characterSprms afterwards.
			IntTriple charRange = this.doc.getPreviousParagraphRange(i + 1);
			if (DebugLog.traceEnabled) {
			System.out.println(
				new StringBuffer().append(i).append(" +++++ section의 " +
				" revision 속성 check 시작 " +" +++++").toString());
	    	}

			this.doc.findChpxPage(charRange.getFc());
			this.doc.writeCharacters(charRange, prev);

			if (DebugLog.traceEnabled) {
			System.out.println("+++++ section의 " +
				" revision 속성 check 끝 " +" +++++");
	    	}

			// a section whose mark is deleted is merged into the next one
			if (WordDoc.characterSprms.isDeleted()) {
				continue;
			}

			range = this.doc.getParagraphRange(i + 1);

			// sectionSprms is static, so it must be set before writeSections and this section's
			// SectionWriter run.
			WordDoc.sectionSprms = sectionTable.getSectionAt(i);

			this.doc.writeSections(prev, range);

			if (DebugLog.traceEnabled) {
				logSectionRange(i, prev, range);
			}

			SectionWriter sectionWriter = new SectionWriter(this.doc, this.xmlRoot, i, ctx);
			sectionWriter.write(prev, range);

			// prev advances only here, after a section is actually written, so each skipped
			// section widens the next written range.
			prev = range;
		}

		// range stays null only when no section passed both checks. In that case one section is
		// written from prev to the last boundary, using the last section's properties, so the body
		// is still written when count is positive.
		if (range == null) {
			curSid = count - 1;
			range = this.doc.getParagraphRange(curSid + 1);

			WordDoc.sectionSprms = sectionTable.getSectionAt(curSid);

			this.doc.writeSections(prev, range);
			if (DebugLog.traceEnabled) {
				logSectionRange(curSid, prev, range);
			}

			SectionWriter sectionWriter = new SectionWriter(this.doc, this.xmlRoot, curSid, ctx);

			sectionWriter.write(prev, range);
		}
	}

	/**
	 * Prints the piece index and the hexadecimal fc of both ends; for example, an fc of 1024
	 * appears as 400. Callers already check traceEnabled, and the inner check keeps the method
	 * quiet if it is called from elsewhere.
	 */
	private void logSectionRange(int index, IntTriple prev, IntTriple current)
	{
		if (DebugLog.traceEnabled) {
			System.out.println("---------" + index);
			System.out.println("section  start( " + prev.getPieceIndex() +
				" ) : " + Integer.toHexString(prev.getFc()) +
				"  end( " + current.getPieceIndex() +
				" ) : " + Integer.toHexString(current.getFc()));
		}
	}
}

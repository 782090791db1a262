/*
 * Converts the styles in the document's stylesheet into elements of the XML model, choosing the
 * element kind from the style type: paragraph, run, table, or frame for list styles. Each style
 * first gets its shared attributes (id, base, names, link, priorities and rsid) through
 * applyCommonProps, and then its property groups. The build helpers produce those groups by
 * handing the matching sprm handler to a fresh RangeXmlWriter, ControlWriter or TableWriter. Table
 * styles also get per-level cell styles for levels 1 to 12. Stylesheet-wide values are stored on
 * the document body before any style is written.
 */
package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.DocStyleSheet;
import com.tf.writefilter.doc.WordDoc;
import com.tf.writefilter.doc.structure.CharacterSprmHandler;
import com.tf.writefilter.doc.structure.ParagraphSprmHandler;
import com.tf.writefilter.doc.structure.StyleDescriptor;
import com.tf.writefilter.doc.structure.TableProperties;
import com.tf.writefilter.xmlmodel.w.CellAttributes;
import com.tf.writefilter.xmlmodel.w.CellStyle;
import com.tf.writefilter.xmlmodel.w.CommonProps;
import com.tf.writefilter.xmlmodel.w.ControlProps;
import com.tf.writefilter.xmlmodel.w.FrameElement;
import com.tf.writefilter.xmlmodel.w.ParagraphElement;
import com.tf.writefilter.xmlmodel.w.RowAttributes;
import com.tf.writefilter.xmlmodel.w.RunElement;
import com.tf.writefilter.xmlmodel.w.SheetProps;
import com.tf.writefilter.xmlmodel.w.StyleElement;
import com.tf.writefilter.xmlmodel.w.TableAttributes;
import com.tf.writefilter.xmlmodel.w.TableElement;
import com.tf.writefilter.xmlmodel.w.XmlDocument;

import java.util.Vector;

public class StyleWriter
{
	WordDoc doc = null;
	XmlDocument xmlRoot = null;

	public StyleWriter(WordDoc doc, XmlDocument xmlRoot)
	{
		this.doc = doc;
		this.xmlRoot = xmlRoot;
	}

	public void write()
	{
		DocStyleSheet ss = this.doc.getStyleSheet();
		xmlRoot.getDocumentBody().setSettings(ss.getStyleSheetInfo().getNVerBuiltInNamesWhenSaved());
		SheetProps sheetPr = new SheetProps();
		sheetPr.setRsid(ss.getStyleSheetInfo().getStiMaxWhenSaved());
		xmlRoot.getDocumentBody().setSettings(sheetPr);

		Vector allStyles = ss.getStyles();
		// i is the style's position in the stylesheet and is passed on as its index. Null slots
		// are skipped without shifting the indexes of later styles.
		for (int i = 0; i < allStyles.size(); i++) {
			StyleDescriptor style = (StyleDescriptor)allStyles.get(i);
			if (style == null) continue;

			int styleType  = style.getType();
			// Types 1 to 4 go to the paragraph, run, table and list writers. Any other type is
			// only logged and produces no element.
			switch (styleType) {
				case 1:
					writeParagraphStyle(style, i);
					break;
				case 2:
					writeCharacterStyle(style, i);
					break;
				case 3:
					writeTableStyle(style, i);
					break;
				case 4:
					writeListStyle(style, i);
					break;
				default:
					if (DebugLog.errorEnabled) {
						DebugLog.log(false, new StringBuffer("Invalid Value : ").append(styleType).toString(), true);
					}
					break;
			}

			// The index is stored on the descriptor only in trace mode; normal runs leave it
			// unchanged.
			if (DebugLog.traceEnabled) {
				style.setIndex(i);
			}
		}
	}

	/**
	 * Paragraph styles carry both paragraph and run properties, and the run part is stored through
	 * setNumbering on the paragraph element.
	 */
	private void writeParagraphStyle(StyleDescriptor style, int i)
	{
		ParagraphElement para = new ParagraphElement();

		applyCommonProps(para, style, i);

		setParagraphProps(para, style);
		setCharacterProps(para, style);

		this.xmlRoot.addParagraph(para);
	}

	/**
	 * Character styles get only run properties.
	 */
	private void writeCharacterStyle(StyleDescriptor st, int i)
	{
		RunElement runEntry = new RunElement();
		applyCommonProps(runEntry, st, i);
		setCharacterProps(runEntry, st);

		this.xmlRoot.addRun(runEntry);
	}

	/**
	 * Whole-table properties are written first: the style's paragraph, run, table, row and cell
	 * groups. After that, each level gets a CellStyle.
	 */
	private void writeTableStyle(StyleDescriptor style, int i)
	{
		TableElement table = new TableElement();

		applyCommonProps(table, style, i);

		setParagraphProps(table, style);
		setCharacterProps(table, style);
		setTableProps(table, style);
		setRowProps(table, style);
		setCellProps(table, style);

		// levels 1..12 that carry any paragraph, character or table override
		for (int level = 1; level < 13; level++) {
			if (hasFormatAt(style, level) == true) {
				CellStyle cellStyle = new CellStyle();

				// Each part is added only when the level has its own group, so a level with only
				// character changes holds just a ControlProps. A table entry yields table, row and
				// cell attributes, all built from the same sprm group.
				if (hasParagraphEntry(style.getParagraphProps(), level)) {
					ParagraphSprmHandler props = style.getParagraphProps().getTableStylePr().getSprmGroup(level);
					StyleElement paraPr = buildParagraphProps(props);
					cellStyle.add(paraPr);
				}

				if (hasCharacterEntry(style.getCharacterProps(), level)) {
					CharacterSprmHandler props = style.getCharacterProps().getCharLevels().getSprmGroup(level);
					ControlProps rPr = buildCharacterProps(props);
					cellStyle.add(rPr);
				}

				if (hasTableEntry(style.getTableProps(), level)) {
					TableProperties props = style.getTableProps().getTblStylePr().getSprmGroup(level);
					TableAttributes tblPr = buildTableProps(props);
					cellStyle.add(tblPr);
					RowAttributes trPr = buildRowProps(props);
					cellStyle.add(trPr);
					CellAttributes tcPr = buildCellProps(props);
					cellStyle.add(tcPr);
				}

				// setCellStyle is called only for levels that have at least one group.
				table.setCellStyle(level, cellStyle);
			}
		}

		this.xmlRoot.addTable(table);
	}

	/**
	 * Returns true when any of the three handlers has a group at this level. The checks
	 * short-circuit in the order paragraph, character, table.
	 */
	private boolean hasFormatAt(StyleDescriptor style, int level)
	{
		if (hasParagraphEntry(style.getParagraphProps(), level) ||
			hasCharacterEntry(style.getCharacterProps(), level)  ||
			hasTableEntry(style.getTableProps(), level))
		{
			return true;
		}

		return false;
	}

	/**
	 * A missing tblStylePr counts as "no entry". The ParagraphSprmHandler itself must be non-null,
	 * because it is dereferenced without a check. The same holds for the two checks below.
	 */
	private boolean hasParagraphEntry(ParagraphSprmHandler paragraphProps, int level)
	{
		if (paragraphProps.getTableStylePr() != null) {
			if (paragraphProps.getTableStylePr().getSprmGroup(level) != null) return true;
			return false;
		}

		return false;
	}

	private boolean hasCharacterEntry(CharacterSprmHandler characterProps, int level)
	{
		if (characterProps.getCharLevels() != null) {
			if (characterProps.getCharLevels().getSprmGroup(level) != null) return true;
			return false;
		}

		return false;
	}

	private boolean hasTableEntry(TableProperties tableProps, int level)
	{
		if (tableProps.getTblStylePr() != null) {
			if (tableProps.getTblStylePr().getSprmGroup(level) != null) return true;
			return false;
		}

		return false;
	}

	/**
	 * List styles become FrameElement entries that carry the common attributes and paragraph
	 * properties. No run properties are written for them.
	 */
	private void writeListStyle(StyleDescriptor st, int i)
	{
		FrameElement frame = new FrameElement();

		applyCommonProps(frame, st, i);
		setParagraphProps(frame, st);
		setListStyleExtra(frame, st);

		this.xmlRoot.addFrame(frame);
	}

	/**
	 * Shared by all four style kinds. hasAltName receives the style's stylesheet position i, while
	 * the name lookups use indexes stored on the descriptor.
	 */
	private void applyCommonProps(CommonProps props, StyleDescriptor style, int i)
	{
		// Hidden is only ever set to true here and is never cleared.
		if (style.isHidden() == true) {
			props.setHidden(true);
		}

		props.setStyleId(style.getStyleId());
		props.setUiPriority(style.getUiPriority());
		props.setNextId(style.getNextId());

		DocStyleSheet ss = this.doc.getStyleSheet();
		// the style's own properties only hold what differs from its base style
		StyleDescriptor base = ss.getStyleAt(style.getBaseIstd());
		// When getStyleAt returns null for the base index, basedOn is left unset.
		if (base != null)
			props.setBasedOn(base.getStyleId());

		if (style.hasName() == true) {
			String name = ss.getStyleNameAt(style.getNameIndex());
			if (name != null) {
				props.setName(name);
			}
		}
		if (style.hasAltName(i) == true) {
			String altName = ss.getStyleNameAt(style.getAltNameIndex());
			if (altName != null) {
				props.setAliasName(altName);
			}
		}

		int linkedIndex = style.getIstdLink();
		// An istdLink of 0 means no link. Any other index must name an existing style, because
		// that style's id is read without a null check.
		if (linkedIndex != 0) {
			StyleDescriptor linkedStyle = ss.getStyleAt(linkedIndex);
			String linkedName = linkedStyle.getStyleId();
			props.setLinkedName(linkedName);
		}

		props.setOutlineLevel(style.getOutlineLevel());
		props.setPriority(style.getPriorityValue());

		long rsid = style.getRsid();
		// Both -1 and 0 mean "no rsid". Other values are narrowed to int, so anything above
		// Integer.MAX_VALUE wraps, e.g. 0x80000000L becomes -2147483648.
		if ((rsid != -1) && (rsid != 0))
		{
			props.setLsid((int)rsid);
		}
	}

	/**
	 * The three setParagraphProps overloads differ only in the target element, and each stores a
	 * freshly built StyleElement.
	 */
	private void setParagraphProps(ParagraphElement para, StyleDescriptor style)
	{
		ParagraphSprmHandler props = style.getParagraphProps();

		StyleElement paraPr = buildParagraphProps(props);

		para.setStyle(paraPr);
	}

	/**
	 * The setCharacterProps overloads use buildCharacterPropsFor, which also passes the descriptor
	 * to ControlWriter. The per-level cell styles instead use buildCharacterProps with the handler
	 * alone.
	 */
	private void setCharacterProps(ParagraphElement para, StyleDescriptor style)
	{
		CharacterSprmHandler props = style.getCharacterProps();

		ControlProps rPr = buildCharacterPropsFor(props, style);

		para.setNumbering(rPr);
	}

	private void setCharacterProps(RunElement runEntry, StyleDescriptor st)
	{
		CharacterSprmHandler props = st.getCharacterProps();

		ControlProps rPr = buildCharacterPropsFor(props, st);

		runEntry.setControlProps(rPr);
	}

	private void setParagraphProps(FrameElement frame, StyleDescriptor style)
	{
		ParagraphSprmHandler props = style.getParagraphProps();

		StyleElement paraPr = buildParagraphProps(props);

		frame.setStyle(paraPr);
	}

	private void setListStyleExtra(FrameElement frame, StyleDescriptor style)
	{

	}

	private void setParagraphProps(TableElement table, StyleDescriptor style)
	{
		ParagraphSprmHandler props = style.getParagraphProps();

		StyleElement paraPr = buildParagraphProps(props);

		table.setStyle(paraPr);
	}

	private void setCharacterProps(TableElement table, StyleDescriptor style)
	{
		CharacterSprmHandler props = style.getCharacterProps();

		ControlProps rPr = buildCharacterPropsFor(props, style);

		table.setControlProps(rPr);
	}

	private void setTableProps(TableElement table, StyleDescriptor style)
	{
		TableProperties props = style.getTableProps();

		TableAttributes tblPr = buildTableProps(props);

		table.setTableProps(tblPr);
	}

	/**
	 * Row attributes are stored on the table element through setBorders, and cell attributes
	 * through setShading.
	 */
	private void setRowProps(TableElement table, StyleDescriptor style)
	{
		TableProperties props = style.getTableProps();

		RowAttributes trPr = buildRowProps(props);

		table.setBorders(trPr);
	}

	private void setCellProps(TableElement table, StyleDescriptor style)
	{
		TableProperties props = style.getTableProps();

		CellAttributes tcPr = buildCellProps(props);

		table.setShading(tcPr);
	}

	/**
	 * Each builder creates a new empty model object and a new writer for doc, so no writer state
	 * is kept between calls.
	 */
	private StyleElement buildParagraphProps(ParagraphSprmHandler paraProps)
	{
		StyleElement paraPr = new StyleElement();

		RangeXmlWriter writer = new RangeXmlWriter(this.doc, paraProps);
		writer.writeProperties(paraPr);

		return paraPr;
	}

	private ControlProps buildCharacterProps(CharacterSprmHandler charStyle)
	{
		ControlProps rPr = new ControlProps();

		ControlWriter writer = new ControlWriter(this.doc);
		writer.writeWithStyle(rPr, charStyle);

		return rPr;
	}

	private ControlProps buildCharacterPropsFor(CharacterSprmHandler charStyle, StyleDescriptor style)
	{
		ControlProps rPr = new ControlProps();

		ControlWriter writer = new ControlWriter(this.doc);
		writer.writeWithBaseStyle(rPr, charStyle, style);

		return rPr;
	}

	private TableAttributes buildTableProps(TableProperties tableProps)
	{
		TableAttributes tblPr = new TableAttributes();

		TableWriter writer = new TableWriter(this.doc, tableProps);
		writer.writeTableProperties(tblPr);

		return tblPr;
	}

	private RowAttributes buildRowProps(TableProperties tableProps)
	{
		RowAttributes trPr = new RowAttributes();

		TableWriter writer = new TableWriter(this.doc, tableProps);
		writer.writeRowProperties(trPr);

		return trPr;
	}

	private CellAttributes buildCellProps(TableProperties tableProps)
	{
		CellAttributes tcPr = new CellAttributes();

		TableWriter writer = new TableWriter(this.doc, tableProps);
		writer.writeCellProperties(tcPr, 0);

		return tcPr;
	}

}

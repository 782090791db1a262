/*
 * Builds the XML section block for one document section. write registers a new SectionBlock with
 * the XmlDocument, fills a SectionProperties object from the section sprm handler, and then writes
 * the section's text range into the block. The handler is the static WordDoc.sectionSprms as it
 * stands when the writer is constructed, so it must already hold this section's properties at that
 * point. buildSection attaches the finished properties to the block only after every helper has
 * filled its part. Absent values are mostly left unset, apart from the few defaults noted below.
 */
package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.doc.ContextStack;
import com.tf.writefilter.doc.IntTriple;
import com.tf.writefilter.doc.WordDoc;
import com.tf.writefilter.doc.structure.SectionSprmHandler;
import com.tf.writefilter.xmlmodel.w.Column;
import com.tf.writefilter.xmlmodel.w.ColumnLayout;
import com.tf.writefilter.xmlmodel.w.ColumnSettings;
import com.tf.writefilter.xmlmodel.w.LineNumbering;
import com.tf.writefilter.xmlmodel.w.PageBorders;
import com.tf.writefilter.xmlmodel.w.PageMargins;
import com.tf.writefilter.xmlmodel.w.PageNumbering;
import com.tf.writefilter.xmlmodel.w.PageSize;
import com.tf.writefilter.xmlmodel.w.SectionProperties;
import com.tf.writefilter.xmlmodel.w.TextDirection;
import com.tf.writefilter.xmlmodel.w.VerticalAlign;
import com.tf.writefilter.xmlmodel.w.XmlDocument;
import com.tf.writefilter.xmlmodel.wx.SectionBlock;

public class SectionWriter extends XmlControlWriter
{
    /**
     * Reference to WordDoc.sectionSprms taken in the constructor; every property builder below
     * reads from it.
     */
    private SectionSprmHandler section = null;
    /**
     * Section number, used only to tell PageBorderWriter which section to write.
     */
    private int sectionIndex=0;
    private ContextStack contextStack=null;

    public SectionWriter(WordDoc doc, XmlDocument handler, int nSection, ContextStack stack)
    {
        super();
        this.doc = doc;
        this.handler = handler;
        this.section = WordDoc.sectionSprms;
        this.sectionIndex = nSection;
        this.contextStack = stack;
    }

    public void write(IntTriple start, IntTriple end)
    {
        SectionBlock block = new SectionBlock();
        // The block joins the document before it has properties or content; buildSection and
        // writeRange then fill it in place.
        handler.addSection(block);
        buildSection(block);
        writeRange(block, start, end, contextStack, 0);
    }


    private void buildSection(SectionBlock block)
    {
        SectionProperties prop = new SectionProperties();
        // Page borders are written first, apart from the header, footer and border-line checks
        // that follow.
        new PageBorderWriter(doc, handler, prop, sectionIndex).writeBorders();

        // An explicit header reference wins. Without one, a default header is written only when
        // the document has notes. The footer uses the same rule.
        if(section.hasHeaderRef())
            new HeaderFooterWriter(doc, handler).writeHeaderRef(prop, section);
        else if (doc.hasNotes())
            new HeaderFooterWriter(doc, handler).writeDefaultHeader(prop);

        if(section.hasFooterRef())
            new HeaderFooterWriter(doc, handler).writeFooterRef(prop, section);
        else if (doc.hasNotes())
            new HeaderFooterWriter(doc, handler).writeDefaultFooter(prop);

        if(section.getBreakType()!=null)
            prop.setBreakType(section.getBreakTypeValue());

        addPageSize(prop);

        addPageMargins(prop);
        if(section.hasPageBorders())
            addPageBorders(prop);

        if(section.hasBorderLines())
        {
            new StructureXmlWriter().writePageBorders(prop, section);
            doc.getContext().addFlag(256);
        }

        addLineNumbers(prop);

        writePageNumberType(prop);

        addColumnsLayout(prop);

        if(section.getFormProtection()!=null)
            prop.setFormProtection(section.getFormProtectionValue());

        if(section.getVerticalAlign()!=null)
        {
            VerticalAlign vAlign = new VerticalAlign();
            vAlign.setValue(section.getVerticalAlignValue());
            prop.setVerticalAlign(vAlign);
        }

        if(section.getNoEndnote()!=null)
            prop.setNoEndnote(section.getNoEndnoteValue());

        if(section.getTitlePage()!=null)
            prop.setTitlePage(section.getTitlePageValue());

        if(section.getTextDirection()!=null)
            addTextDirection(prop);

        if(section.getBidi()!=null)
            prop.setBidi(section.getBidiValue());
        if(section.getRtlGutter()!=null)
            prop.setRtlGutter(section.getRtlGutterValue());

        if(section.hasDocGrid())
            addDocGrid(prop);

        // Properties are attached last, so the block receives the fully built object.
        block.setProperties(prop);
    }

    /**
     * Writes the page number element only when there are page number settings or a restart. With
     * settings, format, start and heading style are copied as present. With only a restart, an
     * element with start 0 is written; for example, a section that restarts numbering but stores
     * nothing else gets start 0.
     */
    private void writePageNumberType(SectionProperties prop)
    {
        if(section.hasPageNumberSettings())
        {
            ColumnSettings pgNumType = addPageNumberType(prop);

            if(section.getNfcPgn()!=null)
                pgNumType.setFormat(section.getNfcPgnValue());
            // A stored page number start is written only when restart is set; otherwise it is dropped.
            if(section.getPgnStart()!=null)
            {
                if(section.isPgnRestart())
                    pgNumType.setStart(section.getPgnStart());
            }
            if(section.getHeadingPgn()!=null)
                pgNumType.setStyle(section.getHeadingPgn());
        }
        else if(section.isPgnRestart())
            addPageNumberType(prop).setStart(0);

    }

    /**
     * Creates the page number element, stores it through setColumnSettings and returns it so the
     * caller fills it in afterwards.
     */
    private ColumnSettings addPageNumberType(SectionProperties prop)
    {
        ColumnSettings pgNumType = new ColumnSettings();
        prop.setColumnSettings(pgNumType);
        return pgNumType;
    }

    private void addPageBorders(SectionProperties prop)
    {
        PageBorders borders = new PageBorders();
        if(section.getPageBorderDisplay()!=null)
            borders.setDisplay(section.getPageBorderDisplay());
        if(section.getPageBorderOffset()!=null)
            borders.setOffsetFrom(section.getPageBorderOffset());
        prop.setPageBorders(borders);
    }

    private void addLineNumbers(SectionProperties prop)
    {
        // Line numbering is skipped entirely when the count-by step is missing or 0, so a stored
        // start or distance on its own writes nothing. Past this check countBy is non-null.
        if(section.getLineNumberCountBy()==null || section.getLineNumberCountBy().intValue() == 0)
            return;
        LineNumbering lineNumbering = new LineNumbering();
        if(section.getLineNumberCountBy()!=null)
            lineNumbering.setCountBy(section.getLineNumberCountBy());
        if(section.getLineNumberStart()!=null)
            lineNumbering.setStart(section.getLineNumberStart());
        if(section.getLineNumberDistance()!=null)
            lineNumbering.setDistance(section.getLineNumberDistance());
        if(section.getLineNumberRestart()!=null)
            lineNumbering.setRestart(section.getLineNumberRestartValue());
        prop.setLineNumbering(lineNumbering);
    }

    private void addPageSize(SectionProperties prop)
    {
        // Fills the PageSize object that the properties already return instead of creating one; a
        // missing value leaves that field as it was.
        PageSize pageSize = prop.getPageSize();
        if(section.getPageWidth()!=null)
            pageSize.setWidth(section.getPageWidth().intValue());
        if(section.getPageHeight()!=null)
            pageSize.setHeight(section.getPageHeight().intValue());
        if(section.getOrientation()!=null)
            pageSize.setOrientation(section.getOrientationValue());
        if(section.getPaperCode()!=null)
            pageSize.setCode(section.getPaperCodeValue());
    }

    /** Page margins; header and footer distances default to 720. */
	private void addPageMargins(SectionProperties prop)
    {
		PageMargins margin = prop.getPageMargins();
        if(section.getTopMargin()!=null)
            margin.setTop(section.getTopMargin());
        if(section.getRightMargin()!=null)
            margin.setRight(section.getRightMargin().intValue());
        if(section.getBottomMargin()!=null)
            margin.setBottom(section.getBottomMargin());
        if(section.getLeftMargin()!=null)
            margin.setLeft(section.getLeftMargin().intValue());
        if(section.getHeaderMargin()!=null)
            margin.setHeader(section.getHeaderMargin().intValue());
        else
            margin.setHeader(720);
        if(section.getFooterMargin()!=null)
            margin.setFooter(section.getFooterMargin().intValue());
        else
            margin.setFooter(720);
        if(section.getGutter()!=null)
            margin.setGutter(section.getGutter().intValue());
    }

    private void addColumnsLayout(SectionProperties prop)
    {
        // The layout is attached even when there is no column data, in which case nothing is set
        // on it.
        ColumnLayout layout = new ColumnLayout();
        if(section.getColumnCount()!=null)
            layout.setCount((section.getColumnCount().intValue()+1));
        if(section.getColumnSpace()!=null)
            layout.setSpace(section.getColumnSpaceValue());
        if(section.getEqualWidth()!=null)
            layout.setEqualWidth(section.getEqualWidthValue());
        if(section.getColumnSeparator()!=null)
            layout.setSeparator(section.getColumnSeparator());

        int w, s;
        w = s = 0;
        // With both a count and widths, the widths array holds a width and a spacing for each
        // column. For a stored count of 1, column 0 reads indices 0 and 1 and column 1 reads 2 and
        // 3, so the array needs 2*(count+1) entries.
        if(section.getColumnCount()!=null && section.getColumnWidths()!=null)
        {
            for(int i=0; i<section.getColumnCount().intValue()+1; i++)
            {
                Column col = new Column();
	      		w = section.getColumnWidths()[i*2];
	      		s = section.getColumnWidths()[i*2+1];
				col.setWidth(w);
				col.setSpace(s);
				layout.addColumn(col);
            }
        }
        else if(section.getColumnWidths()!=null)
        {
            // Widths without a count give one column built from the first pair; its spacing is set
            // only when it is nonzero.
            w = section.getColumnWidths()[0];
            s = section.getColumnWidths()[1];

            Column col = new Column();
            col.setWidth(w);
            if(s!=0)
                col.setSpace(s);
            layout.addColumn(col);
        }
        else if(section.getSingleColumnWidth()!=null)
        {
            // Without a widths array, a single stored width becomes a lone column with no spacing.
            Column col = new Column();
            col.setWidth(section.getSingleColumnWidth().intValue());
            layout.addColumn(col);
        }

        prop.setColumnLayout(layout);
    }

    private void addTextDirection(SectionProperties prop)
    {
        TextDirection textDirection = new TextDirection();
        textDirection.setValue(section.getTextDirectionValue());
        prop.setTextDirection(textDirection);
    }

    private void addDocGrid(SectionProperties prop)
    {
        // The grid values go onto a PageNumbering object: grid type through setFormat, line pitch
        // through setStart and character spacing through setChapterStyle.
        PageNumbering docGrid = new PageNumbering();
        // The grid element is attached before its fields are filled, so it is present even
        // when all three values are missing.
        prop.setPageNumbering(docGrid);

        if(section.getGridType()!=null)
            docGrid.setFormat(section.getGridTypeValue());
        if(section.getLinePitch()!=null)
            docGrid.setStart(section.getLinePitch());
        if(section.getCharSpace()!=null)
            docGrid.setChapterStyle(section.getCharSpace());
    }
}

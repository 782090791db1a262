/*
 * Converts a run of table paragraphs into table sections inside a TableContainer, and also offers
 * entry points that write only table, row or cell attributes from given properties. writeRows
 * walks one paragraph range at a time. resetTableState parses each paragraph so the static WordDoc
 * paragraph and table sprms describe it. processRow then either adds cell content or, at a row end
 * mark, closes the row through endRow. A DocumentStateStack holds one state per nesting level:
 * deeper tables are moved into the enclosing cell when the depth drops, and the top state is
 * flushed into the container when the table ends.
 */
package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.Annotation;
import com.tf.writefilter.doc.ContextStack;
import com.tf.writefilter.doc.DocumentState;
import com.tf.writefilter.doc.DocumentStateStack;
import com.tf.writefilter.doc.IntTriple;
import com.tf.writefilter.doc.WordDoc;
import com.tf.writefilter.doc.structure.ParagraphSprmHandler;
import com.tf.writefilter.doc.structure.ShadingDescriptor;
import com.tf.writefilter.doc.structure.StyleDescriptor;
import com.tf.writefilter.doc.structure.TableCellProperties;
import com.tf.writefilter.doc.structure.TableProperties;
import com.tf.writefilter.xmlmodel.w.CellAttributes;
import com.tf.writefilter.xmlmodel.w.ContentContainer;
import com.tf.writefilter.xmlmodel.w.RowAfter;
import com.tf.writefilter.xmlmodel.w.RowAttributes;
import com.tf.writefilter.xmlmodel.w.RowBefore;
import com.tf.writefilter.xmlmodel.w.RunItem;
import com.tf.writefilter.xmlmodel.w.SectionItem;
import com.tf.writefilter.xmlmodel.w.StyleSheet;
import com.tf.writefilter.xmlmodel.w.TableAttributeExceptions;
import com.tf.writefilter.xmlmodel.w.TableAttributes;
import com.tf.writefilter.xmlmodel.w.TableContainer;
import com.tf.writefilter.xmlmodel.w.TextDirection;
import com.tf.writefilter.xmlmodel.w.WidthList;
import com.tf.writefilter.xmlmodel.w.XmlDocument;

public class TableWriter extends XmlControlWriter
{
    /**
     * Context stack handed to every RangeXmlWriter that converts cell text, shared by all cells
     * this writer handles.
     */
    private ContextStack state;
    /**
     * Position where content after the table starts; set by writeTable and returned by getEndPos.
     */
    private IntTriple endPos = null;
    /**
     * Both start as the static handlers at construction and are re-read from WordDoc after each
     * paragraph is parsed.
     */
    private ParagraphSprmHandler tableFormat = WordDoc.paragraphSprms;
    private TableProperties rowProps = WordDoc.tableSprms;
    /**
     * Index of the table style looked up in writeTableAttributes; -1 means no style.
     */
    private int styleIndex = -1;
    private int level;
    /**
     * Current table depth. Starting at 1 means a top-level table needs no extra state pushed.
     */
    private int nestingDepth = 1;
    /**
     * True for full table conversion. The attribute-only writers clear it, which stops default
     * table borders, switches cell borders to the table-based variant and is passed on to the cell
     * margin writer.
     */
    private boolean fullProps = true;

    public TableWriter(WordDoc doc, XmlDocument handler, int level)
    {
        super();
        this.handler = handler;
        this.doc = doc;
        // Each writer of this kind owns a fresh context stack for its cell text.
        state = new ContextStack();
        this.level = level;
    }

    /**
     * These constructors set no handler or context stack; the public property writers use only
     * doc, rowProps and styleIndex.
     */
    public TableWriter(WordDoc doc, ParagraphSprmHandler props, TableProperties rowProps)
    {
        super();
        this.doc = doc;
        tableFormat = props;
        this.rowProps = rowProps;
    }

    public TableWriter(WordDoc doc, TableProperties rowProps)
    {
        super();
        this.doc = doc;
        // Here tableFormat keeps the static paragraph handler captured at construction.
        this.rowProps = rowProps;
    }

    public void writeTable(TableContainer tableContainer, IntTriple start, IntTriple end, IntTriple limit)
    {
        // styleIndex stays -1 when the paragraph has no table style.
        if (tableFormat.getTableStyleInfo() != null)
            styleIndex = tableFormat.getTableStyleInfo().getIstd();

        // The returned position is where the row loop stopped, that is, the first content after
        // the table.
        endPos = writeRows(tableContainer, start, end, limit);
    }

    public void writeTableProperties(TableAttributes tableProps)
    {
        // The flag stays cleared for any later call on this instance.
        fullProps = false;
        writeTableAttributes(tableProps);
    }

    public void writeRowProperties(RowAttributes trPr)
    {
        fullProps = false;
        writeRowProps(trPr);
    }

    public void writeCellProperties(CellAttributes cellProps, int nCell)
    {
        fullProps = false;
        writeCellProps(cellProps, nCell);
    }

	/**
     * 하나의 테이블에 대해서 해당 테이블에 해당하는 각행을 파싱한다.
	 *
	 * @return 다음 테이블의 시작위치
	 */
    private IntTriple writeRows(TableContainer tableContainer, IntTriple start, IntTriple end, IntTriple pend)
	{
        IntTriple currentEnd = end;
        IntTriple nextStart;
        DocumentStateStack docStateStack = new DocumentStateStack();

        // Each pass handles one paragraph range: it is parsed and processed as cell text or a row
        // end, then start moves to its end and currentEnd to the next range within pend.
        while(isBefore(start, currentEnd, pend))
        {
            resetTableState(start, currentEnd);

            nextStart = processRow(tableContainer, docStateStack, start, currentEnd, pend);

            // A null result means the paragraph is not in a table. The open tables are flushed and
            // that paragraph's start is returned as the position after the table.
            if(nextStart == null)
            {
                flushTables(docStateStack, tableContainer);
                return start;
            }

            // 시작점을  start위치로 바꾼다.
            start = nextStart;
            currentEnd = doc.advanceToRange(start, pend);
        }

        // Rows are flushed here only when the loop stopped on pend's fc.
        if(pend.getFc() == start.getFc())
            flushTables(docStateStack, tableContainer);

        return start;
	}

    private void resetTableState(IntTriple start, IntTriple end)
    {
        // Parsing the paragraph replaces the static handlers, so tableFormat and rowProps must be
        // read again afterwards.
        doc.writeParagraphs(start, end);
        tableFormat = WordDoc.paragraphSprms;
        rowProps = WordDoc.tableSprms;
    }


    /** 테이블 속성등을 설정을 해주면서 DocumentState를 설정해준다. */
    private IntTriple processRow(TableContainer tableContainer, DocumentStateStack docStateStack,
                                IntTriple start, IntTriple end, IntTriple pend)
    {
        DocumentState docState;
        if(DebugLog.debugEnabled)
        {
            System.out.println("Table start( "
                + start.getPieceIndex() + " ) : "
                + Integer.toHexString(start.getFc())
                + "  end( " + end.getPieceIndex() + " ) : " + Integer.toHexString(end.getFc()));
        }

        if (tableFormat.getInTable() == null)     // inTable
            return null;  // End of table

        // Depth changes are balanced by pushing or popping states. Going from depth 1 to 3 pushes
        // two states; going back to 1 pops two, and each pop moves the inner tables into the
        // current cell of the level above.
        int depth = tableFormat.getTblDepth().intValue();
        if (depth < nestingDepth)
        {
            for (int i = 0 ; i < nestingDepth - depth; i++)
                popTableLevel(docStateStack);

            nestingDepth = depth;
        }
        else if (depth > nestingDepth)
        {
            for (int i = 0 ; i < depth - nestingDepth; i++)
                pushTableLevel(docStateStack);

            nestingDepth = depth;
        }
        // Paragraphs with neither a ttp nor an end-row property are cell text. If the character
        // before the range end is not the cell mark 0x0007 and the paragraph is not flagged as a
        // cell end, the text joins the open cell without closing it; otherwise the cell is closed.
        if (tableFormat.getTtp() == null && tableFormat.getEndRow() == null)
        {
            if (doc.getCharCodeAt(end.getCp() - 1) != 0x0007 && !tableFormat.isEndCell())
                writeCellContentSimple(docStateStack, start, end);
            else
                writeCellContent(docStateStack, start, end);
        }
        else
        {
            // At a row end, row properties that differ from the previous row's start a new grid by
            // resetting the state. The current properties are then stored as a clone, so later
            // parsing does not change them.
            docState = docStateStack.peekState();
            if (docState.getCurrentRowProps()!=null && !hasMatchingStyle(docState.getCurrentRowProps()))
                docState.reset();   // Table Style가 다른수는 새로운 Grid

            docState.setCurrentRowProps((TableProperties)rowProps.clone());
            endRow(docStateStack, start, end);
        }

        // The paragraph end is returned so writeRows continues after it.
        return end;
    }

    protected void writeBookmarks(RunItem item, IntTriple start)
    {
        // Each bookmark entry at start is removed from the document as it is read, so each entry
        // is handled once.
        Annotation entry = doc.removeBookmarkEntry(start);

        // The loop ends only when removeBookmarkEntry returns null for this start; only entries
        // expecting an end are added.
        while (entry != null)
        {
            if(entry.isEndExpected())
            {
                item.addAnnotation(new AnnotationConverter(doc).toCellElement(entry));
            }

            entry = doc.removeBookmarkEntry(start);
        }
    }

    /**
     * Compares the given properties with the field rowProps of the paragraph just parsed; a
     * paragraph outside a table never matches.
     */
    private boolean hasMatchingStyle(TableProperties rowProps)
    {
        if (rowProps == null)
            return false;
        if (tableFormat.getInTable() != null)
        {
            if (this.rowProps.equalsProperties(rowProps))
                return true;
        }
        return false;
    }

    private void popTableLevel(DocumentStateStack docStateStack)
    {
        // The inner level's sections become nested tables in the outer level's current cell;
        // sections with no rows are dropped.
        DocumentState prevState = docStateStack.popState();

        DocumentState docState = docStateStack.peekState();
        RunItem cell = docState.getRun();

        SectionItem table = null;
        for (int i = 0; i < prevState.getSectionCount(); i++)
        {
            table = prevState.getSection(i);
            if (table.getRowCount() > 0)  // There is no empty section
                cell.addTable(table);
        }
    }

    private void pushTableLevel(DocumentStateStack docStateStack)
    {
        DocumentState newState = new DocumentState();
        docStateStack.pushState(newState);
    }

    private void flushTables(DocumentStateStack docStateStack, TableContainer container)
    {
        // Pops the state on top of the stack and moves those of its sections that have rows into
        // the container.
        DocumentState prevState = docStateStack.popState();

        SectionItem table = null;
        for (int i = 0; i < prevState.getSectionCount(); i++)
        {
            table = prevState.getSection(i);
            if (table.getRowCount() > 0)  // There is no empty section
                container.addTable(table);
        }
    }

    private void endRow(DocumentStateStack docStateStack, IntTriple start, IntTriple end)
    {
        DocumentState docState = docStateStack.peekState();

        if(DebugLog.debugEnabled)
            System.out.println("+++++ Table row end mark 부분의  revision 속성 check 시작  +++++");

        // Writing the row mark characters updates WordDoc.characterSprms, which the deletion test
        // below reads.
        doc.findChpxPage(start.getFc());
        doc.writeCharacters(start, end);

        if(DebugLog.debugEnabled)
            System.out.println("+++++ Table row end mark 부분의  revision 속성 check 끝 +++++");

        // A deleted row end discards the collected row and its cells; nothing is added to the
        // section.
        if(WordDoc.characterSprms.isDeleted() == true)
        {
            docState.setStyleSheet(new StyleSheet());
            docState.clearRuns();
            return;
        }

        SectionItem table = docState.getLastSection();

        StyleSheet row = docState.getStyleSheet();

        // itcMac cells have itcMac+1 boundaries in rgdxaCenter, and equal neighbours are collapsed
        // by merging a column. For example, [0, 0, 1440, 2880] merges column 0 and becomes [0,
        // 1440, 2880]. i is not advanced after a removal, so a run of equal values collapses
        // fully.
        if(rowProps.getItcMac() != null)
        {
            int itcMac = rowProps.getItcMac().intValue();

            WidthList widthVector = new WidthList();
            for (int i = 0; i < itcMac + 1; i++)
            {
                widthVector.add(new Integer(rowProps.getRgdxaCenter()[i]));
            }

            if(1 < widthVector.size()){
                for (int i = 1; i < widthVector.size();)
                {
                    int dxa1 = widthVector.get(i-1).intValue();
                    int dxa2 = widthVector.get(i).intValue();
                    if(dxa1 != dxa2)
                    {
                        i++;
                    }
                    else
                    {
                        row.mergeColumn(i-1);
                        widthVector.remove(i);
                    }
                }
            }
            row.setGridWidths(widthVector);
        }

        // The row goes into the last section before writeRowExceptions reads that section's grid.
        table.addRow(row);

        docState.setStyleSheet(new StyleSheet());

        // 첫번째 Row인 경우만 Table 속성을 기록해준다.
        if(docState.getRowCount() == 0)
        {
            TableAttributes tableProps = new TableAttributes();
            writeTableAttributes(tableProps);
            table.setTableAttributes(tableProps);
        }
        docState.incrementRowCount();

        RowAttributes trPr = new RowAttributes();
        // Row exceptions are written first, then row attributes, then each collected cell's
        // attributes, with cell i taking entry i of the row properties.
        writeRowExceptions(row, docState);
        writeRowProps(trPr);
        row.setRowAttributes(trPr);

        int runCnt = docState.getRunCount();
        for (int i = 0; i < runCnt; i++)
        {
            CellAttributes cellProps = new CellAttributes();
            writeCellProps(cellProps, i);
            docState.getRun(i).setCellAttributes(cellProps); // Run(Cell) 속성 설정
        }

        // Clearing the runs leaves the state ready for the next row's cells.
        docState.clearRuns();
    }

    /** 한 Cell에 해당하는 Content를 적어주는 부분. */
    private void writeCellContent(DocumentStateStack docStateStack, IntTriple start, IntTriple end)
    {
        DocumentState docState = docStateStack.peekState();

        StyleSheet row = docState.getStyleSheet();

        RunItem cell = docState.getRun();

        // The current cell joins the row first and receives its content afterwards.
        row.addCell(cell);

        ContentContainer currContainer = null;

        writeBookmarks(cell, start);

        // A range that starts with the cell mark is written whole through writeRange, with no
        // carrying of track-change containers.
        if (doc.getCharCode(start) == 0x0007)  // cell mark
        {
            currContainer = new ContentContainer();
            new RangeXmlWriter(doc, handler, currContainer).writeRange(start, end);
            cell.addContent(currContainer);
        }
        else
        {
            // When convertRange returns true, the container is kept in the state and reused by the
            // next paragraph; it is added to the cell only once a call returns false.
            boolean markDeleted=false;
            if (docState.isTrackChanges() == true)
                currContainer = docState.getContainer();
            else
                currContainer = new ContentContainer();

            markDeleted = new RangeXmlWriter(doc, handler, currContainer, state, level, 0).convertRange(start, end);
            docState.setTrackChanges(markDeleted);

            if (markDeleted == false)
            {
                cell.addContent(currContainer);
                docState.setContainer(new ContentContainer());   // Reset Container
            }
            else
            {
                docState.setContainer(currContainer);
            }
        }

        // Closes the cell: the cell is stored and a fresh cell replaces it.
        docState.addRun(cell);
        docState.setRun(new RunItem());
    }

    /**
     * Handles content the same way as writeCellContent, but the cell is neither added to the row
     * nor closed, so later paragraphs keep going into the same cell.
     */
    private void writeCellContentSimple(DocumentStateStack docStateStack, IntTriple start, IntTriple end)
    {
        DocumentState docState = docStateStack.peekState();
        RunItem cell = docState.getRun();

        ContentContainer currContainer = null;
        writeBookmarks(cell, start);

        boolean markDeleted=false;
        if (docState.isTrackChanges() == true)
            currContainer = docState.getContainer();
        else
            currContainer = new ContentContainer();

        markDeleted = new RangeXmlWriter(doc, handler, currContainer, state, level, 0).convertRange(start, end);
        docState.setTrackChanges(markDeleted);

        if (markDeleted == false)
        {
            cell.addContent(currContainer);
            docState.setContainer(new ContentContainer());   // Reset Container
        }
        else
        {
            docState.setContainer(currContainer);
        }
    }

    /** Table 속성을 설정한다. */
    private void writeTableAttributes(TableAttributes tableProps)
    {
        // A null name, for example with styleIndex -1 when no style was found, leaves the style
        // unset.
        StyleDescriptor style = doc.getStyleSheet().getStyleAt(styleIndex);
        String styleId = style == null ? null : style.getStyleId();
        if(styleId != null)
        {
            tableProps.setStyle(styleId);
        }

        tableProps.setFloating(rowProps.hasFloatingPosition());

        // 테이블 넓이 설정.
        writeTableWidth(tableProps);

        if (rowProps.getJc() != null)
        {
            tableProps.setAlignment(rowProps.getJc().intValue());
        }
        writeTableCellSpacing(tableProps);
        writeTableIndent(tableProps);

        // Table Borders부분 설정
        if (rowProps.getRgBrcTable() != null)
            new StructureXmlWriter().writeTableBorders(tableProps, rowProps.getRgBrcTable());
        else if (fullProps)
            new StructureXmlWriter().writeDefaultTableBorders(tableProps);

        if (rowProps.getTblShd() != null)
            new PropertyWriter().writeTableShading(tableProps, rowProps.getTblShd());

        tableProps.setAutoFit(rowProps.getAutoFit());

        // Overlap is written only for floating tables, even when a value is stored.
        if (rowProps.getAllowOverlap() != null && rowProps.hasFloatingPosition())
            tableProps.setOverlap(rowProps.getAllowOverlap());

        if (rowProps.getTlp() != null)
            tableProps.setLook(rowProps.getTlp().flags);

        // Writes position data only when the table is floating.
        writeFloatingPosition(tableProps);

        new CellMarginWriter(rowProps).writeTableCellMargins(tableProps, fullProps);

        if (rowProps.getFBidiVisual() != null)
            tableProps.setBidiVisual(rowProps.isBidiVisual());

        if (rowProps.getTblStyleRowBandSize() != null)
            tableProps.setRowBandSize(rowProps.getTblStyleRowBandSize());

        if (rowProps.getTblStyleColBandSize() != null)
            tableProps.setColumnBandSize(rowProps.getTblStyleColBandSize());

        return ;
    }

    private void writeTableWidth(TableAttributes tableProps)
    {
        // An explicit width type writes both type and width. With only cell boundaries, type 1 is
        // set and no width is written.
        if(rowProps.getTblWType() != null)
        {
            tableProps.setWidthType(rowProps.getTblWidthType());
            tableProps.setWidth(rowProps.getTblWW().intValue());
        }
        else if (rowProps.getRgdxaCenter() != null && rowProps.getItcMac() != null)
            tableProps.setWidthType(1);
    }

    /** Cell spacing of the table. */
    private void writeTableCellSpacing(TableAttributes tableProps)
    {
        if (rowProps.getCellSpacing() != null)
        {
            // A spacing value of 1 writes type 1 with no amount. Any other value writes type 3
            // with the value doubled, so 60 becomes 120.
            if (rowProps.getCellSpacing()[0][0] == 1)
            {
                tableProps.setCellSpacingType(1);
            }
            else
            {
                tableProps.setCellSpacingType(3);
                tableProps.setCellSpacing(rowProps.getCellSpacing()[0][0]*2);
            }
        }
    }

    /** Cell spacing of the row. */
    private void writeRowCellSpacing(RowAttributes trPr)
    {
        // Same rule as the table-level spacing, applied to the row.
        if (this.rowProps.getCellSpacing() != null)
        {
            if (this.rowProps.getCellSpacing()[0][0] == 1)
            {
                trPr.setCellSpacingType(1);
            }
            else
            {
                trPr.setCellSpacingType(3);
                trPr.setCellSpacing(this.rowProps.getCellSpacing()[0][0]*2);
            }
        }
    }

    /** Table indent; falls back to the first cell boundary plus the gap. */
    private void writeTableIndent(TableAttributes tableProps)
    {
        // Indent type 0 counts as absent. Example of the fallback: first boundary -108 and gap 108
        // give indent 0.
        if (rowProps.getTblIndType() != null && rowProps.getTblIndType().intValue() != 0)
        {
            tableProps.setIndentType(rowProps.getTblIndWidthType());
            tableProps.setIndent((rowProps.getTblIndW()));
        }
        else if (rowProps.getRgdxaCenter() != null)
        {
            tableProps.setIndentType(3);
            tableProps.setIndent((rowProps.getRgdxaCenter()[0] + rowProps.getDxaGap()));
        }
    }

    /** Table anchor flags. */
    private void writeTableAnchors(TableAttributes tableProps, TableProperties rowProps)
    {
        // Bit 0x10 sets vertical anchor 1 and 0x20 sets 2, with 0x10 winning when both are set;
        // bits 0x40 and 0x80 likewise give horizontal anchor 0 or 1. For example, 0x90 gives
        // vertical 1 and horizontal 1.
        int flagValue = rowProps.getRelativeTo();
        boolean isPar = false;
        boolean isMar = false;

        int bit5 = (flagValue & 0x10) >> 4;
        if (bit5 == 1)
            isMar = true;

        int bit6 = (flagValue & 0x20) >> 5;
        if (bit6 == 1)
            isPar = true;

        if (isMar)
            tableProps.setVerticalAnchor(1);
        else if (isPar)
            tableProps.setVerticalAnchor(2);

        isMar = false;
        isPar = false;

        bit5 = (flagValue & 0x40) >> 6;
        if (bit5 == 1)
            isMar = true;

        bit6 = (flagValue & 0x80) >> 7;
        if (bit6 == 1)
            isPar = true;

        if (isMar)
            tableProps.setHorizontalAnchor(0);
        else if (isPar)
            tableProps.setHorizontalAnchor(1);
    }

    /** tblpHorz 위치 정보 처리. */
    private void writeTablePositionX(TableAttributes tableProps, TableProperties rowProps)
    {
        // -8, -4, -12 and -16 map to position codes 1 to 4 in that order; any other value is
        // written as a raw X position.
        int tbpHorizontal = rowProps.getTblpHorz();
        switch(tbpHorizontal){
            case -8:
                tableProps.setPositionXSpec(1);
                break;
            case -4:
                tableProps.setPositionXSpec(2);
                break;
            case -12:
                tableProps.setPositionXSpec(3);
                break;
            case -16:
                tableProps.setPositionXSpec(4);
                break;
            default:
                tableProps.setPositionX(tbpHorizontal);
                break;
		}
    }

    /** tblpVert 위치 정보 처리. */
    private void writeTablePositionY(TableAttributes tableProps, TableProperties rowProps)
    {
        // The codes differ from X: -4 gives 0, -12 gives 1, -8 gives 2, -16 gives 3 and -20 gives
        // 4; other values are written as a raw Y position.
        int tbpVertical = rowProps.getTblpVert();
        switch(tbpVertical){
            case -4:
                tableProps.setPositionYSpec(0);
                break;
            case -8:
                tableProps.setPositionYSpec(2);
                break;
            case -12:
                tableProps.setPositionYSpec(1);
                break;
            case -16:
                tableProps.setPositionYSpec(3);
                break;
            case -20:
                tableProps.setPositionYSpec(4);
                break;
            default:
                tableProps.setPositionY(tbpVertical);
                break;
		}
	}

    private void writeFloatingPosition(TableAttributes tableProps)
    {
        if (!rowProps.hasFloatingPosition())
            return;

        if (rowProps.getLeftFromText() != null)
            tableProps.setLeftFromText(rowProps.getLeftFromText());

        if (rowProps.getRightFromText() != null)
            tableProps.setRightFromText(rowProps.getRightFromText());

        if (rowProps.getTopFromText() != null)
            tableProps.setTopFromText(rowProps.getTopFromText());

        if (rowProps.getBottomFromText() != null)
            tableProps.setBottomFromText(rowProps.getBottomFromText());

        // The presence check uses getTblpRelativeTo, while the anchor bits are read from
        // getRelativeTo.
        if (rowProps.getTblpRelativeTo() != null)
            writeTableAnchors(tableProps, rowProps);

        if (rowProps.getTblpHorz() != null)
            writeTablePositionX(tableProps, rowProps);

        if (rowProps.getTblpVert() != null)
            writeTablePositionY(tableProps, rowProps);
    }

    /** Table Grid Column 설정 */
    private void writeRowExceptions(StyleSheet row, DocumentState docState)
    {
        docState.isEmpty();
        TableAttributeExceptions exceptions = new TableAttributeExceptions(docState.getLastSection().getGrid());
        row.setExceptions(exceptions);

        if (rowProps.getJc() != null)
            exceptions.setAlignment(rowProps.getJc().intValue());

        writeTableCellSpacing(exceptions);
        // Unlike the table attributes, default borders are written here even when fullProps is
        // false.
        if (rowProps.getRgBrcTable() != null)
            new StructureXmlWriter().writeTableBorders(exceptions, rowProps.getRgBrcTable());
        else
            new StructureXmlWriter().writeDefaultTableBorders(exceptions);

        if (rowProps.getTblShd() != null)
            new PropertyWriter().writeTableShading(exceptions, rowProps.getTblShd());

        new CellMarginWriter(rowProps).writeExceptionCellMargins(exceptions);
    }

    /** Row 속성에 대한 부분 설정 */
    private void writeRowProps(RowAttributes trPr)
    {
        if (this.rowProps.getWBeforeType() != null)
            trPr.setBefore(new RowBefore(this.rowProps.getWBeforeWidthType(), this.rowProps.getWBeforeW().intValue()));

        if (this.rowProps.getWAfterType() != null)
            trPr.setAfter(new RowAfter(this.rowProps.getWAfterWidthType(), this.rowProps.getWAfterW().intValue()));

        // prevent-on-one-page
        if (this.rowProps.getFCantSplit() != null)
            trPr.setCantSplit(this.rowProps.isCantSplit());

        // RowHeight
        if(this.rowProps.getDyaRowHeight() != null)
        {
            // A non-negative height uses rule 0 as stored. A negative height uses rule 1 with the
            // sign removed, so -300 gives rule 1 and height 300.
            if (this.rowProps.getDyaRowHeight().intValue() >= 0)
            {
                trPr.setHeightRule(0);
                trPr.setHeight(this.rowProps.getDyaRowHeight().intValue());
            }
            else
            {
                trPr.setHeightRule(1);
                trPr.setHeight(-this.rowProps.getDyaRowHeight().intValue());
            }
        }

        // 헤더설정.
        if (this.rowProps.getFTableHeader() != null)
            trPr.setTableHeader(this.rowProps.isTableHeader());

        writeRowCellSpacing(trPr);
    }

    /** Table Cell Properties Write */
    private void writeCellProps(CellAttributes cellProps, int nCell)
    {
        TableCellProperties testCell;

        // Without cell descriptors, width, merges, direction, fit and alignment are skipped; grid
        // width, borders, shading and margins below can still be written.
        if (rowProps.getRgtc() != null)
        {
            testCell = rowProps.getRgtc()[nCell];
            if(testCell.getTcWidthType() != 0)
            {
                cellProps.setWidthType(testCell.getTcWidthType());
                cellProps.setWidth(testCell.getWidth());
            }
            else
            {
                // Width type 0 falls back to the boundary difference with type 3; boundaries 1440
                // and 2880 give width 1440.
                cellProps.setWidthType(3);
                cellProps.setWidth(rowProps.getRgdxaCenter()[nCell+1]
                    - rowProps.getRgdxaCenter()[nCell]);
            }

            // Restart together with merge gives vertical merge 1, and merge alone gives 2; the
            // horizontal merge below follows the same pattern.
            if(testCell.isVertRestart() && testCell.isVertMerge())
                cellProps.setVerticalMerge(1);
            else if(testCell.isVertMerge())
                cellProps.setVerticalMerge(2);

            cellProps.setNoWrap(testCell.isNoWrap());
            TextDirection textDirection = new TextDirection();
            textDirection.setValue(testCell.getTextDirection());
            cellProps.setTextDirection(textDirection);
            cellProps.setFitText(testCell.isTcFitText());

            short value = testCell.getVertAlign();
            // The 0 to 2 range is checked only when assertions are enabled; the value is written
            // either way.
            if (DebugLog.assertEnabled)
                DebugLog.check(value >= 0 && value <= 2, "Invalid Value", true);

            cellProps.setVerticalAlign(value);

            if(testCell.isFirstMerged())
                cellProps.setHorizontalMerge(1);
            else if(testCell.isMerged())
                cellProps.setHorizontalMerge(2);
        }

        // Grid width needs boundary nCell+1, so it is skipped when the array is too short.
        if (rowProps.getRgdxaCenter() != null && rowProps.getRgdxaCenter().length > nCell+1)
            cellProps.setGridWidth(rowProps.getRgdxaCenter()[nCell+1] - rowProps.getRgdxaCenter()[nCell]);

        if (rowProps.getRgBrcCells() != null)
        {
            // Full conversion writes the cell borders directly; the attribute-only path uses the
            // table-based border variant.
            if (fullProps)
                new StructureXmlWriter().writeCellBorders(cellProps, rowProps.getRgBrcCells()[nCell]);
            else
                new StructureXmlWriter().writeCellBordersFromTable(cellProps, rowProps.getRgBrcCells()[nCell]);
        }

        // Shading 속성 설정.
        if(rowProps.getRgshd() != null)
        {
            ShadingDescriptor shd = rowProps.getRgshd()[nCell];
            new PropertyWriter().writeCellShading(cellProps, shd);
        }

        // Border 속성 설정
        new CellMarginWriter(rowProps).writeCellMargins(cellProps, nCell);

    }

    public IntTriple getEndPos()
    {
        // Null until writeTable has run.
        return endPos;
    }
}

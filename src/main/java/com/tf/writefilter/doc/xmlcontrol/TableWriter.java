package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.Annotation;
import com.tf.writefilter.doc.ContextStack;
import com.tf.writefilter.doc.DocumentState;
import com.tf.writefilter.doc.DocumentStateStack;
import com.tf.writefilter.doc.TextPosition;
import com.tf.writefilter.doc.WordDoc;
import com.tf.writefilter.doc.structure.ParagraphProperties2;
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

/**
 * Converts table paragraphs into rows and cells, keeping one DocumentState per nesting level on a
 * stack.
 */
public class TableWriter extends XmlControlWriter
{
    private ContextStack state;
    private TextPosition endPos = null;
    /**
     * Starts from the shared WordDoc sprms; resetTableState re-reads them for every range.
     */
    private ParagraphProperties2 tableFormat = WordDoc.paragraphSprms;
    private TableProperties rowProps = WordDoc.tableSprms;
    private int listIndex = -1;
    private int depth;
    /**
     * Tracks the current nesting depth; 1 is the outermost table.
     */
    private int cellCount = 1;
    private boolean fullProps = true;

    public TableWriter(WordDoc doc, XmlDocument handler, int depth)
    {
        super();
        this.handler = handler;
        this.doc = doc;
        state = new ContextStack();
        this.depth = depth;
    }

    /**
     * These constructors set no handler or context stack; the public property writers use only
     * doc, rowProps and listIndex.
     */
    public TableWriter(WordDoc doc, ParagraphProperties2 props, TableProperties rowProps)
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
        this.rowProps = rowProps;
    }

    public void writeTable(TableContainer tableContainer, TextPosition start, TextPosition end, TextPosition limit)
    {
        // listIndex stays -1 when the paragraph has no table style.
        if (tableFormat.getTableStyleInfo() != null)
            listIndex = tableFormat.getTableStyleInfo().getFcStart();

        endPos = writeRows(tableContainer, start, end, limit);
    }

    public void writeTableProperties(TableAttributes tableProps)
    {
        // With fullProps false, default table borders are skipped and cell borders use the
        // extended writer.
        fullProps = false;
        writeTableAttributes(tableProps);
    }

    public void writeRowProperties(RowAttributes rowProps)
    {
        fullProps = false;
        writeRowProps(rowProps);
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
    private TextPosition writeRows(TableContainer tableContainer, TextPosition start, TextPosition end, TextPosition pend)
	{
        TextPosition currentEnd = end;
        TextPosition nextStart;
        DocumentStateStack docStateStack = new DocumentStateStack();

        // One pass per paragraph range until the limit is reached or a paragraph outside the table
        // is met.
        while(isBefore(start, currentEnd, pend))
        {
            resetTableState(start, currentEnd);

            nextStart = processRow(tableContainer, docStateStack, start, currentEnd, pend);

            // A null result means the range is not in a table: pending rows go into the container,
            // and that range's start is returned so the caller resumes there.
            if(nextStart == null)
            {
                flushRowsTo(docStateStack, tableContainer);
                return start;
            }

            // 시작점을  start위치로 바꾼다.
            start = nextStart;
            // The next range ends no later than pend.
            currentEnd = doc.advanceToRange(start, pend);
        }

        // Rows are flushed here only when the loop stopped on pend's row.
        if(pend.getFc() == start.getFc())
            flushRowsTo(docStateStack, tableContainer);

        return start;
	}

    private void resetTableState(TextPosition start, TextPosition end)
    {
        // writeParagraphs updates the shared sprms, so the fields must be re-read after it and
        // never before.
        doc.writeParagraphs(start, end);
        tableFormat = WordDoc.paragraphSprms;
        rowProps = WordDoc.tableSprms;
    }


    /** 테이블 속성등을 설정을 해주면서 DocumentState를 설정해준다. */
    private TextPosition processRow(TableContainer tableContainer, DocumentStateStack docStateStack,
                                TextPosition start, TextPosition end, TextPosition pend)
    {
        DocumentState docState;
        if(DebugLog.debugEnabled)
        {
            System.out.println("Table start( "
                + start.getPieceIndex() + " ) : "
                + Integer.toHexString(start.getFc())
                + "  end( " + end.getPieceIndex() + " ) : " + Integer.toHexString(end.getFc()));
        }

        // A paragraph without the in-table property ends the table.
        if (tableFormat.getInTable() == null)     // inTable
            return null;  // End of table

        int depth = tableFormat.getTblDepth().intValue();
        // Shallower depth pops one nested state per level into the enclosing cell. Deeper depth
        // pushes one per level: going from 1 to 3 pushes 2.
        if (depth < cellCount)
        {
            for (int i = 0 ; i < cellCount - depth; i++)
                flushCells(docStateStack);

            cellCount = depth;
        }
        else if (depth > cellCount)
        {
            for (int i = 0 ; i < depth - cellCount; i++)
                startNewRow(docStateStack);

            cellCount = depth;
        }
        if (tableFormat.getTtp() == null && tableFormat.getEndRow() == null)
        {
            // Unless the range ends on a cell mark (0x0007), or the paragraph holds a table, it is
            // more content for the open cell and does not close it.
            if (doc.getCharCodeAt(end.getCp() - 1) != 0x0007 && !tableFormat.isIncludeTable())
                writeCellContentSimple(docStateStack, start, end);
            else
                writeCellContent(docStateStack, start, end);
        }
        else
        {
            docState = docStateStack.peekState();
            if (docState.getCurrentRowProps()!=null && !hasMatchingStyle(docState.getCurrentRowProps()))
                docState.reset();   // Table Style가 다른수는 새로운 Grid

            // A clone is stored because the shared rowProps are overwritten by the next paragraph.
            docState.setCurrentRowProps((TableProperties)rowProps.clone());
            endRow(docStateStack, start, end);
        }

        return end;
    }

    protected void writeBookmarks(RunItem item, TextPosition start)
    {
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

    private boolean hasMatchingStyle(TableProperties rowProps)
    {
        // A null style, or a paragraph outside a table, never matches.
        if (rowProps == null)
            return false;
        if (tableFormat.getInTable() != null)
        {
            if (this.rowProps.equalsProperties(rowProps))
                return true;
        }
        return false;
    }

    /**
     * Pops a nested level and adds its non-empty sections as tables to the enclosing level's
     * current run.
     */
    private void flushCells(DocumentStateStack docStateStack)
    {
        DocumentState prevState = docStateStack.popState();

        DocumentState docState = docStateStack.peekState();
        RunItem runs = docState.getRun();

        SectionItem prevSection = null;
        for (int i = 0; i < prevState.getSectionCount(); i++)
        {
            prevSection = prevState.getSection(i);
            if (prevSection.getRowCount() > 0)  // There is no empty section
                runs.addTable(prevSection);
        }
    }

    private void startNewRow(DocumentStateStack docStateStack)
    {
        DocumentState newState = new DocumentState();
        docStateStack.pushState(newState);
    }

    private void flushRowsTo(DocumentStateStack docStateStack, TableContainer prevContainer)
    {
        DocumentState prevState = docStateStack.popState();

        SectionItem prevSection = null;
        for (int i = 0; i < prevState.getSectionCount(); i++)
        {
            prevSection = prevState.getSection(i);
            if (prevSection.getRowCount() > 0)  // There is no empty section
                prevContainer.addTable(prevSection);
        }
    }

    private void endRow(DocumentStateStack docStateStack, TextPosition start, TextPosition end)
    {
        DocumentState docState = docStateStack.peekState();

        if(DebugLog.debugEnabled)
            System.out.println("+++++ Table row end mark 부분의  revision 속성 check 시작  +++++");

        // The row-end mark's character properties are loaded first; a deleted mark drops the whole
        // row and its runs.
        doc.findChpxPage(start.getFc());
        doc.writeCharacters(start, end);

        if(DebugLog.debugEnabled)
            System.out.println("+++++ Table row end mark 부분의  revision 속성 check 끝 +++++");

        if(WordDoc.characterSprms.isDeleted() == true)
        {
            docState.setStyleSheet(new StyleSheet());
            docState.clearRuns();
            return;
        }

        SectionItem rawSect = docState.getLastSection();

        StyleSheet stylSheet = docState.getStyleSheet();

        if(rowProps.getItcMac() != null)
        {
            int itcMac = rowProps.getItcMac().intValue();

            WidthList widthVector = new WidthList();
            // rgdxaCenter must hold at least itcMac+1 boundaries.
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
                        stylSheet.mergeColumn(i-1);
                        widthVector.remove(i);
                    }
                }
            }
            stylSheet.setGridWidths(widthVector);
        }

        // The row goes into the last section before writeGridColumns reads that section's grid.
        rawSect.addRow(stylSheet);

        docState.setStyleSheet(new StyleSheet());

        // 첫번째 Row인 경우만 Table 속성을 기록해준다.
        if(docState.getRowCount() == 0)
        {
            TableAttributes tableProps = new TableAttributes();
            writeTableAttributes(tableProps);
            rawSect.setTableAttributes(tableProps);
        }
        docState.incrementRowCount();

        RowAttributes rowProps = new RowAttributes();
        writeGridColumns(stylSheet, docState);
        writeRowProps(rowProps);
        stylSheet.setRowAttributes(rowProps);

        int runCnt = docState.getRunCount();
        // Run i is the i-th cell and indexes rgtc, rgdxaCenter and the cell borders arrays.
        for (int i = 0; i < runCnt; i++)
        {
            CellAttributes cellProps = new CellAttributes();
            writeCellProps(cellProps, i);
            docState.getRun(i).setCellAttributes(cellProps); // Run(Cell) 속성 설정
        }

        // Runs are cleared so the next row starts empty.
        docState.clearRuns();
    }

    /** 한 Cell에 해당하는 Content를 적어주는 부분. */
    private void writeCellContent(DocumentStateStack docStateStack, TextPosition start, TextPosition end)
    {
        DocumentState docState = docStateStack.peekState();

        StyleSheet styleSheet = docState.getStyleSheet();

        RunItem run = docState.getRun();

        styleSheet.addCell(run);

        ContentContainer currContainer = null;

        writeBookmarks(run, start);

        // A range starting on a cell mark is written with the plain range writer, outside the
        // track-changes path.
        if (doc.getCharCode(start) == 0x0007)  // cell mark
        {
            currContainer = new ContentContainer();
            new RangeXmlWriter(doc, handler, currContainer).writeRange(start, end);
            run.addContent(currContainer);
        }
        else
        {
            // When convertRange returns true, the container is kept in the state and reused by the
            // next paragraph; it is added to the run only once a call returns false.
            boolean isExclusive=false;
            if (docState.isTrackChanges() == true)
                currContainer = docState.getContainer();
            else
                currContainer = new ContentContainer();

            isExclusive = new RangeXmlWriter(doc, handler, currContainer, state, depth, 0).convertRange(start, end);
            docState.setTrackChanges(isExclusive);

            if (isExclusive == false)
            {
                run.addContent(currContainer);
                docState.setContainer(new ContentContainer());   // Reset Container
            }
            else
            {
                docState.setContainer(currContainer);
            }
        }

        // Closes the cell: the run is stored and a fresh run replaces it.
        docState.addRun(run);
        docState.setRun(new RunItem());
    }

    /**
     * Like writeCellContent, but the run stays open: it is neither added to the style sheet nor
     * closed.
     */
    private void writeCellContentSimple(DocumentStateStack docStateStack, TextPosition start, TextPosition end)
    {
        DocumentState docState = docStateStack.peekState();
        RunItem run = docState.getRun();

        ContentContainer currContainer = null;
        writeBookmarks(run, start);

        boolean isExclusive=false;
        if (docState.isTrackChanges() == true)
            currContainer = docState.getContainer();
        else
            currContainer = new ContentContainer();

        isExclusive = new RangeXmlWriter(doc, handler, currContainer, state, depth, 0).convertRange(start, end);
        docState.setTrackChanges(isExclusive);

        if (isExclusive == false)
        {
            run.addContent(currContainer);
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
        // A null name, for example with listIndex -1 when no style was found, leaves the style
        // unset.
        StyleDescriptor style = doc.getStyleSheet().getStyleAt(listIndex);
        String listId = style == null ? null : style.getStyleId();
        if(listId != null)
        {
            tableProps.setStyle(listId);
        }

        tableProps.setFloating(rowProps.hasFloatingPosition());

        // 테이블 넓이 설정.
        writeTableWidth(tableProps);

        if (rowProps.getJc() != null)
        {
            tableProps.setAlignment(rowProps.getJc().intValue());
        }
        writeTableIndent(tableProps);
        writeTableAlignment(tableProps);

        // Table Borders부분 설정
        if (rowProps.getRgBrcTable() != null)
            new StructureXmlWriter().writeTableBorders(tableProps, rowProps.getRgBrcTable());
        else if (fullProps)
            new StructureXmlWriter().writeDefaultTableBorders(tableProps);

        if (rowProps.getTblShd() != null)
            new PropertyWriter().writeSectionProps(tableProps, rowProps.getTblShd());

        tableProps.setAutoFit(rowProps.getAutoFit());

        // Overlap is written only for floating tables.
        if (rowProps.getAllowOverlap() != null && rowProps.hasFloatingPosition())
            tableProps.setOverlap(rowProps.getAllowOverlap());

        if (rowProps.getTlp() != null)
            tableProps.setLook((long) rowProps.getTlp().flags);

        writeTableBorders(tableProps);

        new CellBorderWriter(rowProps).writeTableCellMargins(tableProps, fullProps);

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
        if(rowProps.getTblWType() != null)
        {
            tableProps.setWidthType(rowProps.getTblWidthType());
            tableProps.setWidth((double) rowProps.getTblWW().intValue());
        }
        else if (rowProps.getRgdxaCenter() != null && rowProps.getItcMac() != null)
            tableProps.setWidthType(1);
    }

    /** Cell spacing of the table. */
    private void writeTableIndent(TableAttributes tableProps)
    {
        if (rowProps.getCellSpacing() != null)
        {
            // A value of 1 yields type 1 with no spacing; any other value yields type 3 and is
            // doubled, so 10 becomes 20.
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
    private void writeRowIndent(RowAttributes rowProps)
    {
        if (this.rowProps.getCellSpacing() != null)
        {
            if (this.rowProps.getCellSpacing()[0][0] == 1)
            {
                rowProps.setCellSpacingType(1);
            }
            else
            {
                rowProps.setCellSpacingType(3);
                rowProps.setCellSpacing(this.rowProps.getCellSpacing()[0][0]*2);
            }
        }
    }

    /** Table indent; falls back to the first cell boundary plus the gap. */
    private void writeTableAlignment(TableAttributes tableProps)
    {
        if (rowProps.getTblIndType() != null && rowProps.getTblIndType().intValue() != 0)
        {
            tableProps.setIndentType(rowProps.getTblIndWidthType());
            tableProps.setIndent((rowProps.getTblIndW()));
        }
        else if (rowProps.getRgdxaCenter() != null)
        {
            tableProps.setIndentType(3);
            // Boundaries of -108 and a gap of 108 give an indent of 0.
            tableProps.setIndent((rowProps.getRgdxaCenter()[0] + rowProps.getDxaGap()));
        }
    }

    /** Table anchor flags. */
    private void writeBorderFlags(TableAttributes tableProps, TableProperties rowProps)
    {
        int flagValue = rowProps.getRelativeTo();
        boolean isPar = false;
        boolean isMar = false;

        // Bits 0x10 and 0x20 give the vertical anchor; 0x40 and 0x80 give the horizontal one. When
        // both bits of a pair are set, the first wins, so 0x30 gives vertical anchor 1. With
        // neither set, the anchor is left unset.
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
    private void writeTopBorder(TableAttributes tableProps, TableProperties rowProps)
    {
        int tbpHorizontal = rowProps.getTblpHorz();
        // -4, -8, -12 and -16 are special codes mapped to position specs; any other value is taken
        // as a literal position.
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
    private void writeLeftBorder(TableAttributes tableProps, TableProperties rowProps)
    {
        int tbpVertical = rowProps.getTblpVert();
        // The vertical codes map in a different order from the horizontal ones (-4 to 0, -8 to 2,
        // -12 to 1), and -20 is accepted as well.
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

    private void writeTableBorders(TableAttributes tableProps)
    {
        // Text distances and position apply only to floating tables.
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

        if (rowProps.getTblpRelativeTo() != null)
            writeBorderFlags(tableProps, rowProps);

        if (rowProps.getTblpHorz() != null)
            writeTopBorder(tableProps, rowProps);

        if (rowProps.getTblpVert() != null)
            writeLeftBorder(tableProps, rowProps);
    }

    /** Table Grid Column 설정 */
    private void writeGridColumns(StyleSheet stylSheet, DocumentState docState)
    {
        docState.isEmpty();
        // Reads the grid of the last section, so the row must already be added.
        TableAttributeExceptions gridColumns = new TableAttributeExceptions(docState.getLastSection().getGrid());
        stylSheet.setExceptions(gridColumns);

        if (rowProps.getJc() != null)
            gridColumns.setAlignment(rowProps.getJc().intValue());

        writeTableIndent(gridColumns);
        // Default borders are written here whatever fullProps is.
        if (rowProps.getRgBrcTable() != null)
            new StructureXmlWriter().writeTableBorders(gridColumns, rowProps.getRgBrcTable());
        else
            new StructureXmlWriter().writeDefaultTableBorders(gridColumns);

        if (rowProps.getTblShd() != null)
            new PropertyWriter().writeSectionProps(gridColumns, rowProps.getTblShd());

        new CellBorderWriter(rowProps).writeExceptionCellMargins(gridColumns);
    }

    /** Row 속성에 대한 부분 설정 */
    private void writeRowProps(RowAttributes rowProps)
    {
        if (this.rowProps.getWBeforeType() != null)
            rowProps.setBefore(new RowBefore(this.rowProps.getWBeforeWidthType(), this.rowProps.getWBeforeW().intValue()));

        if (this.rowProps.getWAfterType() != null)
            rowProps.setAfter(new RowAfter(this.rowProps.getWAfterWidthType(), this.rowProps.getWAfterW().intValue()));

        // prevent-on-one-page
        if (this.rowProps.getFCantSplit() != null)
            rowProps.setCantSplit(this.rowProps.isCantSplit());

        // RowHeight
        if(this.rowProps.getDyaRowHeight() != null)
        {
            // A non-negative height gives rule 0. A negative one gives rule 1 with its absolute
            // value, so -300 becomes rule 1 with height 300.
            if (this.rowProps.getDyaRowHeight().intValue() >= 0)
            {
                rowProps.setHeightRule(0);
                rowProps.setHeight(this.rowProps.getDyaRowHeight().intValue());
            }
            else
            {
                rowProps.setHeightRule(1);
                rowProps.setHeight(-this.rowProps.getDyaRowHeight().intValue());
            }
        }

        // 헤더설정.
        if (this.rowProps.getFTableHeader() != null)
            rowProps.setTableHeader(this.rowProps.isTableHeader());

        writeRowIndent(rowProps);
    }

    /** Table Cell Properties Write */
    private void writeCellProps(CellAttributes cellProps, int nCell)
    {
        TableCellProperties testCell;

        if (rowProps.getRgtc() != null)
        {
            // nCell must be within rgtc.
            testCell = rowProps.getRgtc()[nCell];
            if(testCell.getTcWidthType() != 0)
            {
                cellProps.setWidthType(testCell.getTcWidthType());
                cellProps.setWidth(testCell.getUnusedInt());
            }
            else
            {
                // Width type 0 falls back to the boundary difference: boundaries 0 and 1440 give
                // 1440 with type 3.
                cellProps.setWidthType(3);
                cellProps.setWidth(rowProps.getRgdxaCenter()[nCell+1]
                    - rowProps.getRgdxaCenter()[nCell]);
            }

            // The first merged cell gives 1 and later merged cells give 2; the same rule applies
            // to horizontal merges.
            if(testCell.isVertRestart() && testCell.isVertMerge())
                cellProps.setVerticalMerge(1);
            else if(testCell.isVertMerge())
                cellProps.setVerticalMerge(2);

            cellProps.setNoWrap(testCell.isNoWrap());
            TextDirection row = new TextDirection();
            row.setValue(testCell.getTextDirection());
            cellProps.setTextDirection(row);
            cellProps.setFitText(testCell.isTcFitText());

            short value = testCell.getVertAlign();
            // Values outside 0 to 2 are reported only when assertions are enabled; the value is
            // written either way.
            if (DebugLog.assertEnabled)
                DebugLog.check(value >= 0 && value <= 2, "Invalid Value", true);

            cellProps.setVerticalAlign(value);

            if(testCell.isFirstMerged())
                cellProps.setHorizontalMerge(1);
            else if(testCell.isMerged())
                cellProps.setHorizontalMerge(2);
        }

        // The grid width is set only when a next boundary exists.
        if (rowProps.getRgdxaCenter() != null && rowProps.getRgdxaCenter().length > nCell+1)
            cellProps.setGridWidth(rowProps.getRgdxaCenter()[nCell+1] - rowProps.getRgdxaCenter()[nCell]);

        if (rowProps.getRgBrcCells() != null)
        {
            if (fullProps)
                new StructureXmlWriter().writeCellBorders(cellProps, rowProps.getRgBrcCells()[nCell]);
            else
                new StructureXmlWriter().writeCellBordersFromTable(cellProps, rowProps.getRgBrcCells()[nCell]);
        }

        // Shading 속성 설정.
        if(rowProps.getRgshd() != null)
        {
            ShadingDescriptor shd = rowProps.getRgshd()[nCell];
            new PropertyWriter().writeConditionalProps(cellProps, shd);
        }

        // Border 속성 설정
        new CellBorderWriter(rowProps).writeCellMargins(cellProps, nCell);

    }

    /**
     * Null until writeTable has run.
     */
    public TextPosition getEndPos()
    {
        return endPos;
    }
}

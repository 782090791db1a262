/*
 * Reads a Word binary document from a byte array and serves its text and formatting to a
 * DocConverter that fills an XML document model. loadBytes opens the streams through
 * WordDocumentReader, then parseStructures reads each table the Fib points at and keeps piece
 * descriptors, property page indexes and helper tables in fields. Range and boundary methods walk
 * the text by CP and load paragraph and character properties from 512-byte pages into the static
 * sprm handlers, which hold the formatting currently in effect. The convert and parse entry points
 * chain loading, conversion and serialization and cache the XML bytes. The static handlers and the
 * static current reference are shared by every instance, so two conversions running at once would
 * overwrite each other's state.
 */
package com.tf.writefilter.doc;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeOptions;
import com.tf.io.XFUtil;
import com.tf.io.XFile;
import com.tf.ole.compatibility.ObjectPoolReader;
import com.tf.writefilter.ConverterContext;
import com.tf.writefilter.ConverterException;
import com.tf.writefilter.DebugCheck;
import com.tf.writefilter.DebugLog;
import com.tf.writefilter.ParseOptions;
import com.tf.writefilter.doc.drawing.DrawingContainerParser;
import com.tf.writefilter.doc.structure.CharacterSprmHandler;
import com.tf.writefilter.doc.structure.DocStructure;
import com.tf.writefilter.doc.structure.FieldEntry;
import com.tf.writefilter.doc.structure.DocumentProperties;
import com.tf.writefilter.doc.structure.ParagraphHeight;
import com.tf.writefilter.doc.structure.ParagraphSprmHandler;
import com.tf.writefilter.doc.structure.PictureDescriptor;
import com.tf.writefilter.doc.structure.PieceDescriptor;
import com.tf.writefilter.doc.structure.FlagWord;
import com.tf.writefilter.doc.structure.SectionSprmHandler;
import com.tf.writefilter.doc.structure.Fib;
import com.tf.writefilter.doc.structure.TableProperties;
import com.tf.writefilter.doc.xmlcontrol.DocConverter;
import com.tf.writefilter.drawing.DrawingItem;
import com.tf.writefilter.xmlmodel.ByteReader;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlModelReader;
import com.tf.writefilter.xmlmodel.XmlStreamWriter;
import com.tf.writefilter.xmlmodel.w.XmlDocument;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.stream.XMLStreamException;

/**
 * Several readers create their table object only when it is still null, so loading twice with one
 * instance reuses the table objects of the first load.
 */
public class WordDoc implements XmlModelReader, DocStructure {

    /**
     * Width in bytes of each position and each page number in the bin-table PLCs read by
     * readChpxPlc and readPapxPlc.
     */
    static final int FC_SIZE = 4;

    /**
     * Size of a property page: findChpxPage and findPapxPage read page n at byte n * 512 of the
     * main stream, so page 3 starts at 1536, and the page's run count sits in its last byte, index
     * 511.
     */
    static final int PAGE_SIZE = 512;

    /**
     * Stride of the per-run entries that follow the position array in a paragraph page; the first
     * byte of an entry is the word offset of its property data and the whole 13 bytes are later
     * read as the run's ParagraphHeight.
     */
    static final int PAPX_ENTRY_SIZE = 13;

    // PropertyGroup
    public static final int SPRM_PAP = 1;
    /**
     * Each group value is what (sprm & 0x1c00) >> 10 yields; for example 0x2403 masks to 0x0400,
     * which shifts to 1 and is dispatched as a paragraph sprm.
     */
    public static final int SPRM_CHP = 2;
    public static final int SPRM_PIC = 3;
    public static final int SPRM_SEP = 4;
    public static final int SPRM_TAP = 5;

    static final int STORY_MAIN = 1;
    static final int STORY_FOOTNOTE = 2;
    static final int STORY_HEADER = 3;

    /**
     * Handlers holding the properties currently in effect; they are static so the static applySprm
     * can reach them, and loadParagraphProps and loadCharacterProps replace the paragraph and
     * character handlers with fresh instances for each run they load.
     */
    public static ParagraphSprmHandler paragraphSprms = new ParagraphSprmHandler(null);
    public static CharacterSprmHandler characterSprms = new CharacterSprmHandler();
    public static PictureDescriptor pictureSprms = new PictureDescriptor();
    public static SectionSprmHandler sectionSprms = new SectionSprmHandler();
    public static TableProperties tableSprms = new TableProperties();

    /**
     * Stays null when the Fib gives a zero length for this block in readDop.
     */
    public DocumentProperties dop = null;

    /** The document being converted; set when a conversion starts. */
    public static WordDoc current;

    /**
     * Stream position where the first piece's text begins; it is taken from the piece table, so
     * readPieceTable has to run before it is set.
     */
    private int fcMinText;

    /**
     * Character counts of each story from the Fib; the toXxxCp methods add them in a fixed order
     * to turn a story-relative offset into a document CP.
     */
    private int mainTextCount;

    private int footnoteCount;

    private int headerCount;

    private int macroCount;

    private int annotationCount;

    private int endnoteCount;

    private int textBoxCount;

    private int headerTextBoxCount;

    /**
     * Created by the first note block with a positive size; it stays null for documents without
     * notes, which isFootnoteRefAt and isEndnoteRefAt test before delegating.
     */
    private NoteTable noteTable;

    private AnnotationTable annotationTable;

    private BookmarkAnnotationTable bookmarkTable;

    private AssocStringTable assocStrings;

    private TextboxTable textboxTable;

    /**
     * Header story positions read as consecutive 4-byte values; hasHeaderText compares
     * neighbouring entries, so header i has text when entry i + 1 is larger than entry i.
     */
    private int[] headerOffsets;

    /**
     * Holds the 512-byte character page last loaded by findChpxPage; loadCharacterProps reads from
     * it, so the two have to be called in that order.
     */
    ByteReader charBuffer = new ByteReader();

    /**
     * Page numbers parallel to chpxFcs: page chpxPageNos[i] covers stream positions from
     * chpxFcs[i] up to chpxFcs[i + 1], which is why chpxFcs has one more element.
     */
    int[] chpxPageNos;

    /**
     * Index of the run inside charBuffer chosen by findChpxPage; loadCharacterProps uses it to
     * pick that run's one-byte word offset.
     */
    int charPageIndex;

    long[] chpxFcs;

    /**
     * Holds the paragraph page last loaded by findPapxPage, read afterwards by loadParagraphProps.
     */
    ByteReader papxBuffer = new ByteReader();

    int[] papxPageNos;

    /**
     * Run index inside papxBuffer set by findPapxPage, -1 until a run has been found;
     * loadParagraphProps multiplies it by PAPX_ENTRY_SIZE to reach the run's entry.
     */
    int papxPageIndex;

    long[] papxFcs;

    /**
     * Filled by readLvcPlc with the same layout as the character and paragraph bin tables: one
     * more position than page numbers.
     */
    int[] lvcPageNos;

    long[] lvcFcs;

    /**
     * ParagraphHeight entries from readPhePlc; pheCps holds their boundary CPs and has one more
     * element.
     */
    private Vector pheEntries;

    private int[] pheCps;

    private FontTable fontTable = new FontTable();

    private DocStyleSheet styleSheet;

    private SectionTable sectionTable = new SectionTable();

    private DocumentContext shapeAnchors;

    private DrawingContainerParser drawingContainer;

    private ListTables listTables;

    /**
     * CP boundaries of the pieces. pieces has the same length: its last element is a sentinel
     * starting where the last real piece ends, so a lookup that lands on the final CP still finds
     * a descriptor.
     */
    private int[] pieceCps;

    private PieceDescriptor[] pieces;

    /**
     * Property groups from the complex part of the piece table in the order read; a complex
     * FlagWord on a piece selects one by index in applyPropertyGroup. Null when the piece table
     * has no such part.
     */
    Vector complexGroups;

    private FieldTable fieldTable;

    /**
     * Opened by loadBytes; supplies the Fib and the table, main and data streams used by every
     * reader here.
     */
    WordDocumentReader wordStream = null;

    /**
     * The main stream: text, property pages and section data are read from it by stream position.
     */
    public ByteReader textStream = null;

    /**
     * Collects flags raised during parsing, for example when the Fib marks the file encrypted or
     * when the drawing background shape has its option flag set.
     */
    private ConverterContext context = new ConverterContext();

    /**
     * Cache of the serialized XML; buildXmlControl clears it so getXmlBytes serializes the new
     * model once.
     */
    private byte[] outputBytes = null;

    /**
     * Target model; every entry point creates a new one before buildXmlControl fills it.
     */
    private XmlDocument xmlDocument = null;

    /**
     * Starts with no paragraph run selected and no position or piece tables; loadBytes fills them.
     */
    public WordDoc() {
        papxPageIndex = -1;
        chpxFcs = null;
        papxPageIndex = -1;
        papxFcs = null;
        pieceCps = null;
        pieces = null;
    }

    /**
     * buildXmlControl calls this after the converter finishes, so getListTables returns null from
     * then on.
     */
    public void clearListTables() {
        listTables = null;
    }

    /**
     * Registers this instance as current, opens the streams and parses every table. With null
     * options an encrypted Fib is rejected before any stream is loaded; with options the check is
     * skipped here and loading goes on. The result is that of parseStructures.
     */
    public boolean loadBytes(byte[] bytes, String name, ParseOptions options)
            throws WordDocException {
        current = this;
        wordStream = new WordDocumentReader(bytes, name, options);

        if (options == null) {
            if (DocUtils.toBooleanFlag(wordStream.getFib().isEncrypted())) {
                throw new WordDocException(WordDocException.ENCRYPTED_READ_FAILED);
            }
        }

        wordStream.loadStreams();
        // Has to be set before parseStructures, since readSectionProps and the page lookups read
        // from textStream.
        textStream = wordStream.getMainStream();

        return parseStructures();
    }

    /**
     * Reads each structure located by the Fib from the table stream. The piece table comes first
     * because fcMinText and the CP-to-piece lookups in readFibPositions depend on it; bookmark
     * entries and shape placement are finished last, after every part they combine has been read.
     * Most readers return early when the Fib gives no size for their block, leaving the matching
     * field null. It returns true whenever it completes.
     */
    private boolean parseStructures() {
        Fib fib = wordStream.getFib();
        ByteReader table = wordStream.getTableStream();

        // Encryption is recorded as a context flag even when loading continued because options
        // were given.
        if (DocUtils.toBooleanFlag(fib.isEncrypted()))
            getContext().addFlag(16);

        readPieceTable(fib, table);
        fcMinText = pieces[0].getFirstFileChar();

        readFibPositions(fib);

        readStyleSheet(fib, table);

        readNoteTables(fib, table);
        readAnnotationRefs(fib, table);
        readSectionProps(fib, table);

        readPhePlc(fib, table);
        readHeaderOffsets(fib, table);
        readChpxPlc(fib, table);

        readPapxPlc(fib, table);
        readFontTable(fib, table);
        readMainFields(fib, table);
        readHeaderFields(fib, table);
        readFootnoteFields(fib, table);
        readAnnotationFields(fib, table);
        readMacroFields(fib, table);
        readEndnoteFields(fib, table);
        readTextboxFields(fib, table);
        readHeaderTextboxFields(fib, table);

        readBookmarkNames(fib, table);
        readBookmarkStarts(fib, table);
        readBookmarkLimits(fib, table);
        readDop(fib, table);
        readAssocStrings(fib, table);
        readAnnotationOwners(fib, table);
        readMainShapeAnchors(fib, table);

        readHeaderShapeAnchors(fib, table);
        readAnnotationBookmarkStarts(fib, table);
        readAnnotationBookmarkLimits(fib, table);

        readDrawingTable(fib, table);
        readRevisionAuthors(fib, table);
        checkSpellingPlc(fib);
        readLists(fib, table);

        readMainTextboxes(fib, table);
        readHeaderTextboxes(fib, table);
        flagOcxControls(fib);
        flagCommands(fib);

        readLvcPlc(fib, table);
        checkGrammarPlc(fib);
        readListNames(fib, table);
        readLevelTemplateCodes(fib, table);
        readListStyleLinks(fib, table);
        readAnnotationDates(fib, table);

        // Bookmark entries are assembled only after names, starts, limits, annotation ranges and
        // revision authors have all been read.
        if (bookmarkTable != null) {
            bookmarkTable.buildEntries();
        }

        // Shapes are placed only when both the drawing data and at least one anchor table were
        // read.
        if (drawingContainer != null && shapeAnchors != null) {
            drawingContainer.applyToDocument(shapeAnchors);
        }

        return true;
    }

    public ByteReader getDataStream() {
        return wordStream.getDataStream();
    }

    /**
     * Copies the per-story character counts from the Fib; the logging block maps each story's end
     * to a piece index through the toXxxCp offsets, which needs the piece table already loaded.
     */
    private void readFibPositions(Fib fib) {
        mainTextCount = (int) fib.getCcpText();
        footnoteCount = (int) fib.getCcpFtn();
        headerCount = (int) fib.getCcpHdd();
        macroCount = (int) fib.getCcpMcr();
        annotationCount = (int) fib.getCcpAtn();
        endnoteCount = (int) fib.getCcpEdn();
        textBoxCount = (int) fib.getCcpTxbx();
        headerTextBoxCount = (int) fib.getCcpHdrTxbx();

        if (DebugLog.LOG_ENABLED) {
            int index;

            DebugLog.log(0, "text boundary");

            index = findPieceIndex(mainTextCount);
            DebugLog.log(
                    1,
                    new StringBuffer().append("main text(").append(index).append("): ")
                            .append(Integer.toHexString(mainTextCount)).toString());

            index = findPieceIndex(toFootnoteCp(footnoteCount));
            DebugLog.log(
                    1,
                    new StringBuffer().append("Footnote(").append(index).append("): ")
                            .append(Integer.toHexString(footnoteCount)).toString());

            index = findPieceIndex(toHeaderCp(headerCount));
            DebugLog.log(
                    1,
                    new StringBuffer().append("Header(").append(index).append("): ")
                            .append(Integer.toHexString(headerCount)).toString());

            index = findPieceIndex(toMacroCp(macroCount));
            DebugLog.log(
                    1,
                    new StringBuffer().append("Micro(").append(index).append("): ")
                            .append(Integer.toHexString(macroCount)).toString());

            index = findPieceIndex(toAnnotationCp(annotationCount));
            DebugLog.log(
                    1,
                    new StringBuffer().append("Annotation(").append(index).append("): ")
                            .append(Integer.toHexString(annotationCount)).toString());

            index = findPieceIndex(toEndnoteCp(endnoteCount));
            DebugLog.log(
                    1,
                    new StringBuffer().append("Endnote(").append(index).append("): ")
                            .append(Integer.toHexString(endnoteCount)).toString());

            index = findPieceIndex(toTextBoxCp(textBoxCount));
            DebugLog.log(
                    1,
                    new StringBuffer().append("TextBox(").append(index).append("): ")
                            .append(Integer.toHexString(textBoxCount)).toString());

            index = findPieceIndex(toHeaderTextBoxCp(headerTextBoxCount));
            DebugLog.log(
                    1,
                    new StringBuffer().append("Header TextBox(").append(index).append("): ")
                            .append(Integer.toHexString(headerTextBoxCount)).toString());

            DebugLog.log(
                    0,
                    new StringBuffer().append("fcMinText: ").append(Integer.toHexString(fcMinText))
                            .toString());
            DebugLog.log(
                    0,
                    new StringBuffer().append("fcMax: ")
                            .append(Integer.toHexString((int) fib.getFcMac())).append(" + 1")
                            .toString());
        }
    }

    /**
     * Reads up to four blocks: footnote and endnote reference PLCs with 2-byte data entries, and
     * their text position arrays, which hold plain 4-byte positions with no data. A 28-byte
     * reference block gives (28 - 4) / 6 = 4 references, while a 24-byte text block gives 24 / 4 =
     * 6 positions. Whichever block is present first creates the note table.
     */
    private boolean readNoteTables(Fib fib, ByteReader table) {
        int footnoteRefSize;
        int offset;
        int entryCount;

        footnoteRefSize = (int) fib.getNestedLongIfPresent(170);
        if (footnoteRefSize > 0) {
            if (noteTable == null)
                noteTable = new NoteTable(this);

            offset = (int) fib.getLongIfPresent(170);
            entryCount = countPlcEntries(footnoteRefSize, 2);
            noteTable.readFootnoteRefs(table, offset, entryCount);
        }

        int footnoteTextSize = (int) fib.getNestedLongIfPresent(178);
        if (footnoteTextSize > 0) {
            if (noteTable == null)
                noteTable = new NoteTable(this);

            offset = (int) fib.getLongIfPresent(178);
            entryCount = footnoteTextSize / 4;
            noteTable.readFootnoteTexts(table, offset, entryCount);
        }

        int endnoteRefSize = (int) fib.getNestedLongIfPresent(522);
        if (endnoteRefSize > 0) {
            if (noteTable == null)
                noteTable = new NoteTable(this);

            offset = (int) fib.getLongIfPresent(522);
            entryCount = countPlcEntries(endnoteRefSize, 2);
            noteTable.readEndnoteRefs(table, offset, entryCount);
        }

        int endnoteTextSize = (int) fib.getNestedLongIfPresent(530);
        if (endnoteTextSize > 0) {
            if (noteTable == null)
                noteTable = new NoteTable(this);

            offset = (int) fib.getLongIfPresent(530);
            entryCount = endnoteTextSize / 4;
            noteTable.readEndnoteTexts(table, offset, entryCount);
        }

        return true;
    }

    /**
     * The annotation reference PLC has 30-byte data entries; the text positions that follow are
     * plain 4-byte values. That second block is read whenever its size is zero or more, so a zero
     * size reads zero entries.
     */
    private void readAnnotationRefs(Fib fib, ByteReader table) {
        int count = (int) fib.getNestedLongIfPresent(186);
        if (count <= 0) {
            return;
        }

        if (annotationTable == null)
            annotationTable = new AnnotationTable(this);

        int offset = (int) fib.getLongIfPresent(186);
        int entryCount = countPlcEntries(count, 30);
        annotationTable.readRefs(table, offset, entryCount);

        int dataCount = (int) fib.getNestedLongIfPresent(194);
        if (dataCount < 0) {
            return;
        }

        offset = (int) fib.getLongIfPresent(194);
        entryCount = dataCount / 4;
        annotationTable.readTexts(table, offset, entryCount);
    }

    /**
     * Reads length / 4 unsigned positions; when the Fib's offset and length do not fit inside the
     * table stream the block is skipped, headerOffsets stays null and hasHeaderText reports false.
     */
    private void readHeaderOffsets(Fib fib, ByteReader table) {
        int hddLength = (int) fib.getNestedLongIfPresent(242);
        if (hddLength > 0) {
            int offset = (int) fib.getLongIfPresent(242);
            if (!fitsIn(table, offset, hddLength)) {
                return;
            }
            int entryCount = hddLength / 4;

            headerOffsets = new int[entryCount];
            if (DebugLog.LOG_ENABLED)
                DebugLog.log(0, "fcPlcfhdd(Header): ");

            for (int i = 0; i < entryCount; i++) {
                headerOffsets[i] = (int) table.readUnsignedInt(offset + i * 4);

                if (DebugLog.LOG_ENABLED)
                    DebugLog.log(1, new StringBuffer().append("").append(headerOffsets[i])
                            .toString());
            }
        }
    }

    /**
     * Main and header text box PLCs both have 22-byte data entries and share one TextboxTable,
     * created by whichever is non-empty first.
     */
    private void readMainTextboxes(Fib fib, ByteReader table) {
        int count = (int) fib.getNestedLongIfPresent(602);
        if (count <= 0) {
            return;
        }

        if (textboxTable == null)
            textboxTable = new TextboxTable();

        int offset = (int) fib.getLongIfPresent(602);
        int entryCount = countPlcEntries(count, 22);
        textboxTable.readMainTextboxes(table, offset, entryCount);
    }

    private void readHeaderTextboxes(Fib fib, ByteReader table) {
        int count = (int) fib.getNestedLongIfPresent(618);
        if (count <= 0) {
            return;
        }

        if (textboxTable == null)
            textboxTable = new TextboxTable();

        int offset = (int) fib.getLongIfPresent(618);
        int entryCount = countPlcEntries(count, 22);
        textboxTable.readHeaderTextboxes(table, offset, entryCount);
    }

    /**
     * Raises context flag 1 when the Fib gives this block a positive length; the block itself is
     * not parsed.
     */
    private void flagOcxControls(Fib fib) {
        int length = (int) fib.getNestedLongIfPresent(834);
        if (length > 0) {
            getContext().addFlag(1);
        }
    }

    /**
     * Raises context flag 32 only when the Fib value is greater than 2.
     */
    private void flagCommands(Fib fib) {
        int format = (int) fib.getNestedLongIfPresent(346);
        if (format <= 2) {
            return;
        }

        getContext().addFlag(32);
    }

    /**
     * Same layout as the bin tables: entryCount + 1 four-byte positions followed by entryCount
     * page numbers; a block that does not fit in the table stream is skipped.
     */
    private void readLvcPlc(Fib fib, ByteReader table) {
        int count = (int) fib.getNestedLongIfPresent(842);
        if (count <= 0) {
            return;
        }

        int offset = (int) fib.getLongIfPresent(842);
        if (!fitsIn(table, offset, count)) {
            return;
        }

        int entryCount = countPlcEntries(count, 4);
        lvcFcs = new long[entryCount + 1];
        for (int i = 0; i < entryCount + 1; i++) {
            lvcFcs[i] = table.readUnsignedInt(offset);
            offset += 4;
        }

        lvcPageNos = new int[entryCount];
        for (int i = 0; i < entryCount; i++) {
            lvcPageNos[i] = (int) table.readUnsignedInt(offset);
            offset += 4;
        }
    }

    private void checkGrammarPlc(Fib fib) {
        int length = (int) fib.getNestedLongIfPresent(874);
        if (length > 0) {
            // Not yet processed
        }
    }

    /**
     * Section descriptors have 12-byte data entries; SectionTable receives the main stream as well
     * as the table stream together with the entry count.
     */
    private void readSectionProps(Fib fib, ByteReader table) {
        int count = (int) fib.getNestedLongIfPresent(202);
        if (count <= 0) {
            return;
        }

        int entryCount = countPlcEntries(count, 12);

        if (DebugLog.LOG_ENABLED) {
            System.out.println("@@ readSEPX() @@@@@@@@@@@@@@@@@@@@@@@@@@@");
            System.out.println(new StringBuffer().append("\tnSEDCount: ").append(entryCount)
                    .toString());
        }

        int offset = (int) fib.getLongIfPresent(202);
        sectionTable.readSepx(textStream, table, offset, entryCount);
    }

    /**
     * Reads entryCount + 1 CPs and then one 12-byte ParagraphHeight per entry through readSimple;
     * a 64-byte block gives (64 - 4) / 16 = 3 entries and 4 CPs.
     */
    private void readPhePlc(Fib fib, ByteReader table) {
        int count = (int) fib.getNestedLongIfPresent(218);
        if (count <= 0) {
            return;
        }

        int offset = (int) fib.getLongIfPresent(218);
        if (!fitsIn(table, offset, count)) {
            return;
        }
        int entryCount = countPlcEntries(count, 12);

        pheEntries = new Vector();

        pheCps = new int[entryCount + 1];
        for (int i = 0; i < entryCount + 1; i++) {
            pheCps[i] = (int) table.readUnsignedInt(offset);
            offset += 4;
        }

        if (DebugLog.LOG_ENABLED)
            DebugLog.log(0, "");

        ParagraphHeight entry = null;
        for (int i = 0; i < entryCount; i++) {
            entry = new ParagraphHeight();
            entry.readSimple(table, offset);
            offset += 12;

            pheEntries.add(entry);
        }

        if (DebugLog.LOG_ENABLED) {
            DocDebug.dumpPheRgfc(pheCps, pheEntries);
        }
    }

    /**
     * A PLC stores n + 1 four-byte positions followed by n data entries, so size = 4(n + 1) + n *
     * entrySize and n = (size - 4) / (4 + entrySize). For size 40 and 2-byte entries this gives 36
     * / 6 = 6 entries and 7 positions; integer division drops trailing bytes that do not make a
     * whole entry.
     */
    private int countPlcEntries(int size, int entrySize) {
        return (size - 4) / (4 + entrySize);
    }

    /**
     * Tests that [offset, offset + size) lies inside data; comparing size with length - offset
     * avoids the int overflow that offset + size could hit with large values read from the Fib.
     */
    private static boolean fitsIn(ByteReader data, int offset, int size) {
        return offset >= 0 && size >= 0 && offset <= data.length()
                && size <= data.length() - offset;
    }

    /**
     * Reads the character bin table into chpxFcs and chpxPageNos; findChpxPage depends on both,
     * and they stay null when the block is absent or does not fit.
     */
    private void readChpxPlc(Fib fib, ByteReader table) {
        int count = (int) fib.getNestedLongIfPresent(250);
        if (count > 0) {
            int offset = (int) fib.getLongIfPresent(250);
            if (!fitsIn(table, offset, count)) {
                return;
            }

            int entryCount = countPlcEntries(count, 4);
            chpxFcs = new long[entryCount + 1];

            if (DebugLog.LOG_ENABLED)
                DebugLog.log(0, " plcfbteChpx: ");

            for (int i = 0; i < entryCount + 1; i++) {
                chpxFcs[i] = table.readUnsignedInt(offset);
                offset += FC_SIZE;

                if (DebugLog.LOG_ENABLED)
                    DebugLog.logValue(1, Long.toHexString(chpxFcs[i]));
            }

            if (DebugLog.LOG_ENABLED)
                DebugLog.log(0, "\n m_nCHPXPg: ");

            chpxPageNos = new int[entryCount];

            for (int i = 0; i < entryCount; i++) {
                chpxPageNos[i] = (int) table.readUnsignedInt(offset);
                offset += FC_SIZE;

                if (DebugLog.LOG_ENABLED)
                    DebugLog.logValue(1, Long.toHexString(chpxPageNos[i]));
            }
        }
    }

    /**
     * Paragraph counterpart of readChpxPlc, filling papxFcs and papxPageNos for findPapxPage.
     */
    private void readPapxPlc(Fib fib, ByteReader table) {
        int count = (int) fib.getNestedLongIfPresent(258);
        if (count > 0) {
            int offset = (int) fib.getLongIfPresent(258);
            if (!fitsIn(table, offset, count)) {
                return;
            }

            int entryCount = countPlcEntries(count, 4);
            papxFcs = new long[entryCount + 1];

            if (DebugLog.LOG_ENABLED)
                DebugLog.log(0, "\n plcfbtePapx: ");

            for (int i = 0; i < entryCount + 1; i++) {
                papxFcs[i] = table.readUnsignedInt(offset);
                offset += FC_SIZE;

                if (DebugLog.LOG_ENABLED)
                    DebugLog.logValue(1, Long.toHexString(papxFcs[i]));
            }

            if (DebugLog.LOG_ENABLED)
                DebugLog.log(0, "\n m_nPAPXPg: ");

            papxPageNos = new int[entryCount];
            for (int i = 0; i < entryCount; i++) {
                papxPageNos[i] = (int) table.readUnsignedInt(offset);
                offset += FC_SIZE;

                if (DebugLog.LOG_ENABLED)
                    DebugLog.logValue(1, Long.toHexString(papxPageNos[i]));
            }

            if (DebugLog.LOG_ENABLED)
                DebugLog.log(0, "");
        }
    }

    /**
     * The font table object exists from construction; it is filled only when the Fib gives its
     * block a positive size.
     */
    private void readFontTable(Fib fib, ByteReader table) {
        int count = (int) fib.getNestedLongIfPresent(274);
        if (count <= 0) {
            return;
        }

        int offset = (int) fib.getLongIfPresent(274);
        fontTable.read(table, offset);
    }

    /**
     * Has no size check: a style sheet is always created and read between offset and offset +
     * length, even when the length is zero.
     */
    private void readStyleSheet(Fib fib, ByteReader table) {
        int stshLength = (int) fib.getNestedLongIfPresent(162);
        int offset = (int) fib.getLongIfPresent(162);

        styleSheet = new DocStyleSheet();
        styleSheet.read(table, offset, offset + stshLength);
    }

    private void readDop(Fib fib, ByteReader table) {
        int count = (int) fib.getNestedLongIfPresent(402);
        if (count > 0) {
            dop = new DocumentProperties();
            int offset = (int) fib.getLongIfPresent(402);
            dop.read(table, offset, offset + count);
        }
    }

    /**
     * The first two bytes of the block are stepped over before the table reads its strings.
     */
    private void readAssocStrings(Fib fib, ByteReader table) {
        int length = (int) fib.getNestedLongIfPresent(410);
        if (length <= 0)
            return;

        assocStrings = new AssocStringTable();

        int offset = (int) fib.getLongIfPresent(410);
        offset += 2;

        assocStrings.read(table, offset);
    }

    /**
     * Author names are read between offset and offset + size into the annotation table shared with
     * the reference and date readers.
     */
    private void readAnnotationOwners(Fib fib, ByteReader table) {
        int count = (int) fib.getNestedLongIfPresent(442);
        if (count <= 0) {
            return;
        }

        if (annotationTable == null)
            annotationTable = new AnnotationTable(this);

        int offset = (int) fib.getLongIfPresent(442);
        annotationTable.readAuthors(table, offset, offset + count);
    }

    /**
     * Shape anchors have 26-byte data entries; main and header anchors live in one DocumentContext
     * created by whichever reader gets a non-zero size first. These two readers return only on a
     * size of exactly zero.
     */
    private void readMainShapeAnchors(Fib fib, ByteReader table) {
        int frameCount = (int) fib.getNestedLongIfPresent(474);
        if (frameCount == 0) {
            return;
        }

        if (shapeAnchors == null)
            shapeAnchors = new DocumentContext(this);

        int entryCount = countPlcEntries(frameCount, 26);

        int offset = (int) fib.getLongIfPresent(474);
        shapeAnchors.readMainAnchors(table, offset, entryCount);
    }

    private void readHeaderShapeAnchors(Fib fib, ByteReader table) {
        int count = (int) fib.getNestedLongIfPresent(482);
        if (count == 0) {
            return;
        }

        if (shapeAnchors == null)
            shapeAnchors = new DocumentContext(this);

        int entryCount = countPlcEntries(count, 26);

        int offset = (int) fib.getLongIfPresent(482);
        shapeAnchors.readHeaderAnchors(table, offset, entryCount);
    }

    /**
     * Parses the drawing container from the table stream, then checks the background shape of the
     * first entry in its shape list: when that shape's options have their flag set, context flag
     * 128 is raised.
     */
    private void readDrawingTable(Fib fib, ByteReader table) {
        int length = (int) fib.getNestedLongIfPresent(554);
        if (length <= 0) {
            return;
        }

        int offset = (int) fib.getLongIfPresent(554);

        drawingContainer = new DrawingContainerParser();
        drawingContainer.parseDrawing(table, length, offset, this);

        DrawingItem item = (DrawingItem) drawingContainer.getShapes().get(0);
        DrawingShape shape = item == null ? null : item.getBackgroundShape();

        if (shape != null) {
            ShapeOptions options = shape.getOptions();
            if (options != null && options.isFlagSet()) {
                getContext().addFlag(128);
            }
        }
    }

    /**
     * Revision authors go into the same BookmarkAnnotationTable as the bookmarks, created on first
     * use.
     */
    private void readRevisionAuthors(Fib fib, ByteReader table) {
        int count = (int) fib.getNestedLongIfPresent(562);
        if (count <= 0) {
            return;
        }

        if (bookmarkTable == null)
            bookmarkTable = new BookmarkAnnotationTable();

        int offset = (int) fib.getLongIfPresent(562);
        bookmarkTable.readRevisionAuthors(table, offset);
    }

    private void checkSpellingPlc(Fib fib) {
        int size = (int) fib.getNestedLongIfPresent(594);
        if (size <= 0) {
            return;
        }

        // Not yet processed
    }

    /**
     * Copies the piece-table block out of the table stream and parses it in two parts. When the
     * first byte is 1, length-prefixed property groups follow and are stored in complexGroups
     * until the byte after a group is 2; otherwise parsing starts at position 1. Then come a
     * 4-byte length and the PLC of piece CPs with 8-byte PieceDescriptor entries. A 28-byte PLC
     * gives (28 - 4) / 12 = 2 pieces and 3 CPs.
     */
    private void readPieceTable(Fib fib, ByteReader table) {
        int offset = (int) fib.getLongIfPresent(418);
        int blockLength = (int) fib.getNestedLongIfPresent(418);

        ByteReader pieceTable = new ByteReader(table.readBytes(offset, blockLength));
        int pos = 1;

        if (1 == pieceTable.readByte(0)) {
            byte[] grpprl;

            complexGroups = new Vector();

            // The loop's own pos++ steps over the marker byte that precedes each further group.
            for (pos = 1; pos < blockLength; pos++) {
                int len = pieceTable.readShort(pos);
                pos += 2;
                grpprl = pieceTable.readBytes(pos, len);

                if (DebugLog.LOG_ENABLED) {

                    DebugLog.log(0, " Complex, PCD-------");

                    DocDebug.dumpGrpprl(grpprl);
                }

                pos += len;
                complexGroups.add(grpprl);

                // A byte of 2 ends the group list; pos moves past it to the PLC length.
                if (2 == pieceTable.readByte(pos)) {
                    pos += 1;
                    break;
                }
            }
        }

        int plcLength = (int) pieceTable.readUnsignedInt(pos);
        pos += 4;

        // A length that overruns the copied block is cut to what remains, keeping the reads below
        // inside it.
        if (!fitsIn(pieceTable, pos, plcLength)) {
            plcLength = Math.max(0, pieceTable.length() - pos);
        }

        int cpsCount = countPlcEntries(plcLength, 8);

        pieceCps = new int[cpsCount + 1];
        for (int i = 0; i < cpsCount + 1; i++) {
            pieceCps[i] = (int) pieceTable.readUnsignedInt(pos);
            pos += 4;
        }

        pieces = new PieceDescriptor[cpsCount + 1];
        for (int i = 0; i < cpsCount; i++) {
            pieces[i] = new PieceDescriptor();

            pieces[i].read(pieceTable, pos);
            pos += 8;

            // Each descriptor receives its CP span, the difference of neighbouring CPs, which
            // offsetToCp and cpToOffset later work within.
            pieces[i].initRange(pieceCps[i + 1] - pieceCps[i]);
        }

        // Sentinel descriptor starting where the last real piece ends, so pieces lines up with the
        // cpsCount + 1 entries of pieceCps.
        pieces[cpsCount] = new PieceDescriptor();
        pieces[cpsCount].setFirstFileChar(pieces[cpsCount - 1].getEndFileChar());

        if (DebugLog.LOG_ENABLED) {
            DocDebug.dumpClxRgfc(pieceCps, pieces);
        }
    }

    /**
     * Passes the list block and the second block named by the Fib, each with its own offset and
     * length, to ListTables in one call.
     */
    private void readLists(Fib fib, ByteReader table) {
        int length = (int) fib.getNestedLongIfPresent(738);
        if (length <= 0) {
            return;
        }

        listTables = new ListTables();

        int offset = (int) fib.getLongIfPresent(738);
        int lfoOffset = (int) fib.getLongIfPresent(746);

        int lfoLength = (int) fib.getNestedLongIfPresent(746);
        listTables.readLists(table, offset, lfoOffset, length, lfoLength);
    }

    /**
     * Field PLCs have 2-byte data entries; all story types share one FieldTable created on first
     * use, and each reader stores its own story's fields.
     */
    private void readMainFields(Fib fib, ByteReader table) {
        int count = (int) fib.getNestedLongIfPresent(282);
        if (count <= 0) {
            return;
        }

        if (fieldTable == null)
            fieldTable = new FieldTable(this);

        int entryCount = countPlcEntries(count, 2);
        int offset = (int) fib.getLongIfPresent(282);

        fieldTable.readMainFields(table, offset, entryCount);
    }

    private void readHeaderFields(Fib fib, ByteReader table) {
        int count = (int) fib.getNestedLongIfPresent(290);
        if (count <= 0) {
            return;
        }

        if (fieldTable == null)
            fieldTable = new FieldTable(this);

        int entryCount = countPlcEntries(count, 2);
        int offset = (int) fib.getLongIfPresent(290);

        fieldTable.readHeaderFields(table, offset, entryCount);
    }

    private void readFootnoteFields(Fib fib, ByteReader table) {
        int count = (int) fib.getNestedLongIfPresent(298);
        if (count <= 0) {
            return;
        }

        if (fieldTable == null)
            fieldTable = new FieldTable(this);

        int entryCount = countPlcEntries(count, 2);
        int offset = (int) fib.getLongIfPresent(298);

        fieldTable.readFootnoteFields(table, offset, entryCount);
    }

    private void readAnnotationFields(Fib fib, ByteReader table) {
        int count = (int) fib.getNestedLongIfPresent(306);
        if (count <= 0) {
            return;
        }

        if (fieldTable == null)
            fieldTable = new FieldTable(this);

        int entryCount = countPlcEntries(count, 2);
        int offset = (int) fib.getLongIfPresent(306);

        fieldTable.readAnnotationFields(table, offset, entryCount);
    }

    private void readMacroFields(Fib fib, ByteReader table) {
        int count = (int) fib.getNestedLongIfPresent(314);
        if (count <= 0) {
            return;
        }

        if (fieldTable == null)
            fieldTable = new FieldTable(this);

        int entryCount = countPlcEntries(count, 2);
        int offset = (int) fib.getLongIfPresent(314);

        fieldTable.readMacroFields(table, offset, entryCount);
    }

    private void readEndnoteFields(Fib fib, ByteReader table) {
        int length = (int) fib.getNestedLongIfPresent(538);
        if (length <= 0) {
            return;
        }

        if (fieldTable == null)
            fieldTable = new FieldTable(this);

        int entryCount = countPlcEntries(length, 2);
        int offset = (int) fib.getLongIfPresent(538);

        fieldTable.readEndnoteFields(table, offset, entryCount);
    }

    private void readTextboxFields(Fib fib, ByteReader table) {
        int length = (int) fib.getNestedLongIfPresent(610);
        if (length <= 0) {
            return;
        }

        if (fieldTable == null)
            fieldTable = new FieldTable(this);

        int entryCount = countPlcEntries(length, 2);
        int offset = (int) fib.getLongIfPresent(610);

        fieldTable.readTextboxFields(table, offset, entryCount);
    }

    private void readHeaderTextboxFields(Fib fib, ByteReader table) {
        int length = (int) fib.getNestedLongIfPresent(626);
        if (length <= 0) {
            return;
        }

        if (fieldTable == null)
            fieldTable = new FieldTable(this);

        int entryCount = countPlcEntries(length, 2);
        int offset = (int) fib.getLongIfPresent(626);

        fieldTable.readHeaderTextboxFields(table, offset, entryCount);
    }

    private void readBookmarkNames(Fib fib, ByteReader table) {
        int count = (int) fib.getNestedLongIfPresent(322);
        if (count <= 0) {
            return;
        }

        if (bookmarkTable == null)
            bookmarkTable = new BookmarkAnnotationTable();

        int offset = (int) fib.getLongIfPresent(322);
        bookmarkTable.readBookmarkNames(table, offset);
    }

    /**
     * Bookmark starts have 4-byte data entries, while the limits in readBookmarkLimits are plain
     * positions counted as size / 4; the annotation bookmark pair below follows the same split.
     */
    private void readBookmarkStarts(Fib fib, ByteReader table) {
        int count = (int) fib.getNestedLongIfPresent(330);
        if (count <= 0) {
            return;
        }

        if (bookmarkTable == null)
            bookmarkTable = new BookmarkAnnotationTable();

        int offset = (int) fib.getLongIfPresent(330);

        int entryCount = countPlcEntries(count, 4);
        bookmarkTable.readBookmarkStarts(table, offset, entryCount);
    }

    private void readBookmarkLimits(Fib fib, ByteReader table) {
        int count = (int) fib.getNestedLongIfPresent(338);
        if (count <= 0) {
            return;
        }

        if (bookmarkTable == null)
            bookmarkTable = new BookmarkAnnotationTable();

        int offset = (int) fib.getLongIfPresent(338);
        int entryCount = count / 4;

        bookmarkTable.readBookmarkLimits(table, offset, entryCount);
    }

    private void readAnnotationBookmarkStarts(Fib fib, ByteReader table) {
        int count = (int) fib.getNestedLongIfPresent(490);
        if (count <= 0) {
            return;
        }

        if (bookmarkTable == null)
            bookmarkTable = new BookmarkAnnotationTable();

        int offset = (int) fib.getLongIfPresent(490);
        int entryCount = countPlcEntries(count, 4);
        bookmarkTable.readAnnotationStarts(table, offset, entryCount);
    }

    private void readAnnotationBookmarkLimits(Fib fib, ByteReader table) {
        int count = (int) fib.getNestedLongIfPresent(498);
        if (count <= 0) {
            return;
        }

        if (bookmarkTable == null)
            bookmarkTable = new BookmarkAnnotationTable();

        int offset = (int) fib.getLongIfPresent(498);
        int entryCount = count / 4;
        bookmarkTable.readAnnotationLimits(table, offset, entryCount);
    }

    /**
     * List names, level template codes and style links each create ListTables when readLists left
     * it null.
     */
    private void readListNames(Fib fib, ByteReader table) {
        int count = (int) fib.getNestedLongIfPresent(882);
        if (count <= 0) {
            return;
        }

        if (listTables == null)
            listTables = new ListTables();

        int offset = (int) fib.getLongIfPresent(882);
        listTables.readListNames(table, offset);
    }

    private void readLevelTemplateCodes(Fib fib, ByteReader table) {
        int count = (int) fib.getNestedLongIfPresent(922);
        if (count <= 0) {
            return;
        }

        if (listTables == null)
            listTables = new ListTables();

        int offset = (int) fib.getLongIfPresent(922);
        listTables.readLevelTemplateCodes(table, offset);
    }

    private void readListStyleLinks(Fib fib, ByteReader table) {
        int count = (int) fib.getNestedLongIfPresent(946);
        if (count <= 0) {
            return;
        }

        if (listTables == null)
            listTables = new ListTables();

        int offset = (int) fib.getLongIfPresent(946);
        listTables.readListStyleLinks(table, offset);
    }

    /**
     * Date records are 18 bytes each with no position array, so a 54-byte block gives 3 records.
     */
    private void readAnnotationDates(Fib fib, ByteReader table) {
        int count = (int) fib.getNestedLongIfPresent(1050);
        if (count <= 0) {
            return;
        }

        if (annotationTable == null)
            annotationTable = new AnnotationTable(this);

        int offset = (int) fib.getLongIfPresent(1050);
        int entryCount = count / 18;

        annotationTable.readDates(table, offset, entryCount);
    }

    /**
     * Finds the paragraph run holding stream position pap and returns the position where that run
     * ends, or -1. It scans the bin table for the page whose range holds pap, loads that 512-byte
     * page from the main stream into papxBuffer and searches the run positions at the page start,
     * whose count is the last byte. The run index is kept in papxPageIndex for loadParagraphProps.
     * Any exception is printed and the result found so far returned.
     */
    private int findPapxPage(int pap) {
        int indexPage = -1;

        boolean flagFindBound = false;
        int paraFCs = papxFcs.length;

        try {
            for (int pnPapx = 0; pnPapx < paraFCs - 1; pnPapx++) {
                // Both bounds are inclusive here, so a position equal to a page's end first tries
                // that page.
                if (pap >= papxFcs[pnPapx] && pap <= papxFcs[pnPapx + 1]) {
                    int offset = PAGE_SIZE * papxPageNos[pnPapx];
                    papxBuffer.setData(textStream.readBytes(offset, PAGE_SIZE));

                    int parasCount = papxBuffer.readByte(511);

                    int pos = 0;
                    for (int j = pos; j < parasCount; j++) {
                        // Run j covers [fc_j, fc_j+1): with run positions 0x400, 0x480, 0x500 and
                        // pap 0x490, j is 1 and 0x500 is returned.
                        if (pap >= papxBuffer.readUnsignedInt(j * 4)
                                && pap < papxBuffer.readUnsignedInt((j + 1) * 4)) {
                            indexPage = (int) papxBuffer.readUnsignedInt((j + 1) * 4);
                            if (DebugLog.LOG_ENABLED) {
                                System.out.println(new StringBuffer()
                                        .append("\n\t\t\tparagraph boundOffset: ")
                                        .append(Integer.toHexString(pap)).append(" ~ ")
                                        .append(Integer.toHexString(indexPage)).toString());
                            }
                            papxPageIndex = j;
                            flagFindBound = true;
                            break;
                        }
                    }
                    if (flagFindBound)
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return indexPage;
    }

    /**
     * Builds the paragraph and table properties of the run chosen by the last findPapxPage. The
     * run's 13-byte entry follows the count + 1 positions at the page start and begins with a word
     * offset. Zero means default properties with style 0; otherwise the data at twice that offset
     * holds a length counted in words, the style index and a sprm list applied to fresh handlers.
     * Finally the 13 bytes are read as the run's ParagraphHeight.
     */
    private void loadParagraphProps() {
        int count = papxBuffer.readByte(511);

        int papxWordOffset = papxBuffer
                .readByte((count + 1) * 4 + papxPageIndex * PAPX_ENTRY_SIZE) & 0xff;
        byte[] phe = papxBuffer.readBytes((count + 1) * 4 + papxPageIndex * PAPX_ENTRY_SIZE,
                PAPX_ENTRY_SIZE);

        if (papxWordOffset == 0) {
            tableSprms.copyFrom(new TableProperties());

            paragraphSprms = new ParagraphSprmHandler(this);
            paragraphSprms.setIstd(0);
        } else {
            int index = papxWordOffset * 2;

            // A zero length byte means the real count is in the next byte. A byte of 5 gives 10
            // bytes, of which 2 are the style index and 8 remain for sprms.
            int cbGrpprl = (papxBuffer.readByte(index) & 0xff) * 2;

            if (0 == cbGrpprl) {
                index++;
                cbGrpprl = papxBuffer.readUnsignedByte(index) * 2;
            }

            index++;

            int istd = papxBuffer.readShort(index);
            index += 2;

            cbGrpprl -= 2;

            // Table properties are reset for every run, so a run without table sprms does not keep
            // the previous run's table settings.
            tableSprms.copyFrom(new TableProperties());

            paragraphSprms = new ParagraphSprmHandler(this);
            paragraphSprms.setIstd(istd);

            // Each pass consumes the 2-byte code plus the operand size returned by the handler;
            // the loop continues while more than 2 bytes remain.
            while (cbGrpprl > 2) {
                int sprm = papxBuffer.readShort(index);
                index += 2;

                int advance = 0;
                switch ((sprm & 0x1c00) >> 10) {
                    case SPRM_PAP:
                        if (DebugLog.LOG_ENABLED) {
                            System.out.println(new StringBuffer()
                                    .append("\t\t****************sprms(PAP): ")
                                    .append(Integer.toHexString(sprm)).toString());
                        }
                        advance = paragraphSprms.applySprm(sprm, papxBuffer, index);
                        break;
                    case SPRM_TAP:
                        if (DebugLog.LOG_ENABLED) {
                            System.out.println(new StringBuffer()
                                    .append("\t\t****************sprms(TAP): ")
                                    .append(Integer.toHexString(sprm)).toString());
                        }
                        advance = tableSprms.applySprm(sprm, papxBuffer, index);
                        break;
                    default:
                        if (DebugLog.LOG_ENABLED) {
                            System.out.println(new StringBuffer()
                                    .append("\t\t****************sprms(???): ")
                                    .append(Integer.toHexString(sprm)).toString());
                        }
                        DocDebug.dumpBytesWithLabel(papxBuffer, 0, PAGE_SIZE, "");
                        break;
                }

                cbGrpprl -= 2;
                if (advance > 0) {
                    cbGrpprl -= advance;
                    index += advance;
                }
            }
        }

        ByteReader byteEntry = new ByteReader(phe);

        paragraphSprms.setPhe(new ParagraphHeight());
        // The height reader receives the ttp value, or 0 when getTtp is null.
        if (paragraphSprms.getTtp() != null)
            paragraphSprms.getPhe().read(byteEntry, paragraphSprms.getTtp().intValue());
        else
            paragraphSprms.getPhe().read(byteEntry, 0);
    }

    /**
     * Character counterpart of findPapxPage: loads the page holding chp into charBuffer, stores
     * the run index in charPageIndex and returns the run's end position, or -1. Here the page test
     * excludes the upper bound, so a position equal to a page end is matched against the next
     * page.
     */
    public int findChpxPage(int chp) {
        int indexPage = -1;

        boolean flagFindBound = false;
        int paraFCs = chpxFcs.length;

        try {
            for (int pnChpx = 0; pnChpx < paraFCs - 1; pnChpx++) {
                if (chp >= chpxFcs[pnChpx] && chp < chpxFcs[pnChpx + 1]) {
                    int offset = PAGE_SIZE * chpxPageNos[pnChpx];
                    charBuffer.setData(textStream.readBytes(offset, PAGE_SIZE));

                    int parasCount = charBuffer.readByte(511);

                    int pos = 0;
                    for (int j = pos; j < parasCount; j++) {
                        if (chp >= charBuffer.readUnsignedInt(j * 4)
                                && chp < charBuffer.readUnsignedInt((j + 1) * 4)) {
                            indexPage = (int) charBuffer.readUnsignedInt((j + 1) * 4);
                            if (DebugLog.LOG_ENABLED) {
                                System.out.println(new StringBuffer()
                                        .append("\n character boundOffset: ")
                                        .append(Integer.toHexString(chp)).append(" ~ ")
                                        .append(Integer.toHexString(indexPage)).toString());
                            }
                            charPageIndex = j;
                            flagFindBound = true;
                            break;
                        }
                    }
                    if (flagFindBound)
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return indexPage;
    }

    /**
     * Builds the character properties of the run found by findChpxPage. Character pages use
     * one-byte entries after the position array, so the run's word offset is at (count + 1) * 4 +
     * charPageIndex. A value of 255 leaves characterSprms as it was; 0 yields a fresh handler with
     * nothing applied; otherwise a length byte at twice the offset, counted in bytes here,
     * precedes the sprms.
     */
    private void loadCharacterProps() {
        int chpxWordOffset = charBuffer
                .readByte((charBuffer.readByte(511) + 1) * 4 + charPageIndex) & 0xff;

        if (chpxWordOffset == 255) {
            return;
        }

        int cbGrpprl = 0;
        int index = chpxWordOffset * 2;

        // A word offset of 0 leaves cbGrpprl at 0, so the loop below does not run.
        if (index != 0) {
            cbGrpprl = charBuffer.readUnsignedByte(index);
            if (cbGrpprl == 0) {
                index++;
                cbGrpprl = charBuffer.readByte(index);
            }
            index++;
        }

        characterSprms = new CharacterSprmHandler();
        while (cbGrpprl > 0) {
            int sprm = charBuffer.readShort(index);
            index += 2;

            int advance = 0;
            switch ((sprm & 0x1c00) >> 10) {
                case SPRM_CHP:
                    if (DebugLog.LOG_ENABLED) {
                        System.out.println(new StringBuffer()
                                .append("\t\t****************sprms(CHP): ")
                                .append(Integer.toHexString(sprm)).toString());
                    }
                    advance = characterSprms.applySprm(sprm, charBuffer, index);
                    break;
                default:
                    if (DebugLog.LOG_ENABLED) {
                        System.out.println(new StringBuffer()
                                .append("\t\t****************sprms(???): ")
                                .append(Integer.toHexString(sprm)).toString());
                    }
            }

            cbGrpprl -= 2;
            if (advance > 0) {
                cbGrpprl -= advance;
                index += advance;
            }

        }
    }

    /**
     * Sprm 타입에 따른 advancing 값을 조정한다.
     * 
     * @param spra 0~7 의 값
     */
    public static int getOperandSize(int spra) {
        // Callers pass (sprm & 0xe000) >> 13, which is 0 to 7, so the final return 0 is not
        // reached from them. The -1 for 6 marks an operand whose length is stored in the operand
        // itself; the callers here read that length directly and call this only for other values.
        switch (spra) {
            case 0:
            case 1:
                return 1;

            case 2:
            case 4:
            case 5:
                return 2;

            case 7:
                return 3;

            case 3:
                return 4;

            case 6:
                return -1;
        }

        return 0;
    }

    /**
     * Overlays one piece's property modifier on the properties already loaded; a zero modifier
     * applies nothing. A simple FlagWord carries one sprm index and value, applied through
     * applySingleSprm whatever the type; a complex one indexes a group in complexGroups, parsed by
     * type: 1 paragraph, 2 character, 3 section.
     */
    private void applyPropertyGroup(int pieceIndex, int type) {
        int prlIndex = pieces[pieceIndex].getPrm();

        if (prlIndex == 0) {
            return;
        }

        FlagWord prm = new FlagWord(prlIndex);

        if (!prm.isComplex()) {
            applySingleSprm(prm.getIsprm(), prm.getVal());
        } else {

            ByteReader byteReader = new ByteReader((byte[]) complexGroups.get(prm.getIgrpprl()));

            switch (type) {
                case 1:
                    applyParagraphSprms(byteReader);
                    break;
                case 2:
                    applyCharacterSprms(byteReader);
                    break;
                case 3:
                    applySectionSprms(byteReader);
                    break;
                default:
                    if (DebugLog.CHECKS_ENABLED) {
                        DebugLog.check(false, "property group이 적절하지 않습니다.", false);
                    }
                    break;
            }
        }
    }

    /**
     * Walks a whole group from index 0. Paragraph and table sprms go to their handlers; for any
     * other group the operand is skipped by its spra size. Sprm 0x2403, for example, has group 1
     * and spra 1 and goes to the paragraph handler.
     */
    private void applyParagraphSprms(ByteReader byteReader) {
        int index = 0;
        int cbGrpprl = byteReader.length();

        while (cbGrpprl > 0) {
            int sprm = byteReader.readShort(index);
            index += 2;

            int advance = 0;

            int sgc = (sprm & 0x1c00) >> 10;
            int spra = (sprm & 0xe000) >> 13;

            switch (sgc) {
                case SPRM_PAP:
                    if (DebugLog.LOG_ENABLED) {
                        System.out.println(new StringBuffer()
                                .append("\t\t****************sprms-complex(PAP): ")
                                .append(Integer.toHexString(sprm)).toString());
                    }
                    advance = paragraphSprms.applySprm(sprm, byteReader, index);
                    break;
                case SPRM_TAP:
                    if (DebugLog.LOG_ENABLED) {
                        System.out.println(new StringBuffer()
                                .append("\t\t****************sprms-complex(TAP): ")
                                .append(Integer.toHexString(sprm)).toString());
                    }
                    advance = tableSprms.applySprm(sprm, byteReader, index);
                    break;
                default:
                    if (DebugLog.LOG_ENABLED) {
                        System.out.println(new StringBuffer()
                                .append("\t\t****************sprms-complex(none): ")
                                .append(Integer.toHexString(sprm)).toString());
                    }
                    // These operands start with their own length byte, so a length of 3 skips 4
                    // bytes.
                    if (spra == 6) {
                        advance = byteReader.readByte(index) + 1;
                    } else {
                        advance = getOperandSize(spra);
                    }
                    break;
            }

            cbGrpprl -= 2;
            if (advance > 0) {
                cbGrpprl -= advance;
                index += advance;
            }
        }
    }

    /**
     * Same walk for character sprms. For other groups with spra 6, sprm 0xD608 takes its length
     * from a 2-byte field and the others from one byte; either way the skip is that length plus
     * one.
     */
    private void applyCharacterSprms(ByteReader byteReader) {
        int index = 0;
        int cbGrpprl = byteReader.length();

        while (cbGrpprl > 0) {
            int sprm = byteReader.readShort(index);
            index += 2;

            int advance = 0;

            int sgc = (sprm & 0x1c00) >> 10;
            int spra = (sprm & 0xe000) >> 13;

            switch (sgc) {
                case SPRM_CHP:
                    if (DebugLog.LOG_ENABLED) {
                        System.out.println(new StringBuffer()
                                .append("\t\t****************sprms-complex(CHP): ")
                                .append(Integer.toHexString(sprm)).toString());
                    }
                    advance = characterSprms.applySprm(sprm, byteReader, index);
                    break;
                default:
                    if (DebugLog.LOG_ENABLED) {
                        System.out.println(new StringBuffer()
                                .append("\t\t****************sprms-complex(none): ")
                                .append(Integer.toHexString(sprm)).toString());
                    }
                    if (spra == 6) {
                        if (sprm == 0xD608) {
                            advance = byteReader.readShort(index) + 1;
                        }

                        else {
                            advance = byteReader.readByte(index) + 1;
                        }
                    } else {
                        advance = getOperandSize(spra);
                    }
                    break;
            }

            cbGrpprl -= 2;
            if (advance > 0) {
                cbGrpprl -= advance;
                index += advance;
            }
        }
    }

    /**
     * Same walk dispatching section sprms only; sprms of other groups are skipped by the same
     * rules as in applyCharacterSprms.
     */
    private void applySectionSprms(ByteReader byteReader) {
        int index = 0;
        int cbGrpprl = byteReader.length();

        while (cbGrpprl > 0) {
            int sprm = byteReader.readShort(index);
            index += 2;

            int advance = 0;

            int sgc = (sprm & 0x1c00) >> 10;
            int spra = (sprm & 0xe000) >> 13;

            switch (sgc) {
                case SPRM_SEP:
                    if (DebugLog.LOG_ENABLED) {
                        System.out.println(new StringBuffer()
                                .append("\t\t****************sprms-complex(SEP): ")
                                .append(Integer.toHexString(sprm)).toString());
                    }
                    advance = sectionSprms.applySprm(sprm, byteReader, index);
                    break;
                default:
                    if (DebugLog.LOG_ENABLED) {
                        System.out.println(new StringBuffer()
                                .append("\t\t****************sprms-complex(none): ")
                                .append(Integer.toHexString(sprm)).toString());
                    }
                    if (spra == 6) {
                        if (sprm == 0xD608) {
                            advance = byteReader.readShort(index) + 1;
                        }

                        else {
                            advance = byteReader.readByte(index) + 1;
                        }
                    } else {
                        advance = getOperandSize(spra);
                    }
                    break;
            }

            cbGrpprl -= 2;
            if (advance > 0) {
                cbGrpprl -= advance;
                index += advance;
            }
        }
    }

    /**
     * Routes one sprm from another class to the shared handler for its group and returns the
     * operand size that handler consumed; groups outside 1 to 5 are not applied and report 0.
     */
    public static int applySprm(int sprm, ByteReader byteReader, int offset) {
        int advance = 0;

        int type = (sprm & 0x1c00) >> 10;
        if (type < 1 || type > 5)
            return 0;
        switch (type) {
            case SPRM_PAP:
                advance = paragraphSprms.applySprm(sprm, byteReader, offset);
                break;
            case SPRM_CHP:
                advance = characterSprms.applySprm(sprm, byteReader, offset);
                break;
            case SPRM_PIC:
                advance = pictureSprms.applySprm(sprm, byteReader, offset);
                break;
            case SPRM_SEP:
                advance = sectionSprms.applySprm(sprm, byteReader, offset);
                break;
            case SPRM_TAP:
                advance = tableSprms.applySprm(sprm, byteReader, offset);
                break;
        }
        return advance;
    }

    /**
     * Maps the sprm index of a simple piece modifier to one setter on the shared paragraph,
     * character or picture handler, passing the value as given except in the picture case, which
     * narrows it to a byte. Indexes 61, 83 and 126 are accepted without effect, 124 is only
     * logged, and any unlisted index raises a debug check.
     */
    private void applySingleSprm(int sprm, int value) {
        switch (sprm) {
            case 4:
                paragraphSprms.setIstd(value);
                break;
            case 5:
                paragraphSprms.setJc(value);
                if (DebugLog.LOG_ENABLED)
                    logSprm("PAP", "jc", sprm, value);
                break;
            case 6:
                paragraphSprms.setSideBySide(value);
                break;
            case 7:
                paragraphSprms.setKeep(value);
                break;
            case 8:
                paragraphSprms.setKeepFollow(value);
                break;
            case 9:
                paragraphSprms.setPageBreakBefore(value);
                break;
            case 10:
                paragraphSprms.setBrcl(value);
                break;
            case 11:
                paragraphSprms.setBrcp(value);
                break;
            case 12:
                paragraphSprms.setIlvl(value);
                break;
            case 14:
                paragraphSprms.setNoLnn(value);
                break;
            case 24:
                paragraphSprms.setInTable(value);
                break;
            case 25:
                paragraphSprms.setTtp(value);
                break;
            case 29:
                paragraphSprms.setPcVert(value);
                break;
            case 37:
                paragraphSprms.setWr(value);
                break;
            case 44:
                paragraphSprms.setNoAutoHyph(value);
                break;
            case 50:
                paragraphSprms.setLocked(value);
                break;
            case 51:
                paragraphSprms.setWidowControl(value);
                break;
            case 53:
                paragraphSprms.setKinsoku(value);
                break;
            case 54:
                paragraphSprms.setWordWrap(value);
                break;
            case 55:
                paragraphSprms.setOverflowPunct(value);
                break;
            case 56:
                paragraphSprms.setTopLinePunct(value);
                break;
            case 57:
                paragraphSprms.setAutoSpaceDE(value);
                break;
            case 58:
                paragraphSprms.setAutoSpaceDN(value);
                break;
            case 61:
            case 83:
            case 126:
                break;
            case 65:
                characterSprms.setRMarkDel(value);
                break;
            case 66:
                characterSprms.setRMarkIns(value);
                break;
            case 67:
                characterSprms.setFldVanish(value);
                break;
            case 71:
                characterSprms.setPictureData(value);
                break;
            case 75:
                characterSprms.setOle2(value);
                break;
            case 77:
                characterSprms.setHighlight(value);
                if (DebugLog.LOG_ENABLED)
                    logSprm("CHP", "fHighlight", sprm, value);
                break;
            case 78:
                characterSprms.setEmboss(value);
                break;
            case 79:
                characterSprms.setEffect(value);
                break;
            case 85:
                characterSprms.setBold(value);
                if (DebugLog.LOG_ENABLED)
                    logSprm("CHP", "fBold", sprm, value);
                break;
            case 86:
                characterSprms.setItalic(value);
                if (DebugLog.LOG_ENABLED)
                    logSprm("CHP", "fItalic", sprm, value);
                break;
            case 87:
                characterSprms.setStrike(value);
                break;
            case 88:
                characterSprms.setOutline(value);
                break;
            case 89:
                characterSprms.setShadow(value);
                break;
            case 90:
                characterSprms.setSmallCaps(value);
                break;
            case 91:
                characterSprms.setCaps(value);
                break;
            case 92:
                characterSprms.setVanish(value);
                break;
            case 94:
                characterSprms.setUnderline(value);
                if (DebugLog.LOG_ENABLED)
                    logSprm("CHP", "kul", sprm, value);
                break;
            case 98:
                characterSprms.setColorIndex(value);
                if (DebugLog.LOG_ENABLED)
                    logSprm("CHP", "ico", sprm, value);
                break;
            case 100:
                characterSprms.setHpsInc(value);
                break;
            case 102:
                characterSprms.setHpsPosAdj(value);
                break;
            case 104:
                characterSprms.setVertAlign(value);
                break;
            case 115:
                characterSprms.setDStrike(value);
                break;
            case 116:
                characterSprms.setImprint(value);
                break;
            case 117:
                characterSprms.setSpec(value);
                break;
            case 118:
                characterSprms.setObject(value);
                break;
            case 119:
                pictureSprms.setBrcl((byte) value);
                break;
            case 120:
                paragraphSprms.setLvl(value);
                break;
            case 124:
                if (DebugLog.LOG_ENABLED)
                    logSprm("???", "???", sprm, value);
                break;
            default:
                if (DebugLog.CHECKS_ENABLED)
                    DebugLog.check(false, new StringBuffer().append("single SPRM ??? ").append(sprm)
                            .toString(), true);
                break;
        }
    }

    private void logSprm(String prop, String name, int sprm, int value) {
        if (DebugLog.LOG_ENABLED) {
            System.out.println(new StringBuffer().append("****************sprm-complex-single(")
                    .append(prop).append("): ").append(sprm).toString());
            System.out.println(new StringBuffer().append(name).append(": ").append(value)
                    .toString());
        }
    }

    /**
     * Overlays the modifier of the piece chosen by findParagraphEnd on the paragraph properties
     * already loaded.
     */
    public void writeParagraphs(IntTriple start, IntTriple end) {
        applyPropertyGroup(findParagraphEnd(start, end), 1);
    }

    /**
     * Replaces the character handler from the run found by the last findChpxPage, then overlays
     * the start piece's modifier, so the order is load first, modify second.
     */
    public void writeCharacters(IntTriple start, IntTriple end) {
        loadCharacterProps();
        applyPropertyGroup(start.getPieceIndex(), 2);
    }

    public void writeSections(IntTriple start, IntTriple end) {
        applyPropertyGroup(findSectionEnd(start, end), 3);
    }

    /**
     * Chooses the piece whose modifier applies to a range: the start piece when both ends share
     * it, else the last isNoParaLast piece before the end piece, searching backward, else the end
     * piece. With start 2 and end 5, pieces 4, 3 and 2 are checked in that order.
     */
    private int findParagraphEnd(IntTriple start, IntTriple end) {
        int startPos = start.getPieceIndex();
        int endPos = end.getPieceIndex();

        if (startPos == endPos)
            return startPos;

        for (int pos = endPos - 1; pos >= startPos; pos--) {
            if (getPieceDescriptor(pos).isNoParaLast())
                return pos;
        }

        return endPos;
    }

    /**
     * Returns the piece before the end piece when the range spans pieces and the end piece when
     * both share one; an end before the start raises a debug check and still returns the end
     * piece.
     */
    private int findSectionEnd(IntTriple start, IntTriple end) {
        int distance = end.getPieceIndex() - start.getPieceIndex();

        if (distance > 0) {
            return end.getPieceIndex() - 1;
        }

        else if (distance == 0) {
            return end.getPieceIndex();
        } else {
            DebugLog.check(false, "Invaild value", true);
        }

        return end.getPieceIndex();
    }

    /**
     * Concatenates text piece by piece: each intermediate step reads from start up to the first CP
     * of the next piece, choosing 2-byte or 1-byte characters by the piece flag, and the last step
     * reads up to end inside the end piece. The character at end.getCp() is not included because
     * each reader stops before it.
     */
    private StringBuffer collectText(IntTriple start, IntTriple end) {
        StringBuffer sb = new StringBuffer();
        IntTriple next = nextPieceRange(start, end);
        while (start.getPieceIndex() < end.getPieceIndex()) {
            if (pieces[start.getPieceIndex()].isByte2())
                sb = appendUnicodeText(sb, start, next);
            else
                sb = appendCp1252Text(sb, start, next);
            start = next;
            next = nextPieceRange(start, end);
        }
        if (start.getPieceIndex() == end.getPieceIndex()) {
            if (pieces[start.getPieceIndex()].isByte2())
                sb = appendUnicodeText(sb, start, end);
            else
                sb = appendCp1252Text(sb, start, end);
        }
        return sb;
    }

    public char[] getTextChars(IntTriple start, IntTriple end) {
        return collectText(start, end).toString().toCharArray();
    }

    /**
     * Same text as getTextChars without its last character.
     */
    public char[] getTextCharsTrimmed(IntTriple start, IntTriple end) {
        StringBuffer sb = collectText(start, end);
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString().toCharArray();
    }

    /**
     * Gives the start of the next piece while start lies in an earlier piece than end, end itself
     * once both share a piece, and null when start is past end.
     */
    private IntTriple nextPieceRange(IntTriple start, IntTriple end) {
        if (start.getPieceIndex() < end.getPieceIndex()) {
            int nextIndex = start.getPieceIndex() + 1;
            return new IntTriple(pieces[nextIndex].getFirstFileChar(), nextIndex, pieceCps[nextIndex]);
        }

        else if (start.getPieceIndex() == end.getPieceIndex())
            return end;

        return null;
    }

    /**
     * Reads one byte per CP starting at start.getFc(); the count comes from the CP difference, so
     * CPs 10 to 14 read four bytes.
     */
    private StringBuffer appendCp1252Text(StringBuffer text, IntTriple start,
            IntTriple end) {
        int i = start.getFc();

        for (int cp = start.getCp(); cp < end.getCp(); cp++) {
            text.append(mapCp1252Char(textStream.readUnsignedByte(i++)));
        }
        return text;
    }

    /**
     * Reads one 2-byte code unit per CP, moving the stream position by 2 each time.
     */
    private StringBuffer appendUnicodeText(StringBuffer text, IntTriple start,
            IntTriple end) {
        int i = start.getFc();
        for (int cp = start.getCp(); cp < end.getCp(); cp++) {
            text.append((char) textStream.readShort(i));
            i += 2;
        }
        return text;
    }

    /**
     * Replaces a set of single byte values with other characters; every other byte becomes the
     * char with the same value, so byte 0x41 yields 0x41.
     */
    private char mapCp1252Char(int b) {
        char v;
        switch (b) {
            case 0x80:
                v = '\u20AC';
                break;
            case 0x82:
                v = '\u201A';
                break;
            case 0x83:
                v = '\u0192';
                break;
            case 0x84:
                v = '\u201E';
                break;
            case 0x85:
                v = '\u2026';
                break;
            case 0x86:
                v = '\u2020';
                break;
            case 0x87:
                v = '\u2021';
                break;
            case 0x88:
                v = '\u02C6';
                break;
            case 0x89:
                v = '\u2030';
                break;
            case 0x8A:
                v = '\u0160';
                break;
            case 0x8B:
                v = '\u2039';
                break;
            case 0x8C:
                v = '\u0152';
                break;
            case 0x8E:
                v = '\u017D';
                break;
            case 0x91:
                v = '\u2018';
                break;
            case 0x92:
                v = '\u2019';
                break;
            case 0x93:
                v = '\u201C';
                break;
            case 0x94:
                v = '\u201D';
                break;
            case 0x95:
                v = '\u2022';
                break;
            case 0x96:
                v = '\u2013';
                break;
            case 0x97:
                v = '\u2014';
                break;
            case 0x98:
                v = '\u02DC';
                break;
            case 0x99:
                v = '\u2122';
                break;
            case 0x9A:
                v = '\u0161';
                break;
            case 0x9B:
                v = '\u203A';
                break;
            case 0x9C:
                v = '\u0153';
                break;
            case 0x9E:
                v = '\u017E';
                break;
            case 0x9F:
                v = '\u0178';
                break;
            default:
                v = (char) b;
        }
        return v;
    }

    /**
     * Finds the piece holding cp, converts the offset inside it into a stream position through the
     * descriptor and reads a 2-byte or 1-byte code. With pieceCps {0, 50, 120} and cp 70, the
     * piece is 1 and the relative offset 20.
     */
    public int getCharCodeAt(int cp) {
        int index = findPieceIndex(cp);

        if (DebugLog.CHECKS_ENABLED) {
            DebugLog.check(pieceCps.length >= index, new StringBuffer()
                    .append("범위가 올바르지 않네요. PCD index: ").append(index).toString(), true);
        }

        int relativeCp = cp - pieceCps[index];
        PieceDescriptor piece = pieces[index];
        if (piece.isByte2())
            return textStream.readShort(piece.offsetToCp(relativeCp));
        else
            return textStream.readUnsignedByte(piece.offsetToCp(relativeCp));
    }

    /**
     * Reads at the triple's stored stream position with no CP lookup, so the triple has to come
     * from the piece lookups of this class.
     */
    public int getCharCode(IntTriple position) {
        if (pieces[position.getPieceIndex()].isByte2())
            return textStream.readShort(position.getFc());
        else
            return textStream.readByte(position.getFc());
    }

    /**
     * Story CPs follow one another in the order main, footnote, header, macro, annotation,
     * endnote, text box, header text box, so each method adds the counts of the stories before its
     * own. With 100 main, 20 footnote and 30 header characters, toHeaderCp(5) is 155 and
     * toMacroCp(0) is 150.
     */
    public int toFootnoteCp(int offset) {
        return mainTextCount + offset;
    }

    public int toHeaderCp(int offset) {
        return mainTextCount + footnoteCount + offset;
    }

    public int toMacroCp(int offset) {
        return mainTextCount + footnoteCount + headerCount + offset;
    }

    public int toAnnotationCp(int offset) {
        return mainTextCount + footnoteCount + headerCount + macroCount + offset;
    }

    public int toEndnoteCp(int offset) {
        return mainTextCount + footnoteCount + headerCount + macroCount + annotationCount + offset;
    }

    public int toTextBoxCp(int offset) {
        return mainTextCount + footnoteCount + headerCount + macroCount + annotationCount
                + endnoteCount + offset;
    }

    public int toHeaderTextBoxCp(int offset) {
        return mainTextCount + footnoteCount + headerCount + macroCount + annotationCount
                + endnoteCount + textBoxCount + offset;
    }

    /**
     * True when footnote or endnote text has a positive count.
     */
    public boolean hasNotes() {
        if (footnoteCount <= 0 && endnoteCount <= 0) {
            return false;
        } else {
            return true;
        }
    }

    public int getFcMinText() {
        return fcMinText;
    }

    /**
     * Looks up the section table's CP for the index, limits it to the end of the main text and
     * locates it from the first piece; a CP past every piece boundary gives null.
     */
    public IntTriple getParagraphRange(int sectionBegin) {
        int offset = sectionTable.getCpAt(sectionBegin);
        if (offset > mainTextCount) {
            return findPieceRange(0, mainTextCount);
        }

        else {
            return findPieceRange(0, offset);
        }
    }

    /**
     * Same as getParagraphRange but one CP earlier: a section CP of 40 locates CP 39.
     */
    public IntTriple getPreviousParagraphRange(int paragraphBegin) {
        int offset = sectionTable.getCpAt(paragraphBegin);

        offset--;

        if (offset > mainTextCount) {
            return findPieceRange(0, mainTextCount);
        }

        else {
            return findPieceRange(0, offset);
        }
    }

    public IntTriple getFootnoteRange(int offset) {
        return findPieceRange(0, toFootnoteCp(offset));
    }

    /**
     * The offset is moved back by cpBack before being turned into a document CP; the text box
     * variants below do the same with offsets taken from the text box table.
     */
    public IntTriple getHeaderRange(int offset, int cpBack) {
        return findPieceRange(0, toHeaderCp(offset - cpBack));
    }

    public IntTriple getAnnotationRange(int offset) {
        return findPieceRange(0, toAnnotationCp(offset));
    }

    public IntTriple getEndnoteRange(int offset) {
        return findPieceRange(0, toEndnoteCp(offset));
    }

    public IntTriple getTextboxRange(int textboxIndex, int cpBack) {
        return findPieceRange(0, toTextBoxCp(textboxTable.getMainOffset(textboxIndex) - cpBack));
    }

    public IntTriple getHeaderTextboxRange(int textboxIndex, int cpBack) {
        return findPieceRange(0, toHeaderTextBoxCp(textboxTable.getHeaderOffset(textboxIndex) - cpBack));
    }

    /**
     * Turns a document CP into a triple of stream position, piece index and CP, scanning pieceCps
     * from startIndex. An exact piece start uses that piece's first stream position; a CP inside a
     * piece uses the previous piece with the relative offset converted by its descriptor. With
     * pieceCps {0, 50, 120} and cp 70, index 2 is the first larger CP, so piece 1 with offset 20
     * is used. Null means cp is past the last CP.
     */
    public IntTriple findPieceRange(int startIndex, int cp) {

        int pieceCount = pieces.length;

        for (int i = startIndex; i < pieceCount; i++) {
            if (pieceCps[i] == cp) {
                return new IntTriple(pieces[i].getFirstFileChar(), i, cp);
            }

            if (pieceCps[i] > cp) {
                int pos = pieces[i - 1].offsetToCp(cp - pieceCps[i - 1]);
                return new IntTriple(pos, i - 1, cp);
            }
        }

        return null;
    }

    /**
     * 조각 경계부분 문자열 Offset 설정
     */
    private IntTriple findPieceBoundary(int startIndex, int proposed, IntTriple original) {
        // A proposed position inside piece startIndex yields that position with CP = piece start +
        // its offset; a position at the piece end yields the next piece's start, as does any
        // position when startIndex lies before original's piece; otherwise original comes back
        // unchanged.
        if (pieces[startIndex].containsCp(proposed)) {
            return new IntTriple(proposed, startIndex, pieceCps[startIndex]
                    + pieces[startIndex].cpToOffset(proposed));
        }
        if (proposed == pieces[startIndex].getEndFileChar()) {
            return new IntTriple(pieces[startIndex + 1].getFirstFileChar(), startIndex + 1,
                    pieceCps[startIndex + 1]);
        } else if (startIndex < original.getPieceIndex()) {
            return new IntTriple(pieces[startIndex + 1].getFirstFileChar(), startIndex + 1,
                    pieceCps[startIndex + 1]);
        }

        return original;
    }

    private int findPieceIndex(int cp) {
        return findPieceIndexFrom(0, cp);
    }

    /**
     * Checks an exact piece start, then containment in [pieceCps[i], pieceCps[i + 1]), then a
     * start already past cp, meaning the previous piece. With pieceCps {0, 50, 120}, cp 50 and cp
     * 70 both give 1, cp 120 gives the sentinel index 2, and a cp past every boundary gives
     * pieces.length.
     */
    private int findPieceIndexFrom(int startIndex, int cp) {
        int pieceCount = pieces.length;
        for (int i = startIndex; i < pieceCount; i++) {
            if (pieceCps[i] == cp)
                return i;
            if (i + 1 < pieceCps.length && pieceCps[i] <= cp && pieceCps[i + 1] > cp)
                return i;
            if (pieceCps[i] > cp)
                return i - 1;
        }

        return pieceCount;
    }

    /**
     * Searches from startPos for an isNoParaLast piece holding the run end position offset. A
     * position inside the piece returns it with its CP; a position exactly at the piece end
     * returns the next piece's start. After each piece, offset becomes the end of the paragraph
     * run holding the next piece's first position. Null means no piece up to the last real one
     * matched.
     */
    public IntTriple findNextBoundary(int startPos, int offset) {
        int index = startPos;
        for (int i = index; i < pieces.length - 1; i++) {
            if (pieces[i].isNoParaLast()) {
                if (pieces[i].containsCp(offset)) {
                    return new IntTriple(offset, i, pieceCps[i]
                            + pieces[i].cpToOffset(offset));
                } else if (offset == pieces[i].getEndFileChar()) {
                    return new IntTriple(pieces[i + 1].getFirstFileChar(), i + 1,
                            pieceCps[i + 1]);
                }
            }

            offset = findPapxPage(pieces[i + 1].getFirstFileChar());
        }

        return null;
    }

    /**
     * Accepts the boundary from findPieceBoundary only when its CP is before original's, so the
     * result never lies after original.
     */
    public IntTriple clampBoundary(int startIndex, int proposed, IntTriple original) {
        IntTriple result = findPieceBoundary(startIndex, proposed, original);

        if (result.getCp() < original.getCp()) {
            return result;
        } else {
            return original;
        }
    }

    /**
     * Moves from start toward end to the next paragraph boundary and loads its paragraph
     * properties. It finds the next flagged piece, the end of the paragraph run there and the
     * boundary via findNextBoundary; with no boundary both shared handlers are reset and end is
     * returned. A boundary more than one CP past end is cut to end. The character before the
     * boundary decides the rest: 13 and 10 reload that position's page and load, 7 loads from the
     * page already selected, 12 consults the section table, and others recurse.
     */
    public IntTriple advanceToRange(IntTriple start, IntTriple end) {
        if (start.getCp() == end.getCp()) {
            return end;
        }

        IntTriple pieceStart = findNextPieceStart(start);
        IntTriple result;

        int offset = findPapxPage(pieceStart.getFc());
        result = findNextBoundary(pieceStart.getPieceIndex(), offset);
        if (result == null) {
            paragraphSprms.reset(null);
            characterSprms.reset();
            result = end;
        } else {
            if (result.getCp() > end.getCp() + 1) {
                result = end;
            }

            IntTriple pieceEnd = findPieceRange(pieceStart.getPieceIndex(), result.getCp() - 1);
            switch (getCharCode(pieceEnd)) {
                case 13:
                case 10:
                    findPapxPage(pieceEnd.getFc());
                    loadParagraphProps();
                    break;

                case 7:
                    loadParagraphProps();
                    break;

                case 12:
                    // A 12 away from a section break loads properties once, or twice when the
                    // character before it is '\r', and the walk continues through
                    // advanceToRangeEnd.
                    if (!sectionTable.isSectionBreak(result.getCp())) {
                        IntTriple sectRange = findPieceRange(pieceStart.getPieceIndex(), result
                                .getCp() - 2);
                        if (getCharCode(sectRange) == '\r') {
                            loadParagraphProps();
                        }

                        loadParagraphProps();

                        result = advanceToRangeEnd(result, end);
                        break;
                    } else {
                        loadParagraphProps();
                        break;
                    }

                default:
                    result = advanceToRange(result, end);
                    break;
            }
        }

        return result;
    }

    /**
     * Finds the next boundary like advanceToRange but loads no properties itself: 13, 10 and 7
     * stop there, 12 stops only at a section break and otherwise hands over to advanceToRange, as
     * does any other code. Unlike advanceToRange it returns null when no boundary is found.
     */
    private IntTriple advanceToRangeEnd(IntTriple startRange, IntTriple endRange) {
        IntTriple result;

        if (startRange.getCp() == endRange.getCp()) {
            return endRange;
        }

        IntTriple pieceStart = findNextPieceStart(startRange);
        int offset = findPapxPage(pieceStart.getFc());

        result = findNextBoundary(pieceStart.getPieceIndex(), offset);
        if (result != null) {
            if (result.getCp() > endRange.getCp() + 1) {
                result = endRange;
            }

            IntTriple pieceEnd = findPieceRange(pieceStart.getPieceIndex(), result.getCp() - 1);
            switch (getCharCode(pieceEnd)) {
                case 13:
                case 10:
                case 7:
                    break;

                case 12:
                    if (!sectionTable.isSectionBreak(result.getCp())) {
                        result = advanceToRange(result, endRange);
                    }
                    break;

                default:
                    result = advanceToRange(result, endRange);
                    break;
            }
        }

        return result;
    }

    public PieceDescriptor getPieceDescriptor(int index) {
        return pieces[index];
    }

    /**
     * Returns piece as given when its piece is flagged isNoParaLast, otherwise the start of the
     * next flagged piece, or piece itself when none follows.
     */
    public IntTriple findNextPieceStart(IntTriple piece) {
        int index = piece.getPieceIndex();
        if (getPieceDescriptor(index).isNoParaLast()) {
            return piece;
        } else {
            index++;
        }

        for (int i = index; i < pieces.length; i++) {
            if (getPieceDescriptor(i).isNoParaLast())
                return new IntTriple(getPieceDescriptor(i).getFirstFileChar(), i, pieceCps[i]);
        }

        return piece;
    }

    public ListTables getListTables() {
        return listTables;
    }

    public DocStyleSheet getStyleSheet() {
        return styleSheet;
    }

    public FontTable getFontTable() {
        return fontTable;
    }

    /**
     * Null when no field PLC was read; the lookup by CP and story type belongs to FieldTable.
     */
    public FieldEntry findField(int cp, int textType) {
        if (fieldTable == null)
            return null;
        return fieldTable.getFieldByType(cp, textType);
    }

    public AssocStringTable getAssocStrings() {
        return assocStrings;
    }

    public NoteTable getNoteTable() {
        return noteTable;
    }

    /**
     * These lookups delegate to the tables built in parseStructures and answer false or null when
     * the table was never created.
     */
    public boolean isFootnoteRefAt(IntTriple position, int noteIndex) {
        if (noteTable == null)
            return false;

        return noteTable.isFootnoteRefAt(position, noteIndex);
    }

    public boolean isEndnoteRefAt(IntTriple position, int noteIndex) {
        if (noteTable == null)
            return false;

        return noteTable.isEndnoteRefAt(position, noteIndex);
    }

    public AnnotationTable getAnnotationTable() {
        return annotationTable;
    }

    public boolean findAnnotationAt(IntTriple position) {
        if (annotationTable == null)
            return false;
        return annotationTable.findAnnotation(position);
    }

    public BookmarkAnnotationTable getBookmarkTable() {
        return bookmarkTable;
    }

    public Annotation removeBookmarkEntry(IntTriple position) {
        if (bookmarkTable == null)
            return null;
        return bookmarkTable.removeEntry(position);
    }

    public Annotation removeBookmarkEntryInRange(IntTriple startPosition, IntTriple endPosition) {
        if (bookmarkTable == null)
            return null;
        return bookmarkTable.removeEntryInRange(startPosition, endPosition);
    }

    /**
     * -1 when no text box PLC was read.
     */
    public int getTextboxIndex(int shapeId, int storyType) {
        if (textboxTable == null)
            return -1;

        return textboxTable.findTextboxIndex(shapeId, storyType);
    }

    /**
     * Replaces any parsed drawing container with an empty parser.
     */
    public void createDrawingContainer() {
        drawingContainer = new DrawingContainerParser();
    }

    public DrawingContainerParser getDrawingContainer() {
        return drawingContainer;
    }

    public IShapeList getDrawingRoot() {
        if (drawingContainer != null) {
            return drawingContainer.getShapes();
        } else {
            return null;
        }
    }

    public DocumentContext getShapeAnchors() {
        return shapeAnchors;
    }

    public Vector getMainShapeAnchors() {
        if (shapeAnchors == null)
            return null;
        return shapeAnchors.getMainAnchors();
    }

    /**
     * The FSPAs of the headers (PlcSpaHdr).
     */
    public Vector getHeaderShapeAnchors() {
        if (shapeAnchors == null)
            return null;
        return shapeAnchors.getHeaderAnchors();
    }

    public int[] getHeaderOffsets() {
        return headerOffsets;
    }

    /**
     * Header i has text when offset i + 1 exceeds offset i. A missing table, an index without a
     * following entry or equal offsets give false, and a decreasing pair raises a debug check
     * before returning false. With offsets {0, 0, 12}, header 0 is empty and header 1 has text.
     */
    public boolean hasHeaderText(int headerIndex) {
        if (headerOffsets == null)
            return false;
        if (headerOffsets.length <= headerIndex + 1)
            return false;

        if (headerOffsets[headerIndex + 1] - headerOffsets[headerIndex] > 0) {
            return true;
        } else if (headerOffsets[headerIndex + 1] - headerOffsets[headerIndex] == 0) {
            return false;
        } else {
            if (DebugLog.CHECKS_ENABLED) {
                DebugLog.check(
                        false,
                        new StringBuffer().append("Header index   Invalid Value : ")
                                .append(headerOffsets[headerIndex + 1] - headerOffsets[headerIndex])
                                .toString(), true);
            }

            return false;
        }
    }

    public SectionTable getSectionTable() {
        return sectionTable;
    }

    /**
     * Wraps the reader's object pool in a one-entry table under the key OleObjectPool, or returns
     * null when the reader has no pool.
     */
    public Hashtable getOleObjects() {
        Hashtable table = null;
        ObjectPoolReader objectPoolReader = wordStream.getObjectPool();

        if (objectPoolReader != null) {
            table = new Hashtable(1);
            table.put("OleObjectPool", objectPoolReader);
        }

        return table;
    }

    public WordDocumentReader getDocParser() {
        return wordStream;
    }

    public void setContext(ConverterContext context) {
        this.context = context;
    }

    public ConverterContext getContext() {
        return context;
    }

    /**
     * Reads the file, loads it with null options so encrypted files are rejected, builds the model
     * and writes its bytes to targetPath. A read failure becomes FILE_READ_FAILED; a serialization
     * or write failure is printed and reported as false.
     */
    public boolean convertFile(String sourcePath, String targetPath) throws FileNotFoundException,
            WordDocException {
        if (DebugCheck.TRACE_ENABLED) {
            DocDebug.printMemoryUsage("<< Doc 파일 parsing 전..>>");
        }

        XmlDocument xmlDoc = xmlDocument = new XmlDocument();

        try {
            XFile file = new XFile(sourcePath);
            byte[] bytes = XFUtil.readFile(file);
            loadBytes(bytes, sourcePath, null);
        } catch (IOException e) {
            throw new WordDocException(WordDocException.FILE_READ_FAILED);
        }

        if (DebugCheck.TRACE_ENABLED) {
            DocDebug.printMemoryUsage("<< Doc 파일 속성 읽기 전..>>");
        }

        if (DebugLog.LOG_ENABLED)
            DocDebug.dumpDocumentTables(wordStream, pieces, papxPageNos, chpxPageNos,
                    lvcPageNos, sectionTable);

        buildXmlControl(xmlDoc);

        try {
            byte[] xmlBytes = getXmlBytes();

            writeFile(targetPath, xmlBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (DebugCheck.DUMP_ENABLED) {
            DocDebug.dumpDocumentShapes(drawingContainer);
        }

        return true;
    }

    /**
     * Serializes xmlDocument on the first call and returns the same array until buildXmlControl
     * clears it; an entry point has to have set xmlDocument first. A stream writer error is
     * rethrown as an IOException that keeps it as the cause.
     */
    public byte[] getXmlBytes() throws IOException, XmlModelException {
        if (outputBytes == null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                xmlDocument.write(XmlStreamWriter.create(baos));
            } catch (XMLStreamException e) {
                IOException ex = new IOException(e.getMessage());
                ex.initCause(e);
                throw ex;
            }
            baos.flush();
            outputBytes = baos.toByteArray();
        }

        return outputBytes;
    }

    public XmlDocument getXmlDocument() {
        return xmlDocument;
    }

    public void setDebugMode(boolean debugMode) {
    }

    /**
     * Entry point for callers that already hold the bytes: creates a fresh model, loads with the
     * given options and converts. When the system property tfo.debug.developer-mode is true the
     * XML is also written to a fixed local file, and failures there are only printed. Each
     * WordDocException code is collapsed into a ConverterException type, several stream and
     * conversion codes sharing one type.
     */
    public void parseBytes(byte[] source, String sourcePath, ParseOptions options)
            throws ConverterException {
        if (DebugCheck.TRACE_ENABLED) {
            DocDebug.printMemoryUsage("<< Doc 파일 parsing 전..>>");
        }

        try {
            xmlDocument = new XmlDocument();
            if (loadBytes(source, sourcePath, options)) {
                buildXmlControl(xmlDocument);

                if (Boolean.getBoolean("tfo.debug.developer-mode")) {
                    try {
                        writeFile("C:\\doc.xmx", getXmlBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (WordDocException e) {
            // Stays -1 for codes not listed below.
            int type = -1;
            switch (e.getErrorCode()) {
                case WordDocException.OLD_WORD2_FORMAT:
                    type = 6;
                    break;
                case WordDocException.STRUCTURE_INVALID:
                case WordDocException.STREAM_READ_FAILED:
                case WordDocException.STREAM_CLOSE_FAILED:
                case WordDocException.STREAM_WRITE_FAILED:
                case WordDocException.STREAM_MISSING:
                case WordDocException.CONVERSION_FAILED:
                case WordDocException.CONVERSION_CONTENT_INVALID:
                    type = 2;
                    break;
                case WordDocException.FILE_READ_FAILED:
                    type = 1;
                    break;
                case WordDocException.PASSWORD_WRONG:
                    type = 4;
                    break;
                case WordDocException.ENCRYPTED_READ_FAILED:
                case WordDocException.PASSWORD_REQUIRED:
                    type = 3;
                    break;
                case WordDocException.ENCRYPTED_UNREADABLE:
                    type = 5;
                    break;
                default:
                    if (DebugCheck.CHECKS_ENABLED)
                        DebugCheck.check(false, new StringBuffer().append(
                                "이런 타입의 DocException은 없다!!! (type : ").append(e.getErrorCode())
                                .append(")").toString(), true);
                    break;
            }
            throw new ConverterException(type, sourcePath != null ? new XFile(sourcePath) : null);
        }
    }

    /**
     * Reads the whole stream into memory first; an IOException while reading becomes
     * ConverterException type 1, the type parseBytes uses for FILE_READ_FAILED.
     */
    public void parseStream(InputStream source, String sourcePath, ParseOptions options)
            throws ConverterException {
        try {
            parseBytes(XFUtil.readStream(source), sourcePath, options);
        } catch (IOException e) {
            throw new ConverterException(1,
                    sourcePath != null ? new XFile(sourcePath) : null);
        }
    }

    /**
     * Like convertFile but sets the model's root name, namespace and schema before conversion;
     * serialization and write failures are only printed.
     */
    public void convertXmlFile(XFile source, String rootName, String namesurl, String namesvalue,
            String targetPath) throws WordDocException, IOException {
        XmlDocument xmlDoc = xmlDocument = new XmlDocument();
        xmlDoc.setRootName(rootName);
        xmlDoc.setNamespace(namesurl);
        xmlDoc.setSchema(namesvalue);

        byte[] bytes = XFUtil.readFile(source);
        loadBytes(bytes, source.getPath(), null);
        buildXmlControl(xmlDoc);

        try {
            byte[] xmlBytes = getXmlBytes();
            writeFile(targetPath, xmlBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts in-memory bytes with no source name and null options; output failures are only
     * printed.
     */
    public void convertBytes(byte[] sourcesBytes, String targetPath) throws WordDocException,
            FileNotFoundException {
        XmlDocument xmlDoc = xmlDocument = new XmlDocument();

        loadBytes(sourcesBytes, null, null);
        buildXmlControl(xmlDoc);

        try {
            byte[] xmlBytes = getXmlBytes();
            writeFile(targetPath, xmlBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs DocConverter over the parsed document into the given model, clearing the cached bytes
     * first so getXmlBytes serializes the new content, and releases the list tables afterwards.
     */
    private void buildXmlControl(XmlDocument xmlDocument) throws WordDocException {
        DocConverter converter = new DocConverter(this, xmlDocument);
        outputBytes = null;

        converter.convert();

        clearListTables();

        if (DebugCheck.TRACE_ENABLED) {
            DocDebug.printMemoryUsage("<< Doc 파일 parsing 후..>>");
        }
    }

    /**
     * The stream is closed even when writing fails; a FileNotFoundException is replaced by one
     * whose message is the target path.
     */
    private void writeFile(String path, byte[] bytes) throws IOException {
        try {
            XFile file = new XFile(path);
            OutputStream os = XFUtil.getOutputStream(file);

            try {
                os.write(bytes);
            } finally {
                os.close();
            }
        } catch (FileNotFoundException e) {
            throw new FileNotFoundException(path);
        }
    }

    /**
     * False before any load; afterwards it reflects the Fib's encrypted marker.
     */
    public boolean isEncrypted() {
        return wordStream != null && DocUtils.toBooleanFlag(wordStream.getFib().isEncrypted());
    }
}

/*
 * Parses a packed binary document-properties record from a ByteReader into typed fields, and
 * exposes them through getters, several of which remap, invert or combine the raw bits. read walks
 * the record from a start offset. It unpacks bit fields from 16-bit words and single bytes with
 * masks and shifts, and hands fixed-size blocks to Copts60, DateTime, Copts80, DopTypography,
 * DrawingGrid, AutoSummaryInfo and Copts. It stops when the end offset is exactly 500, 544 or 594
 * bytes in, when fewer than 16 bytes remain after byte 600, or after byte 616. Where it stops sets
 * formatVersion, which isAtLeast and dump use to tell which later fields hold parsed data. The
 * getters only report what read stored, so read must run first; fields past the stopping point
 * keep their earlier values, zero or null on a fresh instance.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.DocDebug;
import com.tf.writefilter.doc.DocUtils;
import com.tf.writefilter.xmlmodel.ByteReader;
import com.tf.writefilter.xmlmodel.w.PasswordKey;

import java.util.Date;

/**
 * Each instance is filled in place by read. The nested DateTime, DopTypography, DrawingGrid and
 * AutoSummaryInfo objects are created once, here, and overwritten on every read. The three
 * compatibility blocks are created inside read, so they are null until read reaches them.
 */
public class DocumentProperties extends StructureBase {

    /**
     * read assigns one of these values according to where the record ends: 1 at 500 bytes, 2 at
     * 544 or at the short 600-byte layout, 3 at 594 and 4 at 616. The numbers rise with record
     * length, which is what lets isAtLeast compare them.
     */
    public static final int FORMAT_VERSION_WORD97 = 1;
    public static final int FORMAT_VERSION_WORD2000 = 2;
    public static final int FORMAT_VERSION_WORD2002 = 3;
    public static final int FORMAT_VERSION_WORD2003 = 4;
    /**
     * Shares the value 2 with FORMAT_VERSION_WORD2000. Neither getFormatVersion nor isAtLeast can
     * tell the two apart, although the 600-byte layout has also parsed the fields from 544 to 599.
     */
    public static final int FORMAT_VERSION_OPEN_OFFICE = 2;
    public static final int VIEW_NONE = 0;
    public static final int VIEW_PRINT = 1;
    public static final int VIEW_OUTLINE = 2;
    public static final int VIEW_MASTER = 3;
    public static final int VIEW_NORMAL = 4;
    public static final int VIEW_WEB = 5;
    /**
     * viewType is three bits wide, so it can hold 0 to 7. getViewType folds 7 into VIEW_PRINT, and
     * 6, which has no constant here, also comes back as VIEW_PRINT.
     */
    public static final int VIEW_PRINT_ALT = 7;
    public static final int DOC_TYPE_NONE = 0;
    public static final int DOC_TYPE_LETTER = 1;
    public static final int DOC_TYPE_EMAIL = 2;
    /**
     * zoomType is a two-bit field, so these four constants cover every value read can produce.
     */
    public static final int ZOOM_TYPE_NONE = 0;
    public static final int ZOOM_TYPE_FULL_PAGE = 1;
    public static final int ZOOM_TYPE_BEST_FIT = 2;
    public static final int ZOOM_TYPE_TEXT_FIT = 3;
    /**
     * These bounds appear only in the debug check of getZoomPercent. zoomPercent is nine bits wide
     * and can hold up to 511, so 501 to 511 and 1 to 9 only trip that check; they are still
     * returned as is.
     */
    public static final int ZOOM_PERCENT_UNSET = 0;
    public static final int ZOOM_PERCENT_MIN = 10;
    public static final int ZOOM_PERCENT_MAX = 500;
    /**
     * dpEdit is two bits wide, so read only yields these four values. isLockRev uses them to
     * choose which lock flag to report, and getDpEditValue maps them to its codes.
     */
    public static final int DP_EDIT_LOCK_REVISIONS = 0;
    public static final int DP_EDIT_LOCK_ANNOTATIONS = 1;
    public static final int DP_EDIT_PROTECTED = 2;
    public static final int DP_EDIT_READ_ONLY = 3;
    /**
     * bookFoldPrinting is two bits wide. The value 2 has no constant; both book-fold getters treat
     * it as invalid and return false for it.
     */
    public static final int BOOK_FOLD_OFF = 0;
    public static final int BOOK_FOLD_PRINTING = 1;
    public static final int BOOK_FOLD_REVERSE_PRINTING = 3;
    /**
     * Raw one-bit fields are compared against these in isLabelDoc, isAnyLocked, getLockCode and
     * isRemovePersonalInfo. Most other flags go through DocUtils.toBooleanFlag instead.
     */
    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;
    // document property        
    private int facingPages;

    private int widowControl;

    private int pmhMainDoc;

    private int suppressionFlags;

    private int footnotePosition;

    private int reserved07;

    private int grplhdt;

    private int footnoteRestart;

    /**
     * Holds fourteen bits, taken from bits 2 to 15 of the word at offset 2, so its range is 0 to
     * 16383.
     */
    private int footnoteCount;

    private byte outlineDirtySave;

    private byte printFractionalCharWidth;

    private byte printPostScriptOverText;

    private byte reserved43;

    private byte spellAllDone;

    private byte spellAllClean;

    private byte hideSpellingErrors;

    private byte hideGrammaticalErrors;

    private int labelDoc;

    private int doNotHyphenateCaps;

    private int autoHyphenation;

    private int formNoField;

    private int linkStyles;

    private int trackRevisions;

    private int backup;

    private int exactWords;

    private int dontDisplayPageBoundaries;

    private int pagResults;

    private int lockAtn;

    private int mirrorMargins;

    private int reserved66;

    private int dfltTrueType;

    private int pagSuppressTopSpacing;

    private int protEnable;

    private int dispFormFldSel;

    private int rmView;

    private int rmPrint;

    private int reserved75;

    private int lockRev;

    private int embedFonts;

    /**
     * Assigned only inside read. dump calls its dump method without a null check, so dump needs
     * read to have run first.
     */
    private Copts60 compatOptions;

    private int defaultTabStop;

    private int wSpare;

    private int hyphenationZone;

    private int consecHypLim;

    private int wSpare2;

    /**
     * created, revised and lastPrint each take 4 bytes of the record. A year of 0 is treated as
     * "no date" by the date getters.
     */
    private DateTime created = new DateTime();

    private DateTime revised = new DateTime();

    private DateTime lastPrint = new DateTime();

    private int revisionNumber;

    private int editTime;

    private int wordCount;

    private int charCount;

    private int pageCount;

    private int paragraphCount;

    private int endnoteRestart;

    private int endnoteCount;

    private int endnotePosition;

    private int footnoteNumberFormat;

    private int endnoteNumberFormat;

    private int printFormData;

    private int saveFormData;

    private int doNotShadeFormData;

    private int reserved54_13;

    private int wCFtnEdn;

    private int lineCount;

    private int wordCountFtnEdn;

    private int charCountFtnEdn;

    private int pageCountFtnEdn;

    private int paraCountFtnEdn;

    private int lineCountFtnEdn;

    /**
     * The raw signed 32-bit value from offset 78. getPasswordKey wraps it in a new PasswordKey on
     * each call.
     */
    private int unprotectPasswordKey;

    private int viewType;

    /**
     * Nine bits, 0 to 511, taken from bits 3 to 11 of the view word at offset 82.
     */
    private int zoomPercent;

    private int zoomType;

    private int rotateFontW6;

    private int gutterAtTop;

    private Copts80 compatOptions97;

    private int documentType;

    private DopTypography typography = new DopTypography();

    private DrawingGrid drawingGrid = new DrawingGrid();

    private int reserved410;

    private int lvl;

    private int grammarAllDone;

    private int grammarAllClean;

    private int subsetFonts;

    private int hideLastVersion;

    private int htmlDoc;

    private int reserved410_11;

    private int alignBordersAndEdges;

    private int includeHeader;

    private int includeFooter;

    private int forcePageSizePag;

    private int minFontSizePag;

    private int haveVersions;

    private int autoVersion;

    private int reserved412_2;

    private AutoSummaryInfo autoSummaryInfo = new AutoSummaryInfo();

    private int chWS;

    private int chWSFtnEdn;

    private int grfDocEvents;

    private int virusPrompted;

    private int virusLoadSafe;

    private int keyVirusSession30;

    /**
     * Filled byte by byte from offsets 442 to 471. It is only ever printed by dump.
     */
    private byte[] spare = new byte[30];

    private int reserved472;

    private int reserved476;

    private int cDBC;

    private int cDBCFtnEdn;

    private int reserved488;

    private int footnoteNumberFormatWord;

    private int endnoteNumberFormatWord;

    private int hpsZoomFontPag;

    private int dywDispPag;

    private int reserved500;

    private int clickAndTypeStyle;

    private byte reserved504_0;

    private byte showEnvelope;

    private byte reserved504_2;

    private byte reserved505_0;

    private byte relyOnCss;

    private byte relyOnVml;

    private byte allowPng;

    private byte reserved505_4;

    private byte organizeInFolder;

    private byte useLongFileNames;

    private byte reserved506_2;

    private short reserved507;

    /**
     * Stays null unless the record is longer than 500 bytes, because read creates it only on that
     * path. getCompatOptions2000 can therefore return null.
     */
    private Copts compatOptions2000;

    private long reserved516;

    private long reserved520;

    private long reserved524;

    private long reserved528;

    private long reserved532;

    private long reserved536;

    private int reserved540;

    /**
     * Two bits from offset 542. isDontDisplayPageBoundaries reports true only when both bits are
     * set, that is, when the value is 3.
     */
    private byte pageBoundariesHidden;

    private byte reserved542_2;

    private byte removePersonalInfo;

    private byte reserved543_0;

    private byte validateAgainstSchema;

    private byte saveInvalidXml;

    private byte underlineInvalidXml;

    private byte reserved543_7;

    private long reserved544;

    private byte doNotEmbedSystemFonts;

    private byte reserved548_1;

    /**
     * Two bits, bits 6 and 7 of offset 548, so the range is 0 to 3. Only records of formatVersion
     * 3 or more ever set it.
     */
    private byte bookFoldPrinting;

    private short reserved549;

    private int reserved550;

    private long reserved552;

    /**
     * The unsigned 16-bit value at offset 556, cast to short. Values from 32768 up therefore read
     * as negative; for example 0xFFFC becomes -4.
     */
    private short bookFoldPrintingSheets;

    private long reserved558;

    private long reserved562;

    private long reserved566;

    private long reserved570;

    private long reserved574;

    private long reserved578;

    private long reserved582;

    private long reserved586;

    private long reserved590;

    private byte reserved594_0;

    private byte dpFormatting;

    private byte autoFormatOverride;

    private byte reserved594_3;

    private byte ignoreMixedContent;

    private byte alwaysShowPlaceholderText;

    private byte reserved595_1;

    private int reserved596;

    private byte reserved598_0;

    private byte removePersonalInfo2;

    private byte dp;

    /**
     * Two bits from offset 598. It is parsed only when the record runs past 594 bytes, so shorter
     * records leave it at 0. On a fresh instance isLockRev then falls to the revision-lock case.
     */
    private byte dpEdit;

    private byte displayBackgroundShape;

    private short reserved599;

    private long reserved600;

    private long reserved604;

    private long reserved608;

    private long reserved612;

    private int reserved616;

    /**
     * 0 until read reaches a recognised end. read does not reset it, so a record longer than 616
     * bytes leaves whatever value an earlier read set.
     */
    private int formatVersion = 0;

    public DocumentProperties() {
        
    }

    /**
     * Reads the record that starts at baseOffset, with endOffset as the first byte past it, and
     * returns the offset just after the last byte parsed. Each block has a fixed width, and the
     * running offset is advanced by that width rather than by whatever a sub-reader consumes. The
     * exits at 500, 544 and 594 bytes fire only when endOffset equals that boundary exactly; any
     * other length keeps reading the next block.
     */
    public int read(ByteReader byteReader, int baseOffset, int endOffset) {
        // The start is kept so that dumpDop can print the whole record and give each offset
        // relative to it.
        int initOffset = baseOffset;
        // fib is scratch for each packed word or byte; every block re-reads it before unpacking.
        // Example for 0x1A35: facingPages 1, widowControl 0, pmhMainDoc 1, suppressionFlags 2,
        // footnotePosition 1, reserved07 0, grplhdt 0x1A (26).
        int fib = byteReader.readUnsignedShort(baseOffset);
        baseOffset = baseOffset + 2;
        facingPages = fib & 1;
        widowControl = (fib & 2) >> 1;
        pmhMainDoc = (fib & 4) >> 2;
        suppressionFlags = (fib & 24) >> 3;
        footnotePosition = (fib & 96) >> 5;
        reserved07 = (fib & 128) >> 7;
        // The whole high byte of the first word goes to grplhdt, so it ranges from 0 to 255.
        grplhdt = (fib & 65280) >> 8;
        fib = byteReader.readUnsignedShort(baseOffset);
        baseOffset = baseOffset + 2;
        // Restart code in bits 0 and 1, count in bits 2 to 15. For 0x0005 that gives
        // footnoteRestart 1 and footnoteCount 1, which makes isFootnoteCountOne true and
        // isRestartFootnotes false.
        footnoteRestart = fib & 3;
        footnoteCount = (fib & 65532) >> 2;
        // From offset 4 to offset 7 the flags are packed one byte each. The post-increment moves
        // the offset by exactly one byte per read.
        fib = byteReader.readUnsignedByte(baseOffset++);
        outlineDirtySave = (byte) (fib & 1);
        printFractionalCharWidth = (byte) ((fib & 2) >> 1);
        printPostScriptOverText = (byte) ((fib & 4) >> 2);
        // Bits 3 to 5 together make up this three-bit value, so it ranges from 0 to 7.
        reserved43 = (byte) ((fib & 56) >> 3);
        spellAllDone = (byte) ((fib & 64) >> 6);
        spellAllClean = (byte) ((fib & 128) >> 7);
        fib = byteReader.readUnsignedByte(baseOffset++);
        hideSpellingErrors = (byte) (fib & 1);
        hideGrammaticalErrors = (byte) ((fib & 2) >> 1);
        labelDoc = (fib & 4) >> 2;
        doNotHyphenateCaps = (fib & 8) >> 3;
        autoHyphenation = (fib & 16) >> 4;
        formNoField = (fib & 32) >> 5;
        linkStyles = (fib & 64) >> 6;
        trackRevisions = (fib & 128) >> 7;
        fib = byteReader.readUnsignedByte(baseOffset++);
        backup = fib & 1;
        exactWords = (fib & 2) >> 1;
        dontDisplayPageBoundaries = (fib & 4) >> 2;
        pagResults = (fib & 8) >> 3;
        lockAtn = (fib & 16) >> 4;
        mirrorMargins = (fib & 32) >> 5;
        reserved66 = (fib & 64) >> 6;
        dfltTrueType = (fib & 128) >> 7;
        fib = byteReader.readUnsignedByte(baseOffset++);
        pagSuppressTopSpacing = fib & 1;
        protEnable = (fib & 2) >> 1;
        dispFormFldSel = (fib & 4) >> 2;
        rmView = (fib & 8) >> 3;
        rmPrint = (fib & 16) >> 4;
        reserved75 = (fib & 32) >> 5;
        lockRev = (fib & 64) >> 6;
        embedFonts = (fib & 128) >> 7;
        // A new Copts60 is built on every read. The next field starts exactly 2 bytes later,
        // whatever readFlags consumes.
        compatOptions = new Copts60();
        compatOptions.readFlags(byteReader, baseOffset);
        baseOffset = baseOffset + 2;
        // readShort is signed, so a tab stop of 0x8000 or more arrives negative; getDefaultTabStop
        // checks for that only under debug. The next four 16-bit fields are read the same signed
        // way.
        defaultTabStop = byteReader.readShort(baseOffset);
        baseOffset = baseOffset + 2;
        wSpare = byteReader.readShort(baseOffset);
        baseOffset = baseOffset + 2;
        hyphenationZone = byteReader.readShort(baseOffset);
        baseOffset = baseOffset + 2;
        consecHypLim = byteReader.readShort(baseOffset);
        baseOffset = baseOffset + 2;
        wSpare2 = byteReader.readShort(baseOffset);
        baseOffset = baseOffset + 2;
        // Each date is decoded from 4 bytes at offsets 20, 24 and 28 into the DateTime object that
        // already exists; no new object is made.
        created.read(byteReader, baseOffset);
        baseOffset = baseOffset + 4;
        revised.read(byteReader, baseOffset);
        baseOffset = baseOffset + 4;
        lastPrint.read(byteReader, baseOffset);
        baseOffset = baseOffset + 4;
        revisionNumber = byteReader.readShort(baseOffset);
        baseOffset = baseOffset + 2;
        // The unsigned 32-bit reads are cast to int. Counts from 0x80000000 up therefore come out
        // negative, and the same holds for each cast read below.
        editTime = (int) byteReader.readUnsignedInt(baseOffset);
        baseOffset = baseOffset + 4;
        wordCount = (int) byteReader.readUnsignedInt(baseOffset);
        baseOffset = baseOffset + 4;
        charCount = (int) byteReader.readUnsignedInt(baseOffset);
        baseOffset = baseOffset + 4;
        // The page count is read signed, while the footnote and endnote page count at offset 68 is
        // read unsigned. A value of 0xFFFF gives -1 here but 65535 there.
        pageCount = byteReader.readShort(baseOffset);
        baseOffset = baseOffset + 2;
        paragraphCount = (int) byteReader.readUnsignedInt(baseOffset);
        baseOffset = baseOffset + 4;
        fib = byteReader.readUnsignedShort(baseOffset);
        baseOffset = baseOffset + 2;
        endnoteRestart = fib & 3;
        endnoteCount = (fib & 65532) >> 2;
        // Bit layout: endnotePosition in bits 0 and 1, footnoteNumberFormat in bits 2 to 5,
        // endnoteNumberFormat in bits 6 to 9, then one-bit flags at bits 10, 11, 12 and 15, with a
        // two-bit value in bits 13 and 14. For 0x0444: position 0, footnote format 1, endnote
        // format 1, printFormData 1.
        fib = byteReader.readUnsignedShort(baseOffset);
        baseOffset = baseOffset + 2;
        endnotePosition = fib & 3;
        footnoteNumberFormat = (fib & 60) >> 2;
        endnoteNumberFormat = (fib & 960) >> 6;
        printFormData = (fib & 1024) >> 10;
        saveFormData = (fib & 2048) >> 11;
        doNotShadeFormData = (fib & 4096) >> 12;
        reserved54_13 = (fib & 24576) >> 13;
        wCFtnEdn = (fib & 32768) >> 15;
        lineCount = (int) byteReader.readUnsignedInt(baseOffset);
        baseOffset = baseOffset + 4;
        wordCountFtnEdn = (int) byteReader.readUnsignedInt(baseOffset);
        baseOffset = baseOffset + 4;
        charCountFtnEdn = (int) byteReader.readUnsignedInt(baseOffset);
        baseOffset = baseOffset + 4;
        pageCountFtnEdn = byteReader.readUnsignedShort(baseOffset);
        baseOffset = baseOffset + 2;
        paraCountFtnEdn = (int) byteReader.readUnsignedInt(baseOffset);
        baseOffset = baseOffset + 4;
        lineCountFtnEdn = (int) byteReader.readUnsignedInt(baseOffset);
        baseOffset = baseOffset + 4;
        // Read as a signed int and kept as the raw bits, since it is only handed on to PasswordKey
        // or printed in hex.
        unprotectPasswordKey = byteReader.readInt(baseOffset);
        baseOffset = baseOffset + 4;
        // For 0x0321 (801): viewType 801 & 7 = 1 (print), zoomPercent (801 & 4088) >> 3 = 800 >> 3
        // = 100, and zoomType, rotateFontW6 and gutterAtTop all 0.
        fib = byteReader.readUnsignedShort(baseOffset);
        baseOffset = baseOffset + 2;
        viewType = fib & 7;
        zoomPercent = (fib & 4088) >> 3;
        zoomType = (fib & 12288) >> 12;
        rotateFontW6 = (fib & 16384) >> 14;
        gutterAtTop = (fib & 32768) >> 15;
        // Copts80 gets the 4 bytes at offsets 84 to 87. A new object replaces any left by an
        // earlier read.
        compatOptions97 = new Copts80();
        compatOptions97.readFlags(byteReader, baseOffset);
        baseOffset = baseOffset + 4;
        // All 16 bits are kept, so values above 2 can occur. getDocumentType maps them to
        // DOC_TYPE_NONE.
        documentType = byteReader.readUnsignedShort(baseOffset);
        baseOffset = baseOffset + 2;
        // Typography takes 310 bytes, offsets 90 to 399, and the drawing grid takes the next 10,
        // 400 to 409. Both advances are fixed, so a sub-reader that reads more or less than that
        // does not shift any later field.
        typography.read(byteReader, baseOffset);
        baseOffset = baseOffset + 310;
        drawingGrid.read(byteReader, baseOffset);
        baseOffset = baseOffset + 10;
        fib = byteReader.readUnsignedShort(baseOffset);
        baseOffset = baseOffset + 2;
        reserved410 = fib & 1;
        // lvl is four bits wide (bits 1 to 4), so it ranges from 0 to 15. The rest of the word at
        // offset 410 holds one-bit flags in bits 0 and 5 to 15.
        lvl = (fib & 30) >> 1;
        grammarAllDone = (fib & 32) >> 5;
        grammarAllClean = (fib & 64) >> 6;
        subsetFonts = (fib & 128) >> 7;
        hideLastVersion = (fib & 256) >> 8;
        htmlDoc = (fib & 512) >> 9;
        reserved410_11 = (fib & 1024) >> 10;
        alignBordersAndEdges = (fib & 2048) >> 11;
        includeHeader = (fib & 4096) >> 12;
        includeFooter = (fib & 8192) >> 13;
        forcePageSizePag = (fib & 16384) >> 14;
        minFontSizePag = (fib & 32768) >> 15;
        fib = byteReader.readUnsignedShort(baseOffset);
        baseOffset = baseOffset + 2;
        // Bits 0 and 1 are flags. The other fourteen bits are kept together in reserved412_2.
        haveVersions = fib & 1;
        autoVersion = (fib & 2) >> 1;
        reserved412_2 = (fib & 65532) >> 2;
        // AutoSummary info (ASUMYI) spans 12 bytes, offsets 414..425.
        autoSummaryInfo.read(byteReader, baseOffset);
        baseOffset = baseOffset + 12;
        chWS = (int) byteReader.readUnsignedInt(baseOffset);
        baseOffset = baseOffset + 4;
        chWSFtnEdn = (int) byteReader.readUnsignedInt(baseOffset);
        baseOffset = baseOffset + 4;
        grfDocEvents = (int) byteReader.readUnsignedInt(baseOffset);
        baseOffset = baseOffset + 4;
        // The 32-bit word at offset 438 is masked as an int. For 0x0000000D: virusPrompted 1,
        // virusLoadSafe 0, keyVirusSession30 3. If bit 31 is set, the arithmetic shift leaves
        // keyVirusSession30 negative.
        fib = (int) byteReader.readUnsignedInt(baseOffset);
        baseOffset = baseOffset + 4;
        virusPrompted = fib & 1;
        virusLoadSafe = (fib & 2) >> 1;
        keyVirusSession30 = (fib & -4) >> 2;
        // Copies exactly 30 bytes, offsets 442 to 471, into the existing array. Each unsigned byte
        // is narrowed back to a Java byte, so values of 128 and above are stored as negatives.
        for (int x = 0; x < 30; x++) {
            spare[x] = (byte) byteReader.readUnsignedByte(baseOffset);
            baseOffset++;
        }
        reserved472 = (int) byteReader.readUnsignedInt(baseOffset);
        baseOffset = baseOffset + 4;
        reserved476 = (int) byteReader.readUnsignedInt(baseOffset);
        baseOffset = baseOffset + 4;
        cDBC = (int) byteReader.readUnsignedInt(baseOffset);
        baseOffset = baseOffset + 4;
        cDBCFtnEdn = (int) byteReader.readUnsignedInt(baseOffset);
        baseOffset = baseOffset + 4;
        reserved488 = (int) byteReader.readUnsignedInt(baseOffset);
        baseOffset = baseOffset + 4;
        // These two full 16-bit codes at offsets 492 and 494 are what getFootnoteNumberFormat and
        // getEndnoteNumberFormat pass on. The four-bit codes from the word at offset 54 are only
        // printed by dump.
        footnoteNumberFormatWord = byteReader.readUnsignedShort(baseOffset);
        baseOffset = baseOffset + 2;
        endnoteNumberFormatWord = byteReader.readUnsignedShort(baseOffset);
        baseOffset = baseOffset + 2;
        hpsZoomFontPag = byteReader.readUnsignedShort(baseOffset);
        baseOffset = baseOffset + 2;
        dywDispPag = byteReader.readUnsignedShort(baseOffset);
        baseOffset = baseOffset + 2;
        // Length 500 is the shortest layout: formatVersion 1. No field from offset 500 on is read,
        // so on a fresh instance compatOptions2000 stays null and dpEdit, bookFoldPrinting and the other
        // late fields stay 0. The extension start passed to dumpDop equals the limit, so its
        // extension dump is empty.
        if (baseOffset == endOffset) {
            this.formatVersion = FORMAT_VERSION_WORD97;
            if (DebugLog.DEBUG) {
                dumpDop(byteReader, initOffset, baseOffset, endOffset, "word97, 500(8)");
            }
            // word 97
            return baseOffset;
        }
        // From here on the record is longer than 500 bytes. The next block, offsets 500 to 543, is
        // read without checking endOffset again.
        reserved500 = byteReader.readShort(baseOffset);
        baseOffset = baseOffset + 2;
        clickAndTypeStyle = byteReader.readUnsignedShort(baseOffset);
        baseOffset = baseOffset + 2;
        // Offsets 504 to 506 are flag bytes. In each one the bits not named here are kept whole in
        // the reserved fields.
        fib = byteReader.readUnsignedByte(baseOffset++);
        reserved504_0 = (byte) (fib & 1);
        showEnvelope = (byte) ((fib & 2) >> 1);
        reserved504_2 = (byte) ((fib & 252) >> 2);
        fib = byteReader.readUnsignedByte(baseOffset++);
        reserved505_0 = (byte) (fib & 1);
        relyOnCss = (byte) ((fib & 2) >> 1);
        relyOnVml = (byte) ((fib & 4) >> 2);
        allowPng = (byte) ((fib & 8) >> 3);
        reserved505_4 = (byte) ((fib & 240) >> 4);
        fib = byteReader.readUnsignedByte(baseOffset++);
        organizeInFolder = (byte) (fib & 1);
        useLongFileNames = (byte) ((fib & 2) >> 1);
        reserved506_2 = (byte) ((fib & 252) >> 2);
        // The single byte at offset 507 is stored as an unsigned 0 to 255 in a short.
        reserved507 = (short) byteReader.readUnsignedByte(baseOffset++);
        // A new Copts is built here, so compatOptions2000 is non-null only for records that got
        // past 500 bytes.
        compatOptions2000 = new Copts();
        // compatOptions2000 spans 8 bytes, offsets 508..515.
        compatOptions2000.read(byteReader, baseOffset);
        baseOffset = baseOffset + 8;
        // These six blocks are read with readInt and widened to long. A value with the top bit set
        // therefore becomes a negative long and is printed in dump as a sixteen-digit hex.
        reserved516 = byteReader.readInt(baseOffset);
        baseOffset = baseOffset + 4;
        reserved520 = byteReader.readInt(baseOffset);
        baseOffset = baseOffset + 4;
        reserved524 = byteReader.readInt(baseOffset);
        baseOffset = baseOffset + 4;
        reserved528 = byteReader.readInt(baseOffset);
        baseOffset = baseOffset + 4;
        reserved532 = byteReader.readInt(baseOffset);
        baseOffset = baseOffset + 4;
        reserved536 = byteReader.readInt(baseOffset);
        baseOffset = baseOffset + 4;
        reserved540 = byteReader.readShort(baseOffset);
        baseOffset = baseOffset + 2;
        // The low two bits of offset 542 go to pageBoundariesHidden; bits 2 to 6 and bit 7 fill
        // the next two fields.
        fib = byteReader.readUnsignedByte(baseOffset++);
        pageBoundariesHidden = (byte) (fib & 3);
        reserved542_2 = (byte) ((fib & 124) >> 2);
        removePersonalInfo = (byte) ((fib & 128) >> 7);
        fib = byteReader.readUnsignedByte(baseOffset++);
        reserved543_0 = (byte) (fib & 15);
        validateAgainstSchema = (byte) ((fib & 16) >> 4);
        saveInvalidXml = (byte) ((fib & 32) >> 5);
        underlineInvalidXml = (byte) ((fib & 64) >> 6);
        reserved543_7 = (byte) ((fib & 128) >> 7);

        // word 2000, 544        
        if (baseOffset == endOffset) {
            // The extension start passed to dumpDop is baseOffset - 44. That is relative offset
            // 500, the first byte past the 500-byte layout, so the first hex dump covers offsets
            // 500 to 543.
            this.formatVersion = FORMAT_VERSION_WORD2000;
            if (DebugLog.DEBUG) {
                dumpDop(byteReader, initOffset, baseOffset - 44, endOffset, "word2000, 544");
            }
            return baseOffset;
        }
        // Offsets 544 to 593 come next: a reserved int, a flag byte, padding, the sheet count at
        // offset 556 and nine reserved ints.
        reserved544 = byteReader.readInt(baseOffset);
        baseOffset = baseOffset + 4;
        // bookFoldPrinting takes bits 6 and 7, so 0xC0 gives 3 and isBookFoldReversePrinting
        // reports true. Bits 1 to 5 go to reserved548_1.
        fib = byteReader.readUnsignedByte(baseOffset++);
        doNotEmbedSystemFonts = (byte) (fib & 1);
        reserved548_1 = (byte) ((fib & 62) >> 1);
        bookFoldPrinting = (byte) ((fib & 192) >> 6);
        reserved549 = (short) byteReader.readUnsignedByte(baseOffset++);
        reserved550 = byteReader.readShort(baseOffset);
        baseOffset = baseOffset + 2;
        reserved552 = byteReader.readInt(baseOffset);
        baseOffset = baseOffset + 4;
        bookFoldPrintingSheets = (short) byteReader.readUnsignedShort(baseOffset);
        baseOffset = baseOffset + 2;
        reserved558 = byteReader.readInt(baseOffset);
        baseOffset = baseOffset + 4;
        reserved562 = byteReader.readInt(baseOffset);
        baseOffset = baseOffset + 4;
        reserved566 = byteReader.readInt(baseOffset);
        baseOffset = baseOffset + 4;
        reserved570 = byteReader.readInt(baseOffset);
        baseOffset = baseOffset + 4;
        reserved574 = byteReader.readInt(baseOffset);
        baseOffset = baseOffset + 4;
        reserved578 = byteReader.readInt(baseOffset);
        baseOffset = baseOffset + 4;
        reserved582 = byteReader.readInt(baseOffset);
        baseOffset = baseOffset + 4;
        reserved586 = byteReader.readInt(baseOffset);
        baseOffset = baseOffset + 4;
        reserved590 = byteReader.readInt(baseOffset);
        baseOffset = baseOffset + 4;

        // word 2002, 594
        if (baseOffset == endOffset) {
            // baseOffset - 94 again points at relative offset 500, so the extension dump covers
            // everything read past the 500-byte layout.
            this.formatVersion = FORMAT_VERSION_WORD2002;
            if (DebugLog.DEBUG) {
                dumpDop(byteReader, initOffset, baseOffset - 94, endOffset, "word2002, 594");
            }
            return baseOffset;
        }
        // The last fixed block, offsets 594 to 599, is four bytes of flags around a reserved
        // short.
        fib = byteReader.readUnsignedByte(baseOffset++);
        reserved594_0 = (byte) (fib & 1);
        dpFormatting = (byte) ((fib & 2) >> 1);
        autoFormatOverride = (byte) ((fib & 4) >> 2);
        reserved594_3 = (byte) ((fib & 120) >> 3);
        ignoreMixedContent = (byte) ((fib & 128) >> 7);
        fib = byteReader.readUnsignedByte(baseOffset++);
        alwaysShowPlaceholderText = (byte) (fib & 1);
        reserved595_1 = (byte) ((fib & 254) >> 1);
        reserved596 = byteReader.readShort(baseOffset);
        baseOffset = baseOffset + 2;
        // From offset 598, dpEdit takes bits 4 and 5 and displayBackgroundShape takes bit 7. Bit 6
        // is not stored in any field.
        fib = byteReader.readUnsignedByte(baseOffset++);
        reserved598_0 = (byte) (fib & 3);
        removePersonalInfo2 = (byte) ((fib & 4) >> 2);
        dp = (byte) ((fib & 8) >> 3);
        dpEdit = (byte) ((fib & 48) >> 4);
        displayBackgroundShape = (byte) ((fib & 128) >> 7);
        reserved599 = (short) byteReader.readUnsignedByte(baseOffset++);

        // open office(?), 600 (LibreOffice writes 610 bytes: anything short of 616 stops here)
        if (baseOffset + 16 > endOffset) {
            // This path returns relative offset 600, not endOffset; with endOffset at 610 the
            // caller gets back 600. Because formatVersion becomes 2 here, dump prints only the 500
            // to 543 group, although the fields up to 599 were parsed.
            this.formatVersion = FORMAT_VERSION_OPEN_OFFICE;
            if (DebugLog.DEBUG) {
                dumpDop(byteReader, initOffset, baseOffset - 100, endOffset, "open office(?), 600");
            }

            return baseOffset;
        }
        // Reached only when at least 16 bytes remain, so these four ints at offsets 600 to 615
        // stay inside endOffset.
        reserved600 = byteReader.readInt(baseOffset);
        baseOffset = baseOffset + 4;
        reserved604 = byteReader.readInt(baseOffset);
        baseOffset = baseOffset + 4;
        reserved608 = byteReader.readInt(baseOffset);
        baseOffset = baseOffset + 4;
        reserved612 = byteReader.readInt(baseOffset);
        baseOffset = baseOffset + 4;
        if (baseOffset == endOffset) {
            this.formatVersion = FORMAT_VERSION_WORD2003;
            if (DebugLog.DEBUG) {
                dumpDop(byteReader, initOffset, baseOffset - 116, endOffset, "word2003, 616");
            }

            return baseOffset;
        }

        // Records longer than 616 bytes end up here. formatVersion keeps its earlier value, 0 on a
        // fresh instance, and the bytes after 616 are left unread.
        return baseOffset;
    }

    /**
     * Prints the parsed fields through dump, then the three offsets in hex, then two hex dumps:
     * first the bytes from extendOffset to limitOffset, then the whole record from initOffset.
     * Every caller passes an extendOffset 500 bytes past initOffset.
     */
    private void dumpDop(ByteReader byteReader, int initOffset, int extendOffset, int limitOffset, String desc) {
        if (DebugLog.DEBUG) {
            this.dump();
            DebugLog.println(0, desc + 
                    " - " + "initOffset: " + Integer.toHexString(initOffset) + 
                    "  extend offset: " + Integer.toHexString(extendOffset) + 
                    "  limit offset: " + Integer.toHexString(limitOffset));
            // For the 500-byte layout, extendOffset equals limitOffset, so size is 0 and the first
            // dump prints no bytes.
            int size = limitOffset - extendOffset;

            DebugLog.println(0, "확장 DOP binary");
            DocDebug.dumpBytes(byteReader, extendOffset, size);

            size = limitOffset - initOffset;
            DebugLog.println(0, "DOP binary");
            DocDebug.dumpBytes(byteReader, initOffset, size);
        }
    }

    public boolean isFacingPages() {
        return DocUtils.toBooleanFlag(facingPages);
    }

    /**
     * The value may be negative because it was read as a signed short. The debug check reports
     * that but does not change the value returned.
     */
    public int getDefaultTabStop() {
        if (DebugLog.DEBUG) {
            DebugLog.check(defaultTabStop >= 0, "Invalid Value", true);
        }

        return defaultTabStop;
    }

    public int getViewType() {
        // viewType holds three bits (0..7). 7 (VIEW_PRINT_ALT) is reported as 1, and 6, the one
        // value with no case, also gives 1.
        switch (viewType) {
            case VIEW_NONE:
                return VIEW_NONE;
            case VIEW_PRINT:
            case VIEW_PRINT_ALT:
                return VIEW_PRINT;
            case VIEW_OUTLINE:
                return VIEW_OUTLINE;
            case VIEW_MASTER:
                return VIEW_MASTER;
            case VIEW_NORMAL:
                return VIEW_NORMAL;
            case VIEW_WEB:
                return VIEW_WEB;
            default:
                if (DebugLog.DEBUG) {
                    DebugLog.check(false, "Invalid Value" + viewType, true);
                }
                return VIEW_PRINT;
        }
    }

    /**
     * zoomType is two bits wide, so every value from read hits a named case. The default only
     * guards values set some other way, and returns the initial 0 after the debug check.
     */
    public int getZoomType() {
         int result = 0;
         switch (zoomType) {
             case ZOOM_TYPE_NONE: result = ZOOM_TYPE_NONE; break;
             case ZOOM_TYPE_FULL_PAGE: result = ZOOM_TYPE_FULL_PAGE; break;
             case ZOOM_TYPE_BEST_FIT: result = ZOOM_TYPE_BEST_FIT; break;
             case ZOOM_TYPE_TEXT_FIT: result = ZOOM_TYPE_TEXT_FIT; break;
             default:
                 if (DebugLog.DEBUG) {
                     DebugLog.check(false, "Invalid Value", true);
                 }
          }
         return result;
    }

    /**
     * The value is returned unchanged even when it fails the check. 0 passes as
     * ZOOM_PERCENT_UNSET.
     */
    public int getZoomPercent() {
        if (DebugLog.DEBUG) {
            DebugLog.check((zoomPercent>=ZOOM_PERCENT_MIN&&zoomPercent<=ZOOM_PERCENT_MAX)||zoomPercent==ZOOM_PERCENT_UNSET, "Invalid Value"+zoomPercent , true);
        }
        return zoomPercent;
    }
    
    public boolean isIncludeFooterBorder() {
        return DocUtils.toBooleanFlag(includeFooter);
    }

    public boolean isIncludeHeaderBorder() {
        return DocUtils.toBooleanFlag(includeHeader);
    }

    /**
     * The two-bit raw codes for position and restart, and the 16-bit codes for number format, are
     * all converted by StructureBase helpers shared with the endnote getters.
     */
    public int getFootnotePosition() {
        return convertPosition(footnotePosition);
    }
    
    public int getEndnotePosition() {
        return convertPosition(endnotePosition);
    }
    
    /**
     * Uses the 16-bit code from offset 492, not the four-bit footnoteNumberFormat read from the
     * word at offset 54.
     */
    public int getFootnoteNumberFormat() {
        return convertNumberFormat(footnoteNumberFormatWord);
    }
    
    public int getEndnoteNumberFormat() {
        return convertNumberFormat(endnoteNumberFormatWord);
    }
    
    public int getFootnoteRestart() {
        return convertRestart(footnoteRestart);
    }

    public int getEndnoteRestart() {
        return convertRestart(endnoteRestart);
    }

    /**
     * True only for the exact value 1. Since labelDoc is a single bit, that matches any set bit.
     */
    public boolean isLabelDoc() {
        if (labelDoc == FLAG_ON) {
            return true;
        }
        return false;
    }
    
    public boolean isFootnoteCountOne() {
        if (footnoteCount == 1) {
            return true;
        }
        return false;
    }

    /**
     * True when the raw two-bit restart code is 0, the value for which getFootnoteRestart also
     * passes 0 to convertRestart.
     */
    public boolean isRestartFootnotes() {
        if (footnoteRestart == 0) {
            return true;
        }
        return false;
    }

    public boolean isEndnoteCountOne() {
        if (endnoteCount == 1) {
            return true;
        }
        return false;
    }
    
    public boolean isMirrorMargins() {
        return DocUtils.toBooleanFlag(mirrorMargins);
    }
    
    public boolean isGutterAtTop() {
        return DocUtils.toBooleanFlag(gutterAtTop);
    }

    public boolean isAlignBorders() {
        return DocUtils.toBooleanFlag(alignBordersAndEdges);
    }

    public boolean isPrintFormData() {
        return DocUtils.toBooleanFlag(printFormData);
    }
    
    public boolean isEmbedFonts() {
        return DocUtils.toBooleanFlag(embedFonts);
    }

    /**
     * documentType holds the full 16-bit value, so any code above 2 hits the default and is
     * reported as DOC_TYPE_NONE.
     */
    public int getDocumentType() {
        switch (documentType) {
            case DOC_TYPE_NONE:
                return DOC_TYPE_NONE;
            case DOC_TYPE_LETTER:
                return DOC_TYPE_LETTER;
            case DOC_TYPE_EMAIL:
                return DOC_TYPE_EMAIL;
            default:
                if (DebugLog.DEBUG) {
                    DebugLog.check(false, "Invalid Value", true);
                }
                return DOC_TYPE_NONE;
        }
    }

    public boolean isLinkStyles() {
        return DocUtils.toBooleanFlag(linkStyles);
    }

    public boolean isAutoFormatOverride() {
        return DocUtils.toBooleanFlag(autoFormatOverride);
    }

    /**
     * dpEdit chooses which lock bit is reported: 0 reads lockRev, 1 and 3 both read lockAtn, 2
     * reads protEnable. For records of 594 bytes or fewer dpEdit stays 0, so this returns the
     * revision lock. The default cannot be reached from read, because dpEdit has only two bits.
     */
    public boolean isLockRev() {
        switch (this.dpEdit) {
            case DP_EDIT_LOCK_REVISIONS: 
                return DocUtils.toBooleanFlag(lockRev);                
            case DP_EDIT_LOCK_ANNOTATIONS: 
                return DocUtils.toBooleanFlag(lockAtn);                
            case DP_EDIT_PROTECTED: 
                return DocUtils.toBooleanFlag(protEnable);                
            case DP_EDIT_READ_ONLY:
                return DocUtils.toBooleanFlag(lockAtn);    
            default:
                if (DebugLog.DEBUG) {
                    DebugLog.check(false, "Invalid Value", true);
                }
        }
        return false;
    }

    public boolean isDpFormatting() {
         return DocUtils.toBooleanFlag(dpFormatting);
    }

    public boolean isFormData() {
         return DocUtils.toBooleanFlag(dp);
    }

    /**
     * Looks at the three lock bits from offsets 6 and 7 directly and ignores dpEdit, so it can be
     * true even when isLockRev, which looks at just one bit, is false.
     */
    public boolean isAnyLocked() {
        if (lockRev==FLAG_ON || lockAtn==FLAG_ON || protEnable==FLAG_ON ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps dpEdit 0 to 3, 1 to 2, 2 to 4 and 3 to 1. The first three agree with the codes
     * getLockCode gives for revision, annotation and protection locks.
     */
    public short getDpEditValue() {
        switch (dpEdit) {
            case DP_EDIT_LOCK_REVISIONS:
                return 3;
            case DP_EDIT_LOCK_ANNOTATIONS:
                return 2;
            case DP_EDIT_PROTECTED:
                return 4;
            case DP_EDIT_READ_ONLY:
                return 1;
            default:
                if (DebugLog.DEBUG) {
                    DebugLog.check(false, "Invalid Value", true);
                }
        }            
        return 1;
    }

    /**
     * Lock code for document protection: 3 when revisions are locked,
     * 2 when annotations are locked, 4 when protection is enabled, otherwise 0.
     */
    public short getLockCode() {
        if (lockRev==FLAG_ON) {
            return 3;
        } else if (lockAtn==FLAG_ON) {
            return 2;
        } else if (protEnable==FLAG_ON) {
            return 4;
        }
        return 0;
    }


    /**
     * Builds a new PasswordKey from the raw 32-bit value on every call, so callers do not share an
     * instance.
     */
    public PasswordKey getPasswordKey(){
        return new PasswordKey(unprotectPasswordKey);
    }
    
    public boolean isShowEnvelope() {
        return DocUtils.toBooleanFlag(showEnvelope);
    }
    
    public boolean isSubsetFonts() {
        return DocUtils.toBooleanFlag(subsetFonts);
    }
    public boolean isDoNotEmbedSystemFonts() {
        return DocUtils.toBooleanFlag(doNotEmbedSystemFonts);
    }

    public boolean isBackgroundShape() {
        return DocUtils.toBooleanFlag(displayBackgroundShape);
    }
    
    public boolean isAllowPng() {
        return DocUtils.toBooleanFlag(allowPng);
    }
            
    /**
     * Inverted: returns true when the relyOnCss bit is clear. The same holds for the other
     * isNot... getters below and for isHyphenateCaps and isShadeFormData. On a record too short to
     * contain the bit, the field is 0 and these return true.
     */
    public boolean isDoNotRelyOnCss() {
        return !DocUtils.toBooleanFlag(relyOnCss);
    }

    public boolean isRelyOnVml() {
        return DocUtils.toBooleanFlag(relyOnVml);
    }

    public boolean isNotOrganizeInFolder() {
        return !DocUtils.toBooleanFlag(organizeInFolder);
    }

    public boolean isNotUseLongFileNames() {
        return !DocUtils.toBooleanFlag(useLongFileNames);
    }

    public boolean isSaveInvalidXml() {
        return DocUtils.toBooleanFlag(saveInvalidXml);
    }

    public boolean isNotUnderlineInvalidXml() {
        return !DocUtils.toBooleanFlag(underlineInvalidXml);
    }

    public boolean isValidateAgainstSchema() {
        return DocUtils.toBooleanFlag(validateAgainstSchema);
    }

    public boolean isIgnoreMixedContent() {
        return DocUtils.toBooleanFlag(ignoreMixedContent);
    }

    public boolean isAlwaysShowPlaceholderText() {
        return DocUtils.toBooleanFlag(alwaysShowPlaceholderText);
    }


    /**
     * Exactly one of 0, 1 and 3 is accepted as valid. Only 1 gives true, and the unnamed value 2
     * gives false after the debug check.
     */
    public boolean isBookFoldPrinting() {
        if (bookFoldPrinting==BOOK_FOLD_PRINTING){
            return true;
        } else if (bookFoldPrinting == BOOK_FOLD_REVERSE_PRINTING || bookFoldPrinting == BOOK_FOLD_OFF){
            return false;
        }else{
            if (DebugLog.DEBUG) {
                DebugLog.check(false, "Invalid Value", true);
            }
            return false;
        }
    }

    public boolean isBookFoldReversePrinting() {
        // Same two-bit rule as isBookFoldPrinting: 0, 1 and 2 give false, and only 2 trips the
        // debug check.
        if (bookFoldPrinting==BOOK_FOLD_REVERSE_PRINTING){
            return true;
        } else if (bookFoldPrinting == BOOK_FOLD_PRINTING || bookFoldPrinting == BOOK_FOLD_OFF){
            return false;
        }else{
            if (DebugLog.DEBUG) {
                DebugLog.check(false, "Invalid Value", true);
            }
            return false;
        }
    }

    /**
     * Both checks run only under debug and the value is returned unchanged. For example, 6 fails
     * the multiple-of-4 test, and -8 fails the lower bound even though it is a multiple of 4.
     */
    public short getBookFoldPrintingSheets(){
        if (DebugLog.DEBUG) {
            if (bookFoldPrintingSheets % 4 !=0){
                DebugLog.check(false, "Invalid Value", true);
            }
            if (bookFoldPrintingSheets < -4){
                DebugLog.check(false, "Invalid Value", true);
            }
        }
        return bookFoldPrintingSheets;
    }

    public boolean isPrintFractionalCharWidth() {
        return DocUtils.toBooleanFlag(printFractionalCharWidth);
    }

    public boolean isPrintPostScriptOverText() {
        return DocUtils.toBooleanFlag(printPostScriptOverText);
    }

    public boolean isSpellAllClean() {
        return DocUtils.toBooleanFlag(spellAllClean);
    }

    public boolean isGrammarAllClean() {
        return DocUtils.toBooleanFlag(grammarAllClean);
    }

    public boolean isHideSpellingErrors() {
        return DocUtils.toBooleanFlag(hideSpellingErrors);
    }

    public boolean isHideGrammaticalErrors() {
        return DocUtils.toBooleanFlag(hideGrammaticalErrors);
    }

    public boolean isTrackRevisions() {
        return DocUtils.toBooleanFlag(trackRevisions);
    }
    
    /**
     * Reads the two-bit field from offset 542 and needs both bits set. The older one-bit
     * dontDisplayPageBoundaries from offset 6 is only printed by dump.
     */
    public boolean isDontDisplayPageBoundaries() {
        if (pageBoundariesHidden==3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Either the bit at offset 542 or the one at offset 598 is enough. On a version-2 or version-3
     * record only the first can be set.
     */
    public boolean isRemovePersonalInfo() {
        if (removePersonalInfo==FLAG_ON || removePersonalInfo2==FLAG_ON) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isHyphenateCaps() {
        return !DocUtils.toBooleanFlag(doNotHyphenateCaps);
    }
    
    public boolean isShadeFormData() {
        return !DocUtils.toBooleanFlag(doNotShadeFormData);
    }

    public boolean isAutoHyphenation() {
        return DocUtils.toBooleanFlag(autoHyphenation);
    }

    public int getHyphenationZone() {
        return hyphenationZone;
    }

    public int getConsecHypLim() {
        return consecHypLim;
    }
        
    public int getClickAndTypeStyle() {
        return clickAndTypeStyle;
    }
    
    public int getRevisionNumber() {
        return revisionNumber;
    }

    public int getEditTime() {
        return editTime;
    }


    /**
     * A year of 0 counts as no date. getLastPrintDate does not make this test itself and converts
     * whatever lastPrint holds.
     */
    public boolean hasLastPrintDate() {
        if (lastPrint.getYear() != 0) {
            return true;
        }
        return false;
    }
    
    public Date getLastPrintDate() {
        return lastPrint.toDate();
    }
    
    /**
     * Returns null for a zero year, so callers get either a converted date or null. getRevisedDate
     * works the same way.
     */
    public Date getCreatedDate() {
        return created.getYear() != 0 ? created.toDate() : null;
    }
    
    public Date getRevisedDate() {
        return revised.getYear() != 0 ? revised.toDate() : null;
    }
    
    public int getPageCount() {
        return pageCount;
    }

    public int getWordCount() {
        return wordCount;
    }

    public int getCharCount() {
        return charCount;
    }

    public int getLineCount() {
        return lineCount;
    }

    public int getParagraphCount() {
        return paragraphCount;
    }

    public int getFootnoteCount() {
        return footnoteCount;
    }

    public int getEndnoteCount() {
        return endnoteCount;
    }

    /**
     * Null before the first read. getCompatOptions2000 below also stays null for a 500-byte
     * record, because that path never creates it.
     */
    public Copts80 getCompatOptions97() {
        return compatOptions97;
    }

    public Copts getCompatOptions2000() {
        return compatOptions2000;
    }
    
    public DrawingGrid getDrawingGrid() {
        return drawingGrid;
    }
    
    public DopTypography getTypography() {
        return typography;
    }

    public int getFormatVersion() {
        return formatVersion;
    }
    
    /**
     * A plain numeric comparison of the version codes. Since the 600-byte layout also stores 2,
     * isAtLeast(FORMAT_VERSION_WORD2000) is true for it and isAtLeast(FORMAT_VERSION_WORD2002) is
     * false.
     */
    public boolean isAtLeast(int version) {
        if (formatVersion >= version) {
            return true;
        }
        return false;
    }

    /**
     * compatOptions and compatOptions97 are created only inside read(), so this must run after read().
     * The isAtLeast gates print only the ranges read for each version: 2 covers offsets 500..543,
     * 3 covers 544..593, 4 covers 594..615.
     */
    public void dump() {
        // Everything below runs only when DebugLog.VERBOSE is set. dumpDop calls this after read
        // has set formatVersion, so the version gates below reflect the record just read.
        if (DebugLog.VERBOSE) {
            DebugLog.println(0, "\n@@Document Properties  정보@@@@@@@@@@@@@@@@@@@@@@@@");
            DebugLog.println(1, "fFacingPages(evenAndOddHeaders: 머리글/바닥글- 짝수, 홀수 페이지 다르게 지정) : " + isFacingPages());
            DebugLog.println(1, "fWindowControl() : " + widowControl);
            DebugLog.println(1, "fPMHMainDoc() : " + pmhMainDoc);
            DebugLog.println(1, "grfSuppression() : " + suppressionFlags);
            DebugLog.println(1, "fpc() : " + footnotePosition);
            DebugLog.println(1, "reserved0_7() : " + reserved07);
            DebugLog.println(1, "fgrplhdt() : " + grplhdt);
            DebugLog.println(1, "rncFtn() : " + footnoteRestart);
            DebugLog.println(1, "nFtn() : " + footnoteCount);
            DebugLog.println(1, "fOutlineDirtySave() : " + outlineDirtySave);
            DebugLog.println(1, "fPrintFractionalCharacterWidhth(printFractionalCharacterWidth) : " + printFractionalCharWidth);
            DebugLog.println(1, "fPrintPostScriptOverText(printPostScriptOverText) : " + isPrintPostScriptOverText());
            DebugLog.println(1, "reserved4_3() : " + reserved43);
            DebugLog.println(1, "fSpellAllDone(?) : " + spellAllDone);
            DebugLog.println(1, "fSpellAllClean(?) : " + spellAllClean);
            DebugLog.println(1, "fHideSpellingErrors(hideSpellingErrors) : " + hideSpellingErrors);
            DebugLog.println(1, "fHideGrammaticalErrors(hideGrammaticalErrors) : " + hideGrammaticalErrors);
            DebugLog.println(1, "fLabelDoc() : " + labelDoc);
            DebugLog.println(1, "fHyphCapitals(doNotHyphenateCaps) : " + doNotHyphenateCaps);
            DebugLog.println(1, "fAutoHyphen(autoHyphenation) : " + autoHyphenation);
            DebugLog.println(1, "fFormNoField() : " + formNoField);
            DebugLog.println(1, "fLinkStyles(linkStyles) : " + linkStyles);
            DebugLog.println(1, "fRevMarking(trackRevisions) : " + trackRevisions);
            DebugLog.println(1, "fBackup() : " + backup);
            DebugLog.println(1, "fExactWords() : " + exactWords);
            DebugLog.println(1, "fPagHidden(dontDisplayPageBoundaries) : " + dontDisplayPageBoundaries);
            DebugLog.println(1, "fPagResults() : " + pagResults);
            DebugLog.println(1, "fLockAtn() : " + lockAtn);
            DebugLog.println(1, "fMirrorMargins(mirrorMargins) : " + mirrorMargins);
            DebugLog.println(1, "reserved6_6() : " + reserved66);
            DebugLog.println(1, "fDfltTrueType() : " + dfltTrueType);
            DebugLog.println(1, "fPagSuppressTopSpacing() : " + pagSuppressTopSpacing);
            DebugLog.println(1, "fProtEnable() : " + protEnable);
            DebugLog.println(1, "fDispFormFldSel() : " + dispFormFldSel);
            DebugLog.println(1, "fRMView() : " + rmView);
            DebugLog.println(1, "fRMPrint() : " + rmPrint);
            DebugLog.println(1, "reserved7_5() : " + reserved75);
            DebugLog.println(1, "fLockRev() : " + lockRev);
            DebugLog.println(1, "fEmbedFonts(embedTrueTypeFonts) : " + embedFonts);
            compatOptions.dump();
            DebugLog.println(1, "dxaTab(defaultTabStop: 기본탭 간격) : " + defaultTabStop);
            DebugLog.println(1, "wSpare() : " + wSpare);
            DebugLog.println(1, "dxaHorz(hyphenationZone) : " + hyphenationZone);
            DebugLog.println(1, "cConsecHypLim() : " + consecHypLim);
            DebugLog.println(1, "wSpare2() : " + wSpare2);
            DebugLog.println(1, "dttmCreated() : ");
            // Each date is converted and printed, even when its year is 0 and the getters would
            // treat it as unset.
            DebugLog.println(1, created.toDate().toLocaleString());
            DebugLog.println(1, "dttmRevised() : ");
            DebugLog.println(1, revised.toDate().toLocaleString());
            DebugLog.println(1, "dttmLastPrint() : ");
            DebugLog.println(1, lastPrint.toDate().toLocaleString());
            DebugLog.println(1, "nRivision() : " + revisionNumber);
            DebugLog.println(1, "tmEdited() : " + editTime);
            DebugLog.println(1, "cWords() : " + wordCount);
            DebugLog.println(1, "cCh() : " + charCount);
            DebugLog.println(1, "cPg() : " + pageCount);
            DebugLog.println(1, "cParas() : " + paragraphCount);
            DebugLog.println(1, "rncEdn() : " + endnoteRestart);
            DebugLog.println(1, "nEdn() : " + endnoteCount);
            DebugLog.println(1, "epc() : " + endnotePosition);
            DebugLog.println(1, "nfcFtnRef() : " + footnoteNumberFormat);
            DebugLog.println(1, "nfcEdnRef() : " + endnoteNumberFormat);
            DebugLog.println(1, "fPrintFormData(printFormsData) : " + printFormData);
            DebugLog.println(1, "fSaveFormData() : " + saveFormData);
            DebugLog.println(1, "fShadeFormData(doNotShadeFormData) : " + doNotShadeFormData);
            DebugLog.println(1, "reserved54_13() : " + reserved54_13);
            DebugLog.println(1, "fWCFtnEdn() : " + wCFtnEdn);
            DebugLog.println(1, "cLines() : " + lineCount);
            DebugLog.println(1, "cWordsFtnEnd() : " + wordCountFtnEdn);
            DebugLog.println(1, "cChFtnEdn() : " + charCountFtnEdn);
            DebugLog.println(1, "cPgFtnEdn() : " + pageCountFtnEdn);
            DebugLog.println(1, "cParaFtnEdn() : " + paraCountFtnEdn);
            DebugLog.println(1, "cLinesFtnEdn() : " + lineCountFtnEdn);
            DebugLog.println(1, "lKeyProtDoc(unprotectPassword) 0x: " + 
                    Integer.toHexString(unprotectPasswordKey));
            DebugLog.println(1, "wvkSaved(view) : " + viewType);
            DebugLog.println(1, "wScaleSaved(zoom-percent) : " + zoomPercent);
            DebugLog.println(1, "zkSaved(zoom-val) : " + zoomType);
            DebugLog.println(1, "fRotateFontW6() : " + rotateFontW6);
            DebugLog.println(1, "iGutterPos(gutterAtTop) : " + gutterAtTop);
            compatOptions97.dump();
            DebugLog.println(1, "adt(documentType) : " + documentType);
            typography.dump();
            drawingGrid.dump();
            DebugLog.println(1, "reserved410() : " + reserved410);
            DebugLog.println(1, "lvl() : " + lvl);
            DebugLog.println(1, "fGramAllDone() : " + grammarAllDone);
            DebugLog.println(1, "fGramAllClean() : " + grammarAllClean);
            DebugLog.println(1, "fSubsetFonts(saveSubsetFonts) : " + subsetFonts);
            DebugLog.println(1, "fHideLastVersion() : " + hideLastVersion);
            DebugLog.println(1, "fHtmlDoc() : " + htmlDoc);
            DebugLog.println(1, "reserved410_11() : " + reserved410_11);
            DebugLog.println(1, "fSnapBorder(alignBordersAndEdges) : " + alignBordersAndEdges);
            DebugLog.println(1, "fIncludeHeader(bordersDontSurroundHeader) : " + includeHeader);
            DebugLog.println(1, "fIncludeFooter(bordersDontSurroundFooter) : " + includeFooter);
            DebugLog.println(1, "fForcePageSizePag() : " + forcePageSizePag);
            DebugLog.println(1, "fMinFontSizePag() : " + minFontSizePag);
            DebugLog.println(1, "fHaveVersions() : " + haveVersions);
            DebugLog.println(1, "fAutoVersion() : " + autoVersion);
            DebugLog.println(1, "reserved412_2() : " + reserved412_2);
            autoSummaryInfo.dump();
            DebugLog.println(1, "cChWS() : " + chWS);
            DebugLog.println(1, "cChWSFtnEdn() : " + chWSFtnEdn);
            DebugLog.println(1, "grfDocEvents() : " + grfDocEvents);
            DebugLog.println(1, "fVirusPrompted() : " + virusPrompted);
            DebugLog.println(1, "fVirusLoadSafe() : " + virusLoadSafe);
            DebugLog.println(1, "KeyVirusSession30() : " + keyVirusSession30);
            DebugLog.println(1, "Spare() : ");
            // Integer.toHexString widens each byte to int first, so a byte of 0x80 or above prints
            // as eight hex digits with a leading ffffff, while smaller bytes print as one or two
            // digits.
            for (int x = 0; x < 30; x++) {
                DebugLog.print(0, Integer.toHexString(spare[x]) + " ");
            }
            DebugLog.println(1, "");
            DebugLog.println(1, "reserved472() : " + reserved472);
            DebugLog.println(1, "reserved476() : " + reserved476);
            DebugLog.println(1, "cDBC() : " + cDBC);
            DebugLog.println(1, "cDBCFtnEdn() : " + cDBCFtnEdn);
            DebugLog.println(1, "reserved488() : " + reserved488);
            DebugLog.println(1, "nfcFtnRef() : " + footnoteNumberFormatWord);
            DebugLog.println(1, "nfcEdnRef() : " + endnoteNumberFormatWord);
            DebugLog.println(1, "hpsZoonFontPag() : " + hpsZoomFontPag);
            DebugLog.println(1, "dywDispPag() : " + dywDispPag);
            // compatOptions2000 is created only once the record passes 500 bytes. This gate keeps
            // compatOptions2000.dump() from running on a version-1 record, where compatOptions2000 is null.
            if (isAtLeast(FORMAT_VERSION_WORD2000)) {
                DebugLog.println(1, "reserved500(2) : 0x" + Integer.toHexString(reserved500));
                DebugLog.println(1, "clickAndTypeStyle() : " + clickAndTypeStyle);
                DebugLog.println(1, "reserved504_0(1) : " + reserved504_0);
                DebugLog.println(1, "fShowEnvelop() : " + showEnvelope);
                DebugLog.println(1, "reserved504_2(1) : " + reserved504_2);
                DebugLog.println(1, "reserved505_0(1) : " + reserved505_0);
                DebugLog.println(1, "fRelyOnCss() : " + relyOnCss);
                DebugLog.println(1, "fRelyOnVML() : " + relyOnVml);
                DebugLog.println(1, "fAllowPNG() : " + allowPng);
                DebugLog.println(1, "reserved505_4(1) : " + reserved505_4);
                DebugLog.println(1, "fOrganizeInFolder() : " + organizeInFolder);
                DebugLog.println(1, "fUseLongFileNames() : " + useLongFileNames);
                DebugLog.println(1, "reserved506_2(1) : " + reserved506_2);
                DebugLog.println(1, "reserved507(1) : " + reserved507);
                compatOptions2000.dump();
                DebugLog.println(1, "reserved516(4) : 0x" + Long.toHexString(reserved516));
                DebugLog.println(1, "reserved520(4) : 0x" + Long.toHexString(reserved520));
                DebugLog.println(1, "reserved524(4) : 0x" + Long.toHexString(reserved524));
                DebugLog.println(1, "reserved528(4) : 0x" + Long.toHexString(reserved528));
                DebugLog.println(1, "reserved532(4) : 0x" + Long.toHexString(reserved532));
                DebugLog.println(1, "reserved536(4) : 0x" + Long.toHexString(reserved536));
                DebugLog.println(1, "reserved540(2) : 0x" + Long.toHexString(reserved540));
                DebugLog.println(1, "dontDisplayPageBoundaries() : " + pageBoundariesHidden);
                DebugLog.println(1, "reserved542_2(1) : " + reserved542_2);
                DebugLog.println(1, "fRemovePersonalInformation(?) : " + removePersonalInfo);
                DebugLog.println(1, "reserved543_0(1) : " + reserved543_0);
                DebugLog.println(1, "fValidateAgainstSchema() : " + validateAgainstSchema);
                DebugLog.println(1, "fSaveInvalidXML() : " + saveInvalidXml);
                DebugLog.println(1, "fUnderlineInvalidXML() : " + underlineInvalidXml);
                DebugLog.println(1, "reserved543_7(1) : " + reserved543_7);
            }
            // Version 3 covers the fields parsed from offsets 544 to 593. A version-2 record from
            // the 600-byte layout also parsed them, but this gate skips them for it.
            if (isAtLeast(FORMAT_VERSION_WORD2002)) {
                DebugLog.println(1, "reserved544(4) 0x: " + reserved544);
                DebugLog.println(1, "doNotEmbedSystemFonts() : " + doNotEmbedSystemFonts);
                DebugLog.println(1, "reserved548_1(1) : " + reserved548_1);
                DebugLog.println(1, "bookFoldPrinting() : " + bookFoldPrinting);
                DebugLog.println(1, "reserved549(1) : 0x" + Integer.toHexString(reserved549));
                DebugLog.println(1, "reserved550(2) : 0x" + Integer.toHexString(reserved550));
                DebugLog.println(1, "reserved552(4) : 0x" + Long.toHexString(reserved552));
                DebugLog.println(1, "bookFoldPrintingSheets() : " + bookFoldPrintingSheets);
                DebugLog.println(1, "reserved558(4) : 0x" + Long.toHexString(reserved558));
                DebugLog.println(1, "reserved562(4) : 0x" + Long.toHexString(reserved562));
                DebugLog.println(1, "reserved566(4) : 0x" + Long.toHexString(reserved566));
                DebugLog.println(1, "reserved570(4) : 0x" + Long.toHexString(reserved570));
                DebugLog.println(1, "reserved574(4) : 0x" + Long.toHexString(reserved574));
                DebugLog.println(1, "reserved578(4) : 0x" + Long.toHexString(reserved578));
                DebugLog.println(1, "reserved582(4) : 0x" + Long.toHexString(reserved582));
                DebugLog.println(1, "reserved586(4) : 0x" + Long.toHexString(reserved586));
                DebugLog.println(1, "reserved590(4) : 0x" + Long.toHexString(reserved590));
            }
            // Version 4 is set only when the record is exactly 616 bytes, so the 594 to 615
            // fields, although parsed on the 600-byte path, are printed only for that length.
            if (isAtLeast(FORMAT_VERSION_WORD2003)) {
                DebugLog.println(1, "reserved594_0() : " + reserved594_0);
                DebugLog.println(1, "dpFormatting() : " + dpFormatting);
                DebugLog.println(1, "autoFormatOverride() : " + autoFormatOverride);
                DebugLog.println(1, "reserved594_3(1) : " + reserved594_3);
                DebugLog.println(1, "fIgnoreMixedContent() : " + ignoreMixedContent);
                DebugLog.println(1, "fAlwaysShowPlacholderText() : " + alwaysShowPlaceholderText);
                DebugLog.println(1, "reserved595_1() : " + reserved595_1);
                DebugLog.println(1, "reserved596(2) : 0x" + Integer.toHexString(reserved596));
                DebugLog.println(1, "reserved598_0(1) : " + reserved598_0);
                DebugLog.println(1, "fRemovePersonalInformation2(?) : " + removePersonalInfo2);
                DebugLog.println(1, "fDp() : " + dp);
                DebugLog.println(1, "dpEdit() : " + dpEdit);
                DebugLog.println(1, "fDisplayBackgroundShape() : " + displayBackgroundShape);
                DebugLog.println(1, "reserved599(1) : 0x" + Long.toHexString(reserved599));
                DebugLog.println(1, "reserved600(4) : 0x" + Long.toHexString(reserved600));
                DebugLog.println(1, "reserved604(4) : 0x" + Long.toHexString(reserved604));
                DebugLog.println(1, "reserved608(4) : 0x" + Long.toHexString(reserved608));
                DebugLog.println(1, "reserved612(4) : 0x" + Long.toHexString(reserved612));
            }
        }
    }
}

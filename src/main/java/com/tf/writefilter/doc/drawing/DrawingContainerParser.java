/*
 * Walks the OfficeArt record tree of a Word drawing stream and turns its containers into drawings.
 * parseDrawing reads the top-level records and hands each whole group container and each drawing
 * container to a DrawingReader, which does the shape decoding. It stores each resulting
 * DrawingItem in slot 0 or 1 of the shared ShapeGroups. The private parse* walkers then step
 * through the children of those containers only to advance offsets and, when DebugLog is enabled,
 * dump headers and bytes; they build nothing. Every record is an 8-byte header followed by its
 * body. applyToDocument must follow parseDrawing: it gives unanchored shapes anchors from the
 * document context and then resets the groups.
 */
package com.tf.writefilter.doc.drawing;

import com.tf.drawing.DrawingGroupContainer;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.filter.DrawingReader;
import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.DocDebug;
import com.tf.writefilter.doc.DocumentContext;
import com.tf.writefilter.doc.WordDoc;
import com.tf.writefilter.doc.structure.ArtRecordHeader;
import com.tf.writefilter.doc.structure.Fspa;
import com.tf.writefilter.drawing.DrawingItem;
import com.tf.writefilter.drawing.DrawingPropertyHolder;
import com.tf.writefilter.drawing.ShapeGroups;
import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * Parser for the OfficeArt drawing container records of a Word document.
 * 
 */
public class DrawingContainerParser implements DrawingPropertyHolder {
    /**
     * Size in bytes of every record header; each loop adds it before reading the body, and callers
     * subtract it from a body offset to get back to the header start, so DrawingReader and
     * BlipReader receive whole records, header included.
     */
    public static final int headerSize = 8;

    /**
     * the drawings read from the document.
     */
    private ShapeGroups shapes;

    /**
     * Starts with an empty group set, which parseDrawing fills and applyToDocument resets.
     */
    public DrawingContainerParser() {
        shapes = new ShapeGroups();
    }

    /**
     * parse the diagram drawing object.
     * 
     * @param stream :
     *            the word stream object.
     * @param length :
     *            the length of the Dgg container
     * @param streamOffset
     */
    public void parseDrawing(ByteReader stream, int length, int streamOffset, WordDoc doc) {

        // offset is absolute in the stream and endOffset is exclusive: streamOffset 100 with
        // length 60 covers bytes 100 to 159.
        int offset = streamOffset;
        int endOffset = length + streamOffset;

        // One header object is reused; each read overwrites its type, instance and length with the
        // values at the given offset.
        ArtRecordHeader header = new ArtRecordHeader();

        // Only the group container case creates the reader, and every later drawing container
        // reuses it, so a group container has to come before the drawing containers in the stream.
        DrawingReader converter = null;
        DrawingItem item;

        // Each pass adds at least the 8 header bytes, so the loop ends even on zero-length
        // records; a record whose declared length runs past endOffset moves offset beyond it and
        // stops the loop.
        while (offset < endOffset) {

            header.read(stream, offset);
            // From here offset points at the body; offset - headerSize is the start of the header
            // just read.
            offset += headerSize;

            switch (header.getType()) {
                case 61440:

                    // Dumping runs only with debug logging on and is given the body offset, not
                    // the header offset.
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtDggContainer", header, offset);
                    }
                    // The filter is built over the document's shape anchors and handed to the
                    // reader, which applies it while decoding the group container.
                    converter = new DrawingReader(new AnchorShapeFilter(doc.getShapeAnchors()));
                    // The slice spans header plus body: a header at 100 with body length 50 reads
                    // bytes 100 to 157, and afterwards offset moves from 108 to 108 + 50 + 1 =
                    // 159, so the skipped byte is the one at 158.
                    converter.readDrawingGroup(stream.readBytes(offset - headerSize,
                            (int) header.getLength() + headerSize), shapes, doc.textStream.getData());
                    // one more byte is skipped after the container
                    offset += parseDggContainer(stream, (int) header.getLength(), offset) + 1;
                    break;
                case 61442:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtDgContainer", header, offset);
                    }
                    // A fresh DrawingItem per drawing container, built over the shared groups.
                    item = new DrawingItem(shapes);
                    // Decoding uses the converter from the group container case, again on a slice
                    // of header plus body.
                    converter.readDrawing(stream.readBytes(offset - headerSize,
                            (int) header.getLength() + headerSize), item);
                    item.finishLoading();
                    // the dgglbl byte in front of the container: 0 main document, 1 header document
                    if (stream.readUnsignedByte(offset - headerSize - 1) == 0) {
                        shapes.set(0, item);
                    } else {
                        shapes.set(1, item);
                    }
                    // The structural walk only logs and returns the declared body length, so
                    // offset lands one byte past the body, on the label byte of a following
                    // drawing container.
                    offset += parseDgContainer(stream, (int) header.getLength(), offset) + 1;
                    break;
                case 61721:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtSelection", header, offset);
                        DocDebug.dumpBytesToLog(stream, offset, (int) header.getLength());
                    }
                    // Selection records are not decoded; only their body is passed over.
                    offset += header.getLength();
                    break;
                default:
                    // Unknown top-level types raise a warning when warnings are enabled and are
                    // then skipped by their declared length, so parsing resumes at the next
                    // header.
                    if (DebugLog.warningsEnabled) {
                        DebugLog
                                .warn(true, "Invalid Value", true);
                    }
                    offset += header.getLength();
            }
        }
    }

    /**
     * @param shapeAnchors
     */
    public void applyToDocument(DocumentContext shapeAnchors) {

        // Slot 0 is applied before slot 1; applyShapeGroup skips a drawing that is null.
        applyShapeGroup(shapes.get(0), shapeAnchors);
        applyShapeGroup(shapes.get(1), shapeAnchors);

        // Reset comes last because both get calls above read from the groups.
        shapes.reset();
    }

    /**
     * Gives each shape of the drawing that has no anchor data the Fspa that the context finds for
     * the shape's position and id; shapes already anchored, and shapes with no matching Fspa, are
     * left as they are.
     */
    private void applyShapeGroup(DrawingItem drawing, DocumentContext shapeAnchors) {

        if (drawing != null) {
            // This local list shadows the shapes field for the rest of the method.
            IShapeList shapes = drawing.getShapeList();
            DrawingShape shape;
            for (int i = 0; i < shapes.getShapeCount(); ++i) {
                shape = shapes.getShape(i);
                if (shape.getAnchorData() == null) {
                    // The shape id is narrowed to int for the lookup key.
                    Fspa fspa = shapeAnchors.getFspa(shape.getPosition(), (int) shape.getShapeId());
                    if (fspa != null)
                        AnchorShapeFilter.applyFspa(shape, fspa);
                }
            }
        }
    }

    /**
     * parse the DDG Container
     * 
     * @param stream
     * @param length
     * @param offset
     */
    private int parseDggContainer(ByteReader stream, final int length, final int offset) {

        ArtRecordHeader header = new ArtRecordHeader();
        // start is relative to offset, the first body byte after the group container's own header.
        int start = 0;

        while (start < length) {

            // Child headers are read at offset + start, so start must stay on record boundaries,
            // which it does as long as each declared length is exact.
            header.read(stream, offset + start);

            start += headerSize;

            switch (header.getType()) {

                case 61446:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtDgg", header, offset + start);
                        DocDebug.dumpBytesToLog(stream, offset + start, (int) header.getLength());

                    }
                    start += header.getLength();
                    break;

                case 61441:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtBstoreContainer", header, offset + start);
                    }
                    // The blip store container is entered rather than skipped: only its header is
                    // consumed, so its child BSE records are read by the next passes of this same
                    // loop.
                    break;

                case 61447:

                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtBSE", header, offset + start);
                        DocDebug.dumpBytesToLog(stream, offset + start, (int) header.getLength());
                    }

                    // BSE records inside the store are passed over here; images are decoded by
                    // DrawingReader, not by this walker.
                    start += header.getLength();

                    break;

                case 61722:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtColorMRU", header, offset + start);
                        DocDebug.dumpBytesToLog(stream, offset + start, (int) header.getLength());
                    }
                    start += header.getLength();
                    break;

                case 61726:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtSplitMenuColors", header, offset + start);
                        DocDebug.dumpBytesToLog(stream, offset + start, (int) header.getLength());
                    }
                    start += header.getLength();
                    break;

                case 61462:

                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtCLSID", header, offset + start);
                        DocDebug.dumpBytesToLog(stream, offset + start, (int) header.getLength());
                    }
                    start += header.getLength();
                    break;

                case 61464:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtBlip", header, offset + start);
                        DocDebug.dumpBytesToLog(stream, offset + start, (int) header.getLength());
                    }
                    start += header.getLength();
                    break;

                case 61730:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msobt new 0xf122", header, offset + start);
                        DocDebug.dumpBytesToLog(stream, offset + start, (int) header.getLength());

                        // For this type and the OPT record the property table is also dumped,
                        // using the header's instance value.
                        DocDebug.dumpOfficeProperties(stream, header.getInstance(),
                                offset + start);
                    }
                    start += header.getLength();
                    break;

                case 61451:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtOPT", header, offset + start);
                        DocDebug.dumpBytesToLog(stream, offset + start, (int) header.getLength());

                        DocDebug.dumpOfficeProperties(stream, header.getInstance(),
                                offset + start);
                    }

                    start += header.getLength();
                    break;

                default:

                    if (DebugLog.enabled) {
                        DocDebug
                                .dumpRecordHeader("other(DGGContainer)....", header, offset + start);
                        DocDebug.dumpBytesToLog(stream, offset + start, (int) header.getLength());
                    }

                    // Unknown children of the group container are skipped by their declared length
                    // after optional logging.
                    start += header.getLength();
                    break;
            }

        }

        // The declared length is returned even if the last child ran past it, so the caller's
        // position never depends on how the children were walked.
        return length;
    }

    /**
     * parse OfficeArt Drawing Container
     * 
     * @param stream
     * @param length
     * @param offset
     */
    public int parseDgContainer(ByteReader stream, final int length, final int offset) {

        ArtRecordHeader header = new ArtRecordHeader();
        // i counts bytes from offset, the first body byte of the drawing container.
        int i = 0;

        while (i < length) {

            header.read(stream, offset + i);
            i += headerSize;
            switch (header.getType()) {
                case 61448:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtDg", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }
                    i += header.getLength();
                    break;

                case 61443:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtSpgrContainer", header, offset + i);
                    }
                    // Group containers are walked recursively, and i advances by the declared
                    // length that parseSpgrContainer returns.
                    i += parseSpgrContainer(stream, (int) header.getLength(), offset + i);
                    break;

                case 61444:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtSpContainer", header, offset + i);
                    }
                    // The shape container reports the bytes actually walked through this
                    // one-element array, so i advances by what was read, which can exceed the
                    // declared length when the last child overruns it.
                    int[] size = new int[1];
                    size[0] = 0;
                    parseSpContainer(stream, (int) header.getLength(), offset + i, size);
                    i += size[0];
                    break;

                case 61445:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtSolverContainer", header, offset + i);
                    }
                    // Solver containers are walked recursively and advance by their declared
                    // length.
                    i += parseSolverContainer(stream, (int) header.getLength(), offset + i);
                    break;

                case 61464:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtRegroupItems", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }
                    i += header.getLength();
                    break;

                case 61447:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtBSE", header, offset + i);
                    }
                    // Here only the BSE header is logged; its body bytes are not dumped before
                    // being skipped.
                    i += header.getLength();
                    break;

                case 61728:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtColorScheme", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }
                    i += header.getLength();
                    break;

                default:
                    if (DebugLog.enabled) {
                        DocDebug
                                .dumpRecordHeader("other(DGContainer)....", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }
                    i += header.getLength();
                    break;

            }

        }

        // As with the group container walk, the declared length is returned rather than i.
        return length;

    }

    /**
     * parse Group Shape Container
     * 
     * @param stream
     * @param length
     * @param offset
     */
    private int parseSpgrContainer(ByteReader stream, final int length, final int offset) {

        // Same stepping as the drawing container: nested group containers recurse to any depth,
        // shape containers report the bytes they used, and every other child is skipped by length
        // after optional logging.
        ArtRecordHeader header = new ArtRecordHeader();
        int i = 0;
        while (i < length) {
            header.read(stream, offset + i);
            i += headerSize;
            switch (header.getType()) {
                case 61443:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtSpgrContainer", header, offset + i);
                    }
                    // Recursion depth follows the nesting of group containers in the stream, with
                    // each level reading within its own declared length.
                    i += parseSpgrContainer(stream, (int) header.getLength(), offset + i);
                    break;

                case 61444:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtSpContainer", header, offset + i);
                    }
                    int[] size = new int[1];
                    size[0] = 0;
                    // size[0] is reset to 0 just above, so i gains exactly what this shape
                    // container walked.
                    parseSpContainer(stream, (int) header.getLength(), offset + i, size);
                    i += size[0];
                    break;

                case 61449:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtSpgr", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());

                    }
                    i += header.getLength();
                    break;

                case 61450:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtSp", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }
                    i += header.getLength();
                    break;

                case 61451:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtOPT", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());

                        DocDebug.dumpOfficeProperties(stream, header.getInstance(),
                                offset + i);

                    }
                    i += header.getLength();
                    break;

                case 61452:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtTextBox", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }
                    i += header.getLength();
                    break;

                case 61453:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtClientTextBox", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }
                    i += header.getLength();
                    break;

                case 61727:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtOleObject", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }
                    i += header.getLength();

                    break;

                case 61455:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtChildAnchor", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }
                    i += header.getLength();
                    break;

                case 61456:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtClientAnchor", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }
                    i += header.getLength();
                    break;

                case 61454:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtAnchor", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }
                    i += header.getLength();
                    break;

                case 61457:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtClientData", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }
                    i += header.getLength();
                    break;

                case 61725:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtDeletedPspl", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }
                    i += header.getLength();
                    break;

                default:

                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("other(SpgrContainer)....", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }
                    i += header.getLength();
                    break;

            }
        }

        return length;
    }

    /**
     * parse Shape Conatiner
     * 
     * @param stream
     * @param length
     * @param offset
     * @param size receives the number of bytes read
     */
    private void parseSpContainer(ByteReader stream, final int length, final int offset,
            int[] size) {

        // Unlike the other walkers, this one passes back its count through size[0] rather than a
        // return value.
        ArtRecordHeader header = new ArtRecordHeader();
        int i = 0;

        while (i < length) {

            header.read(stream, offset + i);

            i += headerSize;
            switch (header.getType()) {

                case 61449:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtSpgr", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());

                    }
                    i += header.getLength();
                    break;

                case 61450:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtSp", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }
                    i += header.getLength();
                    break;

                case 61451:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtOPT", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());

                        DocDebug.dumpOfficeProperties(stream, header.getInstance(),
                                offset + i);
                    }
                    i += header.getLength();
                    break;

                case 61452:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtTextbox", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }
                    i += header.getLength();
                    break;

                case 61453:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtClientTextbox", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }
                    i += header.getLength();
                    break;

                case 61454:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtAnchor", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }
                    i += header.getLength();
                    break;

                case 61727:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtOleObject", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }
                    i += header.getLength();
                    break;

                case 61455:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtChildAnchor", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }
                    i += header.getLength();
                    break;

                case 61456:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtClientAnchor", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }
                    i += header.getLength();
                    break;

                case 61457:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtClientData", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }
                    i += header.getLength();
                    break;

                case 61725:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtDeletedPspl", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }
                    i += header.getLength();
                    break;

                case 61730:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msobt new 0xf122", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());

                        DocDebug.dumpOfficeProperties(stream, header.getInstance(),
                                offset + i);
                    }
                    i += header.getLength();
                    break;

                default:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("other(SpContainer)....", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }
                    i += header.getLength();
                    break;

            }
        }

        // i is at least length when the loop ends: length 20 with children of 8 + 10 and 8 + 4
        // bytes gives i = 18, then 30, so size[0] is 30.
        size[0] = i;
    }

    /**
     * Walks the solver container's rule records, logging each when debug is on, and returns the
     * declared length whatever the bytes walked.
     */
    private int parseSolverContainer(ByteReader stream, final int length, final int offset) {

        ArtRecordHeader header = new ArtRecordHeader();
        int i = 0;
        while (i < length) {

            header.read(stream, offset + i);

            i += headerSize;

            switch (header.getType()) {
                case 61463:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtCalloutRule", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }

                    i += header.getLength();

                    break;

                case 61459:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtAlignRule", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());

                    }
                    i += header.getLength();
                    break;

                case 61458:

                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtConnectorRule", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }

                    i += header.getLength();
                    break;

                case 61460:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtArcRule", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }
                    i += header.getLength();
                    break;

                case 61461:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("msofbtClient", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }
                    i += header.getLength();
                    break;

                default:
                    if (DebugLog.enabled) {
                        DocDebug.dumpRecordHeader("other(SolverContainer)....", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }
                    i += header.getLength();
                    break;
            }

        }
        return length;
    }

    /**
     * Returns the same ShapeGroups instance that parseDrawing fills, not a copy, so its contents
     * are cleared by applyToDocument.
     */
    public DrawingGroupContainer getShapes() {
        return shapes;
    }
}

package com.tf.writefilter.doc;

import com.tf.writefilter.doc.structure.Fspa;
import com.tf.writefilter.xmlmodel.ByteReader;

import java.util.Vector;

/**
 * The shape anchors of a document: PlcSpaMom (main document) and PlcSpaHdr (headers), each
 * count + 1 CPs followed by count 26-byte FSPAs.
 */
public class DocumentContext {

    private Vector mainAnchors = new Vector();

    private Vector headerAnchors = new Vector();

    /** The anchor CPs of the main document (0) and of the headers (1). */
    private int[][] anchorCps = new int[2][];

    public DocumentContext(WordDoc doc) {
    }

    public void readMainAnchors(ByteReader table, int offset, int count) {
        mainAnchors = readAnchors(table, offset, count);
        anchorCps[0] = readCps(table, offset, count);
    }

    public void readHeaderAnchors(ByteReader table, int offset, int count) {
        headerAnchors = readAnchors(table, offset, count);
        anchorCps[1] = readCps(table, offset, count);
    }

    private static Vector readAnchors(ByteReader table, int offset, int count) {
        Vector anchors = new Vector(count);
        int pos = offset + (count + 1) * 4;
        for (int i = 0; i < count; i++, pos += 26) {
            Fspa fspa = new Fspa();
            fspa.read(table, pos);
            anchors.add(fspa);
        }
        return anchors;
    }

    private static int[] readCps(ByteReader table, int offset, int count) {
        int[] cps = new int[count];
        for (int i = 0; i < count; i++)
            cps[i] = table.readInt(offset + i * 4);
        return cps;
    }

    /** The FSPA of part 0 (main document) or 1 (headers) anchored at cp, or null. */
    public Fspa findAnchor(int part, int cp) {
        int[] cps = anchorCps[part];
        for (int i = 0; cps != null && i < cps.length; i++) {
            if (cps[i] == cp)
                return getAnchor(part, i);
        }
        return null;
    }

    /** FSPAs of the main document. */
    public Vector getMainAnchors() {
        return mainAnchors;
    }

    /** FSPAs of the header document. */
    public Vector getHeaderAnchors() {
        return headerAnchors;
    }

    /** FSPA index of part 0 (main document) or 1 (headers), or null. */
    public Fspa getAnchor(int part, int index) {
        Vector anchors = part == 0 ? mainAnchors : headerAnchors;
        if (index < 0 || index >= anchors.size())
            return null;
        return (Fspa) anchors.get(index);
    }

    /**
     * The FSPA of shape shapeId, searched in the main document and then the headers; the
     * client anchor value is not needed for that.
     */
    public Fspa getFspa(int anchorValue, int shapeId) {
        Fspa fspa = findShape(mainAnchors, shapeId);
        return fspa != null ? fspa : findShape(headerAnchors, shapeId);
    }

    private static Fspa findShape(Vector anchors, int shapeId) {
        for (int i = 0; i < anchors.size(); i++) {
            Fspa fspa = (Fspa) anchors.get(i);
            if (fspa.getShapeId() == shapeId)
                return fspa;
        }
        return null;
    }
}

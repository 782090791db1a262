package com.tf.writefilter.doc;

import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * The note tables: the reference CPs of the footnotes (PlcffndRef) and endnotes (PlcfendRef)
 * and the CPs of their texts in the note stories (PlcffndTxt, PlcfendTxt).
 */
public class NoteTable {

    private int[] footnoteRefs;

    private int[] footnoteTexts;

    private int[] endnoteRefs;

    private int[] endnoteTexts;

    public NoteTable(WordDoc doc) {
    }

    /** PlcffndRef: count + 1 CPs, then count FRDs. */
    public void readFootnoteRefs(ByteReader table, int offset, int count) {
        footnoteRefs = readCps(table, offset, count + 1);
    }

    /** PlcffndTxt: count CPs. */
    public void readFootnoteTexts(ByteReader table, int offset, int count) {
        footnoteTexts = readCps(table, offset, count);
    }

    /** PlcfendRef: count + 1 CPs, then count FRDs. */
    public void readEndnoteRefs(ByteReader table, int offset, int count) {
        endnoteRefs = readCps(table, offset, count + 1);
    }

    /** PlcfendTxt: count CPs. */
    public void readEndnoteTexts(ByteReader table, int offset, int count) {
        endnoteTexts = readCps(table, offset, count);
    }

    private static int[] readCps(ByteReader table, int offset, int count) {
        int[] cps = new int[count];
        for (int i = 0; i < count; i++)
            cps[i] = table.readInt(offset + i * 4);
        return cps;
    }

    /** Whether the reference of footnote noteIndex stands at the CP of position. */
    public boolean isFootnoteRefAt(IntTriple position, int noteIndex) {
        return isReferenceAt(footnoteRefs, position, noteIndex);
    }

    /** Whether the reference of endnote noteIndex stands at the CP of position. */
    public boolean isEndnoteRefAt(IntTriple position, int noteIndex) {
        return isReferenceAt(endnoteRefs, position, noteIndex);
    }

    /** Start CPs of the footnote texts in the footnote story, the last one ending the last text. */
    public int[] getFootnoteTexts() {
        return footnoteTexts;
    }

    /** Start CPs of the endnote texts in the endnote story, the last one ending the last text. */
    public int[] getEndnoteTexts() {
        return endnoteTexts;
    }

    private static boolean isReferenceAt(int[] refs, IntTriple position, int noteIndex) {
        return refs != null && noteIndex >= 0 && noteIndex < refs.length - 1
                && refs[noteIndex] == position.getCp();
    }
}

package com.tf.writefilter.doc;

import com.tf.writefilter.doc.structure.SectionSprmHandler;
import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * The section table (PlcfSed): the section boundaries as CPs and, for each section, the
 * properties of its SEPX in the WordDocument stream.
 */
public class SectionTable {

    private int[] cps;

    private SectionSprmHandler[] sections;

    /**
     * Reads count + 1 CPs and count SEDs (12 bytes: fn, fcSepx, fnMpr, fcMpr) at offset in the
     * table stream; an fcSepx of 0xFFFFFFFF leaves the section at the default properties.
     */
    public void readSepx(ByteReader mainStream, ByteReader tableStream, int offset, int count) {
        cps = new int[count + 1];
        for (int i = 0; i <= count; i++) {
            cps[i] = tableStream.readInt(offset + i * 4);
        }

        sections = new SectionSprmHandler[count];
        int sed = offset + (count + 1) * 4;
        for (int i = 0; i < count; i++, sed += 12) {
            sections[i] = new SectionSprmHandler();
            int fcSepx = tableStream.readInt(sed + 2);
            if (fcSepx != -1) {
                applySepx(sections[i], mainStream, fcSepx);
            }
        }
    }

    /** SEPX: cb (2 bytes) followed by cb bytes of sprms. */
    private static void applySepx(SectionSprmHandler section, ByteReader stream, int pos) {
        int end = pos + 2 + stream.readShort(pos);
        pos += 2;
        while (pos + 2 <= end) {
            int sprm = stream.readUnsignedShort(pos);
            pos += 2;
            int spra = sprm >> 13;
            if (((sprm & 0x1c00) >> 10) == WordDoc.SPRM_SEP) {
                pos += section.applySprm(sprm, stream, pos);
            } else if (spra == 6) {
                pos += stream.readUnsignedByte(pos) + 1;
            } else {
                pos += WordDoc.getOperandSize(spra);
            }
        }
    }

    public int getSectionCount() {
        return sections.length;
    }

    public SectionSprmHandler getSectionAt(int index) {
        return sections[index];
    }

    /** CP i of the table: the start of section i, or the end of section i - 1. */
    public int getCpAt(int index) {
        return cps[index];
    }

    public int getSectionEnd(int index) {
        return cps[index + 1];
    }

    /**
     * Story kind (0 to 5) of section index in the header document. An empty story inherits the
     * previous section's; an empty section is not written, so its stories pass on here.
     */
    public int getHeaderStory(WordDoc doc, int index, int kind) {
        int story = 6 + 6 * index + kind;
        while (!doc.hasHeaderText(story) && index > 0 && cps[index - 1] == cps[index]) {
            index--;
            story -= 6;
        }
        return story;
    }

    /** Whether a section ends at cp, i.e. the section mark before cp ends a section. */
    public boolean isSectionBreak(int cp) {
        for (int i = 1; i < cps.length; i++) {
            if (cps[i] == cp)
                return true;
        }
        return false;
    }
}

package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.doc.WordDoc;
import com.tf.writefilter.doc.structure.DocumentProperties;
import com.tf.writefilter.doc.structure.SectionSprmHandler;
import com.tf.writefilter.xmlmodel.XmlElement;
import com.tf.writefilter.xmlmodel.w.SectionProperties;
import com.tf.writefilter.xmlmodel.w.XmlDocument;

/**
 * Writes the stories of the header document (PlcfHdd): the note separators first, then six per
 * section (even header, odd header, even footer, odd footer, first-page header, first-page
 * footer). A story without text is left out, so the section inherits the previous one.
 */
public class HeaderFooterWriter extends XmlControlWriter
{
    public HeaderFooterWriter(WordDoc doc, XmlDocument handler)
    {
        this.doc = doc;
        this.handler = handler;
    }

    public void writeHeaderRef(SectionProperties prop, SectionSprmHandler section)
    {
        writeStories(prop, "w:hdr", sectionIndex(section), 0);
    }

    /** The headers of the current section. */
    public void writeDefaultHeader(SectionProperties prop)
    {
        writeStories(prop, "w:hdr", sectionIndex(WordDoc.sectionSprms), 0);
    }

    public void writeFooterRef(SectionProperties prop, SectionSprmHandler section)
    {
        writeStories(prop, "w:ftr", sectionIndex(section), 2);
    }

    /** The footers of the current section. */
    public void writeDefaultFooter(SectionProperties prop)
    {
        writeStories(prop, "w:ftr", sectionIndex(WordDoc.sectionSprms), 2);
    }

    /**
     * The footnote and endnote settings of the document: separators, position, number format,
     * starting number (left out when it is the default 1, as Word does) and restart.
     */
    public void writeNoteProperties(SectionProperties settings, DocumentProperties dop)
    {
        XmlElement footnotePr = settings.setNoteProperties("w:footnotePr", dop.getFootnotePosition(),
                dop.getFootnoteNumberFormat(), dop.getFootnoteCount(), dop.getFootnoteRestart());
        if (dop.isFootnoteCountOne())
            footnotePr.removeChild("w:numStart");
        writeSeparators(footnotePr, "w:footnote", 0);
        XmlElement endnotePr = settings.setNoteProperties("w:endnotePr", dop.getEndnotePosition(),
                dop.getEndnoteNumberFormat(), dop.getEndnoteCount(), dop.getEndnoteRestart());
        if (dop.isEndnoteCountOne())
            endnotePr.removeChild("w:numStart");
        writeSeparators(endnotePr, "w:endnote", 3);
    }

    /** The separator, continuation separator and continuation notice stories from story on. */
    private void writeSeparators(XmlElement notePr, String name, int story)
    {
        String[] types = { "separator", "continuation-separator", "continuation-notice" };
        for (int i = 0; i < 3; i++)
        {
            if (doc.hasHeaderText(story + i))
            {
                Story separator = new Story(name);
                separator.setAttribute("w:type", types[i]);
                notePr.add(separator);
                writeHeaderStory(separator, story + i);
            }
        }
    }

    /** The even, odd and first-page story of a section, from the first of its six at offset. */
    private void writeStories(SectionProperties prop, String name, int section, int offset)
    {
        String[] types = { "even", "odd", "first" };
        int[] kinds = { offset, offset + 1, 4 + offset / 2 };
        for (int i = 0; i < 3; i++)
        {
            int story = doc.getSectionTable().getHeaderStory(doc, section, kinds[i]);
            if (doc.hasHeaderText(story))
            {
                Story element = new Story(name);
                element.setAttribute("w:type", types[i]);
                prop.add(element);
                writeHeaderStory(element, story);
            }
        }
    }

    private void writeHeaderStory(XmlElement container, int story)
    {
        int[] offsets = doc.getHeaderOffsets();
        writeStory(container, doc.getHeaderRange(offsets[story], 0), doc.getHeaderRange(offsets[story + 1], 1), 1);
    }

    private int sectionIndex(SectionSprmHandler section)
    {
        for (int i = 0; i < doc.getSectionTable().getSectionCount(); i++)
        {
            if (doc.getSectionTable().getSectionAt(i) == section)
                return i;
        }
        return 0;
    }
}

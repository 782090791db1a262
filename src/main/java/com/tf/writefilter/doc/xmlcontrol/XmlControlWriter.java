package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.doc.ContextStack;
import com.tf.writefilter.doc.IntTriple;
import com.tf.writefilter.doc.WordDoc;
import com.tf.writefilter.doc.structure.CharacterSprmHandler;
import com.tf.writefilter.doc.structure.ParagraphSprmHandler;
import com.tf.writefilter.doc.structure.TableProperties;
import com.tf.writefilter.xmlmodel.XmlElement;
import com.tf.writefilter.xmlmodel.vml.TextBox;
import com.tf.writefilter.xmlmodel.w.ContentContainer;
import com.tf.writefilter.xmlmodel.w.SectionItem;
import com.tf.writefilter.xmlmodel.w.TableContainer;
import com.tf.writefilter.xmlmodel.w.XmlDocument;

/**
 * Base of the writers that walk a story paragraph by paragraph: table paragraphs go to a
 * TableWriter, the others to a RangeXmlWriter.
 */
public class XmlControlWriter
{
    protected WordDoc doc;
    protected XmlDocument handler;

    /** Whether a next range exists and start lies before the limit. */
    public boolean isBefore(IntTriple start, IntTriple end, IntTriple limit)
    {
        return end != null && start.getCp() < limit.getCp();
    }

    /**
     * Writes the paragraphs and tables from start to end into the container. A paragraph whose
     * mark is deleted runs on into the next one. The level is the story (0 main text, 1 headers,
     * 2 footnotes, 3 comments, 5 endnotes, 6 text boxes, 7 header text boxes).
     */
    public void writeRange(XmlElement container, IntTriple start, IntTriple end, ContextStack ctx, int level)
    {
        ContentContainer para = null;
        IntTriple next = doc.advanceToRange(start, end);
        while (isBefore(start, next, end))
        {
            doc.writeParagraphs(start, next);
            if (WordDoc.paragraphSprms.getInTable() != null)
            {
                if (para != null)
                    container.add(para);
                para = null;
                TableWriter table = new TableWriter(doc, handler, level);
                table.writeTable((TableContainer) container, start, next, end);
                start = table.getEndPos();
            }
            else
            {
                if (para == null)
                    para = new ContentContainer();
                if (!new RangeXmlWriter(doc, handler, para, ctx, level, 0).convertRange(start, next))
                {
                    container.add(para);
                    para = null;
                }
                start = next;
            }
            next = doc.advanceToRange(start, end);
        }
        if (para != null)
            container.add(para);
    }

    /** Writes the story of a text box: 6 for the main text, 7 for the headers. */
    public void writeShapeText(TextBox box, IntTriple start, IntTriple end, int story)
    {
        writeRange(box, start, end, new ContextStack(), story);
    }

    /**
     * Writes another story (a note, a comment, a header) into the container and restores the
     * current properties of the story being written.
     */
    protected void writeStory(XmlElement container, IntTriple start, IntTriple end, int level)
    {
        CharacterSprmHandler chp = (CharacterSprmHandler) WordDoc.characterSprms.clone();
        ParagraphSprmHandler pap = (ParagraphSprmHandler) WordDoc.paragraphSprms.clone();
        TableProperties tap = (TableProperties) WordDoc.tableSprms.clone();
        writeRange(container, start, end, new ContextStack(), level);
        WordDoc.characterSprms = chp;
        WordDoc.paragraphSprms = pap;
        WordDoc.tableSprms = tap;
    }

    /** A block container of paragraphs and tables: a note, a header or footer, a comment. */
    static class Story extends XmlElement implements TableContainer
    {
        Story(String name)
        {
            super(name);
        }

        public void addTable(SectionItem table)
        {
            add(table);
        }
    }
}

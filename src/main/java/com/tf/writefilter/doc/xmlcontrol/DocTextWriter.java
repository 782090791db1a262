package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.doc.AnnotationTable;
import com.tf.writefilter.doc.BookmarkAnnotationTable;
import com.tf.writefilter.doc.ContextStack;
import com.tf.writefilter.doc.DocumentContext;
import com.tf.writefilter.doc.IntTriple;
import com.tf.writefilter.doc.NoteTable;
import com.tf.writefilter.doc.WordDoc;
import com.tf.writefilter.doc.structure.Annotation;
import com.tf.writefilter.doc.structure.CharacterSprmHandler;
import com.tf.writefilter.doc.structure.FieldEntry;
import com.tf.writefilter.doc.structure.Fspa;
import com.tf.writefilter.xmlmodel.XmlElement;
import com.tf.writefilter.xmlmodel.w.ContentContainer;
import com.tf.writefilter.xmlmodel.w.XmlDocument;
import com.tf.writefilter.xmlmodel.w.XmlOutput;

/**
 * Writes the characters of one run into a paragraph. Plain text goes out as text runs (field
 * instructions as instruction text), each special character as a run of its own through a
 * ControlWriter. The constructor does all the work.
 */
public class DocTextWriter extends XmlControlWriter
{
    private ContentContainer writer;
    private int level;
    private ContextStack stack;
    private StringBuffer text = new StringBuffer();

    public DocTextWriter(WordDoc doc, XmlDocument context, ContentContainer writer, char[] chars,
            int level, IntTriple runStart, ContextStack stack)
    {
        this.doc = doc;
        this.handler = context;
        this.writer = writer;
        this.level = level;
        this.stack = stack;
        for (int i = 0; i < chars.length; i++)
            writeChar(chars[i], runStart.getCp() + i);
        flushText();
    }

    private void writeChar(char c, int cp)
    {
        CharacterSprmHandler chp = WordDoc.characterSprms;
        boolean symbol = c == 0x28 && chp.getSymbolChar() != null && chp.getSymbolFontIndex() != null;
        if (c >= 0x20 && c != 0xA0 && !symbol)
        {
            text.append(c);
            return;
        }
        flushText();
        switch (c)
        {
            case 0x00: control().writePageNumber(); break;
            case 0x01:
                if (chp.getPictureOffset() != null)
                    control().writeObjectRef(stack, level);
                break;
            case 0x02: writeNote(cp); break;
            case 0x03: control().writeSeparator(); break;
            case 0x04: control().writeContinuationSeparator(); break;
            case 0x05: writeComment(cp); break;
            case 0x08: writeDrawing(cp); break;
            case 0x09: control().writeTab(); break;
            case 0x0B: control().writeLineBreak(); break;
            case 0x0C:
                if (doc.getSectionTable().isSectionBreak(cp + 1))
                    control().writeSectionBreak();
                else
                    control().writePageBreak();
                break;
            case 0x0E: control().writeColumnBreak(); break;
            case 0x13:
                FieldEntry field = doc.findField(cp, level);
                stack.pushField(field != null ? field : new FieldEntry());
                control().writeFieldBegin(stack);
                break;
            case 0x14:
                if (!stack.isEmpty())
                {
                    stack.markTopModified();
                    // the separator of an embedded or linked object names its ObjectPool storage
                    if (chp.isObject() && chp.getPictureOffset() != null)
                        stack.setTopName("_" + chp.getPictureOffset());
                }
                control().writeFieldSeparator();
                break;
            case 0x15:
                control().writeFieldEnd(doc.findField(cp, level));
                if (!stack.isEmpty())
                    stack.popEntry();
                break;
            case 0x1E: control().writeNoBreakHyphen(); break;
            case 0x1F: control().writeSoftHyphen(); break;
            case 0xA0: control().writeNoBreakSpace(); break;
            case 0x28: control().writeSymbolChar(); break;
        }
    }

    /** A new run appended to the paragraph, and a ControlWriter that fills it. */
    private ControlWriter control()
    {
        XmlOutput run = new XmlOutput();
        writer.append(run);
        return new ControlWriter(doc, run);
    }

    /** Text before the separator of a field is its instruction. */
    private void flushText()
    {
        if (text.length() == 0)
            return;
        if (stack.hasUnmodifiedEntry())
            control().writeTextNode(text.toString());
        else
            control().writeTextRun(text.toString());
        text.setLength(0);
    }

    /** A run of its own for a note or comment: its properties, then the given element. */
    private void writeElementRun(XmlElement element)
    {
        XmlOutput run = new XmlOutput();
        writer.append(run);
        new ControlWriter(doc, run).writeWithProperties(handler, WordDoc.characterSprms);
        run.add(element);
    }

    /**
     * In the main text a note reference: the note with its text. In a note the number mark.
     */
    private void writeNote(int cp)
    {
        if (level == 2 || level == 5)
        {
            if (level == 2)
                control().writeFootnoteRef();
            else
                control().writeEndnoteRef();
            return;
        }
        NoteTable notes = doc.getNoteTable();
        if (notes == null)
            return;
        IntTriple position = doc.findPieceRange(0, cp);
        int[] texts = notes.getFootnoteTexts();
        for (int i = 0; texts != null && i < texts.length - 1; i++)
        {
            if (doc.isFootnoteRefAt(position, i))
            {
                Story note = new Story("w:footnote");
                writeElementRun(note);
                writeStory(note, doc.getFootnoteRange(texts[i]), doc.getFootnoteRange(texts[i + 1] - 1), 2);
                return;
            }
        }
        texts = notes.getEndnoteTexts();
        for (int i = 0; texts != null && i < texts.length - 1; i++)
        {
            if (doc.isEndnoteRefAt(position, i))
            {
                Story note = new Story("w:endnote");
                writeElementRun(note);
                writeStory(note, doc.getEndnoteRange(texts[i]), doc.getEndnoteRange(texts[i + 1] - 1), 5);
                return;
            }
        }
    }

    /** In the main text a comment with its text; in a comment the reference mark. */
    private void writeComment(int cp)
    {
        if (level == 3)
        {
            control().writeAnnotationRef();
            return;
        }
        if (!doc.findAnnotationAt(doc.findPieceRange(0, cp)))
            return;
        AnnotationTable comments = doc.getAnnotationTable();
        Annotation ref = comments.getCurrentRef();
        XmlElement comment = new XmlElement("aml:annotation");
        // the id of the comment's range marks when it has a range (lTagBkmk), else a new one
        BookmarkAnnotationTable marks = doc.getBookmarkTable();
        int id = marks == null ? comments.getIndex()
                : ref.getTagBookmark() != -1 ? marks.acquireId() : marks.allocateIndex();
        comment.setAttribute("aml:id", id);
        comment.setAttribute("w:type", "Word.Comment");
        comment.setAttribute("aml:author", comments.getAuthorName(ref.getIbst()));
        comment.setAttribute("w:initials", ref.getInitials());
        if (comments.getCurrentDate() != null)
            comment.setAttribute("aml:createdate", comments.getCurrentDate());
        Story content = new Story("aml:content");
        comment.add(content);
        writeElementRun(comment);
        writeStory(content, comments.getStartCp(), comments.getEndCp(), 3);
    }

    /** A floating shape anchored at cp; header stories anchor in the header document. */
    private void writeDrawing(int cp)
    {
        DocumentContext frames = doc.getShapeAnchors();
        boolean header = level == 1 || level == 7;
        Fspa fspa = frames == null ? null
                : frames.findAnchor(header ? 1 : 0, header ? cp - doc.toHeaderCp(0) : cp);
        if (fspa != null)
            control().writeShape(handler, fspa, level, stack);
        else
            control().writeEmptyShape(handler, level, stack);
    }
}

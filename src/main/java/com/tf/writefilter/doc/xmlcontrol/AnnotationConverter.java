/*
 * Turns one DOC annotation into the XML model element for the level it belongs to: run, block, row
 * or cell. Each level has its own method, and each method uses the same four-way switch on the
 * annotation type. A begin becomes a comment with id, name and, when flagged, start and end
 * offsets; an end becomes a comment end; a mark becomes an edit marker; a span becomes a bookmark
 * start. Every id is the annotation position written as a decimal string. The only shared state is
 * the WordDoc passed to the constructor, whose bookmark table receives a releaseId call for each
 * mark converted, so converting the same mark annotation twice releases its position twice.
 */
package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.Annotation;
import com.tf.writefilter.doc.WordDoc;
import com.tf.writefilter.xmlmodel.w.BlockBookmarkStart;
import com.tf.writefilter.xmlmodel.w.BlockComment;
import com.tf.writefilter.xmlmodel.w.BlockCommentEnd;
import com.tf.writefilter.xmlmodel.w.BlockEditMarker;
import com.tf.writefilter.xmlmodel.w.BlockLevelElement;
import com.tf.writefilter.xmlmodel.w.CellBookmarkStart;
import com.tf.writefilter.xmlmodel.w.CellComment;
import com.tf.writefilter.xmlmodel.w.CellCommentEnd;
import com.tf.writefilter.xmlmodel.w.CellEditMarker;
import com.tf.writefilter.xmlmodel.w.CellLevelElement;
import com.tf.writefilter.xmlmodel.w.RowBookmarkStart;
import com.tf.writefilter.xmlmodel.w.RowComment;
import com.tf.writefilter.xmlmodel.w.RowCommentEnd;
import com.tf.writefilter.xmlmodel.w.RowEditMarker;
import com.tf.writefilter.xmlmodel.w.RowLevelElement;
import com.tf.writefilter.xmlmodel.w.RunBookmarkStart;
import com.tf.writefilter.xmlmodel.w.RunComment;
import com.tf.writefilter.xmlmodel.w.RunCommentEnd;
import com.tf.writefilter.xmlmodel.w.RunEditMarker;
import com.tf.writefilter.xmlmodel.w.RunLevelElement;

/**
 * DOC의 annotation을 XML Model의 annotation으로 변환
 */
public class AnnotationConverter
{
    /**
     * Used only to reach the bookmark table when an edit marker is converted.
     */
    private WordDoc doc;


    /**
     * The document must be non-null whenever a mark annotation is converted, because every mark
     * branch dereferences it to reach the bookmark table; begin, end and span conversions never
     * touch it.
     */
    public AnnotationConverter(WordDoc doc)
    {
        this.doc = doc;
    }


    /**
     * Annotation -> RunLevelElement
     */
    public RunLevelElement toRunElement(Annotation anno)
    {
        // Each case builds a fresh element and returns it directly, so no case falls through and
        // the method never returns null.
        switch(anno.getType())
        {
            case Annotation.TYPE_BEGIN:
                RunComment ocmc = new RunComment();
                // The position becomes the id verbatim, for example position 12 gives the id 12; a
                // comment and its end element carry matching ids only when their annotations
                // report the same position.
                ocmc.setId(Integer.toString(anno.getPosition()));
                ocmc.setName(anno.getName());

                // Offsets are copied only for flagged annotations; for unflagged ones the element
                // keeps whatever offsets a new RunComment starts with.
                if(anno.isFlagged())
                {
                    ocmc.setStartOffset(anno.getStartOffset());
                    ocmc.setEndOffset(anno.getEndOffset());
                }
                return ocmc;

            case Annotation.TYPE_END:
                RunCommentEnd ce = new RunCommentEnd();
                // An end element gets the id but no name, so any name is carried by the begin
                // element alone.
                ce.setId(Integer.toString(anno.getPosition()));

                if(anno.isFlagged())
                {
                    ce.setStartOffset(anno.getStartOffset());
                    ce.setEndOffset(anno.getEndOffset());
                }

                return ce;

            case Annotation.TYPE_MARK:
                RunEditMarker em = new RunEditMarker();
                em.setId(Integer.toString(anno.getPosition()));
                // Edit markers are the only type that hands its id back to the bookmark
                // table. Each of the four converters does this, so every level hands it back.
                doc.getBookmarkTable().releaseId(anno.getPosition());
                return em;

            case Annotation.TYPE_SPAN:
                RunBookmarkStart ms = new RunBookmarkStart();
                // A bookmark start receives only the id: no name, no offsets, and, unlike the mark
                // case, no releaseId call for its position.
                ms.setId(Integer.toString(anno.getPosition()));

                return ms;

            default:
                // An unknown type triggers the debug check only when DebugLog.DEBUG is set; in
                // either case an empty RunComment with no id is returned, so the caller still
                // receives a non-null element.
                if(DebugLog.DEBUG)
                {
                    DebugLog.check(false, "annotation type이 적절하지 않아요", true);
                }
                return new RunComment();
        }
    }


    /**
     * Annotation -> BlockLevelElement
     */
    public BlockLevelElement toBlockElement(Annotation anno)
    {
        // Same mapping as toRunElement, producing block-level element classes instead of run-level
        // ones.
        switch(anno.getType())
        {
            case Annotation.TYPE_BEGIN:
                BlockComment blockComment = new BlockComment();
                blockComment.setId(Integer.toString(anno.getPosition()));
                blockComment.setName(anno.getName());
                // As at run level, the name is set whatever the flag, while the offsets depend on
                // it.
                if(anno.isFlagged())
                {
                    blockComment.setStartOffset(anno.getStartOffset());
                    blockComment.setEndOffset(anno.getEndOffset());
                }

                return blockComment;

            case Annotation.TYPE_END:
                BlockCommentEnd blockCommentEnd = new BlockCommentEnd();
                blockCommentEnd.setId(Integer.toString(anno.getPosition()));

                // Offsets on the end element are flag-gated too, so an unflagged begin and end
                // pair carries only ids.
                if(anno.isFlagged())
                {
                    blockCommentEnd.setStartOffset(anno.getStartOffset());
                    blockCommentEnd.setEndOffset(anno.getEndOffset());
                }

                return blockCommentEnd;

            case Annotation.TYPE_MARK:
                BlockEditMarker ocem = new BlockEditMarker();
                ocem.setId(Integer.toString(anno.getPosition()));
                // The id is handed back here too, so a block-level edit marker is treated in the
                // same way as a run-level one.
                doc.getBookmarkTable().releaseId(anno.getPosition());
                return ocem;

            case Annotation.TYPE_SPAN:
                BlockBookmarkStart bms = new BlockBookmarkStart();
                bms.setId(Integer.toString(anno.getPosition()));

                return bms;

            default:
                if(DebugLog.DEBUG)
                {
                    DebugLog.check(false, "annotation type이 적절하지 않아요", true);
                }
                // The fallback for an unknown type is an empty BlockComment, reported through the
                // debug check only in debug builds.
                return new BlockComment();
        }
    }


    /**
     * Annotation -> RowLevelElement
     */
    public RowLevelElement toRowElement(Annotation anno)
    {
        // Row-level counterpart of toRunElement, with identical case handling and id rules.
        switch(anno.getType())
        {
            case Annotation.TYPE_BEGIN:
                RowComment rowComment = new RowComment();
                rowComment.setId(Integer.toString(anno.getPosition()));
                rowComment.setName(anno.getName());
                if(anno.isFlagged())
                {
                    rowComment.setStartOffset(anno.getStartOffset());
                    rowComment.setEndOffset(anno.getEndOffset());
                }

                return rowComment;

            case Annotation.TYPE_END:
                RowCommentEnd rowCommentEnd = new RowCommentEnd();
                rowCommentEnd.setId(Integer.toString(anno.getPosition()));

                if(anno.isFlagged())
                {
                    rowCommentEnd.setStartOffset(anno.getStartOffset());
                    rowCommentEnd.setEndOffset(anno.getEndOffset());
                }

                return rowCommentEnd;

            case Annotation.TYPE_MARK:
                RowEditMarker ocem = new RowEditMarker();
                ocem.setId(Integer.toString(anno.getPosition()));
                // The release comes after the id has been set from the same position, so the
                // returned marker still carries the released value.
                doc.getBookmarkTable().releaseId(anno.getPosition());
                return ocem;

            case Annotation.TYPE_SPAN:
                RowBookmarkStart bms = new RowBookmarkStart();
                bms.setId(Integer.toString(anno.getPosition()));

                return bms;

            default:
                if(DebugLog.DEBUG)
                {
                    DebugLog.check(false, "annotation type이 적절하지 않아요", true);
                }
                return new RowComment();
        }
    }


    /**
     * Annotation -> CellLevelElement
     */
    public CellLevelElement toCellElement(Annotation anno)
    {
        // Cell-level counterpart; a cell edit marker releases its position just as the other
        // levels do, and an unknown type yields an empty CellComment.
        switch(anno.getType())
        {
            case Annotation.TYPE_BEGIN:
                CellComment cellComment = new CellComment();
                cellComment.setId(Integer.toString(anno.getPosition()));
                cellComment.setName(anno.getName());
                if(anno.isFlagged())
                {
                    cellComment.setStartOffset(anno.getStartOffset());
                    cellComment.setEndOffset(anno.getEndOffset());
                }

                return cellComment;

            case Annotation.TYPE_END:
                CellCommentEnd cellCommentEnd = new CellCommentEnd();
                cellCommentEnd.setId(Integer.toString(anno.getPosition()));

                if(anno.isFlagged())
                {
                    cellCommentEnd.setStartOffset(anno.getStartOffset());
                    cellCommentEnd.setEndOffset(anno.getEndOffset());
                }

                return cellCommentEnd;

            case Annotation.TYPE_MARK:
                CellEditMarker ocem = new CellEditMarker();
                ocem.setId(Integer.toString(anno.getPosition()));
                doc.getBookmarkTable().releaseId(anno.getPosition());
                return ocem;

            case Annotation.TYPE_SPAN:
                CellBookmarkStart bms = new CellBookmarkStart();
                bms.setId(Integer.toString(anno.getPosition()));

                return bms;

            default:
                if(DebugLog.DEBUG)
                {
                    DebugLog.check(false, "annotation type이 적절하지 않네요.", true);
                }
                return new CellComment();
        }
    }
}

/*
 * Holds the field tables read from the table stream for eight kinds of text: main, header,
 * footnote, annotation, macro, endnote, textbox and header textbox. It also finds the FieldEntry
 * stored at a given position. Each readXxx method sizes a position array of count + 1 and a vector
 * for count entries, then hands both to readFields, which fills them in file order. getFieldByType
 * maps a type code from 0 to 7 to the matching finder. Every finder except the main-text one
 * converts stored positions through the WordDoc given to the constructor before comparing them.
 */
package com.tf.writefilter.doc;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.structure.FieldEntry;
import com.tf.writefilter.xmlmodel.ByteReader;

import java.util.Vector;

public class FieldTable
{
    // 본문
    private Vector mainFields;
    
    // 머리말
    private Vector headerFields;
    
    // 각주
    private Vector footnoteFields;
    
    // 주석
    private Vector annotationFields;
    
    // 매크로
    private Vector macroFields;
    
    // 미주
    private Vector endnoteFields;
    
    // 글상자 - 본문
    private Vector textboxFields;
    
    // 글상자 - 머리말
    private Vector headerTextboxFields;
    
    /**
     * For each kind, positions[i] pairs with fields.get(i). Both stay null until the matching read
     * method runs, and until then the finder returns null.
     */
    private int[] mainPositions;
    
    private int[] headerPositions;
    
    private int[] footnotePositions;
    
    private int[] annotationPositions;
    
    private int[] macroPositions;
    
    private int[] endnotePositions;
    
    private int[] textboxPositions;
    
    private int[] headerTextboxPositions;
    
    private WordDoc wordDoc;
    
    public FieldTable(WordDoc wordDoc)
    {
        this.wordDoc = wordDoc;
    }
    
    public void readMainFields(ByteReader tableStream, int offset, int count)
    {
        // One more position than fields, because readFields reads count + 1 values before the
        // entries.
        mainPositions = new int[count + 1]; // i.e. Field plc, CP 기반의 File Position
        mainFields = new Vector(count);
        
        readFields(tableStream, offset, count, mainPositions, mainFields, "Main");
    }
    
    public void readHeaderFields(ByteReader tableStream, int offset, int count)
    {
        headerPositions = new int[count + 1];
        headerFields = new Vector(count);
        
        readFields(tableStream, offset, count, headerPositions, headerFields, "Header");
    }
    
    public void readFootnoteFields(ByteReader tableStream, int offset, int count)
    {
        footnotePositions = new int[count + 1];
        footnoteFields = new Vector(count);
        
        readFields(tableStream, offset, count, footnotePositions, footnoteFields, "Footnote");
    }
    
    public void readAnnotationFields(ByteReader tableStream, int offset, int count)
    {
        annotationPositions = new int[count + 1];
        annotationFields = new Vector(count);
        
        readFields(tableStream, offset, count, annotationPositions, annotationFields, "Annotation");
    }
    
    public void readMacroFields(ByteReader tableStream, int offset, int count)
    {
        macroPositions = new int[count + 1];
        macroFields = new Vector(count);
        
        readFields(tableStream, offset, count, macroPositions, macroFields, "Macro");
    }
    
    public void readEndnoteFields(ByteReader tableStream, int offset, int count)
    {
        endnotePositions = new int[count + 1];
        endnoteFields = new Vector(count);
        
        readFields(tableStream, offset, count, endnotePositions, endnoteFields, "Endnote");
    }
    
    public void readTextboxFields(ByteReader tableStream, int offset, int count)
    {
        textboxPositions = new int[count + 1];
        textboxFields = new Vector(count);
        
        readFields(tableStream, offset, count, textboxPositions, textboxFields, "Textbox");
    }
    
    public void readHeaderTextboxFields(ByteReader tableStream, int offset, int count)
    {
        headerTextboxPositions = new int[count + 1];
        headerTextboxFields = new Vector(count);
        
        readFields(tableStream, offset, count, headerTextboxPositions, headerTextboxFields, "Header Textbox");
    }
    
    private void readFields(ByteReader tableStream, int offset, int len, int[] pos, Vector fields, String tag)
    {
        // Layout: count + 1 four-byte positions, then count two-byte entries. With count 3 at
        // offset 0, positions are read from 0, 4, 8 and 12 and entries from 16, 18 and 20, so 4 *
        // (count + 1) + 2 * count bytes are read in all.
        for (int i = 0; i < len + 1; i++)
        {
            pos[i] = tableStream.readInt(offset);
            offset += 4;
        }
        
        FieldEntry entry = null;
        for (int i = 0; i < len; i++)
        {
            entry = new FieldEntry();
            // offset carries on from where the position loop stopped, so the entries must follow
            // the positions directly in the stream.
            entry.read(tableStream, offset);
            fields.add(entry);
            offset += 2;
        }
        
        // When the check passes, the filled arrays are logged under the tag passed in by the
        // caller.
        if (DebugLog.b)
        {
            DebugLog.a(0, "\n@@FLD " + tag + "  정보@@@@@@@@@@@@@@@@@@@@@@@@");
            DocDebug.dumpFieldPlc(fields, pos);
        }
    }
    
    public FieldEntry getFieldByType(int pos, int type)
    {
        FieldEntry entry = null;
        // Codes 0 to 7 select main, header, footnote, annotation, macro, endnote, textbox and
        // header textbox, in that order. Any other code is logged and yields null.
        switch (type)
        {
            
            case 0:
                entry = findMainField(pos);
                break;
            case 1:
                entry = findHeaderField(pos);
                break;
            case 2:
                entry = findFootnoteField(pos);
                break;
            case 3:
                entry = findAnnotationField(pos);
                break;
            case 4:
                entry = findMacroField(pos);
                break;
            case 5:
                entry = findEndnoteField(pos);
                break;
            case 6:
                entry = findTextboxField(pos);
                break;
            case 7:
                entry = findHeaderTextboxField(pos);
                break;
            default:
            {
                if (DebugLog.a)
                {
                    DebugLog.a(false, "Invalid Value - textType: " + type, true);
                }
            }
        }
        
        return entry;
    }
    
    // 본문에서 사용된 필드를 찾는다.
    public FieldEntry findMainField(int pos)
    {
        if (mainPositions == null) { return null; }
        FieldEntry fld = null;
        // A linear scan that compares the raw stored positions with pos. The first match wins, so
        // with duplicate positions the earliest entry is returned; no match returns null.
        for (int i = 0; i < mainPositions.length; i++)
        {
            if (mainPositions[i] == pos)
            {
                fld = (FieldEntry) mainFields.get(i);
                break;
            }
        }
        
        return fld;
    }
    
    // 머리말 필드를 찾는다.
    public FieldEntry findHeaderField(int pos)
    {
        if (headerPositions == null) { return null; }
        FieldEntry fld = null;
        for (int i = 0; i < headerPositions.length; i++)
        {
            // The stored value goes through wordDoc.toHeaderCp before the comparison, so pos must
            // already be in converted form. The other finders for non-main text follow the same
            // pattern, each with its own conversion.
            if (wordDoc.toHeaderCp(headerPositions[i]) == pos)
            {
                fld = (FieldEntry) headerFields.get(i);
                break;
            }
        }
        
        return fld;
    }
    
    // 각주안에 사용된 필드를 찾는다.
    public FieldEntry findFootnoteField(int pos)
    {
        if (footnotePositions == null) { return null; }
        FieldEntry fld = null;
        for (int i = 0; i < footnotePositions.length; i++)
        {
            if (wordDoc.toFootnoteCp(footnotePositions[i]) == pos)
            {
                fld = (FieldEntry) footnoteFields.get(i);
                break;
            }
        }
        
        return fld;
    }
    
    // 매크로에 사용된 필드를 찾는다.
    public FieldEntry findMacroField(int pos)
    {
        if (macroPositions == null) { return null; }
        FieldEntry fld = null;
        for (int i = 0; i < macroPositions.length; i++)
        {
            // Macro positions use toMacroCp; getFieldByType reaches this finder with type code 4.
            if (wordDoc.toMacroCp(macroPositions[i]) == pos)
            {
                fld = (FieldEntry) macroFields.get(i);
                break;
            }
        }
        
        return fld;
    }
    
    // 주석안에 사용된 필드를 찾는다.
    public FieldEntry findAnnotationField(int pos)
    {
        if (annotationPositions == null) { return null; }
        FieldEntry fld = null;
        for (int i = 0; i < annotationPositions.length; i++)
        {
            // getFieldByType reaches this finder with type code 3, ahead of the macro finder even
            // though this one is declared after it.
            if (wordDoc.toAnnotationCp(annotationPositions[i]) == pos)
            {
                fld = (FieldEntry) annotationFields.get(i);
                break;
            }
        }
        
        return fld;
    }
    
    // 미주에 사용된 필드를 찾는다.
    public FieldEntry findEndnoteField(int pos)
    {
        if (endnotePositions == null) { return null; }
        FieldEntry fld = null;
        for (int i = 0; i < endnotePositions.length; i++)
        {
            if (wordDoc.toEndnoteCp(endnotePositions[i]) == pos)
            {
                fld = (FieldEntry) endnoteFields.get(i);
                break;
            }
        }
        
        return fld;
    }
    
    // 글상자에 사용된 필드를 찾는다.
    public FieldEntry findTextboxField(int pos)
    {
        if (textboxPositions == null) { return null; }
        FieldEntry fld = null;
        for (int i = 0; i < textboxPositions.length; i++)
        {
            // Body text-box positions use toTextBoxCp, while findHeaderTextboxField uses
            // toHeaderTextBoxCp, so the two kinds cannot share position values.
            if (wordDoc.toTextBoxCp(textboxPositions[i]) == pos)
            {
                fld = (FieldEntry) textboxFields.get(i);
                break;
            }
        }
        
        return fld;
    }
    
    // 글상자(in header/footer)에 사용된 필드를 찾는다.
    public FieldEntry findHeaderTextboxField(int pos)
    {
        if (headerTextboxPositions == null) { return null; }
        FieldEntry fld = null;
        for (int i = 0; i < headerTextboxPositions.length; i++)
        {
            if (wordDoc.toHeaderTextBoxCp(headerTextboxPositions[i]) == pos)
            {
                fld = (FieldEntry) headerTextboxFields.get(i);
                break;
            }
        }
        
        return fld;
    }
}

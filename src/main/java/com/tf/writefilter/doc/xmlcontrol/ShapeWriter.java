/*
 * Writes the text of one text box shape into a new TextBox attached to its ShapeHolder. Converting
 * that text changes the static character, paragraph and table sprm handlers in WordDoc. writeShape
 * therefore clones all three beforehand and installs fresh clones of the saved copies afterwards,
 * so the surrounding text keeps its formatting. The mode chosen at construction decides whether
 * main or header text box ranges are read.
 */
package com.tf.writefilter.doc.xmlcontrol;

import com.tf.drawing.DrawingShape;
import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.IntTriple;
import com.tf.writefilter.doc.WordDoc;
import com.tf.writefilter.doc.structure.CharacterSprmHandler;
import com.tf.writefilter.doc.structure.ParagraphSprmHandler;
import com.tf.writefilter.doc.structure.TableProperties;
import com.tf.writefilter.drawing.ShapeHolder;
import com.tf.writefilter.xmlmodel.vml.TextBox;
import com.tf.writefilter.xmlmodel.w.XmlDocument;

public class ShapeWriter extends XmlControlWriter
{
    /**
     * 0 selects main document text boxes and 1 selects header text boxes; any other value writes
     * no text.
     */
    private int mode;

    public ShapeWriter(WordDoc doc, XmlDocument handler, int mode)
    {
        super();
        this.doc = doc;
        this.handler = handler;
        this.mode = mode;
    }

    public void writeShape(ShapeHolder shapeContainer, DrawingShape data, int id)
    {
        TextBox shp = new TextBox();
        shapeContainer.setTextBox(shp);

        CharacterSprmHandler tempChar = (CharacterSprmHandler) WordDoc.characterSprms.clone();
        ParagraphSprmHandler tempPapx = (ParagraphSprmHandler) WordDoc.paragraphSprms.clone();
        TableProperties tempRow = (TableProperties) WordDoc.tableSprms.clone();

        writeShapeRange(shp, id);

        WordDoc.characterSprms = (CharacterSprmHandler) tempChar.clone();
        WordDoc.paragraphSprms = (ParagraphSprmHandler) tempPapx.clone();
        WordDoc.tableSprms = (TableProperties) tempRow.clone();
    }

    private void writeShapeRange(TextBox shp, int id)
    {
        IntTriple start = null;
        IntTriple end = null;

        // Both modes read the range from entry id (argument 0) to entry id+1 (argument 1) and pass
        // their own story code, 6 or 7, to writeShapeText.
        switch (mode)
        {
            case 0 :
                start = doc.getTextboxRange(id, 0);
                end = doc.getTextboxRange(id+1, 1);
                writeShapeText(shp, start, end, 6);
                break;

            case 1 :
                start = doc.getHeaderTextboxRange(id, 0);
                end = doc.getHeaderTextboxRange(id+1, 1);
                writeShapeText(shp, start, end, 7);
                break;

            default :
                if (DebugLog.assertEnabled)
                    DebugLog.check(false, "Invalid Value", true);
                break;
        }
    }
}

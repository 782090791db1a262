package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.doc.WordDoc;
import com.tf.writefilter.xmlmodel.w.XmlOutput;

/**
 * Writes a section mark that stands inside the text as the break the current section starts
 * with: a column break for a new column, a page break for a new, even or odd page, nothing for a
 * continuous section.
 */
public class SectionInfoWriter
{
    public void write(WordDoc doc, XmlOutput output)
    {
        int breakType = WordDoc.sectionSprms.getBreakType() == null ? 2 : WordDoc.sectionSprms.getBreakTypeValue();
        if (breakType == 1)
            output.setListType(1);
        else if (breakType > 1)
            output.setListType(0);
    }
}

/*
 * Looks up one section in the document's section table by its stored index when writeBorders runs,
 * and has a new StructureXmlWriter add borders to the given section properties only when that
 * section has border lines.
 */
package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.doc.WordDoc;
import com.tf.writefilter.doc.structure.SectionSprmHandler;
import com.tf.writefilter.xmlmodel.w.SectionProperties;
import com.tf.writefilter.xmlmodel.w.XmlDocument;

/**
 * Writes the page borders of a section as its entry in the section table holds them.
 */
public class PageBorderWriter
{
    private WordDoc doc;
    private SectionProperties prop;
    /**
     * Position of the section in the document's section table; it is read only when writeBorders
     * runs.
     */
    private int sectionIndex;

    public PageBorderWriter(WordDoc doc, XmlDocument handler, SectionProperties prop, int sectionIndex)
    {
        this.doc = doc;
        this.prop = prop;
        this.sectionIndex = sectionIndex;
    }

    public void writeBorders()
    {
        SectionSprmHandler section = doc.getSectionTable().getSectionAt(sectionIndex);
        if (section.hasBorderLines())
            new StructureXmlWriter().writePageBorders(prop, section);
    }
}

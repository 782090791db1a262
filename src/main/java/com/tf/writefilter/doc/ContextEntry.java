/*
 * Pairs one FieldEntry with a PropertyList, an optional name and a modified flag; ContextStack
 * creates one of these for each field it pushes. The constructor gives every entry its own fresh,
 * empty PropertyList, so properties set on one entry stay separate unless setProperties replaces
 * the list.
 */
package com.tf.writefilter.doc;

import com.tf.writefilter.doc.structure.FieldEntry;
import com.tf.writefilter.xmlmodel.w.PropertyList;

public class ContextEntry
{
    private PropertyList properties = null;
    
    private FieldEntry field = null;
    
    /**
     * Starts false; ContextStack.markTopModified sets it and ContextStack.hasUnmodifiedEntry reads
     * it.
     */
    private boolean modified = false;

    private String name = null;
    
    public ContextEntry(FieldEntry field)
    {
        setField(field);
        setProperties(new PropertyList());
    }
    
    public PropertyList getProperties()
    {
        return properties;
    }
    
    public FieldEntry getField()
    {
        return field;
    }

    public String getName()
    {
        return name;
    }
    
    public void setProperties(PropertyList properties)
    {
        this.properties = properties;
    }
    
    public void setField(FieldEntry field)
    {
        this.field = field;
    }

    public void setName(String name)
    {
        this.name = name;
    }
    
    public boolean isModified()
    {
        return modified;
    }
    
    public void setModified(boolean modified)
    {
        this.modified = modified;
    }
}

/*
 * Tracks nested fields as a stack of ContextEntry objects. pushField opens a level for a
 * FieldEntry and popEntry closes it. The top-of-stack accessors report that field's begin,
 * separator, end and dirty state, its type, name and properties. Every accessor reads only the top
 * entry, so the order of pushes and pops decides which field they describe.
 */
package com.tf.writefilter.doc;

import com.tf.writefilter.doc.structure.FieldEntry;
import com.tf.writefilter.xmlmodel.w.PropertyList;

import java.util.Stack;

public class ContextStack
{
    private Stack entries;
    
    public ContextStack()
    {
        entries = new Stack();
    }
    
    /**
     * 현재 Stack에 수정되지 않은 항목이 있는가 여부를 반환한다.
     */
    public boolean hasUnmodifiedEntry()
    {
        // Returns true when any entry at any depth is unmodified, and false for an empty stack.
        // The loop keeps scanning after a hit, which costs time but does not change the result.
        boolean result = false;
        int size = entries.size();
        
        // 비어 있지 않은 경우에만 확인한다.
        if (entries.size() > 1 || entries.size() == 1)
        {
            for (int i = size - 1; i >= 0; i--)
            {
                if (((ContextEntry) entries.elementAt(i)).isModified() == false)
                {
                    result = true;
                }
            }
        }
        return result;
    }
    
    public void pushField(FieldEntry field)
    {
        entries.push(new ContextEntry(field));
    }
    
    public void popEntry()
    {
        entries.pop();
    }
    
    /**
     * Like getTopEntry, getTopField, getTopType and setTopName, this has no empty check, so
     * Stack.peek throws EmptyStackException when nothing has been pushed.
     */
    public PropertyList currentProperties()
    {
        return ((ContextEntry) entries.peek()).getProperties();
    }
    
    public boolean isTopFieldBegin()
    {
        if (entries.empty()) { return false; }
        return ((ContextEntry) entries.peek()).getField().isBegin();
    }
    
    public boolean isTopFieldSeparator()
    {
        if (entries.empty()) 
        { 
            return false; 
        }
        return ((ContextEntry) entries.peek()).getField().isSeparator();
    }
    
    public boolean isTopFieldEnd()
    {
        // Unlike the other guarded checks, an empty stack reports true here, as if the outermost
        // field had already ended.
        if (entries.empty()) 
        { 
            return true; 
        }
        return ((ContextEntry) entries.peek()).getField().isEnd();
    }
    
    public boolean isTopFieldDirty()
    {
        if (entries.empty()) 
        { 
            return false; 
        }
        return ((ContextEntry) entries.peek()).getField().isResultDirty();
    }
    
    public void setTopName(String name)
    {
        ((ContextEntry) entries.peek()).setName(name);
    }
    
    public int getTopType()
    {   
        return ((ContextEntry) entries.peek()).getField().getType();
    }

    public FieldEntry getTopField()
    {
        return ((ContextEntry) entries.peek()).getField();
    }
    
    public ContextEntry getTopEntry()
    {
        return ((ContextEntry) entries.peek());
    }
    
    public void markTopModified()
    {
        if (entries.empty()) 
        { 
            return; 
        }
        // Pops and then pushes back the same entry, so the stack's size and order are unchanged
        // and only the top entry's flag becomes true.
        ContextEntry entry = (ContextEntry) entries.pop();
        entry.setModified(true);
        entries.push(entry);
    }

    public boolean isEmpty()
    {
        // Also reports empty when the backing stack is null.
        return (entries != null) && (entries.size() != 0) ? false : true;
    }
}

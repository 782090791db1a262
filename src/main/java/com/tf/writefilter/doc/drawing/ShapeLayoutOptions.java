package com.tf.writefilter.doc.drawing;

import com.tf.drawing.filter.record.PropertyRecord;
import com.tf.drawing.util.BitUtil;
import com.tf.writefilter.drawing.DrawingPropertyHolder;

/**
 * shape layout option record
 */
public class ShapeLayoutOptions implements DrawingPropertyHolder{
    
    /**
     * Default horizontal alignment (posh)
     */
    public static final int DEFAULT_HORIZONTAL_ALIGN = 0;
    
    /**
     * Default horizontal relation (posrelh)
     */
    public static final int DEFAULT_HORIZONTAL_RELATION = 2;
    
    /**
     * Default vertical alignment (posv)
     */
    public static final int DEFAULT_VERTICAL_ALIGN = 0;
    
    /**
     * Default vertical relation (posrelv)
     */
    public static final int DEFAULT_VERTICAL_RELATION = 2;
    
    /**
     * mask9
     */
    private static final int LAYOUT_MASK_9 = 0x09;
    
    /**
     * mask15
     */
    private static final int LAYOUT_MASK_15 = 0x0f;

    /**
     * Returns the horizontal alignment, or the default when the property is absent.
     */
    public static final int getHorizontalAlign(PropertyRecord prop) {
        // A stored value of -1 marks the property as absent and is mapped to the default, here 0.
        int ret = (int) prop.getProperty(911L);
        ret = (ret == -1) ? DEFAULT_HORIZONTAL_ALIGN : ret;
        return ret;
    } 
    
    // the default value is stored by removing the property
    public static final void setHorizontalAlign(PropertyRecord prop, int value) {
        // The default is written by removing the property, so the getter's -1 fallback returns it;
        // a removed property reads the same as one never set.
        if (value == DEFAULT_HORIZONTAL_ALIGN) {
            prop.removeProperty(911);
        } else {
            prop.setProperty(911, value);
        }
    }
    

    /**
     * Returns the horizontal relation, or the default when the property is absent.
     */
    public static final int getHorizontalRelation(PropertyRecord prop) {
        int ret = (int) prop.getProperty(912L);
        ret = (ret == -1) ? DEFAULT_HORIZONTAL_RELATION : ret;
        return ret;
    }
    
    /**
     * A value of 2 removes property 912 instead of storing it, so getHorizontalRelation still returns
     * 2.
     */
    public static final void setHorizontalRelation(PropertyRecord prop, int value) {
        if (value == DEFAULT_HORIZONTAL_RELATION) {
            prop.removeProperty(912);
        } else {
            prop.setProperty(912, value);
        }
    }
    

    /**
     * Returns the vertical alignment, or the default when the property is absent.
     */
    public static final int getVerticalAlign(PropertyRecord prop) {
        int ret = (int) prop.getProperty(913L);
        ret = (ret == -1) ? DEFAULT_VERTICAL_ALIGN : ret;
        return ret;
    }
    
    public static final void setVerticalAlign(PropertyRecord prop, int value) {
        if (value == DEFAULT_VERTICAL_ALIGN) {
            prop.removeProperty(913);
        } else {
            prop.setProperty(913, value);
        }
    }
  

    /**
     * Returns the vertical relation, or the default when the property is absent.
     */
    public static final int getVerticalRelation(PropertyRecord prop) {
        int ret = (int) prop.getProperty(914L);
        ret = (ret == -1) ? DEFAULT_VERTICAL_RELATION : ret;
        return ret;
    }
    
    /**
     * A value of 2 removes property 914, which getVerticalRelation reads back as 2.
     */
    public static final void setVerticalRelation(PropertyRecord prop, int value) {
        if (value == DEFAULT_VERTICAL_RELATION) {
            prop.removeProperty(914);
        } else {
            prop.setProperty(914, value);
        }
       
    }

    /**
     * Layout flags
     */
    public static final int getLayoutFlags(PropertyRecord prop) {
        // Missing flags (-1) are read as 0, so the masked getters below see no bits set.
        int ret = (int) prop.getProperty(959L);
        ret = (ret == -1) ? 0 :ret;
        return ret;
    }     
    
    /**
     * This setter always stores the value, even 0, unlike the setters above, which remove their
     * property when given the default.
     */
    public static final void setLayoutFlags(PropertyRecord prop, int value) {
        prop.setProperty(959, value);
    }   
    
    /**
     * Layout flags combined with mask 9.
     */
    public static final int getLayoutMask9(PropertyRecord prop) {
      
        // Uses mask 0x09, which covers bits 0 and 3 of the layout flags.
        return BitUtil.getBits(getLayoutFlags(prop), LAYOUT_MASK_9); 
    }

    
    /**
     * Layout flags combined with mask 15.
     */ 
    public static final int getLayoutMask15(PropertyRecord prop) {
       
        // Uses mask 0x0f, which covers bits 0 to 3 of the layout flags.
        return BitUtil.getBits(getLayoutFlags(prop), LAYOUT_MASK_15);  
    }

}

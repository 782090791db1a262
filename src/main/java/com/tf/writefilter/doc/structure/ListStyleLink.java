package com.tf.writefilter.doc.structure;

import com.tf.writefilter.doc.DocUtils;
import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * List style link (LSTSF): the list index (ilst), then a word holding a style (istd, 12 bits) and a
 * flag that makes it a style link rather than a numbering style link.
 */
public class ListStyleLink {
    // members
    private int ilst;         //1 Word
    private int fStyleLink;     //1 bit
    private int istd;    //12 bits

    public void read(ByteReader br, int offset) {
        //1 Word
        this.ilst = br.readUnsignedShort(offset);
        offset += 2;

        //1 Word
        int temp = br.readUnsignedShort(offset);
        // The low 12 bits give 0-4095, bit 12 is the flag and bits 13-15 are dropped. Example:
        // 0x1ABC gives 2748 with the flag set.
        this.istd = temp & 0xFFF;
        this.fStyleLink = (temp & 0x1000) >> 12;
    }
    
    public int getIstd() {
    	return this.istd;
    }
    
    public int getIlst() {
    	return this.ilst;
    }
    
    public boolean isStyleLink() {
    	return DocUtils.toBooleanFlag(this.fStyleLink);
    }
}//end of ListStyleLink.java

package com.tf.writefilter.doc.structure;

import com.tf.writefilter.doc.DocUtils;
import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * A word value followed by a word holding a 12-bit value and a flag.
 */
public class ListStyleLink {
    // members
    private int fieldA;         //1 Word
    private int fFlagBit12;     //1 bit
    private int value12Bits;    //12 bits

    public void read(ByteReader br, int offset) {
        //1 Word
        this.fieldA = br.readUnsignedShort(offset);
        offset += 2;

        //1 Word
        int temp = br.readUnsignedShort(offset);
        // The low 12 bits give 0-4095, bit 12 is the flag and bits 13-15 are dropped. Example:
        // 0x1ABC gives 2748 with the flag set.
        this.value12Bits = temp & 0xFFF;
        this.fFlagBit12 = (temp & 0x1000) >> 12;
    }
    
    public int getValue12Bits() {
    	return this.value12Bits;
    }
    
    public int getFieldA() {
    	return this.fieldA;
    }
    
    public boolean isFlagBit12() {
    	return DocUtils.toBooleanFlag(this.fFlagBit12);
    }
}//end of ListStyleLink.java

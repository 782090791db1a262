package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.DocUtils;
import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * Definition of Line spacing.
 */
public class LineSpacing
{
    public static final int LINE_RULE_AUTO = 0;
    public static final int LINE_RULE_AT_LEAST = 1;
    public static final int LINE_RULE_EXACT = 2;
    public static final int LINE_MULTIPLE_ONE_HUNDRED = 100;
	
    // members
	private int dyaLine; 			//spacing
    private int fMultiLinespace; 	//multiple line spacing flag
    
    /**
     * Reads 4 bytes: dyaLine as a signed word (negative for exact spacing), then fMultiLinespace.
     */
    public void read(ByteReader br, int offset) {
    	//2 Bytes
    	this.dyaLine = br.readShort(offset);
    	
    	//2 Bytes
    	this.fMultiLinespace = br.readUnsignedShort(offset + 2);
    }
    
    /**
     * The result depends only on fMultiLinespace; dyaLine is not consulted here.
     */
    public boolean isMultiple() {
    	return DocUtils.toBooleanFlag(this.fMultiLinespace);
    }
    
    public int getDyaLine() {
    	return this.dyaLine;
    }
    
    public void dump() {
    	if(DebugLog.dumpEnabled)
        {
    		DebugLog.log(1, "LSPD(line spacing) : ");
    		DebugLog.log(2, "dyaLine(줄 간격 값) : " + this.dyaLine);
    		DebugLog.log(2, "fMultiLinespace(줄 간격) : " + this.fMultiLinespace);
        }
    }
}//end of LineSpacing

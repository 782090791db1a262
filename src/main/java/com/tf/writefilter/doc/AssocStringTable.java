package com.tf.writefilter.doc;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.xmlmodel.ByteReader;

import java.util.Vector;

/**
 * SttbfAssoc의 문자열 목록.
 */
public class AssocStringTable{
    private Vector strings;
    
    /**
     * Layout at offset is a 2-byte string count, a 2-byte word expected to be zero, then the strings.
     * A nonzero word is only logged, and reading goes on.
     */
    public void read(ByteReader table, int offset){
        int extendedStringCount = table.readShort(offset);
        offset+=2;
        if(table.readShort(offset) != 0){
            if(DebugLog.DEBUG){
                DebugLog.log("SttbfAssoc에서 Count다음 2byte에 다른 값이 옴....^^;");
            }
        }
        offset+=2;
        strings = DocUtils.readStringVector(table, extendedStringCount, offset);
    }
    
    /**
     * Getters read fixed slots and return null before read. A table with too few strings makes
     * Vector.get throw.
     */
    public String getTitle(){
        if(strings == null)
            return null;
        return (String)strings.get(2);
    }
    
    public String getSubject(){
        if(strings == null)
            return null;
        return (String)strings.get(3);
    }
    
    public String getKeywords(){
        if(strings == null)
            return null;
        return (String)strings.get(4);
    }
    
    public String getAuthor(){
        if(strings == null)
            return null;
        return (String)strings.get(6);
    }
    
    public String getLastRevisedBy(){
        if(strings == null)
            return null;
        return (String)strings.get(7);
    }
    
    public String getTemplate(){
        if(strings == null)
            return null;
        return (String)strings.get(1);
    }
}

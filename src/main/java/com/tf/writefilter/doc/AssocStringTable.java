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
     * Layout at fib is a 2-byte string count, a 2-byte word expected to be zero, then the strings.
     * A nonzero word is only logged, and reading goes on.
     */
    public void read(ByteReader document, int fib){
        int extendedStringCount = document.readShort(fib);
        fib+=2;
        if(document.readShort(fib) != 0){
            if(DebugLog.DEBUG){
                DebugLog.log("SttbfAssoc에서 Count다음 2byte에 다른 값이 옴....^^;");
            }
        }
        fib+=2;
        strings = DocUtils.readStringVector(document, extendedStringCount, fib);
    }
    
    /**
     * Getters read fixed slots and return null before read. A table with too few strings makes
     * Vector.get throw.
     */
    public String getString2(){
        if(strings == null)
            return null;
        return (String)strings.get(2);
    }
    
    public String getString3(){
        if(strings == null)
            return null;
        return (String)strings.get(3);
    }
    
    public String getString4(){
        if(strings == null)
            return null;
        return (String)strings.get(4);
    }
    
    public String getString6(){
        if(strings == null)
            return null;
        return (String)strings.get(6);
    }
    
    public String getString7(){
        if(strings == null)
            return null;
        return (String)strings.get(7);
    }
    
    public String getString1(){
        if(strings == null)
            return null;
        return (String)strings.get(1);
    }
}

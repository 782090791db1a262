/*
 * Reads the comment tables of a Word binary document from a ByteReader and then lets a caller look
 * up comments by character position. The read methods fill parallel structures: reference CPs and
 * records, text offsets, date records and author names. findAnnotation matches a CP against the
 * reference CPs, resolves the comment's text start and end through WordDoc.getAnnotationRange, and
 * stores the matching index. getCurrentRef and getCurrentDate then read the records at that shared
 * index, and advance moves it on by one. readRefs and readTexts must run first, or findAnnotation
 * returns false.
 */
package com.tf.writefilter.doc;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.structure.Annotation;
import com.tf.writefilter.doc.structure.DateTime;
import com.tf.writefilter.xmlmodel.ByteReader;
import com.tf.writefilter.xmlmodel.w.AnnotationAuthor;

import java.util.Vector;

public class AnnotationTable {


    private Vector annotationRefs = null;    
    private int[] annotationCps = null;
    private int[] textOffsets = null;
    private Vector annotationDates = null;
    private Vector authorNames;
    
    private WordDoc doc =null;
    
    private int index =0;
    
    private IntTriple startCp = null;
    private IntTriple endCp = null;       
    
    public AnnotationTable(WordDoc doc){
    	
    	this.doc = doc;
    }
    public void readRefs(ByteReader byteReader, int offset, int length) {
    	// Reads length+1 CPs, one more than there are records, then the length 30-byte reference
    	// records that follow; e.g. length 2 reads 3 ints (12 bytes), then records at offset+12
    	// and offset+42.
    	this.annotationCps = new int[length  +1];
		for ( int i = 0; i < length + 1; i++ ) {
            this.annotationCps[i] = (int)byteReader.readUnsignedInt(offset);
            offset += 4;
        }
        this.annotationRefs = new Vector(length);
        for ( int i = 0; i < length; i++ ) {
            Annotation annRef = new Annotation();
            annRef.read(byteReader, offset);
            this.annotationRefs.add(annRef);        
            // each reference record is 30 bytes long
            offset += 30;
        }        
                
        if ( DebugLog.DUMP_ENABLED ) {
            DebugLog.log( 0, "\nAnnotation Ref:" );
            DocDebug.printInts( this.annotationCps );            
            DocDebug.dumpIndexedEntries(annotationRefs);
        }       
    }
    
    public void readTexts(ByteReader byteReader, int offset, int length) {
    	// One unsigned 32-bit offset per entry; findAnnotation uses entries i and i+1 as the start
    	// and end of comment i's text, so the last entry only serves as an end.
    	this.textOffsets = new int[length];
        for ( int i = 0; i < length; i++ ) {
            this.textOffsets[i] = (int)byteReader.readUnsignedInt(offset);
            offset += 4;
        }
                
        if ( DebugLog.DUMP_ENABLED ) {
            DebugLog.log( 0, "Annotation Txt:" );
            DocDebug.printInts( this.textOffsets );            
        }       
    }
    
    public void readDates(ByteReader byteReader, int offset, int length) {
    	this.annotationDates = new Vector(length);
        for ( int i = 0; i < length; i++ ) {
            DateTime date = new DateTime();
            date.read(byteReader, offset);
            this.annotationDates.add(date);
            // each entry record is 18 bytes long
            offset += 18;
        }        
    }
    
    public void readAuthors(ByteReader byteReader, int offset, int limit) {
    	// Each name is a 16-bit character count followed by that many 2-byte characters, so a
    	// count of 3 advances offset by 2+6 = 8; reading stops once offset reaches limit.
    	this.authorNames = new Vector();
        int length = 0;
        while (offset < limit) {
            length = byteReader.readUnsignedShort(offset);
            offset += 2;
            this.authorNames.add(DocUtils.readString(byteReader, offset, length));
            offset += length * 2;
        }   
                
        if ( DebugLog.DUMP_ENABLED ) {
            DebugLog.log( 0, "\nAnnotation owners name: " );
            DocDebug.printStrings(this.authorNames);           
            
        }
    }
    
    public boolean findAnnotation(IntTriple start) {
    	
    	if ( this.annotationCps == null || this.textOffsets == null ) {
            return false;
        }
        // index only changes through a match or advance; once it is past the last CP, the search
        // is skipped and false is returned.
        if ( this.index >= this.annotationCps.length ) {
            return false;
        }

        for ( int i = 0; i < this.annotationCps.length; i++ ) {
            // Stops when textOffsets has no entry i+1, because the end of comment i's text needs
            // it; CPs beyond that point are never matched.
            if ( i + 1 >= this.textOffsets.length ) {
                break;
            }
            // The first match wins, so with duplicate CPs the lowest index is chosen.
            if ( start.getCp() == this.annotationCps[i] ) {
                this.startCp = this.doc.getAnnotationRange( this.textOffsets[i] );
                this.endCp = this.doc.getAnnotationRange( this.textOffsets[i + 1] );
                this.index = i;                
                return true;
            }
        }
        return false;
    }
    
    public void advance(){
    	this.index++;
    }
    
    public IntTriple getEndCp(){
    	return this.endCp;
    }
    
    public IntTriple getStartCp(){
    	return this.startCp;
    }
    public int getIndex(){
    	return this.index;
    }
    
    /**
     * Uses the index left by findAnnotation or advance, with no bounds check, so an index past the
     * records throws from Vector.get.
     */
    public Annotation getCurrentRef(){    	
       return (Annotation)this.annotationRefs.get(this.index);

    }
    
    public AnnotationAuthor getCurrentDate( ) {
       // Returns null only when readDates never ran; otherwise the date record at the shared index
       // is converted.
       if(this.annotationDates != null) 
            return ((DateTime)this.annotationDates.get(this.index)).toDateTimeValue();
       else 
           return null;        
    }
    
    /**
     * Uses the caller's index, not the shared one.
     */
    public String getAuthorName( int index ) {
        return (String)this.authorNames.get( index );
    }
    
}

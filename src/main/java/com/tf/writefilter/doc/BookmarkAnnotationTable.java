/*
 * Collects bookmark and comment boundary positions read from a Word binary document and merges
 * them into one list of Annotation events that callers match by cp. The read methods fill name,
 * start, position-record and limit vectors. buildEntries pairs each start with the limit found
 * through its position record's getIbkl, making BEGIN/END entries for bookmarks and MARK/SPAN
 * entries for comments. The remove methods then take entries out one at a time. The read methods
 * must run before buildEntries, and names and limits must be present whenever bookmark starts are,
 * since buildEntries looks them up by index. A free-id pool and a running counter hand out
 * identifiers.
 */
package com.tf.writefilter.doc;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.structure.Bookmark;
import com.tf.writefilter.xmlmodel.ByteReader;

import java.util.Vector;

public class BookmarkAnnotationTable {

    private Vector bookmarkNames;
    private Vector bookmarkStarts;
    private Vector bookmarkPositions;
    private Vector bookmarkLimits;

    private Vector annotationStarts;
    private Vector annotationPositions;
    private Vector annotationLimits;

    /**
     * Built by buildEntries, where each bookmark or comment adds two entries; the remove methods
     * shrink it.
     */
    private Vector entries = new Vector();

    /**
     * Ids given back through releaseId, handed out again oldest first by acquireId.
     */
    private Vector freeIds = new Vector();

    /**
     * Set by buildEntries to entries.size()-1 and raised by allocateIndex.
     */
    private int counter;

    private Vector revisionAuthors;

    public void readBookmarkNames(ByteReader byteReader, int offset) {
        // The table is parsed only when it starts with 0xFFFF; otherwise bookmarkNames keeps its
        // previous value, which is null on first use.
        if ( byteReader.readUnsignedShort(offset) == 0xFFFF ) {
            offset += 2;
            int nCount = byteReader.readUnsignedShort(offset);
            offset += 2;
            this.bookmarkNames = new Vector(nCount);
            
			// The 2-byte field after the count is read only to step past it, and is traced when
			// checks are enabled.
			int iUnKnownData = byteReader.readUnsignedShort(offset);
			offset += 2;
            if ( DebugLog.CHECK_ENABLED ){
            	DebugLog.trace("string 갯수 다음 2byte(x)는 무엇일까....--: " + iUnKnownData );
            }
            for(int i =0; i<nCount ;i++){                               	
	            // Each name is a 16-bit character count then that many 2-byte characters; a count
	            // of 5 advances offset by 2+10 = 12.
	            int nLength = byteReader.readShort(offset);
	            offset += 2;
	            this.bookmarkNames.addElement(DocUtils.readString(byteReader, offset, nLength));	           
	            offset += nLength * 2;
            }
        }

        if ( DebugLog.DUMP_ENABLED ) {
            DebugLog.log( 0, "Bookmark Name: " );
            DocDebug.printStrings( bookmarkNames );
        }
    }

    public void readBookmarkStarts(ByteReader byteReader, int offset, int nCount) {
        // Reads nCount+1 start CPs, then nCount 4-byte position records; e.g. nCount 2 reads 3 CPs
        // (12 bytes), then records at offset+12 and offset+16.
        bookmarkStarts = new Vector(nCount + 1);
        for ( int i = 0; i < nCount + 1; i++ ) {
            bookmarkStarts.addElement(new Integer((int)byteReader.readUnsignedInt(offset)));                    
            offset += 4;
        }
                
        bookmarkPositions = new Vector(nCount);
        for ( int i = 0; i < nCount; i++ ) {
            Bookmark bookmarkData = new Bookmark();
            bookmarkData.parse(byteReader, offset);
            bookmarkPositions.addElement(bookmarkData);                   
            offset += 4; 
        }                

        if ( DebugLog.DUMP_ENABLED ) {

            DebugLog.log( 0, "bookmark First 정보: " );
            DocDebug.dumpStringsAndEntries( bookmarkStarts ,bookmarkPositions);
            
        }       
    }

    public void readBookmarkLimits(ByteReader byteReader, int offset, int length) {

        // One limit CP per entry; buildEntries indexes this by each position record's getIbkl
        // rather than by bookmark order.
        bookmarkLimits = new Vector(length);
        for ( int i = 0; i < length; i++ ) {            
            bookmarkLimits.addElement(new Integer((int)byteReader.readUnsignedInt(offset)));
            offset += 4;
        }

        if ( DebugLog.DUMP_ENABLED ) {

            DebugLog.log( 0, "bookmark limit 정보: " );
            DocDebug.printIntegers(bookmarkLimits);
        }
    }

    public void readAnnotationStarts(ByteReader byteReader, int offset, int length) {
        // Same layout as the bookmark starts: length+1 CPs followed by length 4-byte position
        // records.
        this.annotationStarts = new Vector(length+1);
        this.annotationPositions = new Vector(length);
        for ( int i = 0; i < length + 1; i++ ) {
            this.annotationStarts.addElement(new Integer((int)byteReader.readUnsignedInt(offset)));           
            offset += 4;
        }
        
        for ( int i = 0; i < length; i++ ) {
            Bookmark bookmarkData = new Bookmark();
            bookmarkData.parse(byteReader, offset);
            this.annotationPositions.addElement(bookmarkData);            
            offset += 4;
        }

        if ( DebugLog.DUMP_ENABLED ) {
            DebugLog.log( 0, "Annotation First 정보: " );
            DocDebug.dumpStringsAndEntries( annotationStarts, annotationPositions);             
        }
    }

    public void readAnnotationLimits(ByteReader byteReader, int offset, int length) {

        this.annotationLimits = new Vector(length);
        for ( int i = 0; i < length; i++ ) {           
            this.annotationLimits.addElement(new Integer((int)byteReader.readUnsignedInt(offset)));            
            offset += 4;
        }

        if ( DebugLog.DUMP_ENABLED ) {
            DebugLog.log( 0, "Annotation limit 정보: " );
            DocDebug.printIntegers(this.annotationLimits);
        }
    }

    public void readRevisionAuthors(ByteReader byteReader, int offset) {
        // Same layout as readBookmarkNames, except that the character count is read with
        // readUnsignedShort.
        if ( byteReader.readUnsignedShort(offset) == 0xFFFF ) {
            offset += 2;
            int nCount = byteReader.readUnsignedShort(offset);
            offset += 2;
            this.revisionAuthors = new Vector(nCount);
            
			int iUnKnownData = byteReader.readUnsignedShort(offset);
			offset += 2;
            if ( DebugLog.CHECK_ENABLED ){
            	DebugLog.trace("string 갯수 다음 2byte(x)는 무엇일까....--: " + iUnKnownData );
            }
            for(int i =0; i<nCount ;i++){                               	
	            int nLength = byteReader.readUnsignedShort(offset);
	            offset += 2;                        
	            this.revisionAuthors.addElement(DocUtils.readString(byteReader, offset, nLength));	          
	            offset += nLength * 2;
            }
        }

        if ( DebugLog.DUMP_ENABLED ) {
            DebugLog.log( 0, "Revision Mark Author" );
            DocDebug.printStrings(revisionAuthors);
        }

    }

    public void buildEntries() {
        // Must run after the read methods; it appends to entries and does not clear them, so a
        // second call duplicates every entry.
        int endBookmark = 0;
        int startAnnotation = 0;
        int endAnnotation = 0;

        int i;
        Annotation annotInfo = null;
        Bookmark bookmarkInfo = null;
        
        if ( this.bookmarkStarts != null ) {
            // bookmarkStarts holds one more CP than there are bookmarks, so the loop runs size-1
            // times; e.g. 3 starts give 2 bookmarks and 4 entries.
            endBookmark = this.bookmarkStarts.size();

            for ( i = 0; i < endBookmark - 1; i++ ) {                
                bookmarkInfo = (Bookmark)this.getBookmarkPositions().get(i);
                annotInfo = new Annotation();
                annotInfo.setPosition(i);
                annotInfo.setType( Annotation.TYPE_BEGIN );
                annotInfo.setName(this.getBookmarkName(i));                
                annotInfo.setCp( this.getBookmarkStart(i) );

				// Column bookmarks get the flag and their first and last cell indexes on both the
				// BEGIN and the END entry.
				if ( bookmarkInfo.isColumn() ) {
					annotInfo.setFlagged( true );
					annotInfo.setStartOffset( bookmarkInfo.getFirstCell() );
					annotInfo.setEndOffset(bookmarkInfo.getLastCellIndex() );													
                }
                annotInfo.setIgnored( bookmarkInfo.isNoMarkBookmark() );                
                this.entries.add(annotInfo);                                
                annotInfo = new Annotation();
                annotInfo.setPosition(i);
                annotInfo.setType( Annotation.TYPE_END );
                annotInfo.setName(this.getBookmarkName(i));                
                // The END cp comes from the limit at the position record's getIbkl, so the limits
                // need not be stored in the same order as the starts.
                annotInfo.setCp( this.getBookmarkLimit(this.getBookmarkPosition(i).getIbkl()));
               
				if ( bookmarkInfo.isColumn() ) {
					annotInfo.setFlagged(true);					
					annotInfo.setStartOffset(bookmarkInfo.getFirstCell());
					annotInfo.setEndOffset(bookmarkInfo.getLastCellIndex());
				}
                annotInfo.setIgnored( bookmarkInfo.isNoMarkBookmark() );
                this.entries.add(annotInfo);
            }
        }

        // Comment positions continue from the number of bookmark starts, not the number of
        // bookmarks: with 3 starts (2 bookmarks, positions 0 and 1), the first comment gets
        // position 3, and its CPs come from index i - startAnnotation = 0.
        startAnnotation = endAnnotation = endBookmark;
        
        if ( ( this.annotationStarts != null ) ) {
            endAnnotation += this.annotationStarts.size();
           
            // Again one comment fewer than start CPs; each comment yields a MARK at its start CP
            // and a SPAN at the limit found through getIbkl.
            for ( i = startAnnotation; i < endAnnotation - 1; i++ ) {
                annotInfo = new Annotation();
                annotInfo.setPosition(i);
                annotInfo.setType( Annotation.TYPE_MARK );                 
                annotInfo.setCp( getAnnotationStart(i - startAnnotation) );
                this.entries.add(annotInfo);
                
                annotInfo = new Annotation();
                annotInfo.setPosition(i);
                annotInfo.setType( Annotation.TYPE_SPAN );                
                annotInfo.setCp(this.getAnnotationLimit(this.getAnnotationPosition(i - startAnnotation).getIbkl()));
                this.entries.add(annotInfo);
            }
        }

        // With 8 entries the counter becomes 7, so allocateIndex returns 7, then 8.
        this.counter = this.entries.size() - 1;        
    }

    public Annotation removeEntry(IntTriple end) {

        for ( int i = 0; i < this.entries.size(); i++ ) {
            Annotation obj = (Annotation)this.entries.get(i);           

            if ( obj.getCp() == end.getCp() ) {
                return (Annotation)this.entries.remove(i);
            }

        }
        return null;
    }
    
    public Annotation removeEntryInRange(IntTriple start, IntTriple end) {
        
        // Picks the entry with the smallest cp in [start, end), using end+1 as the starting
        // minimum; on ties the first in list order stays. E.g. cps 4, 9 and 2 with a range of 2 to
        // 9 yield the entry at 2, and the entry at 9 is excluded.
        int cpValue = end.getCp() + 1;
        int entryIdx = -1;
                
        for ( int i = 0; i < this.entries.size(); i++ ) {
            Annotation cur = (Annotation)this.entries.get(i);            
            int curCp = cur.getCp();
            if ( ( curCp >= start.getCp() ) && ( curCp <  end.getCp() ) ) {                
                if ( cpValue > curCp ) {
                   cpValue = curCp;
                   entryIdx = i;
                }                
            }
        }

        if ( entryIdx != -1 ) {
            return (Annotation)this.entries.remove( entryIdx );
        }

        return null;
    }
    
    public String getBookmarkName(int index) {
        return (String)this.bookmarkNames.get(index);
    }
    
    public int getBookmarkStart(int index) {
        return ((Integer)bookmarkStarts.elementAt(index)).intValue();    	
    }
    
    public Bookmark getBookmarkPosition(int index) {
        return (Bookmark)this.bookmarkPositions.elementAt(index);
    }
    
    public Vector getBookmarkPositions(){
    	return this.bookmarkPositions;
    }
    
    public int getBookmarkLimit(int index) {
        return ((Integer)bookmarkLimits.elementAt(index)).intValue();
    }    
    
    public int getAnnotationStart(int index) {
        return ((Integer)annotationStarts.elementAt(index)).intValue();
    }
    
    public Bookmark getAnnotationPosition(int index) {
        return (Bookmark)this.annotationPositions.elementAt(index);
    }
    
    public int getAnnotationLimit(int index) {        
        return ((Integer)annotationLimits.elementAt(index)).intValue();
    }
    
    public int acquireId(){
    	 // Returns 0 when no id has been released, otherwise the oldest released id.
    	 if ( this.freeIds.size() == 0 ) {
    		 return 0;
    	 }
    	 return ((Integer)freeIds.remove(0)).intValue();    	
    }
    
    public int allocateIndex(){    	
    	// Returns the counter value from before the increment.
    	this.counter++;
    	return this.counter-1;
    }
    
    public void releaseId(int id){
    	this.freeIds.addElement( new Integer( id ) );    	    	
    }    
  }

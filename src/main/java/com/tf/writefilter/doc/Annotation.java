/*
 * Holds one bookmark or comment boundary event: a type code, a character position (cp), a name, an
 * ordinal position, an ignored flag, and, for column bookmarks, a flag with first and last cell
 * offsets. BookmarkAnnotationTable.buildEntries fills these through the setters, and later matches
 * entries by getCp; isEndExpected combines the type with the ignored flag.
 */
package com.tf.writefilter.doc;

import com.tf.writefilter.DebugLog;

public class Annotation {     

	/**
	 * Codes accepted by setType; buildEntries gives each bookmark a BEGIN and END pair and each
	 * comment a MARK and SPAN pair.
	 */
	public final static int TYPE_BEGIN = 1;
	public final static int TYPE_END = 2;
	public final static int TYPE_MARK = 3;
	public final static int TYPE_SPAN = 4;

	private int position;
	private int type;
	private String name = null;
	private boolean flagged = false;
	private int startOffset;
	private int endOffset;
	private int cp;

	
	public int getType( ) {
		
		return this.type;
							    		   		
	}
	
	public void setType( int type ) {
	    
	    // The range check runs only when debug checks are enabled; otherwise any int is stored
	    // unchanged, and even a failed check still stores it below.
	    if ( DebugLog.CHECK_ENABLED ) {
        	switch( type ) {
        	case Annotation.TYPE_BEGIN:
        	case Annotation.TYPE_END:
        	case Annotation.TYPE_MARK:
        	case Annotation.TYPE_SPAN:
        	    break;
        	    
        	default:
                DebugLog.check( false, "annotation type이 적절하지 않네요.", true );
                break;
        	}
        }						    		   		
        
		this.type = type;
	}
	
	private boolean ignored = false;

	public boolean isIgnored() {
	    return this.ignored;
	}
	
	public void setIgnored( boolean ignored ) {
	    this.ignored = ignored;
	}
	/**
	 * MARK and SPAN always answer true; any other type answers the inverse of ignored, e.g. a
	 * BEGIN built with setIgnored(true) answers false.
	 */
	public boolean isEndExpected() {
        if ( (this.getType() == Annotation.TYPE_MARK) || ( this.getType() == Annotation.TYPE_SPAN ) )
	        return true;
	     else {
	         return !this.isIgnored();
	     }
	}

	public int getPosition( ) {
		
		return this.position;
		
	}
	
	public void setPosition( int position) {
	    this.position = position;
	}
	
	public String getName( ) {
		return this.name;
		
	}
	
	public void setName( String name) {
	    this.name = name;
	}
	
    public int getCp( ) {
        return this.cp;
        
    }
    
    public int getStartOffset() {
        return this.startOffset;
    }
    
    public void setStartOffset( int start ) {
        this.startOffset = start;
    }
    
    public int getEndOffset() {
        return this.endOffset;
    }
    
    public void setEndOffset( int end ) {
        this.endOffset = end;
    }
    
    public void setCp( int cp ) {
        this.cp = cp;
    }
    
    public boolean isFlagged() {
        return this.flagged;
    }
    
    public void setFlagged( boolean flagged ) {
        this.flagged = flagged;
    }
}

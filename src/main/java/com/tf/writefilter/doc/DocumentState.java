/*
 * Holds the mutable conversion state for one document scope: the sections, the style sheet, the
 * current run and a run list, table row counting with first and current row properties, a
 * track-changes flag and a content container created on first access. DocumentStateStack keeps
 * these on a stack. Every new state starts with one empty section, so getLastSection has an
 * element to return.
 */
package com.tf.writefilter.doc;

import com.tf.writefilter.doc.structure.TableProperties;
import com.tf.writefilter.xmlmodel.w.SectionItem;
import com.tf.writefilter.xmlmodel.w.RunItem;
import com.tf.writefilter.xmlmodel.w.StyleSheet;
import com.tf.writefilter.xmlmodel.w.ContentContainer;

import java.util.Vector;

public class DocumentState {

    private Vector sections = new Vector();
    private StyleSheet styleSheet = new StyleSheet();

    private int rowCount = 0;
    private RunItem run = new RunItem();

    private Vector runs = new Vector();

    private TableProperties currentRowProps = null;
    private TableProperties firstRowProps = null;

    private boolean trackChanges = false;
    private ContentContainer container;

    public DocumentState() {
        addSection(new SectionItem());
    }

    /**
     * Adds a new section instead of clearing the old ones, so earlier sections stay; only the row
     * count restarts at 0.
     */
    public void reset() {
        addSection(new SectionItem());
        rowCount = 0;
    }

    public void addSection(SectionItem section) {
        sections.add(section);
    }

    public SectionItem getLastSection() {
        return (SectionItem)sections.lastElement();
    }

    public SectionItem getSection(int index) {
        return (SectionItem)sections.get(index);
    }

    public int getSectionCount() {
        return sections.size();
    }

    /**
     * False right after construction, since the constructor adds a section.
     */
    public boolean isEmpty() {
        return sections.isEmpty();
    }

    public RunItem getRun() {
        return run;
    }

    public StyleSheet getStyleSheet() {
        return styleSheet;
    }

    public void setRun(RunItem run) {
        this.run = run;
    }

    public void setStyleSheet(StyleSheet styleSheet) {
        this.styleSheet = styleSheet;
    }

    public void addRun(RunItem run) {
    	runs.add(run);
    }
    public void clearRuns() {
    	runs.clear();
    }
    public int getRunCount() {
    	return runs.size();
    }
    public RunItem getRun(int i){
    	return (RunItem)runs.elementAt(i);
    }
    public Vector getRuns() {
    	return runs;
    }
	/**
	 * Stores the vector by reference, so later addRun and clearRuns calls change the caller's
	 * vector.
	 */
	public void setRuns(Vector runs) {
		this.runs = runs;
	}

	public void incrementRowCount() {
        rowCount++;    
    }

    public int getRowCount() {
        return rowCount;    
    }

    public void setRowCount(int value) {
        rowCount = value;
    }

    public TableProperties getCurrentRowProps() {
        return currentRowProps;
    }


    /**
     * firstRowProps keeps the first non-null value passed here or to initFirstRowProps; later
     * calls change only currentRowProps.
     */
    public void setCurrentRowProps(TableProperties rowProps) {
        if (firstRowProps == null) {
            firstRowProps = rowProps;
        }
        currentRowProps = rowProps;
    }

    public TableProperties getFirstRowProps() {
        return firstRowProps;
    }

    public void initFirstRowProps(TableProperties rowProps) {
        if (firstRowProps == null) {
            firstRowProps = rowProps;
        }
    }

    public void setTrackChanges(boolean trackChanges) {
        this.trackChanges = trackChanges;
    }

    public boolean isTrackChanges() {
        return trackChanges;
    }

    /**
     * Created on first access, so this never returns null, even after setContainer(null).
     */
    public ContentContainer getContainer() {
        if (container == null) {
            container = new ContentContainer();
        }
        return container;
    }


    public void setContainer(ContentContainer container) {
        this.container = container;
    }

}

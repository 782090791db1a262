/*
 * Holds one MarginWidth per side. Each side starts null and stays null until its setter runs, so a
 * null getter result means that side was never given.
 */
package com.tf.writefilter.doc.structure;

/**
 * Margins on the four sides of a table or a cell.
 */
public class BoxMargins {
    private MarginWidth top;
    private MarginWidth left;
    private MarginWidth bottom;
    private MarginWidth right;

    public MarginWidth getTop() { return top; }
    public void setTop(MarginWidth top) { this.top = top; }
    public MarginWidth getLeft() { return left; }
    public void setLeft(MarginWidth left) { this.left = left; }
    public MarginWidth getBottom() { return bottom; }
    public void setBottom(MarginWidth bottom) { this.bottom = bottom; }
    public MarginWidth getRight() { return right; }
    public void setRight(MarginWidth right) { this.right = right; }
}

package com.tf.writefilter.doc.structure;

/**
 * Tab descriptor (TBD): jc:3 (alignment) and tlc:3 (leader).
 */
public class TabDescriptor {
    private byte jc;
    private byte tlc;

    public void setVal(byte jc) {
        this.jc = jc;
    }

    public byte getVal() {
        return jc;
    }

    public void setLeader(byte tlc) {
        this.tlc = tlc;
    }

    public int getLeader() {
        return tlc;
    }

    /** The leader code; 0 means no leader. */
    public int getLeaderFlag() {
        return tlc;
    }

    /** Tab type: 0 left, 1 center, 2 right, 3 decimal, 4 bar, 6 list. */
    public int getAlignment() {
        return jc;
    }
}

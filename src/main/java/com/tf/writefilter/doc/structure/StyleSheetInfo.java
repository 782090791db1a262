package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.ByteReader;

public class StyleSheetInfo {
    private int startCp;

    private int endCp;

    private int flagA;

    private int flagB;

    private int fieldE;

    private int fieldF;

    private int fieldG;

    private int[] extraValues = null;

    /**
     * Reads a 12-byte header of six unsigned 16-bit values, then (length - 12) / 2 further values
     * into extraValues. Example: length 20 gives 4 extra values, and an odd trailing byte is
     * ignored.
     */
    public void read(ByteReader reader, int offset, int length) {
        int index = offset;
        startCp = reader.readUnsignedShort(index);
        index += 2;
        endCp = reader.readUnsignedShort(index);
        index += 2;
        int field = reader.readUnsignedShort(index);
        // Bit 0 goes to flagA and the upper 15 bits go to flagB.
        flagA = field & 0x0001;
        flagB = (field & 0xfffe) >> 1;
        index += 2;
        fieldE = reader.readUnsignedShort(index);
        index += 2;
        fieldF = reader.readUnsignedShort(index);
        index += 2;
        fieldG = reader.readUnsignedShort(index);
        index += 2;

        // Java integer division truncates toward zero, so length 11 or 12 gives 0. Length 10 or
        // less gives a negative count, and new int[] then throws NegativeArraySizeException.
        int grpprlLen = (length - 12) / 2;
        extraValues = new int[grpprlLen];
        for (int i = 0; i < extraValues.length; i++) {
            extraValues[i] = reader.readUnsignedShort(index);
            index += 2;
        }
    }

    public int getEndCp() {
        return endCp;
    }

    public int getStartCp() {
        return startCp;
    }

    public int getFlagA() {
        return flagA;
    }

    public int getFieldF() {
        return fieldF;
    }

    public int getFieldG() {
        return fieldG;
    }

    public int[] getExtraValues() {
        return extraValues;
    }

    public int getFlagB() {
        return flagB;
    }

    public int getFieldE() {
        return fieldE;
    }
}

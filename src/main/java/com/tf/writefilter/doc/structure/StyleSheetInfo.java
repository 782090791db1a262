package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * Style sheet information (STSHI) at the start of the style sheet.
 */
public class StyleSheetInfo {
    private int cstd;

    private int cbSTDBaseInFile;

    private int fStdStylenamesWritten;

    private int reserved;

    private int stiMaxWhenSaved;

    private int istdMaxFixedWhenSaved;

    private int nVerBuiltInNamesWhenSaved;

    private int[] rgftcStandardChpStsh = null;

    /**
     * Reads a 12-byte header of six unsigned 16-bit values, then (length - 12) / 2 further values
     * into rgftcStandardChpStsh. Example: length 20 gives 4 extra values, and an odd trailing byte is
     * ignored.
     */
    public void read(ByteReader reader, int offset, int length) {
        int index = offset;
        cstd = reader.readUnsignedShort(index);
        index += 2;
        cbSTDBaseInFile = reader.readUnsignedShort(index);
        index += 2;
        int field = reader.readUnsignedShort(index);
        // Bit 0 goes to fStdStylenamesWritten and the upper 15 bits go to reserved.
        fStdStylenamesWritten = field & 0x0001;
        reserved = (field & 0xfffe) >> 1;
        index += 2;
        stiMaxWhenSaved = reader.readUnsignedShort(index);
        index += 2;
        istdMaxFixedWhenSaved = reader.readUnsignedShort(index);
        index += 2;
        nVerBuiltInNamesWhenSaved = reader.readUnsignedShort(index);
        index += 2;

        // Java integer division truncates toward zero, so length 11 or 12 gives 0. Length 10 or
        // less gives a negative count, and new int[] then throws NegativeArraySizeException.
        int grpprlLen = (length - 12) / 2;
        rgftcStandardChpStsh = new int[grpprlLen];
        for (int i = 0; i < rgftcStandardChpStsh.length; i++) {
            rgftcStandardChpStsh[i] = reader.readUnsignedShort(index);
            index += 2;
        }
    }

    public int getCbSTDBaseInFile() {
        return cbSTDBaseInFile;
    }

    public int getCstd() {
        return cstd;
    }

    public int getStdStylenamesWritten() {
        return fStdStylenamesWritten;
    }

    public int getIstdMaxFixedWhenSaved() {
        return istdMaxFixedWhenSaved;
    }

    public int getNVerBuiltInNamesWhenSaved() {
        return nVerBuiltInNamesWhenSaved;
    }

    public int[] getRgftcStandardChpStsh() {
        return rgftcStandardChpStsh;
    }

    public int getReserved() {
        return reserved;
    }

    public int getStiMaxWhenSaved() {
        return stiMaxWhenSaved;
    }
}

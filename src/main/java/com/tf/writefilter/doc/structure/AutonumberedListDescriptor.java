package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * The autonumbered list data (ANLD) that sprmPAnld gives a paragraph.
 */
class AutonumberedListDescriptor
{
    int istd;

    int istdBase;

    int istdNext;

    int jc;

    int fKeepLines;

    int fKeepNext;

    int fPageBreakBefore;

    int fWidowControl;

    int fSideBySide;

    int fInTable;

    int fTtp;

    int fBrLn;

    int fNoAutoHyph;

    int fSuppressLineNumbers;

    int fSuppressAutoHyph;

    int fKinsoku;

    int fWordWrap;

    int fOverflowPunct;

    int fTopLinePunct;

    int fAutoSpaceDE;

    int lvl;

    int dxaLeft;

    int dxaRight;

    int dxaLeft1;

    int dyaBefore;

    int dyaAfter;

    int dyaLine;

    int fMultiLinespace;

    int ilfo;

    /** Tab definitions. */
    int[] tabs = new int[32];

    public AutonumberedListDescriptor()
    {
    }

    /**
     * Copies every field; tabs is copied element by element, so the two objects never share an
     * array. Both tabs arrays must hold at least 32 entries.
     */
    void copyFrom(AutonumberedListDescriptor paragraphProperties)
    {
        this.istd = paragraphProperties.istd;

        this.istdBase = paragraphProperties.istdBase;
        this.istdNext = paragraphProperties.istdNext;

        this.jc = paragraphProperties.jc;

        this.fKeepLines = paragraphProperties.fKeepLines;
        this.fKeepNext = paragraphProperties.fKeepNext;
        this.fPageBreakBefore = paragraphProperties.fPageBreakBefore;
        this.fWidowControl = paragraphProperties.fWidowControl;
        this.fSideBySide = paragraphProperties.fSideBySide;
        this.fInTable = paragraphProperties.fInTable;
        this.fTtp = paragraphProperties.fTtp;
        this.fBrLn = paragraphProperties.fBrLn;
        this.fNoAutoHyph = paragraphProperties.fNoAutoHyph;
        this.fSuppressLineNumbers = paragraphProperties.fSuppressLineNumbers;
        this.fSuppressAutoHyph = paragraphProperties.fSuppressAutoHyph;

        this.fKinsoku = paragraphProperties.fKinsoku;
        this.fWordWrap = paragraphProperties.fWordWrap;
        this.fOverflowPunct = paragraphProperties.fOverflowPunct;
        this.fTopLinePunct = paragraphProperties.fTopLinePunct;
        this.fAutoSpaceDE = paragraphProperties.fAutoSpaceDE;

        this.lvl = paragraphProperties.lvl;

        this.dxaLeft = paragraphProperties.dxaLeft;
        this.dxaRight = paragraphProperties.dxaRight;
        this.dxaLeft1 = paragraphProperties.dxaLeft1;

        this.dyaBefore = paragraphProperties.dyaBefore;
        this.dyaAfter = paragraphProperties.dyaAfter;

        this.dyaLine = paragraphProperties.dyaLine;
        this.fMultiLinespace = paragraphProperties.fMultiLinespace;

        this.ilfo = paragraphProperties.ilfo;

        for (int i = 0 ; i < 32 ; i++)
        {
            this.tabs[i] = paragraphProperties.tabs[i];
        }
    }

    /**
     * Reads a fixed layout starting at offset: three single-byte style indexes, the flag bytes,
     * word-sized indents and spacing, four single bytes, then 32 tab words.
     */
    void read(ByteReader br, int offset)
    {
        this.istd = br.readByte(offset++);
        this.istdBase = br.readByte(offset++);
        this.istdNext = br.readByte(offset++);
        // unpack the flag bytes
        int temp = br.readByte(offset++);
        // jc takes the low two bits and each later flag is a single bit shifted down to 0 or 1.
        // Example: a byte of 0x25 gives jc 1, fKeepLines 1 and fWidowControl 1.
        this.jc = temp & 0x03;
        this.fKeepLines = (temp & 0x04) >> 2;
        this.fKeepNext = (temp & 0x08) >> 3;
        this.fPageBreakBefore = (temp & 0x10) >> 4;
        this.fWidowControl = (temp & 0x20) >> 5;
        this.fSideBySide = (temp & 0x40) >> 6;
        this.fInTable = (temp & 0x80) >> 7;
        temp = br.readByte(offset++);
        this.fTtp = temp & 0x01;
        this.fBrLn = (temp & 0x02) >> 1;
        this.fNoAutoHyph = (temp & 0x04) >> 2;
        this.fSuppressLineNumbers = (temp & 0x08) >> 3;
        this.fSuppressAutoHyph = (temp & 0x10) >> 4;
        this.fKinsoku = (temp & 0x20) >> 5;
        this.fWordWrap = (temp & 0x40) >> 6;
        this.fOverflowPunct = (temp & 0x80) >> 7;
        temp = br.readByte(offset++);
        this.fTopLinePunct = temp & 0x07;
        this.fAutoSpaceDE = (temp & 0xf8) >> 3;
        // lvl and the indents and spacing below are all read as unsigned words.
        this.lvl = br.readUnsignedShort(offset);
        offset += 2;
        this.dxaLeft = br.readUnsignedShort(offset);
        offset += 2;
        this.dxaRight = br.readUnsignedShort(offset);
        offset += 2;
        this.dxaLeft1 = br.readUnsignedShort(offset);
        offset += 2;
        this.dyaBefore = br.readUnsignedShort(offset);
        offset += 2;
        // dyaAfter, dyaLine, fMultiLinespace and ilfo take one byte each.
        this.dyaAfter = br.readByte(offset++);
        this.dyaLine = br.readByte(offset++);
        this.fMultiLinespace = br.readByte(offset++);
        this.ilfo = br.readByte(offset++);
        // 32 two-byte tab entries take 64 bytes; tabs must keep a length of at least 32 for this
        // loop.
        for (int i = 0; i < 32; i++)
        {
            this.tabs[i] = br.readUnsignedShort(offset);
            offset+=2;
        }

    }
}

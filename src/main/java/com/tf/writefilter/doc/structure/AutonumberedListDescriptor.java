package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * The autonumbered list data (ANLD) that sprmPAnld gives a paragraph.
 */
class AutonumberedListDescriptor
{
    int nfc;

    int cxchTextBefore;

    int cxchTextAfter;

    int jc;

    int fPrev;

    int fHang;

    int fSetBold;

    int fSetItalic;

    int fSetSmallCaps;

    int fSetCaps;

    int fSetStrike;

    int fSetKul;

    int fPrevSpace;

    int fBold;

    int fItalic;

    int fSmallCaps;

    int fCaps;

    int fStrike;

    int kul;

    int ico;

    int ftc;

    int hps;

    int iStartAt;

    int dxaIndent;

    int dxaSpace;

    int fNumber1;

    int fNumberAcross;

    int fRestartHdn;

    int fSpareX;

    /** Characters of the number text. */
    int[] rgxch = new int[32];

    public AutonumberedListDescriptor()
    {
    }

    /**
     * Copies every field; rgxch is copied element by element, so the two objects never share an
     * array. Both rgxch arrays must hold at least 32 entries.
     */
    void copyFrom(AutonumberedListDescriptor anld)
    {
        this.nfc = anld.nfc;

        this.cxchTextBefore = anld.cxchTextBefore;
        this.cxchTextAfter = anld.cxchTextAfter;

        this.jc = anld.jc;

        this.fPrev = anld.fPrev;
        this.fHang = anld.fHang;
        this.fSetBold = anld.fSetBold;
        this.fSetItalic = anld.fSetItalic;
        this.fSetSmallCaps = anld.fSetSmallCaps;
        this.fSetCaps = anld.fSetCaps;
        this.fSetStrike = anld.fSetStrike;
        this.fSetKul = anld.fSetKul;
        this.fPrevSpace = anld.fPrevSpace;
        this.fBold = anld.fBold;
        this.fItalic = anld.fItalic;

        this.fSmallCaps = anld.fSmallCaps;
        this.fCaps = anld.fCaps;
        this.fStrike = anld.fStrike;
        this.kul = anld.kul;
        this.ico = anld.ico;

        this.ftc = anld.ftc;

        this.hps = anld.hps;
        this.iStartAt = anld.iStartAt;
        this.dxaIndent = anld.dxaIndent;

        this.dxaSpace = anld.dxaSpace;
        this.fNumber1 = anld.fNumber1;

        this.fNumberAcross = anld.fNumberAcross;
        this.fRestartHdn = anld.fRestartHdn;

        this.fSpareX = anld.fSpareX;

        for (int i = 0 ; i < 32 ; i++)
        {
            this.rgxch[i] = anld.rgxch[i];
        }
    }

    /**
     * Reads a fixed layout starting at offset: the number format and two text lengths of a byte
     * each, the flag bytes, five words, four single bytes, then 32 character words.
     */
    void read(ByteReader br, int offset)
    {
        this.nfc = br.readByte(offset++);
        this.cxchTextBefore = br.readByte(offset++);
        this.cxchTextAfter = br.readByte(offset++);
        // unpack the flag bytes
        int temp = br.readByte(offset++);
        // jc takes the low two bits and each later flag is a single bit shifted down to 0 or 1.
        // Example: a byte of 0x25 gives jc 1, fPrev 1 and fSetItalic 1.
        this.jc = temp & 0x03;
        this.fPrev = (temp & 0x04) >> 2;
        this.fHang = (temp & 0x08) >> 3;
        this.fSetBold = (temp & 0x10) >> 4;
        this.fSetItalic = (temp & 0x20) >> 5;
        this.fSetSmallCaps = (temp & 0x40) >> 6;
        this.fSetCaps = (temp & 0x80) >> 7;
        temp = br.readByte(offset++);
        this.fSetStrike = temp & 0x01;
        this.fSetKul = (temp & 0x02) >> 1;
        this.fPrevSpace = (temp & 0x04) >> 2;
        this.fBold = (temp & 0x08) >> 3;
        this.fItalic = (temp & 0x10) >> 4;
        this.fSmallCaps = (temp & 0x20) >> 5;
        this.fCaps = (temp & 0x40) >> 6;
        this.fStrike = (temp & 0x80) >> 7;
        temp = br.readByte(offset++);
        this.kul = temp & 0x07;
        this.ico = (temp & 0xf8) >> 3;
        // ftc and the four words below are all read as unsigned words.
        this.ftc = br.readUnsignedShort(offset);
        offset += 2;
        this.hps = br.readUnsignedShort(offset);
        offset += 2;
        this.iStartAt = br.readUnsignedShort(offset);
        offset += 2;
        this.dxaIndent = br.readUnsignedShort(offset);
        offset += 2;
        this.dxaSpace = br.readUnsignedShort(offset);
        offset += 2;
        // fNumber1, fNumberAcross, fRestartHdn and fSpareX take one byte each.
        this.fNumber1 = br.readByte(offset++);
        this.fNumberAcross = br.readByte(offset++);
        this.fRestartHdn = br.readByte(offset++);
        this.fSpareX = br.readByte(offset++);
        // 32 two-byte characters take 64 bytes; rgxch must keep a length of at least 32 for this
        // loop.
        for (int i = 0; i < 32; i++)
        {
            this.rgxch[i] = br.readUnsignedShort(offset);
            offset+=2;
        }

    }
}

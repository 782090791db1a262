/*
 * Unpacks a 16-byte block into private fields: three single-byte values, three bit-packed bytes
 * and five 2-byte words. reset puts every field back to zero, the same state as a new instance.
 * The class has no getters.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.ByteReader;

class ParagraphBorderFlags
{
    private short ibstStyle;

    private short ibstBase;

    private short ibstNext;

    private byte fBorderTop;

    private byte fBorderLeft;

    private byte fBorderBottom;

    private byte fBorderRight;

    private byte fBorderBetween;

    private byte fBorderBar;

    private byte fBorderIndent;

    private byte fShade;

    private byte fPageBorder;

    private byte brcType;

    private byte brcWidth;

    private byte brcColor;

    private byte brcSpace;

    private byte brcFrame;

    private byte brcShadow;

    private byte brcNone;

    private byte brcOther;

    private short dxaSpace;

    private int dxaOffset;

    private int dyaOffset;

    private int dxaWidth;

    private int dyaHeight;

    public ParagraphBorderFlags()
    {
    }

    public void reset()
    {
        this.ibstStyle = 0;
        this.ibstBase = 0;
        this.ibstNext = 0;
        this.fBorderTop = 0;
        this.fBorderLeft = 0;
        this.fBorderBottom = 0;
        this.fBorderRight = 0;
        this.fBorderBetween = 0;
        this.fBorderBar = 0;
        this.fBorderIndent = 0;
        this.fShade = 0;
        this.fPageBorder = 0;
        this.brcType = 0;
        this.brcWidth = 0;
        this.brcColor = 0;
        this.brcSpace = 0;
        this.brcFrame = 0;
        this.brcShadow = 0;
        this.brcNone = 0;
        this.brcOther = 0;
        this.dxaSpace = 0;
        this.dxaOffset = 0;
        this.dyaOffset = 0;
        this.dxaWidth = 0;
        this.dyaHeight = 0;
    }

    public void read(ByteReader br, int offset)
    {
        // Bytes 0-2 are stored whole, the bit-packed bytes follow at 3, 4 and 5, and the words
        // fill bytes 6 through 15.
        this.ibstStyle = (short) br.readByte(offset++);
        this.ibstBase = (short) br.readByte(offset++);
        this.ibstNext = (short) br.readByte(offset++);
        short flags = (short) br.readByte(offset++);
        // fBorderTop takes two bits while each later flag takes one; example: 0x07 gives
        // fBorderTop 3 and fBorderLeft 1.
        this.fBorderTop = (byte) (flags & 0x03);
        this.fBorderLeft = (byte) ((flags & 0x04) >> 2);
        this.fBorderBottom = (byte) ((flags & 0x08) >> 3);
        this.fBorderRight = (byte) ((flags & 0x10) >> 4);
        this.fBorderBetween = (byte) ((flags & 0x20) >> 5);
        this.fBorderBar = (byte) ((flags & 0x40) >> 6);
        this.fBorderIndent = (byte) ((flags & 0x80) >> 7);
        // The (byte) cast sign-extends values of 0x80 and above, but each mask keeps only bits
        // 0-7, so the results match an unsigned read. Example: 0x85 gives fShade 1, brcType 1 and
        // brcShadow 1.
        flags = (short) (byte) br.readByte(offset++);
        this.fShade = (byte) (flags & 0x01);
        this.fPageBorder = (byte) ((flags & 0x02) >> 1);
        this.brcType = (byte) ((flags & 0x04) >> 2);
        this.brcWidth = (byte) ((flags & 0x08) >> 3);
        this.brcColor = (byte) ((flags & 0x10) >> 4);
        this.brcSpace = (byte) ((flags & 0x20) >> 5);
        this.brcFrame = (byte) ((flags & 0x40) >> 6);
        this.brcShadow = (byte) ((flags & 0x80) >> 7);
        flags = (short) (byte) br.readByte(offset++);
        // brcNone keeps bits 0-2 and brcOther keeps bits 3-7; example: 0x1A gives 2 and 3.
        this.brcNone = (byte) (flags & 0x07);
        this.brcOther = (byte) ((flags & 0xf8) >> 3);
        // Narrowed to short, so a word above 0x7FFF is stored as a negative number, e.g. 0xFFFF as
        // -1. The four words after it keep the value read into int fields.
        this.dxaSpace = (short) br.readUnsignedShort(offset);
        offset+=2;
        this.dxaOffset = br.readUnsignedShort(offset);
        offset+=2;
        this.dyaOffset = br.readUnsignedShort(offset);
        offset+=2;
        this.dxaWidth = br.readUnsignedShort(offset);
        offset+=2;
        this.dyaHeight = br.readUnsignedShort(offset);
    }
}

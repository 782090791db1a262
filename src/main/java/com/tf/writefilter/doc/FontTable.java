package com.tf.writefilter.doc;

import com.tf.writefilter.doc.structure.FontFaceName;
import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * The font table (SttbfFfn): one FFN per font, indexed by ftc.
 */
public class FontTable {

    private FontFaceName[] fonts = new FontFaceName[0];

    /** cData (0xFFFF: a 2-byte count follows), cbExtra, then cbFfnM1 + 1 bytes per font. */
    public void read(ByteReader table, int offset) {
        int count = table.readUnsignedShort(offset);
        offset += 2;
        if (count == 0xFFFF) {
            count = table.readUnsignedShort(offset);
            offset += 2;
        }
        offset += 2;

        fonts = new FontFaceName[count];
        for (int i = 0; i < count; i++) {
            fonts[i] = new FontFaceName();
            fonts[i].read(offset, table);
            offset += fonts[i].cbFfnM1 + 1;
        }
    }

    public int getCount() {
        return fonts.length;
    }

    public FontFaceName getFontFace(int index) {
        return fonts[index];
    }

    /** The name of font ftc, or null when the table has no such font. */
    public String getFontName(int ftc) {
        if (ftc < 0 || ftc >= fonts.length)
            return null;
        return fonts[ftc].getFontName();
    }
}

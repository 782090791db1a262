package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.ByteReader;
import com.tf.writefilter.xmlmodel.w.PropertyCache;

import java.util.Vector;

/**
 * One style of the style sheet (STD): Stdf (StdfBase, plus StdfPost2000 when the base is 18
 * bytes), the name (with aliases after ','), then the property exceptions by style kind:
 * paragraph = PAPX + CHPX, character = CHPX, table = TAPX + PAPX + CHPX, numbering = PAPX.
 */
public class StyleDescriptor {
    private int istd;
    private int sti;
    private int stk;
    private int istdBase;
    private int istdNext;
    private int grfstd;
    private int istdLink;
    private long rsid = -1;
    private int priority;
    private String name = "";
    private String aliases = null;
    private byte[] papx;
    private byte[] chpx;
    private byte[] tapx;
    private Vector styles;
    private LazyDocumentParts parts = new LazyDocumentParts();

    /**
     * @param styles the style sheet's list, holding the styles before this one while it is read
     * @param cbStd size of the STD at offset
     */
    public void read(ByteReader reader, Vector styles, int istd, StyleSheetInfo stshi, int offset, int cbStd) {
        this.styles = styles;
        this.istd = istd;
        final int end = offset + cbStd;
        sti = reader.readUnsignedShort(offset) & 0x0FFF;
        int word = reader.readUnsignedShort(offset + 2);
        stk = word & 0x0F;
        istdBase = word >> 4;
        word = reader.readUnsignedShort(offset + 4);
        int cupx = word & 0x0F;
        istdNext = word >> 4;
        grfstd = reader.readUnsignedShort(offset + 8);
        int cbBase = stshi.getCbSTDBaseInFile() == 0 ? 10 : stshi.getCbSTDBaseInFile();
        if (cbBase >= 18) {
            istdLink = reader.readUnsignedShort(offset + 10) & 0x0FFF;
            rsid = reader.readUnsignedInt(offset + 12);
            priority = reader.readUnsignedShort(offset + 16) >> 4;
        }
        int pos = offset + cbBase;
        int cch = reader.readUnsignedShort(pos);
        pos += 2;
        StringBuffer buf = new StringBuffer(cch);
        for (int i = 0; i < cch; i++, pos += 2) {
            buf.append((char) reader.readUnsignedShort(pos));
        }
        pos += 2;
        String fullName = buf.toString();
        int comma = fullName.indexOf(',');
        name = comma < 0 ? fullName : fullName.substring(0, comma);
        aliases = comma < 0 ? null : fullName.substring(comma + 1);

        for (int i = 0; i < cupx && pos + 2 <= end; i++) {
            int cbUpx = reader.readUnsignedShort(pos);
            byte[] upx = reader.readBytes(pos + 2, Math.min(cbUpx, end - pos - 2));
            pos += 2 + cbUpx + (cbUpx & 1);
            switch (upxKind(i)) {
            case 1: papx = upx; break;
            case 2: chpx = upx; break;
            case 5: tapx = upx; break;
            }
        }
    }

    /** sgc of the i-th property exception for this style kind. */
    private int upxKind(int i) {
        switch (stk) {
        case 1: return i == 0 ? 1 : 2;
        case 2: return 2;
        case 3: return i == 0 ? 5 : (i == 1 ? 1 : 2);
        case 4: return 1;
        }
        return 0;
    }

    /** Builds the paragraph, character and table properties from the property exceptions. */
    public void initProperties() {
        // A paragraph exception starts with the style's istd.
        applyGrpprl(papx, 2);
        applyGrpprl(chpx, 0);
        applyGrpprl(tapx, 0);
    }

    private void applyGrpprl(byte[] grpprl, int start) {
        if (grpprl == null) {
            return;
        }
        ByteReader reader = new ByteReader(grpprl);
        int i = start;
        while (i + 2 <= grpprl.length) {
            int sprm = reader.readUnsignedShort(i);
            i += 2;
            int length;
            switch ((sprm & 0x1C00) >> 10) {
            case 1:
                length = getParagraphProps().applySprm(sprm, reader, i);
                break;
            case 2:
                length = getCharacterProps().applySprm(sprm, reader, i);
                break;
            case 5:
                length = getTableProps().applySprm(sprm, reader, i);
                break;
            default:
                int spra = (sprm & 0xE000) >> 13;
                length = spra == 6 ? reader.readUnsignedByte(i) + 1
                        : com.tf.writefilter.doc.WordDoc.getOperandSize(spra);
            }
            i += Math.max(length, 0);
        }
    }

    /** The properties are built once by initProperties, so the style sheet's cache is not needed. */
    public void cacheProperties(PropertyCache cache) {
    }

    public boolean hasRevision() {
        return getCharacterProps().hasRevisionMarks() || getParagraphProps().getPropRMark() != null;
    }

    public ParagraphSprmHandler getParagraphProps() {
        return parts.getParagraphProperties();
    }

    public CharacterSprmHandler getCharacterProps() {
        return parts.getCharacterProperties();
    }

    public TableProperties getTableProps() {
        return parts.getTableProperties();
    }

    /** stk: 1 paragraph, 2 character, 3 table, 4 numbering. */
    public int getType() {
        return stk;
    }

    /** sti, the built-in style identifier. */
    public int getSti() {
        return sti;
    }

    public int getBaseIstd() {
        return istdBase;
    }

    public String getName() {
        return name;
    }

    public boolean hasName() {
        return name.length() > 0;
    }

    /** Index of this style in the style sheet, for the name lookup. */
    public int getNameIndex() {
        return istd;
    }

    public boolean hasAltName(int istd) {
        return istd == this.istd && aliases != null && aliases.length() > 0;
    }

    public int getAltNameIndex() {
        return istd;
    }

    /** The style id used in the XML: the name without spaces and punctuation, first letter upper case. */
    public String getStyleId() {
        StringBuffer id = new StringBuffer();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                id.append(id.length() == 0 ? Character.toUpperCase(c) : c);
            }
        }
        return id.length() == 0 ? "Style" + istd : id.toString();
    }

    public boolean hasStyleId() {
        return hasName();
    }

    /** Style id of istdNext, resolved in the style sheet's list. */
    public String getNextId() {
        if (istdNext == istd) {
            return getStyleId();
        }
        if (styles != null && istdNext < styles.size()) {
            StyleDescriptor next = (StyleDescriptor) styles.get(istdNext);
            if (next != null) {
                return next.getStyleId();
            }
        }
        return null;
    }

    /** istdLink: the linked paragraph/character style (0 = none). */
    public int getIstdLink() {
        return istdLink;
    }

    /** fHidden. */
    public boolean isHidden() {
        return (grfstd & 0x0002) != 0;
    }

    public int getUiPriority() {
        return priority;
    }

    public int getPriorityValue() {
        return priority;
    }

    /** Outline level of the paragraph properties (9 = body text). */
    public int getOutlineLevel() {
        Integer lvl = getParagraphProps().getLvl();
        return lvl == null ? 9 : lvl.intValue();
    }

    /** Revision save id (rsid) of the style; -1 when the STD has no StdfPost2000. */
    public long getRsid() {
        return rsid;
    }

    /** Trace only: the index is the style's position, which istd already holds. */
    public void setIndex(int index) {
    }
}

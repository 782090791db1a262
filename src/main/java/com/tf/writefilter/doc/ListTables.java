package com.tf.writefilter.doc;

import com.tf.writefilter.doc.structure.ListStyleLink;
import com.tf.writefilter.doc.structure.IntListRecord;
import com.tf.writefilter.doc.structure.ListFormat;
import com.tf.writefilter.doc.structure.ListFormatOverride;
import com.tf.writefilter.doc.structure.ListLevel;
import com.tf.writefilter.doc.structure.ListLevelOverride;
import com.tf.writefilter.xmlmodel.ByteReader;

import java.util.Vector;

/**
 * The list tables of a document: PlfLst with its LVLs, PlfLfo with its LFOData, the list
 * names (SttbListNames), the per-list template codes (SttbRgtplc) and the list style links
 * (the Lstsf array of RgDofr).
 */
public class ListTables {

    /** Dofr type of a DofrRglstsf record, and the size of a Dofr header. */
    private static final int DOFRT_RGLSTSF = 0x6A;
    private static final int DOFRH_SIZE = 12;

    /** The LVLs of all lists in PlfLst order: one for a simple list, nine otherwise. */
    public Vector listLevels;

    public ListFormatOverride[] listOverrides;

    public ListFormat[] listFormats;

    /** Parallel to listOverrides; an entry is null when that LFO overrides no level. */
    public Vector levelOverrideGroups;

    private Vector listNames;

    private Vector levelValues;

    private Vector styleLinks;

    /**
     * Reads PlfLst at lstOffset (cLst, then 28-byte LSTFs, then the LVLs) and, when lfoLength is
     * positive, PlfLfo at lfoOffset (lfoMac, 16-byte LFOs, then one LFOData per LFO).
     */
    public void readLists(ByteReader table, int lstOffset, int lfoOffset, int lstLength,
            int lfoLength) {
        int count = table.readShort(lstOffset);
        int pos = lstOffset + 2;
        listFormats = new ListFormat[count];
        for (int i = 0; i < count; i++, pos += 28) {
            listFormats[i] = new ListFormat();
            listFormats[i].read(table, pos);
        }

        listLevels = new Vector();
        for (int i = 0; i < count; i++) {
            for (int j = listFormats[i].isSimpleList() ? 1 : 9; j > 0; j--) {
                ListLevel level = new ListLevel();
                pos = level.parse(table, pos);
                listLevels.add(level);
            }
        }

        if (lfoLength <= 0)
            return;

        count = table.readInt(lfoOffset);
        pos = lfoOffset + 4;
        listOverrides = new ListFormatOverride[count];
        for (int i = 0; i < count; i++, pos += 16) {
            listOverrides[i] = new ListFormatOverride();
            listOverrides[i].read(table, pos);
        }

        levelOverrideGroups = new Vector(count);
        for (int i = 0; i < count; i++) {
            // LFOData: cp, then clfolvl LFOLVLs
            pos += 4;
            ListLevelOverride[] group = null;
            int levels = listOverrides[i].getClfolvl();
            if (levels > 0) {
                group = new ListLevelOverride[levels];
                for (int j = 0; j < levels; j++) {
                    group[j] = new ListLevelOverride();
                    pos = group[j].read(table, pos);
                }
            }
            levelOverrideGroups.add(group);
        }
    }

    /** SttbListNames: one name per list of PlfLst. */
    public void readListNames(ByteReader table, int offset) {
        int count = table.readUnsignedShort(offset + 2);
        listNames = DocUtils.readStringVector(table, count, offset + 6);
    }

    /** SttbRgtplc: one record of nine TPLCs per list of PlfLst. */
    public void readLevelTemplateCodes(ByteReader table, int offset) {
        int count = table.readUnsignedShort(offset + 2);
        int pos = offset + 6;
        levelValues = new Vector(count);
        for (int i = 0; i < count; i++) {
            IntListRecord record = new IntListRecord();
            pos = record.read(table, pos);
            levelValues.add(record);
        }
    }

    /** RgDofr: walks the Dofr records up to the DofrRglstsf and keeps its Lstsf entries. */
    public void readListStyleLinks(ByteReader table, int offset) {
        styleLinks = new Vector();
        int cb = table.readInt(offset);
        while (cb >= DOFRH_SIZE && offset + cb <= table.length()) {
            if (table.readInt(offset + 4) == DOFRT_RGLSTSF) {
                for (int pos = offset + DOFRH_SIZE; pos + 4 <= offset + cb; pos += 4) {
                    ListStyleLink link = new ListStyleLink();
                    link.read(table, pos);
                    styleLinks.add(link);
                }
                return;
            }
            offset += cb;
            cb = offset + 4 <= table.length() ? table.readInt(offset) : 0;
        }
    }

    public IntListRecord getLevelValues(int index) {
        if (levelValues == null || index >= levelValues.size())
            return null;
        return (IntListRecord) levelValues.get(index);
    }

    /** The name of list number (1-based position in PlfLst), or null. */
    public String getListName(int number) {
        if (listNames == null || number < 1 || number > listNames.size())
            return null;
        return (String) listNames.get(number - 1);
    }

    /** The Lstsf of list index (0-based position in PlfLst), or null. */
    public ListStyleLink getStyleLink(int index) {
        if (styleLinks == null)
            return null;
        for (int i = 0; i < styleLinks.size(); i++) {
            ListStyleLink link = (ListStyleLink) styleLinks.get(i);
            if (link.getIlst() == index)
                return link;
        }
        return null;
    }
}

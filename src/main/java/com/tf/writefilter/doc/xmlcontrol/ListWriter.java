/*
 * Turns the document's list tables into list definitions and list instances on the XmlDocument.
 * writeLists walks the list formats in order and writes a ListDefinition with its levels for each
 * format whose isSpare0Unset holds. Every format advances a running offset into the flat
 * listLevels vector. It then writes one ListInstance per list override whose matched format was
 * written. Each level's fields come from its ListLevel, and its paragraph and character sprm bytes
 * are parsed into ParagraphSprmHandler and CharacterSprmHandler, then converted by RangeXmlWriter
 * and ControlWriter. doc and writer are set once in the constructor and shared by every method.
 */
package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.DocDebug;
import com.tf.writefilter.doc.ListTables;
import com.tf.writefilter.doc.DocStyleSheet;
import com.tf.writefilter.doc.WordDoc;
import com.tf.writefilter.doc.structure.CharacterSprmHandler;
import com.tf.writefilter.doc.structure.ListStyleLink;
import com.tf.writefilter.doc.structure.IntListRecord;
import com.tf.writefilter.doc.structure.ListFormat;
import com.tf.writefilter.doc.structure.ListFormatOverride;
import com.tf.writefilter.doc.structure.ListLevel;
import com.tf.writefilter.doc.structure.ListLevelOverride;
import com.tf.writefilter.doc.structure.ParagraphSprmHandler;
import com.tf.writefilter.doc.structure.StyleDescriptor;
import com.tf.writefilter.xmlmodel.ByteReader;
import com.tf.writefilter.xmlmodel.w.CharacterProperties;
import com.tf.writefilter.xmlmodel.w.LevelFontInfo;
import com.tf.writefilter.xmlmodel.w.ListDefinition;
import com.tf.writefilter.xmlmodel.w.ListInstance;
import com.tf.writefilter.xmlmodel.w.LevelProperties;
import com.tf.writefilter.xmlmodel.w.NumberingLevel;
import com.tf.writefilter.xmlmodel.w.ParagraphProperties;
import com.tf.writefilter.xmlmodel.w.XmlDocument;

import java.util.Vector;

public class ListWriter {
    WordDoc doc = null;// WordDoc document
    XmlDocument writer = null;

    public ListWriter(WordDoc doc, XmlDocument writer) {
        this.doc = doc;
        this.writer = writer;
    }

    /**
     * Writes nothing when the document has no list tables. Overrides are processed only when
     * listFormats is non-null, but once the tables exist, the debug dump at the end always runs.
     */
    public void writeLists() {

        ListTables context = doc.getListTables();
        if (context == null) return;

        Vector bigListLevels = context.listLevels;
        ListFormatOverride[] listOverrides = context.listOverrides;
        ListFormat[] listFormats = context.listFormats;
        Vector listLevelOverrideGroups = context.levelOverrideGroups;


        // listLevelCount is the index in bigListLevels where the current format's levels begin.
        // Example: formats [simple, multi-level, simple] start at 0, 1 and 10, and the count ends
        // at 11.
        int listLevelCount = 0, listLvlSize = 0;

        if (listFormats != null) {
            for (int i = 0; i < listFormats.length; i++) {
                // A format that fails this check is not written, but it still advances
                // listLevelCount below, which keeps later formats' offsets aligned with the level
                // vector.
                if (listFormats[i].isSpare0Unset()) {
                    ListDefinition listDefinition = new ListDefinition();
                    writeListDefinition(listDefinition, listFormats[i], i);
                    // The start values for format i are fetched by position and may be null; in
                    // that case writeLevel skips the start-at value.
                    IntListRecord listLevelValues = context.getLevelValues(i);
                    writeDefinitionLevels(listDefinition, listFormats[i], bigListLevels, listLevelValues, listLevelCount, listFormats[i].isSimpleList());
                }
                // 단순 목록은 레벨 1개, 아니면 9개를 차지한다.
                if (listFormats[i].isSimpleList()) {
                    listLevelCount++;
                } else {
                    listLevelCount += 9;
                }
            }

            if (listOverrides != null) {
                for (int i = 0; i < listOverrides.length; i++) {
                    // Overrides refer to their format by list id, and an id with no match resolves
                    // to index 0, tying it to the first format. An empty listFormats array also
                    // yields 0, and the next line then indexes past its end.
                    int listIndex = findListIndex(listFormats, listOverrides[i].getLsid());

                    // An instance is written only when its format's definition was written above.
                    if (listFormats[listIndex].isSpare0Unset()) {
                        ListInstance listInstance = new ListInstance();
                        // Instance ids are 1-based: the override at position 0 gets id 1.
                        listInstance.setInstanceId(i + 1);
                        listInstance.setListIndex(listIndex);
                        // The override's position i also selects its level-override group, so
                        // levelOverrideGroups needs an entry at every override index.
                        writeLevelOverrides(listInstance, listOverrides[i], listLevelOverrideGroups, i);
                        writer.addListInstance(listInstance);
                    }
                }
            }
        }
        DocDebug.dumpListInfo(bigListLevels, listOverrides, listFormats, listLevelOverrideGroups);
    }

    /**
     * A null group leaves the instance with no level overrides. For each entry, the level number
     * is set and its optional level format is written; startAt is copied only when
     * isStartAtOverridden is true.
     */
    private void writeLevelOverrides(ListInstance listInstance, ListFormatOverride override, Vector listLevelOverrideGroups, int index) {
        ListLevelOverride[] levelOverrides = (ListLevelOverride[]) listLevelOverrideGroups.get(index);
        if (levelOverrides != null) {
            for (int i = 0; i < levelOverrides.length; i++) {
                NumberingLevel numberingLevel = new NumberingLevel();
                ListLevelOverride levelOverride = levelOverrides[i];
                short iLevel = levelOverride.getLevel();
                numberingLevel.setLevel(iLevel);
                writeNumberingLevel(numberingLevel, levelOverride.getLevelFormat(), iLevel);
                if (levelOverride.isStartAtOverridden()) {
                    numberingLevel.setStartAt(levelOverride.getIStartAt());
                }
                listInstance.addLevelOverride(numberingLevel);
            }

        }
    }

    /**
     * A null level format leaves the numbering level without properties. writeLevelProperties gets
     * a null ListFormat here, so no linked paragraph style is looked up for override levels.
     */
    private void writeNumberingLevel(NumberingLevel numberingLevel, ListLevel levelFormat, int iLevel) {
        if (levelFormat != null) {
            LevelProperties levelProperties = new LevelProperties();
            levelProperties.setLevelIndex(iLevel);
            writeLevelProperties(levelProperties, null, levelFormat, 0);
            numberingLevel.setProperties(levelProperties);
        }
    }

    /**
     * The definition is passed to writer before its fields are filled in. The list name is looked
     * up at position index + 1, while the style link uses index itself; an empty or null name is
     * not written.
     */
    private void writeListDefinition(ListDefinition listDefinition, ListFormat listFormat, int index) {
        listDefinition.setListIndex(index);
        writer.addListDefinition(listDefinition);
        listDefinition.setListId(listFormat.getListId());
        listDefinition.setTemplateCode(listFormat.getTemplateCode());
        listDefinition.setListType(listFormat.getListType());
        String name = doc.getListTables().getListName(index + 1);
        if (name != null && name.length() != 0) {
            listDefinition.setName(name);
        }
        ListStyleLink flags = doc.getListTables().getStyleLink(index);
        if (flags != null) {
            StyleDescriptor styleDesc = doc.getStyleSheet().getStyleAt(flags.getIstd());
            if (styleDesc != null) {
                // A style link goes to setStyleLink when isStyleLink is true and to
                // setNumStyleLink otherwise; a style whose sti is 107 produces neither.
                if (flags.isStyleLink()) {
                    if (styleDesc.getSti() != 107) {
                        listDefinition.setStyleLink(styleDesc.getStyleId());
                    }
                } else if (styleDesc.getSti() != 107) {
                    listDefinition.setNumStyleLink(styleDesc.getStyleId());
                }
            }
        }
    }

    /**
     * A simple list writes one level, taken from levelIndex and numbered 0; otherwise nine
     * consecutive entries are written as levels 0 to 8. Example: with levelIndex 10, entries 10
     * through 18 are read, so the vector must hold them.
     */
    private void writeDefinitionLevels(ListDefinition listDefinition, ListFormat listFormat, Vector bigListLevels, IntListRecord levelValue, int levelIndex, boolean isSimple) {
        if (isSimple) {
            writeLevel(listDefinition, listFormat, (ListLevel) bigListLevels.get(levelIndex), 0, levelValue);
        } else {
            for (int i = 0; i < 9; i++) {
                writeLevel(listDefinition, listFormat, (ListLevel) bigListLevels.get(i + levelIndex), i, levelValue);
            }
        }
    }


    /**
     * A null level adds nothing to the definition. The start value comes from levelValues at the
     * same level index and is skipped when the record or its values are null.
     */
    private void writeLevel(ListDefinition listDefinition, ListFormat listFormat, ListLevel level, int levelIndex,
                            IntListRecord levelValues) {
        LevelProperties levelProperties = new LevelProperties();
        if (level != null) {
            levelProperties.setLevelIndex(levelIndex);
            if (levelValues != null && levelValues.getValues() != null) {
                levelProperties.setStartAtValue(levelValues.getValue(levelIndex));
            }
            levelProperties.setTentative(level.isTentative());
            writeLevelProperties(levelProperties, listFormat, level, levelIndex);
            listDefinition.addLevel(levelProperties);
        }
    }

    private void writeLevelProperties(LevelProperties levelProperties, ListFormat listFormat, ListLevel level, int levelIndex) {
        // A start-at or number-format value of 0 is not written.
        if (level.getStartAt() != 0) {
            levelProperties.setStartAt(level.getStartAt());
        }
        if (level.getNfc() != 0) {
            levelProperties.setNfc(level.getNfc());
        }
        // 0xFFF 는 레벨에 연결된 스타일이 없음을 뜻한다.
        if (listFormat != null && listFormat.getRgistdPara()[levelIndex] != 0xFFF) {
            DocStyleSheet clx = doc.getStyleSheet();
            // The style index must be non-negative and below the style count; the linked style's
            // id is then stored through setFontName.
            if (clx.getStyles().size() > listFormat.getRgistdPara()[levelIndex] && listFormat.getRgistdPara()[levelIndex] >= 0) {
                StyleDescriptor linked = clx.getStyleAt(listFormat.getRgistdPara()[levelIndex]);
                String sname = linked == null ? null : linked.getStyleId();
                if (sname != null) {
                    levelProperties.setFontName(sname);
                }
            }

        }
        // The follow name is written only when ixchFollow is nonzero.
        if (level.getIxchFollow() != 0) {
            levelProperties.setFollowName(level.getFollowName());
        }

        levelProperties.setLvlText(level.getLvlText());
        // LevelFontInfo, with its space and indent, is attached only to levels flagged isWord6.
        if (level.isWord6()) {
            LevelFontInfo fontInfo = new LevelFontInfo();
            fontInfo.setWord6(level.isWord6());
            fontInfo.setDxaSpace(level.getDxaSpace());
            fontInfo.setDxaIndent(level.getDxaIndent());
            levelProperties.setLevelFont(fontInfo);
        }

        levelProperties.setJc(level.getJc());
        // Paragraph sprms are handled before character sprms. Both papx and chpx must be non-null,
        // because the parsers read their length.
        writeParagraphSprms(levelProperties, level.getPapx());

        // CharacterProperties(level)
        writeCharacterProperties(levelProperties, level.getChpx());
    }

    /**
     * The handler is built with a null argument and filled only from papx; ParagraphProperties are
     * attached only when it ends up non-empty.
     */
    private void writeParagraphSprms(LevelProperties lvlf, byte[] papx) {
        ParagraphSprmHandler papProps = new ParagraphSprmHandler(null);
        applyParagraphSprms(papProps, papx);
        if (!papProps.isEmpty()) {
            ParagraphProperties xmlPap = new ParagraphProperties();
            writeParagraphProperties(xmlPap, papProps);
            lvlf.setParagraphProperties(xmlPap);
        }
    }

    /**
     * Character properties are attached only when the handler is non-empty after parsing;
     * ControlWriter.writeWithStyle does the conversion.
     */
    private CharacterSprmHandler writeCharacterProperties(LevelProperties lvlf, byte[] chpx) {
        CharacterSprmHandler chpHandler = new CharacterSprmHandler();
        applyCharacterSprms(chpHandler, chpx);
        if (!chpHandler.isEmpty()) {
            CharacterProperties xmlCs = new CharacterProperties();
            ControlWriter cwriter = new ControlWriter(doc);
            cwriter.writeWithStyle(xmlCs, chpHandler);
            lvlf.setCharacterProperties(xmlCs);
        }
        return chpHandler;
    }


    /**
     * Each sprm is a 2-byte opcode followed by an operand. Bits 10 to 12 of the opcode give its
     * sgc. Character sprms are applied and report the bytes they used; others are sized from the
     * top three bits (spra). Example: with spra 6 and a length byte of 4, the operand takes 4 + 1
     * = 5 bytes, so the sprm uses 7 in all. The loop stops once 2 bytes or fewer remain.
     */
    private void applyCharacterSprms(CharacterSprmHandler chpHandler, byte[] chpx) {
        ByteReader sprmReader = new ByteReader(chpx);
        int total_len = chpx.length;

        int offset = 0;
        // SPRM 추출한다
        if (DebugLog.traceEnabled) System.out.println("");
        while (total_len > 2) {
            int ord = sprmReader.readShort(offset);
            offset += 2;

            int sprm_len = 0;

            // sgc 2 = 문자 sprm
            if (WordDoc.SPRM_CHP == ((ord & 0x1C00) >> 10)) {
                if (DebugLog.traceEnabled)
                    System.out.println("\t\t****************sprms(list CHP): " + Integer.toHexString(ord));

                sprm_len = chpHandler.applySprm(ord, sprmReader, offset);
            } else {
                if (DebugLog.traceEnabled)
                    System.out.println("\t\t****************sprms(list none): " + Integer.toHexString(ord));

                // spra 6 은 가변 길이이며 길이 바이트가 앞에 붙는다.
                int spara = ((ord & 0xe000) >> 13);
                if (spara != 0x06)
                    sprm_len = WordDoc.getOperandSize(spara);
                else
                    sprm_len = sprmReader.readUnsignedByte(offset) + 1;
            }

            total_len -= 2;
            // A length of 0 or less moves the offset past the opcode only.
            if (sprm_len > 0) {
                total_len -= sprm_len;
                offset += sprm_len;
            }
        }

    }

    /**
     * Same walk as applyCharacterSprms, but only opcodes whose sgc matches SPRM_PAP reach the
     * handler.
     */
    private void applyParagraphSprms(ParagraphSprmHandler papProps, byte[] papx) {
        ByteReader sprmReader = new ByteReader(papx);
        int total_len = papx.length;

        int offset = 0;
        // SPRM 추출한다
        if (DebugLog.traceEnabled) System.out.println("-----------------------------");
        while (total_len > 2) {

            int ord = sprmReader.readShort(offset);
            offset += 2;
            if (DebugLog.traceEnabled)
                System.out.println("\t\t****************sprms(list PAP): " + Integer.toHexString(ord));
            int sprm_len = 0;

            // sgc 1 = 문단 sprm
            if (WordDoc.SPRM_PAP == ((ord & 0x1C00) >> 10)) {
                sprm_len = papProps.applySprm(ord, sprmReader, offset);

            }

            total_len -= 2;
            if (sprm_len > 0) {
                total_len -= sprm_len;
                offset += sprm_len;
            }
        }
    }

    private void writeParagraphProperties(ParagraphProperties xmlPap, ParagraphSprmHandler papProps) {
        // RangeXmlWriter holds the parsed paragraph handler and writes its values into xmlPap; the
        // PAP table is dumped only when tracing is on.
        RangeXmlWriter rangeWriter = new RangeXmlWriter(doc, papProps);
        rangeWriter.writeProperties(xmlPap);
        if (DebugLog.traceEnabled) {
            DebugLog.logLine(0, "\n~~List Paragraph Property~~~~~~~~~~~~~~~~~~~~~");
            DebugLog.logLine(0, "--PAP");
            DocDebug.dumpPapTable(papProps);
        }
    }

    /**
     * A linear search by list id that returns the first match. With no match it returns 0, so
     * callers cannot tell a miss from the first format.
     */
    private int findListIndex(ListFormat[] listFormats, int listId) {
        for (int i = 0; i < listFormats.length; i++) {
            if (listFormats[i].getListId() == listId) {
                return i;
            }
        }
        return 0;
    }


}

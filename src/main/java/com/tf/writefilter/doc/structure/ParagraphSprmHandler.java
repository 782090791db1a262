/*
 * Decodes paragraph property modifiers (sprms) from a binary Word byte stream and keeps each
 * decoded value in a string-keyed Hashtable, so a paragraph's settings are exactly the keys
 * present. A caller passes one opcode at a time to applySprm, with the reader positioned at the
 * operand, and uses the returned size to step to the next opcode. Composite values such as
 * borders, shading, line spacing and tab arrays are fetched through the getOrCreate helpers,
 * updated in place and stored back. The is*, has* and get*Code methods later turn the stored raw
 * values into booleans or output codes. A handler's table can be shared with another (assign),
 * emptied (reset) or shallow-copied (clone).
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.DocDebug;
import com.tf.writefilter.doc.DocUtils;
import com.tf.writefilter.doc.PapSprmTable;
import com.tf.writefilter.doc.WordDoc;
import com.tf.writefilter.xmlmodel.ByteReader;

import java.util.Hashtable;

/**
 * One instance gathers the properties of one paragraph or style; it holds no state beyond the
 * property table and the document used for sprm 0x46.
 */
public class ParagraphSprmHandler {

    /**
     * A key is present only after a sprm or setter has stored it, so null from a getter means not
     * set. Values are Integer for most flags and short fields, Long for dyaBefore, dyaAfter,
     * tblDepth and ptap, and objects or arrays for composite values. Each getter's cast must match
     * the type its setter stores.
     */
    private Hashtable properties = new Hashtable();

    public static final int SET1_0 = 0;
    public static final int SET1_1 = 1;
    public static final int SET1_2 = 2;
    public static final int SET1_3 = 3;
    public static final int SET2_0 = 0;
    public static final int SET2_1 = 1;
    public static final int SET2_2 = 2;
    public static final int SET2_3 = 3;
    public static final int SET3_0 = 0;
    public static final int SET3_MINUS_4 = -4;
    public static final int SET3_MINUS_8 = -8;
    public static final int SET3_MINUS_12 = -12;
    public static final int SET3_MINUS_16 = -16;
    public static final int SET4_0 = 0;
    public static final int SET4_MINUS_4 = -4;
    public static final int SET4_MINUS_8 = -8;
    public static final int SET4_MINUS_12 = -12;
    public static final int SET4_MINUS_16 = -16;
    public static final int SET4_MINUS_20 = -20;
    public static final int SET5_0 = 0;
    public static final int SET5_1 = 1;
    public static final int SET5_2 = 2;
    public static final int SET5_3 = 3;
    public static final int SET5_4 = 4;
    public static final int SET6_0 = 0;
    public static final int SET6_1 = 1;
    public static final int SET6_2 = 2;
    public static final int SET6_3 = 3;
    public static final int SET6_4 = 4;
    public static final int SET6_5 = 5;
    public static final int SET6_6 = 6;
    public static final int SET6_7 = 7;
    public static final int SET6_8 = 8;
    public static final int SET6_9 = 9;
    public static final int SET7_0 = 0;
    public static final int SET7_1 = 1;
    public static final int SET7_2 = 2;
    public static final int SET7_3 = 3;
    /**
     * Raw textDirection operand values as sprm 0x3A stores them; getTextDirectionCode converts
     * them, so TEXT_DIRECTION_LR_TB (2) becomes code 0.
     */
    public static final int TEXT_DIRECTION_TB_RL = 1;
    public static final int TEXT_DIRECTION_LR_TB = 2;
    public static final int TEXT_DIRECTION_BT_LR = 3;
    public static final int TEXT_DIRECTION_LR_TB_V = 4;
    public static final int TEXT_DIRECTION_TB_RL_V = 5;

    /**
     * The document is needed only to reach the data stream for sprm 0x46; a handler built with
     * null still decodes every other sprm.
     */
    public ParagraphSprmHandler(WordDoc doc) {
        this.doc = doc;
    }

    /**
     * Declared after the constructor, but its null initializer runs before the constructor body,
     * so the document passed in is kept.
     */
    private WordDoc doc = null;

    /**
     * Makes this handler use the very same Hashtable object as updates, not a copy: later
     * applySprm, set or reset calls on either handler change what the other sees. The doc
     * reference of this handler is left as it was.
     */
    public void assign(ParagraphSprmHandler updates) {
        this.properties = updates.properties;
    }

    /**
     * Clears the table in place, so a handler that shares this table through assign is emptied as
     * well; a clone holds its own table and keeps its keys.
     */
    public void reset(WordDoc doc) {
        this.doc = doc;
        this.properties.clear();
    }

    /**
     * Decodes one sprm whose operand starts at offset and returns the number of operand bytes the
     * caller must skip. For 0x2403, bits 10 to 12 give 1, the code is 0x03 and spra is 1, so jc is
     * set from one signed byte and the size comes from WordDoc.getOperandSize(1). Any opcode whose
     * bits 10 to 12 are not 1 returns 0 before anything is read.
     */
    public int applySprm(int sprm, ByteReader byteReader, int offset) {

        // For variable-length sprms (spra 6) a case sets cb to the count byte plus one; a spra 6
        // case that never sets it returns 0, so the caller skips nothing.
        int cb = 0;
        // Only the early return and the 0x46 loop use this; on the early return it is still 0.
        int operandSize = 0;

        // Bits 10 to 12 of the opcode. For 0x7404 they give 5, so that opcode is returned with
        // size 0 without being decoded here.
        final int opCodeSize = (sprm & 0x1C00) >> 10;
        if (1 != opCodeSize) {
            return operandSize;
        }

        // The low 9 bits choose the case and bits 13 to 15 give the size class, where 6 means a
        // count byte precedes the operand. For 0xC60D the code is 13 and spra is 6.
        final int code = (sprm & 0x01ff);
        final int spra = (sprm & 0xE000) >> 13;
        switch (code) {
        // Style index, read as a signed 16-bit value and replacing any earlier istd.
        case 0x00:
            this.setIstd(byteReader.readShort(offset));
            if (DebugLog.DEBUG) {
                System.out.println("istd: " + this.getIstd().intValue());
            }
            break;
        // Stored as an unsigned byte; isBiDi later passes it to DocUtils.toBooleanFlag.
        case 0x41:
            this.setBiDi(byteReader.readUnsignedByte(offset));
            if (DebugLog.DEBUG) {
                System.out.println("fBiDi: " + this.getBiDi().intValue());
            }
            break;
        case 0x6D:
            this.setContextualSpacing(byteReader.readUnsignedByte(offset));
            if (DebugLog.DEBUG) {
                System.out.println("contextualSpacing: " + this.getContextualSpacing().intValue());
            }
            break;
        // A variable-length operand that is measured but not stored: cb becomes the count byte
        // plus one so the caller skips it, and its bytes are printed only when DebugLog.DEBUG is
        // set. A count of 3 gives cb 4.
        case 0x01: {
            final int cbUpx = byteReader.readUnsignedByte(offset);
            offset++;
            cb = cbUpx + 1;
            if (DebugLog.DEBUG) {
                System.out.println("~~~~~~~~~~~ : " + cbUpx);
                for (int i = 0; i < cbUpx; i++) {
                    System.out.println(Integer.toHexString(byteReader.readUnsignedByte(offset)));
                    offset++;
                }
            }
            break;
        }
        // Recognized but not stored; the size for these comes from spra after the switch.
        case 0x02:
        case 0x3B:
            break;

        // Two opcodes carry jc: this one reads a signed byte and 0x61 an unsigned one. Both write
        // the same jc key, so whichever comes later in a run wins.
        case 0x03: {
            this.setJc(byteReader.readByte(offset));
            if (DebugLog.DEBUG) {
                System.out.println("jc(1): " + byteReader.readByte(offset));
            }
            break;
        }
        case 0x61: {
            this.setJc(byteReader.readUnsignedByte(offset));
            if (DebugLog.DEBUG) {
                System.out.println("jc(2): " + this.getJc().intValue());
            }
            break;
        }
        case 0x04:
            this.setSideBySide(byteReader.readByte(offset));
            if (DebugLog.DEBUG) {
                System.out.println("fSideBySide: " + this.getSideBySide().intValue());
            }
            break;

        // The single-byte flag cases from 0x04 to 0x0A each store one signed byte under their own
        // key; applying the same sprm again overwrites the earlier value.
        case 0x05:
            this.setKeep(byteReader.readByte(offset));
            if (DebugLog.DEBUG) {
                System.out.println("fKeep: " + this.getKeep().intValue());
            }
            break;
        case 0x06:
            this.setKeepFollow(byteReader.readByte(offset));
            if (DebugLog.DEBUG) {
                System.out.println("fKeepFollow: " + byteReader.readByte(offset));
            }
            break;
        case 0x07:
            this.setPageBreakBefore(byteReader.readByte(offset));
            if (DebugLog.DEBUG) {
                System.out.println("fPageBreakBefore: " + this.getPageBreakBefore().intValue());
            }
            break;
        case 0x08:
            this.setBrcl(byteReader.readByte(offset));
            break;
        case 0x09:
            this.setBrcp(byteReader.readByte(offset));
            break;
        case 0x0A:
            this.setIlvl(byteReader.readByte(offset));
            if (DebugLog.DEBUG) {
                System.out.println("ilvl: " + byteReader.readByte(offset));
            }
            break;

        // A signed 16-bit list index; together with ilvl it decides hasListInfo, which needs only
        // one of the two to be set.
        case 0x0B:
            this.setIlfo(byteReader.readShort(offset));
            if (DebugLog.DEBUG) {
                System.out.println("ilfo: " + byteReader.readShort(offset));
            }
            break;
        case 12: {
            this.setNoLnn(byteReader.readByte(offset));
            if (DebugLog.DEBUG) {
                System.out.println("fNoLineNumb: " + this.getNoLnn().intValue());
            }
            break;
        }

        // Tab change without close values. After the count byte come a deletion count, that many
        // 16-bit deleted positions, an addition count, that many 16-bit added positions, and one
        // descriptor byte per added tab. One deleted tab and no added tabs take 1 + 2 + 1 = 4
        // bytes, so the count is 4 and cb is 5.
        case 13: {
            final int cbUpx2 = byteReader.readUnsignedByte(offset++);
            cb = cbUpx2 + 1;

            if (DebugLog.DEBUG) {
                System.out.println("~~~~~~~~~~~ chgTabsPapx: " + cbUpx2);
            }

            // Read as a signed byte, so a count of 0 or below is stored as is, skips the loop and
            // leaves rgdxaDel as it was.
            int itbdDelMac = byteReader.readByte(offset++);
            // A new array has 64 entries; an existing one is overwritten from index 0, so entries
            // past the new count keep older values.
            int[] rgdxaDel = this.getOrCreateTabDel();

            this.setItbdDelMac(itbdDelMac);

            if (itbdDelMac > 0) {

                // at most 64 tab stops are kept
                if (itbdDelMac > 64) {
                    // Clamping keeps the loop inside the 64-entry array, and the stored count is
                    // rewritten so readers see the clamped value rather than the raw one.
                    itbdDelMac = 64;
                    this.setItbdDelMac(itbdDelMac);
                }

                for (int i = 0; i < itbdDelMac; i++) {
                    rgdxaDel[i] = byteReader.readShort(offset);
                    offset += 2;
                }

                this.setRgdxaDel(rgdxaDel);
            }

            // The addition count follows the last deleted position; the same 64 cap and in-place
            // reuse of the stored array apply.
            int itbdAddMac = byteReader.readByte(offset++);
            int[] rgdxaAdd = this.getOrCreateTabAdd();
            this.setItbdAddMac(itbdAddMac);

            if (itbdAddMac > 0) {

                if (itbdAddMac > 64) {
                    itbdAddMac = 64;
                    this.setItbdAddMac(itbdAddMac);
                }

                for (int i = 0; i < itbdAddMac; i++) {
                    rgdxaAdd[i] = byteReader.readShort(offset);
                    offset += 2;
                }

                this.setRgdxaAdd(rgdxaAdd);
            }

            // Null when itbdAddMac is 0 or below, in which case the loop below does not run and
            // nothing is stored; otherwise an array at least itbdAddMac long whose existing
            // descriptors are reused.
            final TabDescriptor[] rgtbd = this.getOrCreateTabDescriptors(itbdAddMac);
            for (int i = 0; i < itbdAddMac; i++) {
                // Each descriptor byte packs the alignment in bits 0 to 2 and the leader in bits 3
                // to 5. For 0x1A that gives val 2 and leader 3; bits 6 and 7 are dropped.
                byte tabInfo = (byte) byteReader.readUnsignedByte(offset);
                rgtbd[i].setVal((byte) (tabInfo & 0x07));
                rgtbd[i].setLeader((byte) ((tabInfo & (0x07 << 3)) >> 3));
                offset++;
            }

            // Guards against the null returned for zero added tabs, so an empty addition list
            // never removes a stored descriptor array.
            if (rgtbd != null) {
                this.setRftbd(rgtbd);
            }
            break;
        }

        // Indents and frame distances from here on are signed 16-bit values stored exactly as
        // read, with no unit conversion.
        case 14:
            this.setDxaRight(byteReader.readShort(offset));
            if (DebugLog.DEBUG) {
                System.out.println("dxaRight: " + byteReader.readShort(offset));
            }
            break;
        case 15:
            if (DebugLog.DEBUG) {
                System.out.println("dxaLeft: " + byteReader.readShort(offset));
            }
            this.setDxaLeft(byteReader.readShort(offset));
            break;
        // Relative indent: adds the signed step to the current dxaLeft, starting from 0 when
        // unset, and clamps the result at 0. With dxaLeft 360 and a step of -720 the sum is -360,
        // so dxaLeft becomes 0; with a step of 720 it becomes 1080.
        case 16: {
            final int stepValue = byteReader.readShort(offset);
            if (null == this.getDxaLeft()) {
                this.setDxaLeft(0);
            }
            this.setDxaLeft(this.getDxaLeft().intValue() + stepValue);
            if (this.getDxaLeft().intValue() < 0) {
                this.setDxaLeft(0);
            }
            if (DebugLog.DEBUG) {
                System.out.println("nest:  " + this.getDxaLeft().intValue());
            }

            break;
        }
        case 17:
            if (DebugLog.DEBUG) {
                System.out.println("dxaLeft1: " + byteReader.readShort(offset));
            }
            this.setDxaLeft1(byteReader.readShort(offset));
            break;
        // Rereads the stored LineSpacing in place when one exists; a clone sharing that object
        // sees the new values too, since clone copies references only.
        case 0x12: {
            final LineSpacing lspd = this.getOrCreateLineSpacing();
            lspd.read(byteReader, offset);
            this.setLspd(lspd);

            if (DebugLog.DEBUG) {
                System.out.println("LSPD " + " dyaLine: " + lspd.getDyaLine() + " fMultiLinespace: "
                        + lspd.isMultiple());
            }
            break;
        }
        // Stored as a Long; isDyaBeforeAuto later compares it with 100.
        case 0x13:
            this.setDyaBefore(byteReader.readShort(offset));
            if (DebugLog.DEBUG) {
                System.out.println("dyaBefore: " + byteReader.readShort(offset));
            }
            break;
        case 0x14:
            this.setDyaAfter(byteReader.readShort(offset));
            if (DebugLog.DEBUG) {
                System.out.println("dyaAfter: " + byteReader.readShort(offset));
            }
            break;

        // Tab change with close values: after the deletion count come that many deleted positions
        // and then that many close values, all 16 bits, followed by the addition count, the added
        // positions and one descriptor byte per added tab. With 2 deletions and 1 addition the
        // operand after the count byte is 1 + 4 + 4 + 1 + 2 + 1 = 13 bytes, so cb is 14.
        case 0x15: {
            final int cbUpx = byteReader.readUnsignedByte(offset++);
            cb = cbUpx + 1;

            if (DebugLog.DEBUG) {
                System.out.println("tab: " + (cb - 1));
            }

            // Read unsigned here, so the count is never negative; a count of 0 is stored and
            // leaves both the deleted and close arrays unchanged.
            int itbdDelMac = byteReader.readUnsignedByte(offset++);
            this.setItbdDelMac(itbdDelMac);

            if (itbdDelMac > 0) {

                if (itbdDelMac > 64) {
                    itbdDelMac = 64;
                    this.setItbdDelMac(itbdDelMac);
                }

                final int[] rgdxaDel = this.getOrCreateTabDel();
                for (int i = 0; i < itbdDelMac; i++) {
                    rgdxaDel[i] = byteReader.readShort(offset);
                    offset += 2;
                }
                this.setRgdxaDel(rgdxaDel);

                // Close values live in their own 64-entry array and use the same clamped count, so
                // rgdxaClose[i] pairs with rgdxaDel[i].
                final int[] rgdxaClose = this.getOrCreateTabClose();
                for (int i = 0; i < itbdDelMac; i++) {
                    rgdxaClose[i] = byteReader.readShort(offset);
                    offset += 2;
                }
                this.setRgdxaClose(rgdxaClose);
            }

            // The addition count is read as a signed byte; 0 or below stores the count and skips
            // the positions and descriptors.
            int itbdAddMac = byteReader.readByte(offset++);
            this.setItbdAddMac(itbdAddMac);

            if (itbdAddMac > 0) {

                final int[] rgdxaAddTags = this.getOrCreateTabAdd();

                if (itbdAddMac > 64) {
                    itbdAddMac = 64;
                    this.setItbdAddMac(itbdAddMac);
                }

                for (int i = 0; i < itbdAddMac; i++) {
                    rgdxaAddTags[i] = byteReader.readShort(offset);
                    offset += 2;
                }

                this.setRgdxaAdd(rgdxaAddTags);
            }

            // Same descriptor unpacking as case 13: alignment in bits 0 to 2, leader in bits 3 to
            // 5.
            final TabDescriptor[] rgtbd = getOrCreateTabDescriptors(itbdAddMac);
            for (int i = 0; i < itbdAddMac; i++) {
                byte tabInfo = (byte) byteReader.readByte(offset);
                rgtbd[i].setVal((byte) (tabInfo & 0x07));
                rgtbd[i].setLeader((byte) ((tabInfo & (0x07 << 3)) >> 3));
                offset++;
            }

            if (rgtbd != null) {
                this.setRftbd(rgtbd);
            }
            break;
        }
        // isTtp later unboxes fTtp with no null check, so it must be set before that call.
        case 0x16:
            this.setInTable(byteReader.readByte(offset));
            if (DebugLog.DEBUG) {
                System.out.println("fIntable: " + byteReader.readByte(offset));
            }
            break;
        case 0x17:
            this.setTtp(byteReader.readByte(offset));
            if (DebugLog.DEBUG) {
                System.out.println("fTtp: " + byteReader.readByte(offset));
            }
            break;
        // dxaAbs and dyaAbs also make hasFrame return true once set, whatever their value.
        case 0x18:
            this.setDxaAbs(byteReader.readShort(offset));
            if (DebugLog.DEBUG) {
                System.out.println("dxaAbs: " + byteReader.readShort(offset));
            }
            break;
        case 0x19:
            this.setDyaAbs(byteReader.readShort(offset));
            if (DebugLog.DEBUG) {
                System.out.println("dyaAbs: " + byteReader.readShort(offset));
            }
            break;
        case 0x1A:
            this.setDxaWidth(byteReader.readShort(offset));
            if (DebugLog.DEBUG) {
                System.out.println("dxaWidth: " + this.getDxaWidth().intValue());
            }
            break;
        // Only bits 4 to 7 of the word are used: bits 4 and 5 give pcVert and bits 6 and 7 give
        // pcHorz. For 0x0060 pcVert is 2 and pcHorz is 1; getVertPosCode and getHorzPosCode map
        // them later.
        case 0x1B: {
            final int positionCode = byteReader.readShort(offset);
            this.setPcVert((positionCode & 0x30) >> 4);
            this.setPcHorz((positionCode & 0xC0) >> 6);
            if (DebugLog.DEBUG) {
                System.out.println("0x" + Integer.toHexString(positionCode) + "    pcVert: "
                        + this.getPcVert().intValue() + "  pcHorz: " + this.getPcHorz().intValue());
            }
            break;
        }
        // Cases 0x1C to 0x21 each build a fresh Border10Descriptor and store it under a separate
        // key such as brcTop10, so these never count toward hasBorders, which checks only the
        // BorderCode keys.
        case 0x1C: {
            final Border10Descriptor brcTop10 = new Border10Descriptor();
            brcTop10.read(byteReader, offset);
            this.setBrcTop10(brcTop10);

            break;
        }
        case 0x1D: {
            final Border10Descriptor brcLeft10 = new Border10Descriptor();
            brcLeft10.read(byteReader, offset);
            this.setBrcLeft10(brcLeft10);
            if (DebugLog.DEBUG) {
                System.out.println("brcLeft10: ");
            }
            break;
        }
        case 0x1E: {
            final Border10Descriptor brcBottom10 = new Border10Descriptor();
            brcBottom10.read(byteReader, offset);
            this.setBrcBottom10(brcBottom10);
            if (DebugLog.DEBUG) {
                System.out.println("brcBottom10: ");
            }
            break;
        }
        case 0x1F: {
            final Border10Descriptor brcRight10 = new Border10Descriptor();
            brcRight10.read(byteReader, offset);
            this.setBrcRight10(brcRight10);
            if (DebugLog.DEBUG) {
                System.out.println("brcRight10: ");
            }
            break;
        }
        case 0x20: {
            final Border10Descriptor brcBetween10 = new Border10Descriptor();
            brcBetween10.read(byteReader, offset);
            this.setBrcBetween10(brcBetween10);

            break;
        }
        case 0x21: {
            final Border10Descriptor brcBar10 = new Border10Descriptor();
            brcBar10.read(byteReader, offset);
            this.setBrcBar10(brcBar10);

            break;
        }
        // Both 0x22 and 0x2F write the dxaFromText key, so whichever is applied later is kept.
        case 0x22: {
            this.setDxaFromText(byteReader.readShort(offset));
            if (DebugLog.DEBUG) {
                System.out.println("dxaFromText10: " + this.getDxaFromText().intValue());
            }
            break;
        }
        case 0x23:
            this.setWr(byteReader.readByte(offset));
            if (DebugLog.DEBUG) {
                System.out.println("wr: " + byteReader.readByte(offset));
            }
            break;
        // Cases 0x24 to 0x29 reread the stored BorderCode for a side with read, while 0x4E to 0x53
        // reread the same object with readNew, so both forms share one key per side and the later
        // one wins.
        case 0x24: {
            final BorderCode brcTop = this.getOrCreateBrcTop();
            brcTop.read(byteReader, offset);
            if (DebugLog.DEBUG) {
                System.out.println("brcTop : 4");
            }
            this.setBrcTop(brcTop);
            break;
        }
        case 0x25: {
            final BorderCode brcLeft = this.getOrCreateBrcLeft();
            brcLeft.read(byteReader, offset);
            this.setBrcLeft(brcLeft);
            if (DebugLog.DEBUG) {
                System.out.println("brcLeft : 4");
            }
            break;
        }
        case 0x26: {
            final BorderCode brcBottom = this.getOrCreateBrcBottom();
            brcBottom.read(byteReader, offset);
            this.setBrcBottom(brcBottom);
            if (DebugLog.DEBUG) {
                System.out.println("brcBottom : 4");
            }
            break;
        }
        case 0x27: {
            final BorderCode brcRight = this.getOrCreateBrcRight();
            brcRight.read(byteReader, offset);
            this.setBrcRight(brcRight);
            if (DebugLog.DEBUG) {
                System.out.println("brcRight : 4");
            }
            break;
        }
        case 0x28: {
            final BorderCode brcBetween = this.getOrCreateBrcBetween();
            brcBetween.read(byteReader, offset);
            this.setBrcBetween(brcBetween);
            if (DebugLog.DEBUG) {
                System.out.println("brcBetween : 4");
            }
            break;
        }
        case 0x29: {
            final BorderCode brcBar = this.getOrCreateBrcBar();
            brcBar.read(byteReader, offset);
            this.setBrcBar(brcBar);
            if (DebugLog.DEBUG) {
                System.out.println("brcBar : 4");
            }
            break;
        }
        case 0x2A:
            this.setNoAutoHyph(byteReader.readByte(offset));
            if (DebugLog.DEBUG) {
                System.out.println("fNoAutoHyph : " + this.getNoAutoHyph().intValue());
            }
            break;
        case 0x2B: {
            // low 15 bits: height, high bit: height type
            final int tempData = byteReader.readUnsignedShort(offset);
            // Example: 0x8123 gives a height of 0x0123 (291) and type 1; 0x0123 gives the same
            // height with type 0.
            this.setWHeightAbs(tempData & 0x7FFF);
            this.setWHeightAbsType((tempData & 0x8000) >> 15);

            if (DebugLog.DEBUG) {
                System.out.println("------------------- wHeightAbs 설정해주세요 : "
                        + this.getWHeightAbs().intValue() + " wHeightAbs-type: "
                        + this.getWHeightAbsType().intValue());
            }
            break;
        }
        // Stored whole; getDcsLevel and getDcsType split it later, and once set it makes hasFrame
        // true.
        case 0x2C:
            this.setDcs(byteReader.readShort(offset));
            if (DebugLog.DEBUG) {
                System.out.println("dcs: " + this.getDcs().intValue());
            }
            break;
        // Reuses the stored ShadingDescriptor and reloads it with loadFromSprm; case 0x4D reloads
        // the same object with loadFromSprmWithColors.
        case 0x2D: {
            final ShadingDescriptor shd = this.getOrCreateShading();
            shd.loadFromSprm(byteReader, offset);
            this.setShd(shd);

            if (DebugLog.DEBUG) {
                System.out.println("shd : ");
            }
            break;
        }
        case 0x2E:
            this.setDyaFromText(byteReader.readShort(offset));
            if (DebugLog.DEBUG) {
                System.out.println("dyaFromText: " + this.getDyaFromText().intValue());
            }
            break;
        case 0x2F:
            this.setDxaFromText(byteReader.readShort(offset));
            if (DebugLog.DEBUG) {
                System.out.println("dxaFromText: " + byteReader.readShort(offset));
            }
            break;
        case 0x30:
            this.setLocked(byteReader.readByte(offset));
            if (DebugLog.DEBUG) {
                System.out.println("fLocked: " + this.getLocked().intValue());
            }
            break;
        case 0x31:
            if (DebugLog.DEBUG) {
                System.out.println("fWindowControl: " + byteReader.readByte(offset));
            }
            this.setWidowControl(byteReader.readByte(offset));
            break;
        // Like 0x01: measured so the caller can skip it, printed only in debug output, never
        // stored.
        case 0x32: {
            final int cbUpx = byteReader.readUnsignedByte(offset);
            offset++;
            cb = cbUpx + 1;
            if (DebugLog.DEBUG) {
                System.out.println("~~~~~~~~~~~ : " + cbUpx);
                for (int i = 0; i < cbUpx; i++) {
                    System.out.println(Integer.toHexString(byteReader.readByte(offset)));
                    offset++;
                }
            }
            break;
        }
        case 0x33:
            if (DebugLog.DEBUG) {
                System.out.println("fKinsoku: " + byteReader.readByte(offset));
            }
            this.setKinsoku(byteReader.readByte(offset));
            break;
        case 0x34:
            if (DebugLog.DEBUG) {
                System.out.println("fWordWrap: " + byteReader.readByte(offset));
            }
            this.setWordWrap(byteReader.readByte(offset));
            break;
        case 0x35:
            this.setOverflowPunct(byteReader.readByte(offset));
            if (DebugLog.DEBUG) {
                System.out.println("fOverflowPunct: " + byteReader.readByte(offset));
            }
            break;
        case 0x36:
            this.setTopLinePunct(byteReader.readByte(offset));
            if (DebugLog.DEBUG) {
                System.out.println("fTopLinePunct: " + this.getTopLinePunct().intValue());
            }
            break;
        case 0x37:
            if (DebugLog.DEBUG) {
                System.out.println("fAutoSpaceDE: " + byteReader.readByte(offset));
            }
            this.setAutoSpaceDE(byteReader.readByte(offset));
            break;
        case 0x38:
            if (DebugLog.DEBUG) {
                System.out.println("fAutoSpaceDN: " + byteReader.readByte(offset));
            }
            this.setAutoSpaceDN(byteReader.readByte(offset));
            break;
        case 0x39:
            this.setWAlignFont(byteReader.readShort(offset));
            if (DebugLog.DEBUG) {
                System.out.println("wAlignFont: " + this.getWAlignFont().intValue());
            }
            break;
        // Signed 16-bit; getTextDirectionCode accepts only the values 1 to 5.
        case 0x3A:
            this.setTextDirection(byteReader.readShort(offset));
            if (DebugLog.DEBUG) {
                System.out.println("textDirection: " + this.getTextDirection().intValue());
                System.out.println("1:tb-rl, 2:lr-tb, 3:bt-lr, 4:lr-tb-v, 5:tb-rl-v");
            }
            break;
        // Count byte first, then the descriptor is read into the stored or a new
        // AutonumberedListDescriptor. cb covers the count byte and the whole counted operand,
        // whatever read consumes.
        case 0x3E: {
            final int cb86 = byteReader.readByte(offset);
            offset++;
            cb = cb86 + 1;
            if (DebugLog.DEBUG) {
                System.out.println("~~~~~~~~~~~ : " + cb86);
            }

            final AutonumberedListDescriptor anld = this.getOrCreateListNumbering();
            anld.read(byteReader, offset);
            this.setAnld(anld);

            break;
        }
        // Only the first three bytes after the count are read: a flag byte and the 16-bit
        // ibstPropRMark. cb still covers the full count, so the caller skips any bytes left
        // unread, and dttmPropRMark is not set here.
        case 63: {
            final int cb97 = byteReader.readByte(offset);
            offset++;
            cb = cb97 + 1;
            if (DebugLog.DEBUG) {
                System.out.println("~~~~~~~~~~~ : " + cb97);
            }
            this.setPropRMark(byteReader.readByte(offset));
            offset++;
            this.setIbstPropRMark(byteReader.readShort(offset));
            offset += 2;
            break;
        }
        case 0x40:
            this.setLvl(byteReader.readByte(offset));
            if (DebugLog.DEBUG) {
                System.out.println("lvl: " + byteReader.readByte(offset));
            }
            break;
        case 0x44:
            this.setCrLf(byteReader.readByte(offset));
            break;
        case 0x43:
            this.setNumRMins(byteReader.readByte(offset));
            if (DebugLog.DEBUG) {
                System.out.println("fNumRMIns: " + this.getNumRMins().intValue());
            }
            break;
        // Stores a NumberRevision only when spra is 6; its read keeps nothing, so the numrm key
        // only marks that the sprm was seen. cb is the count byte plus one.
        case 0x45: {
            final int cbUPx = byteReader.readUnsignedByte(offset);
            offset++;
            cb = cbUPx + 1;

            if (spra == 0x06) {
                final NumberRevision numRev = new NumberRevision();
                numRev.read(byteReader, offset);
                this.setNumrm(numRev);
            }

            if (DebugLog.DEBUG) {
                DocDebug.dumpBytesWithLabel(byteReader, offset, cbUPx, "pNumPapx");
            }
            break;
        }
        // The 4-byte operand is a position in the document's data stream, where a 16-bit length is
        // followed by that many bytes of sprms decoded one after another. The value returned to
        // the caller still comes from spra after the switch, so the caller skips only the
        // position, not the sprms read from the data stream.
        case 0x46: {
            // the operand is the position of a sprm run stored in the data stream
            final int fc = (int) byteReader.readUnsignedInt(offset);

            if (doc != null) {
                final ByteReader dataStream = doc.getDataStream();
                final int offsetPapx = dataStream.readUnsignedShort(fc);
                // A new reader over just the run replaces the local reader, so offsets restart at
                // 0 and the caller's reader and offset are not moved.
                byteReader = new ByteReader(dataStream.readBytes(fc + 2, offsetPapx));

                offset = 0;
                int cbRemaining = offsetPapx;
                // Each pass takes a 2-byte opcode and then skips the size returned for it. A
                // length of 6 holding one opcode with a 4-byte operand leaves 0 after the first
                // pass and ends the loop; a returned size of 0 or less skips only the opcode.
                while (cbRemaining > 2) {
                    int word = byteReader.readUnsignedShort(offset);
                    offset += 2;

                    if (DebugLog.DEBUG) {
                        if (((word & 0x1C00) >> 10) == 1) {
                            System.out.println("\t****sprms-hugePapx(PAP): "
                                    + Integer.toHexString(word));
                        } else if (((word & 0x1C00) >> 10) == 5) {
                            System.out.println("\t****sprms-hugePapx(TAP): "
                                    + Integer.toHexString(word));
                        } else {
                            System.out.println("\t****sprms-hugePapx(???): "
                                    + Integer.toHexString(word));
                        }
                    }

                    // Nested sprms go through WordDoc.applySprm, not this handler's applySprm, so
                    // where their values are stored is decided there.
                    operandSize = WordDoc.applySprm(word, byteReader, offset);
                    cbRemaining -= 2;
                    if (operandSize > 0) {
                        cbRemaining -= operandSize;
                        offset = offset + operandSize;
                    }
                }
            } else {
                // Without a document the data stream cannot be reached and nothing is decoded; a
                // clone is built with a null document, so it lands here unless reset has supplied
                // one.
                if (DebugLog.ASSERT) {
                    DebugLog.check(false, "WordDoc이 null입니다.", true);
                }
            }
            break;
        }
        case 0x47:
            this.setUsePgsuSettings(byteReader.readByte(offset));
            if (DebugLog.DEBUG) {
                System.out.println("fUsePgsuSettiongs: " + byteReader.readByte(offset));
            }
            break;
        case 0x48:
            this.setAdjustRight(byteReader.readByte(offset));
            if (DebugLog.DEBUG) {
                System.out.println("fAdjustRight: " + this.getAdjustRight().intValue());
            }
            // Read as an unsigned 32-bit value and stored as a Long, replacing the default of 1
            // that getTblDepth would otherwise insert.
            break;
        case 0x49:
            this.setTblDepth(byteReader.readUnsignedInt(offset));
            if (DebugLog.DEBUG) {
                System.out.println("tblDepth: " + byteReader.readUnsignedInt(offset));
            }
            break;
        case 0x4B:
            if (DebugLog.DEBUG) {
                System.out.println("fEndCell: " + byteReader.readByte(offset));
            }
            this.setEndCell(byteReader.readByte(offset));
            break;
        case 0x4C:
            this.setEndRow(byteReader.readByte(offset));
            if (DebugLog.DEBUG) {
                System.out.println("fEndRow: " + byteReader.readByte(offset));
            }
            break;

        case 0x4D: {
            // Count byte first; the shading that follows replaces the stored ShadingDescriptor's
            // values in place, sharing the shd key with case 0x2D.
            final int cb88 = byteReader.readUnsignedByte(offset++);
            cb = cb88 + 1;
            final ShadingDescriptor shd = this.getOrCreateShading();
            shd.loadFromSprmWithColors(byteReader, offset);
            this.setShd(shd);

            if (DebugLog.DEBUG) {
                DocDebug.dumpBytesWithLabel(byteReader, offset, cb88, "shd(new) : ");
            }
            break;
        }
        case 0x4E: {
            // New-format border: count byte, then the border read with readNew into the stored or
            // new BorderCode for that side; cb is the count byte plus one.
            cb = byteReader.readUnsignedByte(offset++) + 1;
            final BorderCode brcTop = this.getOrCreateBrcTop();
            brcTop.readNew(byteReader, offset);
            this.setBrcTop(brcTop);

            if (DebugLog.DEBUG) {
                System.out.println("brcTop(new border) : ");
            }
            break;
        }
        case 0x4F: {
            cb = byteReader.readUnsignedByte(offset++) + 1;
            final BorderCode brcLeft = this.getOrCreateBrcLeft();
            brcLeft.readNew(byteReader, offset);
            this.setBrcLeft(brcLeft);

            if (DebugLog.DEBUG) {
                System.out.println("brcLeft(new border) : ");
            }
            break;
        }
        case 0x50: {
            cb = byteReader.readUnsignedByte(offset++) + 1;
            final BorderCode brcBottom = this.getOrCreateBrcBottom();
            brcBottom.readNew(byteReader, offset);
            this.setBrcBottom(brcBottom);

            if (DebugLog.DEBUG) {
                System.out.println("brcBottom(new border) : ");
            }
            break;
        }
        case 0x51: {
            cb = byteReader.readUnsignedByte(offset++) + 1;
            final BorderCode brcRight = this.getOrCreateBrcRight();
            brcRight.readNew(byteReader, offset);
            this.setBrcRight(brcRight);

            if (DebugLog.DEBUG) {
                System.out.println("brcRight(new border) : ");
            }
            break;
        }
        case 0x52: {
            cb = byteReader.readByte(offset++) + 1;
            final BorderCode brcBetween = this.getOrCreateBrcBetween();
            brcBetween.readNew(byteReader, offset);
            this.setBrcBetween(brcBetween);

            if (DebugLog.DEBUG) {
                System.out.println("brcBetween(new border) : ");
            }
            break;
        }
        case 0x53: {
            cb = byteReader.readByte(offset++) + 1;
            final BorderCode brcBar = this.getOrCreateBrcBar();
            brcBar.readNew(byteReader, offset);
            this.setBrcBar(brcBar);

            if (DebugLog.DEBUG) {
                System.out.println("brcBar(new border) : ");
            }
            break;
        }
        // Cases 0x54, 0x65, 0x67 and 107 are only dumped in debug output; their size comes from
        // spra after the switch.
        case 0x54:
            if (DebugLog.DEBUG) {
                DocDebug.dumpBytesWithLabel(byteReader, offset, 4, "");
            }
            break;

        // Character-unit indents, spacing in lines and autospacing flags are stored under their
        // own keys, apart from dxaLeft, dxaRight, dxaLeft1, dyaBefore and dyaAfter, so both sets
        // can be present at once.
        case 0x55:
            this.setRightChar(byteReader.readShort(offset));
            if (DebugLog.DEBUG) {
                System.out.println("int right-char: " + this.getRightChar().intValue());
            }

            break;
        case 0x56:
            this.setLeftChar(byteReader.readShort(offset));
            if (DebugLog.DEBUG) {
                System.out.println("ind  left-char: " + this.getLeftChar().intValue());
            }
            break;

        case 0x57:
            this.setFirstLineChar(byteReader.readShort(offset));
            if (DebugLog.DEBUG) {
                System.out.println("first-line-char: " + this.getFirstLineChar().intValue());
            }
            break;
        case 0x58:
            this.setBeforeLines(byteReader.readUnsignedShort(offset));
            if (DebugLog.DEBUG) {
                System.out.println("before-lines: " + this.getBeforeLines().intValue());
            }
            break;
        case 0x59:
            this.setAfterLines(byteReader.readUnsignedShort(offset));
            if (DebugLog.DEBUG) {
                System.out.println("after-lines: " + this.getAfterLines().intValue());
            }
            break;
        case 0x5B:
            this.setBeforeAutospacing(byteReader.readUnsignedByte(offset));
            if (DebugLog.DEBUG) {
                System.out.println("before-autospacing: " + this.getBeforeAutospacing().intValue());
            }
            break;
        case 0x5C:
            this.setAfterAutospacing(byteReader.readUnsignedByte(offset));
            if (DebugLog.DEBUG) {
                System.out.println("after-autospacing: " + this.getAfterAutospacing().intValue());
            }
            break;
        case 0x5D:
            this.setRight(byteReader.readShort(offset));
            if (DebugLog.DEBUG) {
                System.out.println("ind right: " + this.getRight().intValue());
            }
            break;
        case 0x5E:
            this.setLeft(byteReader.readShort(offset));
            if (DebugLog.DEBUG) {
                System.out.println("ind  left: " + this.getLeft().intValue());
            }
            break;

        case 0x60:
            this.setFirstLine(byteReader.readShort(offset));
            if (DebugLog.DEBUG) {
                System.out.println("first-line: " + this.getFirstLine().intValue());
            }
            break;
        case 0x62:
            this.setSuppressOverlap(byteReader.readUnsignedByte(offset));
            if (DebugLog.DEBUG) {
                System.out.println("fSuppressOverlap: " + this.getSuppressOverlap().intValue());
            }
            break;
        // Read only for debug output; nothing is stored.
        case 0x64:
            if (DebugLog.DEBUG) {
                System.out.println("fComplexScript(anootation property 시작?): "
                        + byteReader.readUnsignedByte(offset));
            }
            break;
        case 0x65:
            if (DebugLog.DEBUG) {
                DocDebug.dumpBytesWithLabel(byteReader, offset, 4, "???");
            }
            break;
        // Table-style paragraph properties: after the count byte comes one nested 16-bit sprm and
        // its operand, passed to the stored or new PapSprmTable with length cb102 - 2. A count of
        // 4 means a nested sprm word plus 2 operand bytes, and cb is 5.
        case 0x66: {
            final int cb102 = byteReader.readUnsignedByte(offset++);
            cb = cb102 + 1;

            if (DebugLog.DEBUG) {
                System.out.println("tblStylePr의 paragraph 속성들~~~~~~~~~~~ : " + cb102);
                System.out.println("type : " + Integer.toHexString(byteReader.readShort(offset)));
            }

            // paragraph properties of a table style part
            PapSprmTable papSprm = this.getOrCreateTableStylePr();
            papSprm.dispatchSprm(byteReader.readUnsignedShort(offset), byteReader, offset + 2, cb102 - 2);
            this.setTableStylePr(papSprm);

            break;
        }
        case 0x67:
            if (DebugLog.DEBUG) {
                DocDebug.dumpBytesWithLabel(byteReader, offset, 4, "");
            }
            break;
        case 107:
            if (DebugLog.DEBUG) {
                if (DebugLog.DEBUG) {
                    DocDebug.dumpBytesWithLabel(byteReader, offset, 4, "");
                }
            }
            break;

        // Count byte, then a fresh StyleLink read from the following bytes replaces any earlier
        // tableStyleInfo.
        case 108: {
            final int cb108 = byteReader.readUnsignedByte(offset++);
            cb = cb108 + 1;

            StyleLink tableStyleInfo = new StyleLink();
            tableStyleInfo.read(byteReader, offset);
            this.setTableStyleInfo(tableStyleInfo);

            if (DebugLog.DEBUG) {
                DocDebug.dumpBytesWithLabel(byteReader, offset, cb108, "table istd");
            }
            break;
        }
        // Revision-mark formatting is measured so the caller can skip it and is only dumped in
        // debug output.
        case 111: {
            final int cb111 = byteReader.readUnsignedByte(offset++);
            cb = cb111 + 1;

            if (DebugLog.DEBUG) {
                DocDebug.dumpBytesWithLabel(byteReader, offset, cb111, "RMarkFormatting");
            }

            break;
        }

        // Unknown code: a warning is logged when ASSERT is on, and for spra 6 the count byte is
        // read so the caller can still skip the operand; other spra values get their size below.
        default:
            if (DebugLog.ASSERT) {
                DebugLog.warn("Paragraph의 새로운 속성이 있네요.------------------------------------------------------------------------------------ "
                        + Integer.toHexString(sprm));
            }

            if (spra == 6) {
                cb = byteReader.readUnsignedByte(offset) + 1;
            }
            break;
        }

        // For every fixed-size class the switch's cb is replaced by WordDoc.getOperandSize(spra),
        // so a case's cb matters only when spra is 6.
        if (spra != 6) {
            cb = WordDoc.getOperandSize(spra);
        }

        return cb;
    }

    /**
     * Maps raw textDirection 1 to 5 onto 1, 0, 2, 3, 4, so lr-tb (2) becomes 0 and tb-rl (1) stays
     * 1. Any other value returns 0 after an assertion check; textDirection must be set, because
     * the switch unboxes it.
     */
    public int getTextDirectionCode() {
        switch (this.getTextDirection().intValue()) {
        case 1:
            return 1;
        case 2:
            return 0;
        case 3:
            return 2;
        case 4:
            return 3;
        case 5:
            return 4;
        }

        if (DebugLog.ASSERT) {
            DebugLog.check(false, "textDirection 값이 적절하지 않습니다.", true);
        }
        return 0;
    }

    /**
     * Like most flag getters here, this unboxes the stored Integer with no null check, so the
     * matching get method must return non-null first; isEndCell is the one that checks.
     */
    public boolean isUsePgsuSettings() {
        return DocUtils.toBooleanFlag(this.getUsePgsuSettings().intValue());
    }

    /**
     * Identity for jc 0 to 9 except that 4 and 5 swap: jc 4 gives 5 and jc 5 gives 4. Values
     * outside 0 to 9 return 0, with an assertion check when ASSERT is on.
     */
    public int getJustificationCode() {
        int justification = 0;

        switch (this.getJc().intValue()) {
        case 0:
            justification = 0;
            break;
        case 1:
            justification = 1;
            break;
        case 2:
            justification = 2;
            break;
        case 3:
            justification = 3;
            break;
        case 4:
            justification = 5;
            break;
        case 5:
            justification = 4;
            break;
        case 6:
            justification = 6;
            break;
        case 7:
            justification = 7;
            break;
        case 8:
            justification = 8;
            break;
        case 9:
            justification = 9;
            break;
        default:
            if (DebugLog.ASSERT) {
                DebugLog.check(false,
                        "invalid value -- jc : " + this.getJc().intValue(), true);
            }
            break;
        }
        return justification;
    }

    public boolean isWidowControl() {
        return DocUtils.toBooleanFlag(this.getWidowControl().intValue());
    }

    /**
     * isKeepNext reads the fKeepFollow key and isKeepLines reads fKeep, so the method names differ
     * from the keys they test.
     */
    public boolean isKeepNext() {
        return DocUtils.toBooleanFlag(this.getKeepFollow().intValue());
    }

    public boolean isKeepLines() {
        return DocUtils.toBooleanFlag(this.getKeep().intValue());
    }

    public boolean isPageBreakBefore() {
        return DocUtils.toBooleanFlag(this.getPageBreakBefore().intValue());
    }

    public boolean isSuppressLineNumbers() {
        return DocUtils.toBooleanFlag(this.getNoLnn().intValue());
    }

    public boolean isSuppressAutoHyphen() {
        return DocUtils.toBooleanFlag(this.getNoAutoHyph().intValue());
    }

    public boolean isWordWrap() {
        return DocUtils.toBooleanFlag(this.getWordWrap().intValue());
    }

    public boolean isAutoSpaceDE() {
        return DocUtils.toBooleanFlag(this.getAutoSpaceDE().intValue());
    }

    public boolean isAutoSpaceDN() {
        return DocUtils.toBooleanFlag(this.getAutoSpaceDN().intValue());
    }

    public boolean isKinsoku() {
        return DocUtils.toBooleanFlag(this.getKinsoku().intValue());
    }

    public boolean isOverflowPunct() {
        return DocUtils.toBooleanFlag(this.getOverflowPunct().intValue());
    }

    public boolean isTopLinePunct() {
        return DocUtils.toBooleanFlag(this.getTopLinePunct().intValue());
    }

    public boolean isContextualSpacing() {
        return DocUtils.toBooleanFlag(this.getContextualSpacing().intValue());
    }

    /**
     * True once any of dcs, wHeightAbs, wr, pcHorz, pcVert, dxaAbs or dyaAbs has been set, even to
     * 0; a dxaWidth on its own does not make this true.
     */
    public boolean hasFrame() {
        if (this.getDcs() == null && this.getWHeightAbs() == null && this.getWr() == null
                && this.getPcHorz() == null && this.getPcVert() == null
                && this.getDxaAbs() == null && this.getDyaAbs() == null) {
            return false;
        }
        return true;
    }

    public boolean isTtp() {
        return DocUtils.toBooleanFlag(this.getTtp().intValue());
    }

    /**
     * The only flag getter that returns false for an unset value instead of unboxing null.
     */
    public boolean isEndCell() {
        if (this.getEndCell() == null) {
            return false;
        }
        return DocUtils.toBooleanFlag(this.getEndCell().intValue());
    }

    public boolean isEndRow() {
        return DocUtils.toBooleanFlag(this.getEndRow().intValue());
    }

    /**
     * Passes 0 to 4 through unchanged; any other value returns 0 and calls DebugLog.check without
     * the ASSERT guard the other mappers use. wAlignFont must be set, as the switch unboxes it.
     */
    public int getAlignFontCode() {
        int align = 0;
        switch (this.getWAlignFont()) {
        case 0:
            align = 0;
            break;
        case 1:
            align = 1;
            break;
        case 2:
            align = 2;
            break;
        case 3:
            align = 3;
            break;
        case 4:
            align = 4;
            break;
        default:
            DebugLog.check(false, "Invalid Value" + this.getWAlignFont().intValue(), true);
            break;
        }
        return align;
    }

    public boolean isBeforeAutospacing() {
        return DocUtils.toBooleanFlag(this.getBeforeAutospacing().intValue());
    }

    public boolean isAfterAutospacing() {
        return DocUtils.toBooleanFlag(this.getAfterAutospacing().intValue());
    }

    /**
     * True only for a dyaBefore of exactly 100; any other value, including 0, gives false.
     * dyaBefore must be set, since its Long is unboxed.
     */
    public boolean isDyaBeforeAuto() {
        if (this.getDyaBefore().intValue() == 100) {
            return true;
        }

        return false;
    }

    public boolean isDyaAfterAuto() {
        if (this.getDyaAfter().intValue() == 100) {
            return true;
        }

        return false;
    }

    /**
     * The low 3 bits of dcs; getDcsType takes bits 3 to 6. For dcs 0x0A the level is 2 and the
     * type is 1.
     */
    public int getDcsLevel() {
        return (this.getDcs().intValue() & 0x07);
    }

    public int getDcsType() {
        return (this.getDcs().intValue() & 0x78) >> 3;
    }

    /**
     * Passes 0 to 2 through and turns 3 into 5; other values return 0 after an assertion check.
     */
    public int getWrapType() {
        final int wrap = this.getWr();
        int wr = 0;
        switch (wrap) {
        case 0:
            wr = 0;
            break;
        case 1:
            wr = 1;
            break;
        case 2:
            wr = 2;
            break;
        case 3:
            wr = 5;
            break;
        default:
            if (DebugLog.ASSERT) {
                DebugLog.check(false, "Invalid Value - FramePr_Wrap: " + wrap, true);
            }
            wr = 0;
            break;
        }
        return wr;
    }

    /**
     * Returns pcHorz unchanged for 0 to 2; 3, the only other value the two bits from sprm 0x1B can
     * give, returns 0 after an assertion check.
     */
    public int getHorzPosCode() {
        switch (this.getPcHorz()) {
        case 0:
        case 1:
        case 2: // passed through unchanged
            return this.getPcHorz().intValue();
        default:
            if (DebugLog.ASSERT) {
                DebugLog.check(false, "Invalid Value", true);
            }
            return 0;
        }
    }

    /**
     * Rotates the two-bit pcVert: 0 gives 1, 1 gives 2, 2 gives 0, and 3 falls to the default of 1
     * after an assertion check.
     */
    public int getVertPosCode() {

        final int align = this.getPcVert();
        int vertical = 0;
        switch (align) {
        case 0:
            vertical = 1;
            break;
        case 1:
            vertical = 2;
            break;
        case 2:
            vertical = 0;
            break;
        default:
            if (DebugLog.ASSERT) {
                DebugLog.check(false, "Invalid Value pcVert: " + align, true);
            }
            vertical = 1;
        }
        return vertical;
    }

    public boolean isLocked() {
        return DocUtils.toBooleanFlag(this.getLocked().intValue());
    }

    /**
     * Only 1 gives true; 0 gives false, and any other value also gives false after an assertion
     * check.
     */
    public boolean isAdjustRight() {
        final int adjust = this.getAdjustRight();
        if (adjust == 1) {
            return true;
        }

        if (adjust == 0) {
            return false;
        }
        if (DebugLog.ASSERT) {
            DebugLog.check(false, "Invalid Value", true);
        }
        return false;
    }

    /**
     * Counts only the BorderCode sides set by 0x24 to 0x29 and 0x4E to 0x53; the
     * Border10Descriptor keys are not checked.
     */
    public boolean hasBorders() {
        if (this.getBrcTop() == null && this.getBrcLeft() == null && this.getBrcBottom() == null
                && this.getBrcRight() == null && this.getBrcBetween() == null
                && this.getBrcBar() == null) {
            return false;
        }
        return true;
    }

    /**
     * True once either ilfo or ilvl has been set, whatever their values, including 0.
     */
    public boolean hasListInfo() {
        if (this.getIlfo() == null && this.getIlvl() == null) {
            return false;
        }
        return true;
    }

    public boolean isBiDi() {
        return DocUtils.toBooleanFlag(this.getBiDi().intValue());
    }

    public boolean isSuppressOverlap() {
        return DocUtils.toBooleanFlag(this.getSuppressOverlap().intValue());
    }

    /**
     * True only while no key is stored; calling getTblDepth inserts a default and makes this
     * false.
     */
    public boolean isEmpty() {
        return properties.isEmpty();
    }

    /**
     * Copies the table but not its values, so both handlers share the same BorderCode,
     * LineSpacing, tab arrays and other objects, and an in-place reread on either is seen by both.
     * Replacing a key with a setter affects only one. The copy's document is null.
     */
    public Object clone() {
        ParagraphSprmHandler newobj = new ParagraphSprmHandler(null);
        newobj.properties = (Hashtable) this.properties.clone();
        return newobj;
    }

    /**
     * Logs each set property at level 1, only when DebugLog.DEBUG is on. The tblDepth check always
     * passes because getTblDepth stores 1 when unset, so a dump adds that key.
     */
    public void dumpProperties() {
        if (DebugLog.DEBUG) {
            if (this.getIstd() != null) {
                DebugLog.log(1, "istd (스타일 ID): "
                        + this.getIstd().intValue());
            }
            if (this.getJc() != null) {
                DebugLog.log(1, "jc (정렬): " + this.getJc());
            }
            if (this.getDxaRight() != null) {
                DebugLog.log(1, "dxaRight(오른쪽에서 들여쓰기) : "
                        + this.getDxaRight().intValue());
            }
            if (this.getDxaLeft() != null) {
                DebugLog.log(1, "dxaLeft(왼쪽에서 들여쓰기) : "
                        + this.getDxaLeft().intValue());
            }
            if (this.getDxaLeft1() != null) {
                DebugLog.log(1, "dxaLeft1(첫줄 들여쓰기) : "
                        + this.getDxaLeft1().intValue());
            }
            if (this.getUsePgsuSettings() != null) {
                DebugLog.log(1,
                        "fUsePgsuSettings([페이지설정]에서 지정된 줄수에 맞춰 줄 간격 조정) : "
                                + this.getUsePgsuSettings().intValue());
            }
            LineSpacing lspd = this.getLspd();
            if (lspd != null) {
                lspd.dump();
            }
            if (this.getDyaBefore() != null) {
                DebugLog.log(1,
                        "dyaBefore(단락 앞) : " + this.getDyaBefore().intValue());
            }
            if (this.getDyaAfter() != null) {
                DebugLog.log(1,
                        "dyaAfter(단락 뒤) : " + this.getDyaAfter().intValue());
            }
            if (this.getWidowControl() != null) {
                DebugLog.log(1,
                        "WindowControl(단락의 첫줄이나 마지막줄 분리 방지) : " + this.isWidowControl());
            }
            if (this.getKeepFollow() != null) {
                DebugLog.log(1,
                        "KeepNext(현재의 단락과 다음 단락을 항상 같은 페이지에 배치) : " + this.isKeepNext());
            }
            if (this.getKeep() != null) {
                DebugLog.log(1, "KeepLine(현재 단락을 나누지 않음) : "
                        + this.isKeepLines());
            }
            if (this.getPageBreakBefore() != null) {
                DebugLog.log(1,
                        "PageBreakBefore(현재 단락앞에서 페이지 나누기) : " + this.isPageBreakBefore());
            }
            if (this.getNoLnn() != null) {
                DebugLog.log(1, "suppressLineNumbers(줄번호 건너뜀) : "
                        + this.isSuppressLineNumbers());
            }
            if (this.getNoAutoHyph() != null) {
                DebugLog.log(1,
                        "suppressAutoHyphen(하이픈 넣지 않음) : " + this.isSuppressAutoHyphen());
            }
            if (this.getWordWrap() != null) {
                DebugLog.log(1, "WordWrap(한글단어 잘림허용 않음) : "
                        + this.isWordWrap());
            }
            if (this.getAutoSpaceDE() != null) {
                DebugLog.log(1, "AutoSpaceDE(한글과 영어 간격 자동조절) : "
                        + this.isAutoSpaceDE());
            }
            if (this.getAutoSpaceDN() != null) {
                DebugLog.log(1, "AutoSpaceDN(한글과 숫자 간격 자동조절) : "
                        + this.isAutoSpaceDN());
            }
            if (this.getLvl() != null) {
                DebugLog.log(1, "Outline Level(개요수준) : "
                        + this.getLvl().intValue());
            }
            if (this.getIlvl() != null) {
                DebugLog.log(1, "ilvl() : " + this.getIlvl().intValue());
            }
            if (this.getIlfo() != null) {
                DebugLog.log(1, "ilfo() : " + this.getIlfo().intValue());
            }
            if (this.getWr() != null) {
                DebugLog.log(1, "wr : " + this.getWr().intValue());
            }
            if (this.getInTable() != null) {
                DebugLog.log(1, "Intable(PAP) : "
                        + this.getInTable().intValue());
            }
            if (this.getTtp() != null) {
                DebugLog.log(1, "fTtp(PAP) : " + this.isTtp());
            }
            if (this.getEndCell() != null) {
                DebugLog.log(1, "fIncludeTable(PAP) : "
                        + this.isEndCell());
            }
            if (this.getEndRow() != null) {
                DebugLog.log(1, "fEndRow(PAP) : " + this.isEndRow());
            }
            if (this.getTblDepth() != null) {
                DebugLog.log(1, "tblDepth(PAP) : "
                        + this.getTblDepth().intValue());
            }
            if (this.getBrLnAbove() != null) {
                DebugLog.log(1, "fBrLnAbove(PAP) : "
                        + this.getBrLnAbove().intValue());
            }
            if (this.getBrLnBelow() != null) {
                DebugLog.log(1, "fBrLnBelow(PAP) : "
                        + this.getBrLnBelow().intValue());
            }
            if (this.getUnused() != null) {
                DebugLog.log(1, "fUnused(PAP) : "
                        + this.getUnused().intValue());
            }
            if (this.getPcVert() != null) {
                DebugLog.log(1, "pcVert(PAP) : "
                        + this.getPcVert().intValue());
            }
            if (this.getPcHorz() != null) {
                DebugLog.log(1, "pcHorz(PAP) : "
                        + this.getPcHorz().intValue());
            }
            if (this.getBrcp() != null) {
                DebugLog.log(1, "brcp(PAP) : " + this.getBrcp().intValue());
            }
            if (this.getBrcl() != null) {
                DebugLog.log(1, "brcl(PAP) : " + this.getBrcl().intValue());
            }
            if (this.getSideBySide() != null) {
                DebugLog.log(1, "fSideBySide(PAP) : "
                        + this.getSideBySide().intValue());
            }
            ParagraphHeight phe = this.getPhe();
            if (phe != null) {
                phe.dumpParagraph(this);
            }
            if (this.getCrLf() != null) {
                DebugLog.log(1, "fCrLf(PAP) : " + this.getCrLf().intValue());
            }
            if (this.getAdjustRight() != null) {
                DebugLog.log(1, "fAdjustRight(PAP) : "
                        + this.getAdjustRight().intValue());
            }
            if (this.getKinsoku() != null) {
                DebugLog.log(1, "fKinsoku(PAP) : "
                        + this.getKinsoku().intValue());
            }
            if (this.getOverflowPunct() != null) {
                DebugLog.log(1, "fOverflowPunct(PAP) : "
                        + this.getOverflowPunct().intValue());
            }
            if (this.getTopLinePunct() != null) {
                DebugLog.log(1, "fTopLinePunct(PAP) : "
                        + this.getTopLinePunct().intValue());
            }
            if (this.getWAlignFont() != null) {
                DebugLog.log(1, "wAlignFont(PAP) : "
                        + this.getWAlignFont().intValue());
            }
            if (this.getTextDirection() != null) {
                DebugLog.log(1, "textDirection(PAP) : "
                        + this.getTextDirectionCode());
            }
            if (this.getLocked() != null) {
                DebugLog.log(1, "fLocked(PAP) : "
                        + this.getLocked().intValue());
            }
            if (this.getDxaAbs() != null) {
                DebugLog.log(1, "dxaAbs(PAP) : "
                        + this.getDxaAbs().intValue());
            }
            if (this.getDyaAbs() != null) {
                DebugLog.log(1, "dyaAbs(PAP) : "
                        + this.getDyaAbs().intValue());
            }
            if (this.getDxaWidth() != null) {
                DebugLog.log(1, "dxaWidth(PAP) : "
                        + this.getDxaWidth().intValue());
            }
            if (this.getBrcTop() != null) {
                this.getBrcTop().dump("brcTop");
            }
            if (this.getBrcLeft() != null) {
                this.getBrcLeft().dump("brcLeft");
            }
            if (this.getBrcBottom() != null) {
                this.getBrcBottom().dump("brcBottom");
            }
            if (this.getBrcRight() != null) {
                this.getBrcRight().dump("brcRight");
            }
            if (this.getBrcBetween() != null) {
                this.getBrcBetween().dump("brcBetween");
            }
            if (this.getBrcBar() != null) {
                this.getBrcBar().dump("brcBar");
            }
            if (this.getDxaFromText() != null) {
                DebugLog.log(1, "dxaFromText(PAP) : "
                        + this.getDxaFromText().intValue());
            }
            if (this.getDyaFromText() != null) {
                DebugLog.log(1, "dyaFromText(PAP) : "
                        + this.getDyaFromText().intValue());
            }
            if (this.getDyaHeight() != null) {
                DebugLog.log(1, "dyaHeight(PAP) : "
                        + this.getDyaHeight().intValue());
            }
            if (this.getMinHeight() != null) {
                DebugLog.log(1, "fMinHeight(PAP) : "
                        + this.getMinHeight().intValue());
            }
            if (this.getTableStyleInfo() != null) {
                DebugLog.log(1, "tblIstd(table style index): "
                        + this.getTableStyleInfo().getIstd());
            }

            this.dumpTabs();
        }
    }

    /**
     * Prints nothing unless tab descriptors are stored; then lists itbdDelMac deleted positions
     * and itbdAddMac added tabs with val, leader and position. The counts are unboxed, which is
     * fine because both tab sprms store them before the arrays.
     */
    public void dumpTabs() {
        if (DebugLog.DEBUG) {
            TabDescriptor tab;

            if (this.getRftbd() == null) {
                return;
            }

            final int itbdDelMac = this.getItbdDelMac();

            for (int i = 0; i < itbdDelMac; i++) {
                if (DebugLog.DEBUG) {
                    DebugLog.log(1, "--Tab(Del): ");
                    DebugLog.log(2, "pos : " + this.getRgdxaDel()[i]);
                }
            }

            final int itbdAddMac = this.getItbdAddMac();

            for (int i = 0; i < itbdAddMac; i++) {
                if ((i + itbdDelMac) == 1) {
                    System.out.println();
                }

                tab = this.getRftbd()[i];
                if (DebugLog.DEBUG) {
                    DebugLog.log(1, "--Tab: ");
                    DebugLog.log(2, "val : " + tab.getVal());
                    DebugLog.log(2, "leader : " + tab.getLeader());
                    DebugLog.log(2, "pos : " + this.getRgdxaAdd()[i]);
                }
            }
        }
    }

    /**
     * The getOrCreate helpers return the stored object, so the caller rereads it in place, or a
     * fresh one that is not stored until the caller's setter runs.
     */
    private LineSpacing getOrCreateLineSpacing() {
        LineSpacing temp = this.getLspd();
        if (temp == null) {
            return new LineSpacing();
        }
        return temp;
    }

    private ParagraphHeight getOrCreateParagraphHeight() {
        ParagraphHeight temp = this.getPhe();
        if (temp == null) {
            return new ParagraphHeight();
        }
        return temp;
    }

    private BorderCode getOrCreateBrcTop() {
        return orDefaultBorder(this.getBrcTop());
    }

    private BorderCode getOrCreateBrcLeft() {
        return orDefaultBorder(this.getBrcLeft());
    }

    private BorderCode getOrCreateBrcBottom() {
        return orDefaultBorder(this.getBrcBottom());
    }

    private BorderCode getOrCreateBrcRight() {
        return orDefaultBorder(this.getBrcRight());
    }

    private BorderCode getOrCreateBrcBetween() {
        return orDefaultBorder(this.getBrcBetween());
    }

    private BorderCode getOrCreateBrcBar() {
        return orDefaultBorder(this.getBrcBar());
    }

    private BorderCode orDefaultBorder(final BorderCode brc) {
        if (brc == null) {
            return new BorderCode();
        }
        return brc;
    }

    private ShadingDescriptor getOrCreateShading() {
        ShadingDescriptor temp = this.getShd();
        if (temp == null) {
            return new ShadingDescriptor();
        }
        return temp;
    }

    private AutonumberedListDescriptor getOrCreateListNumbering() {
        AutonumberedListDescriptor temp = this.getAnld();
        if (temp == null) {
            return new AutonumberedListDescriptor();
        }
        return temp;
    }

    private DateTime getOrCreateRevisionDate() {
        DateTime temp = this.getDttmPropRMark();
        if (temp == null) {
            return new DateTime();
        }
        return temp;
    }

    private NumberRevision getOrCreateNumRevision() {
        NumberRevision temp = this.getNumrm();
        if (temp == null) {
            return new NumberRevision();
        }
        return temp;
    }

    private int[] getOrCreateTabDel() {
        return orDefaultTabs(this.getRgdxaDel());
    }

    private int[] getOrCreateTabClose() {
        return orDefaultTabs(this.getRgdxaClose());
    }

    private int[] getOrCreateTabAdd() {
        return orDefaultTabs(this.getRgdxaAdd());
    }

    /**
     * New tab arrays always have 64 entries, which is why every tab loop clamps its count to 64
     * before indexing.
     */
    private int[] orDefaultTabs(final int[] old) {
        if (old == null) {
            return new int[64];
        }
        return old;
    }

    /**
     * Returns null for a size of 0 or less. Otherwise the stored array is reused when long enough,
     * or grown: existing descriptors are copied to the front and new ones fill the rest. With a
     * stored length of 3 and size 5, entries 0 to 2 are kept and 3 and 4 are new. The array never
     * shrinks, so it can be longer than itbdAddMac, and a grown array is stored only through
     * setRftbd.
     */
    private TabDescriptor[] getOrCreateTabDescriptors(final int size) {
        if (size <= 0) {
            return null;
        }
        TabDescriptor[] rftbd = this.getRftbd();
        if (rftbd == null || rftbd.length < size) {
            final TabDescriptor[] grown = new TabDescriptor[size];
            int kept = 0;
            if (rftbd != null) {
                kept = rftbd.length;
                System.arraycopy(rftbd, 0, grown, 0, kept);
            }
            for (int a = kept; a < size; ++a) {
                grown[a] = new TabDescriptor();
            }
            rftbd = grown;
        }
        return rftbd;
    }

    private PapSprmTable getOrCreateTableStylePr() {
        PapSprmTable temp = this.getTableStylePr();
        if (temp == null) {
            return new PapSprmTable();
        }
        return temp;
    }

    /**
     * Each getter casts the stored value to the type its setter wrote and returns null when the
     * key is absent; the Integer and Long setters box a new object on each call.
     */
    public Integer getIstd() {
        return (Integer) properties.get("istd");
    }

    public void setIstd(int istd) {
        properties.put("istd", new Integer(istd));
    }

    public Integer getJc() {
        return (Integer) properties.get("jc");
    }

    public void setJc(int jc) {
        properties.put("jc", new Integer(jc));
    }

    //fKeep
    public Integer getKeep() {
        return (Integer) properties.get("fKeep");
    }

    public void setKeep(int fKeep) {
        properties.put("fKeep", new Integer(fKeep));
    }

    //fKeepFollow
    public Integer getKeepFollow() {
        return (Integer) properties.get("fKeepFollow");
    }

    public void setKeepFollow(int fKeepFollow) {
        properties.put("fKeepFollow", new Integer(fKeepFollow));
    }

    //fPageBreakBefore
    public Integer getPageBreakBefore() {
        return (Integer) properties.get("fPageBreakBefore");
    }

    public void setPageBreakBefore(int fPageBreakBefore) {
        properties.put("fPageBreakBefore", new Integer(fPageBreakBefore));
    }

    //fBrLnAbove
    public Integer getBrLnAbove() {
        return (Integer) properties.get("fBrLnAbove");
    }

    public void setBrLnAbove(int fBrLnAbove) {
        properties.put("fBrLnAbove", new Integer(fBrLnAbove));
    }

    //fBrLnBelow
    public Integer getBrLnBelow() {
        return (Integer) properties.get("fBrLnBelow");
    }

    public void setBrLnBelow(int fBrLnBelow) {
        properties.put("fBrLnBelow", new Integer(fBrLnBelow));
    }

    //fUnused
    public Integer getUnused() {
        return (Integer) properties.get("fUnused");
    }

    public void setUnused(int fUnused) {
        properties.put("fUnused", new Integer(fUnused));
    }

    //pcVert
    public Integer getPcVert() {
        return (Integer) properties.get("pcVert");
    }

    public void setPcVert(int pcVert) {
        properties.put("pcVert", new Integer(pcVert));
    }

    //pcHorz
    public Integer getPcHorz() {
        return (Integer) properties.get("pcHorz");
    }

    public void setPcHorz(int pcHorz) {
        properties.put("pcHorz", new Integer(pcHorz));
    }

    //brcp
    public Integer getBrcp() {
        return (Integer) properties.get("brcp");
    }

    public void setBrcp(int brcp) {
        properties.put("brcp", new Integer(brcp));
    }

    //brcl
    public Integer getBrcl() {
        return (Integer) properties.get("brcl");
    }

    public void setBrcl(int brcl) {
        properties.put("brcl", new Integer(brcl));
    }

    //ilvl
    public Integer getIlvl() {
        return (Integer) properties.get("ilvl");
    }

    public void setIlvl(int ilvl) {
        properties.put("ilvl", new Integer(ilvl));
    }

    //fNoLnn
    public Integer getNoLnn() {
        return (Integer) properties.get("fNoLnn");
    }

    public void setNoLnn(int fNoLnn) {
        properties.put("fNoLnn", new Integer(fNoLnn));
    }

    //ilfo
    public Integer getIlfo() {
        return (Integer) properties.get("ilfo");
    }

    public void setIlfo(int ilfo) {
        properties.put("ilfo", new Integer(ilfo));
    }

    //nlvlAnm
    public Integer getNlvlAnm() {
        return (Integer) properties.get("nlvlAnm");
    }

    public void setNlvlAnm(int nlvlAnm) {
        properties.put("nlvlAnm", new Integer(nlvlAnm));
    }

    //fSideBySide
    public Integer getSideBySide() {
        return (Integer) properties.get("fSideBySide");
    }

    public void setSideBySide(int fSideBySide) {
        properties.put("fSideBySide", new Integer(fSideBySide));
    }

    //fNoAutoHyph
    public Integer getNoAutoHyph() {
        return (Integer) properties.get("fNoAutoHyph");
    }

    public void setNoAutoHyph(int fNoAutoHyph) {
        properties.put("fNoAutoHyph", new Integer(fNoAutoHyph));
    }

    //fWidowControl
    public Integer getWidowControl() {
        return (Integer) properties.get("fWidowControl");
    }

    public void setWidowControl(int fWidowControl) {
        properties.put("fWidowControl", new Integer(fWidowControl));
    }

    //dxaRight
    public Integer getDxaRight() {
        return (Integer) properties.get("dxaRight");
    }

    public void setDxaRight(int dxaRight) {
        properties.put("dxaRight", new Integer(dxaRight));
    }

    //dxaLeft
    public Integer getDxaLeft() {
        return (Integer) properties.get("dxaLeft");
    }

    public void setDxaLeft(int dxaLeft) {
        properties.put("dxaLeft", new Integer(dxaLeft));
    }

    //dxaLeft1
    public Integer getDxaLeft1() {
        return (Integer) properties.get("dxaLeft1");
    }

    public void setDxaLeft1(int dxaLeft1) {
        properties.put("dxaLeft1", new Integer(dxaLeft1));
    }

    // 줄 간격
    public LineSpacing getLspd() {
        return (LineSpacing) properties.get("lspd");
    }

    public void setLspd(LineSpacing ls) {
        properties.put("lspd", ls);
    }

    //dyaBefore
    public Long getDyaBefore() {
        // dyaBefore and dyaAfter are stored as Long even though sprms 0x13 and 0x14 read 16-bit
        // values, so they must be read back as Long.
        return (Long) properties.get("dyaBefore");
    }

    public void setDyaBefore(long dyaBefore) {
        properties.put("dyaBefore", new Long(dyaBefore));
    }

    //dyaAfter
    public Long getDyaAfter() {
        return (Long) properties.get("dyaAfter");
    }

    public void setDyaAfter(long dyaAfter) {
        properties.put("dyaAfter", new Long(dyaAfter));
    }

    //phe
    public ParagraphHeight getPhe() {
        return (ParagraphHeight) properties.get("phe");
    }

    public void setPhe(ParagraphHeight phe) {
        properties.put("phe", phe);
    }

    //fCrLf
    public Integer getCrLf() {
        return (Integer) properties.get("fCrLf");
    }

    public void setCrLf(int fCrLf) {
        properties.put("fCrLf", new Integer(fCrLf));
    }

    //fUsePgsuSettings
    public Integer getUsePgsuSettings() {
        return (Integer) properties.get("fUsePgsuSettings");
    }

    public void setUsePgsuSettings(int fUsePgsuSettings) {
        properties.put("fUsePgsuSettings", new Integer(fUsePgsuSettings));
    }

    //fAdjustRight
    public Integer getAdjustRight() {
        return (Integer) properties.get("fAdjustRight");
    }

    public void setAdjustRight(int fAdjustRight) {
        properties.put("fAdjustRight", new Integer(fAdjustRight));
    }

    //fKinsoku
    public Integer getKinsoku() {
        return (Integer) properties.get("fKinsoku");
    }

    public void setKinsoku(int fKinsoku) {
        properties.put("fKinsoku", new Integer(fKinsoku));
    }

    //fWordWrap
    public Integer getWordWrap() {
        return (Integer) properties.get("fWordWrap");
    }

    public void setWordWrap(int fWordWrap) {
        properties.put("fWordWrap", new Integer(fWordWrap));
    }

    //fOverflowPunct
    public Integer getOverflowPunct() {
        return (Integer) properties.get("fOverflowPunct");
    }

    public void setOverflowPunct(int fOverflowPunct) {
        properties.put("fOverflowPunct", new Integer(fOverflowPunct));
    }

    //fTopLinePunct
    public Integer getTopLinePunct() {
        return (Integer) properties.get("fTopLinePunct");
    }

    public void setTopLinePunct(int fTopLinePunct) {
        properties.put("fTopLinePunct", new Integer(fTopLinePunct));
    }

    //fAutoSpaceDE
    public Integer getAutoSpaceDE() {
        return (Integer) properties.get("fAutoSpaceDE");
    }

    public void setAutoSpaceDE(int fAutoSpaceDE) {
        properties.put("fAutoSpaceDE", new Integer(fAutoSpaceDE));
    }

    //fAutoSpaceDN
    public Integer getAutoSpaceDN() {
        return (Integer) properties.get("fAutoSpaceDN");
    }

    public void setAutoSpaceDN(int fAutoSpaceDN) {
        properties.put("fAutoSpaceDN", new Integer(fAutoSpaceDN));
    }

    //wAlignFont
    public Integer getWAlignFont() {
        return (Integer) properties.get("wAlignFont");
    }

    public void setWAlignFont(int wAlignFont) {
        properties.put("wAlignFont", new Integer(wAlignFont));
    }

    //textDirection
    public Integer getTextDirection() {
        return (Integer) properties.get("textDirection");
    }

    public void setTextDirection(int textDirection) {
        properties.put("textDirection", new Integer(textDirection));
    }

    public Integer getInTable() {
        return (Integer) properties.get("fInTable");
    }

    public void setInTable(int fInTable) {
        properties.put("fInTable", new Integer(fInTable));
    }

    public Integer getTtp() {
        return (Integer) properties.get("fTtp");
    }

    public void setTtp(int ttp) {
        properties.put("fTtp", new Integer(ttp));
    }

    public Integer getWr() {
        return (Integer) properties.get("wr");
    }

    public void setWr(int wr) {
        properties.put("wr", new Integer(wr));
    }

    public Integer getLocked() {
        return (Integer) properties.get("fLocked");
    }

    public void setLocked(int fLocked) {
        properties.put("fLocked", new Integer(fLocked));
    }

    /**
     * applySprm never sets ptap; only direct setPtap calls store it.
     */
    public Long getPtap() {
        return (Long) properties.get("ptap");
    }

    public void setPtap(long ptap) {
        properties.put("ptap", new Long(ptap));
    }

    public Integer getDxaAbs() {
        return (Integer) properties.get("dxaAbs");
    }

    public void setDxaAbs(int dxaAbs) {
        properties.put("dxaAbs", new Integer(dxaAbs));
    }

    public Integer getDyaAbs() {
        return (Integer) properties.get("dyaAbs");
    }

    public void setDyaAbs(int dyaAbs) {
        properties.put("dyaAbs", new Integer(dyaAbs));
    }

    public Integer getDxaWidth() {
        return (Integer) properties.get("dxaWidth");
    }

    public void setDxaWidth(int dxaWidth) {
        properties.put("dxaWidth", new Integer(dxaWidth));
    }

    public Border10Descriptor getBrcTop10() {
        return (Border10Descriptor) properties.get("brcTop10");
    }

    public void setBrcTop10(Border10Descriptor brcTop10) {
        properties.put("brcTop10", brcTop10);
    }

    public Border10Descriptor getBrcLeft10() {
        return (Border10Descriptor) properties.get("brcLeft10");
    }

    public void setBrcLeft10(Border10Descriptor brcLeft10) {
        properties.put("brcLeft10", brcLeft10);
    }

    public Border10Descriptor getBrcBottom10() {
        return (Border10Descriptor) properties.get("brcBottom10");
    }

    public void setBrcBottom10(Border10Descriptor brcBottom10) {
        properties.put("brcBottom10", brcBottom10);
    }

    public Border10Descriptor getBrcRight10() {
        return (Border10Descriptor) properties.get("brcRight10");
    }

    public void setBrcRight10(Border10Descriptor brcRight10) {
        properties.put("brcRight10", brcRight10);
    }

    public Border10Descriptor getBrcBetween10() {
        return (Border10Descriptor) properties.get("brcBetween10");
    }

    public void setBrcBetween10(Border10Descriptor brcBetween10) {
        properties.put("brcBetween10", brcBetween10);
    }

    public Border10Descriptor getBrcBar10() {
        return (Border10Descriptor) properties.get("brcBar10");
    }

    public void setBrcBar10(Border10Descriptor brcBar10) {
        properties.put("brcBar10", brcBar10);
    }

    public BorderCode getBrcTop() {
        return (BorderCode) properties.get("brcTop");
    }

    public void setBrcTop(BorderCode brcTop) {
        properties.put("brcTop", brcTop);
    }

    public BorderCode getBrcLeft() {
        return (BorderCode) properties.get("brcLeft");
    }

    public void setBrcLeft(BorderCode brcLeft) {
        properties.put("brcLeft", brcLeft);
    }

    public BorderCode getBrcBottom() {
        return (BorderCode) properties.get("brcBottom");
    }

    public void setBrcBottom(BorderCode brcBottom) {
        properties.put("brcBottom", brcBottom);
    }

    public BorderCode getBrcRight() {
        return (BorderCode) properties.get("brcRight");
    }

    public void setBrcRight(BorderCode brcRight) {
        properties.put("brcRight", brcRight);
    }

    public BorderCode getBrcBetween() {
        return (BorderCode) properties.get("brcBetween");
    }

    public void setBrcBetween(BorderCode brcBetween) {
        properties.put("brcBetween", brcBetween);
    }

    public BorderCode getBrcBar() {
        return (BorderCode) properties.get("brcBar");
    }

    public void setBrcBar(BorderCode brcBar) {
        properties.put("brcBar", brcBar);
    }

    //dxaFromText
    public Integer getDxaFromText() {
        return (Integer) properties.get("dxaFromText");
    }

    public void setDxaFromText(int dxaFromText) {
        properties.put("dxaFromText", new Integer(dxaFromText));
    }

    //dyaFromText
    public Integer getDyaFromText() {
        return (Integer) properties.get("dyaFromText");
    }

    public void setDyaFromText(int dyaFromText) {
        properties.put("dyaFromText", new Integer(dyaFromText));
    }

    //dyaHeight
    public Integer getDyaHeight() {
        return (Integer) properties.get("dyaHeight");
    }

    public void setDyaHeight(int dyaHeight) {
        properties.put("dyaHeight", new Integer(dyaHeight));
    }

    //fMinHeight
    public Integer getMinHeight() {
        return (Integer) properties.get("fMinHeight");
    }

    public void setMinHeight(int fMinHeight) {
        properties.put("fMinHeight", new Integer(fMinHeight));
    }

    //shd
    public ShadingDescriptor getShd() {
        return (ShadingDescriptor) properties.get("shd");
    }

    public void setShd(ShadingDescriptor shd) {
        properties.put("shd", shd);
    }

    public Integer getDcs() {
        return (Integer) properties.get("dcs");
    }

    public void setDcs(int dcs) {
        properties.put("dcs", new Integer(dcs));
    }

    //lvl
    public Integer getLvl() {
        return (Integer) properties.get("lvl");
    }

    public void setLvl(int lvl) {
        properties.put("lvl", new Integer(lvl));
    }

    //fNumRMins
    public Integer getNumRMins() {
        return (Integer) properties.get("fNumRMins");
    }

    public void setNumRMins(int fNumRMins) {
        properties.put("fNumRMins", new Integer(fNumRMins));
    }

    //anld
    public AutonumberedListDescriptor getAnld() {
        return (AutonumberedListDescriptor) properties.get("anld");
    }

    public void setAnld(AutonumberedListDescriptor anld) {
        properties.put("anld", anld);
    }

    //PropRMark.fPropRMark
    public Integer getPropRMark() {
        return (Integer) properties.get("fPropRMark");
    }

    public void setPropRMark(int fPropRMark) {
        properties.put("fPropRMark", new Integer(fPropRMark));
    }

    //PropRMark.ibstPropRMark
    public Integer getIbstPropRMark() {
        return (Integer) properties.get("ibstPropRMark");
    }

    public void setIbstPropRMark(int ibstPropRMark) {
        properties.put("ibstPropRMark", new Integer(ibstPropRMark));
    }

    //PropRMark.dttmPropRMark
    public DateTime getDttmPropRMark() {
        return (DateTime) properties.get("dttmPropRMark");
    }

    public void setDttmPropRMark(DateTime dttmPropRMark) {
        properties.put("dttmPropRMark", dttmPropRMark);
    }

    //numrm
    public NumberRevision getNumrm() {
        return (NumberRevision) properties.get("numrm");
    }

    public void setNumrm(NumberRevision numrm) {
        properties.put("numrm", numrm);
    }

    //itbdDelMac
    public Integer getItbdDelMac() {
        // Holds the count after the 64 cap; the reused arrays may keep older entries past this
        // count, which readers must ignore.
        return (Integer) properties.get("itbdDelMac");
    }

    public void setItbdDelMac(int itbdDelMac) {
        properties.put("itbdDelMac", new Integer(itbdDelMac));
    }

    //itbdAddMac
    public Integer getItbdAddMac() {
        return (Integer) properties.get("itbdAddMac");
    }

    public void setItbdAddMac(int itbdAddMac) {
        properties.put("itbdAddMac", new Integer(itbdAddMac));
    }

    //rgdxaDel
    public int[] getRgdxaDel() {
        return (int[]) properties.get("rgdxaDel");
    }

    public void setRgdxaDel(int[] rgdxaDel) {
        properties.put("rgdxaDel", rgdxaDel);
    }

    //rgdxaClose
    public int[] getRgdxaClose() {
        return (int[]) properties.get("rgdxaClose");
    }

    public void setRgdxaClose(int[] rgdxaClose) {
        properties.put("rgdxaClose", rgdxaClose);
    }

    //rgdxaAdd
    public int[] getRgdxaAdd() {
        return (int[]) properties.get("rgdxaAdd");
    }

    public void setRgdxaAdd(int[] rgdxaAdd) {
        properties.put("rgdxaAdd", rgdxaAdd);
    }

    //rftbd
    public TabDescriptor[] getRftbd() {
        return (TabDescriptor[]) properties.get("rftbd");
    }

    public void setRftbd(TabDescriptor[] rftbd) {
        properties.put("rftbd", rftbd);
    }

    public Integer getEndCell() {
        return (Integer) properties.get("fEndCell");
    }

    public void setEndCell(int fEndCell) {
        properties.put("fEndCell", new Integer(fEndCell));
    }

    public Integer getEndRow() {
        return (Integer) properties.get("fEndRow");
    }

    public void setEndRow(int fEndRow) {
        properties.put("fEndRow", new Integer(fEndRow));
    }

    /**
     * On first read with no tblDepth stored this writes 1 into the table, so it changes isEmpty,
     * what clone copies and what a handler sharing the table through assign sees.
     */
    public Long getTblDepth() {
        // defaults to 1 when unset
        if (properties.get("tblDepth") == null) {
            this.setTblDepth(1L);
        }

        return (Long) properties.get("tblDepth");
    }

    public void setTblDepth(long tblDepth) {
        properties.put("tblDepth", new Long(tblDepth));
    }

    /**
     * Set only by sprm 108, which stores a fresh StyleLink each time.
     */
    public StyleLink getTableStyleInfo() {
        return (StyleLink) properties.get("tableStyleInfo");
    }

    public void setTableStyleInfo(StyleLink styleInfo) {
        properties.put("tableStyleInfo", styleInfo);
    }

    public Integer getFirstLineChar() {
        return (Integer) properties.get("first_line_char");
    }

    public void setFirstLineChar(int firstLineChar) {
        properties.put("first_line_char", new Integer(firstLineChar));
    }

    public Integer getFirstLine() {
        return (Integer) properties.get("first_line");
    }

    public void setFirstLine(int firstLine) {
        properties.put("first_line", new Integer(firstLine));
    }

    public Integer getLeft() {
        return (Integer) properties.get("left");
    }

    public void setLeft(int left) {
        properties.put("left", new Integer(left));
    }

    public Integer getLeftChar() {
        return (Integer) properties.get("left_char");
    }

    public void setLeftChar(int leftChar) {
        properties.put("left_char", new Integer(leftChar));
    }

    public Integer getRight() {
        return (Integer) properties.get("right");
    }

    public void setRight(int right) {
        properties.put("right", new Integer(right));
    }

    public Integer getRightChar() {
        return (Integer) properties.get("right_char");
    }

    public void setRightChar(int rightChar) {
        properties.put("right_char", new Integer(rightChar));
    }

    public Integer getBeforeLines() {
        return (Integer) properties.get("before_lines");
    }

    public void setBeforeLines(int beforeLines) {
        properties.put("before_lines", new Integer(beforeLines));
    }

    public Integer getAfterLines() {
        return (Integer) properties.get("after_lines");
    }

    public void setAfterLines(int afterLines) {
        properties.put("after_lines", new Integer(afterLines));
    }

    public Integer getBeforeAutospacing() {
        return (Integer) properties.get("before_autospacing");
    }

    public void setBeforeAutospacing(int beforeAutospacing) {
        properties.put("before_autospacing", new Integer(beforeAutospacing));
    }

    public Integer getAfterAutospacing() {
        return (Integer) properties.get("after_autospacing");
    }

    public void setAfterAutospacing(int afterAutospacing) {
        properties.put("after_autospacing", new Integer(afterAutospacing));
    }

    public Integer getWHeightAbs() {
        return (Integer) properties.get("wHeightAbs");
    }

    public void setWHeightAbs(int wHeightAbs) {
        properties.put("wHeightAbs", new Integer(wHeightAbs));
    }

    public Integer getWHeightAbsType() {
        return (Integer) properties.get("wHeightAbs_type");
    }

    public void setWHeightAbsType(int wHeightAbsType) {
        properties.put("wHeightAbs_type", new Integer(wHeightAbsType));
    }

    public Integer getContextualSpacing() {
        return (Integer) properties.get("fContextualSpacing");
    }

    public void setContextualSpacing(int contextualSpacing) {
        properties.put("fContextualSpacing", new Integer(contextualSpacing));
    }

    public Integer getBiDi() {
        return (Integer) properties.get("fBiDi");
    }

    public void setBiDi(int biDi) {
        properties.put("fBiDi", new Integer(biDi));
    }

    /**
     * Sprm 0x66 reuses the stored PapSprmTable for each nested sprm instead of replacing it.
     */
    public PapSprmTable getTableStylePr() {
        return (PapSprmTable) properties.get("tblStylePr");
    }

    public void setTableStylePr(PapSprmTable tblStylePr) {
        properties.put("tblStylePr", tblStylePr);
    }

    public Integer getSuppressOverlap() {
        return (Integer) properties.get("fSuppressOverlap");
    }

    public void setSuppressOverlap(int suppressOverlap) {
        properties.put("fSuppressOverlap", new Integer(suppressOverlap));
    }
}

/*
 * Reads the file information block as a byte buffer, and each getter decodes one field at a fixed
 * byte offset through the inherited ByteReader readers. No field is cached, so every call reads
 * again. The word at 10 and the byte at 19 pack several flags that the is-methods extract by mask.
 * The count at 152 sizes a table of 8-byte entries starting at 154, which bounds getLongIfPresent,
 * getNestedLongIfPresent and getRecordEnd. isRc4EncryptionHeader classifies the key read from
 * offset 14.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * File information block (FIB) of the WordDocument stream, whose values are read at given byte offsets.
 */
public class Fib extends ByteReader implements DocStructure {

    public Fib() {
    }

    public Fib(byte[] bytes) {
        super(bytes);
    }

    public Fib(byte[] bytes, int offset) {
        super(bytes, offset);
    }

    public int getWIdent() {
        return readUnsignedShort(0);
    }

    public int getNFib() {
        return readUnsignedShort(2);
    }

    public int getNProduct() {
        return readUnsignedShort(4);
    }

    public int getLid() {
        return readUnsignedShort(6);
    }

    public int getPnNext() {
        return readUnsignedShort(8);
    }

    /**
     * Flags word at offset 10. Each flag method below returns 1 or 0 for its bit, and getCQuickSaves
     * returns bits 4-7.
     */
    public int getFlagsAt10() {
        return readUnsignedShort(10);
    }

    public int isDot() {
        return (getFlagsAt10() & 0x1) != 0 ? 1 : 0;
    }

    public int isGlsy() {
        return (getFlagsAt10() & 0x2) != 0 ? 1 : 0;
    }

    public int isComplex() {
        return (getFlagsAt10() & 0x4) != 0 ? 1 : 0;
    }

    public int isHasPic() {
        return (getFlagsAt10() & 0x8) != 0 ? 1 : 0;
    }

    /**
     * Example: flags of 0x0135 give 3 here, and isDot, isComplex and isEncrypted return 1.
     */
    public int getCQuickSaves() {
        return (getFlagsAt10() & 0x00F0) >> 4;
    }

    public int isEncrypted() {
        return (getFlagsAt10() & 0x0100) != 0 ? 1 : 0;
    }

    /**
     * Bit 9 is returned as a 0-or-1 number like the flag methods; example: flags of 0x0200 give 1.
     */
    public int getWhichTblStm() {
        return (getFlagsAt10() & 0x0200) != 0 ? 1 : 0;
    }

    public int isReadOnlyRecommended() {
        return (getFlagsAt10() & 0x0400) != 0 ? 1 : 0;
    }

    public int isWriteReservation() {
        return (getFlagsAt10() & 0x0800) != 0 ? 1 : 0;
    }

    public int isExtChar() {
        return (getFlagsAt10() & 0x1000) != 0 ? 1 : 0;
    }

    public int isLoadOverride() {
        return (getFlagsAt10() & 0x2000) != 0 ? 1 : 0;
    }

    public int isFarEast() {
        return (getFlagsAt10() & 0x4000) != 0 ? 1 : 0;
    }

    public int isCrypto() {
        return (getFlagsAt10() & 0x8000) != 0 ? 1 : 0;
    }

    public int getNFibBack() {
        return readUnsignedShort(12);
    }

    /**
     * Read unsigned; isRc4EncryptionHeader narrows this value to int.
     */
    public long getLKey() {
        return readUnsignedInt(14);
    }

    public int getEnvr() {
        return readByte(18);
    }

    /**
     * In byte 19, bits 0-4 are single flags and bits 5-7 form a value from 0 to 7. Example: 0xA3
     * sets flags 0 and 1 and gives 5 from getSpare0.
     */
    public int getByteAt19() {
        return readByte(19);
    }

    public int isMac() {
        return (getByteAt19() & 0x1) != 0 ? 1 : 0;
    }

    public int isEmptySpecial() {
        return (getByteAt19() & 0x2) != 0 ? 1 : 0;
    }

    public int isLoadOverridePage() {
        return (getByteAt19() & 0x4) != 0 ? 1 : 0;
    }

    public int isFutureSavedUndo() {
        return (getByteAt19() & 0x8) != 0 ? 1 : 0;
    }

    public int isWord97Saved() {
        return (getByteAt19() & 0x10) != 0 ? 1 : 0;
    }

    public int getSpare0() {
        return (getByteAt19() & 0xE0) >> 5;
    }

    public int getChs() {
        return readUnsignedShort(20);
    }

    public int getChsTables() {
        return readUnsignedShort(22);
    }

    public long getFcMin() {
        return readUnsignedInt(24);
    }

    public long getFcMac() {
        return readUnsignedInt(28);
    }

    /**
     * csw at 32 is followed by the words at 34 through 60, with getLidFE the last of them. clw at
     * 62 is followed by the 4-byte values from 64 through 148.
     */
    public int getCsw() {
        return readUnsignedShort(32);
    }

    public int getWMagicCreated() {
        return readUnsignedShort(34);
    }

    public int getWMagicRevised() {
        return readUnsignedShort(36);
    }

    public int getWordAt38() {
        return readUnsignedShort(38);
    }

    public int getWordAt40() {
        return readUnsignedShort(40);
    }

    public int getWordAt42() {
        return readUnsignedShort(42);
    }

    public int getWordAt44() {
        return readUnsignedShort(44);
    }

    public int getWordAt46() {
        return readUnsignedShort(46);
    }

    public int getWordAt48() {
        return readUnsignedShort(48);
    }

    public int getWordAt50() {
        return readUnsignedShort(50);
    }

    public int getWordAt52() {
        return readUnsignedShort(52);
    }

    public int getWordAt54() {
        return readUnsignedShort(54);
    }

    public int getWordAt56() {
        return readUnsignedShort(56);
    }

    public int getWordAt58() {
        return readUnsignedShort(58);
    }

    public int getLidFE() {
        return readUnsignedShort(60);
    }

    public int getClw() {
        return readUnsignedShort(62);
    }

    public long getCbMac() {
        return readUnsignedInt(64);
    }

    public long getLProductCreated() {
        return readUnsignedInt(68);
    }

    public long getLProductRevised() {
        return readUnsignedInt(72);
    }

    /**
     * The counts from 76 to 104 are eight consecutive 4-byte values, each read into a long.
     */
    public long getCcpText() {
        return readUnsignedInt(76);
    }

    public long getCcpFtn() {
        return readUnsignedInt(80);
    }

    public long getCcpHdd() {
        return readUnsignedInt(84);
    }

    public long getCcpMcr() {
        return readUnsignedInt(88);
    }

    public long getCcpAtn() {
        return readUnsignedInt(92);
    }

    public long getCcpEdn() {
        return readUnsignedInt(96);
    }

    public long getCcpTxbx() {
        return readUnsignedInt(100);
    }

    public long getCcpHdrTxbx() {
        return readUnsignedInt(104);
    }

    /**
     * Offsets 108-140 hold three groups of three 4-byte values, one group for each name prefix:
     * Chp, Pap, Lvc.
     */
    public long getPnFbpChpFirst() {
        return readUnsignedInt(108);
    }

    public long getPnChpFirst() {
        return readUnsignedInt(112);
    }

    public long getCpnBteChp() {
        return readUnsignedInt(116);
    }

    public long getPnFbpPapFirst() {
        return readUnsignedInt(120);
    }

    public long getPnPapFirst() {
        return readUnsignedInt(124);
    }

    public long getCpnBtePap() {
        return readUnsignedInt(128);
    }

    public long getPnFbpLvcFirst() {
        return readUnsignedInt(132);
    }

    public long getPnLvcFirst() {
        return readUnsignedInt(136);
    }

    public long getCpnBteLvc() {
        return readUnsignedInt(140);
    }

    /**
     * The island range at 144 and 148 ends the 4-byte area just before the word at 152.
     */
    public long getFcIslandFirst() {
        return readUnsignedInt(144);
    }

    public long getFcIslandLim() {
        return readUnsignedInt(148);
    }

    /**
     * Entries of 8 bytes follow at 154, so this count sets the record end; example: 93 gives 154 +
     * 744 = 898.
     */
    public int getCfclcb() {
        return readUnsignedShort(152);
    }

    /**
     * Returns 0 instead of reading when offset is not below getRecordEnd, so an absent field reads
     * as 0. Example with an end of 898: offset 200 reads the value there, and offset 898 returns
     * 0.
     */
    public long getLongIfPresent(int offset) {
        if (!isWithinRecord(offset)) {
            return 0;
        } else {
            return readUnsignedInt(offset);
        }
    }

    public long getNestedLongIfPresent(int offset) {
        // skip the first 4 bytes
        offset += 4;
        if (!isWithinRecord(offset)) {
            return 0;
        } else {
            return readUnsignedInt(offset);
        }
    }

    /**
     * Check if the offset lies before the end of the record.
     */
    private boolean isWithinRecord(int offset) {
        // The comparison is strict, so an offset equal to 154 + 8 * cfclcb counts as outside. The
        // count is an unsigned word of at most 65535, so the int product cannot overflow.
        if (154 + getCfclcb() * 8 > offset) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same bound as isWithinRecord, e.g. 154 when cfclcb is 0.
     */
    public int getRecordEnd() {
        return 154 + getCfclcb() * 8;
    }

    public boolean isRc4EncryptionHeader() {
        // The unsigned 4-byte key is narrowed to int, so a key above 0x7FFFFFFF can match a
        // negative case label.
        int lKey = (int) getLKey();
        // 52 is the only value that returns true; the other listed keys return false silently.
        switch (lKey) {
        case 52:
            return true;
        case -1653092728:
        case 236:
        case 226:
        case 190:
        case 234:
        case 196:
        case 198:
        case 184:
        case 194:
            return false;

        }
        // Any unlisted key also yields false, and it is reported through DebugLog.check only when
        // debugging is on.
        if (DebugLog.debugEnabled) {
            DebugLog.check(false, "invalid value: " + lKey, true);
        }

        return false;
    }
}

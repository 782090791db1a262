package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * Fixed-layout record whose values are read at given byte offsets.
 */
public class StyleSheetRecord extends ByteReader implements DocStructure {

    public StyleSheetRecord() {
    }

    public StyleSheetRecord(byte[] bytes) {
        super(bytes);
    }

    public StyleSheetRecord(byte[] bytes, int offset) {
        super(bytes, offset);
    }

    public int getWordAt0() {
        return readWord(0);
    }

    public int getWordAt2() {
        return readWord(2);
    }

    public int getWordAt4() {
        return readWord(4);
    }

    public int getWordAt6() {
        return readWord(6);
    }

    public int getUnsignedWordAt8() {
        return readUnsignedWord(8);
    }

    /**
     * Flags word at offset 10. Each isFlagN method returns 1 or 0 for bit N, and getFlagNibble4
     * returns bits 4-7.
     */
    public int getFlagsAt10() {
        return readWord(10);
    }

    public int isFlag0() {
        return (getFlagsAt10() & 0x1) != 0 ? 1 : 0;
    }

    public int isFlag1() {
        return (getFlagsAt10() & 0x2) != 0 ? 1 : 0;
    }

    public int isFlag2() {
        return (getFlagsAt10() & 0x4) != 0 ? 1 : 0;
    }

    public int isFlag3() {
        return (getFlagsAt10() & 0x8) != 0 ? 1 : 0;
    }

    /**
     * Example: flags of 0x0135 give 3 here, and isFlag0, isFlag2 and isFlag8 return 1.
     */
    public int getFlagNibble4() {
        return (getFlagsAt10() & 0x00F0) >> 4;
    }

    public int isFlag8() {
        return (getFlagsAt10() & 0x0100) != 0 ? 1 : 0;
    }

    public int isFlag9() {
        return (getFlagsAt10() & 0x0200) != 0 ? 1 : 0;
    }

    public int isFlag10() {
        return (getFlagsAt10() & 0x0400) != 0 ? 1 : 0;
    }

    public int isFlag11() {
        return (getFlagsAt10() & 0x0800) != 0 ? 1 : 0;
    }

    public int isFlag12() {
        return (getFlagsAt10() & 0x1000) != 0 ? 1 : 0;
    }

    public int isFlag13() {
        return (getFlagsAt10() & 0x2000) != 0 ? 1 : 0;
    }

    public int isFlag14() {
        return (getFlagsAt10() & 0x4000) != 0 ? 1 : 0;
    }

    public int isFlag15() {
        return (getFlagsAt10() & 0x8000) != 0 ? 1 : 0;
    }

    public int getWordAt12() {
        return readWord(12);
    }

    /**
     * Read unsigned; isKnownSprm narrows this value to int.
     */
    public long getLongAt14() {
        return readUnsignedDWord(14);
    }

    public int getByteAt18() {
        return readByte(18);
    }

    /**
     * In byte 19, bits 0-4 are single flags and bits 5-7 form a value from 0 to 7. Example: 0xA3
     * sets flags 0 and 1 and gives 5 from getByte19Bits5to7.
     */
    public int getByteAt19() {
        return readByte(19);
    }

    public int isByte19Flag0() {
        return (getByteAt19() & 0x1) != 0 ? 1 : 0;
    }

    public int isByte19Flag1() {
        return (getByteAt19() & 0x2) != 0 ? 1 : 0;
    }

    public int isByte19Flag2() {
        return (getByteAt19() & 0x4) != 0 ? 1 : 0;
    }

    public int isByte19Flag3() {
        return (getByteAt19() & 0x8) != 0 ? 1 : 0;
    }

    public int isByte19Flag4() {
        return (getByteAt19() & 0x10) != 0 ? 1 : 0;
    }

    public int getByte19Bits5to7() {
        return (getByteAt19() & 0xE0) >> 5;
    }

    public int getWordAt20() {
        return readWord(20);
    }

    public int getWordAt22() {
        return readWord(22);
    }

    public long getLongAt24() {
        return readUnsignedDWord(24);
    }

    public long getLongAt28() {
        return readUnsignedDWord(28);
    }

    public int getWordAt32() {
        return readWord(32);
    }

    public int getWordAt34() {
        return readWord(34);
    }

    public int getWordAt36() {
        return readWord(36);
    }

    public int getWordAt38() {
        return readWord(38);
    }

    public int getWordAt40() {
        return readWord(40);
    }

    public int getWordAt42() {
        return readWord(42);
    }

    public int getWordAt44() {
        return readWord(44);
    }

    public int getWordAt46() {
        return readWord(46);
    }

    public int getWordAt48() {
        return readWord(48);
    }

    public int getWordAt50() {
        return readWord(50);
    }

    public int getWordAt52() {
        return readWord(52);
    }

    public int getWordAt54() {
        return readWord(54);
    }

    public int getWordAt56() {
        return readWord(56);
    }

    public int getWordAt58() {
        return readWord(58);
    }

    public int getUnsignedWordAt60() {
        return readUnsignedWord(60);
    }

    public int getWordAt62() {
        return readWord(62);
    }

    public long getLongAt64() {
        return readUnsignedDWord(64);
    }

    public long getLongAt68() {
        return readUnsignedDWord(68);
    }

    public long getLongAt72() {
        return readUnsignedDWord(72);
    }

    public long getLongAt76() {
        return readUnsignedDWord(76);
    }

    public long getLongAt80() {
        return readUnsignedDWord(80);
    }

    public long getLongAt84() {
        return readUnsignedDWord(84);
    }

    public long getLongAt88() {
        return readUnsignedDWord(88);
    }

    public long getLongAt92() {
        return readUnsignedDWord(92);
    }

    public long getLongAt96() {
        return readUnsignedDWord(96);
    }

    public long getLongAt100() {
        return readUnsignedDWord(100);
    }

    public long getLongAt104() {
        return readUnsignedDWord(104);
    }

    public long getLongAt108() {
        return readUnsignedDWord(108);
    }

    public long getLongAt112() {
        return readUnsignedDWord(112);
    }

    public long getLongAt116() {
        return readUnsignedDWord(116);
    }

    public long getLongAt120() {
        return readUnsignedDWord(120);
    }

    public long getLongAt124() {
        return readUnsignedDWord(124);
    }

    public long getLongAt128() {
        return readUnsignedDWord(128);
    }

    public long getLongAt132() {
        return readUnsignedDWord(132);
    }

    public long getLongAt136() {
        return readUnsignedDWord(136);
    }

    public long getLongAt140() {
        return readUnsignedDWord(140);
    }

    public long getLongAt144() {
        return readUnsignedDWord(144);
    }

    public long getLongAt148() {
        return readUnsignedDWord(148);
    }

    /**
     * This word sizes the tail of the record: the end is 154 plus 8 bytes per unit, so a word of 3
     * puts the end at 178.
     */
    public int getWordAt152() {
        return readWord(152);
    }

    /**
     * Returns 0 when offset is at or past the record end, so a stored 0 cannot be told apart from
     * a missing value.
     */
    public long getLongIfPresent(int offset) {
        if (!isWithinRecord(offset)) {
            return 0;
        } else {
            return readUnsignedDWord(offset);
        }
    }

    /**
     * The range check uses offset + 4, the position actually read.
     */
    public long getNestedLongIfPresent(int offset) {
        // skip the first 4 bytes
        offset += 4;
        if (!isWithinRecord(offset)) {
            return 0;
        } else {
            return readUnsignedDWord(offset);
        }
    }

    /**
     * Check if the offset lies before the end of the record.
     */
    private boolean isWithinRecord(int offset) {
        if (154 + getWordAt152() * 8 > offset) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same end position that isWithinRecord compares against.
     */
    public int getRecordEnd() {
        return 154 + getWordAt152() * 8;
    }

    /**
     * Only 52 returns true. The listed values return false silently; any other value also returns
     * false but raises a debug check first.
     */
    public boolean isKnownSprm() {
        // The cast maps unsigned values at or above 2^31 to negative ints, which the negative case
        // label depends on.
        int sprm = (int) getLongAt14();
        switch (sprm) {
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
        if (DebugLog.debugEnabled) {
            DebugLog.check(false, "invalid value: " + sprm, true);
        }

        return false;
    }
}

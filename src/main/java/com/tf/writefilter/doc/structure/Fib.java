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

    public int getWordAt0() {
        return readUnsignedShort(0);
    }

    public int getWordAt2() {
        return readUnsignedShort(2);
    }

    public int getWordAt4() {
        return readUnsignedShort(4);
    }

    public int getWordAt6() {
        return readUnsignedShort(6);
    }

    public int getUnsignedWordAt8() {
        return readUnsignedShort(8);
    }

    /**
     * Flags word at offset 10. Each isFlagN method returns 1 or 0 for bit N, and getFlagNibble4
     * returns bits 4-7.
     */
    public int getFlagsAt10() {
        return readUnsignedShort(10);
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
        return readUnsignedShort(12);
    }

    /**
     * Read unsigned; isKnownSprm narrows this value to int.
     */
    public long getLongAt14() {
        return readUnsignedInt(14);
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
        return readUnsignedShort(20);
    }

    public int getWordAt22() {
        return readUnsignedShort(22);
    }

    public long getLongAt24() {
        return readUnsignedInt(24);
    }

    public long getLongAt28() {
        return readUnsignedInt(28);
    }

    public int getWordAt32() {
        return readUnsignedShort(32);
    }

    public int getWordAt34() {
        return readUnsignedShort(34);
    }

    public int getWordAt36() {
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

    public int getUnsignedWordAt60() {
        return readUnsignedShort(60);
    }

    public int getWordAt62() {
        return readUnsignedShort(62);
    }

    public long getLongAt64() {
        return readUnsignedInt(64);
    }

    public long getLongAt68() {
        return readUnsignedInt(68);
    }

    public long getLongAt72() {
        return readUnsignedInt(72);
    }

    public long getLongAt76() {
        return readUnsignedInt(76);
    }

    public long getLongAt80() {
        return readUnsignedInt(80);
    }

    public long getLongAt84() {
        return readUnsignedInt(84);
    }

    public long getLongAt88() {
        return readUnsignedInt(88);
    }

    public long getLongAt92() {
        return readUnsignedInt(92);
    }

    public long getLongAt96() {
        return readUnsignedInt(96);
    }

    public long getLongAt100() {
        return readUnsignedInt(100);
    }

    public long getLongAt104() {
        return readUnsignedInt(104);
    }

    public long getLongAt108() {
        return readUnsignedInt(108);
    }

    public long getLongAt112() {
        return readUnsignedInt(112);
    }

    public long getLongAt116() {
        return readUnsignedInt(116);
    }

    public long getLongAt120() {
        return readUnsignedInt(120);
    }

    public long getLongAt124() {
        return readUnsignedInt(124);
    }

    public long getLongAt128() {
        return readUnsignedInt(128);
    }

    public long getLongAt132() {
        return readUnsignedInt(132);
    }

    public long getLongAt136() {
        return readUnsignedInt(136);
    }

    public long getLongAt140() {
        return readUnsignedInt(140);
    }

    public long getLongAt144() {
        return readUnsignedInt(144);
    }

    public long getLongAt148() {
        return readUnsignedInt(148);
    }

    /**
     * This word sizes the tail of the record: the end is 154 plus 8 bytes per unit, so a word of 3
     * puts the end at 178.
     */
    public int getWordAt152() {
        return readUnsignedShort(152);
    }

    /**
     * Returns 0 when offset is at or past the record end, so a stored 0 cannot be told apart from
     * a missing value.
     */
    public long getLongIfPresent(int offset) {
        if (!isWithinRecord(offset)) {
            return 0;
        } else {
            return readUnsignedInt(offset);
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
            return readUnsignedInt(offset);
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

/*
 * Parses groups of character property modifiers from a byte range. dispatchSprm maps a single-bit
 * selector to a slot from 1 to 12, and readSprmGroup puts a fresh CharacterSprmHandler in that
 * slot and feeds it each modifier in turn. getSprmGroup later returns the handler for a slot; slot
 * 0 is never filled, and a slot that has not been read returns null.
 */
package com.tf.writefilter.doc;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.structure.CharacterSprmHandler;
import com.tf.writefilter.xmlmodel.ByteReader;

public class ChpSprmTable implements SprmHandler {

    /**
     * Thirteen slots so that indexes 1 to 12 can be used directly.
     */
    private CharacterSprmHandler[] sprmGroups = new CharacterSprmHandler[13];

    public void dispatchSprm(int sprmDigit, ByteReader byteReader, int offset, int length) {
        // Each selector bit maps to its bit position plus one, so 0x0001 goes to slot 1 and 0x0800
        // to slot 12; any other value, including combined bits, only reaches the debug check.
        switch ( sprmDigit ) {

        case 0x0001:
            readSprmGroup( 1, byteReader, offset, length );
            break;
        case 0x0002:
            readSprmGroup( 2, byteReader, offset, length );
            break;
        case 0x0004:
            readSprmGroup( 3, byteReader, offset, length );
            break;
        case 0x0008:
            readSprmGroup( 4, byteReader, offset, length );
            break;
        case 0x0010:
            readSprmGroup( 5, byteReader, offset, length );
            break;
        case 0x0020:
            readSprmGroup( 6, byteReader, offset, length );
            break;
        case 0x0040:
            readSprmGroup( 7, byteReader, offset, length );
            break;
        case 0x0080:
            readSprmGroup( 8, byteReader, offset, length );
            break;
        case 0x0100:
            readSprmGroup( 9, byteReader, offset, length );
            break;
        case 0x0200:
            readSprmGroup( 10, byteReader, offset, length );
            break;
        case 0x0400:
            readSprmGroup( 11, byteReader, offset, length );
            break;
        case 0x0800:
            readSprmGroup( 12, byteReader, offset, length );
            break;
        default:
            if ( DebugLog.CHECK_ENABLED ) {
                DebugLog.check( false, "Invaid Value", true );
            }
        }
    }

    private void readSprmGroup(int type, ByteReader byteReader, int offset, int length) {

        int advance = 0;
        // A repeated selector replaces the slot's handler, discarding the earlier group.
        sprmGroups[type] = new CharacterSprmHandler();

        // Each modifier is a 2-byte code plus the operand size returned by applySprm. The loop
        // continues while more than 2 bytes remain: e.g. length 7 with a 2-byte operand consumes 4
        // bytes, leaving 3, so one more code is read.
        while ( length > 2 ) {
            int sprm = byteReader.readUnsignedShort( offset );
            offset += 2;
            if ( DebugLog.DUMP_ENABLED ) {
                // Bits 10 to 12 of the code are compared with WordDoc.SPRM_CHP only to label the
                // dump output.
                if ( (sprm & 0x1C00) >> 10 == WordDoc.SPRM_CHP ) {
                    System.out.println( "\t****sprm3(CHP): " + Integer.toHexString( sprm ) );
                } else {
                    System.out.println( "\t****sprm3(etc): " + Integer.toHexString( sprm ) );
                }
            }

            advance = sprmGroups[type].applySprm( sprm, byteReader, offset );
            length -= 2;
            length -= advance;
            offset += advance;
        }
    }

    
    public CharacterSprmHandler getSprmGroup(int num) {
        return sprmGroups[num];
    }

}

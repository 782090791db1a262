package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;

/**
 * Shared conversions of note (footnote/endnote) codes read from the binary file.
 */
public abstract class StructureBase {

    /** Note position (0 end of section, 1 bottom of page, 2 beneath text, 3 end of document). */
    protected int convertPosition(int code) {
        return checked(code, 0, 3);
    }

    /** Number format (MSONFC, 255 = none). */
    protected int convertNumberFormat(int nfc) {
        return checked(nfc, 0, 255);
    }

    /** Numbering restart (0 continuous, 1 each section, 2 each page). */
    protected int convertRestart(int rnc) {
        return checked(rnc, 0, 2);
    }

    private static int checked(int value, int min, int max) {
        if (value < min || value > max) {
            if (DebugLog.ENABLED) DebugLog.check(false, "Invalid Value: " + value, true);
            return min;
        }
        return value;
    }
}

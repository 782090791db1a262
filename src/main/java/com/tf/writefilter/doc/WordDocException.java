/*
 * Carries one integer error code from reading or converting a Word document and turns it into a
 * fixed message in getMessage. The codes cover old-format input, encryption and password problems,
 * invalid structure, file and stream failures, and conversion failures. Callers can branch on
 * getErrorCode instead of parsing the message text, and a code with no named constant still gets a
 * generic message.
 */
package com.tf.writefilter.doc;

public class WordDocException extends Exception {

    /**
     * Codes 0 to 12 each have their own message; any other value falls through to the default
     * message.
     */
    final public static int OLD_WORD2_FORMAT = 0;

    final public static int ENCRYPTED_READ_FAILED = 1;

    final public static int STRUCTURE_INVALID = 2;

    final public static int FILE_READ_FAILED = 3;

    final public static int STREAM_READ_FAILED = 4;

    final public static int STREAM_CLOSE_FAILED = 5;

    final public static int STREAM_WRITE_FAILED = 6;

    final public static int STREAM_MISSING = 7;

    final public static int CONVERSION_FAILED = 8;

    final public static int CONVERSION_CONTENT_INVALID = 9;

    final public static int PASSWORD_WRONG = 10;
    
    final public static int PASSWORD_REQUIRED = 11;
    
    final public static int ENCRYPTED_UNREADABLE = 12;

    private int errorCode;

    /**
     * No detail message or cause is passed to the superclass, so the text comes only from the
     * code.
     */
    public WordDocException(int errorCode) {
        super();
        this.errorCode = errorCode;
    }

    /**
     * Overrides Throwable.getMessage, so toString and stack traces show this fixed text instead of
     * null.
     */
    public String getMessage() {
        switch (this.errorCode) {
        case OLD_WORD2_FORMAT:
            return "Word 2 for Windows \uc774\uc804\uc5d0 \ub9cc\ub4e4\uc5b4\uc9c4 \ubb38\uc11c\uc785\ub2c8\ub2e4. \ud638\ud658\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.";
            
        case ENCRYPTED_READ_FAILED:
            return "\uc554\ud638\ud654\ub418\uc5b4 \uc800\uc7a5\ub41c \ubb38\uc11c\uc785\ub2c8\ub2e4. \uc77d\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.";
            
        case STRUCTURE_INVALID:
            return "Word \ubb38\uc11c\uc758 \uad6c\uc870\uac00 \uc798\ubabb\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4. Word \ubb38\uc11c\uac00 \ub9de\ub294\uc9c0 \ud655\uc778\ud558\uc2dc\uae30 \ubc14\ub78d\ub2c8\ub2e4.";
            
        case FILE_READ_FAILED:
            return "File\uc744 \uc77d\ub294 \ub3c4\uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4.";
            
        case STREAM_READ_FAILED:
            return "Word \ubb38\uc11c\uc758 \ud55c Stream\uc744 \uc77d\ub294 \ub3c4\uc911 \uc5d0\ub7ec\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4.";
            
        case STREAM_CLOSE_FAILED:
            return "Word \ubb38\uc11c\uc758 \ud55c Stream\uc744 \ub2eb\ub294 \ub3c4\uc911 \uc5d0\ub7ec\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4.";
            
        case STREAM_WRITE_FAILED:
            return "Word \ubb38\uc11c\uc758 \ud55c Stream\uc5d0 \ub0b4\uc6a9\uc744 \uc4f0\ub294 \ub3c4\uc911 \uc5d0\ub7ec\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4.";
            
        case STREAM_MISSING:
            return "Word \ubb38\uc11c\uc5d0 \ud3ec\ud568\ub418\uc5b4 \uc788\uc5b4\uc57c\ud560 Stream \uc911 \ud558\ub098\uac00 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.";
            
        case CONVERSION_FAILED:
            return "Word \ubb38\uc11c \ubcc0\ud658 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4.Examplesoft\ub85c \uc54c\ub824\uc8fc\uc138\uc694.";
            
        case CONVERSION_CONTENT_INVALID:
            return "Word \ubb38\uc11c\uc758 \ubcc0\ud658 \uc911 \uc798\ubabb\ub41c \ub0b4\uc6a9\uc774 \uc785\ub825\ub418\uc5c8\uc2b5\ub2c8\ub2e4. Examplesoft\ub85c \uc54c\ub824\uc8fc\uc138\uc694.";
            
        case PASSWORD_WRONG:
            return "\uc554\ud638\ud654\ub41c \ubb38\uc11c\uc5d0 \ub300\ud55c \uc554\ud638\uac00 \uc815\ud655\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.";
            
        case PASSWORD_REQUIRED:
            return "\uc554\ud638\ud654\ub41c \ubb38\uc11c\ub97c \uc77d\uae30 \uc704\ud574\uc11c\ub294 \uc554\ud638\uac00 \ud544\uc694\ud569\ub2c8\ub2e4.";
        // ENCRYPTED_UNREADABLE has its own message, separate from ENCRYPTED_READ_FAILED and the
        // two password codes.
        case ENCRYPTED_UNREADABLE:
            return "\uc77d\uc744 \uc218 \uc5c6\ub294 \uc554\ud638\ud654 \ub41c \ubb38\uc11c\uc785\ub2c8\ub2e4.";
            
        // Reached for any code outside 0 to 12, including negative values.
        default:
            return "\uc54c \uc218 \uc5c6\ub294 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4.";
        }
    }

    /**
     * Returns the raw code, including values that have no named constant.
     */
    public int getErrorCode() {
        return this.errorCode;
    }
}

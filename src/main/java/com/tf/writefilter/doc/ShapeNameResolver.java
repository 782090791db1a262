package com.tf.writefilter.doc;

import com.tf.writefilter.doc.structure.CharacterSprmHandler;

/**
 * Finds the ObjectPool storage of the object in a textbox story: the storage of the first
 * object character (0x01) whose character properties give a picture location is named "_" and
 * that location.
 */
public class ShapeNameResolver {

    private WordDoc doc;

    private int viewMode;

    private String name;

    public ShapeNameResolver(WordDoc doc, int viewMode) {
        this.doc = doc;
        this.viewMode = viewMode;
    }

    /** Walks textbox story index of the main (view mode 0) or header (1) textboxes. */
    public void resolve(int index) {
        IntTriple start;
        IntTriple end;
        switch (viewMode) {
            case 0:
                start = doc.getTextboxRange(index, 0);
                end = doc.getTextboxRange(index + 1, 1);
                break;
            case 1:
                start = doc.getHeaderTextboxRange(index, 0);
                end = doc.getHeaderTextboxRange(index + 1, 1);
                break;
            default:
                return;
        }

        // the character properties of the run being written stay as they are
        CharacterSprmHandler current = WordDoc.characterSprms;
        for (int cp = start.getCp(); cp < end.getCp() && name == null; cp++) {
            if (doc.getCharCodeAt(cp) != 1)
                continue;
            IntTriple position = doc.findPieceRange(start.getPieceIndex(), cp);
            doc.findChpxPage(position.getFc());
            WordDoc.characterSprms = (CharacterSprmHandler) current.clone();
            doc.writeCharacters(position, position);
            Integer location = WordDoc.characterSprms.getPictureOffset();
            if (location != null)
                name = "_" + location.intValue();
        }
        WordDoc.characterSprms = current;
    }

    /** The storage name found by resolve, or null. */
    public String getName() {
        return name;
    }
}

package com.tf.writefilter.doc.structure;

/**
 * Creates the paragraph, character and table property holders on first use.
 */
public class LazyDocumentParts
{
    private ParagraphSprmHandler paragraphProperties = null;

    private CharacterSprmHandler characterProperties = null;

    private TableProperties tableProperties = null;

    /* methods to get each property */
    public ParagraphSprmHandler getParagraphProperties()
    {
        // Each holder is created on the first call, and the same instance is returned on every
        // later call.
        if (paragraphProperties == null)
        {
            // ParagraphSprmHandler is built with a null argument.
            paragraphProperties = new ParagraphSprmHandler(null);
        }
        return paragraphProperties;
    }

    public CharacterSprmHandler getCharacterProperties()
    {
        if (characterProperties == null)
        {
            characterProperties = new CharacterSprmHandler();
        }
        return characterProperties;
    }

    public TableProperties getTableProperties()
    {
        if (tableProperties == null)
        {
            tableProperties = new TableProperties();
        }
        return tableProperties;
    }
}

package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>w:characterSpacingControl</code>. */
public class CharacterSpacingControl extends XmlElement {

	/** @param control 0 no compression, 1 punctuation, 2 punctuation and Japanese kana */
	public CharacterSpacingControl(short control) {
		super("w:characterSpacingControl");
		setAttribute("w:val", name(new String[] { "DontCompress", "CompressPunctuation",
				"CompressPunctuationAndJapaneseKana" }, control));
	}
}

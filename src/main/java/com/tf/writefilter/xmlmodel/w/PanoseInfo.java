package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>w:panose-1</code>: the ten PANOSE bytes of a font in hex. */
public class PanoseInfo extends XmlElement {

	public PanoseInfo(byte[] panose) {
		super("w:panose-1");
		setAttribute("w:val", FontSignatureInfo.hex(panose));
	}
}

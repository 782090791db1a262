/*
 * Builds w:sig by writing each of the six signature byte arrays as one hex attribute; the shared
 * hex helper also serves PanoseInfo.
 */
package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>w:sig</code>: the font signature, each part four bytes, most significant first. */
public class FontSignatureInfo extends XmlElement {

	public FontSignatureInfo(byte[] usb0, byte[] usb1, byte[] usb2, byte[] usb3, byte[] csb0, byte[] csb1) {
		super("w:sig");
		setAttribute("w:usb-0", hex(usb0));
		setAttribute("w:usb-1", hex(usb1));
		setAttribute("w:usb-2", hex(usb2));
		setAttribute("w:usb-3", hex(usb3));
		setAttribute("w:csb-0", hex(csb0));
		setAttribute("w:csb-1", hex(csb1));
	}

	/**
	 * Two uppercase digits per byte, in array order: {0x00, -95} gives "00A1". A null array throws
	 * NullPointerException in the loop.
	 */
	static String hex(byte[] bytes) {
		StringBuilder text = new StringBuilder();
		for (byte b : bytes)
			text.append(String.format("%02X", b & 0xFF));
		return text.toString();
	}
}

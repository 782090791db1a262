package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugCheck;
import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.DocUtils;
import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * Font face name (FFN) structure.
 */
public class FontFaceName {
	
	// pitch
	public static final int PITCH_DEFAULT = 0x0000; //0000 0000
	
	public static final int PITCH_FIXED = 0x0001; //0000 0001
	public static final int PITCH_VARIABLE = 0x0002; //0000 0010

	// font family
	public static final int FAMILY_AUTO = 0;
	public static final int FAMILY_ROMAN = 1;
	public static final int FAMILY_SWISS = 2;
	public static final int FAMILY_MODERN = 3;
	public static final int FAMILY_SCRIPT = 4;
	public static final int FAMILY_DECORATIVE = 5;
	
	/**
	 * Size of the fixed part of an FFN that follows the size byte,
	 * not including the font name.
	 */
	public static final int FFN_MIN_SIZE = 0x27;
	/**
	 *  The total "- 1" (i.e. not counting this size byte)
	 *  length in bytes of this FFN structure, including the string
	 * name szFfn.
	 */
	public short cbFfnM1;	
	
	/* flags byte
	 **********************************************************
	 * bit 0-1	prq 		// Pitch request.
	 * bit 2 	fTrueType
	 * bit 3 	reserved1
	 * bit 4-6 	ff 			// Font Family
	 * bit 7 	reserved2
	 **************************************************************
	 */
	public short prq;
	public short fTrueType; 
	public short reserved1;
	public short family;
	public short reserved2;
		
	//the weight of this font
	public short weight;
	//Character Set identifier. 
	public short charSet;
	//Index into szFfn of the alternate name of the font.
	public short ixchSzAlt;
	//[10]  == PANOSE the panose font classification number
	public byte[] panose = new byte[10];
	/* 24 bytes
	 * font signature
	 */
	public byte[] fontSignature = new byte[24];
	
	public char[] nameChars; // the name of this font. 

	private int extraFlags;
	
	public void read(int offset, ByteReader stream){
		this.cbFfnM1 = (short) stream.readUnsignedByte(offset++);
		short param = (short) stream.readUnsignedByte(offset++);
		
		this.prq = (short) (param & 0x0003);
		this.fTrueType = (short) ((param & 0x0004 ) >> 2); 
		this.reserved1 = (short) ((param & 0x0008 ) >> 3);
		this.family = (short) ((param & 0x0070) >> 4 );
		this.reserved2 = (short) ((param & 0x0080) >> 7 );
		//-------------------	
		this.weight = (short) stream.readShort(offset);
		offset+=2;
			
		this.charSet = (short) stream.readUnsignedByte(offset++);
		this.ixchSzAlt = (short) stream.readUnsignedByte(offset++);
		this.panose = stream.readBytes(offset, 10);
		offset+=10;
		
		this.fontSignature = stream.readBytes(offset,24);
		offset+=24;

			if(!hasName()) return;
			
			int padding = 2;
			int nameLength = (this.cbFfnM1 - FFN_MIN_SIZE) / padding;

			if(nameLength > 64 || nameLength < 0){
				nameLength = 64;
			}

			this.nameChars = new char[nameLength];
			for(int i = 0; i < nameLength; i++, offset += padding)
				nameChars[i] = (char) stream.readUnsignedShort(offset);
			
		
	}

	/**
	 * @return the font name
	 */
	public String getFontName() {
		if (nameChars == null) return "";
		
		StringBuffer buf = new StringBuffer();
		int i=0;
		for (; i < nameChars.length; i++) {
			if (nameChars[i] == 0x0) break;
			if(nameChars[i] > 0x0  && nameChars[i] < 0x20) {
				if(DebugLog.enabled) DebugLog.check(false, "font name에 툭수 문자가 있음");
				continue;
			}
			buf.append(nameChars[i]);
		}
		if (buf.length() == 0) buf.append(' ');
		return buf.toString();
	}

	/**
	 * @return Returns the altName.
	 */
	public String getAltName() {
		if (nameChars == null) return "";
		
		StringBuffer buf = new StringBuffer();

		boolean aOccurence = false;

		for (int i=0; i < nameChars.length; i++) {
			if (nameChars[i] == 0x0) {
				if (aOccurence) break;
				aOccurence = true;
				continue;
			}
			if (aOccurence) buf.append(nameChars[i]);
		}
		return buf.toString();
	}

/**
 * return the pitch of this font.
	 * prq 0 -> PITCH_DEFAULT, 1 -> PITCH_FIXED, 2 -> PITCH_VARIABLE, 3 is illegal.
	 * @return pitch
	 */
	public int getPitch() {
		int pitch = PITCH_DEFAULT;
		switch(prq){
			case 0: pitch = PITCH_DEFAULT; break;
			case 1: pitch = PITCH_FIXED; break;
			case 2: pitch = PITCH_VARIABLE; break;
			default : //3  is illegal.
				if(DebugCheck.enabled) DebugCheck.check(false, "FFN : prq  Invalid Value : " + prq, true);
		}
		return pitch;
	}
	
	/**
	 * Font family name.
	 * @return family name, "Auto" for unknown values
	 */
	public String getFamilyName(){
		switch(family){
			case FAMILY_AUTO :  			return "Auto";
			case FAMILY_ROMAN : 			return "Roman"; 
			case FAMILY_SWISS : 			return "Swiss";
			case FAMILY_MODERN : 		return "Modern";
			case FAMILY_SCRIPT : 		return "Script";
			case FAMILY_DECORATIVE : 	return "Decorative";
			default :
				if(DebugCheck.enabled) DebugCheck.check(false, "FFN: ff "+" Invalid Value " + family, true);
				return "Auto";
		}
	}
	/**
	 * @return the fTrueType flag
	 */
	public boolean isTrueType() {
		return DocUtils.toBooleanFlag(fTrueType);
	}
	
	public byte[] getUsb0() {
		return extractSignatureBytes(3);
	}
	
	public byte[] getUsb1() {
		return extractSignatureBytes(7);
	}
	
	public byte[] getUsb2() {
		return extractSignatureBytes(11);
	}
	
	public byte[] getUsb3() {
		return extractSignatureBytes(15);
	}
	
	public byte[] getCsb0() {
		return extractSignatureBytes(19);
	}
	
	public byte[] getCsb1() {
		return extractSignatureBytes(23);
	}
	
	public boolean hasName() {
		if (cbFfnM1 > FFN_MIN_SIZE) {
			return true;
		}
		return false;
	}
	
	// four signature bytes ending at index i, in reverse order
	private byte[] extractSignatureBytes(int i) {
		byte[] bytes = new byte[4];

		for (int p = 0; p < bytes.length; p++)
			bytes[p] = fontSignature[i - p];
		return bytes;
	}


	
	public void dump(FontFaceName font, int i) {
		if (DebugLog.verbose) {
			DebugLog.log(0, "\n♥♥Font의 정보♥♥♥♥♥♥♥  " + i);
			DebugLog.log(0, "cbFfnM1(total length - FFN-1) : " + font.cbFfnM1);
			DebugLog.log(0, "prq(pitch) : " + font.prq);
			DebugLog.log(0, "fTrueType : " + font.fTrueType);
			DebugLog.log(0, "reserved1 : " + font.reserved1);
			DebugLog.log(0, "ff(font family) : " + font.family);
			DebugLog.log(0, "reserved2 : " + font.reserved2);
			DebugLog.log(0, "wWeight : " + font.weight);
			DebugLog.log(0, "chs(character set) : " + font.charSet);
			DebugLog.log(0, "ixchSzAlt : " + font.ixchSzAlt);
			DebugLog.log(0, "panose : ");
			for (int k = 0; k < 10; k++)
				DebugLog.logInline(0, " " + Integer.toHexString(font.panose[k]
						& 0xff));

			DebugLog.log(0, "");
			DebugLog.log(0, "fs : ");
			for (int k = 0; k < 24; k++)
				DebugLog.logInline(0, " " + Integer.toHexString(font.fontSignature[k]
						& 0xff));

			DebugLog.log(0, "");
			DebugLog.log(0, "fontName : " + font.getFontName());
			DebugLog.log(0, "altName : " + font.getAltName());
		}
	}
}

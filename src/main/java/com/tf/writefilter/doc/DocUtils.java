package com.tf.writefilter.doc;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.xmlmodel.ByteReader;

import java.util.Vector;

/**
 * The utility class for doc parser
 *
 */

public class DocUtils {
	
	/**
	 * Convert the integer value to the boolean
	 * @param value 1 for true, 0 for false
	 * @return the flag value; false for any other value
	 */
	public static boolean toBooleanFlag(int value){
		if(value == 1){
			return true;
		}else if(value == 0){
			return false;
		}else{
			if (DebugLog.ENABLED) DebugLog.check(false, "Invalid Value", true);
			return false;
		}
	}
	
	/**
	 * Creates String from offset position
	 * @param input the byte stream
	 * @param pos offset position
	 * @param length the character length of string
	 * @return converted String
	 */
	public static String readString(ByteReader input, int pos, int length){
		StringBuffer sb = new StringBuffer();
		
		for(int i = 0; i < length; i++){
			if(input.readUnsignedShort(pos) == 0) break;
			sb.append((char)(input.readUnsignedShort(pos)));
			pos += 2;
		}
		return sb.toString();
	}
	
	/**
	 * Reads a vector of string from stream. String is created form two byte characters
	 * 
	 * @param input the input reader
	 * @param count the number of strings to read
	 * @param pos offset position
	 * @return the strings read
	 */
	public static Vector readStringVector(ByteReader input, int count, int pos) {
		int l = 0;

		Vector vec = new Vector();
		for (int i = 0; i < count; i++) {
			// length of current string
			l = input.readUnsignedShort(pos);
			pos += 2;
			
			if(l == 0) {
				vec.add("");	
			} else {
				vec.add(readString(input, pos, l));
				pos += (l * 2);
			}
		}
		return vec;
	}
	
	/**
	 * Read string from byte array
	 * @param data a 4 byte length followed by two byte characters
	 * @return the string without null characters
	 */
	public static String readStringFromBytes(byte[] data){
		ByteReader reader = new ByteReader(data);
		
		int pos = 0;
		int len = (int)reader.readUnsignedInt(pos); pos += 4;
		StringBuffer str = new StringBuffer();
		
		for(int i=4; i<len + 4 && pos + 1 < data.length; i+=2){
			char ch = (char)reader.readUnsignedShort(pos);
			pos += 2;
			if(ch != 0x00){
				str.append(ch);
			}
		}
		
		return str.toString();
	}

}

/*
 * Reads a 2-byte marker and, unless it is zero, the nine signed 32-bit integers that follow it.
 * read returns the offset just past what it consumed.
 */
package com.tf.writefilter.doc.structure;

import java.util.Vector;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.xmlmodel.ByteReader;

public class IntListRecord {
	Vector values = null;
	public IntListRecord() {
	}

	public int read(ByteReader reader, int start) {
		int tmp;
		tmp = reader.readUnsignedShort(start);

		// On a zero marker, values stays null, and getValue would then throw on the null Vector.
		if (tmp == 0) { // tmp 값이 0이 더 나올 수도 있음.
			return (start+2);
		}
		
		if(DebugLog.checkEnabled){
			DebugLog.check(tmp==0x12, "0x12이외의 값이 존재 하네...? "+tmp);
		}
		
		start += 2;
		int count = 9;// 들어올 값은 정해져서 위와같은 방식으로 읽음.
		values = new Vector(count);

		for (int i = 0; i < count; i++) {
			values.addElement(new Integer(reader.readInt(start)));
			start += 4;
		}
		return start;
	}

	public int getValue(int index) {
		return ((Integer) values.get(index)).intValue();
	}

	public Vector getValues(){
		return values;
	}
}

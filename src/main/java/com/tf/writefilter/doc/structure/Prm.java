package com.tf.writefilter.doc.structure;

import com.tf.writefilter.doc.DocUtils;

/**
 * Word-sized value whose low-order bit is a flag: if set, the remaining
 * bits form a single wide value, otherwise they form a low/high pair.
 */
public class Prm {
	
	//flag. If set, fWide ? wWide : (wHigh.wLow)
	private short fFlag;
	private short low;
	private short high;
	private short wide;

	/**
	 * Constructor
	 */
	public Prm() {
		
	}
	/**
	 * Constructor 
	 */
	public Prm(int flags) {
		setValue(flags);
	}
	
	public void setValue(int flags) {
		fFlag = (short) (flags & 0x01);
		if(fFlag == 0) {
			low = (short) ((flags & 0xfe) >> 1);
			high = (short) ((flags & 0xff00) >> 8);
		} else if(fFlag == 1) {
			wide = (short) ((flags & 0xfffe) >> 1);
		}
	}
	
	/**
	 * @return the fFlag
	 */
	public boolean isFlagSet() {
		return DocUtils.toBooleanFlag(fFlag);
	}

	/**
	 * @return the wide
	 */
	public short getWide() {
		return wide;
	}
	
	public short getLow() {
		return low;
	}
	
	public short getHigh() {
		return high;
	}

}

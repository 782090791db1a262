package com.tf.writefilter.doc.structure;

import com.tf.writefilter.doc.DocUtils;

/**
 * Property modifier (PRM) of a piece: if fComplex is set, the remaining bits are igrpprl, an
 * index into the grpprls (Prc) of the Clx; otherwise they are isprm and its operand val.
 */
public class FlagWord {
	
	//flag. If set, igrpprl, otherwise isprm and val
	private short fComplex;
	private short isprm;
	private short val;
	private short igrpprl;

	/**
	 * Constructor
	 */
	public FlagWord() {
		
	}
	/**
	 * Constructor 
	 */
	public FlagWord(int flags) {
		setValue(flags);
	}
	
	public void setValue(int flags) {
		fComplex = (short) (flags & 0x01);
		if(fComplex == 0) {
			isprm = (short) ((flags & 0xfe) >> 1);
			val = (short) ((flags & 0xff00) >> 8);
		} else if(fComplex == 1) {
			igrpprl = (short) ((flags & 0xfffe) >> 1);
		}
	}
	
	/**
	 * @return the fComplex
	 */
	public boolean isComplex() {
		return DocUtils.toBooleanFlag(fComplex);
	}

	/**
	 * @return the igrpprl
	 */
	public short getIgrpprl() {
		return igrpprl;
	}
	
	public short getIsprm() {
		return isprm;
	}
	
	public short getVal() {
		return val;
	}

}

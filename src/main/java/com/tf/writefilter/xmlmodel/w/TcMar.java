package com.tf.writefilter.xmlmodel.w;

/** Margins of one cell: w:tcMar. */
public class TcMar extends TblCellMar {

	public TcMar() {
		super("w:tcMar");
	}
}

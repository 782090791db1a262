package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.ByteReader;

/**
 * List number revision mark (NUMRM), operand of sprmPNumRM. WordprocessingML 2003 has no place for
 * it, so nothing of the operand is kept.
 */
public class NumberRevision {

    public void read(ByteReader reader, int offset) {
    }
}

/*
 * Builds table-level and per-cell margin nodes of the XML model from the TableProperties given at
 * construction. The table writer always attaches a margin node. It takes all four sides from the
 * box margins when they are present, and otherwise writes only left and right. The exception
 * writer attaches a node only when box margins exist, and the cell writer fills one cell from the
 * per-column array. The setMargin overloads write width 0 with type 3 for a missing side, while
 * copyMargin leaves a missing side untouched.
 */
package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.doc.structure.BoxMargins;
import com.tf.writefilter.doc.structure.MarginWidth;
import com.tf.writefilter.doc.structure.TableProperties;
import com.tf.writefilter.xmlmodel.w.TblCellMar;
import com.tf.writefilter.xmlmodel.w.TableAttributes;
import com.tf.writefilter.xmlmodel.w.TableAttributeExceptions;
import com.tf.writefilter.xmlmodel.w.TblWidth;
import com.tf.writefilter.xmlmodel.w.TcMar;
import com.tf.writefilter.xmlmodel.w.CellAttributes;

/**
* 셀과 관련된 xml 구조 변환
*/
public class CellMarginWriter {
    private TableProperties props = null;
    
    
	public CellMarginWriter(TableProperties props) {
		this.props = props;
	}
	
    /**
     * 테이블 기본 margin
     */
    public void writeTableCellMargins(TableAttributes aParent, boolean isTable2003)
    {
        TblCellMar cellMargins = new TblCellMar();

        if(props.getTblCellMar() != null){
        	
        	BoxMargins margins = props.getTblCellMar();
            setMargin(cellMargins.top, margins.getTop());
            setMargin(cellMargins.left, margins.getLeft());
            setMargin(cellMargins.bottom, margins.getBottom());
            setMargin(cellMargins.right, margins.getRight());
        }else if(props.getDxaGapHalf() != null){
        	setMargin(cellMargins.left, props.getDxaGap());
        	setMargin(cellMargins.right, props.getDxaGap());
        }else if(isTable2003 == false){
        	setMargin(cellMargins.left, 0);
        	setMargin(cellMargins.right, 0);
        	
        }else{
        	setMargin(cellMargins.left, 0);
        	setMargin(cellMargins.right, 0);      	
        }
        

        aParent.setTblCellMar(cellMargins);
    }

    /**
     * Marign값 설정
     */
    private void setMargin(TblWidth line, MarginWidth w){
    	if (w != null){
    		copyMargin(line, w);
    	}else{
    		setMargin(line, 0);
    	}
    }
    
    /**
     * 테이블 기본 margin
     */
    public void writeExceptionCellMargins(TableAttributeExceptions aParent)
    {
        if(props.getTblCellMar() != null){
        	BoxMargins margins = props.getTblCellMar();
            TblCellMar cellMargins = new TblCellMar();

            setMargin(cellMargins.top, margins.getTop());
            setMargin(cellMargins.left, margins.getLeft());
            setMargin(cellMargins.bottom, margins.getBottom());
            setMargin(cellMargins.right, margins.getRight());
            aParent.setTblCellMar(cellMargins);
        }
           
    }


    /**
     * 셀 마다 다르게 설정할 수 있다.
     */
    public void writeCellMargins(CellAttributes aParent, int col)
    {
        if(props.getCellMar() != null){
	        // col indexes the per-column array directly, so it must lie within that array; a side
	        // whose MarginWidth is null is skipped, not zeroed.
	        BoxMargins m = props.getCellMar()[col];
	        TcMar c = new TcMar();
	
	        copyMargin(c.top, m.getTop());
	        copyMargin(c.left, m.getLeft());
	        copyMargin(c.bottom, m.getBottom());
	        copyMargin(c.right, m.getRight());
	
	        aParent.setTcMar(c);
        }

    }


    private void copyMargin(TblWidth line, MarginWidth w)
    {
        if(w != null)
        {
            line.setType(w.getType());
            line.setWidth(w.getWidth());
        }
    }

    private void setMargin(TblWidth line, int w)
    {
        line.setType(3);
        line.setWidth(w);
    }
}

/*
 * Converts border data held by DOC section, paragraph, character and table property objects into
 * border nodes of the XML model. Each public method creates a container node, attaches it to its
 * parent and fills the sides through two private writeBorder overloads, one reading BorderCode and
 * one reading Border10Descriptor. The table and cell writers attach a container only when the
 * TableBorders reports borders, while the other writers always attach one. The class holds no
 * fields, so an instance carries nothing from one call to the next.
 */
package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.doc.structure.Border10Descriptor;
import com.tf.writefilter.doc.structure.BorderCode;
import com.tf.writefilter.doc.structure.CharacterSprmHandler;
import com.tf.writefilter.doc.structure.ParagraphSprmHandler;
import com.tf.writefilter.doc.structure.SectionSprmHandler;
import com.tf.writefilter.doc.structure.TableBorders;
import com.tf.writefilter.xmlmodel.ColorValue;
import com.tf.writefilter.xmlmodel.w.Border;
import com.tf.writefilter.xmlmodel.w.PBdr;
import com.tf.writefilter.xmlmodel.w.ParagraphPropertiesNode;
import com.tf.writefilter.xmlmodel.w.PageBorders;
import com.tf.writefilter.xmlmodel.w.RunProperties;
import com.tf.writefilter.xmlmodel.w.RunBorder;
import com.tf.writefilter.xmlmodel.w.SectionProperties;
import com.tf.writefilter.xmlmodel.w.TblBorders;
import com.tf.writefilter.xmlmodel.w.TableAttributes;
import com.tf.writefilter.xmlmodel.w.TcBorders;
import com.tf.writefilter.xmlmodel.w.CellAttributes;

/**
 * DOC -> XML Model 데이터 변환
 */
public class StructureXmlWriter {
    /**
     * 섹션 property를 xml structure로 변환
     * @param aParent SectionProperties를 담을
     */
    public void writePageBorders(SectionProperties aParent, SectionSprmHandler aSectionProp)
    {
        PageBorders pageBorders = new PageBorders();

        // Display, z-order and offset are copied only when page border properties exist. Otherwise
        // the offset is set to 1 and the other values stay at their PageBorders defaults.
        if(aSectionProp.getPageBorderProperties() != null){
        	pageBorders.setDisplay(aSectionProp.getPageBorderDisplay());
        	pageBorders.setZOrder(aSectionProp.getPageBorderZOrder());
        	pageBorders.setOffsetFrom(aSectionProp.getPageBorderOffsetFrom());
        }else{
        	pageBorders.setOffsetFrom(1);
        }       
        // The PageBorders is attached before its sides are filled. Each side is written into the
        // attached object's own getter, and only when that side is present.
        aParent.setPageBorders(pageBorders);

        // Sides are checked one by one, so a section with only a top border yields a PageBorders
        // whose other sides keep their defaults.
        if(aSectionProp.getPageBorderTop() != null)
        {
            writeBorder(pageBorders.getTop(), aSectionProp.getPageBorderTop());
        }

        if(aSectionProp.getPageBorderLeft() != null)
        {
            writeBorder(pageBorders.getLeft(), aSectionProp.getPageBorderLeft());
        }

        if(aSectionProp.getPageBorderBottom() != null)
        {
            writeBorder(pageBorders.getBottom(), aSectionProp.getPageBorderBottom());
        }

        if(aSectionProp.getPageBorderRight() != null)
        {
            writeBorder(pageBorders.getRight(), aSectionProp.getPageBorderRight());
        }
    }


    /**
     * 문단 property를 xml structure로 변환
     * @param aParent ParagraphProperties를 담을
     */
    public void writeParagraphBorders(ParagraphPropertiesNode aParent, ParagraphSprmHandler aParaProp)
    {
        // A new PBdr is built on every call, and its sides are written through its getters before
        // it is attached.
        PBdr paraBorders = new PBdr();

        // For every paragraph side the BorderCode form wins; the 10 descriptor is consulted only
        // when that is null, and a side with neither stays at its PBdr default.
        if(aParaProp.getBrcTop() !=null)
        {
            writeBorder(paraBorders.getTop(), aParaProp.getBrcTop());
        }
        else if(aParaProp.getBrcTop10() !=null)
        {
             writeBorder(paraBorders.getTop(), aParaProp.getBrcTop10());
        }
        
        if(aParaProp.getBrcLeft() !=null)
        {
            writeBorder(paraBorders.getLeft(), aParaProp.getBrcLeft());
        }
        else if(aParaProp.getBrcLeft10() !=null)
        {
             writeBorder(paraBorders.getLeft(), aParaProp.getBrcLeft10());
        }

        if(aParaProp.getBrcBottom() !=null)
        {
            writeBorder(paraBorders.getBottom(), aParaProp.getBrcBottom());
        }
        else if(aParaProp.getBrcBottom10() !=null)
        {
            writeBorder(paraBorders.getBottom(), aParaProp.getBrcBottom10());
        }

        if(aParaProp.getBrcRight() !=null)
        {
            writeBorder(paraBorders.getRight(), aParaProp.getBrcRight());
        }
        else if(aParaProp.getBrcRight10() !=null)
        {
            writeBorder(paraBorders.getRight(), aParaProp.getBrcRight10());
        }

        if(aParaProp.getBrcBetween() !=null)
        {
            writeBorder(paraBorders.getBetween(), aParaProp.getBrcBetween());
        }
        else if(aParaProp.getBrcBetween10() !=null)
        {
            writeBorder(paraBorders.getBetween(), aParaProp.getBrcBetween10());
        }

        // The bar border follows the same precedence as the four sides and the between border.
        if(aParaProp.getBrcBar() != null)
        {
            writeBorder(paraBorders.getBar(), aParaProp.getBrcBar());
        }
        else if(aParaProp.getBrcBar10() != null){
        	writeBorder(paraBorders.getBar(), aParaProp.getBrcBar10());
        }
        // PBdr is attached after filling and even when no side was written, so every call leaves a
        // PBdr on the paragraph.
        aParent.setPBdr(paraBorders);
    }

    /**
     * CharacterSprmHandler를 xml structure로 변환
     * @param aParent XmlModel을 담을
     * @param charHandler CharacterSprmHandler
     */
    public void writeRunBorder(RunProperties aParent, CharacterSprmHandler charHandler){
    	// The run border comes from the single BorderCode the character handler returns and is
    	// attached on every call.
    	RunBorder border = new RunBorder();
    	this.writeBorder(border, charHandler.getBorder());
    	aParent.setBorder(border);
    	
    }

    /**
     * 테이블 border를 xml structure로 변환
     */
    public void writeTableBorders(TableAttributes aParent, TableBorders aBorders)
    {
        // When hasTableBorders is false, no TblBorders is set on the parent at all.
        if(aBorders.hasTableBorders())
        {
            TblBorders tableBorders = new TblBorders();
            // Attaching before writing works because writeBorder fills the node returned by each
            // getter in place.
            aParent.setTblBorders(tableBorders);

            // Each of the six sides is written only when its own has-check passes; the rest keep
            // their TblBorders defaults.
            if (aBorders.hasTop())
                writeBorder(tableBorders.getTop(), aBorders.getTop());

            if (aBorders.hasLeft())
                writeBorder(tableBorders.getLeft(), aBorders.getLeft());

            if (aBorders.hasBottom())
                writeBorder(tableBorders.getBottom(), aBorders.getBottom());

            if (aBorders.hasRight())
                writeBorder(tableBorders.getRight(), aBorders.getRight());

            if (aBorders.hasInsideH())
                writeBorder(tableBorders.getInsideH(), aBorders.getInsideH());

            if (aBorders.hasInsideV())
                writeBorder(tableBorders.getInsideV(), aBorders.getInsideV());
        }
    }


    /**
     * 테이블 TblPr에 기본 테이블 border를 넣어줌
     */
    public void writeDefaultTableBorders(TableAttributes aParent){
    	// A fresh TableBorders set to its defaults supplies all six sides, each written without
    	// any has-check, so the result does not depend on any table in the document.
    	TableBorders aBorders = new TableBorders();
    	aBorders.setDefault();
    	 TblBorders tableBorders = new TblBorders();
         aParent.setTblBorders(tableBorders);

         writeBorder(tableBorders.getTop(), aBorders.getTop());
         writeBorder(tableBorders.getLeft(), aBorders.getLeft());
         writeBorder(tableBorders.getBottom(), aBorders.getBottom());
         writeBorder(tableBorders.getRight(), aBorders.getRight());
         writeBorder(tableBorders.getInsideH(), aBorders.getInsideH());
         writeBorder(tableBorders.getInsideV(), aBorders.getInsideV());
    }
    /**
     * 셀 border를 xml structure로 변환
     */
    public void writeCellBorders(CellAttributes aParent, TableBorders aBorders)
    {
        // Eight sides, including both diagonals, are gated by the cell-specific has-checks, while
        // each value is read from the same getters that the table writer uses.
        if(aBorders.hasCellBorders())
        {
            TcBorders cellBorders = new TcBorders();
            aParent.setTcBorders(cellBorders);

            if(aBorders.hasCellTop())
                writeBorder(cellBorders.getTop(), aBorders.getTop());

            if(aBorders.hasCellLeft())
                writeBorder(cellBorders.getLeft(), aBorders.getLeft());

            if(aBorders.hasCellBottom())
                writeBorder(cellBorders.getBottom(), aBorders.getBottom());

            if(aBorders.hasCellRight())
                writeBorder(cellBorders.getRight(), aBorders.getRight());

            if(aBorders.hasCellInsideH())
                writeBorder(cellBorders.getInsideH(), aBorders.getInsideH());

            if(aBorders.hasCellInsideV())
                writeBorder(cellBorders.getInsideV(), aBorders.getInsideV());

            if(aBorders.hasCellTl2br())
                writeBorder(cellBorders.getTl2br(), aBorders.getTl2br());

            if(aBorders.hasCellTr2bl())
                writeBorder(cellBorders.getTr2bl(), aBorders.getTr2bl());
        }
    }
    
    /**
     * 셀 border를 xml structure로 변환
     */
    public void writeCellBordersFromTable(CellAttributes aParent, TableBorders aBorders){
    	// Fills cell borders using the table-level checks instead of the cell-specific ones,
    	// covering the same eight sides including the diagonals.
    	if (aBorders.hasTableBorders()){
    		TcBorders cellBorders = new TcBorders();
    		aParent.setTcBorders(cellBorders);
    		
            if(aBorders.hasTop())
                writeBorder(cellBorders.getTop(), aBorders.getTop());

            if(aBorders.hasLeft())
                writeBorder(cellBorders.getLeft(), aBorders.getLeft());

            if(aBorders.hasBottom())
                writeBorder(cellBorders.getBottom(), aBorders.getBottom());

            if(aBorders.hasRight())
                writeBorder(cellBorders.getRight(), aBorders.getRight());

            if(aBorders.hasInsideH())
                writeBorder(cellBorders.getInsideH(), aBorders.getInsideH());

            if(aBorders.hasInsideV())
                writeBorder(cellBorders.getInsideV(), aBorders.getInsideV());

            if(aBorders.hasTl2br())
                writeBorder(cellBorders.getTl2br(), aBorders.getTl2br());

            if(aBorders.hasTr2bl())
                writeBorder(cellBorders.getTr2bl(), aBorders.getTr2bl());    		
    	}
    }

    /**
     * The type is always written. Width, space, color and shadow are written only when the border
     * is not nil (type 255, as BorderCode reports it).
     */
    private void writeBorder(Border aBorderLine, BorderCode aBorder)
    {
            // Example: a BorderCode of type 255 sets only the type; any other type, say 1, also
            // copies width, space, shadow and a color.
            aBorderLine.setType(aBorder.getType());

            if(aBorder.getType() != 255)
            {
                aBorderLine.setWidth(aBorder.getWidth());
                aBorderLine.setSpace(aBorder.getSpace());

                // An RGB color takes precedence; the indexed color is used only when no RGB value
                // is present.
                if (aBorder.getRgbColor() != null)
                    aBorderLine.setColor(aBorder.getRgbColor());
                else
                    aBorderLine.setColor(aBorder.getIndexedColor());
                aBorderLine.setShadow(aBorder.getShadow());
            }
    }

    private void writeBorder(Border aBorderLine, Border10Descriptor aBorder)
    {
        // This overload writes type 1 whatever the descriptor's type is; width, space and shadow
        // follow only for a non-zero descriptor type, and the color is always AUTO rather than
        // read from the descriptor.
        aBorderLine.setType(1);

        // A descriptor of type 0x00 leaves the node with type 1 and no width, space, color or
        // shadow set.
        if(aBorder.getType() != 0x00)
        {
            aBorderLine.setWidth(aBorder.getWidth());
            aBorderLine.setSpace(aBorder.getSpace());
            aBorderLine.setColor(ColorValue.AUTO);
            aBorderLine.setShadow(aBorder.getShadow());
        }
    }
}

/*
 * Sizes a picture shape from a PictureDescriptor instead of an anchor record. buildAnchor ignores
 * the record, and sets width and height to the goal sizes scaled by mx and my in thousandths,
 * leaving x and y at the ShapeBounds defaults. applyOptions builds DrawingProps from layout option
 * ids. applyAnchor then fills in relations of 3 when those props are unset, zeroes one offset for
 * align 1 without a fixed-offset flag, stores the bounds and attaches a disabled DrawTransform.
 * applyTransform does nothing, so group transforms are not applied to these shapes.
 */
package com.tf.writefilter.doc.drawing;

import com.tf.drawing.AnchorData;
import com.tf.drawing.DrawTransform;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.filter.ClientRecord;
import com.tf.drawing.filter.ShapeOption;
import com.tf.drawing.filter.ShapeRecordFilter;
import com.tf.drawing.filter.record.DataRecord;
import com.tf.drawing.filter.record.OptionRecord;
import com.tf.writefilter.doc.structure.PictureDescriptor;
import com.tf.writefilter.drawing.DrawingProps;
import com.tf.writefilter.drawing.DrawingPropertyHolder;
import com.tf.writefilter.drawing.ShapeBounds;

/** 
 * PictureDescriptor의 크기 정보로 shape의 bounds와 drawing prop를 설정하는 filter.
 */
public class ShapeOffsetFilter extends ShapeRecordFilter implements DrawingPropertyHolder{

    /**
     * Gives the goal sizes and scale factors to every buildAnchor call.
     */
    private PictureDescriptor shapeData = null;
    
    public ShapeOffsetFilter(PictureDescriptor data){
        shapeData = data;
    }
    
    /* (non-Javadoc)
     * @see com.tf.drawing.filter.ShapeRecordFilter#applyAnchor(com.tf.drawing.filter.record.DataRecord, com.tf.drawing.DrawingShape)
     */
    public void applyAnchor(DataRecord record, DrawingShape shape) {
        ShapeBounds bounds = (ShapeBounds)buildAnchor(record,shape);

        // Dereferenced at once, so DRAWING_PROPS must be set beforehand, for example by
        // applyOptions.
        DrawingProps drawingProps = (DrawingProps)shape.getProperty(DrawingPropertyHolder.DRAWING_PROPS);
        
        // From here on the local variable refers to the new object, even when it is not stored
        // because it is empty; the checks below then read the new props.
        if (drawingProps.isUnset()) {
            drawingProps = new DrawingProps();
            DrawingProps defaultProps = initDrawingProps(drawingProps);
            if (!defaultProps.isEmpty()) {
                shape.setProperty(DrawingPropertyHolder.DRAWING_PROPS, defaultProps);
            }
        }
        
        // Else-if, as in AnchorShapeFilter: when the horizontal case applies, only x is zeroed.
        if (drawingProps.getHorizontalAlign() == 1 && !drawingProps.hasFlag(DrawingProps.HORIZONTAL_OFFSET_FIXED)) {    // in 
            // in이면서 특정 설정값이 없는 경우
            drawingProps.addFlag(DrawingProps.HORIZONTAL_OFFSET_CLEARED);
            // position(0, 0)을 기준..
            bounds.setX(0);
        }
        else if (drawingProps.getVerticalAlign() == 1 && !drawingProps.hasFlag(DrawingProps.VERTICAL_OFFSET_FIXED)) {    // in 
            // in이면서 특정 설정값이 없는 경우
            drawingProps.addFlag(DrawingProps.VERTICAL_OFFSET_CLEARED);
            // position(0, 0)을 기준..
            bounds.setY(0);
        }
        
        shape.setAnchorData(bounds);
        
        // The disabled transform is attached to every shape that passes through applyAnchor.
        DrawTransform drawTransform = new DrawTransform();
        drawTransform.setEnabled(false);
        shape.setDrawTransform(drawTransform);
    }

    /* (non-Javadoc)
     * @see com.tf.drawing.filter.ShapeRecordFilter#buildAnchor(com.tf.drawing.filter.record.DataRecord, com.tf.drawing.DrawingShape)
     */
    public AnchorData buildAnchor(DataRecord record, DrawingShape shape) {
        // The record is not read; only the descriptor's values decide the size.
        ShapeBounds bounds = new ShapeBounds();
        // dxaGoal , dyaGoal값은 논리좌표.
        // mx My값은 scale값..
        bounds.setWidth(scaleByPerMille(shapeData.getDxaGoal(), shapeData.getMx()));
        // Example: dyaGoal 1440 with my 500 gives 1440 * 500 / 1000 = 720.
        bounds.setHeight(scaleByPerMille(shapeData.getDyaGoal(), shapeData.getMy()));
        
        return bounds;
    }

    /* (non-Javadoc)
     * @see com.tf.drawing.filter.ShapeRecordFilter#applyClientRecord(com.tf.drawing.filter.ClientRecord, com.tf.drawing.DrawingShape)
     */
    public void applyClientRecord(ClientRecord record, DrawingShape shape) {

    }

    /* (non-Javadoc)
     * @see com.tf.drawing.filter.ShapeRecordFilter#buildClientRecord(com.tf.drawing.filter.ClientRecord, com.tf.drawing.DrawingShape)
     */
    public void buildClientRecord(ClientRecord record, DrawingShape shape) {

    }

    /* (non-Javadoc)
     * @see com.tf.drawing.filter.ShapeRecordFilter#applyOptions(com.tf.drawing.filter.record.OptionRecord, com.tf.drawing.DrawingShape)
     */
    public void applyOptions(OptionRecord record, DrawingShape shape) {
        if(record == null)
            return;
        
        // fopt 읽기..
        DrawingProps drawingProp = new DrawingProps();
        
        ShapeOption[] options = record.getOptions();
        for(int i=0; i<options.length; i++){
            switch(options[i].id){
                case 911:
                    drawingProp.setHorizontalAlign(ShapeLayoutOptions.getHorizontalAlign(record));
                    break;
                case 912:
                    drawingProp.setHorizontalRelation(ShapeLayoutOptions.getHorizontalRelation(record));
                    break;
                case 913:
                    drawingProp.setVerticalAlign(ShapeLayoutOptions.getVerticalAlign(record));
                    break;
                case 914:
                    drawingProp.setVerticalRelation(ShapeLayoutOptions.getVerticalRelation(record));
                    break;
                case 959:
                    setFlag(drawingProp, DrawingProps.FIRST_GROUP_FLAG, ShapeLayoutOptions.getLayoutMask9(record));
                    setFlag(drawingProp, DrawingProps.SECOND_GROUP_FLAG, ShapeLayoutOptions.getLayoutMask15(record));
                    break;
                default:
                    break;
            }
        }
        
        shape.setProperty(DrawingPropertyHolder.DRAWING_PROPS, drawingProp);
    }
    
    /**
     * 논리좌표를 셀 조정비율(MX, MY)를 고려해서 screen좌표로 옮겨준다.
     */
    private int scaleByPerMille(int logicalPos, int scaleRatio){
        // The product is formed in int before the division, and integer division truncates toward
        // zero; for example 1000 with ratio 333 gives 333.
        return (logicalPos * scaleRatio) / 1000;
    }
    
    /**
     * drawingProps에 shape offset을 계산하기위해 만들어진 값을 추가한다.
     */
    private DrawingProps initDrawingProps(DrawingProps drawingProp) {
        // Both relations are set to 3 and nothing else, so align fields stay at whatever a new
        // DrawingProps starts with.
        drawingProp.setHorizontalRelation(3);
        drawingProp.setVerticalRelation(3);
        
        return drawingProp;
    }

    public void applyTransform(DrawingShape shape, AnchorData groupAnchor) {
    }

}

/*
 * Turns Word drawing records into shape geometry and layout props. buildAnchor reads the anchor
 * record either as a 16-byte left/top/right/bottom rectangle or as a 4-byte value that
 * DocumentContext resolves, with the shape id, to an Fspa. The Fspa supplies bounds, the header
 * flag, wrap and lock settings and, when the shape has none yet, drawing props. applyOptions
 * builds DrawingProps from layout option ids, and applyAnchor then zeroes one offset for shapes
 * aligned 1 without a fixed-offset flag before storing the bounds. The methods share state only
 * through the shape's DRAWING_PROPS, ANCHOR and IS_HEADER properties, and applyAnchor needs
 * DRAWING_PROPS to be present already. The static applyFspa runs the same Fspa path for floating
 * tables without an anchor record.
 */
package com.tf.writefilter.doc.drawing;

import com.tf.drawing.AnchorData;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.ShapeTransformation;
import com.tf.drawing.filter.ClientRecord;
import com.tf.drawing.filter.ShapeOption;
import com.tf.drawing.filter.ShapeRecordFilter;
import com.tf.drawing.filter.record.DataRecord;
import com.tf.drawing.filter.record.OptionRecord;
import com.tf.drawing.util.TransformUtils;
import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.DocumentContext;
import com.tf.writefilter.doc.structure.Fspa;
import com.tf.writefilter.drawing.DrawingProps;
import com.tf.writefilter.drawing.DrawingPropertyHolder;
import com.tf.writefilter.drawing.ShapeAnchor;
import com.tf.writefilter.drawing.ShapeBounds;
import com.tf.writefilter.xmlmodel.ByteReader;

import java.awt.Rectangle;

/**
 * anchor record로부터 shape의 위치와 anchor 정보를 설정하는 filter.
 */
public class AnchorShapeFilter extends ShapeRecordFilter implements DrawingPropertyHolder{

    /**
     * Byte length of the anchor record that holds only an Fspa lookup value.
     */
    public static final int SHORT_LENGTH = 4;
    /**
     * Byte length of the anchor record that holds four 4-byte coordinates.
     */
    public static final int LONG_LENGTH = 16;
    
    /**
     * Used only in the 4-byte branch of buildAnchor, to resolve the Fspa.
     */
    private DocumentContext shapeAnchors = null;
    public AnchorShapeFilter(DocumentContext shapeAnchors){
        this.shapeAnchors = shapeAnchors;
    }
    
    /* (non-Javadoc)
     * @see com.tf.drawing.filter.ShapeRecordFilter#applyAnchor(com.tf.drawing.filter.record.DataRecord, com.tf.drawing.DrawingShape)
     */
    public void applyAnchor(DataRecord record, DrawingShape shape) {
        // Building the anchor also sets ANCHOR and, in the Fspa branch, IS_HEADER and possibly
        // DRAWING_PROPS on the shape.
        ShapeBounds bounds = (ShapeBounds)buildAnchor(record,shape);
        
        // Read without a null check. The props must have been set earlier, either by applyOptions
        // or by the Fspa branch of buildAnchor; the 16-byte branch sets none.
        DrawingProps drawingProp = (DrawingProps)shape.getProperty(DrawingPropertyHolder.DRAWING_PROPS);
        
        // The two checks are else-if, so when the horizontal case applies the vertical one is
        // never tested and only x is zeroed.
        if (drawingProp.getHorizontalAlign() == 1 && !drawingProp.hasFlag(DrawingProps.HORIZONTAL_OFFSET_FIXED)) {    // in 
            // in이면서 특정 설정값이 없는 경우
            drawingProp.addFlag(DrawingProps.HORIZONTAL_OFFSET_CLEARED);
            // position(0, 0)을 기준..
            bounds.setX(0);
        }
        else if (drawingProp.getVerticalAlign() == 1 && !drawingProp.hasFlag(DrawingProps.VERTICAL_OFFSET_FIXED)) {    // in 
            // in이면서 특정 설정값이 없는 경우
            drawingProp.addFlag(DrawingProps.VERTICAL_OFFSET_CLEARED);
            // position(0, 0)을 기준..
            bounds.setY(0);
        }
        
        // The bounds, possibly with one coordinate zeroed, become the shape's anchor data.
        shape.setAnchorData(bounds);
    }
    
    /* (non-Javadoc)
     * @see com.tf.drawing.filter.ShapeRecordFilter#buildAnchor(com.tf.drawing.filter.record.DataRecord, com.tf.drawing.DrawingShape)
     */
    public AnchorData buildAnchor(DataRecord record, DrawingShape shape) {
        ByteReader reader = new ByteReader(record.data);
        
        ShapeBounds bounds = new ShapeBounds();

        switch(record.data.length){
            // long
            case LONG_LENGTH:
                // Four signed ints at byte offsets 0, 4, 8 and 12. For example left 100, top 200,
                // right 400 and bottom 260 give x 100, y 200, width 300 and height 60.
                int left = reader.readInt(0);
                int top = reader.readInt(4);
                int right = reader.readInt(8);
                int bottom = reader.readInt(12);
                
                bounds.setX(left);
                bounds.setY(top);
                bounds.setWidth(right-left);
                bounds.setHeight(bottom-top);

                // With a null Fspa the anchor is floating with the shape's z-order, and lock and
                // wrap are left at their defaults.
                shape.setProperty(DrawingPropertyHolder.ANCHOR, createAnchorData(null, shape));
                
                break;
            // spid
            case SHORT_LENGTH:
                // Read unsigned, then cast, so values above Integer.MAX_VALUE become negative
                // ints.
                int anchorValue = (int)reader.readUnsignedInt(0);
                int shapeId = (int)shape.getShapeId();
                
                // The lookup is given both the anchor value and the shape id.
                Fspa fspa = shapeAnchors.getFspa(anchorValue, shapeId);
                
                shape.setProperty(DrawingPropertyHolder.IS_HEADER, new Boolean(fspa.isHeader()));
                bounds.setX(fspa.getLeftX());
                bounds.setY(fspa.getTopY());
                bounds.setWidth(fspa.getWidth());
                bounds.setHeight(fspa.getHeight());

                // Props from applyOptions are kept when present. Only a shape without props gets
                // new ones built from the Fspa, since the second argument here is always null.
                if(shape.getProperty(DrawingPropertyHolder.DRAWING_PROPS) == null)
                    shape.setProperty(DrawingPropertyHolder.DRAWING_PROPS, applyAnchorProps(fspa, (DrawingProps)shape.getProperty(DrawingPropertyHolder.DRAWING_PROPS)));
                

                shape.setProperty(DrawingPropertyHolder.ANCHOR, createAnchorData(fspa, shape));
                
                break;
            default:
                // Any other record length leaves the returned bounds as a fresh ShapeBounds and
                // sets no shape property.
                if(DebugLog.DEBUG){
                    DebugLog.assertCondition(false, "anchor 속성이 올바르지 않습니다.", true);
                }
                break;
                
        }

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
        // A null record leaves the shape's existing props untouched.
        if(record == null)
            return;
        
        // fopt 읽기..
        DrawingProps drawingProp = new DrawingProps();
        
        ShapeOption[] options = record.getOptions();
        // Only the option ids decide which fields are set; each value is read by
        // ShapeLayoutOptions from the whole record, not from options[i].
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
        
        // Replaces any props the shape already had, even when no option matched.
        shape.setProperty(DrawingPropertyHolder.DRAWING_PROPS, drawingProp);
    }

    /**
     * drawingProps에 anchor data 를 추가해준다.
     */
    private DrawingProps applyAnchorProps(Fspa fspaData, DrawingProps drawingProp) {

        // Creates props when none are passed in; the only caller in this class always passes null.
        if (drawingProp == null) {
            drawingProp = new DrawingProps();
        }
        
        int horzRelation = 0;
        int horzAlign = 0;
        int vertRelation = 0;
        int vertAlign = 0;
        
        // fspa를 적용하기 때문에 절대 align으로 일단 처리한다.
        horzAlign = 0;
        // Both aligns are forced to 0, so only the two relations come from the Fspa, and the
        // offset-clearing rule in applyAnchor, which needs align 1, cannot fire on these props.
        horzRelation = fspaData.getHorizontalRelation();
        vertRelation = fspaData.getVerticalRelation();
        vertAlign = 0;
                
        drawingProp.setHorizontalAlign(horzAlign);
        drawingProp.setHorizontalRelation(horzRelation);
        drawingProp.setVerticalAlign(vertAlign);
        drawingProp.setVerticalRelation(vertRelation);
        
        return drawingProp;
    }
    
    
    /**
     * add anchor data
     * fspaData가 null인 경우는 절대 앵커.
     */
    private ShapeAnchor createAnchorData(Fspa fspaData, DrawingShape shape) {
        
        ShapeAnchor anchor = new ShapeAnchor();
        
        // Every anchor made here is floating, whether or not an Fspa is given.
        anchor.setFloating(true);
        
        if(fspaData != null){
            anchor.setLocked(fspaData.isAnchorLocked());
            anchor.setWrapType(fspaData.getWrapType());
            anchor.setWrapSide(fspaData.getWrapSide());
        }
        // Z-order is taken from the shape in both cases.
        anchor.setZOrder(shape.getZOrder());
        
        return anchor;
    }

    /* (not Javadoc)
     * groupAnchor의 좌표를 shape의 bounds에 그대로 적용하는..
     * table처럼 자식들의 절대좌표 => 상대좌표
     * shapeBounds(focus절대좌표 기준)
     */
    public void applyTransform(DrawingShape shape, AnchorData groupAnchor) {
        
        // Both casts need ShapeBounds; the shape's anchor data is the ShapeBounds that applyAnchor
        // stored.
        ShapeBounds groupBounds = (ShapeBounds)groupAnchor;
        ShapeBounds shapeBounds = (ShapeBounds)shape.getAnchorData();
        
        Rectangle groupRect = groupBounds.getRectangle();
        Rectangle shapeRect = shapeBounds.getRectangle();

        // The transform maps the group rectangle onto the shape's own rectangle.
        shape.setTransformation(new ShapeTransformation(TransformUtils.createTransform(groupRect, shapeRect)));
    }
    
    /**
     * floa된 table들에대해서 fspa정보를 도형에 적용하기 위해서 쓰인다.
     */
    public static void applyFspa(DrawingShape shape, Fspa fspa){
        
        // Repeats the Fspa branch of buildAnchor plus applyAnchor for a shape that has no anchor
        // record.
        ShapeBounds bounds = new ShapeBounds();
        shape.setProperty(DrawingPropertyHolder.IS_HEADER, new Boolean(fspa.isHeader()));
        bounds.setX(fspa.getLeftX());
        bounds.setY(fspa.getTopY());
        bounds.setWidth(fspa.getWidth());
        bounds.setHeight(fspa.getHeight());

        // As in buildAnchor, existing props are kept, and new ones get aligns 0 and the Fspa
        // relations.
        if(shape.getProperty(DrawingPropertyHolder.DRAWING_PROPS) == null){
            DrawingProps drawingProp = new DrawingProps();
            
            int horzRelation = 0;
            int horzAlign = 0;
            int vertRelation = 0;
            int vertAlign = 0;
            
            // fspa를 적용하기 때문에 절대 align으로 일단 처리한다.
            horzAlign = 0;
            horzRelation = fspa.getHorizontalRelation();
            vertRelation = fspa.getVerticalRelation();
            vertAlign = 0;
                    
            drawingProp.setHorizontalAlign(horzAlign);
            drawingProp.setHorizontalRelation(horzRelation);
            drawingProp.setVerticalAlign(vertAlign);
            drawingProp.setVerticalRelation(vertRelation);

         
            shape.setProperty(DrawingPropertyHolder.DRAWING_PROPS, drawingProp);
        }
        
        ShapeAnchor anchor = new ShapeAnchor();
        
        anchor.setFloating(true);

        anchor.setLocked(fspa.isAnchorLocked());
        anchor.setWrapType(fspa.getWrapType());
        anchor.setWrapSide(fspa.getWrapSide());

        anchor.setZOrder(shape.getZOrder());
        // The anchor is stored before the bounds, and it always carries the Fspa lock and wrap
        // settings.
        shape.setProperty(DrawingPropertyHolder.ANCHOR, anchor);
        
        // Not null here, because the block above stores props whenever the shape had none.
        DrawingProps drawingProp = (DrawingProps)shape.getProperty(DrawingPropertyHolder.DRAWING_PROPS);
        // The same else-if rule as applyAnchor: at most one of x and y is zeroed.
        if (drawingProp.getHorizontalAlign() == 1 && !drawingProp.hasFlag(DrawingProps.HORIZONTAL_OFFSET_FIXED)) {    // in 
            // in이면서 특정 설정값이 없는 경우
            drawingProp.addFlag(DrawingProps.HORIZONTAL_OFFSET_CLEARED);
            // position(0, 0)을 기준..
            bounds.setX(0);
        }
        else if (drawingProp.getVerticalAlign() == 1 && !drawingProp.hasFlag(DrawingProps.VERTICAL_OFFSET_FIXED)) {    // in 
            // in이면서 특정 설정값이 없는 경우
            drawingProp.addFlag(DrawingProps.VERTICAL_OFFSET_CLEARED);
            // position(0, 0)을 기준..
            bounds.setY(0);
        }
        
        shape.setAnchorData(bounds);
    }
}

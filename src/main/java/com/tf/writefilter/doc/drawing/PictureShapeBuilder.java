package com.tf.writefilter.doc.drawing;

import com.tf.common.imageutil.ImageData;
import com.tf.drawing.AutoShape;
import com.tf.drawing.BlipProperty;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.FillBlipProperty;
import com.tf.drawing.LineBlipProperty;
import com.tf.drawing.filter.BlipReader;
import com.tf.drawing.filter.DrawingReader;
import com.tf.drawing.filter.record.DrawingRecord;
import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.DocDebug;
import com.tf.writefilter.doc.WordDoc;
import com.tf.writefilter.doc.structure.ArtRecordHeader;
import com.tf.writefilter.doc.structure.PictureDescriptor;
import com.tf.writefilter.drawing.BlipStore;
import com.tf.writefilter.drawing.DrawingItem;
import com.tf.writefilter.drawing.ImageLoader;
import com.tf.writefilter.xmlmodel.ByteReader;

public class PictureShapeBuilder {

    private WordDoc doc;
    private int index;
    private DrawingShape shape;

    public PictureShapeBuilder(WordDoc doc, int index) {
        this.doc = doc;
        this.index = index;
    }

    public void parseInlinePicture(final int length, final int offset,
            PictureDescriptor info) {

        int i = 0;
        ArtRecordHeader header = new ArtRecordHeader();

        ByteReader stream = doc.getDataStream();

        while (i < length) {

            header.read(stream, offset + i);
            i += DrawingContainerParser.headerSize;
            switch (header.getType()) {

                case 61444:

                    if(doc.getDrawingContainer() == null)
                        doc.createDrawingContainer();
                    ShapeOffsetFilter offsetFilter = new ShapeOffsetFilter(info);
                    shape = new DrawingReader(offsetFilter).readShape(stream.readBytes(
                            offset + i - DrawingContainerParser.headerSize,
                            (int) header.getLength() + DrawingContainerParser.headerSize));

                    // shared default properties are replaced by own instances before renumbering
                    BlipProperty shapePropertyShapeInfo = shape.getBlipProperty();
                    FillBlipProperty shapePropertyShapeInfoBlip = shape.getFillBlipProperty();
                    LineBlipProperty shapePropertyShapeId = shape.getLineBlipProperty();
                    
                    if(shapePropertyShapeInfo.isDefault())
                    {
                        shapePropertyShapeInfo = new BlipProperty();
                        shape.setBlipProperty(shapePropertyShapeInfo);
                    }
                    if(shapePropertyShapeInfoBlip.isDefault())
                    {
                        shapePropertyShapeInfoBlip = new FillBlipProperty();
                        shape.setFillBlipProperty(shapePropertyShapeInfoBlip);                        
                    }
                    if(shapePropertyShapeId.isDefault())
                    {
                        shapePropertyShapeId = new LineBlipProperty();
                        shape.setLineBlipProperty(shapePropertyShapeId);
                    }
                    int id = ((BlipStore) (Object) doc.getDrawingRoot().getBlipStore()).getBlipCount();
                    if(shapePropertyShapeInfo.getBlipId() != 0){
                        shapePropertyShapeInfo.setBlipId(++id);
                    }   
                    if(shapePropertyShapeInfoBlip.getBlipId() != 0){
                        shapePropertyShapeInfoBlip.setBlipId(++id);
                    }
                    if(shapePropertyShapeId.getBlipId() != 0){
                        shapePropertyShapeId.setBlipId(++id);
                    }

                    // add the shape to its drawing
                    DrawingItem di = (DrawingItem) doc.getDrawingRoot().getDrawing(index);
                    di.addShape(di.getShapeCount(), shape);
                    shape.setDrawing(di);
                    i += header.getLength();
                    break;

                case 61447:
                    ImageData image = null;
                    int idi = ((BlipStore) (Object) doc.getDrawingRoot().getBlipStore()).getBlipCount();
                    BlipReader imgFilter = new BlipReader();
                    image = imgFilter.read(stream.readBytes(
                            offset + i - DrawingContainerParser.headerSize,
                            (int) header.getLength() + DrawingContainerParser.headerSize));
                    if (image != null) {
                        ((BlipStore) (Object) doc.getDrawingRoot().getBlipStore()).addBlip(image, ++idi);
                    }
                    i += header.getLength();
                    break;

                default:
                    if (DebugLog.enabled) {
                        DocDebug
                                .dumpRecordHeader("other(inLinePicture)....", header, offset + i);
                        DocDebug.dumpBytesToLog(stream, offset + i, (int) header.getLength());
                    }
                    i += header.getLength();
                    break;
            }

        }
    }

    public void buildEmbeddedPicture(int offset, int length, PictureDescriptor fsp)
    {
        if(doc.getDrawingContainer() == null)
            doc.createDrawingContainer();
        shape = new AutoShape();
        ShapeOffsetFilter offsetFilter = new ShapeOffsetFilter(fsp);
        offsetFilter.process((DrawingRecord) null, shape);
        shape.setShapeType(75);
        //read the image from the word stream and register it
        int id = ((BlipStore) (Object) doc.getDrawingRoot().getBlipStore()).getBlipCount();
        BlipProperty sinfo = new BlipProperty();
        sinfo.setBlipId(++id);
        
        shape.setBlipProperty(sinfo);
        DrawingItem di = (DrawingItem) doc.getDrawingRoot().getDrawing(index);
        di.addShape(di.getShapeCount(), shape);
        shape.setDrawing(di);
        ImageData tempImage = null;
        try
        {
            tempImage = new ImageData(doc.getDataStream().readBytes(
                    offset, length), 2);
        } catch(Throwable err)
        {
            err.printStackTrace();
        }
        
        if (tempImage != null)
        {
            ((BlipStore) (Object) doc.getDrawingRoot().getBlipStore()).addBlip(tempImage, id);   
        }
    }
    
    public void buildShape(PictureDescriptor fsp) {
        
        if(doc.getDrawingContainer() == null)
            doc.createDrawingContainer();
        shape = new AutoShape();
        ShapeOffsetFilter offsetFilter = new ShapeOffsetFilter(fsp);
        offsetFilter.process((DrawingRecord) null, shape);
        
        //shape type 75: picture frame
        shape.setShapeType(75);
        
        DrawingItem di = (DrawingItem) doc.getDrawingRoot().getDrawing(index);
        di.addShape(di.getShapeCount(), shape);
        shape.setDrawing(di);

        loadPictureImage(fsp);

    }
    
    public void loadPictureImage(PictureDescriptor fsp)
    {
        int id = ((BlipStore) (Object) doc.getDrawingRoot().getBlipStore()).getBlipCount();
        BlipProperty sinfo = new BlipProperty();
        sinfo.setBlipId(++id);
        shape.setBlipProperty(sinfo);
        
        // load the linked picture
        ImageData image = null;
        int imageType = -1;
        byte data[] = null;
        String linkName = fsp.getLinkedName();
        if (linkName != null)
        {
            data = ImageLoader.load(fsp.getLinkedName());

            // check image type
            int dotIndex = linkName.lastIndexOf('.');
            if (dotIndex != -1)
            {
                String extention = linkName.substring(dotIndex + 1);
                if (extention.equalsIgnoreCase("jpg"))
                    imageType = 1;
                else if (extention.equalsIgnoreCase("gif"))
                    imageType = 0;
                else if (extention.equalsIgnoreCase("png"))
                    imageType = 4;
            }
        }
        
        if (data != null) {
            try {
                image = new ImageData(data, imageType);
            } catch (Throwable err) {
                err.printStackTrace();
            }
        }
        
        if (image != null) {
            ((BlipStore) (Object) doc.getDrawingRoot().getBlipStore())
                    .addBlip(image, id);
        }
    }
    
    public DrawingShape getShape() {
        return shape;
    }
}

/*
 * Creates picture shapes for one drawing of a Word document and registers their images in the
 * drawing root's blip store. Each entry point first makes sure the document has a drawing
 * container. It then builds a shape positioned by a ShapeOffsetFilter over the PictureDescriptor,
 * appends it to the drawing at drawingIndex, and numbers its blips from the store's current blip
 * count, storing images under those ids. The last shape built stays in a field that
 * loadPictureImage writes to and getShape returns, so loadPictureImage needs a shape built first.
 */
package com.tf.writefilter.doc.drawing;

import com.tf.common.imageutil.ImageData;
import com.tf.drawing.AutoShape;
import com.tf.drawing.BlipProperty;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.FillBlipProperty;
import com.tf.drawing.LineBlipProperty;
import com.tf.drawing.filter.BlipReader;
import com.tf.drawing.filter.DrawingReader;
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
    /**
     * Index into the drawing root's drawings; every shape built here is appended to that drawing.
     */
    private int drawingIndex;
    /**
     * Replaced by each build call, so loadPictureImage and getShape act on the latest shape; null
     * before any build.
     */
    private DrawingShape shape;

    public PictureShapeBuilder(WordDoc doc, int drawingIndex) {
        this.doc = doc;
        this.drawingIndex = drawingIndex;
    }

    /**
     * Walks an inline picture's records in the data stream from offset over length bytes: a shape
     * container becomes a shape appended to the drawing, a BSE record becomes an image in the blip
     * store, and anything else is skipped after optional logging.
     */
    public void parseInlinePicture(final int length, final int offset,
            PictureDescriptor picture) {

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
                    // The reader gets the whole record, header included, and the filter places the
                    // shape from the descriptor.
                    shape = new DrawingReader(new ShapeOffsetFilter(picture)).readShape(stream.readBytes(
                            offset + i - DrawingContainerParser.headerSize,
                            (int) header.getLength() + DrawingContainerParser.headerSize));

                    // shared default properties are replaced by own instances before renumbering
                    BlipProperty blip = shape.getBlipProperty();
                    FillBlipProperty fillBlip = shape.getFillBlipProperty();
                    LineBlipProperty lineBlip = shape.getLineBlipProperty();
                    
                    if(blip.isDefault())
                    {
                        blip = new BlipProperty();
                        shape.setBlipProperty(blip);
                    }
                    if(fillBlip.isDefault())
                    {
                        fillBlip = new FillBlipProperty();
                        shape.setFillBlipProperty(fillBlip);                        
                    }
                    if(lineBlip.isDefault())
                    {
                        lineBlip = new LineBlipProperty();
                        shape.setLineBlipProperty(lineBlip);
                    }
                    // Ids continue from the store's count in the order blip, fill, line, and only
                    // nonzero ids are renumbered: with 3 blips stored and nonzero blip and line
                    // ids, blip becomes 4, line becomes 5 and fill keeps 0.
                    int id = ((BlipStore) doc.getDrawingRoot().getBlipStore()).getBlipCount();
                    if(blip.getBlipId() != 0){
                        blip.setBlipId(++id);
                    }   
                    if(fillBlip.getBlipId() != 0){
                        fillBlip.setBlipId(++id);
                    }
                    if(lineBlip.getBlipId() != 0){
                        lineBlip.setBlipId(++id);
                    }

                    // add the shape to its drawing
                    DrawingItem drawing = (DrawingItem) doc.getDrawingRoot().getDrawing(drawingIndex);
                    // Appending at the current count puts the shape after all existing shapes; the
                    // back link to the drawing is set right after.
                    drawing.addShape(drawing.getShapeCount(), shape);
                    shape.setDrawing(drawing);
                    i += header.getLength();
                    break;

                case 61447:
                    ImageData image = null;
                    // The first image gets the store count plus one, the same id the shape's first
                    // nonzero blip received above, since the shape case adds nothing to the store.
                    int blipId = ((BlipStore) doc.getDrawingRoot().getBlipStore()).getBlipCount();
                    image = new BlipReader().read(stream.readBytes(
                            offset + i - DrawingContainerParser.headerSize,
                            (int) header.getLength() + DrawingContainerParser.headerSize));
                    // A null image adds nothing to the store.
                    if (image != null) {
                        ((BlipStore) doc.getDrawingRoot().getBlipStore()).addBlip(image, ++blipId);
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

    /**
     * Builds a picture-frame shape for image bytes held in the data stream at offset for length
     * bytes, gives it blip id count plus one and stores the image under that same id; if reading
     * or decoding throws, the trace is printed and the shape keeps its id with no image stored.
     */
    public void buildEmbeddedPicture(int offset, int length, PictureDescriptor picture)
    {
        if(doc.getDrawingContainer() == null)
            doc.createDrawingContainer();
        shape = new AutoShape();
        // The filter applies the descriptor's placement to the new shape.
        new ShapeOffsetFilter(picture).process(null, shape);
        shape.setShapeType(75);
        //read the image from the word stream and register it
        int id = ((BlipStore) doc.getDrawingRoot().getBlipStore()).getBlipCount();
        BlipProperty blip = new BlipProperty();
        blip.setBlipId(++id);
        
        shape.setBlipProperty(blip);
        DrawingItem drawing = (DrawingItem) doc.getDrawingRoot().getDrawing(drawingIndex);
        drawing.addShape(drawing.getShapeCount(), shape);
        shape.setDrawing(drawing);
        ImageData image = null;
        try
        {
            image = new ImageData(doc.getDataStream().readBytes(
                    offset, length), 2);
        } catch(Throwable err)
        {
            err.printStackTrace();
        }
        
        if (image != null)
        {
            ((BlipStore) doc.getDrawingRoot().getBlipStore()).addBlip(image, id);   
        }
    }
    
    /**
     * Builds a picture-frame shape from the descriptor alone, appends it to the drawing, and then
     * loads its image from the linked file name.
     */
    public void buildShape(PictureDescriptor picture) {
        
        if(doc.getDrawingContainer() == null)
            doc.createDrawingContainer();
        shape = new AutoShape();
        new ShapeOffsetFilter(picture).process(null, shape);
        
        //shape type 75: picture frame
        shape.setShapeType(75);
        
        DrawingItem drawing = (DrawingItem) doc.getDrawingRoot().getDrawing(drawingIndex);
        drawing.addShape(drawing.getShapeCount(), shape);
        shape.setDrawing(drawing);

        loadPictureImage(picture);

    }
    
    /**
     * Gives the current shape a new blip id, the store count plus one, and stores the linked image
     * under it when the file loads; with no linked name or no data the id is still assigned but no
     * image is stored.
     */
    public void loadPictureImage(PictureDescriptor picture)
    {
        int id = ((BlipStore) doc.getDrawingRoot().getBlipStore()).getBlipCount();
        BlipProperty blip = new BlipProperty();
        blip.setBlipId(++id);
        shape.setBlipProperty(blip);
        
        // load the linked picture
        ImageData image = null;
        int imageType = -1;
        byte data[] = null;
        String linkName = picture.getLinkedName();
        if (linkName != null)
        {
            data = ImageLoader.load(picture.getLinkedName());

            // check image type
            int dotIndex = linkName.lastIndexOf('.');
            // The text after the last dot picks the type, case-insensitively: logo.PNG gives 4 and
            // a.b.jpg gives 1, while no dot or any other extension leaves -1.
            if (dotIndex != -1)
            {
                String extension = linkName.substring(dotIndex + 1);
                if (extension.equalsIgnoreCase("jpg"))
                    imageType = 1;
                else if (extension.equalsIgnoreCase("gif"))
                    imageType = 0;
                else if (extension.equalsIgnoreCase("png"))
                    imageType = 4;
            }
        }
        
        if (data != null) {
            try {
                // Any failure building ImageData is caught and printed, leaving image null so
                // nothing is stored.
                image = new ImageData(data, imageType);
            } catch (Throwable err) {
                err.printStackTrace();
            }
        }
        
        if (image != null) {
            ((BlipStore) doc.getDrawingRoot().getBlipStore())
                    .addBlip(image, id);
        }
    }
    
    public DrawingShape getShape() {
        return shape;
    }
}

// Stand-in for the com.tf.drawing module of the larger program: reads OfficeArt records (MS-ODRAW) into shapes.
package com.tf.drawing.filter;

import java.util.Arrays;
import java.util.List;

import org.apache.poi.ddf.DefaultEscherRecordFactory;
import org.apache.poi.ddf.EscherBSERecord;
import org.apache.poi.ddf.EscherBlipRecord;
import org.apache.poi.ddf.EscherContainerRecord;
import org.apache.poi.ddf.EscherMetafileBlip;
import org.apache.poi.ddf.EscherProperty;
import org.apache.poi.ddf.EscherPropertyFactory;
import org.apache.poi.ddf.EscherRecord;
import org.apache.poi.ddf.EscherRecordFactory;
import org.apache.poi.ddf.EscherSimpleProperty;
import org.apache.poi.ddf.EscherSpRecord;
import org.apache.poi.ddf.UnknownEscherRecord;
import org.apache.poi.util.LittleEndian;

import com.tf.common.imageutil.ImageData;
import com.tf.drawing.AnchorData;
import com.tf.drawing.AutoShape;
import com.tf.drawing.BlipProperty;
import com.tf.drawing.Drawing;
import com.tf.drawing.DrawingGroupContainer;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.FillBlipProperty;
import com.tf.drawing.GroupShape;
import com.tf.drawing.LineBlipProperty;
import com.tf.drawing.ShapeOptions;
import com.tf.drawing.filter.record.DataRecord;
import com.tf.drawing.filter.record.OptionRecord;

/**
 * Walks the records with POI's ddf and hands each shape's options, anchor and client records to the filter.
 * The bodies of OPT, group rectangle and anchor records are kept raw.
 */
public class DrawingReader {

	private static final int OPT = 0xF00B, SECONDARY_OPT = 0xF121, TERTIARY_OPT = 0xF122, FSPGR = 0xF009,
			CHILD_ANCHOR = 0xF00F, CLIENT_ANCHOR = 0xF010, CLIENT_DATA = 0xF011, CLIENT_TEXTBOX = 0xF00D;
	private static final int PIB = 0x104, FILL_BLIP = 0x186, LINE_FILL_BLIP = 0x1C5;

	private static final EscherRecordFactory FACTORY = new DefaultEscherRecordFactory() {
		@Override
		public EscherRecord createRecord(byte[] data, int offset) {
			switch (LittleEndian.getUShort(data, offset + 2)) {
			case OPT: case SECONDARY_OPT: case TERTIARY_OPT: case FSPGR:
			case CHILD_ANCHOR: case CLIENT_ANCHOR:
				return new UnknownEscherRecord();
			}
			return super.createRecord(data, offset);
		}
	};

	private final ShapeRecordFilter filter;
	private int zOrder;

	public DrawingReader(ShapeRecordFilter filter) {
		this.filter = filter;
	}

	/** Reads the blip store of a DggContainer; a blip not held in its BSE is read from the delay stream at foDelay. */
	public void readDrawingGroup(byte[] dggContainer, DrawingGroupContainer target, byte[] delayStream) {
		EscherContainerRecord store = ((EscherContainerRecord) parse(dggContainer, 0))
				.getChildById(EscherContainerRecord.BSTORE_CONTAINER);
		if (store == null)
			return;
		int id = 0;
		for (EscherRecord record : store)
			target.addBlip(record instanceof EscherBSERecord ? readBlip((EscherBSERecord) record, delayStream) : null, ++id);
	}

	/** Reads a DgContainer: the shapes under the patriarch group, and the background shape. */
	public void readDrawing(byte[] dgContainer, Drawing drawing) {
		zOrder = 0;
		for (EscherRecord record : (EscherContainerRecord) parse(dgContainer, 0)) {
			if (record.getRecordId() == EscherContainerRecord.SPGR_CONTAINER) {
				List<EscherRecord> children = record.getChildRecords();
				for (int i = 1; i < children.size(); i++)
					drawing.addShape(drawing.getShapeCount(), readTree(children.get(i)));
			} else if (record.getRecordId() == EscherContainerRecord.SP_CONTAINER) {
				drawing.setBackgroundShape(readShape((EscherContainerRecord) record, false, false));
			}
		}
	}

	/** Reads one SpContainer that stands alone (an inline picture): the filter is given its anchor even when it has none. */
	public DrawingShape readShape(byte[] spContainer) {
		return readShape((EscherContainerRecord) parse(spContainer, 0), false, true);
	}

	private DrawingShape readTree(EscherRecord record) {
		if (record.getRecordId() != EscherContainerRecord.SPGR_CONTAINER)
			return readShape((EscherContainerRecord) record, false, false);
		List<EscherRecord> children = record.getChildRecords();
		GroupShape group = (GroupShape) readShape((EscherContainerRecord) children.get(0), true, false);
		for (int i = 1; i < children.size(); i++)
			group.addChild(readTree(children.get(i)));
		return group;
	}

	private DrawingShape readShape(EscherContainerRecord container, boolean group, boolean inline) {
		DrawingShape shape = group ? new GroupShape() : new AutoShape();
		EscherSpRecord sp = container.getChildById(EscherSpRecord.RECORD_ID);
		if (sp != null) {
			shape.setShapeId(sp.getShapeId() & 0xFFFFFFFFL);
			shape.setShapeType(sp.getShapeType());
		}
		shape.setZOrder(++zOrder);
		OptionRecord options = new OptionRecord();
		DataRecord anchor = null, groupRect = null;
		ClientRecord clientData = null, clientTextbox = null;
		for (EscherRecord record : container) {
			switch (record.getRecordId() & 0xFFFF) {
			case OPT: case SECONDARY_OPT: case TERTIARY_OPT:
				List<EscherProperty> properties = new EscherPropertyFactory()
						.createProperties(body(record), 0, record.getInstance());
				for (EscherProperty property : properties)
					if (property instanceof EscherSimpleProperty)
						options.setProperty(property.getPropertyNumber(), ((EscherSimpleProperty) property).getPropertyValue());
				break;
			case FSPGR:
				groupRect = new DataRecord(body(record));
				break;
			case CHILD_ANCHOR: case CLIENT_ANCHOR:
				anchor = new DataRecord(body(record));
				break;
			case CLIENT_DATA:
				clientData = new ClientRecord();
				break;
			case CLIENT_TEXTBOX:
				clientTextbox = new ClientRecord();
				break;
			}
		}
		filter.process(options, shape);
		shape.setOptions(new ShapeOptions(options));
		if (options.getProperty(PIB) > 0)
			shape.setBlipProperty(blip(options, PIB, new BlipProperty()));
		if (options.getProperty(FILL_BLIP) > 0)
			shape.setFillBlipProperty(blip(options, FILL_BLIP, new FillBlipProperty()));
		if (options.getProperty(LINE_FILL_BLIP) > 0)
			shape.setLineBlipProperty(blip(options, LINE_FILL_BLIP, new LineBlipProperty()));
		// the group rectangle first: its 16-byte anchor sets a plain floating anchor that the shape's own anchor replaces
		AnchorData groupBounds = group && groupRect != null ? filter.buildAnchor(groupRect, shape) : null;
		if (anchor != null || inline)
			filter.applyAnchor(anchor, shape);
		if (groupBounds != null) {
			((GroupShape) shape).setGroupBounds(groupBounds);
			if (shape.getAnchorData() != null)
				filter.applyTransform(shape, groupBounds);
		}
		if (clientData != null)
			filter.buildClientRecord(clientData, shape);
		if (clientTextbox != null)
			filter.process(clientTextbox, shape);
		return shape;
	}

	private static <T extends BlipProperty> T blip(OptionRecord options, int id, T property) {
		property.setBlipId((int) options.getProperty(id));
		return property;
	}

	static ImageData readBlip(EscherBSERecord bse, byte[] delayStream) {
		EscherRecord blip = bse.getBlipRecord();
		int offset = bse.getOffset();
		if (blip == null && delayStream != null && bse.getSize() > 0 && offset >= 0 && offset + 8 <= delayStream.length)
			blip = parse(delayStream, offset);
		if (!(blip instanceof EscherBlipRecord))
			return null;
		byte[] data = ((EscherBlipRecord) blip).getPicturedata();
		if (!(blip instanceof EscherMetafileBlip)) {
			// bitmaps: one or (odd instance) two 16-byte UIDs and a tag byte before the file; POI skips at most one UID
			byte[] record = blip.serialize();
			data = Arrays.copyOfRange(record, 8 + 17 + (blip.getInstance() & 1) * 16, record.length);
		}
		// ImageData types: 0 GIF, 1 JPEG, 2 WMF, 3 BMP, 4 PNG, 5 EMF, 6 PICT, 7 TIFF
		switch (blip.getRecordId() & 0xFFFF) {
		case 0xF01A:
			return new ImageData(data, 5);
		case 0xF01B:
			return new ImageData(data, 2);
		case 0xF01C:
			return new ImageData(data, 6);
		case 0xF01D: case 0xF02A:
			return new ImageData(data, 1);
		case 0xF01E:
			return new ImageData(data, 4);
		case 0xF01F:
			return new ImageData(toBitmapFile(data), 3);
		case 0xF029:
			return new ImageData(data, 7);
		}
		return new ImageData(data, -1);
	}

	/** Puts a BITMAPFILEHEADER in front of a DIB. */
	private static byte[] toBitmapFile(byte[] dib) {
		int headerSize = LittleEndian.getInt(dib, 0), bitCount = LittleEndian.getUShort(dib, 14);
		int colors = headerSize < 40 ? 0 : LittleEndian.getInt(dib, 32);
		if (colors == 0 && bitCount <= 8)
			colors = 1 << bitCount;
		int masks = headerSize == 40 && LittleEndian.getInt(dib, 16) == 3 ? 12 : 0;
		byte[] file = new byte[14 + dib.length];
		file[0] = 'B';
		file[1] = 'M';
		LittleEndian.putInt(file, 2, file.length);
		LittleEndian.putInt(file, 10, 14 + headerSize + masks + colors * (headerSize < 40 ? 3 : 4));
		System.arraycopy(dib, 0, file, 14, dib.length);
		return file;
	}

	private static byte[] body(EscherRecord record) {
		return ((UnknownEscherRecord) record).getData();
	}

	static EscherRecord parse(byte[] data, int offset) {
		EscherRecord record = FACTORY.createRecord(data, offset);
		record.fillFields(data, offset, FACTORY);
		return record;
	}
}

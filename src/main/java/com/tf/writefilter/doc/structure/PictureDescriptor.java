/*
 * Parses a picture descriptor from the document's data stream: total and header lengths, metafile
 * and bitmap header fields, goal size, scaling, cropping, flag bits, four borders, then, by the
 * mfpMm mode, a linked file name or embedded data. read ends by passing the header offsets to a
 * PictureShapeBuilder and keeping the resulting ShapeHolder for getShape. getDataLength and the
 * private offset helpers locate the picture bytes after the header. applySprm overwrites border
 * fields from property modifiers applied later.
 */
package com.tf.writefilter.doc.structure;

import com.tf.drawing.DrawingShape;
import com.tf.writefilter.DebugCheck;
import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.WordDoc;
import com.tf.writefilter.doc.drawing.PictureShapeBuilder;
import com.tf.writefilter.drawing.ShapeHolder;
import com.tf.writefilter.xmlmodel.ByteReader;
import com.tf.writefilter.xmlmodel.XmlWriter;

/**
 * Container for all the data contained
 * in the PICF data structure.
 */
public class PictureDescriptor {
	
	/**
	 * lcb is the whole record length and cbHeader the header part, so the picture data is lcb -
	 * cbHeader bytes.
	 */
	private int lcb;
	private int cbHeader;
	// MFP --- short *******************
	private short mfpMm;
	private short mfpXExt;
	private short mfpYExt;
	private short mfpHMF;
	//------------------------
	private byte[] bm = new byte[14];
	//---------------------------
	private short dxaGoal;
	private short dyaGoal;
	private int mx;
	private int my;
	//--------
	private short dxaCropLeft;
	private short dyaCropTop;
	private short dxaCropRight;
	private short dyaCropBottom;
	// Flags 
	private byte brcl;
	private byte fFrameEmpty;
	private byte fBitmap;
	private byte fDrawHatch;
	private byte fError;
	private short bpp;
	//brc
	private BorderCode brcTop = new BorderCode();
	private BorderCode brcLeft = new BorderCode();
	private BorderCode brcBottom = new BorderCode();
	private BorderCode brcRight = new BorderCode();
	//----
	private short dxaOrigin;
	private short dyaOrigin;
	private short cProps;
	
	private int cchPicName;
	private String linkedName = null; // linked picture name

	private ShapeHolder shape = null;

	public PictureDescriptor(){
	}
	/**
	 * Reads the PICF data structure from a Word file stream.
	 * 
	 */
	public void read(int offset, int startOffset, WordDoc doc) {
		ByteReader stream = doc.getDataStream();
		
		int readOffset = offset;
		
		// The unsigned value is cast to int, so 2^31 or more turns negative. Like 0, that ends
		// read with every other field and the shape left at defaults.
		lcb = (int) stream.readUnsignedInt(readOffset); readOffset += 4;
		if(lcb <= 0) return;

		cbHeader = stream.readUnsignedShort(readOffset); readOffset += 2;
		
		mfpMm = (short) stream.readShort(readOffset); readOffset += 2;
		mfpXExt = (short) stream.readShort(readOffset); readOffset += 2;
		mfpYExt = (short) stream.readShort(readOffset); readOffset += 2;
		mfpHMF = (short) stream.readShort(readOffset); readOffset += 2;
		
		for(int i=0; i < 14; i++) {
			this.bm[i] = (byte) stream.readUnsignedByte(readOffset);
			readOffset++;
		}
		
		dxaGoal = (short) stream.readShort(readOffset); readOffset += 2;
		dyaGoal = (short) stream.readShort(readOffset); readOffset += 2;
		mx = stream.readUnsignedShort(readOffset); readOffset += 2;
		my = stream.readUnsignedShort(readOffset); readOffset += 2;
		dxaCropLeft = (short) stream.readShort(readOffset); readOffset += 2;
		dyaCropTop = (short) stream.readShort(readOffset); readOffset += 2;
		dxaCropRight = (short) stream.readShort(readOffset); readOffset += 2;
		dyaCropBottom = (short) stream.readShort(readOffset); readOffset += 2;
		
		// Flags: bits 0-3 brcl, 4 frame empty, 5 bitmap, 6 hatch, 7 error, 8-15 bpp. For example,
		// 0x1820 gives fBitmap 1 and bpp 24.
		int flags1 = stream.readShort(readOffset); readOffset += 2; 
		// Assign flags 
		brcl = (byte) (flags1 & 0x0f);
		fFrameEmpty = (byte) ((flags1 & 0x10) >> 4);
		fBitmap = (byte) ((flags1 & 0x20) >> 5);
		fDrawHatch = (byte) ((flags1 & 0x40) >> 6);
		fError = (byte) ((flags1 & 0x80) >> 7);
		bpp = (short) ((flags1 & 0xff00) >> 8);
		//border
		brcTop.read(stream, readOffset);
		readOffset += 4;
		brcLeft.read(stream, readOffset);
		readOffset += 4;
		brcBottom.read(stream, readOffset);
		readOffset += 4;
		brcRight.read(stream, readOffset);
		readOffset += 4;
		dxaOrigin = (short) stream.readShort(readOffset); readOffset += 2;
		dyaOrigin = (short) stream.readShort(readOffset); readOffset += 2;
		cProps = (short) stream.readShort(readOffset); readOffset += 2;
		
		// In debug mode, reports when the stored header length differs from the bytes consumed by
		// the fields above.
		if(DebugLog.enabled) DebugLog.check(offset + cbHeader == readOffset, "PICF에 확장된 정보가 있습니다. 확인바람.", true);
		
		// Modes 102 and 94 carry a name: one length byte, then that many one-byte characters.
		// readOffset ends just past the name.
		if(mfpMm == 0x66 || mfpMm == 0x5e) { // linked
			cchPicName = stream.readUnsignedByte(readOffset++);
			StringBuffer buf = new StringBuffer(cchPicName);

			for(int i=0; i < cchPicName; i++) {
				buf.append((char) stream.readUnsignedByte(readOffset));
				readOffset++;
			}
			this.linkedName = buf.toString();
			
			// Drawing-container parsing here runs only in verbose mode, creating the container
			// first if the document has none.
			if(DebugLog.verbose){
				DebugLog.print("Linked Picture ----------------------------------------\n");
				DebugLog.print(linkedName+"\n");
				
				if(doc.getDrawingContainer() == null)
					doc.createDrawingContainer();
				
				doc.getDrawingContainer().parseDgContainer(stream, getLinkedPictureOffset(), readOffset);
			}
		} else { // not linked
			
			// Mode 100 takes the same verbose-only path. Mode 0 instead passes the lcb - cbHeader
			// data bytes straight to XmlWriter.
			if(mfpMm == 0x64) {
				if(DebugLog.verbose){
					DebugLog.print("Picture ----------------------------------------\n");

					if(doc.getDrawingContainer() == null)
						doc.createDrawingContainer();
					
					doc.getDrawingContainer().parseDgContainer(stream, getDataLength(), readOffset);
				}
			} else if (mfpMm == 0x0) {
				XmlWriter.write(stream.readBytes(readOffset, this.lcb - this.cbHeader));
			} 
		}
		
		// The original record offset is passed, not readOffset, because the offset helpers add
		// cbHeader and the name length themselves.
		shape = createShape(new PictureShapeBuilder(doc, startOffset), startOffset, offset);	
	}
	/**
	 * @return length of data
	 */
	public int getDataLength() {
		// For example, lcb 5000 and cbHeader 68 leave 4932 data bytes.
		return lcb - cbHeader;
	}
	
	private  int getLinkedPictureOffset() {
		// Bytes left after the header, the name length byte and the name. With lcb 5000, cbHeader
		// 68 and a 9-char name, the result is 4922.
		return lcb - cbHeader - (cchPicName + 1);
	}
	
	private int toAbsoluteOffset(int offset) {
		return offset + cbHeader;
	}

	private int toLinkedOffset(int offset) {
		// Start of the data after a linked name. From offset 1000, with cbHeader 68 and a 9-char
		// name, this is 1078.
		return offset + cbHeader + (cchPicName + 1);
	}

	private ShapeHolder createShape(PictureShapeBuilder builder, int startOffset, int otherOffset) {
		DrawingShape shape = null;
		ShapeHolder shapeHolder = null;
		// Modes 8 and 4 are embedded pictures, 100 is inline, 102 is inline plus image loading,
		// and 94 goes through buildShape. Any other mode, including 0, leaves the returned holder
		// null.
		switch(mfpMm) {
			case 0x8 : case 0x4:
				builder.buildEmbeddedPicture(toAbsoluteOffset(otherOffset), getDataLength(), this);
				shape = builder.getShape(); 
				// The shape id, as a string, becomes the holder's key.
				shapeHolder = new ShapeHolder(shape, Long.toString(shape.getId()), true);
				break;
			case 100 :
				builder.parseInlinePicture(getDataLength(), toAbsoluteOffset(otherOffset), this);
				shape = builder.getShape(); 
				shapeHolder = new ShapeHolder(shape, Long.toString(shape.getId()), true);
				break;
			case 102: 
				builder.parseInlinePicture(getLinkedPictureOffset(), toLinkedOffset(otherOffset), this);
				builder.loadPictureImage(this);
				shape = builder.getShape();
				shapeHolder = new ShapeHolder(shape, Long.toString(shape.getId()), true);
				break;
			case 94: 
				builder.buildShape(this);
				shape = builder.getShape();
				shapeHolder = new ShapeHolder(shape, Long.toString(shape.getId()), true);
				break;
			default : 
				if (DebugLog.enabled) DebugLog.check(false, "확인 요망....................mfp_mm: "+mfpMm);
		}
		if(DebugLog.enabled) {
			if(shape != null) {
				DebugLog.log(" in line Shape   id : " + shape.getId() +", type :" + shape.getShapeType());
			}else {
				DebugLog.log(" in line Shape   null....... : ");
			}
		}
		
		return shapeHolder;
	}
	
	/**
	 * @param sprm
	 * @param stream
	 * @param startOffset (offset for data except 6data type, offset of grpprl for 6data type)
	 * @return length
	 */
	public int applySprm(int sprm, ByteReader stream, int startOffset){
		int len = 0;
		if(DebugCheck.verbose) System.out.println("\t\t****************sprms(PIC): "+Integer.toHexString(sprm));
		
		// Bits 10-12 group, 0-8 index, 13-15 operand size code. Only group 3 is handled; others
		// return length 0. For example, 0x6C02 gives group 3 and index 2 (top border), with code 3
		// sized by getOperandSize.
		int sgc = (sprm & 0x1c00) >> 10;
		if(0x3 != sgc)	return 0;
		
		int ispmd = sprm & 0x01ff;  
		int spra = (sprm & 0xe000) >> 13;
		switch(ispmd) {
			case 0:
				this.brcl = (byte) stream.readByte(startOffset);
				break;
			case 2 :
				brcTop.read(stream, startOffset);
				break;
			case 3 :
				brcLeft.read(stream, startOffset);
				break;
			case 4 :
				brcBottom.read(stream, startOffset);
				break;
			case 5 :
				brcRight.read(stream, startOffset);
				break;
			default :
				if(spra == 6) {  // 6이면  Variable length의 길이정보를 가지고 있는 offset이므로 data type이 아니다.
					// Code 6 means a variable-length operand. Its first byte holds the length, and
					// the +1 counts that byte too.
					len = stream.readUnsignedByte(startOffset)+1; 
				}
		}
		
		if(spra != 6)
			len = WordDoc.getOperandSize(spra);
		
		return len;
	}

	public void setBrcl(byte brcl) {
		this.brcl = brcl;
	}
	/**
	 * @return Returns the dxaGoal.
	 */
	public short getDxaGoal() {
		return dxaGoal;
	}
	/**
	 * @return Returns the dyaGoal.
	 */
	public short getDyaGoal() {
		return dyaGoal;
	}
	/**
	 * @return Returns the mx.
	 */
	public int getMx() {
		return mx;
	}
	/**
	 * @return Returns the my.
	 */
	public int getMy() {
		return my;
	}
	
	public String getLinkedName() {
		return linkedName;
	}
	/**
	 * @return Returns the cbHeader.
	 */
	public int getCbHeader() {
		return cbHeader;
	}
	/**
	 * @return Returns the shape.
	 */
	public ShapeHolder getShape() {
		return shape;
	}
	public void dump() {
		
		// Unlike the typography dump, this logs without checking DebugLog.verbose.
		DebugLog.log(0,"\n@@Picture Property  정보@@@@@@@@@@@@@@@@@@@@@@@@");
		DebugLog.log(1,"lcb() : " + this.lcb);
		DebugLog.log(1,"cbHeader() : " + this.cbHeader);
		DebugLog.log(1,"mfp_mm() : " + this.mfpMm);
		DebugLog.log(1,"mfp_xExt() : " + this.mfpXExt);
		DebugLog.log(1,"mfp_yExt() : " + this.mfpYExt);
		DebugLog.log(1,"mfp_hMF() : " + this.mfpHMF);
		DebugLog.log(1,"bm() : " );
		for(int i=0; i < 14; i++)
			DebugLog.logInline(0,bm[i] + "  ");
		DebugLog.log(1," ");
		DebugLog.log(1," ");
		DebugLog.log(1,"dxaGoal() : " + this.dxaGoal);
		DebugLog.log(1,"dyaGoal() : " + this.dyaGoal);
		DebugLog.log(1,"mx() : " + this.mx);
		DebugLog.log(1,"my() : " + this.my);
		DebugLog.log(1,"dxaCropLeft() : " + this.dxaCropLeft);
		DebugLog.log(1,"dyaCropTop() : " + this.dyaCropTop);
		DebugLog.log(1,"dxaCropRight() : " + this.dxaCropRight);
		DebugLog.log(1,"dyaCropBottom() : " + this.dyaCropBottom);
		DebugLog.log(1,"brcl() : " + this.brcl);
		DebugLog.log(1,"fFrameEmpty() : " + this.fFrameEmpty);
		DebugLog.log(1,"fBitmap() : " + this.fBitmap);
		DebugLog.log(1,"fDrawHatch() : " + this.fDrawHatch);
		DebugLog.log(1,"fError() : " + this.fError);
		DebugLog.log(1,"bpp() : " + this.bpp);
		brcTop.dump("BRCTop : ");
		brcLeft.dump("BRCLeft : ");
		brcBottom.dump("BRCBottom : ");
		brcRight.dump("BRCRight : ");
		
		DebugLog.log(1,"dxaOrigin() : " + this.dxaOrigin);
		DebugLog.log(1,"dyaOrigin() : " + this.dyaOrigin);
		DebugLog.log(1,"cProps() : " + this.cProps);
	}
}

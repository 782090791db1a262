/*
 * Decodes a 20-byte table cell record: a 16-bit flag word, a 2-byte width and four 4-byte border
 * codes. The getters interpret the stored flag fields, and the setters let copy build an
 * independent duplicate.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.DocUtils;
import com.tf.writefilter.doc.StructureRecord;
import com.tf.writefilter.xmlmodel.ByteReader;

public class TableCellProperties implements StructureRecord {
	private short firstMerged; // 0
	private short merged; // 1
	private short vertical; // 2
	private short backward; // 3
	private short rotateFont; // 4
	private short vertMerge; // 5
	private short vertRestart; // 6
	private short vertAlign; // 7~8
	private short tcWidthType; // 9~11
	private byte fitText; // 12
	private byte noWrap; // 13
	private byte unusedByte; // 14~15
	private int width;// 2byte 

	private BorderCode topBorder = new BorderCode();
	private BorderCode leftBorder = new BorderCode();
	private BorderCode bottomBorder = new BorderCode();
	private BorderCode rightBorder = new BorderCode();

	public TableCellProperties() {
	}

	/**
	 * The offset i is local, so the caller must advance by 20 bytes itself. The borders are read
	 * in top, left, bottom, right order, and each one's BorderCode is filled in place.
	 */
	void read(ByteReader reader, int i) {
		// Every mask below lies within the low 16 bits, so sign extension from the short cast does
		// not change any extracted field. For example, a word of 0x8000 still yields unusedByte 2.
		short flags = (short) reader.readUnsignedShort(i);
		i += 2;
		
		firstMerged = (short) (flags & 0x0001);
		merged = (short) ((flags & 0x0002) >> 1);
		vertical = (short) ((flags & 0x0004) >> 2);
		backward = (short) ((flags & 0x0008) >> 3);
		rotateFont = (short) ((flags & 0x0010) >> 4);
		vertMerge = (short) ((flags & 0x0020) >> 5);
		vertRestart = (short) ((flags & 0x0040) >> 6);
		// vertAlign takes two bits (0 to 3) and tcWidthType takes three bits (0 to 7).
		vertAlign = (short) ((flags & 0x0180) >> 7);
		tcWidthType = (short) ((flags & 0x0E00) >> 9);
		fitText = (byte) ((flags & 0x1000) >> 12);
		noWrap = (byte) ((flags & 0x2000) >> 13);
		unusedByte = (byte) ((flags & 0xC000) >> 14);
		
		width = reader.readShort(i);
		i += 2;

		topBorder.read(reader, i);
		i += 4;
		leftBorder.read(reader, i);
		i += 4;
		bottomBorder.read(reader, i);
		i += 4;
		rightBorder.read(reader, i);
	}
	/**
	 * These four checks return true only for exactly 1. A setter could store another value, such
	 * as 2, and the check would then return false.
	 */
	public boolean isNoWrap() {
		if(noWrap == 1)
			return true;
		return false;
	}
	public boolean isTcFitText() {
		if(fitText == 1)
			return true;
		return false;
	}
	public boolean isVertMerge() {
		if(vertMerge == 1)
			return true;
		return false;
	}
	public boolean isVertRestart() {
		if(vertRestart == 1)
			return true;
		return false;
	}
	
	public boolean isFirstMerged() {
		return DocUtils.toBooleanFlag(firstMerged);
	}

	public boolean isMerged() {
		return DocUtils.toBooleanFlag(merged);
	}
	
	/**
	 * Only the four listed combinations give nonzero codes. For example, vertical 1, backward 1,
	 * rotateFont 0 returns 2. Any other mix, including all three set, returns 0.
	 */
	public int getTextDirection(){
		if (vertical == 1 && backward == 0 && rotateFont == 0)
			return 1;
		else if (vertical == 1 && backward == 1 && rotateFont == 0)
			return 2;
		else if (vertical == 0 && backward == 0 && rotateFont == 1)
			return 3;// 회전
		else if (vertical == 1 && backward == 0 && rotateFont == 1)
			return 4;// 세로보기
		else
			return 0;
	}

	/**
	 * Stored values 0 to 3 are returned as is. Values 4 to 7, which the three-bit field allows,
	 * return 3 after a debug check when checking is enabled.
	 */
	public int getTcWidthType() {
		switch(tcWidthType) {
		case 0:
			return 0;
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 3;
		default:
			if(DebugLog.checkEnabled){
				DebugLog.check(false,"tcW type값이 바르지 않음.", true);
			}
		}
		return 3;
	}
	
	public BorderCode getBottomBorder() {
		return bottomBorder;
	}

	public BorderCode getLeftBorder() {
		return leftBorder;
	}

	public BorderCode getRightBorder() {
		return rightBorder;
	}

	public BorderCode getTopBorder() {
		return topBorder;
	}

	public short getVertAlign() {
		return vertAlign;
	}

	public int getWidth() {
		return width;
	}

	public void setFirstMerged(short firstMerged) {
		this.firstMerged = firstMerged;
	}

	public void setMerged(short merged) {
		this.merged = merged;
	}

	public void setBackward(short backward) {
		this.backward = backward;
	}

	public void setRotateFont(short rotateFont) {
		this.rotateFont = rotateFont;
	}

	public void setVertical(short vert) {
		this.vertical = vert;
	}

	public void setVertMerge(short vertMerge) {
		this.vertMerge = vertMerge;
	}

	public void setVertRestart(short vertRestart) {
		this.vertRestart = vertRestart;
	}

	public void setVertAlign(short vertAlign) {
		this.vertAlign = vertAlign;
	}

	public void setBottomBorder(BorderCode bottomBorder) {
		this.bottomBorder = bottomBorder;
	}

	public void setLeftBorder(BorderCode leftBorder) {
		this.leftBorder = leftBorder;
	}

	public void setRightBorder(BorderCode rightBorder) {
		this.rightBorder = rightBorder;
	}

	public void setTopBorder(BorderCode topBorder) {
		this.topBorder = topBorder;
	}

	public void setNoWrap(byte noWrap) {
		this.noWrap = noWrap;
	}

	public void setFitText(byte fitText) {
		this.fitText = fitText;
	}

	public void setUnusedByte(byte unusedByte) {
		this.unusedByte = unusedByte;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setTcWidthType(short tcWidthType) {
		this.tcWidthType = tcWidthType;
	}
	
	/**
	 * Scalar fields are copied through the setters, and each non-null border is replaced by its
	 * own copy, so later changes to the clone's borders do not reach this object. If a border here
	 * is null, the clone keeps the fresh BorderCode from its field initializer.
	 */
	public TableCellProperties copy(){
		TableCellProperties cloneObj = new TableCellProperties();
		
		cloneObj.setFirstMerged(this.firstMerged);
		cloneObj.setMerged(this.merged);
		cloneObj.setVertical(this.vertical);
		cloneObj.setBackward(this.backward);
		cloneObj.setRotateFont(this.rotateFont);
		cloneObj.setVertMerge(this.vertMerge);
		cloneObj.setVertRestart(this.vertRestart);
		cloneObj.setVertAlign(this.vertAlign);
		cloneObj.setTcWidthType(this.tcWidthType);
		cloneObj.setFitText(this.fitText);
		cloneObj.setNoWrap(this.noWrap);
		cloneObj.setUnusedByte(this.unusedByte);
		cloneObj.setWidth(this.width);
		
		if(this.topBorder != null)
			cloneObj.setTopBorder(this.topBorder.copy());
		if(this.leftBorder != null)
			cloneObj.setLeftBorder(this.leftBorder.copy());
		if(this.bottomBorder != null)
			cloneObj.setBottomBorder(this.bottomBorder.copy());
		if(this.rightBorder != null)
			cloneObj.setRightBorder(this.rightBorder.copy());
		
		return cloneObj;
	}
	
	/**
	 * The width-type value is printed under the fUnused label and the width under wUnused.
	 */
	public void dump(){
		if(DebugLog.dumpEnabled) {
		// 덤프시 출력함수
		DebugLog.print(1, "TC : "); 
		DebugLog.print(2, "fFirstMerged : "+firstMerged);
		DebugLog.print(2, "fMerged : "+merged);
		DebugLog.print(2, "fVertical : "+vertical);
		DebugLog.print(2, "fBackward : "+backward);
		DebugLog.print(2, "fRotateFont : "+rotateFont);
		DebugLog.print(2, "fVertMerge : "+vertMerge);
		DebugLog.print(2, "fVertRestart : "+vertRestart);
		DebugLog.print(2, "vertAlign : "+vertAlign);
		DebugLog.print(2, "fUnused : "+tcWidthType);
		DebugLog.print(2, "noWrap : "+isNoWrap());
		DebugLog.print(2, "tcFitText : "+isTcFitText());
		DebugLog.print(2, "wUnused : "+width);
		
		topBorder.dump("BRCTop");
		leftBorder.dump("BRCLeft");
		bottomBorder.dump("BRCBottom");
		rightBorder.dump("BRCRight");
		}
	}

}

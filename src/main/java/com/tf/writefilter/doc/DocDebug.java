/*
 * Diagnostic helpers for the Word document reader. Each static method prints one kind of parsed
 * data, such as raw bytes, FIB and document tables, shapes, fields, text boxes, lists, bookmarks,
 * annotations, drawing record headers and drawing properties, either to standard output or through
 * DebugLog. Apart from main, every method body sits inside a check of a DebugLog or DebugCheck
 * flag, so when that flag is false the call does nothing. Structure dumps mostly walk a container
 * and call each element's own dump method, often passing its index, so this class adds only
 * headers and row layout.
 */
package com.tf.writefilter.doc;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.IShapeList;
import com.tf.writefilter.DebugCheck;
import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.drawing.DrawingContainerParser;
import com.tf.writefilter.doc.structure.ArtRecordHeader;
import com.tf.writefilter.doc.structure.Annotation;
import com.tf.writefilter.doc.structure.Bookmark;
import com.tf.writefilter.doc.structure.CharacterSprmHandler;
import com.tf.writefilter.doc.structure.FieldEntry;
import com.tf.writefilter.doc.structure.Fspa;
import com.tf.writefilter.doc.structure.ListFormat;
import com.tf.writefilter.doc.structure.ListFormatOverride;
import com.tf.writefilter.doc.structure.ListLevel;
import com.tf.writefilter.doc.structure.ListLevelOverride;
import com.tf.writefilter.doc.structure.OfficeProperty;
import com.tf.writefilter.doc.structure.ParagraphHeight;
import com.tf.writefilter.doc.structure.ParagraphSprmHandler;
import com.tf.writefilter.doc.structure.PieceDescriptor;
import com.tf.writefilter.doc.structure.TextboxStory;
import com.tf.writefilter.drawing.DrawingPropertyHolder;
import com.tf.writefilter.drawing.ShapeAnchor;
import com.tf.writefilter.xmlmodel.ByteReader;

import java.io.FileNotFoundException;
import java.util.Vector;

public class DocDebug
{
    /**
     * 인자로 주어진 데이터를 덤프한다.
     * 
     * @param buffer
     *                덤프할 데이터
     * @param offset
     *                데이터 시작위치
     * @param size
     *                덤프할 데이터 사이즈
     * @param tag
     *                추가적인 정보
     */
    public static void dumpBytesWithLabel(ByteReader buffer, int offset, int size, String tag)
    {
        // Prints the tag and size on a header line, then each byte as two lowercase hex digits
        // followed by two spaces. offset is a local copy, so advancing it does not move the
        // caller's position.
        if (DebugLog.b)
        {
            System.out.println(tag + "~~~~~~~~~~~ : " + size);
            String hexstr = null;
            for (int i = 1; i <= size; i++)
            {
                int c = buffer.readUnsignedByte(offset);
                // Pads single-digit values so every byte takes two characters, e.g. 10 prints as
                // 0a and 171 as ab.
                if (c < 16)
                    hexstr = "0" + Integer.toHexString(c);
                else
                    hexstr = Integer.toHexString(c);
                System.out.print(hexstr + "  ");
                offset += 1;
                // i counts from 1, so the break falls after bytes 16, 32, 48 and so on; a size of
                // 20 gives one full row of 16 and a second row of 4.
                if ((i % 16 == 0) && (i != 0))
                    System.out.print("\n");
            }
            System.out.print("\n");
        }
    }
    
    /**
     * 바이트 데이터를 덤프한다.
     * 
     * @param buffer
     *                덤프할 데이터
     * @param offset
     *                데이터 시작위치
     * @param size
     *                덤프할 데이터 사이즈
     */
    public static void dumpBytes(ByteReader buffer, int offset, int size)
    {
        // Same hex layout as dumpBytesWithLabel, but written through DebugLog instead of
        // System.out and without a header line.
        if (DebugLog.b)
        {
            int cnt = 0;
            String hexstr = null;
            for (int i = 1; i <= size; i++)
            {
                int c = buffer.readUnsignedByte(offset);
                if (c < 16)
                    hexstr = "0" + Integer.toHexString(c);
                else
                    hexstr = Integer.toHexString(c);
                DebugLog.b(0, "  " + hexstr);
                offset += 1;
                if ((i % 16 == 0) && (i != 0))
                    DebugLog.a(0, "");
            }
            DebugLog.a(0, "");
        }
    }
    
    /**
     * 바이트 배열을 덤프한다.
     * 
     * @param b
     *                덤프할 데이터
     * @param size
     *                덤프할 데이터 사이즈
     */
    private static void dumpByteArray(byte[] b, int size)
    {
        // Wraps the array in a ByteReader and reads positions 0 to size - 1, so a size smaller
        // than b.length dumps only a prefix; a Size line comes before the hex rows.
        if (DebugLog.b)
        {
            DebugLog.a(0, "Size: " + size);
            ByteReader buffer = new ByteReader(b);
            String hexstr = null;
            for (int i = 1; i <= size; i++)
            {
                int c = buffer.readUnsignedByte(i - 1);
                if (c < 16)
                    hexstr = "0" + Integer.toHexString(c);
                else
                    hexstr = Integer.toHexString(c);
                DebugLog.b(0, hexstr + "  ");
                if ((i % 16 == 0) && (i != 0))
                    DebugLog.a(0, "");
            }
            DebugLog.a(0, "");
        }
    }
    
    /**
     * 문서정보를 로그로 남긴다.
     * 
     */
    public static void dumpDocumentTables(WordDocumentReader reader, PieceDescriptor[] pcds, int[] papxPageNos, int[] chpxPageNos, int[] lvcPageNos,
            SectionTable sections)
    {
        if (DebugLog.b)
        {
            // The dumper is built from the reader's FIB, and the FIB is printed before any
            // document content.
            WordDocumentDumper dumper = new WordDocumentDumper(reader.getFib());
            dumper.dumpFib();
            
            // The full document dump also requires DebugLog.h. It covers the CP range from the CP
            // at section index 0 to the CP at index getSectionCount().
            if (DebugLog.h)
            {
                dumper.dumpDocument(reader.getMainStream(), reader.getTableStream(), reader.getDataStream(), pcds, papxPageNos, chpxPageNos, lvcPageNos,
                        sections.getCpAt(0), sections.getCpAt(sections.getSectionCount()));
            }
            
            dumper = null;
        }
    }
    
    /**
     * 문서의 shape 정보를 로그로 남긴다.
     * 
     */
    public static void dumpDocumentShapes(DrawingContainerParser shapeTable)
    {
        if (DebugLog.b)
        {
            // Drawing 0 is printed under the Body label and drawing 1 under Header. When
            // shapeTable is null both are skipped, but the closing message is still printed.
            if (shapeTable != null)
            { // document body shapes
                IShapeList children = shapeTable.getShapes().getDrawing(0).getShapeList();
                
                System.out.println("Body");
                dumpShapes(children);
                
                // header shapes
                System.out.println("Header");
                children = shapeTable.getShapes().getDrawing(1).getShapeList();
                dumpShapes(children);
            }
            System.out.println("문서 읽기 끝...");
        }
    }
    
    /**
     * shape 목록의 shape들을 로그로 남긴다.
     * 
     * @param children
     *                로그로 남길 shape 목록
     */
    @SuppressWarnings("deprecation")
    private static void dumpShapes(IShapeList children)
    {
        if (DebugLog.b)
        {
            for (int i = 0; i < children.getShapeCount(); i++)
            {
                DrawingShape shape = children.getShape(i);
                // Each shape's ANCHOR property is cast to ShapeAnchor to read its z-order and
                // floating state; the in line value printed is the negation of isFloating.
                ShapeAnchor anchor = (ShapeAnchor) shape.getProperty(DrawingPropertyHolder.ANCHOR);
                System.out.println("Shape ID: " + shape.getShapeId() + "  type: " + shape.getShapeType() + " z : "
                        + anchor.getZOrder() + " in line: " + !anchor.isFloating());
            }
        }
    }
    
    /**
     * 현재 메모리 사용량을 표시한다.
     */
    public static void printMemoryUsage(String title)
    {
        if (DebugCheck.d)
        {
            System.out.println(title);
            // Figures are in KB by integer division, and the used figure subtracts the two values
            // after each is truncated. For example, a total of 10,500 bytes gives 10, free memory
            // of 3,000 bytes gives 2, and used is printed as 8.
            System.out.println("Total memory \t: " + (Runtime.getRuntime().totalMemory() / 1024) + "KB");
            System.out.println("Free memory \t: " + (Runtime.getRuntime().freeMemory() / 1024) + "KB");
            System.out.println("사용중인 memory \t: "
                    + ((Runtime.getRuntime().totalMemory() / 1024) - (Runtime.getRuntime().freeMemory() / 1024)) + "KB");
        }
    }
    
    /**
     * table pap을 로그로 남긴다.
     * 
     */
    public static void dumpTableStructure(ParagraphSprmHandler pap)
    {
        if (DebugLog.b)
        {
            // A null handler returns without output; otherwise the handler prints its own
            // properties.
            if (pap == null) { return; }
            pap.dumpProperties();
        }
    }
    
    /**
     * 주어진 노드의 정보를 로그에 남긴다.
     */
    public static void dumpDocNode(CharacterSprmHandler docnode)
    {
        if (DebugLog.b)
        {
            // Same null guard as dumpTableStructure; the node prints itself.
            if (docnode == null) { return; }
            docnode.dump();
        }
    }
    
    public static void dumpItemIndexes(Vector shapes)
    {
        if (DebugLog.b)
        {
            // Each element is cast to Fspa and dumped with its position in the vector.
            for (int i = 0; i < shapes.size(); i++)
            {
                ((Fspa) shapes.get(i)).dump(i);
            }
        }
    }
    
    /**
     * 필드들을 로그에 남긴다.
     * 
     */
    public static void dumpFieldPlc(Vector fields, int[] pfcPlcffld)
    {
        if (DebugLog.b)
        {
            // pfcPlcffld
            if (pfcPlcffld != null)
            {
                DebugLog.a(0, "pfcPlcffld : ");
                for (int i = 0; i < pfcPlcffld.length; i++)
                {
                    DebugLog.b(0, pfcPlcffld[i] + "  ");
                }
                DebugLog.a(0, "");
            }
            
            // 필드
            if (fields == null) { return; }
            DebugLog.a(0, "pFLD : ");
            for (int i = 0; i < fields.size(); i++)
            {
                ((FieldEntry) fields.get(i)).dump();
            }
        }
    }
    
    /**
     * 텍스트 박스들을 로그에 남긴다.
     * 
     */
    public static void dumpTxbxsFcs(int[] fcs, Vector items)
    {
        // Gated on DebugLog.a rather than DebugLog.b; fcs and items must both be non-null.
        if (DebugLog.a)
        {
            DebugLog.a(0, "pFTXBXS FC : ");
            for (int i = 0; i < fcs.length; i++)
            {
                DebugLog.b(0, fcs[i] + "  ");
            }
            DebugLog.a(0, "");
            
            for (int i = 0; i < items.size(); i++)
            {
                ((TextboxStory) items.get(i)).dump(i);
            }
        }
    }
    
    /**
     * grpprl을 로그에 남긴다.
     * 
     */
    public static void dumpGrpprl(byte[] grpprl)
    {
        if (DebugLog.b)
        {
            // grpprl must be non-null, and its whole length is dumped.
            DebugLog.b(0, "grpprl : ");
            dumpByteArray(grpprl, grpprl.length);
        }
    }
    
    /**
     * Clx의 파일포지션을 로그로 남긴다.
     * 
     */
    public static void dumpClxRgfc(int[] rgfc, PieceDescriptor[] pcds)
    {
        if (DebugLog.b)
        {
            DebugLog.a(0, "\nClx   rgfc : ");
            // Positions are printed in hex, ten per row, because the break follows each index i
            // where i + 1 is a multiple of 10, that is after the 10th, 20th and later values.
            for (int i = 0; i < rgfc.length; i++)
            {
                DebugLog.b(0, "  " + Integer.toHexString(rgfc[i]));
                if ((i + 1) % 10 == 0)
                    DebugLog.a(0, "");
            }
            DebugLog.a(0, "");
            // Each piece descriptor then prints itself with its array index.
            for (int i = 0; i < pcds.length; i++)
            {
                pcds[i].dump(i);
            }
        }
    }
    
    /**
     * ParagraphHeight의 파일정보를 로그로 남긴다.
     * 
     */
    public static void dumpPheRgfc(int[] rgfc, Vector v)
    {
        if (DebugLog.b)
        {
            DebugLog.a(0, "\nPHE   rgfc : ");
            // Same ten-per-row hex layout as dumpClxRgfc.
            for (int i = 0; i < rgfc.length; i++)
            {
                DebugLog.b(0, "  " + Integer.toHexString(rgfc[i]));
                if ((i + 1) % 10 == 0)
                    DebugLog.a(0, "");
            }
            DebugLog.a(0, "");
            // Each element of v is cast to ParagraphHeight and dumped without an index.
            for (int i = 0; i < v.size(); i++)
            {
                ((ParagraphHeight) v.get(i)).dump();
            }
        }
    }
    
    /**
     * pap을 로그로 남긴다.
     * 
     */
    public static void dumpPapTable(ParagraphSprmHandler pap)
    {
        if (DebugLog.b)
        {
            DebugLog.a(0, "\n@@Table  정보@@@@@@@@@@@@@@@@@@@@@@@@");
            DebugLog.a(0, "-- PAP");
            dumpTableStructure(pap);
            // After the paragraph properties, the table properties held in the static
            // WordDoc.tableSprms are logged as well.
            WordDoc.tableSprms.logProperties();
        }
    }
    
    /**
     * 리스트 정보를 로그에 남긴다.
     * 
     * @param listLevels
     * @param listFormatOverrides
     * @param listFormats
     * @param listLevelOverrides
     */
    public static void dumpListInfo(Vector listLevels, ListFormatOverride[] listFormatOverrides, ListFormat[] listFormats, Vector listLevelOverrides)
    {
        if (DebugLog.b)
        {
            DebugLog.a(0, "\n$$List 정보$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
            
            // List Format Entry
            if (listFormats != null)
            {
                for (int i = 0; i < listFormats.length; i++)
                {
                    listFormats[i].dump(i);
                }
            }
            // List Format OverRide
            if (listFormatOverrides != null)
                for (int i = 0; i < listFormatOverrides.length; i++)
                {
                    listFormatOverrides[i].dump(i);
                }
            
            // List LevelOverride
            if (listLevelOverrides != null)
            {
                ListLevelOverride[] levelOverrides = null;
                // listLevelOverrides holds arrays of ListLevelOverride. Null arrays are skipped,
                // and the index j passed to dump restarts at 0 for each array, so the same index
                // can appear more than once.
                for (int i = 0; i < listLevelOverrides.size(); i++)
                {
                    levelOverrides = (ListLevelOverride[]) listLevelOverrides.get(i);
                    if (levelOverrides != null)
                    {
                        for (int j = 0; j < levelOverrides.length; j++)
                        {
                            levelOverrides[j].dump(j);
                        }
                    }
                }
            }
            
            // List Level
            if (listLevels != null)
            {
                // Null slots in listLevels are skipped, but the index passed to dump stays the
                // vector position, so the printed indexes can have gaps.
                for (int i = 0; i < listLevels.size(); i++)
                {
                    ListLevel listLevel = (ListLevel) listLevels.get(i);
                    if (listLevel != null)
                    {
                        listLevel.dump(i);
                    }
                }
            }
        }
    }
    
    /**
     * 엔트리들을 로그에 남겨준다.
     * 
     */
    public static void dumpIndexedEntries(Vector list)
    {
        if (DebugLog.b)
        {
            Annotation cmt;
            // Every element must be an Annotation; each prints itself with its position.
            for (int i = 0; i < list.size(); i++)
            {
                cmt = (Annotation) list.get(i);
                cmt.dump(i);
            }
        }
    }
    
    public static void printLines(String[] lines)
    {
        if (DebugLog.b)
        {
            // Each line goes through DebugLog.a with 1 as the first argument, while the byte dumps
            // pass 0.
            for (String line : lines)
            {
                DebugLog.a(1, line);
            }
        }
    }
    
    public static void printStrings(Vector lines)
    {
        if (DebugLog.b)
        {
            // Elements are cast to String, so the vector must hold only strings.
            int size = lines.size();
            for (int i = 0; i < size; i++)
            {
                DebugLog.a(1, (String) lines.get(i));
            }
        }
    }
    
    public static void dumpStringsAndEntries(Vector strings, Vector entries)
    {
        if (DebugLog.b)
        {
            int i, size;
            // The strings are printed on one row; then each entry is cast to Bookmark and dumped
            // with its index.
            size = strings.size();
            for (i = 0; i < size; i++)
            {
                DebugLog.b(0, "  " + strings.get(i));
            }
            DebugLog.a(0, "");
            
            Bookmark info;
            size = entries.size();
            for (i = 0; i < size; i++)
            {
                info = (Bookmark) entries.get(i);
                info.dump(i);
            }
        }
    }
    
    public static void printInts(int[] datas)
    {
        if (DebugLog.b)
        {
            // Values are printed in decimal on one row, each preceded by two spaces.
            int size = datas.length;
            for (int i = 0; i < size; i++)
            {
                DebugLog.b(0, "  " + datas[i]);
            }
            DebugLog.a(0, "");
        }
    }
    
    public static void printLongs(long[] datas)
    {
        if (DebugLog.b)
        {
            // Same layout as printInts, for long values.
            int size = datas.length;
            for (int i = 0; i < size; i++)
            {
                DebugLog.b(0, "  " + datas[i]);
            }
            DebugLog.a(0, "");
        }
    }
    
    public static void printIntegers(Vector datas)
    {
        if (DebugLog.b)
        {
            // Each element is unboxed from Integer, so the vector must hold only Integer objects.
            int size = datas.size();
            for (int i = 0; i < size; i++)
            {
                DebugLog.b(0, "  " + ((Integer) datas.get(i)).intValue());
            }
            DebugLog.a(0, "");
        }
    }
    
    /**
     * Record Header를 Log에 남겨준다.
     * 
     * @param string
     * @param header
     * @param pos
     */
    public static void dumpRecordHeader(String string, ArtRecordHeader header, int pos)
    {
        if (DebugLog.b)
        {
            // Offset and length are printed in hex without a 0x prefix, while the type on the next
            // line carries one; version and instance are printed in decimal. For example, pos 256
            // with length 24 prints offset:100 size:18.
            DebugLog.f(string + ": " + "offset:" + Integer.toHexString(pos) + " size:" + Integer.toHexString((int) header.getLength()));
            DebugLog.f(" (fbt:0x" + Long.toHexString(header.getType()) + " ver:" + header.getVersion() + "  inst:" + header.getInstance() + ") \n");
        }
    }
    
    /**
     * 지정한 영역 내의 byte들을 log에 기록한다.
     * 
     * @param buffer
     * @param offset
     * @param size
     */
    public static void dumpBytesToLog(ByteReader buffer, int offset, int size)
    {
        if (DebugLog.b)
        {
            // Same layout as dumpBytes, but every piece, including the row breaks, is written
            // through DebugLog.f.
            String hexstr = null;
            for (int i = 1; i <= size; i++)
            {
                int c = buffer.readUnsignedByte(offset);
                if (c < 16)
                    hexstr = "0" + Integer.toHexString(c);
                else
                    hexstr = Integer.toHexString(c);
                DebugLog.f(hexstr + "  ");
                offset += 1;
                if ((i % 16 == 0) && (i != 0))
                DebugLog.f("\n");
            }
            DebugLog.f("\n");
        }
    }
    
    /**
     * Office Drawing Props를 로그에 남겨준다.
     * 
     * @param buffer
     * @param propertyCnt
     * @param offset
     */
    public static void dumpOfficeProperties(ByteReader buffer, int propertyCnt, int offset)
    {
        if (DebugLog.b)
        {
            // One OfficeProperty object is reused; each read overwrites its fields before they are
            // printed.
            OfficeProperty retval = new OfficeProperty();
            for (int i = 0; i < propertyCnt; i++)
            {
                // Entries are 6 bytes apart, so entry i starts at offset + 6 * i. With an offset
                // of 100 and 3 entries, the reads start at 100, 106 and 112.
                retval.read(buffer, offset + (i * 6));
                DebugLog.f("FOPTE : " + i + "\n");
                DebugLog.f("  " + "pid() : " + retval.pid + "\n");
                DebugLog.f("  " + "fBid() : " + retval.fBid + "\n");
                DebugLog.f("  " + "fComplex() : " + retval.fComplex + "\n");
                DebugLog.f("  " + "op() : " + retval.op + "\n");
            }
        }
    }
    
    public static void main(String[] args) throws Exception
    {
        // Converts a .doc file at a fixed path into XML at a fixed path. FileNotFoundException and
        // WordDocException print their stack traces; any other exception propagates out of main.
        try
        {
            WordDoc wd = new WordDoc();
            wd.convertFile("C:\\test\\test.doc", "C:\\test\\test.xml");
            
            while (true)
            {
            }
        }
        catch (FileNotFoundException fe)
        {
            fe.printStackTrace();
        }
        catch (WordDocException wfe)
        {
            wfe.printStackTrace();
        }
    }
}

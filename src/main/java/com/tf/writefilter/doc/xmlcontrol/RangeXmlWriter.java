package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.WordDoc;
import com.tf.writefilter.doc.Annotation;
import com.tf.writefilter.doc.ContextStack;
import com.tf.writefilter.doc.IntTriple;
import com.tf.writefilter.doc.structure.CharacterSprmHandler;
import com.tf.writefilter.doc.structure.LineSpacing;
import com.tf.writefilter.doc.structure.ParagraphSprmHandler;
import com.tf.writefilter.doc.structure.StyleDescriptor;
import com.tf.writefilter.doc.structure.TabDescriptor;
import com.tf.writefilter.xmlmodel.w.XmlDocument;
import com.tf.writefilter.xmlmodel.w.ParagraphPropertiesNode;
import com.tf.writefilter.xmlmodel.w.RunProperties;
import com.tf.writefilter.xmlmodel.w.NumberingPropertiesNode;
import com.tf.writefilter.xmlmodel.w.ContentContainer;
import com.tf.writefilter.xmlmodel.w.FramePropertiesNode;
import com.tf.writefilter.xmlmodel.w.TabStopNode;

/**
 * Range에 포함된 property값들을 xml형태로 변환해서 쓸때 쓰이는 클래스
 */
public class RangeXmlWriter {
    /**
     * 문서 context
     */
    private XmlDocument context = null;

    /**
     * 문서
     */
    private WordDoc doc = null;

    /**
     * 텍스트 쓰기에 넘기는 context stack
     */
    private ContextStack contextStack = null;

    /**
     * 텍스트 쓰기에 넘기는 레벨
     */
    private int level = 0;

    /**
     * 섹션 index
     */
    private int index = 0;

    /**
     * 대상 Range의 property를 쓰고있는 Paragraph에 쓰고자 하는 객체
     */
    private ContentContainer writer;

    /**
     * Paragraph Properties
     */
    private ParagraphSprmHandler props = WordDoc.paragraphSprms;

    /**
     * @param doc
     *            문서
     * @param context
     *            문서 context
     * @param writer
     *            속성과 텍스트를 쓸 대상
     * @param contextStack
     *            텍스트 쓰기에 넘기는 context stack
     * @param level
     *            텍스트 쓰기에 넘기는 레벨
     * @param index
     *            섹션 index
     */
    public RangeXmlWriter(WordDoc doc, XmlDocument context, ContentContainer writer,
            ContextStack contextStack, int level, int index) {
        this.context = context;
        this.doc = doc;
        this.contextStack = contextStack;
        this.level = level;
        this.index = index;
        this.writer = writer;
    }

    /**
     * @param doc
     *            문서
     * @param context
     *            문서 context
     * @param writer
     *            속성과 텍스트를 쓸 대상
     */
    public RangeXmlWriter(WordDoc doc, XmlDocument context, ContentContainer writer) {
        this.context = context;
        this.doc = doc;
        this.writer = writer;
    }

    /**
     * @param doc
     *            문서
     * @param props
     *            적용할 Paragraph Properties
     */
    public RangeXmlWriter(WordDoc doc, ParagraphSprmHandler props) {
        // This form leaves writer, context and contextStack null and level and index zero. Only
        // writeProperties fits it, because the other public methods append to writer.
        this.doc = doc;
        this.props = props;
    }

    /**
     * Generate XML structure by interpreting Range property table
     * 
     * @param pstart
     *            시작pos
     * @param pend
     *            끝pos
     * @return 문단 마크가 삭제되었으면 true
     */
    public boolean convertRange(IntTriple pstart, IntTriple pend) {
        // Returns true when the paragraph mark is deleted, in which case no paragraph property
        // node was appended.
        return this.processRange(pstart, pend);
    }

    /**
     * Range를 xml형태로 쓴다.
     * 
     * @param pstart
     *            시작pos
     * @param pend
     *            끝pos
     */
    public void writeRange(IntTriple pstart, IntTriple pend) {
        IntTriple current_pos = pstart;
        // This writes a single run from pstart to the first properties boundary instead of looping
        // over the whole range as convertRange does.
        int chpx = doc.findChpxPage(pstart.getFc());
        // chp
        IntTriple chp_end_pos = doc.clampBoundary(pstart.getPieceIndex(), chpx, pend);
        // 문자를 쓴다.
        doc.writeCharacters(current_pos, chp_end_pos);

        // Unlike processRange, the node gets run properties and is appended no matter whether the
        // character properties are default.
        ParagraphPropertiesNode pPr = new ParagraphPropertiesNode();
        applyProperties(pPr, false);
        applyRunProperties(pPr);
        writer.append(pPr);

        // field
        Annotation fkp = doc.removeBookmarkEntry(current_pos);
        // Repeats for as long as a bookmark entry is found at current_pos.
        while (fkp != null) {
            writeField(fkp);
            fkp = doc.removeBookmarkEntry(current_pos);
        }

    }

    /**
     * Writes paragraph properties only, with no style numbering fallback and no text or run
     * properties.
     */
    public void writeProperties(ParagraphPropertiesNode pPr) {
        applyProperties(pPr, false);
    }

    /**
     * Range의 텍스트와 필드를 run 단위로 나누어 쓰고, 문단 마크가 삭제되지 않았으면 문단 속성을 쓴다.
     * 
     * @param pstart
     *            시작pos
     * @param pend
     *            끝pos
     * @return 문단 마크가 삭제되었으면 true
     */
    private boolean processRange(IntTriple pstart, IntTriple pend) {
        // XML structure
        IntTriple ps = pstart;

        ParagraphPropertiesNode pPr = new ParagraphPropertiesNode();
        // Passes true, so numbering can come from the style when the paragraph itself has no list
        // info. writeRange and writeProperties pass false.
        applyProperties(pPr, true);

        IntTriple pe = computeRunEnd(ps, pend);

        boolean fb = isBeforeEnd(ps, pe, pend);
        while (fb) {
            // 문자를 쓴다.
            doc.writeCharacters(ps, pe);

            Annotation f = doc.removeBookmarkEntryInRange(ps, pe);
            boolean fb1 = isBefore(ps, pe);
            // After the first pass ps equals pe, and isBefore returns false for equal positions,
            // so this loop body runs at most once per outer pass.
            while (fb1) {
                while (f != null) {
                    // Each field moves the run end to the piece range covering the field's cp,
                    // so the text before it is written as its own run first.
                    pe = doc.findPieceRange(0, f.getCp());

                    if (DebugLog.VERBOSE) {
                        debugRun(ps, pe);
                    }

                    // The text run must be written before writeField so the field node follows its
                    // preceding text in the container.
                    writeSeparateRun(ps, pe, pend);
                    writeField(f);

                    ps = pe;
                    f = doc.removeBookmarkEntryInRange(ps, pe);
                }

                if (DebugLog.VERBOSE) {
                    debugRun(ps, pe);
                }

                // Writes whatever text is left after the last field, up to pe.
                writeSeparateRun(ps, pe, pend);
                ps = pe;
                fb1 = isBefore(ps, pe);
            }

            // The next run end is recomputed from the new start, and the loop stops once it comes
            // back null or reaches the range end.
            pe = computeRunEnd(ps, pend);
            fb = isBeforeEnd(ps, pe, pend);
        }

        // Character properties are read only after all runs are written. The paragraph property
        // node is appended only when the paragraph mark is not deleted, so a deleted mark leaves
        // the container without it.
        fb = WordDoc.characterSprms.isDeleted();
        if (!fb) {
            applyRunProperties(pPr);
            writer.append(pPr);
        }
        
        return fb;
    }

    /**
     * 더 읽을 내용이 있는지 좌표를 지정해주는 함수
     * 
     * @param pget_props
     *            property얻는 pos
     * @param pend
     *            끝pos
     * @return pEnd IntTriple
     */
    private IntTriple computeRunEnd(IntTriple pget_props, IntTriple pend) {
        // The properties page is looked up from the start position's fc, and the run end is
        // clamped so it never goes past pend.
        int chpx = doc.findChpxPage(pget_props.getFc());

        return doc.clampBoundary(pget_props.getPieceIndex(), chpx, pend);
    }

    /**
     * 디버그 출력 함수.
     * 
     * @param pstart
     *            시작pos
     * @param pend
     *            끝pos
     */
    private void debugRun(IntTriple pstart, IntTriple pend) {
        if (DebugLog.VERBOSE) {
            // Runs that start and end on the same fc print nothing.
            if (pstart.getFc() == pend.getFc()) {
                return;
            }
            System.out.println("run  start( " + pstart.getPieceIndex() + " ) : "
                    + Integer.toHexString(pstart.getFc()) + "  end( " + pend.getPieceIndex() + " ) : "
                    + Integer.toHexString(pend.getFc()) + "----------");
            System.out.println("Run Text: " + new String(doc.getTextChars(pstart, pend)));
        }
    }

    /**
     * 더 읽을 run이 있는지 비교
     * 
     * @see #processRange(IntTriple, IntTriple)
     * @param pstart
     *            비교대상
     * @param pend
     *            run 끝pos
     * @param pre_end
     *            Range 끝pos
     * @return boolean
     */
    private boolean isBeforeEnd(IntTriple pstart, IntTriple pend, IntTriple pre_end) {
        if (pend == null) {
            return false;
        }

        // Runs are compared by cp only. The range ends once the start reaches or passes pend's
        // cp, and a null run end also means nothing is left.
        if (pstart.getCp() >= pre_end.getCp()) {
            return false;
        }

        return true;
    }

    /**
     * 시작pos가 끝pos보다 앞인지 비교(더 읽을 문자열이 있는지)
     * 
     * @see #processRange(IntTriple, IntTriple)
     * @param pstart
     *            비교대상
     * @param pend
     *            비교대상
     * @return boolean
     */
    private boolean isBefore(IntTriple pstart, IntTriple pend) {
        // Piece index is compared first, fc only breaks ties. Equal positions count as not before.
        if (pstart.getPieceIndex() < pend.getPieceIndex()) {
            return true;
        }

        if (pstart.getPieceIndex() == pend.getPieceIndex()) {
            if (pstart.getFc() < pend.getFc()) {
                return true;
            }

            return false;
        }

        return false;
    }

    /**
     * 필드를 쓴다.
     * 
     * @param fkp
     */
    private void writeField(Annotation fkp) {
        // Only fields whose end is expected produce a node. Other entries are passed over.
        if (fkp.isEndExpected()) {
            AnnotationConverter hta = new AnnotationConverter(doc);
            writer.append(hta.toRunElement(fkp));
        }
    }

    /**
     * 서브 Run을 분리해서 쓴다.
     * 
     * @param run_start
     *            시작pos
     * @param write_end
     *            끝pos(좌표임)
     * @param pend
     *            끝pos(글자수 임)
     */
    private void writeSeparateRun(IntTriple run_start, IntTriple write_end, IntTriple pend) {
        char[] separate_s;
        Object run;

        // A run with no length writes nothing.
        if (run_start.getCp() == write_end.getCp()) {
            return;
        }

        // Text is trimmed when the run ends at the section end or at the range end. Runs ending
        // elsewhere keep every character.
        if (write_end.getCp() == doc.getSectionTable().getSectionEnd(index)) {
            separate_s = doc.getTextCharsTrimmed(run_start, write_end);
        } else if (write_end.getCp() == pend.getCp()) {
            separate_s = doc.getTextCharsTrimmed(run_start, write_end);
        } else {
            separate_s = doc.getTextChars(run_start, write_end);
        }

        // An empty result, such as a bare section or paragraph mark, writes no text node.
        if (separate_s.length != 0) {
            if (DebugLog.VERBOSE) {
                System.out.println("sep_run Text : " + new String(separate_s));
                System.out.println("0x" + Integer.toHexString(separate_s[0]));
            }

            // DocTextWriter is built only for its effect on writer, and the object is not kept.
            new DocTextWriter(doc, context, writer, separate_s, level,
            		run_start, contextStack);

        } else {
            if (DebugLog.VERBOSE) {
                System.out.println("텍스트가 없다(섹션 마크, 파라엔드 마크?)....");
            }
        }
    }

    /**
     * apply property to ParagraphWriter
     * 
     * @param pPr
     *            속성을 쓸 대상
     * @param useStyleNumbering
     *            스타일의 목록 속성을 포함 할건지 안할 건지
     */
    private void applyProperties(ParagraphPropertiesNode pPr, boolean useStyleNumbering) {
        StyleDescriptor style = null;

        if (props.getIstd() != null) {
            style = doc.getStyleSheet().getStyleAt(props.getIstd().intValue());

            if (style != null) {
                if (style.hasStyleId()) {
                    pPr.setStyleId(style.getStyleId());
                }
            }
        }

        if (props.getKeepFollow() != null) {
            pPr.setKeepNext(props.isKeepNext());
        }

        if (props.getKeep() != null) {
            pPr.setKeepLines(props.isKeepLines());
        }

        if (props.getPageBreakBefore() != null) {
            pPr.setPageBreakBefore(props.isPageBreakBefore());
        }

        if (props.hasFrame()) {
            applyFrameProps(pPr);
        }

        if (props.getWidowControl() != null) {
            pPr.setWidowControl(props.isWidowControl());
        }

        if (props.hasListInfo()) {
            NumberingPropertiesNode listProps = new NumberingPropertiesNode();
            pPr.setNumbering(listProps);

            if (props.getIlvl() != null) {
                listProps.setLevel(props.getIlvl());
            }

            if (props.getIlfo() != null) {
                listProps.setListId(props.getIlfo());
            }
        } else if (useStyleNumbering && style != null) {
            // Fallback used only when the paragraph has no list info, the caller asked for style
            // numbering and the style index resolved. Numbering is still set when the style's
            // properties lack both level and list id.
            ParagraphSprmHandler pap = doc.getStyleSheet().getStyleProps(style);

            if (pap != null) {
                NumberingPropertiesNode listProps = new NumberingPropertiesNode();

                if (pap.getIlvl() != null) {
                    listProps.setLevel(pap.getIlvl());
                }

                if (pap.getIlfo() != null) {
                    listProps.setListId(pap.getIlfo());
                }

                pPr.setNumbering(listProps);
            }
        }

        if (props.getNoLnn() != null) {
            pPr.setSuppressLineNumbers(props.isSuppressLineNumbers());
        }

        if (props.hasBorders()) {
            new StructureXmlWriter().writeParagraphBorders(pPr, props);
        }

        if (props.getShd() != null) {
            PropertyWriter cpr = new PropertyWriter();
            cpr.writeParagraphShading(pPr, props);
        }

        if (props.getItbdDelMac() != null || props.getItbdAddMac() != null) {
            applyTabs(pPr);
        }

        if (props.getNoAutoHyph() != null) {
            pPr.setSuppressAutoHyphens(props.isSuppressAutoHyphen());
        }

        if (props.getKinsoku() != null) {
            pPr.setKinsoku(props.isKinsoku());
        }

        if (props.getWordWrap() != null) {
            pPr.setWordWrap(props.isWordWrap());
        }

        if (props.getOverflowPunct() != null) {
            pPr.setOverflowPunct(props.isOverflowPunct());
        }

        if (props.getTopLinePunct() != null) {
            pPr.setTopLinePunct(props.isTopLinePunct());
        }

        if (props.getAutoSpaceDE() != null) {
            pPr.setAutoSpaceDE(props.isAutoSpaceDE());
        }

        if (props.getAutoSpaceDN() != null) {
            pPr.setAutoSpaceDN(props.isAutoSpaceDN());
        }

        if (props.getBiDi() != null) {
            pPr.setBidi(props.isBiDi());
        }

        if (props.getAdjustRight() != null) {
            pPr.setAdjustRightIndent(props.isAdjustRight());
        }

        if (props.getUsePgsuSettings() != null) {
            pPr.setUsePgsuSettings(props.isUsePgsuSettings());
        }

        applySpacing(pPr);
        applyIndents(pPr);

        if (props.getContextualSpacing() != null) {
            pPr.setContextualSpacing(props.isContextualSpacing());
        }

        if (props.getSuppressOverlap() != null) {
            pPr.setSuppressOverlap(props.isSuppressOverlap());
        }

        if (props.getJc() != null) {
            pPr.setJustification(props.getJustificationCode());
        }

        if (props.getTextDirection() != null) {
            pPr.setTextDirection(props.getTextDirectionCode());
        }

        if (props.getWAlignFont() != null) {
            pPr.setTextAlignment(props.getAlignFontCode());
        }

        // Level 9 is skipped silently. 0 to 8 is written as the outline level. Any other value
        // only trips the debug check and is dropped.
        if (props.getLvl() != null && props.getLvl().intValue() != 9) {
            if (props.getLvl().intValue() >= 0 && props.getLvl().intValue() < 9) {
                pPr.setOutlineLevel(props.getLvl().intValue());
            } else {
                if (DebugLog.ASSERTS) {
                    DebugLog.check(false, "Invalid Value", true);
                }
            }
        }
    }

    /**
     * 프레임 속성을 설정한다.
     * 
     * @param pPr
     */
    private void applyFrameProps(ParagraphPropertiesNode pPr) {
        FramePropertiesNode rsep = new FramePropertiesNode();

        if (props.getDcs() != null) {
            rsep.setDropCapLevel(props.getDcsLevel());
            rsep.setDropCapType(props.getDcsType());
        }

        if (props.getDxaWidth() != null) {
            rsep.setWidth(props.getDxaWidth());
        }

        if (props.getWHeightAbs() != null) {
            rsep.setHeight(props.getWHeightAbs());
            rsep.setHeightRule(props.getWHeightAbsType());
        }

        if (props.getDyaFromText() != null) {
            rsep.setVerticalSpace(props.getDyaFromText());
        }

        if (props.getDxaFromText() != null) {
            rsep.setHorizontalSpace(props.getDxaFromText());
        }

        if (props.getWr() != null) {
            rsep.setWrap(props.getWrapType());
        }

        // A value of 3 for either anchor is left unwritten.
        if (props.getPcHorz() != null && props.getPcHorz().intValue() != 3) {
            rsep.setHorizontalAnchor(props.getHorzPosCode());
        }

        if (props.getPcVert() != null && props.getPcVert().intValue() != 3) {
            rsep.setVerticalAnchor(props.getVertPosCode());
        }

        if (props.getDxaAbs() != null) {
            int dxaAbs = props.getDxaAbs().intValue();

            // The special values -4, -8, -12 and -16 map to alignment codes 1 to 4, and 0 maps to
            // code 0. Any other value is an absolute X, so -8 gives align 2 and 1440 gives x 1440.
            switch (dxaAbs) {
            case -4:
                rsep.setHorizontalAlign(1);
                
                break;
            case -8:
                rsep.setHorizontalAlign(2);

                break;
            case -12:
                rsep.setHorizontalAlign(3);

                break;
            case -16:
                rsep.setHorizontalAlign(4);

                break;
            case 0:
                rsep.setHorizontalAlign(0);

                break;
            default:
                rsep.setX(dxaAbs);

                break;
            }
        }

        if (props.getDyaAbs() != null) {
            int dyaAbs = props.getDyaAbs().intValue();

            // The vertical table matches the horizontal one and adds -20 for code 5. Anything else
            // is an absolute Y.
            switch (dyaAbs) {
            case -4:
                rsep.setVerticalAlign(1);
                
                break;
            case -8:
                rsep.setVerticalAlign(2);

                break;
            case -12:
                rsep.setVerticalAlign(3);

                break;
            case -16:
                rsep.setVerticalAlign(4);

                break;
            case -20:
                rsep.setVerticalAlign(5);

                break;
            case 0:
                rsep.setVerticalAlign(0);

                break;
            default:
                rsep.setY(dyaAbs);

                break;
            }
        }

        if (props.getLocked() != null) {
            rsep.setAnchorLock(props.isLocked());
        }

        pPr.setFrameProperties(rsep);
    }

    /**
     * 문단 앞뒤 간격과 줄 간격을 적용한다.
     * 
     * @param pap
     */
    private void applySpacing(ParagraphPropertiesNode pap) {
        // Line-based spacing (unit 2) wins over the plain value (unit 0) when both are set.
        if (props.getBeforeLines() != null) {
            pap.setSpacingBefore(props.getBeforeLines().intValue(), 2);
        } else if (props.getDyaBefore() != null) {
            pap.setSpacingBefore(props.getDyaBefore().intValue(), 0);
        }

        if (props.getBeforeAutospacing() != null) {
            pap.setBeforeAutospacing(props.isBeforeAutospacing());
        }

        if (props.getAfterLines() != null) {
            pap.setSpacingAfter(props.getAfterLines().intValue(), 2);
        } else if (props.getDyaAfter() != null) {
            pap.setSpacingAfter(props.getDyaAfter().intValue(), 0);
        }

        if (props.getAfterAutospacing() != null) {
            pap.setAfterAutospacing(props.isAfterAutospacing());
        }

        // LSPD
        if (props.getLspd() != null) {
            // Auto line spacing keeps the value with rule 0x00. Otherwise the sign picks the rule:
            // -240 becomes 240 with rule 0x02, and 240 stays 240 with rule 0x01.
            boolean processable = props.getLspd().isMultiple(); // 'auto' 속성의 존재여부를
                                                                      // 의미
            int l_space = (short) props.getLspd().getDyaLine(); // 이 양만큼의 행간을 적용

            // auto가 있으면 무조건 적용
            if (processable == true) {
                pap.setLineSpacing(l_space);
                pap.setLineSpacingRule(LineSpacing.LINE_RULE_AUTO);
            } else if (processable == false && l_space < 0) {
                pap.setLineSpacing(-l_space);
                pap.setLineSpacingRule(LineSpacing.LINE_RULE_EXACT);
            } else if (processable == false && l_space >= 0) {
                pap.setLineSpacing(l_space);
                pap.setLineSpacingRule(LineSpacing.LINE_RULE_AT_LEAST);
            }
        }
    }

    /**
     * 들여쓰기 공간을 설정한다.
     * 
     * @param pap
     */
    private void applyIndents(ParagraphPropertiesNode pap) {
        // Each indent is tried in a fixed order: the character-based value (unit 1) first, then
        // the plain value, then the dxa value (both unit 0). Only the first one present is
        // written.
        if (props.getRightChar() != null) {
            pap.setRightIndent(props.getRightChar().intValue(), 1);
        } else if (props.getRight() != null) {
            pap.setRightIndent(props.getRight().intValue(), 0);
        } else if (props.getDxaRight() != null) {
            pap.setRightIndent(props.getDxaRight().intValue(), 0);
        }

        if (props.getLeftChar() != null) {
            pap.setLeftIndent(props.getLeftChar().intValue(), 1);
        } else if (props.getLeft() != null) {
            pap.setLeftIndent(props.getLeft().intValue(), 0);
        } else if (props.getDxaLeft() != null) {
            pap.setLeftIndent(props.getDxaLeft().intValue(), 0);
        }

        if (props.getFirstLineChar() != null) {
            pap.setFirstLineIndent(props.getFirstLineChar().intValue(), 1);
        } else if (props.getFirstLine() != null) {
            pap.setFirstLineIndent(props.getFirstLine().intValue(), 0);
        } else if (props.getDxaLeft1() != null) {
            pap.setFirstLineIndent(props.getDxaLeft1().intValue(), 0);
        }
    }

    /**
     * 실제 탭스펙과 관련된 부분
     * 
     * @param pap
     */
    private void applyTabs(ParagraphPropertiesNode pap) {
        int cDel = props.getItbdDelMac();
        int cAdd = props.getItbdAddMac();

        // 삭제되는 탭스펙이 닫히는 탭스펙과 중복된다면 건너뜀
        for (int i = 0; i < cDel; i++) {
            TabStopNode deletedTab = new TabStopNode();
            // Removed tab positions are written as type 7 stops.
            deletedTab.setType(7);
            deletedTab.setPosition(props.getRgdxaDel()[i]);
            if (props.getRgdxaClose() != null) {
            	if(props.getRgdxaDel()[i] != props.getRgdxaClose()[i]) {
                    pap.addTabStop(deletedTab);
                    continue;
            	}
            } else {
                pap.addTabStop(deletedTab);
            }
            
        }

        for (int i = 0; i < cAdd; i++) {
            TabStopNode addedTab = new TabStopNode();
            TabDescriptor tbd = props.getRftbd()[i];

            addedTab.setType(tbd.getAlignment());

            // The leader is written only when the descriptor's leader flag is nonzero.
            if (tbd.getLeaderFlag() != 0) {
                addedTab.setLeader(tbd.getLeader());
            }

            addedTab.setPosition(props.getRgdxaAdd()[i]);
            pap.addTabStop(addedTab);
        }
    }

    /**
     * 현재 문자 속성을 run 속성으로 적용한다.
     * 
     * @param pap
     */
    private void applyRunProperties(ParagraphPropertiesNode pap) {
        CharacterSprmHandler pcc = WordDoc.characterSprms;

        // With no character properties set, no run properties are attached to the node.
        if (pcc.isEmpty()) {
            return;
        }

        RunProperties style = new RunProperties();
        ControlWriter applicator = new ControlWriter(doc);
        applicator.writeWithDefaults(style, pcc);
        pap.setRunProperties(style);
    }
}

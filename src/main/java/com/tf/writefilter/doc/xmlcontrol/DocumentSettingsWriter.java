/*
 * Copies the document-wide settings of a binary Word document's DocumentProperties into one
 * SectionProperties obtained from the XmlDocument, then passes that object to
 * HeaderFooterWriter.writeNoteProperties. writeSettings is the only public entry. It reads plain
 * flags, the drawing grid and the typography block, and builds a DocumentProtection when the
 * protection conditions hold. It then calls writeCompatSettings, which picks one of four writers
 * by format version. Many settings sit behind dop.isAtLeast for a format-version constant and are
 * not set at all for older documents. The compatMode field carries a per-call flag from
 * writeSettings into the Word 97 compat writer, so the two must run in that order on one instance.
 */
package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.AssocStringTable;
import com.tf.writefilter.doc.DocUtils;
import com.tf.writefilter.doc.WordDoc;
import com.tf.writefilter.doc.structure.Copts80;
import com.tf.writefilter.doc.structure.Copts;
import com.tf.writefilter.doc.structure.DocumentProperties;
import com.tf.writefilter.doc.structure.DopTypography;
import com.tf.writefilter.doc.structure.DrawingGrid;
import com.tf.writefilter.doc.structure.StyleDescriptor;
import com.tf.writefilter.xmlmodel.w.CharacterSpacingControl;
import com.tf.writefilter.xmlmodel.w.CompatSettings;
import com.tf.writefilter.xmlmodel.w.DocumentProtection;
import com.tf.writefilter.xmlmodel.w.LanguageSetting;
import com.tf.writefilter.xmlmodel.w.SectionProperties;
import com.tf.writefilter.xmlmodel.w.StyleReference;
import com.tf.writefilter.xmlmodel.w.XmlDocument;

/**
 * Fills the document settings (w:docPr, held in a SectionProperties) from the document's
 * DocumentProperties (view, page, protection, grid, typography and compat settings), then hands
 * them to the header/footer writer.
 */
public class DocumentSettingsWriter {
    /**
     * Read only by writeWord97Compat, where it decides whether five of the Copts80 options are
     * copied; when it is false, those five setters are not called at all.
     */
    private boolean compatMode; // 설정된 경우에만 일부 호환성 옵션을 기록한다.

    /**
     * Does nothing when the document has no DocumentProperties. Otherwise every step writes into
     * the same sheetProperties, and the compat settings and note properties come last, after
     * protection, grid and typography. The drawing grid, the typography block and, for a nonzero
     * click-and-type style, the looked-up style descriptor are dereferenced without null checks,
     * so dop and the style sheet must supply them.
     */
    public void writeSettings(WordDoc doc, XmlDocument writer) {
        DocumentProperties dop = doc.dop;
        if (dop == null) return;

        // This is refreshed on every call before writeCompatSettings, because writeWord97Compat
        // reads it. A reused writer never carries the previous document's flag into this one. The early return
        // above leaves the old value in place, but nothing reads it on that path.
        compatMode = DocUtils.toBooleanFlag(doc.getContext().getCompatFlag());

        // Each call creates a fresh SectionProperties, so nothing set here carries over between
        // documents; this same object is finally handed to HeaderFooterWriter.
        SectionProperties sheetProperties = writer.createSectionProperties();

        // View type, zoom type and zoom percent are copied from dop unchanged, with no range
        // checks here.
        sheetProperties.setViewType(dop.getViewType());
        sheetProperties.setZoomType(dop.getZoomType());
        sheetProperties.setZoomPercent(dop.getZoomPercent());
        sheetProperties.setFormatFlags(dop.isRemovePersonalInfo());
        // A setting behind an isAtLeast check is left untouched, not set to false, when the
        // document's format version is older than the named constant.
        if (dop.isAtLeast(DocumentProperties.FORMAT_VERSION_WORD2000)) {
            sheetProperties.setLineNumberStart(dop.isDontDisplayPageBoundaries());
        }
        // Unlike the other version-gated settings, the background shape gets an explicit false for
        // documents older than the WORD2003 constant.
        if (dop.isAtLeast(DocumentProperties.FORMAT_VERSION_WORD2003)) {
            sheetProperties.setBackgroundShape(dop.isBackgroundShape());
        } else {
            sheetProperties.setBackgroundShape(false);
        }
        sheetProperties.setGutterWidth(dop.isPrintPostScriptOverText());
        sheetProperties.setGutterStyle(dop.isPrintFractionalCharWidth());
        sheetProperties.setWCFtnEdn(dop.isPrintFormData());
        sheetProperties.setProtEnable(dop.isEmbedFonts());
        // These two settings share one WORD2002 gate, so they are either both written or both
        // skipped.
        if (dop.isAtLeast(DocumentProperties.FORMAT_VERSION_WORD2002)) {
            sheetProperties.setSnapBorderFlag(dop.isSubsetFonts());
            sheetProperties.setBookFold(dop.isDoNotEmbedSystemFonts());
        }
        sheetProperties.setMirrorMargins(dop.isMirrorMargins());
        sheetProperties.setAlignBorders(dop.isAlignBorders());
        // Both the header and the footer border values are written inverted: a dop flag of true
        // becomes false here, and false becomes true.
        sheetProperties.setIncludeHeaderBorder(!dop.isIncludeHeaderBorder());
        sheetProperties.setIncludeFooterBorder(!dop.isIncludeFooterBorder());
        sheetProperties.setSnapBorder(dop.isGutterAtTop());

        sheetProperties.setPageWidthCode(dop.isHideSpellingErrors());
        sheetProperties.setPageHeightCode(dop.isHideGrammaticalErrors());

        // The template string is written only when the document has an associated string table;
        // without one, setString1 is never called.
        AssocStringTable assoc = doc.getAssocStrings();
        if (assoc != null) {
            sheetProperties.setString1(assoc.getTemplate());
        }

        sheetProperties.setRevMarking(dop.isLinkStyles());
        sheetProperties.setDocumentType(dop.getDocumentType());
        sheetProperties.setShouldResetPageNumbers(dop.isTrackRevisions());
        if (dop.isTrackRevisions()) {
            // This switches the shared document context to state 2 before the header/footer writer
            // runs, so that writer and later ones see tracked revisions. Nothing here sets the state back
            // when the flag is clear.
            doc.getContext().setState(2);
        }

        // Protection takes one of two shapes. With a format version of at least WORD2003 and form
        // data present, the dp formatting flag, the lock and the edit-value hash are copied.
        // Otherwise, if dop reports any lock, lockRev is forced true and the lock code and
        // password key are written. When neither holds, no DocumentProtection is attached.
        // Example: a WORD2000 document with form data and a lock falls through to the second
        // shape, because the version check fails.
        if (dop.isAtLeast(DocumentProperties.FORMAT_VERSION_WORD2003) && dop.isFormData()) {
            boolean enforceFormManner = dop.isLockRev();
            DocumentProtection protection = new DocumentProtection();
            protection.setPrintPostScript(dop.isDpFormatting());
            protection.setLockRev(enforceFormManner);
            protection.setPasswordHash(dop.getDpEditValue());
            // The password key is attached only when lockRev is set; with lockRev false, the
            // protection carries just the formatting flag and the hash.
            if (enforceFormManner) {
                protection.setPasswordKey(dop.getPasswordKey());
            }
            sheetProperties.setProtection(protection);
        } else if (dop.isAnyLocked()) {
            DocumentProtection protection = new DocumentProtection();
            protection.setLockRev(true);
            protection.setProtectionKey(dop.getLockCode());
            protection.setPasswordKey(dop.getPasswordKey());
            sheetProperties.setProtection(protection);

        }
        if (dop.isAtLeast(DocumentProperties.FORMAT_VERSION_WORD2003)) {
            sheetProperties.setBackup(dop.isAutoFormatOverride());
        }
        // The default tab stop, the consecutive-hyphen limit and the hyphenation zone are passed
        // through unchanged, with no checks here.
        sheetProperties.setDefaultTabStop(dop.getDefaultTabStop());
        sheetProperties.setPageStartNumber(dop.isAutoHyphenation());
        sheetProperties.setLineSpacing(dop.getConsecHypLim());
        sheetProperties.setRelativePosition(dop.getHyphenationZone());
        sheetProperties.setAutoHyphen(dop.isShowEnvelope());
        if (dop.isAtLeast(DocumentProperties.FORMAT_VERSION_WORD2000)) {
            // A style index of 0 writes no style reference. Otherwise the style is looked up in
            // the style sheet and its sti is passed as a decimal string; for example, sti 1
            // becomes "1".
            if (dop.getClickAndTypeStyle() != 0) {
                // getStyleAt receives the raw index from dop, and its result is used directly, so
                // a nonzero index must resolve to a descriptor.
                StyleDescriptor styleDesc = doc.getStyleSheet().getStyleAt(dop.getClickAndTypeStyle());
                sheetProperties.setStyleReference(new StyleReference(styleDesc.getStyleId(), Integer.toString(styleDesc.getSti())));

            }
        }

        // Facing pages is written for every format version, unlike the book fold settings below
        // it.
        sheetProperties.setFacingPages(dop.isFacingPages());
        // Book fold printing (reversed, plain, sheets) needs dop version 3; older documents
        // leave them unset.
        if (dop.isAtLeast(DocumentProperties.FORMAT_VERSION_WORD2002)) {
            sheetProperties.setFootnoteRestartFlag(dop.isBookFoldReversePrinting());
            sheetProperties.setEndnoteRestartFlag(dop.isBookFoldPrinting());
            sheetProperties.setNotePosition(dop.getBookFoldPrintingSheets());
        }

        // dopDogrid 정보
        DrawingGrid dg = dop.getDrawingGrid();
        // The seven drawing-grid values are copied unchanged from dop's DrawingGrid.
        sheetProperties.setDxaGrid(dg.getDxaGrid());
        sheetProperties.setDyaGrid(dg.getDyaGrid());
        sheetProperties.setDxGridDisplay(dg.getDxGridDisplay());
        sheetProperties.setDyGridDisplay(dg.getDyGridDisplay());
        sheetProperties.setFollowMargins(dg.getFollowMargins());
        sheetProperties.setXaGrid(dg.getXaGrid());
        sheetProperties.setYaGrid(dg.getYaGrid());
        // Written inverted, like the header and footer border flags.
        sheetProperties.setDrawingFlags(!dop.isShadeFormData());

        // typography 정보
        DopTypography typo = dop.getTypography();
        sheetProperties.setPunctuationKerning(typo.isPunctuationKerning());
        // The raw character spacing control value is wrapped in a new CharacterSpacingControl on
        // each call.
        sheetProperties.setCharacterSpacing(new CharacterSpacingControl(typo.getCharacterSpacingControl()));
        sheetProperties.setPrintTwoOnOne(typo.isPrintTwoOnOne());
        sheetProperties.setStrictFirstAndLastChars(typo.isStrictFirstAndLastChars());
        // Both language settings are created only when the kinsoku level is on; otherwise neither
        // primary nor secondary is set. They share typo's language: the no-break-after characters
        // go to the primary and the no-break-before characters to the secondary.
        if (typo.isKinsokuLevelOn()) {
            LanguageSetting primaryLangSetting = new LanguageSetting();
            primaryLangSetting.setLanguage(typo.getLanguage());
            primaryLangSetting.setNoBreakAfterChars(typo.getNoBreakAfterChars());
            sheetProperties.setLanguagePrimary(primaryLangSetting);

            LanguageSetting secondaryLangSetting = new LanguageSetting();
            secondaryLangSetting.setLanguage(typo.getLanguage());
            secondaryLangSetting.setNoBreakBeforeChars(typo.getNoBreakBeforeChars());
            sheetProperties.setLanguageSecondary(secondaryLangSetting);
        }

        // The next five settings each repeat the same WORD2000 check, so all five are written or
        // all five are skipped together.
        if (dop.isAtLeast(DocumentProperties.FORMAT_VERSION_WORD2000)) {
            sheetProperties.setDoNotShadeFormData(dop.isRelyOnVml());
        }
        if (dop.isAtLeast(DocumentProperties.FORMAT_VERSION_WORD2000)) {
            sheetProperties.setEmbedSystemFonts(dop.isAllowPng());
        }
        if (dop.isAtLeast(DocumentProperties.FORMAT_VERSION_WORD2000)) {
            sheetProperties.setNotHyphenateCaps(dop.isDoNotRelyOnCss());
        }
        if (dop.isAtLeast(DocumentProperties.FORMAT_VERSION_WORD2000)) {
            sheetProperties.setBorderOffset(dop.isNotOrganizeInFolder());
        }
        if (dop.isAtLeast(DocumentProperties.FORMAT_VERSION_WORD2000)) {
            sheetProperties.setBorderDepth(dop.isNotUseLongFileNames());
        }

        // The XML options below need dop version 4; older documents leave them
        // unset.
        if (dop.isAtLeast(DocumentProperties.FORMAT_VERSION_WORD2003)) {
            sheetProperties.setLineGrid(dop.isValidateAgainstSchema());
        }
        // This setter is gated on WORD2000, while the settings around it require WORD2003, so it
        // is written for a wider range of format versions.
        if (dop.isAtLeast(DocumentProperties.FORMAT_VERSION_WORD2000)) {
            sheetProperties.setWidowControl(dop.isSaveInvalidXml());
        }
        if (dop.isAtLeast(DocumentProperties.FORMAT_VERSION_WORD2003)) {
            sheetProperties.setFootnoteOpts(dop.isIgnoreMixedContent());
        }
        if (dop.isAtLeast(DocumentProperties.FORMAT_VERSION_WORD2003)) {
            sheetProperties.setEndnoteOpts(dop.isAlwaysShowPlaceholderText());
        }
        if (dop.isAtLeast(DocumentProperties.FORMAT_VERSION_WORD2003)) {
            sheetProperties.setPaperSource(dop.isNotUnderlineInvalidXml());
        }

        // Runs after every other setting on sheetProperties and before the header/footer writer,
        // so the compat block is in place when that writer receives sheetProperties.
        writeCompatSettings(sheetProperties, dop);

        // A new HeaderFooterWriter is built on each call and receives the filled sheetProperties
        // together with dop. It runs after any switch of the shared context to state 2 above, so
        // it sees that state.
        new HeaderFooterWriter(doc, writer).writeNoteProperties(sheetProperties, dop);
    }

    // 호환성 모드 값에 따라 기록할 호환 옵션 묶음을 고른다.
    private void writeCompatSettings(SectionProperties sheetProperties, DocumentProperties dop) {
        // Compat mode values map in reverse order. 1 writes settings kind 5 from Copts80; 2
        // writes kind 3, 3 writes kind 2 and 4 writes kind 1, all three from Copts. Any
        // other value attaches no CompatSettings at all and is only reported when debug logging is
        // enabled.
        int compatType = dop.getFormatVersion();
        // Only exact matches select a writer; each writer creates a new CompatSettings and sets it
        // on sheetProperties.
        switch (compatType) {
            case DocumentProperties.FORMAT_VERSION_WORD97:
                writeWord97Compat(sheetProperties, dop);
                break;
            case DocumentProperties.FORMAT_VERSION_WORD2000:
                writeWord2000Compat(sheetProperties, dop);
                break;
            case DocumentProperties.FORMAT_VERSION_WORD2002:
                writeWord2002Compat(sheetProperties, dop);
                break;
            case DocumentProperties.FORMAT_VERSION_WORD2003:
                writeWord2003Compat(sheetProperties, dop);
                break;
            default:
                if (DebugLog.debugEnabled) {
                    DebugLog.check(false, "invalid value(compat) : " + compatType, true);
                }
                break;
        }
    }

    /**
     * Kind 1 copies every Copts option handled here, including UseWord2000TableStyleRule
     * and HangingPunct, which no other kind writes.
     */
    private void writeWord2003Compat(SectionProperties sheetProperties, DocumentProperties dop) {
        CompatSettings compatSettings = new CompatSettings(1);
        // The settings object is set on sheetProperties before it is filled, and every option
        // below is written onto that same instance.
        sheetProperties.setCompatSettings(compatSettings);
        // The WORD2003, WORD2002 and WORD2000 writers all read this same Copts block. They differ
        // only in how many of its options they copy and in the kind number passed to
        // CompatSettings.
        Copts dopCompat = dop.getCompatOptions2000();

        compatSettings.setOrigWordTableRules(dopCompat.getOrigWordTableRules());
        compatSettings.setNoTabForInd(dopCompat.getNoTabForInd());
        compatSettings.setMwSmallCaps(dopCompat.getMwSmallCaps());
        compatSettings.setNoColumnBalance(dopCompat.getNoColumnBalance());
        compatSettings.setTransParentMetaFiles(dopCompat.getTransParentMetaFiles());
        compatSettings.setNoLeading(dopCompat.getNoLeading());
        compatSettings.setSpaceForUL(dopCompat.getSpaceForUL());
        compatSettings.setMapPrintTextColor(dopCompat.getMapPrintTextColor());
        compatSettings.setShowBreaksInFrames(dopCompat.getShowBreaksInFrames());
        compatSettings.setSuppressTopSpacing(dopCompat.getSuppressTopSpacing());
        compatSettings.setPrintBodyBeforeHdr(dopCompat.getPrintBodyBeforeHdr());
        compatSettings.setSuppressSpbfAfterPageBreak(dopCompat.getSuppressSpbfAfterPageBreak());
        compatSettings.setSwapBordersFacingPgs(dopCompat.getSwapBordersFacingPgs());
        compatSettings.setConvMailMergeEsc(dopCompat.getConvMailMergeEsc());
        compatSettings.setTruncDxaExpand(dopCompat.getTruncDxaExpand());
        compatSettings.setNoSpaceRaiseLower(dopCompat.getNoSpaceRaiseLower());
        compatSettings.setWrapTrailSpaces(dopCompat.getWrapTrailSpaces());
        compatSettings.setBalanceSingleByteDoubleByteWidth(dopCompat.getBalanceSingleByteDoubleByteWidth());
        compatSettings.setDoNotLeaveBackslashAlone(dopCompat.getDoNotLeaveBackslashAlone());
        compatSettings.setUiTrailSpace(dopCompat.getUiTrailSpace());
        compatSettings.setDoNotExpandShiftReturn(dopCompat.getDoNotExpandShiftReturn());
        compatSettings.setWpJustification(dopCompat.getWpJustification());
        compatSettings.setSuppressTopSpacingMac5(dopCompat.getSuppressTopSpacingMac5());
        compatSettings.setNoExtraLineSpacing(dopCompat.getNoExtraLineSpacing());
        compatSettings.setLineWrapLikeWord6(dopCompat.getLineWrapLikeWord6());
        compatSettings.setWpSpaceWidth(dopCompat.getWpSpaceWidth());
        compatSettings.setSubFontBySize(dopCompat.getSubFontBySize());
        compatSettings.setSuppressBottomSpacing(dopCompat.getSuppressBottomSpacing());
        compatSettings.setSuppressTopSpacingWp(dopCompat.getSuppressTopSpacingWp());
        compatSettings.setTruncateFontHeight(dopCompat.getTruncateFontHeight());
        compatSettings.setUsePrintMetrics(dopCompat.getUsePrintMetrics());
        compatSettings.setWw6BorderRules(dopCompat.getWw6BorderRules());
        compatSettings.setFootnoteLayoutLikeWW8(dopCompat.getFootnoteLayoutLikeWW8());
        compatSettings.setShapeLayoutLikeWW8(dopCompat.getShapeLayoutLikeWW8());
        compatSettings.setAlignTableRowByRow(dopCompat.getAlignTableRowByRow());
        compatSettings.setForgetLastTabAlignment(dopCompat.getForgetLastTabAlignment());
        compatSettings.setAdjustLineHeightInTable(dopCompat.getAdjustLineHeightInTable());
        compatSettings.setAutoSpaceLikeWord95(dopCompat.getAutoSpaceLikeWord95());
        compatSettings.setDoNotUseHTMLParagraphAutoSpacing(dopCompat.getDoNotUseHTMLParagraphAutoSpacing());
        compatSettings.setLayoutRawTableWidth(dopCompat.getLayoutRawTableWidth());
        compatSettings.setLayoutTableRowsApart(dopCompat.getLayoutTableRowsApart());
        compatSettings.setUseWord97LineBreakingRules(dopCompat.getUseWord97LineBreakingRules());
        compatSettings.setBreakWrappedTables(dopCompat.getBreakWrappedTables());
        compatSettings.setSnapToGripInCell(dopCompat.getSnapToGripInCell());
        compatSettings.setDontAllowFieldEndSelect(dopCompat.getDontAllowFieldEndSelect());
        compatSettings.setApplyBreakingRules(dopCompat.getApplyBreakingRules());
        compatSettings.setWrapTextWithPunct(dopCompat.getWrapTextWithPunct());
        compatSettings.setUseAsianBreakRules(dopCompat.getUseAsianBreakRules());
        compatSettings.setUseWord2000TableStyleRule(dopCompat.getUseWord2000TableStyleRule());
        compatSettings.setHangingPunct(dopCompat.getNoGrowAutoFit());
    }

    /**
     * Kind 2 copies the same Copts options as kind 1, in the same order, except the final two:
     * UseWord2000TableStyleRule and HangingPunct.
     */
    private void writeWord2002Compat(SectionProperties sheetProperties, DocumentProperties dop) {
        CompatSettings compatSettings = new CompatSettings(2);
        sheetProperties.setCompatSettings(compatSettings);
        Copts dopCompat = dop.getCompatOptions2000();

        compatSettings.setOrigWordTableRules(dopCompat.getOrigWordTableRules());
        compatSettings.setNoTabForInd(dopCompat.getNoTabForInd());
        compatSettings.setMwSmallCaps(dopCompat.getMwSmallCaps());
        compatSettings.setNoColumnBalance(dopCompat.getNoColumnBalance());
        compatSettings.setTransParentMetaFiles(dopCompat.getTransParentMetaFiles());
        compatSettings.setNoLeading(dopCompat.getNoLeading());
        compatSettings.setSpaceForUL(dopCompat.getSpaceForUL());
        compatSettings.setMapPrintTextColor(dopCompat.getMapPrintTextColor());
        compatSettings.setShowBreaksInFrames(dopCompat.getShowBreaksInFrames());
        compatSettings.setSuppressTopSpacing(dopCompat.getSuppressTopSpacing());
        compatSettings.setPrintBodyBeforeHdr(dopCompat.getPrintBodyBeforeHdr());
        compatSettings.setSuppressSpbfAfterPageBreak(dopCompat.getSuppressSpbfAfterPageBreak());
        compatSettings.setSwapBordersFacingPgs(dopCompat.getSwapBordersFacingPgs());
        compatSettings.setConvMailMergeEsc(dopCompat.getConvMailMergeEsc());
        compatSettings.setTruncDxaExpand(dopCompat.getTruncDxaExpand());
        compatSettings.setNoSpaceRaiseLower(dopCompat.getNoSpaceRaiseLower());
        compatSettings.setWrapTrailSpaces(dopCompat.getWrapTrailSpaces());
        compatSettings.setBalanceSingleByteDoubleByteWidth(dopCompat.getBalanceSingleByteDoubleByteWidth());
        compatSettings.setDoNotLeaveBackslashAlone(dopCompat.getDoNotLeaveBackslashAlone());
        compatSettings.setUiTrailSpace(dopCompat.getUiTrailSpace());
        compatSettings.setDoNotExpandShiftReturn(dopCompat.getDoNotExpandShiftReturn());
        compatSettings.setWpJustification(dopCompat.getWpJustification());
        compatSettings.setSuppressTopSpacingMac5(dopCompat.getSuppressTopSpacingMac5());
        compatSettings.setNoExtraLineSpacing(dopCompat.getNoExtraLineSpacing());
        compatSettings.setLineWrapLikeWord6(dopCompat.getLineWrapLikeWord6());
        compatSettings.setWpSpaceWidth(dopCompat.getWpSpaceWidth());
        compatSettings.setSubFontBySize(dopCompat.getSubFontBySize());
        compatSettings.setSuppressBottomSpacing(dopCompat.getSuppressBottomSpacing());
        compatSettings.setSuppressTopSpacingWp(dopCompat.getSuppressTopSpacingWp());
        compatSettings.setTruncateFontHeight(dopCompat.getTruncateFontHeight());
        compatSettings.setUsePrintMetrics(dopCompat.getUsePrintMetrics());
        compatSettings.setWw6BorderRules(dopCompat.getWw6BorderRules());
        compatSettings.setFootnoteLayoutLikeWW8(dopCompat.getFootnoteLayoutLikeWW8());
        compatSettings.setShapeLayoutLikeWW8(dopCompat.getShapeLayoutLikeWW8());
        compatSettings.setAlignTableRowByRow(dopCompat.getAlignTableRowByRow());
        compatSettings.setForgetLastTabAlignment(dopCompat.getForgetLastTabAlignment());
        compatSettings.setAdjustLineHeightInTable(dopCompat.getAdjustLineHeightInTable());
        compatSettings.setAutoSpaceLikeWord95(dopCompat.getAutoSpaceLikeWord95());
        compatSettings.setDoNotUseHTMLParagraphAutoSpacing(dopCompat.getDoNotUseHTMLParagraphAutoSpacing());
        compatSettings.setLayoutRawTableWidth(dopCompat.getLayoutRawTableWidth());
        compatSettings.setLayoutTableRowsApart(dopCompat.getLayoutTableRowsApart());
        compatSettings.setUseWord97LineBreakingRules(dopCompat.getUseWord97LineBreakingRules());
        compatSettings.setBreakWrappedTables(dopCompat.getBreakWrappedTables());
        compatSettings.setSnapToGripInCell(dopCompat.getSnapToGripInCell());
        compatSettings.setDontAllowFieldEndSelect(dopCompat.getDontAllowFieldEndSelect());
        compatSettings.setApplyBreakingRules(dopCompat.getApplyBreakingRules());
        compatSettings.setWrapTextWithPunct(dopCompat.getWrapTextWithPunct());
        compatSettings.setUseAsianBreakRules(dopCompat.getUseAsianBreakRules());
    }

    /**
     * Kind 3 copies the Copts options through UseWord97LineBreakingRules and then
     * ApplyBreakingRules. BreakWrappedTables, SnapToGripInCell, DontAllowFieldEndSelect,
     * WrapTextWithPunct and UseAsianBreakRules are not written.
     */
    private void writeWord2000Compat(SectionProperties sheetProperties, DocumentProperties dop) {
        CompatSettings compatSettings = new CompatSettings(3);
        sheetProperties.setCompatSettings(compatSettings);
        Copts dopCompat = dop.getCompatOptions2000();

        compatSettings.setOrigWordTableRules(dopCompat.getOrigWordTableRules());
        compatSettings.setNoTabForInd(dopCompat.getNoTabForInd());
        compatSettings.setMwSmallCaps(dopCompat.getMwSmallCaps());
        compatSettings.setNoColumnBalance(dopCompat.getNoColumnBalance());
        compatSettings.setTransParentMetaFiles(dopCompat.getTransParentMetaFiles());
        compatSettings.setNoLeading(dopCompat.getNoLeading());
        compatSettings.setSpaceForUL(dopCompat.getSpaceForUL());
        compatSettings.setMapPrintTextColor(dopCompat.getMapPrintTextColor());
        compatSettings.setShowBreaksInFrames(dopCompat.getShowBreaksInFrames());
        compatSettings.setSuppressTopSpacing(dopCompat.getSuppressTopSpacing());
        compatSettings.setPrintBodyBeforeHdr(dopCompat.getPrintBodyBeforeHdr());
        compatSettings.setSuppressSpbfAfterPageBreak(dopCompat.getSuppressSpbfAfterPageBreak());
        compatSettings.setSwapBordersFacingPgs(dopCompat.getSwapBordersFacingPgs());
        compatSettings.setConvMailMergeEsc(dopCompat.getConvMailMergeEsc());
        compatSettings.setTruncDxaExpand(dopCompat.getTruncDxaExpand());
        compatSettings.setNoSpaceRaiseLower(dopCompat.getNoSpaceRaiseLower());
        compatSettings.setWrapTrailSpaces(dopCompat.getWrapTrailSpaces());
        compatSettings.setBalanceSingleByteDoubleByteWidth(dopCompat.getBalanceSingleByteDoubleByteWidth());
        compatSettings.setDoNotLeaveBackslashAlone(dopCompat.getDoNotLeaveBackslashAlone());
        compatSettings.setUiTrailSpace(dopCompat.getUiTrailSpace());
        compatSettings.setDoNotExpandShiftReturn(dopCompat.getDoNotExpandShiftReturn());
        compatSettings.setWpJustification(dopCompat.getWpJustification());
        compatSettings.setSuppressTopSpacingMac5(dopCompat.getSuppressTopSpacingMac5());
        compatSettings.setNoExtraLineSpacing(dopCompat.getNoExtraLineSpacing());
        compatSettings.setLineWrapLikeWord6(dopCompat.getLineWrapLikeWord6());
        compatSettings.setWpSpaceWidth(dopCompat.getWpSpaceWidth());
        compatSettings.setSubFontBySize(dopCompat.getSubFontBySize());
        compatSettings.setSuppressBottomSpacing(dopCompat.getSuppressBottomSpacing());
        compatSettings.setSuppressTopSpacingWp(dopCompat.getSuppressTopSpacingWp());
        compatSettings.setTruncateFontHeight(dopCompat.getTruncateFontHeight());
        compatSettings.setUsePrintMetrics(dopCompat.getUsePrintMetrics());
        compatSettings.setWw6BorderRules(dopCompat.getWw6BorderRules());
        compatSettings.setFootnoteLayoutLikeWW8(dopCompat.getFootnoteLayoutLikeWW8());
        compatSettings.setShapeLayoutLikeWW8(dopCompat.getShapeLayoutLikeWW8());
        compatSettings.setAlignTableRowByRow(dopCompat.getAlignTableRowByRow());
        compatSettings.setForgetLastTabAlignment(dopCompat.getForgetLastTabAlignment());
        compatSettings.setAdjustLineHeightInTable(dopCompat.getAdjustLineHeightInTable());
        compatSettings.setAutoSpaceLikeWord95(dopCompat.getAutoSpaceLikeWord95());
        compatSettings.setDoNotUseHTMLParagraphAutoSpacing(dopCompat.getDoNotUseHTMLParagraphAutoSpacing());
        compatSettings.setLayoutRawTableWidth(dopCompat.getLayoutRawTableWidth());
        compatSettings.setLayoutTableRowsApart(dopCompat.getLayoutTableRowsApart());
        compatSettings.setUseWord97LineBreakingRules(dopCompat.getUseWord97LineBreakingRules());
        compatSettings.setApplyBreakingRules(dopCompat.getApplyBreakingRules());
    }

    /**
     * Kind 5 reads Copts80 instead of Copts and covers only the options up to
     * Ww6BorderRules. The table, layout and line-breaking options of the other kinds stay unset.
     */
    private void writeWord97Compat(SectionProperties sheetProperties, DocumentProperties dop) {
        // Unlike the three Copts writers, kind 5 also leaves SpaceForUL unwritten.
        CompatSettings compatSettings = new CompatSettings(5);
        sheetProperties.setCompatSettings(compatSettings);
        Copts80 dopCompat = dop.getCompatOptions97();

        compatSettings.setOrigWordTableRules(dopCompat.isOrigWordTableRules());
        compatSettings.setNoTabForInd(dopCompat.isNoTabForInd());
        compatSettings.setMwSmallCaps(dopCompat.isMwSmallCaps());
        compatSettings.setNoColumnBalance(dopCompat.isNoColumnBalance());
        compatSettings.setTransParentMetaFiles(dopCompat.isTransparentMetafiles());
        compatSettings.setNoLeading(dopCompat.isNoLeading());
        compatSettings.setMapPrintTextColor(dopCompat.isMapPrintTextColor());
        compatSettings.setShowBreaksInFrames(dopCompat.isShowBreakInFrames());
        compatSettings.setSuppressTopSpacing(dopCompat.isSuppressTopSpacing());
        compatSettings.setPrintBodyBeforeHdr(dopCompat.isPrintBodyBeforeHdr());
        compatSettings.setSuppressSpbfAfterPageBreak(dopCompat.isSuppressSpbfAfterPageBreak());
        compatSettings.setSwapBordersFacingPgs(dopCompat.isSwapBordersFacingPgs());
        compatSettings.setConvMailMergeEsc(dopCompat.isConvMailMergeEsc());
        compatSettings.setTruncDxaExpand(dopCompat.isTruncDxaExpand());
        compatSettings.setNoSpaceRaiseLower(dopCompat.isNoSpaceRaiseLower());
        compatSettings.setWrapTrailSpaces(dopCompat.isWrapTrailSpaces());
        // These five options are copied only when compatMode was true for the current
        // writeSettings call; the remaining options are written either way.
        if (compatMode) {
            compatSettings.setBalanceSingleByteDoubleByteWidth(dopCompat.isNotBalanceSingleByteDoubleByteWidth());
            compatSettings.setDoNotLeaveBackslashAlone(dopCompat.isLeaveBackslashAlone());
            compatSettings.setUiTrailSpace(dopCompat.isNotUiTrailSpace());
            compatSettings.setDoNotExpandShiftReturn(dopCompat.isExpandShiftReturn());
            compatSettings.setSuppressTopSpacingMac5(dopCompat.isSuppressTopSpacingMac5());
        }
        compatSettings.setWpJustification(dopCompat.isWpJustification());
        compatSettings.setNoExtraLineSpacing(dopCompat.isNoExtraLineSpacing());
        compatSettings.setLineWrapLikeWord6(dopCompat.isLineWrapLikeWord6());
        compatSettings.setWpSpaceWidth(dopCompat.isWpSpaceWidth());
        compatSettings.setSubFontBySize(dopCompat.isSubFontBySize());
        compatSettings.setSuppressBottomSpacing(dopCompat.isSuppressBottomSpacing());
        compatSettings.setSuppressTopSpacingWp(dopCompat.isSuppressTopSpacingWp());
        compatSettings.setTruncateFontHeight(dopCompat.isTruncateFontHeight());
        compatSettings.setUsePrintMetrics(dopCompat.isUsePrintMetrics());
        compatSettings.setWw6BorderRules(dopCompat.isWw6BorderRules());
    }
}

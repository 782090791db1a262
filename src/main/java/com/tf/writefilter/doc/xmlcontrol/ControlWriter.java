/*
 * Converts a Word binary document's character properties and special characters into XML run
 * output. Most public entry points first call beginWrite, which builds a RunProperties from the
 * current character property handler, adds it to the output, and then appends one item: a break,
 * flag, field character, symbol, text, picture or drawing. The writeWith* methods instead fill a
 * caller's RunProperties and leave the output alone. State set by one call stays for the next: the
 * property handler, container, context stack, story level and the useDefaults flag. The story
 * level picks the mode used to read pictures, drawings and textbox indexes. Picture references are
 * read from the data stream and either stored as encoded binary in the current field's property
 * list or wrapped as a drawing with any embedded or linked OLE object.
 */
package com.tf.writefilter.doc.xmlcontrol;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.GroupShape;
import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.ContextEntry;
import com.tf.writefilter.doc.ContextStack;
import com.tf.writefilter.doc.ObjectPoolEntry;
import com.tf.writefilter.doc.ShapeNameResolver;
import com.tf.writefilter.doc.FontTable;
import com.tf.writefilter.doc.WordDoc;
import com.tf.writefilter.doc.structure.AsianLayout;
import com.tf.writefilter.doc.structure.CharacterSprmHandler;
import com.tf.writefilter.doc.structure.FieldEntry;
import com.tf.writefilter.doc.structure.Fspa;
import com.tf.writefilter.doc.structure.ParagraphSprmHandler;
import com.tf.writefilter.doc.structure.PictureDescriptor;
import com.tf.writefilter.doc.structure.StyleDescriptor;
import com.tf.writefilter.doc.structure.TableProperties;
import com.tf.writefilter.drawing.DrawingPart;
import com.tf.writefilter.drawing.DrawingPropertyHolder;
import com.tf.writefilter.drawing.DrawingRoot;
import com.tf.writefilter.drawing.GroupShapeHolder;
import com.tf.writefilter.drawing.ShapeAnchor;
import com.tf.writefilter.drawing.ShapeHolder;
import com.tf.writefilter.xmlmodel.IntegerValue;
import com.tf.writefilter.xmlmodel.XmlWriter;
import com.tf.writefilter.xmlmodel.o.EmbedObject;
import com.tf.writefilter.xmlmodel.w.AsianLayoutProperties;
import com.tf.writefilter.xmlmodel.w.EmptyMarker;
import com.tf.writefilter.xmlmodel.w.OleObjectLink;
import com.tf.writefilter.xmlmodel.w.PropertyList;
import com.tf.writefilter.xmlmodel.w.RunProperties;
import com.tf.writefilter.xmlmodel.w.ShapeList;
import com.tf.writefilter.xmlmodel.w.ShapeRef;
import com.tf.writefilter.xmlmodel.w.SymbolRun;
import com.tf.writefilter.xmlmodel.w.TextElement;
import com.tf.writefilter.xmlmodel.w.TextNode;
import com.tf.writefilter.xmlmodel.w.XmlDocument;
import com.tf.writefilter.xmlmodel.w.XmlOutput;

public class ControlWriter {
	private WordDoc document = null;
	private XmlDocument container;
	private XmlOutput output = null;
	/**
	 * Story level; it is set by writeObjectRef, writeShape and writeEmptyShape and read only by
	 * currentMode, so it stays 0 (mode 0) until one of them runs.
	 */
	private int level = 0;
	/**
	 * Field context stack; writeObject, writeEmbedding, canWrite, writeShapeTree and
	 * writeFieldBeginChar read it, so one of the context-taking entry points must have stored it
	 * first.
	 */
	private ContextStack context = null;
	/**
	 * Source of every run property; it starts as the shared WordDoc.characterSprms and stays
	 * replaced once writeWithProperties, writeWithStyle or writeWithBaseStyle swaps it.
	 */
	private CharacterSprmHandler properties = WordDoc.characterSprms;
	/**
	 * Default paragraph and table handlers; they are passed to resolveToggleWithDefaults along
	 * with the character handler.
	 */
	private ParagraphSprmHandler defaultParagraphProps = WordDoc.paragraphSprms;
	private TableProperties defaultTableProps = WordDoc.tableSprms;
	/**
	 * Set only by writeWithBaseStyle, and consulted only while useDefaults is still false.
	 */
	private StyleDescriptor baseStyle = null;
	private boolean useDefaults = false;

	/**
	 * Without an output, only methods that never call beginWrite can run: writeWithStyle,
	 * writeWithBaseStyle, writeWithDefaults and writePictureRef.
	 */
	public ControlWriter(WordDoc doc) {
		document = doc;
	}

	public ControlWriter(WordDoc doc, XmlOutput out) {
		document = doc;
		output = out;
	}

	/**
	 * The handler is swapped before beginWrite so the run properties added to the output come from
	 * prop; no content item follows, and container is kept for later picture and shape calls.
	 */
	public void writeWithProperties(XmlDocument container, CharacterSprmHandler prop) {
		this.container = container;
		properties = prop;
		beginWrite();
	}

	/**
	 * Writes the run properties, then hands the whole document and output to SectionInfoWriter for
	 * the section data.
	 */
	public void writeSectionBreak() {
		beginWrite();
		new SectionInfoWriter().write(document, output);
	}

	/**
	 * Context and level are stored before writing because writeObject reads the context for field
	 * state and the level for the read mode.
	 */
	public void writeObjectRef(ContextStack context, int level) {
		this.context = context;
		this.level = level;
		beginWrite();
		writeObject();
	}

	/**
	 * Neither beginWrite nor the output is used; the resolved shape is appended to the container's
	 * shape list instead. The current handler must have a picture offset, because its value is
	 * unboxed without a check.
	 */
	public void writePictureRef(XmlDocument container, ContextStack context) {
		this.container = container;
		this.context = context;
		writePictureLink();
	}

	/**
	 * The shape is identified by the Fspa's shape id, and the drawing is read in the mode that
	 * follows from level.
	 */
	public void writeShape(XmlDocument container, Fspa shapeInfo,
			int level, ContextStack context) {
		this.container = container;
		this.level = level;
		this.context = context;
		beginWrite();
		writeShapeTree(shapeInfo);
		if(DebugLog.verboseEnabled) {
			DebugLog.logAt(0, "--Shape-- ");
		}
	}

	/**
	 * Adds a drawing part that holds no shapes after the run properties.
	 */
	public void writeEmptyShape(XmlDocument container, int level,
		ContextStack context) {
		this.container = container;
		this.level = level;
		this.context = context;
		beginWrite();
		writeEmptyDrawing();
	}

	/**
	 * From here through writeTextRun, each method adds the run properties first and then exactly
	 * one marker, flag or text item, so the item follows its properties in the output.
	 */
	public void writeFootnoteRef() {
		beginWrite();
		writeFootnoteRefMark();
	}

	public void writePageNumber() {
		beginWrite();
		writePageNumberFlag();
	}

	public void writeSeparator() {
		beginWrite();
		writeSeparatorFlag();
	}

	public void writeContinuationSeparator() {
		beginWrite();
		writeContinuationSeparatorFlag();
	}

	public void writeSoftHyphen() {
		beginWrite();
		writeSoftHyphenFlag();
	}

	public void writeAnnotationRef() {
		beginWrite();
		writeAnnotationRefFlag();
	}

	public void writeSymbolChar() {
		beginWrite();
		writeSymbol();
	}

	public void writeNoBreakSpace() {
		beginWrite();
		writeNoBreakSpaceChar();
	}

	public void writeTab() {
		beginWrite();
		writeTabChar();
	}

	public void writeNoBreakHyphen() {
		beginWrite();
		writeNoBreakHyphenMark();
	}

	public void writeLineBreak() {
		beginWrite();
		writeLineBreakMark();
	}

	public void writePageBreak() {
		beginWrite();
		writePageBreakMark();
	}

	public void writeColumnBreak() {
		beginWrite();
		writeColumnBreakMark();
	}

	/**
	 * The context is stored first because the begin character reuses the context's current
	 * property list rather than a new one.
	 */
	public void writeFieldBegin(ContextStack context) {
		this.context = context;
		beginWrite();
		writeFieldBeginChar();
	}

	public void writeFieldSeparator() {
		beginWrite();
		writeFieldSeparatorChar();
	}

	/**
	 * A null info is allowed and gives an end marker with no value.
	 */
	public void writeFieldEnd(FieldEntry info) {
		beginWrite();
		writeFieldEndChar(info);
	}

	public void writeEndnoteRef() {
		beginWrite();
		writeEndnoteRefMark();
	}

	/**
	 * Adds a TextElement; writeTextNode below adds a TextNode instead.
	 */
	public void writeTextRun(String text) {
		beginWrite();
		writeText(text);
	}

	/**
	 * Fills the caller's props from runProps without touching the output. How toggles resolve
	 * depends on useDefaults left by earlier calls on this instance.
	 */
	public void writeWithStyle(RunProperties props, CharacterSprmHandler runProps) {
		properties = runProps;
		applyProperties(props);
	}

	/**
	 * The style affects toggles only while useDefaults is false, that is, before any beginWrite or
	 * writeWithDefaults call on this instance.
	 */
	public void writeWithBaseStyle(RunProperties props, CharacterSprmHandler runProps,
			StyleDescriptor styles) {
		properties = runProps;
		baseStyle = styles;
		applyProperties(props);
	}

	/**
	 * The flag is raised before delegating so that every toggle in this call resolves through the
	 * defaults path.
	 */
	public void writeWithDefaults(RunProperties props, CharacterSprmHandler glueProps) {
		useDefaults = true;
		writeWithStyle(props, glueProps);
	}

	/**
	 * Sets useDefaults, and nothing in this class ever clears it. After the first run is written,
	 * every toggle resolves through the defaults path, whatever baseStyle holds. Needs the output
	 * from the two-argument constructor.
	 */
	private void beginWrite() {
		useDefaults = true;
		RunProperties props = new RunProperties();
		applyProperties(props);
		output.addRunProperties(props);
	}

	public void writeTextNode(String string) {
		beginWrite();
		writeTextSimple(string);
	}

	private void writeTextSimple(String text) {
		TextNode node = new TextNode(text);
		output.addTextNode(node);
	}

	/**
	 * Each source property is copied only when it is non-null, so unset values leave the target
	 * unchanged. Some values are converted on the way: the font and style indexes become names,
	 * and the sizes are halved.
	 */
	private void applyProperties(RunProperties properties) {
		// The style index is looked up in the stylesheet; if no style is found there, or the style
		// has no id, no style name is set.
		if(this.properties.getStyleIndex() != null) {
			StyleDescriptor style = document.getStyleSheet().getStyleAt(this.properties.getStyleIndex().intValue());
			String name = style == null ? null : style.getStyleId();
			if(name != null) {
				properties.setStyleName(name);
			}
		}
		applyFonts(properties);
		applyBold(properties);
		applyBoldCs(properties);
		applyItalic(properties);
		applyItalicCs(properties);
		applyCaps(properties);
		applySmallCaps(properties);
		applyStrike(properties);
		applyDoubleStrike(properties);
		applyOutline(properties);
		applyShadow(properties);
		applyEmboss(properties);
		applyImprint(properties);
		if(this.properties.getNoProof() != null) {
			properties.setNoProof(this.properties.getNoProofValue());
		}
		if(this.properties.getSnapToGrid() != null) {
			properties.setSnapToGrid(this.properties.getSnapToGridValue());
		}
		applyVanish(properties);
		applyWebHidden(properties);
		// A colour index takes precedence over an RGB colour. For example, if both are stored, the
		// index is written and the RGB value is ignored.
		if(this.properties.getColorIndex() != null) {
			properties.setColor(new IntegerValue(this.properties.getColorIndex().intValue()));
		}
		else if(this.properties.getColor() != null) {
			properties.setColor(this.properties.getColorValue());
		}
		if(this.properties.getSpacing() != null) {
			properties.setSpacing(this.properties.getSpacing().intValue());
		}
		// Only scales from 0 to 600 inclusive are copied. For example, 100 is written, while 700
		// is dropped and only logged when debugging is on.
		if(this.properties.getTextScale() != null) {
			if(this.properties.getTextScale().intValue() >= 0
					&& this.properties.getTextScale().intValue() <= 600) {
				properties.setTextScale(this.properties.getTextScale().intValue());
			}
			else if(DebugLog.debugEnabled) {
				DebugLog.logCheck(false, "Invalid Value", true);
			}
		}
		// Integer division halves the stored kerning and drops any remainder, so 25 becomes 12.
		if(this.properties.getKerning() != null) {
			properties.setKerning(this.properties.getKerning().intValue() / 2);
		}
		if(this.properties.getPosition() != null) {
			properties.setPosition(this.properties.getPosition().intValue());
		}
		// Both sizes are halved as floats, so a stored 21 becomes 10.5. The plain size uses its
		// value getter, and the complex size is unboxed directly.
		if(this.properties.getFontSize() != null) {
			properties.setFontSize(this.properties.getFontSizeValue() / 2.0F);
		}
		if(this.properties.getComplexFontSize() != null) {
			properties.setComplexFontSize(this.properties.getComplexFontSize().intValue() / 2.0F);
		}
		if(this.properties.getHighlight() != null) {
			properties.setHighlight(this.properties.getHighlightValue());
		}
		if(this.properties.getUnderline() != null) {
			properties.setUnderline(this.properties.getUnderlineValue());
		}
		if(this.properties.getUnderlineColor() != null) {
			properties.setUnderlineColor(new IntegerValue(this.properties.getUnderlineColor().intValue()));
		}
		if(this.properties.getEffect() != null) {
			properties.setEffect(this.properties.getEffectValue());
		}
		// Borders and shading are delegated, and each delegate receives both the target and the
		// whole source handler.
		if(this.properties.getBorder() != null) {
			new StructureXmlWriter().writeRunBorder(properties, this.properties);
		}
		if(this.properties.getShading() != null) {
			new PropertyWriter().writeRunShading(properties, this.properties);
		}
		// When a fit-text width is present, the fit-text id is unboxed as well, so the handler
		// must hold both.
		if(this.properties.getFitTextWidth() != null) {
			properties.setFitTextWidth(this.properties.getFitTextWidth().intValue());
			properties.setFitTextId(this.properties.getFitTextId().intValue());
		}
		if(this.properties.getVertAlign() != null) {
			properties.setVertAlign(this.properties.getVertAlignValue());
		}
		applyRtl(properties);
		applyComplexScript(properties);
		if(this.properties.getEmphasisMark() != null) {
			properties.setEmphasisMark(this.properties.getEmphasisMarkValue());
		}
		applyLanguageIds(properties);
		applyAsianLayout(properties);
		if(this.properties.getSpecVanish() != null) {
			properties.setSpecVanish(this.properties.getSpecVanishValue());
		}
	}

	/**
	 * Nothing is copied unless the handler reports a language. After that, the three ids are
	 * copied independently, each only when present.
	 */
	private void applyLanguageIds(RunProperties properties) {
		if(this.properties.hasLanguage()) {
			if(this.properties.getLanguageId() != null) {
				properties.setLanguageId(this.properties.getLanguageId().intValue());
			}
			if(this.properties.getFarEastLanguageId() != null) {
				properties.setFarEastLanguageId(this.properties.getFarEastLanguageId().intValue());
			}
			if(this.properties.getBidiLanguageId() != null) {
				properties.setBidiLanguageId(this.properties.getBidiLanguageId().intValue());
			}
		}
	}

	/**
	 * The layout id is always copied when a layout exists. The combine, brackets, vertical and
	 * compress values are set only when true or non-zero, so any other value leaves the default of
	 * AsianLayoutProperties.
	 */
	private void applyAsianLayout(RunProperties properties) {
		if(this.properties.getAsianLayout() != null) {
			AsianLayout layout = this.properties.getAsianLayout();
			AsianLayoutProperties props = new AsianLayoutProperties();
			props.setId(layout.getId());
			if(layout.isCombine()) {
				props.setCombine(layout.isCombine());
			}
			if(layout.getCombineBrackets() != 0) {
				props.setCombineBrackets(layout.getCombineBrackets());
			}
			if(layout.isVert()) {
				props.setVert(layout.isVert());
			}
			if(layout.isVertCompress()) {
				props.setVertCompress(layout.isVertCompress());
			}
			properties.setAsianLayout(props);
		}
	}

	/**
	 * Each non-null font index is turned into a name through the document's font table; the font
	 * hint is copied unchanged.
	 */
	private void applyFonts(RunProperties properties) {
		FontTable stylesheet = document.getFontTable();
		if(this.properties.getAsciiFontIndex() != null) {
			properties.setAsciiFont(stylesheet.getFontName(this.properties.getAsciiFontIndex().intValue()));
		}
		if(this.properties.getFarEastFontIndex() != null) {
			properties.setFarEastFont(stylesheet.getFontName(this.properties.getFarEastFontIndex().intValue()));
		}
		if(this.properties.getHAnsiFontIndex() != null) {
			properties.setHAnsiFont(stylesheet.getFontName(this.properties.getHAnsiFontIndex().intValue()));
		}
		if(this.properties.getComplexFontIndex() != null) {
			properties.setComplexFont(stylesheet.getFontName(this.properties.getComplexFontIndex().intValue()));
		}
		if(this.properties.getFontHint() != null) {
			properties.setFontHint(this.properties.getFontHintValue());
		}
	}

	/**
	 * Each toggle applier from here through applyRtl passes its stored value and its own fixed
	 * type number, from 0 for bold to 15 for bidi, to resolveValue. It then sets the resulting
	 * boolean through the matching RunProperties setter.
	 */
	private void applyBold(RunProperties properties) {
		if(this.properties.getBold() != null) {
			properties.setRunStyleFlag(resolveValue(this.properties.getBold().intValue(), 0));
		}
	}

	private void applyBoldCs(RunProperties properties) {
		if(this.properties.getBoldBi() != null) {
			properties.setRunCaseFlag(resolveValue(this.properties.getBoldBi().intValue(), 1));
		}
	}

	private void applyItalic(RunProperties properties) {
		if(this.properties.getItalic() != null) {
			properties.setCharSpacingFlag(resolveValue(this.properties.getItalic().intValue(), 2));
		}
	}

	private void applyItalicCs(RunProperties properties) {
		if(this.properties.getItalicBi() != null) {
			properties.setKerningFlag(resolveValue(this.properties.getItalicBi().intValue(), 3));
		}
	}

	private void applyCaps(RunProperties properties) {
		if(this.properties.getCaps() != null) {
			properties.setHighlightFlag(resolveValue(this.properties.getCaps().intValue(), 4));
		}
	}

	private void applySmallCaps(RunProperties properties) {
		if(this.properties.getSmallCaps() != null) {
			properties.setPositionFlag(resolveValue(this.properties.getSmallCaps().intValue(), 5));
		}
	}

	private void applyStrike(RunProperties properties) {
		if(this.properties.getStrike() != null) {
			properties.setVertAlignFlag(resolveValue(this.properties.getStrike().intValue(), 6));
		}
	}

	private void applyDoubleStrike(RunProperties properties) {
		if(this.properties.getDStrike() != null) {
			properties.setEmphasisFlag(resolveValue(this.properties.getDStrike().intValue(), 7));
		}
	}

	private void applyOutline(RunProperties properties) {
		if(this.properties.getOutline() != null) {
			properties.setLanguageFlag(resolveValue(this.properties.getOutline().intValue(), 8));
		}
	}

	private void applyShadow(RunProperties properties) {
		if(this.properties.getShadow() != null) {
			properties.setEastAsiaFlag(resolveValue(this.properties.getShadow().intValue(), 9));
		}
	}

	private void applyEmboss(RunProperties properties) {
		if(this.properties.getEmboss() != null) {
			properties.setHintFlag(resolveValue(this.properties.getEmboss().intValue(), 10));
		}
	}

	private void applyImprint(RunProperties properties) {
		if(this.properties.getImprint() != null) {
			properties.setShadingFlag(resolveValue(this.properties.getImprint().intValue(), 11));
		}
	}

	private void applyVanish(RunProperties properties) {
		if(this.properties.getVanish() != null) {
			properties.setTabsFlag(resolveValue(this.properties.getVanish().intValue(), 12));
		}
	}

	private void applyComplexScript(RunProperties properties) {
		if(this.properties.getComplexScripts() != null) {
			properties.setFrameFlag(resolveValue(this.properties.getComplexScripts().intValue(), 13));
		}
	}

	private void applyWebHidden(RunProperties properties) {
		if(this.properties.getWebHidden() != null) {
			properties.setDirectionFlag(resolveValue(this.properties.getWebHidden().intValue(), 14));
		}
	}

	private void applyRtl(RunProperties properties) {
		if(this.properties.getBiDi() != null) {
			properties.setNumberingFlag(resolveValue(this.properties.getBiDi().intValue(), 15));
		}
	}

	/**
	 * Precedence order: the defaults path wins whenever useDefaults is set. Otherwise a null
	 * baseStyle uses the stored toggle value directly, and a non-null one resolves against that
	 * style.
	 */
	private boolean resolveValue(int id, int type) {
		// On the defaults path, the default table and paragraph handlers are passed along with the
		// current character handler.
		if(useDefaults) {
			return properties.resolveToggleWithDefaults(id, type, defaultTableProps, defaultParagraphProps, properties, document);
		}
		else if(baseStyle == null) {
			return properties.getToggleValue(id);
		}
		else {
			return properties.resolveToggleWithStyle(id, type, baseStyle, document);
		}
	}

	private void writeFootnoteRefMark() {
		EmptyMarker marker = new EmptyMarker();
		output.addEmptyMarker(marker);
	}

	/**
	 * Nothing is written when no picture offset is stored. Otherwise one of three branches
	 * applies: binary picture data, OLE2 (logged only), or anything else, which is resolved as a
	 * drawing.
	 */
	private void writeObject() {
		if(properties.getPictureOffset() == null) {
			return;
		}
		int pictureOffset = properties.getPictureOffset().intValue();
		// The picture bytes start right after the descriptor header. For example, an offset of 100
		// with a header of 68 and a data length of 500 reads 500 bytes starting at 168.
		if(properties.isPictureData()) {
			PictureDescriptor picture = loadPicture(pictureOffset);
			// The encoded data is attached only when the top field is not at its end and the data
			// length is non-zero; it is stored as the value of the context's current property
			// list.
			if(canWrite()) {
				byte bin[] =
					document.getDataStream().readBytes(pictureOffset
							+ picture.getCbHeader(), picture.getDataLength());
				String id = XmlWriter.encodeBinary(bin);
				if(picture.getDataLength() != 0) {
					context.currentProperties().setValue(id);
				}
			}
		}
		else if(properties.isOle2()) {
			if(DebugLog.debugEnabled) {
				DebugLog.log("OLE2....\uadf8\ub9bc \uc815\ubcf4\ub97c Data stream\uc5d0\uc11c \uc77d\uc5b4 \uc62c\uc218 \uc5c6\ub2e4.???");
			}
		}
		else {
			// An object-flagged reference is only logged here, and is then resolved as a drawing
			// like any other reference.
			if(properties.isObject()) {
				if(DebugLog.debugEnabled) {
					DebugLog.log("Object ???");
				}
			}
			// When the shape resolves, it is wrapped in a new part, OLE information keyed by the
			// shape's id is attached, and the part is added to the output. A null shape writes
			// nothing.
			ShapeHolder shape = resolveDrawing(pictureOffset);
			if(shape != null) {
				DrawingPart part = new DrawingPart();
				part.addShape(shape);
				writeEmbedding(part, shape.getId());
				output.addDrawing(part);
			}
		}
	}

	/**
	 * With an empty context, no OLE information is attached. Otherwise the top entry's field
	 * decides between embed and link, its name is the key into the object pool, and a field that
	 * is neither adds nothing.
	 */
	private void writeEmbedding(DrawingPart part, String relationId) {
		if(context.isEmpty()) {
			return;
		}
		ContextEntry entry = context.getTopEntry();
		FieldEntry field = entry.getField();
		String name = entry.getName();
		if(field.isEmbed()) {
			writeEmbedTarget(part, document.getDocParser().getObjectPoolEntry(name), relationId);
		}
		else if(field.isLink()) {
			writeLinkTarget(part, document.getDocParser().getObjectPoolEntry(name), relationId);
		}
	}

	/**
	 * A missing pool entry leaves the part unchanged. Otherwise an EmbedObject typed "Embed" ties
	 * the pool object's id to the shape's id.
	 */
	private void writeEmbedTarget(DrawingPart drawingPart,
			ObjectPoolEntry entry, String relationId) {
		if(entry != null) {
			EmbedObject object = new EmbedObject();
			object.setType("Embed");
			object.setShapeId(relationId);
			object.setObjectId(entry.getObjectId());
			drawingPart.setOleObject(object);
		}
	}

	/**
	 * Like writeEmbedTarget, except that it attaches a link record, and a null entry again adds
	 * nothing.
	 */
	private void writeLinkTarget(DrawingPart part, ObjectPoolEntry entry,
			String destId) {
		if(entry != null) {
			OleObjectLink link = new OleObjectLink();
			link.setObjectId(entry.getObjectId());
			link.setShapeId(destId);
			part.setOleLink(link);
		}
	}

	/**
	 * The index is the list size before the add, so references are numbered 0, 1, 2 in the order
	 * they are added.
	 */
	private void writePictureLink() {
		ShapeHolder shape = resolveDrawing(this.properties.getPictureOffset().intValue());
		if(shape != null) {
			ShapeList list = container.getShapeList();
			int id = list.size();
			ShapeRef ref = new ShapeRef();
			ref.setShape(shape);
			ref.setIndex(id);
			list.add(ref);
		}
	}

	private ShapeHolder resolveDrawing(int offset) {
		return loadPicture(offset).getShape();
	}

	/**
	 * The descriptor is read at the given data-stream offset in the mode for the current level,
	 * and it is dumped only when verbose logging is on.
	 */
	private PictureDescriptor loadPicture(int offset) {
		int filePosition = (int) document.getDataStream().getFileOffset(offset);
		document.getDataStream();
		PictureDescriptor picture = new PictureDescriptor();
		picture.read(offset, currentMode(), document);
		if(DebugLog.verboseEnabled) {
			picture.dump();
		}
		return picture;
	}

	private boolean canWrite() {
		if(context.isTopFieldEnd()) {
			return false;
		}
		else {
			return true;
		}
	}

	public void writeSpecial() {
		int offset = properties.getPictureOffset().intValue();
		int filePosition = (int) document.getDataStream().getFileOffset(offset);
		PictureDescriptor picture = new PictureDescriptor();
		picture.read(offset, currentMode(), document);
		if(DebugLog.verboseEnabled) {
			picture.dump();
		}
	}

	/**
	 * Levels 1 and 7 (the header stories) map to mode 1; every other level maps to 0.
	 */
	private int currentMode() {
		switch(level) {
			case 1:
			case 7:
				return 1;
		}
		return 0;
	}

	/**
	 * The Fspa shape id is used both to look up the drawing and as the holder's id string; if no
	 * drawing exists for it, nothing is written.
	 */
	private void writeShapeTree(Fspa fspa) {
		int offset = fspa.getShapeId();
		DrawingRoot master = (DrawingRoot) document.getDrawingRoot();
		DrawingShape shape = master.createDrawing(offset, currentMode());
		if(shape == null) {
			return;
		}
		// When the top of the context is a field separator, the shape's anchor is disabled before
		// the shape is wrapped.
		if(context.isTopFieldSeparator()){
			((ShapeAnchor)shape.getProperty(DrawingPropertyHolder.ANCHOR)).setEnabled(false);
		}
		DrawingPart drawingPart = new DrawingPart();
		// A group is filled recursively before its holder is added, so the part is complete when
		// it reaches the output.
		if(shape instanceof GroupShape) {
			GroupShapeHolder groupHolder = new GroupShapeHolder(shape, Integer.toString(offset));
			writeGroupShape(drawingPart, shape, groupHolder);
			drawingPart.addShape(groupHolder);
		}
		else {
			ShapeHolder holder = new ShapeHolder(shape, Integer.toString(offset), false);
			writeSingleShape(drawingPart, shape, holder);
			drawingPart.addShape(holder);
		}
		output.addDrawing(drawingPart);
	}

	/**
	 * The tree is walked depth first in child order. Every nested shape shares the caller's single
	 * DrawingPart, and a child's holder id comes from its own shape id rather than from the Fspa.
	 */
	private void writeGroupShape(DrawingPart drawingPart, DrawingShape shape,
			GroupShapeHolder parent) {
		ShapeHolder holder = null;
		GroupShape group = (GroupShape)shape;
		int count = group.getChildCount();
		for(int i = 0; i < count; i++) {
			DrawingShape childShape = group.getChild(i);
			if(childShape instanceof GroupShape) {
				GroupShapeHolder childHolder =
					new GroupShapeHolder(childShape, Integer.toString((int) childShape.getShapeId()));
				writeGroupShape(drawingPart, childShape, childHolder);
				parent.addChild(childHolder);
			}
			else {
				ShapeHolder childHolder =
					new ShapeHolder(childShape, Integer.toString((int) childShape.getShapeId()), false);
				writeSingleShape(drawingPart, childShape, childHolder);
				parent.addChild(childHolder);
			}
		}
	}

	private void writeSingleShape(DrawingPart drawingPart,
			DrawingShape shape, ShapeHolder holder) {
		if(DebugLog.debugEnabled) {
			DebugLog.log(" Shape - id : "
				+ shape.getShapeId() + ", type :" + shape.getShapeType());
		}
		int shapeId = (int)shape.getShapeId();
		// A negative textbox index means none exists, and then no shape type adds anything
		// further.
		int shapeOffset = document.getTextboxIndex(shapeId, currentMode());
		switch(shape.getShapeType()) {
			// picture frame
			case 75:
				// The name taken from the textbox story is the key into the object pool; when no
				// name resolves, nothing is embedded.
				if(shapeOffset >= 0) {
					ShapeNameResolver resolver = new ShapeNameResolver(document, currentMode());
					resolver.resolve(shapeOffset);
					String id = resolver.getName();
					if(id != null) {
						ObjectPoolEntry entry = document.getDocParser().getObjectPoolEntry(id);
						writeEmbedTarget(drawingPart, entry, holder.getId());
					}
				}
				break;
			// host control
			case 201:
				if(shapeOffset >= 0) {
					ShapeNameResolver resolver = new ShapeNameResolver(document, currentMode());
					resolver.resolve(shapeOffset);
					String id = resolver.getName();
					ObjectPoolEntry entry = document.getDocParser().getObjectPoolEntry(id);
					writeLinkTarget(drawingPart, entry, holder.getId());
				}
				break;
			default:
				// For any other shape type that has a textbox, ShapeWriter writes the shape's
				// content, reading it from the container in the current mode.
				if(shapeOffset >= 0) {
					new ShapeWriter(document, container, currentMode()).writeShape(holder,
						shape, shapeOffset);
				}
				break;
		}
	}

	private void writeEmptyDrawing() {
		DrawingPart part = new DrawingPart();
		output.addDrawing(part);
	}

	/**
	 * A line break writes break type 2, a page break 0 and a column break 1. The clear value is set
	 * only when one is stored.
	 */
	private void writeLineBreakMark() {
		output.setListType(2);
		// The same stored clear value is used for line, page and column breaks.
		if(properties.getLineBreakClear() != null) {
			output.setListLevel(properties.getLineBreakClearValue());
		}
	}

	private void writePageBreakMark() {
		output.setListType(0);
		if(properties.getLineBreakClear() != null) {
			output.setListLevel(properties.getLineBreakClearValue());
		}
	}

	private void writeColumnBreakMark() {
		output.setListType(1);
		if(properties.getLineBreakClear() != null) {
			output.setListLevel(properties.getLineBreakClearValue());
		}
	}

	private void writePageNumberFlag() {
		output.setPageNumber(true);
	}

	private void writeSeparatorFlag() {
		output.setSeparator(true);
	}

	private void writeContinuationSeparatorFlag() {
		output.setContinuationSeparator(true);
	}

	private void writeSoftHyphenFlag() {
		output.setSoftHyphen(true);
	}

	private void writeAnnotationRefFlag() {
		output.setAnnotationRef(true);
	}

	/**
	 * Both a symbol font index and a character code must be stored. The code is cast to char,
	 * which keeps its low 16 bits, so 65601 becomes 65.
	 */
	private void writeSymbol() {
		SymbolRun symbol = new SymbolRun();
		symbol.setFont(document.getFontTable().getFontName(properties.getSymbolFontIndex().intValue()));
		symbol.setChar((char) properties.getSymbolChar().intValue());
		output.addSymbol(symbol);
	}

	private void writeNoBreakSpaceChar() {
		output.addSpace();
	}

	private void writeTabChar() {
		output.addTab();
	}

	private void writeNoBreakHyphenMark() {
		output.addNoBreak();
	}

	/**
	 * The endnote reference is recorded through the output's header flag.
	 */
	private void writeEndnoteRefMark() {
		output.setHeaderFlag(true);
	}

	/**
	 * The begin marker (type 0) reuses the context's current property list, while the separator
	 * (type 1) and the end (type 2) each get a fresh list.
	 */
	private void writeFieldBeginChar() {
		PropertyList property = context.currentProperties();
		property.setType(0);
		output.addPropertyList(property);
	}

	private void writeFieldSeparatorChar() {
		PropertyList property = new PropertyList();
		property.setType(1);
		output.addPropertyList(property);
	}

	private void writeFieldEndChar(FieldEntry field) {
		PropertyList property = new PropertyList();
		property.setType(2);
		if(field != null) {
			property.setValue(field.getValue());
		}
		output.addPropertyList(property);
	}

	private void writeText(String text) {
		TextElement element = new TextElement();
		element.setText(text);
		output.addTextElement(element);
	}
}

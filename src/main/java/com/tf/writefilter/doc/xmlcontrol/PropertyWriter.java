/*
 * Turns a shading descriptor into a BorderProperties and stores it on a paragraph, run, table or
 * cell target, all through the shared fillShading. The paragraph and run writers take the
 * descriptor from their property handler and, when verbose logging is on, log it. Only the cell
 * writer skips a descriptor that was never initialized.
 */
package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.DebugLog;
import com.tf.writefilter.doc.structure.CharacterSprmHandler;
import com.tf.writefilter.doc.structure.ParagraphSprmHandler;
import com.tf.writefilter.doc.structure.ShadingDescriptor;
import com.tf.writefilter.xmlmodel.w.BorderProperties;
import com.tf.writefilter.xmlmodel.w.CellAttributes;
import com.tf.writefilter.xmlmodel.w.ParagraphPropertiesNode;
import com.tf.writefilter.xmlmodel.w.RunProperties;
import com.tf.writefilter.xmlmodel.w.TableAttributes;

/**
 * Writes pattern and colour properties taken from a ShadingDescriptor.
 */
public class PropertyWriter {
	public void writeParagraphShading(ParagraphPropertiesNode container, ParagraphSprmHandler properties) {
		BorderProperties shd = new BorderProperties();
		fillShading(shd, properties.getShd());
		container.setBorderProperties(shd);
		if(DebugLog.verboseEnabled) {
			DebugLog.logVerbose(0, "PAP - ");
			properties.getShd().logDebugInfo();
		}
	}

	/**
	 * The descriptor comes from chp.getShading(), which must be non-null; ControlWriter calls this
	 * only when it is.
	 */
	public void writeRunShading(RunProperties container, CharacterSprmHandler chp) {
		BorderProperties shd = new BorderProperties();
		fillShading(shd, chp.getShading());
		container.setBorderProperties(shd);
		if(DebugLog.verboseEnabled){
			DebugLog.logVerbose(0, "CHP - ");
			chp.getShading().logDebugInfo();
		}
	}

	public void writeTableShading(TableAttributes container, ShadingDescriptor properties) {
		BorderProperties shd = new BorderProperties();
		fillShading(shd, properties);
		container.setBorderProperties(shd);
	}

	/**
	 * An uninitialized descriptor leaves the cell's properties untouched; the other three writers
	 * have no such check.
	 */
	public void writeCellShading(CellAttributes container,
			ShadingDescriptor properties) {
		if(!properties.isInitialized()) {
			return;
		}
		BorderProperties shd = new BorderProperties();
		fillShading(shd, properties);
		container.setBorderProperties(shd);
	}

	/**
	 * The pattern is always copied. For each colour, an RGB value takes precedence, and the colour
	 * index is used whenever no RGB value is present.
	 */
	private void fillShading(BorderProperties container,
			ShadingDescriptor properties) {
		container.setPatternPercent(properties.getPatternPercent());
		if(properties.getForeColorRgb() != null) {
			container.setForeColor(properties.getForeColorRgb());
		}
		else {
			container.setForeColor(properties.getForeColorByIndex());
		}
		if(properties.getBackColorRgb() != null) {
			container.setBackColor(properties.getBackColorRgb());
		}
		else {
			container.setBackColor(properties.getBackColorByIndex());
		}
	}
}

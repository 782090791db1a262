package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>w:styles</code>: the built-in names version, the latent styles, then the styles. */
public class StyleTable extends XmlElement {

	private static final String[] ORDER = { "w:versionOfBuiltInStylenames", "w:latentStyles" };

	StyleTable() {
		super("w:styles");
	}

	@Override
	protected String[] order() {
		return ORDER;
	}

	@Override
	public boolean isWritten() {
		return !getChildren().isEmpty();
	}

	/** The version of the built-in style names (w:versionOfBuiltInStylenames). */
	public void setSettings(int version) {
		setValue("w:versionOfBuiltInStylenames", version);
	}

	public void setSettings(SheetProps latentStyles) {
		setChild(latentStyles);
	}
}

package com.tf.writefilter.xmlmodel.w;

import com.tf.writefilter.xmlmodel.XmlElement;

/** <code>w:documentProtection</code>. */
public class DocumentProtection extends XmlElement {

	/** The protection kinds by code: 1 read only, 2 comments, 3 tracked changes, 4 forms. */
	private static final String[] EDITS = { null, "readOnly", "comments", "trackedChanges", "forms" };

	public DocumentProtection() {
		super("w:documentProtection");
	}

	/** w:edit, by the code of the protection kind. */
	public void setPasswordHash(short edit) {
		setAttribute("w:edit", name(EDITS, edit));
	}

	/** w:edit, by the code of the protection kind. */
	public void setProtectionKey(short edit) {
		setAttribute("w:edit", name(EDITS, edit));
	}

	/** Formatting is restricted too. */
	public void setPrintPostScript(boolean formatting) {
		setAttribute("w:formatting", formatting ? "on" : null);
	}

	/** The protection is enforced. */
	public void setLockRev(boolean enforcement) {
		setAttribute("w:enforcement", enforcement ? "on" : "off");
	}

	public void setPasswordKey(PasswordKey key) {
		setAttribute("w:unprotectPassword", key);
	}
}

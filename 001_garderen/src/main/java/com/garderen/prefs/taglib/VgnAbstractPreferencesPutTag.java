/*
 * JSP tag that writes its body text as a preference value under path and key in the system or user
 * tree, then flushes. doStartTag asks for the body to be buffered, doAfterBody captures it into
 * value, and doEndTag writes it.
 */
package com.garderen.prefs.taglib;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.prefs.VgnAbstractPreferencesMsg;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class VgnAbstractPreferencesPutTag extends BodyTagSupport {

	private static final String TYPE_SYSTEM = "system";

	private static final String TYPE_USER = "user";

	private static final String[] TYPES = { TYPE_SYSTEM, TYPE_USER };

	protected static ContextLogger log = LoggingManager
			.getContextLogger(VgnAbstractPreferencesPutTag.class);

	private String path;

	private String key;

	private String value = "";

	private String type = TYPE_USER;

	private int typeInt = -1;

	public void setPath(String path) {
		this.path = path;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setType(String type) {
		this.type = type.toLowerCase();
	}

	public int doStartTag() throws JspException {
		// Reset here so a reused tag instance with no body writes "" rather than the previous
		// body.
		value = "";
		for (int i = 0; i < TYPES.length; i++) {
			if (TYPES[i].equals(type)) {
				typeInt = i;
				break;
			}
		}
		if (typeInt < 0) {
			throw new JspException(VgnAbstractPreferencesMsg.getMsgObject(
					VgnAbstractPreferencesMsg.UNRECOGNIZED_TYPE, type)
					.localize());
		}
		return EVAL_BODY_BUFFERED;
	}

	public int doEndTag() throws JspException {
		Preferences node;
		switch (typeInt) {
		case 0:
			node = Preferences.systemRoot();
			break;
		case 1:
		default:
			node = Preferences.userRoot();
		}

		// node(path) creates any missing nodes, so the path does not need to exist beforehand.
		node = node.node(path);

		node.put(key, value);

		try {
			// A flush failure is only logged as a warning, and the page is still evaluated.
			node.flush();
		} catch (BackingStoreException ex) {
			log.warn(VgnAbstractPreferencesMsg.getMsgObject(
					VgnAbstractPreferencesMsg.EX_BACKING_STORE, ex
							.getLocalizedMessage()));
		}
		return EVAL_PAGE;
	}

	public int doAfterBody() throws JspException {
		// Captures the body instead of writing it to the page, and SKIP_BODY ensures the body is
		// evaluated only once.
		value = getBodyContent().getString();
		return SKIP_BODY;
	}

}

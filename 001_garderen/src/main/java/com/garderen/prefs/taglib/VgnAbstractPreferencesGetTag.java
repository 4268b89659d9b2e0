/*
 * JSP tag that reads one preference value and stores it in a page attribute named by var.
 * doStartTag maps the type string to its index in TYPES and rejects unknown types. doEndTag then
 * uses that index to choose a root, resolve path under it and read key, falling back to def.
 */
package com.garderen.prefs.taglib;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.prefs.VgnAbstractPreferences;
import com.garderen.prefs.VgnAbstractPreferencesMsg;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class VgnAbstractPreferencesGetTag extends TagSupport {

	private static final String TYPE_SYSTEM = "system";

	private static final String TYPE_USER = "user";

	private static final String TYPE_EFFECTIVE = "effective";

	private static final String[] TYPES = { TYPE_SYSTEM, TYPE_USER,
			TYPE_EFFECTIVE };

	protected static ContextLogger log = LoggingManager.getContextLogger(VgnAbstractPreferencesGetTag.class);

	private String path;

	private String key;

	private String def;

	private String type = TYPE_EFFECTIVE;

	private String var;

	private int typeInt = -1;

	public void setPath(String path) {
		this.path = path;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setDef(String def) {
		this.def = def;
	}

	/**
	 * Lower-casing makes matching in doStartTag case-insensitive; "System" becomes "system", which
	 * is index 0.
	 */
	public void setType(String type) {
		this.type = type.toLowerCase();
	}

	public void setVar(String var) {
		this.var = var;
	}

	public int doStartTag() throws JspException {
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
		return SKIP_BODY;
	}

	public int doEndTag() throws JspException {
		Preferences node;
		// Index 2, effective, has no case of its own and falls to default, so it reads from the
		// user root.
		switch (typeInt) {
		case 0:
			node = Preferences.systemRoot();
			break;
		case 1:
		default:
			node = Preferences.userRoot();
		}

		// def is kept when the path does not exist or the backing store fails.
		String value = def;

		try {
			// Checking nodeExists first keeps a read from creating the node, which node(path)
			// alone would do.
			if (node.nodeExists(path)) {
				node = node.node(path);
				if (typeInt == 2
						&& node instanceof VgnAbstractPreferences) {
					value = ((VgnAbstractPreferences) node).getEffective(
							key, def);
				} else {
					value = node.get(key, def);
				}
			}
		} catch (BackingStoreException ex) {
			log.info(VgnAbstractPreferencesMsg.getMsgObject(
					VgnAbstractPreferencesMsg.EX_BACKING_STORE, ex
							.getLocalizedMessage()));
		}
		pageContext.setAttribute(var, value);
		return EVAL_PAGE;
	}
}

/*
 * A concurrent attribute map that acts as a named session, tracking the contexts it belongs to and
 * a last-used time refreshed on each call. Changes made through setAttribute or removeAttribute
 * store the whole object again in the attached HttpSession under its key, once setMaster has
 * attached one.
 */
package com.garderen.as.ui.common.util.session;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpSession;

public class VgnSession extends ConcurrentHashMap {
	private static class FakeOutputStream extends OutputStream {
		public void write(int b) throws IOException {
		}
	}

	private static final int NO_VALIDATION = 0;
	private static final int SHALLOW_VALIDATION = 1;
	private static final int DEEP_VALIDATION = 2;
	private static final int VALIDATION_MODE = NO_VALIDATION;
	private ArrayList<String> contexts = new ArrayList<String>();
	private String key = null;
	/**
	 * Transient: after deserialization master is null, so updates reach no HttpSession until
	 * setMaster runs again.
	 */
	private transient HttpSession master = null;
	private transient long lastUsed = 0;

	protected VgnSession(final String key, final String initialContext) {
		this.key = key;
		this.contexts.add(initialContext);
		touch();
	}

	public String getSessionKey() {
		touch();
		return this.key;
	}

	public void addContext(String context) {
		synchronized (this.contexts) {
			if (!this.contexts.contains(context)) {
				this.contexts.add(context);
			}
		}
		touch();
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<String> getContexts() {
		touch();
		return this.contexts;
	}

	public Object getAttribute(String key) {
		touch();
		if (key == null) {
			return null;
		}
		return this.get(key);
	}

	public void setAttribute(String key, Object value) {
		touch();
		if (key == null) {
			return;
		}
		// ConcurrentHashMap rejects null keys and values, so a null key is ignored and a null
		// value means removal.
		if (value == null) {
			removeAttribute(key);
			return;
		}
		this.put(key, value);
		update();
	}

	public void removeAttribute(String key) {
		touch();
		if (key == null) {
			return;
		}
		this.remove(key);
		update();
	}

	protected void setMaster(HttpSession master) {
		this.master = master;
		touch();
	}

	protected void update() {
		if (this.master != null) {
			this.master.setAttribute(this.key, this);
		}
		touch();
	}

	protected void touch() {
		this.lastUsed = System.currentTimeMillis();
	}

	protected long getLastUsed() {
		return this.lastUsed;
	}
}

package com.garderen.as.ui.common.property;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PersistorResult implements Serializable {

	/**
	 * Free-form attributes. The object id is just the entry under OBJECT_ID, so setAttribute with
	 * that key changes it too.
	 */
	protected Map _attrs = new HashMap();

	protected static final String OBJECT_ID = "ui.common.property.OBJECT_ID";

	public void setAttribute(String attr, Object value) {
		_attrs.put(attr, value);
	}

	public Object getAttribute(String attr) {
		return _attrs.get(attr);
	}

	/**
	 * Set the object id.
	 * 
	 */
	public void setObjectId(String id) {
		setAttribute(OBJECT_ID, id);
	}

	/**
	 * Get the object id.
	 * 
	 */
	public String getObjectId() {
		// Throws ClassCastException if a non-String was stored under OBJECT_ID.
		return (String) getAttribute(OBJECT_ID);
	}

	/**
	 * @return Whether there is an object Id
	 */
	public boolean hasObjectId() {
		// A null id and a missing id both count as absent.
		return getObjectId() != null;
	}
}

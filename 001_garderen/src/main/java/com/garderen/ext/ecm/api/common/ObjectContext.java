package com.garderen.ext.ecm.api.common;

import java.io.Serializable;

/**
 * One object selected in a query, named by its repository id.
 */
public class ObjectContext implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	public ObjectContext() {
	}

	public ObjectContext(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}

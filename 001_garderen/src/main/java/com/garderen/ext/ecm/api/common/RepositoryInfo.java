package com.garderen.ext.ecm.api.common;

/**
 * Identifies an external ECM repository by its connector code and type.
 */
public class RepositoryInfo {

	/** The kinds of external repository the connectors serve. */
	public enum Type {
		OTMM, LIVELINK
	}

	private String id;

	private Type type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}
}

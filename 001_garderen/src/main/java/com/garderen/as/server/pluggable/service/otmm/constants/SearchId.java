package com.garderen.as.server.pluggable.service.otmm.constants;

/**
 * An identifier the OTMM search API names a metadata field or an operator by.
 */
public final class SearchId {

	private final String id;

	SearchId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	@Override
	public String toString() {
		return id;
	}
}

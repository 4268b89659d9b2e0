package com.garderen.as.server.pluggable.service.contentserver.model.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * This class corresponds to the user in the response JSON for a current User resource.
 */
public class CSUser implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("id")
	private long id;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
}

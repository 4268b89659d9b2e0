/*
 * Wraps one search hit: the single data key of a results entry maps to a CSSearchResultData.
 */
package com.garderen.as.server.pluggable.service.contentserver.model.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class CSSearchResult implements Serializable {

	private CSSearchResultData data;

	@JsonProperty("data")
	public CSSearchResultData getData() {
		return data;
	}

	@JsonProperty("data")
	public void setData(CSSearchResultData data) {
		this.data = data;
	}

}

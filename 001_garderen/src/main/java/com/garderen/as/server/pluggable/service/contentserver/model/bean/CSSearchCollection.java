/*
 * Wraps the paging block of a search response, read from its paging key, and hands it to callers
 * unchanged.
 */
package com.garderen.as.server.pluggable.service.contentserver.model.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class CSSearchCollection implements Serializable {

	private CSSearchPaging paging;

	@JsonProperty("paging")
	public CSSearchPaging getPaging() {
		return paging;
	}

	@JsonProperty("paging")
	public void setPaging(CSSearchPaging paging) {
		this.paging = paging;
	}

}

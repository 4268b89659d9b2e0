/*
 * Top-level search response: a list of hits under results and the paging wrapper under collection,
 * each bound by annotated accessors.
 */
package com.garderen.as.server.pluggable.service.contentserver.model.bean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class CSSearchResultRepresentationBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<CSSearchResult> searchResult;
	private CSSearchCollection searchCollection;

	@JsonProperty("results")
	public List<CSSearchResult> getSearchResult() {
		return searchResult;
	}

	/**
	 * Named setSearchResults while the getter is getSearchResult; the shared results annotation is
	 * what pairs them for Jackson.
	 */
	@JsonProperty("results")
	public void setSearchResults(List<CSSearchResult> searchResult) {
		this.searchResult = searchResult;
	}

	@JsonProperty("collection")
	public CSSearchCollection getSearchCollection() {
		return searchCollection;
	}

	@JsonProperty("collection")
	public void setSearchCollection(CSSearchCollection searchCollection) {
		this.searchCollection = searchCollection;
	}

}

/*
 * Pairs a paged search result with the asset beans it refers to, under the search_result_resource
 * root, keeping the asset list and the result under separate keys.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName("search_result_resource")
public class SearchResultRepresentationBean implements Serializable
{
	private static final long serialVersionUID = 1L;

	private SearchPagedResult searchResult;

	private List<AssetBean> asset_list;

	/**
	 * When no list was set, returns Collections.emptyList(), which is immutable, so adding to it
	 * throws UnsupportedOperationException. A list that was set is returned as is and can be
	 * changed.
	 */
	@JsonProperty("asset_list")
	public List<AssetBean> getAssetList()
	{
		if (asset_list == null)
		{
			return Collections.emptyList();
		}
		return asset_list;

	}
	@JsonProperty("asset_list")
	public void setAssetList( List<AssetBean> assetList){
		this.asset_list = assetList;
	}

	/**
	 * Returns null until a result is set or read from JSON.
	 */
	@JsonProperty("search_result")
	public SearchPagedResult getSearchResult()
	{
	
		return searchResult;
	}

	@JsonProperty("search_result")
	public void setSearchResult( SearchPagedResult searchPagedResult){
		this.searchResult = searchPagedResult;
	}
	
	
 

}

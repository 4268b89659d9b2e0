/*
 * Holds one date-interval facet bucket: the interval, the number of assets that fall in it, and an
 * optional list of token expansions. Jackson maps the interval and the count to date_interval and
 * asset_count. The token list has no annotation, so Jackson writes it under its default name,
 * tokenExpansionList.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class FacetDateIntervalValue implements Serializable{
	
	private DateInterval _dateInterval=null;
	private long _assetCount=0;
	/**
	 * Stays null unless setTokenExpansionList is called, because neither constructor sets it.
	 */
	private List<String> _tokenExpansionList=null;
	
	public FacetDateIntervalValue() {
		super();
	}

	public FacetDateIntervalValue(DateInterval dateInterval,long assetCount) {
		super();
		this._dateInterval = dateInterval;
		this._assetCount = assetCount;
	}
	
	@JsonProperty("date_interval")
	public DateInterval getDateInterval() {
		return _dateInterval;
	}
	@JsonProperty("date_interval")
	public void setDateInterval(DateInterval dateInterval) {
		this._dateInterval = dateInterval;
	}
	
	@JsonProperty("asset_count")
	public long getAssetCount() {
		return _assetCount;
	}
	@JsonProperty("asset_count")
	public void setAssetCount(long assetCount) {
		this._assetCount = assetCount;
	}

	public List<String> getTokenExpansionList() {
		return _tokenExpansionList;
	}

	public void setTokenExpansionList(List<String> fieldExpansionList) {
		this._tokenExpansionList = fieldExpansionList;
	}
}

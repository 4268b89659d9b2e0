/*
 * Pairs one facet value with the number of assets that have it, the entry type listed in a simple
 * facet result.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class FacetSimpleValue implements Serializable {
	
	
	private String _value = null;
	/**
	 * Exchanged as asset_count; the no-argument constructor leaves it at 0 and the value at null.
	 */
	private long _assetCount = 0;	
	public FacetSimpleValue() {
	}
	
	public FacetSimpleValue(String _value, long _assetCount) {
		super();
		this._value = _value;
		this._assetCount = _assetCount;
	}

	public String getValue() {
		return _value;
	}
	public void setValue(String _value) {
		this._value = _value;
	}
	@JsonProperty (value="asset_count")
	public long getAssetCount() {
		return _assetCount;
	}
	@JsonProperty (value="asset_count")
	public void setAssetCount(long _assetCount) {
		this._assetCount = _assetCount;
	}
	
	
	
}

/*
 * Carries one page of a search: the asset ids on the page, the page and total hit counts, the
 * offset, a flag for invalid conditions, and the facet responses. Each part binds to its own
 * snake_case JSON key.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean;

import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.FacetFieldResponseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class SearchPagedResult  implements Serializable
{
	
	/**
	 * Stays null until it is set. The facet list, by contrast, starts out empty.
	 */
	private List<String> _assetIdList = null;
	/**
	 * The hit count and total hit count are stored independently. Nothing here checks that one
	 * stays within the other or that the offset is non-negative.
	 */
	private long _hitCount = 0L;
	private long _totalHitCount = 0L;
	private long _offset = 0L;
	private boolean _containsInvalidConditions = false;
	private List<FacetFieldResponseBean> _facetFieldResponseList = new ArrayList();

	public SearchPagedResult() {
	}

	@JsonProperty("asset_id_list")
	public List<String> getAssetIdList() {
		return this._assetIdList;
	}

	@JsonProperty("asset_id_list")
	public void setAssetIdList(List<String> assetIdList) {
		this._assetIdList = assetIdList;
	}

	@JsonProperty("hit_count")
	public long getHitCount() {
		return this._hitCount;
	}

	@JsonProperty("hit_count")
	public void setHitCount(long hitCount) {
		this._hitCount = hitCount;
	}

	@JsonProperty("total_hit_count")
	public long getTotalHitCount() {
		return this._totalHitCount;
	}

	@JsonProperty("total_hit_count")
	public void setTotalHitCount(long totalHitCount) {
		this._totalHitCount = totalHitCount;
	}

	/**
	 * Offset has no annotation, so it binds under the bean name "offset".
	 */
	public long getOffset() {
		return this._offset;
	}

	public void setOffset(long offset) {
		this._offset = offset;
	}

	@JsonProperty("contains_invalid_conditions")
	public boolean isContainsInvalidConditions() {
		return this._containsInvalidConditions;
	}

	@JsonProperty("contains_invalid_conditions")
	public void setContainsInvalidConditions(boolean containsInvalidConditions) {
		this._containsInvalidConditions = containsInvalidConditions;
	}

	@JsonProperty("facet_field_response_list")
	public List<FacetFieldResponseBean> getFacetFieldResponseList() {
		return this._facetFieldResponseList;
	}

	/**
	 * Replaces the list as given, so passing null undoes the empty default.
	 */
	public void setFacetFieldResponseList(List<FacetFieldResponseBean> facetFieldResponseList) {
		this._facetFieldResponseList = facetFieldResponseList;
	}
}

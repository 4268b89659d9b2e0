/*
 * One date-range facet bucket: a date range and the number of assets counted in it, mapped to
 * date_range and asset_count in JSON. The no-arg constructor leaves the range null and the count
 * at zero, and Jackson fills both through the setters.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class FacetDateRangeValue implements Serializable {
	
	private DateRange dateRange = null;
	private long assetCount = 0;
	
	public FacetDateRangeValue() {
		super();
	}
	public FacetDateRangeValue(DateRange dateRange, long assetCount) {
		super();
		this.dateRange = dateRange;
		this.assetCount = assetCount;
	}

    @JsonProperty("date_range")
	public DateRange getDateRange() {
		return dateRange;
	}

    @JsonProperty("date_range")
	public void setDateRange(DateRange dateRange) {
		this.dateRange = dateRange;
	}

    @JsonProperty("asset_count")
	public long getAssetCount() {
		return assetCount;
	}

    @JsonProperty("asset_count")
	public void setAssetCount(long assetCount) {
		this.assetCount = assetCount;
	}
}

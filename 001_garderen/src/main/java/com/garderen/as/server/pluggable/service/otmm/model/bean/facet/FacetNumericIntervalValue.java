/*
 * One numeric-interval facet bucket, pairing a numeric interval with its asset count, mapped to
 * numeric_interval and asset_count in JSON. The count is a long, so a value above the int range
 * still fits. The no-arg constructor leaves the interval null and the count at zero, and Jackson
 * fills both through the setters.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class FacetNumericIntervalValue implements Serializable{
	
    private NumericInterval _numericInterval = null;
    private long _assetCount = 0;

    public FacetNumericIntervalValue() {
        super();
    }

    public FacetNumericIntervalValue(NumericInterval numericInterval, long assetCount) {
        super();
        this._numericInterval = numericInterval;
        this._assetCount = assetCount;
    }

    @JsonProperty("numeric_interval")
    public NumericInterval getNumericInterval() {
        return _numericInterval;
    }

    @JsonProperty("numeric_interval")
    public void setNumericInterval(NumericInterval numericInterval) {
        this._numericInterval = numericInterval;
    }

    @JsonProperty("asset_count")
    public long getAssetCount() {
        return _assetCount;
    }

    @JsonProperty("asset_count")
    public void setAssetCount(long assetCount) {
        this._assetCount = assetCount;
    }

}

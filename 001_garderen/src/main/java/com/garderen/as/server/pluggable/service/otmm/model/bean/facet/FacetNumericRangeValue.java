/*
 * One numeric-range facet bucket: a numeric range and the number of assets in it, mapped to
 * numeric_range and asset_count in JSON.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class FacetNumericRangeValue implements Serializable{

    private NumericRange numericRange = null;
    private long assetCount = 0;

    public FacetNumericRangeValue() {
        super();
    }

    /**
     * Stores the given range as-is, null allowed, together with its count. The no-arg constructor
     * instead leaves the range null and the count at zero, to be filled through the setters.
     */
    public FacetNumericRangeValue(NumericRange numericRange, long assetCount) {
        super();
        this.numericRange = numericRange;
        this.assetCount = assetCount;
    }

    @JsonProperty("numeric_range")
    public NumericRange getNumericRange() {
        return numericRange;
    }

    @JsonProperty("numeric_range")
    public void setNumericRange(NumericRange numericRange) {
        this.numericRange = numericRange;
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

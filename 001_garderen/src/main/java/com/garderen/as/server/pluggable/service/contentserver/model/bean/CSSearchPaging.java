/*
 * Holds the paging numbers of one search response: page size, current page, page total, result
 * range and total count, plus the result_header_string text.
 */
package com.garderen.as.server.pluggable.service.contentserver.model.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class CSSearchPaging implements Serializable {

    /**
     * All numeric fields are primitives, so any key missing from the JSON reads back as 0.
     */
    private int limit;
    private String result_header_string;
    /**
     * range_min and range_max are stored as sent; nothing checks that min does not exceed max or
     * that both fall within total_count.
     */
    private int range_min;
    private int page_total;
    private int page;
    /**
     * The only long counter, so a total count past Integer.MAX_VALUE fits here although page,
     * range and limit are ints.
     */
    private long total_count;
    private int range_max;

    @JsonProperty("limit")
    public int getLimit() {
	return limit;
    }

    @JsonProperty("limit")
    public void setLimit(int limit) {
	this.limit = limit;
    }

    @JsonProperty("result_header_string")
    public String getResult_header_string() {
	return result_header_string;
    }

    @JsonProperty("result_header_string")
    public void setResult_header_string(String result_header_string) {
	this.result_header_string = result_header_string;
    }

    @JsonProperty("range_min")
    public int getRange_min() {
	return range_min;
    }

    @JsonProperty("range_min")
    public void setRange_min(int range_min) {
	this.range_min = range_min;
    }

    @JsonProperty("page_total")
    public int getPage_total() {
	return page_total;
    }

    @JsonProperty("page_total")
    public void setPage_total(int page_total) {
	this.page_total = page_total;
    }

    @JsonProperty("page")
    public int getPage() {
	return page;
    }

    @JsonProperty("page")
    public void setPage(int page) {
	this.page = page;
    }

    @JsonProperty("total_count")
    public long getTotal_count() {
	return total_count;
    }

    @JsonProperty("total_count")
    public void setTotal_count(long total_Count) {
	this.total_count = total_Count;
    }

    @JsonProperty("range_max")
    public int getRange_max() {
	return range_max;
    }

    @JsonProperty("range_max")
    public void setRange_max(int range_max) {
	this.range_max = range_max;
    }
}

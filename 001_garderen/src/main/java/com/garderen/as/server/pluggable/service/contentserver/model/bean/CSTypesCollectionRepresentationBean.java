/*
 * Maps a collection response: the items under data, plus total_count and page_total as item and
 * page counts.
 */
package com.garderen.as.server.pluggable.service.contentserver.model.bean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

/**
 * This class corresponds to the response JSON for a Types Collection resource.
 */
@JsonRootName(value = "data")
public class CSTypesCollectionRepresentationBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<CSItemBean> itemsList;
    /**
     * Both counts are ints, so an absent total_count or page_total reads back as 0.
     */
    private int itemCount;
    private int pageCount;

    @JsonProperty("data")
    public List<CSItemBean> getItemsList() {
	return itemsList;
    }

    @JsonProperty("data")
    public void setItemsList(List<CSItemBean> itemsList) {
	this.itemsList = itemsList;
    }

    @JsonProperty("total_count")
    public int getItemCount() {
	return itemCount;
    }

    @JsonProperty("total_count")
    public void setItemCount(int itemCount) {
	this.itemCount = itemCount;
    }

    @JsonProperty("page_total")
    public int getPageCount() {
	return pageCount;
    }

    @JsonProperty("page_total")
    public void setPageCount(int pageCount) {
	this.pageCount = pageCount;
    }
}

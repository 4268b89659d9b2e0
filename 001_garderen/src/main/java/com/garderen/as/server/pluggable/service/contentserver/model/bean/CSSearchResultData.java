/*
 * Splits one search hit into its item properties and its version details.
 */
package com.garderen.as.server.pluggable.service.contentserver.model.bean;

import org.codehaus.jackson.annotate.JsonProperty;

public class CSSearchResultData {
    private CSItemBean itemBean;
    private CSItemVersionInfo versionInfo;

    /**
     * The properties object is read as a full CSItemBean.
     */
    @JsonProperty("properties")
    public CSItemBean getItemBean() {
	return itemBean;
    }

    @JsonProperty("properties")
    public void setItemBean(CSItemBean item) {
	this.itemBean = item;
    }

    /**
     * versions maps to one CSItemVersionInfo object, not a list.
     */
    @JsonProperty("versions")
    public CSItemVersionInfo getVersionInfo() {
	return versionInfo;
    }

    @JsonProperty("versions")
    public void setVersionInfo(CSItemVersionInfo versions) {
	this.versionInfo = versions;
    }
}

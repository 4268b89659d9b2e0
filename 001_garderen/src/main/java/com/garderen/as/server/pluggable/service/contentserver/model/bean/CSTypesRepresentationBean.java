/*
 * Maps a single-item response whose data key holds one CSItemBean.
 */
package com.garderen.as.server.pluggable.service.contentserver.model.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

/**
 * This class corresponds to the response JSON for a Types resource.
 */
@JsonRootName(value = "data")
public class CSTypesRepresentationBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private CSItemBean itemBean;

	/**
	 * Same data key as the collection bean, but read as one object; a data array here would fail
	 * to map.
	 */
	@JsonProperty("data")
	public CSItemBean getItemBean() {
		return itemBean;
	}

	@JsonProperty("data")
	public void setItemBean(CSItemBean itemBean) {
		this.itemBean = itemBean;
	}
}

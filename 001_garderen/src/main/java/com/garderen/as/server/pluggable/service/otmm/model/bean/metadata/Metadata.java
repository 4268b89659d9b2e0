package com.garderen.as.server.pluggable.service.otmm.model.bean.metadata;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The metadata of an asset: its top-level metadata elements.
 */
public class Metadata implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<MetadataFieldBean> metadataElementList;

	@JsonProperty("metadata_element_list")
	public List<MetadataFieldBean> getMetadataElementList() {
		return metadataElementList;
	}

	@JsonProperty("metadata_element_list")
	public void setMetadataElementList(List<MetadataFieldBean> metadataElementList) {
		this.metadataElementList = metadataElementList;
	}
}

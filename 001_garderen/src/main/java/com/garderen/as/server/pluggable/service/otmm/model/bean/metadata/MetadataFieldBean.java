package com.garderen.as.server.pluggable.service.otmm.model.bean.metadata;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A metadata element of an asset: a field, table or group, named by its type, with its value or nested elements.
 */
public class MetadataFieldBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String type;
	private MetadataValueBean value;
	private List<MetadataFieldBean> metadataElementList;

	@JsonProperty("id")
	public String getId() {
		return id;
	}

	@JsonProperty("id")
	public void setId(String id) {
		this.id = id;
	}

	@JsonProperty("name")
	public String getName() {
		return name;
	}

	@JsonProperty("name")
	public void setName(String name) {
		this.name = name;
	}

	@JsonProperty("type")
	public String getType() {
		return type;
	}

	@JsonProperty("type")
	public void setType(String type) {
		this.type = type;
	}

	@JsonProperty("value")
	public MetadataValueBean getValue() {
		return value;
	}

	@JsonProperty("value")
	public void setValue(MetadataValueBean value) {
		this.value = value;
	}

	@JsonProperty("metadata_element_list")
	public List<MetadataFieldBean> getMetadataElementList() {
		return metadataElementList;
	}

	@JsonProperty("metadata_element_list")
	public void setMetadataElementList(List<MetadataFieldBean> metadataElementList) {
		this.metadataElementList = metadataElementList;
	}
}

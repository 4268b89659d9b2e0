package com.garderen.as.server.pluggable.service.contentserver.model.bean;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * This class corresponds to one field of a category in the response JSON: its name, the name of
 * its type and its value.
 */
public class CSCategoryFieldBean {

	@JsonProperty("name")
	private String name;

	@JsonProperty("type_name")
	private String typeName;

	@JsonProperty("value")
	private Object value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}

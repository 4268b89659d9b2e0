package com.garderen.as.server.pluggable.service.otmm.model.bean.metadata;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

/**
 * One value of a metadata domain: the stored field value, the text shown for it and the period it
 * is active in.
 */
@JsonRootName(value="domain_value")
public class DomainValueBean {

	private String fieldValue;
	private String displayValue;
	private String activeFrom;
	private String activeTo;

	@JsonProperty(value="field_value")
	public String getFieldValue() {
		return fieldValue;
	}
	@JsonProperty(value="field_value")
	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}

	@JsonProperty(value="display_value")
	public String getDisplayValue() {
		return displayValue;
	}
	@JsonProperty(value="display_value")
	public void setDisplayValue(String displayValue) {
		this.displayValue = displayValue;
	}

	@JsonProperty(value="active_from")
	public String getActiveFrom() {
		return activeFrom;
	}
	@JsonProperty(value="active_from")
	public void setActiveFrom(String activeFrom) {
		this.activeFrom = activeFrom;
	}

	@JsonProperty(value="active_to")
	public String getActiveTo() {
		return activeTo;
	}
	@JsonProperty(value="active_to")
	public void setActiveTo(String activeTo) {
		this.activeTo = activeTo;
	}
}

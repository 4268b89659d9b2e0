/*
 * Holds a cascading domain value: the field's own value plus domain values keyed by integers,
 * wrapped under the cascading_domain_value root in JSON.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.metadata;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName(value="cascading_domain_value")
public class CascadingDomainValueBean {

	private Object fieldValue;
	/**
	 * Starts as an empty HashMap that MetadataValueBean.getCascadingDomainValueBean fills in place
	 * through the getter; the setter replaces it outright.
	 */
	private Map<Integer, DomainValueBean> elementValues = new HashMap<>();
	

	@JsonProperty(value="field_value")
	public Object getFieldValue() {
		return fieldValue;
	}
	@JsonProperty(value="field_value")
	public void setFieldValue(Object fieldValue) {
		this.fieldValue = fieldValue;
	}

	@JsonProperty(value="element_values")
	public Map<Integer, DomainValueBean> getElementValues() {
		return elementValues;
	}
	@JsonProperty(value="element_values")
	public void setElementValues(Map<Integer, DomainValueBean> elementValues) {
		this.elementValues = elementValues;
	}

}

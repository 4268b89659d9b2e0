/*
 * Restricts a facet to a list of string values for one field, passing the field id to the
 * superclass and exchanging the values as value_list.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class FacetSimpleFieldRestrictionBean extends FacetFieldRestrictionBean implements Serializable {
	
	public FacetSimpleFieldRestrictionBean() {
	}
	public FacetSimpleFieldRestrictionBean(String fieldId,List<String> valueList) {
		super(fieldId);
		this._valueList = valueList;
	}
	
	/**
	 * Empty for the no-argument constructor; the other constructor and the setter keep the given
	 * list as is, null included.
	 */
	private List<String> _valueList = new ArrayList<>();

	@JsonProperty (value="value_list")
	public List<String> getValueList() {
		return _valueList;
	}
	@JsonProperty (value="value_list")
	public void setValueList(List<String> _valuelist) {
		this._valueList = _valuelist;
	}

	@Override
	public String getType() {
		return "com.artesia.search.facet.FacetSimpleFieldRestriction";
	}

	
}

/*
 * Restricts a numeric-interval facet to the listed numeric intervals, keyed by the field id from
 * the base class. The value list starts empty and is replaced by whatever the constructor or
 * setter is given; JSON reads and writes it as value_list. getType returns a fixed class name.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class FacetNumericIntervalFieldRestrictionBean extends FacetFieldRestrictionBean implements Serializable{
	
	private List<NumericInterval> 	_valueList = new ArrayList();
	
	public FacetNumericIntervalFieldRestrictionBean() {
	
		
	}
	@Override
	public String getType() {
		return "com.artesia.search.facet.FacetNumericIntervalFieldRestriction";
	}

	public FacetNumericIntervalFieldRestrictionBean(String fieldId, List<NumericInterval> valueList) {
		super(fieldId);
		this._valueList=valueList;
		
	}
	
	@JsonProperty("value_list")
	public List<NumericInterval> getValueList() {
		return _valueList;
	}
	@JsonProperty("value_list")
	public void setValueList(List<NumericInterval> valueList) {
		this._valueList = valueList;
	}
}

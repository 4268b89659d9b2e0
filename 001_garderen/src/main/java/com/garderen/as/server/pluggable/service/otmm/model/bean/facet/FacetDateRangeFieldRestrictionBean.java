/*
 * Restricts a date-range facet to the listed date ranges, and takes the field id and generation
 * behavior from FacetFieldRestrictionBean. getType returns a fixed class name, which Jackson
 * writes as a type property because it is a public getter.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class FacetDateRangeFieldRestrictionBean extends
        FacetFieldRestrictionBean implements Serializable {

	private List<DateRange> _valueList = new ArrayList();

	public FacetDateRangeFieldRestrictionBean() {

	}

	public FacetDateRangeFieldRestrictionBean(String fieldId,
											  List<DateRange> valueList) {
		super(fieldId);
		this._valueList = valueList;

	}

    @JsonProperty("value_list")
	public List<DateRange> getValueList() {
		return _valueList;
	}

    @JsonProperty("value_list")
	public void setValueList(List<DateRange> valueList) {
		this._valueList = valueList;
	}

	@Override
	public String getType() {
		return "com.artesia.search.facet.FacetDateRangeFieldRestriction";
	}
}

/*
 * Response for a date-range facet that pairs the request that produced it with the date-range
 * buckets and their asset counts. The type field holds the name under which FacetFieldResponseBean
 * registers this class, so Jackson can route a JSON object back to this subclass when it reads
 * polymorphic facet responses. The field id is not stored here but read through the held request.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

/**
 *
 * Facet Date Range Field Response Bean
 *
 */
@JsonRootName("type")
public class FacetDateRangeFieldResponseBean extends FacetFieldResponseBean
        implements Serializable {
	private FacetDateRangeFieldRequestBean _facetFieldRequest = null;
	/**
	 * Empty only after the no-arg constructor runs; the two-argument constructor and the setter
	 * replace it with whatever list is given, null included.
	 */
	private List<FacetDateRangeValue> _facetValueList = new ArrayList();
	private String type = "com.artesia.search.facet.FacetDateRangeFieldResponse";
	

	public FacetDateRangeFieldResponseBean() {

	}

	public FacetDateRangeFieldResponseBean(
			FacetDateRangeFieldRequestBean facetFieldRequest,
			List<FacetDateRangeValue> facetValueList) {
		super();
		this._facetFieldRequest = facetFieldRequest;
		this._facetValueList = facetValueList;
	}

	@JsonProperty("_facet_field_request")
	public FacetFieldRequestBean getFacetFieldRequest() {
		return _facetFieldRequest;
	}

	@JsonProperty("_facet_field_request")
	public void setFacetFieldRequest(FacetDateRangeFieldRequestBean facetFieldRequest) {
		this._facetFieldRequest = facetFieldRequest;
	}

	@JsonProperty("_facet_value_list")
	public List<FacetDateRangeValue> getFacetValueList() {
		return _facetValueList;
	}

	@JsonProperty("_facet_value_list")
	public void setFacetValueList(List<FacetDateRangeValue> facetValueList) {
		this._facetValueList = facetValueList;
	}
	@Override
	@XmlTransient	
	public String getFieldId() {
		// With no request set this returns null, and the base class's own fieldId is never
		// consulted.
		if (this._facetFieldRequest == null)
			return null;
		return this._facetFieldRequest.getFieldId();
	}
	

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}

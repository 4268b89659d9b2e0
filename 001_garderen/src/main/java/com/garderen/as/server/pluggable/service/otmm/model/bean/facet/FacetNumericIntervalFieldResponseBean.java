/*
 * Response for a numeric-interval facet: the request that produced it, plus one bucket per
 * interval with its asset count. The type field holds the name registered for this class in
 * FacetFieldResponseBean, which lets Jackson route a JSON object back here. The field id is read
 * from the held request rather than stored.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

/**
 *
 * Facet Numeric Interval Field Response Bean
 *
 */
@JsonRootName("type")
public class FacetNumericIntervalFieldResponseBean extends FacetFieldResponseBean implements
        Serializable {
	private FacetNumericIntervalFieldRequestBean _facetFieldRequest = null;
	private List<FacetNumericIntervalValue> _facetValueList = new ArrayList();
	private String type = "com.artesia.search.facet.FacetNumericIntervalFieldResponse";

	public FacetNumericIntervalFieldResponseBean() {

	}

	public FacetNumericIntervalFieldResponseBean(
			FacetNumericIntervalFieldRequestBean facetFieldRequest,
			List<FacetNumericIntervalValue> facetValueList) {
		super();
		this._facetFieldRequest = facetFieldRequest;
		this._facetValueList = facetValueList;
	}

	/**
	 * Declared with the narrower request type, which a Java override may do, so callers get the
	 * interval request without a cast.
	 */
	@JsonProperty("_facet_field_request")
	public FacetNumericIntervalFieldRequestBean getFacetFieldRequest() {
		return _facetFieldRequest;
	}

	@JsonProperty("_facet_field_request")
	public void setFacetFieldRequest(
			FacetNumericIntervalFieldRequestBean facetFieldRequest) {
		this._facetFieldRequest = facetFieldRequest;
	}


	@JsonProperty("_facet_value_list")
	public List<FacetNumericIntervalValue> getFacetValueList() {
		return _facetValueList;
	}

	@JsonProperty("_facet_value_list")
	public void setFacetValueList(List<FacetNumericIntervalValue> facetValueList) {
		this._facetValueList = facetValueList;
	}
	/**
	 * Unlike the date and numeric range responses, this has no XmlTransient annotation; it returns
	 * null until a request is set.
	 */
	@Override
	public String getFieldId() {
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

/*
 * Holds the result for one simple facet: the request that produced it and its list of value and
 * count entries, exchanged as JSON under _facet_field_request and _facet_value_list. The field id
 * is not stored here; getFieldId reads it from the request. getType reports a fixed default type
 * string unless setType replaces it.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

import org.codehaus.jackson.annotate.JsonProperty;

public class FacetSimpleFieldResponseBean extends FacetFieldResponseBean implements Serializable{
	
	public FacetSimpleFieldResponseBean() {
		super();
	}
	public FacetSimpleFieldResponseBean(
			FacetSimpleFieldRequestBean facetFieldRequest,
			List<FacetSimpleValue> facetValueList) {
		super();
		this.facetFieldRequest = facetFieldRequest;
		this.facetValueList = facetValueList;
	}
	private FacetSimpleFieldRequestBean facetFieldRequest = null;
	/**
	 * Package-private and starts empty, but the two-argument constructor and the setter store
	 * whatever list they get, including null.
	 */
	List<FacetSimpleValue> facetValueList = new ArrayList<>();

	private String type = "com.artesia.search.facet.FacetSimpleFieldResponse";

	@Override
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	@Override
	@JsonProperty (value="_facet_field_request")
	public FacetFieldRequestBean getFacetFieldRequest() {
		return facetFieldRequest;
	}
	@JsonProperty (value="_facet_field_request")
	public void setFacetFieldRequest(FacetSimpleFieldRequestBean facetFieldRequest) {
		this.facetFieldRequest = facetFieldRequest;
	}

	/**
	 * Returns a raw List, while the matching setter is named setFacetValues; the shared
	 * JsonProperty name binds both to _facet_value_list.
	 */
	@Override
	@JsonProperty (value="_facet_value_list")
	public List getFacetValueList() {
		return facetValueList;
	}
	@JsonProperty (value="_facet_value_list")
	public void setFacetValues(List<FacetSimpleValue> facetValueList) {
		this.facetValueList = facetValueList;
	}

	/**
	 * Returns null while no request is set instead of throwing; XmlTransient leaves it out of XML
	 * binding.
	 */
	@Override
	@XmlTransient
	public String getFieldId() {
		if(facetFieldRequest == null)
			return null;
		else	
			return facetFieldRequest.getFieldId();
	}

}

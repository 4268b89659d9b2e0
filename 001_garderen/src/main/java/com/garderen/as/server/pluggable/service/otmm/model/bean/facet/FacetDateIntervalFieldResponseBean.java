/*
 * Answers a date interval facet request with its list of interval values. The type name is held in
 * a field, so a setter or JSON can replace it. The field id comes from the held request.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName("type")
public class FacetDateIntervalFieldResponseBean extends FacetFieldResponseBean implements Serializable
{
	private FacetDateIntervalFieldRequestBean _facetFieldRequest = null;
	private List<FacetDateIntervalValue> _facetValueList = new ArrayList<FacetDateIntervalValue>();
	/**
	 * Starts as a fixed name; setType can replace it, even with null.
	 */
	private String type = "com.artesia.search.facet.FacetDateIntervalFieldResponse";
	

	public FacetDateIntervalFieldResponseBean()
	{ }

	/**
	 * Stores the arguments as given, so a null list replaces the empty default.
	 */
	public FacetDateIntervalFieldResponseBean(FacetDateIntervalFieldRequestBean facetFieldRequest,
			List<FacetDateIntervalValue> facetValueList)
	{
		this._facetFieldRequest = facetFieldRequest;
		this._facetValueList = facetValueList;
	}

	@Override
	@JsonProperty(value = "_facet_field_request")
	public FacetDateIntervalFieldRequestBean getFacetFieldRequest()
 	{
		return _facetFieldRequest;
	}

	@JsonProperty(value = "_facet_field_request")
	public void setFacetFieldRequest( FacetDateIntervalFieldRequestBean facetFieldRequest)
	{
		_facetFieldRequest = facetFieldRequest;
	}

	@Override
	@JsonProperty(value = "_facet_value_list")
	public List<FacetDateIntervalValue> getFacetValueList()
	{
		return _facetValueList;
	}

	@JsonProperty(value = "_facet_value_list")
	public void setFacetValueList(List<FacetDateIntervalValue> facetValueList)
	{
		_facetValueList = facetValueList;
	}

	/**
	 * Returns null when no request is held, so callers must handle a missing id.
	 */
	@Override
	public String getFieldId()
	{
		if (this._facetFieldRequest == null)
		{
			return null;
		}
		return this._facetFieldRequest.getFieldId();
	}

	@Override
	public String getType()
	{
		return this.type;
	}
	
	public void setType(String type)
	{
		this.type = type;
	}
	
	 
}

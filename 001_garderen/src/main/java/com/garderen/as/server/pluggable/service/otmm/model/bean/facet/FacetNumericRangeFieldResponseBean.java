/*
 * Response for a numeric-range facet: the numeric-range request that produced it and its list of
 * range buckets with asset counts. The type field carries the name registered for this class in
 * FacetFieldResponseBean, so Jackson can read it polymorphically. The field id is read through the
 * held request.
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
 *
 * facet Numeric Field Response bean
 *
 */
@JsonRootName("type")
public class FacetNumericRangeFieldResponseBean extends FacetFieldResponseBean implements Serializable{
    private FacetNumericRangeFieldRequestBean facetFieldRequest = null;
    private List<FacetNumericRangeValue> _facet_value_list  = new ArrayList();
    private String type = "com.artesia.search.facet.FacetNumericRangeFieldResponse";

    public FacetNumericRangeFieldResponseBean() {
        super();
    }

    @Override
    @JsonProperty("_facet_value_list")
    public List<FacetNumericRangeValue> getFacetValueList() {
        return _facet_value_list;
    }

    @JsonProperty("_facet_value_list")
    public void setFacetValueList(List<FacetNumericRangeValue> facetValueList) {
        this._facet_value_list = facetValueList;
    }

    /**
     * Returns the base request type even though the field and the setter take
     * FacetNumericRangeFieldRequestBean, so callers that need the range start, end or size must
     * cast.
     */
    @Override
    @JsonProperty("_facet_field_request")
    public com.garderen.as.server.pluggable.service.otmm.model.bean.facet.FacetFieldRequestBean getFacetFieldRequest() {
        return facetFieldRequest;
    }

    @JsonProperty("_facet_field_request")
    public void setFacetFieldRequest(FacetNumericRangeFieldRequestBean _facet_field_request) {
        facetFieldRequest = _facet_field_request;
    }
    
    /**
     * XmlTransient keeps this derived id out of JAXB binding; the method returns null when no
     * request has been set.
     */
    @Override
	@XmlTransient
    public String getFieldId(){
    	if(this.facetFieldRequest == null)
    		return null;
    	return this.facetFieldRequest.getFieldId();
    }

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}

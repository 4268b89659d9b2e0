/*
 * Carries a cascading facet's answer: the request it answers, the matching values, and the parent
 * path they sit under. The field id comes from the request, and the type is a fixed name.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class FacetCascadingFieldResponseBean extends FacetFieldResponseBean
  implements Serializable
{
  private FacetCascadingFieldRequestBean _facetFieldRequest = null;
  /**
   * By default the value list starts empty and the parent path starts as a fresh instance. The
   * full constructor stores whatever it is given, including null.
   */
  private List<FacetCascadingValue> _facetValueList = new ArrayList();

  private HierarchicalFacetValuePath _parentPath = new HierarchicalFacetValuePath();

  public FacetCascadingFieldResponseBean() {
  }

  public FacetCascadingFieldResponseBean(FacetCascadingFieldRequestBean facetFieldRequest, List<FacetCascadingValue> facetValueList, HierarchicalFacetValuePath parentPath)
  {
    this._facetFieldRequest = facetFieldRequest;
    this._facetValueList = facetValueList;
    this._parentPath = parentPath;
  }

  /**
   * Narrows the parent's return type to the cascading request. The JSON keys here begin with an
   * underscore.
   */
  @Override
  @JsonProperty(value="_facet_field_request")
  public FacetCascadingFieldRequestBean getFacetFieldRequest()
  {
    return this._facetFieldRequest;
  }

  @JsonProperty(value="_facet_field_request")
  public void setFacetFieldRequest(FacetCascadingFieldRequestBean facetFieldRequest)
  {
    this._facetFieldRequest = facetFieldRequest;
  }

  @Override
  @JsonProperty(value="_facet_value_list")
  public List<FacetCascadingValue> getFacetValueList()
  {
    return this._facetValueList;
  }

  @JsonProperty(value="_facet_value_list")
  public void setFacetValueList(List<FacetCascadingValue> facetValueList)
  {
    this._facetValueList = facetValueList;
  }

  @JsonProperty(value="_parent_path")
  public HierarchicalFacetValuePath getParentPath()
  {
    return this._parentPath;
  }

  @JsonProperty(value="_parent_path")
  public void setParentPath(HierarchicalFacetValuePath parentPath)
  {
    this._parentPath = parentPath;
  }

  @Override
	public String getType() {
		return "com.artesia.search.facet.FacetCascadingFieldResponse";
	}

  /**
   * Returns null when no request is held; otherwise returns the field id the request holds.
   */
  @Override
  public String getFieldId()
  {
    if (this._facetFieldRequest == null) {
      return null;
    }
    return this._facetFieldRequest.getFieldId();
  }
}

/*
 * Extends the facet field request with a hierarchical prefix for cascading facets and reports an
 * empty string as its type.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlTransient;

public class FacetCascadingFieldRequestBean extends FacetFieldRequestBean
  implements Serializable
{
  private String _hierarchicalPrefix = null;

  public FacetCascadingFieldRequestBean() {
  }

  public FacetCascadingFieldRequestBean(String fieldId) {
    super(fieldId);
  }

  /**
   * XmlTransient keeps the prefix out of JAXB binding; there is no Jackson annotation on it here.
   */
  @XmlTransient
  public String getHierarchicalPrefix()
  {
    return this._hierarchicalPrefix;
  }

  public void setHierarchicalPrefix(String hierarchicalPrefix)
  {
    this._hierarchicalPrefix = hierarchicalPrefix;
  }
  
	@Override
	public String getType() {
		return "";
	}
}

/*
 * Restricts a date interval facet field to a list of date intervals, reporting a fixed type name.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.facet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class FacetDateIntervalFieldRestrictionBean extends FacetFieldRestrictionBean
  implements Serializable
{
  /**
   * Starts empty, but the constructor and the setter store the list they receive, null included.
   * Unlike the lazily created cascading list, this one can therefore be null.
   */
  private List<DateInterval> _valueList = new ArrayList();

  public FacetDateIntervalFieldRestrictionBean()
  {
  }

  
  
  @Override
  public String getType() {
	  return "com.artesia.search.facet.FacetDateIntervalFieldRestriction";
  }

  /**
   * Passes the field id to the parent restriction and keeps the intervals here.
   */
  public FacetDateIntervalFieldRestrictionBean(String fieldId, List<DateInterval> valueList)
  {
    super(fieldId);

    this._valueList = valueList;
  }

  @JsonProperty("value_list")
  public List<DateInterval> getValueList()
  {
    return this._valueList;
  }

  @JsonProperty("value_list")
  public void setValueList(List<DateInterval> valueList)
  {
    this._valueList = valueList;
  }
}

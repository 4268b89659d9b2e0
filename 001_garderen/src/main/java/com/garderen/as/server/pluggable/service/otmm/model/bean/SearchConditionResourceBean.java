/*
 * Wraps a list of search conditions under the search_condition key inside the
 * search_condition_list root.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName("search_condition_list")
public class SearchConditionResourceBean implements Serializable
{
	private  List<SearchConditionBean> searchConditions;
	
 
		
 	public SearchConditionResourceBean()
	{
		super();
		// Starts with an empty list so callers can add conditions without a null check. The setter
		// at the end can still replace it with null or with the caller's own list.
		this.searchConditions= new ArrayList<SearchConditionBean>();
	}

	
	@JsonProperty("search_condition")
	public List<SearchConditionBean> getSearchConditionList()
	{
		return searchConditions;
	}
	
	@JsonProperty("search_condition")
	public void setSearchConditionList(List<SearchConditionBean> search_condition_list)
	{
		this.searchConditions = search_condition_list;
	}
	
}

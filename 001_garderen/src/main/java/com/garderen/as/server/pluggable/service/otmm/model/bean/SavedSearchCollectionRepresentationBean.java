/*
 * Wraps the list of saved searches that appears under the saved_search_list key inside the
 * saved_searches_resource root.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName("saved_searches_resource")
public class SavedSearchCollectionRepresentationBean implements Serializable
{

	 
	private static final long serialVersionUID = 1L;
	
	/**
	 * The key is bound on the field itself, and the list stays null until it is set or read from
	 * JSON.
	 */
	@JsonProperty("saved_search_list")
	private List<SavedSearchBean> savedSearchList;

	public SavedSearchCollectionRepresentationBean()
	{
		super();
	}

	public List<SavedSearchBean> getSavedSearchList() {
		return savedSearchList;
	}

	public void setSavedSearchList(List<SavedSearchBean> folder_list) {
		savedSearchList = folder_list;
	}

}

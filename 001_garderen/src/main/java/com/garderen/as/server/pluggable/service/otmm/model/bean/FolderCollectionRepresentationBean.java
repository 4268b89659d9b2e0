package com.garderen.as.server.pluggable.service.otmm.model.bean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

/**
 * JSON model bean holding the folder list returned when querying folders.
 */
@JsonRootName("folders_resource")
public class FolderCollectionRepresentationBean implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Null, not empty, when "folder_list" is absent. Check before iterating.
	 */
	private List<FolderBean> folderList;

	/**
	 * @return the folder_list
	 */
	@JsonProperty("folder_list")
	public List<FolderBean> getFolderList() {
		return folderList;
	}

	/**
	 * @param folder_list
	 *            the folder_list to set
	 */
	@JsonProperty("folder_list")
	public void setFolderList(List<FolderBean> folder_list) {
		// Stores the given list itself, not a copy.
		this.folderList = folder_list;
	}

}

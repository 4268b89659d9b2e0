package com.garderen.as.server.pluggable.service.otmm.model.bean;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonRootName;

/**
 * The FolderRepresentationBean is JSON model bean that represent the returning JSON object when query folder information.
 */
@JsonRootName("folder_resource")
public class FolderRepresentationBean implements Serializable {

	/**
	 * Bound to the key "folder". Null when the response omits it.
	 */
	private FolderBean folder;

	public FolderBean getFolder() {
		return folder;
	}

	public void setFolder(FolderBean folder) {
		this.folder = folder;
	}
}

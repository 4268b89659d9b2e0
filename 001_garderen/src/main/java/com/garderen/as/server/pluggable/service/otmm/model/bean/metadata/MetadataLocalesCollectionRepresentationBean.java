/*
 * Wraps the list of metadata locales under the metadata_locales_resource root, with the list
 * exchanged as metadata_locale_list.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.metadata;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName(value="metadata_locales_resource")
public class MetadataLocalesCollectionRepresentationBean implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private List<MetadataLocaleBean> metadataLocaleList;

	@JsonProperty(value="metadata_locale_list")
	public List<MetadataLocaleBean> getMetadataLocaleList() {
		// Returns an immutable empty list while the list is unset or null, so callers can iterate
		// without a null check but cannot add.
		if(metadataLocaleList == null)
			return Collections.emptyList();
		return metadataLocaleList;
	}
	@JsonProperty(value="metadata_locale_list")
	public void setMetadataLocaleList(List<MetadataLocaleBean> metadata_locale_list) {
		this.metadataLocaleList = metadata_locale_list;
	}
	
	
}

/*
 * Two-level JSON wrapper for metadata locales. The outer bean holds one MetadataLocalesResource,
 * and that holds the metadata_locale_list entries. Property names come from the underscore getters
 * and setters rather than annotations.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class MetadataLocalesCollectionRepresentationBean implements Serializable{

	private static final long serialVersionUID = 1L;

	private MetadataLocalesResource metadata_locales_resource;

	/**
	 * May return null when the JSON had no metadata_locales_resource; only the inner list getter
	 * guards against null.
	 */
	public MetadataLocalesResource getMetadata_locales_resource() {
		return metadata_locales_resource;
	}

	public void setMetadata_locales_resource(MetadataLocalesResource metadata_locales_resource) {
		this.metadata_locales_resource = metadata_locales_resource;
	}
	
	public static class MetadataLocalesResource implements Serializable {

		private static final long serialVersionUID = 1L;

		private List<MetadataLocaleBean> metadata_locale_list;

		public List<MetadataLocaleBean> getMetadata_locale_list() {
			// An unset list reads as Collections.emptyList(), so callers can loop without a null
			// check. That empty list is immutable, so adding to it throws. A list given to the
			// setter is returned as stored.
			if(null == metadata_locale_list){
				return Collections.emptyList();
			}
			return metadata_locale_list;
		}

		public void setMetadata_locale_list(List<MetadataLocaleBean> metadata_locale_list) {
			this.metadata_locale_list = metadata_locale_list;
		}
		
	}
}

/*
 * Wraps a single metadata field bean under the metadata_field_resource root, with the field
 * exchanged as metadata_field.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.metadata;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

@JsonRootName(value="metadata_field_resource")
public class MetadataResource {

	private MetadataFieldBean metadataFieldBean;

	@JsonProperty(value="metadata_field")
	public MetadataFieldBean getMetadataFieldBean() {
		return metadataFieldBean;
	}

	@JsonProperty(value="metadata_field")
	public void setMetadataFieldBean(MetadataFieldBean metadataFieldBean) {
		this.metadataFieldBean = metadataFieldBean;
	}

}

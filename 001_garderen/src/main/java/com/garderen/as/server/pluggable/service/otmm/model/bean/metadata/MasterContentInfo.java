package com.garderen.as.server.pluggable.service.otmm.model.bean.metadata;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A content file of an asset: its id, MIME type and URL.
 */
public class MasterContentInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String mimeType;
	private String url;

	@JsonProperty("id")
	public String getId() {
		return id;
	}

	@JsonProperty("id")
	public void setId(String id) {
		this.id = id;
	}

	@JsonProperty("mime_type")
	public String getMimeType() {
		return mimeType;
	}

	@JsonProperty("mime_type")
	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	@JsonProperty("url")
	public String getUrl() {
		return url;
	}

	@JsonProperty("url")
	public void setUrl(String url) {
		this.url = url;
	}
}

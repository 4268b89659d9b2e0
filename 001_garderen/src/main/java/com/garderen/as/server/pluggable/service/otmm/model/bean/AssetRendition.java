/*
 * Jackson-bound holder for two rendition descriptions, preview and thumbnail, each a
 * MasterContentInfo read from and written to the JSON keys preview_content and thumbnail_content.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean;

import com.garderen.as.server.pluggable.service.otmm.model.bean.metadata.MasterContentInfo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class AssetRendition implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Both references start null. AssetBean creates an empty AssetRendition by default, so a
	 * missing key in the JSON leaves these null rather than the rendition itself.
	 */
	private MasterContentInfo previewContent;
	private MasterContentInfo thumbnailContent;

	@JsonProperty("preview_content")
	public MasterContentInfo getPreviewContent() {
		return previewContent;
	}

	@JsonProperty("preview_content")
	public void setPreviewContent(MasterContentInfo content) {
		this.previewContent = content;
	}

	@JsonProperty("thumbnail_content")
	public MasterContentInfo getThumbnailContent() {
		return thumbnailContent;
	}

	@JsonProperty("thumbnail_content")
	public void setThumbnailContent(MasterContentInfo thumbnailContent) {
		this.thumbnailContent = thumbnailContent;
	}
}

package com.garderen.ext.ecm.api.otmm.ds;

import com.garderen.ext.ecm.api.common.util.Helpers;

import java.io.Serializable;

/**
 * Names of the OTMM metadata elements and source URLs an import reads: asset version, description, asset URL and video proxy URL.
 */
public class OtmmMetadataElements implements Serializable {

	private static final long serialVersionUID = 1L;

	private String assetVersion;
	private String description;
	private String assetURL;
	private String videoProxyURL;

	public String getAssetVersion() {
		return assetVersion;
	}

	public void setAssetVersion(String assetVersion) {
		this.assetVersion = assetVersion;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAssetURL() {
		return assetURL;
	}

	public void setAssetURL(String assetURL) {
		this.assetURL = assetURL;
	}

	public String getVideoProxyURL() {
		return videoProxyURL;
	}

	public void setVideoProxyURL(String videoProxyURL) {
		this.videoProxyURL = videoProxyURL;
	}

	@Override
	public String toString() {
		return Helpers.getToString(this);
	}
}

package com.garderen.ext.ecm.api.otmm.ds;

import com.garderen.ext.ecm.api.common.ds.ImportNode;
import com.garderen.ext.ecm.api.common.util.Helpers;

import java.util.Map;

/**
 * An import node for an OTMM asset: its metadata, renditions and video attributes.
 */
public class OtmmImportNode extends ImportNode {

	private static final long serialVersionUID = 1L;

	private long fileSize;
	private String assetURL;
	private String assetVersion;
	private String description;
	private String previewImageURL;
	private Map<String, Object> importCustomAttributeMap;
	private Map<String, String> importCustomAttributeStringMap;
	private String aspectRatio;
	private String msecStartTime;
	private String msecEndTime;
	private String smpteStartTime;
	private String smpteEndTime;
	private String videoFrameHeight;
	private String videoFrameWidth;
	private String videoFrameRate;
	private String videoProxyURL;

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public String getAssetURL() {
		return assetURL;
	}

	public void setAssetURL(String assetURL) {
		this.assetURL = assetURL;
	}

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

	public String getPreviewImageURL() {
		return previewImageURL;
	}

	public void setPreviewImageURL(String previewImageURL) {
		this.previewImageURL = previewImageURL;
	}

	public Map<String, Object> getImportCustomAttributeMap() {
		return importCustomAttributeMap;
	}

	public void setImportCustomAttributeMap(Map<String, Object> importCustomAttributeMap) {
		this.importCustomAttributeMap = importCustomAttributeMap;
	}

	public Map<String, String> getImportCustomAttributeStringMap() {
		return importCustomAttributeStringMap;
	}

	public void setImportCustomAttributeStringMap(Map<String, String> importCustomAttributeStringMap) {
		this.importCustomAttributeStringMap = importCustomAttributeStringMap;
	}

	public String getAspectRatio() {
		return aspectRatio;
	}

	public void setAspectRatio(String aspectRatio) {
		this.aspectRatio = aspectRatio;
	}

	public String getMsecStartTime() {
		return msecStartTime;
	}

	public void setMsecStartTime(String msecStartTime) {
		this.msecStartTime = msecStartTime;
	}

	public String getMsecEndTime() {
		return msecEndTime;
	}

	public void setMsecEndTime(String msecEndTime) {
		this.msecEndTime = msecEndTime;
	}

	public String getSmpteStartTime() {
		return smpteStartTime;
	}

	public void setSmpteStartTime(String smpteStartTime) {
		this.smpteStartTime = smpteStartTime;
	}

	public String getSmpteEndTime() {
		return smpteEndTime;
	}

	public void setSmpteEndTime(String smpteEndTime) {
		this.smpteEndTime = smpteEndTime;
	}

	public String getVideoFrameHeight() {
		return videoFrameHeight;
	}

	public void setVideoFrameHeight(String videoFrameHeight) {
		this.videoFrameHeight = videoFrameHeight;
	}

	public String getVideoFrameWidth() {
		return videoFrameWidth;
	}

	public void setVideoFrameWidth(String videoFrameWidth) {
		this.videoFrameWidth = videoFrameWidth;
	}

	public String getVideoFrameRate() {
		return videoFrameRate;
	}

	public void setVideoFrameRate(String videoFrameRate) {
		this.videoFrameRate = videoFrameRate;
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

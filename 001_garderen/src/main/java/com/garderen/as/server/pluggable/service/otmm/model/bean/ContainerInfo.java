package com.garderen.as.server.pluggable.service.otmm.model.bean;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The numbers of child containers and assets of a folder.
 */
public class ContainerInfo {

	private int containerCount;
	private int assetCount;

	@JsonProperty("container_count")
	public int getContainerCount() {
		return containerCount;
	}

	@JsonProperty("container_count")
	public void setContainerCount(int containerCount) {
		this.containerCount = containerCount;
	}

	@JsonProperty("asset_count")
	public int getAssetCount() {
		return assetCount;
	}

	@JsonProperty("asset_count")
	public void setAssetCount(int assetCount) {
		this.assetCount = assetCount;
	}
}

package com.garderen.as.server.pluggable.service.otmm.model.bean;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The numbers of child containers and assets of a folder.
 */
public class ContainerInfo {

	private long containerCount;
	private long assetCount;

	@JsonProperty("container_count")
	public long getContainerCount() {
		return containerCount;
	}

	@JsonProperty("container_count")
	public void setContainerCount(long containerCount) {
		this.containerCount = containerCount;
	}

	@JsonProperty("asset_count")
	public long getAssetCount() {
		return assetCount;
	}

	@JsonProperty("asset_count")
	public void setAssetCount(long assetCount) {
		this.assetCount = assetCount;
	}
}

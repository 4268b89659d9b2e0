package com.garderen.as.server.pluggable.service.otmm.model.bean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;

/**
 * The AssetCollectionRepresentationBean is JSON model bean that represent the returning JSON object when query asset(s) information.
 */
@JsonRootName("assets_resource")
public class AssetCollectionRepresentationBean implements Serializable {
	/**
	 * Null, not empty, when "asset_list" is absent. Check before iterating.
	 */
	private List<AssetBean> assetList;

	/**
	 * @return the asset_list
	 */
	@JsonProperty("asset_list")
	public List<AssetBean> getAssetList() {
		return assetList;
	}

	/**
	 * @param assetList
	 *            the assetList to set
	 */
	@JsonProperty("asset_list")
	public void setAssetList(List<AssetBean> assetList) {
		// Stores the given list itself, not a copy.
		this.assetList = assetList;
	}

}

package com.garderen.as.server.pluggable.service.otmm.model.bean;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonRootName;

/**
 * The AssetRepresentationBean is JSON model bean that represent the returning JSON object when query asset information.
 */
@JsonRootName("asset_resource")
public class AssetRepresentationBean implements Serializable {

	/**
	 * Bound to the key "asset" by its accessor names.
	 */
	private AssetBean asset;

	/**
	 * A "rendition_content" key at this level, beside "asset". Unlike the AssetBean field of the
	 * same name, it starts as null.
	 */
	private AssetRendition rendition_content;

	public AssetBean getAsset() {
		return asset;
	}

	public void setAsset(AssetBean asset) {
		this.asset = asset;
	}

	public AssetRendition getRendition_content() {
		return rendition_content;
	}

	public void setRendition_content(AssetRendition rendition_content) {
		this.rendition_content = rendition_content;
	}
}

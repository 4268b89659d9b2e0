package com.garderen.as.server.pluggable.service.contentserver.model.bean;

import java.io.Serializable;

/**
 * This class corresponds to a response JSON holding an asset id.
 */
public class CSAssetBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a String, unlike the long ids of CSItemBean. It is null until set.
	 */
	private String asset_id;

	// Getter Method for asset_id
	public String getAssetId() {
		return asset_id;
	}

	// Setter Method for asset_id
	public void setAssetId(String value) {
		this.asset_id = value;
	}

}

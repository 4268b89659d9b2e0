package com.garderen.as.ui.serviceprovider.common.assettable;

import com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorUserObject;
import com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorUserObjectAsset;
import com.garderen.util.MsgObject;

/**
 * User object for an asset table. On top of the selector it holds container and asset type names,
 * an arbitrary info object, and a property-page button flag that defaults to true.
 */
public class AssetTableUserObject extends AssetSelectorUserObject {

	private String containerTypeName;
	private String assetTypeName;
	private Object info;
	private boolean propertyPageButtonVisible = true;

	/**
	 * Used by AssetTableServiceProviderContainer as its type name.
	 */
	public String getContainerTypeName() {
		return containerTypeName;
	}
	public void setContainerTypeName(String containerTypeName) {
		this.containerTypeName = containerTypeName;
	}
	/**
	 * Default type name for rows whose own asset type name is null or empty.
	 */
	public String getAssetTypeName() {
		return assetTypeName;
	}
	public void setAssetTypeName(String assetTypeName) {
		this.assetTypeName = assetTypeName;
	}
	
	public Object getInfo() {
		return info;
	} 

	/**
	 * set additional information held by this user object
	 * @param info object which should be stored in this user object
	 */
	public void setInfo(Object info) {
		this.info = info;
	}

	/**
	 * Constructs a new AssetTableUserObject instance.
	 *
	 * @param nodeId The unique node-identifier of the new AssetTableUserObject instance
	 * @param name The name of the new AssetTableUserObject instance
	 * @param title The title-message of the new AssetTableUserObject instance
	 */
	public AssetTableUserObject(String nodeId, String name, String title) {
		super(nodeId, name, title);
	}

	/**
	 * Constructs a new AssetTableUserObject instance.
	 *
	 * @param nodeId The unique node-identifier of the new AssetTableUserObject instance
	 * @param name The name of the new AssetTableUserObject instance
	 * @param title The title-message of the new AssetTableUserObject instance
	 */
	public AssetTableUserObject(String nodeId, String name, MsgObject title) {
		super(nodeId, name, title);
	}

	/* (non-Javadoc)
	 * @see com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorUserObject#createAsset(java.lang.String)
	 */
	public AssetSelectorUserObjectAsset createAsset(String key) {
		AssetTableUserObjectAsset asuoa = new AssetTableUserObjectAsset(key, this);
		this.addAsset(key, asuoa);
		return asuoa;
	}

	public boolean isPropertyPageButtonVisible() {
		return propertyPageButtonVisible;
	}

	public void setPropertyPageButtonVisible(boolean propertyPageButtonVisible) {
		this.propertyPageButtonVisible = propertyPageButtonVisible;
	}
}

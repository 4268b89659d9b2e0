package com.garderen.as.ui.serviceprovider.common.assettable;

import com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorUserObject;
import com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorUserObjectAsset;
import com.garderen.util.MsgObject;

/**
 * Extends <code>AssetSelectorUserObject</code> to provide an asset-based
 * user object that adds a container type name attribute, an asset type name
 * attribute and a generic info object.
 */
public class AssetTableUserObject extends AssetSelectorUserObject {
	private String containerTypeName;		// subclass type to represent as container
	private String assetTypeName;			// subclass type (or asset base type) to represent as asset
	/**
	 * Untyped, so callers must know what they stored and cast it themselves.
	 */
	private Object info;					// typically, an array or list or set of some kind

	public String getContainerTypeName() {
	    return containerTypeName;
	}
	
	public void setContainerTypeName(String containerTypeName) {
	    this.containerTypeName = containerTypeName;
	}
	
	public String getAssetTypeName() {
	    return assetTypeName;
	}
	
	public void setAssetTypeName(String assetTypeName) {
	    this.assetTypeName = assetTypeName;
	}
	
	public Object getInfo() {
	    return info;
	}
	
	public void setInfo(Object info) {
	    this.info = info;
	}
	
	/**
	 * The title is kept as a plain string. The next constructor takes an already-built MsgObject
	 * instead.
	 */
	public AssetTableUserObject(String id, String name, String title) {
		super(id, name, title);
	}

	public AssetTableUserObject(String id, String name, MsgObject title) {
		super(id, name, title);
	}

	/**
	 * Each call creates a new asset and registers it through addAsset under the given key. The
	 * caller receives it typed as the base asset class.
	 */
	public AssetSelectorUserObjectAsset createAsset(String key) {
	    // a true subclass of the abstract asset will be created
	    AssetTableUserObjectAsset asuoa = new AssetTableUserObjectAsset(key, this);
	    addAsset(key, asuoa);
	    return asuoa;
	}

	//--------------------------------------------------------------------------

}

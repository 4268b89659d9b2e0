/*
 * Extends the selector asset with a per-row asset type name and an optional list of toolbar names,
 * which AssetTableServiceProviderAsset uses to override the table's type name and default toolbar
 * templates.
 */
package com.garderen.as.ui.serviceprovider.common.assettable;

import com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorUserObject;
import com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorUserObjectAsset;

import java.util.ArrayList;
import java.util.List;

public class AssetTableUserObjectAsset extends AssetSelectorUserObjectAsset {
	private String assetTypeName;
	private List toolbarNames;

	public AssetTableUserObjectAsset(String instanceId, AssetSelectorUserObject parent) {
		super(instanceId, parent);
	}
	public String getAssetTypeName() {
		return assetTypeName;
	}
	public void setAssetTypeName(String assetTypeName) {
		this.assetTypeName = assetTypeName;
	}
	public List getToolbarNames() {
		return toolbarNames;
	}
	public void setToolbarNames(List toolbarNames) {
		this.toolbarNames = toolbarNames;
	}
	public void addToolbarName(String toolbarName) {
		// Creates the list on first use; duplicate names are kept in the order they were added.
		if (toolbarNames == null) {
			toolbarNames = new ArrayList();
		}
		toolbarNames.add(toolbarName);
	}
}

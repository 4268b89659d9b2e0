package com.garderen.as.ui.serviceprovider.common.assettable;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderContainerTypeSpecificationBackedAsset;
import com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorUserObjectAsset;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Container for the table rows; its id, name and type name come from the AssetTableUserObject.
 */
public class AssetTableServiceProviderContainer extends ServiceProviderContainerTypeSpecificationBackedAsset {

	private AssetTableUserObject userObject;
	
	/**
	 * @return Returns the userObject.
	 */
	public AssetTableUserObject getUserObject() {
		return userObject;
	}
	/**
	 * @param userObject The userObject to set.
	 */
	public void setUserObject(AssetTableUserObject userObject) {
		this.userObject = userObject;
	}

	public AssetTableServiceProviderContainer(
		IHierarchicalObject ihoParent,
		AssetTableUserObject assetSelectorUserObject) {
		super(ihoParent);
		setUserObject(assetSelectorUserObject);
	}

	public String getId() throws SPFException {
		return userObject.getId();
	}

	public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters) throws SPFException {
		return new ExtendedAttribute("label", userObject.getName());
	}
	
	public IPagingList getNonContainerChildren(RequestParameters requestParameters) throws SPFException {
		List sortedList = new ArrayList();
		AssetSelectorUserObjectAsset[] assetArray = userObject.getAssets();
		for (int i = 0; i < assetArray.length; i++) {
			AssetTableServiceProviderAsset asa = new AssetTableServiceProviderAsset(this, assetArray[i]);
			// Must run before sorting: it sets sortCol and valueMap, so the order and toString of
			// each row see its values. Otherwise every sort value is "".
			asa.getExtendedAttributes(requestParameters);
			sortedList.add(asa);
		}
		// An empty sort criterion keeps the order returned by getAssets. A null criterion sorts,
		// so each row's sort value is just its id, or "" when it has no attributes. Rows the
		// comparator finds equal are all kept, in their original order.
		if (!"".equals(requestParameters.getSortCriterion())) {
			Collections.sort(sortedList, new AssetTableComparator(requestParameters.isSortAscending()));
		}
		return new ArrayPagingList(sortedList.toArray(new AssetTableServiceProviderAsset[0]));
	}
	
	protected String getTypeName(RequestParameters requestParameters) throws SPFException {
		return getUserObject().getContainerTypeName();
	}

	public boolean isPropertyPageButtonVisible() throws SPFException {
		return getUserObject().isPropertyPageButtonVisible();
	}
}

package com.garderen.as.ui.serviceprovider.common.assetselector;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderContainerAssetBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each AssetSelectorContainer corresponds to a single AssetSelectorUserObject.
 * It utilizes the ArrayPagingList class to group the "assets" (i.e., AssetSelectorAsset objects)
 * returned by the "getNonContainerChildren" method.
 *
 */


public class AssetSelectorContainer extends	ServiceProviderContainerAssetBase 
{
	
	AssetSelectorUserObject userObject;
	
	/**
	 * Constructor with IHierarchicalObject (i.e., the parent SPF object)
	 * and AssetSelectorUserObject to use as the container's associated user object.
	 * @param parent 	
	 * @param assetSelectorUserObject AssetSelectorUserObject
	 */
	public AssetSelectorContainer(IHierarchicalObject parent, AssetSelectorUserObject assetSelectorUserObject) 
	{
		super(parent);
		userObject = assetSelectorUserObject;
	}
	
	/**
	 * Return the object's ID, which in this case is the same as the corresponding AssetSelectorUserObject. 
	 */
	public String getId() throws SPFException
	{
		return userObject.getId();
	}
	
	/**
	 * Return the label to use to identify the container in the SPF treeview area of Content Selector.
	 */
	public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters) throws SPFException
	{
		return new ExtendedAttribute("label", userObject.getName()); 
	}
	
	/**
	 * Get the children (AssetSelectorAsset's) to appear in the Draw Panel area in response to displaying
	 * a given AssetSelectorUserObject. The extended attributes of each child are built here
	 * so that the children can be sorted by their sort values.
	 * @return IPagingList  
	 */
	public IPagingList getNonContainerChildren(RequestParameters requestParameters) throws SPFException
	{
		// The request decides the direction; the comparator orders assets by their sort values.
		AssetSelectorComparator asc = new AssetSelectorComparator(requestParameters.isSortAscending());
		List sortedList = new ArrayList();
		
		// the custom assets are returned by the getAssets method
		AssetSelectorUserObjectAsset[] assetArray = userObject.getAssets();

		if (assetArray != null)
		{
			
			for (int i = 0; i < assetArray.length; i++)
			{
				
				// Children are parented to this container's parent, not to the container itself.
				AssetSelectorAsset asa = new AssetSelectorAsset(this.getParent(), assetArray[i]);
				// This must run before sorting, because it fills the values and sort column that the
				// comparator reads. Without it every sort value is "" and all assets compare equal.
				asa.getExtendedAttributes(requestParameters);
				// Assets whose sort values compare equal are all kept, in their original order.
				sortedList.add(asa);
			}
		}
		
		// The list is sorted in comparator order, which gives the sorted array.
		Collections.sort(sortedList, asc);
		
		AssetSelectorAsset[] sortedAssetArray = (AssetSelectorAsset[])sortedList.toArray(new AssetSelectorAsset[0]);
		return new ArrayPagingList(sortedAssetArray);
	}
}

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
 * Service provider container used to provide an asset table. This class
 * sorts the assets on their sort value when a sort criterion is given.
 */
public class AssetTableServiceProviderContainer extends ServiceProviderContainerTypeSpecificationBackedAsset {
	//--------------------------------------------------------------------------
    // user object from the asset table
    private AssetTableUserObject userObject;

    /**
     * Standard get method for the user object
     * @return AssetTableUserObject
     */
    public AssetTableUserObject getUserObject() {
        return userObject;
    }

    /**
     * Standard set method for the user object
     * @param userObject
     */
    public void setUserObject(AssetTableUserObject userObject) {
        // The user object supplies the id, label, type name and assets. It must be set before any
        // of those are read, or they throw NullPointerException.
        this.userObject = userObject;
    }

	//--------------------------------------------------------------------------
    /**
     * Constructor for container to be used for an asset table.
     * @param parent IHierarchicalObject parent
     * @param assetSelectorUserObject the user object to contain this selector
     */
    public AssetTableServiceProviderContainer(IHierarchicalObject parent, AssetTableUserObject assetSelectorUserObject) {
        // userObject is still null while super(parent) runs. It is assigned only on the next line.
        super(parent);
        setUserObject(assetSelectorUserObject);
    }

	//--------------------------------------------------------------------------
    /**
     * Method to retrieve the ID from the user object.
     * @return the id of the user object
     * @see IServiceProviderAsset#getId()
     */
    public String getId() throws SPFException {
        return userObject.getId();
    }

	//--------------------------------------------------------------------------
    /**
     * Used to retrieve the name of the user object for display purposes.
     * @param requestParameters the request parameters
     * @see IServiceProviderAsset#getLabelAttribute(RequestParameters)
     */
    public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters) throws SPFException {
        // The label is the user object's name, under the attribute name "label".
        return new ExtendedAttribute("label", userObject.getName());
    }

	//--------------------------------------------------------------------------
    /**
     * This method retrieves the children of the user object, which may consist of
     * assets. Each asset is wrapped in an <code>AssetTableServiceProviderAsset</code>;
     * the assets are sorted unless the sort criterion is empty.
     * @param requestParameters the request parameters
     * @see com.garderen.as.ui.spf.SPFContainer#getNonContainerChildren(RequestParameters)
     */
    public IPagingList getNonContainerChildren(RequestParameters requestParameters) throws SPFException {
        // Only an exact empty string skips sorting. A null criterion fails this check and takes
        // the sorted branch. Unsorted output keeps the order returned by getAssets(), and
        // duplicates are kept.
        if ("".equals(requestParameters.getSortCriterion())) {
            List     sortedList = new ArrayList();
            AssetSelectorUserObjectAsset[] assetArray = userObject.getAssets();
            // create an ServiceProviderAsset object from the Asset object,
            // and add the ServiceProviderAsset object to the sorted list
            for (int i = 0; i < assetArray.length; i++) {
                AssetTableServiceProviderAsset asa = new AssetTableServiceProviderAsset(this, assetArray[i]);
                // Called for its side effect; the returned attributes are discarded, as in the
                // sorted branch.
                asa.getExtendedAttributes(requestParameters);
                sortedList.add(asa);
            }

            return new ArrayPagingList((AssetTableServiceProviderAsset[])sortedList.toArray(new AssetTableServiceProviderAsset[0]));
        } else {
            // sort the list of assets
            AssetTableComparator    asc = new AssetTableComparator(requestParameters.isSortAscending());
            // Assets whose sort values compare equal are all kept, in the order returned by
            // getAssets(). For sort values "a", "a", "b" the table shows three rows.
            List sortedAssets = new ArrayList();

            AssetSelectorUserObjectAsset[] assetArray = userObject.getAssets();
            // create an AssetTableServiceProviderAsset object from the Asset object,
            // and add the AssetTableServiceProviderAsset object to the sorted list
            for (int i = 0; i < assetArray.length; i++) {
                AssetTableServiceProviderAsset asa = new AssetTableServiceProviderAsset(this, assetArray[i]);

                // load the extended attributes before the asset is sorted
                asa.getExtendedAttributes(requestParameters);
                sortedAssets.add(asa);

            }
            Collections.sort(sortedAssets, asc);

            // put the sorted list of assets in an array
            AssetTableServiceProviderAsset[] sortedAssetArray = (AssetTableServiceProviderAsset[])sortedAssets.toArray(new AssetTableServiceProviderAsset[0]);
            return new ArrayPagingList(sortedAssetArray);
        }
    }

	//--------------------------------------------------------------------------
    /**
     * Returns the container type name of the user object.
     * @see com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset#getTypeName(com.garderen.as.ui.spf.RequestParameters)
     */
    protected String getTypeName(RequestParameters requestparameters) throws SPFException {
        // The type name comes from the user object, not from a type specification.
        return getUserObject().getContainerTypeName();
    }

	//--------------------------------------------------------------------------
}

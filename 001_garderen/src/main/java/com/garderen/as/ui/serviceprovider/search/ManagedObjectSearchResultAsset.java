package com.garderen.as.ui.serviceprovider.search;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.serviceprovider.managedobject.ManagedObjectAsset;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * This type represents a com.garderen.as.client.javabean.ManagedObject within
 * the service provider framework.  This class extends ManagedObjectAsset and
 * defines an asset type that is specific to the search user interface.
 */
public class ManagedObjectSearchResultAsset extends ManagedObjectAsset 
{
	private static ContextLogger log = LoggingManager.getContextLogger(ManagedObjectSearchResultAsset.class);

    // constants
    public static final String TYPE_NAME = "ManagedObjectSearchResult";

    /**
     * @param parent IHierarchicalObject that will be this asset's parent.
     * @param managedObject ManagedObject that is the basedOn object for this
     * asset.
     */
    public ManagedObjectSearchResultAsset(IHierarchicalObject parent, ManagedObject managedObject) throws SPFException {
        super(parent, managedObject);
    }

    /**
     * @param parent IHierarchicalObject that will be this asset's parent.
     * @param managedObject ManagedObject that is the basedOn object for this
     * asset.
     * @param recordBundle RecordBundle of the row that is the underlying object for this
     * asset.
     */
    public ManagedObjectSearchResultAsset(IHierarchicalObject parent, ManagedObject managedObject, RecordBundle recordBundle) throws SPFException {
        super(parent, managedObject, recordBundle);
    }

    /**
     * This method returns the type name for this asset.
     *
     * @param requestParameters RequestParameters associated with current request.
     * @return String type of this asset (defined as a constant).
     */
    @Override
    protected String getTypeName(RequestParameters requestParameters) throws SPFException {
        return TYPE_NAME;
    }

}

package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.server.logic.repository.CRManagedObject;
import com.garderen.as.server.logic.repository.CRManagedObjectPagingList;
import com.garderen.as.ui.serviceprovider.common.AssetAdapterPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFException;

/**
 * Wraps the {@link CRManagedObjectPagingList} using
 * {@link ManagedObjectAsset} objects.
 * 
 */
public class ManagedObjectAssetPagingList extends AssetAdapterPagingList {

    /**
     * Create paging list with the IPagingList to wrap.
     * 
     * @param managedObjects
     *            list of managed objects
     */
    public ManagedObjectAssetPagingList(CRManagedObjectPagingList managedObjects,
            IHierarchicalObject parent) {
        // The given parent becomes the parent of every asset created from this list.
        super(managedObjects, parent);
    }

    /**
     * Create asset of ManagedObjectAsset type.
     * 
     * @see AssetAdapterPagingList#createAssetFor(IHierarchicalObject, java.lang.Object)
     */
    protected IServiceProviderAsset createAssetFor(IHierarchicalObject parent,
            Object object) throws SPFException {
        // Each element must be a CRManagedObject. This constructor applies the managed object's
        // current ACL to it.
        return new ManagedObjectAsset(parent, (CRManagedObject) object);
    }
}

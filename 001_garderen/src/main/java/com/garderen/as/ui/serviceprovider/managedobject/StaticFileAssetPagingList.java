/*
 * Adapts a CRStaticFilePagingList into a paging list of StaticFileAsset objects under a given
 * parent, converting each element when the base class asks for it.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.server.logic.repository.CRStaticFile;
import com.garderen.as.server.logic.repository.CRStaticFilePagingList;
import com.garderen.as.ui.serviceprovider.common.AssetAdapterPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFException;

public class StaticFileAssetPagingList extends AssetAdapterPagingList {

    public StaticFileAssetPagingList(CRStaticFilePagingList staticFiles,
            IHierarchicalObject parent) {
        super(staticFiles, parent);
    }

    protected IServiceProviderAsset createAssetFor(IHierarchicalObject parent, Object object)
            throws SPFException {
        // Each element is cast to CRStaticFile, so the source list must hold only that type.
        return new StaticFileAsset(parent, (CRStaticFile)object);
    }
}

/*
 * Adapts a CMSObjectQueryPagingList of raw query results into a paging list of
 * ProgramTaskDefinitionAssets, with createAssetFor turning each element into an asset under the
 * given parent.
 */
package com.garderen.as.ui.serviceprovider.programtask;

import com.garderen.as.server.logic.repository.CMSObjectQueryPagingList;
import com.garderen.as.server.logic.repository.CRWfProgramTaskDefinition;
import com.garderen.as.ui.serviceprovider.common.AssetAdapterPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.RecordBundle;

public class ProgramTaskDefinitionAssetPagingList extends AssetAdapterPagingList {

    public ProgramTaskDefinitionAssetPagingList(CMSObjectQueryPagingList objectList, IHierarchicalObject parent) {
        super(objectList, parent);
    }

    protected IServiceProviderAsset createAssetFor(IHierarchicalObject parent, Object object) throws SPFException {
        // Each element must be a RecordBundle, or the cast throws ClassCastException before any
        // asset exists. Every call builds a fresh CRWfProgramTaskDefinition around that bundle.
        ProgramTaskDefinitionAsset asset = new ProgramTaskDefinitionAsset(parent, 
                new CRWfProgramTaskDefinition((RecordBundle)object));
        return asset;
    }

}

/*
 * Adapts the paging list of root taxonomy categories into service provider assets for
 * TaxonomyCategoryAsset and TaxonomyCategoryContainerAsset.
 */
package com.garderen.as.ui.serviceprovider.taxonomy;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.ui.serviceprovider.common.AssetAdapterPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.TaxonomyCategory;

/**
 * An Asset Paging List convenience implementation.
 */
 
public class TaxonomyCategoryPagingList extends AssetAdapterPagingList {
    public TaxonomyCategoryPagingList(IPagingList categories, IHierarchicalObject parent) {
        super(categories, parent);
    }

    protected IServiceProviderAsset createAssetFor(IHierarchicalObject parent, Object object)
        throws SPFException {
        // Produces the same TRSCategoryContainerAsset as the sub-category list does, so root and
        // nested categories behave alike; an element that is not a TaxonomyCategory fails the
        // cast.
        return new TRSCategoryContainerAsset(parent, new TRSCategoryItem((TaxonomyCategory)object));
    }

}
 
 /* END-OF-FILE */

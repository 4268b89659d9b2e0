package com.garderen.as.ui.serviceprovider.taxonomy;

import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.cms.client.common.TaxonomyCategory;

/**
 * <p>
 * Represents an TRS Association that is shown in the TRS ServiceProvider.
 * </p>
 *
 */
public class AssociationAsset extends TRSAssociationItemAsset
{

    /**
     * Instantiates a {@link AssociationAsset} object.
     * 
     * @param parent An {@link IHierarchicalObject}. The parent of this object.
     * @param taxonomyCategory {@link TaxonomyCategory} The taxonomy category.
     */
    public AssociationAsset(IHierarchicalObject parent,
            TaxonomyCategory taxonomyCategory)
    {
        // The category is wrapped in a new TRSCategoryItem, so each asset holds its own item
        // around the given category.
        super(parent, new TRSCategoryItem(taxonomyCategory));
    }
}

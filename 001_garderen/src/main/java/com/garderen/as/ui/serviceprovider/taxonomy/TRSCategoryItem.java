package com.garderen.as.ui.serviceprovider.taxonomy;

import com.garderen.cms.client.common.TaxonomyCategory;

/**
 * A wrapper class an instance of TaxonomyCategory contained within
 * a TRSCategoryItem Service Provider object.
 */
 
public class TRSCategoryItem {
    // Private member data
    private TaxonomyCategory category;

    /**
     * Constructor requires a TaxonomyCategory instance.
     * @param category The specific taxonomy category object.
     */
    public TRSCategoryItem(TaxonomyCategory category) {
        setCategoryItem(category);
    }

    /**
     * Set the taxonomy category item.
     */
    private void setCategoryItem(TaxonomyCategory category) {
        // Stores the reference as given. A null category is accepted here and only fails later,
        // when the owning asset reads its id or name.
        this.category = category;
    }

    /**
     * Allow access to the internal object.
     */
    protected TaxonomyCategory getTaxonomyCategory() {
        // Protected, so it is reachable from the asset classes in this package.
        return category;
    }

    /**
     * Does nothing.
     */
    public void delete() {
    }
}

/* END-OF-FILE */

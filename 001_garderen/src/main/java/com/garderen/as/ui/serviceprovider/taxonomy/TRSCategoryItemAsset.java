/*
 * Exposes one taxonomy category, held through a TRSCategoryItem wrapper, as a service provider
 * asset with an id, a name and display attributes. Each read goes through getTaxonomyCategory and
 * nothing is cached, so values reflect the wrapped category at call time.
 * TRSCategoryContainerAsset extends this class to add navigation.
 */
package com.garderen.as.ui.serviceprovider.taxonomy;

import com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;

/**
 * For Site Structure only; represents a Site Structure category item with  
 * the Site Structure support of taxonomy. 
 * This is the type-specific TRSCategoryItem asset.
 */

public class TRSCategoryItemAsset
    extends ServiceProviderAssetTypeSpecificationBackedAsset
{
    /**
     * TaxonomyCategoryAsset returns the same string, so both classes report one type name.
     */
    public static final String TYPE_NAME = "TaxonomyCategory";

    private TRSCategoryItem categoryItem;

    /**
     * Construct a representation of a TRS category item asset.
     * @param parent The parent object.
     * @param categoryItem  A specific wrapper for the TRS category item.
     */
    public TRSCategoryItemAsset(IHierarchicalObject parent, TRSCategoryItem categoryItem) {
        super(parent);
        setTRSCategoryItem(categoryItem);
    }
    
    /**
     * @see com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset#getTypeName(RequestParameters)
     */
    protected String getTypeName(RequestParameters requestParameters)
        throws SPFException
    {
        return TYPE_NAME;
    }    

    private void setTRSCategoryItem(TRSCategoryItem categoryItem) {
        this.categoryItem = categoryItem;
    }

    protected TRSCategoryItem getCategoryItem() {
        return categoryItem;
    }

    protected TaxonomyCategory getTaxonomyCategory() {
        // Needs a non-null category item; a null wrapper passed to the constructor would surface
        // here as a NullPointerException on first use.
        return getCategoryItem().getTaxonomyCategory();
    }
    
    /*
     * @see com.garderen.as.ui.spf.IServiceProviderAsset#getId()
     */
    public String getId() throws SPFException {
        ObjectId catId = getTaxonomyCategory().getId();
        // A category not yet given an ObjectId reports a null asset id instead of failing.
        if( catId == null ) return null;
        return catId.toString();
    }

    /**
     * @see com.garderen.as.ui.spf.IServiceProviderAsset#getName
     */
    public String getName() {
        return getTaxonomyCategory().getName();
    }

    /**
     * @see com.garderen.as.ui.spf.IServiceProviderAsset#getExtendedAttributes(RequestParameters)
     */
    public ExtendedAttribute[] getExtendedAttributes(RequestParameters requestParameters) throws SPFException {
        try {
            // Two attributes in fixed order: the sortable name label first, then the category
            // description under a localized heading.
            ExtendedAttribute[] xA = new ExtendedAttribute[] {
                        getLabelAttribute(requestParameters),
                        new ExtendedAttribute(
                        		ServiceProviderTaxonomyMsg.getMsgObject("29").localize(requestParameters.getLocale()),
                        		getTaxonomyCategory().getDescription())
                    };
    
            return xA;
        }
        catch (Exception e) {
            // Any Exception raised while building, including one from getLabelAttribute, is
            // rethrown as FATAL_ERROR with the cause attached.
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, ServiceProviderTaxonomyMsg.getMsgObject("69"), e);
        }
    }
    
    public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters) throws SPFException {
        ExtendedAttribute nameAttr =
            new ExtendedAttribute(
            ServiceProviderTaxonomyMsg.getMsgObject("9").localize(requestParameters.getLocale()), getName());
        // Only the name attribute is made sortable here; the description attribute is not.
        nameAttr.setSortable(true);
        return nameAttr;
    }
}

/* END-OF-FILE */

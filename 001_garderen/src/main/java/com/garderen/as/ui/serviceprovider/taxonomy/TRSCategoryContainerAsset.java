/*
 * Presents a single taxonomy category as a navigable container in the service provider tree.
 * Identity, name and attributes come from the inherited category item asset. Sub-categories are
 * fetched from TaxonomyOpsLogic by this category's id and each is wrapped into a further instance
 * of this class. The remaining navigation, lookup, toolbar and property-page calls are handed to a
 * ContainerBase built around this asset and its parent.
 */
package com.garderen.as.ui.serviceprovider.taxonomy;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.spf.ContainerBase;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.SpfMsg;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;

/**
 * For Site Structure only; represents a Site Structure category item with  
 * the Site Structure support of taxonomy. 
 */

public class TRSCategoryContainerAsset extends TRSCategoryItemAsset implements IServiceProviderContainerAsset {
    /**
     * Shared helper that answers the container calls this class does not implement itself; it is
     * set once in the constructor and never replaced.
     */
    private ContainerBase containerBase;

    /**
     * Construct a representation of a TRS Category asset with
     * specified parent/child relationship.
     * @param parent The parent asset.
     * @param category  The specific child object wrapper for the TRS Category.
     */
    public TRSCategoryContainerAsset(IHierarchicalObject parent, TRSCategoryItem category) throws SPFException {
        super(parent, category);
        // Built after super, so the category item is already in place when this asset is handed to
        // ContainerBase along with the same parent.
        containerBase = new ContainerBase(this, parent);
    }

    /**
     * @see com.garderen.as.ui.spf.IServiceProviderAsset#getNonContainerChildren
     */
    public IPagingList getNonContainerChildren(RequestParameters requestParameters) throws SPFException {
        return containerBase.getNonContainerChildren(requestParameters);
    }

    /**
     * @see com.garderen.as.ui.spf.IServiceProviderAsset#getContainerChildren
     */
    public IPagingList getContainerChildren(RequestParameters requestParameters) throws SPFException {
        // The sort direction from the request is passed straight through, so the ordering of
        // sub-categories is left to TaxonomyOpsLogic.
        boolean asc = requestParameters.isSortAscending();
        try {
            // getId() is the string form of this category's ObjectId; a category without an id
            // passes null here.
            IPagingList ipl = TaxonomyOpsLogic.getInstance().getSubCategories(getId(), asc);
            // Each element of the returned list becomes a TRSCategoryContainerAsset parented to
            // this one, so the tree can be expanded level by level.
            return new TRSCategoryContainerAssetPagingList(ipl, this);
        }
        catch (Exception ex) {
            // Any failure while fetching or wrapping, whatever its cause, is reported as
            // ASSET_NOT_FOUND_ERROR with the original exception attached.
            throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderTaxonomyMsg.getMsgObject("68"), ex);
        }
    }

    /*
     * @see com.garderen.as.ui.spf.IServiceProviderAsset#getAllChildren(RequestParameters)
     */
    public IPagingList getAllChildren(RequestParameters requestParameters) throws SPFException {
        return containerBase.getAllChildren(requestParameters);
    }
    
    /**
     * Not used for this type.
     */
    public FilterCriterion[] getFilterCriteria(RequestParameters requestParameters) {
        // Callers receive null, not an empty array.
        return null;
    }

    /*
     * @see com.garderen.as.ui.spf.IServiceProviderAsset#getContainerChildById
     */
    public IServiceProviderContainerAsset getContainerChildById(String assetId, RequestParameters requestParameters) throws SPFException {
        // The id is resolved directly through TaxonomyOpsLogic and is not checked against this
        // category's sub-category list; whatever category it names becomes a child of this asset.
        try {
            TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
            // The ObjectId is built inside the try, so if it rejects the id by throwing, the
            // caller gets the same ASSET_NOT_FOUND_ERROR as for a missing category.
            TaxonomyCategory tcat = taxOps.getTaxonomyCategory(new ObjectId(assetId));
            TRSCategoryItem trscat = new TRSCategoryItem(tcat);
            return new TRSCategoryContainerAsset(this, trscat);
        }
        catch (Exception e) {
            throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderTaxonomyMsg.getMsgObject("68"), e);
        }
    }

    /*
     * @see com.garderen.as.ui.spf.IServiceProviderAsset#getNonContainerChildById
     */
    public IServiceProviderAsset getNonContainerChildById(String assetId, RequestParameters requestParameters)
        throws SPFException {
        return containerBase.getNonContainerChildById(assetId, requestParameters);
    }

    /*
     * @see com.garderen.as.ui.spf.IServiceProviderAsset#getChildById
     */
    public IServiceProviderAsset getChildById(String assetId, RequestParameters requestParameters) throws SPFException {
        return containerBase.getChildById(assetId, requestParameters);
    }
    
    /*
     * @see com.garderen.as.ui.spf.IServiceProviderAsset#getChildByLabel
     */
    public IServiceProviderAsset getChildByLabel(String assetLabel, RequestParameters requestParameters) throws SPFException {
        return containerBase.getChildByLabel(assetLabel, requestParameters);
    }

    /*
     * @see com.garderen.as.ui.spf.IServiceProviderAsset#getDescendantById
     */
    public IServiceProviderAsset getDescendantById(String assetId, RequestParameters requestParameters) throws SPFException {
        return containerBase.getDescendantById(assetId, requestParameters);
    }

    /*
     * @see com.garderen.as.ui.spf.IServiceProviderAsset#getDescendantIdPathFromLabelPath(String, RequestParameters)
     */
    public String getDescendantIdPathFromLabelPath(String labelPath, RequestParameters requestParameters) throws SPFException {
        return containerBase.getDescendantIdPathFromLabelPath(labelPath, requestParameters);
    }

    /**
     * @see com.garderen.as.ui.spf.IServiceProviderAsset#getToolbarTemplateSpecifications(com.garderen.as.ui.spf.RequestParameters)
     */
    public ViewTemplateSpecification[] getToolbarTemplateSpecifications(RequestParameters requestParameters) throws SPFException {
        return containerBase.getToolbarTemplateSpecifications(requestParameters);
    }
    
    /**
     * @see com.garderen.as.ui.spf.IServiceProviderAsset#getDefaultToolbarTemplates(com.garderen.as.ui.spf.RequestParameters)
     */
    public String[] getDefaultToolbarTemplates(RequestParameters requestParameters) throws SPFException {
        // One template name, localized for the request's locale, is offered as the default
        // toolbar.
        return new String[] {
            SpfMsg.getMsgObject("23").localize(requestParameters.getLocale()) };
    }

    /*
     * @see com.garderen.as.ui.spf.IServiceProviderAsset#isPropertyPageButtonVisible()
     */
    public boolean isPropertyPageButtonVisible() throws SPFException {
        return containerBase.isPropertyPageButtonVisible();
    }
}

/* END-OF-FILE */

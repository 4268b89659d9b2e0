/*
 * Serves as the top of the taxonomy tree: an asset with no category of its own whose container
 * children are the root taxonomy categories. Roots come from TaxonomyOpsLogic.getRootCategories
 * and are wrapped by TaxonomyCategoryPagingList into TRSCategoryContainerAsset instances, which
 * expand further themselves; lookups by id build the same asset type directly. Generic navigation,
 * lookup and property-page calls are handed to a ContainerBase built around this asset and its
 * parent, while image, label and toolbar answers come from fixed localized messages.
 */
package com.garderen.as.ui.serviceprovider.taxonomy;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.spf.ContainerBase;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.SpfMsg;
import com.garderen.as.ui.spf.ViewTemplateManager;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;

/**
 * Represents a set of Taxonomy category objects.
 */
 
public class TaxonomyCategoryAsset
	extends ServiceProviderAssetTypeSpecificationBackedAsset
    implements IServiceProviderContainerAsset
{
	/**
	 * Same value as TRSCategoryItemAsset.TYPE_NAME; TaxonomyCategoryContainerAsset also uses this
	 * constant to look the type up in the asset type registry.
	 */
	public static final String TYPE_NAME = "TaxonomyCategory";
	private ContainerBase containerBase;

    /**
     * Construct a representation of a TaxonomyCategory asset.
     * @param parent The parent object.
     */
    public TaxonomyCategoryAsset(IHierarchicalObject parent) {
        super(parent);
        // ContainerBase receives this asset while the constructor is still running, after super
        // has recorded the parent.
        containerBase = new ContainerBase(this, parent);
    }

    protected String getTypeName(RequestParameters requestParameters)
    	throws SPFException
    {
    	return TYPE_NAME;
    }

    public String getDefaultImageURL(RequestParameters requestParameters) throws SPFException {
        // The image location is read from a localized message, so it can differ with the request
        // locale.
        return ServiceProviderTaxonomyMsg.getMsgObject("42").localize(requestParameters.getLocale());
    }

    /**
     * Uses the same image as the default one.
     */
    public String getOpenImageURL(RequestParameters requestParameters) throws SPFException {
        // The same URL serves both states, so the icon stays the same when the node is opened.
        return getDefaultImageURL(requestParameters);
    }

    /**
     * Return all of the non-container children of this asset.
     * @see com.garderen.as.ui.spf.IServiceProviderAsset#getNonContainerChildren
     */
    public IPagingList getNonContainerChildren(RequestParameters requestParameters) throws SPFException {
        return containerBase.getNonContainerChildren(requestParameters);
    }

    /**
     * Return all of the container children of this asset. <br/>
     * Call out into the TaxonomyOpsLogic class
     * to get the root taxonomy categories via the
     * getRootCategories method.
     * @see com.garderen.as.ui.spf.IServiceProviderAsset#getContainerChildren
     */
    public IPagingList getContainerChildren(RequestParameters requestParameters) throws SPFException {
    	TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
       	// The sort direction from the request controls the order in which TaxonomyOpsLogic returns
       	// the root categories.
       	boolean asc = requestParameters.isSortAscending();
		IPagingList rootCategories;
		try {
			rootCategories = taxOps.getRootCategories(asc);
		}
		catch (Exception e) {
			// Only the fetch is guarded: a failure there becomes ASSET_NOT_FOUND_ERROR, while the
			// wrapping below runs outside the try.
			throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderTaxonomyMsg.getMsgObject("67"), e);
		}
    	// Each root TaxonomyCategory in the list becomes a TRSCategoryContainerAsset parented to
    	// this asset.
    	return new TaxonomyCategoryPagingList(rootCategories, this);
    }

	/*
	 * @see com.garderen.as.ui.spf.IServiceProviderAsset#getAllChildren(RequestParameters)
	 */
	public IPagingList getAllChildren(RequestParameters requestParameters) throws SPFException {
		return containerBase.getAllChildren(requestParameters);
	}

    /*
     * @see com.garderen.as.ui.spf.IServiceProviderAsset#getContainerChildById
     */
    public IServiceProviderContainerAsset getContainerChildById(String assetId, RequestParameters requestParameters)
    		throws SPFException
    {
		// Any category id is resolved directly, not only root ids, and the result becomes a child
		// of this asset; any exception, including one from building the ObjectId, is reported as
		// ASSET_NOT_FOUND_ERROR.
		try {
			TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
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

    public FilterCriterion[] getFilterCriteria(RequestParameters requestParameters) {
        // Returns null, not an empty array, so this asset offers no filter criteria.
        return null;
    }
    
    public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters) throws SPFException {
        // Unlike the category assets, the value here is a fixed localized message rather than a
        // category name, since this asset wraps no category.
        ExtendedAttribute labelAttr =
            new ExtendedAttribute(
            ServiceProviderTaxonomyMsg.getMsgObject("9").localize(requestParameters.getLocale()),
            ServiceProviderTaxonomyMsg.getMsgObject("26").localize(requestParameters.getLocale()));
        labelAttr.setSortable(true);
        return labelAttr;
    }
    
    /**
     * @see com.garderen.as.ui.spf.IServiceProviderAsset#getToolbarTemplateSpecifications(com.garderen.as.ui.spf.RequestParameters)
     */
    public ViewTemplateSpecification[] getToolbarTemplateSpecifications(RequestParameters requestParameters) throws SPFException {
        // A single template, looked up in ViewTemplateManager by a message name localized without
        // an explicit locale and then requested in the request's locale.
        return  new ViewTemplateSpecification[]{ 
            ViewTemplateManager.getInstance().getTemplate(
            	SpfMsg.getMsgObject("23").localize(),
            	requestParameters.getLocale()
            ) };
    }

    /*
     * @see com.garderen.as.ui.spf.IServiceProviderAsset#isPropertyPageButtonVisible()
     */
    public boolean isPropertyPageButtonVisible() throws SPFException {
        return containerBase.isPropertyPageButtonVisible();
    }
}

/* END-OF-FILE */

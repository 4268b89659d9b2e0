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
 * An IServiceProviderAsset that represents a Category passed in from
 * the Taxonomy Repository Service
 */
public class TRSCategoryContainerAsset extends TRSCategoryItemAsset
    implements IServiceProviderContainerAsset {

	/**
	 * Created in the constructor with the same parent as this asset. It supplies the container
	 * operations not implemented here.
	 */
	private ContainerBase containerBase;
	
    /**
     * Constructor
     * @param parent The parent asset of this asset
     * @param category A TRSCategoryItem containing information for this
     * category
     */
    public TRSCategoryContainerAsset(IHierarchicalObject parent, TRSCategoryItem category)
        throws SPFException {
        // If the superclass constructor throws SPFException, no asset is created.
        super(parent, category);
        containerBase = new ContainerBase(this, parent);
    }

    
    /**
     * Gets the children of this asset which are non-container assets.
     * @param requestParameters RequestParameters for data
     * @return IPagingList A List containing the NonContainer children of this
     * container
     * @exception SPFException
     */
    public IPagingList getNonContainerChildren(RequestParameters requestParameters)
        throws SPFException {
        return containerBase.getNonContainerChildren(requestParameters);
    }

    /**
     * Gets the subcategories of the category represented by this asset
     * @param requestParameters RequestParameters for data
     * @return IPagingList A TRSCategoryContainerAssetPagingList over the
     * subcategories of the category represented by this asset
     * @exception SPFException
     */
    public IPagingList getContainerChildren(RequestParameters requestParameters)
        throws SPFException {
        // The sort direction from the request is passed to the subcategory query, so
        // TaxonomyOpsLogic does the ordering, not this class.
        boolean asc = requestParameters.isSortAscending();
        try {
            // Subcategories are looked up by this asset's id. The result is wrapped so that each
            // entry is presented with this asset as parent.
            IPagingList ipl = TaxonomyOpsLogic.getInstance().getSubCategories(
                this.getId(), asc);
            return new TRSCategoryContainerAssetPagingList(ipl, this);
        }
        catch (Exception ex) {
            throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this,
                ServiceProviderTaxonomyMsg.getMsgObject("68"), ex);
        }
    }
    
    
    /**
     * Gets all the children of the container.
     *
     * @param requestParameters RequestParameters for data
     * @return An IPagingList of the children of this container
     */
    public IPagingList getAllChildren(RequestParameters requestParameters)
    throws SPFException
    {
    	return containerBase.getAllChildren(requestParameters);
    }


    /**
     * Returns the filter criteria for the contents of this container;
     * this container has none.
     * @param requestParameters RequestParameters for data
     * @return null
     **/
    public FilterCriterion[] getFilterCriteria(RequestParameters requestParameters) {
        // Null means no criteria; callers must handle null.
        return null;
    }

    /**
     * Get a child container by the id
     *
     * @param assetId Id of the child
     * @param requestParameters RequestParameters
     */
    public IServiceProviderContainerAsset getContainerChildById(String assetId, RequestParameters requestParameters)
        throws SPFException {
        // Looked up directly by object id rather than through containerBase. Any category id
        // resolves, and the result gets this asset as parent.
        try {
            TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
            TaxonomyCategory tcat = taxOps.getTaxonomyCategory(
                new ObjectId(assetId));
            TRSCategoryItem trscat = new TRSCategoryItem(tcat);
            return new TRSCategoryContainerAsset(this, trscat);
        }
        catch (Exception e) {
            // An id that cannot be parsed or found, or any other failure, becomes
            // ASSET_NOT_FOUND_ERROR with message 68.
            throw SPFException.getOne(
                SPFErrorCode.ASSET_NOT_FOUND_ERROR,
                this,
                ServiceProviderTaxonomyMsg.getMsgObject("68"),
                e);
        }
    }

    /**
     * Get a child (non-container) by the id
     *
     * @param assetId Id of the child
     * @param requestParameters RequestParameters
     */
    public IServiceProviderAsset getNonContainerChildById(String assetId, RequestParameters requestParameters)
    throws SPFException
    {
    	return containerBase.getNonContainerChildById(assetId, requestParameters);
    }
    
 
    /**
     * Get a child by the id
     *
     * @param assetId Id of the child
     * @param requestParameters RequestParameters
     */
    public IServiceProviderAsset getChildById(String assetId, RequestParameters requestParameters)
        throws SPFException {
			return containerBase.getChildById(assetId, requestParameters);
    }

    /**
     * Get a child by the label
     *
     * @param assetLabel Label of the child
     * @param requestParameters RequestParameters
     */
    public IServiceProviderAsset getChildByLabel(
        String assetLabel,
        RequestParameters requestParameters)
        throws SPFException {
			return containerBase.getChildByLabel(assetLabel, requestParameters);
    }

    /**
     * Finds a descendant asset of this container by its id.
     * 
     * @param assetId id of the asset to find
     * @param requestParameters RequestParameters
     */
    public IServiceProviderAsset getDescendantById(
        String assetId,
        RequestParameters requestParameters)
        throws SPFException {
		return containerBase.getDescendantById(assetId, requestParameters);
    }

    /**
     * Returns the path of dot-delineated ids to the asset represented by this
     * period-delineated list of labels, relative to this asset's position in the path.  The first element in this
     * path is the label for the asset who is child to this container.
     *
     * @param labelPath The period-delineated labels
     * @param requestParameters The parameters passed to the ServiceProvider
     */
    public String getDescendantIdPathFromLabelPath(String labelPath, RequestParameters requestParameters)
        throws SPFException {
			return containerBase.getDescendantIdPathFromLabelPath(labelPath, requestParameters);
    }


    @Override
    public ViewTemplateSpecification[] getToolbarTemplateSpecifications(RequestParameters requestParameters)
        throws SPFException
    {
        return containerBase.getToolbarTemplateSpecifications(requestParameters);
    }


    /**
     * Returns the labels to be used as default toolbar elements.
     * @return the labels.
     */
    @Override
    public String[] getDefaultToolbarTemplates(RequestParameters requestParameters)
        throws SPFException
    {
        // The default toolbar is the template named by SpfMsg message 23, localized to the request
        // locale.
        return new String[] { SpfMsg.getMsgObject("23").localize(requestParameters.getLocale()) };
    }

    /**
     * Checks to determine if property page button is visible.
     * @return true if the property page button is to be displayed; otherwise false.
     */
    @Override
    public boolean isPropertyPageButtonVisible()
        throws SPFException
    {
        // Delegated to containerBase, unlike AssociationContainerAsset, which always returns
        // false.
        return containerBase.isPropertyPageButtonVisible();
    }

}

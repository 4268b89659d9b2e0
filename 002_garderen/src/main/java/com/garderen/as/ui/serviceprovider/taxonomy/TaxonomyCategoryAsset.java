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
 * IServiceProviderContainerAsset representing a Taxonomy Category.
 *
 */
public class TaxonomyCategoryAsset
    extends ServiceProviderAssetTypeSpecificationBackedAsset
    implements IServiceProviderContainerAsset
{

    /**
     * The name of the asset type.
     */
    public static final String TYPE_NAME = "TaxonomyCategory";
    /**
     * Created in the constructor. It supplies the container operations not implemented here.
     */
    private ContainerBase containerBase;


    /**
     * Constructor
     */
    public TaxonomyCategoryAsset(IHierarchicalObject parent)
    {
        super(parent);
        containerBase = new ContainerBase(this, parent);
    }


    /**
     * Returns the type name for this container.
     */
    @Override
    protected String getTypeName(com.garderen.as.ui.spf.RequestParameters requestParameters)
        throws com.garderen.as.ui.spf.SPFException
    {
        // Fixed key for the type specification lookup, whatever the request holds.
        return TYPE_NAME;
    }


    /**
     * overriding the method to return the image for a closed container.
     * @return the localized image URL.
     */
    @Override
    public String getDefaultImageURL(RequestParameters requestParameters)
        throws SPFException
    {
        // The URL comes from message 42 localized to the request locale, so it can differ per
        // locale.
        return 
            ServiceProviderTaxonomyMsg.getMsgObject("42").localize(requestParameters.getLocale());
    }


    /**
     * overriding the method to return the image for an open container,
     * which is the same as for a closed one.
     * @return the localized image URL.
     */
    @Override
    public String getOpenImageURL(RequestParameters requestParameters)
        throws SPFException
    {
        // Open and closed states share one image, so a change to getDefaultImageURL affects both.
        return getDefaultImageURL(requestParameters);
    }


    /**
     * Gets the children that are not container assets.
     * @param requestParameters RequestParameters for data
     * @return An IPagingList of the children that are NOT containers in this container's scope.
     */
    public IPagingList getNonContainerChildren(RequestParameters requestParameters)
        throws SPFException
    {
        return containerBase.getNonContainerChildren(requestParameters);
    }


    /**
     * Gets the root categories of the taxonomy, wrapped in a
     * TaxonomyCategoryPagingList.
     *
     * @param requestParameters RequestParameters for data
     * @return IPagingList with a list of the root categories.
     */
    public IPagingList getContainerChildren(RequestParameters requestParameters)
        throws SPFException
    {
        // The container children are the root categories of the whole taxonomy; they do not depend
        // on any state of this asset.
        TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
        IPagingList rootCategories;
        // The sort direction from the request is passed to the query, so TaxonomyOpsLogic does the
        // ordering.
        boolean asc = requestParameters.isSortAscending();
        try {
            // A failed lookup becomes ASSET_NOT_FOUND_ERROR with message 67. The wrapping below is
            // outside the try, so failures there propagate unchanged.
            rootCategories = taxOps.getRootCategories(asc);
        } catch (Exception e) {
            throw SPFException.getOne(
                SPFErrorCode.ASSET_NOT_FOUND_ERROR,
                this,
                ServiceProviderTaxonomyMsg.getMsgObject("67"),
                e);
        }
        // Root categories are presented through TaxonomyCategoryPagingList with this asset as
        // parent.
        return new TaxonomyCategoryPagingList(rootCategories, this);
    }


    /**
     * Gets all the children of this category.
     *
     * @param requestParameters RequestParameters for data
     * @return IPagingList with a list of the children of this asset.
     */
    public IPagingList getAllChildren(RequestParameters requestParameters)
        throws SPFException
    {
        return containerBase.getAllChildren(requestParameters);
    }
    


    /**
     * Retrieves the category with the given id as a TRSCategoryContainerAsset.
     *
     * @param assetId The id of the asset to be retrieved
     * @param requestParameters Request parameters for the call
     * @return IServiceProviderContainerAsset The specified asset
     */
    public IServiceProviderContainerAsset getContainerChildById(String assetId, RequestParameters requestParameters)
        throws SPFException {
        // Any category id is accepted, not only root ones. The result is a
        // TRSCategoryContainerAsset whose parent is this asset.
        try {
            TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
            TaxonomyCategory tcat = taxOps.getTaxonomyCategory(
                new ObjectId(assetId));
            TRSCategoryItem trscat = new TRSCategoryItem(tcat);
            return new TRSCategoryContainerAsset(this, trscat);
        }
        catch (Exception e) {
            // Parse, lookup and construction failures all become ASSET_NOT_FOUND_ERROR with
            // message 68.
            throw SPFException.getOne(
                SPFErrorCode.ASSET_NOT_FOUND_ERROR,
                this,
                ServiceProviderTaxonomyMsg.getMsgObject("68"),
                e);
        }
    }

    /**
     * Retrieves the requested non-container child asset.
     *
     * @param assetId The id of the asset to be retrieved
     * @param requestParameters Request parameters for the call
     * @return IServiceProviderAsset The specified asset
     */
    public IServiceProviderAsset getNonContainerChildById(String assetId, RequestParameters requestParameters)
    throws SPFException
    {
    	return containerBase.getNonContainerChildById(assetId, requestParameters);
    }


    /**
     * Retrieves the requested child asset.
     *
     * @param assetId The id of the asset to be retrieved
     * @param requestParameters Request parameters for the call
     * @return IServiceProviderAsset The specified asset
     */
    public IServiceProviderAsset getChildById(
        String assetId,
        RequestParameters requestParameters)
        throws SPFException {
			  return containerBase.getChildById(assetId, requestParameters);
    }


    /**
     * Retrieves the requested child asset by its label.
     *
     * @param assetLabel The label of the asset to be retrieved
     * @param requestParameters Request parameters for the call
     * @return IServiceProviderAsset The specified asset
     */
    public IServiceProviderAsset getChildByLabel(
        String assetLabel,
        RequestParameters requestParameters
        )
        throws SPFException
    {
      return containerBase.getChildByLabel(assetLabel, requestParameters);
    }


    /**
     * Finds a descendant asset of this container by its id.
     * 
     * @param assetId id of the asset to find
     * @param requestParameters Request parameters for the call
     */
    public IServiceProviderAsset getDescendantById(
        String assetId,
        RequestParameters requestParameters
        )
        throws SPFException
    {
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


    /**
     * Returns no filter criteria for the contents of this container.
     */
    public FilterCriterion[] getFilterCriteria(RequestParameters requestParameters)
    {
        // Null means no criteria; callers must handle null.
        return null;
    }

    
    @Override
    public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters)
        throws SPFException
    {
        // Built from messages 9 and 26, both localized to the request locale.
        ExtendedAttribute labelAttr 
            = new ExtendedAttribute(
                ServiceProviderTaxonomyMsg.getMsgObject("9").localize(requestParameters.getLocale()),
                ServiceProviderTaxonomyMsg.getMsgObject("26").localize(requestParameters.getLocale()));
        // Sortable, so lists of categories can be ordered by this label.
        labelAttr.setSortable(true);
        return labelAttr;
    }

    @Override
    public ViewTemplateSpecification[] getToolbarTemplateSpecifications(RequestParameters requestParameters)
        throws SPFException
    {
        // The template id is localized with SpfMsg message 23 without a locale argument, while the
        // template itself is fetched for the request locale. Only one specification is ever
        // returned.
        return new ViewTemplateSpecification[] {
            ViewTemplateManager.getInstance().getTemplate(
                SpfMsg.getMsgObject("23").localize(), requestParameters.getLocale())
        };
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

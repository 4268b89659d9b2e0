package com.garderen.as.ui.serviceprovider.taxonomy;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.serviceprovider.taxonomy.struts.form.AssociationsSheet;
import com.garderen.as.ui.spf.ContainerBase;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.SpfMsg;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Container for the taxonomy associations on a property page. Its non-container children come from
 * the AssociationsSheet of the PropertyPage passed as the request's user object. The other
 * container operations are handed to a ContainerBase.
 */
public class AssociationContainerAsset
    extends ServiceProviderAssetTypeSpecificationBackedAsset
    implements IServiceProviderContainerAsset {
    /**
     * Shared by all instances and used only for debug output when children are listed.
     */
    private static ContextLogger log = LoggingManager.getContextLogger(
        AssociationContainerAsset.class.getName()
        );

    /**
     * Key to the type specification that this asset is based off of.
     */
    public static final String TYPE_NAME = "TaxonomyAssociation";
    /**
     * Created once in the constructor. It supplies the container operations this class does not
     * implement itself.
     */
    private ContainerBase containerBase;
    /**
     * The id of this container.
     */
    public static final String PATH_ID = "Associations";

    /**
     * Constructor 
     *
     * @param      parent The parent of this asset
     */
    public AssociationContainerAsset(IHierarchicalObject parent) {
        super(parent);
        // need a reference to containerBase to implement methods
        // belonging to IServiceProviderContainerAsset.
        containerBase = new ContainerBase(this, parent);
    }

    /**
     * The type specification is always looked up by this fixed key, whatever the request holds.
     */
    @Override
    protected String getTypeName(RequestParameters requestParameters)
        throws SPFException {
        return TYPE_NAME;
    }

    /**
     * 
     * @return		The id of this container asset
     * @exception		SPFException
     */
    @Override
    public String getId() throws SPFException {
        // Fixed id, so every instance reports the same id whatever its parent.
        return PATH_ID;
    }

    /**
     * Gets the child assets that are not containers, contained by this
     * container: one AssociationAsset for each category of the
     * AssociationsSheet of the property page passed as user object.
     * @param  requestParameters		RequestParameters for data
     * @return	IPagingList		A list containing the NonContainer
     * children of this container as AssociationAssets.
     * @exception   SPFException	
     */
    public IPagingList getNonContainerChildren(
        RequestParameters requestParameters)
        throws SPFException {
        // Every failure in this block is rethrown as FATAL_ERROR with message 66, wrapping the
        // cause. That includes the SPFException for a missing page thrown just below, and a
        // ClassCastException from a user object of another type.
        try {
            PropertyPage page = null;
            // The caller must put a PropertyPage in the user object; any other type fails this
            // cast.
            page = (PropertyPage) requestParameters.getUserObject();
            // Raises message 65, but the catch below wraps it again, so callers see message 66
            // with this as the cause.
            if (null == page) {
                throw SPFException.getOne(
                    SPFErrorCode.FATAL_ERROR,
                    this,
                    ServiceProviderTaxonomyMsg.getMsgObject("65"),
                    null);
            }

            // A null sheet or a null category array shows up as a NullPointerException, which the
            // catch below wraps.
            AssociationsSheet sheet = (AssociationsSheet) page.getSheet(AssociationsSheet.class);
            TaxonomyCategory[] categories = sheet.getCategories();
            // Guarded so the message, including sheet.toString(), is only built when debug logging
            // is on.
            if (log.isDebugEnabled()) {
                log.debug(
                "getNonContainerChildren: " 
                    + categories.length 
                    + " categories in sheet "
                    + sheet.toString()
                    + ")" );
            }

            // One child per category, in the sheet's order; an empty array gives an empty list.
            // For example, 3 categories give AssociationAssets at indices 0 to 2.
            AssociationAsset[] children = 
                new AssociationAsset[categories.length];
            for (int i = 0; i < children.length; ++i) {
                children[i] = new AssociationAsset(this, categories[i]);
            }

            return new ArrayPagingList(children);
        } catch (Exception e) {
            throw SPFException.getOne(
                SPFErrorCode.FATAL_ERROR,
                this,
                ServiceProviderTaxonomyMsg.getMsgObject("66"),
                e);
        }
    }

    /**
     * Gets the children that are containers.
     * 
     * @param requestParameters	 RequestParameters for data
     * @return	An IPagingList of the container children
     * @exception	SPFException
     */
    public IPagingList getContainerChildren(RequestParameters requestParameters)
        throws SPFException {
        return containerBase.getNonContainerChildren(requestParameters);
    }

    /**
     * Gets all of the children of this container, including containers
     * and non-containers.
     *
     * @param requestParameters RequestParameters for data
     * @return An IPagingList of this container's children
     * @exception SPFException
     */
    public IPagingList getAllChildren(RequestParameters requestParameters)
        throws SPFException {
        return containerBase.getAllChildren(requestParameters);
    }

    /**
     * Retrieves the container child asset given 
     * the  specified id
     * 
     * @param assetId	 The id of the child asset
     * @param requestParameters	RequestParameters for data
     * @return	IServiceProviderContainerAsset		The child container
     * asset matching the specified id
     * @exception SPFException
     */
    public IServiceProviderContainerAsset getContainerChildById(
        String assetId,
        RequestParameters requestParameters)
        throws SPFException {
        return containerBase.getContainerChildById(assetId, requestParameters);
    }

    /**
     * Retrieves a non-container  child asset matching the
     * specified id
     * 
     * @param assetId	 The id of the child asset to retrieve
     * @param requestParameters	RequestParameters for data
     * @return		IServiceProviderAsset				The child asset matching the specified
     * id.
     * @exception SPFException
     */
    public IServiceProviderAsset getNonContainerChildById(
        String assetId,
        RequestParameters requestParameters)
        throws SPFException {
        return containerBase.getNonContainerChildById(assetId, requestParameters);
    }

    /**
     * Retrieves a child asset matching the
     * specified id
     * 
     * @param assetId	 The id of the child asset to retrieve
     * @param requestParameters	RequestParameters for data
     * @return		IServiceProviderAsset				The child asset matching the specified
     * id.
     * @exception SPFException
     */
    public IServiceProviderAsset getChildById(
        String assetId,
        RequestParameters requestParameters)
        throws SPFException {
        return containerBase.getChildById(assetId, requestParameters);
    }

    /**
     * Retrieves a child asset matching the
     * specified label
     * 
     * @param assetLabel	 The label of the child asset to retrieve
     * @param requestParameters	RequestParameters for data
     * @return		IServiceProviderAsset				The child asset matching the specified
     * label.
     * @exception SPFException
     */
    public IServiceProviderAsset getChildByLabel(
        String assetLabel,
        RequestParameters requestParameters)
        throws SPFException {
        return containerBase.getChildByLabel(assetLabel, requestParameters);
    }

    /**
     * Finds and retrieves a descendant asset from this container given
     * the asset id.
     * 
     * @param assetId	 The id of the asset to search for.	
     * @param requestParameters	RequestParameters for data
     * @return	IServiceProviderAsset		The asset matching the specified id
     * @exception		SPFException
     */
    public IServiceProviderAsset getDescendantById(
        String assetId,
        RequestParameters requestParameters)
        throws SPFException {
        return containerBase.getDescendantById(assetId, requestParameters);
    }

    /**
     * Finds and retrieves the id path of a descendant asset given the
     * label path for that descendant as well as the request parameters.
     * 
     * @param labelPath	A period delimited list of labels.  
     * @param requestParameters	RequestParameters for data
     * @return		The id path of the 
     * asset matching this period
     * delimited list.
     * @exception SPFException
     */
    public String getDescendantIdPathFromLabelPath(
        String labelPath,
        RequestParameters requestParameters)
        throws SPFException {
        return containerBase.getDescendantIdPathFromLabelPath(labelPath, requestParameters);
    }

    /**
     * Returns the filter criteria for the contents of this container;
     * this container has none.
     * 
     * @param 	requestParameters		RequestParameters for data
     * @return	null
     */
    public FilterCriterion[] getFilterCriteria(RequestParameters requestParameters) {
        // Null rather than an empty array means no criteria, so callers must handle null.
        return null;
    }

    /**
     * Returns an array of view template specifications, view template specification being a tuple 
     * of a view template id and default data.

     * @return	the ViewTemplateSpecification
     * @exception		SPFException
     */
    @Override
    public ViewTemplateSpecification[] getToolbarTemplateSpecifications(RequestParameters requestParameters)
        throws SPFException {
        return containerBase.getToolbarTemplateSpecifications(requestParameters);
    }

    /**
     * Returns an array of Strings.  Each String in the array is the id of a ViewTemplate
     * who is to be used as default toolbar ( a.k.a. button) in the toolbar of a Property Sheet.
     * @return	String[]		The ids of the default toolbar templates.
     * @exception	SPFException
     */
    @Override
    public String[] getDefaultToolbarTemplates(RequestParameters requestParameters) throws SPFException {
        // One default toolbar template, named by SpfMsg message 31 localized to the request
        // locale.
        return new String[] { SpfMsg.getMsgObject("31").localize(requestParameters.getLocale())};
    }
    
    /**
     * Checks to determine if property page button is visible.
     *
     * @return		false; the property page button is never displayed.
     * @exception	SPFException
     */
    @Override
    public boolean isPropertyPageButtonVisible() throws SPFException {
        // Always false here, whereas the category containers ask containerBase.
        return false;
    }

}

package com.garderen.as.ui.serviceprovider.site;

import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.common.util.SpanningPagingList;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ContainerBase;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAssetBase;
import com.garderen.as.ui.spf.TargetWindow;
import com.garderen.util.MsgObject;

/**
 * This represents the Site Support Content Types container node in the
 * ServiceProviderPanel of a site.
 * It contains SiteSupportContentTypeAsset nodes that represent each of the
 * content types supported by this site.
 */
public class SiteSupportContentTypesContainer extends
        ServiceProviderAssetTypeSpecificationBackedAsset implements
        IServiceProviderContainerAsset

{
    /**
     * Type name of the SiteSupportTypes node.
     */
    public static final String TYPE_NAME = "SiteContentType";

    /**
     * Id of the SiteSupportContentTypesContainer.
     */
    public static final String CONTAINER_ID = "CONTENT_TYPES";

    private ContainerBase containerBase = null;
    private SiteContentType siteContentType = null;

    /**
     * Constructs the site support content types container
     * 
     * @param parent
     *            the site
     * @param sct
     *            the site content type whose associations are listed
     */
    public SiteSupportContentTypesContainer(
            IHierarchicalObject parent, SiteContentType sct) {
        // The parent is passed both to the superclass and to the ContainerBase built below.
        super(parent);
        // May be null. SiteSupportServiceProvider passes null when the request has no user object,
        // and the container then lists no children.
        this.siteContentType = sct;
        // Built after the field is set, so a ContainerBase that calls back into this object
        // already sees the site content type.
        containerBase = new ContainerBase(this, parent);
    }

    /**
     * Get the type name of the container.
     */
    protected String getTypeName(RequestParameters requestParameters)
            throws SPFException {
        return TYPE_NAME;
    }

    /**
     * Get the id of the container.
     */
    public String getId() throws SPFException {
        // Every instance returns this same id, whichever site content type it holds.
        return CONTAINER_ID;
    }

    /**
     * SiteSupportContentTypesContainer should have a localized label.
     */
    public ExtendedAttribute getLabelAttribute(
            RequestParameters requestParameters) {
        // The message takes no arguments, so null is passed.
        MsgObject msg = ServiceProviderSiteMsg.getMsgObject("3",
                null);
        // Both the attribute name and its value are localized with the request's locale.
        ExtendedAttribute labelAttr = new ExtendedAttribute(
                ServiceProviderAssetBase.LABEL_ATTRIBUTE_NAME.localize(requestParameters.getLocale()),
                msg.localize(requestParameters.getLocale()));
        labelAttr.setSortable(true);
        return labelAttr;
    }

    /**
     * Returns the site content type this container was constructed with.
     *
     * @return site content type
     */
    public SiteContentType getSiteContentType(RequestParameters requestParameters)
    {
        // The request parameters are ignored. This always returns the constructor's value, which
        // may be null.
        return siteContentType;
    }

    /**
     * Retrieves all node children.
     * This is done by creating a SpanningPagingList with two children,
     * getContainerChildren and getNonContainerChildren, in that order.
     * 
     * @param requestParameters
     *            a set of request parameters
     * @return a PagingList of all child objects
     */
    public IPagingList getAllChildren(RequestParameters requestParameters)
            throws SPFException {
        // Container children come first. That list is always empty, so the result holds only the
        // content type assets, in association order.
        return
            new SpanningPagingList(
                new IPagingList[]{
                    getContainerChildren(requestParameters),
                    getNonContainerChildren(requestParameters)});
    }

    /**
     * Get the filter criteria for the IServiceProviderContainerAsset.
     */
    public FilterCriterion[] getFilterCriteria(
            RequestParameters requestParameters) {
        // Callers receive null here, not an empty array.
        return null;
    }

    /**
     * Retrieves only the container nodes. This container has none, so the
     * result is always empty.
     * 
     * @param reqParams
     *            a set of request parameters
     * @return an empty PagingList
     */
    public IPagingList getContainerChildren(RequestParameters reqParams)
            throws SPFException {
        // Always empty, because this container holds no nested containers.
        return
            new ArrayPagingList(new IPagingList[0]);
    }

    /**
     * Retrieves only the non-container nodes.
     * All nodes returned should be of IServiceProviderAsset, but should not
     * be IServiceProviderContainerAsset nodes.
     * 
     * @param requestParameters
     *            a set of request parameters
     * @return a PagingList of ServiceProviderAsset nodes which do not
     *         implement the IServiceProviderContainerAsset interface
     */
    public IPagingList getNonContainerChildren(RequestParameters requestParameters)
            throws SPFException {
        SiteSupportContentTypeAsset[] contentTypeAssets =
            new SiteSupportContentTypeAsset[0];

        SiteContentType siteContentType = null;
        // Read through the getter rather than the field, so an override of getSiteContentType
        // changes what is listed. This local variable shadows the field.
        siteContentType = getSiteContentType(requestParameters);
        // With no site content type the result is an empty paging list, never null.
        if ( siteContentType != null )
        {
            SiteContentTypeData siteContentTypeData =
                siteContentType.getData();

            int contentTypeCount =
                siteContentTypeData.getContentTypeAssocsCount();
            // The array is sized to the association count and filled in order. For example, 3
            // associations give assets at indices 0, 1 and 2.
            contentTypeAssets =
                new SiteSupportContentTypeAsset[contentTypeCount];
            for ( int ndx = 0; ndx < contentTypeCount; ndx++ )
            {
                // One asset is created per association each time this is called. Assets are not
                // cached between calls.
                contentTypeAssets[ndx] =
                    new SiteSupportContentTypeAsset(
                        this,
                        siteContentTypeData.getContentTypeAssocs(ndx));
            }
        }

        return
            new ArrayPagingList(contentTypeAssets);
    }

    /**
     * Retrieves a child ServiceProviderAsset by id. This container has no
     * container children, so this always returns null.
     * 
     * @param assetId the id of the asset to retrieve
     * @param requestParameters a set of request parameters
     * @return null
     * @throws SPFException
     */
    public IServiceProviderContainerAsset getContainerChildById(
            String assetId, RequestParameters requestParameters)
            throws SPFException {
        return null;
    }

    /**
     * Retrieves a child ServiceProviderAsset by id.  This asset should
     * not be an IServiceProviderContainerAsset.
     * 
     * @param assetId the id of the asset to retrieve
     * @param reqParams a set of request parameters
     * @return a ServiceProviderAsset that has the matching id
     * @throws SPFException
     */
    public IServiceProviderAsset getNonContainerChildById(
            String assetId, RequestParameters reqParams)
            throws SPFException {
        SiteSupportContentTypeAsset contentTypeAsset = null;

        SiteContentType siteContentType = null;
        siteContentType = getSiteContentType(reqParams);
        if ( siteContentType != null )
        {
            SiteContentTypeData siteContentTypeData =
                siteContentType.getData();

            int contentTypeCount =
                siteContentTypeData.getContentTypeAssocsCount();
            // The loop has no break, so every association is scanned. If several match, the last
            // one wins. If none match, the result is null.
            for ( int ndx = 0; ndx < contentTypeCount; ndx++ )
            {
                SiteContentTypeAssocData assocData =
                    siteContentTypeData.getContentTypeAssocs(ndx);

                // Compares against the inner id of the association's id, not against the
                // association id object itself.
                if ( assocData.getId().getId().equals( assetId) )
                {
                    contentTypeAsset =
                        new SiteSupportContentTypeAsset(
                            this, assocData);
                }
            }
        }

        return contentTypeAsset;
    }

    /**
     * Retrieves a child ServiceProviderAsset by id. Only non-container
     * children are searched.
     * 
     * @param assetId the asset id of the asset to retrieve
     * @param reqParams a set of request parameters
     * @return a ServiceProviderAsset that has the matching id
     * @throws SPFException
     */
    public IServiceProviderAsset getChildById(
            String assetId, RequestParameters reqParams)
            throws SPFException {
        // Only non-container children exist, so searching them covers all children.
        return getNonContainerChildById(assetId, reqParams);
    }

    /**
     * Retrieves a child node of this object by label.  The label can
     * be localized.
     * 
     * @param assetLabel the asset label to match
     * @param requestParameters a set of request parameters
     * @return a ServiceProviderAsset that has the matching label
     */
    public IServiceProviderAsset getChildByLabel( String assetLabel, RequestParameters requestParameters)
        throws SPFException
    {
        // Label lookup is delegated to the ContainerBase built with this container and its parent.
        return containerBase.getChildByLabel( assetLabel, requestParameters );
    }

    /**
     * Retrieves a descendant asset by id.
     * 
     * @param assetId the id of the descendant
     * @param requestParameters a set of request parameters
     * @return the matching ServiceProviderAsset
     */
    public IServiceProviderAsset getDescendantById( String assetId, RequestParameters requestParameters)
        throws SPFException
    {
        return containerBase.getDescendantById( assetId, requestParameters );
    }

    /**
     * Turns a slash-separated path using labels to a path using the matching
     * asset ids.
     * 
     * @param labelPath the labels of the original target asset
     * @param requestParameters a set of request parameters
     * @return a string containing the path to the node with the labels
     *         translated to ids
     */
    public String getDescendantIdPathFromLabelPath( String labelPath, RequestParameters requestParameters)
            throws SPFException
    {
        return containerBase.getDescendantIdPathFromLabelPath( labelPath, requestParameters );
    }

    /**
     * Returns an array containing a single <code>ButtonURLAction</code>
     * which provides a link to add a new Site Support Content Type Asset.
     *
     * @param  requestParameters
     *        a set of request parameters
     * @return an array containing an <code>ButtonURLAction</code>
     *        that points to the "addContentTypeAssociation.do" action.
     */
    public ButtonURLAction[] getContainerButtons( RequestParameters requestParameters ) throws SPFException {
        // A new array and button are built on every call, so a caller that changes the button does
        // not affect later calls.
        final ButtonURLAction[] buttons = new ButtonURLAction[1];
        buttons[0] = new ButtonURLAction();
        // The image, label, disabled image, rollover image and location are all localized with the
        // request's locale.
        buttons[0].setImageURL(AccessControlMsg.getMsgObject(
                "8").localize(requestParameters.getLocale()));
        buttons[0].setTextLabel(AccessControlMsg.getMsgObject(
                "7").localize(requestParameters.getLocale()));
        buttons[0].setDisabledImageURL(AccessControlMsg.getMsgObject(
                "10").localize(requestParameters.getLocale()));
        buttons[0].setRolloverImageURL(AccessControlMsg.getMsgObject(
                "9").localize(requestParameters.getLocale()));
        buttons[0].setAction("/secure/addContentTypeAssociation.do");
        buttons[0].setLocation(ServiceProviderSiteMsg.getMsgObject(
                "47").localize(requestParameters.getLocale()));
        // Zero means the button stays usable with nothing selected.
        buttons[0].setMinSelectionRequired(0);
        // The add page opens in a target window named "AddContentTypes".
        TargetWindow addTargetWindow = new TargetWindow("AddContentTypes",600,600,false);
        buttons[0].setTargetWindow(addTargetWindow);
        return buttons;
    }

    /**
     * Returns the supported toolbar view templates, as provided by the
     * container base.
     * 
     * @param  requestParameters
     *         the current request parameters
     * @return the specifications of the supported view templates
     *        for displaying the tool bar.
     */
    public ViewTemplateSpecification[] getToolbarTemplateSpecifications(RequestParameters requestParameters)
             throws SPFException {
        return containerBase.getToolbarTemplateSpecifications(requestParameters);
    }

    /**
     * Overrides the default behavior in IServiceProviderAsset.
     * Container views should not include that type of button.
     */
    public boolean isPropertyPageButtonVisible()
            throws SPFException {
        // Container views never show the property page button.
        return false;
    }

}

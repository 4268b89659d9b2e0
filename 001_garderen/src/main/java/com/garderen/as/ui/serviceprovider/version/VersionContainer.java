package com.garderen.as.ui.serviceprovider.version;

import com.garderen.as.client.common.VersionData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.common.util.SpanningPagingList;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeRegistry;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeSpecification;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.spf.ButtonURLAction;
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
import com.garderen.authz.client.AccessControlList;
import com.garderen.util.MsgObject;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Container for VCM Versions.
 *
 */

public class VersionContainer extends ServiceProviderAssetTypeSpecificationBackedAsset implements IServiceProviderContainerAsset
{
    /**
     * Internal contained object that implements generic inheritable behaviour.
     */
    private ContainerBase containerBase = null;

    /**
     * Managed object to which child version will belong.
     */
    private ManagedObject mo = null;

    /**
     * The container helper is built with this instance after the superclass is set up, so the
     * label and descendant lookups it handles resolve against this container.
     */
    public VersionContainer(final IHierarchicalObject parent) throws SPFException
    {
        super(parent);
        containerBase = new ContainerBase(this, parent);
    }

    /**
     * Type name of version service provider asset
     */
    public static final String TYPE_NAME = "Version";

    /**
     * {@inheritDoc}
     */
    protected String getTypeName(final RequestParameters requestParameters) throws SPFException
    {
        return TYPE_NAME;
    }

    /**
     * {@inheritDoc}
     */
    public String getId() throws SPFException
    {
        return CONTAINER_ID;
    }

    /**
     * Identifier for the container.
     */
    public static final String CONTAINER_ID = "VERSION";

    /**
     * Gets the sortable label attribute of this container.
     *
     * @param requestParameters Parameters of the incoming request.
     *
     * @return The localized label attribute.
     */
    public ExtendedAttribute getLabelAttribute(final RequestParameters requestParameters)
    {
        // Message key "11" supplies the column label; the attribute name comes from
        // LABEL_ATTRIBUTE_NAME in the request locale.
        MsgObject msg = ServiceProviderVersionMsg.getMsgObject("11");
        ExtendedAttribute labelAttr = new ExtendedAttribute(LABEL_ATTRIBUTE_NAME.localize(requestParameters.getLocale()),
                                                             msg.localize(requestParameters.getLocale()));
        labelAttr.setSortable(true);
        return labelAttr;
    }

    /**
     * Gets all children views found directly under this container.
     *
     * @param requestParameters Parameters for this request.
     *
     * @throws SPFException if any error occurs
     */
    public IPagingList getAllChildren(final RequestParameters requestParameters) throws SPFException
    {
        // Child containers come first, then versions. The first list is always empty, so the
        // combined list holds only versions.
        return new SpanningPagingList(new IPagingList[]{getContainerChildren(requestParameters),
                                                        getNonContainerChildren(requestParameters)});
    }

    /**
     * Gets the criteria for filtering children of this container
     *
     * @param requestParameters Parameters for this request.
     *
     */
    public FilterCriterion[] getFilterCriteria(final RequestParameters requestParameters)
    {
        return null;
    }

    /**
     * Gets all container views found directly under this container.
     *
     * @param reqParams Parameters of the request.
     *
     * @return An empty list, since this container has no child containers
     *
     * @throws SPFException if any error occurs
     */
    public IPagingList getContainerChildren(final RequestParameters reqParams) throws SPFException
    {
        // Versions are never containers, so this list is always empty.
        return new ArrayPagingList(new IPagingList[0]);
    }

    /**
     * Gets the versions of the managed object shown by the current property page.
     *
     * @param requestParameters the request parameters for this request
     *
     * @return A list of version assets
     *
     * @throws SPFException if any error occurs
     */
    public IPagingList getNonContainerChildren(final RequestParameters requestParameters) throws SPFException
    {
        // The request's user object must be the PropertyPage that is showing the managed object.
        // Any other type fails the cast with ClassCastException. A missing page is reported as
        // fatal.
        PropertyPage page = (PropertyPage) requestParameters.getUserObject();
        if( null == page )
        {
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
                    ServiceProviderVersionMsg.getMsgObject("33"), null);
        }
        String vcmId = (String) page.getAttribute("consolePropertyObjectId");
        // A missing or blank object id returns before any lookup. In that case mo keeps whatever
        // value an earlier listing on this instance left.
        if( (null == vcmId) || (vcmId.trim().length() == 0) )
            return new ArrayPagingList(null);

        ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(vcmId);
        VersionData[] vda = null;
        try
        {
            // mo is set here and nowhere else. Later calls to getACL and isAuthorized work against
            // the object found by the most recent listing on this instance, and see null if no
            // listing has run.
            mo = ManagedObject.findByContentManagementId(vcmRef);
            vda = ContentManagementOps.listVersions(vcmRef);
        }
        catch(ApplicationException ae)
        {
           throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
                 ServiceProviderVersionMsg.getMsgObject("34"), ae);
        }
        catch(ValidationException ve)
        {
           throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
                 ServiceProviderVersionMsg.getMsgObject("35"), ve);
        }
        // One VersionAsset per VersionData, in the order listVersions returned them. Each asset
        // shares this container and the same managed object.
        VersionAsset[] va = new VersionAsset[vda.length];
        for( int i = 0; i < vda.length; i++ )
        {
            va[i] = new VersionAsset(this, vda[i], mo);
        }
        return new ArrayPagingList(va);
    }

    /**
     * Gets a child container by id. This container has no child containers.
     *
     * @param assetId Identifier for the view.
     * @param requestParameters Request parameters.
     *
     * @return Always null.
     *
     * @throws SPFException if any error occurs
     */
    public IServiceProviderContainerAsset getContainerChildById(final String assetId,
                                                                 final RequestParameters requestParameters)
            throws SPFException
    {
        // Always null, as this container has no child containers.
        return null;
    }

    /**
     * Gets a non-container child by id. Lookup by id is not supported here.
     *
     * @param assetId Identifier for the value object.
     * @param reqParams The request parameters for this request
     *
     * @return Always null.
     *
     * @throws SPFException if any error occurs
     */
    public IServiceProviderAsset getNonContainerChildById(final String assetId,
                                                           final RequestParameters reqParams)
            throws SPFException
    {
        // Always null, so lookups by id through this container never find a version.
        return null;
    }

    /**
     * Gets a child by id by delegating to the non-container lookup.
     *
     * @param assetId Identifier for the container asset.
     * @param reqParams The request parameters for this request
     *
     * @return The non-container child.
     *
     * @throws SPFException if any error occurs
     */
    public IServiceProviderAsset getChildById(final String assetId, final RequestParameters reqParams)
            throws SPFException
    {
        // Because the delegate always returns null, this also always returns null.
        return getNonContainerChildById(assetId, reqParams);
    }

    /**
     * Gets the child asset that has a matching label. This function simply delegates that task to the containerBase
     * member.
     *
     * @param assetLabel The label of the desired child
     * @param requestParameters The request parameters for this request
     *
     * @return A service provider asset.
     *
     * @throws com.garderen.as.ui.spf.SPFException if any error occurs retrieving the child.
     */
    public IServiceProviderAsset getChildByLabel(final String assetLabel,
                                                  final RequestParameters requestParameters)
            throws SPFException
    {
        return containerBase.getChildByLabel(assetLabel, requestParameters);
    }

    /**
     * Gets a service provider asset that is a descendant of this container, given its identifier. This function simply
     * delegates that task to the containerBase member.
     *
     * @param assetId The asset's identifier (ID)
     * @param requestParameters The request parameters for this request
     *
     * @return An instance of a service provider asset.
     *
     * @throws com.garderen.as.ui.spf.SPFException if any error occurs processing the request.
     */
    public IServiceProviderAsset getDescendantById(final String assetId,
                                                    final RequestParameters requestParameters)
            throws SPFException
    {
        return containerBase.getDescendantById(assetId, requestParameters);
    }

    /**
     * Transforms a label path for a service provider asset to its equivalent id path. This function simply delegates
     * that task to the containerBase member.
     *
     * @param labelPath The path as a sequence of labels.
     * @param requestParameters The request parameters for this request
     *
     * @return The same path as a sequence of identifiers.
     *
     * @throws com.garderen.as.ui.spf.SPFException if any error occurs
     */
    public String getDescendantIdPathFromLabelPath(final String labelPath,
                                                    final RequestParameters requestParameters)
            throws SPFException
    {
        return containerBase.getDescendantIdPathFromLabelPath(labelPath, requestParameters);
    }

    /**
     * Gets a list of buttons on this container.
     *
     * @param requestParameters Parameters for this request.
     *
     * @return A list of buttons for this container.
     */
    public ButtonURLAction[] getContainerButtons(final RequestParameters requestParameters)
            throws SPFException
    {
        // if the buttons array has already been set, simply return
        if (buttons != null)
        {
            return buttons;
        }

        // The set removes duplicates when a button is both the new-instance button and a type
        // button. It does not keep insertion order, so the array order is not fixed.
        HashSet containerButtonSet = new HashSet();

        // get the registration object for this asset type
        ServiceProviderAssetTypeRegistry registry = ServiceProviderAssetTypeRegistry.getInstance();
        ServiceProviderAssetTypeSpecification typeSpec = registry.get(getTypeName(requestParameters), requestParameters.getLocale());

        // Add New Version button
        ButtonURLAction newInstanceButton = typeSpec.getNewInstanceButton();
        // A type specification without a new-instance button just contributes none.
        if (newInstanceButton != null)
        {
            containerButtonSet.add(newInstanceButton);
        }

        // Add all authorized buttons for this asset type
        AuthzButtonURLAction[] typeButtons = typeSpec.getButtons();
        // A null button list from the specification adds nothing rather than failing in asList.
        if (typeButtons != null)
        {
            containerButtonSet.addAll(Arrays.asList(typeButtons));
        }

        // return the array
        buttons = (ButtonURLAction[]) containerButtonSet.toArray(new ButtonURLAction[0]);
        return buttons;
    }

    /**
     * Gets an array of additional view template IDs specified by this asset for the toobar.
     *
     * @param requestParameters Parameters for this request.
     *
     * @return An array of additional view template IDs specified by this asset.
     */
    public ViewTemplateSpecification[] getToolbarTemplateSpecifications(final RequestParameters requestParameters)
            throws SPFException
    {
        return containerBase.getToolbarTemplateSpecifications(requestParameters);
    }

    /**
     * Gets an array of the default toolbar templates for this asset
     *
     * @param requestParameters Parameters for this request.
     *
     * @return An array of the default toolbar templates for this asset
     */
    public String[] getDefaultToolbarTemplates(final RequestParameters requestParameters) throws SPFException
    {
        // The toolbar template name comes from the localized SPF message "29" in the request
        // locale.
        return new String[]{SpfMsg.getMsgObject("29").localize(requestParameters.getLocale())};
    }

    /**
     * Indicates whether a property page button should appear for this container
     */
    public boolean isPropertyPageButtonVisible() throws SPFException
    {
        // Always false, so no property page button is shown for this container.
        return false;
    }

    /**
     * Returns whether the current user can perform all of the given capabilities on this object. Content instance
     * capabilities are substituted for the managed object before the check.
     *
     * @param capabilities One or more capability resource names
     *
     * @return Whether the current user can perform all of the given capabilities on this object
     *
     */
    public boolean isAuthorized(final String[] capabilities) throws SPFException
    {
        // Content instance capabilities are swapped for ones that apply to mo before the check.
        // The result therefore depends on which object the last listing loaded.
        String[] cookedCapabilities = VersionAuthLogic.substituteContentInstanceCapabilities(mo, capabilities);
        return isAuthorizedForObject(cookedCapabilities);
    }

    /**
     * Returns whether the current user can perform all of the given capabilities on this object. Returns false if
     * there is no ACL for this container.
     *
     * @param capabilities One or more fully-qualified capability resource names
     *
     * @return Whether the current user can perform all of the given capabilities on this object
     *
     */
    public boolean isAuthorizedForObject(final String[] capabilities) throws SPFException
    {
        boolean authorized = false;

        // With no ACL the answer is false without asking the superclass.
        if (getACL() != null)
        {
            authorized = super.isAuthorizedForObject(capabilities);
        }
        return authorized;
    }

    /**
     * Returns the ACL for this container.
     *
     * @return ACL to be used to perform JCP authorization.
     */
    protected AccessControlList getACL() throws SPFException
    {
        // The ACL is derived from mo, so it follows the last listed managed object.
        return VersionAuthLogic.getACL(mo);
    }

    /**
     * Container's buttons
     */
    private ButtonURLAction[] buttons = null;

}

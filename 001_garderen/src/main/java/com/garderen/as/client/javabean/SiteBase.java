package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.ITrackedProp;
import com.garderen.as.client.common.ManagedObjectWorkflowMode;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.SiteTrackedProp;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.common.IDALogic;
import com.garderen.as.server.logic.site.SiteDALogic;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Base class for Site managed objects.
 */
public abstract class SiteBase
        extends com.garderen.as.client.javabean.ExtensibleApplicationObject
        implements Serializable{

    /**
     * Inclusive length bounds for site fields. No method in this class reads them, so any check
     * against them happens elsewhere.
     */
    public static final int SITE_NAME_MINIMUM = 1;
    public static final int SITE_NAME_MAXIMUM = 75;
    public static final int SITE_APPINSTANCENAME_MAXIMUM = 75;
    public static final int SITE_DESCRIPTION_MAXIMUM = 255;
    public static final int SITE_URL_MINIMUM = 1;
    public static final int SITE_URL_MAXIMUM = 255;
    public static final int SITE_URL_DISPLAY_NAME_MINIMUM = 1;
    public static final int SITE_URL_DISPLAY_NAME_MAXIMUM = 75;
    public static final int SITE_PROVIDER_PROVIDER_NAME_MINIMUM = 1;
    public static final int SITE_PROVIDER_PROVIDER_NAME_MAXIMUM = 80;

   /**
     * Creates a new instance of <code>{@link com.garderen.as.client.javabean.Site}</code>.
     *
     * @return A new instance of <code>{@link com.garderen.as.client.javabean.Site}</code>.
     */
    public static Site newInstance()
            throws ApplicationException {
        // The cast holds only if the type registered under the name "Site" creates a Site;
        // otherwise it throws ClassCastException.
        return (Site) ManagedObject.newInstance("Site");
    }

    /**
     * The <code>SiteBase</code> constructor
     */
    public SiteBase() {
        // Each site starts with its own empty SiteData. getData casts getBaseData back to
        // SiteData, and that cast holds only because this constructor supplies one.
        super(new SiteData());
    }

    /**
     * <span style="color: Red; font-weight: bold;">
     * [ customize ]</span>
     * Returns the default change tracking mode for sites.
     * @return Value of the default changetracking mode.
     */
    protected boolean getChangeTrackingDefault() {
      // Sites track changes by default; a subclass changes this by overriding the method.
      return true;
    }

    /**
     * <span style="color: Red; font-weight: bold;">
     * [ customize ]</span>
     * Returns the site properties that require approval, in addition to
     * those of the superclass.
     *
     *  @return The list of properties that require approval.
     */
    protected List getApprovalRequiredProperties() {
        // The superclass list is extended in place, so it must be a mutable list, or add throws
        // UnsupportedOperationException. Nothing filters duplicates, so a property the superclass
        // already lists appears twice. Parent properties such as LOCALIZED_DATA are listed next to
        // each of their sub-fields, so a change to any one sub-field counts on its own.
        List<ITrackedProp> properties = super.getApprovalRequiredProperties();
          properties.add(SiteTrackedProp.NAME);
          properties.add(SiteTrackedProp.DESCRIPTION);
          properties.add(SiteTrackedProp.SITE_URL);
          properties.add(SiteTrackedProp.PUBLISH_POLICY);
          properties.add(SiteTrackedProp.DEPLOYMENT_WORKFLOW);
          properties.add(SiteTrackedProp.TEMPLATE);
          properties.add(SiteTrackedProp.STAGE_ASSOCIATIONS);
          properties.add(SiteTrackedProp.APP_INSTANCE_NAME);
          properties.add(SiteTrackedProp.TTL);
          properties.add(SiteTrackedProp.STALE_PAGE_POLICY);
          properties.add(SiteTrackedProp.TEMPLATE_SPEC);
          properties.add(SiteTrackedProp.DEFAULT_TEMPLATE);
          properties.add(SiteTrackedProp.DEFAULT_THEME);
          properties.add(SiteTrackedProp.DEFAULT_LAYOUT);
          properties.add(SiteTrackedProp.THUMBNAIL);
          properties.add(SiteTrackedProp.WRAPPER_SPEC);
          properties.add(SiteTrackedProp.MGMT_URLSCHEME);
          properties.add(SiteTrackedProp.DELIVERY_URLSCHEME);
          properties.add(SiteTrackedProp.DESCRIPTOR);
          properties.add(SiteTrackedProp.LOCALIZED_DATA);
          properties.add(SiteTrackedProp.LOCALIZED_DATA_LOCALE);
          properties.add(SiteTrackedProp.LOCALIZED_DATA_REQUIRED);
          properties.add(SiteTrackedProp.LOCALIZED_DATA_ACTIVE);
          properties.add(SiteTrackedProp.LOCALIZED_DATA_DEFAULT);
          properties.add(SiteTrackedProp.LOCALIZED_DATA_NAME);
          properties.add(SiteTrackedProp.LOCALIZED_DATA_FURL_NAME);
          properties.add(SiteTrackedProp.LOCALIZED_DATA_DESCRIPTOR);
          properties.add(SiteTrackedProp.FORMAT_ASSOC_DATA);
          properties.add(SiteTrackedProp.FORMAT_ASSOC_DATA_FORMATID);
          properties.add(SiteTrackedProp.FORMAT_ASSOC_DATA_ACTIVE);
          properties.add(SiteTrackedProp.FORMAT_ASSOC_DATA_DEFAULT);
          properties.add(SiteTrackedProp.RESPONSIVE_OPTIONS);
          properties.add(SiteTrackedProp.REGION_RESPONSIVE_OPTIONS);
          properties.add(SiteTrackedProp.SITE_URL_DATA);
          properties.add(SiteTrackedProp.SITE_URL_DATA_ID);
          properties.add(SiteTrackedProp.SITE_URL_DATA_URL);
          properties.add(SiteTrackedProp.SITE_URL_DATA_DISPLAY_NAME);
          properties.add(SiteTrackedProp.SITE_PROVIDER_DATA);
          properties.add(SiteTrackedProp.SITE_PROVIDER_DATA_ID);
          properties.add(SiteTrackedProp.SITE_PROVIDER_DATA_PROVIDER_NAME);
        return properties;
    }

    /**
     * <span style="color: Red; font-weight: bold; padding: 5px;">
     * [ customize ]</span>
     * Returns the default mode used when triggering an update workflow.
     *
     *  @return the default mode for invoking an update workflow.
     */
    public ManagedObjectWorkflowMode getDefaultUpdateWorkflowMode() {
        // Update workflows for sites default to the SELECTIVE mode.
        return ManagedObjectWorkflowMode.SELECTIVE;
    }

    /**
     * <span style="color: Red; font-weight: bold; padding: 5px;">
     * [ customize ]</span>
     * Returns the site properties addressed in a workflow, in addition to
     * those of the superclass.
     *
     * @return the list of required properties.
     */
    protected List getWorkflowRequiredProperties() {
        // This list matches the approval list above except that TEMPLATE_SPEC is absent here. An
        // edit to one list is not carried over to the other.
        List<ITrackedProp> properties = super.getWorkflowRequiredProperties();
          properties.add(SiteTrackedProp.NAME);
          properties.add(SiteTrackedProp.DESCRIPTION);
          properties.add(SiteTrackedProp.SITE_URL);
          properties.add(SiteTrackedProp.PUBLISH_POLICY);
          properties.add(SiteTrackedProp.DEPLOYMENT_WORKFLOW);
          properties.add(SiteTrackedProp.TEMPLATE);
          properties.add(SiteTrackedProp.STAGE_ASSOCIATIONS);
          properties.add(SiteTrackedProp.APP_INSTANCE_NAME);
          properties.add(SiteTrackedProp.TTL);
          properties.add(SiteTrackedProp.STALE_PAGE_POLICY);
          properties.add(SiteTrackedProp.DEFAULT_TEMPLATE);
          properties.add(SiteTrackedProp.DEFAULT_THEME);
          properties.add(SiteTrackedProp.DEFAULT_LAYOUT);
          properties.add(SiteTrackedProp.THUMBNAIL);
          properties.add(SiteTrackedProp.WRAPPER_SPEC);
          properties.add(SiteTrackedProp.MGMT_URLSCHEME);
          properties.add(SiteTrackedProp.DELIVERY_URLSCHEME);
          properties.add(SiteTrackedProp.DESCRIPTOR);
          properties.add(SiteTrackedProp.LOCALIZED_DATA);
          properties.add(SiteTrackedProp.LOCALIZED_DATA_LOCALE);
          properties.add(SiteTrackedProp.LOCALIZED_DATA_REQUIRED);
          properties.add(SiteTrackedProp.LOCALIZED_DATA_ACTIVE);
          properties.add(SiteTrackedProp.LOCALIZED_DATA_DEFAULT);
          properties.add(SiteTrackedProp.LOCALIZED_DATA_NAME);
          properties.add(SiteTrackedProp.LOCALIZED_DATA_FURL_NAME);
          properties.add(SiteTrackedProp.LOCALIZED_DATA_DESCRIPTOR);
          properties.add(SiteTrackedProp.FORMAT_ASSOC_DATA);
          properties.add(SiteTrackedProp.FORMAT_ASSOC_DATA_FORMATID);
          properties.add(SiteTrackedProp.FORMAT_ASSOC_DATA_ACTIVE);
          properties.add(SiteTrackedProp.FORMAT_ASSOC_DATA_DEFAULT);
          properties.add(SiteTrackedProp.RESPONSIVE_OPTIONS);
          properties.add(SiteTrackedProp.REGION_RESPONSIVE_OPTIONS);
          properties.add(SiteTrackedProp.SITE_URL_DATA);
          properties.add(SiteTrackedProp.SITE_URL_DATA_ID);
          properties.add(SiteTrackedProp.SITE_URL_DATA_URL);
          properties.add(SiteTrackedProp.SITE_URL_DATA_DISPLAY_NAME);
          properties.add(SiteTrackedProp.SITE_PROVIDER_DATA);
          properties.add(SiteTrackedProp.SITE_PROVIDER_DATA_ID);
          properties.add(SiteTrackedProp.SITE_PROVIDER_DATA_PROVIDER_NAME);
        return properties;
    }

    /**
     * <span style="color: Red; font-weight: bold; padding: 5px;">
     * [ customize ]</span>
     * Returns the site properties that hold ad hoc references, in addition to
     * those of the superclass.
     *
     * @return The list of reference properties.
     */
    protected List<ITrackedProp> getAdhocReferencePropertyProperties() {
        // Only these three site properties are added as holding ad hoc references.
        List<ITrackedProp> properties = super.getAdhocReferencePropertyProperties();
          properties.add(SiteTrackedProp.WRAPPER_SPEC);
          properties.add(SiteTrackedProp.DESCRIPTOR);
          properties.add(SiteTrackedProp.LOCALIZED_DATA_DESCRIPTOR);
        return properties;
    }

    /**
     * Returns the data object associated with this managed object.
     *
     * @return The data object associated with this managed object
     */
    public SiteData getData() {
        // This cast holds because the constructor passes a SiteData.
        return (SiteData) getBaseData();
    }

    /**
     * Retrieves the home channel for this <code>Site</code>.
     *
     * @return The home channel for this <code>Site</code>, or <code>null</code> if it has none
     */
    public Channel getHomeChannel()
            throws ApplicationException,
            ValidationException {
        // Passes null request parameters to the overload.
        return getHomeChannel(null);
    }

    /**
     * Retrieves the home channel for this <code>Site</code> with the specified request parameters.
     *
     * @param rp The request parameters to use for the retrieval
     * @return The home channel for this <code>Site</code>, or <code>null</code> if it has none
     */
    public Channel getHomeChannel(RequestParameters rp)
            throws ApplicationException,
            ValidationException {
        SiteData data = getData();
        ManagedObjectRef ref = data.getHomeChannelId();
        Channel channel = null;
        // With no id set, null is returned and nothing is retrieved. The other channel getters
        // follow the same pattern. The cast throws ClassCastException if the id refers to an
        // object that is not a Channel.
        if (ref != null) {
            channel = (Channel) ref.retrieveManagedObject(rp);
        }
        return channel;
    }

    /**
     * Retrieves the Unassigned Content channel for this <code>Site</code>.
     *
     * @return The Unassigned Content channel for this <code>Site</code>, or <code>null</code> if it has none
     */
    public Channel getUnassignedContentChannel()
            throws ApplicationException,
            ValidationException {
        // Passes null request parameters to the overload.
        return getUnassignedContentChannel(null);
    }

    /**
     * Retrieves the Unassigned Content channel for this <code>Site</code> with the specified request
     * parameters.
     *
     * @param rp The request parameters to use for the retrieval
     * @return The Unassigned Content channel for this <code>Site</code>, or <code>null</code> if it has none
     */
    public Channel getUnassignedContentChannel(RequestParameters rp)
            throws ApplicationException, ValidationException {
        SiteData data = getData();
        ManagedObjectRef ref = data.getUnassignedContentChannelId();
        Channel channel = null;
        if (ref != null) {
            channel = (Channel) ref.retrieveManagedObject(rp);
        }
        return channel;
    }

    /**
     * Retrieves the Archived Content channel for this <code>Site</code>.
     *
     * @return The Archived Content channel for this <code>Site</code>, or <code>null</code> if it has none
     */
    public Channel getArchivedContentChannel()
            throws ApplicationException, ValidationException {
        // Passes null request parameters to the overload.
        return getArchivedContentChannel(null);
    }

    /**
     * Retrieves the Archived Content channel for this <code>Site</code> with the specified request
     * parameters.
     *
     * @param rp The request parameters to use for the retrieval
     * @return The Archived Content channel for this <code>Site</code>, or <code>null</code> if it has none
     */
    public Channel getArchivedContentChannel(RequestParameters rp)
            throws ApplicationException,
            ValidationException {
        SiteData data = getData();
        ManagedObjectRef ref = data.getArchivedContentChannelId();
        Channel channel = null;
        if (ref != null) {
            channel = (Channel) ref.retrieveManagedObject(rp);
        }
        return channel;
    }

    /**
     * Retrieves the Application Assets channel for this <code>Site</code>.
     *
     * @return The Application Assets channel for this <code>Site</code>, or <code>null</code> if it has none
     */
    public Channel getApplicationAssetsChannel()
            throws ApplicationException, ValidationException, RemoteException {
        // Unlike the other channel getters, both Application Assets overloads also declare
        // RemoteException.
        return getApplicationAssetsChannel(null);
    }

    /**
     * Retrieves the Application Assets channel for this <code>Site</code> with the specified
     * request parameters.
     *
     * @param rp The request parameters to use for the retrieval
     * @return The Application Assets channel for this <code>Site</code>, or <code>null</code> if it has none
     */
    public Channel getApplicationAssetsChannel(RequestParameters rp)
            throws ApplicationException,
            ValidationException,
            RemoteException {
        SiteData data = getData();
        ManagedObjectRef ref = data.getApplicationAssetsChannelId();
        Channel channel = null;
        if (ref != null) {
            channel = (Channel) ref.retrieveManagedObject(rp);
        }
        return channel;
    }

    /**
     * Retrieves the content types associated with this <code>Site</code>.
     *
     * @return Content types associated with this site
     * @throws ApplicationException when operation was unsuccessful
     * @throws ValidationException when parameter validation failed
     */
    public Collection getContentTypes()
            throws ApplicationException,
            ValidationException {
        // A new SiteRef is built from this site on every call, and building it can throw
        // ValidationException.
        return com.garderen.as.client.javabean.SiteContentType.getContentTypes(new SiteRef(this));
    }

    /**
     * Retrieves the ID of the site descriptor content type for this <code>Site</code>.
     *
     * @return The site descriptor content type reference, or <code>null</code> if no
     *         site content type exists for this <code>Site</code>
     * @throws ApplicationException if the operation is unsuccessful
     * @throws ValidationException when parameter validation failed
     */
    public ContentTypeRef getSiteDescriptorId()
            throws ApplicationException, ValidationException {
        SiteRef api = new SiteRef(this);
        // Each descriptor getter runs its own findBySite lookup, so reading all four ids costs
        // four lookups. A null result means the site has no site content type.
        SiteContentType sct = SiteContentType.findBySite(api);
        return sct == null ? null : sct.getData().getSiteDescriptorId();
    }

    /**
     * Retrieves the ID of the site locale descriptor content type for this <code>Site</code>.
     *
     * @return The site locale descriptor content type reference, or <code>null</code> if no
     *         site content type exists for this <code>Site</code>
     * @throws ApplicationException if the operation is unsuccessful
     * @throws ValidationException  when parameter validation failed
     */
    public ContentTypeRef getSiteLocaleDescriptorId()
            throws ApplicationException,
            ValidationException {
        SiteRef api = new SiteRef(this);
        SiteContentType sct = SiteContentType.findBySite(api);
        return sct == null ? null : sct.getData().getSiteLocaleDescriptorId();
    }

    /**
     * Retrieves the ID of the channel descriptor content type for this <code>Site</code>.
     *
     * @return The channel descriptor content type reference, or <code>null</code> if no
     *         site content type exists for this <code>Site</code>
     * @throws ApplicationException when the operation was unsuccessful
     * @throws ValidationException when parameter validation failed
     */
    public ContentTypeRef getChannelDescriptorId()
            throws ApplicationException, ValidationException {
        SiteRef api = new SiteRef(this);
        SiteContentType sct = SiteContentType.findBySite(api);
        return sct == null ? null : sct.getData().getChannelDescriptorId();
    }

    /**
     * Retrieves the ID of the channel locale descriptor content type for this <code>Site</code>.
     *
     * @return The channel locale descriptor content type reference, or <code>null</code> if no
     *         site content type exists for this <code>Site</code>
     * @throws ApplicationException when the operation is unsuccessful
     * @throws ValidationException when parameter validation failed
     */
    public ContentTypeRef getChannelLocaleDescriptorId()
            throws ApplicationException,
            ValidationException {
        SiteRef api = new SiteRef(this);
        SiteContentType sct = SiteContentType.findBySite(api);
        return sct == null ? null : sct.getData().getChannelLocaleDescriptorId();
    }

    /**
     * Returns the <code>DALogic</code> object for this site.
     *
     * @return appropriate <code>DALogic</code> for this site
     */
    @Override
    IDALogic getDALogic() {
        // A new SiteDALogic is created on every call; none is cached.
        return new SiteDALogic((Site) this);
    }

    /**
     * Returns a single-element array holding the reference to this site.
     */
    public SiteRef[] getSiteRefs()
            throws ApplicationException {
        SiteRef[] sr = null;
        try {
            // A ValidationException from building the SiteRef is rethrown as an
            // ApplicationException with MGD_OBJ_VAL_ERROR, so callers only need to handle
            // ApplicationException.
            sr = new SiteRef[]{new SiteRef(this)};
            return sr;
        } catch (ValidationException ve) {
            MsgObject msg = ClientCommonMsg.getMsgObject("102");
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, null, msg, ve);
        }
    }

    /**
     * Set only for the length of commit(AutoPublisher[]) and null at all other times.
     */
    private List<AutoPublisher> autoPublishers = null;

    /**
     * Saves this object to the database with the specified auto publishers.
     * The auto publishers are only set for the duration of the commit.
     *
     * @param publishers Array of auto publishers to use for this commit, may be <code>null</code>
     * @return The updated managed object
     * @throws ApplicationException  when the operation is unsuccessful
     * @throws AuthorizationException when the user is not authorized
     * @throws ValidationException when parameter validation failed
     */
    public ManagedObject commit(AutoPublisher[] publishers)
            throws ApplicationException,
                   AuthorizationException,
                   ValidationException {
        // A null array leaves the field as it is, and the finally block clears it either way.
        // Arrays.asList wraps the caller's array without copying it, so changes the caller makes
        // to that array during the commit show through.
        if (publishers != null) {
            setAutoPublishers(Arrays.asList(publishers));
        }
        try {
            commit();
        } finally {
            // The field is cleared even when commit throws, so a later commit never sees the
            // publishers from an earlier call.
            setAutoPublishers(null);
        }
        // Returns this same object, not a separately loaded copy.
        return this;
    }

    /**
     * Returns a reference to the local version of <code>{@link com.garderen.as.client.ejb.ISiteOps}</code>.
     */
    protected static com.garderen.as.client.ejb.ISiteOps getLocalOps()
            throws ApplicationException {
        try {
            // A failure to create the ops object is rethrown with message "10", with SiteBase as
            // the source class.
            return (ISiteOps) OpsFactory.create(ISiteOps.class);
        } catch (ApplicationException e) {
            MsgObject mo = ClientJavaBeanMsg.getMsgObject("10");
            throw ApplicationException.getOne(SiteBase.class, mo, e);
        }
    }

    public ManagedObjectRef getManagedObjectRef()
            throws ApplicationException {
        // An object that has no id yet has no reference, so callers must handle null.
        if (id == null) {
            return null;
        }
        return new SiteRef(id);
    }

    /**
     * Private, so commit(AutoPublisher[]) is the only place that sets the publishers.
     */
    private void setAutoPublishers(List<AutoPublisher> autoPublishers) {
        this.autoPublishers = autoPublishers;
    }

    public List<AutoPublisher> getAutoPublishers() {
        return autoPublishers;
    }
}

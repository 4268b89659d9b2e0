package com.garderen.as.ui.cm.multicoe.userobject;

import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Authorization;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogic;
import com.garderen.as.ui.cm.multicoe.handler.IMultiCOEHandler;
import com.garderen.as.ui.cm.multicoe.handler.MultiCOEHandlerFactory;
import com.garderen.as.ui.serviceprovider.managedobject.ManagedObjectAsset;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.client.Capability;
import com.garderen.util.CustomerMsg;
import com.garderen.wcm.util.widgets.WidgetUtils;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * This class defines the model for Multi Asset CRUD operations
 */
public class MultiCOEAsset implements Serializable
{
    /** Holds custom information that can be extended. */
    private Object customInfo;

    public Object getCustomInfo()
    {
        return customInfo;
    }

    public void setCustomInfo(Object customInfo)
    {
        this.customInfo = customInfo;
    }

    /** an object id for storing this instance in a map */
    private String objectId;

    public String getObjectId()
    {
        return objectId;
    }

    public void setObjectId(String objectId)
    {
        this.objectId = objectId;
    }

    /** ContentInstance in transaction */
    private ContentInstance contentInstance;

    public ContentInstance getContentInstance()
    {
        return this.contentInstance;
    }

    /** read permission to this Content Instance. */
    private boolean canRead = false;

    /** write permission to this Content Instance. */
    private boolean canWrite = false;

    /** delete permission to this Content Instance. */
    private boolean canDelete = false;

    /** approve permission to this Content Instance. */
    private boolean canApprove = false;

    /** site publish permission for this Content Instance. */
    private boolean canPublish = false;

    /** Content Type is approved for access. */
    private boolean isCtApproved = false;

    public boolean isAuthorizedForRead()
    {
        return this.canRead;
    }

    public boolean isAuthorizedForWrite()
    {
        return this.canWrite;
    }

    public boolean isAuthorizedForDelete()
    {
        return this.canDelete;
    }

    public boolean isAuthorizedForApprove()
    {
        return this.canApprove;
    }

    public boolean isAuthorizedForPublish()
    {
        return this.canPublish;
    }

    public boolean isCtApproved()
    {
        return this.isCtApproved;
    }

    /** Published Status enum. defaulted to unknown. */
    private PublishedStatus publishedStatus = PublishedStatus.UNKNOWN;

    /** The display name of the content type. */
    private String friendlyTypeName;

    /** Type Name used to build the read, write, or delete capability */
    private String typeName;

    /** modified state of this Content Instance. */
    private boolean dirty;

    /** active state of this Content Instance. */
    private boolean active;

    /** in exceptional cases, for building relations */
    private Integer indexAttrValue;

    /**
     * Returns the published status enum.
     * @return the publishedStatus
     */
    public PublishedStatus getPublishedStatus()
    {
        return this.publishedStatus;
    }

    /**
     * Sets the published status enum.
     *
     * @param publishedStatus
     *          the publishedStatus to set
     */
    public void setPublishedStatus(PublishedStatus publishedStatus)
    {
        this.publishedStatus = publishedStatus;
    }

    /**
     * Returns the published status display name relative to locale.
     *
     * @return the publishedStatus display name for locale
     */
    public String getPublishedStatus(Locale locale)
    {
        // The status must not be null; it starts as UNKNOWN.
        return this.publishedStatus.getDisplayName(locale);
    }

    /**
     * Sets the ContentInstance for this MultiCOE Asset.
     *
     * @param contentInstance
     *            the ContentInstance to set
     */
    public void setContentInstance(ContentInstance contentInstance, MultiCOEUserObject userObject) throws ApplicationException, ValidationException
    {
        // Only assigns the instance; userObject is not used. Permissions, type names and published
        // status keep the values computed for the previous instance. The instance given is not the
        // writable one, so loadWritableInstance loads it again.
        this.contentInstance = contentInstance;
        this.loaded = false;
    }

    /**
     * Sets the ContentInstance, looking up the in transaction instance when writable, and computes its permissions.
     * 
     * @param contentInstance
     * @param userObject
     * @param isWritable
     * @throws ApplicationException
     * @throws ValidationException
     */
    public void setContentInstance(ContentInstance contentInstance, MultiCOEUserObject userObject, boolean isWritable) throws ApplicationException, ValidationException
    {
        // look up latest instance from the transaction if writable
        if (isWritable && contentInstance != null && contentInstance.getContentManagementId() != null)
        {
            // Swaps the passed instance for the one held in the transaction, so edits already made
            // there are not lost. New instances have no content management id and are kept as
            // passed.
            contentInstance = userObject.lookupContentInstance(contentInstance.getContentManagementId().getId(), isWritable);
        }

        // set new instance
        this.contentInstance = contentInstance;

        // compute permissions for this instance
        computePermissions(userObject);
    }

    /**
     * Compute authorization of the current selected ContentInstance.
     *
     * @param userObject
     * @throws ApplicationException
     * @throws ValidationException
     */
    public void computePermissions(MultiCOEUserObject userObject) throws ApplicationException, ValidationException
    {
        // only when a content instance is set
        if (this.contentInstance != null)
        {
            // set content type info
            ObjectType ot = this.contentInstance.getObjectType();
            if (ot != null)
            {
                // Without an object type, the display name, type name and approval flag keep their
                // earlier values.
                setFriendlyTypeName(ot.getData().getDisplayName());
                setTypeName(ot.getData().getName());
                // set approved status of the content type
                this.isCtApproved = ot.getManagedObjectStatus().isApproved();
            }

            // The capability getters below need typeName from the object type above, since they
            // return null without it.
            try
            {
                // read, write, and delete and approve authz for this asset
                if (isNew())
                {
                    // check read authz
                    Capability cap = new Capability("VCM", getReadCapability().substring(4));
                    // A new instance has no id to check against, so the type-level capability is
                    // checked instead. The first 4 characters ("VCM:") are cut because Capability
                    // takes the domain separately, e.g. "VCM:ARTICLE_READ" becomes domain "VCM"
                    // and name "ARTICLE_READ".
                    this.canRead = Authorization.isAuthorized(new Capability[] { cap });

                    // check write authz
                    cap = new Capability("VCM", getWriteCapability().substring(4));
                    this.canWrite = Authorization.isAuthorized(new Capability[] { cap });

                    cap = new Capability("VCM", getDeleteCapability().substring(4));
                    this.canDelete = Authorization.isAuthorized(new Capability[] { cap });

                    cap = new Capability("VCM", "APPROVE");
                    this.canApprove = Authorization.isAuthorized(new Capability[] { cap });
                }
                else
                {
                    // An existing instance is checked against the object itself, using the full
                    // "VCM:"-prefixed capability strings.
                    ManagedObjectAsset moa = new ManagedObjectAsset(null, this.contentInstance);
                    this.canRead = moa.isAuthorizedForObject(new String[] { getReadCapability() });
                    this.canWrite = moa.isAuthorizedForObject(new String[] { getWriteCapability() });
                    this.canDelete = moa.isAuthorizedForObject(new String[] { getDeleteCapability() });
                    this.canApprove = moa.isAuthorizedForObject(new String[] { "VCM:APPROVE" });
                }

                // site publisher authorization check for approved instances
                if (contentInstance.getManagedObjectStatus().isApproved())
                {
                    // Site publishing is considered only for approved instances; otherwise
                    // canPublish is cleared.
                    AuthorizationOpsLogic aopl = new AuthorizationOpsLogic();
                    Capability publishCap = new Capability("VCM", "SITE_PUBLISH");
                    this.canPublish = aopl.isAuthorized(new Capability[] { publishCap });
                }
                else
                {
                    this.canPublish = false;
                }

                // update published status for this instance
                ChannelRef[] channelRefs = contentInstance.getChannelAssociations();
                // With no channel associations there is no site to ask, so the status is UNKNOWN
                // and publishing is disabled.
                if (channelRefs != null && channelRefs.length > 0)
                {
                    // assume first channel if the current Channel is not set
                    String currentChannelId = userObject.getCurrentChannelId();
                    if (WidgetUtils.isEmpty(currentChannelId))
                    {
                        // Falls back to the first associated channel when the user object has no
                        // current channel.
                        currentChannelId = channelRefs[0].asManagedObjectVCMRef().getId();
                    }

                    // lookup published status within the current site and channel
                    if (this.canPublish && !WidgetUtils.isEmpty(currentChannelId) && this.contentInstance.getContentManagementId() != null)
                    {
                        // lookup site ref through channel
                        Channel channel = Channel.findByContentManagementId(new ManagedObjectVCMRef(currentChannelId), new RequestParameters(true));
                        // Only the first site of the channel is asked for the published status.
                        SiteRef currSiteRef = channel.getSiteRefs()[0];

                        // create deployment client for this site
                        DeploymentClient dc = new DeploymentClient(currSiteRef);

                        // lookup published status for this instance
                        PublishedStatus ps = dc.getPublishedStatus(this.contentInstance.getContentManagementId().getObjectId());

                        // set published status for display
                        setPublishedStatus(ps);
                    }
                    else
                    {
                        // no site publisher authorization, no site publish status
                        setPublishedStatus(PublishedStatus.UNKNOWN);
                        // canPublish is also cleared here, so canPublish stays true only when a
                        // published status was actually looked up.
                        this.canPublish = false;
                    }
                }
                else
                {
                    setPublishedStatus(PublishedStatus.UNKNOWN);
                    this.canPublish = false;
                }
            }
            catch (SPFException e)
            {
                // All failures leave this method as ApplicationException. Fields assigned before
                // the failure keep their new values.
                throw ApplicationException.getOne(this, e);
            }
            catch (RemoteException e)
            {
                // The remote message is wrapped as a customer message, and the cause is kept.
                throw ApplicationException.getOne(this, CustomerMsg.getMsgObject(e.getMessage()), e);
            }
            catch (AuthorizationException e)
            {
                throw ApplicationException.getOne(this, e);
            }
        }
    }

    public String getFriendlyTypeName()
    {
        return this.friendlyTypeName;
    }

    public void setFriendlyTypeName(String friendlyTypeName)
    {
        this.friendlyTypeName = friendlyTypeName;
    }

    public String getTypeName()
    {
        return this.typeName;
    }

    /**
     * @param typeName
     *            the typeName to set
     */
    public void setTypeName(String typeName)
    {
        this.typeName = typeName;
    }

    /**
     * Returns the read capability for this content instance.
     *
     * @return the getReadCapability
     */
    public String getReadCapability()
    {
        String ret = null;
        if (getTypeName() != null)
        {
            // Builds "VCM:" plus the upper-cased type name and "_READ", e.g. "article" gives
            // "VCM:ARTICLE_READ". Returns null until a type name is set.
            ret = getCapability(getTypeName().toUpperCase(), "READ");
        }

        return ret;
    }

    /**
     * Returns the write capability for this content instance.
     *
     * @return the getWriteCapability
     */
    public String getWriteCapability()
    {
        String ret = null;
        if (getTypeName() != null)
        {
            ret = getCapability(getTypeName().toUpperCase(), "WRITE");
        }

        return ret;
    }

    /**
     * Returns the delete capability for this content instance.
     *
     * @return the getDeleteCapability
     */
    public String getDeleteCapability()
    {
        String ret = null;
        if (getTypeName() != null)
        {
            ret = getCapability(getTypeName().toUpperCase(), "DELETE");
        }

        return ret;
    }

    /**
     * Returns a build capability from type name.
     *
     * @param type
     * @param opt
     * @return the capability string
     */
    private String getCapability(String type, String opt)
    {
        // E.g. type "ARTICLE" and opt "DELETE" give "VCM:ARTICLE_DELETE".
        return "VCM:" + type + "_" + opt;
    }

    /** Holds the sorted summary values for this MultiCOE instance. */
    private ArrayList summaryValues = new ArrayList();

    /** Holds the the selection element for this MultiCOE instance. */
    private MultiCOESelectionElement selectionElement;

    /**
     * Returns the selection element for this MultiCOE asset.
     *
     * @return the selectionElement
     */
    public MultiCOESelectionElement getSelectionElement()
    {
        return this.selectionElement;
    }

    /**
     * Sets the icon and label selection element for this asset.
     *
     * @param selectionElement
     *            the selectionElement to set
     */
    public void setSelectionElement(MultiCOESelectionElement selectionElement)
    {
        this.selectionElement = selectionElement;
    }

    /**
     * Returns the current state selection icon.
     *
     * @return current state selection icon.
     */
    public String getSelectionIcon()
    {
        // Null when no selection element is set.
        String ret = null;
        if (this.selectionElement != null)
        {
            ret = this.selectionElement.getSelectionIcon();
        }

        return ret;
    }

    /**
     * Returns the current state selection value for this MultiCOE instance.
     *
     * @return current state selection value for the Multi COE instance.
     */
    public Object getSelectionValue()
    {
        Object ret = null;
        if (this.selectionElement != null)
        {
            ret = this.selectionElement.getSelectionValue();
        }

        return ret;
    }

    /**
     * Constructor for this Asset with the given object id.
     */
    public MultiCOEAsset(String assetId)
    {
        // set objectId
        setObjectId(assetId);
    }

    /**
     * Returns the index attribute value.
     *
     * @return the index attribute value
     */
    public Integer getIndexAttrValue()
    {
        return this.indexAttrValue;
    }

    /**
     * Sets the index attribute value.
     *
     * @param indexAttrValue
     */
    public void setIndexAttrValue(Integer indexAttrValue)
    {
        this.indexAttrValue = indexAttrValue;
    }

    /**
     * Returns the sorted summary attributes for this MultiCOE instance.
     *
     * @return sorted summary attributes
     */
    public ArrayList getSummaryValues()
    {
        // Returns the stored list itself, so changes made by callers change this asset.
        return this.summaryValues;
    }

    /**
     * Sets the collection of sorted summary attributes for this asset.
     *
     * @param summaryValues
     */
    public void setSummaryValues(ArrayList summaryValues)
    {
        this.summaryValues = summaryValues;
    }

    /**
     * Returns the state of this Content Instance and whether or not it has been modified.
     *
     * @return the state
     */
    public boolean isDirty()
    {
        return this.dirty;
    }

    /**
     * Sets the dirty state of this Content Instance.
     *
     * @param dirty
     *            the state to set
     */
    public void setDirty(boolean dirty)
    {
        // must be authorized to write to set dirty state
        if (isAuthorizedForWrite())
        {
            // Ignored without write permission. Read-only assets therefore never become dirty, and
            // clearing the flag needs write permission too.
            this.dirty = dirty;
        }
    }

    /**
     * Returns the active status of this Content Instance.
     *
     * @return the active
     */
    public boolean isActive()
    {
        return this.active;
    }

    /**
     *
     * @param active
     *            the active to set
     */
    public void setActive(boolean active)
    {
        // set dirty if change of active state occurred
        if (active != this.active)
        {
            // Marks dirty only on an actual change, and only if writable. The active state is
            // updated either way.
            setDirty(true);
        }

        // set active state
        this.active = active;
    }

    /**
     * Returns true if this is a new contentInstance.
     *
     * @return boolean state of isNew
     */
    public boolean isNew()
    {
        // An asset with no content instance at all counts as new.
        boolean ret = true;

        if (getContentInstance() != null)
        {
            ret = getContentInstance().getContentManagementId() == null;
        }

        return ret;
    }

    /**
     * Returns the content management id, null if not defined.
     *
     * @return content management id
     */
    public String getContentManagementId()
    {
        // Null both when no instance is set and when the instance has not been committed yet.
        String ret = null;

        // only if the content instance has a content management id
        if (getContentInstance() != null && getContentInstance().getContentManagementId() != null)
        {
            // assign content management id
            ret = getContentInstance().getContentManagementId().getId();
        }

        return ret;
    }

    /**
     * Reloads the content instance of this MultiCOE asset. This operation occurs after update.
     *
     * @param userObject
     * @throws ApplicationException
     * @throws ValidationException
     */
    public void reload(MultiCOEUserObject userObject) throws ApplicationException, ValidationException
    {
        // lookup by id only
        String id = getContentManagementId();
        // Does nothing for instances without an id. It uses the two-argument setter, so the
        // permissions from before the commit are kept.
        if (id != null)
        {
            // set contentInstance (looked up with isWritable = true)
            setContentInstance(userObject.lookupContentInstance(id, true), userObject);
        }
    }

    /**
     * Commits changes for this MultiCOE asset. Each asset is unique and delegates responsibility to {@link
     * MultiCOEHandlerFactory#getInstance(String)}.
     *
     * @param userObject
     *            for source of all selected assets
     * @return the content management id of the committed instance
     * @throws ValidationException
     *             on failed commit because of invalidated attribute
     * @throws ApplicationException
     *             on failed commit because of internal conditions
     * @throws AuthorizationException
     *             on failed commit because of authorization
     */
    public String commit(MultiCOEUserObject userObject) throws ValidationException, ApplicationException, AuthorizationException
    {
        // get content instance
        ContentInstance contentInstance = getContentInstance();
        if (contentInstance != null)
        {
            // obtain the assigned handler
            IMultiCOEHandler handler = MultiCOEHandlerFactory.getInstance(userObject.getHandlerClassname());
            // Only new or dirty assets are committed. Associations must be set before commit() so
            // they are saved with it.
            if (isNew() || isDirty())
            {
                // set channel associations
                handler.setChannelAssociations(userObject, contentInstance);

                // set taxonomy associations
                handler.setTaxonomyAssociations(userObject, contentInstance);

                // commit changes for this MultiCOE asset
                contentInstance.commit();

                // reload newly assigned contentInstance using ID
                reload(userObject);
            }
        }

        // reset dirty just incase
        setDirty(false);

        // Null when there is no content instance, or when the commit yielded no id.
        return getContentManagementId();
    }

    /**
     * Override current ContentInstance with new, used in refresh scenarios.
     *
     * @param ci
     *            the ContentInstance to set
     * @param userObject
     * @throws ApplicationException
     * @throws ValidationException
     */
    public void refresh(ContentInstance ci, MultiCOEUserObject userObject) throws ApplicationException, ValidationException
    {
        // set new ContentInstance
        setContentInstance(ci, userObject);

        // and ensure dirty state
        setDirty(true);
    }

    /** have we already loaded a writable instance? */
    private boolean loaded = false;

    /**
     * Loads the latest instance out of the transaction as writable, once.
     *
     * @throws ApplicationException
     * @throws ValidationException
     *
     * @return the content instance
     */
    public ContentInstance loadWritableInstance(MultiCOEUserObject userObject) throws ValidationException, ApplicationException
    {
        // load writable instance if not already loaded
        if (!this.loaded)
        {
            // Runs only once. Later calls return whatever instance is current, including one set
            // by refresh. If this throws, loaded stays false and the next call retries.
            setContentInstance(getContentInstance(), userObject, true);
            this.loaded = true;
        }

        return getContentInstance();
    }
}

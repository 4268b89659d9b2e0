/*
 * Represents one site as a container in the service-provider asset tree. Its children are the
 * site's root channels, plus the site business types node when that node is requested by id. The
 * first call to getContainerChildren runs an authorized query for the site's four root channels,
 * prebuilds a list-view record bundle for each, wraps each in a RootChannelContainerAsset and
 * caches the result in a field for later calls. Lookup by id either creates a
 * SiteBusinessTypesContainerAsset for its fixed id or retrieves the channel named by a VCM
 * reference. Button authorization refines the inherited rules by matching localized button labels.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.ManagedObjectQueryProp;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.common.ContainerAssetHelper;
import com.garderen.as.ui.serviceprovider.common.ListViewRecordBundle;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.serviceprovider.common.registry.IAuthorizable;
import com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderBase;
import com.garderen.as.ui.spf.SpfMsg;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.javabean.Record;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class SiteContainerAsset extends ManagedObjectContainerAsset
{
    /**
     * Cached container children, null until the first getContainerChildren call fills it. After
     * that, every call returns the same list, so request parameters such as ordering only take
     * effect on that first call.
     */
    private ArrayPagingList children = null;

    private static final MsgObject TXT_TOKEN_STANDARD_TEMPLATE = SpfMsg.getMsgObject("18");

    private static final MsgObject TXT_TOKEN_CONTENT_TEMPLATE = SpfMsg.getMsgObject("20");

    private static final MsgObject TXT_TOKEN_SITES_TEMPLATE = SpfMsg.getMsgObject("21");

    private static final MsgObject TXT_TOKEN_ROOT_CHANNEL_TEMPLATE = SpfMsg.getMsgObject("30");

    /**
     * Buttons are recognized by their text: an action whose label equals the localized text of
     * this constant or of the next one is switched off in the authorization methods below.
     */
    private static final MsgObject TXT_LBL_BTN_MOVE = ServiceProviderCommonMsg.getMsgObject("18");

    private static final MsgObject TXT_LBL_BTN_NEW_SITE = ServiceProviderSiteMsg.getMsgObject("52");

    public SiteContainerAsset(IHierarchicalObject parent) throws SPFException
    {
        super(parent, null);
    }

    public SiteContainerAsset(IHierarchicalObject parent, Site site) throws SPFException
    {
        super(parent, site);
    }

    public SiteContainerAsset(IHierarchicalObject parent, Site site, RecordBundle recordBundle)
            throws SPFException
    {
        super(parent, site, recordBundle);
    }

    public IPagingList getContainerChildren(RequestParameters reqParams) throws SPFException
    {
        try
        {
            if (children == null)
            {
                final Site site = (Site) getManagedObject();

                // The publish policy is read once per load; when it is scheduled, each bundle also
                // carries the channel's publish date.
                PublishPolicy publishPolicy = Site.getPublishPolicy(new SiteRef(site));
                final boolean isScheduledPublishEnabled = publishPolicy.isScheduled();

                List chContainerAssetList = new ArrayList();

                IPagingList chPagingList = execRootChannelsRetrievalQuery(reqParams);
                List chList = chPagingList.asList();
                Iterator iter = chList.iterator();
                while (iter.hasNext())
                {
                    Channel ch = (Channel) iter.next();
                    ChannelData chData = ch.getData();
                    // The metadata supplies the type display name and publish status that the
                    // query requested through carryObjectTypeDisplayName and carryPublishStatus.
                    ManagedObjectMetaData metaData = ObjectOpener.getMap(ch).getMetaData();

                    // The bundle holds the list-view columns for the channel and is handed to the
                    // RootChannelContainerAsset together with the channel.
                    ListViewRecordBundle rb = new ListViewRecordBundle();
                    rb.setId(ch.getContentManagementId().getObjectId());
                    rb.setName(chData.getName());
                    rb.setObjectType(Record.TYPE);
                    rb.setCreationTime(ch.getCreationTime());
                    rb.setCreator(ch.getCreator());
                    rb.setLastModTime(ch.getLastModTime());
                    rb.setLastModifier(ch.getLastModifier());
                    rb.setAcl(ObjectOpener.getAcl(ch));
                    rb.setStatus(ch.getManagedObjectStatus().toString());
                    rb.setObjectTypeDisplayName((String) metaData.getOutOfBoxValue(ManagedObjectQueryProp.OBJECT_TYPE_DISPLAY_NAME));
                    rb.setPublishStatusCode(metaData.getPublishStatus());

                    if (isScheduledPublishEnabled)
                    {
                        rb.setPublishDate(ch.getPublishDate());
                    }

                    RootChannelContainerAsset rootChContainerAsset = new RootChannelContainerAsset(this, ch, rb);

                    chContainerAssetList.add(rootChContainerAsset);
                }

                // The cache is assigned only after every channel has been converted, so an
                // exception partway through the loop leaves children null and the next call runs
                // the query again.
                Object[] chContainerAssets = chContainerAssetList.toArray(new Object[chContainerAssetList.size()]);
                children = new ArrayPagingList(chContainerAssets);
            }

            return children;

        } catch (AuthorizationException e)
        {
            // The read check in execRootChannelsRetrievalQuery throws this type, which is reported
            // as an authorization error instead of asset-not-found.
            throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, this, e.getMsgObject(), e);

        } catch (SPFException e)
        {
            // Just propagate our own exceptions
            throw e;

        } catch (Exception e)
        {
            // Any other failure, such as a null publish policy or a result element that is not a
            // Channel, becomes asset-not-found.
            throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this,
                    ServiceProviderManagedObjectMsg.getMsgObject("69"), e);
        }
    }

    public IPagingList getNonContainerChildren(RequestParameters requestParameters)
            throws SPFException
    {
        return new ArrayPagingList(null);
    }

    public IServiceProviderContainerAsset getContainerChildById(String assetId,
            RequestParameters requestParameters) throws SPFException
    {
        com.garderen.as.client.common.RequestParameters rp = new com.garderen.as.client.common.RequestParameters(
                true);

        try
        {
            // A null assetId throws here and is reported as asset-not-found by the catch below.
            // The fixed id is checked first, so it is never parsed as a VCM reference.
            if (assetId.equals(SiteBusinessTypesContainerAsset.CONTAINER_ID))
            {
                return new SiteBusinessTypesContainerAsset(this, (Site) getManagedObject());
            }
            else
            {
                RootChannelContainerAsset channelContainer = null;
                ManagedObjectVCMRef channelVCMRef = new ManagedObjectVCMRef(assetId);

                // Unlike getContainerChildren, this path builds the channel asset without a record
                // bundle and does not consult the cached children.
                Channel channel = (Channel) channelVCMRef.retrieveManagedObject(rp);
                if (channel != null)
                {
                    channelContainer = new RootChannelContainerAsset(this, channel);
                }
                return channelContainer;
            }

        } catch (Exception e)
        {
            throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this,
                    ServiceProviderManagedObjectMsg.getMsgObject("72"), e);
        }
    }

    public IServiceProviderAsset getNonContainerChildById(String assetId,
            RequestParameters requestParameters) throws SPFException
    {
        return null;
    }

    public IServiceProviderAsset getChildById(String assetId, RequestParameters requestParameters)
            throws SPFException
    {
        // getNonContainerChildById always returns null, so lookup by id only uses the container
        // path.
        return getContainerChildById(assetId, requestParameters);
    }

    public String[] getDefaultToolbarTemplates(RequestParameters requestParameters)
            throws SPFException
    {
        Locale locale = requestParameters.getLocale();
        // Each token is localized for the request's locale and returned in the order of the four
        // constants.
        return new String[]
                { TXT_TOKEN_STANDARD_TEMPLATE.localize(locale),
                        TXT_TOKEN_CONTENT_TEMPLATE.localize(locale),
                        TXT_TOKEN_SITES_TEMPLATE.localize(locale),
                        TXT_TOKEN_ROOT_CHANNEL_TEMPLATE.localize(locale) };
    }

    public boolean[] isAuthorizedForObject(URLAction[] actions) throws SPFException
    {
        try
        {
            // Starts from the inherited per-action results and only ever turns entries off, never
            // on.
            boolean[] authz = super.isAuthorizedForObject(actions);
            String moMoveItem = TXT_LBL_BTN_MOVE
                    .localize(ServiceProviderBase.getLocale((IHierarchicalObject) this));
            for (int i = 0; i < actions.length; i++)
            {
                URLAction evaluateAction = actions[i];

                String buttonLabel = evaluateAction.getTextLabel();
                // Matching is exact and uses the locale of this object, so a button labeled in
                // another locale is not matched; a null label throws and is reported as an
                // authorization error.
                if (buttonLabel.equals(moMoveItem))
                {
                    authz[i] = false;
                }
            }
            return authz;
        } catch (Exception e)
        {
            throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, this,
                    ServiceProviderManagedObjectMsg.getMsgObject("54"), e);
        }
    }

    public boolean[] isAuthorized(URLAction[] actions) throws SPFException
    {
        try
        {
            // Entries start false, and the loop below sets each one exactly once.
            boolean[] authz = new boolean[actions.length];
            /* Sites button behavior */
            String moNewSiteItem = TXT_LBL_BTN_NEW_SITE.localize(ServiceProviderBase
                    .getLocale((IHierarchicalObject) this));

            /* Do the buttons for the Sites folder. */
            for (int i = 0; i < actions.length; i++)
            {
                URLAction evaluateAction = actions[i];
                String buttonLabel = evaluateAction.getTextLabel();
                if (buttonLabel.equals(moNewSiteItem))
                {
                    // The new-site button is always disabled on this node, whatever the role
                    // checks would say.
                    authz[i] = false;

                } else
                {
                    /* Check if this button deployer implements IAuthorizable */
                    try
                    {
                        // The cast acts as a type test: AuthzButtonURLAction instances are checked
                        // against roles, and any other action lands in the ClassCastException
                        // handler, which asks the parent class about that single action.
                        IAuthorizable authzButton = (AuthzButtonURLAction) actions[i];
                        authz[i] = isAuthorizedForRole(authzButton);

                    } catch (ClassCastException e)
                    {
                        // Use the parent asset's button authorization scheme
                        authz[i] = super.isAuthorized(new URLAction[]
                        { actions[i] })[0];
                    }
                }
            }
            return authz;
        } catch (Exception e)
        {
            throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, this,
                    ServiceProviderManagedObjectMsg.getMsgObject("54"), e);
        }
    }

    private IPagingList execRootChannelsRetrievalQuery(RequestParameters reqParams)
            throws ValidationException, ApplicationException, AuthorizationException, SPFException
    {
        // Read access is checked before any data is loaded. Without it, an AuthorizationException
        // naming the site read permission is thrown, which getContainerChildren turns into an
        // authorization error.
        if (!isAuthorizedForObjectRead())
        {
            MsgObject mo = ClientCommonMsg.getMsgObject("92", new String[]
                    { "VCM:SITE_READ" });
            throw new com.garderen.as.client.exception.AuthorizationException(
                    ASErrorCode.AUTHORIZATION_ERROR, this, mo);
        }

        Site site = (Site) getManagedObject();

        SiteData siteData = site.getData();
        // The name comes from the originally held data, before any reload below, and is later
        // passed to carryPublishStatus.
        String siteName = siteData.getName();

        // When the held data has no home channel id, the site is fetched again by reference and
        // the fresh data supplies all four channel ids.
        if (site.getData().getHomeChannelId() == null)
        {
            site = Site.findById(new SiteRef(site));
            siteData = site.getData();
        }

        // The four root channel references, one from each of the four getters. Each is added to
        // the where clause as given, including one that may be null.
        ChannelRef[] rootChannelRefs = new ChannelRef[]
                { siteData.getHomeChannelId(), siteData.getApplicationAssetsChannelId(),
                        siteData.getArchivedContentChannelId(),
                        siteData.getUnassignedContentChannelId() };

        ChannelDBQuery query = new ChannelDBQuery();
        com.garderen.as.client.common.RequestParameters rp = new com.garderen.as.client.common.RequestParameters();
        // Only base system data, identity-level user data and the ACL are requested, together with
        // the type display name and publish status that getContainerChildren reads from each
        // channel's metadata.
        rp.setSystemDataReturnMode(com.garderen.as.client.common.RequestParameters.DataReturnMode.BASE);
        rp.setUserDataReturnMode(com.garderen.as.client.common.RequestParameters.DataReturnMode.IDENTITY);
        rp.setReturnACL(true);
        rp.construct().carryObjectTypeDisplayName();
        rp.construct().carryPublishStatus(siteName);

        ChannelWhereClause whereClause = query.createWhereClause();
        // Match-any joins the four id checks with OR, so the result holds every matching root
        // channel, at most four.
        whereClause.setMatchAny(true);
        for (int i = 0; i < rootChannelRefs.length; i++)
        {
            whereClause.checkId(ObjectQueryOp.EQUAL, rootChannelRefs[i]);
        }
        query.addWhereClause(whereClause);

        // The helper applies ordering from the request parameters and returns the query to run,
        // which is cast back to ChannelDBQuery.
        query = (ChannelDBQuery) ContainerAssetHelper.setupOrderByCriteria(query, reqParams);

        IPagingList channels = QueryManager.execute((Query) query, (AsObjectRequestParameters) rp);

        return channels;
    }

    /**
     * Both the status column and the type column are reported as sortable for this container.
     */
    protected boolean getStatusSortable()
    {
        return true;
    }

    protected boolean getTypeSortable()
    {
        return true;
    }
}

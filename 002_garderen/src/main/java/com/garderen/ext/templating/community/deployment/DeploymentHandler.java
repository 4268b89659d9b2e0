/*
 * Carries deployment of managed objects into a community data service. For an object, it first
 * finds the sites it belongs to by walking each channel up to its root and asking for that root's
 * site. What happens next depends on ConfigUtil.isMgmtDA. Outside the management side, a create or
 * update moves matching remote objects from status "0" to "1", and a delete moves them from "1"
 * back to "0", site by site. On the management side, a delete removes every matching remote
 * object, and create or update does nothing. Each operation gets a data service for the repository
 * given to the constructor, queries remote objects matching the content id (and, for status
 * changes, the site and status), and then sends one ModifyObject or DeleteObjects action per
 * object. Failures are logged, not thrown.
 */
package com.garderen.ext.templating.community.deployment;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.community.client.services.common.RemoteObjectEntity;
import com.garderen.community.client.services.dataservice.CommunityDataServiceIf;
import com.garderen.community.client.services.dataservice.GenericAction;
import com.garderen.community.client.services.dataservice.RemoteObjectActionData;
import com.garderen.community.client.services.dataservice.RemoteObjectQuery;
import com.garderen.community.client.services.dataservice.Response;
import com.garderen.community.client.services.util.HeaderData;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.templating.client.javabean.VgnExtTemplatingObject;
import com.garderen.ext.templating.community.service.CommunityService;
import com.garderen.ext.templating.community.util.CommunityComponentQueryUtils;
import com.garderen.ext.templating.community.util.RepositoryInfo;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.Category;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The DeploymentHandler class handles the logic of how to propagate deployment
 * events to the community database.
 * <p>
 * It knows how to "translate" a content management ID into a site name space id
 * + external object id pair.
 */
public class DeploymentHandler
{
    private static final Category logger = Category.getInstance(DeploymentHandler.class);

    /**
     * Its id and user are used for every data-service lookup and query, whatever the site.
     */
    RepositoryInfo repInfo = null;

    /**
     * Constructor.
     * 
     * @param repInfo the repository info
     */
    public DeploymentHandler(RepositoryInfo repInfo)
    {
        this.repInfo = repInfo;
    }

    /**
     * Requires mo and its content management id to be non-null. When no site can be found, nothing
     * is queried or changed.
     */
    public void onManagedObjectCreateOrUpdate(ManagedObject mo, AsDeploymentEvent deploymentEvent)
    {
        String GUID = mo.getContentManagementId().getId();
        SiteInfo[] siteInfos = getAssociatedSiteInfo(mo);

        if (siteInfos == null || siteInfos.length == 0)
        {
            return;
        }

        // The deployment side comes from server configuration here. The public overload below
        // takes it as an argument instead.
        onManagedObjectCreateOrUpdate(GUID, ConfigUtil.isMgmtDA(), siteInfos, deploymentEvent.getType());
    }

    public void onManagedObjectCreateOrUpdate(String contentMgmtId, boolean isMgmtDA, SiteInfo[] siteInfos, String eventType)
    {
        if (logger.isDebugEnabled())
            logger.debug("start onManagedObjectCreateOrUpdate: event type : + " + eventType + " contentMgmtId [" + contentMgmtId + "] isMgmtDA [" + isMgmtDA
                + "]");

        // Nothing is done on the management side
        if (!isMgmtDA)
        {
            // Only remote objects currently in status "0" for each site are queried, and each is
            // set to "1".
            changeRemoteObjectStatusEverywhere(contentMgmtId, "0", "1", siteInfos);
        }
    }

    /**
     * A Channel yields at most one site, its root's. A ContentInstance that is not a
     * VgnExtTemplatingObject yields the sites of every channel it is on. Any other object yields
     * an empty array. On any of the three caught exceptions, the error is logged and the sites
     * gathered so far are returned. For a content instance that means none, because its set is
     * copied into the list only after the loop ends.
     */
    private SiteInfo[] getAssociatedSiteInfo(ManagedObject mo)
    {
        ArrayList sites = new ArrayList();

        try
        {
            if (mo instanceof Channel)
            {
                Site s = getSiteByChannel((Channel) mo);

                if (s != null)
                {
                    SiteInfo sInfo = new SiteInfo(s.getName(), s.getContentManagementId().getId());
                    sites.add(sInfo);
                }
            }
            else
            {
                if (mo instanceof ContentInstance && !(mo instanceof VgnExtTemplatingObject))
                {
                    // Find all the channels this content instance is on
                    ContentInstance ci = (ContentInstance) mo;
                    IPagingList channels = null;

                    channels = Channel.findByContentItem(ci.getContentManagementId(), new RequestParameters(true));

                    if (channels != null)
                    {
                        Set siteInfos = new HashSet();

                        List channelList = channels.asList();

                        Iterator iChannels = channelList.iterator();

                        while (iChannels.hasNext())
                        {
                            Channel channel = (Channel) iChannels.next();

                            Site s = getSiteByChannel(channel);

                            if (s != null)
                            {
                                SiteInfo sInfo = new SiteInfo(s.getName(), s.getContentManagementId().getId());
                                siteInfos.add(sInfo);
                            }
                        }

                        // Copied in only after every channel has resolved, so a failure partway
                        // through the loop adds nothing.
                        sites.addAll(siteInfos);
                    }
                }
            }
        }
        catch (ApplicationException e)
        {
            MsgObject msg = CustomerMsg.getMsgObject("Error getting Sites for the passed in MO ");

            logger.error(msg, e);
        }
        catch (ValidationException e)
        {
            MsgObject msg = CustomerMsg.getMsgObject("Error getting Sites for the passed in MO ");

            logger.error(msg, e);
        }
        catch (RemoteException e)
        {
            MsgObject msg = CustomerMsg.getMsgObject("Error getting Sites for the passed in MO ");

            logger.error(msg, e);
        }

        // Never returns null; with no sites found the result is an empty array.
        return (SiteInfo[]) sites.toArray(new SiteInfo[sites.size()]);
    }

    /**
     * Follows parent refs until a channel has no parent, then looks up the site of that root. For
     * channel C with parent B, whose parent A has none, the loop loads B, then A, and asks for A's
     * site. If any ancestor fails to load with ApplicationException, null is returned. Other
     * exceptions propagate to getAssociatedSiteInfo.
     */
    private Site getSiteByChannel(Channel channel)
        throws ValidationException, RemoteException, ApplicationException
    {
        // Traverse up the list of channel parents until we get null
        ChannelRef parentChannelRef = channel.getData().getParentChannelRef();

        while (parentChannelRef != null)
        {
            try
            {
                channel = parentChannelRef.getChannel(new RequestParameters(true));
            }
            catch (ApplicationException aex)
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("Unable to find the channel... most likely because it wasn't published.");
                    logger.debug("Can't look up site by channel, returning null.");
                }

                // Clearing channel makes the method return null instead of looking up a site for a
                // partly walked chain.
                parentChannelRef = null;
                channel = null;
                break;
            }
            parentChannelRef = channel.getData().getParentChannelRef();
        }

        Site site = null;

        if (channel != null)
        {
            site = Site.findByChannel(new ChannelRef(channel));
        }

        return site;
    }

    /**
     * Runs once per site, but the configuration id and user come from repInfo, so every site uses
     * the same data service settings. Only the site name changes the query. The password passed on
     * is ignored by setupDataServiceFromCreds.
     */
    private void changeRemoteObjectStatusEverywhere(String contentMgmtId, String fromStatus, String toStatus, SiteInfo[] siteInfos)
    {
        CommunityDataServiceIf dservice;
        ROPlus[] ros;

        for (SiteInfo siteInfo : siteInfos)
        {
            String siteName = siteInfo.getName();

            String configId = repInfo.getId();
            String userId = repInfo.getUser();
            String password = null;

            // A null configuration id skips this site, with only a debug message.
            if (configId != null)
            {
                dservice = setupDataServiceFromCreds(configId, userId, password);

                if (dservice != null)
                {
                    ros = findRemoteObjects(dservice, contentMgmtId, siteName, fromStatus);

                    // findRemoteObjects returns an empty array on failure, so this loop then does
                    // nothing.
                    changeStatus(dservice, ros, toStatus);
                }
                else
                {
                    MsgObject msg = CustomerMsg.getMsgObject("Cannot create CommunityDataService for [" + configId + " - " + userId + "].");
                    logger.error(msg);
                }
            }
            else
            {
                if (logger.isDebugEnabled()) logger.debug("No Community System configuration found for siteName [" + siteName + "]");
            }
        }
    }

    /**
     * The id comes from the event's ref, not from mo. Unlike create or update, there is no early
     * return for an empty site list. Off the management side, an empty list simply makes the
     * status loop run zero times.
     */
    public void onManagedObjectDelete(ManagedObject mo, AsDeploymentEvent deploymentEvent)
    {
        String GUID = deploymentEvent.getManagedObjectVCMRef().getId();
        SiteInfo[] siteInfos = getAssociatedSiteInfo(mo);

        onManagedObjectDelete(GUID, ConfigUtil.isMgmtDA(), siteInfos);
    }

    public void onManagedObjectDelete(String contentMgmtId, boolean isMgmtDA, SiteInfo[] siteInfos)
    {
        if (logger.isDebugEnabled())
            logger.debug("start onManagedObjectDelete: contentMgmtId [" + contentMgmtId + "] isMgmtDA [" + isMgmtDA + "]");

        // On the management side, the site list is not used and no status filter is applied.
        if (isMgmtDA)
        {
            /*
             * Asset may NOT be in the community database even if it "exists" on
             * this live side. Do a check, if it is there then delete it.
             */
            deleteRemoteObjectsEverywhere(contentMgmtId);
        }
        else
        {
            // The reverse of the create or update move: objects in status "1" go back to "0".
            changeRemoteObjectStatusEverywhere(contentMgmtId, "1", "0", siteInfos);
        }
    }

    /**
     * Uses one data service and queries without a site name or status filter, then deletes each
     * remote object returned.
     */
    private void deleteRemoteObjectsEverywhere(String contentMgmtId)
    {
        CommunityDataServiceIf dservice;
        ROPlus[] ros;

        dservice = setupDataServiceFromCreds(repInfo.getId(), repInfo.getUser(), null);

        if (dservice != null)
        {
            ros = findRemoteObjects(dservice, contentMgmtId, null, null);

            deleteRemoteObjects(dservice, ros);
        }
        else
        {
            MsgObject msg = CustomerMsg.getMsgObject("Cannot create CommunityDataService for [" + repInfo.getId() + " - " + repInfo.getUser() + "].");
            logger.error(msg);
        }
    }

    /**
     * The password argument is not used. Any Throwable from the lookup is swallowed and logged
     * only at debug level, and null is returned. Callers then log the failure as an error.
     */
    private CommunityDataServiceIf setupDataServiceFromCreds(String instanceId, String userId, String password)
    {
        if (logger.isDebugEnabled()) logger.debug("Attempting to load CommunityDataService: id [" + instanceId + "] userId [" + userId + "]");

        CommunityDataServiceIf dservice = null;

        try
        {
            dservice = CommunityService.getInstance().getCommunityDataService(instanceId, userId);
        }
        catch (Throwable th)
        {
            if (logger.isDebugEnabled()) logger.debug("Encountered Exception while Attempting to load CommunityDataService: "
                + SysUtil.convertExceptionToString(th));
        }
        return dservice;
    }

    /**
     * Each object is changed separately, so one failure is logged and the loop goes on to the
     * rest.
     */
    private void changeStatus(CommunityDataServiceIf dservice, ROPlus[] ros, String newStatus)
    {
        int retCode;

        for (ROPlus ro : ros)
        {
            retCode = changeStatus(dservice, ro, newStatus);
            if (changeStatusSuccess(retCode))
            {
                if (logger.isDebugEnabled()) logger.debug("Remote Object [" + ro.toString() + "] status changed to [" + newStatus + "]");
            }
            else
            {
                MsgObject msg = CustomerMsg.getMsgObject("Failed to update Remote Object [" + ro.toString() + "] status.  Return code [" + retCode
                    + "]");
                logger.error(msg);
            }
        }
    }

    /**
     * Sends ModifyObject with the new extObjStatus, the object's oid and its name. A null
     * response, response code 500, or a non-500 response without a redirect oid all map to 500.
     * Otherwise the response code is returned as is. So code 301 with a redirect oid gives 301,
     * code 301 without one gives 500, and code 200 with one gives 200.
     */
    private int changeStatus(CommunityDataServiceIf dservice, ROPlus ro, String newStatus)
    {
        RemoteObjectActionData data = new RemoteObjectActionData(null, null, ro);
        data.addParam("extObjStatus", newStatus);
        data.addParam("object", ro.getOid());
        data.addParam("name", ro.getName());
        Response cresponse = dservice.execute(new GenericAction("ModifyObject"), data);
        if ((cresponse != null) && (cresponse.getResponseCode() != 500))
        {
            String oid = com.garderen.community.client.services.util.Util.getRedirectOid(cresponse);
            if (oid == null)
            {
                return 500;
            }
        }
        if (cresponse != null)
        {
            return cresponse.getResponseCode();
        }
        return 500;
    }

    /**
     * Only 301 counts as success, so a 200 returned by changeStatus is logged as a failure.
     */
    private boolean changeStatusSuccess(int retCode)
    {
        return (retCode == 301);
    }

    /**
     * Like changeStatus, a failed delete is logged and the remaining objects are still attempted.
     */
    private void deleteRemoteObjects(CommunityDataServiceIf dservice, ROPlus[] ros)
    {
        int retCode;

        for (ROPlus ro : ros)
        {
            retCode = deleteRemoteObject(dservice, ro);
            if (deleteSuccess(retCode))
            {
                if (logger.isDebugEnabled()) logger.debug("Remote Object [" + ro.toString() + "] deleted.");
            }
            else
            {
                MsgObject msg = CustomerMsg.getMsgObject("Failed to delete Remote Object [" + ro.toString() + "] status.  Return code [" + retCode
                    + "]");
                logger.error(msg);
            }
        }
    }

    /**
     * The same 301-only rule as changeStatusSuccess.
     */
    private boolean deleteSuccess(int retCode)
    {
        return (retCode == 301);
    }

    /**
     * Uses the same response mapping as changeStatus, but sends DeleteObjects with only the
     * object's oid.
     */
    private int deleteRemoteObject(CommunityDataServiceIf dservice, ROPlus ro)
    {
        RemoteObjectActionData data = new RemoteObjectActionData(null, null, ro);
        data.addParam("object", ro.getOid());
        Response cresponse = dservice.execute(new GenericAction("DeleteObjects"), data);
        if ((cresponse != null) && (cresponse.getResponseCode() != 500))
        {
            String oid = com.garderen.community.client.services.util.Util.getRedirectOid(cresponse);
            if (oid == null)
            {
                return 500;
            }
        }
        if (cresponse != null)
        {
            return cresponse.getResponseCode();
        }
        return 500;
    }

    /**
     * Builds a partial remote-object entity as a query template. External system type and id are
     * derived from repInfo's id. When a status is given, it is added as "extObjStatus=<status>" in
     * the entity's other field. Response 200 is parsed into objects. Response 204, any other code,
     * a null response or a ConfigException all give an empty array.
     */
    private ROPlus[] findRemoteObjects(CommunityDataServiceIf dservice, String contentMgmtId, String siteName, String status)
    {
        RemoteObjectQuery q;
        Response resp;
        RemoteObjectEntity incompleteRO;

        try
        {
            incompleteRO = new RemoteObjectEntity(contentMgmtId, null, CommunityComponentQueryUtils.getExternalSystemType(repInfo.getId()),
                CommunityComponentQueryUtils.getExternalSystemId(repInfo.getId()), siteName, null);
        
            if (status != null)
            {
                incompleteRO.setOther("extObjStatus=" + status);
            }

            q = new RemoteObjectQuery(incompleteRO);
            resp = dservice.query(q);

            if (resp != null)
            {
                if (resp.getResponseCode() == 200)
                {
                    return Util.parseRemoteObjects(resp.getData());
                }
                else if (resp.getResponseCode() == 204)
                {
                    if (logger.isDebugEnabled()) logger.debug("No content returned from previous query.");
                    return new ROPlus[0];
                }
                else
                {
                    MsgObject msg = CustomerMsg.getMsgObject("Error finding Remote Objects matching criteria [" + q.toString() + "].  Return code ["
                        + resp.getResponseCode() + "]. Error label [" + getHeaderValue(resp, "") + "]");
                    logger.error(msg);
                }
            }
            else
            {
                MsgObject msg = CustomerMsg.getMsgObject("Error finding Remote Objects matching criteria [" + q.toString() + "].  Null response");
                logger.error(msg);
            }
        }
        catch (ConfigException cfgException)
        {
            MsgObject msg = CustomerMsg.getMsgObject("Error reading Community System configuration for [" + repInfo.getId() + "].");
            logger.error(msg, cfgException);
        }
        return new ROPlus[0];
    }

    /**
     * Returns the string form of the values of the first header whose name matches, or null when
     * there is no such header, it has no values, or resp is null.
     */
    private String getHeaderValue(Response resp, String hdrName)
    {
        if (resp != null)
        {
            HeaderData[] hdr = resp.getResponseHeaders();
            for (HeaderData headerData : hdr)
            {
                if (headerData.getName().equals(hdrName))
                {
                    List value = headerData.getValues();
                    if (value != null)
                    {
                        return value.toString();
                    }
                    else
                    {
                        return null;
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Pairs a site's name with its content management id. Within this class, only the name is
     * read, to filter remote-object queries.
     */
    public static class SiteInfo
    {
        String name;

        String GUID;

        public SiteInfo(String name, String GUID)
        {
            this.name = name;
            this.GUID = GUID;
        }

        public String getName()
        {
            return name;
        }

        public String getGUID()
        {
            return GUID;
        }
    }

}

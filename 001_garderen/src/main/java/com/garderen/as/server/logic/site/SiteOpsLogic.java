package com.garderen.as.server.logic.site;

import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.IJobDefinition;
import com.garderen.as.client.common.IJobDetail;
import com.garderen.as.client.common.JobConst;
import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteDBQuery;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.SiteFormatAssocData;
import com.garderen.as.client.common.SiteLocalizedData;
import com.garderen.as.client.common.SiteNameSiteUrlData;
import com.garderen.as.client.common.SiteProviderData;
import com.garderen.as.client.common.SiteSegmentProfileAssocData;
import com.garderen.as.client.common.SiteStageAssocData;
import com.garderen.as.client.common.SiteTrackedProp;
import com.garderen.as.client.common.SiteUrlData;
import com.garderen.as.client.common.SiteWhereClause;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteBusiness;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.common.util.database.CommonUtilDatabaseMsg;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.PublishingComponent;
import com.garderen.as.server.caching.SiteAclCache;
import com.garderen.as.server.caching.SiteChannelCache;
import com.garderen.as.server.common.auth.ServerCommonAuthMsg;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.logic.autopublish.AutoPublisherUtil;
import com.garderen.as.server.logic.channel.ChannelOpsLogic;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.common.ExtensibleApplicationObjectOpsLogic;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.as.server.logic.job.Job;
import com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic;
import com.garderen.as.server.persist.ChannelPersistor;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.as.server.persist.SitePersistor;
import com.garderen.as.server.persist.dao.AsChannelDao;
import com.garderen.as.server.persist.dao.AsSiteDao;
import com.garderen.as.server.persist.dao.ExtCIPageDao;
import com.garderen.as.server.persist.dao.ExtRegionComponentOptionsDao;
import com.garderen.as.server.persist.dao.ExtRegionResponsiveOptionsDao;
import com.garderen.as.server.persist.dao.SiteFormatAssocDao;
import com.garderen.as.server.persist.dao.SiteLocalizationInfoDao;
import com.garderen.as.server.persist.xml.ManagedObjectHandler;
import com.garderen.as.server.persist.xml.ManagedObjectSerializer;
import com.garderen.as.server.persist.xml.SiteHandler;
import com.garderen.as.server.persist.xml.SiteSerializer;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectQuery;
import com.garderen.cms.client.common.CMSObjectWhereClause;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.common.WfPayloadBundleFlags;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.QueryOps;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;
import com.garderen.util.VgnException;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * Implementation of ISiteOps interface, the businesslogic for sites.
 * <p>
 */
public class SiteOpsLogic extends ExtensibleApplicationObjectOpsLogic
        implements ISiteOps {

    private static final ContextLogger log = LoggingManager
            .getContextLogger(SiteOpsLogic.class);

    /**
     * Action codes passed to validate.
     */
    private static final int CREATE = 0;
    private static final int UPDATE = 1;

    // CMS for workflow description query
    private CMS cms = null;
    private static final String URL_PROTOCOL_INDICATOR = "://";
    private static final String DEFAULT_URL_PROTOCOL = "http://";

    /**
     * Property names used only to name the offending root channel in validation messages.
     */
    private static final String ROOT_HOME_CHANNEL_PROPERTY = "SiteData.homeChannelId";
    private static final String ROOT_UNASSIGNEDCONTENT_CHANNEL_PROPERTY = "SiteData.unassignedContentChannelId";
    private static final String ROOT_ARCHIVEDCONTENT_CHANNEL_PROPERTY = "SiteData.archivedContentChannelId";
    private static final String ROOT_APPASSETS_CHANNEL_PROPERTY = "SiteData.applicationAssetsChannelId";

    /**
     * Shared by all instances. clearCache invalidates it.
     */
    private static final SiteChannelCache scc = new SiteChannelCache();

    /**
     * Stage-name prefix that is exempt from the config-space stage check in
     * validateStageAssociations.
     */
    private static final String TS_MAGIC_STAGE = "__TS_MAGIC__";
    /**
     * A separate flag is needed because a boolean field cannot mark "not read yet".
     */
    private static boolean defaultAutopruneSettingIsCached = false;
    private static boolean defaultAutopruneSetting = false;
    /**
     * Null means the config has not been read yet.
     */
    private static Boolean defaultManualJobsIgnorePublishDatesSetting = null;

    private static final Capability[] additionalCapabilities = {
            Capabilities.CHANNEL_WRITE, Capabilities.CONTENT_TYPE_READ,
            Capabilities.SITE_DELETE, Capabilities.SITE_PUBLISH,
            Capabilities.SITE_READ, Capabilities.SITE_WRITE, };

    private static Capability[] allCapabilities = null;

    /**
     * Inherit JavaDoc
     */
    protected String getLoggingContext() {
        return "vcm.appsvcs.site";
    }

    /**
     * Lazily combines the inherited capabilities with the site-specific ones on first use, then
     * reuses the cached array.
     */
    public Capability[] getAllCapabilities() {
        if (allCapabilities == null) {
            allCapabilities = ArrayUtil.combine(
                    super.getAllCapabilities(), additionalCapabilities);
        }
        return allCapabilities;
    }

    /**
     * Lookups by id always use a site query whatever the ids are, so the result is never
     * heterogeneous.
     */
    protected ManagedObjectDBQuery getFindByIdsQuery(List<ManagedObjectRef> ids) {
        return new SiteDBQuery();
    }

    protected boolean isFindByIdsQueryHeterogeneous(List<ManagedObjectRef> ids) {
        return false;
    }

    /**
     * Creates and initializes a new channel for a site.
     * 
     * @param siteName
     *            name of the site containing the channel
     * @param channelNameMsgKey
     *            name of MsgObject resource to be used in the channel's name
     * @param sibling_order
     *            value of the tree order for the channel
     * 
     * @return a reference to the newly created channel
     * 
     * @exception ValidationException
     *                thrown if object not properly initialized
     * @exception ApplicationException
     *                thrown if commit failed
     * @exception AuthorizationException
     */
    private ChannelRef createChannel(String siteName,
            String channelNameMsgKey, int sibling_order)
            throws ApplicationException, AuthorizationException,
            ValidationException {
        Channel channel = Channel.newInstance();
        ChannelData data = channel.getData();

        // setup the channel
        MsgObject msg = ServerLogicSiteMsg.getMsgObject(channelNameMsgKey);
        // The channel is marked as system-created, and its name is localized from the message key.
        ObjectOpener.setCreatingFromSystem(channel, true);
        data.setName(msg.localize());
        data.setActive(true);
        data.setOrderAsSibling(sibling_order);

        // A commit failure is rewrapped to name both the channel and the site.
        try {
            // save the channel
            channel.commit();
        } catch (ApplicationException ae) {
            // any exception gets thrown as a channel commit error
            msg = ServerLogicSiteMsg.getMsgObject("6", new String[] {
                    channel.getData().getName(), siteName });
            throw ApplicationException.getOne(
                    ASErrorCode.MGD_OBJ_COMMIT_ERROR, channel, msg, ae);
        }

        return new ChannelRef(channel);
    }

    /**
     * Inherit JavaDoc
     */
    public String getSiteName(SiteRef siteRef) throws ApplicationException,
            ValidationException {
        // Every push is matched by a pop in finally, so the logging context stays balanced when an
        // exception is thrown.
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("getSiteName(SiteRef siteRef)");
            DebugUtil.logParam(log, "getSiteName", "siteRef", siteRef);
        }
        try {
            return AsSiteDao.getSiteNameFromSiteRef(siteRef);
        } catch (SQLException sqle) {
            throw ApplicationException.getOne(ASErrorCode.DB_ERROR,
                    SiteOpsLogic.class, CommonUtilDatabaseMsg.getMsgObject("4"),
                    sqle);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Inherit JavaDoc
     */
    public PublishPolicy getPublishPolicy(SiteRef siteRef)
            throws ApplicationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("getPublishPolicy(SiteRef siteRef)");
            DebugUtil.logParam(log, "getPublishPolicy", "siteRef", siteRef);
        }
        try {
            return AsSiteDao.getPublishPolicy(siteRef);
        } catch (SQLException sqle) {
            throw ApplicationException.getOne(ASErrorCode.DB_ERROR,
                    siteRef.getId(), CommonUtilDatabaseMsg.getMsgObject("4"),
                    sqle);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Inherit JavaDoc
     */
    public int getSiteCount() throws ApplicationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("getSiteCount()");
        }
        try {
            return AsSiteDao.countSite();
        } catch (SQLException sqle) {
            throw ApplicationException.getOne(ASErrorCode.DB_ERROR,
                    SiteOpsLogic.class, CommonUtilDatabaseMsg.getMsgObject("4"),
                    sqle);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Inherit JavaDoc
     */
    public PublishedStatus getDeploymentStatus(SiteRef siteRef,
            ManagedObjectVCMRef vcmRef) throws ApplicationException,
            ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("getDeploymentStatus(SiteRef siteRef,ManagedObjectVCMRef vcmRef)");
            DebugUtil.logParam(log, "getDeploymentStatus", "siteRef", siteRef);
            DebugUtil.logParam(log, "getDeploymentStatus", "vcmRef", vcmRef);
        }
        try {
            return getDeploymentStatus(siteRef, vcmRef.getObjectId());
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Inherit JavaDoc
     */
    public PublishedStatus getDeploymentStatus(SiteRef siteRef, ObjectId objId)
            throws ApplicationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("getDeploymentStatus(SiteRef siteRef,ObjectId objId)");
            DebugUtil.logParam(log, "getDeploymentStatus", "siteRef", siteRef);
            DebugUtil.logParam(log, "getDeploymentStatus", "objId", objId);
        }
        try {
            // An active job containing the object takes precedence over any stored published
            // status.
            ArrayList jobList = DeploymentUtil.getActiveJobsWithObject(siteRef
                    .getId(), objId, false);
            if (jobList.size() > 0) {
                return PublishedStatus.INPROCESS;
            } else {
                StageInfo[] stageInfo = DeploymentUtil.getStageInfoForSite(
                        siteRef.getId(), false);
                // A site without stages has nowhere to publish, so the object counts as
                // unpublished.
                if (stageInfo == null || stageInfo.length == 0) {
                    return PublishedStatus.UNPUBLISHED;
                }
                // Status is read for the last stage in the site's stage list.
                ObjectId stageId = stageInfo[stageInfo.length - 1].getId();
                PublishedStatus status = DeploymentUtil.getPublishedStatus(
                        objId, stageId, false);
                return status;
            }
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Inherit JavaDoc
     */
    protected ManagedObject primitiveCommit(ManagedObject object)
            throws ApplicationException, AuthorizationException,
            ValidationException {

        // remember whether this is a new site creation
        boolean isNew = object.isNew();

        // commit changes or create the new site
        object = super.primitiveCommit(object);

        // for a new site, set the siteRef of its top-level channels
        if (isNew) {
            // The "new" flag was read before the super commit, because the committed object may no
            // longer report itself as new.
            Site site = (Site) object;
            SiteData siteData = site.getData();
            ChannelRef[] idList = { siteData.getHomeChannelId(),
                    siteData.getUnassignedContentChannelId(),
                    siteData.getApplicationAssetsChannelId(),
                    siteData.getArchivedContentChannelId() };
            // update siteRef for associated channels
            SiteRef siteRef = new SiteRef(site);
            // The site's id exists only after the commit above, so the top-level channels get
            // their site reference only now.
            ChannelPersistor.updateChannelSiteId(siteRef, idList);
        }

        return object;
    }

    /**
     * Inherit JavaDoc
     * 
     * @exception ValidationException
     *                thrown if the site is not valid
     */
    protected ManagedObject fullCommit(ManagedObject object)
            throws ApplicationException, AuthorizationException,
            ValidationException {

        try {
            ArgumentValidator.checkNotNull(object, "object");
            if (object.isNew()) {
                // A new site has no object to check against, so global write rights are required
                // for the site and for the channels created with it.
                Capability[] capabilities = { Capabilities.CHANNEL_WRITE,
                        Capabilities.SITE_WRITE };
                AuthorizationHelper.verifyAuthorization(capabilities);
            } else {
                // An existing site needs write permission on that object itself.
                AuthorizationHelper.verifyAuthorization(object,
                        Capabilities.SITE_WRITE);
            }
            Site site = (Site) object;
            SiteData siteData = site.getData();
            boolean updateChannelSiteIds = false;

            // If the site is being created, validate it and then create any
            // missing top-level channels.
            if (site.isNew()) {
                // Validation runs before any missing top-level channel is created. Root channels
                // the caller supplied are checked only when present.
                validate(site, CREATE);
                updateChannelSiteIds = true;

                // Each missing top-level channel is created and committed here, before the site.
                // Its message key and sibling order run 1 to 4: home, unassigned content, archived
                // content, application assets.
                if (siteData.getHomeChannelId() == null) {
                    ChannelRef homeRef = createChannel(siteData.getName(), "1",
                            1);
                    siteData.setHomeChannelId(homeRef);
                }
                if (siteData.getUnassignedContentChannelId() == null) {
                    ChannelRef unassignedContentRef = createChannel(siteData
                            .getName(), "2", 2);
                    siteData.setUnassignedContentChannelId(unassignedContentRef);
                }
                if (siteData.getArchivedContentChannelId() == null) {
                    ChannelRef archivedContentRef = createChannel(siteData
                            .getName(), "3", 3);
                    siteData.setArchivedContentChannelId(archivedContentRef);
                }
                if (siteData.getApplicationAssetsChannelId() == null) {
                    ChannelRef applicationAssetsRef = createChannel(siteData
                            .getName(), "4", 4);
                    siteData.setApplicationAssetsChannelId(applicationAssetsRef);
                }
                // initialize site inheritance level
                ObjectOpener.setInheritanceLevel(site,
                        InheritanceLevelType.INHERIT_ALL_RECURSIVELY);
            } else {
                validate(site, UPDATE);
            }

            // check against duplicate site names/urls
            try {
                // A new site passes no ref, so every stored site is compared. An existing site
                // passes its own ref, so it is not reported as a duplicate of itself.
                SiteRef siteRef = (site.isNew() ? null : new SiteRef(site));
                String name = siteData.getName();
                String siteUrl = siteData.getSiteUrl();
                // siteData.getSiteUrl() has already been trimmed by validation, so the duplicate
                // check compares the stored form of the URL.
                SiteNameSiteUrlData dupSite = AsSiteDao.getDupSiteByNameOrUrl(
                        name, siteUrl, siteRef);
                if (dupSite != null) {
                    // Name clashes are reported before URL clashes, and both comparisons ignore
                    // case.
                    if (dupSite.getName().equalsIgnoreCase(name)) {
                        // site is duplicate
                        MsgObject msg = ServerLogicSiteMsg.getMsgObject("9",
                                new String[] { name });
                        throw ValidationException.getOne(
                                ASErrorCode.MGD_OBJ_COMMIT_ERROR, site, msg);
                    }
                    if (dupSite.getSiteUrl().equalsIgnoreCase(siteUrl)) {
                        // duplicate site url
                        MsgObject msg = ServerLogicSiteMsg.getMsgObject("19",
                                new String[] { dupSite.getName(), siteUrl });
                        throw ValidationException.getOne(
                                ASErrorCode.MGD_OBJ_COMMIT_ERROR, site, msg);
                    }
                }
            } catch (SQLException e) {
                MsgObject msg = ServerPersistMsg.getMsgObject("105", e
                        .getMessage());
                throw ApplicationException.getOne(ASErrorCode.DB_ERROR,
                        SiteOpsLogic.class, msg, e);
            }

            site = (Site) super.fullCommit(site);

            // Set only for creation. The site's id is now available to stamp on its top-level
            // channels.
            if (updateChannelSiteIds) {
                ChannelRef[] idList = { siteData.getHomeChannelId(),
                        siteData.getUnassignedContentChannelId(),
                        siteData.getApplicationAssetsChannelId(),
                        siteData.getArchivedContentChannelId() };

                try {
                    SiteRef siteRef = new SiteRef(site);
                    ChannelPersistor.updateChannelSiteId(siteRef, idList);
                    // touch the top-level channels to force a version update
                    for (int i = 0; i < idList.length; i++) {
                        // Touching each top-level channel forces a version update after its site
                        // reference changed.
                        idList[i].getChannel().touch();
                    }
                } catch (Exception e) {
                    MsgObject msg = ServerLogicSiteMsg.getMsgObject("56");
                    throw ApplicationException.getOne(
                            ASErrorCode.MGD_OBJ_COMMIT_ERROR, site, msg, e);
                }

            }

            // save all auto-publishers if any
            List<AutoPublisher> publishers = site.getAutoPublishers();
            if (publishers != null) {
                for (AutoPublisher publisher : publishers) {
                    // Publishers attached to a new site had no site id before the commit, so the
                    // committed site's id is filled in before validating and saving them.
                    if (publisher.getSiteId() == null) {
                        publisher.setSiteId(new SiteRef(site.getId()));
                    }
                    AutoPublisherUtil.validate(publisher, false);
                    AutoPublisherUtil.commit(publisher);
                }
            }

            // failures resetting the ACL cache are ignored
            try {
                // The site ACL cache is reset after every commit. A failure here is ignored so
                // that it cannot fail a site that is already committed.
                SiteAclCache.getInstance().reset();
            } catch (Exception ignore) {
            }

            return site;
        } catch (AuthorizationException e) {
            // The auto-publisher cache is cleared on each of the three checked failures before
            // rethrowing. Unchecked exceptions pass through without clearing it.
            AutoPublisherUtil.clearCache();
            throw e;
        } catch (ApplicationException e) {
            AutoPublisherUtil.clearCache();
            throw e;
        } catch (ValidationException e) {
            AutoPublisherUtil.clearCache();
            throw e;
        }
    }

    /**
     * Validates that the site's root channel is valid. If the root channel
     * cannot be retrieved or belongs to a different site, a
     * <code>ValidationException</code> is thrown.
     * 
     * @param site
     *            site the root channel is associated with
     * @param channelRef
     *            root channel context being retrieved.
     * @param rootProperty
     *            name of the property being validated. This is used for a
     *            localized error message when an exception is thrown.
     * 
     * @exception ApplicationException
     *                thrown if there is a problem retrieving the root channel
     * @exception ValidationException
     *                thrown if the root channel belongs to another site, or is
     *                not found
     */
    private void validateRootChannel(Site site, ChannelRef channelRef,
            String rootProperty) throws ApplicationException,
            ValidationException {

        // ensure the root channel context can be retrieved
        RequestParameters requestParameters = new RequestParameters(true);
        // A null result covers both a missing channel and one the caller may not read. Both give
        // the same error.
        Channel channel = (Channel) channelRef
                .retrieveManagedObject(requestParameters);
        if (channel != null) {
            // check that this channel is not already associated with a
            // different site.
            Site foundSite = Site.findByChannel(channelRef);
            // Site ids are compared as strings, so a channel already owned by this same site
            // passes.
            if (foundSite != null
                    && !foundSite.getId().getId()
                            .equals(site.getId().getId())) {
                // the root channel context is associated with a different
                // site.
                MsgObject msg = ServerLogicSiteMsg.getMsgObject("10",
                        new String[] { rootProperty });
                throw ValidationException.getOne(
                        ASErrorCode.INVALID_PARAMETER, null, msg, null);
            }
            return;
        }
        // content was not found because of the object not existing
        // or permissions.
        MsgObject msg = ServerLogicSiteMsg.getMsgObject("10",
                new String[] { rootProperty });
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, null,
                msg, null);

    }

    /**
     * Deletes all associations of the site with business objects.
     * 
     * @param site
     *            site whose associations are deleted
     * 
     * @exception ApplicationException
     * @exception AuthorizationException
     * @exception ValidationException
     */
    private void deleteSiteBusinessObjAssoc(Site site)
            throws ApplicationException, AuthorizationException,
            ValidationException {
        // STEP 1: get all the site business objects using the site id.
        IPagingList businessObjectList = null;
        businessObjectList = SiteBusiness.findBySite(new SiteRef(site));
        // STEP 2: delete the site business objects.
        if (businessObjectList != null) {
            Iterator it = businessObjectList.asList().iterator();

            while (it.hasNext()) {
                SiteBusiness siteBusiness = (SiteBusiness) it.next();
                siteBusiness.remove();
            }
        }
    }

    /**
     * Deletes all associations of the site with content type.
     * 
     * @param site
     *            site whose associations are deleted
     * 
     * @exception ApplicationException
     * @exception AuthorizationException
     * @exception ValidationException
     */
    private void deleteSiteContentTypeAssoc(Site site)
            throws ApplicationException, AuthorizationException,
            ValidationException {

        // STEP 1: retrieve the eligible content type for site
        SiteContentType contentTypes = null;
        contentTypes = SiteContentType.findBySite(new SiteRef(site));
        // STEP 2: delete the eligible content type association for site
        if (contentTypes != null) {
            contentTypes.remove();
        }
    }

    /**
     * Terminates all active workflow process for the site being deleted.
     * 
     * @param site
     *            site being deleted
     * 
     * @exception ApplicationException
     * @exception AuthorizationException
     * @exception ValidationException
     */
    private void terminateSiteActiveWorkflow(Site site)
            throws ApplicationException, AuthorizationException,
            ValidationException {

        // STEP 1: Get an instance of the WorkflowOpsLogic
        WorkflowMgmtOpsLogic wfOpsLogic = new WorkflowMgmtOpsLogic();

        // STEP 2: getPayloadBundlesForObjectId(obj id,flags).
        ObjectId siteId = new ObjectId(site.getId().toString());
        WfPayloadBundleFlags pFlags = new WfPayloadBundleFlags();
        // Only the process id and final state are needed to decide what to cancel.
        pFlags.setProcessId();
        pFlags.setFinalState();

        WfPayloadBundle[] payBundle = wfOpsLogic
                .getPayloadBundlesForObjectId(siteId, pFlags);
        if (log.isTraceEnabled()) {
            log.trace("Site deletion operation found " + payBundle.length
                    + " workflows.");
        }

        for (int i = 0; i < payBundle.length; i++) {
            WfState finalState = payBundle[i].getFinalState();
            // Only processes without a final state are still running, so only those are cancelled.
            if (finalState == null) {
                // Get the process ID and cancel process.
                String pid = payBundle[i].getProcessId().getId();
                if (log.isTraceEnabled()) {
                    log.trace("Site deletion canceling workflow process: "
                            + pid);
                }
                wfOpsLogic.cancelProcess(pid);
            }
        }
    }

    private ObjectId[] deleteSiteJobs(Site site) throws ApplicationException,
            ValidationException {
        // Every job of the site is collected and released in one call. The ids that could not be
        // released are returned.
        ArrayList jobList = DeploymentUtil.getSiteJobs(
                site.getId().toString(), true);
        int numJobs = jobList.size();
        ObjectId[] jobsNotReleased = null;
        if (numJobs > 0) {
            if (log.isTraceEnabled()) {
                log.trace("Site deletion releasing " + numJobs + " jobs.");
            }
            ObjectId[] releaseArray = new ObjectId[numJobs];
            for (int i = 0; i < numJobs; i++) {
                releaseArray[i] = ((Job) jobList.get(i)).getId();
            }
            DeploymentClient dc = new DeploymentClient(new SiteRef(site));
            jobsNotReleased = dc.releaseJobs(releaseArray);
        }
        return jobsNotReleased;
    }

    private void deleteSiteTopChannels(Site site) throws ApplicationException,
            AuthorizationException, ValidationException {
        new ChannelOpsLogic();
        // Tracks the channel being removed, so the error message names the one that failed.
        String currChannelName = "";
        try {
            Channel[] topChannels = { site.getHomeChannel(),
                    site.getUnassignedContentChannel(),
                    site.getArchivedContentChannel(),
                    site.getApplicationAssetsChannel() };
            for (Channel topChannel : topChannels) {
                // The site link is cleared on each channel before that channel is removed.
                currChannelName = topChannel.getData().getName();
                // remove the reference to site from channel
                topChannel.getData().setSiteRef(null);
                topChannel.remove();
            }
        } catch (RemoteException e) {
            throw ApplicationException.getOne(SiteOpsLogic.class, e);
        } catch (ApplicationException ae) {
            MsgObject msg = ServerLogicSiteMsg.getMsgObject("8", new String[] {
                    currChannelName, site.getData().getName() });
            throw ApplicationException.getOne(
                    ASErrorCode.MGD_OBJ_COMMIT_ERROR, site, msg, ae);
        }
    }

    /**
     * Removal method: removes a Site.
     * 
     * @param object
     *            site to remove
     * 
     * @exception ValidationException
     *                thrown if the site is not in the unpublished state
     * @exception ApplicationException
     *                thrown if the site cannot be removed
     * @exception AuthorizationException
     *                thrown if the subject lacks the required principals for
     *                the removal
     */
    public void fullRemove(ManagedObject object) throws ApplicationException,
            AuthorizationException, ValidationException {
        ArgumentValidator.checkNotNull(object, "object");
        AuthorizationHelper.verifyAuthorization(object,
                Capabilities.SITE_DELETE);

        // validate the site is in the unpublished state
        Site site = (Site) object;
        PublishedStatus ps = site.getDeploymentStatus(object
                .getContentManagementId());
        // Only an unpublished site can be removed.
        if (!ps.isUnPublished()) {
            MsgObject msg = ServerLogicSiteMsg.getMsgObject("21",
                    new String[] { site.getData().getName() });
            throw ValidationException.getOne(
                    ASErrorCode.MGD_OBJ_REMOVE_ERROR, site, msg);
        }

        // remove the site's content type association
        deleteSiteContentTypeAssoc(site);

        // remove the site's business object associations
        deleteSiteBusinessObjAssoc(site);

        // terminate all workflow associated with this site.
        terminateSiteActiveWorkflow(site);

        // release the site associated jobs.
        ObjectId[] jobsNotReleased = deleteSiteJobs(site);
        // Removal stops here, before any channel or the site is deleted, if any job could not be
        // released. A null result means the site had no jobs.
        if (jobsNotReleased != null && jobsNotReleased.length > 0) {
            MsgObject msg = ServerLogicSiteMsg.getMsgObject("43",
                    new String[] { site.getData().getName() });
            throw ApplicationException.getOne(
                    ASErrorCode.MGD_OBJ_REMOVE_ERROR, site, msg, null);
        }

        // Remove all the top level channels of site i.e. Home,Application
        // Assets,Archived
        // Content and UnAssigned Content channels
        deleteSiteTopChannels(site);

        // remove the site
        try {
            // The top-level channels are removed before the site record.
            super.fullRemove(site);
        } catch (ApplicationException ae) {
            MsgObject msg = ServerLogicSiteMsg.getMsgObject("7",
                    new String[] { site.getData().getName() });

            throw ApplicationException.getOne(
                    ASErrorCode.MGD_OBJ_REMOVE_ERROR, site, msg, ae);
        }

        // failures resetting the ACL cache are ignored
        try {
            SiteAclCache.getInstance().reset();
        } catch (Exception ignore) {
        }
    }

    /**
     * Helper method to compare two attribute values, where two null values
     * are counted as being equal.
     * 
     * @param value1
     *            First attribute value to compare
     * @param value2
     *            Second attribute value to compare
     * 
     * @return true if te two attribute values are equal, else false.
     */
    private boolean isAttribValuesEqual(Object value1, Object value2) {
        if (value1 == null && value2 == null) {
            return true;
        }

        // one value is null and the other is not. The two attributes are not
        // equal.
        if (value1 == null) {
            return false;
        }
        // Two nulls are equal. A non-null first value defers to its equals, which also handles a
        // null second value.
        return value1.equals(value2);
    }

    /**
     * Always throws an authorization error naming the required capabilities.
     */
    private void throwAuthorizationError(String capabilitiesRequired)
            throws AuthorizationException {
        MsgObject mo = ServerCommonAuthMsg.getMsgObject("1",
                new String[] { capabilitiesRequired });
        throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this,
                mo);
    }

    /**
     * Validate a Site object when creating and updating.
     * 
     * @param site
     *            Site object to be validated
     * @param action
     *            indication whether validating for a create or update
     * 
     * @exception ValidationException
     *                Thrown if the site is not valid.
     * @exception ApplicationException
     * @exception AuthorizationException
     */
    private void validate(Site site, int action) throws ApplicationException,
            ValidationException, AuthorizationException {

        NameValidator nameValidator = new NameValidator();
        FurlNameValidator furlNameValidator = new FurlNameValidator();
        switch (action) {
        // The order matters: validateSiteUrl trims and writes the URL back, and
        // validateWorkflowDeploymentId may fill in a default deploy id before the commit.
        case CREATE:
            // check required not-nullable attributes
            doNullCheck(site, "Site", false);
            doNullCheck(site.getData(), "Site.SiteData", false);
            doNullCheck(site.getData().getName(), "Site.SiteData.Name", false);
            doNullCheck(site.getData().getSiteUrl(),
                    "Site.SiteData.SiteUrl", false);

            // check site name
            nameValidator.validate(site);

            // check site description limit
            validateSiteDescription(site);

            // check site url
            validateSiteUrl(site);

            // check app instance name
            validateAppInstanceName(site);

            // validate stage associations
            validateStageAssociations(site);

            // validate that template is not left null.
            validateTemplate(site);

            // check Furl name
            furlNameValidator.validate(site);

            // validate the locale data
            validateLocalizedData(site);

            // validate format data
            validateFormatData(site);

            // validate segment profile data
            validateSegmentProfileData(site);

            // validate site url data
            validateSiteUrlData(site);

            // validate site provider data
            validateSiteProviderData(site);

            // validate the workflow deploy id
            validateWorkflowDeploymentId(site);

            // validate the site root channel contexts
            SiteData siteData = site.getData();
            // Root channels are validated only when the caller supplied them. Missing ones are
            // created later by fullCommit.
            if (siteData.getHomeChannelId() != null) {
                validateRootChannel(site, siteData.getHomeChannelId(),
                        ROOT_HOME_CHANNEL_PROPERTY);
            }
            if (siteData.getUnassignedContentChannelId() != null) {
                validateRootChannel(site, siteData
                        .getUnassignedContentChannelId(),
                        ROOT_UNASSIGNEDCONTENT_CHANNEL_PROPERTY);
            }
            if (siteData.getArchivedContentChannelId() != null) {
                validateRootChannel(site, siteData
                        .getArchivedContentChannelId(),
                        ROOT_ARCHIVEDCONTENT_CHANNEL_PROPERTY);
            }
            if (siteData.getApplicationAssetsChannelId() != null) {
                validateRootChannel(site, siteData
                        .getApplicationAssetsChannelId(),
                        ROOT_APPASSETS_CHANNEL_PROPERTY);
            }
            break;
        // Update skips the site and SiteData null checks and the app instance name check. It adds
        // the responsive-option checks and the root channel immutability checks.
        case UPDATE:
            Site currentSite = null;

            // check required not-nullable attributes
            doNullCheck(site.getData().getName(), "Site.SiteData.Name", false);
            doNullCheck(site.getData().getSiteUrl(),
                    "Site.SiteData.SiteUrl", false);

            // check site name
            nameValidator.validate(site);

            // check site description limit
            validateSiteDescription(site);

            // check site url
            validateSiteUrl(site);

            // validate stage associations
            validateStageAssociations(site);

            // validate that template is not left null.
            validateTemplate(site);

            // check Furl name
            furlNameValidator.validate(site);

            // validate the locale data
            validateLocalizedData(site);

            // validate format data
            validateFormatData(site);

            // validate segment profile data
            validateSegmentProfileData(site);

            // validate component responsive options
            validateComponentResponsiveOptions(site);

            // validate region responsive options
            validateRegionResponsiveOptions(site);

            // validate site urls
            validateSiteUrlData(site);

            // validate site provider data
            validateSiteProviderData(site);

            // validate the workflow deploy id
            validateWorkflowDeploymentId(site);

            // //////////////////////////////////////////////////////////////
            // Check the site root channel contexts have not changed.
            // The site must be retrieved from the database so the roots
            // are compared to the original and not to the root channel
            // contexts about to be updated.
            // //////////////////////////////////////////////////////////////
            try {
                // The stored copy is loaded so that the root channels are compared with what was
                // persisted, not with the incoming data.
                currentSite = (Site) ManagedObject
                        .findById(new SiteRef(site));
                if (currentSite == null) {
                    MsgObject msg = ServerLogicSiteMsg.getMsgObject("10",
                            new String[] { site.getData().getName() });
                    throw ValidationException.getOne(
                            ASErrorCode.FINDER_ERROR, null, msg, null);
                }
            } catch (ApplicationException ae) {
                MsgObject msg = ServerLogicSiteMsg.getMsgObject("9",
                        new String[] { site.getData().getName() });
                throw ValidationException.getOne(ASErrorCode.FINDER_ERROR,
                        null, msg, ae);
            }

            // The four root channel ids of an existing site cannot change. Any difference from the
            // stored site is rejected as an invalid parameter.
            if (!currentSite.getData().getHomeChannelId().getId().equals(
                    site.getData().getHomeChannelId().getId())) {
                MsgObject msg = ServerLogicSiteMsg.getMsgObject("10",
                        "Site.SiteData.homeChannelId");
                throw ValidationException.getOne(
                        ASErrorCode.INVALID_PARAMETER, null, msg, null);
            }

            if (!currentSite.getData().getApplicationAssetsChannelId().getId()
                    .equals(
                            site.getData().getApplicationAssetsChannelId()
                                    .getId())) {
                MsgObject msg = ServerLogicSiteMsg.getMsgObject("10",
                        "Site.SiteData.applicationAssetsChannelId");
                throw ValidationException.getOne(
                        ASErrorCode.INVALID_PARAMETER, null, msg, null);
            }

            if (!currentSite.getData().getArchivedContentChannelId().getId()
                    .equals(
                            site.getData().getArchivedContentChannelId()
                                    .getId())) {
                MsgObject msg = ServerLogicSiteMsg.getMsgObject("10",
                        "Site.SiteData.archivedConentChannelId");
                throw ValidationException.getOne(
                        ASErrorCode.INVALID_PARAMETER, null, msg, null);
            }

            if (!currentSite.getData().getUnassignedContentChannelId().getId()
                    .equals(
                            site.getData().getUnassignedContentChannelId()
                                    .getId())) {
                MsgObject msg = ServerLogicSiteMsg.getMsgObject("10",
                        "Site.SiteData.unassignedConentChannelId");
                throw ValidationException.getOne(
                        ASErrorCode.INVALID_PARAMETER, null, msg, null);
            }
            break;
        }
    }

    /**
     * Ensures the site's template flag always has a value by setting it to
     * false if it has not been set.
     * 
     * @param site
     *            Site object to be validated
     */
    private void validateTemplate(Site site) {
        // Ensures the template flag always has a value, defaulting to false.
        if (!site.getData().hasTemplate()) {
            site.getData().setTemplate(false);
        }
    }

    /**
     * Validates the site's stage associations, adding the default publishing
     * stage if no stage is set and assigning ordering values to stages
     * without one.
     * 
     * @param site
     *            Site object to be validated
     * 
     * @exception ValidationException
     *                Thrown if a stage is duplicate or unknown, or the stage
     *                configuration cannot be read
     */
    private void validateStageAssociations(Site site)
            throws ValidationException {

        boolean addDefaultStage = false;
        SiteData siteData = site.getData();
        // counter to assign ordering values based on stage
        // insertion order.
        int currentOrderNumber = 0;

        try {
            // This loop runs before the empty/missing check below and relies on the returned
            // array.
            SiteStageAssocData[] checkStageAssocsData = siteData
                    .getStageAssocs();
            // validate that no duplicate stage names are being added to the
            // site
            for (int b = 0; b < checkStageAssocsData.length; b++) {
                // Duplicate stage names are found by pairwise, case-sensitive comparison.
                for (int c = b + 1; c < checkStageAssocsData.length; c++) {
                    if (checkStageAssocsData[b].getStageName().equals(
                            checkStageAssocsData[c].getStageName())) {
                        MsgObject errormsg = ServerLogicSiteMsg.getMsgObject(
                                "33", checkStageAssocsData[b].getStageName());
                        throw ValidationException.getOne(
                                ASErrorCode.MGD_OBJ_VAL_ERROR,
                                SiteOpsLogic.class, errormsg);
                    }
                }

                // go through all the stages and find the highest order number
                if (checkStageAssocsData[b].getOrdering() > currentOrderNumber) {
                    // The highest existing ordering is remembered so that new orderings continue
                    // above it. For example, orderings 2 and 5 put the next unordered stage at 6.
                    currentOrderNumber = checkStageAssocsData[b].getOrdering();
                }
            }

            // if there are no stage associations or the first stage association
            // is null then a default stage must be added.
            if ((siteData.getStageAssocs() == null)
                    || (siteData.getStageAssocs().length < 1)) {
                // A site with no stages, or whose first stage has no name, gets the configured
                // default stage appended. Nothing is appended if that default is not a configured
                // stage.
                addDefaultStage = true;
            } else {
                if (checkStageAssocsData[0].getStageName() == null) {
                    addDefaultStage = true;
                }
            }

            // add the default publishing stage if its missing
            if (addDefaultStage) {
                addDefaultPublishingStage(site);
            }

            // The stage list is read again because addDefaultPublishingStage may have added an
            // entry.
            SiteStageAssocData[] stageAssocsData = siteData.getStageAssocs();
            int stageAssocsCount = siteData.getStageAssocsCount();
            String[] configSpaceStageNames = ConfigUtil.getStageNames();

            // check every stage association of this site
            for (int i = 0; i < stageAssocsCount; i++) {

                // check to see if the site stage to be added exists in the
                // config space for stages currently. If not the association
                // cannot be created.
                boolean stageFound = false;
                stageAssocsData[i].getStageName();
                // iterate through the stage names in the config space.
                for (int j = 0; j < configSpaceStageNames.length; j++) {
                    // if the config space stage name matches the association
                    // name, then the stage name is valid.
                    if (stageAssocsData[i].getStageName().equals(
                            configSpaceStageNames[j])) {
                        stageFound = true;
                        break;
                    }
                }
                // Names starting with TS_MAGIC_STAGE are accepted even when they are not in the
                // config space.
                if (!stageFound
                        && !stageAssocsData[i].getStageName().startsWith(
                                TS_MAGIC_STAGE)) {
                    MsgObject msg = ServerLogicSiteMsg.getMsgObject("10",
                            "Site.SiteData.SiteStageAssocs.StageName");
                    throw ValidationException.getOne(
                            ASErrorCode.OBJECT_NOT_FOUND_ERROR, null, msg, null);
                }

                // assign order numbers based on the insertion of stage
                // associations.
                if (!stageAssocsData[i].hasOrdering()) {
                    // Unordered stages get consecutive numbers in array order, starting after the
                    // highest existing ordering.
                    currentOrderNumber++;
                    stageAssocsData[i].setOrdering(currentOrderNumber);
                }
            }
        } catch (ConfigException ce) {
            // A config read failure is reported as a validation failure of the stage associations.
            MsgObject msg = ServerLogicSiteMsg.getMsgObject("10",
                    "Site.SiteData.SiteStageAssocs");
            throw ValidationException
                    .getOne(ASErrorCode.FINDER_ERROR, null, msg, ce);
        }
    }

    private void validateLocalizedData(Site site) throws ApplicationException,
            ValidationException {

        boolean defaultFound = false;
        SiteLocalizedData[] checkLocalizedData = site.getData()
                .getLocalizedData();

        // check for duplicate locale and null locale inserts
        for (int b = 0; b < checkLocalizedData.length; b++) {
            // A null locale is rejected first, so the duplicate comparison below never calls
            // equals on null.
            if (checkLocalizedData[b].getLocale() == null) {
                MsgObject msg = ServerLogicSiteMsg.getMsgObject("69", site
                        .getName()
                        + "[" + site.getContentManagementId().getId() + "]");
                throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
                        SiteOpsLogic.class, msg);
            }
            for (int c = b + 1; c < checkLocalizedData.length; c++) {
                if (checkLocalizedData[b].getLocale().equals(
                        checkLocalizedData[c].getLocale())) {
                    MsgObject msg = ServerLogicSiteMsg.getMsgObject("70",
                            checkLocalizedData[b].getLocale(), site.getName()
                                    + "["
                                    + site.getContentManagementId().getId()
                                    + "]");
                    throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
                        SiteOpsLogic.class, msg);
                }
            }
            // validate the locale exists
            AsLocale locale = null;
            try {
                locale = AsLocale.findById(checkLocalizedData[b].getLocale());
            } catch (ApplicationException e) {
                // A finder error counts as "locale not found" and is reported below. Any other
                // application error propagates unchanged.
                if (!ASErrorCode.FINDER_ERROR.equals(e.getErrorCode())) {
                    throw e;
                }
            }
            if (locale == null) {
                MsgObject msg = ServerLogicSiteMsg.getMsgObject("77",
                        checkLocalizedData[b].getLocale());
                throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
                        SiteOpsLogic.class, msg);
            }

            // validate the locale is enabled
            if (!locale.getData().getActive()) {
                MsgObject msg = ServerLogicSiteMsg.getMsgObject("78",
                        locale.getName());
                throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
                        SiteOpsLogic.class, msg);
            }

            // Ensure only one locale of a given site is the default.
            if (checkLocalizedData[b].getDefault()) {
                // At most one locale may be the default. Having no default at all is not rejected
                // here.
                if (defaultFound) {
                    MsgObject msg = ServerLogicSiteMsg.getMsgObject("73");
                    throw ValidationException.getOne(
                            ASErrorCode.MGD_OBJ_VAL_ERROR, SiteOpsLogic.class,
                            msg);
                } else {
                    defaultFound = true;
                }
            }
        }

        // validate removal of locales
        if (!site.getPersistenceParameters().getInternalPersistence()
                && !site.isNew()) {
            // Removal checks need the stored state, so they are skipped for new sites and for
            // internal persistence.
            validateLocaleRemoval(site);
        }
    }

    private void validateLocaleRemoval(Site site) throws ValidationException,
            ApplicationException {
        Environ env = null;
        SiteRef siteRef = (SiteRef) site.getManagedObjectRef();
        try {
            env = DaoUtil.createASEnviron();

            // get the set of old locales not present on the current site
            List<AsLocaleRef> currentLocaleRefsList = site
                    .getSupportedLocales();
            // The locales stored for the site, minus those still on the site, are the ones being
            // removed.
            List<AsLocaleRef> oldLocaleRefsList = SiteLocalizationInfoDao
                    .findLocalesBySiteId(env, siteRef);

            for (AsLocaleRef currentLocaleRef : currentLocaleRefsList) {
                // List.remove drops one matching entry per current locale, relying on AsLocaleRef
                // equality.
                oldLocaleRefsList.remove(currentLocaleRef);
            }

            // of those left over, check if any are in use on the site or its
            // contents
            List<AsLocaleRef> inUseLocales = new ArrayList<AsLocaleRef>(
                    oldLocaleRefsList.size());

            for (AsLocaleRef removedLocale : oldLocaleRefsList) {
                // A removed locale still used by any channel of the site blocks the update.
                if (AsChannelDao.exists(siteRef, removedLocale)) {
                    inUseLocales.add(removedLocale);
                }
            }

            // Message "79" is used for one locale in use and "80" for several.
            if (!inUseLocales.isEmpty()) {
                throwLocaleInUseException(inUseLocales.size() == 1 ? "79"
                        : "80", inUseLocales);
            }
        } catch (SQLException e) {
            MsgObject msg = ServerPersistMsg.getMsgObject("105", e
                    .getMessage());
            throw ApplicationException.getOne(ASErrorCode.DB_ERROR,
                    SiteOpsLogic.class, msg, e);
        } finally {
            // The connection is closed in finally. A failure to close is ignored so that it does
            // not replace the original result or exception.
            try {
                if (env != null) {
                    env.getConnection().close();
                }
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    /**
     * Always throws. The locale names are joined with ", ", so two locales give "A, B". The raw id
     * is used when a locale cannot be found.
     */
    private void throwLocaleInUseException(String messageId,
            List<AsLocaleRef> localeIds) throws ApplicationException,
            ValidationException {
        // prepare the list of locale names from the passed in ids
        StringBuilder locales = new StringBuilder();
        for (AsLocaleRef localeId : localeIds) {
            if (locales.length() > 0) {
                locales.append(", ");
            }

            AsLocale locale = null;
            try {
                locale = AsLocale.findById(localeId);
            } catch (ApplicationException e) {
                if (!ASErrorCode.FINDER_ERROR.equals(e.getErrorCode())) {
                    throw e;
                }
            }

            // if there is no locale with this id, use the locale id string
            String localeName = (locale == null) ? localeId.getId() : locale
                    .getName();
            locales.append(localeName);
        }

        MsgObject msg = ServerLogicSiteMsg.getMsgObject(messageId, locales
                .toString());
        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
                SiteOpsLogic.class, msg);
    }

    /**
     * Validates the format elements for the given site. The following
     * validations are performed:
     * <ul>
     * <li>Validations for each format:</li>
     * <ul>
     * <li>Checks that the format id is not null.</li>
     * <li>Checks that only one format is marked as default.</li>
     * <li>Checks that the default format is active.</li>
     * <li>Checks that a format cannot be set duplicate.</li>
     * </ul>
     * <li>Validates that a site format element cannot be removed if
     * (not applicable for internal persistence or new sites):</li>
     * <ul>
     * <li>It is in use by a channel, as a channel page format or as a
     * CI page format.</li>
     * </ul>
     * </ul>
     * 
     * @param site
     *            The site whose format elements are validated.
     * 
     * @exception ValidationException
     *                Thrown if site format elements are invalid
     * @exception ApplicationException
     *                Thrown for a database problem when performing format
     *                validations
     */
    private void validateFormatData(Site site) throws ValidationException,
            ApplicationException {
        SiteData siteData = site.getData();
        SiteFormatAssocData[] formatData = siteData.getFormatData();
        boolean defaultFound = false;

        if (formatData != null) {
            for (int b = 0; b < formatData.length; b++) {
                ManagedObjectVCMRef formatId = formatData[b].getFormatId();
                // A null format id is rejected before the default and duplicate checks, which use
                // it.
                if (formatId == null) {
                    MsgObject msg = ServerLogicSiteMsg.getMsgObject("74", site
                            .getName()
                            + "[" + site.getContentManagementId().getId() + "]");
                    throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
                        SiteOpsLogic.class, msg);
                } else {
                    // Ensure only one format of a given site is the default.
                    if (formatData[b].getDefault()) {
                        // Only one format may be marked default. Having none is allowed.
                        if (defaultFound) {
                            MsgObject msg = ServerLogicSiteMsg
                                    .getMsgObject("75", site.getName()
                                            + "["
                                            + site.getContentManagementId()
                                                    .getId() + "]");
                            throw ValidationException.getOne(
                                    ASErrorCode.MGD_OBJ_VAL_ERROR,
                                    SiteOpsLogic.class, msg);
                        } else {
                            defaultFound = true;
                        }
                    }
                    // check default format is active
                    if (formatData[b].getDefault()
                            && !formatData[b].getActive()) {
                        // The format is looked up only to name it in the message. If it is not
                        // found, the id is shown instead.
                        ManagedObject format = ManagedObject
                                .findByContentManagementId(formatData[b]
                                        .getFormatId(),
                                        RequestParameters
                                                .getImmutableInstanceTopRelationOnly());
                        MsgObject msg = ServerLogicSiteMsg
                                .getMsgObject(
                                        "81",
                                        (format == null) ? (Object) formatData[b]
                                                .getFormatId() : (Object) format
                                                .getName());
                        throw ValidationException.getOne(
                                ASErrorCode.MGD_OBJ_VAL_ERROR,
                                SiteOpsLogic.class, msg);
                    }
                    // validate that a format cannot be added duplicate to a
                    // site
                    for (int c = b + 1; c < formatData.length; c++) {
                        // Duplicate formats are detected by id equality against every later entry.
                        if (formatId.equals(formatData[c].getFormatId())) {
                            MsgObject errormsg = ServerLogicSiteMsg
                                    .getMsgObject("76", site.getName()
                                            + "["
                                            + site.getContentManagementId()
                                                    .getId() + "]", formatId);
                            throw ValidationException.getOne(
                                    ASErrorCode.MGD_OBJ_VAL_ERROR,
                                    SiteOpsLogic.class, errormsg);
                        }
                    }
                }
            }
        }

        if (!site.getPersistenceParameters().getInternalPersistence()
                && !site.isNew()) {
            // Removal checks against the stored formats apply only to existing, externally
            // persisted sites.
            validateFormatRemoval(site);
        }
    }

    private void validateFormatRemoval(Site site) throws ApplicationException,
            ValidationException {
        Environ env = null;
        try {
            env = DaoUtil.createASEnviron();
            SiteRef siteRef = (SiteRef) site.getManagedObjectRef();

            // get the formats currently stored for the site
            List<ManagedObjectVCMRef> oldFormatIdList = SiteFormatAssocDao
                    .findFormatsBySiteId(env, siteRef);

            // keep only the old formats not present on the current site
            SiteFormatAssocData[] currentFormatDataList = site.getData()
                    .getFormatData();

            if (currentFormatDataList != null) {
                for (SiteFormatAssocData siteFormatAssocData : currentFormatDataList) {
                    // What is left are the formats removed from the site by this update.
                    oldFormatIdList.remove(siteFormatAssocData.getFormatId());
                }
            }

            // of those left over, check if any are in use on the site or its
            // contents
            List<ManagedObjectVCMRef> inUseFormats = new ArrayList<ManagedObjectVCMRef>(
                    oldFormatIdList.size());

            // check whether format is used by a channel of the site
            for (ManagedObjectVCMRef removedFormatId : oldFormatIdList) {
                // The three usage checks run in order: format used by a channel, used as a channel
                // page format, used as a CI page format. Each reports its own message pair.
                if (AsChannelDao.exists(env, siteRef, removedFormatId)) {
                    inUseFormats.add(removedFormatId);
                }
            }

            if (!inUseFormats.isEmpty()) {
                throwFormatInUseException(inUseFormats.size() == 1 ? "88"
                        : "89", inUseFormats);
            }

            // check whether format is being used as the page format for any
            // channel belonging to the site.
            for (ManagedObjectVCMRef removedFormatId : oldFormatIdList) {
                // inUseFormats is always empty when this loop starts, because a non-empty list has
                // already thrown.
                if (AsChannelDao.existsWithPageFormat(env, siteRef,
                        removedFormatId)) {
                    inUseFormats.add(removedFormatId);
                }
            }

            if (!inUseFormats.isEmpty()) {
                throwFormatInUseException(inUseFormats.size() == 1 ? "90"
                        : "91", inUseFormats);
            }

            // check whether format is being used as a CI page format
            for (ManagedObjectVCMRef removedFormatId : oldFormatIdList) {
                // This list is also empty on entry, for the same reason.
                if (ExtCIPageDao.existsWithCIPageFormat(env, siteRef,
                        removedFormatId)) {
                    inUseFormats.add(removedFormatId);
                }
            }

            if (!inUseFormats.isEmpty()) {
                throwFormatInUseException(inUseFormats.size() == 1 ? "92"
                        : "93", inUseFormats);
            }
        } catch (SQLException e) {
            MsgObject msg = ServerPersistMsg.getMsgObject("105", e
                    .getMessage());
            throw ApplicationException.getOne(ASErrorCode.DB_ERROR,
                    SiteOpsLogic.class, msg, e);
        } finally {
            try {
                if (env != null) {
                    env.getConnection().close();
                }
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    /**
     * Always throws. It lists format display names joined with ", " and falls back to the id
     * string for formats that cannot be found.
     */
    private void throwFormatInUseException(String messageId,
            List<ManagedObjectVCMRef> formatIds) throws ApplicationException,
            ValidationException {
        // prepare the list of format names from the passed in ids
        StringBuilder formats = new StringBuilder();
        for (ManagedObjectVCMRef formatId : formatIds) {
            if (formats.length() > 0) {
                formats.append(", ");
            }

            ManagedObject format = ManagedObject
                    .findByContentManagementId(formatId);
            // if there is no format with this id, use the format id string
            String formatName = (format == null) ? formatId.getId() : (String) format
                    .getAttributeValue("DisplayName");
            formats.append(formatName);
        }

        MsgObject msg = ServerLogicSiteMsg.getMsgObject(messageId, formats
                .toString());
        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
                SiteOpsLogic.class, msg);
    }

    /**
     * Validate the site's description length. Site's description cannot be
     * longer than 255 chars.
     * 
     * @param site
     *            site whose description is validated
     * 
     * @exception ValidationException
     *                thrown if the site description is too long
     */
    private void validateSiteDescription(Site site)
            throws ValidationException {

        String siteDescription = site.getData().getDescription();

        // check for the site description maximum size
        if ((siteDescription != null) && (siteDescription.length() > 255)) {
            MsgObject msg = ServerLogicSiteMsg.getMsgObject("27");
            // A null description is allowed. Otherwise it may be at most 255 characters.
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
                    null, msg, null);
        }
    }

    /**
     * The site URL is stored without a protocol. It must be non-null, at most 255 characters after
     * trimming, and US-ASCII only.
     */
    private void validateSiteUrl(Site site) throws ValidationException {

        String siteURL = site.getData().getSiteUrl();

        doNullCheck(siteURL, "site.SiteData.SiteURL", false);

        // check site url
        // remove any leading or trailing spaces
        if (siteURL.trim().length() != siteURL.length()) {
            // The trimmed value is written back to the site, so later checks and the commit use
            // it.
            siteURL = siteURL.trim();
            site.getData().setSiteUrl(siteURL);
        }

        if ((siteURL.length() < 1) || (siteURL.length() > 255)) {
            MsgObject msg = ServerLogicSiteMsg.getMsgObject("26");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
                    null, msg, null);
        }
        if (StringUtil.hasNonUsAsciiChars(siteURL)) {
            MsgObject msg = ServerLogicSiteMsg.getMsgObject("40");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
                    null, msg);
        }

        // A URL containing a scheme separator after the first character is rejected, since a
        // protocol is added for parsing below.
        if (siteURL.indexOf(URL_PROTOCOL_INDICATOR) > 0) {
            MsgObject msg = ServerLogicSiteMsg.getMsgObject("39");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
                    null, msg);
        }

        // validate site url
        try {
            new URL(DEFAULT_URL_PROTOCOL + siteURL);
        } catch (MalformedURLException mfu) {
            MsgObject msg = ServerLogicSiteMsg.getMsgObject("32",
                    new String[] { mfu.getLocalizedMessage() });
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
                    null, msg, mfu);
        }
    }

    /**
     * The app instance name is trimmed, spaces and tabs are removed, and the result must be at
     * most 75 characters and US-ASCII only. For example, " my app " becomes "myapp".
     */
    private void validateAppInstanceName(Site site) throws ValidationException {

        String appInstanceName = site.getData().getAppInstanceName();

        // A null name is checked as "default".
        if (appInstanceName == null) {
            // provide a default value
            appInstanceName = "default";
        }

        // remove any leading or trailing spaces
        String trimmedName = appInstanceName.trim();
        if (trimmedName.length() != appInstanceName.length()) {
            appInstanceName = trimmedName;
            site.getData().setAppInstanceName(appInstanceName);
        }

        // remove any spaces or tabs
        if (StringUtil.hasWhitespace(appInstanceName)) {
            // Only spaces and tabs are stripped here, after the outer trim.
            appInstanceName = StringUtil.replace(appInstanceName, " ", "");
            appInstanceName = StringUtil.replace(appInstanceName, "\t", "");
            site.getData().setAppInstanceName(appInstanceName);
        }

        // The length limit applies after whitespace removal.
        if (appInstanceName.length() > 75) {
            MsgObject msg = ServerLogicSiteMsg.getMsgObject("66");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
                    null, msg, null);
        }

        if (StringUtil.hasNonUsAsciiChars(appInstanceName)) {
            MsgObject msg = ServerLogicSiteMsg.getMsgObject("67");
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
                    null, msg);
        }

    }

    /**
     * Validates the site's workflow deploy id. A site that does not have a
     * deploy ID uses the default id, if one is available. The deploy id is
     * then checked to be a valid workflow definition.
     * 
     * @param site
     *            site to validate
     * 
     * @exception ValidationException
     *                Thrown if the workflow deploy id is not valid
     */
    private void validateWorkflowDeploymentId(Site site)
            throws ValidationException {

        // A missing deploy id is filled with the configured default workflow, if that workflow
        // exists and has a process manager. The resulting id must then name a valid workflow
        // definition.
        try {
            // If the site does not have a deploy id, then
            // try the default
            if (site.getData().getWfDeployId() == null) {
                // try to set the vcm global default, if it is valid
                String defaultWorkflowId = getDefaultPublishingWorkflowId();
                // A null default leaves the deploy id unset. Only a set id is checked further.
                if (defaultWorkflowId != null) {
                    site.getData().setWfDeployId(
                            new VCMGUID(getDefaultPublishingWorkflowId()));
                }
            }

            // If there is a deploy id, or the default was retrieved and valid
            // make sure that the workflow can be retrieved.
            if (site.getData().getWfDeployId() != null) {
                // make sure that the workflowDefinition id retrived actually
                // corresponds
                // to a valid workflow definition.
                WorkflowMgmtOpsLogic wfOpsLogic = new WorkflowMgmtOpsLogic();

                if (!wfOpsLogic.isValidWfDefinition(site.getData()
                        .getWfDeployId().toString())) {
                    MsgObject msg = ServerLogicSiteMsg.getMsgObject("10",
                            new String[] { "siteData.wfDeployId" });
                    throw ValidationException.getOne(
                            ASErrorCode.FINDER_ERROR, null, msg, null);
                }
            }
        } catch (ApplicationException ae) {
            // Any application error during lookup or checking is reported as an invalid
            // wfDeployId.
            MsgObject msg = ServerLogicSiteMsg.getMsgObject("10",
                    new String[] { "siteData.wfDeployId" });
            throw ValidationException
                    .getOne(ASErrorCode.FINDER_ERROR, null, msg, null);
        }
    }

    public IPagingList findAll(boolean excludeTemplates,
            boolean excludeNonTemplates, RequestParameters rp)
            throws ApplicationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("findAll(boolean excludeTemplates, boolean excludeNonTemplates, RequestParameters rp)");
            DebugUtil.logParam(log, "findAll", "excludeTemplates",
                    excludeTemplates);
            DebugUtil.logParam(log, "findAll", "excludeNonTemplates",
                    excludeNonTemplates);
            DebugUtil.logParam(log, "findAll", "rp", rp);
        }
        try {
            SiteWhereClause wc = new SiteWhereClause();
            // Terms are ANDed. Setting both exclude flags asks for template true and false at
            // once, so no site matches.
            wc.setMatchAny(false);

            if (excludeTemplates)
                wc.checkTemplate(NumberQueryOp.EQUAL, false);
            if (excludeNonTemplates)
                wc.checkTemplate(NumberQueryOp.EQUAL, true);

            SiteDBQuery q = new SiteDBQuery();
            // With neither flag set there is no where clause, and all sites are returned ordered
            // by name.
            if (wc.getTermList().size() > 0) {
                q.setWhereClause(wc);
            }
            q.addOrderByName();
            IPagingList list;
            try {
                list = QueryManager.execute(q, rp);
            } catch (ValidationException e) {
                // whereClause/Query is expected to be OK, so converting to
                // application exception
                throw ApplicationException.getOne(SiteOpsLogic.class, e);
            }

            return list;
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Inherit JavaDoc
     */

    public ManagedObjectVCMRef[] findAllBusinessObjects(SiteRef siteRef,
            boolean doStatusCheck) throws ApplicationException,
            ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("findAllBusinessObjects(SiteRef siteRef,boolean doStatusCheck)");
            DebugUtil.logParam(log, "findAllBusinessObjects", "siteRef",
                    siteRef);
            DebugUtil.logParam(log, "findAllBusinessObjects", "doStatusCheck",
                    doStatusCheck);
        }
        try {
            List<ManagedObjectVCMRef> objectIds = new ArrayList<ManagedObjectVCMRef>();
            // STEP 1: get all the site business objects associated to the site.
            IPagingList ipl = SiteBusiness.findBySite(siteRef);

            // Site business objects themselves are always included. The status filter applies only
            // to the business objects they reference.
            if (ipl != null) {
                List siteBusinessList = ipl.asList();
                Iterator iter = siteBusinessList.iterator();
                while (iter.hasNext()) {
                    ManagedObject mo = (ManagedObject) iter.next();
                    objectIds.add(new ManagedObjectVCMRef(mo));
                }
            }

            // STEP 2: get all SiteBusiness content instances associations to
            // site
            Collection businessObjectList = SiteBusiness
                    .getBusinessObjectRefsBySite(siteRef);

            if (businessObjectList != null) {
                Iterator iter = businessObjectList.iterator();
                while (iter.hasNext()) {
                    ManagedObjectVCMRef vcmRef = (ManagedObjectVCMRef) iter
                            .next();
                    // STEP 2A: need to check the status if doStatusCheck is set
                    // to true, and include only
                    // approved ones in the list
                    ManagedObject mo = vcmRef.retrieveManagedObject();
                    // Each referenced object is loaded so its status can be read. Only approved
                    // ones are kept when doStatusCheck is set.
                    if (doStatusCheck
                            && !mo.getManagedObjectStatus().isApproved()) {
                        continue;
                    }
                    objectIds.add(vcmRef);
                }
            }
            return objectIds.toArray(new ManagedObjectVCMRef[objectIds.size()]);
        } catch (RemoteException e) {
            throw ApplicationException.getOne(SiteOpsLogic.class, e);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Inherit JavaDoc
     */
    public ManagedObjectVCMRef[] findAllReferences(SiteRef siteRef,
            boolean doStatusCheck) throws ApplicationException,
            ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("findAllReferences(SiteRef siteRef,boolean doStatusCheck)");
            DebugUtil.logParam(log, "findAllReferences", "siteRef", siteRef);
            DebugUtil.logParam(log, "findAllReferences", "doStatusCheck",
                    doStatusCheck);
        }
        try {
            // Only the site's eligible content type, if any, is collected in this list. It becomes
            // a zero- or one-element array below.
            ArrayList objectIds = new ArrayList();
            Site site = siteRef.getSite();
            SiteData siteData = site.getData();

            // Step 1: get from top level channels associated with the site
            ChannelRef appAssetsChannelId = siteData
                    .getApplicationAssetsChannelId();
            Channel appAssetsChannel = appAssetsChannelId.getChannel();
            ManagedObjectVCMRef[] appAssetsChannelOId = null;

            ChannelRef archivedContentChannelId = siteData
                    .getArchivedContentChannelId();
            Channel archivedContentChannel = archivedContentChannelId
                    .getChannel();
            ManagedObjectVCMRef[] archivedContentChannelOId = null;

            ChannelRef homeChannelId = siteData.getHomeChannelId();
            Channel homeChannel = homeChannelId.getChannel();
            ManagedObjectVCMRef[] homeChannelOId = null;

            ChannelRef unassignedContentChannelId = siteData
                    .getUnassignedContentChannelId();
            Channel unassignedContentChannel = unassignedContentChannelId
                    .getChannel();
            ManagedObjectVCMRef[] unassignedContentChannelOId = null;

            // Step 2: get from site business objects related to the site
            ManagedObjectVCMRef[] siteBusinessOId = findAllBusinessObjects(
                    siteRef, doStatusCheck);

            // Step 3: get from eligible contenttypes related to the site
            SiteContentType sct = SiteContentType.findBySite(siteRef);
            if (sct != null) {
                objectIds.add(new ManagedObjectVCMRef(sct));
            }
            ManagedObjectVCMRef[] siteContentType = (ManagedObjectVCMRef[]) objectIds
                    .toArray(new ManagedObjectVCMRef[objectIds.size()]);

            // This starts at 4 for the unchecked case and is recounted from zero when
            // doStatusCheck is set.
            int numOfTopLevelChannelsThatAreApproved = 4;
            boolean useAppAssetsCh = false;
            boolean useArchivedCh = false;
            boolean useHomeCh = false;
            boolean useUnassignedCh = false;
            // With the status check, a top-level channel and all its references are left out
            // unless the channel itself is approved. Without it, all four channels are included.
            if (doStatusCheck) {
                // Check the status of the top level channels
                numOfTopLevelChannelsThatAreApproved = 0;

                if (appAssetsChannelId.getChannel().getManagedObjectStatus()
                        .isApproved()) {
                    numOfTopLevelChannelsThatAreApproved++;
                    useAppAssetsCh = true;
                    appAssetsChannelOId = appAssetsChannel
                            .findAllReferences(doStatusCheck);
                }
                if (archivedContentChannelId.getChannel()
                        .getManagedObjectStatus().isApproved()) {
                    numOfTopLevelChannelsThatAreApproved++;
                    useArchivedCh = true;
                    archivedContentChannelOId = archivedContentChannel
                            .findAllReferences(doStatusCheck);
                }
                if (homeChannelId.getChannel().getManagedObjectStatus()
                        .isApproved()) {
                    numOfTopLevelChannelsThatAreApproved++;
                    useHomeCh = true;
                    homeChannelOId = homeChannel
                            .findAllReferences(doStatusCheck);
                }
                if (unassignedContentChannelId.getChannel()
                        .getManagedObjectStatus().isApproved()) {
                    numOfTopLevelChannelsThatAreApproved++;
                    useUnassignedCh = true;
                    unassignedContentChannelOId = unassignedContentChannel
                            .findAllReferences(doStatusCheck);
                }

            } else {
                useAppAssetsCh = true;
                useArchivedCh = true;
                useHomeCh = true;
                useUnassignedCh = true;
                appAssetsChannelOId = appAssetsChannel
                        .findAllReferences(doStatusCheck);
                archivedContentChannelOId = archivedContentChannel
                        .findAllReferences(doStatusCheck);
                homeChannelOId = homeChannel.findAllReferences(doStatusCheck);
                unassignedContentChannelOId = unassignedContentChannel
                        .findAllReferences(doStatusCheck);
            }

            int totalLength = 0;
            if (appAssetsChannelOId != null) {
                totalLength += appAssetsChannelOId.length;
            }
            if (archivedContentChannelOId != null) {
                totalLength += archivedContentChannelOId.length;
            }
            if (homeChannelOId != null) {
                totalLength += homeChannelOId.length;
            }
            if (unassignedContentChannelOId != null) {
                totalLength += unassignedContentChannelOId.length;
            }
            if (siteBusinessOId != null) {
                totalLength += siteBusinessOId.length;
            }
            if (siteContentType != null) {
                totalLength += siteContentType.length;
            }

            // create the array for all top-level channels
            ManagedObjectVCMRef[] oid = new ManagedObjectVCMRef[totalLength
                    + numOfTopLevelChannelsThatAreApproved];

            // The counter is reused as a write index, so the top-level channel refs fill slots 0
            // to n-1 in a fixed order: application assets, archived, home, unassigned.
            numOfTopLevelChannelsThatAreApproved = 0;

            // copy all top-level approved channels to the array first
            if (useAppAssetsCh) {
                oid[numOfTopLevelChannelsThatAreApproved] = appAssetsChannelId
                        .asManagedObjectVCMRef();
                numOfTopLevelChannelsThatAreApproved++;
            }

            if (useArchivedCh) {
                oid[numOfTopLevelChannelsThatAreApproved] = archivedContentChannelId
                        .asManagedObjectVCMRef();
                numOfTopLevelChannelsThatAreApproved++;
            }
            if (useHomeCh) {
                oid[numOfTopLevelChannelsThatAreApproved] = homeChannelId
                        .asManagedObjectVCMRef();
                numOfTopLevelChannelsThatAreApproved++;
            }

            if (useUnassignedCh) {
                oid[numOfTopLevelChannelsThatAreApproved] = unassignedContentChannelId
                        .asManagedObjectVCMRef();
                numOfTopLevelChannelsThatAreApproved++;
            }

            // followed by copying all the other object ids
            // assuming the top-level channel ids always appear at the very
            // beginning of the
            // array
            int oidStartingPosition = numOfTopLevelChannelsThatAreApproved;
            // Each channel's references are copied only when its flag is set. An unapproved
            // channel under the status check leaves its array null, and that null is never read
            // here.
            if (useAppAssetsCh) {
                System.arraycopy(appAssetsChannelOId, 0, oid,
                        oidStartingPosition, appAssetsChannelOId.length);
                oidStartingPosition += appAssetsChannelOId.length;
            }

            if (useArchivedCh) {
                System.arraycopy(archivedContentChannelOId, 0, oid,
                        oidStartingPosition, archivedContentChannelOId.length);
                oidStartingPosition += archivedContentChannelOId.length;
            }
            if (useHomeCh) {
                System.arraycopy(homeChannelOId, 0, oid, oidStartingPosition,
                        homeChannelOId.length);
                oidStartingPosition += homeChannelOId.length;
            }

            if (useUnassignedCh) {
                System.arraycopy(unassignedContentChannelOId, 0, oid,
                        oidStartingPosition, unassignedContentChannelOId.length);
                oidStartingPosition += unassignedContentChannelOId.length;
            }
            // siteBusinessOId and siteContentType are always non-null arrays (toArray results), so
            // they are copied last without a flag check.
            System.arraycopy(siteBusinessOId, 0, oid, oidStartingPosition,
                    siteBusinessOId.length);
            oidStartingPosition += siteBusinessOId.length;
            System.arraycopy(siteContentType, 0, oid, oidStartingPosition,
                    siteContentType.length);
            return oid;
        } catch (RemoteException e) {
            throw ApplicationException.getOne(SiteOpsLogic.class, e);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Inherit JavaDoc
     */
    public Site findByName(String name) throws ApplicationException,
            ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("findByName(String name)");
            DebugUtil.logParam(log, "findByName", "name", name);
        }
        try {
            // validate the site name
            doNullCheck(name, "name", false);
            // The name must be non-null and 1 to 75 characters long.
            doLengthCheck(name, 1, 75);

            Site site = null;

            // check in the cache the site with the same site name.
            site = SiteChannelCache.getSite(name);
            // A cached site is returned without querying the database.
            if (site != null) {
                if (log.isTraceEnabled()) {
                    log.trace("cached site retrieved: name="
                            + site.getData().getName() + ", id="
                            + site.getId().getId());
                }
                return site;
            }

            // query the site database using the given site name
            // as search conditions for the where clause.
            SiteWhereClause wc = new SiteWhereClause();
            wc.checkName(StringQueryOp.EQUAL, name);
            SiteDBQuery q = new SiteDBQuery();
            q.setWhereClause(wc);
            List<Site> siteList = QueryManager.execute(q).asList();

            // No match returns null. One match is cached and returned. Several matches are a
            // finder error.
            switch (siteList.size()) {
            case 0:
                return null;
            case 1:
                // if found one site, and cache it
                site = siteList.get(0);
                try {
                    SiteChannelCache.putSite(site);
                } catch (VgnException ve) {
                    throw ApplicationException
                            .getOne(SiteOpsLogic.class, ve);
                }
                return site;
            default:
                MsgObject msg = ServerLogicSiteMsg.getMsgObject("28",
                        new String[] { name });
                throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR,
                        SiteOpsLogic.class, msg);
            }
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Inherit JavaDoc
     */
    public Site findBySiteUrl(String siteUrl) throws ApplicationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("findBySiteUrl(String siteUrl)");
            DebugUtil.logParam(log, "findBySiteUrl", "siteUrl", siteUrl);
        }
        try {
            SiteWhereClause wc = new SiteWhereClause();
            // This is an exact match against the stored URL, which commit validation trims.
            wc.checkSiteUrl(StringQueryOp.EQUAL, siteUrl);
            SiteDBQuery q = new SiteDBQuery();
            q.setWhereClause(wc);
            // order the results by site name
            q.addOrderByName();
            List<Site> siteList = QueryManager.execute(q).asList();

            Site site = null;
            switch (siteList.size()) {
            case 0:
                return null;
            case 1:
                site = siteList.get(0);
                break;
            default:
                MsgObject msg = ServerLogicSiteMsg.getMsgObject("29",
                        new String[] { siteUrl });
                throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR,
                        SiteOpsLogic.class, msg);
            }

            return site;
        } catch (ValidationException e) {
            throw ApplicationException.getOne(SiteOpsLogic.class, e);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Inherit JavaDoc
     */
    public Site findByChannel(ChannelRef channelRef)
            throws ApplicationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("findByChannel(ChannelRef channelRef)");
            DebugUtil.logParam(log, "findByChannel", "channelRef", channelRef);
        }
        try {
            doNullCheck(channelRef, "channelRef", false);

            // query the channel by id to read its siteRef
            ChannelWhereClause chwc = new ChannelWhereClause();
            chwc.checkId(ObjectQueryOp.EQUAL, channelRef);
            ChannelDBQuery chq = new ChannelDBQuery();
            chq.setWhereClause(chwc);
            // Only base system data and identity-level user data are requested, because the
            // channel is read just for its site reference.
            RequestParameters chrp = new RequestParameters();
            chrp.setSystemDataReturnMode(RequestParameters.DataReturnMode.BASE);
            // identity level data
            chrp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
            chrp.setStreamLobs(true);
            chrp.construct().clearProjectData();
            List<Channel> chlist = QueryManager.execute(chq, chrp).asList();
            Channel channel = (chlist.size() == 0 ? null : chlist
                    .get(0));

            // Returns null both when the channel does not exist and when it belongs to no site.
            if (channel == null || channel.getData().getSiteRef() == null) {
                return null;
            }

            // query the site referenced by the channel
            SiteWhereClause swc = new SiteWhereClause();
            swc.checkId(ObjectQueryOp.EQUAL, channel.getData().getSiteRef());
            SiteDBQuery sq = new SiteDBQuery();
            sq.setWhereClause(swc);
            List<Site> slist = QueryManager.execute(sq).asList();
            return slist.size() == 0 ? null : slist.get(0);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * @see ISiteOps#findSiteRefsByContentType(com.garderen.as.client.common.ref.ContentTypeRef)
     */
    public List findSiteRefsByContentType(ContentTypeRef contentTypeRef)
            throws ApplicationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("findSiteRefsByContentType(ContentTypeRef contentTypeRef)");
            DebugUtil
                    .logParam(log, "findSiteRefsByContentType",
                            "contentTypeRef", contentTypeRef);
        }
        try {
            doNullCheck(contentTypeRef, "contentTypeRef", false);

            List<SiteRef> siteList = new ArrayList<SiteRef>();
            SiteRef[] siteRefs = null;

            try {
                siteRefs = AsSiteDao
                        .getSiteIdsByContentTypeId(contentTypeRef);
            } catch (SQLException e) {
                throw ApplicationException.getOne(ASErrorCode.DB_ERROR,
                        SiteOpsLogic.class, CommonUtilDatabaseMsg
                                .getMsgObject("4"), e);
            }

            // Each site id is loaded as a full site and wrapped again, which costs one lookup per
            // id.
            for (int i = 0; i < siteRefs.length; i++) {
                Site site = Site.findById(siteRefs[i]);
                siteList.add(new SiteRef(site));
            }

            return siteList;
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * @see ISiteOps#findSiteRefsByAssociatedManagedObjectVCMRef(com.garderen.as.client.common.ref.ManagedObjectVCMRef)
     */
    public List findSiteRefsByAssociatedManagedObjectVCMRef(
            ManagedObjectVCMRef contentInstanceRef)
            throws ApplicationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("findSiteRefsByAssociatedManagedObjectVCMRef(ManagedObjectVCMRef contentInstanceRef)");
            DebugUtil.logParam(log,
                    "findSiteRefsByAssociatedManagedObjectVCMRef",
                    "contentInstanceRef", contentInstanceRef);
        }
        try {
            doNullCheck(contentInstanceRef, "contentInstanceRef", false);

            Channel channel = null;
            ChannelData channelData = null;
            SiteRef siteRef = null;
            List<SiteRef> returnList = new ArrayList<SiteRef>();

            // Iterate the channels associated with the CI and retrieve site
            // references, keyed by site id to avoid duplicates
            IPagingList channelList = Channel
                    .findByContentItem(contentInstanceRef);
            Iterator channelListIterator = channelList.asList().iterator();
            // Keyed by site id, so a site reached through several channels appears once. HashMap
            // order makes the result order unspecified.
            Map<String, SiteRef> siteMap = new HashMap<String, SiteRef>();

            while (channelListIterator.hasNext()) {
                channel = (Channel) channelListIterator.next();
                channelData = channel.getData();
                siteRef = channelData.getSiteRef();
                if (siteRef != null) {
                    siteMap.put(siteRef.getId(), siteRef);
                }
            }

            // populate the result list
            returnList.addAll(siteMap.values());

            // Iterate the site business objects and add their sites to the
            // result list; these are not checked for duplicates

            IPagingList siteBusinessList = SiteBusiness
                    .findByAssociatedManagedObjectVCMRef(contentInstanceRef);
            Iterator siteBusinessIterator = siteBusinessList.asList()
                    .iterator();
            SiteBusiness sb = null;
            while (siteBusinessIterator.hasNext()) {
                sb = (SiteBusiness) siteBusinessIterator.next();
                // Sites from business objects are appended without deduplication, so a site can
                // appear twice in the result.
                returnList.add(sb.getData().getSiteId());
            }

            return returnList;
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Unsupported: after the argument checks it always throws, and the transaction is marked
     * rollback-only.
     */
    public void addDeployableObject(Site site, GUID guid)
            throws ApplicationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("addDeployableObject(Site site,GUID guid)");
            DebugUtil.logParam(log, "addDeployableObject", "site", site);
            DebugUtil.logParam(log, "addDeployableObject", "guid", guid);
        }
        try {
            doNullCheck(site, "site", false);
            doNullCheck(guid, "guid", false);

            MsgObject msg = ServerLogicCommonMsg.getMsgObject("3");
            throw ApplicationException.getOne(ASErrorCode.UNKNOWN,
                    SiteOpsLogic.class, msg);
        } catch (ApplicationException e) {
            enableInTransactionRollbackOnlyMode();
            throw e;
        } catch (ValidationException e) {
            enableInTransactionRollbackOnlyMode();
            throw e;
        } catch (Exception e) {
            enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        } finally {
            ContextLogger.popContext();
        }
    }

    public void sortStageAssocs(Site site) throws AuthorizationException,
            ApplicationException, ValidationException {

        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("sortStageAssocs(Site site)");
            DebugUtil.logParam(log, "sortStageAssocs", "site", site);
        }
        try {
            // The array is sorted in place with SiteStageAssocHelper. The cast back works because
            // the runtime array type is SiteStageAssocData[].
            Object[] stages = site.getData().getStageAssocs();
            SiteStageAssocHelper helper = new SiteStageAssocHelper();
            Arrays.sort(stages, helper);
            site.getData().setStageAssocs(
                    (SiteStageAssocData[]) stages);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * With isNullable false, null is rejected. With true, a non-null value is rejected instead.
     * Every call in this class passes false.
     */
    private void doNullCheck(Object object, String paramName,
            boolean isNullable) throws ValidationException {
        if ((object == null && !isNullable)
                || (object != null && isNullable)) {
            MsgObject msg = ServerLogicSiteMsg.getMsgObject("10",
                    new String[] { paramName });
            throw ValidationException.getOne(
                    ASErrorCode.INVALID_PARAMETER, null, msg, null);
        }
    }

    private void doLengthCheck(String s, int min, int max)
            throws ValidationException {
        // Bounds are inclusive, and s must not be null.
        if (s.length() >= min && s.length() <= max)
            return;
        MsgObject msg = ServerLogicSiteMsg.getMsgObject("25");
        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, null,
                msg, null);
    }

    /**
     * Adds the default publishing stage to the site's stage associations.
     * 
     * @exception ConfigException
     *                Thrown if there was a problem retrieving the stage name
     *                from the action server config space.
     */
    private void addDefaultPublishingStage(Site site) throws ConfigException {
        String stageName = getDefaultPublishingStage();

        // Nothing is added when no valid default stage is configured.
        if (stageName != null) {
            // create a new stage association from the default publishing name
            SiteStageAssocData ssad = new SiteStageAssocData();
            ssad.setStageName(stageName);
            site.getData().addStageAssocs(ssad);
        }
    }

    /**
     * Retrieves the default publishing stage defined in the <Publishing />
     * component of the config space.
     * 
     * @return <String> - The default stage as defined on the config space if
     *         there is a stage name defined in the config space, and it is a
     *         valid stage name. <null> if the config space defines a stage name
     *         that is not a valid stage name, or the field is empty.
     * 
     * @exception ConfigException
     *                Thrown if there was a problem retrieving the stage name
     *                from the action server config space.
     */
    private String getDefaultPublishingStage() throws ConfigException {
        String returnVal = null;

        // get the publishing component to use in getting the default name
        PublishingComponent pc = ConfigUtil.getVMCPublishingComponent();
        returnVal = pc.getDefaultStage();

        // validate the name and only return it of its valid
        if (!validateStageName(returnVal)) {
            // A configured default that is not one of the config-space stage names is treated as
            // no default.
            returnVal = null;
        }

        return returnVal;
    }

    /**
     * Locally validates that a stage name provided is a valid stage name.
     * 
     * @param stageName
     *            The stage name whose validity must be checked against the
     *            config space stages.
     * 
     * @return <boolean> - <true> if the stage being added corresponds to the
     *         names of one of the stages in the config space, and <false>
     *         otherwise.
     * 
     * @exception ConfigException
     *                Thrown if there was a problem retrieving the stage name
     *                from the action server config space.
     */
    private boolean validateStageName(String stageName) throws ConfigException {
        // Matching is exact and case-sensitive. A null name never matches.
        boolean returnVal = false;

        // get and iterate through the stage names in the config space to
        // validate that the stage being added is a valid stage name.
        String[] stageNames = ConfigUtil.getStageNames();
        int numOfStageNames = stageNames.length;
        for (int i = 0; i < numOfStageNames; i++) {
            // if the site stage association to be added is a valid stage name
            // set the valid return valuable true, and quit comparing the names.
            if (stageNames[i].equals(stageName)) {
                returnVal = true;
                break;
            }
        }

        return returnVal;
    }

    /**
     * Get the workflow definition Id which has ProcessMgr assigned to it from
     * the <publishing> part of the config file
     * 
     * @return <String> - The default workflow def id as defined in the config
     *         file if there is a workflow def name defined in the config space,
     *         and it is a valid one. <null> if the config space defines a
     *         workflow def name that is not a valid workflow def, or the field
     *         is empty.
     */
    private String getDefaultPublishingWorkflowId() throws ApplicationException {

        String defaultPublishingWorkflowName = null;

        // get the publishing component to use in getting the default workflow
        // name
        try {
            PublishingComponent pc = ConfigUtil.getVMCPublishingComponent();
            defaultPublishingWorkflowName = pc.getDefaultWorkflow();
        } catch (ConfigException ce) {
            throw ApplicationException.getOne(SiteOpsLogic.class, ce);
        }

        // A missing or invalid default workflow name results in null.
        return getWorkflowIdByWorkflowName(defaultPublishingWorkflowName);
    }

    /**
     * Get the workflow definition Id given the definition name
     * 
     * @return <String> - The id of the workflow definition with the given
     *         name if it has a ProcessMgr assigned, otherwise <null>.
     */
    private String getWorkflowIdByWorkflowName(String workflowName) {
        // Every failure yields null, so callers cannot tell a lookup error from a missing or
        // unassigned workflow.
        String result = null;
        QueryOps queryOps = null;

        try {

            CMS myCMS = getCMS();

            // If an instance to the CMS was retrieved, then use the CMS to
            // execute the workflow query through the query ops.
            if (myCMS != null) {
                queryOps = myCMS.getQueryOps();

                CMSObjectQuery query = new CMSObjectQuery();
                CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
                flags.setName();
                flags.setId();
                flags.setObjectType();
                query.setReturns(flags);

                // Add the desired objects name as the query search criterion.
                CMSObjectWhereClause clause = new CMSObjectWhereClause();
                clause.checkName(StringQueryOp.EQUAL, workflowName);
                query.setWhereClause(clause);

                // get the number of objects of the same name (should be one)
                int count = queryOps.getObjectCount(query);

                // Only the first match is used, and only if it has a process manager. An object of
                // another type fails the cast and yields null.
                if (count >= 1) {
                    // Fetch the query results as a CMS object bundle list.
                    CMSObjectBundle[] bundle = queryOps.runObjectQuery(query,
                            count);

                    // The object is expected to be a workflow definition;
                    // check if ProcessMgr assigned to it
                    WfDefinition wfDef = (WfDefinition) myCMS.findObjectById(bundle[0].getId());
                    if (wfDef.getProcessMgr() != null) {
                        result = wfDef.getId().getId();
                    }
                }
            }
        } catch (CMSException ce) {
            result = null;
        } catch (RemoteException e) {
            result = null;
        } catch (Exception e) {
            result = null;
        } finally {
            // The query ops are released in every case. A failure to release is only logged at
            // debug level.
            if (queryOps != null) {
                try {
                    queryOps.remove();
                } catch (Exception ex) {
                    if (log.isDebugEnabled()) {
                        log.debug("Error removing queryOps", ex);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Retrieves an instance of the <CMS />. The search will only retrieve an
     * instance of the CMS if one does not already exist.
     */
    private CMS getCMS() {

        // If the object reference to the CMS is null, then get a new instance.
        if (cms == null) {
            // The CMS is fetched once per instance. A failed fetch leaves it null, so the next
            // call tries again.
            setCMS();
        }

        return cms;
    }

    /**
     * Sets the object reference of the <CMS />. The assigned value is null if
     * there is a failure in getting an instance of the <CMS /> from the
     * ConfigUtil.
     */
    private void setCMS() {

        // try to get an instance of the CMS and update the reference. If fails,
        // set reference to null.
        try {
            cms = ConfigUtil.getCMS();
        } catch (ConfigException ce) {
            // A config failure leaves no CMS, which makes getWorkflowIdByWorkflowName return null.
            cms = null;
        }
    }

    /**
     * Creates a job
     */
    public ObjectId createJob(SiteRef siteRef, IJobDefinition jobDef)
            throws ApplicationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("createJob(SiteRef siteRef,IJobDefinition jobDef)");
            DebugUtil.logParam(log, "createJob", "siteRef", siteRef);
            DebugUtil.logParam(log, "createJob", "jobDef", jobDef);
        }
        try {
            // Publishing rights are checked globally, not on the given site.
            AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);
            DeploymentClient dc = new DeploymentClient(siteRef);
            return dc.createJob(jobDef);
        } catch (ApplicationException e) {
            enableInTransactionRollbackOnlyMode();
            throw e;
        } catch (ValidationException e) {
            enableInTransactionRollbackOnlyMode();
            throw e;
        } catch (Exception e) {
            // Any failure, including an authorization failure, marks the transaction
            // rollback-only. Non-application errors are wrapped as application exceptions.
            enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Validates a job; not supported.
     */
    public IJobDetail validateJob(SiteRef siteRef, IJobDefinition jobDef)
            throws ApplicationException, ValidationException {
        if (log.isTraceEnabled()) {
            log.trace("validateJob(SiteRef siteRef,IJobDefinition jobDef)");
            DebugUtil.logParam(log, "validateJob", "siteRef", siteRef);
            DebugUtil.logParam(log, "validateJob", "jobDef", jobDef);
        }

        // Always fails; validating a job is not supported here.
        MsgObject msg = ServerLogicCommonMsg.getMsgObject("3");
        throw ValidationException.getOne(ASErrorCode.UNKNOWN, null, msg, null);
    }

    /**
     * Launches a job
     */
    public void launchJob(SiteRef siteRef, ObjectId jobId)
            throws ApplicationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("launchJob(SiteRef siteRef,ObjectId jobId)");
            DebugUtil.logParam(log, "launchJob", "siteRef", siteRef);
            DebugUtil.logParam(log, "launchJob", "jobId", jobId);
        }
        try {
            AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);
            DeploymentClient dc = new DeploymentClient(siteRef);
            dc.launchJob(jobId);
        } catch (ApplicationException e) {
            enableInTransactionRollbackOnlyMode();
            throw e;
        } catch (ValidationException e) {
            enableInTransactionRollbackOnlyMode();
            throw e;
        } catch (Exception e) {
            enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Undoes a job; not implemented.
     */
    public void undoJob(SiteRef siteRef, ObjectId jobId, String stageName)
            throws ApplicationException, ValidationException {
        if (log.isTraceEnabled()) {
            log.trace("undoJob(SiteRef siteRef,ObjectId jobId,String stageName)");
            DebugUtil.logParam(log, "undoJob", "siteRef", siteRef);
            DebugUtil.logParam(log, "undoJob", "jobId", jobId);
            DebugUtil.logParam(log, "undoJob", "stageName", stageName);
        }

        // Always fails with NOT_IMPLEMENTED.
        MsgObject msg = ServerLogicCommonMsg.getMsgObject("3");
        throw ValidationException.getOne(ASErrorCode.NOT_IMPLEMENTED, null,
                msg, null);
    }

    /**
     * Releases jobs
     */
    public ObjectId[] releaseJobs(SiteRef siteRef, ObjectId[] jobId)
            throws ApplicationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("releaseJobs(SiteRef siteRef,ObjectId[] jobId)");
            DebugUtil.logParam(log, "releaseJobs", "siteRef", siteRef);
            DebugUtil.logParam(log, "releaseJobs", "jobId", jobId);
        }
        try {
            AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);
            DeploymentClient dc = new DeploymentClient(siteRef);
            return dc.releaseJobs(jobId);
        } catch (ApplicationException e) {
            enableInTransactionRollbackOnlyMode();
            throw e;
        } catch (ValidationException e) {
            enableInTransactionRollbackOnlyMode();
            throw e;
        } catch (Exception e) {
            enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Cancels jobs
     */
    public ObjectId[] cancelJobs(SiteRef siteRef, ObjectId[] jobId)
            throws ApplicationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("cancelJobs(SiteRef siteRef,ObjectId[] jobId)");
            DebugUtil.logParam(log, "cancelJobs", "siteRef", siteRef);
            DebugUtil.logParam(log, "cancelJobs", "jobId", jobId);
        }
        try {
            AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);
            DeploymentClient dc = new DeploymentClient(siteRef);
            return dc.cancelJobs(jobId);
        } catch (ApplicationException e) {
            enableInTransactionRollbackOnlyMode();
            throw e;
        } catch (ValidationException e) {
            enableInTransactionRollbackOnlyMode();
            throw e;
        } catch (Exception e) {
            enableInTransactionRollbackOnlyMode();
            throw applicationException(e);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Gets Job Identifiers
     */
    public IPagingList getJobIds(SiteRef siteRef, JobType[] type,
            JobState[] state) throws ApplicationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("getJobIds(SiteRef siteRef,JobType[] type,JobState[] state)");
            DebugUtil.logParam(log, "getJobIds", "siteRef", siteRef);
            DebugUtil.logParam(log, "getJobIds", "type", type);
            DebugUtil.logParam(log, "getJobIds", "state", state);
        }
        try {
            AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);
            DeploymentClient dc = new DeploymentClient(siteRef);
            return dc.getJobIds(type, state);
        } catch (AuthorizationException e) {
            // Authorization failures are converted to an application error. The transaction is not
            // marked rollback-only for read calls.
            throw new ApplicationException(ASErrorCode.AUTHORIZATION_ERROR,
                    SiteOpsLogic.class, e);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Gets job data
     */
    public IPagingList getJobData(SiteRef siteRef, ObjectId[] jobId)
            throws ApplicationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("getJobData(SiteRef siteRef,ObjectId[] jobId)");
            DebugUtil.logParam(log, "getJobData", "siteRef", siteRef);
            DebugUtil.logParam(log, "getJobData", "jobId", jobId);
        }
        try {
            AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);
            DeploymentClient dc = new DeploymentClient(siteRef);
            return dc.getJobData(jobId);
        } catch (AuthorizationException e) {
            throw new ApplicationException(ASErrorCode.AUTHORIZATION_ERROR,
                    SiteOpsLogic.class, e);
        } finally {
            ContextLogger.popContext();
        }
    }

    protected ManagedObjectSerializer getManagedObjectSerializer() {
        return new SiteSerializer();
    }

    protected ManagedObjectHandler getManagedObjectHandler(
            ObjectTypeRef objectTypeRef, IImportXMLControl importControl)
            throws ApplicationException, AuthorizationException,
            ValidationException {
        return new SiteHandler(objectTypeRef, importControl);
    }

    /**
     * <p>
     * clearCache
     * </p>
     * 
     * @see com.garderen.as.client.ejb.ISiteOps#clearCache()
     */
    public void clearCache() throws ApplicationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("clearCache()");
        }
        try {
            // The cache is static, so this clears it for every instance.
            scc.invalidate();
        } catch (ApplicationException e) {
            enableInTransactionRollbackOnlyMode();
            throw e;
        } catch (ValidationException e) {
            enableInTransactionRollbackOnlyMode();
            throw e;
        } catch (Exception ve) {
            enableInTransactionRollbackOnlyMode();
            MsgObject mo = ServerLogicCommonMsg.getMsgObject("19");
            throw ApplicationException.getOne(ASErrorCode.UNKNOWN,
                    SiteOpsLogic.class, mo, ve);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Inherit javaDoc.
     */
    public String getUnapprovedContentPolicy() throws ApplicationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("getUnapprovedContentPolicy()");
        }
        try {
            if (defaultUnapprovedContentPolicy == null) {
                try {
                    // An invalid policy name in the config falls back to moderate. Only a config
                    // read failure raises an error.
                    int policy = JobConst.UC_POLICY_MODERATE;
                    try {
                        policy = JobConst
                                .getPolicyFromName(ConfigUtil
                                        .getDeploymentUnapprovedContentPolicy());
                    } catch (ValidationException ex) {
                        // ignore case where config has bad policy name
                    }
                    defaultUnapprovedContentPolicy = JobConst
                            .getPolicyName(policy);
                } catch (ConfigException ex) {
                    // On a config read failure nothing is cached, so the next call reads the
                    // config again.
                    MsgObject mo = ServerLogicSiteMsg.getMsgObject("41");
                    throw ApplicationException
                            .getOne(ASErrorCode.UNKNOWN, SiteOpsLogic.class,
                                    mo, ex);
                }
            }
            return defaultUnapprovedContentPolicy;
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Shared cache of the unapproved content policy name, filled on first use.
     */
    static String defaultUnapprovedContentPolicy = null;

    /**
     * Inherit javaDoc.
     */
    public boolean isAutoprune() throws ApplicationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("isAutoprune()");
        }
        try {
            // Cached only after a successful read, so a failed read is retried on the next call.
            if (!defaultAutopruneSettingIsCached) {
                try {
                    defaultAutopruneSetting = ConfigUtil
                            .getDeploymentAutoprune();
                    defaultAutopruneSettingIsCached = true;
                } catch (ConfigException ex) {
                    MsgObject mo = ServerLogicSiteMsg.getMsgObject("41");
                    throw ApplicationException
                            .getOne(ASErrorCode.UNKNOWN, SiteOpsLogic.class,
                                    mo, ex);
                }
            }
            return defaultAutopruneSetting;
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * <p>
     * isDateSensitive
     * </p>
     * 
     * @see com.garderen.as.client.ejb.ISiteOps#isDateSensitive(com.garderen.as.client.common.ref.SiteRef)
     */
    public boolean isDateSensitive(SiteRef ref) throws ApplicationException,
            ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("isDateSensitive(SiteRef ref)");
            DebugUtil.logParam(log, "isDateSensitive", "ref", ref);
        }
        try {
            // Publishing rights are checked globally. An authorization failure is reported as an
            // application error.
            AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);
            PublishPolicy pp = getPublishPolicy(ref);
            return pp.isDateSensitive();

        } catch (AuthorizationException e) {
            throw new ApplicationException(ASErrorCode.AUTHORIZATION_ERROR,
                    SiteOpsLogic.class, e);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * <p>
     * ignorePublishDatesDefault
     * </p>
     * 
     * @see com.garderen.as.client.ejb.ISiteOps#ignorePublishDatesDefault()
     */
    public boolean ignorePublishDatesDefault() throws ApplicationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("ignorePublishDatesDefault()");
        }
        try {
            // The value is read from the config once and then reused by every instance.
            if (defaultManualJobsIgnorePublishDatesSetting == null) {
                defaultManualJobsIgnorePublishDatesSetting = ConfigUtil
                        .getManualJobsIgnorePublishDates();
            }
            return defaultManualJobsIgnorePublishDatesSetting.booleanValue();
        } catch (ConfigException ex) {
            MsgObject mo = ServerLogicSiteMsg.getMsgObject("41");
            throw ApplicationException.getOne(ASErrorCode.UNKNOWN,
                    SiteOpsLogic.class, mo, ex);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * <p>
     * getPersistClass
     * </p>
     */
    protected Class getPersistClass() {
        return SitePersistor.class;
    }

    /**
     * 
     * @see com.garderen.as.client.ejb.ISiteOps#findByUser(java.lang.String)
     */
    public Set<ManagedObjectVCMRef> findByUser(String user)
            throws AuthorizationException, ValidationException,
            ApplicationException {
        ContextLogger.pushContext(getLoggingContext());
        try {
            // Outside VCM mode, every site is returned regardless of the user.
            if (ConfigUtil.isVCM()) {
                return SiteAclCache.getInstance().findByUser(user);
            }
            // otherwise all sites are returned
            return SiteAclCache.getInstance().findAll();
        } catch (VgnException e) {
            MsgObject mo = ServerLogicSiteMsg.getMsgObject("41");
            throw ApplicationException.getOne(ASErrorCode.UNKNOWN,
                    SiteOpsLogic.class, mo, e);
        } finally {
            ContextLogger.popContext();
        }
    }

    /**
     * Validates that the site's segment profiles are not null and not
     * duplicate.
     */
    private void validateSegmentProfileData(Site site)
            throws ValidationException, ApplicationException {
        SiteData siteData = site.getData();
        SiteSegmentProfileAssocData[] segmentProfileData = siteData
                .getSegmentProfileData();
        boolean defaultFound = false;

        if (segmentProfileData != null) {
            for (int b = 0; b < segmentProfileData.length; b++) {
                ManagedObjectVCMRef segmentProfileId = segmentProfileData[b]
                        .getSegmentProfileId();
                // A null segment profile id is rejected. Duplicates are found by id equality
                // against every later entry.
                if (segmentProfileId == null) {
                    MsgObject msg = ServerLogicSiteMsg.getMsgObject("85", site
                            .getName()
                            + "[" + site.getContentManagementId().getId() + "]");
                    throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
                        this, msg);
                } else {
                    int length = segmentProfileData.length;
                    for (int c = b + 1; c < length; c++) {
                        if (segmentProfileId.equals(segmentProfileData[c]
                                .getSegmentProfileId())) {
                            MsgObject errormsg = ServerLogicSiteMsg
                                    .getMsgObject("86", site.getName()
                                            + "["
                                            + site.getContentManagementId()
                                                    .getId() + "]",
                                            segmentProfileId);
                            throw ValidationException.getOne(
                                    ASErrorCode.MGD_OBJ_VAL_ERROR,
                                    SiteOpsLogic.class, errormsg);
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the sites using the given furl name, optionally for a locale.
     */
    public List<ManagedObjectVCMRef> findFurlUsage(String furlName,
            AsLocaleRef locale) throws ApplicationException,
            AuthorizationException, ValidationException {
        SiteWhereClause wc = new SiteWhereClause();
        wc.setMatchAny(false);
        // A null locale matches the site-level furl name. Otherwise both the localized furl name
        // and the locale must match.
        if (locale == null) {
            wc.checkFurlName(StringQueryOp.EQUAL, furlName, true);
        } else {
            wc.checkLocalizedFurlName(StringQueryOp.EQUAL, furlName, true);
            wc.checkLocale(ObjectQueryOp.EQUAL, locale);
        }
        SiteDBQuery q = new SiteDBQuery();
        q.setWhereClause(wc);
        RequestParameters rp = new RequestParameters();
        // Only identity data is requested, because only the content management ids are returned.
        rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
        rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);

        List list = QueryManager.execute(q, rp).asList();

        List<ManagedObjectVCMRef> furlUsers = new ArrayList<ManagedObjectVCMRef>(
                list.size());
        for (Object obj : list) {
            Site site = (Site) obj;
            furlUsers.add(site.getContentManagementId());
        }

        return furlUsers;
    }

    /**
     * @see ISiteOps#hasCustomEligibleContentTypes(com.garderen.as.client.common.ref.SiteRef)
     */
    public boolean hasCustomEligibleContentTypes(SiteRef ref)
            throws ApplicationException, AuthorizationException,
            ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("hasCustomEligibleContentTypes(SiteRef ref)");
            DebugUtil.logParam(log, "hasCustomEligibleContentTypes", "ref", ref);
        }
        try {
            AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);
            // Returns false without touching the database unless the publish policy is custom.
            if (getPublishPolicy(ref).isCustom() == false) {
                return false;
            }
            return AsSiteDao.hasCustomEligibleContentTypes(ref);

        } catch (SQLException e) {
            throw ApplicationException.getOne(ASErrorCode.DB_ERROR,
                    SiteOpsLogic.class, CommonUtilDatabaseMsg.getMsgObject("4"),
                    e);

        } finally {
            ContextLogger.popContext();
        }

    }

    /**
     * Checks only existing, externally persisted sites whose responsive options changed. Replaced
     * options still used by region components under this site block the update.
     */
    private void validateComponentResponsiveOptions(Site site)
            throws ApplicationException, ValidationException {

        // only changed, externally persisted, existing sites are checked
        if (!site.hasChanges(SiteTrackedProp.RESPONSIVE_OPTIONS)
                || site.getPersistenceParameters().getInternalPersistence()
                || site.isNew()) {
            return;
        }

        Environ env = null;
        SiteRef siteRef = (SiteRef) site.getManagedObjectRef();
        try {
            env = DaoUtil.createASEnviron();
            ManagedObjectVCMRef roId = site.getData()
                    .getResponsiveOptions();
            ManagedObjectVCMRef oldROId = AsSiteDao
                    .getResponsiveOptionsFromSiteRef(env, siteRef);
            // Clearing the options counts as a replacement, because the old id is compared with a
            // possibly null new id.
            if (oldROId != null && !oldROId.equals(roId)) {

                // check if the replaced responsive options are still in use
                if (ExtRegionComponentOptionsDao.existsWithResponsiveOptions(
                        env, site.getContentManagementId(), oldROId)) {
                    ManagedObject ro = ManagedObject
                            .findByContentManagementId(oldROId);
                    // The options object is looked up only to name it in the message. If it is not
                    // found, the id is shown.
                    String roName = (ro == null) ? oldROId.getId()
                            : ((String) ro.getAttributeValue("name"));
                    MsgObject errormsg = ServerLogicSiteMsg.getMsgObject("100",
                            roName);
                    throw ValidationException.getOne(
                            ASErrorCode.MGD_OBJ_VAL_ERROR,
                            SiteOpsLogic.class, errormsg);
                }

            }
        } catch (SQLException e) {
            MsgObject msg = CommonUtilDatabaseMsg.getMsgObject("4");
            throw ApplicationException.getOne(ASErrorCode.DB_ERROR,
                    SiteOpsLogic.class, msg, e);
        } finally {
            // The connection is closed quietly so that a close failure cannot hide the validation
            // result.
            try {
                if (env != null) {
                    env.getConnection().close();
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Works like the component check, but for region responsive options, and reports message
     * "110".
     */
    private void validateRegionResponsiveOptions(Site site)
            throws ApplicationException, ValidationException {

        // only changed, externally persisted, existing sites are checked
        if (!site.hasChanges(SiteTrackedProp.REGION_RESPONSIVE_OPTIONS)
                || site.getPersistenceParameters().getInternalPersistence()
                || site.isNew()) {
            return;
        }

        Environ env = null;
        SiteRef siteRef = (SiteRef) site.getManagedObjectRef();
        try {
            env = DaoUtil.createASEnviron();
            ManagedObjectVCMRef roId = site.getData()
                    .getRegionResponsiveOptions();
            ManagedObjectVCMRef oldROId = AsSiteDao
                    .getRegionResponsiveOptionsFromSiteRef(env, siteRef);
            if (oldROId != null && !oldROId.equals(roId)) {

                // check if the replaced responsive options are still in use
                if (ExtRegionResponsiveOptionsDao
                        .existsWithResponsiveOptions(env, site
                                .getContentManagementId(), oldROId)) {
                    ManagedObject ro = ManagedObject
                            .findByContentManagementId(oldROId);
                    String roName = (ro == null) ? oldROId.getId()
                            : ((String) ro.getAttributeValue("name"));
                    MsgObject errormsg = ServerLogicSiteMsg.getMsgObject("110",
                            roName);
                    throw ValidationException.getOne(
                            ASErrorCode.MGD_OBJ_VAL_ERROR,
                            SiteOpsLogic.class, errormsg);
                }

            }
        } catch (SQLException e) {
            MsgObject msg = CommonUtilDatabaseMsg.getMsgObject("4");
            throw ApplicationException.getOne(ASErrorCode.DB_ERROR,
                    SiteOpsLogic.class, msg, e);
        } finally {
            try {
                if (env != null) {
                    env.getConnection().close();
                }
            } catch (Exception ignore) {
            }
        }
    }

    private void validateSiteUrlData(Site site) throws ValidationException,
            ApplicationException {
        SiteData siteData = site.getData();
        List<SiteUrlData> siteUrlDatas = siteData.getSiteUrls();

        if (siteUrlDatas != null) {
            for (SiteUrlData siteUrlData : siteUrlDatas) {
                validateSiteUrlData(siteUrlData);
            }
        }
    }

    /**
     * The URL and the display name are required and trimmed in place. The URL may be 1 to 255
     * characters and the display name 1 to 75.
     */
    private void validateSiteUrlData(SiteUrlData siteUrlData)
            throws ValidationException {

        String url = siteUrlData.getUrl();
        doNullCheck(url, "site.SiteData.SiteURLData.Url", false);
        // remove any leading or trailing spaces
        if (url.trim().length() != url.length()) {
            url = url.trim();
            siteUrlData.setUrl(url);
        }
        if ((url.length() < 1) || (url.length() > 255)) {
            MsgObject msg = ServerLogicSiteMsg.getMsgObject("107", Integer
                    .valueOf(255));
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
                    null, msg, null);
        }

        String displayName = siteUrlData.getDisplayName();
        doNullCheck(displayName, "site.SiteData.SiteURLData.DisplayName", false);
        // remove any leading or trailing spaces
        if (displayName.trim().length() != displayName.length()) {
            displayName = displayName.trim();
            siteUrlData.setDisplayName(displayName);
        }
        if ((displayName.length() < 1) || (displayName.length() > 75)) {
            MsgObject msg = ServerLogicSiteMsg.getMsgObject("108", Integer
                    .valueOf(75));
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
                    null, msg, null);
        }
    }

    private void validateSiteProviderData(Site site)
            throws ValidationException, ApplicationException {
        SiteData siteData = site.getData();
        List<SiteProviderData> siteProviderDataList = siteData.getProviders();

        if (siteProviderDataList != null) {
            for (SiteProviderData siteProviderData : siteProviderDataList) {
                String providerName = siteProviderData.getProviderName();
                doNullCheck(providerName,
                        "site.SiteData.SiteProviderData.ProviderName", false);
                // Provider names are not trimmed and must be 1 to 80 characters long.
                if ((providerName.length() < 1)
                        || (providerName.length() > 80)) {
                    MsgObject msg = ServerLogicSiteMsg.getMsgObject("109", Integer
                            .valueOf(80));
                    throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR,
                            null, msg, null);
                }
            }
        }
    }
}

/*
 * Stateless EJB that validates, stores, finds and deletes sites and passes a site's deployment
 * jobs on to a DeploymentClient. commit runs validate, creates any of the four root channels a new
 * site lacks, stores the site through the superclass and then stamps those channels with the new
 * site id; delete removes associations, open workflows, jobs and root channels before the site.
 * Finders run object queries over SiteData, and findByName reads a site cache first. Configuration
 * defaults are cached in static fields. Methods that change state run in a REQUIRED transaction
 * and mark it rollback-only before rethrowing.
 */
package com.garderen.as.server.logic.site;

import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.IJobDefinition;
import com.garderen.as.client.common.IJobDetail;
import com.garderen.as.client.common.JobConst;
import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.SiteNameSiteUrlData;
import com.garderen.as.client.common.SiteStageAssocData;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteOps;
import com.garderen.as.client.ejb.ISiteOpsLocal;
import com.garderen.as.client.ejb.ISiteOpsRemote;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Authorization;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteBusiness;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.common.util.database.CommonUtilDatabaseMsg;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.PublishingComponent;
import com.garderen.as.server.caching.SiteChannelCache;
import com.garderen.as.server.common.auth.ServerCommonAuthMsg;
import com.garderen.as.server.logic.autopublish.AutoPublisherUtil;
import com.garderen.as.server.logic.channel.ChannelOpsLogic;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.common.ExtensibleApplicationObjectOpsLogic;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.as.server.logic.job.Job;
import com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic;
import com.garderen.as.server.persist.ChannelPersistor;
import com.garderen.as.server.persist.SitePersistor;
import com.garderen.as.server.persist.dao.AsSiteDao;
import com.garderen.as.server.persist.dao.SiteDao;
import com.garderen.as.server.persist.xml.ManagedObjectHandler;
import com.garderen.as.server.persist.xml.ManagedObjectSerializer;
import com.garderen.as.server.persist.xml.SiteHandler;
import com.garderen.as.server.persist.xml.SiteSerializer;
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
import com.garderen.cms.client.ejb.CMSObjectGroupHome;
import com.garderen.cms.client.ejb.FileSourceHome;
import com.garderen.cms.client.ejb.ProgramInfoHome;
import com.garderen.cms.client.ejb.ProjectHome;
import com.garderen.cms.client.ejb.RecordHome;
import com.garderen.cms.client.ejb.RecordSourceHome;
import com.garderen.cms.client.ejb.StaticFileHome;
import com.garderen.cms.client.ejb.TaxonomyHome;
import com.garderen.cms.client.ejb.WfActivityHome;
import com.garderen.cms.client.ejb.WfAssignmentHome;
import com.garderen.cms.client.ejb.WfDefinitionHome;
import com.garderen.cms.client.ejb.WfGroupHome;
import com.garderen.cms.client.ejb.WfPayloadHome;
import com.garderen.cms.client.ejb.WfProcessHome;
import com.garderen.cms.client.ejb.WfProcessMgrHome;
import com.garderen.cms.client.ejb.WfRequesterHome;
import com.garderen.cms.client.ejb.WfRoleHome;
import com.garderen.cms.client.ejb.WfUserHome;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.QueryOps;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.util.StringMsgObject;
import com.garderen.ext.templating.TemplatingConstants;
import com.garderen.ext.templating.cache.CachingDetail;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.StringQueryOp;
import com.garderen.util.VgnException;

import java.io.PrintWriter;
import java.io.StringWriter;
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

import javax.annotation.Resource;
import javax.annotation.Resources;
import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.EJBs;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.sql.DataSource;

import weblogic.javaee.CallByReference;

/**
 * The class default is SUPPORTS, so read methods join a caller's transaction when one exists and
 * run without one otherwise; the methods that change state are annotated REQUIRED one by one. Only
 * callers in the VignetteUser role may invoke the bean.
 */
@Stateless(name="SiteOps", description="The SiteOps bean", 
		mappedName="SiteOps")
@Remote({ISiteOpsRemote.class})
@Local({ISiteOpsLocal.class})
@EJBs({@EJB(name="ejb/vignette.ejb.cms.CMSObjectGroup", beanInterface=CMSObjectGroupHome.class, mappedName="vignette.ejb.cms.CMSObjectGroup"),
@EJB(name="ejb/vignette.ejb.cms.FileSource", beanInterface=FileSourceHome.class, mappedName="vignette.ejb.cms.FileSource"),
@EJB(name="ejb/vignette.ejb.cms.ProgramInfo", beanInterface=ProgramInfoHome.class, mappedName="vignette.ejb.cms.ProgramInfo"),
@EJB(name="ejb/vignette.ejb.cms.Project", beanInterface=ProjectHome.class, mappedName="vignette.ejb.cms.Project"),
@EJB(name="ejb/vignette.ejb.cms.Record", beanInterface=RecordHome.class, mappedName="vignette.ejb.cms.Record"),
@EJB(name="ejb/vignette.ejb.cms.RecordSource", beanInterface=RecordSourceHome.class, mappedName="vignette.ejb.cms.RecordSource"),
@EJB(name="ejb/vignette.ejb.cms.StaticFile", beanInterface=StaticFileHome.class, mappedName="vignette.ejb.cms.StaticFile"),
@EJB(name="ejb/vignette.ejb.cms.Taxonomy", beanInterface=TaxonomyHome.class, mappedName="vignette.ejb.cms.Taxonomy"),
@EJB(name="ejb/vignette.ejb.cms.WfActivity", beanInterface=WfActivityHome.class, mappedName="vignette.ejb.cms.WfActivity"),
@EJB(name="ejb/vignette.ejb.cms.WfAssignment", beanInterface=WfAssignmentHome.class, mappedName="vignette.ejb.cms.WfAssignment"),
@EJB(name="ejb/vignette.ejb.cms.WfDefinition", beanInterface=WfDefinitionHome.class, mappedName="vignette.ejb.cms.WfDefinition"),
@EJB(name="ejb/vignette.ejb.cms.WfGroup", beanInterface=WfGroupHome.class, mappedName="vignette.ejb.cms.WfGroup"),
@EJB(name="ejb/vignette.ejb.cms.WfPayload", beanInterface=WfPayloadHome.class, mappedName="vignette.ejb.cms.WfPayload"),
@EJB(name="ejb/vignette.ejb.cms.WfProcess", beanInterface=WfProcessHome.class, mappedName="vignette.ejb.cms.WfProcess"),
@EJB(name="ejb/vignette.ejb.cms.WfProcessMgr", beanInterface=WfProcessMgrHome.class, mappedName="vignette.ejb.cms.WfProcessMgr"),
@EJB(name="ejb/vignette.ejb.cms.WfRequester", beanInterface=WfRequesterHome.class, mappedName="vignette.ejb.cms.WfRequester"),
@EJB(name="ejb/vignette.ejb.cms.WfRole", beanInterface=WfRoleHome.class, mappedName="vignette.ejb.cms.WfRole"),
@EJB(name="ejb/vignette.ejb.cms.WfUser", beanInterface=WfUserHome.class, mappedName="vignette.ejb.cms.WfUser")})
@Resources({@Resource(name="jdbc/VgnTxDataSource", type=DataSource.class, mappedName="vignette.jdbc.VgnTxDataSource"),
@Resource(name="jms/VgnXATopicConnectionFactory", type=TopicConnectionFactory.class, mappedName="vignette.jms.VgnXATopicConnectionFactory"),
@Resource(name="jms/vignette.jms.topic.common.VgnGlobalCache", type=Topic.class, mappedName="vignette.jms.topic.common.VgnGlobalCache")})
@TransactionAttribute(javax.ejb.TransactionAttributeType.SUPPORTS)
@RolesAllowed({"VignetteUser"})
@CallByReference
public class SiteOpsLogic extends ExtensibleApplicationObjectOpsLogic
  implements ISiteOps, ISiteOpsLocal, ISiteOpsRemote
{
  // Shared logger; each method guards its parameter logging with isDebugEnabled, so no formatting
  // work is done when debug output is off.
  private static final ContextLogger log = LoggingManager.getContextLogger(SiteOpsLogic.class);

  private static final int CREATE = 0;
  private static final int UPDATE = 1;
  // Characters a site name must not contain; validateSiteName rejects a name holding any of them,
  // so a/b or a\b both fail.
  private static final String[] DISALLOWED_SITE_NAME_CHARACTERS = { "/", "\\" };

  // Content management handle fetched lazily by getCMS and held per bean instance; it stays null
  // when the configuration lookup fails, so the next call tries again.
  private CMS cms = null;

  private static final String URL_PROTOCOL_INDICATOR = "://";
  private static final String DEFAULT_URL_PROTOCOL = "http://";

  // SiteData property names placed into the validation message when a supplied root channel is
  // missing or already owned by another site, so the error names the field that was wrong.
  private static final String ROOT_HOME_CHANNEL_PROPERTY = "SiteData.homeChannelId";
  private static final String ROOT_UNASSIGNEDCONTENT_CHANNEL_PROPERTY = "SiteData.unassignedContentChannelId";
  private static final String ROOT_ARCHIVEDCONTENT_CHANNEL_PROPERTY = "SiteData.archivedContentChannelId";
  private static final String ROOT_APPASSETS_CHANNEL_PROPERTY = "SiteData.applicationAssetsChannelId";
  // One cache instance shared by every bean of this class through a static field; clearCache
  // invalidates through it.
  private static final SiteChannelCache scc = new SiteChannelCache();

  private static final String TS_MAGIC_STAGE = "__TS_MAGIC__";

  // Deployment settings read lazily and kept in static fields, so the first successful
  // configuration read is reused by all bean instances. The boolean flag tells an unread setting
  // apart from a stored false; the Boolean uses null for the same purpose.
  private static boolean defaultAutopruneSettingIsCached = false;
  private static boolean defaultAutopruneSetting = false;
  private static Boolean defaultManualJobsIgnorePublishDatesSetting = null;

  // Every capability this bean checks or reports, handed out by getAllCapabilities.
  private static final Capability[] allCapabilities = { 
	  AuthorizationHelper.VCM_CHANNEL_WRITE, 
  	  AuthorizationHelper.VCM_CONTENT_TYPE_READ, 
  	  AuthorizationHelper.VCM_DELETE, 
  	  AuthorizationHelper.VCM_DEPLOY_AND_UNDEPLOY, 
  	  AuthorizationHelper.VCM_MODIFY, 
  	  AuthorizationHelper.VCM_MODIFY_ACL, 
  	  AuthorizationHelper.VCM_MODIFY_HPD_CACHING_INFO, 
  	  AuthorizationHelper.VCM_MODIFY_TAX_ASSOCS, 
  	  AuthorizationHelper.VCM_PROMOTE_AND_DEMOTE, 
  	  AuthorizationHelper.VCM_SECURITY_READ, 
  	  AuthorizationHelper.VCM_SECURITY_WRITE, 
  	  AuthorizationHelper.VCM_SITE_DELETE, 
  	  AuthorizationHelper.VCM_SITE_PUBLISH, 
  	  AuthorizationHelper.VCM_SITE_READ, 
  	  AuthorizationHelper.VCM_SITE_WRITE, 
  	  AuthorizationHelper.VCM_WORKFLOW_DEF_READ };

  // Subset handed out by getNewCapabilities; it holds both capabilities that commit demands for a
  // new site, channel write and site write.
  private static final Capability[] allNewCapabilities = { 
	  AuthorizationHelper.VCM_CHANNEL_WRITE, 
  	  AuthorizationHelper.VCM_SITE_DELETE, 
  	  AuthorizationHelper.VCM_SITE_PUBLISH, 
  	  AuthorizationHelper.VCM_SITE_WRITE };

  protected String getLoggingContext()
  {
    // Context name pushed onto the ContextLogger stack on entry to the public methods and popped
    // in their finally blocks, so their log lines are tagged with the site subsystem.
    return "vcm.appsvcs.site";
  }

  public Capability[] getAllCapabilities()
  {
    return allCapabilities;
  }

  // Returns the shared static array itself rather than a copy.
  public Capability[] getNewCapabilities() {
    return allNewCapabilities;
  }

  // Creates and commits one active root channel for a site that is still being created; commit
  // calls it before the site is stored, so the channel has no site id yet. The name is the
  // localized text of the message key, and sibling_order fixes its place among the root channels,
  // 1 for home through 4 for application assets.
  private static final ChannelRef createChannel(String siteName, String channelNameMsgKey, int sibling_order)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Channel channel = Channel.newInstance();
    ChannelData data = channel.getData();
    MsgObject msg = ServerLogicSiteMsg.getMsgObject(channelNameMsgKey);
    ObjectOpener.setCreatingFromSystem(channel, true);
    data.setName(msg.localize());
    data.setActive(true);
    data.setOrderAsSibling(sibling_order);

    try
    {
      // A commit failure is rethrown with message 6 naming both the channel and the site, so the
      // caller can tell which of the four root channels failed.
      channel.commit();
    } catch (ApplicationException ae) {
      msg = ServerLogicSiteMsg.getMsgObject("6", new String[] { channel.getData().getName(), siteName });
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, channel, msg, ae);
    }

    return new ChannelRef(channel);
  }

  public String getSiteName(SiteRef siteRef)
    throws ApplicationException, ValidationException
  {
    // The push here is matched by the pop in finally, which keeps the logging context stack
    // balanced even when the DAO throws.
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("getSiteName(SiteRef siteRef)");
      DebugUtil.logParam(log, "getSiteName", "siteRef", siteRef);
    }
    try {
      // Reads the name from the database through the DAO without using the site cache; a
      // SQLException becomes a DB_ERROR ApplicationException.
      return AsSiteDao.getSiteNameFromSiteRef(siteRef);
    } catch (SQLException sqle) {
    	throw ApplicationException.getOne(ASErrorCode.DB_ERROR, 
          SiteOpsLogic.class, CommonUtilDatabaseMsg.getMsgObject("4"), sqle);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  public PublishPolicy getPublishPolicy(SiteRef siteRef) throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("getPublishPolicy(SiteRef siteRef)");
      DebugUtil.logParam(log, "getPublishPolicy", "siteRef", siteRef);
    }
    try {
      // The DAO returns the stored policy value and PublishPolicy.getInstance maps it to a policy
      // object; isDateSensitive and hasCustomEligibleContentTypes both take their answer from this
      // method.
      return PublishPolicy.getInstance(AsSiteDao.getPublishPolicy(siteRef));
    } catch (SQLException sqle) {
    	// The database error uses the site id as its source, so the message identifies which site
    	// failed.
    	throw ApplicationException.getOne(ASErrorCode.DB_ERROR, siteRef.getId(), 
          CommonUtilDatabaseMsg.getMsgObject("4"), sqle);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  public int getSiteCount()
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("getSiteCount()");
    }
    try {
      // Counts through the DAO on every call; no cached count is kept.
      return AsSiteDao.countSite();
    } catch (SQLException sqle) {
    	throw ApplicationException.getOne(ASErrorCode.DB_ERROR, 
          SiteOpsLogic.class, CommonUtilDatabaseMsg.getMsgObject("4"), sqle);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  public PublishedStatus getDeploymentStatus(SiteRef siteRef, ManagedObjectVCMRef vcmRef)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("getDeploymentStatus(SiteRef siteRef,ManagedObjectVCMRef vcmRef)");
      DebugUtil.logParam(log, "getDeploymentStatus", "siteRef", siteRef);
      DebugUtil.logParam(log, "getDeploymentStatus", "vcmRef", vcmRef);
    }
    try {
      // Delegates with the object's content management id, so both overloads follow the same
      // status rules.
      return getDeploymentStatus(siteRef, vcmRef.getObjectId());
    } finally {
      ContextLogger.popContext();
    }
  }

  public PublishedStatus getDeploymentStatus(SiteRef siteRef, ObjectId objId)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("getDeploymentStatus(SiteRef siteRef,ObjectId objId)");
      DebugUtil.logParam(log, "getDeploymentStatus", "siteRef", siteRef);
      DebugUtil.logParam(log, "getDeploymentStatus", "objId", objId);
    }
    try {
      // An object that is part of any active job of this site is reported as in process, whatever
      // its status on the stages.
      ArrayList jobList = DeploymentUtil.getActiveJobsWithObject(siteRef.getId(), objId, false);
      if (jobList.size() > 0) {
        if (log.isDebugEnabled()) {
          for (int i = 0; i < jobList.size(); i++) {
            log.debug("Active job: " + jobList.get(i));
          }
        }
        return PublishedStatus.INPROCESS;
      }

      // A site with no stages cannot have deployed the object, so it is reported as unpublished.
      StageInfo[] stageInfo = DeploymentUtil.getStageInfoForSite(siteRef.getId(), false);
      if ((stageInfo == null) || (stageInfo.length == 0)) {
        return PublishedStatus.UNPUBLISHED;
      }
      // Only the last stage in the returned array is consulted: for stages a, b, c the answer is
      // the status on c. The result therefore depends on the order in which DeploymentUtil returns
      // the stages.
      ObjectId stageId = stageInfo[(stageInfo.length - 1)].getId();

      PublishedStatus status = DeploymentUtil.getPublishedStatus(objId, stageId, false);
      return status;
    } finally {
      ContextLogger.popContext();
    }
  }

  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public ManagedObject commit(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("commit(ManagedObject object)");
      DebugUtil.logParam(log, "commit", "object", object);
    }
    try
    {
      // Capabilities are checked before anything else: a new site needs both channel write, for
      // the root channels it may create, and site write; an existing site needs site write on that
      // object.
      ArgumentValidator.checkNotNull(object, "object");
      if (object.isNew())
      {
        Capability[] capabilities = { 
        		AuthorizationHelper.VCM_CHANNEL_WRITE, 
        	          AuthorizationHelper.VCM_SITE_WRITE };
        AuthorizationHelper.verifyAuthorization(capabilities);
      }
      else
      {
        AuthorizationHelper.verifyAuthorization(object, AuthorizationHelper.VCM_SITE_WRITE);
      }

      // The object must be a Site; another type fails here with a ClassCastException, which none
      // of the handlers below catches.
      Site site = (Site)object;

      SiteData siteData = site.getData();
      // Set only for a new site, because its root channels can be stamped with the site id only
      // after the site has been stored and has an id.
      boolean updateChannelSiteIds = false;
      if (site.isNew()) {
        // Validation runs before any root channel is created, so an invalid new site leaves no
        // channels behind.
        validate(site, 0);
        updateChannelSiteIds = true;

        // Each missing root channel is created and committed before the site itself; supplied
        // channels were already checked by validate to exist and not belong to another site.
        // Orders 1 to 4 give home, unassigned, archived and application assets.
        if (siteData.getHomeChannelId() == null) {
          ChannelRef homeRef = createChannel(siteData.getName(), "1", 1);
          siteData.setHomeChannelId(homeRef);
        }
        if (siteData.getUnassignedContentChannelId() == null) {
          ChannelRef unassignedContentRef = createChannel(siteData.getName(), "2", 2);
          siteData.setUnassignedContentChannelId(unassignedContentRef);
        }
        if (siteData.getArchivedContentChannelId() == null) {
          ChannelRef archivedContentRef = createChannel(siteData.getName(), "3", 3);
          siteData.setArchivedContentChannelId(archivedContentRef);
        }
        if (siteData.getApplicationAssetsChannelId() == null) {
          ChannelRef applicationAssetsRef = createChannel(siteData.getName(), "4", 4);
          siteData.setApplicationAssetsChannelId(applicationAssetsRef);
        }

        ObjectOpener.setInheritanceLevel(site, InheritanceLevelType.INHERIT_ALL_RECURSIVELY);
      }
      else {
        // An existing site gets the update checks, which also refuse any change to its four root
        // channel ids.
        validate(site, 1);
      }
      try
      {
        // The superclass does the actual persistence. If it fails, the handler looks for another
        // site with the same name or URL to turn a generic commit error into a specific validation
        // message.
        super.commit(site);
      } catch (ApplicationException ae) {
        // For an update the site's own ref is passed to the duplicate lookup; a new site passes
        // null.
        SiteRef siteRef = site.isNew() ? null : new SiteRef(site);
        String name = siteData.getName();
        String siteUrl = siteData.getSiteUrl();
        SiteNameSiteUrlData dupSite = null;
        try
        {
          dupSite = AsSiteDao.getDupSiteByNameOrUrl(name, siteUrl, siteRef);
        } catch (SQLException se) {
          // If the duplicate lookup itself fails, its stack trace is logged and the original
          // commit error is rethrown rather than the SQL error.
          StringWriter writer = new StringWriter();
          se.printStackTrace(new PrintWriter(writer));
          MsgObject errMsg = new StringMsgObject(writer.toString());
          log.error(errMsg);
          throw ae;
        }

        if (dupSite != null) {
          // Names are compared case-insensitively and are checked before URLs, so a site matching
          // on both gets the name message. Example: an existing site called News makes a new site
          // named news fail with message 9.
          if (dupSite.getName().equalsIgnoreCase(name)) {
            MsgObject msg = ServerLogicSiteMsg.getMsgObject("9", new String[] { name });
            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, site, msg, ae);
          }if (dupSite.getSiteUrl().equalsIgnoreCase(siteUrl)) {
            MsgObject msg = ServerLogicSiteMsg.getMsgObject("19", new String[] { dupSite.getName(), siteUrl });

            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, site, msg, ae);
          }

        }

        // With no duplicate, or a duplicate matching neither field, the original commit error goes
        // out unchanged.
        throw ae;
      }

      if (updateChannelSiteIds) {
        ChannelRef[] idList = { siteData.getHomeChannelId(), siteData.getUnassignedContentChannelId(), siteData.getApplicationAssetsChannelId(), siteData.getArchivedContentChannelId() };
        try
        {
          SiteRef siteRef = new SiteRef(site);
          // Writes the new site's id onto the four root channels, then touches each channel. Any
          // failure, whatever its type, becomes commit error message 56, and the
          // ApplicationException handler below marks the transaction for rollback.
          ChannelPersistor.updateChannelSiteId(siteRef, idList);

          for (int i = 0; i < idList.length; i++)
            idList[i].getChannel().touch();
        }
        catch (Exception e)
        {
          MsgObject msg = ServerLogicSiteMsg.getMsgObject("56");
          throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, site, msg, e);
        }
      }

      return site;
    }
    catch (AuthorizationException e)
    {
      // The three handlers differ only in exception type: each marks the transaction rollback-only
      // when the bean has a context and rethrows, so root channels created earlier in this
      // transaction are not kept after a failed commit.
      if (this.mCtx != null)
      {
        this.mCtx.setRollbackOnly();
      }
      throw e;
    } catch (ApplicationException e) {
      if (this.mCtx != null)
      {
        this.mCtx.setRollbackOnly();
      }
      throw e;
    } catch (ValidationException e) {
      if (this.mCtx != null)
      {
        this.mCtx.setRollbackOnly();
      }
      throw e;
    } finally {
      ContextLogger.popContext();
    }
  }

  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public ManagedObject commit(ManagedObject object, AutoPublisher[] publishers)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // Stores the site through commit and then validates and commits each auto publisher in the
    // same transaction; a failure at any step rolls all of it back.
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("commit(ManagedObject object,AutoPublisher[] publishers)");
      DebugUtil.logParam(log, "commit", "object", object);
      DebugUtil.logParam(log, "commit", "publishers", publishers);
    }

    Site thisSite = null;
    try
    {
      ArgumentValidator.checkNotNull(object, "object");
      // Same capability check as commit, made here so nothing starts before the rights are
      // confirmed; commit repeats it.
      if (object.isNew())
      {
        Capability[] capabilities = { 
        		AuthorizationHelper.VCM_CHANNEL_WRITE, 
        	          AuthorizationHelper.VCM_SITE_WRITE };
        AuthorizationHelper.verifyAuthorization(capabilities);
      }
      else
      {
        AuthorizationHelper.verifyAuthorization(object, AuthorizationHelper.VCM_SITE_WRITE);
      }

      // Calls this bean's own commit as a plain method call, so it runs in this transaction and
      // its logging context is pushed and popped inside this one.
      thisSite = (Site)commit(object);

      if (publishers != null) {
        for (int i = 0; i < publishers.length; i++) {
          // A publisher built before the site existed has no site id and receives the id the
          // commit just assigned; a publisher that already names a site keeps it.
          if (publishers[i].getSiteId() == null) {
            publishers[i].setSiteId(new SiteRef(thisSite.getId()));
          }

          // Each publisher is validated just before it is committed, so earlier publishers in the
          // array may already be committed when a later one fails; the rollback in the handler
          // covers them.
          AutoPublisherUtil.validate(publishers[i], false);
          AutoPublisherUtil.commit(publishers[i]);
        }
      }
    } catch (Exception e) {
      // Empties the auto publisher cache on any failure, before the transaction is marked for
      // rollback.
      AutoPublisherUtil.clearCache();

      if (this.mCtx != null)
      {
        this.mCtx.setRollbackOnly();
      }
      // The three known exception types pass through unchanged; anything else, runtime errors
      // included, is wrapped as commit error message 56.
      if ((e instanceof ApplicationException))
        throw ((ApplicationException)e);
      if ((e instanceof AuthorizationException))
        throw ((AuthorizationException)e);
      if ((e instanceof ValidationException))
        throw ((ValidationException)e);
      MsgObject msg = ServerLogicSiteMsg.getMsgObject("56");
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, object, msg, e);
    } finally {
      ContextLogger.popContext();
    }

    // Returns the committed site, which for a new site now carries its id and all four root
    // channel ids.
    return thisSite;
  }

  // Requires a supplied root channel to exist and to have no owning site or to be owned by this
  // site; both failures raise message 10 naming the SiteData property. Sites are compared by their
  // inner id strings.
  private static final void validateRootChannel(Site site, ChannelRef channelRef, String rootProperty)
    throws ApplicationException, ValidationException
  {
    RequestParameters requestParameters = new RequestParameters(true);
    Channel channel = (Channel)channelRef.retrieveManagedObject(requestParameters);

    // A channel that cannot be retrieved comes back as null and is rejected in the else branch
    // with the same message.
    if (channel != null) {
      Site foundSite = Site.findByChannel(channelRef);
      if ((foundSite != null) && (!foundSite.getId().getId().equals(site.getId().getId()))) {
        MsgObject msg = ServerLogicSiteMsg.getMsgObject("10", new String[] { rootProperty });

        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, null, msg, null);
      }
    }
    else
    {
      MsgObject msg = ServerLogicSiteMsg.getMsgObject("10", new String[] { rootProperty });

      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, null, msg, null);
    }
  }

  // Removes the site's SiteBusiness associations one at a time; a null list means there is nothing
  // to remove.
  private static final void deleteSiteBusinessObjAssoc(Site site)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    IPagingList businessObjectList = null;
    businessObjectList = SiteBusiness.findBySite(new SiteRef(site));
    if (businessObjectList != null) {
      Iterator it = businessObjectList.asList().iterator();
      while (it.hasNext()) {
        SiteBusiness siteBusiness = (SiteBusiness)it.next();
        siteBusiness.remove();
      }
    }
  }

  // findBySite returns a single association object here, which is removed when present.
  private static final void deleteSiteContentTypeAssoc(Site site)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    SiteContentType contentTypes = null;
    contentTypes = SiteContentType.findBySite(new SiteRef(site));
    if (contentTypes != null)
      contentTypes.remove();
  }

  // Cancels every workflow process attached to the site that has not reached a final state;
  // finished processes are left alone. The flags request just the process id and final state, the
  // two fields read below.
  private static final void terminateSiteActiveWorkflow(Site site)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    WorkflowMgmtOpsLogic wfOpsLogic = new WorkflowMgmtOpsLogic();

    ObjectId siteId = new ObjectId(site.getId().toString());

    WfPayloadBundleFlags pFlags = new WfPayloadBundleFlags();
    pFlags.setProcessId();
    pFlags.setFinalState();

    WfPayloadBundle[] payBundle = wfOpsLogic.getPayloadBundlesForObjectId(siteId, pFlags);
    if (log.isDebugEnabled()) {
      log.debug("Site deletion operation found " + payBundle.length + " workflows.");
    }
    for (int i = 0; i < payBundle.length; i++) {
      WfState finalState = payBundle[i].getFinalState();
      // A null final state marks a process still running, so it is cancelled by its process id.
      if (finalState == null) {
        String pid = payBundle[i].getProcessId().getId();
        if (log.isDebugEnabled()) {
          log.debug("Site deletion canceling workflow process: " + pid);
        }
        wfOpsLogic.cancelProcess(pid);
      }
    }
  }

  // Releases every job of the site through a DeploymentClient and returns the ids it could not
  // release. Returns null when the site has no jobs, which delete treats like an empty array.
  private static final ObjectId[] deleteSiteJobs(Site site)
    throws ApplicationException, ValidationException
  {
    ArrayList jobList = DeploymentUtil.getSiteJobs(site.getId().toString(), true);
    int numJobs = jobList.size();

    ObjectId[] jobsNotReleased = (ObjectId[])null;
    if (numJobs > 0) {
      if (log.isDebugEnabled()) {
        log.debug("Site deletion releasing " + numJobs + " jobs.");
      }
      ObjectId[] releaseArray = new ObjectId[numJobs];
      for (int i = 0; i < numJobs; i++) {
        releaseArray[i] = ((Job)jobList.get(i)).getId();
      }
      DeploymentClient dc = new DeploymentClient(new SiteRef(site));
      jobsNotReleased = dc.releaseJobs(releaseArray);
    }

    return jobsNotReleased;
  }

  // Deletes the four root channels in the order home, unassigned, archived, application assets.
  // currChannelName records the channel being handled so a failure message can name it.
  private static void deleteSiteTopChannels(Site site)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ChannelOpsLogic chOpsLogic = new ChannelOpsLogic();

    String currChannelName = "";
    try {
      Channel[] topChannels = { site.getHomeChannel(), site.getUnassignedContentChannel(), site.getArchivedContentChannel(), site.getApplicationAssetsChannel() };

      for (int i = 0; i < topChannels.length; i++) {
        currChannelName = topChannels[i].getData().getName();
        // Clears the site reference on the in-memory channel before handing it to
        // ChannelOpsLogic.delete.
        topChannels[i].getData().setSiteRef(null);
        chOpsLogic.delete(topChannels[i]);
      }
    } catch (RemoteException e) {
    	throw ApplicationException.getOne(SiteOpsLogic.class, e);
    }
    catch (ApplicationException ae) {
      MsgObject msg = ServerLogicSiteMsg.getMsgObject("8", new String[] { currChannelName, site.getData().getName() });
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, site, msg, ae);
    }
  }

  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void delete(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("delete(ManagedObject object)");
      DebugUtil.logParam(log, "delete", "object", object);
    }
    try
    {
      // Deletion needs site delete capability on this object and is allowed only while the site is
      // unpublished.
      ArgumentValidator.checkNotNull(object, "object");

      AuthorizationHelper.verifyAuthorization(object, AuthorizationHelper.VCM_SITE_DELETE);
      Site site = (Site)object;
      // Any status other than unpublished, such as in process or published, stops the delete with
      // message 21 before anything is removed.
      PublishedStatus ps = site.getDeploymentStatus(object.getContentManagementId());
      if (!ps.isUnPublished()) {
        MsgObject msg = ServerLogicSiteMsg.getMsgObject("21", new String[] { site.getData().getName() });

        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_REMOVE_ERROR, site, msg);
      }

      // Associations, open workflows and jobs are removed before the root channels and the site
      // record; all run in this REQUIRED transaction, so a later failure rolls back the earlier
      // removals.
      deleteSiteContentTypeAssoc(site);
      deleteSiteBusinessObjAssoc(site);
      terminateSiteActiveWorkflow(site);
      ObjectId[] jobsNotReleased = deleteSiteJobs(site);
      // If any job could not be released, the delete stops with message 43 before channels or the
      // site are touched; the removals above are undone by the rollback in the handler.
      if ((jobsNotReleased != null) && (jobsNotReleased.length > 0)) {
        MsgObject msg = ServerLogicSiteMsg.getMsgObject("43", new String[] { site.getData().getName() });

        throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_REMOVE_ERROR, site, msg, null);
      }

      // Root channels go before the site record; a failure deleting the site itself is reported as
      // message 7 naming the site.
      deleteSiteTopChannels(site);
      try
      {
        super.delete(site);
      } catch (ApplicationException ae) {
        MsgObject msg = ServerLogicSiteMsg.getMsgObject("7", new String[] { site.getData().getName() });

        throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_REMOVE_ERROR, site, msg, ae);
      }
    }
    catch (AuthorizationException e) {
      if (this.mCtx != null)
      {
        this.mCtx.setRollbackOnly();
      }
      throw e;
    } catch (ApplicationException e) {
      if (this.mCtx != null)
      {
        this.mCtx.setRollbackOnly();
      }
      throw e;
    } catch (ValidationException e) {
      if (this.mCtx != null)
      {
        this.mCtx.setRollbackOnly();
      }
      throw e;
    } finally {
      ContextLogger.popContext();
    }
  }

  // For a new site: without the HPD caching capability, setting a time to live or a stale page
  // policy is refused, while a site that leaves both null passes.
  private void checkAuthzForHPDCachingInfoCreate(Site site)
    throws AuthorizationException, ApplicationException
  {
    boolean isUserAuthorizedToModify = false;
    try {
      // The catch only rethrows, so an AuthorizationException from the capability lookup
      // propagates unchanged.
      isUserAuthorizedToModify = Authorization.isAuthorized(new Capability[] { TemplatingConstants.CAPABILITY_MODIFY_HPD_CACHING_INFO });
    }
    catch (AuthorizationException ae) {
      throw ae;
    }

    // The caching detail is read without a null check, so SiteData must always provide one.
    CachingDetail cachingDetail = site.getData().getCachingDetail();

    if ((!isUserAuthorizedToModify) && 
      ((cachingDetail.getTtlMilliSecs() != null) || (cachingDetail.getStalePageReturnPolicy() != null)))
    {
      throwAuthorizationError("MODIFY_HPD_CACHING_INFO");
    }
  }

  // For an update: a user without the capability may save the site only when both caching values
  // equal the stored ones; setting, changing or clearing either is refused.
  private void checkAuthzForHPDCachingInfoUpdate(Site site, Site dbSite)
    throws AuthorizationException, ApplicationException
  {
    boolean isUserAuthorizedToModify = false;
    try {
      isUserAuthorizedToModify = Authorization.isAuthorized(new Capability[] { TemplatingConstants.CAPABILITY_MODIFY_HPD_CACHING_INFO });
    }
    catch (AuthorizationException ae) {
      throw ae;
    }

    if ((!isUserAuthorizedToModify) && 
      (isCachingDataModified(site, dbSite))) {
      throwAuthorizationError("MODIFY_HPD_CACHING_INFO");
    }
  }

  // True when either caching value differs from the stored site, with two nulls counting as equal.
  private boolean isCachingDataModified(Site site, Site dbSite) throws ApplicationException
  {
    CachingDetail cachingDetail = site.getData().getCachingDetail();

    CachingDetail dbCachingDetail = dbSite.getData().getCachingDetail();

    return (!isAttribValuesEqual(cachingDetail.getTtlMilliSecs(), dbCachingDetail.getTtlMilliSecs())) || 
      (!isAttribValuesEqual(cachingDetail.getStalePageReturnPolicy(), dbCachingDetail.getStalePageReturnPolicy()));
  }

  // Both null counts as equal and only the first null as unequal; otherwise equals decides, so a
  // value against a stored null is unequal under the usual equals contract.
  private boolean isAttribValuesEqual(Object ob1, Object ob2)
  {
    if ((ob1 == null) && (ob2 == null))
    {
      return true;
    }if (ob1 == null) {
      return false;
    }
    return ob1.equals(ob2);
  }

  // Raises an AuthorizationException whose message names the missing capability, with this bean as
  // its source.
  private void throwAuthorizationError(String capabilitiesRequired)
    throws AuthorizationException
  {
    MsgObject mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { capabilitiesRequired });

    throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, mo);
  }

  // Action 0 checks a new site and action 1 an existing one; any other value checks nothing. The
  // update branch skips the application instance name check and instead compares the four root
  // channel ids with the stored site, so root channels cannot be swapped after creation.
  private void validate(Site site, int action)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    switch (action) {
    case 0:
      // Null checks come first so the validators below can read the name and URL without checking
      // again.
      doNullCheck(site, "Site", false);
      doNullCheck(site.getData(), "Site.SiteData", false);
      doNullCheck(site.getData().getName(), "Site.SiteData.Name", false);
      doNullCheck(site.getData().getSiteUrl(), "Site.SiteData.SiteUrl", false);

      validateSiteName(site);
      validateSiteDescription(site);
      validateSiteUrl(site);
      validateAppInstanceName(site);
      validateStageAssociations(site);
      validateTemplate(site);
      validateWorkflowDeploymentId(site);

      // Supplied root channels are checked only when set; commit creates the missing ones after
      // validation succeeds.
      SiteData siteData = site.getData();
      if (siteData.getHomeChannelId() != null)
        validateRootChannel(site, siteData.getHomeChannelId(), ROOT_HOME_CHANNEL_PROPERTY);

      if (siteData.getUnassignedContentChannelId() != null)
        validateRootChannel(site, siteData.getUnassignedContentChannelId(), ROOT_UNASSIGNEDCONTENT_CHANNEL_PROPERTY);

      if (siteData.getArchivedContentChannelId() != null)
        validateRootChannel(site, siteData.getArchivedContentChannelId(), ROOT_ARCHIVEDCONTENT_CHANNEL_PROPERTY);

      if (siteData.getApplicationAssetsChannelId() != null)
        validateRootChannel(site, siteData.getApplicationAssetsChannelId(), ROOT_APPASSETS_CHANNEL_PROPERTY);
      
      // The caching authorization check runs last, after every data check has passed.
      checkAuthzForHPDCachingInfoCreate(site);

      break;
    case 1:
      Site currentSite = null;

      doNullCheck(site.getData().getName(), "Site.SiteData.Name", false);
      doNullCheck(site.getData().getSiteUrl(), "Site.SiteData.SiteUrl", false);

      validateSiteName(site);
      validateSiteDescription(site);
      validateSiteUrl(site);
      validateStageAssociations(site);
      validateTemplate(site);
      validateWorkflowDeploymentId(site);

      try {
        // Loads the stored version of the site; a missing site raises message 10 and a lookup
        // ApplicationException raises message 9, both as FINDER_ERROR validation errors.
        currentSite = findById(new SiteRef(site));
        if (currentSite == null) {
          MsgObject msg = ServerLogicSiteMsg.getMsgObject("10", new String[] { site.getData().getName() });

          throw ValidationException.getOne(ASErrorCode.FINDER_ERROR, null, msg, null);
        }

      }
      catch (ApplicationException ae)
      {
        MsgObject msg = ServerLogicSiteMsg.getMsgObject("9", new String[] { site.getData().getName() });

        throw ValidationException.getOne(ASErrorCode.FINDER_ERROR, null, msg, ae);
      }

      // Each root channel id must equal the stored one, compared as id strings; a different home
      // channel fails with message 10 naming homeChannelId. Both versions must have all four ids
      // set.
      if (!currentSite.getData().getHomeChannelId().getId().equals(site.getData().getHomeChannelId().getId()))
      {
        MsgObject msg = ServerLogicSiteMsg.getMsgObject("10", "Site.SiteData.homeChannelId");

        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, null, msg, null);
      }

      if (!currentSite.getData().getApplicationAssetsChannelId().getId().equals(site.getData().getApplicationAssetsChannelId().getId()))
      {
        MsgObject msg = ServerLogicSiteMsg.getMsgObject("10", "Site.SiteData.applicationAssetsChannelId");

        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, null, msg, null);
      }

      if (!currentSite.getData().getArchivedContentChannelId().getId().equals(site.getData().getArchivedContentChannelId().getId()))
      {
        MsgObject msg = ServerLogicSiteMsg.getMsgObject("10", "Site.SiteData.archivedConentChannelId");

        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, null, msg, null);
      }

      if (!currentSite.getData().getUnassignedContentChannelId().getId().equals(site.getData().getUnassignedContentChannelId().getId()))
      {
        MsgObject msg = ServerLogicSiteMsg.getMsgObject("10", "Site.SiteData.unassignedConentChannelId");

        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, null, msg, null);
      }
      
      // Compares against the stored site, so only a real change to the caching data needs the
      // capability.
      checkAuthzForHPDCachingInfoUpdate(site, currentSite);

      break; } 
  }

  // Turns an unset template flag into an explicit false, so template queries can match the site; a
  // flag already set is left as it is.
  private static final void validateTemplate(Site site)
  {
    if (!site.getData().hasTemplate())
      site.getData().setTemplate(false);
  }

  // Rejects duplicate stage names, adds the configured default stage when no usable stage is
  // given, requires each stage name to be a configured stage or carry the TS magic prefix, and
  // numbers stages that lack an ordering.
  private void validateStageAssociations(Site site)
    throws ValidationException
  {
    boolean addDefaultStage = false;
    SiteData siteData = site.getData();
    try {
      SiteStageAssocData[] checkStageAssocsData = siteData.getStageAssocs();
      int currentOrderNumber = 0;
      // Pairwise scan: each stage name is compared with every later one, so any repeated name,
      // matched exactly and case-sensitively, raises message 33 with that name. The same pass
      // records the highest ordering already given.
      for (int b = 0; b < checkStageAssocsData.length; b++) {
        for (int c = b + 1; c < checkStageAssocsData.length; c++) {
          if (checkStageAssocsData[b].getStageName().equals(checkStageAssocsData[c].getStageName()))
          {
            MsgObject errormsg = ServerLogicSiteMsg.getMsgObject("33", checkStageAssocsData[b].getStageName());

            throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, SiteOpsLogic.class, errormsg);
          }

        }

        // Example: orderings 3 and 7 leave currentOrderNumber at 7, so a stage without an ordering
        // later gets 8.
        if (checkStageAssocsData[b].getOrdering() > currentOrderNumber) {
          currentOrderNumber = checkStageAssocsData[b].getOrdering();
        }

      }

      // A default stage is added when there are no associations or when the first association has
      // no stage name.
      if ((siteData.getStageAssocs() == null) || (siteData.getStageAssocs().length < 1))
      {
        addDefaultStage = true;
      }
      else if (checkStageAssocsData[0].getStageName() == null)
      {
        addDefaultStage = true;
      }

      if (addDefaultStage)
      {
        // If the configured default is not itself a configured stage name, nothing is added, and a
        // site given no stages keeps none.
        addDefaultPublishingStage(site);
      }

      // Read again because addDefaultPublishingStage may have appended an entry.
      SiteStageAssocData[] stageAssocsData = siteData.getStageAssocs();
      int stageAssocsCount = siteData.getStageAssocsCount();
      String[] configSpaceStageNames = ConfigUtil.getStageNames();
      for (int i = 0; i < stageAssocsCount; i++) {
        boolean stageFound = false;
        stageAssocsData[i].getStageName();
        for (int j = 0; j < configSpaceStageNames.length; j++) {
          if (stageAssocsData[i].getStageName().equals(configSpaceStageNames[j])) {
            stageFound = true;
            break;
          }

        }

        // A name outside the configured stage list is allowed only with the TS magic prefix; any
        // other unknown name raises message 10 for the stage name field.
        if ((!stageFound) && (!stageAssocsData[i].getStageName().startsWith("__TS_MAGIC__")))
        {
          MsgObject msg = ServerLogicSiteMsg.getMsgObject("10", "Site.SiteData.SiteStageAssocs.StageName");

          throw ValidationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, null, msg, null);
        }

        // Stages without an ordering are numbered after the highest existing ordering, in array
        // order: orderings 2, unset, 5, unset become 2, 6, 5, 7.
        if (!stageAssocsData[i].hasOrdering())
        {
          currentOrderNumber++;
          stageAssocsData[i].setOrdering(currentOrderNumber);
        }
      }
    }
    catch (ConfigException ce)
    {
      // A configuration read failure becomes a FINDER_ERROR validation error for the stage
      // associations.
      MsgObject msg = ServerLogicSiteMsg.getMsgObject("10", "Site.SiteData.SiteStageAssocs");

      throw ValidationException.getOne(ASErrorCode.FINDER_ERROR, null, msg, ce);
    }
  }

  // A site name must be 1 to 75 characters, with no leading or trailing whitespace and no slash or
  // backslash. Example: " News" fails with message 23 because trimming shortens it, and
  // "News/Sports" fails with message 31.
  private static final void validateSiteName(Site site)
    throws ValidationException
  {
    String siteName = site.getData().getName();

    doNullCheck(siteName, "site.SiteData.Name", false);
    // Bounds are inclusive; a 76 character name fails with message 25.
    doLengthCheck(siteName, 1, 75);

    if (siteName.length() != siteName.trim().length()) {
      MsgObject msg = ServerLogicSiteMsg.getMsgObject("23");

      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, null, msg, null);
    }

    for (int i = 0; i < DISALLOWED_SITE_NAME_CHARACTERS.length; i++)
      if (siteName.indexOf(DISALLOWED_SITE_NAME_CHARACTERS[i]) > -1) {
        MsgObject msg = ServerLogicSiteMsg.getMsgObject("31");

        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, null, msg, null);
      }
  }

  // The description may be null or up to 255 characters; 256 characters fail with message 27.
  private static final void validateSiteDescription(Site site)
    throws ValidationException
  {
    String siteDescription = site.getData().getDescription();

    if ((siteDescription != null) && 
      (siteDescription.length() > 255)) {
      MsgObject msg = ServerLogicSiteMsg.getMsgObject("27");

      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, null, msg, null);
    }
  }

  private static final void validateSiteUrl(Site site)
    throws ValidationException
  {
    // Normalizes and checks the site URL, which is kept without a protocol prefix.
    String siteURL = site.getData().getSiteUrl();

    doNullCheck(siteURL, "site.SiteData.SiteURL", false);

    // Surrounding whitespace is trimmed and written back to the site data, so the trimmed URL is
    // what gets stored.
    if (siteURL.trim().length() != siteURL.length()) {
      siteURL = siteURL.trim();
      site.getData().setSiteUrl(siteURL);
    }

    // Length is checked after trimming, so a URL of only spaces becomes empty and fails with
    // message 26.
    if ((siteURL.length() < 1) || (siteURL.length() > 255)) {
      MsgObject msg = ServerLogicSiteMsg.getMsgObject("26");

      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, null, msg, null);
    }

    if (StringUtil.hasNonUsAsciiChars(siteURL)) {
      MsgObject msg = ServerLogicSiteMsg.getMsgObject("40");

      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, null, msg);
    }

    // A protocol separator after the first character is refused with message 39, so the URL must
    // not begin with a scheme such as http.
    if (siteURL.indexOf("://") > 0) {
      MsgObject msg = ServerLogicSiteMsg.getMsgObject("39");

      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, null, msg);
    }

    try
    {
      new URL("http://" + siteURL);
    } catch (MalformedURLException mfu) {
      MsgObject msg = ServerLogicSiteMsg.getMsgObject("32", new String[] { mfu.getLocalizedMessage() });

      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, null, msg, mfu);
    }
  }

  private static final void validateAppInstanceName(Site site)
    throws ValidationException
  {
    // Normalizes the application instance name and limits it to 75 US-ASCII characters.
    String appInstanceName = site.getData().getAppInstanceName();

    // A null name is checked as default, but default is written back to the site data only if
    // trimming or whitespace removal changes it, which never happens for default.
    if (appInstanceName == null) {
      appInstanceName = "default";
    }

    String trimmedName = appInstanceName.trim();
    // Trimmed text is written back; inner spaces and tabs are then removed too, so " my app " is
    // stored as "myapp".
    if (trimmedName.length() != appInstanceName.length()) {
      appInstanceName = trimmedName;
      site.getData().setAppInstanceName(appInstanceName);
    }

    if (StringUtil.hasWhitespace(appInstanceName)) {
      appInstanceName = StringUtil.replace(appInstanceName, " ", "");
      appInstanceName = StringUtil.replace(appInstanceName, "\t", "");
      site.getData().setAppInstanceName(appInstanceName);
    }

    // The limit applies after whitespace removal: 76 characters fail with message 66, and
    // non-ASCII text fails with message 67.
    if (appInstanceName.length() > 75) {
      MsgObject msg = ServerLogicSiteMsg.getMsgObject("66");

      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, null, msg, null);
    }

    if (StringUtil.hasNonUsAsciiChars(appInstanceName)) {
      MsgObject msg = ServerLogicSiteMsg.getMsgObject("67");

      throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, null, msg);
    }
  }

  private void validateWorkflowDeploymentId(Site site) throws ValidationException
  {
    // Fills in the configured default publishing workflow when the site names none, then requires
    // any workflow id to be a valid workflow definition. No default and no id leaves the site
    // without a workflow and passes.
    try
    {
      if (site.getData().getWfDeployId() == null) {
        String defaultWorkflowId = getDefaultPublishingWorkflowId();
        if (defaultWorkflowId != null) {
          site.getData().setWfDeployId(new VCMGUID(getDefaultPublishingWorkflowId()));
        }

      }

      if (site.getData().getWfDeployId() != null) {
        WorkflowMgmtOpsLogic wfOpsLogic = new WorkflowMgmtOpsLogic();
        if (!wfOpsLogic.isValidWfDefinition(site.getData().getWfDeployId().toString()))
        {
          MsgObject msg = ServerLogicSiteMsg.getMsgObject("10", new String[] { "siteData.wfDeployId" });

          throw ValidationException.getOne(ASErrorCode.FINDER_ERROR, null, msg, null);
        }

      }

    }
    catch (ApplicationException ae)
    {
      // Any ApplicationException, a configuration failure in the default lookup included, becomes
      // message 10 for wfDeployId without the cause attached.
      MsgObject msg = ServerLogicSiteMsg.getMsgObject("10", new String[] { "siteData.wfDeployId" });

      throw ValidationException.getOne(ASErrorCode.FINDER_ERROR, null, msg, null);
    }
  }

  public IPagingList findAll()
    throws ApplicationException
  {
    // Returns every site, templates included, ordered by name, without paging parameters.
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findAll()");
    }
    try {
      return findAll((RequestParameters)null);
    } finally {
      ContextLogger.popContext();
    }
  }

  public IPagingList findAll(Boolean excludeTemplates) throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findAll(Boolean excludeTemplates)");
      DebugUtil.logParam(log, "findAll", "excludeTemplates", excludeTemplates);
    }
    try
    {
      return findAll(excludeTemplates, null);
    }
    finally {
      ContextLogger.popContext();
    }
  }

  public IPagingList findAll(Boolean excludeTemplates, RequestParameters rp)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findAll(Boolean excludeTemplates,RequestParameters rp)");
      DebugUtil.logParam(log, "findAll", "excludeTemplates", excludeTemplates);
      DebugUtil.logParam(log, "findAll", "rp", rp);
    }
    try
    {
      // excludeTemplates must be non-null, since unboxing a null Boolean throws
      // NullPointerException. False returns all sites; true queries only sites whose template flag
      // is false.
      if (!excludeTemplates.booleanValue())
        return findAll(rp);
      String siteQuery = "select sd from com.garderen.as.client.common.SiteData sd where template = $1 order by name";

      Boolean isTemplate = Boolean.valueOf(false);
      Object[] queryArgs = { isTemplate };

      IPagingList siteList = null;

      siteList = findManagedObjectsByQuery(Site.getTypeObjectTypeRef(), siteQuery, "sd", queryArgs, rp);

      return siteList;
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  protected IPagingList findAll(RequestParameters rp) throws ApplicationException
  {
    // Query for all sites ordered by name; the arguments are null because the query has no
    // placeholders.
    String siteQuery = "select sd from com.garderen.as.client.common.SiteData sd order by name";

    String[] queryArgs = (String[])null;

    return findManagedObjectsByQuery(Site.getTypeObjectTypeRef(), siteQuery, "sd", queryArgs, rp);
  }

  public ManagedObjectVCMRef[] findAllBusinessObjects(SiteRef siteRef, boolean doStatusCheck)
    throws ApplicationException, ValidationException
  {
    // Returns refs to all the site's SiteBusiness association objects first, then refs to the
    // business objects they point to; with doStatusCheck only approved business objects are added,
    // while the associations are always included.
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findAllBusinessObjects(SiteRef siteRef,boolean doStatusCheck)");
      DebugUtil.logParam(log, "findAllBusinessObjects", "siteRef", siteRef);
      DebugUtil.logParam(log, "findAllBusinessObjects", "doStatusCheck", Boolean.valueOf(doStatusCheck));
    }
    try
    {
      List<ManagedObjectVCMRef> objectIds = new ArrayList<ManagedObjectVCMRef>();
      IPagingList ipl = SiteBusiness.findBySite(siteRef);
      if (ipl != null) {
        List siteBusinessList = ipl.asList();
        for (Iterator iter = siteBusinessList.iterator(); iter.hasNext(); ) {
          ManagedObject mo = (ManagedObject)iter.next();
          objectIds.add(new ManagedObjectVCMRef(mo));
        }
      }

      Collection businessObjectList = SiteBusiness.getBusinessObjectRefsBySite(siteRef);
      if (businessObjectList != null)
        for (Iterator iter = businessObjectList.iterator(); iter.hasNext(); ) {
          ManagedObjectVCMRef vcmRef = (ManagedObjectVCMRef)iter.next();
          // Each referenced object is loaded so its managed object status can be tested.
          ManagedObject mo = vcmRef.retrieveManagedObject();
          if ((!doStatusCheck) || (mo.getManagedObjectStatus().isApproved()))
          {
            objectIds.add(vcmRef);
          }
        }
      return (ManagedObjectVCMRef[])objectIds.toArray(new ManagedObjectVCMRef[objectIds.size()]);
    }
    catch (RemoteException e)
    {
    	throw ApplicationException.getOne(SiteOpsLogic.class, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  public ManagedObjectVCMRef[] findAllReferences(SiteRef siteRef, boolean doStatusCheck)
    throws ApplicationException, ValidationException
  {
    // Collects refs for everything reachable from the site: the four root channels, all that each
    // channel reports from its own findAllReferences, the business object list and the content
    // type association. With doStatusCheck a root channel that is not approved is left out
    // together with all its references.
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findAllReferences(SiteRef siteRef,boolean doStatusCheck)");
      DebugUtil.logParam(log, "findAllReferences", "siteRef", siteRef);
      DebugUtil.logParam(log, "findAllReferences", "doStatusCheck", Boolean.valueOf(doStatusCheck));
    }
    try
    {
      ArrayList objectIds = new ArrayList();
      Site site = siteRef.getSite();
      SiteData siteData = site.getData();

      ChannelRef appAssetsChannelId = siteData.getApplicationAssetsChannelId();
      Channel appAssetsChannel = appAssetsChannelId.getChannel();
      ManagedObjectVCMRef[] appAssetsChannelOId = (ManagedObjectVCMRef[])null;

      ChannelRef archivedContentChannelId = siteData.getArchivedContentChannelId();
      Channel archivedContentChannel = archivedContentChannelId.getChannel();
      ManagedObjectVCMRef[] archivedContentChannelOId = (ManagedObjectVCMRef[])null;

      ChannelRef homeChannelId = siteData.getHomeChannelId();
      Channel homeChannel = homeChannelId.getChannel();
      ManagedObjectVCMRef[] homeChannelOId = (ManagedObjectVCMRef[])null;

      ChannelRef unassignedContentChannelId = siteData.getUnassignedContentChannelId();
      Channel unassignedContentChannel = unassignedContentChannelId.getChannel();
      ManagedObjectVCMRef[] unassignedContentChannelOId = (ManagedObjectVCMRef[])null;

      // Uses the same doStatusCheck flag, so business objects are filtered by approval in the same
      // way.
      ManagedObjectVCMRef[] siteBusinessOId = findAllBusinessObjects(siteRef, doStatusCheck);

      SiteContentType sct = SiteContentType.findBySite(siteRef);
      if (sct != null) {
        objectIds.add(new ManagedObjectVCMRef(sct));
      }

      // Zero or one element array holding the site's content type association, if it has one.
      ManagedObjectVCMRef[] siteContentType = (ManagedObjectVCMRef[])(ManagedObjectVCMRef[])objectIds.toArray(new ManagedObjectVCMRef[objectIds.size()]);

      // Starts at 4 for the unchecked case, where every root channel is used; with doStatusCheck
      // it is recounted from the approved channels.
      int numOfTopLevelChannelsThatAreApproved = 4;
      boolean useAppAssetsCh = false; boolean useArchivedCh = false; boolean useHomeCh = false; boolean useUnassignedCh = false;

      if (doStatusCheck) {
        numOfTopLevelChannelsThatAreApproved = 0;

        if (appAssetsChannelId.getChannel().getManagedObjectStatus().isApproved()) {
          numOfTopLevelChannelsThatAreApproved++;
          useAppAssetsCh = true;
          appAssetsChannelOId = appAssetsChannel.findAllReferences(doStatusCheck);
        }

        if (archivedContentChannelId.getChannel().getManagedObjectStatus().isApproved()) {
          numOfTopLevelChannelsThatAreApproved++;
          useArchivedCh = true;
          archivedContentChannelOId = archivedContentChannel.findAllReferences(doStatusCheck);
        }

        if (homeChannelId.getChannel().getManagedObjectStatus().isApproved()) {
          numOfTopLevelChannelsThatAreApproved++;
          useHomeCh = true;
          homeChannelOId = homeChannel.findAllReferences(doStatusCheck);
        }

        if (unassignedContentChannelId.getChannel().getManagedObjectStatus().isApproved()) {
          numOfTopLevelChannelsThatAreApproved++;
          useUnassignedCh = true;
          unassignedContentChannelOId = unassignedContentChannel.findAllReferences(doStatusCheck);
        }
      }
      else {
        useAppAssetsCh = true;
        useArchivedCh = true;
        useHomeCh = true;
        useUnassignedCh = true;

        appAssetsChannelOId = appAssetsChannel.findAllReferences(doStatusCheck);
        archivedContentChannelOId = archivedContentChannel.findAllReferences(doStatusCheck);
        homeChannelOId = homeChannel.findAllReferences(doStatusCheck);
        unassignedContentChannelOId = unassignedContentChannel.findAllReferences(doStatusCheck);
      }

      // totalLength counts references of included channels only, because skipped channels keep
      // null arrays.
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
      // Layout: included root channel refs first in the order application assets, archived, home,
      // unassigned, then each included channel's references in that same order, then business
      // objects, then the content type. Example: all four channels with 2, 0, 3 and 1 references,
      // 2 business objects and a content type give 4 + 6 + 2 + 1 = 13 slots.
      ManagedObjectVCMRef[] oid = new ManagedObjectVCMRef[totalLength + numOfTopLevelChannelsThatAreApproved];
      // Reset so it serves as the write index for the channel refs.
      numOfTopLevelChannelsThatAreApproved = 0;

      if (useAppAssetsCh) {
        oid[(numOfTopLevelChannelsThatAreApproved++)] = appAssetsChannelId.asManagedObjectVCMRef();
      }
      if (useArchivedCh) {
        oid[(numOfTopLevelChannelsThatAreApproved++)] = archivedContentChannelId.asManagedObjectVCMRef();
      }
      if (useHomeCh) {
        oid[(numOfTopLevelChannelsThatAreApproved++)] = homeChannelId.asManagedObjectVCMRef();
      }
      if (useUnassignedCh) {
        oid[(numOfTopLevelChannelsThatAreApproved++)] = unassignedContentChannelId.asManagedObjectVCMRef();
      }

      // Channel references are copied from the slot just past the root channel refs onward.
      int oidStartingPosition = numOfTopLevelChannelsThatAreApproved;
      if (useAppAssetsCh) {
        System.arraycopy(appAssetsChannelOId, 0, oid, oidStartingPosition, appAssetsChannelOId.length);

        oidStartingPosition += appAssetsChannelOId.length;
      }

      if (useArchivedCh) {
        System.arraycopy(archivedContentChannelOId, 0, oid, oidStartingPosition, archivedContentChannelOId.length);

        oidStartingPosition += archivedContentChannelOId.length;
      }

      if (useHomeCh) {
        System.arraycopy(homeChannelOId, 0, oid, oidStartingPosition, homeChannelOId.length);

        oidStartingPosition += homeChannelOId.length;
      }

      if (useUnassignedCh) {
        System.arraycopy(unassignedContentChannelOId, 0, oid, oidStartingPosition, unassignedContentChannelOId.length);

        oidStartingPosition += unassignedContentChannelOId.length;
      }

      // Business objects and the content type are copied unconditionally; both arrays come from
      // toArray calls and are never null.
      System.arraycopy(siteBusinessOId, 0, oid, oidStartingPosition, siteBusinessOId.length);

      oidStartingPosition += siteBusinessOId.length;
      System.arraycopy(siteContentType, 0, oid, oidStartingPosition, siteContentType.length);

      return oid;
    }
    catch (RemoteException e)
    {
    	throw ApplicationException.getOne(SiteOpsLogic.class, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  public IPagingList findAllTemplates() throws ApplicationException
  {
    // Returns only template sites, ordered by name, without paging parameters.
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findAllTemplates()");
    }
    try
    {
      return findAllTemplates(null);
    } finally {
      ContextLogger.popContext();
    }
  }

  public IPagingList findAllTemplates(RequestParameters rp)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findAllTemplates(RequestParameters rp)");
      DebugUtil.logParam(log, "findAllTemplates", "rp", rp);
    }
    try
    {
      // Same query as findAll with templates excluded, but bound to true so only templates match.
      String siteQuery = "select sd from com.garderen.as.client.common.SiteData sd where template = $1 order by name";

      Boolean isTemplate = Boolean.valueOf(true);
      Object[] queryArgs = { isTemplate };

      IPagingList siteList = null;

      siteList = findManagedObjectsByQuery(Site.getTypeObjectTypeRef(), siteQuery, "sd", queryArgs, rp);

      return siteList;
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  public Site findById(SiteRef siteRef) throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findById(SiteRef siteRef)");
      DebugUtil.logParam(log, "findById", "siteRef", siteRef);
    }
    try
    {
      // Looks the site up through the superclass without request parameters; the cast assumes the
      // ref names a site.
      return (Site)super.findById(siteRef, null);
    } finally {
      ContextLogger.popContext();
    }
  }

  public Site findByName(String name) throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findByName(String name)");
      DebugUtil.logParam(log, "findByName", "name", name);
    }
    try
    {
      // Checks the site cache before querying; a miss runs an exact name query. No match gives
      // null, one match is cached and returned, and two or more raise FINDER_ERROR message 28.
      doNullCheck(name, "name", false);
      // Same 1 to 75 character rule as validateSiteName, so a name that could never be stored is
      // rejected before any lookup.
      doLengthCheck(name, 1, 75);
      Site site = SiteChannelCache.getSite(name);
      if (site != null) {
        if (log.isDebugEnabled()) {
          log.debug("cached site retrieved: name=" + site.getData().getName() + ", id=" + site.getId().getId());
        }

        return site;
      }
      String nameQuery = "select sd from com.garderen.as.client.common.SiteData sd where name=$1";

      String[] queryArgs = { name };
      IPagingList siteList = findManagedObjectsByQuery(Site.getTypeObjectTypeRef(), nameQuery, "sd", queryArgs, null);

      switch (siteList.size()) {
      case 0:
        site = null;
        break;
      case 1:
        site = (Site)siteList.get(0);
        try {
          // Only a unique match is cached; a failure to store it turns the whole lookup into an
          // ApplicationException even though the site was found.
          SiteChannelCache.putSite(site);
        }
        catch (VgnException ve)
        {
        	throw ApplicationException.getOne(SiteOpsLogic.class, ve);
        }
        break;
      default:
        MsgObject msg = ServerLogicSiteMsg.getMsgObject("28", new String[] { name });

        throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, null, msg, null);
      }

      return site;
    } finally {
      ContextLogger.popContext();
    }
  }

  public Site findBySiteUrl(String siteUrl)
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findBySiteUrl(String siteUrl)");
      DebugUtil.logParam(log, "findBySiteUrl", "siteUrl", siteUrl);
    }
    try
    {
      // Unlike findByName this has no cache and no argument checks. Zero matches give null, and
      // two or more raise FINDER_ERROR message 29 with the URL.
      String siteUrlQuery = "select sd from com.garderen.as.client.common.SiteData sd where siteUrl = $1 order by name";

      String[] queryArgs = { siteUrl };
      IPagingList siteList = null;Site returnSite = null;

      siteList = findManagedObjectsByQuery(Site.getTypeObjectTypeRef(), siteUrlQuery, "sd", queryArgs, null);

      switch (siteList.size()) {
      case 0:
        returnSite = null;
        break;
      case 1:
        returnSite = (Site)siteList.get(0);
        break;
      default:
        MsgObject msg = ServerLogicSiteMsg.getMsgObject("29", new String[] { siteUrl });

        throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, null, msg, null);
      }

      return returnSite;
    } finally {
      ContextLogger.popContext();
    }
  }

  public Site findByChannel(ChannelRef channelRef)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findByChannel(ChannelRef channelRef)");
      DebugUtil.logParam(log, "findByChannel", "channelRef", channelRef);
    }
    try
    {
      // Loads the channel by a ref rebuilt from the id alone and returns the site its SiteRef
      // names, or null when the channel belongs to no site.
      doNullCheck(channelRef, "channelRef", false);

      ChannelOpsLogic chOpsLogic = new ChannelOpsLogic();
      Channel channel = (Channel)chOpsLogic.findById(new ChannelRef(channelRef.getId()), new RequestParameters(true));

      ChannelData channelData = channel.getData();
      SiteRef siteRef = channelData.getSiteRef();

      return siteRef != null ? siteRef.getSite() : null;
    }
    catch (RemoteException e) {
    	throw ApplicationException.getOne(SiteOpsLogic.class, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  public List findSiteRefsByContentType(ContentTypeRef contentTypeRef)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findSiteRefsByContentType(ContentTypeRef contentTypeRef)");
      DebugUtil.logParam(log, "findSiteRefsByContentType", "contentTypeRef", contentTypeRef);
    }

    try
    {
      doNullCheck(contentTypeRef, "contentTypeRef", false);
      List<SiteRef> siteList = new ArrayList<SiteRef>();

      SiteRef[] siteRefs = (SiteRef[])null;

      try
      {
        // The DAO returns refs of sites linked to the content type; each is loaded as a Site and
        // wrapped in a new SiteRef, so one failed load stops the whole call. A SQL error becomes
        // DB_ERROR.
        siteRefs = AsSiteDao.getSiteIdsByContentTypeId(contentTypeRef);
      } catch (SQLException e) {
    	  throw ApplicationException.getOne(ASErrorCode.DB_ERROR, 
          SiteOpsLogic.class, CommonUtilDatabaseMsg.getMsgObject("4"), e);
      }

      for (int i = 0; i < siteRefs.length; i++) {
        Site site = Site.findById(siteRefs[i]);
        siteList.add(new SiteRef(site));
      }

      return siteList;
    } finally {
      ContextLogger.popContext();
    }
  }

  public List findSiteRefsByAssociatedManagedObjectVCMRef(ManagedObjectVCMRef contentInstanceRef)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findSiteRefsByAssociatedManagedObjectVCMRef(ManagedObjectVCMRef contentInstanceRef)");
      DebugUtil.logParam(log, "findSiteRefsByAssociatedManagedObjectVCMRef", "contentInstanceRef", contentInstanceRef);
    }
    try
    {
      // Collects sites linked to a content item two ways: through channels holding the item,
      // deduplicated by site id, then through SiteBusiness associations, appended without
      // deduplication. A site reached both ways appears twice, and the channel part comes in
      // HashMap order.
      doNullCheck(contentInstanceRef, "contentInstanceRef", false);

      Channel channel = null;
      ChannelData channelData = null;
      SiteRef siteRef = null;
      List<SiteRef> returnList = new ArrayList<SiteRef>();

      IPagingList channelList = Channel.findByContentItem(contentInstanceRef);

      Iterator channelListIterator = channelList.asList().iterator();
      Map<String, SiteRef> siteMap = new HashMap<String, SiteRef>();

      while (channelListIterator.hasNext()) {
        channel = (Channel)channelListIterator.next();
        channelData = channel.getData();
        siteRef = channelData.getSiteRef();

        // Channels without a site are skipped.
        if (siteRef != null) {
          siteMap.put(siteRef.getId(), siteRef);
        }
      }

      returnList.addAll(siteMap.values());
      IPagingList siteBusinessList = SiteBusiness.findByAssociatedManagedObjectVCMRef(contentInstanceRef);

      Iterator siteBusinessIterator = siteBusinessList.asList().iterator();
      SiteBusiness sb = null;

      while (siteBusinessIterator.hasNext()) {
        sb = (SiteBusiness)siteBusinessIterator.next();
        returnList.add(sb.getData().getSiteId());
      }

      return returnList;
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void addDeployableObject(Site site, GUID guid)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("addDeployableObject(Site site,GUID guid)");
      DebugUtil.logParam(log, "addDeployableObject", "site", site);
      DebugUtil.logParam(log, "addDeployableObject", "guid", guid);
    }
    try
    {
      doNullCheck(site, "site", false);
      doNullCheck(guid, "guid", false);

      MsgObject msg = ServerLogicCommonMsg.getMsgObject("3");
      throw ApplicationException.getOne(ASErrorCode.UNKNOWN, SiteOpsLogic.class, msg);
    }
    catch (ApplicationException e) {
      if (this.mCtx != null)
      {
        this.mCtx.setRollbackOnly();
      }
      throw e;
    } catch (ValidationException e) {
      if (this.mCtx != null)
      {
        this.mCtx.setRollbackOnly();
      }
      throw e;
    } finally {
      ContextLogger.popContext();
    }
  }

  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void sortStageAssocs(Site site)
    throws AuthorizationException, ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("sortStageAssocs(Site site)");
      DebugUtil.logParam(log, "sortStageAssocs", "site", site);
    }
    try
    {
      // Sorts the stage associations in memory with the SiteStageAssocHelper comparator and sets
      // the sorted array back on the site data; nothing is persisted here. Arrays.sort on objects
      // is stable, so entries the comparator finds equal keep their order.
      Object[] stages = site.getData().getStageAssocs();
      SiteStageAssocHelper helper = new SiteStageAssocHelper();
      Arrays.sort(stages, helper);
      site.getData().setStageAssocs((SiteStageAssocData[])(SiteStageAssocData[])stages);
    } finally {
      ContextLogger.popContext();
    }
  }

  // With isNullable false a null fails; with isNullable true any non-null value fails. Every call
  // in this class passes false. Failure raises INVALID_PARAMETER message 10 naming the parameter.
  private static final void doNullCheck(Object object, String paramName, boolean isNullable)
    throws ValidationException
  {
    if (((object == null) && (!isNullable)) || ((object != null) && (isNullable)))
    {
      MsgObject msg = ServerLogicSiteMsg.getMsgObject("10", new String[] { paramName });

      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, null, msg, null);
    }
  }

  // Inclusive bounds: with 1 and 75, lengths 1 through 75 pass. s must be non-null, which callers
  // ensure with doNullCheck first.
  private static final void doLengthCheck(String s, int min, int max) throws ValidationException
  {
    if ((s.length() >= min) && (s.length() <= max))
      return;
    MsgObject msg = ServerLogicSiteMsg.getMsgObject("25");

    throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, null, msg, null);
  }

  // Appends one association for the configured default stage with no ordering, so
  // validateStageAssociations numbers it afterwards; does nothing when the configured default is
  // not a valid stage.
  private static final void addDefaultPublishingStage(Site site)
    throws ConfigException
  {
    String stageName = getDefaultPublishingStage();
    if (stageName != null)
    {
      SiteStageAssocData ssad = new SiteStageAssocData();
      ssad.setStageName(stageName);
      site.getData().addStageAssocs(ssad);
    }
  }

  // Returns the publishing component's default stage only when it is one of the configured stage
  // names, otherwise null.
  private static final String getDefaultPublishingStage() throws ConfigException
  {
    String returnVal = null;
    PublishingComponent pc = ConfigUtil.getVMCPublishingComponent();
    returnVal = pc.getDefaultStage();
    if (!validateStageName(returnVal))
    {
      returnVal = null;
    }
    return returnVal;
  }

  // Linear search of the configured stage names using exact equals; a null stageName never
  // matches.
  private static final boolean validateStageName(String stageName)
    throws ConfigException
  {
    boolean returnVal = false;
    String[] stageNames = ConfigUtil.getStageNames();
    int numOfStageNames = stageNames.length;
    for (int i = 0; i < numOfStageNames; i++) {
      if (stageNames[i].equals(stageName)) {
        returnVal = true;
        break;
      }
    }
    return returnVal;
  }

  // Reads the default workflow name from the publishing configuration and resolves it to a
  // workflow definition id; a configuration error becomes an ApplicationException, while a failed
  // resolution gives null.
  private String getDefaultPublishingWorkflowId()
    throws ApplicationException
  {
    String defaultPublishingWorkflowName = null;
    try
    {
      PublishingComponent pc = ConfigUtil.getVMCPublishingComponent();
      defaultPublishingWorkflowName = pc.getDefaultWorkflow();
    } catch (ConfigException ce) {
    	throw ApplicationException.getOne(SiteOpsLogic.class, ce);
    }

    return getWorkflowIdByWorkflowName(defaultPublishingWorkflowName);
  }

  // Finds a CMS object whose name equals workflowName and returns its id only if it is a workflow
  // definition with a process manager. Every error, a missing CMS handle or an object of another
  // type included, yields null rather than an exception.
  private String getWorkflowIdByWorkflowName(String workflowName) {
    String result = null;

    QueryOps queryOps = null;
    try {
      CMS myCMS = getCMS();
      if (myCMS != null) {
        queryOps = myCMS.getQueryOps();
        CMSObjectQuery query = new CMSObjectQuery();
        CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
        flags.setName();
        flags.setId();
        flags.setObjectType();
        query.setReturns(flags);
        CMSObjectWhereClause clause = new CMSObjectWhereClause();
        clause.checkName(StringQueryOp.EQUAL, workflowName);
        query.setWhereClause(clause);
        // Counting first lets the query fetch exactly that many bundles; only the first is used
        // when several objects share the name.
        int count = queryOps.getObjectCount(query);

        if (count >= 1) {
          CMSObjectBundle[] bundle = queryOps.runObjectQuery(query, count);

          WfDefinition wfDef = (WfDefinition)myCMS.findObjectById(bundle[0].getId());

          if (wfDef.getProcessMgr() != null)
            result = wfDef.getId().getId();
        }
      }
    }
    catch (CMSException e)
    {
      result = null;
    }
    catch (RemoteException e)
    {
      result = null;
    }
    catch (Exception e)
    {
      result = null;
    }
    finally
    {
      // The query service is released in finally whether or not the lookup worked; a failure to
      // release is only logged at debug level.
      if (queryOps != null) {
        try {
          queryOps.remove();
        } catch (Exception ex) {
          if (log.isDebugEnabled())
            log.debug("Error removing queryOps", ex);
        }
      }
    }
    return result;
  }

  // Tries the configuration lookup again on each call while the handle is still null.
  private CMS getCMS() {
    if (this.cms == null) {
      setCMS();
    }
    return this.cms;
  }

  private void setCMS() {
    try {
      this.cms = ConfigUtil.getCMS();
    } catch (ConfigException ce) {
      this.cms = null;
    }
  }

  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public ObjectId createJob(SiteRef siteRef, IJobDefinition jobDef)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("createJob(SiteRef siteRef,IJobDefinition jobDef)");
      DebugUtil.logParam(log, "createJob", "siteRef", siteRef);
      DebugUtil.logParam(log, "createJob", "jobDef", jobDef);
    }
    try
    {
      // The job methods all require the site publish capability and then act through a
      // DeploymentClient built for the given site. Here a missing capability becomes an
      // ApplicationException with AUTHORIZATION_ERROR, and every failure marks the transaction
      // rollback-only.
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);

      DeploymentClient dc = new DeploymentClient(siteRef);
      return dc.createJob(jobDef);
    }
    catch (AuthorizationException e) {
      if (this.mCtx != null)
      {
        this.mCtx.setRollbackOnly();
      }
      throw ApplicationException.getOne(ASErrorCode.AUTHORIZATION_ERROR, SiteOpsLogic.class, e);
    }
    catch (ApplicationException e) {
      if (this.mCtx != null)
      {
        this.mCtx.setRollbackOnly();
      }
      throw e;
    } catch (ValidationException e) {
      if (this.mCtx != null)
      {
        this.mCtx.setRollbackOnly();
      }
      throw e;
    } finally {
      ContextLogger.popContext();
    }
  }

  public IJobDetail validateJob(SiteRef siteRef, IJobDefinition jobDef)
    throws ApplicationException, ValidationException
  {
    if (log.isDebugEnabled()) {
      log.debug("validateJob(SiteRef siteRef,IJobDefinition jobDef)");
      DebugUtil.logParam(log, "validateJob", "siteRef", siteRef);
      DebugUtil.logParam(log, "validateJob", "jobDef", jobDef);
    }

    MsgObject msg = ServerLogicCommonMsg.getMsgObject("3");
    throw ValidationException.getOne(ASErrorCode.UNKNOWN, null, msg, null);
  }

  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void launchJob(SiteRef siteRef, ObjectId jobId)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("launchJob(SiteRef siteRef,ObjectId jobId)");
      DebugUtil.logParam(log, "launchJob", "siteRef", siteRef);
      DebugUtil.logParam(log, "launchJob", "jobId", jobId);
    }
    try
    {
      // Same pattern as createJob: capability check, then the client launches the job; an
      // authorization failure is wrapped in a new ApplicationException.
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);

      DeploymentClient dc = new DeploymentClient(siteRef);
      dc.launchJob(jobId);
    }
    catch (AuthorizationException e) {
      if (this.mCtx != null)
      {
        this.mCtx.setRollbackOnly();
      }
      throw new ApplicationException(ASErrorCode.AUTHORIZATION_ERROR, SiteOpsLogic.class, e);
    }
    catch (ApplicationException e) {
      if (this.mCtx != null)
      {
        this.mCtx.setRollbackOnly();
      }
      throw e;
    } catch (ValidationException e) {
      if (this.mCtx != null)
      {
        this.mCtx.setRollbackOnly();
      }
      throw e;
    } finally {
      ContextLogger.popContext();
    }
  }

  public void undoJob(SiteRef siteRef, ObjectId jobId, String stageName)
    throws ApplicationException, ValidationException
  {
    if (log.isDebugEnabled()) {
      log.debug("undoJob(SiteRef siteRef,ObjectId jobId,String stageName)");
      DebugUtil.logParam(log, "undoJob", "siteRef", siteRef);
      DebugUtil.logParam(log, "undoJob", "jobId", jobId);
      DebugUtil.logParam(log, "undoJob", "stageName", stageName);
    }

    MsgObject msg = ServerLogicCommonMsg.getMsgObject("3");
    throw ValidationException.getOne(ASErrorCode.NOT_IMPLEMENTED, null, msg, null);
  }

  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public ObjectId[] releaseJobs(SiteRef siteRef, ObjectId[] jobId)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("releaseJobs(SiteRef siteRef,ObjectId[] jobId)");
      DebugUtil.logParam(log, "releaseJobs", "siteRef", siteRef);
      DebugUtil.logParam(log, "releaseJobs", "jobId", jobId);
    }
    try
    {
      // Returns the ids the client could not release, the same call deleteSiteJobs uses when a
      // site is deleted.
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);

      DeploymentClient dc = new DeploymentClient(siteRef);
      return dc.releaseJobs(jobId);
    }
    catch (AuthorizationException e) {
      if (this.mCtx != null)
      {
        this.mCtx.setRollbackOnly();
      }
      throw new ApplicationException(ASErrorCode.AUTHORIZATION_ERROR, SiteOpsLogic.class, e);
    }
    catch (ApplicationException e) {
      if (this.mCtx != null)
      {
        this.mCtx.setRollbackOnly();
      }
      throw e;
    } catch (ValidationException e) {
      if (this.mCtx != null)
      {
        this.mCtx.setRollbackOnly();
      }
      throw e;
    } finally {
      ContextLogger.popContext();
    }
  }

  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public ObjectId[] cancelJobs(SiteRef siteRef, ObjectId[] jobId)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("cancelJobs(SiteRef siteRef,ObjectId[] jobId)");
      DebugUtil.logParam(log, "cancelJobs", "siteRef", siteRef);
      DebugUtil.logParam(log, "cancelJobs", "jobId", jobId);
    }
    try
    {
      // Unlike the other job methods, a missing capability here is wrapped by getOne without the
      // AUTHORIZATION_ERROR code.
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);

      DeploymentClient dc = new DeploymentClient(siteRef);
      return dc.cancelJobs(jobId);
    }
    catch (AuthorizationException e) {
      if (this.mCtx != null)
      {
        this.mCtx.setRollbackOnly();
      }
      throw ApplicationException.getOne(SiteOpsLogic.class, e);
    }
    catch (ApplicationException e) {
      if (this.mCtx != null)
      {
        this.mCtx.setRollbackOnly();
      }
      throw e;
    } catch (ValidationException e) {
      if (this.mCtx != null)
      {
        this.mCtx.setRollbackOnly();
      }
      throw e;
    } finally {
      ContextLogger.popContext();
    }
  }

  public IPagingList getJobIds(SiteRef siteRef, JobType[] type, JobState[] state)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("getJobIds(SiteRef siteRef,JobType[] type,JobState[] state)");
      DebugUtil.logParam(log, "getJobIds", "siteRef", siteRef);
      DebugUtil.logParam(log, "getJobIds", "type", type);
      DebugUtil.logParam(log, "getJobIds", "state", state);
    }
    try
    {
      // Read-only query filtered by job types and states; failures are not marked for rollback.
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);

      DeploymentClient dc = new DeploymentClient(siteRef);
      return dc.getJobIds(type, state);
    }
    catch (AuthorizationException e) {
      throw new ApplicationException(ASErrorCode.AUTHORIZATION_ERROR, SiteOpsLogic.class, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  public IPagingList getJobData(SiteRef siteRef, ObjectId[] jobId)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("getJobData(SiteRef siteRef,ObjectId[] jobId)");
      DebugUtil.logParam(log, "getJobData", "siteRef", siteRef);
      DebugUtil.logParam(log, "getJobData", "jobId", jobId);
    }
    try
    {
      // Returns data for the given job ids; like getJobIds it only checks the capability and wraps
      // an authorization failure.
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);

      DeploymentClient dc = new DeploymentClient(siteRef);
      return dc.getJobData(jobId);
    }
    catch (AuthorizationException e) {
      throw new ApplicationException(ASErrorCode.AUTHORIZATION_ERROR, SiteOpsLogic.class, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  protected ManagedObjectSerializer getManagedObjectSerializer()
  {
    // Factory override giving the superclass a SiteSerializer for writing sites.
    return new SiteSerializer();
  }

  protected ManagedObjectHandler getManagedObjectHandler(ObjectTypeRef objectTypeRef, IImportXMLControl importControl)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // Factory override giving the superclass a SiteHandler built for the object type and import
    // control.
    return new SiteHandler(objectTypeRef, importControl);
  }

  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void clearCache()
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("clearCache()");
    }
    try
    {
      // Invalidates through the shared cache instance; a VgnException from it becomes message 19,
      // and any failure marks the transaction rollback-only.
      scc.invalidate();
    } catch (ApplicationException e) {
      if (this.mCtx != null) {
        this.mCtx.setRollbackOnly();
      }
      throw e;
    }
    catch (ValidationException e) {
      if (this.mCtx != null) {
        this.mCtx.setRollbackOnly();
      }
      throw e;
    }
    catch (VgnException ve) {
      if (this.mCtx != null) {
        this.mCtx.setRollbackOnly();
      }
      MsgObject mo = ServerLogicCommonMsg.getMsgObject("19");

      throw ApplicationException.getOne(ASErrorCode.UNKNOWN, SiteOpsLogic.class, mo, ve);
    } finally {
      ContextLogger.popContext();
    }
  }

  public String getUnapprovedContentPolicy()
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("getUnapprovedContentPolicy()");
    }
    try {
      // Resolves the unapproved content policy once and keeps it in a static field for later
      // calls. The configured name is turned into a policy code and back into a name, so the
      // stored value is always a name JobConst knows, moderate being the fallback.
      if (defaultUnapprovedContentPolicy == null) {
        try {
          int policy = JobConst.UC_POLICY_MODERATE;
          try {
            policy = JobConst.getPolicyFromName(ConfigUtil.getDeploymentUnapprovedContentPolicy());
          }
          catch (ValidationException ex) {
            // an unknown policy name keeps the moderate policy
          }
          defaultUnapprovedContentPolicy = JobConst.getPolicyName(policy);
        } catch (ConfigException ex) {
          // A configuration read failure raises message 41 and leaves the static field null, so
          // the next call tries again.
          MsgObject mo = ServerLogicSiteMsg.getMsgObject("41");

          throw ApplicationException.getOne(ASErrorCode.UNKNOWN, SiteOpsLogic.class, mo, ex);
        }
      }
      return defaultUnapprovedContentPolicy;
    } finally {
      ContextLogger.popContext();
    }
  }

  // Static cache for getUnapprovedContentPolicy; null means not yet resolved.
  static String defaultUnapprovedContentPolicy = null;

  public boolean isAutoprune()
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("isAutoprune()");
    }
    try {
      // After the first successful read the flag makes later calls return the stored value without
      // touching configuration; a failure leaves the flag unset so the read is retried.
      if (!defaultAutopruneSettingIsCached) {
        try {
          defaultAutopruneSetting = ConfigUtil.getDeploymentAutoprune();
          defaultAutopruneSettingIsCached = true;
        } catch (ConfigException ex) {
          MsgObject mo = ServerLogicSiteMsg.getMsgObject("41");

          throw ApplicationException.getOne(ASErrorCode.UNKNOWN, SiteOpsLogic.class, mo, ex);
        }
      }
      return defaultAutopruneSetting;
    } finally {
      ContextLogger.popContext();
    }
  }

  public boolean isDateSensitive(SiteRef ref)
    throws ApplicationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("isDateSensitive(SiteRef ref)");
      DebugUtil.logParam(log, "isDateSensitive", "ref", ref);
    }
    try
    {
      // Needs the site publish capability, then answers from the site's publish policy as read by
      // getPublishPolicy.
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);

      PublishPolicy pp = getPublishPolicy(ref);
      return pp.isDateSensitive();
    }
    catch (AuthorizationException e) {
      throw new ApplicationException(ASErrorCode.AUTHORIZATION_ERROR, SiteOpsLogic.class, e);
    } finally {
      ContextLogger.popContext();
    }
  }

  public boolean ignorePublishDatesDefault()
    throws ApplicationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("ignorePublishDatesDefault()");
    }
    try
    {
      // Reads the manual jobs setting once into a static Boolean; a configuration error raises
      // message 41 and leaves it null for a retry.
      if (defaultManualJobsIgnorePublishDatesSetting == null) {
        defaultManualJobsIgnorePublishDatesSetting = Boolean.valueOf(ConfigUtil.getManualJobsIgnorePublishDates());
      }
      return defaultManualJobsIgnorePublishDatesSetting.booleanValue();
    } catch (ConfigException ex) {
      MsgObject mo = ServerLogicSiteMsg.getMsgObject("41");

      throw ApplicationException.getOne(ASErrorCode.UNKNOWN, SiteOpsLogic.class, mo, ex);
    } finally {
      ContextLogger.popContext();
    }
  }

  protected Class getPersistClass()
  {
    // Tells the superclass which persistor class stores sites.
    return SitePersistor.class;
  }

  public boolean hasCustomEligibleContentTypes(SiteRef ref)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("hasCustomEligibleContentTypes(SiteRef ref)");
      DebugUtil.logParam(log, "hasCustomEligibleContentTypes", "ref", ref);
    }
    try
    {
      // Needs the site publish capability; a site whose publish policy is not custom returns false
      // without a database query, otherwise the DAO decides whether custom eligible content types
      // exist.
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);
      if (!getPublishPolicy(ref).isCustom()) {
        return false;
      }
      return SiteDao.hasCustomEligibleContentTypes(ref);
    } catch (SQLException e) {
    	throw ApplicationException.getOne(ASErrorCode.DB_ERROR, 
          SiteOpsLogic.class, CommonUtilDatabaseMsg.getMsgObject("4"), e);
    }
    finally {
      ContextLogger.popContext();
    }
  }
}

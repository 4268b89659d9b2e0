/*
 * Turns content deployment events into cache invalidations. For each managed-object event it
 * collects ids to expire: the object itself, rule-based dependencies from the rules manager,
 * translation groups when MLC attributes change, parent and previous parent channels, external
 * item and enrichment cache keys, site channel list keys, and the components named by a
 * clear-cache content instance. Each id goes through enqueue in one of three ways: direct cache
 * expiry on the management stage, a shared InvalidationQueue drained by background threads when
 * HPD is installed, or a pending operation-history row otherwise. Job commit and abort events then
 * close the job on the same route. The static queue and threads are created by initialize, which
 * consume always calls before any enqueue.
 */
package com.garderen.ext.templating.cache;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.event.AsDeploymentEvent;
import com.garderen.as.server.event.AsEvent;
import com.garderen.as.server.event.AsJobDeploymentEvent;
import com.garderen.as.server.event.AsManagedObjDeploymentEvent;
import com.garderen.as.server.event.IAsEventListener;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.OperationHistoryDao;
import com.garderen.cms.server.dao.OperationHistoryRow;
import com.garderen.dbms.EnvironBase;
import com.garderen.ext.templating.cache.rules.IRulesManager;
import com.garderen.ext.templating.cache.rules.RulesManagerFactory;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.ExternalContentConnection;
import com.garderen.ext.templating.client.javabean.ExternalItemPage;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.QueryContentComponent;
import com.garderen.ext.templating.client.javabean.Region;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Registered as an event listener; all queue and thread state is static, so every instance of the
 * listener shares one queue.
 */
public class DeploymentEventListener implements IAsEventListener {

  private static final ContextLogger logger = LoggingManager.getContextLogger(DeploymentEventListener.class);
  /**
   * Record type name passed to isBuiltInRecordType to decide whether a deleted object was a
   * channel.
   */
  private static final String CHANNEL_STR = "Channel";
  /**
   * Config values are compared as these exact strings, so only the lowercase "true" enables a
   * feature.
   */
  private static final String TRUE_STRING = Boolean.TRUE.toString();
  private static final String FALSE_STRING = Boolean.FALSE.toString();

  /**
   * Operation-history states: rows are written pending and later moved to committed or aborted by
   * the job events.
   */
  public static final String STATE_PENDING = "pending";
  public static final String STATE_COMMITTED = "committed";
  public static final String STATE_ABORTED = "aborted";
  /**
   * Type stored for invalidations raised by a clear-cache content instance instead of a deployment
   * type.
   */
  public static final String TYPE_INVALIDATION = "invalidation";

  /**
   * Set only after the queue and both threads are created, so later calls skip creation and only
   * check for suspension.
   */
  private static boolean isInitialized = false;

  /**
   * Shared between this listener, which offers items under its monitor, and the submitter and
   * retry threads given it in initialize.
   */
  static InvalidationQueue queue;
  static InvalidationSubmitterThread invalidationThread = null;
  static InvalidationFailureRetryThread invalidationRetryThread = null;

  /**
   * Item id of the marker enqueued when a job ends, carrying the job id so the consumer can tell
   * the job is complete.
   */
  private static final String END_OF_JOB = "ENDOFJOB";
  /**
   * Job id used when an event carries none; deletes under this id end their job at once.
   */
  private static final String ORPHAN_JOB_ID = "ORPHAN_JOB_ID";
  private static final String INVALIDATION_SUBMITTER_THREAD = "InvalidationSubmitterThread";
  private static final String INVALIDATION_FAILURE_RETRY_THREAD = "InvalidationFailureRetryThread";

  /**
   * Stays false while the purge setting is off, so the setting is read again on each event until
   * it is enabled.
   */
  private static boolean isPurgeCacheControllerThreadInitalized = false;

  /**
   * Acts only on a delivery stage with HPD installed. The first call builds the queue and starts
   * the submitter and retry daemon threads; later calls check whether the submitter has suspended
   * itself, and if so clear the flag and throw its message, so exactly one event reports each
   * suspension to the deploying caller.
   */
  private void initialize() throws ApplicationException {
    if (!ConfigUtil.isMgmtStage() && SysUtil.isHPDInstalled(null)) {
      if (!isInitialized) {
        invalidationThread = new InvalidationSubmitterThread();
        queue = new InvalidationQueue();

        invalidationThread.setName(INVALIDATION_SUBMITTER_THREAD);
        invalidationThread.setInvalidationQueue(queue);
        invalidationThread.setDaemon(true);
        invalidationThread.start();

        invalidationRetryThread = new InvalidationFailureRetryThread(queue);
        invalidationRetryThread.setName(INVALIDATION_FAILURE_RETRY_THREAD);
        invalidationRetryThread.setDaemon(true);
        invalidationRetryThread.start();

        queue.init();
        isInitialized = true;
      } else {
        // check if the invalidation submitted thread has been suspended.
        if (invalidationThread.getSuspendDA()) {
          MsgObject msg = invalidationThread.getSuspendMsg();
          // The suspend flag is reset before throwing so the next event is processed normally.
          invalidationThread.setSuspendDA(false, null);
          throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, msg);
        }
      }
      /*
       * check if purging of expired cache files thread is yet to be initialized.
       */
      if (!isPurgeCacheControllerThreadInitalized) {
        // Defaults to "false"; the purge controller thread is started at most once.
        String purgeExpiredCacheFiles = SysUtil.getConfigVal("default.object.cache.purge.expiredfiles", FALSE_STRING);
        if (purgeExpiredCacheFiles.equals(TRUE_STRING)) {
          PurgeCacheControllerThread purgeCacheControllerThread =
              new PurgeCacheControllerThread();
          purgeCacheControllerThread.setDaemon(true);
          purgeCacheControllerThread.setName("PurgeCacheControllerThread");
          purgeCacheControllerThread.start();
          isPurgeCacheControllerThreadInitalized = true;
        }
      }
    }
  }

  /**
   * Dispatches on event class: managed-object deployment events (create, update, delete) enqueue
   * object, rule, channel and translation invalidations, while job deployment events commit or
   * abort what was enqueued for that job.
   */
  @Override
  public void consume(AsEvent event) throws ApplicationException, AuthorizationException,
      ValidationException {
    ContextLogger invTraceLogger = SysUtil.getInvalidationTraceLogger();
    if (invTraceLogger.isDebugEnabled()) {
      invTraceLogger
          .debug("==================================================================================");
    }

    // Must run first so the static queue exists before any enqueue; a suspended submitter makes
    // this throw and the event is not processed.
    initialize();
    Set invalidRulesSet = null;

    if (event instanceof AsDeploymentEvent) {
      AsDeploymentEvent deploymentEvent = (AsDeploymentEvent) event;
      ObjectId depJobId = deploymentEvent.getJobId();
      // Example: an event with no job id is recorded under ORPHAN_JOB_ID, which later triggers an
      // immediate end of job on delete.
      String jobId = depJobId != null ? depJobId.getId() : ORPHAN_JOB_ID;
      String type = deploymentEvent.getType();

      if (invTraceLogger.isDebugEnabled()) {
        invTraceLogger.debug("Event type: " + type + ", Job ID: " + jobId + ", MO VCM ID: "
            + deploymentEvent.getManagedObjectVCMRef());
      }

      // Rules are computed only on a delivery stage with HPD and when the object needs them;
      // otherwise invalidRulesSet stays null and only direct ids are enqueued.
      if (!ConfigUtil.isMgmtStage() && SysUtil.isHPDInstalled(null)
          && invalidationRulesRequired(deploymentEvent.getManagedObject())) {
        if (logger.isDebugEnabled())
          logger.debug(" in consume MO deployment:: " + type);

        // For deletes, a DeployInfo listing the item's channel associations is attached to the
        // event before the rules manager runs. The channel handlers read it back to find the
        // previous parent channel; for example, an item with two channel refs records two removed
        // associations.
        if (type.equals("Deployment.ManagedObjectDelete")
            || type.equals("Deployment.FileDelete")) {

          /*
           * store the channel info in the DeploymentEvent for use later
           */
          DeployInfo deployInfo = new DeployInfo();
          deploymentEvent.setPrivateData(com.garderen.cms.client.common.DeployInfo.class.getName(),
              deployInfo);

          ManagedObject mo = deploymentEvent.getManagedObject();
          if ((mo != null) && (mo instanceof ContentItem)) {
            ContentItem ci = (ContentItem) mo;
            ChannelRef[] chanRefs = ci.getChannelAssociations();
            if (chanRefs != null) {
              for (ChannelRef chanRef : chanRefs) {
                deployInfo.channelAssocRemoved(chanRef.getId());
              }
            }
          }
        }

        IRulesManager rulesMgr = RulesManagerFactory.getRulesManager();
        invalidRulesSet = rulesMgr.getInvalidatedRules(deploymentEvent);
      }

      // Trace output numbers each rule from 1 in iteration order.
      if (invTraceLogger.isDebugEnabled() && (invalidRulesSet != null) && (invalidRulesSet.size()>0)) {
        Iterator it = invalidRulesSet.iterator();
        int i = 1;
        while(it.hasNext()) {
          String invRule = (String)it.next();
          invTraceLogger.debug("    Rule-based dependency[" + i + "]: " + invRule);
          i++;
        }
      }

      ManagedObject mo;
      // Managed-object events are re-read with RequestParameters(true); other deployment events
      // use the plain getter.
      if (deploymentEvent instanceof AsManagedObjDeploymentEvent) {
        mo = ((AsManagedObjDeploymentEvent) deploymentEvent).getManagedObject(new RequestParameters(
                                                                                                    true));
      } else {
        mo = deploymentEvent.getManagedObject();
      }

      ManagedObjectVCMRef ref = deploymentEvent.getManagedObjectVCMRef();

      CMSObjectBundle oldBundle = deploymentEvent.getProperties().getOldBundle();
      CMSObjectBundle newBundle = deploymentEvent.getProperties().getNewBundle();
      // A translation group id counts as absent when the bundle is missing, has no group id, or
      // the id isNull; each case is normalised to null.
      ObjectId oldTranslationGroupId =
          ((oldBundle != null) && oldBundle.hasTranslationGroupId()) ? oldBundle
              .getTranslationGroupId() : null;
      if((oldTranslationGroupId != null) && oldTranslationGroupId.isNull()) {
        oldTranslationGroupId=null;
      }
      ObjectId newTranslationGroupId =
          ((newBundle != null) && newBundle.hasTranslationGroupId()) ? newBundle
              .getTranslationGroupId() : null;
      if((newTranslationGroupId != null) && newTranslationGroupId.isNull()) {
        newTranslationGroupId=null;
      }
      boolean mlcAttribsChanged = ContentUtil.hasMLCAttributesChanged(oldBundle, newBundle);

      // When the bundles' MLC attributes differ, both the old and the new group ids are enqueued,
      // so moving an object between groups invalidates both.
      if (mlcAttribsChanged) {
        logger.debug("DeploymentEvent() - MLCAttributesChanged have changed.");
        if (oldTranslationGroupId != null) {
          if (logger.isDebugEnabled())
            logger.debug("DeploymentEvent() - oldTranslationGroupId not null: "
                + oldTranslationGroupId);
          enqueue(oldTranslationGroupId.getId(), jobId, false, false, type);
        }
        if (newTranslationGroupId != null) {
          if (logger.isDebugEnabled())
            logger.debug("DeploymentEvent() - newTranslationGroupId not null: "
                + newTranslationGroupId);
          enqueue(newTranslationGroupId.getId(), jobId, false, false, type);
        }

      }

      // A created content instance of type ClearCacheContentType replaces the normal object
      // invalidation with handleClearCache; channel handling runs in both cases.
      if (type.equals("Deployment.ManagedObjectCreate")
          || type.equals("Deployment.FileCreate")) {
        if (!ConfigUtil.isMgmtStage() && mo instanceof ContentInstance
            && mo.getObjectType().getName().equals("ClearCacheContentType")) {
          if (logger.isDebugEnabled()) {
            logger.debug("DeploymentEvent() - Processing clear cache for MO: " + mo.getName()
                + " REF.ID : " + ref.getId() + " mo type: " + mo.getObjectType().getName());
          }
          handleClearCache(mo, jobId);
        } else {
          handleManagedObjectDeployment(ref, deploymentEvent, jobId, invalidRulesSet);
        }
        handleChannelDeployment(mo, deploymentEvent, jobId);
      } else if (type.equals("Deployment.ManagedObjectUpdate")
          || type.equals("Deployment.FileUpdate")) {
       if (logger.isDebugEnabled())
         logger.debug("DeploymentEvent() - Update object");
        handleManagedObjectDeployment(ref, deploymentEvent, jobId, invalidRulesSet);

        // handle channels
        handleChannelDeployment(mo, deploymentEvent, jobId);

      } else if (type.equals("Deployment.ManagedObjectDelete")
          || type.equals("Deployment.FileDelete")) {
        if (logger.isDebugEnabled()) logger.debug("DeploymentEvent() - Delete object");
        // Channel handling on delete runs only for the built-in Channel record type, and before
        // the object's own invalidation.
        if (event instanceof AsManagedObjDeploymentEvent) {
          if (((AsManagedObjDeploymentEvent) event).isBuiltInRecordType(CHANNEL_STR)) {
            handleChannelDeployment(mo, deploymentEvent, jobId);
          }
        }

        handleManagedObjectDeployment(ref, deploymentEvent, jobId, invalidRulesSet);

        // Deletes under the orphan job id or an auto job end the job right away rather than
        // waiting for a Deployment.JobCommit event.
        if (!ConfigUtil.isMgmtStage()
            && (ORPHAN_JOB_ID.equals(jobId) || ((event instanceof AsDeploymentEvent) && (((AsDeploymentEvent) event)
                .isAutoJob())))) {
          doEndJob(jobId);
        }
      }
    } else if (event instanceof AsJobDeploymentEvent) {
      AsJobDeploymentEvent jobDeploymentEvent = (AsJobDeploymentEvent) event;
      String type = jobDeploymentEvent.getType();
      String jobId = jobDeploymentEvent.getJobId().getId();

      if (invTraceLogger.isDebugEnabled()) {
        invTraceLogger.debug("Event type: " + type + ", Job ID: " + jobId);
      }

      if (type.equals("Deployment.JobCommit")) {
        if (logger.isDebugEnabled()) logger.debug("DeploymentEvent() - Commit job");
        if (!ConfigUtil.isMgmtStage()) {

          doEndJob(jobId);
        }
      } else if (type.equals("Deployment.JobAbort")) {
        if (logger.isDebugEnabled()) logger.debug("DeploymentEvent() - Abort job");

        if (!ConfigUtil.isMgmtStage()) {

          doAbortJob(jobId);
        }
      }
    }
  }

  @Override
  public int getPriority() {
    return 1000;
  }

  /**
   * External-asset and ECC handling run on every stage; the object id and rule strings are
   * enqueued only off the management stage. Rule strings are flagged as invalidation rules and
   * never as deletions.
   */
  private void handleManagedObjectDeployment(ManagedObjectVCMRef ref, AsDeploymentEvent event,
      String jobId, Set invalidRuleSet) throws ApplicationException, ValidationException {

    String type = event.getType();

    // When an external item is deployed, its cached entries should be invalidated
    handleExternalObjectAssets(ref, event, jobId);

    // When ECC is deployed, its parent channel should be invalidated
    handleExternalContentConnection(ref, event, jobId);

    if (!ConfigUtil.isMgmtStage()) {
      if (logger.isDebugEnabled()) logger.debug(" in handle MO deployment:: " + ref + type);
      String moID = ref.getId();

      boolean isDeleted = false;
      // Only the two delete types mark the object's own invalidation as deleted.
      if (type.equals("Deployment.ManagedObjectDelete")
              || type.equals("Deployment.FileDelete"))
        isDeleted = true;
      enqueue(moID, jobId, isDeleted, false, type);

      if (invalidRuleSet != null) {
        Iterator iter = invalidRuleSet.iterator();
        while (iter.hasNext()) {
          String invalidationRule = (String) iter.next();
          if (logger.isDebugEnabled())
            logger.debug(invalidationRule);
          enqueue(invalidationRule, jobId, false, true, type);
        }
      }
    }
  }

  /**
   * Runs only when the ref exists. A non-empty asset external identifier adds the enrichment item
   * key, and an ExternalItemPage adds a key built from its site id and item id; a null object
   * matches neither.
   */
  private void handleExternalObjectAssets(ManagedObjectVCMRef ref, AsDeploymentEvent event,
      String jobId) throws ApplicationException {
    if (ref.exists()) {
      ManagedObject mo = ContentUtil.findManagedObjectByVCMRef(ref);
      String type = event.getType();
      if (mo != null) {
        String assetExtId = mo.getAssetExternalIdentifier();

        if (!StringUtil.isEmpty(assetExtId)) {
          if (logger.isDebugEnabled()) {
            logger.debug(" DeploymentEventListener.handleExternalObjectAssets() :: "
              + "Expiring enrichment item cache for the external item which is having assetExternalId : "
              + assetExtId);
          }
          enqueue(ContentUtil.getEnrichmentItemCacheKey(assetExtId), jobId, false, false, type);
        }
      }

      if (mo instanceof ExternalItemPage) {
        ExternalItemPage eiPage = (ExternalItemPage) mo;
        String siteId = eiPage.getSiteId();
        String eId = eiPage.getItemId();
        // need to invalidate site specific cache object
        if (logger.isDebugEnabled()) {
          logger.debug(" Expiring external item page from cache for site id : " + siteId
              + " and external item id : " + eId);
        }
        enqueue(ContentUtil.getEIPageCacheKey(siteId, eId), jobId, false, false, type);
      }
    }
  }

  /**
   * The Timestamp records enqueue time. Offering and notify happen under the queue's monitor so a
   * thread waiting on it is woken for the new item.
   */
  private void enqueue(String id, String jobId, boolean isDeleted, boolean isInvalidationRule, String type)
      throws ApplicationException {
    if (ConfigUtil.isMgmtStage()) {
      logger
          .debug("DeploymentEvent() - on management stage will perform delivery server action");
          ContentUtil.expireFromCache(id);
    } else if (SysUtil.isHPDInstalled(null)) {
      Invalidation invalidObj = new Invalidation(id, jobId, isDeleted, isInvalidationRule,
          new Timestamp(System.currentTimeMillis()));

      synchronized (queue) {
        queue.offer(invalidObj);
        queue.notify();
      }

      if (logger.isDebugEnabled())
        logger.debug("DeploymentEvent() - written data invalidobj TO QUEUE " + invalidObj);
    } else {
      // without HPD the invalidation is recorded in the operation history
      AsDeploymentEvent.Type deployType = AsDeploymentEvent.Type.fromString(type);
      if (deployType != null) {
        type = deployType.getOperationType();
      }
      addToOperationHistory(id, jobId, type);
    }
  }

  /**
   * With HPD, an END_OF_JOB marker for the job is queued behind the job's items; without it, all
   * the job's history rows are set to committed. SQL errors are wrapped in ApplicationException,
   * and errors while closing the connection are ignored.
   */
  private void doEndJob(String jobId) throws ApplicationException {
    if (ConfigUtil.isMgmtStage())
      return;

    if (SysUtil.isHPDInstalled(null)) {
      synchronized (queue) {
        Invalidation invalidObj = new Invalidation(END_OF_JOB, jobId, false, false,
            new Timestamp(System.currentTimeMillis()));
        queue.offer(invalidObj);
        queue.notify();
      }

      if (logger.isDebugEnabled())
        logger.debug("DeploymentEvent() - doEndJob:  notified queue.");

    } else {
      EnvironBase env = null;
      try {
        env = Environ.getInstance();
        OperationHistoryDao.updateStateForJob(env, jobId, STATE_COMMITTED);
      } catch (SQLException e) {
        throw ApplicationException.getOne(this, e);
      } finally {
        if (env != null) {
          try {
            env.closeConnection();
          } catch (Exception ignore) {
          }
        }
      }

      if (logger.isDebugEnabled())
        logger.debug("DeploymentEvent() - doEndJob:  updated jobId [" + jobId + "] to "
            + STATE_COMMITTED + ".");
    }

  }

  /**
   * With HPD, the job's queued items are removed under the queue lock; without it, the job's
   * history rows are set to aborted.
   */
  private void doAbortJob(String jobId) throws ApplicationException {
    if (ConfigUtil.isMgmtStage())
      return;

    if (SysUtil.isHPDInstalled(null)) {
      synchronized (queue) {
        queue.removeJob(jobId);
      }

      if (logger.isDebugEnabled())
        logger.debug("DeploymentEvent() - doAbortJob:  removed jobId [" + jobId + "] from queue.");

    } else {
      EnvironBase env = null;
      try {
        env = Environ.getInstance();

        OperationHistoryDao.updateStateForJob(env, jobId, STATE_ABORTED);
      } catch (SQLException e) {
        throw ApplicationException.getOne(this, e);
      } finally {
        if (env != null) {
          try {
            env.closeConnection();
          } catch (Exception ignore) {
          }
        }
      }

      if (logger.isDebugEnabled())
        logger.debug("DeploymentEvent() - doAbortJob:  updated jobId [" + jobId + "] to "
            + STATE_ABORTED + ".");
    }

  }

  /**
   * Writes one pending row per id; the DAO receives the names opDate and opSequence, which are not
   * set on the row here. Does nothing but warn on the management stage.
   */
  private void addToOperationHistory(String id, String jobId, String type)
      throws ApplicationException {

    if (ConfigUtil.isMgmtStage()) {
      logger.warn("DeploymentEvent() - addToOperationHistory called in management stage for id = "
          + id + ", jobId= " + jobId + ", type=" + type);
      return;
    }
    if (logger.isDebugEnabled()) {
      logger
          .debug("DeploymentEvent() - addToOperationHistory for id = " + id + ", jobId= " + jobId + ", type=" + type);
    }

    EnvironBase env = null;
    OperationHistoryRow row = new OperationHistoryRow();

    try {
      env = Environ.getInstance();

      row.setOpItemId(id);
      row.setOpJobId(jobId);
      row.setOpType(type);
      row.setOpState(STATE_PENDING);

      OperationHistoryDao.write(env, row, Arrays.asList(new String[] { "opDate", "opSequence" }));
    } catch (SQLException e) {
      throw ApplicationException.getOne(this, e);
    } finally {
      if (env != null) {
        try {
          env.closeConnection();
        } catch (Exception ignore) {
        }
      }
    }

    if (logger.isDebugEnabled())
      logger.debug("DeploymentEvent() - written data to db " + row.toString());
  }

  /**
   * Acts when the object is a Channel, or on a delete whose object could not be loaded. On the
   * management stage the parent channel is refreshed through a delivery server action; elsewhere
   * its id is enqueued, marked deleted for deletes. A previous parent recorded in DeployInfo is
   * enqueued with the same deleted flag.
   */
  private void handleChannelDeployment(ManagedObject mo, AsDeploymentEvent event, String jobId)
      throws ApplicationException {

    String type = event.getType();

    // Handle channel changes.
    if (((mo == null) && "Deployment.ManagedObjectDelete".equals(type))
        || mo instanceof Channel) {

      if (logger.isDebugEnabled())
        logger.debug("DeploymentEvent() - Create channel");

      String parentChannelId = InvalidationUtil.getParentChannelId(mo);
      boolean isDeleted = false;
      if (parentChannelId != null) {
        if (ConfigUtil.isMgmtStage()) {
          String[] args = new String[1];
          args[0] = parentChannelId;
          SysUtil.performDeliveryServerAction("refreshChannelChildren", args);
        } else {
          if (logger.isDebugEnabled())
            logger.debug(" in handle channel deployment:: " + type);

          if (type.equals("Deployment.ManagedObjectDelete"))
            isDeleted = true;
          enqueue(parentChannelId, jobId, isDeleted, false, type);
        }
      }

      // if the deploy removed a channel asociation then cleanup the old parent
      DeployInfo deployInfo = (DeployInfo)event.getPrivateData(
          DeployInfo.class.getName());
      if (deployInfo != null) {
        String prevParentId = InvalidationUtil.getPreviousParentChannelId(deployInfo);
        if (prevParentId != null) {
          enqueue(prevParentId, jobId, isDeleted, false, type);
        }
      }
    }

    if (mo instanceof Channel) {
      if (logger.isDebugEnabled()) {
        logger
            .debug(" DeploymentEventListener.handleChannelDeployment() :: "
                + "Expiring SiteChannelTRlist cache due to changes of channel with id : "
                + mo.getContentManagementId());
      }

      // Only the first site ref is used to build the site channel TR list key; a missing or empty
      // ref array skips it.
      if ((mo.getSiteRefs() != null) && mo.getSiteRefs().length > 0
          && mo.getSiteRefs()[0] != null) {
        enqueue(ContentUtil.getSiteChannelTRListCacheKey(mo.getSiteRefs()[0].getId()), jobId,
            false, false, type);
      }
    }
  }

  /**
   * Only acts when the object is an ExternalContentConnection. The parent is the first channel
   * returned for that content item; with no channel there is no parent to refresh, but a previous
   * parent from DeployInfo is still enqueued.
   */
  private void handleExternalContentConnection(ManagedObjectVCMRef ref, AsDeploymentEvent event,
      String jobId) throws ApplicationException, ValidationException {

    ManagedObject mo = ContentUtil.findManagedObjectByVCMRef(ref);

    String eventType = event.getType();

    if (mo instanceof ExternalContentConnection) {

      if (logger.isDebugEnabled())
        logger.debug("DeploymentEvent() - Create ECC");

      List channels = Channel.findByContentItem(mo.getContentManagementId()).asList();

      Channel channel = null;
      if (channels.size() > 0) {
        channel = (Channel) channels.get(0);
      }

      String parentChannelId = channel != null ? channel.getContentManagementId().getId() : null;
      boolean isDeleted = false;
      if (parentChannelId != null) {
        if (ConfigUtil.isMgmtStage()) {
          String[] args = new String[1];
          args[0] = parentChannelId;
          SysUtil.performDeliveryServerAction("refreshChannelChildren", args);
        } else {
          if (logger.isDebugEnabled())
            logger.debug(" in handle channel deployment:: " + eventType);

          if (eventType.equals("Deployment.ManagedObjectDelete"))
            isDeleted = true;
          enqueue(parentChannelId, jobId, isDeleted, false, eventType);
        }
      }

      // if the deploy removed a channel asociation then cleanup the old parent
      DeployInfo deployInfo = (DeployInfo)event.getPrivateData(
          com.garderen.cms.client.common.DeployInfo.class.getName());
      if (deployInfo != null) {
        String prevParentId = InvalidationUtil.getPreviousParentChannelId(deployInfo);
        if (prevParentId != null) {
          enqueue(prevParentId, jobId, isDeleted, false, eventType);
        }
      }
    }

  }

  /**
   * Reads four string attributes and picks one scope in this order: region, page, content
   * instance, template. Example: RegionName "Main", TemplateId T and PageId P enqueue T's "Main"
   * components, P's "Main" components and any ContentInstanceId. Without a region, a page id
   * enqueues all of the template's and the page's components.
   */
  private void handleClearCache(ManagedObject mo, String jobId)
      throws ApplicationException, ValidationException, AuthorizationException {
    String type = TYPE_INVALIDATION;
    String pageId = (String) ((ContentInstance) mo).getAttributeValue("PageId");
    String templateId = (String) ((ContentInstance) mo)
        .getAttributeValue("TemplateId");
    String regionName = (String) ((ContentInstance) mo)
        .getAttributeValue("RegionName");
    String contentInstanceId = (String) ((ContentInstance) mo)
        .getAttributeValue("ContentInstanceId");
    List effectedComponents = new ArrayList();
    // Logic for Clearing Region level cache
    if (regionName != null) {
      if (templateId != null) {
        effectedComponents = getTemplateRegionCCId(templateId, regionName);
      }
      if (pageId != null) {
        effectedComponents.addAll(getPageRegionCCId(pageId, regionName));
      }
      if (contentInstanceId != null) {
        enqueue(contentInstanceId, jobId, false, false, type);
      }
      // Logic for Clearing Page level cache
    } else if (pageId != null) {
      if (templateId != null) {
        effectedComponents = getTemplateComponents(templateId);
      }
      List pageComponents = getPageComponents(pageId);
      if (logger.isDebugEnabled()) {
        logger.debug(" clearPageCache - clearing cache of page: '" + pageId
            + " having components" + pageComponents);
      }
      if (pageComponents != null && pageComponents.size() > 0) {
        // getTemplateComponents returns null for a missing template, so the list is recreated
        // before the page components are added.
        if (effectedComponents == null) {
          effectedComponents = new ArrayList();
        }
        effectedComponents.addAll(pageComponents);
      }
      if (contentInstanceId != null) {
        enqueue(contentInstanceId, jobId, false, false, type);
      }
      // Logic for Clearing cache of CC on which Clear Cache is specified
    } else if (contentInstanceId != null) {
      if (templateId != null) {
        effectedComponents = getTemplateComponents(templateId);
      }
      enqueue(contentInstanceId, jobId, false, false, type);
      // Logic for Clearing Template level cache
    } else if (templateId != null) {
      effectedComponents = getTemplateComponents(templateId);
    }

    // Each collected component id is enqueued separately; duplicates are not removed.
    if (effectedComponents != null && effectedComponents.size() > 0) {
      Iterator i = effectedComponents.iterator();
      while (i.hasNext()) {
        String compId = (String) i.next();
        enqueue(compId, jobId, false, false, type);
      }
    }
  }

  /**
   * Combines the container-level component ids, the values of getContentComponents, with the ids
   * of every component configured in each region.
   */
  private List getContainerComponents(ContentComponentContainer container)
      throws ApplicationException, ValidationException, AuthorizationException {
    Collection components = container.getContentComponents().values();
    List<String> componentList = new ArrayList<String>();
    componentList.addAll(components);

    Collection<List<ManagedObjectVCMRef>> componentRefsList = container
        .getAllRegionContentComponents(true).values();

    for (List<ManagedObjectVCMRef> refList : componentRefsList) {
      for (ManagedObjectVCMRef compRef : refList) {
        componentList.add(compRef.getId());
      }
    }

    return componentList;
  }

  /**
   * Accepts only 40-character ids; any other id returns an empty list. A Channel is reloaded as a
   * Page, while another container is used as is. The result is the region's container-scoped
   * component, if any, plus the components configured in that region.
   */
  private List getPageRegionCCId(String pageId, String regionName) throws ValidationException,
      ApplicationException, AuthorizationException {
    List<String> regionCCIds = new ArrayList();
    if (pageId != null && pageId.length() == 40) {
      ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(pageId));
      ContentComponentContainer page = null;
      if (Channel.class.isInstance(mo)) {
        page = Page.findById(pageId);
      } else if (ContentComponentContainer.class.isInstance(mo)) {
        page = (ContentComponentContainer) mo;
      }
      if (page != null) {
        if (logger.isDebugEnabled()) {
          logger.debug(" clearRegionCacheOfPage() - clearing cache of region with name '"
              + regionName + "' of template having ID :: " + pageId);
        }
        // This code would be executed when user clears the cache of Page Scoped Container Components
        String contentCompId = (String) page.getContentComponents().get(regionName);
        if (contentCompId != null) {
          regionCCIds.add(contentCompId);
        }
        List regionComponentsList = getContentComponentsInRegion(page, regionName);
        regionCCIds.addAll(regionComponentsList);
      }
    } else {
      if (logger.isDebugEnabled()) {
        logger.debug("Invalid id: " + pageId);
      }
    }
    return regionCCIds;
  }

  /**
   * Returns an empty list when the container has no region of that name.
   */
  private List getContentComponentsInRegion(ContentComponentContainer ccc, String regionName)
      throws AuthorizationException, ValidationException, ApplicationException {
    List<String> regionComponentIds = new ArrayList();
    Region regionObject = Region.findByContentComponentContainer(ccc, regionName);

    if (regionObject != null) {
      List<ManagedObjectVCMRef> regionComponentsList = regionObject
          .getAllConfiguredContentComponentRefs(true);

      for (ManagedObjectVCMRef compRef : regionComponentsList) {
        regionComponentIds.add(compRef.getId());
      }
    }
    return regionComponentIds;
  }

  /**
   * Returns an empty list when no template has the given id; otherwise the region's own component
   * plus its configured components.
   */
  private List getTemplateRegionCCId(String templateId, String regionName)
      throws ApplicationException, ValidationException, AuthorizationException {
    Template template = Template.findById(templateId);
    List<String> regionCCIds = new ArrayList();
    if (template != null) {
      if (logger.isDebugEnabled()) {
        logger.debug(" clearRegionCacheOfTemplate() - clearing cache of region with name '"
            + regionName + "' of template having ID :: " + templateId);
      }
      String contentCompId = (String) template.getContentComponents().get(regionName);
      if (contentCompId != null) {
        regionCCIds.add(contentCompId);
      }
      List regionComponentsList = getContentComponentsInRegion(template, regionName);
      regionCCIds.addAll(regionComponentsList);
    }
    return regionCCIds;
  }

  /**
   * Returns null, not an empty list, for a missing template; callers check for null before using
   * the result.
   */
  private List getTemplateComponents(String templateId) throws ValidationException,
      ApplicationException, AuthorizationException {

    Template template = Template.findById(templateId);
    if (template != null) {
      if (logger.isDebugEnabled()) {
        logger
            .debug(" clearCacheOfTemplate() - clearing cache of all template scoped regions of template having ID ::"
                + template.getId());
      }
      return getContainerComponents(template);
    }

    return null;
  }

  /**
   * Same id and type checks as getPageRegionCCId, but returns null for an invalid id or when no
   * container is found.
   */
  private List getPageComponents(String pageId) throws ValidationException, ApplicationException,
      AuthorizationException {
    if (pageId != null && pageId.length() == 40) {
      ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(pageId));
      ContentComponentContainer page = null;
      if (Channel.class.isInstance(mo)) {
        page = Page.findById(pageId);
      } else if (ContentComponentContainer.class.isInstance(mo)) {
        page = (ContentComponentContainer) mo;
      }
      if (page != null) {
        if (logger.isDebugEnabled()) {
          logger
              .debug(" clearCacheOfpage() - clearing cache of all page scoped regions of page having ID ::"
                  + pageId);
        }
        // This code would be executed when user clears the cache of Page.
        return getContainerComponents(page);
      }
    } else {
      if (logger.isDebugEnabled()) {
        logger.debug("Invalid id: " + pageId);
      }
    }
    return null;
  }


  /**
   * Query components need rules only when they name a ruleset; every other object, including null,
   * returns true.
   */
  private boolean invalidationRulesRequired(ManagedObject mo) throws ApplicationException {
   if (mo instanceof QueryContentComponent) {
      String contextualInvalidation = ((QueryContentComponent)mo).getRulesetNameFromQueryCI();
      return !StringUtil.isEmpty(contextualInvalidation);
    }
    return true;
  }
}

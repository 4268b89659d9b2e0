/*
 * Exposes auto-publisher operations as a stateless session bean with remote and local views, where
 * each method is a thin guard around AutoPublisherUtil, AutoPublishItemUtil or an
 * AutoPublisherServer built for that single call. Methods follow one order: push the logging
 * context, debug-log the arguments when enabled, check a permission through AuthorizationHelper
 * where one is checked, validate arguments, delegate, and pop the context in a finally block.
 * Methods that change state run in REQUIRED transactions and mark the context rollback-only before
 * rethrowing any of the three declared exceptions. Read methods inherit the class-wide SUPPORTS
 * setting and let exceptions pass untouched. No state survives between calls apart from the static
 * logger.
 */
package com.garderen.as.server.logic.autopublish;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublishJob;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.ChannelPattern;
import com.garderen.as.client.common.ContentInstancePattern;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.IAutoPublisherOps;
import com.garderen.as.client.ejb.IAutoPublisherOpsLocal;
import com.garderen.as.client.ejb.IAutoPublisherOpsRemote;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.cms.client.common.ObjectId;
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
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Date;
import java.util.Map;

import javax.annotation.Resource;
import javax.annotation.Resources;
import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.EJBs;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.sql.DataSource;

/**
 * The class-level SUPPORTS attribute makes a method without its own attribute join the caller's
 * transaction if there is one, and otherwise run without one. RolesAllowed admits only callers in
 * the listed role to any method, before the per-method AuthorizationHelper checks run.
 */
@javax.ejb.Stateless(name="AutoPublisherOps", description="The AutoPublisherOps bean", mappedName="AutoPublisherOps")
@javax.ejb.Remote({IAutoPublisherOpsRemote.class})
@javax.ejb.Local({IAutoPublisherOpsLocal.class})
@EJBs({@EJB(name="ejb/vignette.ejb.cms.CMSObjectGroup", beanInterface=CMSObjectGroupHome.class, mappedName="vignette.ejb.cms.CMSObjectGroup"), @EJB(name="ejb/vignette.ejb.cms.FileSource", beanInterface=FileSourceHome.class, mappedName="vignette.ejb.cms.FileSource"), @EJB(name="ejb/vignette.ejb.cms.ProgramInfo", beanInterface=ProgramInfoHome.class, mappedName="vignette.ejb.cms.ProgramInfo"), @EJB(name="ejb/vignette.ejb.cms.Project", beanInterface=ProjectHome.class, mappedName="vignette.ejb.cms.Project"), @EJB(name="ejb/vignette.ejb.cms.Record", beanInterface=RecordHome.class, mappedName="vignette.ejb.cms.Record"), @EJB(name="ejb/vignette.ejb.cms.RecordSource", beanInterface=RecordSourceHome.class, mappedName="vignette.ejb.cms.RecordSource"), @EJB(name="ejb/vignette.ejb.cms.StaticFile", beanInterface=StaticFileHome.class, mappedName="vignette.ejb.cms.StaticFile"), @EJB(name="ejb/vignette.ejb.cms.Taxonomy", beanInterface=TaxonomyHome.class, mappedName="vignette.ejb.cms.Taxonomy"), @EJB(name="ejb/vignette.ejb.cms.WfActivity", beanInterface=WfActivityHome.class, mappedName="vignette.ejb.cms.WfActivity"), @EJB(name="ejb/vignette.ejb.cms.WfAssignment", beanInterface=WfAssignmentHome.class, mappedName="vignette.ejb.cms.WfAssignment"), @EJB(name="ejb/vignette.ejb.cms.WfDefinition", beanInterface=WfDefinitionHome.class, mappedName="vignette.ejb.cms.WfDefinition"), @EJB(name="ejb/vignette.ejb.cms.WfGroup", beanInterface=WfGroupHome.class, mappedName="vignette.ejb.cms.WfGroup"), @EJB(name="ejb/vignette.ejb.cms.WfPayload", beanInterface=WfPayloadHome.class, mappedName="vignette.ejb.cms.WfPayload"), @EJB(name="ejb/vignette.ejb.cms.WfProcess", beanInterface=WfProcessHome.class, mappedName="vignette.ejb.cms.WfProcess"), @EJB(name="ejb/vignette.ejb.cms.WfProcessMgr", beanInterface=WfProcessMgrHome.class, mappedName="vignette.ejb.cms.WfProcessMgr"), @EJB(name="ejb/vignette.ejb.cms.WfRequester", beanInterface=WfRequesterHome.class, mappedName="vignette.ejb.cms.WfRequester"), @EJB(name="ejb/vignette.ejb.cms.WfRole", beanInterface=WfRoleHome.class, mappedName="vignette.ejb.cms.WfRole"), @EJB(name="ejb/vignette.ejb.cms.WfUser", beanInterface=WfUserHome.class, mappedName="vignette.ejb.cms.WfUser")})
@Resources({@Resource(name="jdbc/VgnTxDataSource", type=DataSource.class, mappedName="vignette.jdbc.VgnTxDataSource"), @Resource(name="jms/VgnXATopicConnectionFactory", type=TopicConnectionFactory.class, mappedName="vignette.jms.VgnXATopicConnectionFactory"), @Resource(name="jms/vignette.jms.topic.common.VgnGlobalCache", type=Topic.class, mappedName="vignette.jms.topic.common.VgnGlobalCache")})
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@RolesAllowed({"VignetteUser"})
@weblogic.javaee.CallByReference
public class AutoPublisherOpsLogic extends OpsLogic
  implements IAutoPublisherOps, IAutoPublisherOpsLocal, IAutoPublisherOpsRemote
{
  // One logger is shared by every bean instance; the methods below use it only to trace their
  // names and arguments when debug logging is on.
  private static final ContextLogger log = LoggingManager.getContextLogger(AutoPublisherOpsLogic.class);

  // Every public method pushes this name onto ContextLogger on entry and pops it on exit. Changing
  // the string relabels all log output produced during these calls.
  protected String getLoggingContext()
  {
    return "vcm.publishing.autopublish";
  }

  // Commits a publisher definition in a transaction that is started if none exists. Any of the
  // three declared exceptions rolls that transaction back.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public AutoPublisher commit(AutoPublisher pub)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // The push happens before the try, and the matching pop is in the finally, so the context
    // stack stays balanced on both the normal and the exceptional exit.
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("commit(AutoPublisher pub)");
      DebugUtil.logParam(log, "commit", "pub", pub);
    }
    try {
      // The site-publish permission is checked before validation, so an unauthorised caller gets
      // an AuthorizationException even when the publisher is also invalid.
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);

      // The false form of validate is used here and its result is ignored. The methods further
      // down pass true and continue with the returned publisher instead of their argument.
      AutoPublisherUtil.validate(pub, false);

      // The caller receives whatever AutoPublisherUtil.commit returns, so callers should use that
      // value rather than keep the object they passed in.
      return AutoPublisherUtil.commit(pub);
    } catch (AuthorizationException e) {
      // When a context has been set, it is marked rollback-only so the work done so far in the
      // transaction is discarded. The exception is rethrown unchanged either way, and the same
      // pattern repeats in every REQUIRED method below.
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ApplicationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ValidationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } finally {
      // This pop matches the push made on entry and runs after any rethrow.
      ContextLogger.popContext();
    }
  }

  // Looks up one publisher by id. Only the null check happens in this method; no
  // AuthorizationHelper call is made here.
  public AutoPublisher findById(ObjectId id)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findById(ObjectId id)");
      DebugUtil.logParam(log, "findById", "id", id);
    }
    try {
      if (id == null) {
        // The message is built from the shared message key plus the parameter name, so the
        // resulting ValidationException names the null argument. For example, findById(null) fails
        // with INVALID_PARAMETER mentioning "id". Every later null check follows this pattern.
        MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "id");
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
      }

      return AutoPublisherUtil.findById(id);
    } finally {
      ContextLogger.popContext();
    }
  }

  // Returns every publisher for a site after a site-read permission check.
  public AutoPublisher[] findBySite(SiteRef siteId)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findBySite(SiteRef siteId)");
      DebugUtil.logParam(log, "findBySite", "siteId", siteId);
    }
    try {
      // The permission is checked before the null check, so an unauthorised caller passing null
      // gets an AuthorizationException, not a ValidationException.
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_READ);

      if (siteId == null) {
        MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "siteId");
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
      }

      return AutoPublisherUtil.findBySite(siteId);
    } finally {
      ContextLogger.popContext();
    }
  }

  // Returns a single publisher for a site and stage pair, where the other finders return arrays.
  public AutoPublisher findBySiteStage(SiteRef siteId, String stage)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findBySiteStage(SiteRef siteId,String stage)");
      DebugUtil.logParam(log, "findBySiteStage", "siteId", siteId);
      DebugUtil.logParam(log, "findBySiteStage", "stage", stage);
    }
    try {
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_READ);

      // The checks run in argument order: if both arguments are null, the error names siteId and
      // stage is never examined.
      if (siteId == null) {
        MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "siteId");
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
      }

      if (stage == null) {
        MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "stage");
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
      }

      return AutoPublisherUtil.findBySiteStage(siteId, stage);
    } finally {
      ContextLogger.popContext();
    }
  }

  // Finds the publishers associated with a managed object, after a site-read check and a null
  // check on the object.
  public AutoPublisher[] findByAssociation(ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findByAssociation(ManagedObject mo)");
      DebugUtil.logParam(log, "findByAssociation", "mo", mo);
    }
    try {
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_READ);

      if (mo == null) {
        MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "mo");
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
      }

      return AutoPublisherUtil.findByAssociation(mo);
    } finally {
      ContextLogger.popContext();
    }
  }

  // Takes no arguments, so the site-read permission check is its only guard before delegating.
  public AutoPublisher[] findAll()
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("findAll()");
    }
    try {
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_READ);

      return AutoPublisherUtil.findAll();
    } finally {
      ContextLogger.popContext();
    }
  }

  // Reports whether a publish policy is in use.
  public boolean isUsing(PublishPolicy policy)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("isUsing(PublishPolicy policy)");
      DebugUtil.logParam(log, "isUsing", "policy", policy);
    }
    try {
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_READ);

      if (policy == null) {
        MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "policy");
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
      }

      // A manual policy is always reported as in use and never reaches the lookup. For example, a
      // policy whose isManual() is true returns true even if no publisher refers to it.
      if (policy.isManual()) {
        return true;
      }
      return AutoPublisherUtil.isUsing(policy);
    } finally {
      ContextLogger.popContext();
    }
  }

  // Starts a publisher in a REQUIRED transaction, and any declared exception rolls that
  // transaction back.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void start(AutoPublisher pub)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("start(AutoPublisher pub)");
      DebugUtil.logParam(log, "start", "pub", pub);
    }
    try {
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);

      // validate with true returns a publisher, and that returned object, not the caller's
      // argument, is what gets started.
      AutoPublisher existing = AutoPublisherUtil.validate(pub, true);

      AutoPublisherUtil.start(existing);
    } catch (AuthorizationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ApplicationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ValidationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } finally {
      ContextLogger.popContext();
    }
  }

  // Checks whether a publisher is started. It needs only site-read permission, while start and
  // stop need site-publish.
  public boolean isStarted(AutoPublisher pub)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("isStarted(AutoPublisher pub)");
      DebugUtil.logParam(log, "isStarted", "pub", pub);
    }
    try {
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_READ);

      // Validation returns the publisher whose state is queried; the caller's copy is only the
      // input to that lookup.
      AutoPublisher existing = AutoPublisherUtil.validate(pub, true);

      return AutoPublisherUtil.isStarted(existing);
    } finally {
      ContextLogger.popContext();
    }
  }

  // Stops a publisher, following the same steps as start: publish permission, validate, then
  // delegate with the validated object.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void stop(AutoPublisher pub)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("stop(AutoPublisher pub)");
      DebugUtil.logParam(log, "stop", "pub", pub);
    }
    try {
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);

      AutoPublisher existing = AutoPublisherUtil.validate(pub, true);

      AutoPublisherUtil.stop(existing);
    } catch (AuthorizationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ApplicationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ValidationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } finally {
      ContextLogger.popContext();
    }
  }

  // Returns reject-status counts for a job as a raw Map. jobId goes to AutoPublisherUtil without a
  // null check here, and site-publish permission is required even though nothing is changed.
  public Map getRejectStatusCounts(ObjectId jobId)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("getRejectStatusCounts(ObjectId jobId)");
      DebugUtil.logParam(log, "getRejectStatusCounts", "jobId", jobId);
    }
    try {
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);

      return AutoPublisherUtil.getRejectStatusCounts(jobId);
    } finally {
      ContextLogger.popContext();
    }
  }

  // Returns the fatal reject statuses for a job. As with the counts, jobId is passed through
  // unchecked after the publish-permission check.
  public String[] getRejectStatusFatal(ObjectId jobId)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("getRejectStatusFatal(ObjectId jobId)");
      DebugUtil.logParam(log, "getRejectStatusFatal", "jobId", jobId);
    }
    try {
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);

      return AutoPublisherUtil.getRejectStatusFatal(jobId);
    } finally {
      ContextLogger.popContext();
    }
  }

  // Runs a publisher once, inside the caller's transaction or a new one.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void run(AutoPublisher pub)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("run(AutoPublisher pub)");
      DebugUtil.logParam(log, "run", "pub", pub);
    }
    try {
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);

      AutoPublisher existing = AutoPublisherUtil.validate(pub, true);

      // A fresh AutoPublisherServer wraps the validated publisher for this call only. No server
      // instance is kept on the bean between calls.
      AutoPublisherServer server = new AutoPublisherServer(existing);
      server.run();
    } catch (AuthorizationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ApplicationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ValidationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } finally {
      ContextLogger.popContext();
    }
  }

  // Returns the alarm level of a validated publisher. It runs under SUPPORTS with no rollback
  // handling, but still needs site-publish permission.
  public AlarmLevel checkAlarms(AutoPublisher pub)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("checkAlarms(AutoPublisher pub)");
      DebugUtil.logParam(log, "checkAlarms", "pub", pub);
    }
    try {
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);

      AutoPublisher existing = AutoPublisherUtil.validate(pub, true);

      // Each query builds its own server around the validated publisher, just as run does.
      AutoPublisherServer server = new AutoPublisherServer(existing);
      return server.checkAlarms();
    } finally {
      ContextLogger.popContext();
    }
  }

  // Returns the object ids the server reports as pending for the validated publisher.
  public ObjectId[] checkPending(AutoPublisher pub)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("checkPending(AutoPublisher pub)");
      DebugUtil.logParam(log, "checkPending", "pub", pub);
    }
    try {
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);

      AutoPublisher existing = AutoPublisherUtil.validate(pub, true);

      AutoPublisherServer server = new AutoPublisherServer(existing);
      return server.checkPending();
    } finally {
      ContextLogger.popContext();
    }
  }

  // Returns the publisher's enlisted items up to the given date. The maximum date is passed to the
  // server as is, with no null check here.
  public AutoPublishItem[] getEnlistments(AutoPublisher pub, Date maximum)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("getEnlistments(AutoPublisher pub,Date maximum)");
      DebugUtil.logParam(log, "getEnlistments", "pub", pub);
      DebugUtil.logParam(log, "getEnlistments", "maximum", maximum);
    }
    try {
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);

      AutoPublisher existing = AutoPublisherUtil.validate(pub, true);

      AutoPublisherServer server = new AutoPublisherServer(existing);
      return server.getEnlistments(maximum);
    } finally {
      ContextLogger.popContext();
    }
  }

  // Tells the server to handle unpublish notifications for a validated publisher, in a REQUIRED
  // transaction that rolls back on any declared exception.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void notifyUnpublishItems(AutoPublisher pub)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("notifyUnpublishItems(AutoPublisher pub)");
      DebugUtil.logParam(log, "notifyUnpublishItems", "pub", pub);
    }
    try {
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);

      AutoPublisher existing = AutoPublisherUtil.validate(pub, true);

      AutoPublisherServer server = new AutoPublisherServer(existing);
      server.notifyUnpublishItems();
    } catch (AuthorizationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ApplicationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ValidationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } finally {
      ContextLogger.popContext();
    }
  }

  // Creates a publish job for a single item. The item's own publisher is validated and used; no
  // AuthorizationHelper call is made in this method.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public AutoPublishJob createJob(AutoPublishItem item)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("createJob(AutoPublishItem item)");
      DebugUtil.logParam(log, "createJob", "item", item);
    }
    try {
      // The item is validated before its publisher, so a bad item fails before the publisher is
      // looked at.
      AutoPublishItemUtil.validate(item, false);

      // The publisher comes from the item itself, not from a separate argument, and it is replaced
      // by the validated copy.
      AutoPublisher pub = AutoPublisherUtil.validate(item.getPublisher(), true);

      AutoPublisherServer server = new AutoPublisherServer(pub);
      // The pattern class depends on the item type. An item whose type reports isChannel() true
      // uses ChannelPattern.class, and every other item uses ContentInstancePattern.class.
      Class pattern = item.getType().isChannel() ? ChannelPattern.class : ContentInstancePattern.class;

      // The single item is wrapped in a one-element array because the server's createJob takes an
      // array, and the job type comes from the item.
      AutoPublishItem[] singleton = { item };
      JobType jobType = item.getJobType();
      return server.createJob(pattern, singleton, jobType); } catch (AuthorizationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ApplicationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ValidationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } finally {
      ContextLogger.popContext();
    }
  }

  // Publishes an already created job. The job is validated with its own static check, and no
  // AuthorizationHelper call is made here.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public void publish(AutoPublishJob job)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("publish(AutoPublishJob job)");
      DebugUtil.logParam(log, "publish", "job", job);
    }
    try {
      AutoPublishJob.validate(job);

      // The job stores only the publisher's id, so the publisher is first found by that id and
      // then validated before a server is built around it.
      AutoPublisher pub = AutoPublisherUtil.validate(AutoPublisherUtil.findById(job.pubId), true);

      AutoPublisherServer server = new AutoPublisherServer(pub);
      server.publish(job);
    } catch (AuthorizationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ApplicationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ValidationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } finally {
      ContextLogger.popContext();
    }
  }

  // Creates jobs for a batch of channel items under one publisher. The channels array and jobType
  // are passed to the server without checks here.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public AutoPublishJob[] createChannelJobs(AutoPublisher pub, AutoPublishItem[] channels, JobType jobType)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("createChannelJobs(AutoPublisher pub,AutoPublishItem[] channels,JobType jobType)");
      DebugUtil.logParam(log, "createChannelJobs", "pub", pub);
      DebugUtil.logParam(log, "createChannelJobs", "channels", channels);
      DebugUtil.logParam(log, "createChannelJobs", "jobType", jobType);
    }
    try {
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);

      // Only the publisher is validated at this level; the channel items are left to the server.
      AutoPublisher existing = AutoPublisherUtil.validate(pub, true);

      AutoPublisherServer server = new AutoPublisherServer(existing);
      return server.createChannelJobs(channels, jobType);
    } catch (AuthorizationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ApplicationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ValidationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } finally {
      ContextLogger.popContext();
    }
  }

  // The content counterpart of createChannelJobs: same permission, same validation and same
  // rollback handling, but it delegates to createContentJobs.
  @TransactionAttribute(TransactionAttributeType.REQUIRED)
  public AutoPublishJob[] createContentJobs(AutoPublisher pub, AutoPublishItem[] contents, JobType jobType)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("createContentJobs(AutoPublisher pub,AutoPublishItem[] contents,JobType jobType)");
      DebugUtil.logParam(log, "createContentJobs", "pub", pub);
      DebugUtil.logParam(log, "createContentJobs", "contents", contents);
      DebugUtil.logParam(log, "createContentJobs", "jobType", jobType);
    }
    try {
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);

      AutoPublisher existing = AutoPublisherUtil.validate(pub, true);

      AutoPublisherServer server = new AutoPublisherServer(existing);
      return server.createContentJobs(contents, jobType);
    } catch (AuthorizationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ApplicationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } catch (ValidationException e) {
      if (this.mCtx != null)
        this.mCtx.setRollbackOnly();
      throw e;
    } finally {
      ContextLogger.popContext();
    }
  }

  // Asks the server, built around the validated publisher, whether the given job has completed.
  // The jobId is not checked here.
  public boolean isCompleted(AutoPublisher pub, ObjectId jobId)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("isCompleted(AutoPublisher pub,ObjectId jobId)");
      DebugUtil.logParam(log, "isCompleted", "pub", pub);
      DebugUtil.logParam(log, "isCompleted", "jobId", jobId);
    }
    try {
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);

      AutoPublisher existing = AutoPublisherUtil.validate(pub, true);

      AutoPublisherServer server = new AutoPublisherServer(existing);
      return server.isCompleted(jobId);
    } finally {
      ContextLogger.popContext();
    }
  }

  // Asks the server whether the given job is suspended. Like isCompleted, it needs site-publish
  // permission and has no rollback handling because it changes nothing.
  public boolean isSuspended(AutoPublisher pub, ObjectId jobId)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isDebugEnabled()) {
      log.debug("isSuspended(AutoPublisher pub,ObjectId jobId)");
      DebugUtil.logParam(log, "isSuspended", "pub", pub);
      DebugUtil.logParam(log, "isSuspended", "jobId", jobId);
    }
    try {
      AuthorizationHelper.verifyAuthorization(AuthorizationHelper.VCM_SITE_PUBLISH);

      AutoPublisher existing = AutoPublisherUtil.validate(pub, true);

      AutoPublisherServer server = new AutoPublisherServer(existing);
      return server.isSuspended(jobId);
    } finally {
      ContextLogger.popContext();
    }
  }
}

/*
 * Server-side entry points for auto-publisher operations: storing, finding, starting and stopping
 * publishers, and creating, publishing and inspecting their jobs. Every public operation follows
 * one shape: push a logging context, trace its parameters, check a capability, validate the input,
 * delegate, and pop the context in a finally block. The find methods, isUsing and isStarted
 * require SITE_READ; every other operation requires SITE_PUBLISH. Simple lookups go straight to
 * AutoPublisherUtil static methods. Per-publisher work builds a new AutoPublisherServer around the
 * stored publisher that AutoPublisherUtil.validate(pub, true) returns. Methods with a catch block
 * mark the current transaction rollback-only before rethrowing.
 */
package com.garderen.as.server.logic.autopublish;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublishJob;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.AutoPublisherNotification;
import com.garderen.as.client.common.ChannelPattern;
import com.garderen.as.client.common.ContentInstancePattern;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.IAutoPublisherOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Date;
import java.util.Map;

/**
 * Implements IAutoPublisherOps on top of OpsLogic, which supplies the inherited helpers
 * enableInTransactionRollbackOnlyMode and exception used by the methods that catch failures.
 */
public class AutoPublisherOpsLogic extends OpsLogic implements IAutoPublisherOps
{
  /**
   * Names the logging context each operation pushes on entry and pops in its finally block, so log
   * output from delegated calls made during the operation falls under this context.
   */
  protected String getLoggingContext()
  {
    return "vcm.publishing.autopublish";
  }

  /**
   * Shared by every method; parameter dumps through DebugUtil.logParam run only inside
   * isTraceEnabled checks, so parameters are formatted only when trace logging is on.
   */
  private static final ContextLogger log = LoggingManager.getContextLogger(AutoPublisherOpsLogic.class);

  /**
   * Commit a publisher
   */
  public AutoPublisher commit(AutoPublisher pub) throws ApplicationException, AuthorizationException, ValidationException
  {
    // The push happens before the try, and the matching pop in finally runs on every exit from the
    // try, including thrown exceptions.
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
    {
      log.trace("commit(AutoPublisher pub)");
      DebugUtil.logParam(log, "commit", "pub", pub);
    }

    try
    {
      // Authorization is checked before validation, so a caller without SITE_PUBLISH gets an
      // AuthorizationException even when pub is invalid.
      AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);

      // The return value is ignored here with false passed. The operations below pass true and
      // continue with the publisher it returns, while commit hands the caller's own object to
      // AutoPublisherUtil.commit.
      AutoPublisherUtil.validate(pub, false);

      return AutoPublisherUtil.commit(pub);

    }
    catch (Exception e)
    {
      // Any failure, including authorization or validation failures, marks the enclosing
      // transaction rollback-only. The exception is then passed through the inherited exception
      // helper, and whatever it returns is thrown.
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    }
    finally
    {
      ContextLogger.popContext();
    }

  }

  /**
   * Find a publisher by ID
   */
  public AutoPublisher findById(ObjectId id) throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
    {
      log.trace("findById(ObjectId id)");
      DebugUtil.logParam(log, "findById", "id", id);
    }

    try
    {
      // There is no catch block here, so a failed lookup propagates without marking the
      // transaction rollback-only.
      AuthorizationHelper.verifyAuthorization(Capabilities.SITE_READ);

      if (id == null)
      {
        // Builds the invalid-parameter message from message key "26" with the argument's name.
        // Every null check in this class uses the same pattern, differing only in that name.
        MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "id");
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
      }

      return AutoPublisherUtil.findById(id);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  /**
   * Find all publishers for a site
   */
  public AutoPublisher[] findBySite(SiteRef siteId) throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
    {
      log.trace("findBySite(SiteRef siteId)");
      DebugUtil.logParam(log, "findBySite", "siteId", siteId);
    }

    try
    {
      // Listing a site's publishers needs only read access; the null check follows authorization,
      // matching findById.
      AuthorizationHelper.verifyAuthorization(Capabilities.SITE_READ);

      if (siteId == null)
      {
        MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "siteId");
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
      }

      return AutoPublisherUtil.findBySite(siteId);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  /**
   * Find a specific publisher
   */
  public AutoPublisher findBySiteStage(SiteRef siteId, String stage) throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
    {
      log.trace("findBySiteStage(SiteRef siteId,String stage)");
      DebugUtil.logParam(log, "findBySiteStage", "siteId", siteId);
      DebugUtil.logParam(log, "findBySiteStage", "stage", stage);
    }

    try
    {
      // Both arguments are checked after authorization, siteId first. A call with both null
      // therefore reports only siteId.
      AuthorizationHelper.verifyAuthorization(Capabilities.SITE_READ);

      if (siteId == null)
      {
        MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "siteId");
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
      }

      if (stage == null)
      {
        MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "stage");
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
      }

      return AutoPublisherUtil.findBySiteStage(siteId,stage);

    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  /**
   * Find all publishers for a object
   */
  public AutoPublisher[] findByAssociation(ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
    {
      log.trace("findByAssociation(ManagedObject mo)");
      DebugUtil.logParam(log, "findByAssociation", "mo", mo);
    }

    try
    {
      // The managed object is only null-checked here; which publishers count as associated with it
      // is decided by AutoPublisherUtil.findByAssociation.
      AuthorizationHelper.verifyAuthorization(Capabilities.SITE_READ);

      if (mo == null)
      {
        MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "mo");
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
      }

      return AutoPublisherUtil.findByAssociation(mo);
    }
    finally
    {
      ContextLogger.popContext();
    }
  }

  /**
   * Find all publishers for all sites
   */
  public AutoPublisher[] findAll() throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
    {
      log.trace("findAll()");
    }

    try
    {
      // There is no argument to validate, so authorization is the only check before returning
      // every stored publisher.
      AuthorizationHelper.verifyAuthorization(Capabilities.SITE_READ);

      return AutoPublisherUtil.findAll();
    }
    finally
    {
      ContextLogger.popContext();
    }

  }

  /**
   * Determine if the PublishPolicy is being used by an AutoPublisher.
   * always returns true for a Manual policy
   */
  public boolean isUsing(PublishPolicy policy) throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
    {
      log.trace("isUsing(PublishPolicy policy)");
      DebugUtil.logParam(log, "isUsing", "policy", policy);
    }

    try
    {
      AuthorizationHelper.verifyAuthorization(Capabilities.SITE_READ);

      // The null check comes before isManual, so a null policy fails with a ValidationException
      // rather than a NullPointerException.
      if (policy == null)
      {
        MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "policy");
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
      }

      // Manual policies short-circuit to true without any lookup. A policy for which isManual() is
      // true therefore reports as in use even if no publisher references it.
      if (policy.isManual())
      {
        return true;
      }

      return AutoPublisherUtil.isUsing(policy);

    }
    finally
    {
      ContextLogger.popContext();
    }

  }

  /**
   * Start an AutoPublisher.
   */
  public void start(AutoPublisher pub) throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
    {
      log.trace("start(AutoPublisher pub)");
      DebugUtil.logParam(log, "start", "pub", pub);
    }

    try
    {
      AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);

      // With true, validate returns a publisher. Starting acts on that returned object rather than
      // on the argument.
      AutoPublisher existing = AutoPublisherUtil.validate(pub, true);

      AutoPublisherUtil.start(existing);

    }
    catch (Exception e)
    {
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    }
    finally
    {
      ContextLogger.popContext();
    }

  }

  /**
   * Determine if an AutoPublisher is started.
   */
  public boolean isStarted(AutoPublisher pub) throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
    {
      log.trace("isStarted(AutoPublisher pub)");
      DebugUtil.logParam(log, "isStarted", "pub", pub);
    }

    try
    {
      // This is a read check, so only SITE_READ is required, unlike start and stop.
      AuthorizationHelper.verifyAuthorization(Capabilities.SITE_READ);

      AutoPublisher existing = AutoPublisherUtil.validate(pub, true);

      // There is no catch block, so a failure here leaves the transaction's rollback state
      // untouched.
      return AutoPublisherUtil.isStarted(existing);

    }
    finally
    {
      ContextLogger.popContext();
    }

  }

  /**
   * Stop an AutoPublisher.
   */
  public void stop(AutoPublisher pub) throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
    {
      log.trace("stop(AutoPublisher pub)");
      DebugUtil.logParam(log, "stop", "pub", pub);
    }

    try
    {
      AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);

      // As in start, the publisher returned by validate is stopped, and failures mark the
      // transaction rollback-only.
      AutoPublisher existing = AutoPublisherUtil.validate(pub, true);

      AutoPublisherUtil.stop(existing);

    }
    catch (Exception e)
    {
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    }
    finally
    {
      ContextLogger.popContext();
    }

  }

  /**
   * Get a map of reject status counts for a job.
   */
  public Map getRejectStatusCounts(ObjectId jobId) throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
    {
      log.trace("getRejectStatusCounts(ObjectId jobId)");
      DebugUtil.logParam(log, "getRejectStatusCounts", "jobId", jobId);
    }

    try
    {
      // Reading reject counts requires SITE_PUBLISH rather than SITE_READ. There is no catch
      // block, so failures do not mark the transaction rollback-only.
      AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);

      // The job id is passed straight through; the keys and values of the returned map are
      // whatever AutoPublisherUtil.getRejectStatusCounts produces.
      return AutoPublisherUtil.getRejectStatusCounts(jobId);

    }
    finally
    {
      ContextLogger.popContext();
    }

  }

  /**
   * Get the fatal reject statuses for a job.
   */
  public String[] getRejectStatusFatal(ObjectId jobId) throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
    {
      log.trace("getRejectStatusFatal(ObjectId jobId)");
      DebugUtil.logParam(log, "getRejectStatusFatal", "jobId", jobId);
    }

    try
    {
      AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);

      // This mirrors getRejectStatusCounts: same capability, no local checks on jobId, and the
      // array comes straight from AutoPublisherUtil.
      return AutoPublisherUtil.getRejectStatusFatal(jobId);

    }
    finally
    {
      ContextLogger.popContext();
    }

  }

  /**
   * Run the server of an existing AutoPublisher.
   */
  public void run(AutoPublisher pub) throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
    {
      log.trace("run(AutoPublisher pub)");
      DebugUtil.logParam(log, "run", "pub", pub);
    }

    try
    {
      AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);

      AutoPublisher existing = AutoPublisherUtil.validate(pub, true);

      // Each call builds its own AutoPublisherServer around the validated publisher. This class
      // keeps no server between calls, so nothing from one run carries over to another through
      // this object.
      AutoPublisherServer server = new AutoPublisherServer(existing);

      server.run();

    }
    catch (Exception e)
    {
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    }
    finally
    {
      ContextLogger.popContext();
    }

  }


  /**
   * Check the alarm status of an AutoPublisher and return the alarm level.
   */
  public AlarmLevel checkAlarms(AutoPublisher pub) throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
    {
      log.trace("checkAlarms(AutoPublisher pub)");
      DebugUtil.logParam(log, "checkAlarms", "pub", pub);
    }

    try
    {
      // Checking alarms requires SITE_PUBLISH but, unlike run, has no catch block, so a failure
      // does not mark the transaction rollback-only.
      AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);

      AutoPublisher existing = AutoPublisherUtil.validate(pub, true);

      AutoPublisherServer server = new AutoPublisherServer(existing);

      // The alarm level is computed by a fresh server for the validated publisher and returned
      // unchanged.
      return server.checkAlarms();

    }
    finally
    {
      ContextLogger.popContext();
    }

  }

  /**
   * Check the queue of pending job instances.
   */
  public ObjectId[] checkPending(AutoPublisher pub) throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
    {
      log.trace("checkPending(AutoPublisher pub)");
      DebugUtil.logParam(log, "checkPending", "pub", pub);
    }

    try
    {
      AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);

      AutoPublisher existing = AutoPublisherUtil.validate(pub, true);

      AutoPublisherServer server = new AutoPublisherServer(existing);

      // Returns the ids the server reports for pending job instances; any failure propagates
      // without rollback marking.
      return server.checkPending();

    }
    finally
    {
      ContextLogger.popContext();
    }

  }

  /**
   * Ask the engine to provide a list of any enlistments that need processing.
   */
  public AutoPublishItem[] getEnlistments(AutoPublisher pub, Date maximum) throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
    {
      log.trace("getEnlistments(AutoPublisher pub,Date maximum)");
      DebugUtil.logParam(log, "getEnlistments", "pub", pub);
      DebugUtil.logParam(log, "getEnlistments", "maximum", maximum);
    }

    try
    {
      AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);

      // maximum is only logged here, not checked; it goes unchanged to the server, which decides
      // how it bounds the enlistments returned.
      AutoPublisher existing = AutoPublisherUtil.validate(pub, true);

      AutoPublisherServer server = new AutoPublisherServer(existing);

      return server.getEnlistments(maximum);

    }
    finally
    {
      ContextLogger.popContext();
    }

  }


  /**
   * Notify any AutoPublishItems that have been unpublished.
   */
  public void notifyUnpublishItems(AutoPublisher pub) throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
    {
      log.trace("notifyUnpublishItems(AutoPublisher pub)");
      DebugUtil.logParam(log, "notifyUnpublishItems", "pub", pub);
    }

    try
    {
      AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);

      AutoPublisher existing = AutoPublisherUtil.validate(pub, true);

      // This operation has a catch block, so, unlike the neighbouring checkPending and
      // getEnlistments, a failure while notifying marks the transaction rollback-only.
      AutoPublisherServer server = new AutoPublisherServer(existing);

      server.notifyUnpublishItems();

    }
    catch (Exception e)
    {
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    }
    finally
    {
      ContextLogger.popContext();
    }

  }


  /**
   * Send a notification to the AutoPublishers. It is issued as an asynchronous event, whose
   * processing hands it to AutoPublisherUtil.dispatch.
   */
  public void send(AutoPublisherNotification notification) throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
    {
      log.trace("send(AutoPublisherNotification notification)");
      DebugUtil.logParam(log, "send", "notification", notification);
    }

    try
    {
      AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);

      // The fully qualified server-side class is needed because the imported client
      // AutoPublisherNotification already takes the simple name. The notification's type,
      // enlister, publisher and items are unpacked into the issue call. A null notification throws
      // a NullPointerException inside the try, which is caught and leads to rollback marking.
      com.garderen.cms.server.common.AutoPublisherNotification.issue(notification.getType(),
          notification.getEnlister(), notification.getPublisher(), notification.getItems());
    }
    catch (Exception e)
    {
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    }
    finally
    {
      ContextLogger.popContext();
    }

  }


  /**
   * Create a EngineJob of the type ContentInstancePattern containing items.
   * The publisher and job type are taken from the first item; returns null for no items.
   */
  public AutoPublishJob createContentJob(AutoPublishItem[] items) throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
    {
      log.trace("createJob(AutoPublishItem items)");
      DebugUtil.logParam(log, "createJob", "items", items);
    }

    try
    {
      AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);

      // A null or empty array returns null after authorization but before any validation. The
      // caller must therefore handle a null job.
      if (items == null || items.length == 0)
        return null;

      // Only the first item supplies the publisher and job type. For example, with three items,
      // all three go into one job built by items[0]'s publisher with items[0]'s job type; the
      // other items' publishers and job types are not compared here.
      AutoPublisher pub = items[0].getPublisher();

      JobType jobType = items[0].getJobType();

      AutoPublisher existing = AutoPublisherUtil.validate(pub, true);

      AutoPublisherServer server = new AutoPublisherServer(existing);

      // The content pattern is used for the whole batch regardless of each item's own type, unlike
      // createJob, which chooses per item.
      return server.createJob(ContentInstancePattern.class, items, jobType);

    }
    catch (Exception e)
    {
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    }
    finally
    {
      ContextLogger.popContext();
    }

  }

  /**
   * Create a single EngineJob
   */
  public AutoPublishJob createJob(AutoPublishItem item) throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
    {
      log.trace("createJob(AutoPublishItem item)");
      DebugUtil.logParam(log, "createJob", "item", item);
    }

    try
    {
      AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);

      // The item is validated before its publisher and type are read from it below.
      AutoPublishItemUtil.validate(item, false);

      // The publisher comes from the item itself, and the stored version returned by validate is
      // the one used to build the server.
      AutoPublisher pub = AutoPublisherUtil.validate(item.getPublisher(), true);

      AutoPublisherServer server = new AutoPublisherServer(pub);

      // Channel items get ChannelPattern and every other item type gets ContentInstancePattern.
      // For example, a channel item becomes a one-item ChannelPattern job.
      Class pattern = item.getType().isChannel() ? ChannelPattern.class : ContentInstancePattern.class;

      // Wrapping the item lets the single-item path reuse the same batch createJob used by
      // createContentJob.
      AutoPublishItem[] singleton = new AutoPublishItem[]{item};

      JobType jobType = item.getJobType();
      return server.createJob(pattern, singleton, jobType);

    }
    catch (Exception e)
    {
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    }
    finally
    {
      ContextLogger.popContext();
    }

  }


  /**
   * Publish an EngineJob to the AutoPublisher associated with the EngineJob.
   *
   * @param job an EngineJob
   */
  public void publish(AutoPublishJob job) throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
    {
      log.trace("publish(AutoPublishJob job)");
      DebugUtil.logParam(log, "publish", "job", job);
    }

    try
    {
      AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);

      // The job is validated before its pubId field is read, so the lookup below only runs on a
      // job that passed validation.
      AutoPublishJob.validate(job);

      // The publisher is found from the job's own pubId rather than supplied by the caller. The
      // result is then validated with true, and only the validated publisher receives the job.
      AutoPublisher pub = AutoPublisherUtil.validate(AutoPublisherUtil.findById(job.pubId), true);

      AutoPublisherServer server = new AutoPublisherServer(pub);

      server.publish(job);

    }
    catch (Exception e)
    {
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    }
    finally
    {
      ContextLogger.popContext();
    }


  }


  /**
   * Create channel EngineJobs associated with pub.
   */
  public AutoPublishJob[] createChannelJobs(AutoPublisher pub, AutoPublishItem[] channels, JobType jobType) throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
    {
      log.trace("createChannelJobs(AutoPublisher pub,AutoPublishItem[] channels,JobType jobType)");
      DebugUtil.logParam(log, "createChannelJobs", "pub", pub);
      DebugUtil.logParam(log, "createChannelJobs", "channels", channels);
      DebugUtil.logParam(log, "createChannelJobs", "jobType", jobType);
    }

    try
    {
      AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);

      // The caller supplies the publisher and job type explicitly, unlike createContentJob, which
      // takes them from its first item.
      AutoPublisher existing = AutoPublisherUtil.validate(pub, true);

      AutoPublisherServer server = new AutoPublisherServer(existing);

      // The channels array is not checked here; how it is split into the returned jobs is decided
      // by the server's createChannelJobs.
      return server.createChannelJobs(channels, jobType);

    }
    catch (Exception e)
    {
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    }
    finally
    {
      ContextLogger.popContext();
    }

  }


  /**
   * Create content EngineJobs associated with pub.
   */
  public AutoPublishJob[] createContentJobs(AutoPublisher pub, AutoPublishItem[] contents, JobType jobType) throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
    {
      log.trace("createContentJobs(AutoPublisher pub,AutoPublishItem[] contents,JobType jobType)");
      DebugUtil.logParam(log, "createContentJobs", "pub", pub);
      DebugUtil.logParam(log, "createContentJobs", "contents", contents);
      DebugUtil.logParam(log, "createContentJobs", "jobType", jobType);
    }

    try
    {
      AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);

      // This takes the same path as createChannelJobs, differing only in the server method called
      // for content items.
      AutoPublisher existing = AutoPublisherUtil.validate(pub, true);

      AutoPublisherServer server = new AutoPublisherServer(existing);

      return server.createContentJobs(contents, jobType);

    }
    catch (Exception e)
    {
      enableInTransactionRollbackOnlyMode();
      throw exception(e);
    }
    finally
    {
      ContextLogger.popContext();
    }

  }

  /**
   * Return true if the autopublisher has determined a job id has completed
   */
  public boolean isCompleted(AutoPublisher pub, ObjectId jobId) throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
    {
      log.trace("isCompleted(AutoPublisher pub,ObjectId jobId)");
      DebugUtil.logParam(log, "isCompleted", "pub", pub);
      DebugUtil.logParam(log, "isCompleted", "jobId", jobId);
    }

    try
    {
      AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);

      // The job id is not checked here. Completion is decided by a fresh server for the validated
      // publisher.
      AutoPublisher existing = AutoPublisherUtil.validate(pub, true);

      AutoPublisherServer server = new AutoPublisherServer(existing);

      // This is a query with no catch block, so a failure propagates without marking the
      // transaction rollback-only, although SITE_PUBLISH is still required.
      return server.isCompleted(jobId);

    }
    finally
    {
      ContextLogger.popContext();
    }

  }

  /**
   * Return true if the autopublisher has determined a job id is suspended
   */
  public boolean isSuspended(AutoPublisher pub, ObjectId jobId) throws ApplicationException, AuthorizationException, ValidationException
  {
    ContextLogger.pushContext(getLoggingContext());
    if (log.isTraceEnabled())
    {
      log.trace("isSuspended(AutoPublisher pub,ObjectId jobId)");
      DebugUtil.logParam(log, "isSuspended", "pub", pub);
      DebugUtil.logParam(log, "isSuspended", "jobId", jobId);
    }

    try
    {
      AuthorizationHelper.verifyAuthorization(Capabilities.SITE_PUBLISH);

      // This mirrors isCompleted: the publisher is validated, a new server is built, and jobId is
      // passed unchanged to isSuspended.
      AutoPublisher existing = AutoPublisherUtil.validate(pub, true);

      AutoPublisherServer server = new AutoPublisherServer(existing);

      // Returns the server's answer directly; no result is cached between calls.
      return server.isSuspended(jobId);

    }
    finally
    {
      ContextLogger.popContext();
    }

  }

}

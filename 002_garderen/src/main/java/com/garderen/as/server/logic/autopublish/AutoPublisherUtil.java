/*
 * Stores auto-publisher records through AutoPublisherDao and keeps a CMS scheduled operation,
 * keyed by the publisher's id, in step with each record's enabled flag. It also validates site,
 * stage and policy, and reads job rejects and failures. commit saves the record and then calls
 * start or stop, which create or remove the operation and then set the stored record's enabled
 * flag. Each numbered message from ServerLogicAutoPublishMsg wraps DAO and scheduler failures into
 * an ApplicationException.
 */
package com.garderen.as.server.logic.autopublish;

import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.alarm.AlarmUtil;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.as.server.persist.dao.AutoPublisherDao;
import com.garderen.as.server.persist.dao.JobEngineFailureDao;
import com.garderen.as.server.persist.dao.JobItemRejectDao;
import com.garderen.as.server.persist.dao.JobItemRejectRow;
import com.garderen.as.server.persist.dao.SiteDao;
import com.garderen.as.server.persist.dao.SiteStageAssocDao;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpParamBundle;
import com.garderen.cms.client.javabean.SchedOps;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.server.common.AutoPublisherNotification;
import com.garderen.cms.server.dao.JobEngineFailureRow;
import com.garderen.cms.server.wf.URISourcedEmailNotifier;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;

public class AutoPublisherUtil
{
  private static final ContextLogger log = LoggingManager.getContextLogger(AutoPublisherUtil.class);
  /**
   * A shared empty array, so start creates the scheduled operation with no parameter bundles.
   */
  private static final SchedOpParamBundle[] EMPTY_SCHEDOPPARAMBUNDLE_ARRAY = new SchedOpParamBundle[0];
  /**
   * Equals the type literal that start passes to createSchedOp.
   */
  public static final String MSG_TYPE = "AutoPublisher";

  /**
   * Inserts the record when the DAO reports it does not exist, and updates it otherwise. It then
   * starts or stops scheduling according to the saved enabled flag. A failure in any step,
   * including start or stop, is rewrapped as message 5 with the site id and stage.
   */
  public static AutoPublisher commit(AutoPublisher pub)
    throws ApplicationException
  {
    if (log.isDebugEnabled())
    {
      log.debug("commit(" + pub + ",enlisterClass=" + pub.getEnlisterClass() + ")");
    }

    try
    {
      // The DAO's returned instance replaces pub, so scheduling and the return value both use what
      // was stored.
      if (!AutoPublisherDao.exists(pub))
        pub = AutoPublisherDao.insert(pub);
      else
        pub = AutoPublisherDao.update(pub);
      if (pub.getEnabled())
        start(pub);
      else
        stop(pub);
    }
    catch (Exception e)
    {
      MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("5", pub.getSiteId().getId(), pub.getStage());

      throw ApplicationException.getOne(AutoPublisherUtil.class, msg, e);
    }

    return pub;
  }

  /**
   * A null publisher is a no-op. Otherwise the steps run in order: unschedule, delist items,
   * expire alarms, and only then delete the row, so a failure in an earlier step leaves the row in
   * place.
   */
  public static void delete(AutoPublisher pub)
    throws ApplicationException
  {
    if (log.isDebugEnabled())
    {
      log.debug("delete(" + pub + ')');
    }

    if (pub == null) {
      return;
    }
    try
    {
      stop(pub);
      AutoPublishItemUtil.delist(pub);
      // Long.MAX_VALUE milliseconds is the latest instant a Date can hold, so no alarm time can
      // fall after this cutoff.
      AlarmUtil.expire(pub.getId(), new Date(9223372036854775807L));

      AutoPublisherDao.delete(pub);
    }
    catch (Exception e)
    {
      MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("5", pub.getSiteId().getId(), pub.getStage());

      throw ApplicationException.getOne(AutoPublisherUtil.class, msg, e);
    }
  }

  public static AutoPublisher findById(ObjectId id)
    throws ApplicationException
  {
    if (log.isDebugEnabled())
    {
      log.debug("findById(" + id + ')');
    }

    try
    {
      return AutoPublisherDao.findById(id);
    }
    catch (Exception e)
    {
      MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("1");

      throw ApplicationException.getOne(AutoPublisherUtil.class, msg, e);
    }
  }

  /**
   * Rewraps failures as message 6 with the site id and stage; validate reads a null result as
   * meaning that no record exists for this pair.
   */
  public static AutoPublisher findBySiteStage(SiteRef siteId, String stage)
    throws ApplicationException
  {
    if (log.isDebugEnabled())
    {
      log.debug("findBySiteStage(" + siteId.getId() + ',' + stage + ')');
    }

    try
    {
      return AutoPublisherDao.findBySiteStage(siteId, stage);
    }
    catch (Exception e)
    {
      MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("6", siteId.getId(), stage);

      throw ApplicationException.getOne(AutoPublisherUtil.class, msg, e);
    }
  }

  public static AutoPublisher[] findAll()
    throws ApplicationException
  {
    try
    {
      return AutoPublisherDao.findAll();
    }
    catch (Exception e)
    {
      MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("1");

      throw ApplicationException.getOne(AutoPublisherUtil.class, msg, e); }
  }

  /**
   * findBySite, findByPolicy and both isUsing overloads call this method with null for the
   * arguments they leave unset, and those nulls reach the DAO unchanged.
   */
  public static AutoPublisher[] find(SiteRef siteId, String stage, PublishPolicy policy) throws ApplicationException {
    try {
      return AutoPublisherDao.find(siteId, stage, policy);
    } catch (Exception e) {
      MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("1");

      throw ApplicationException.getOne(AutoPublisherUtil.class, msg, e);
    }
  }

  public static AutoPublisher[] findBySite(SiteRef siteId)
    throws ApplicationException
  {
    return find(siteId, null, null);
  }

  public static AutoPublisher[] findByPolicy(PublishPolicy policy)
    throws ApplicationException
  {
    return find(null, null, policy);
  }

  public static AutoPublisher[] findByAssociation(ManagedObject mo)
    throws ApplicationException
  {
    if (log.isDebugEnabled())
    {
      log.debug("findByAssociation(" + mo + ')');
    }

    try
    {
      return AutoPublisherDao.findByAssociation(mo);
    }
    catch (Exception e)
    {
      MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("6", mo, null);

      throw ApplicationException.getOne(AutoPublisherUtil.class, msg, e);
    }
  }

  /**
   * Returns true when find yields at least one publisher; an empty array gives false.
   */
  public static boolean isUsing(PublishPolicy policy) throws ApplicationException
  {
    return find(null, null, policy).length > 0;
  }

  public static boolean isUsing(SiteRef siteId, PublishPolicy policy)
    throws ApplicationException
  {
    return find(siteId, null, policy).length > 0;
  }

  /**
   * Stops at the first publisher for which EnlisterFactory.getInstance returns non-null; with no
   * publishers at all, the result is false.
   */
  public static boolean isAutoEnlisting()
    throws ApplicationException
  {
    AutoPublisher[] pubs = findAll();
    for (int i = 0; i < pubs.length; i++)
    {
      if (EnlisterFactory.getInstance(pubs[i]) != null)
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Builds the operation id as a new ObjectId from the publisher id's value, which is the same key
   * that isStarted and stop build.
   */
  public static void start(AutoPublisher pub)
    throws ApplicationException
  {
    ObjectId opId = new ObjectId(pub.getId().getId());

    if (log.isInfoEnabled())
    {
      log.info(ServerLogicAutoPublishMsg.getMsgObject("11", opId, Integer.toString(pub.getInterval())));
    }

    try
    {
      // Replace any existing scheduled operation for this publisher
      if (isStarted(pub)) {
        getSchedOps().removeSchedOp(opId);
      }

      // The first run comes one second plus one interval from now: for an interval of 60, the
      // start time is now plus 1000 plus 60000 ms, that is 61 s ahead. Because the int interval is
      // multiplied by 1000L, the product is a long and does not overflow int.
      Date starttime = new Date(System.currentTimeMillis() + 1000L + pub.getInterval() * 1000L);

      // Registers the operation under opId with type AutoPublisher on the queue named by
      // CMSProduct's scheduled-operations lookup name, starting at starttime, with the interval
      // passed again after the null.
      getSchedOps().createSchedOp(opId, "AutoPublisher", CMSProduct.getScheduledOperationsQueue().getENCLookupName(), false, starttime, null, pub.getInterval(), 13, EMPTY_SCHEDOPPARAMBUNDLE_ARRAY);

      // Replaces pub with the stored record for its site and stage. The enabled check then reads
      // the stored flag, and the update runs only when that flag must change, so the call from
      // commit adds no second write.
      pub = validate(pub, true);
      if (!pub.getEnabled())
      {
        pub.setEnabled(true);
        AutoPublisherDao.update(pub);
      }
    }
    catch (Exception e)
    {
      MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("13", opId);

      throw ApplicationException.getOne(AutoPublisherUtil.class, msg, e);
    }
  }

  /**
   * Fetches every scheduled operation id and checks membership with ObjectId.equals; start and
   * stop call this before removing, so removal happens only for an id that is listed.
   */
  public static boolean isStarted(AutoPublisher pub)
    throws ApplicationException, ValidationException
  {
    ObjectId opId = new ObjectId(pub.getId().getId());
    try
    {
      return Arrays.asList(getSchedOps().getSchedOpIds()).contains(opId);
    } catch (Exception e) {
      MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("13", opId);

      throw ApplicationException.getOne(AutoPublisherUtil.class, msg, e);
    }
  }

  /**
   * Removes the scheduled operation only when it is listed, so stopping an unscheduled publisher
   * does not touch the scheduler. It then clears the stored enabled flag only if the flag is set.
   */
  public static void stop(AutoPublisher pub)
    throws ApplicationException
  {
    ObjectId opId = new ObjectId(pub.getId().getId());

    if (log.isInfoEnabled())
    {
      log.info(ServerLogicAutoPublishMsg.getMsgObject("12", opId));
    }

    try
    {
      if (isStarted(pub))
        getSchedOps().removeSchedOp(opId);
      pub = validate(pub, true);
      if (pub.getEnabled())
      {
        pub.setEnabled(false);
        AutoPublisherDao.update(pub);
      }
    }
    catch (Exception e)
    {
      MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("13", opId);

      throw ApplicationException.getOne(AutoPublisherUtil.class, msg, e);
    }
  }

  /**
   * Sends an advisory or an unpublish email for the notification's publisher and ignores any other
   * type string. The findById call sits outside the try, so a lookup failure surfaces with message
   * 1 instead of message 13.
   */
  public static void dispatch(AutoPublisherNotification notification)
    throws ApplicationException
  {
    String type = notification.getType();
    ObjectId pubId = notification.getPublisher();
    String enlister = notification.getEnlister();
    ObjectId[] items = notification.getItems();
    AutoPublisher publisher = findById(pubId);
    try
    {
      if ("Advisory".equals(type)) {
        new URISourcedEmailNotifier().autopublishAdvisoryNotification(publisher, enlister, items);
      }
      else if ("Unpublish".equals(type)) {
        new URISourcedEmailNotifier().autopublishUnpublishNotification(publisher, enlister, items);
      }
    }
    catch (Exception e)
    {
      MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("13", pubId);

      throw ApplicationException.getOne(AutoPublisherUtil.class, msg, e);
    }
  }

  private static SchedOps schedOps = null;

  /**
   * The first call fetches the handle from ConfigUtil.getCMS() and caches it in the static field,
   * and every later call returns that cached handle.
   */
  private static SchedOps getSchedOps()
    throws Exception
  {
    if (schedOps == null)
    {
      schedOps = ConfigUtil.getCMS().getSchedOps();
    }

    return schedOps;
  }

  /**
   * With exists true, it only requires a stored record for the publisher's site and stage and
   * returns that record, skipping every other check. With exists false, it checks that the site
   * exists, that the stage belongs to the site, that the site's policy is not manual, and that
   * EnlisterFactory accepts the enlister class, and then returns pub itself.
   */
  public static AutoPublisher validate(AutoPublisher pub, boolean exists)
    throws ValidationException, ApplicationException
  {
    if (pub == null)
    {
      MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "pub");

      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
    }

    SiteRef siteId = pub.getSiteId();
    String stage = pub.getStage();

    AutoPublisher existing = findBySiteStage(siteId, stage);

    if ((exists) && (existing == null))
    {
      MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("6", siteId.getId(), stage);

      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
    }

    if (exists) {
      return existing;
    }
    try
    {
      // A message 8 exception thrown here is caught by the catch below and rewrapped as message 27
      // naming siteId, with the message 8 exception as its cause.
      if (!SiteDao.exists(new ObjectId(siteId.getId())))
      {
        MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("8", siteId.getId());

        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
      }
    }
    catch (Exception e)
    {
      MsgObject msg = ServerLogicCommonMsg.getMsgObject("27", "siteId", siteId.getId());

      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg, e);
    }

    try
    {
      String[] stages = SiteStageAssocDao.getStagesBySite(siteId);
      if (!Arrays.asList(stages).contains(stage))
      {
        MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("10", siteId.getId(), stage);

        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
      }
    }
    catch (ApplicationException e)
    {
      MsgObject msg = ServerLogicCommonMsg.getMsgObject("27", "stage", stage);

      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg, e);
    }

    PublishPolicy policy = null;
    try
    {
      policy = SiteDao.getPublishPolicy(siteId);
      if (policy.isManual())
      {
        MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("9", siteId.getId());

        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg);
      }
    }
    catch (Exception e)
    {
      MsgObject msg = ServerLogicCommonMsg.getMsgObject("27", "publishPolicy", stage);

      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AutoPublisher.class, msg, e);
    }

    // This call sits outside any try, so whatever EnlisterFactory.validate throws reaches the
    // caller unchanged.
    EnlisterFactory.validate(policy, pub.getEnlisterClass());

    return pub;
  }

  public static void clearCache()
    throws ApplicationException
  {
    try
    {
      AutoPublisherDao.clearCache();
    }
    catch (Exception e)
    {
      MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("1");

      throw ApplicationException.getOne(AutoPublisherUtil.class, msg, e);
    }
  }

  public static JobItemRejectRow[] getRejects(ObjectId jobId)
    throws ApplicationException
  {
    try
    {
      return JobItemRejectDao.findByJobId(jobId);
    }
    catch (Exception e) {
      MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("1");

      throw ApplicationException.getOne(AutoPublisherUtil.class, msg, e);
    }
  }

  /**
   * Returns the first failure row for the job when any exist. Otherwise it builds a placeholder
   * with the job id, the current time, and message 22 localized as the reason and as UTF-8 bytes
   * for the cause, with item and endpoint id left null. A normal return therefore never gives
   * null.
   */
  public static AutoPublishFailure getFailure(ObjectId jobId)
    throws ApplicationException
  {
    try
    {
      AutoPublishFailure failure = null;

      JobEngineFailureRow[] failures = JobEngineFailureDao.findByJobId(jobId);
      if ((failures != null) && (failures.length > 0))
      {
        failure = new AutoPublishFailure(failures[0]);
      }
      else {
        MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("22");

        failure = new AutoPublishFailure();
        failure.setJobId(jobId);
        failure.setItem(null);
        failure.setEpId(null);
        failure.setFailureDate(new Date());
        failure.setReason(msg.localize());
        // getBytes("UTF-8") declares a checked encoding exception, and the surrounding catch
        // rewraps it like any other failure.
        failure.setCause(msg.localize().getBytes("UTF-8"));
      }

      return failure;
    }
    catch (Exception e)
    {
      MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("1");

      throw ApplicationException.getOne(AutoPublisherUtil.class, msg, e);
    }
  }

  /**
   * Passes the job id to the DAO and returns its Map unchanged, and any failure is rewrapped as
   * message 1.
   */
  public static Map getRejectStatusCounts(ObjectId jobId)
    throws ApplicationException
  {
    try
    {
      return JobItemRejectDao.getStatusCountsByJobId(jobId);
    }
    catch (Exception e) {
      MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("1");

      throw ApplicationException.getOne(AutoPublisherUtil.class, msg, e);
    }
  }

  public static String[] getRejectStatusFatal(ObjectId jobId)
    throws ApplicationException
  {
    try
    {
      return JobItemRejectDao.getStatusFatalByJobId(jobId);
    }
    catch (Exception e) {
      MsgObject msg = ServerLogicAutoPublishMsg.getMsgObject("1");

      throw ApplicationException.getOne(AutoPublisherUtil.class, msg, e);
    }
  }
}

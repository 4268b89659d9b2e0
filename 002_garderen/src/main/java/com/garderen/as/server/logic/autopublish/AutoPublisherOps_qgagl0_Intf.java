/*
 * Declares the auto-publisher operations that AutoPublisherOps_qgagl0_Impl implements, and extends
 * WLEnterpriseBean so that one type carries both these operations and the container accessors.
 * That Impl class is concrete but declares none of these methods, so their bodies come from
 * AutoPublisherOpsLogic. The operations cover scheduling, saving, lookups, pending and alarm
 * checks, enlistment, job creation, reject status queries and publishing. Every method declares
 * the same three checked exceptions: ApplicationException, AuthorizationException and
 * ValidationException.
 */
package com.garderen.as.server.logic.autopublish;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublishJob;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.cms.client.common.ObjectId;

import java.util.Date;
import java.util.Map;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public abstract interface AutoPublisherOps_qgagl0_Intf extends WLEnterpriseBean
{
  /**
   * start, stop and isStarted share their names with the static AutoPublisherUtil helpers that
   * create, remove and look up the scheduled operation keyed by the publisher's id.
   */
  public abstract void start(AutoPublisher paramAutoPublisher)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void stop(AutoPublisher paramAutoPublisher)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract boolean isStarted(AutoPublisher paramAutoPublisher)
    throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * Returns an AutoPublisher rather than void; the static commit in AutoPublisherUtil returns the
   * instance the DAO inserted or updated, which can differ from the argument, so callers should
   * continue with the result.
   */
  public abstract AutoPublisher commit(AutoPublisher paramAutoPublisher)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void run(AutoPublisher paramAutoPublisher)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract boolean isCompleted(AutoPublisher paramAutoPublisher, ObjectId paramObjectId)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract boolean isSuspended(AutoPublisher paramAutoPublisher, ObjectId paramObjectId)
    throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * findById, findAll, findBySiteStage, findBySite and findByAssociation share their names and
   * argument types with AutoPublisherUtil lookups that rewrap any DAO failure as an
   * ApplicationException.
   */
  public abstract AutoPublisher findById(ObjectId paramObjectId)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract AutoPublisher[] findAll()
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract AutoPublisher findBySiteStage(SiteRef paramSiteRef, String paramString)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract AutoPublisher[] findBySite(SiteRef paramSiteRef)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract AutoPublisher[] findByAssociation(ManagedObject paramManagedObject)
    throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * AutoPublisherUtil.isUsing with the same parameter returns true when at least one publisher is
   * found for the policy and false for an empty result.
   */
  public abstract boolean isUsing(PublishPolicy paramPublishPolicy)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract ObjectId[] checkPending(AutoPublisher paramAutoPublisher)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract AlarmLevel checkAlarms(AutoPublisher paramAutoPublisher)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract void notifyUnpublishItems(AutoPublisher paramAutoPublisher)
    throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * getEnlistments returns an array of items for a publisher and a Date, and createContentJobs and
   * createChannelJobs each take such an item array together with a JobType.
   */
  public abstract AutoPublishItem[] getEnlistments(AutoPublisher paramAutoPublisher, Date paramDate)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract AutoPublishJob createJob(AutoPublishItem paramAutoPublishItem)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract AutoPublishJob[] createContentJobs(AutoPublisher paramAutoPublisher, AutoPublishItem[] paramArrayOfAutoPublishItem, JobType paramJobType)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract AutoPublishJob[] createChannelJobs(AutoPublisher paramAutoPublisher, AutoPublishItem[] paramArrayOfAutoPublishItem, JobType paramJobType)
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract String[] getRejectStatusFatal(ObjectId paramObjectId)
    throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * Returns a raw Map, so the signature fixes no key or value types; the AutoPublisherUtil method
   * of the same name passes the id as a job id to JobItemRejectDao.getStatusCountsByJobId.
   */
  public abstract Map getRejectStatusCounts(ObjectId paramObjectId)
    throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * Takes an AutoPublishJob, the type returned by createJob and, as arrays, by createContentJobs
   * and createChannelJobs.
   */
  public abstract void publish(AutoPublishJob paramAutoPublishJob)
    throws ApplicationException, AuthorizationException, ValidationException;
}

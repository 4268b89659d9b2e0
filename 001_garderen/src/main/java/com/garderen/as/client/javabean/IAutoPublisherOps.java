/*
 * Declares the life cycle of an auto publisher: saving it, finding it by id, site, site and stage
 * or association, starting, stopping and running it, and turning its enlisted items into jobs that
 * are then published. Jobs come from createJob for one item or from createChannelJobs and
 * createContentJobs for arrays, and publish takes one such AutoPublishJob. Status calls answer per
 * publisher or per job id, and every method declares the same four exceptions, RemoteException
 * among them.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublishJob;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.AutoPublisherNotification;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.RemoteException;
import java.util.Date;

public interface IAutoPublisherOps
  extends IOps
{

  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogicGen";
  public static final String AS_OPS_JNDI_NAME = "com.garderen.as.client.ejb.AutoPublisherOps";
  public static final String AS_OPS_EJB_HOME = "com.garderen.as.client.ejb.AutoPublisherOpsHome";

  /**
   * Returns an AlarmLevel rather than a boolean, so the answer is a value of that type.
   */
  public abstract AlarmLevel checkAlarms(AutoPublisher pub)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * Returns ids only, as ObjectId values, not loaded items.
   */
  public abstract ObjectId[] checkPending(AutoPublisher pub)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * Returns an AutoPublisher instead of void, so callers get the committed publisher back from the
   * call.
   */
  public abstract AutoPublisher commit(AutoPublisher pub)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * Channel and content jobs share one shape: a publisher, an array of items and a JobType go in,
   * and an array of jobs comes out.
   */
  public abstract AutoPublishJob[] createChannelJobs(AutoPublisher pub, AutoPublishItem[] channels, JobType jobType)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract AutoPublishJob[] createContentJobs(AutoPublisher pub, AutoPublishItem[] contents, JobType jobType)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * Builds a job from a single item with no publisher or JobType argument, unlike the two array
   * forms above.
   */
  public abstract AutoPublishJob createJob(AutoPublishItem item)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract AutoPublisher[] findAll()
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract AutoPublisher[] findByAssociation(ManagedObject mo)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract AutoPublisher findById(ObjectId id)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract AutoPublisher[] findBySite(SiteRef siteId)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * Narrowing by stage as well as site returns one publisher, while findBySite returns an array.
   */
  public abstract AutoPublisher findBySiteStage(SiteRef siteId, String stage)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract AutoPublishItem[] getEnlistments(AutoPublisher pub, Date date)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * isCompleted and isSuspended take a job id as well as the publisher, while isStarted takes the
   * publisher alone.
   */
  public abstract boolean isCompleted(AutoPublisher pub, ObjectId jobId)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract boolean isStarted(AutoPublisher pub)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract boolean isSuspended(AutoPublisher pub, ObjectId jobId)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * Asks about a PublishPolicy without any publisher argument.
   */
  public abstract boolean isUsing(PublishPolicy policy)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract void notifyUnpublishItems(AutoPublisher pub)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract void publish(AutoPublishJob job)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  /**
   * run, start and stop each take only the publisher and return void.
   */
  public abstract void run(AutoPublisher pub)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract void send(AutoPublisherNotification notification)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract void start(AutoPublisher pub)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

  public abstract void stop(AutoPublisher pub)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
}

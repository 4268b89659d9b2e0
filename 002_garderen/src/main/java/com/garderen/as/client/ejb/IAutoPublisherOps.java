/*
 * Declares the client-callable operations on AutoPublisher objects: lookup by id, site, site and
 * stage, or associated ManagedObject; commit; lifecycle calls; status queries; and turning
 * AutoPublishItem values into AutoPublishJob values for publishing. The types line up so that the
 * items returned by getEnlistments fit the job-creation methods, and each resulting AutoPublishJob
 * fits the parameter of publish. Every method declares ApplicationException,
 * AuthorizationException and ValidationException, so callers must handle or rethrow all three.
 */
package com.garderen.as.client.ejb;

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

public interface IAutoPublisherOps extends IOps {
  /**
   * Fully qualified name of a class in a server-side logic package, kept as a plain string so that
   * referencing it here creates no compile-time dependency on that class.
   */
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic";

  /**
   * Matches the interface name without its leading I.
   */
  public static final String MAPPED_NAME = "AutoPublisherOps";

  /**
   * Yields one AlarmLevel for the whole publisher, not one per item.
   */
  public AlarmLevel checkAlarms(AutoPublisher autoPublisher) throws ApplicationException,
      AuthorizationException, ValidationException;

  public ObjectId[] checkPending(AutoPublisher autoPublisher) throws ApplicationException,
      AuthorizationException, ValidationException;

  public AutoPublisher commit(AutoPublisher autoPublisher) throws ApplicationException, AuthorizationException,
      ValidationException;

  /**
   * Takes the publisher, the items and a JobType and returns an array of jobs; createContentJobs
   * below has the identical signature.
   */
  public AutoPublishJob[] createChannelJobs(AutoPublisher autoPublisher, AutoPublishItem[] items, JobType jobType)
      throws ApplicationException, AuthorizationException, ValidationException;

  public AutoPublishJob[] createContentJobs(AutoPublisher autoPublisher, AutoPublishItem[] items, JobType jobType)
      throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * Builds a single job from one item alone, with no publisher or JobType argument.
   */
  public AutoPublishJob createJob(AutoPublishItem item) throws ApplicationException,
      AuthorizationException, ValidationException;

  public AutoPublisher[] findAll() throws ApplicationException, AuthorizationException,
      ValidationException;

  public AutoPublisher[] findByAssociation(ManagedObject managedObject) throws ApplicationException,
      AuthorizationException, ValidationException;

  public AutoPublisher findById(ObjectId id) throws ApplicationException,
      AuthorizationException, ValidationException;

  public AutoPublisher[] findBySite(SiteRef siteRef) throws ApplicationException,
      AuthorizationException, ValidationException;

  /**
   * Returns a single publisher for a site and stage string, whereas findBySite returns an array of
   * them.
   */
  public AutoPublisher findBySiteStage(SiteRef siteRef, String stage) throws ApplicationException,
      AuthorizationException, ValidationException;

  public AutoPublishItem[] getEnlistments(AutoPublisher autoPublisher, Date date)
      throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * Returns a raw Map with no type parameters, so callers must cast its keys and values.
   */
  public Map getRejectStatusCounts(ObjectId id) throws ApplicationException,
      AuthorizationException, ValidationException;

  public String[] getRejectStatusFatal(ObjectId id) throws ApplicationException,
      AuthorizationException, ValidationException;

  /**
   * Checks an object identified by ObjectId in the context of the given publisher; isSuspended
   * takes the same pair.
   */
  public boolean isCompleted(AutoPublisher autoPublisher, ObjectId objectId) throws ApplicationException,
      AuthorizationException, ValidationException;

  public boolean isStarted(AutoPublisher autoPublisher) throws ApplicationException,
      AuthorizationException, ValidationException;

  public boolean isSuspended(AutoPublisher autoPublisher, ObjectId objectId) throws ApplicationException,
      AuthorizationException, ValidationException;

  public boolean isUsing(PublishPolicy policy) throws ApplicationException, AuthorizationException,
      ValidationException;

  public void notifyUnpublishItems(AutoPublisher autoPublisher) throws ApplicationException,
      AuthorizationException, ValidationException;

  /**
   * Void, like the lifecycle calls below, so failure is reported only through the declared
   * exceptions.
   */
  public void publish(AutoPublishJob job) throws ApplicationException, AuthorizationException,
      ValidationException;

  public void run(AutoPublisher autoPublisher) throws ApplicationException, AuthorizationException,
      ValidationException;

  public void start(AutoPublisher autoPublisher) throws ApplicationException, AuthorizationException,
      ValidationException;

  public void stop(AutoPublisher autoPublisher) throws ApplicationException, AuthorizationException,
      ValidationException;
}

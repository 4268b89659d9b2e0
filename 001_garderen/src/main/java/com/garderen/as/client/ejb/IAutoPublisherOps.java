/*
 * Declares the auto-publishing operations shared by the local and remote EJB views of the
 * AutoPublisherOps bean. They cover finding publishers by id, site, site and stage, or associated
 * object, building jobs from items, and starting, stopping, running and querying a publisher and
 * its jobs. Every method here declares ApplicationException, AuthorizationException and
 * ValidationException, so callers handle the same three failures on each call.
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

public abstract interface IAutoPublisherOps extends IOps {
	/**
	 * Base name that the remote subinterface joins with "#" and its own class name to build its
	 * JNDI lookup string.
	 */
	public static final String MAPPED_NAME = "AutoPublisherOps";

	/**
	 * Names the server logic class only as a string, so this client interface compiles without any
	 * dependency on server code.
	 */
	public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.autopublish.AutoPublisherOpsLogic";

	public abstract AlarmLevel checkAlarms(AutoPublisher pub)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	public abstract ObjectId[] checkPending(AutoPublisher pub)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	public abstract AutoPublisher commit(AutoPublisher pub)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	/**
	 * Builds one job per call from a publisher, its channel items and a job type, returning them
	 * as an array.
	 */
	public abstract AutoPublishJob[] createChannelJobs(
			AutoPublisher pub,
			AutoPublishItem[] channels, JobType jobType)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	/**
	 * Same shape as createChannelJobs, but the items passed are contents rather than channels.
	 */
	public abstract AutoPublishJob[] createContentJobs(
			AutoPublisher pub,
			AutoPublishItem[] contents, JobType jobType)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	/**
	 * Unlike createContentJobs, this takes only items, with no publisher or job type, and returns
	 * a single job.
	 */
	public abstract AutoPublishJob createContentJob(
			AutoPublishItem[] items)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	
	/**
	 * Builds one job from one item; pass the result to publish to act on it.
	 */
	public abstract AutoPublishJob createJob(AutoPublishItem autoPublishItem)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	public abstract AutoPublisher[] findAll() throws ApplicationException,
			AuthorizationException, ValidationException;

	public abstract AutoPublisher[] findByAssociation(
			ManagedObject mo) throws ApplicationException,
			AuthorizationException, ValidationException;

	public abstract AutoPublisher findById(ObjectId id)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	public abstract AutoPublisher[] findBySite(SiteRef siteId)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	/**
	 * Returns a single publisher for a site and stage pair, whereas findBySite returns an array
	 * for the site alone.
	 */
	public abstract AutoPublisher findBySiteStage(SiteRef siteId,
			String stage) throws ApplicationException,
			AuthorizationException, ValidationException;

	/**
	 * Takes a Date argument named maximum alongside the publisher and returns the matching items.
	 */
	public abstract AutoPublishItem[] getEnlistments(
			AutoPublisher pub, Date maximum)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	/**
	 * Returns a raw Map, so its key and value types are not checked by the compiler and callers
	 * must cast.
	 */
	public abstract Map getRejectStatusCounts(ObjectId jobId)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	public abstract String[] getRejectStatusFatal(ObjectId jobId)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	/**
	 * isCompleted and isSuspended take a job id besides the publisher, while isStarted takes only
	 * the publisher.
	 */
	public abstract boolean isCompleted(AutoPublisher pub,
			ObjectId jobId) throws ApplicationException,
			AuthorizationException, ValidationException;

	public abstract boolean isStarted(AutoPublisher pub)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	public abstract boolean isSuspended(AutoPublisher pub,
			ObjectId jobId) throws ApplicationException,
			AuthorizationException, ValidationException;

	public abstract boolean isUsing(PublishPolicy policy)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	public abstract void notifyUnpublishItems(
			AutoPublisher pub) throws ApplicationException,
			AuthorizationException, ValidationException;

	public abstract void publish(AutoPublishJob job)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	public abstract void run(AutoPublisher pub)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	public abstract void start(AutoPublisher pub)
			throws ApplicationException, AuthorizationException,
			ValidationException;

	public abstract void stop(AutoPublisher pub)
			throws ApplicationException, AuthorizationException,
			ValidationException;
}

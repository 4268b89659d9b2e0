/*
 * Declares the remote operations for auto publishers: looking them up by id, site, stage,
 * association or publish policy use, controlling and querying their lifecycle, and turning auto
 * publish items into jobs to publish. Because the interface extends java.rmi.Remote, every method
 * declares RemoteException, so callers must handle transport failures as well as the application,
 * authorization and validation exceptions each method declares. Most operations take the
 * AutoPublisher explicitly. The server-side instance is therefore chosen by that argument.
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

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Map;

/**
 * Under RMI, non-remote arguments and results are passed as serialized copies. A caller that
 * changes a returned AutoPublisher affects only its own copy until it sends it back, for example
 * through commit.
 */
public abstract interface AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf extends Remote
{

	public boolean isSuspended(AutoPublisher publisher, ObjectId id) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

	/**
	 * Takes the publisher, the items and the job type together and may return several jobs, so one
	 * call can yield more than one AutoPublishJob.
	 */
	public AutoPublishJob[] createContentJobs(AutoPublisher publisher, AutoPublishItem[] items, JobType jobType) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

	public void notifyUnpublishItems(AutoPublisher publisher) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

	/**
	 * Returns a raw Map whose key and value types the signature does not declare, so callers must
	 * cast what they read from it.
	 */
	public Map getRejectStatusCounts(ObjectId id) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

	public void start(AutoPublisher publisher) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

	public AutoPublisher findBySiteStage(SiteRef site, String stage) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

	public void run(AutoPublisher publisher) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

	public AutoPublisher findById(ObjectId id) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

	public boolean isUsing(PublishPolicy policy) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

	public AutoPublisher[] findAll() throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

	/**
	 * Has the same parameters and result type as createContentJobs and differs only in name. A
	 * caller must pick the right one for channel items.
	 */
	public AutoPublishJob[] createChannelJobs(AutoPublisher publisher, AutoPublishItem[] items, JobType jobType) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

	public AutoPublisher[] findByAssociation(ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

	public AutoPublisher commit(AutoPublisher publisher) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

	public String[] getRejectStatusFatal(ObjectId id) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

	/**
	 * Accepts one AutoPublishJob, the type returned by createJob, createContentJobs and
	 * createChannelJobs.
	 */
	public void publish(AutoPublishJob job) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

	public ObjectId[] checkPending(AutoPublisher publisher) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

	/**
	 * Builds a single job from one item and takes no separate publisher or job type argument.
	 */
	public AutoPublishJob createJob(AutoPublishItem item) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

	public boolean isCompleted(AutoPublisher publisher, ObjectId id) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

	public boolean isStarted(AutoPublisher publisher) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

	public AutoPublisher[] findBySite(SiteRef site) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

	public void stop(AutoPublisher publisher) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

	public AlarmLevel checkAlarms(AutoPublisher publisher) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;

	/**
	 * Takes both the publisher and an upper Date, and returns the matching items as an array.
	 */
	public AutoPublishItem[] getEnlistments(AutoPublisher publisher, Date maximum) throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
}

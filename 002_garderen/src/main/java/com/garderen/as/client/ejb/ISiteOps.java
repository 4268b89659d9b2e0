/*
 * Declares site operations: committing and deleting sites, lookups by id, name, URL and channel,
 * site settings, and deployment status. It also declares a job lifecycle in which jobs are created
 * or validated from an IJobDefinition and then launched, cancelled, released or undone by
 * ObjectId. Most methods that take arguments also declare ValidationException.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.IJobDefinition;
import com.garderen.as.client.common.IJobDetail;
import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.GUID;

import java.util.List;

public interface ISiteOps extends IExtensibleApplicationObjectOps
{
	/**
	 * Name string for this contract; the companion constant names a server logic class only as a
	 * String, so this interface has no compile-time dependency on it.
	 */
	public static final String	MAPPED_NAME				= "SiteOps";
	public static final String	AS_OPS_LOGIC_LOCAL		= "com.garderen.as.server.logic.site.SiteOpsLogic";

	/**
	 * Takes the full Site bean plus a GUID, whereas most site methods identify the site by a
	 * SiteRef.
	 */
	public void addDeployableObject(Site site, GUID objectGuid) throws ApplicationException, ValidationException;

	/**
	 * Takes and returns ObjectId arrays; the signature alone does not say which of the given job
	 * ids the returned array holds.
	 */
	public ObjectId[] cancelJobs(SiteRef site, ObjectId[] jobIds) throws ApplicationException, ValidationException;

	public void clearCache() throws ApplicationException, ValidationException;

	public ManagedObject commit(ManagedObject obj) throws ApplicationException, AuthorizationException, ValidationException;

	/**
	 * Overload of commit that also passes an array of AutoPublisher values along with the object.
	 */
	public ManagedObject commit(ManagedObject obj, AutoPublisher[] pubs) throws ApplicationException, AuthorizationException, ValidationException;

	/**
	 * Returns an ObjectId, the same type that launchJob, cancelJobs, releaseJobs, undoJob and
	 * getJobData take as job ids; validateJob takes the same IJobDefinition but returns an
	 * IJobDetail instead.
	 */
	public ObjectId createJob(SiteRef site, IJobDefinition jobDef) throws ApplicationException, ValidationException;

	public void delete(ManagedObject obj) throws ApplicationException, AuthorizationException, ValidationException;

	public IPagingList findAll() throws ApplicationException;

	/**
	 * The filter is a boxed Boolean, so null can be passed, unlike the primitive bestEffort flag
	 * of the reference finders.
	 */
	public IPagingList findAll(Boolean isSsl) throws ApplicationException;

	public IPagingList findAll(Boolean isSsl, RequestParameters reqParams) throws ApplicationException;

	/**
	 * Both reference finders return ManagedObjectVCMRef arrays rather than a paging list.
	 */
	public ManagedObjectVCMRef[] findAllBusinessObjects(SiteRef site, boolean bestEffort) throws ApplicationException, ValidationException;

	public ManagedObjectVCMRef[] findAllReferences(SiteRef site, boolean bestEffort) throws ApplicationException, ValidationException;

	public IPagingList findAllTemplates() throws ApplicationException;

	public IPagingList findAllTemplates(RequestParameters reqParams) throws ApplicationException;

	public Site findByChannel(ChannelRef channel) throws ApplicationException, ValidationException;

	public Site findById(SiteRef siteId) throws ApplicationException, ValidationException;

	public Site findByName(String name) throws ApplicationException, ValidationException;

	/**
	 * Unlike the other single-site finders, this declares only ApplicationException, not
	 * ValidationException.
	 */
	public Site findBySiteUrl(String siteUrl) throws ApplicationException;

	/**
	 * Both return a raw List, so element types are unchecked and callers must cast.
	 */
	public List findSiteRefsByAssociatedManagedObjectVCMRef(ManagedObjectVCMRef objAssoc) throws ApplicationException, ValidationException;

	public List findSiteRefsByContentType(ContentTypeRef contentType) throws ApplicationException, ValidationException;

	/**
	 * Overloaded so the source object can be given either as a ManagedObjectVCMRef or as a plain
	 * ObjectId.
	 */
	public PublishedStatus getDeploymentStatus(SiteRef site, ManagedObjectVCMRef srcObj) throws ApplicationException, ValidationException;

	public PublishedStatus getDeploymentStatus(SiteRef site, ObjectId objId) throws ApplicationException, ValidationException;

	public IPagingList getJobData(SiteRef site, ObjectId[] jobIds) throws ApplicationException, ValidationException;

	/**
	 * Takes arrays of JobType and JobState alongside the site and returns an IPagingList, while
	 * getJobData takes an ObjectId array.
	 */
	public IPagingList getJobIds(SiteRef site, JobType[] jobTypes, JobState[] jobStates) throws ApplicationException, ValidationException;

	public PublishPolicy getPublishPolicy(SiteRef site) throws ApplicationException, ValidationException;

	public int getSiteCount() throws ApplicationException, ValidationException;

	public String getSiteName(SiteRef site) throws ApplicationException, ValidationException;

	/**
	 * These three settings take no SiteRef, so by signature they are not per site, unlike
	 * isDateSensitive and getPublishPolicy.
	 */
	public String getUnapprovedContentPolicy() throws ApplicationException;

	public boolean ignorePublishDatesDefault() throws ApplicationException;

	public boolean isAutoprune() throws ApplicationException;

	public boolean isDateSensitive(SiteRef site) throws ApplicationException, ValidationException;

	public void launchJob(SiteRef site, ObjectId jobId) throws ApplicationException, ValidationException;

	public ObjectId[] releaseJobs(SiteRef site, ObjectId[] jobIds) throws ApplicationException, ValidationException;

	/**
	 * Declares AuthorizationException too; the order of exceptions in a throws clause has no
	 * effect in Java.
	 */
	public void sortStageAssocs(Site site) throws AuthorizationException, ApplicationException, ValidationException;

	public void undoJob(SiteRef site, ObjectId jobId, String comment) throws ApplicationException, ValidationException;

	public IJobDetail validateJob(SiteRef site, IJobDefinition jobDef) throws ApplicationException, ValidationException;

    /**
     * Also declares AuthorizationException, unlike getPublishPolicy, getSiteName and
     * isDateSensitive.
     */
    public boolean hasCustomEligibleContentTypes(SiteRef siteRef)throws ApplicationException, AuthorizationException, ValidationException;
}

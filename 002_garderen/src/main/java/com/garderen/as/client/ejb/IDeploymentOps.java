/*
 * Declares the remote-facing operations on deployment jobs and their stages. These cover creating,
 * running, aborting, killing, cancelling and releasing jobs, and counting or listing them by site,
 * type and state. Others read reports and per-stage status, and fetch seeds for sites, channels
 * and content items at a given stage. Jobs, stages and content are addressed by ObjectId, and
 * sites by SiteRef or by name. Every method declares ApplicationException and some also declare
 * ValidationException; the interface holds no state of its own.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.common.ChannelSeed;
import com.garderen.as.client.common.IJobDefinition;
import com.garderen.as.client.common.InvalidJobReport;
import com.garderen.as.client.common.JobQueueView;
import com.garderen.as.client.common.JobReport;
import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.PublishedCtItem;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.SiteSeed;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.cms.client.common.EndpointJobStatus;
import com.garderen.cms.client.common.JobResourceInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.cms.client.ejb.IProcessDataInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public interface IDeploymentOps extends IOps
{

	/**
	 * String constant for the mapped name; interface fields are implicitly public static final, so
	 * these modifiers add nothing and every implementor sees the same value.
	 */
	static final String MAPPED_NAME = "DeploymentOps";
	/**
	 * Holds a fully qualified class name as a plain String, so this interface has no compile-time
	 * link to that class.
	 */
	static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.job.DeploymentOpsLogic";

	/**
	 * Interface methods are implicitly public and abstract, so the abstract keyword here and on
	 * every other method changes nothing. Takes both a job id and a stage id, plus the acting
	 * user's name.
	 */
	abstract void abortJob(ObjectId jobId, ObjectId stageId, String userName) throws ApplicationException, ValidationException;

	/**
	 * Takes an array of job ids and returns ObjectId[] rather than void, so the caller gets ids
	 * back from the batch call.
	 */
	abstract ObjectId[] cancelJobs(ObjectId[] jobIds, String userName) throws ApplicationException;

	/**
	 * Filters by site name, with job types and states given as arrays; countManagementJobs below
	 * takes the same two filters without a site.
	 */
	abstract int countJobs(String siteName, JobType[] jobTypes, JobState[] jobStates) throws ApplicationException;

	abstract int countManagementJobs(JobType[] jobTypes, JobState[] jobStates) throws ApplicationException;

	/**
	 * Returns an ObjectId, the same type the other job methods here take as jobId.
	 */
	abstract ObjectId createJob2(String jobName, String userName, IJobDefinition jobDef) throws ApplicationException, ValidationException;

	abstract void executeJob(ObjectId jobId, String userName) throws ApplicationException, ValidationException;

	/**
	 * Same parameters and exceptions as executeJob.
	 */
	abstract void executeJobAndComplete(ObjectId jobId, String userName) throws ApplicationException, ValidationException;

	/**
	 * Takes an age in hours and returns an int.
	 */
	abstract int gcObsoleteDeploymentVersions(int hours) throws ApplicationException;

	/**
	 * The seed lookups below are scoped by a SiteRef and a stage ObjectId; list results are raw
	 * ArrayList, so element types are not declared and callers must cast each element.
	 */
	abstract ArrayList getCISeedsForChannel(ObjectId channelId, SiteRef siteRef, ObjectId stageId) throws ApplicationException;

	/**
	 * C-style array declarator: ObjectId ciId[] is the same type as ObjectId[] ciId. The With and
	 * Without ParentChannel variants share exactly this signature.
	 */
	abstract ArrayList getCISeedsWithParentChannel(ObjectId ciId[], SiteRef siteRef, ObjectId stageId) throws ApplicationException;

	abstract ArrayList getCISeedsWithoutParentChannel(ObjectId ciId[], SiteRef siteRef, ObjectId stageId) throws ApplicationException;

	/**
	 * Single-channel form returns a typed ChannelSeed, unlike the raw ArrayList from
	 * getChannelSeeds.
	 */
	abstract ChannelSeed getChannelSeed(ObjectId channelId, SiteRef siteRef, ObjectId stageId) throws ApplicationException;

	abstract ArrayList getChannelSeeds(ObjectId channelId[], SiteRef siteRef, ObjectId stageId) throws ApplicationException;

	abstract InvalidJobReport getInvalidJobReport(ObjectId jobId) throws ApplicationException, ValidationException;

	/**
	 * Results come back as IPagingList, as for the other job listing queries.
	 */
	abstract IPagingList getJobData(ObjectId[] jobId) throws ApplicationException;

	abstract IPagingList getJobIds(String siteName, JobType[] jobTypes, JobState[] jobStates) throws ApplicationException;

	abstract IPagingList getJobItems(ObjectId jobId) throws ApplicationException;

	abstract IPagingList getJobItemsForStage(ObjectId jobId, ObjectId stageId) throws ApplicationException;

	abstract JobQueueView getJobQueueView() throws ApplicationException;

	abstract JobReport getJobReport(ObjectId jobId) throws ApplicationException, ValidationException;

	abstract JobResourceInfo getJobResourceInfo() throws ApplicationException;

	abstract EndpointJobStatus[] getJobStatusAtStage(ObjectId jobId, ObjectId stageId) throws ApplicationException;

	/**
	 * Raw Hashtable: key and value types are not declared, so callers cast what they read.
	 */
	abstract Hashtable getJobSummaryForStage(ObjectId stageId) throws ApplicationException;

	/**
	 * Same type and state filters as getJobIds, without a site name.
	 */
	abstract IPagingList getManagementJobIds(JobType jobType[], JobState jobState[]) throws ApplicationException;

	abstract PublishedCtItem[] getPublishedCTsForSite(ObjectId siteId) throws ApplicationException;

	abstract PublishedStatus getPublishedStatus(ObjectId ctId, ObjectId siteId, String endpointName) throws ApplicationException;

	/**
	 * The flag is passed as a String, not a boolean.
	 */
	abstract RecordSourceBundle getRecordSourceBundle(String forceFlag) throws ApplicationException;

	abstract ArrayList getReferentSeeds(ObjectId objectId, SiteRef siteRef, ObjectId stageId) throws ApplicationException;

	abstract SiteSeed getSiteSeed(SiteRef siteRef, ObjectId stageId) throws ApplicationException;

	abstract IProcessDataInfo getSiteWorkflowDefinitionInputs(SiteRef siteRef) throws ApplicationException;

	abstract ObjectId getStageId(String stageName) throws ApplicationException;

	abstract StageInfo[] getStageInfoForSite(String siteName) throws ApplicationException;

	abstract String getStageName(ObjectId stageId) throws ApplicationException;

	abstract ArrayList getSubchannelSeeds(ObjectId parent, SiteRef siteRef, ObjectId stageId) throws ApplicationException;

	abstract ArrayList getTopChannelSeeds(SiteRef siteRef, ObjectId stageId) throws ApplicationException;

	/**
	 * Returns a raw Map, unlike getSiteWorkflowDefinitionInputs, which returns IProcessDataInfo
	 * for the same SiteRef.
	 */
	abstract Map getWorkflowNonSystemInputs(SiteRef siteRef) throws ApplicationException;

	abstract void invalidateJob(ObjectId jobId) throws ApplicationException, ValidationException;

	abstract boolean isChannelPublished(SiteRef siteRef, ObjectId channelId) throws ApplicationException;

	abstract boolean isPublished(ObjectId contentId) throws ApplicationException;

	abstract boolean isRecordSourceChangePending() throws ApplicationException;

	abstract boolean isSitePublished(SiteRef siteRef) throws ApplicationException;

	/**
	 * Unlike abortJob, the third argument is a reason string, not a user name.
	 */
	abstract void killJob(ObjectId jobId, ObjectId stageId, String reason) throws ApplicationException, ValidationException;

	/**
	 * Returns void, so unlike createJob2 the caller gets no job id back; workflowInput is a raw
	 * Map.
	 */
	abstract void launchJob(String jobName, ObjectId siteWorkflowId, Map workflowInput) throws ApplicationException, ValidationException;

	abstract void refreshEndpointMonitor() throws ApplicationException;

	abstract void refreshResourceMonitor() throws ApplicationException;

	/**
	 * Array form of release; releaseSiteJobs below selects jobs by site name and an hours value
	 * instead.
	 */
	abstract ObjectId[] releaseJobs(ObjectId[] jobIds) throws ApplicationException;

	abstract int releaseSiteJobs(String siteName, int hours) throws ApplicationException;

	/**
	 * Overload that adds an int max to the site name and hours.
	 */
	abstract int releaseSiteJobs(String siteName, int hours, int max) throws ApplicationException;

	abstract void signalWorkflowComplete(ObjectId jobId) throws ApplicationException;
}

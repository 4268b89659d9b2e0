/*
 * Declares the deployment-job operations shared by the local and remote views that extend it. Jobs
 * are addressed by ObjectId and listed through IPagingList results filtered by JobType and
 * JobState arrays, and stages are addressed either by id or by name. The seed lookups all end with
 * the same SiteRef, stage id and DeploymentJobDefinition arguments. Every method may throw
 * ApplicationException. createJob2, the execute, launch, invalidate, abort and kill calls, the two
 * report getters and the validate and escalate methods add ValidationException, and the validate
 * and escalate methods also add AuthorizationException.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.common.CISeed;
import com.garderen.as.client.common.ChannelSeed;
import com.garderen.as.client.common.DeploymentJobDefinition;
import com.garderen.as.client.common.IJobDefinition;
import com.garderen.as.client.common.InvalidJobReport;
import com.garderen.as.client.common.JobQueueInstanceView;
import com.garderen.as.client.common.JobQueueView;
import com.garderen.as.client.common.JobReport;
import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.PublishedCtItem;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.SiteSeed;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.cms.client.common.EndpointJobStatus;
import com.garderen.cms.client.common.JobResourceInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.cms.client.ejb.IProcessDataInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract interface IDeploymentOps extends IOps
{
  /**
   * A compile-time String constant, so callers get the value copied in when they compile. The JNDI
   * string in the remote view repeats this prefix as a separate literal, so the two must be
   * changed together.
   */
  public static final String MAPPED_NAME = "DeploymentOps";
  /**
   * Names the server logic class as a string rather than a class literal, so this client interface
   * compiles without that class, and the compiler cannot catch a rename of it.
   */
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.job.DeploymentOpsLogic";

  /**
   * Takes an array of job ids and returns one, with a single reason for all of them. Unlike
   * abortJob and killJob, it takes no stage id and declares no ValidationException.
   */
  public abstract ObjectId[] cancelJobs(ObjectId[] jobIds, String reason)
    throws ApplicationException;

  /**
   * Filters by one site name and by arrays of JobType and JobState. countJobs takes exactly the
   * same filters and returns an int instead.
   */
  public abstract IPagingList getJobIds(String siteName, JobType[] jobTypes, JobState[] jobStates)
    throws ApplicationException;

  public abstract int countJobs(String siteName, JobType[] jobTypes, JobState[] jobStates)
    throws ApplicationException;

  /**
   * The only call that takes a job name with an IJobDefinition and returns an ObjectId, and it may
   * also fail with ValidationException.
   */
  public abstract ObjectId createJob2(String siteName, String jobName, IJobDefinition jobDefinition)
    throws ApplicationException, ValidationException;

  public abstract IPagingList getManagementJobIds(JobType[] jobTypes, JobState[] jobStates)
    throws ApplicationException;

  public abstract int countManagementJobs(JobType[] jobTypes, JobState[] jobStates)
    throws ApplicationException;

  public abstract IPagingList getJobItems(ObjectId jobId)
    throws ApplicationException;

  public abstract IPagingList getJobItemsForStage(ObjectId jobId, ObjectId stageId)
    throws ApplicationException;

  public abstract int gcObsoleteDeploymentVersions(int limit)
    throws ApplicationException;

  public abstract ObjectId getStageId(String stageName)
    throws ApplicationException;

  public abstract String getStageName(ObjectId stageId)
    throws ApplicationException;

  public abstract StageInfo[] getStageInfoForSite(String siteName)
    throws ApplicationException;

  /**
   * executeJob and executeJobAndComplete share one signature, a job id and a user id, so callers
   * choose between them by name alone.
   */
  public abstract void executeJob(ObjectId jobId, String userId)
    throws ApplicationException, ValidationException;

  public abstract void executeJobAndComplete(ObjectId jobId, String userId)
    throws ApplicationException, ValidationException;

  /**
   * The parameters Map is raw, so the compiler checks neither its key types nor its value types.
   * Through the remote view it is passed by value and must be serializable.
   */
  public abstract void launchJob(String jobName, ObjectId jobId, Map parameters)
    throws ApplicationException, ValidationException;

  public abstract void invalidateJob(ObjectId jobId)
    throws ApplicationException, ValidationException;

  public abstract void abortJob(ObjectId jobId, ObjectId stageId, String reason)
    throws ApplicationException, ValidationException;

  public abstract void killJob(ObjectId jobId, ObjectId stageId, String reason)
    throws ApplicationException, ValidationException;

  public abstract IPagingList getJobData(ObjectId[] jobIds)
    throws ApplicationException;

  public abstract void refreshEndpointMonitor()
    throws ApplicationException;

  public abstract EndpointJobStatus[] getJobStatusAtStage(ObjectId jobId, ObjectId stageId)
    throws ApplicationException;

  public abstract RecordSourceBundle getRecordSourceBundle(String name)
    throws ApplicationException;

  public abstract PublishedStatus getPublishedStatus(ObjectId objectId, ObjectId stageId, String siteName)
    throws ApplicationException;

  /**
   * Returns a two-level map keyed first by ObjectId and then by String, holding Integer values.
   */
  public abstract Map<ObjectId, Map<String, Integer>> getJobSummaryForStage(ObjectId stageId)
    throws ApplicationException;

  public abstract JobQueueView getJobQueueView()
    throws ApplicationException;

  public abstract JobQueueInstanceView getJobQueueInstanceView(String instanceName)
    throws ApplicationException;

  public abstract void signalWorkflowComplete(ObjectId jobId)
    throws ApplicationException;

  /**
   * The two overloads differ only by the trailing int priority, and both return an int.
   */
  public abstract int releaseSiteJobs(String siteName, int jobCount)
    throws ApplicationException;

  public abstract int releaseSiteJobs(String siteName, int jobCount, int priority)
    throws ApplicationException;

  public abstract ObjectId[] releaseJobs(ObjectId[] jobIds)
    throws ApplicationException;

  public abstract JobReport getJobReport(ObjectId jobId)
    throws ApplicationException, ValidationException;

  public abstract void refreshResourceMonitor()
    throws ApplicationException;

  public abstract InvalidJobReport getInvalidJobReport(ObjectId jobId)
    throws ApplicationException, ValidationException;

  public abstract JobResourceInfo getJobResourceInfo()
    throws ApplicationException;

  /**
   * The three published checks take an ObjectId, a SiteRef with a channel ObjectId, and a SiteRef
   * alone, and each returns a boolean.
   */
  public abstract boolean isPublished(ObjectId objectId)
    throws ApplicationException;

  public abstract boolean isChannelPublished(SiteRef siteRef, ObjectId channelId)
    throws ApplicationException;

  public abstract boolean isSitePublished(SiteRef siteRef)
    throws ApplicationException;

  public abstract PublishedCtItem[] getPublishedCTsForSite(ObjectId siteId)
    throws ApplicationException;

  public abstract boolean isRecordSourceChangePending()
    throws ApplicationException;

  /**
   * Returns nothing, so a failed validation shows up only as one of the three declared exceptions.
   */
  public abstract void validateSitePublish(String jobName, SiteRef siteRef)
    throws AuthorizationException, ApplicationException, ValidationException;

  /**
   * Each seed method from here on ends with the same SiteRef, stage id and
   * DeploymentJobDefinition. They differ in the leading channel or content ids and in returning
   * one seed or a list.
   */
  public abstract SiteSeed getSiteSeed(SiteRef siteRef, ObjectId stageId, DeploymentJobDefinition jobDefinition)
    throws ApplicationException;

  public abstract ChannelSeed getChannelSeed(ObjectId channelId, SiteRef siteRef, ObjectId stageId, DeploymentJobDefinition jobDefinition)
    throws ApplicationException;

  public abstract List<ChannelSeed> getTopChannelSeeds(SiteRef siteRef, ObjectId stageId, DeploymentJobDefinition jobDefinition)
    throws ApplicationException;

  public abstract List<ChannelSeed> getSubchannelSeeds(ObjectId channelId, SiteRef siteRef, ObjectId stageId, DeploymentJobDefinition jobDefinition)
    throws ApplicationException;

  public abstract List<CISeed> getCISeedsForChannel(ObjectId channelId, SiteRef siteRef, ObjectId stageId, DeploymentJobDefinition jobDefinition)
    throws ApplicationException;

  public abstract List<ChannelSeed> getChannelSeeds(ObjectId[] channelIds, SiteRef siteRef, ObjectId stageId, DeploymentJobDefinition jobDefinition)
    throws ApplicationException;

  public abstract List<CISeed> getCISeedsWithParentChannel(ObjectId[] contentInstanceIds, SiteRef siteRef, ObjectId stageId, DeploymentJobDefinition jobDefinition)
    throws ApplicationException;

  public abstract List<CISeed> getCISeedsWithoutParentChannel(ObjectId[] contentInstanceIds, SiteRef siteRef, ObjectId stageId, DeploymentJobDefinition jobDefinition)
    throws ApplicationException;

  /**
   * Returns a raw ArrayList rather than a typed List, so callers must cast its elements unchecked.
   */
  public abstract ArrayList getReferentSeeds(ObjectId objectId, SiteRef siteRef, ObjectId stageId, DeploymentJobDefinition jobDefinition)
    throws ApplicationException;

  public abstract Map getWorkflowNonSystemInputs(SiteRef siteRef)
    throws ApplicationException;

  public abstract IProcessDataInfo getSiteWorkflowDefinitionInputs(SiteRef siteRef)
    throws ApplicationException;

  /**
   * validateEscalateJob returns nothing and reports failure only by exception, while escalateJob
   * declares the same three exceptions and also returns a boolean.
   */
  public abstract void validateEscalateJob(ObjectId jobId)
    throws AuthorizationException, ApplicationException, ValidationException;

  public abstract boolean escalateJob(ObjectId jobId)
    throws AuthorizationException, ApplicationException, ValidationException;
}

/*
 * Declares the job and publishing operations of a WebLogic enterprise bean: stage lookups, seed
 * retrieval for channels, items and sites, publish checks, workflow inputs, and job creation,
 * launch, execution, cancellation and release. Stage-scoped calls take a stage ObjectId, and
 * getStageId and getStageName convert between a stage name and that id. createJob2 returns an
 * ObjectId, and the job calls further down take job ids of that type. Because the interface
 * extends WLEnterpriseBean, its implementations are tied to the WebLogic EJB container.
 */
package com.garderen.as.server.logic.job;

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

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public abstract interface DeploymentOps_c6cnvm_Intf extends WLEnterpriseBean
{
  public abstract void refreshResourceMonitor()
    throws ApplicationException;

  public abstract void refreshEndpointMonitor()
    throws ApplicationException;

  /**
   * Returns a raw Hashtable, so its keys and values are untyped and callers must cast whatever
   * they read from it.
   */
  public abstract Hashtable getJobSummaryForStage(ObjectId stageId)
    throws ApplicationException;

  public abstract EndpointJobStatus[] getJobStatusAtStage(ObjectId jobId, ObjectId stageId)
    throws ApplicationException;

  public abstract JobResourceInfo getJobResourceInfo()
    throws ApplicationException;

  public abstract ObjectId getStageId(String stageName)
    throws ApplicationException;

  public abstract String getStageName(ObjectId stageId)
    throws ApplicationException;

  /**
   * The single-channel form returns one ChannelSeed, and the list forms return a raw ArrayList, so
   * element types are not checked at compile time and callers cast each element.
   */
  public abstract ChannelSeed getChannelSeed(ObjectId channelId, SiteRef siteRef, ObjectId stageId)
    throws ApplicationException;

  public abstract ArrayList getChannelSeeds(ObjectId[] channelIds, SiteRef siteRef, ObjectId stageId)
    throws ApplicationException;

  public abstract ArrayList getTopChannelSeeds(SiteRef siteRef, ObjectId stageId)
    throws ApplicationException;

  public abstract ArrayList getSubchannelSeeds(ObjectId channelId, SiteRef siteRef, ObjectId stageId)
    throws ApplicationException;

  public abstract ArrayList getCISeedsForChannel(ObjectId channelId, SiteRef siteRef, ObjectId stageId)
    throws ApplicationException;

  public abstract ArrayList getReferentSeeds(ObjectId objectId, SiteRef siteRef, ObjectId stageId)
    throws ApplicationException;

  /**
   * Unlike the seed lookups and getPublishedStatus, these three publish checks take no stage id.
   */
  public abstract boolean isChannelPublished(SiteRef siteRef, ObjectId channelId)
    throws ApplicationException;

  public abstract SiteSeed getSiteSeed(SiteRef siteRef, ObjectId stageId)
    throws ApplicationException;

  public abstract boolean isPublished(ObjectId objectId)
    throws ApplicationException;

  public abstract boolean isSitePublished(SiteRef siteRef)
    throws ApplicationException;

  public abstract void signalWorkflowComplete(ObjectId jobId)
    throws ApplicationException;

  /**
   * Returns a raw Map, while the next method returns an IProcessDataInfo for the same SiteRef
   * argument.
   */
  public abstract Map getWorkflowNonSystemInputs(SiteRef siteRef)
    throws ApplicationException;

  public abstract IProcessDataInfo getSiteWorkflowDefinitionInputs(SiteRef siteRef)
    throws ApplicationException;

  public abstract ArrayList getCISeedsWithoutParentChannel(ObjectId[] itemIds, SiteRef siteRef, ObjectId stageId)
    throws ApplicationException;

  public abstract ArrayList getCISeedsWithParentChannel(ObjectId[] itemIds, SiteRef siteRef, ObjectId stageId)
    throws ApplicationException;

  public abstract boolean isRecordSourceChangePending()
    throws ApplicationException;

  public abstract int gcObsoleteDeploymentVersions(int count)
    throws ApplicationException;

  /**
   * Here a site is identified by a String id, while the seed and publish lookups use SiteRef and
   * getPublishedCTsForSite uses an ObjectId, so callers must pass the form each method declares.
   */
  public abstract StageInfo[] getStageInfoForSite(String siteId)
    throws ApplicationException;

  /**
   * Declares ValidationException as well as ApplicationException, as do createJob2, the two report
   * calls and the invalidate, execute, abort and kill calls, so callers of these must handle both.
   */
  public abstract void launchJob(String siteId, ObjectId jobId, Map inputs)
    throws ApplicationException, ValidationException;

  public abstract JobQueueView getJobQueueView()
    throws ApplicationException;

  /**
   * countJobs and getJobIds take the same site, type and state filters, and countManagementJobs
   * and getManagementJobIds are the same pair without a site id.
   */
  public abstract int countJobs(String siteId, JobType[] jobTypes, JobState[] jobStates)
    throws ApplicationException;

  public abstract ObjectId createJob2(String siteId, String requestor, IJobDefinition jobDefinition)
    throws ApplicationException, ValidationException;

  public abstract IPagingList getJobIds(String siteId, JobType[] jobTypes, JobState[] jobStates)
    throws ApplicationException;

  public abstract int countManagementJobs(JobType[] jobTypes, JobState[] jobStates)
    throws ApplicationException;

  public abstract IPagingList getManagementJobIds(JobType[] jobTypes, JobState[] jobStates)
    throws ApplicationException;

  /**
   * getJobData, getJobItems and getJobItemsForStage return an IPagingList rather than an array.
   */
  public abstract IPagingList getJobData(ObjectId[] jobIds)
    throws ApplicationException;

  /**
   * releaseJobs and cancelJobs return an ObjectId array rather than void, and only cancelJobs also
   * takes a requestor.
   */
  public abstract ObjectId[] releaseJobs(ObjectId[] jobIds)
    throws ApplicationException;

  public abstract ObjectId[] cancelJobs(ObjectId[] jobIds, String requestor)
    throws ApplicationException;

  public abstract IPagingList getJobItems(ObjectId jobId)
    throws ApplicationException;

  public abstract IPagingList getJobItemsForStage(ObjectId jobId, ObjectId stageId)
    throws ApplicationException;

  public abstract JobReport getJobReport(ObjectId jobId)
    throws ApplicationException, ValidationException;

  public abstract InvalidJobReport getInvalidJobReport(ObjectId jobId)
    throws ApplicationException, ValidationException;

  public abstract void invalidateJob(ObjectId jobId)
    throws ApplicationException, ValidationException;

  public abstract void executeJob(ObjectId jobId, String requestor)
    throws ApplicationException, ValidationException;

  public abstract void executeJobAndComplete(ObjectId jobId, String requestor)
    throws ApplicationException, ValidationException;

  /**
   * abortJob and killJob take the same parameters: a job id, a stage id and a requestor.
   */
  public abstract void abortJob(ObjectId jobId, ObjectId stageId, String requestor)
    throws ApplicationException, ValidationException;

  public abstract void killJob(ObjectId jobId, ObjectId stageId, String requestor)
    throws ApplicationException, ValidationException;

  public abstract RecordSourceBundle getRecordSourceBundle(String siteId)
    throws ApplicationException;

  public abstract PublishedStatus getPublishedStatus(ObjectId objectId, ObjectId stageId, String siteId)
    throws ApplicationException;

  public abstract PublishedCtItem[] getPublishedCTsForSite(ObjectId siteId)
    throws ApplicationException;

  /**
   * Overloaded: the second form takes a limit int in addition to count.
   */
  public abstract int releaseSiteJobs(String siteId, int count)
    throws ApplicationException;

  public abstract int releaseSiteJobs(String siteId, int count, int limit)
    throws ApplicationException;
}

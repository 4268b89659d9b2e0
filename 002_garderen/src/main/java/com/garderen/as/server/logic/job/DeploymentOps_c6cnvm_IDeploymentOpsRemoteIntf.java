/*
 * Declares the remote business interface of the deployment operations bean; as a java.rmi.Remote
 * subtype, every method declares RemoteException alongside the application exceptions. Its methods
 * fall into job lifecycle calls addressed by ObjectId job ids, job queries filtered by site,
 * JobType and JobState arrays, publish-state and seed lookups for a SiteRef at a stage id, stage
 * name and id lookups, and monitor refresh calls. Collections come back as raw ArrayList, Map,
 * Hashtable or IPagingList, so callers cast elements themselves.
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

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

/**
 * Extending Remote is why each method below lists RemoteException in its throws clause.
 */
public interface DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf
  extends Remote
{
  /**
   * inputs is a raw Map, so its key and value types are not checked at compile time;
   * ValidationException is declared here as on createJob2, executeJob, killJob and abortJob.
   */
  public void launchJob(String name, ObjectId objectId, Map inputs)
    throws ApplicationException, ValidationException, RemoteException;
  
  /**
   * Takes an array of channel ids for one site and stage; getChannelSeed is the single-id form
   * with the same site and stage arguments.
   */
  public ArrayList getChannelSeeds(ObjectId[] channelIds, SiteRef siteRef, ObjectId stageId)
    throws ApplicationException, RemoteException;
  
  public void signalWorkflowComplete(ObjectId jobId)
    throws ApplicationException, RemoteException;
  
  public PublishedCtItem[] getPublishedCTsForSite(ObjectId siteId)
    throws ApplicationException, RemoteException;
  
  /**
   * executeJobAndComplete takes the same arguments and declares the same exceptions.
   */
  public void executeJob(ObjectId jobId, String userName)
    throws ApplicationException, ValidationException, RemoteException;
  
  public IPagingList getJobItems(ObjectId jobId)
    throws ApplicationException, RemoteException;
  
  public JobResourceInfo getJobResourceInfo()
    throws ApplicationException, RemoteException;
  
  public boolean isRecordSourceChangePending()
    throws ApplicationException, RemoteException;
  
  public ArrayList getCISeedsForChannel(ObjectId channelId, SiteRef siteRef, ObjectId stageId)
    throws ApplicationException, RemoteException;
  
  public ArrayList getTopChannelSeeds(SiteRef siteRef, ObjectId stageId)
    throws ApplicationException, RemoteException;
  
  public JobQueueView getJobQueueView()
    throws ApplicationException, RemoteException;
  
  /**
   * Same JobType and JobState filters as getJobIds and countJobs, but without a site id;
   * countManagementJobs takes the identical pair.
   */
  public IPagingList getManagementJobIds(JobType[] jobTypes, JobState[] jobStates)
    throws ApplicationException, RemoteException;
  
  public String getStageName(ObjectId stageId)
    throws ApplicationException, RemoteException;
  
  public SiteSeed getSiteSeed(SiteRef siteRef, ObjectId stageId)
    throws ApplicationException, RemoteException;
  
  /**
   * siteId is a String here, as in getJobIds and releaseSiteJobs, while the seed lookups take a
   * SiteRef.
   */
  public int countJobs(String siteId, JobType[] jobTypes, JobState[] jobStates)
    throws ApplicationException, RemoteException;
  
  public RecordSourceBundle getRecordSourceBundle(String name)
    throws ApplicationException, RemoteException;
  
  public Map getWorkflowNonSystemInputs(SiteRef siteRef)
    throws ApplicationException, RemoteException;
  
  public Hashtable getJobSummaryForStage(ObjectId stageId)
    throws ApplicationException, RemoteException;
  
  /**
   * getCISeedsWithParentChannel takes the same three arguments; the two differ only by name.
   */
  public ArrayList getCISeedsWithoutParentChannel(ObjectId[] ciIds, SiteRef siteRef, ObjectId stageId)
    throws ApplicationException, RemoteException;
  
  public ArrayList getSubchannelSeeds(ObjectId channelId, SiteRef siteRef, ObjectId stageId)
    throws ApplicationException, RemoteException;
  
  public ArrayList getCISeedsWithParentChannel(ObjectId[] ciIds, SiteRef siteRef, ObjectId stageId)
    throws ApplicationException, RemoteException;
  
  public void invalidateJob(ObjectId jobId)
    throws ApplicationException, ValidationException, RemoteException;
  
  public InvalidJobReport getInvalidJobReport(ObjectId jobId)
    throws ApplicationException, ValidationException, RemoteException;
  
  /**
   * Overloaded: the three-argument form adds an int option after the same siteId and count.
   */
  public int releaseSiteJobs(String siteId, int count)
    throws ApplicationException, RemoteException;
  
  public ChannelSeed getChannelSeed(ObjectId channelId, SiteRef siteRef, ObjectId stageId)
    throws ApplicationException, RemoteException;
  
  public int releaseSiteJobs(String siteId, int count, int option)
    throws ApplicationException, RemoteException;
  
  public JobReport getJobReport(ObjectId jobId)
    throws ApplicationException, ValidationException, RemoteException;
  
  public IPagingList getJobItemsForStage(ObjectId jobId, ObjectId stageId)
    throws ApplicationException, RemoteException;
  
  public EndpointJobStatus[] getJobStatusAtStage(ObjectId jobId, ObjectId stageId)
    throws ApplicationException, RemoteException;
  
  /**
   * Returns an ObjectId, the id type that every other job call takes.
   */
  public ObjectId createJob2(String name, String description, IJobDefinition jobDefinition)
    throws ApplicationException, ValidationException, RemoteException;
  
  public IPagingList getJobData(ObjectId[] jobIds)
    throws ApplicationException, RemoteException;
  
  /**
   * Forms a lookup pair with getStageName, mapping between a stage name and an ObjectId.
   */
  public ObjectId getStageId(String stageName)
    throws ApplicationException, RemoteException;
  
  public boolean isPublished(ObjectId objectId)
    throws ApplicationException, RemoteException;
  
  public ArrayList getReferentSeeds(ObjectId objectId, SiteRef siteRef, ObjectId stageId)
    throws ApplicationException, RemoteException;
  
  public int gcObsoleteDeploymentVersions(int count)
    throws ApplicationException, RemoteException;
  
  public void executeJobAndComplete(ObjectId jobId, String userName)
    throws ApplicationException, ValidationException, RemoteException;
  
  public int countManagementJobs(JobType[] jobTypes, JobState[] jobStates)
    throws ApplicationException, RemoteException;
  
  public IPagingList getJobIds(String siteId, JobType[] jobTypes, JobState[] jobStates)
    throws ApplicationException, RemoteException;
  
  public PublishedStatus getPublishedStatus(ObjectId objectId, ObjectId stageId, String siteId)
    throws ApplicationException, RemoteException;
  
  public void killJob(ObjectId jobId, ObjectId stageId, String reason)
    throws ApplicationException, ValidationException, RemoteException;
  
  /**
   * Unlike killJob and abortJob, this array form takes no stage id and declares no
   * ValidationException; releaseJobs likewise maps an id array to an ObjectId array.
   */
  public ObjectId[] cancelJobs(ObjectId[] jobIds, String reason)
    throws ApplicationException, RemoteException;
  
  public StageInfo[] getStageInfoForSite(String siteId)
    throws ApplicationException, RemoteException;
  
  public boolean isChannelPublished(SiteRef siteRef, ObjectId channelId)
    throws ApplicationException, RemoteException;
  
  public void abortJob(ObjectId jobId, ObjectId stageId, String reason)
    throws ApplicationException, ValidationException, RemoteException;
  
  public ObjectId[] releaseJobs(ObjectId[] jobIds)
    throws ApplicationException, RemoteException;
  
  public void refreshResourceMonitor()
    throws ApplicationException, RemoteException;
  
  public boolean isSitePublished(SiteRef siteRef)
    throws ApplicationException, RemoteException;
  
  /**
   * Returns IProcessDataInfo from the cms client package, while getWorkflowNonSystemInputs gives a
   * raw Map for the same SiteRef.
   */
  public IProcessDataInfo getSiteWorkflowDefinitionInputs(SiteRef siteRef)
    throws ApplicationException, RemoteException;
  
  /**
   * refreshResourceMonitor is the matching call for the resource monitor; both take no arguments
   * and return nothing.
   */
  public void refreshEndpointMonitor()
    throws ApplicationException, RemoteException;
}

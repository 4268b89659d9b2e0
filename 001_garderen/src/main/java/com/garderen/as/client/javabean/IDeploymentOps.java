package com.garderen.as.client.javabean;

import com.garderen.as.client.common.IJobDefinition;
import com.garderen.as.client.common.InvalidJobReport;
import com.garderen.as.client.common.JobReport;
import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.common.EndpointJobStatus;
import com.garderen.cms.client.common.JobResourceInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.cms.client.javabean.ProcessDataInfo;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Map;

/**
 * Provides operations for Job.
*/
public interface IDeploymentOps extends IOps {
     /**
      * Declared without modifiers, but as an interface field it is still public, static and final.
      * It names a class only as a string, so the compiler does not check it, and moving or
      * renaming that class needs this value changed too. Every method here declares
      * RemoteException, so callers must handle transport failure as well as ApplicationException.
      * The id lookups and job item lists come back as IPagingList, while cancelJobs and
      * releaseJobs return plain ObjectId arrays.
      */
     String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.job.DeploymentOpsLogicGen";
/**
 * The JNDI name of this class.
 */
    public static final String AS_OPS_JNDI_NAME = "com.garderen.as.client.ejb.DeploymentOps";
    /**
     * This is AS_OPS_JNDI_NAME with "Home" appended, so "ejb.DeploymentOps" becomes
     * "ejb.DeploymentOpsHome". A rename of one should be carried to the other to keep that
     * pairing.
     */
    public static final String AS_OPS_EJB_HOME = "com.garderen.as.client.ejb.DeploymentOpsHome";
/** Cancel queued jobs */
    public ObjectId[] cancelJobs(ObjectId[] jobId, String siteId)throws ApplicationException, RemoteException ;
/** Returns a map containing information about the mandatory parameters 
  needs for a site's workflow. */
    public Map getWorkflowNonSystemInputs(SiteRef siteRef)throws ApplicationException, RemoteException ;
/** Returns the workflow definition inputs for a site. */
    public ProcessDataInfo getSiteWorkflowDefinitionInputs(SiteRef sr)throws ApplicationException, RemoteException ;
/** Refresh resource monitor */
    public void refreshResourceMonitor()throws ApplicationException, RemoteException ;
/** Refresh endpoint monitor */
    public void refreshEndpointMonitor()throws ApplicationException, RemoteException ;
/** Invalidate job */
    public void invalidateJob(ObjectId jobId)throws ApplicationException, ValidationException, RemoteException ;
/** Signals completion of workflow management. */
    public void signalWorkflowComplete(ObjectId jobId)throws ApplicationException, RemoteException ;
/** Control existing job on a single site */
    public void killJob(ObjectId jobId, ObjectId stageId, String siteIdStr)throws ApplicationException, ValidationException, RemoteException ;
/** Get job status */
    public EndpointJobStatus[] getJobStatusAtStage(ObjectId jobId, ObjectId stageId)throws ApplicationException, RemoteException ;
/** Create deployment 2 jobs */
    public ObjectId createJob2(String p1, IJobDefinition p2)throws ApplicationException, ValidationException, RemoteException ;
/** Execute job */
    public void executeJob(ObjectId jobId, String stageName)throws ApplicationException, ValidationException, RemoteException ;
/** Executes deployment 2 jobs */
    public void executeJobAndComplete(ObjectId jobId, String stageName)throws ApplicationException, ValidationException, RemoteException ;
/** Count deployment 2 jobs filtered by job type and state */
    public int countJobs(String siteIdStr, JobType[] type, JobState[] state)throws ApplicationException, RemoteException ;
/** Get job summary data for a single stage */
    public Hashtable getJobSummaryForStage(ObjectId stageId)throws ApplicationException, RemoteException ;
/** Returns a list of job data for job items. */
    public IPagingList getJobData(ObjectId[] jobId)throws ApplicationException, RemoteException ;
/** Gets a report of the invalid resources found */
    public InvalidJobReport getInvalidJobReport(ObjectId jobId)throws ApplicationException, ValidationException, RemoteException ;
/** Garbage Collect obsolete Deployment Versions */
    public int gcObsoleteDeploymentVersions(int ageInMinutes)throws ApplicationException, RemoteException ;
/** Release delayed jobs at all stages */
    public int releaseSiteJobs(String siteId, int ageInMinutes, int maxJobs)throws ApplicationException, RemoteException ;
/** Release delayed jobs at all stages */
    public int releaseSiteJobs(String siteId, int ageInMinutes)throws ApplicationException, RemoteException ;
/** Get the report of released and failed managements jobs */
    public JobReport getJobReport(ObjectId jobId)throws ApplicationException, ValidationException, RemoteException ;
/** Execute onetime job */
    public void launchJob(String siteIdStr, ObjectId jobId, Map inputs)throws ApplicationException, ValidationException, RemoteException ;
/** Count management jobs */
    public int countManagementJobs(JobType[] type, JobState[] state)throws ApplicationException, RemoteException ;
/** Get stage info for a site */
    public StageInfo[] getStageInfoForSite(String siteIdStr)throws ApplicationException, RemoteException ;
/** Returns a list of IDs for the queued management jobs */
    public IPagingList getManagementJobIds(JobType[] type, JobState[] state)throws ApplicationException, RemoteException ;
/** Release deployment 2 jobs */
    public ObjectId[] releaseJobs(ObjectId[] jobId)throws ApplicationException, RemoteException ;
/** Abort job at a specific stage */
    public void abortJob(ObjectId jobId, ObjectId stageId, String siteIdStr)throws ApplicationException, ValidationException, RemoteException ;
/** Returns a list of publishedStatus by job and objects */
    public PublishedStatus getPublishedStatus(ObjectId itemId, ObjectId stageId, String siteIdStr)throws ApplicationException, RemoteException ;
/** Returns resource info. */
    public JobResourceInfo getJobResourceInfo()throws ApplicationException, RemoteException ;
/** Returns a paginated list of all jobs associated with this stage */
    public IPagingList getJobItemsForStage(ObjectId jobId, ObjectId stageId)throws ApplicationException, RemoteException ;
/** Returns a list of IDs for the jobs at this site */
    public IPagingList getJobIds(String siteIdStr, JobType[] type, JobState[] state)throws ApplicationException, RemoteException ;
/** Returns a list of all jobs associated with management jobs. */
    public IPagingList getJobItems(ObjectId jobId)throws ApplicationException, RemoteException ;
}

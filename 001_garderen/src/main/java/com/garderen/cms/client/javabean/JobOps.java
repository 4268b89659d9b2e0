package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointJobStatus;
import com.garderen.cms.client.common.JobItemInfo;
import com.garderen.cms.client.common.JobResourceInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IJobOps;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Map;

/**
 * The JobOps javabean is a wrapper for the JobOpsBean EJB's Home and
 * Remote interfaces.
 */

public class JobOps extends ObjectWrapper implements Serializable
{
  /**
   * Construct the JobOps javabean.
   */
  public JobOps()
  {
  }

  /**
   * Get the wrapped JobOps object.
   */
  public IJobOps getWrappedJobOps()
    throws RemoteException
  {
    // This is null unless an object was wrapped, and then every call below fails.
    return (IJobOps)getWrappedObject();
  }

  /**
   * Version a job.
   * @param jobId       id of target job.
   * @param targets     seed cache for the job.
   */
  public void versionJob (ObjectId jobId, Map targets)
    throws CMSException, RemoteException
  {
    // targets is a raw Map passed as given. Its key and value types are not checked here.
    getWrappedJobOps().versionJob (jobId, targets);
  }

  /**
   * Execute a job at a stage.
   * @param jobId       id of target job.
   * @param stageId     id of stage for the job
   */
  public void executeJob (ObjectId jobId, String stageId)
    throws CMSException, RemoteException
  {
    // The stage is given as a String here, while the status lookups take an ObjectId.
    getWrappedJobOps().executeJob (jobId, stageId);
  }

  /**
   * Get the deployment status of a job at an endpoint.
   * @param jobId      id of target job.
   * @param epId       id of target endpoint.
   */
  public EndpointJobStatus getJobStatusAtEndpoint (ObjectId jobId, ObjectId epId)
    throws CMSException, RemoteException
  {
    return getWrappedJobOps().getJobStatusAtEndpoint (jobId, epId);
  }

  /**
   * Get the deployment status of a job at every endpoint on a CDS.
   * @param jobId      id of target job.
   * @param cdsId      id of target CDS.
   */
  public EndpointJobStatus[] getJobStatusAtCDS (ObjectId jobId, ObjectId cdsId)
    throws CMSException, RemoteException
  {
    return getWrappedJobOps().getJobStatusAtCDS (jobId, cdsId);
  }

  /**
   * Get the deployment status of a job at a stage.
   * @param jobRef        id for the job
   * @param stageRef      id for the stage
   */
  public EndpointJobStatus[] getJobStatusAtStage (ObjectId jobRef, ObjectId stageRef)
    throws CMSException, RemoteException
  {
    // The array comes straight from the wrapped call. Whether it can be empty or null is decided
    // there.
    return getWrappedJobOps().getJobStatusAtStage (jobRef, stageRef);
  }

  /**
   * Retrieves the job summary for a given stage.
   * @param stageRef      id for the stage
   * @return  map of ids to counts per status string
   */
  public Map<ObjectId, Map<String, Integer>> getJobSummaryForStage (ObjectId stageRef)
	      throws CMSException, RemoteException
  {
	  // The nested map is returned as received, not copied, so changes reach whatever the wrapped
	  // call handed back.
	  return getWrappedJobOps().getJobSummaryForStage(stageRef);
}
  /**
   * Signal workflow complete for the given jobs.
   * @param jobId        target job ids.
   */
  public void signalWorkflowComplete (ObjectId[] jobId)
    throws CMSException, RemoteException
  {
    // One call covers every id in the array.
    getWrappedJobOps().signalWorkflowComplete (jobId);
  }
  /**
   * Delete the given jobs.
   */
  public void deleteJobs (ObjectId[] jobId)
	    throws CMSException, RemoteException
	  {
	    // All ids in the array are passed through in a single call.
	    getWrappedJobOps().deleteJobs (jobId);
	  }
  
  /**
   * Aborts a job. The source id goes first and the target id second.
   */
  public void abortJob(ObjectId srcId, ObjectId targetId)
	    throws CMSException, RemoteException
  {
	  getWrappedJobOps().abortJob (srcId, targetId);	  
  }
  
  /**
   * Kills a job, with the same argument order as abortJob.
   */
  public void killJob(ObjectId srcid, ObjectId targetId)
	    throws CMSException, RemoteException 
  {
	  getWrappedJobOps().killJob(srcid, targetId);	  
  }

  /**
   * Item infos for one job at one stage.
   */
  public JobItemInfo[] getJobItemsForStage(ObjectId jobId, ObjectId stageId)
    throws CMSException, RemoteException 
  {
    return getWrappedJobOps().getJobItemsForStage(jobId, stageId);    
  }

  /**
   * Item infos for the job across all stages.
   */
  public JobItemInfo[] getJobItems(ObjectId jobId)
    throws CMSException, RemoteException 
  {
    return getWrappedJobOps().getJobItems(jobId);
  }

  /**
   * This takes no id and returns resource info from the wrapped object.
   */
  public JobResourceInfo getJobResourceInfo() throws CMSException, RemoteException {
    return getWrappedJobOps().getJobResourceInfo();
  }

  /**
   * Garbage collects obsolete deployment versions.
   * @param minLifetime age in minutes
   */
  public int gcObsoleteDeploymentVersions (int minLifetime)
   throws CMSException, RemoteException
  {
    // The returned int is passed back unchanged from the wrapped call.
    return getWrappedJobOps().gcObsoleteDeploymentVersions (minLifetime);
  }

  /**
   * Refreshes the endpoint monitor.
   */
  public void refreshEndpointMonitor()
	   throws CMSException, RemoteException
  {
    getWrappedJobOps().refreshEndpointMonitor();
  }

  /**
   * Refreshes the resource monitor.
   */
  public void refreshResourceMonitor()
	   throws CMSException, RemoteException
  {
    getWrappedJobOps().refreshResourceMonitor();
  }

  
}

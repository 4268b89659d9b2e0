/*
 * Thin client wrapper for deployment jobs. Every method casts the wrapped object to IJobOps and
 * forwards its arguments and result unchanged. No id of its own is added: callers pass job,
 * endpoint, stage or CDS ids explicitly. The object must have been stored with setWrappedObject,
 * which ObjectWrapper.wrapObject does only for objects that are not ejb CMSObjects. If it was not
 * stored, getWrappedJobOps returns null and each call throws NullPointerException.
 */
package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.EndpointJobStatus;
import com.garderen.cms.client.common.JobItemInfo;
import com.garderen.cms.client.common.JobResourceInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IJobOps;

import java.util.Map;

public class JobOps extends ObjectWrapper
  implements java.io.Serializable
{
  /**
   * A wrapped object of another type makes this cast throw ClassCastException.
   */
  public IJobOps getWrappedJobOps()
    throws java.rmi.RemoteException
  {
    return (IJobOps)getWrappedObject();
  }

  /**
   * The seedCache map is handed over as is; this wrapper neither copies nor checks it.
   */
  public void versionJob(ObjectId jobId, Map seedCache)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    getWrappedJobOps().versionJob(jobId, seedCache);
  }

  /**
   * The host string is not checked here before the job is run on it.
   */
  public void executeJob(ObjectId jobId, String host)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    getWrappedJobOps().executeJob(jobId, host);
  }

  public EndpointJobStatus getJobStatusAtEndpoint(ObjectId jobId, ObjectId endpointId)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    return getWrappedJobOps().getJobStatusAtEndpoint(jobId, endpointId);
  }

  /**
   * Array form of the endpoint status, scoped by a CDS id instead of a single endpoint.
   */
  public EndpointJobStatus[] getJobStatusAtCDS(ObjectId jobId, ObjectId cdsId)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    return getWrappedJobOps().getJobStatusAtCDS(jobId, cdsId);
  }

  /**
   * The same array result, scoped by a deployment stage id.
   */
  public EndpointJobStatus[] getJobStatusAtStage(ObjectId jobId, ObjectId deploymentStageId)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    return getWrappedJobOps().getJobStatusAtStage(jobId, deploymentStageId);
  }

  /**
   * Returns the summary Hashtable as is; its keys and values are defined by IJobOps.
   */
  public java.util.Hashtable getJobSummaryForStage(ObjectId deploymentStageId)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    return getWrappedJobOps().getJobSummaryForStage(deploymentStageId);
  }

  /**
   * Forwards the whole id array in one call.
   */
  public void signalWorkflowComplete(ObjectId[] jobId)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    getWrappedJobOps().signalWorkflowComplete(jobId);
  }

  public void deleteJobs(ObjectId[] jobIds)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    getWrappedJobOps().deleteJobs(jobIds);
  }

  /**
   * Takes the same job and endpoint ids as killJob below and differs only in the IJobOps method it
   * reaches.
   */
  public void abortJob(ObjectId jobId, ObjectId endpointId)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    getWrappedJobOps().abortJob(jobId, endpointId);
  }

  public void killJob(ObjectId jobId, ObjectId endpointId)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    getWrappedJobOps().killJob(jobId, endpointId);
  }

  /**
   * Items of a job as seen at one endpoint, unlike getJobItems below, which takes only the job id.
   */
  public JobItemInfo[] getJobItemsForStage(ObjectId jobId, ObjectId endpointId)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    return getWrappedJobOps().getJobItemsForStage(jobId, endpointId);
  }

  public JobItemInfo[] getJobItems(ObjectId jobId)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    return getWrappedJobOps().getJobItems(jobId);
  }

  /**
   * Takes no id; the result describes the wrapped IJobOps as a whole.
   */
  public JobResourceInfo getJobResourceInfo()
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    return getWrappedJobOps().getJobResourceInfo();
  }

  /**
   * Passes an age limit in minutes and returns whatever int IJobOps reports for the collection.
   */
  public int gcObsoleteDeploymentVersions(int maxVersionAgeInMins)
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    return getWrappedJobOps().gcObsoleteDeploymentVersions(maxVersionAgeInMins);
  }

  /**
   * Triggers a refresh of the endpoint monitor and returns nothing.
   */
  public void refreshEndpointMonitor()
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    getWrappedJobOps().refreshEndpointMonitor();
  }

  /**
   * Triggers a refresh of the resource monitor and returns nothing.
   */
  public void refreshResourceMonitor()
    throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
  {
    getWrappedJobOps().refreshResourceMonitor();
  }
}

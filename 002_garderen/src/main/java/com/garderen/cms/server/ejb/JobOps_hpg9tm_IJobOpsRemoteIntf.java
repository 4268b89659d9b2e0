/*
 * Declares the remote methods that the skeleton's dispatch casts its target to and calls. The
 * skeleton reads arguments from the wire in exactly the parameter order declared here.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointJobStatus;
import com.garderen.cms.client.common.JobItemInfo;
import com.garderen.cms.client.common.JobResourceInfo;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Map;

/*
 * RMI view of the job operations; every method may throw RemoteException.
 */
public interface JobOps_hpg9tm_IJobOpsRemoteIntf extends Remote{

	/**
	 * Takes an array of identifiers, which the skeleton decodes as a single object.
	 */
	public void signalWorkflowComplete(ObjectId[] pPackageIds) throws CMSException, RemoteException;
	/**
	 * The Map parameter is untyped, so its key and value types are not checked at this boundary.
	 */
	public void versionJob(ObjectId pPackageId, Map pVersionIds) throws CMSException, RemoteException;
	public EndpointJobStatus[] getJobStatusAtCDS(ObjectId pPackageId, ObjectId pCDSMachineId) throws CMSException, RemoteException;
	public Hashtable getJobSummaryForStage(ObjectId pStageId) throws CMSException, RemoteException;
	/**
	 * The channel is identified by a String here, whereas abortJob takes an ObjectId for its
	 * channel.
	 */
	public void executeJob(ObjectId packageId, String pChannelName) throws CMSException, RemoteException;
	public void refreshResourceMonitor() throws CMSException, RemoteException;
	public JobResourceInfo getJobResourceInfo() throws CMSException, RemoteException;
	public JobItemInfo[] getJobItems(ObjectId pJobId) throws CMSException, RemoteException;
	public void refreshEndpointMonitor() throws CMSException, RemoteException;
	public void abortJob(ObjectId pPackageId, ObjectId pChannelId) throws CMSException, RemoteException;
	public JobItemInfo[] getJobItemsForStage(ObjectId pJobId, ObjectId pStageId) throws CMSException, RemoteException;
	public EndpointJobStatus[] getJobStatusAtStage(ObjectId pPackageId, ObjectId pStageId) throws CMSException, RemoteException;
	public void deleteJobs(ObjectId[] pJobIds) throws CMSException, RemoteException;
	public void killJob(ObjectId pJobId, ObjectId pEndpointId) throws CMSException, RemoteException;
	public EndpointJobStatus getJobStatusAtEndpoint(ObjectId pJobId, ObjectId pEndpointId) throws CMSException, RemoteException;
	/**
	 * The only method with primitive parameter and result types. The skeleton exchanges both as
	 * raw ints rather than as objects.
	 */
	public int gcObsoleteDeploymentVersions(int pDays) throws CMSException, RemoteException;
}

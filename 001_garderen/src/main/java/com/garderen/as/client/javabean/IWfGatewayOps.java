package com.garderen.as.client.javabean;

import com.garderen.as.client.exception.ApplicationException;

import java.rmi.RemoteException;

/**
* This module represents the public workflow gateway operation interface for regular java processes and scripts.
* <P>
* The Ops define functions to manage deployment job related actions:
* <UL>
* <LI>Create deployment job
* <LI>Execute/run deployment job
* <LI>Release deployment job
* <LI>Cancel deployment job
* <LI>Undo deployment job
* <LI>Complete deployment job
* <LI>Enlist a deployment driver
* <LI>Encode inputs
* </UL>
*
*/
public interface IWfGatewayOps extends IOps {

	/**
	 * Operations take site, stage and user names as strings, not refs. Cancel and release take a
	 * jobId, complete takes only a siteName, and undo and execute take site and stage. The
	 * six-argument autoDeploymentJob adds source and target database names and a job name.
	 */
	public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogicGen";

	/**
	 * This and the next constant are compile-time constants, so changing a value means recompiling
	 * every class that reads it.
	 */
	public static final String AS_OPS_JNDI_NAME = "com.garderen.as.client.ejb.WfGatewayOps";

	public static final String AS_OPS_EJB_HOME = "com.garderen.as.client.ejb.WfGatewayOpsHome";

	/**
	* autoDeploymentJob. This operation launches the autoDeploymentJob as a one-shot call to create, run and complete the automatic deployment job.
	*
	* @throws com.garderen.as.client.exception.ApplicationException
	*/
	public java.lang.String autoDeploymentJob(java.lang.String siteName, java.lang.String stageName, java.lang.String userName) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	* autoDeploymentJob. This operation launches the autoDeploymentJob as a one-shot call to create, run and complete the automatic deployment job.
	*
	* @throws com.garderen.as.client.exception.ApplicationException
	*/
	public java.lang.String autoDeploymentJob(java.lang.String siteName, java.lang.String stageName, java.lang.String userName, java.lang.String srcDbName, java.lang.String tgtDbName, java.lang.String jobName) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	* Cancels deployment job.
	*
	* @throws RemoteException
	* @throws ApplicationException
	*/
	public java.lang.String cancelDeploymentJob(java.lang.String jobId, java.lang.String userName) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	* Completes deployment job.
	*
	* @throws RemoteException
	* @throws ApplicationException
	*/
	public java.lang.String completeDeploymentJob(java.lang.String siteName, java.lang.String userName) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	* encodeInputs. This operation encodes the input variables so that operation parameters can accept any character.
	*
	* @throws com.garderen.as.client.exception.ApplicationException
	*/
	public java.lang.String encodeInputs(java.lang.String lines, java.lang.String files, java.lang.String separator, java.lang.String asVersion) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	* Enlist a driver for the deployment process
	*
	* @throws com.garderen.as.client.exception.ApplicationException
	*/
	public void enlist(java.lang.String driverId, java.lang.String processId, java.lang.String dbName, java.util.Date startDate, java.lang.String adminUser, java.lang.String jobStatus) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	* executeDeploymentJob. Executes the workflow deployment job.
	*
	* @throws RemoteException
	* @throws ApplicationException
	*/
	public java.lang.String executeDeploymentJob(java.lang.String siteName, java.lang.String stageName, java.lang.String userName) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	 * exportPackage returns nothing and, unlike the job operations, declares ValidationException.
	 */
	public void exportPackage(java.lang.String name) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	* Get the XPath to the workflow data based on the workflow type and attribute name.
	*
	* @throws com.garderen.as.client.exception.ApplicationException
	*/
	public java.lang.String getXPath(java.lang.String type, java.lang.String attrName, boolean recursive) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	* releaseDeploymentJob. Releases deployment job to launch waiting tasks.
	*
	* @throws RemoteException
	* @throws ApplicationException
	*/
	public java.lang.String releaseDeploymentJob(java.lang.String jobId, java.lang.String userName) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	* Release deployment jobs for a site.
	*
	* @throws com.garderen.as.client.exception.ApplicationException
	*/
	public java.lang.String releaseSiteDeploymentJobs(java.lang.String siteName, int jobNum) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	 * This and setStateForPayloadContents are the only operations here that declare
	 * AuthorizationException and ValidationException.
	 */
	public void setStateApprovedForPayloadContents(java.lang.String payloadId) throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	 * The state is passed as a free String, so the compiler cannot check its value.
	 */
	public void setStateForPayloadContents(java.lang.String payloadId, java.lang.String state) throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	* Undo a deployment job
	*
	* @throws RemoteException
	* @throws ApplicationException
	*/
	public java.lang.String undoDeploymentJob(java.lang.String siteName, java.lang.String stageName, java.lang.String userName) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;
}

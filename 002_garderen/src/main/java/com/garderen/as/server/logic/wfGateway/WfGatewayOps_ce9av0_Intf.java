/*
 * Lists the business methods the workflow gateway bean offers to the EJB container, the local
 * counterpart of the remote interface. It has the same operations and checked application
 * exceptions, but no RemoteException. Because it extends WLEnterpriseBean, an implementing bean
 * must also carry the container bookkeeping accessors, as WfGatewayOps_ce9av0_Impl does.
 */
package com.garderen.as.server.logic.wfGateway;

public interface WfGatewayOps_ce9av0_Intf extends weblogic.ejb.container.interfaces.WLEnterpriseBean {
	public void setStateApprovedForPayloadContents(String payloadId)
			throws com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException,
			com.garderen.as.client.exception.ApplicationException;

	public void setStateForPayloadContents(String payloadId, String stateName)
			throws com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException,
			com.garderen.as.client.exception.ApplicationException;

	public String encodeInputs(String payloadId, String inputs, String interListDelim, String interPairDelim)
			throws com.garderen.as.client.exception.ApplicationException;

	public String getUniqueSiteAssociation(String payloadId)
			throws com.garderen.as.client.exception.ApplicationException;

	public String getXPath(String payloadId, String xpath, boolean isSrc)
			throws com.garderen.as.client.exception.ApplicationException;

	/**
	 * The remote interface calls the second argument destination; values pass by position, so this
	 * one arrives as submitter.
	 */
	public String cancelDeploymentJob(String payloadId, String submitter)
			throws com.garderen.as.client.exception.ApplicationException;

	/**
	 * The second argument is named notes on the remote side and jobType here.
	 */
	public String undoDeploymentJob(String payloadId, String jobType, String submitter)
			throws com.garderen.as.client.exception.ApplicationException;

	/**
	 * The remote side names the second argument notes.
	 */
	public String completeDeploymentJob(String payloadId, String submitter)
			throws com.garderen.as.client.exception.ApplicationException;

	public String releaseSiteDeploymentJobs(String site, int option)
			throws com.garderen.as.client.exception.ApplicationException;

	/**
	 * The remote side calls these payloadId and destination.
	 */
	public String releaseDeploymentJob(String jobId, String submitter)
			throws com.garderen.as.client.exception.ApplicationException;

	public String autoDeploymentJob(String payloadId, String context, String sCategoryId)
			throws com.garderen.as.client.exception.ApplicationException;

	/**
	 * In the remote overload, positions four to six are named flags, enlister and jobType, so each
	 * value lands here one name later.
	 */
	public String autoDeploymentJob(String payloadId, String context, String sCategoryId, String enlister,
			String jobType, String jobId) throws com.garderen.as.client.exception.ApplicationException;

	public String executeDeploymentJob(String payloadId, String destoration, String submitter)
			throws com.garderen.as.client.exception.ApplicationException;

	public void enlist(String payloadId, String context, String category, java.util.Date date, String enlister,
			String jobType) throws com.garderen.as.client.exception.ApplicationException;

	/**
	 * Remotely the argument is called payloadId; here it is jobId.
	 */
	public void exportPackage(String jobId)
			throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException;
}

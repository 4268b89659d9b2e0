/*
 * Declares the remote RMI view of the workflow gateway operations, so clients in another JVM can
 * call them. Because of that, every method declares java.rmi.RemoteException for transport
 * failures alongside the application exceptions. The operations cover deployment-job control,
 * payload state changes, enlisting payload objects for auto-publishing, input encoding and site
 * lookup for a payload.
 */
package com.garderen.as.server.logic.wfGateway;

import java.rmi.Remote;

public interface WfGatewayOps_ce9av0_IWfGatewayOpsRemoteIntf extends Remote {
	/**
	 * The bean-side interface names the second argument submitter rather than notes, so arguments
	 * line up by position, not by name.
	 */
	java.lang.String completeDeploymentJob(java.lang.String payloadId, java.lang.String notes)
			throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	 * isSrc is passed straight through as a boolean; its meaning rests on the implementing bean.
	 */
	java.lang.String getXPath(java.lang.String payloadId, java.lang.String xpath, boolean isSrc)
			throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	 * On the bean side the second argument is named jobType, not notes; callers must keep this
	 * positional order.
	 */
	java.lang.String undoDeploymentJob(java.lang.String payloadId, java.lang.String notes, java.lang.String submitter)
			throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	 * Both state-changing methods also declare AuthorizationException and ValidationException, so
	 * callers can tell a refused or invalid change apart from a general application failure.
	 */
	void setStateApprovedForPayloadContents(java.lang.String payloadId)
			throws com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException,
			com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	 * Bean-side names for these two arguments are jobId and submitter.
	 */
	java.lang.String releaseDeploymentJob(java.lang.String payloadId, java.lang.String destination)
			throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	void enlist(java.lang.String objectId, java.lang.String context, java.lang.String category, java.util.Date runDate,
			java.lang.String enlister, java.lang.String jobType)
			throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	void exportPackage(java.lang.String payloadId)
			throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	java.lang.String autoDeploymentJob(java.lang.String payloadId, java.lang.String context, java.lang.String category)
			throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	java.lang.String executeDeploymentJob(java.lang.String payloadId, java.lang.String notes, java.lang.String source)
			throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	java.lang.String getUniqueSiteAssociation(java.lang.String payloadId)
			throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	 * Overloads the three-argument autoDeploymentJob. The bean-side version names positions four
	 * to six enlister, jobType and jobId, so values map by position.
	 */
	java.lang.String autoDeploymentJob(java.lang.String payloadId, java.lang.String context, java.lang.String category,
			java.lang.String flags, java.lang.String enlister, java.lang.String jobType)
			throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	 * The second argument is an int, called option on the bean side, unlike the string arguments
	 * of the other job operations.
	 */
	java.lang.String releaseSiteDeploymentJobs(java.lang.String site, int destination)
			throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	void setStateForPayloadContents(java.lang.String payloadId, java.lang.String state)
			throws com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException,
			com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	java.lang.String encodeInputs(java.lang.String payloadId, java.lang.String inputs, java.lang.String interListDelim,
			java.lang.String interPairDelim)
			throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	 * The bean side names the second argument submitter, not destination.
	 */
	java.lang.String cancelDeploymentJob(java.lang.String payloadId, java.lang.String destination)
			throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;
}

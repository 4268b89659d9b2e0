/*
 * Declares gateway operations over deployment jobs, payload states, package export and input
 * encoding. Ids and results are passed as plain Strings rather than the reference types the other
 * contracts use. Most methods take an inTransactionId first and declare only ApplicationException.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Date;

public interface IWfGatewayOps extends IOps
{
	public static final String	MAPPED_NAME		= "WfGatewayOps";
	public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic";

	public String autoDeploymentJob(String inTransactionId, String siteId, String objectId) throws ApplicationException;
	
	/**
	 * Longer overload: inSide comes before the transaction id, and a request number and another
	 * String follow the object id.
	 */
	public String autoDeploymentJob(String inSide, String inTransactionId, String siteId, String objectId, String requestNumber,
			String someString) throws ApplicationException;
	
	public String cancelDeploymentJob(String inTransactionId, String jobId) throws ApplicationException;
	
	public String completeDeploymentJob(String inTransactionId, String jobId) throws ApplicationException;
	
	public String encodeInputs(String inTransactionId, String requestType, String siteId, String someString)
			throws ApplicationException;
	
	/**
	 * Takes the payload date both as a Date and as a String, and returns nothing, unlike the job
	 * calls that return a String.
	 */
	public void enlist(String inTransactionId, String componentId, String payloadId, Date payloadDate,
			String payloadDateString, String payloadType) throws ApplicationException;
	
	public String executeDeploymentJob(String inTransactionId, String siteId, String objectId) throws ApplicationException;
	
	public void exportPackage(String packageName) throws ApplicationException, ValidationException;
	
	public String getUniqueSiteAssociation(String requestId) throws ApplicationException;
	
	public String getXPath(String inTransactionId, String objectId, boolean someBoolean)
			throws ApplicationException;
	
	public String releaseDeploymentJob(String inTransactionId, String jobId) throws ApplicationException;
	
	/**
	 * Takes no transaction id; the object count is a primitive int.
	 */
	public String releaseSiteDeploymentJobs(String siteId, int objectCount) throws ApplicationException;
	
	/**
	 * Both payload-state setters declare AuthorizationException and ValidationException besides
	 * ApplicationException, and this one takes no state argument.
	 */
	public void setStateApprovedForPayloadContents(String payloadId) throws AuthorizationException, ValidationException,
			ApplicationException;
	
	public void setStateForPayloadContents(String payloadId, String state) throws AuthorizationException, ValidationException,
			ApplicationException;
	
	public String undoDeploymentJob(String inTransactionId, String jobId, String comment) throws ApplicationException;

}

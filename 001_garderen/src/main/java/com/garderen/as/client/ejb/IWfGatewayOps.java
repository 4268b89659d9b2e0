/*
 * Declares the business contract for the workflow gateway service, which its @Local and @Remote
 * subinterfaces extend without adding operations. Every method takes String identifiers and most
 * return a String, so structured inputs and results pass as String values whose format both caller
 * and implementation must share. The iterator operations all take processId and iteratorName
 * first, and wfIteratorHasNext, wfIteratorNext and wfIteratorRemove take only that pair, so it is
 * all that identifies which iterator they act on. Every method declares ApplicationException, and
 * the state, iterator, process and translate operations also declare AuthorizationException and
 * ValidationException.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Date;

public abstract interface IWfGatewayOps
  extends IOps
{
  /**
   * The same text is hard-coded as the prefix of IWfGatewayOpsRemote.JNDI, so changing this value
   * alone leaves the two out of step.
   */
  public static final String MAPPED_NAME = "WfGatewayOps";
  /**
   * A fully qualified class name held as a plain string, so the compiler does not check it and
   * renaming or moving that class means updating this literal by hand.
   */
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.wfGateway.WfGatewayOpsLogic";
  
  /**
   * Shorter overload of the six-argument form below, without siteId, stageName and objectIds. It
   * declares only ApplicationException, so an implementation that must report an authorization or
   * validation failure has to wrap it or change this signature, since both are checked exceptions.
   */
  public abstract String autoDeploymentJob(String processId, String jobName, String inputs)
    throws ApplicationException;
  
  /**
   * objectIds is a single String, so several ids, if passed, have to share one value.
   */
  public abstract String autoDeploymentJob(String processId, String jobName, String siteId, String stageName, String objectIds, String inputs)
    throws ApplicationException;
  
  public abstract String cancelDeploymentJob(String processId, String jobId)
    throws ApplicationException;
  
  public abstract String completeDeploymentJob(String processId, String jobId)
    throws ApplicationException;
  
  public abstract String encodeInputs(String processId, String taskId, String key, String value)
    throws ApplicationException;
  
  /**
   * Returns void, so a caller learns of success only by the absence of an exception.
   */
  public abstract void enlist(String processId, String taskId, String objectId, Date dueDate, String userId, String comment)
    throws ApplicationException;
  
  public abstract String executeDeploymentJob(String processId, String jobId, String inputs)
    throws ApplicationException;
  
  public abstract void exportPackage(String processId)
    throws ApplicationException, ValidationException;
  
  public abstract String getUniqueSiteAssociation(String objectId)
    throws ApplicationException;
  
  public abstract String getXPath(String document, String expression, boolean multiple)
    throws ApplicationException;
  
  public abstract String releaseDeploymentJob(String processId, String jobId)
    throws ApplicationException;
  
  /**
   * maxJobs is a primitive int, so it can never be null, and the signature puts no bound on zero
   * or negative values.
   */
  public abstract String releaseSiteDeploymentJobs(String siteId, int maxJobs)
    throws ApplicationException;
  
  public abstract void setStateApprovedForPayloadContents(String processId)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  /**
   * state is a String here, while IWorkflowMgmtOps.getWfState returns an int, so callers that use
   * both must convert between the two forms.
   */
  public abstract void setStateForPayloadContents(String processId, String state)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  public abstract String undoDeploymentJob(String processId, String jobId, String inputs)
    throws ApplicationException;
  
  /**
   * start and end are boxed Integer values, so the signature admits null, unlike the primitive
   * maxJobs of releaseSiteDeploymentJobs.
   */
  public abstract String wfIteratorCounter(String processId, String iteratorName, Integer start, Integer end)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  public abstract String wfIteratorString(String processId, String iteratorName, String values, String delimiter)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  public abstract String wfIteratorPayload(String processId, String iteratorName)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  public abstract String wfIteratorManagedObjectAttribute(String processId, String iteratorName, String objectId, String attributeName)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  public abstract String wfIteratorInit(String processId, String iteratorName, String iteratorType, String source, String options, String inputs)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  /**
   * Returns Object rather than String, so callers cast each element. With wfIteratorHasNext and
   * wfIteratorRemove it follows the hasNext, next and remove shape of java.util.Iterator.
   */
  public abstract Object wfIteratorNext(String processId, String iteratorName)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  public abstract boolean wfIteratorHasNext(String processId, String iteratorName)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  public abstract void wfIteratorRemove(String processId, String iteratorName)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  public abstract String wfProcessStart(String processId, String definitionName, String objectId, String projectId, String userId, String inputs)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  public abstract String wfProcessStartCreate(String processId, String objectId)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  public abstract String wfProcessStartUpdate(String processId, String objectId)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  /**
   * Takes the calling processId and a separate targetProcessId, and reports its outcome as a
   * boolean rather than a String.
   */
  public abstract boolean wfProcessTerminate(String processId, String targetProcessId)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  public abstract String wfTranslate(String processId, String objectId, String sourceLocale, String targetLocale, String inputs)
    throws AuthorizationException, ValidationException, ApplicationException;
}

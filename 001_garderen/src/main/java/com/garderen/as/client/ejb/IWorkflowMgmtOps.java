/*
 * Declares the workflow management contract shared by its @Local and @Remote subinterfaces:
 * cancelling, instantiating and updating processes, reading definition and process bundles, XML
 * import and export, task reassignment and object state. Results come back as bean types such as
 * WfProcess and bundle arrays, and the bundle lookups also take a flags argument. State appears as
 * an int in getWfState and the bundle queries but as a String in setState, so callers that cross
 * between them must convert.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.common.WfProcessData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.javabean.WfProcess;

public abstract interface IWorkflowMgmtOps
  extends IOps
{
  /**
   * Repeated literally as the prefix of IWorkflowMgmtOpsRemote.JNDI, so both must change together.
   */
  public static final String MAPPED_NAME = "WorkflowMgmtOps";
  /**
   * A class name kept as a string, so renaming that class is not caught at compile time.
   */
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogic";
  
  /**
   * A bare null literal passed to cancelProcess does not compile, because it matches both this
   * String[] overload and the String one below and neither is more specific; casting the null
   * picks one.
   */
  public abstract void cancelProcess(String[] processIds)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  public abstract void cancelProcess(String processId)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  public abstract String exportXML(String workflowId, IExportXMLControl control)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract WfDefinitionBundle getDefinitionBundle(String definitionId, WfDefinitionBundleFlags flags)
    throws AuthorizationException, ApplicationException, ValidationException;
  
  /**
   * scope is a plain int, so the compiler does not restrict which values are passed.
   */
  public abstract WfDefinitionBundle[] getDefinitionBundlesByPath(String path, WfDefinitionBundleFlags flags, int scope)
    throws AuthorizationException, ApplicationException, ValidationException;
  
  /**
   * Declares only ApplicationException, unlike the bundle lookups, so no checked authorization
   * failure reaches the caller from here or from setEscalationHandlerId.
   */
  public abstract String getEscalationHandlerId(String definitionId)
    throws ApplicationException;
  
  public abstract WfProcess getProcess(WfId processId)
    throws AuthorizationException, ApplicationException;
  
  public abstract WfProcess getProcess(String processId)
    throws AuthorizationException, ApplicationException;
  
  public abstract WfProcessBundle[] getProcessBundlesForDefIdState(String definitionId, int state, WfProcessBundleFlags flags)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  public abstract WfProcessBundle[] getProcessBundlesForObjectIdState(String objectId, int state, WfProcessBundleFlags flags)
    throws AuthorizationException, ApplicationException, ValidationException;
  
  /**
   * A primitive int return leaves no null to signal an absent object, so that case can only
   * surface as some int value or as an exception.
   */
  public abstract int getWfState(String objectId)
    throws ApplicationException, AuthorizationException;
  
  public abstract String getWorkflowBody(String workflowId)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract String importXML(String xml, IImportXMLControl control, String parentPath)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  /**
   * Returns a String, while updateWorkflow below takes the same WfProcessData and returns void.
   */
  public abstract String instantiateProcess(WfProcessData processData)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  public abstract boolean isValidWfDefinition(String definitionId)
    throws ApplicationException;
  
  public abstract void reassignTask(String taskId, String userId)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  public abstract void removeProject(String projectId)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  public abstract void setEscalationHandlerId(String definitionId, String handlerId)
    throws ApplicationException;
  
  public abstract void setState(String objectId, String state)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  public abstract void setStateApproved(String objectId)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  public abstract void updateWorkflow(WfProcessData processData)
    throws AuthorizationException, ValidationException, ApplicationException;
}

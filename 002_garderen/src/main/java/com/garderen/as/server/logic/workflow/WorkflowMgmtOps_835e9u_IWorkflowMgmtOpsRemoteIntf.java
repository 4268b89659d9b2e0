/*
 * Declares the RMI remote view of the workflow management operations. Each method adds
 * java.rmi.RemoteException to its checked exceptions, as methods of a java.rmi.Remote interface
 * must, so callers in another JVM handle transport failures as well as the authorization,
 * validation and application exceptions. It carries the same operations as
 * WorkflowMgmtOps_835e9u_Intf except getPayloadBundlesForObjectId, which only the local interface
 * offers. Process, definition and task ids travel as plain strings, while getProcess also accepts
 * a WfId.
 */
package com.garderen.as.server.logic.workflow;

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

import java.rmi.Remote;
import java.rmi.RemoteException;

public abstract interface WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteIntf
  extends Remote
{
  public abstract WfDefinitionBundle[] getDefinitionBundlesByPath(String path, WfDefinitionBundleFlags flags, int depth)
    throws AuthorizationException, ApplicationException, ValidationException, RemoteException;
  
  public abstract void setStateApproved(String processId)
    throws AuthorizationException, ValidationException, ApplicationException, RemoteException;
  
  /**
   * Overloaded with getProcess(String); the overload is chosen by the static argument type at the
   * caller, so a WfId and a string id reach different server methods.
   */
  public abstract WfProcess getProcess(WfId wfId)
    throws AuthorizationException, ApplicationException, RemoteException;
  
  /**
   * The escalation handler getter and setter, like isValidWfDefinition, declare neither
   * AuthorizationException nor ValidationException, so remote callers see only
   * ApplicationException or RemoteException from them.
   */
  public abstract void setEscalationHandlerId(String definitionId, String handlerId)
    throws ApplicationException, RemoteException;
  
  /**
   * exportXML and importXML exchange XML as Java Strings, each with a control object passed
   * alongside; the import also takes a path.
   */
  public abstract String exportXML(String id, IExportXMLControl control)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  public abstract WfProcess getProcess(String processId)
    throws AuthorizationException, ApplicationException, RemoteException;
  
  public abstract String importXML(String xml, IImportXMLControl control, String path)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  public abstract void updateWorkflow(WfProcessData processData)
    throws AuthorizationException, ValidationException, ApplicationException, RemoteException;
  
  /**
   * setState takes the new state as a String, while getWfState reports it as an int and the bundle
   * queries filter by an int state.
   */
  public abstract void setState(String processId, String state)
    throws AuthorizationException, ValidationException, ApplicationException, RemoteException;
  
  public abstract void reassignTask(String taskId, String assignee)
    throws AuthorizationException, ValidationException, ApplicationException, RemoteException;
  
  public abstract WfDefinitionBundle getDefinitionBundle(String definitionId, WfDefinitionBundleFlags flags)
    throws AuthorizationException, ApplicationException, ValidationException, RemoteException;
  
  public abstract int getWfState(String processId)
    throws ApplicationException, AuthorizationException, RemoteException;
  
  public abstract WfProcessBundle[] getProcessBundlesForObjectIdState(String objectId, int state, WfProcessBundleFlags flags)
    throws AuthorizationException, ApplicationException, ValidationException, RemoteException;
  
  public abstract String getWorkflowBody(String processId)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException;
  
  public abstract WfProcessBundle[] getProcessBundlesForDefIdState(String definitionId, int state, WfProcessBundleFlags flags)
    throws AuthorizationException, ValidationException, ApplicationException, RemoteException;
  
  /**
   * cancelProcess comes in two forms, an array of process ids for batch cancelling and a single
   * id; both declare the same exceptions.
   */
  public abstract void cancelProcess(String[] processIds)
    throws AuthorizationException, ValidationException, ApplicationException, RemoteException;
  
  public abstract void cancelProcess(String processId)
    throws AuthorizationException, ValidationException, ApplicationException, RemoteException;
  
  public abstract String instantiateProcess(WfProcessData processData)
    throws AuthorizationException, ValidationException, ApplicationException, RemoteException;
  
  public abstract void removeProject(String projectId)
    throws AuthorizationException, ValidationException, ApplicationException, RemoteException;
  
  public abstract boolean isValidWfDefinition(String definitionId)
    throws ApplicationException, RemoteException;
  
  public abstract String getEscalationHandlerId(String definitionId)
    throws ApplicationException, RemoteException;
}

/*
 * Declares the local, in-JVM business view of the workflow management bean. It extends
 * WLEnterpriseBean, so an implementation also exposes the container accessors seen in
 * WorkflowMgmtOps_835e9u_Impl. Its methods match the remote interface but without RemoteException,
 * since local calls have no network transport to fail. It adds getPayloadBundlesForObjectId, which
 * the remote interface lacks, and reports failures only through the three application exception
 * types, in the combination each method declares.
 */
package com.garderen.as.server.logic.workflow;

import com.garderen.as.client.common.WfProcessData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.common.WfPayloadBundleFlags;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.javabean.WfProcess;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public interface WorkflowMgmtOps_835e9u_Intf
  extends WLEnterpriseBean
{
  /**
   * cancelProcess is overloaded for an array of ids and for one id, and Java resolves between them
   * at compile time, so passing a bare null literal is ambiguous and needs a cast.
   */
  public abstract void cancelProcess(String[] processIds)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  public abstract void cancelProcess(String processId)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  public abstract String exportXML(String id, IExportXMLControl control)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract WfDefinitionBundle getDefinitionBundle(String definitionId, WfDefinitionBundleFlags flags)
    throws AuthorizationException, ApplicationException, ValidationException;
  
  public abstract WfDefinitionBundle[] getDefinitionBundlesByPath(String path, WfDefinitionBundleFlags flags, int depth)
    throws AuthorizationException, ApplicationException, ValidationException;
  
  public abstract String getEscalationHandlerId(String definitionId)
    throws ApplicationException;
  
  /**
   * Only this local view offers payload lookup, and it keys on an ObjectId object rather than the
   * string object id used by getProcessBundlesForObjectIdState.
   */
  public abstract WfPayloadBundle[] getPayloadBundlesForObjectId(ObjectId objectId, WfPayloadBundleFlags flags)
    throws AuthorizationException, ApplicationException;
  
  /**
   * getProcess is overloaded on WfId and String; as with cancelProcess, a bare null argument does
   * not compile without a cast.
   */
  public abstract WfProcess getProcess(WfId wfId)
    throws AuthorizationException, ApplicationException;
  
  public abstract WfProcess getProcess(String processId)
    throws AuthorizationException, ApplicationException;
  
  /**
   * Both process-bundle queries take the state as an int together with the same
   * WfProcessBundleFlags type.
   */
  public abstract WfProcessBundle[] getProcessBundlesForDefIdState(String definitionId, int state, WfProcessBundleFlags flags)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  public abstract WfProcessBundle[] getProcessBundlesForObjectIdState(String objectId, int state, WfProcessBundleFlags flags)
    throws AuthorizationException, ApplicationException, ValidationException;
  
  public abstract int getWfState(String processId)
    throws ApplicationException, AuthorizationException;
  
  public abstract String getWorkflowBody(String processId)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract String importXML(String xml, IImportXMLControl control, String path)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract String instantiateProcess(WfProcessData processData)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  /**
   * isValidWfDefinition and the two escalation handler methods declare only ApplicationException,
   * so they report no authorization or validation failure by type.
   */
  public abstract boolean isValidWfDefinition(String definitionId)
    throws ApplicationException;
  
  public abstract void reassignTask(String taskId, String assignee)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  public abstract void removeProject(String projectId)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  public abstract void setEscalationHandlerId(String definitionId, String handlerId)
    throws ApplicationException;
  
  public abstract void setState(String processId, String state)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  public abstract void setStateApproved(String processId)
    throws AuthorizationException, ValidationException, ApplicationException;
  
  public abstract void updateWorkflow(WfProcessData processData)
    throws AuthorizationException, ValidationException, ApplicationException;
}

package com.garderen.as.client.javabean;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.rmi.RemoteException;

/**
 * This module represents the public workflow management operation interface
 * for regular java processes and scripts. Operations implemented here define
 * functions to manage workflow processes.
 *
 */

public interface IWorkflowMgmtOps extends IOps {

	/**
	 * getWfState returns an int, but setState takes a String, so a state that was read cannot be
	 * passed straight back without mapping. The bundle queries also take state as an int.
	 * cancelProcess(null) does not compile, because String and String[] both match; cast it. The
	 * escalation handler getter and setter declare only ApplicationException and RemoteException,
	 * with no authorization or validation failure. importXML takes createOption as a plain String
	 * alongside the import control.
	 */
	public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.workflow.WorkflowMgmtOpsLogicGen";

	/**
	 * This and the next constant are compile-time constants, so changing a value means recompiling
	 * every class that reads it.
	 */
	public static final String AS_OPS_JNDI_NAME = "com.garderen.as.client.ejb.WorkflowMgmtOps";

	public static final String AS_OPS_EJB_HOME = "com.garderen.as.client.ejb.WorkflowMgmtOpsHome";

	/**
	 * cancelProcess. Marks process as cancelled.
	 * @param processId This parameter accepts process ID. It is the ID that uses the underlying layer process engine.
	 * @throws RemoteException 
	 * @throws ApplicationException 
	 * @throws AuthorizationException 
	 * @throws ValidationException 
	 */
	public void cancelProcess(java.lang.String processId) throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	 * cancelProcess. Marks process as cancelled. 
	 * @param processId This parameter accepts a list of process IDs. It is the ID that uses the underlying layer process engine.
	 * @throws RemoteException 
	 * @throws ApplicationException 
	 * @throws AuthorizationException 
	 * @throws ValidationException 
	 */
	public void cancelProcess( java.lang.String[] processId) throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	 * exportXML.
	 * @param exportControl This parameter controls export operation. See interface definition.
	 * @throws ApplicationException 
	 * @throws AuthorizationException 
	 * @throws ValidationException 
	 * @throws RemoteException 
	 */
	public java.lang.String exportXML(java.lang.String definitionId, com.garderen.as.client.javabean.IExportXMLControl exportControl) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	 * getDefinitionBundle gets a workflow definition bundle object. 
	 * @return a single definition bundle
	 * @throws AuthorizationException 
	 * @throws ApplicationException 
	 * @throws RemoteException 
	 * @throws ValidationException 
	 */
	public com.garderen.cms.client.common.WfDefinitionBundle getDefinitionBundle(java.lang.String definitionId, com.garderen.cms.client.common.WfDefinitionBundleFlags defFlags) throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException, com.garderen.as.client.exception.ValidationException;

	/**
	 * getDefinitionBundlesByPath finds all workflow definition bundle objects 
	 * under a given management path. 
	 * @return array workflow definition bundle.
	 * @throws AuthorizationException 
	 * @throws ApplicationException 
	 * @throws RemoteException 
	 * @throws ValidationException 
	 */
	public com.garderen.cms.client.common.WfDefinitionBundle[] getDefinitionBundlesByPath(java.lang.String path, com.garderen.cms.client.common.WfDefinitionBundleFlags defFlags, int depth) throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException, com.garderen.as.client.exception.ValidationException;

	/**
	 * getEscalationHandlerId. Retrieves process escalation handler ID string.
	 * @param processId This parameter accepts process ID. It is the ID that uses the underlying layer process engine.
	 * @throws ApplicationException 
	 * @throws RemoteException 
	 */
	public java.lang.String getEscalationHandlerId(java.lang.String processId) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	 * getProcess(null) does not compile, because both the WfId and String overloads match and
	 * neither type extends the other; cast null to the intended type.
	 */
	public com.garderen.cms.client.javabean.WfProcess getProcess(com.garderen.cms.client.common.WfId id) throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	 * getProcess gets a wf process object by ID. 
	 * @param processId representing ID in the underlying workflow engine.
	 * @return workflow process object. 
	 * @throws ApplicationException 
	 * @throws AuthorizationException 
	 * @throws RemoteException 
	 */
	public com.garderen.cms.client.javabean.WfProcess getProcess(java.lang.String processId) throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	 * getProcessBundlesForDefIdState retrieves a collection of all Workflow Process Bundles for a given definition id and state. 
	 * @param defId representing the workflow definition ID 
	 * @param state representing the desired workflow process state
	 * @param processFlags collection control flags
	 * @return workflow process bundle array
	 * @throws ValidationException 
	 * @throws ApplicationException 
	 * @throws AuthorizationException 
	 */
	public com.garderen.cms.client.common.WfProcessBundle[] getProcessBundlesForDefIdState(java.lang.String defId, int state, com.garderen.cms.client.common.WfProcessBundleFlags processFlags) throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	 * getProcessBundlesForObjectIdState retrieves a collection of all Workflow Process Bundles for a given ObjectId and state. 
	 * @param processFlags collection control flags
	 * @return collection of workflow object bundles. 
	 * @throws ValidationException 
	 * @throws ApplicationException 
	 * @throws AuthorizationException 
	 */
	public com.garderen.cms.client.common.WfProcessBundle[] getProcessBundlesForObjectIdState(java.lang.String objectId, int state, com.garderen.cms.client.common.WfProcessBundleFlags processFlags) throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException, com.garderen.as.client.exception.ValidationException;

	/**
	 * getWfState 
	 * @param processId This parameter is used to get the process state by ID. It is the ID that uses the underlying layer process engine.
	 * @throws ApplicationException 
	 * @throws AuthorizationException 
	 * @throws RemoteException 
	 */
	public int getWfState(java.lang.String processId) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, java.rmi.RemoteException;

	/**
	 * getWorkflowBody as an XML string
	 * @param definitionId ID of workflow definition
	 * @throws AuthorizationException 
	 * @throws ApplicationException 
	 * @throws RemoteException 
	 * @throws ValidationException 
	 */
	public java.lang.String getWorkflowBody(java.lang.String definitionId) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	 * import an XML string to create a workflow. Return workflow definition id.
	 * @param xmlData the input xml stream. 
	 * @param importControl the import control. Refer to interface definition for details.
	 * @return workflow definition id.
	 * @throws ApplicationException 
	 * @throws AuthorizationException 
	 * @throws ValidationException 
	 * @throws RemoteException 
	 */
	public java.lang.String importXML(java.lang.String xmlData, com.garderen.as.client.javabean.IImportXMLControl importControl, java.lang.String createOption) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	 * instantiateProcess instantiate a workflow process. 
	 * @param processData workflow process data to start the workflow process with. 
	 * @return workflow process identification number returned. 
	 * @throws ApplicationException 
	 * @throws ValidationException 
	 * @throws AuthorizationException 
	 * @throws RemoteException 
	 */
	public java.lang.String instantiateProcess(com.garderen.as.client.common.WfProcessData processData) throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	 * isValidWfDefinition. Indicates if a workflow is defined with the input id number. 
	 * @param definitionId The definition id number. 
	 * @return boolean value.
	 * @throws com.garderen.as.client.exception.ApplicationException 
	 * @throws RemoteException 
	 */
	public boolean isValidWfDefinition(java.lang.String definitionId) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	 * reassignTask. Reassigns a user task
	 * @param taskId ID of the task to reassign
	 * @param userName user the task is assigned to
	 * @throws RemoteException
	 * @throws ApplicationException
	 * @throws ValidationException 
	 * @throws AuthorizationException 
	 */
	public void reassignTask(java.lang.String taskId, java.lang.String userName) throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	 * removeProject. Removes project and all sub folders and processes
	 * 
	 * @param projectName name of project to remove.
	 * @throws AuthorizationException 
	 * @throws ValidationException 
	 * @throws ApplicationException 
	 * @throws RemoteException 
	 */
	public void removeProject(java.lang.String projectName) throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	 * setEscalationHandlerId. Sets the value of process escalation handler ID
	 * 
	 * @param processId ID of process that sets escalation handler ID
	 * @param handlerId ID of escalation handler name 
	 * @throws ApplicationException 
	 * @throws RemoteException 
	 */
	public void setEscalationHandlerId(java.lang.String processId, java.lang.String handlerId) throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	 * setState. Sets workflow process state to one of predefined workflow process states.
	 * @param processId ID of the process in the underlying layer process engine.
	 * @param processState the state to set.
	 * @throws AuthorizationException 
	 * @throws ValidationException 
	 * @throws ApplicationException 
	 * @throws RemoteException 
	 */
	public void setState(java.lang.String processId, java.lang.String processState) throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	 * setStateApproved will set the state of a supplied processId to Approved. 
	 * 
	 * @param processId processId representing ID in the underlying workflow engine
	 * @throws AuthorizationException 
	 * @throws ValidationException 
	 * @throws ApplicationException 
	 * @throws RemoteException 
	 */
	public void setStateApproved(java.lang.String processId) throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;

	/**
	 * updateWorkflow. updates existing workflow process
	 * @param processData data to update the workflow 
	 * @throws ApplicationException 
	 * @throws ValidationException 
	 * @throws AuthorizationException 
	 * @throws RemoteException 
	 */
	public void updateWorkflow(com.garderen.as.client.common.WfProcessData processData) throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException;
}

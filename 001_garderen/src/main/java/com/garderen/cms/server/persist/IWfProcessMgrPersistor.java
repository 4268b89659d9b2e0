package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDefinitionId;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfRequesterId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;

import java.util.Map;

public interface IWfProcessMgrPersistor extends IWfEntityPersistor {

  // Accessor methods for the "definition" column
  
  /**
   * Gets the definition of the process manager.
   *
   * @throws  CMSException
   *            The operation failed and the process manager state is unchanged.
   * @return The definition of the process manager.
   */
  WfDefinitionId getDefinition() throws CMSException;

  // Accessor methods for the "input_process_data_info" column
  
  /**
   * Gets processDataInfo for the process manager's input.
   *
   * @throws  CMSException
   *            The operation failed and the process manager state is unchanged.
   * @return The xpdl:FormalParameters element represented as ProcessDataInfo
   *         or null if the parameter is undefined (is not an error if the output
   *         parameter is irrelevant).
   */
  IProcessDataInfo getInputProcessDataInfo() throws CMSException;

  /**
   * Gets processDataInfo for the definition's input.
   *
   * @throws  CMSException
   *            The operation failed and the process manager state is unchanged.
   * @return The xpdl:FormalParameters element represented as ProcessDataInfo
   *         or null if the parameter is undefined (is not an error if the output
   *         parameter is irrelevant).
   */
  IProcessDataInfo getDefinitionInputProcessDataInfo() throws CMSException;

  // Accessor methods for the "output_process_data_info" column
  
  /**
   * Gets processDataInfo for the process manager's output.
   *
   * @throws  CMSException
   *            The operation failed and the process manager state is unchanged.
   * @return The xpdl:FormalParameters element represented as ProcessDataInfo
   *         or null if the parameter is undefined (is not an error if the output
   *         parameter is irrelevant).
   */
  IProcessDataInfo getOutputProcessDataInfo() throws CMSException;

  /**
   * Creates a new process for the process manager.
   * 
   * @return The process ID.
   * @throws  CMSException
   *            The operation failed and the process manager state is unchanged.
   */
  WfProcessId          createProcess() throws CMSException;

  /**
   * Creates a new process for the process manager.
   * 
   * @param requester The process requester.
   * @return The process ID.
   * @throws  CMSException
   *            The operation failed and the process manager state is unchanged.
   */
  WfProcessId          createProcess(WfRequesterId requester) throws CMSException;

  /**
   * Creates a new process for the process manager.
   * 
   * @param inputParameters The input data for the process.
   * @return The process ID.
   * @throws  CMSException
   *            The operation failed and the process manager state is unchanged.
   */
  WfProcessId          createProcess(IProcessData inputParameters) throws CMSException;

  /**
   * Creates a new process for the process manager.
   * 
   * @param priorityStr The priority of the process.
   * @return The process ID.
   * @throws  CMSException
   *            The operation failed and the process manager state is unchanged.
   */
  WfProcessId          createProcess(String priorityStr) throws CMSException;

  /**
   * Creates a new process for the process manager.
   * 
   * @param requester The process requester.
   * @param inputParameters The input data for the process.
   * @return The process ID.
   * @throws  CMSException
   *            The operation failed and the process manager state is unchanged.
   */
  WfProcessId          createProcess(WfRequesterId requester, IProcessData inputParameters) throws CMSException;

  /**
   * Creates a new process for the process manager.
   * 
   * @param requester The process requester.
   * @param priorityStr The priority of the process.
   * @return The process ID.
   * @throws  CMSException
   *            The operation failed and the process manager state is unchanged.
   */
  WfProcessId          createProcess(WfRequesterId requester, String priorityStr) throws CMSException;

  /**
   * Creates a new process for the process manager.
   * 
   * @param inputParameters The input data for the process.
   * @param priorityStr The priority of the process.
   * @return The process ID.
   * @throws  CMSException
   *            The operation failed and the process manager state is unchanged.
   */
  WfProcessId          createProcess(IProcessData inputParameters, String priorityStr) throws CMSException;

  /**
   * Creates a new process for the process manager.
   * 
   * @param requester The process requester.
   * @param inputParameters The input data for the process.
   * @param priorityStr The priority of the process.
   * @return The process ID.
   * @throws  CMSException
   *            The operation failed and the process manager state is unchanged.
   */
  WfProcessId          createProcess(WfRequesterId requester, IProcessData inputParameters, String priorityStr) throws CMSException;

  /**
   * Creates a new process for the process manager and skips any "Start"
   * activities in the definition to which there are embedded process requests.
   * 
   * @param requester The process requester.
   * @param extraData The additional data to add to the process.
   * @param priorityStr The priority of the process.
   * @return The process ID.
   * @throws  CMSException
   *            An error occurred.
   */
  WfProcessId          createProcess(WfRequesterId requester, Map<String, Object> extraData, String priorityStr) throws CMSException;

  // Accessor methods for the logical set of processes controlled by the 
  // process manager
  /**
   * Gets a set of process IDs.
   *
   * @throws  CMSException
   *            The operation failed and the process manager state is unchanged.
   * @return The set of process IDs.
   */
  WfProcessId[]        getProcesses() throws CMSException;

  /**
   * Gets the number of managed processes.
   *
   * @throws  CMSException
   *            The operation failed and the process manager state is unchanged.
   * @return The number of managed processes.
   */
  int                  getProcessCount() throws CMSException;

  /**
   * Gets a set of process IDs.
   *
   * @param filter Filter to select which processes are included in the result.
   *               See {@link com.garderen.cms.client.common.WfState WfState}
   *               for state values.
   * @throws  CMSException
   *            The operation failed and the process manager state is unchanged.
   * @return The set of process IDs.
   */
  WfProcessId[]        getProcessesInState(WfState filter) throws CMSException;

  /**
   * Checks if the given process is controlled by this process manager.
   * 
   * @param process The process.
   * @return true if the process is controlled by this manager.
   * @throws  CMSException
   *            The operation failed and the process manager state is unchanged.
   */
  boolean              isProcessMgr(WfProcessId process) throws CMSException;

  /**
   * Determines if the process manager is enabled.
   * 
   * @return true if the process manager is enabled, false otherwise.
   * @throws CMSException
   */
  boolean isEnabled() throws CMSException;

  /**
   * Allows the enabling or disabling of the process manager.
   * 
   * @param isEnabled A boolean indicating if the process manager should be
   *                  enabled.
   * @throws CMSException
   */
  void setEnabled(boolean isEnabled) throws CMSException;
}

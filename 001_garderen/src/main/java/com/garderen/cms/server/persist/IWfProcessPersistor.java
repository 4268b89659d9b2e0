package com.garderen.cms.server.persist;

import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfActivityId;
import com.garderen.cms.client.common.WfPayloadId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfProcessMgrId;
import com.garderen.cms.client.common.WfRequesterId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;

public interface IWfProcessPersistor extends IWfExecutionObjectPersistor {
  
 // Accessor methods for the "name" column
  
  /**
   * Sets the name of the process.
   *
   * @param  value
   *           The new value.
   * @throws  CMSException
   *            The operation failed and the process model element state is unchanged.
   */
  void setName(String value) throws CMSException;

  // Accessor methods for the "payload" column
  
  /**
   * Gets the payload id of the process
   *
   * @return The payload id.
   * @throws  CMSException
   *            The operation failed and the process model element state is unchanged.
   */
  WfPayloadId getPayload() throws CMSException;

  // Accessor methods for the "requester" column
  
  /**
   * Gets the id of the parent requester of this process.
   *
   * @throws  CMSException
   *            The operation failed and the process model element state is unchanged.
   * @return The parent requester of this process.
   */
  WfRequesterId getRequester() throws CMSException;

  /**
   * Sets the id of the parent requester of this process.
   *
   * @param  value
   *           The new parent requester of the process.
   * @throws  CMSException
   *            The operation failed and the process model element state is unchanged.
   */
  void setRequester(WfRequesterId value) throws CMSException;

  // Accessor methods for the logical set of activity IDs for activities in the process.
 
  /**
   * Returns count of activities contained in this process.
   *
   * @throws  CMSException
   *            The operation failed and the process model element state is unchanged.
   * @return int value representing the count of activities.
   */
  int getActivityCount() throws CMSException;

 /**
   * Gets a set of the ids of the activities in the process.
   *
   * @throws  CMSException
   *            The operation failed and the process model element state is unchanged.
   * @return The set of activity IDs.
   */
  WfActivityId[] getActivities() throws CMSException;

/**
   * Gets a set of the ids of the activities in the process.
   *
   * @param filter Filter to select which activities are included in the result.
   *               See {@link com.garderen.cms.client.common.WfState WfState}
   *               for state values.
   * @throws  CMSException
   *            The operation failed and the process model element state is unchanged.
   * @return The set of activity IDs.
   */
  WfActivityId[] getActivitiesInState(WfState filter) throws CMSException;

  /**
   * Determines if the given activity is a process that control itself.
   *
   * @param activityId The activity id to test.
   * @throws CMSException
   * @return true if the activity is a process; false otherwise.
   */
  boolean isProcess(WfActivityId activityId) throws CMSException;

  // Accessor methods for the "manager" column
  
  /**
   * Gets the id of the parent process manager of this process.
   *
   * @throws  CMSException
   *            The operation failed and the process model element state is unchanged.
   * @return The parent process manager of this process.
   */
  WfProcessMgrId getManager() throws CMSException;

  /**
   * Returns whether this process is an activity.  A process is an activity when
   * it has a parent process or manager.
   * @return true if this process is an activity.
   * @throws CMSException
   */
  boolean isActivity() throws CMSException;
  
  /**
   * Returns this process as an activity after verifying that the process is an
   * activity.
   * @return This process as an activity.
   * @throws CMSException If <code>isActivity</code> returns <code>false</code>
   * or if this has a precondition.
   * @see #isActivity()
   */
  WfActivityId asActivity() throws CMSException;
  
  /**
   * Starts the process.
   *
   * @throws CMSException
   */
  void start() throws CMSException;

  /**
   * Gets the capabilities.
   * @return The capabilities.
   */
  Capability[] getCapabilities();

  /**
   * Changes the ACL of the process.
   *
   * @param acl The new ACL for the process.
   */
  void setAcl(AccessControlList acl) throws CMSException;

  // Operation methods inherited from interface IWfExecutionObject
  
  /**
   * Resumes the process.
   * 
   * @throws  CMSException
   *            The operation failed and the process model element state is unchanged.
   */
  @Override
  void resume() throws CMSException;
  
  /**
   * Suspends the process.
   * 
   * @throws  CMSException
   *            The operation failed and the process model element state is unchanged.
   */
  @Override
  void suspend() throws CMSException;
  
  /**
   * Terminates the process.
   * 
   * @throws  CMSException
   *            The operation failed and the process model element state is unchanged.
   */
  @Override
  void terminate() throws CMSException;
  
  /**
   * Sets the priority of the process.
   * 
   * @param  value
   *            The new priority value.
   * @throws  CMSException
   *            The operation failed and the process model element state is unchanged.
   */
  @Override
  void setPriority(WfPriority value) throws CMSException;

 /**
   * Assigns input data to the process.
   *
   * @param data The data to be assigned to this process.
   * @throws CMSException The operation failed and the object state is unchanged.
   */
  @Override
  void setInputProcessData(IProcessData data) throws CMSException;

 /**
   * Assigns output data to the process.
   *
   * @param data The data to be assigned to this process.
   * @throws  CMSException
   *            The operation failed and the process model element state is unchanged.
   */
  @Override
  void setOutputProcessData(IProcessData data) throws CMSException;
}

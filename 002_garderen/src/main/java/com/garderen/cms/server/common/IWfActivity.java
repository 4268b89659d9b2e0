package com.garderen.cms.server.common;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.WfAssignment;
import com.garderen.cms.client.ejb.WfPayload;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfUser;

import java.rmi.RemoteException;

/**
 * Location in JNDI context:  "vignette.ejb.cms.WfActivity" 
 *
 * Workflow activity.
 */
public interface IWfActivity extends IWfExecutionObject {

  /**
   * Name used to look up this home interface via JNDI
   */
  public static final String JNDI_NAME = "vignette.ejb.cms.WfActivity";

  /**
   * This constant is used to discriminate different descendants of this class
   * See {@link com.garderen.cms.client.common.CMSObjectType CMSObjectType}
   *
   * Value = "WFAC"
   */
  public static final String TYPE_CODE = "WFAC";

  /**
   * The maximum length of a process name.
   */
  public static final int MAX_PROCESS_NAME_LENGTH = 32;

  /**
   * The maximum length of an HTTP URL when composed with query string.
   */
  public static final int MAX_HTTP_URL_LENGTH = 255;

  /**
   *  Makes this assignment available to the specified user.
   *  Replaces any previously assigned or offered users for this assignment.
   */
  public void assign(WfUser assignee) throws CMSException, RemoteException;

  /**
   *  Offers the activity to specified user.  Replaces any previously assigned or offered users for this assignment.
   */
  public void offer(WfUser assignee) throws CMSException, RemoteException;
  
  /**
   * Returns the total number of users to whom this assignment has either been 
   * assigned to or offered.
   */
  public int getAssignmentCount() throws CMSException, RemoteException;
  
  /**
   * Returns an array of ids of all assignments to this assignment
   */
  public WfId[] getAssignmentIds() throws CMSException, RemoteException;
  
  /**
   * Tests if the assignment is an assignment to this activity.  
   */
  public boolean isAssignedActivity(WfAssignment assignment) throws CMSException, RemoteException;

  /**
   * Returns true if the execution object is a process, else false;
   */
  public boolean isProcess() throws CMSException, RemoteException;

  /**
   * Cast this object as a process object.
   */
  public WfProcess asProcess() throws CMSException, RemoteException;

  /**
   *  Returns the parent process.
   */
  public WfProcess getProcess() throws CMSException, RemoteException;

  /**
   *  Activates this activity.
   */
  public void activate() throws CMSException, RemoteException;

  /**
   *  Completes this activity.
   */
  public void complete() throws CMSException, RemoteException;

  /**
   *  Returns the workflow context object of the activity.
   */
  public WfPayload getPayload() throws CMSException, RemoteException;

  /**
   * Reactivates the assignment and restores process data into the activity.
   *
   * @param outData  Data to set as the activity's current process data.
   */
  public void reactivate(IProcessData outData) throws CMSException, RemoteException;

  /**
   * Resumes this activity.
   *
   * @exception com.garderen.cms.client.common.CMSException
   * @exception java.rmi.RemoteException
   */
  public void resume() throws CMSException, RemoteException;

  /**
   *  Suspends an activity that has already been activated.  
   */
  public void suspend() throws CMSException, RemoteException;

  /**
   * Terminates an activity that has already been activated.  
   */
  public void terminate() throws CMSException, RemoteException;

  /**
   * Sets the priority of this activity.
   *
   * @exception com.garderen.cms.client.common.CMSException
   * @exception java.rmi.RemoteException
   */
  public void setPriority(WfPriority priority) throws CMSException, RemoteException;

  /**
   * Sets the input process data of this activity to the specified
   * process data.
   *
   * @exception com.garderen.cms.client.common.CMSException
   * @exception java.rmi.RemoteException
   */
  public void setInputProcessData(IProcessData inputData) throws CMSException, RemoteException;

  /**
   * Sets the output process data of this activity to the specified
   * process data.
   *
   * @exception com.garderen.cms.client.common.CMSException
   * @exception java.rmi.RemoteException
   */
  public void setOutputProcessData(IProcessData outputData) throws CMSException, RemoteException;
}

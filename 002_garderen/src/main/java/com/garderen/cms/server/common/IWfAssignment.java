package com.garderen.cms.server.common;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.WfActivity;
import com.garderen.cms.client.ejb.WfUser;

import java.rmi.RemoteException;

/**
 * Location in JNDI context:  "vignette.ejb.cms.WfAssignment" 
 *
 * Workflow assignment.
 */
public interface IWfAssignment extends IWfEntity {

  /**
   * Name used to look up this home interface via JNDI
   */
  public static final String JNDI_NAME = "vignette.ejb.cms.WfAssignment";

  /**
   * This constant is used to discriminate different descendants of this class
   * See {@link com.garderen.cms.client.common.CMSObjectType CMSObjectType}
   *
   * Value = "WFAS"
   */
  public static final String TYPE_CODE = "WFAS";

  /**
   * Returns the activity of this assignment.
   */
  public WfActivity getActivity() throws CMSException, RemoteException;
  
  /**
   * Returns the user to whom this assignment was assigned to.
   */
  public WfUser getAssignee() throws CMSException, RemoteException;
  
  /**
   * Reassigns the activity to specified user.  
   */
  public void setAssignee(WfUser user) throws CMSException, RemoteException;
  
  /**
   * Unassigns the activity. 
   */
  public void unsetAssignee() throws CMSException, RemoteException;
}

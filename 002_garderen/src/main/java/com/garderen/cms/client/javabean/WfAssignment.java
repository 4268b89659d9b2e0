package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * JavaBean representing an activity assignment.
 *
 */
public class WfAssignment extends WfEntity implements Serializable
{
  /**
   * Class name for JNDI.
   */
  public static final String JNDI_NAME = "vignette.ejb.cms.WfAssignment";

  /**
   * Type code that is used as a prefix for IDs.
   */
  public static final String TYPE_CODE = "WFAS";

  /**
   * CMS Object Type for this class.
   */
  public static CMSObjectType TYPE = CMSConstants.WfAssignment.TYPE;

  /**
   * Return underlying EJB instance.
   *
   * @return EJB instance
   */
  public com.garderen.cms.client.ejb.WfAssignment getWrappedWfAssignment() throws RemoteException
  {
    // Assumes the wrapped object is a remote assignment; any other type fails here with a
    // ClassCastException.
    return (com.garderen.cms.client.ejb.WfAssignment)getWrappedObject();
  }

  /**
   * Returns the activity associated with this assignment.
   *
   * @return the activity associated with this assignment
   */
  public WfActivity getActivity()
    throws CMSException, RemoteException
  {
    com.garderen.cms.client.ejb.WfActivity returnVal = getWrappedWfAssignment().getActivity();
    // The returned activity bean shares this assignment's session.
    return (WfActivity)ObjectWrapper.wrapObject(returnVal, getSession(), WfActivity.class);
  }

  /**
   * Returns the assignee of the associated activity.
   *
   * @return the assignee of the associated activity
   */
  public WfUser getAssignee()
    throws CMSException, RemoteException
  {
    com.garderen.cms.client.ejb.WfUser returnVal = getWrappedWfAssignment().getAssignee();
    // The returned assignee bean shares this assignment's session.
    return (WfUser)ObjectWrapper.wrapObject(returnVal, getSession(), WfUser.class);
  }

  /**
   * Sets the assignee of the associated activity.
   *
   * @param user the new assignee (may be <code>null</code>)
   */
  public void setAssignee(WfUser user)
    throws CMSException, RemoteException
  {
    com.garderen.cms.client.ejb.WfUser nativeAssignee;
    // A null user is passed on as null, and the remote assignment gives it meaning. unsetAssignee
    // is a separate remote operation.
    nativeAssignee = (user == null) ? null : user.getWrappedWfUser();
    // The remote assignment receives the unwrapped user.
    getWrappedWfAssignment().setAssignee(nativeAssignee);
  }

  /**
   * Unsets the assignee of the associated activity.
   */
  public void unsetAssignee()
    throws CMSException, RemoteException
  {
    // This is a distinct remote call, not setAssignee(null).
    getWrappedWfAssignment().unsetAssignee();
  }
}

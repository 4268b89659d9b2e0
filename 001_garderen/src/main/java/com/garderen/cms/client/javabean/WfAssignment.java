package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.WfActivityId;
import com.garderen.cms.client.common.WfAssignmentBundle;
import com.garderen.cms.client.common.WfAssignmentBundleFlags;
import com.garderen.cms.client.common.WfAssignmentId;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfUserId;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
This class represents a workflow assignment.
*/ 

public class WfAssignment extends WfEntity implements Serializable
{
  // Constants

  /**
  This JNDI pathname is where instances of
  this JavaBean wrapper are stored in JNDI.
  */

  public static final String JNDI_NAME = "vignette.ejb.cms.WfAssignment";

  /**
  The type code for objects of this type
  */

  public static final String TYPE_CODE = "WFAS";

  /**
  Type object for objects of this type
  */

  public static CMSObjectType TYPE = CMSConstantsBase.WfAssignment.TYPE;
  
  // Public methods

  /**
  See {@link WfAssignmentId} and {@link #WF_ID}.
  */

  public WfAssignmentId getId()
    throws CMSException,
           RemoteException
  {
    // Builds the typed assignment id from the generic workflow id on every call.
    return WfAssignmentId.getOne(getWfId());
  }
  /**
  See {@link #getWfBundle} and {@link IWfOps#getAssignmentBundle}.
  */

  public WfAssignmentBundle getBundle
    (WfEntityBundleFlags flags)
    throws CMSException,
           RemoteException
  {
    // The flags must be WfAssignmentBundleFlags or this cast throws ClassCastException.
    return getWrappedWfOps().getBundle(getId(), (WfAssignmentBundleFlags)flags);
  }

  /**
  See {@link #getActivity} and {@link IWfOps#getActivity}.
  */
  
  public WfActivity getActivity()
    throws CMSException,
           RemoteException
  {
    WfActivityId returnVal = getWrappedWfOps().getActivity(this.getId());
    // The activity id is wrapped with this assignment's own session, so calls on the result share
    // that session.
    return (WfActivity)ObjectWrapper.wrapObject(returnVal, getSession(), WfActivity.class);
  }

  /**
  See {@link #getAssignee} and {@link IWfOps#getAssignee}.
  */
  
  public WfUser getAssignee()
    throws CMSException,
           RemoteException
  {
    WfUserId returnVal = getWrappedWfOps().getAssignee(this.getId());
    // The assignee id is wrapped the same way as the activity, through this object's session.
    return (WfUser)ObjectWrapper.wrapObject(returnVal, getSession(), WfUser.class);
  }

  /**
  See {@link #setAssignee} and {@link IWfOps#setAssignee}.
  */
  
  public void setAssignee(WfUser user) 
    throws CMSException,
           RemoteException
  {
    // A null user becomes a null id and is forwarded. The explicit way to clear the assignee is
    // unsetAssignee.
    getWrappedWfOps().setAssignee(this.getId(), (user!=null) ? user.getId() : null);
  }

  /**
  See {@link #unsetAssignee} and {@link IWfOps#unsetAssignee}.
  */
  
  public void unsetAssignee() 
    throws CMSException,
           RemoteException
  {
    // Clears the assignee without needing a user object.
    getWrappedWfOps().unsetAssignee(this.getId());
  }

  /**
  See {@link #remove} and {@link IWfOps#remove}.
  */
  
  public void remove()
    throws CMSException,
           RemoteException
  {
    getWrappedWfOps().remove(this.getId());
  }
}

package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfActivityBundleFlags;
import com.garderen.cms.client.common.WfActivityId;
import com.garderen.cms.client.common.WfAssignmentId;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfPayloadId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Date;

/**
This class represents a workflow activity.
*/ 

public class WfActivity extends WfExecutionObject implements Serializable
{
  // Constants

  /**
  This JNDI pathname is where instances of
  this JavaBean wrapper are stored in JNDI.
  */

  public static final String JNDI_NAME = "vignette.ejb.cms.WfActivity";

  /**
  The type code for objects of this type
  */

  public static final String TYPE_CODE = "WFAC";
    
  /**
  Type object for objects of this type
  */

  public static CMSObjectType TYPE = CMSConstantsBase.WfActivity.TYPE;

  /**
  The maximum number of characters in a process name or version ID.
  */

  public static final int MAX_PROCESS_NAME_LENGTH = 32;

  /**
  The maximum number of characters in a URL for 
  a transitory copy of an example definition
  */

  public static final int MAX_HTTP_URL_LENGTH = 255;
  
  // Public methods

  /**
  See {@link WfActivityId} and {@link #WF_ID}.
  */

  public WfActivityId getId()
    throws CMSException,
           RemoteException
  {
    // Builds the typed activity id from the generic workflow id. Every method below recomputes it
    // instead of caching it.
    return WfActivityId.getOne(getWfId());
  }

  /**
  See {@link #getWfBundle} and {@link IWfOps#getActivityBundle}.
  */

  public WfActivityBundle getBundle
    (WfEntityBundleFlags flags)
    throws CMSException,
           RemoteException
  {
    // The flags must be WfActivityBundleFlags; other flag subtypes make this cast throw
    // ClassCastException.
    return getWrappedWfOps().getBundle(this.getId(), (WfActivityBundleFlags)flags);
  }

  /**
  See {@link #wfPayload} and {@link IWfOps#getPayload}.
  */
  
  public WfPayload getPayload()
    throws CMSException,
           RemoteException
  {
    // The payload id is returned unwrapped by the ops object, so it is wrapped here before being
    // handed back.
    WfPayloadId ret = getWrappedWfOps().getPayload(this.getId());
    CMS session = new CMS();
    // Wrapped with a newly built CMS session, not with this object's getSession(). Later calls on
    // the payload go through that new session.
    return (WfPayload)ObjectWrapper.wrapObject(ret, session, WfPayload.class);
  }

  /**
  See {@link #assign} and {@link IWfOps#assign}.
  */
  
  public void assign
    (WfUser user)
    throws CMSException,
           RemoteException
  {
    // A null user is forwarded as a null id instead of being rejected. What that means is decided
    // by the ops object.
    getWrappedWfOps().assign(this.getId(), (user!=null)?user.getId():null);
  }

  /**
  See {@link #offer} and {@link IWfOps#offer}.
  */
  
  public void offer
    (WfUser user)
    throws CMSException,
           RemoteException
  {
    // Handles null the same way as assign: a null user becomes a null id.
    getWrappedWfOps().offer(this.getId(), (user!=null)?user.getId():null);
  }

  /**
  See {@link #getAssignmentCount} and {@link IWfOps#getAssignmentCount}.
  */
  
  public int getAssignmentCount()
    throws CMSException,
           RemoteException
  {
    return getWrappedWfOps().getAssignmentCount(this.getId());
  }

  /**
  See {@link #getAssignmentIds} and {@link IWfOps#getAssignments}.
  */
  
  public WfAssignmentId[] getAssignmentIds ()
    throws CMSException,
           RemoteException
  {
    return getWrappedWfOps().getAssignments(this.getId());
  }

  /**
   * The assignment must not be null, since its id is read without a check, unlike the user in
   * assign and offer.
   */
  public boolean isAssignedActivity
    (WfAssignment assignment)
    throws CMSException,
           RemoteException
  {
    // Compares this activity's id with the assignment's id through the ops object; no local
    // comparison is made.
    return getWrappedWfOps().isAssignedActivity(this.getId(), assignment.getId());
  }

  /**
  See {@link #isProcess} and {@link IWfOps#isProcess}.
  */

  public boolean isProcess ()
    throws CMSException,
           RemoteException
  {
    return getWrappedWfOps().isProcess(this.getId());
  }

  /**
  See {@link #asProcess} and {@link IWfOps#asProcess}.
  */

  public WfProcess asProcess ()
    throws CMSException,
           RemoteException
  {
    WfProcessId returnVal = getWrappedWfOps().asProcess(this.getId());
    // Unlike getPayload, the process is wrapped with this object's own session.
    return (WfProcess)ObjectWrapper.wrapObject(returnVal, getSession(), WfProcess.class);
  }

  /**
  See {@link #getProcess} and {@link IWfOps#getProcess}.
  */

  public WfProcess getProcess ()
    throws CMSException,
           RemoteException
  {
    WfProcessId returnVal = getWrappedWfOps().getProcess(this.getId());
    // Uses the same session as asProcess, but asks the ops object for the owning process instead
    // of a conversion.
    return (WfProcess)ObjectWrapper.wrapObject(returnVal, getSession(), WfProcess.class);
  }

  /**
  See {@link #activate} and {@link IWfOps#activate}.
  */
  
  public void activate ()
    throws CMSException,
           RemoteException
  {
    getWrappedWfOps().activate(this.getId());
  }

  /**
  See {@link #complete} and {@link IWfOps#complete}.
  */
  
  public void complete()
    throws CMSException,
           RemoteException
  {
    getWrappedWfOps().complete(this.getId());
  }

  /**
  See {@link #reactivate} and {@link IWfOps#reactivate}.
  */
  
  public void reactivate
    (IProcessData inputData)
    throws CMSException,
           RemoteException
  {
    // The input data is passed unchanged; nothing here checks whether it is read-only.
    getWrappedWfOps().reactivate(this.getId(), inputData);
  }

  /**
  See {@link #resume} and {@link IWfOps#resume}.
  */
  
  public void resume()
    throws CMSException,
           RemoteException
  {
    getWrappedWfOps().resume(this.getId());
  }

  /**
  See {@link #suspend} and {@link IWfOps#suspend}.
  */
  
  public void suspend()
    throws CMSException,
           RemoteException
  {
    getWrappedWfOps().suspend(this.getId());
  }

  /**
  See {@link #terminate} and {@link IWfOps#terminate}.
  */
  
  public void terminate()
    throws CMSException,
           RemoteException
  {
    getWrappedWfOps().terminate(this.getId());
  }

  /**
  See {@link #setPriority} and {@link IWfOps#setPriority}.
  */
  
  public void setPriority
    (WfPriority newPriority)
    throws CMSException,
           RemoteException
  {
    getWrappedWfOps().setPriority(this.getId(), newPriority);
  }

  /**
  See {@link #setInputProcessData} and {@link IWfOps#setInputProcessData}.
  */
  
  public void setInputProcessData
    (IProcessData data)
    throws CMSException,
           RemoteException
  {
    // Nothing here checks isInputReadOnly before sending the data; that rule is left to the ops
    // object.
    getWrappedWfOps().setInputProcessData(this.getId(), data);
  }

  /**
  See {@link #setOutputProcessData} and {@link IWfOps#setOutputProcessData}.
  */
  
  public void setOutputProcessData
    (IProcessData data)
    throws CMSException,
           RemoteException
  {
    // As with input data, isOutputReadOnly is not consulted here.
    getWrappedWfOps().setOutputProcessData(this.getId(), data);
  }

  /**
  See {@link #proceed} and {@link IWfOps#proceed}.
  */

  public void proceed ()
    throws CMSException,
           RemoteException
  {
    getWrappedWfOps ().proceed(this.getId());
  }


  /**
  See {@link #getValidStates} and {@link IWfOps#getValidStates}.
  */

  public WfState[] getValidStates()
    throws CMSException,
           RemoteException
  {
    return getWrappedWfOps().getValidStates(this.getId());
  }

  /**
  See {@link #getInputProcessData} and {@link IWfOps#getInputProcessData}.
  */

  public IProcessData getInputProcessData()
    throws CMSException,
           RemoteException
  {
    return getWrappedWfOps().getInputProcessData(this.getId());
  }

  /**
  See {@link #getOutputProcessData} and {@link IWfOps#getOutputProcessData}.
  */

  public IProcessData getOutputProcessData()
    throws CMSException,
           RemoteException
  {
    return getWrappedWfOps().getOutputProcessData(this.getId());
  }

  /**
  See {@link #getInputProcessDataInfo} and {@link IWfOps#getInputProcessDataInfo}.
  */

  public IProcessDataInfo getInputProcessDataInfo
    (boolean full)
    throws CMSException,
           RemoteException
  {
    // The full flag is forwarded as is and controls how much detail the ops object returns.
    return getWrappedWfOps().getInputProcessDataInfo(this.getId(), full);
  }

  /**
  See {@link #getOutputProcessDataInfo} and {@link IWfOps#getOutputProcessDataInfo}.
  */

  public IProcessDataInfo getOutputProcessDataInfo
    (boolean full)
    throws CMSException,
           RemoteException
  {
    return getWrappedWfOps().getOutputProcessDataInfo(this.getId(), full);
  }

  /**
  See {@link #isInputReadOnly} and {@link IWfOps#isInputReadOnly}.
  */
  
  public boolean isInputReadOnly()
    throws CMSException,
           RemoteException
  {
    return getWrappedWfOps().isInputReadOnly(this.getId());
  }

  /**
  See {@link #isOutputReadOnly} and {@link IWfOps#isOutputReadOnly}.
  */
  
  public boolean isOutputReadOnly()
    throws CMSException,
           RemoteException
  {
    return getWrappedWfOps().isOutputReadOnly(this.getId());
  }

  /**
  See {@link #setTimeout} and {@link IWfOps#setTimeout}.
  */
  
  public void setTimeout(Date timeout)
    throws CMSException,
           RemoteException
  {
    // The date is passed unchanged; a null or past timeout is not rejected here.
    getWrappedWfOps().setTimeout(this.getId(), timeout);
  }
  
  /**
  See {@link #getHistoryCount} and {@link IWfOps#getHistoryCount}.
  */
  
  public int getHistoryCount ()
    throws CMSException,
           RemoteException
  {
    return getWrappedWfOps().getHistoryCount(this.getId());
  }

  /**
  See {@link #getHistory} and {@link IWfOps#getHistory}.
  */
  
  public WfEventAuditBundle[] getHistory ()
    throws CMSException,
           RemoteException
  {
    return getWrappedWfOps().getHistory(this.getId());
  }

  /**
  See {@link #remove} and {@link IWfOps#remove}.
  */
  
  public void remove()
    throws CMSException,
           RemoteException
  {
    // Only this activity's id is sent. The wrapper object stays usable in Java after the call.
    getWrappedWfOps().remove(this.getId());
  }
}

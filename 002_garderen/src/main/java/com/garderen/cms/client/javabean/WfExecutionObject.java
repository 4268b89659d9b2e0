package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Date;

/**
 * JavaBean representing a work-item of an execution process in a
 * workflow.
 *
 */
public class WfExecutionObject extends WfEntity implements Serializable
{
  /**
   * Class name for JNDI.
   */
  public static final String JNDI_NAME = "vignette.ejb.cms.WfExecutionObject";

  /**
   * Max length of a work item name
   */
  public static final int MAX_NAME_LENGTH = 80;

  /**
   * Max length of a work item description
   */
  public static final int MAX_DESCRIPTION_LENGTH = 255;

  //
  // Protected.
  //
  protected WfExecutionObject()
  {
  }

  /**
   * Return underlying EJB instance.
   *
   * @return EJB instance
   */
  public com.garderen.cms.client.ejb.WfExecutionObject getWrappedWfExecutionObject() throws RemoteException
  {
    // Assumes the wrapped object is a remote execution object; any other type fails here with a
    // ClassCastException.
    return (com.garderen.cms.client.ejb.WfExecutionObject)getWrappedObject();
  }

  /**
   * Resumes the work item.
   *
   * @throws CMSException with an error detailing the reason for rejection.
   */
  public void resume()
    throws CMSException, RemoteException
  {
    // The remote object checks the state change and rejects an invalid one with a CMSException.
    getWrappedWfExecutionObject().resume();
  }

  /**
   * Suspends the work item.
   *
   * @throws CMSException with an error detailing the reason for rejection.
   */
  public void suspend()
    throws CMSException, RemoteException
  {
    // An invalid state change comes back as a CMSException, not as a return value.
    getWrappedWfExecutionObject().suspend();
  }

  /**
   * Terminates the work item.
   *
   * @throws CMSException with an error detailing the reason for rejection.
   */
  public void terminate()
    throws CMSException, RemoteException
  {
    // An invalid state change comes back as a CMSException, not as a return value.
    getWrappedWfExecutionObject().terminate();
  }

  /**
   * Moves the work item on towards execution.
   *
   * @throws CMSException with an error detailing the reason for rejection.
   */
  public void proceed()
    throws CMSException, RemoteException
  {
    // Moves the item on toward execution. As with the other transitions, a rejection arrives as a
    // CMSException.
    getWrappedWfExecutionObject().proceed();
  }

  /**
   * Lists valid states for this work item.
   *
   * @return array of valid states
   */
  public WfState[] getValidStates()
    throws CMSException, RemoteException
  {
    // Callers can use this list to see which transitions the item can take before trying one.
    return getWrappedWfExecutionObject().getValidStates();
  }

  /**
   * Gets the input process data associated with this work item.
   *
   * @return input process data from this work item
   */
  public IProcessData getInputProcessData()
    throws CMSException, RemoteException
  {
    // The data is returned as given by the remote object. Check isInputReadOnly before trying to
    // change it.
    return getWrappedWfExecutionObject().getInputProcessData();
  }

  /**
   * Gets the output process data associated with this work item.
   *
   * @return output process data from this work item
   */
  public IProcessData getOutputProcessData()
    throws CMSException, RemoteException
  {
    // The data is returned as given by the remote object. Check isOutputReadOnly before trying to
    // change it.
    return getWrappedWfExecutionObject().getOutputProcessData();
  }

  /**
   * Returns the process data info for the input process data for this work
   * item.
   *
   * @param includeControlData whether control data is included
   * @return returns the process data info for the input process data
   */
  public IProcessDataInfo getInputProcessDataInfo(boolean includeControlData)
    throws CMSException, RemoteException
  {
    // includeControlData decides whether control entries appear in the returned info.
    return getWrappedWfExecutionObject().getInputProcessDataInfo(includeControlData);
  }

  /**
   * Returns the process data info for the output process data for this work
   * item.
   *
   * @param includeControlData whether control data is included
   * @return returns the process data info for the output process data
   */
  public IProcessDataInfo getOutputProcessDataInfo(boolean includeControlData)
    throws CMSException, RemoteException
  {
    // Same as the input variant, applied to the output data.
    return getWrappedWfExecutionObject().getOutputProcessDataInfo(includeControlData);
  }

  /**
   * Returns true if input data is read-only.
   *
   * @return true if input data is read-only
   */
  public boolean isInputReadOnly()
    throws CMSException, RemoteException
  {
    return getWrappedWfExecutionObject().isInputReadOnly();
  }

  /**
   * Resets work item's input process data.
   *
   * @param data  new input process data
   */
  public void setInputProcessData(IProcessData data)
    throws CMSException, RemoteException
  {
    // isInputReadOnly reports whether the input may be changed; a rejected change arrives as a
    // CMSException.
    getWrappedWfExecutionObject().setInputProcessData(data);
  }

  /**
   * Returns true if output data is read-only.
   *
   * @return true if output data is read-only
   */
  public boolean isOutputReadOnly()
    throws CMSException, RemoteException
  {
    // Pairs with setOutputProcessData.
    return getWrappedWfExecutionObject().isOutputReadOnly();
  }

  /**
   * Resets work item's output process data.
   *
   * @param data  new output process data
   */
  public void setOutputProcessData(IProcessData data)
    throws CMSException, RemoteException
  {
    // isOutputReadOnly reports whether the output may be changed; a rejected change arrives as a
    // CMSException.
    getWrappedWfExecutionObject().setOutputProcessData(data);
  }

  /**
   * Sets this work item's priority value.
   *
   * @param priority  the new priority value
   */
  public void setPriority(WfPriority priority)
    throws CMSException, RemoteException
  {
    // Subclasses override this to call through their own remote view.
    getWrappedWfExecutionObject().setPriority(priority);
  }

  /**
   * Sets timeout value for this work item.
   *
   * @param timeout  the new value for timeout given as a <code>Date</code> object
   */
  public void setTimeout(Date timeout)
    throws CMSException, RemoteException
  {
    // The timeout is a point in time given as a Date, not a duration.
    getWrappedWfExecutionObject().setTimeout(timeout);
  }

  /**
   * Returns the number of audit records associated with this work item.
   *
   * @return the audit record count for this work item.
   */
  public int getHistoryCount()
    throws CMSException, RemoteException
  {
    // This is a separate remote call from getHistory, so the count can differ from that array's
    // length.
    return getWrappedWfExecutionObject().getHistoryCount();
  }

  /**
   * Returns an array of audit records for this work item.
   *
   * @return an array of audit records for this work item.
   */
  public WfEventAuditBundle[] getHistory()
    throws CMSException, RemoteException
  {
    // Audit records come back as bundles and are not wrapped.
    return getWrappedWfExecutionObject().getHistory();
  }
}

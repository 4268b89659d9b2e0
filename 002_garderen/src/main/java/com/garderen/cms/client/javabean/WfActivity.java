package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.ejb.IProcessData;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * JavaBean representing a work-item of an execution process in a
 * workflow.
 *
 */
public class WfActivity extends WfExecutionObject implements Serializable
{
  /**
   * Class name for JNDI.
   */
  public static final String JNDI_NAME = "vignette.ejb.cms.WfActivity";

  /**
   * Type code that is used as a prefix for IDs.
   */
  public static final String TYPE_CODE = "WFAC";

  /**
   * CMS Object Type for this class.
   */
  public static CMSObjectType TYPE = CMSConstants.WfActivity.TYPE;

  /**
   * Maximum length of a process name
   */
  public static final int MAX_PROCESS_NAME_LENGTH = 32;

  /**
   * Maximum length of an URL to be used for HTTP Work items
   */
  public static final int MAX_HTTP_URL_LENGTH = 255;

  /**
   * Return underlying EJB instance.
   *
   * @return EJB instance
   */
  public com.garderen.cms.client.ejb.WfActivity getWrappedWfActivity() throws RemoteException
  {
    // Assumes the wrapped object is the remote activity; any other type fails here with a
    // ClassCastException.
    return (com.garderen.cms.client.ejb.WfActivity)getWrappedObject();
  }

  /**
   * Assigns this activity to a user.
   *
   * @param user the user to assign the work to (may be null)
   */
  public void assign(WfUser user)
    throws CMSException, RemoteException
  {
    // A null user is passed on as null rather than dereferenced, so the remote activity decides
    // what an unspecified assignee means.
    com.garderen.cms.client.ejb.WfUser nativeAssignTo = (user == null) ? null : user.getWrappedWfUser();
    // The remote activity receives the unwrapped user, never this bean.
    getWrappedWfActivity().assign(nativeAssignTo);
  }

  /**
   * Offers this activity to a user.
   *
   * @param user the user to offer the work to (may be null)
   */
  public void offer(WfUser user)
    throws CMSException, RemoteException
  {
    // As in assign, a null user is passed on as null and only the remote side gives it meaning.
    com.garderen.cms.client.ejb.WfUser nativeOfferTo = (user == null) ? null : user.getWrappedWfUser();
    getWrappedWfActivity().offer(nativeOfferTo);
  }

  /**
   * Returns the assignment count for this activity.
   *
   * @return the assignment count for this activity
   */
  public int getAssignmentCount()
    throws CMSException, RemoteException
  {
    // The count and the IDs come from separate remote calls, so they can disagree if assignments
    // change between the two.
    return getWrappedWfActivity().getAssignmentCount();
  }

  /**
   * Returns the assignment IDs for this activity.
   *
   * @return the assignment IDs for this activity
   */
  public WfId[] getAssignmentIds()
    throws CMSException, RemoteException
  {
    // The IDs are returned as given by the remote activity, without wrapping.
    return getWrappedWfActivity().getAssignmentIds();
  }

  /**
   * Returns true if the given assignment is assigned to this work item.
   *
   * @param assignment the assignment to check (may be null)
   * @return   true if the assignment is assigned to this work item
   */
  public boolean isAssignedActivity(WfAssignment assignment)
    throws CMSException, RemoteException
  {
    com.garderen.cms.client.ejb.WfAssignment nativeAssignment;
    // A null assignment is passed on as null, so the remote activity decides the answer for it.
    nativeAssignment = (assignment == null) ? null : assignment.getWrappedWfAssignment();
    return getWrappedWfActivity().isAssignedActivity(nativeAssignment);
  }

  /**
   * Returns true if activity has sub-activities.
   *
   * @return   true if the activity has sub-activities
   */
  public boolean isProcess()
    throws CMSException, RemoteException
  {
    // Callers can check this before calling asProcess.
    return getWrappedWfActivity().isProcess();
  }

  /**
   * Returns this activity as a process.
   *
   * @return the process view of this activity
   */
  public WfProcess asProcess()
    throws CMSException, RemoteException
  {
    com.garderen.cms.client.ejb.WfProcess returnVal = getWrappedWfActivity().asProcess();
    // The remote process is wrapped with this bean's session, so the returned bean makes its calls
    // in the same session.
    return (WfProcess)ObjectWrapper.wrapObject(returnVal, getSession(), WfProcess.class);
  }

  /**
   * Returns the process of this activity.
   *
   * @return the process of this activity
   */
  public WfProcess getProcess()
    throws CMSException, RemoteException
  {
    com.garderen.cms.client.ejb.WfProcess returnVal = getWrappedWfActivity().getProcess();
    // The result is wrapped the same way as asProcess, but it is the process that holds this
    // activity.
    return (WfProcess)ObjectWrapper.wrapObject(returnVal, getSession(), WfProcess.class);
  }

  /**
   * Transitions activity to active.
   *
   * @throws CMSException if the activity cannot be activated.
   */
  public void activate()
    throws CMSException, RemoteException
  {
    getWrappedWfActivity().activate();
  }

  /**
   * Transitions activity to done.
   *
   * @throws CMSException if the activity cannot be completed.
   */
  public void complete()
    throws CMSException, RemoteException
  {
    getWrappedWfActivity().complete();
  }

  /**
   * Retrieve work items for this activity.
   *
   * @return the work items
   * @throws CMSException if the work items cannot be retrieved.
   */
  public WfPayload getPayload()
    throws CMSException, RemoteException
  {
    com.garderen.cms.client.ejb.WfPayload returnVal = getWrappedWfActivity().getPayload();
    // The payload bean shares this activity's session.
    return (WfPayload)ObjectWrapper.wrapObject(returnVal, getSession(), WfPayload.class);
  }

  /**
   * Re-activate the activity with corrected process data.
   *
   * @param input the corrected process data.
   * @throws CMSException if the activity cannot be re-activated.
   */
  public void reactivate(IProcessData input)
    throws CMSException, RemoteException
  {
    // The process data is passed unchanged, because IProcessData is already a remote-side type.
    getWrappedWfActivity().reactivate(input);
  }

  /**
   * Resumes the work item.
   *
   * @throws CMSException with an error detailing the reason for rejection.
   */
  @Override
  public void resume()
    throws CMSException, RemoteException
  {
    // Goes through the activity view of the wrapped object instead of the inherited
    // execution-object view.
    getWrappedWfActivity().resume();
  }

  /**
   * Suspends the work item.
   *
   * @throws CMSException with an error detailing the reason for rejection.
   */
  @Override
  public void suspend()
    throws CMSException, RemoteException
  {
    // As with resume, this calls through the activity view of the same wrapped object.
    getWrappedWfActivity().suspend();
  }

  /**
   * Terminates the work item.
   *
   * @throws CMSException with an error detailing the reason for rejection.
   */
  @Override
  public void terminate()
    throws CMSException, RemoteException
  {
    // As with resume, this calls through the activity view of the same wrapped object.
    getWrappedWfActivity().terminate();
  }

  /**
   * Sets this work item's priority value.
   *
   * @param priority  the new priority value
   * @exception CMSException thrown if the priority cannot be set.
   */
  @Override
  public void setPriority(WfPriority priority)
    throws CMSException, RemoteException
  {
    // A rejected priority reaches the caller as a CMSException from the remote call.
    getWrappedWfActivity().setPriority(priority);
  }

  /**
   * Sets this work item's input process data
   *
   * @param data  the new input process data
   */
  @Override
  public void setInputProcessData(IProcessData data)
    throws CMSException, RemoteException
  {
    // Overrides the base setter only to call through the activity view.
    getWrappedWfActivity().setInputProcessData(data);
  }

  /**
   * Sets this work item's output process data
   *
   * @param data  the new output process data
   */
  @Override
  public void setOutputProcessData(IProcessData data)
    throws CMSException, RemoteException
  {
    // Overrides the base setter only to call through the activity view.
    getWrappedWfActivity().setOutputProcessData(data);
  }
}

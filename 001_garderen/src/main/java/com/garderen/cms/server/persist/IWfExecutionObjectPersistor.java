package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;

import java.util.Date;

/**
 * An interface implemented by workflow-related entities that can be run (e.g., processes and activities).
 *
 */
public interface IWfExecutionObjectPersistor extends IWfEntityPersistor
{
	//
	// methods
	//

	/**
	 * Resumes this workflow execution object.
	 *
	 * @exception CMSException if the resume operation could not be accomplished for any reason
	 */
	public abstract void resume() throws CMSException;

	/**
	 * Suspends this workflow execution object.
	 *
	 * @exception CMSException if the suspension operation could not be accomplished for any reason
	 */
	public abstract void suspend() throws CMSException;

	/**
	 * Terminates this workflow execution object.
	 *
	 * @exception CMSException if the termination operation could not be accomplished for any reason
	 */
	public abstract void terminate() throws CMSException;

	/**
	 * Proceeds this workflow execution object.
	 *
	 * @exception CMSException if the proceed operation could not be completed for any reason
	 */
	public abstract void proceed() throws CMSException;

	/**
	 * Get a list of valid states of this WfExecutionObject.
	 *
	 * @return an array of <code>WfState</code> objects that represent valid states of this WfExecutionObject.
	 *
	 * @exception CMSException if an unexpected error occurs
	 */
	public abstract WfState[] getValidStates() throws CMSException;

	/**
	 * Get the input process data associated with this activity.
	 *
	 * @return an IProcessData instance that contains the input process data for this activity.
	 *
	 * @exception CMSException if the input process data could not be retrieved for any reason
	 */
	public abstract IProcessData getInputProcessData() throws CMSException;

	/**
	 * Get the output process data associated with this activity.
	 *
	 * @return an IProcessData instance that contains thte output process data for this activity.
	 *
	 * @exception CMSException if the output process data could not be retrieved for any reason
	 */
	public abstract IProcessData getOutputProcessData() throws CMSException;

	/**
	 * Get the input process data info for the input process data associated with this activity
	 *
	 * @return an <code>IProcessDataInfo</code> representation of the input process data information
	 *
     * @param checkOut true if the entire process data object should be checked out;
     *                 false otherwise.  If true, changes to the process info object
     *                 from the received object will not be reflected in the entire persisted
     *                 object unless the object is checked back in.
     *
	 * @exception CMSException if an unexpected error occurs
	 */
	public abstract IProcessDataInfo getInputProcessDataInfo(boolean checkOut) throws CMSException;

	/**
	 * Get the output process data info for the output process data associated with this activity
	 *
	 * @return an <code>IProcessDataInfo</code> representation of the output process data information
	 *
     * @param checkOut true if the entire process data object should be checked out;
     *                 false otherwise.  If true, changes to the process info object
     *                 from the received object will not be reflected in the entire persisted
     *                 object unless the object is checked back in.
     *
	 * @exception CMSException if an unexpected error occurs
	 */
	public abstract IProcessDataInfo getOutputProcessDataInfo(boolean checkOut) throws CMSException;

	/**
	 * Whether or not the input process data is read only.
	 *
	 * @return <B>true</B> if the input process data is read only; <B>false</B> otherwise
	 *
	 * @exception CMSException if an error occurs
	 */
	public abstract boolean isInputReadOnly() throws CMSException;

	/**
	 * Set the input process data for this activity.
     *
	 * @param pd an <code>IProcessData</code> instance that comprises the process data
	 *
	 * @exception CMSException if the process data could not be set for any reason
	 */
	public abstract void setInputProcessData(IProcessData pd) throws CMSException;

	/**
	 * Whether or not the output process data is read only.
	 *
	 * @return <B>true</B> if the output process data is read only; <B>false</B> otherwise
	 *
	 * @exception CMSException if an error occurs
	 */
	public abstract boolean isOutputReadOnly() throws CMSException;

	/**
	 * Set the output process data for this activity.
	 *
	 * @param pd an <code>IProcessData</code> instance that comprises the process data
	 *
	 * @exception CMSException if the process data could not be set for any reason
	 */
	public abstract void setOutputProcessData(IProcessData pd) throws CMSException;

	/**
	 * Set the priority of this activity.
	 *
	 * @param priority a <code>WfPriority</code> that indicates the priority to set
	 *
	 * @exception CMSException if an error occurs
	 */
	public abstract void setPriority(WfPriority priority) throws CMSException;

	/**
	 * Set the execution latency of this activity.
	 *
	 * @param timeout a <code>Date</code> that indicates when this activity should time out
	 *
	 * @exception CMSException if an error occurs
	 */
	public abstract void setTimeout(Date timeout) throws CMSException;

	/**
	 * Get the count of historical records associated with this WfExecutionObject.
	 *
	 * @return the number of historical records associated with this WfExecutionObject
	 *
	 * @exception CMSException if the count cannot be retrieved for any reason
	 */
	public abstract int getHistoryCount() throws CMSException;

	/**
	 * Get a list of historical records associated with this WfExecutionObject.
	 *
	 * @return an array of <code>WfEventAuditBundle</code> objects that represent historical records associated with this WfExecutionObject.
	 *
	 * @exception CMSException if an unexpected error occurs
	 */
	public abstract WfEventAuditBundle[] getHistory() throws CMSException;
}

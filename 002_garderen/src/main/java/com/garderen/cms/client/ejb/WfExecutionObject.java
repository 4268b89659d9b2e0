package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfState;

import java.rmi.RemoteException;
import java.util.Date;

/**
 * Remote base for workflow objects that run; WfActivity extends it. Process data is exposed three
 * ways. get/setInputProcessData and get/setOutputProcessData carry the data itself.
 * isInputReadOnly and isOutputReadOnly report whether it can change. The info objects come back
 * read-only or editable depending on the mutable flag. History is exposed as a count plus a full
 * array from getHistory.
 */
public interface WfExecutionObject extends WfEntity
{
    /**
     * Hides WfEntity.JNDI_NAME. Interface constants bind by the type named in the source, so
     * WfEntity.JNDI_NAME still yields the entity name.
     */
    public static final String JNDI_NAME = "vignette.ejb.cms.WfExecutionObject";

    /**
     * WfActivity adds MAX_PROCESS_NAME_LENGTH of 32 alongside this 80.
     */
    public static final int MAX_NAME_LENGTH = 80;

    /**
     * Same 255 as WfActivity.MAX_HTTP_URL_LENGTH, but an independent constant.
     */
    public static final int MAX_DESCRIPTION_LENGTH = 255;

    /**
     * resumes an suspended execution context
     */
    public void resume() throws CMSException, RemoteException;

    /**
     * causes a running activity to suspend, waiting until any currently executing activities finish.
     */
    public void suspend() throws CMSException, RemoteException;

    /**
     * terminates a running activity and cancels any activities that are pending results.
     */
    public void terminate() throws CMSException, RemoteException;

    /**
     * Forces an activity to ignore the driver action and immediately execute the transition
     * function. Can be used if, for example, an activity driven by a work node is taking abnormally
     * long to process. Also, can be used during scripted workflow definition development and test.
     */
    public void proceed() throws CMSException, RemoteException;

    /**
     * Returns the valid states for a process i.e., states into which a certain process can
     * transition.
     * 
     * @return WfState[]
     */
    public WfState[] getValidStates() throws CMSException, RemoteException;

    /**
     * Returns an activity's input process data.
     * 
     * @return IProcessData
     */
    public IProcessData getInputProcessData() throws CMSException, RemoteException;

    /**
     * Returns an activity's output process data.
     * 
     * @return IProcessData
     */
    public IProcessData getOutputProcessData() throws CMSException, RemoteException;

    /**
     * Gets the input process data information for a component of a workflow. If "mutable" is false,
     * the retrieved IProcessDataInfo object will be read-only; otherwise it can be edited.
     * 
     * @param mutable
     * @return IProcessDataInfo
     */
    public IProcessDataInfo getInputProcessDataInfo(boolean mutable) throws CMSException, RemoteException;

    /**
     * Gets the output process data information for a component of a workflow. If "mutable" is
     * false, the retrieved IProcessDataInfo object will be read-only; otherwise it can be edited.
     * 
     * @param mutable
     * @return IProcessDataInfo
     */
    public IProcessDataInfo getOutputProcessDataInfo(boolean mutable) throws CMSException, RemoteException;

    /**
     * Returns true if an activity's input process data cannot be changed.
     * 
     * @return boolean
     */
    public boolean isInputReadOnly() throws CMSException, RemoteException;

    /**
     * Sets an activity's input process data.
     */
    public void setInputProcessData(IProcessData data) throws CMSException, RemoteException;

    /**
     * Returns true if an activity's output process data cannot be changed.
     * 
     * @return boolean
     */
    public boolean isOutputReadOnly() throws CMSException, RemoteException;

    /**
     * Sets an activity's output process data.
     */
    public void setOutputProcessData(IProcessData data) throws CMSException, RemoteException;

    /**
     * Sets an activity's priority to low, normal, or high.
     * 
     * @param priority
     */
    public void setPriority(WfPriority priority) throws CMSException, RemoteException;

    /**
     * Sets an activity's timeout date. If the activity timeout has a non-null timeout date, the
     * activity moves into the timeout state on that date. If an activity is already in the timeout
     * state, resets the activity's timeout date.
     * 
     * @param date
     */
    public void setTimeout(Date date) throws CMSException, RemoteException;

    /**
     * Returns the number of history elements for an entity.
     * 
     * @return int
     */
    public int getHistoryCount() throws CMSException, RemoteException;

    /**
     * Returns the history for an entity.
     * 
     * @return WfEventAuditBundle[]
     */
    public WfEventAuditBundle[] getHistory() throws CMSException, RemoteException;

}

/*
 * Declares the in-process contract for a workflow execution object: the lifecycle commands resume,
 * suspend, terminate and proceed, reads and writes of input and output process data, priority and
 * timeout, and its event history. As a local view, its methods declare only CMSException and never
 * RemoteException.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfState;

import java.util.Date;

public interface WfExecutionObjectLocal extends WfEntityLocal {
    public static final String JNDI_NAME = "vignette.ejb.cms.WfExecutionObject";
    public static final int MAX_NAME_LENGTH = 80;
    public static final int MAX_DESCRIPTION_LENGTH = 255;

    public void resume() throws CMSException;
    public void suspend() throws CMSException;
    public void terminate() throws CMSException;
    public void proceed() throws CMSException;
    /**
     * Returns an array of WfState values, which a caller can check before issuing one of the
     * lifecycle commands above.
     */
    public WfState[] getValidStates() throws CMSException;
    public IProcessData getInputProcessData() throws CMSException;
    public IProcessData getOutputProcessData() throws CMSException;
    /**
     * The refresh flag is handed to the implementation. The signature fixes only that an
     * IProcessDataInfo comes back.
     */
    public IProcessDataInfo getInputProcessDataInfo(boolean refresh) throws CMSException;
    public IProcessDataInfo getOutputProcessDataInfo(boolean refresh) throws CMSException;
    /**
     * Pairs with setInputProcessData below, so check it before writing input data.
     */
    public boolean isInputReadOnly() throws CMSException;
    public void setInputProcessData(IProcessData data) throws CMSException;
    public boolean isOutputReadOnly() throws CMSException;
    public void setOutputProcessData(IProcessData data) throws CMSException;
    public void setPriority(WfPriority priority) throws CMSException;
    public void setTimeout(Date timeoutDate) throws CMSException;
    /**
     * Gives a count without fetching the WfEventAuditBundle array that getHistory returns.
     */
    public int getHistoryCount() throws CMSException;
    public WfEventAuditBundle[] getHistory() throws CMSException;
}

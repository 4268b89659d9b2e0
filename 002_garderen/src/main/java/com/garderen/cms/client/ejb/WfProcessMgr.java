/*
 * Remote interface for a process manager that ties a WfDefinition to the processes created from
 * it. It exposes the definition and the shapes of input and output process data, creates WfProcess
 * instances through nine createProcess overloads, lists and counts its processes by id or state,
 * and carries an enabled flag. Each call declares CMSException and RemoteException.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfState;

import java.rmi.RemoteException;
import java.util.HashMap;

public interface WfProcessMgr extends WfEntity {
    public static final String JNDI_NAME = "vignette.ejb.cms.WfProcessMgr";
    public static final String TYPE_CODE = "WFPM";
    /**
     * Length limits: name and description up to 255 characters, category and version up to 32, so
     * a 40-character version string would exceed MAX_VERSION_LENGTH.
     */
    public static final int MAX_NAME_LENGTH = 255;
    public static final int MAX_CATEGORY_LENGTH = 32;
    public static final int MAX_DESCRIPTION_LENGTH = 255;
    public static final int MAX_VERSION_LENGTH = 32;

    public WfDefinition getDefinition() throws CMSException, RemoteException;
    public ObjectId getDefinitionId() throws CMSException, RemoteException;
    /**
     * One getter gives the manager's own input info and the next gives the one taken from its
     * definition.
     */
    public IProcessDataInfo getInputProcessDataInfo() throws CMSException, RemoteException;
    public IProcessDataInfo getDefinitionInputProcessDataInfo() throws CMSException, RemoteException;
    public IProcessDataInfo getOutputProcessDataInfo() throws CMSException, RemoteException;
    /**
     * The first eight overloads cover each subset of requester, IProcessData and process name,
     * from none to all three. The ninth takes form parameters as a HashMap instead of
     * IProcessData.
     */
    public WfProcess createProcess() throws CMSException, RemoteException;
    public WfProcess createProcess(WfRequester requester) throws CMSException, RemoteException;
    public WfProcess createProcess(IProcessData data) throws CMSException, RemoteException;
    public WfProcess createProcess(String processName) throws CMSException, RemoteException;
    public WfProcess createProcess(WfRequester requester, IProcessData data) throws CMSException, RemoteException;
    public WfProcess createProcess(WfRequester requester, String processName) throws CMSException, RemoteException;
    public WfProcess createProcess(IProcessData data, String processName) throws CMSException, RemoteException;
    public WfProcess createProcess(WfRequester requester, IProcessData data, String processName) throws CMSException, RemoteException;
    public WfProcess createProcess(WfRequester requester, HashMap formParameters, String processName) throws CMSException, RemoteException;
    public WfId[] getProcessIds() throws CMSException, RemoteException;
    public int getProcessCount() throws CMSException, RemoteException;
    /**
     * Narrows getProcessIds to processes in one WfState.
     */
    public WfId[] getProcessIdsInState(WfState state) throws CMSException, RemoteException;
    public boolean isProcessMgr(WfProcess process) throws CMSException, RemoteException;
    public boolean isEnabled() throws CMSException, RemoteException;
    public void setEnabled(boolean enabled) throws CMSException, RemoteException;
}

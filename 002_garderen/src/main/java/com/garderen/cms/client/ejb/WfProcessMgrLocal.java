/*
 * Local form of the process manager contract. It has the same definition access, process creation,
 * process listing and enabled flag as WfProcessMgr, with only CMSException declared.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfState;

import java.util.HashMap;

public interface WfProcessMgrLocal extends WfEntityLocal {
    public static final String JNDI_NAME = "vignette.ejb.cms.WfProcessMgrLocal";
    public static final String TYPE_CODE = "WFPM";
    /**
     * Same limits as the remote interface: 255 for name and description, 32 for category and
     * version.
     */
    public static final int MAX_NAME_LENGTH = 255;
    public static final int MAX_CATEGORY_LENGTH = 32;
    public static final int MAX_DESCRIPTION_LENGTH = 255;
    public static final int MAX_VERSION_LENGTH = 32;

    public WfDefinition getDefinition() throws CMSException;
    public ObjectId getDefinitionId() throws CMSException;
    public IProcessDataInfo getInputProcessDataInfo() throws CMSException;
    public IProcessDataInfo getDefinitionInputProcessDataInfo() throws CMSException;
    public IProcessDataInfo getOutputProcessDataInfo() throws CMSException;
    /**
     * Every createProcess overload returns the remote WfProcess type, not WfProcessLocal. The
     * eight overloads from here through the three-argument IProcessData form cover each subset of
     * requester, data and name.
     */
    public WfProcess createProcess() throws CMSException;
    public WfProcess createProcess(WfRequester requester) throws CMSException;
    public WfProcess createProcess(IProcessData data) throws CMSException;
    public WfProcess createProcess(String processName) throws CMSException;
    public WfProcess createProcess(WfRequester requester, IProcessData data) throws CMSException;
    public WfProcess createProcess(WfRequester requester, String processName) throws CMSException;
    public WfProcess createProcess(IProcessData data, String processName) throws CMSException;
    public WfProcess createProcess(WfRequester requester, IProcessData data, String processName) throws CMSException;
    /**
     * The ninth form passes form parameters as a raw HashMap in place of IProcessData, and its
     * signature requires both a requester and a name.
     */
    public WfProcess createProcess(WfRequester requester, HashMap formParameters, String processName) throws CMSException;
    public WfId[] getProcessIds() throws CMSException;
    public int getProcessCount() throws CMSException;
    public WfId[] getProcessIdsInState(WfState state) throws CMSException;
    public boolean isProcessMgr(WfProcess process) throws CMSException;
    public boolean isEnabled() throws CMSException;
    public void setEnabled(boolean enabled) throws CMSException;
}

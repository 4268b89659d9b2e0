/*
 * Local view of a workflow process with the same operations as WfProcess, but no RemoteException
 * in any signature.
 */
package com.garderen.cms.client.ejb;

import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfState;

public interface WfProcessLocal extends WfExecutionObjectLocal {
    public static final String JNDI_NAME = "vignette.ejb.cms.WfProcessLocal";
    public static final String TYPE_CODE = "WFPR";

    public void setName(String newName) throws CMSException;
    /**
     * getPayload, getRequester, getManager and asActivity return the remote interface types, so a
     * caller of this local view still receives remote types.
     */
    public WfPayload getPayload() throws CMSException;
    public WfRequester getRequester() throws CMSException;
    public void setRequester(WfRequester requester) throws CMSException;
    public int getActivityCount() throws CMSException;
    public WfId[] getActivityIds() throws CMSException;
    public WfId[] getActivityIdsInState(WfState state) throws CMSException;
    public boolean isProcess(WfActivity activity) throws CMSException;
    public WfProcessMgr getManager() throws CMSException;
    public boolean isActivity() throws CMSException;
    public WfActivity asActivity() throws CMSException;
    public void start() throws CMSException;
    public void resume() throws CMSException;
    public void suspend() throws CMSException;
    public void terminate() throws CMSException;
    public void setPriority(WfPriority priority) throws CMSException;
    public void setInputProcessData(IProcessData data) throws CMSException;
    public void setOutputProcessData(IProcessData data) throws CMSException;
    /**
     * Declares no exception at all, so callers need not catch CMSException here.
     */
    public Capability[] getCapabilities();
    public void setAcl(AccessControlList acl) throws CMSException;
}

/*
 * Remote interface for one workflow process. It adds renaming, its payload and requester, queries
 * over its activities, its owning WfProcessMgr, a start command, and access control through
 * capabilities and an ACL. Lifecycle commands and the priority and data setters are declared here
 * with both CMSException and RemoteException.
 */
package com.garderen.cms.client.ejb;

import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfState;

import java.rmi.RemoteException;

public interface WfProcess extends WfExecutionObject {
    public static final String JNDI_NAME = "vignette.ejb.cms.WfProcess";
    public static final String TYPE_CODE = "WFPR";

    public void setName(String newName) throws CMSException, RemoteException;
    public WfPayload getPayload() throws CMSException, RemoteException;
    public WfRequester getRequester() throws CMSException, RemoteException;
    public void setRequester(WfRequester requester) throws CMSException, RemoteException;
    public int getActivityCount() throws CMSException, RemoteException;
    /**
     * getActivityIds returns every activity id, getActivityIdsInState narrows that to one WfState,
     * and getActivityCount gives a size without an array.
     */
    public WfId[] getActivityIds() throws CMSException, RemoteException;
    public WfId[] getActivityIdsInState(WfState state) throws CMSException, RemoteException;
    public boolean isProcess(WfActivity activity) throws CMSException, RemoteException;
    public WfProcessMgr getManager() throws CMSException, RemoteException;
    /**
     * isActivity and asActivity let a caller test the object and then obtain it as a WfActivity
     * view.
     */
    public boolean isActivity() throws CMSException, RemoteException;
    public WfActivity asActivity() throws CMSException, RemoteException;
    public void start() throws CMSException, RemoteException;
    public void resume() throws CMSException, RemoteException;
    public void suspend() throws CMSException, RemoteException;
    public void terminate() throws CMSException, RemoteException;
    public void setPriority(WfPriority priority) throws CMSException, RemoteException;
    public void setInputProcessData(IProcessData data) throws CMSException, RemoteException;
    public void setOutputProcessData(IProcessData data) throws CMSException, RemoteException;
    /**
     * Declares only RemoteException, so unlike every other method here it raises no CMSException.
     */
    public Capability[] getCapabilities() throws RemoteException;
    public void setAcl(AccessControlList acl) throws CMSException, RemoteException;
}

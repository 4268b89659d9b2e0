/*
 * Client-side bean for a workflow process that forwards each call to the remote ejb WfProcess
 * obtained by casting getWrappedObject(). Lifecycle requests such as start, resume, suspend and
 * terminate are passed straight through, as are changes to name, priority, requester, process data
 * and ACL. Remote results that are ejb objects, namely the payload, requester, manager and
 * activity view, are wrapped again as beans of this package under the current session, while ids,
 * counts, booleans and capabilities come back unchanged. Bean arguments are unwrapped first, and
 * null is passed through.
 */
package com.garderen.cms.client.javabean;

import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;

import java.io.Serializable;
import java.rmi.RemoteException;

public class WfProcess
    extends WfExecutionObject
    implements Serializable
{

    public static final String JNDI_NAME = "vignette.ejb.cms.WfProcess";
    public static final String TYPE_CODE = "WFPR"; //$NON-NLS-1$
    public static CMSObjectType TYPE = CMSConstants.WfProcess.TYPE;

    public WfProcess()
    {
    }
    
    public com.garderen.cms.client.ejb.WfProcess getWrappedWfProcess()
        throws RemoteException
    {
	// The cast is repeated on every call; if the wrapped object is of another type, the methods
	// fail here with ClassCastException.
	return (com.garderen.cms.client.ejb.WfProcess)getWrappedObject();
    }

    public void setName(String name)
	throws CMSException, RemoteException
    {
	getWrappedWfProcess().setName(name);
    }

    public WfPayload getPayload()
	throws CMSException, RemoteException
    {
	com.garderen.cms.client.ejb.WfPayload returnVal = getWrappedWfProcess().getPayload();
	// The returned WfPayload carries out its own work through this same session cast to CMS, so
	// its methods succeed only when the session is a CMS.
	return (WfPayload)wrapObject(returnVal, getSession(), WfPayload.class);
    }

    public WfRequester getRequester()
	throws CMSException, RemoteException
    {
	com.garderen.cms.client.ejb.WfRequester returnVal = getWrappedWfProcess().getRequester();
	return (WfRequester)wrapObject(returnVal, getSession(), WfRequester.class);
    }

    public void setRequester(WfRequester req)
	throws CMSException, RemoteException
    {
        // A null requester is forwarded as null rather than unwrapped.
        com.garderen.cms.client.ejb.WfRequester req2 = req == null ? null : req.getWrappedWfRequester();
	getWrappedWfProcess().setRequester(req2);
    }

    public int getActivityCount()
	throws CMSException, RemoteException
    {
	return getWrappedWfProcess().getActivityCount();
    }

    public WfId[] getActivityIds()
	throws CMSException, RemoteException
    {
	return getWrappedWfProcess().getActivityIds();
    }

    public WfId[] getActivityIdsInState(WfState state)
	throws CMSException, RemoteException
    {
	// Forwards the state filter unchanged, while getActivityIds above returns ids without one.
	return getWrappedWfProcess().getActivityIdsInState(state);
    }

    public boolean isProcess(WfActivity activity)
	throws CMSException, RemoteException
    {
        // A null activity reaches the remote isProcess as null, so the remote side decides the
        // answer for it.
        com.garderen.cms.client.ejb.WfActivity act = activity == null ? null : activity.getWrappedWfActivity();
	return getWrappedWfProcess().isProcess(act);
    }

    public WfProcessMgr getManager()
	throws CMSException, RemoteException
    {
	com.garderen.cms.client.ejb.WfProcessMgr returnVal = getWrappedWfProcess().getManager();
	return (WfProcessMgr)wrapObject(returnVal, getSession(), WfProcessMgr.class);
    }

    public boolean isActivity()
	throws CMSException, RemoteException
    {
	return getWrappedWfProcess().isActivity();
    }

    public WfActivity asActivity()
	throws CMSException, RemoteException
    {
	com.garderen.cms.client.ejb.WfActivity returnVal = getWrappedWfProcess().asActivity();
	// The remote activity view is wrapped as a WfActivity bean with this bean's session.
	return (WfActivity)wrapObject(returnVal, getSession(), WfActivity.class);
    }

    public void start()
	throws CMSException, RemoteException
    {
	getWrappedWfProcess().start();
    }

    public void resume()
	throws CMSException, RemoteException
    {
	getWrappedWfProcess().resume();
    }

    public void suspend()
	throws CMSException, RemoteException
    {
	getWrappedWfProcess().suspend();
    }

    public void terminate()
	throws CMSException, RemoteException
    {
	getWrappedWfProcess().terminate();
    }

    public void setPriority(WfPriority priority)
	throws CMSException, RemoteException
    {
	getWrappedWfProcess().setPriority(priority);
    }

    public void setInputProcessData(IProcessData data)
	throws CMSException, RemoteException
    {
	// Takes the ejb IProcessData interface directly, not the ProcessData bean that
	// WfOps.getProcessData returns, so no unwrapping happens here or in setOutputProcessData.
	getWrappedWfProcess().setInputProcessData(data);
    }

    public void setOutputProcessData(IProcessData data)
	throws CMSException, RemoteException
    {
	getWrappedWfProcess().setOutputProcessData(data);
    }

    public Capability[] getCapabilities()
	throws RemoteException
    {
	// Declares only RemoteException, and the Capability array is returned as the remote side gives
	// it.
	return getWrappedWfProcess().getCapabilities();
    }

    public void setAcl(AccessControlList acl)
	throws CMSException, RemoteException
    {
	// The AccessControlList is forwarded unchanged to the remote process.
	getWrappedWfProcess().setAcl(acl);
    }

}

/*
 * Client-side proxy for one workflow process instance, built on the execution-object base class.
 * Almost every method fetches the remote operations object with getWrappedWfOps, rebuilds this
 * process's typed id with getId and forwards the call, so no state is held here beyond what the
 * base class keeps. Lifecycle calls such as start, suspend, resume, proceed and terminate are
 * passed straight through with no local state check. Ids that come back for related objects are
 * turned into proxies by ObjectWrapper, mostly with this object's own session.
 */
package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.WfActivityId;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfPayloadId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfProcessMgrId;
import com.garderen.cms.client.common.WfRequesterId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Date;

/** WfProcess.java
 * This file essentially represents a WfProcess object.  The session
 * it contains is a connection to the CMS EJB.
 *
 *  @see WfExecutionObject    This is the parent class.
 */
public class WfProcess extends WfExecutionObject implements Serializable
{
    /** The Java Naming and Directory Interface name we can use to 
     *  reference this proxy class.
     */
    public static final String JNDI_NAME = "vignette.ejb.cms.WfProcess";

    public static final String TYPE_CODE = "WFPR";
    public static CMSObjectType TYPE =  CMSConstantsBase.WfProcess.TYPE;

    /** Default Constructor */
    public WfProcess()
    {
        super();
    }

    /**
     * Wraps the generic id from getWfId as a WfProcessId; every other method calls this again, so
     * the id is recomputed on each call rather than cached.
     */
    public WfProcessId getId() 
        throws CMSException    ,RemoteException
    {
        return WfProcessId.getOne( getWfId() );
    }

    /**
     * The flags must actually be WfProcessBundleFlags; any other WfEntityBundleFlags subtype fails
     * the cast with a ClassCastException before the remote call.
     */
    public WfProcessBundle getBundle (WfEntityBundleFlags wfEntBF) 
        throws CMSException, RemoteException
    {
        return getWrappedWfOps().getBundle(getId(), (WfProcessBundleFlags)wfEntBF);
    }

    public void setName(String name)
    throws CMSException,RemoteException {
        getWrappedWfOps().setName(this.getId(),name);
    }

    public WfPayload getPayload()
    throws CMSException,RemoteException {
        WfPayloadId id = getWrappedWfOps().getPayload(this.getId());
        // Unlike getRequester, getManager and asActivity, the payload proxy is wrapped with a
        // freshly constructed CMS object rather than this process's session, which fits WfPayload
        // casting its session to CMS.
        Object session = new CMS();
        return(WfPayload)ObjectWrapper.wrapObject(id,session,WfPayload.class);
    }

    public WfRequester getRequester()
        throws CMSException,RemoteException
    {
        // The requester id from the server is wrapped with this process's session, so the returned
        // WfRequester uses the same connection.
        WfRequesterId returnVal = getWrappedWfOps().getRequester(this.getId());
        return (WfRequester)ObjectWrapper.wrapObject(returnVal, getSession(),
                                                             WfRequester.class);
    }

    public void setRequester(WfRequester req)
        throws CMSException, RemoteException
    {
        // A null requester is sent as a null id rather than causing a NullPointerException; what a
        // null id means is left to the server.
        getWrappedWfOps().setRequester( this.getId(), req!=null?req.getId():null);
    }

    public int getActivityCount()
        throws CMSException, RemoteException
    {
        return getWrappedWfOps().getActivityCount(this.getId());
    }

    /**
     * Returns raw activity ids, not WfActivity proxies; callers must wrap them themselves if they
     * need objects.
     */
    public WfActivityId[] getActivityIds()
        throws CMSException, RemoteException
    {
        return getWrappedWfOps().getActivities(this.getId());
    }

    public WfActivityId[] getActivityIdsInState(WfState state)
        throws CMSException, RemoteException
    {
        return getWrappedWfOps().getActivitiesInState(this.getId(),
                                                                 state);
    }

    public boolean isProcess(WfActivity act)
        throws CMSException,RemoteException
    {
        // As in setRequester, a null activity is forwarded as a null id instead of throwing.
        return getWrappedWfOps().isProcess(this.getId(),
                                                      act!=null?act.getId():null);
    }

    public WfProcessMgr getManager()
        throws CMSException,RemoteException
    {
        WfProcessMgrId returnVal = getWrappedWfOps().getManager(this.getId());
        return (WfProcessMgr)ObjectWrapper.wrapObject(returnVal, getSession(),
                                                             WfProcessMgr.class);
    }

    public boolean isActivity()
        throws CMSException, RemoteException
    {
        return getWrappedWfOps().isActivity(this.getId());
    }

    public WfActivity asActivity()
        throws CMSException, RemoteException
    {
        // Asks the server for this process viewed as an activity and wraps the returned id as a
        // WfActivity on this process's session.
        WfActivityId returnVal = getWrappedWfOps().asActivity(this.getId());
        return (WfActivity)ObjectWrapper.wrapObject(returnVal, getSession(),
                                                             WfActivity.class);
    }

    /**
     * Forwarded without any local check of the current state, so whether start, resume, suspend or
     * terminate is allowed is decided only by the remote side.
     */
    public void start()
        throws  CMSException, RemoteException
    {
        getWrappedWfOps().start(this.getId());
    }

    public void resume()
        throws CMSException, RemoteException
    {
        getWrappedWfOps().resume(this.getId());
    }

    public void suspend()
        throws CMSException, RemoteException
    {
        getWrappedWfOps().suspend(this.getId());
    }

    public void terminate()
        throws CMSException, RemoteException
    {
        getWrappedWfOps().terminate(this.getId());
    }

    public void setPriority(WfPriority priority)
        throws CMSException, RemoteException
    {
        getWrappedWfOps().setPriority(this.getId(), priority);
    }

    public void setInputProcessData(IProcessData procData)
        throws CMSException, RemoteException
    {
        getWrappedWfOps().setInputProcessData(this.getId(), procData);
    }

    public void setOutputProcessData(IProcessData procData)
        throws CMSException, RemoteException
    {
        getWrappedWfOps().setOutputProcessData(this.getId(), procData);
    }

    public com.garderen.authz.client.Capability[] getCapabilities()
        throws CMSException, RemoteException
    {
        return getWrappedWfOps().getCapabilities(this.getId());
    }

    public void setAcl(com.garderen.authz.client.AccessControlList acl)
        throws CMSException, RemoteException
    {
        getWrappedWfOps().setAcl(this.getId(), acl);
    }

    public void proceed()
        throws CMSException, RemoteException
    {
        getWrappedWfOps().proceed(this.getId());
    }

    public WfState[] getValidStates()
        throws CMSException, RemoteException
    {
        return getWrappedWfOps().getValidStates(this.getId());
    }

    public IProcessData getInputProcessData()
        throws CMSException, RemoteException
    {
        return getWrappedWfOps().getInputProcessData(this.getId());
    }

    public IProcessData getOutputProcessData()
        throws CMSException, RemoteException
    {
        return getWrappedWfOps().getOutputProcessData(this.getId());
    }

    /**
     * Both info getters pass oldVal to the server unchanged, together with this process's id.
     */
    public IProcessDataInfo getInputProcessDataInfo(boolean oldVal)
        throws CMSException, RemoteException
    {
        return getWrappedWfOps().getInputProcessDataInfo(this.getId(), oldVal);
    }

    public IProcessDataInfo getOutputProcessDataInfo(boolean oldVal)
        throws CMSException, RemoteException
    {
        return getWrappedWfOps().getOutputProcessDataInfo(this.getId(), oldVal);
    }

    public boolean isInputReadOnly()
        throws CMSException, RemoteException
    {
        return getWrappedWfOps().isInputReadOnly(this.getId());
    }

    public boolean isOutputReadOnly()
        throws CMSException, RemoteException
    {
        return getWrappedWfOps().isOutputReadOnly(this.getId());
    }

    public void setTimeout(Date timeType)
        throws CMSException, RemoteException
    {
        getWrappedWfOps().setTimeout(this.getId(), timeType);
    }

    public int getHistoryCount()
        throws CMSException, RemoteException
    {
        return getWrappedWfOps().getHistoryCount(this.getId());
    }

    /**
     * getHistoryCount is a separate remote call, so its count and the length of this array come
     * from two different requests.
     */
    public WfEventAuditBundle[] getHistory()
        throws CMSException, RemoteException
    {
        return getWrappedWfOps().getHistory(this.getId());
    }
    
    /**
     * Asks the server to remove this process; the proxy object itself is left unchanged.
     */
    public void remove()
    	throws CMSException, RemoteException
    {
    	getWrappedWfOps().remove(this.getId());
    }
}

/*
 * Client-side proxy for a workflow process manager, the object from which process instances are
 * created and listed. Each method forwards to the remote operations object from getWrappedWfOps
 * together with this manager's id from getId. The createProcess overloads differ only in which of
 * requester, input data, attribute map and name they pass. Each of them wraps the returned process
 * id as a WfProcess that shares this manager's session. Looking up the definition works
 * differently: it resolves the definition id through a newly made CMS object instead of the
 * session.
 */
package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.WfDefinitionId;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfProcessMgrBundle;
import com.garderen.cms.client.common.WfProcessMgrBundleFlags;
import com.garderen.cms.client.common.WfProcessMgrId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.HashMap;

/** WfProcessMgr.java
 * This file essentially represents a WfProcessMgr object.  The session
 * it contains is a connection to the CMS EJB.
 *
 *  @see WfEntity
 */

public class WfProcessMgr    extends WfEntity  implements Serializable
{
    /** The Java Naming and Directory Interface name we can use to 
     *  reference this proxy class.
     */
    public static final String JNDI_NAME = "vignette.ejb.cms.WfProcessMgr";

    public static final String TYPE_CODE = "WFPM";
    public static CMSObjectType TYPE = CMSConstantsBase.WfProcessMgr.TYPE;
    /**
     * Length limits published for a manager's name, category, description and version strings;
     * none of the methods here check them.
     */
    public static final int MAX_NAME_LENGTH     = 255;
    public static final int MAX_CATEGORY_LENGTH = 32;
    public static final int MAX_DESCRIPTION_LENGTH = 255;
    public static final int MAX_VERSION_LENGTH  = 32;

    /** Default Constructor */
    public WfProcessMgr()
    {
        super();
    }

    /**
     * Builds the typed manager id from the generic id each time it is called; the id is not
     * cached.
     */
    public WfProcessMgrId getId() 
        throws CMSException    ,RemoteException
    {
        return WfProcessMgrId.getOne( getWfId() );
    }

    public WfProcessMgrBundle getBundle (WfEntityBundleFlags wfEntBF) 
        throws CMSException, RemoteException
    {
        // Passing flags that are not WfProcessMgrBundleFlags throws a ClassCastException before
        // any remote call.
        return getWrappedWfOps().getBundle(getId(), (WfProcessMgrBundleFlags)wfEntBF);
    }

    public WfDefinition getDefinition()
        throws CMSException,RemoteException
    {
        // Takes two steps: the server returns the definition id, then a new CMS object looks it
        // up, and the result is cast to WfDefinition, so a lookup result of another type fails
        // with a ClassCastException.
        WfDefinitionId wfDefId = getWrappedWfOps().getDefinition(this.getId());
        CMS cms = new CMS();
        return (WfDefinition)cms.findObjectById(wfDefId);

    }
    
    public WfDefinitionId getDefinitionId()
    throws CMSException,RemoteException
{
    // Makes the same remote call as getDefinition but stops at the id, skipping the second lookup
    // and the cast.
    return getWrappedWfOps().getDefinition(this.getId());
}

    public IProcessDataInfo getInputProcessDataInfo()
        throws CMSException, RemoteException
    {
        return getWrappedWfOps().getInputProcessDataInfo(this.getId());
    }

    public IProcessDataInfo getDefinitionInputProcessDataInfo()
        throws CMSException, RemoteException
    {
        return getWrappedWfOps().getDefinitionInputProcessDataInfo(this.getId());
    }

    public IProcessDataInfo getOutputProcessDataInfo()
        throws CMSException, RemoteException
    {
        return getWrappedWfOps().getOutputProcessDataInfo(this.getId());
    }

    public WfProcess createProcess()
            throws CMSException,RemoteException
    {
        // The new process id is wrapped with this manager's session, so the returned WfProcess
        // shares its connection; the same wrapping ends every overload below.
        WfProcessId returnVal = getWrappedWfOps().createProcess(this.getId());
        return (WfProcess)ObjectWrapper.wrapObject(returnVal, getSession(),
                                                             WfProcess.class);
    }

    /**
     * Every overload that takes a requester maps a null requester to a null id rather than
     * throwing; the server decides what a missing requester means.
     */
    public WfProcess createProcess(WfRequester req)
            throws CMSException,RemoteException
    {
        WfProcessId returnVal = getWrappedWfOps().createProcess(this.getId(), req!=null?req.getId():null);
        return (WfProcess)ObjectWrapper.wrapObject(returnVal, getSession(),
                                                             WfProcess.class);
    }

    public WfProcess createProcess(IProcessData inputData)
            throws CMSException,RemoteException
    {
        WfProcessId returnVal = getWrappedWfOps().createProcess(this.getId(), inputData);
        return (WfProcess)ObjectWrapper.wrapObject(returnVal, getSession(),
                                                             WfProcess.class);
    }

    public WfProcess createProcess(String name)
            throws CMSException,RemoteException
    {
        WfProcessId returnVal = getWrappedWfOps().createProcess(this.getId(), name);
        return (WfProcess)ObjectWrapper.wrapObject(returnVal, getSession(),
                                                             WfProcess.class);
    }

    public WfProcess createProcess(WfRequester req, IProcessData inputData)
            throws CMSException,RemoteException
    {
        WfProcessId returnVal = getWrappedWfOps().createProcess(this.getId(), req!=null?req.getId():null, inputData);
        return (WfProcess)ObjectWrapper.wrapObject(returnVal, getSession(),
                                                             WfProcess.class);
    }

    public WfProcess createProcess(WfRequester req, String name)
            throws CMSException,RemoteException
    {
        WfProcessId returnVal = getWrappedWfOps().createProcess(this.getId(), req!=null?req.getId():null, name);
        return (WfProcess)ObjectWrapper.wrapObject(returnVal, getSession(),
                                                             WfProcess.class);
    }

    public WfProcess createProcess(IProcessData inputData, String name)
            throws CMSException,RemoteException
    {
        WfProcessId returnVal = getWrappedWfOps().createProcess(this.getId(), inputData, name);
        return (WfProcess)ObjectWrapper.wrapObject(returnVal, getSession(),
                                                             WfProcess.class);
    }


    public WfProcess createProcess(WfRequester req, IProcessData inputData, String name)
            throws CMSException,RemoteException
    {
        WfProcessId returnVal = getWrappedWfOps().createProcess(this.getId(), req!=null?req.getId():null, inputData, name);
        return (WfProcess)ObjectWrapper.wrapObject(returnVal, getSession(),
                                                             WfProcess.class);
    }


    /**
     * Unlike the IProcessData overloads, the input here is a plain HashMap of attributes, handed
     * to the remote call as it is.
     */
    public WfProcess createProcess(WfRequester req, HashMap attrMap, String name)
            throws CMSException,RemoteException
    {
        WfProcessId returnVal = getWrappedWfOps().createProcess(this.getId(), req!=null?req.getId():null, attrMap, name);
        return (WfProcess)ObjectWrapper.wrapObject(returnVal, getSession(),
                                                             WfProcess.class);
    }


    /**
     * Returns raw process ids; unlike WfRequester.getProcesses, nothing is wrapped here.
     */
    public WfProcessId[] getProcessIds()
        throws CMSException,RemoteException
    {
        return getWrappedWfOps().getProcesses(this.getId());
    }

    public int getProcessCount()
        throws CMSException,RemoteException
    {
        return getWrappedWfOps().getProcessCount(this.getId());
    }

    public WfProcessId[] getProcessIdsInState(WfState state)
        throws CMSException,RemoteException
    {
         return getWrappedWfOps().getProcessesInState(this.getId(), state);
    }

    /**
     * proc must not be null, because its id is read directly; a null argument throws a
     * NullPointerException here instead of being sent as a null id like the requester arguments
     * elsewhere.
     */
    public boolean isProcessMgr(WfProcess proc)
        throws CMSException,RemoteException
    {
        return getWrappedWfOps().isProcessMgr(this.getId(),
                                                        proc.getId());
    }

    public boolean isEnabled()
        throws CMSException, RemoteException
    {
        return getWrappedWfOps().isEnabled(this.getId());
    }

    /**
     * Changes the enabled setting on the server; isEnabled reads it back with a separate remote
     * call.
     */
    public void setEnabled(boolean enabled)
        throws CMSException, RemoteException
    {
        getWrappedWfOps().setEnabled(this.getId(), enabled);
    }
    
    /**
     * Asks the server to remove this manager; the proxy object itself is left unchanged.
     */
    public void remove()
    	throws CMSException, RemoteException
    {
    	getWrappedWfOps().remove(this.getId());
    }
}

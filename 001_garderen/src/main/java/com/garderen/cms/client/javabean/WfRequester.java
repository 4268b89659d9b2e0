/*
 * Client-side proxy for a workflow requester. It forwards name lookup, process listing, event
 * delivery and removal to the remote operations object, each time keyed by this requester's id.
 * getProcesses turns the returned ids into WfProcess proxies that share this requester's session.
 */
package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfRequesterId;

import java.io.Serializable;
import java.rmi.RemoteException;

/** WfRequester.java
 * This file essentially represents a WfRequester object.  The session
 * it contains is a connection to the CMS EJB.
 *
 *  @see WfEntity
 */

public class WfRequester    extends WfEntity  implements Serializable
{
    /** The Java Naming and Directory Interface name we can use to 
     *  reference this proxy class.
     */
    public static final String JNDI_NAME = "vignette.ejb.cms.WfRequester";

    /**
     * Length limit published for requester names; the methods here do not check it.
     */
    public static final int MAX_NAME_LENGTH = 80;

    /** Default Constructor */
    public WfRequester()
    {
        super();
    }

    public WfRequesterId getId() 
        throws CMSException    ,RemoteException
    {
        return WfRequesterId.getOne( getWfId() );
    }

    public WfEntityBundle getBundle (WfEntityBundleFlags wfEntBF)
        throws CMSException, RemoteException
    {
        // Flags are passed through without a cast, so any WfEntityBundleFlags subtype is accepted
        // here, unlike the process, role and user proxies.
        return getWrappedWfOps().getBundle(getId(), wfEntBF);
    }

    public String getName()
        throws CMSException, RemoteException
    {
        return getWrappedWfOps().getName(this.getId());
    }

    public WfProcess[] getProcesses()
        throws CMSException, RemoteException
    {
        WfProcessId[] returnVal = getWrappedWfOps().getProcesses(this.getId());

        // A null id array from the server yields null, not an empty array; WfRole and WfUser
        // return empty arrays instead, so callers of this method must check for null.
        if (returnVal == null)
            return null;
        else
        {
            WfProcess[] returnArray = new WfProcess[returnVal.length];

            // The session is fetched once and shared by every wrapped process; for example, two
            // ids give a two-element array whose proxies use the same session, in the server's
            // order.
            Object session = getSession();

            for (int i=0; i<returnVal.length; i++)
            {
                returnArray[i] = (WfProcess)ObjectWrapper.wrapObject(returnVal[i], session, WfProcess.class);
            }

            return returnArray;
        }
    }

    public void receiveEvent(WfEventAuditBundle evBundle)
        throws CMSException, RemoteException
    {
        getWrappedWfOps().receiveEvent(this.getId(), evBundle);
    }
    
    public void remove()
    	throws CMSException, RemoteException
    {
    	getWrappedWfOps().remove(this.getId());
    }
}

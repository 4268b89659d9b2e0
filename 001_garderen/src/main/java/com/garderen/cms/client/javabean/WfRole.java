/*
 * Client-side proxy for a workflow role that forwards its calls to the remote operations object
 * using this role's id. The user and group getters wrap the returned ids into WfUser and WfGroup
 * proxies that share this role's session. getName supplies the name that the abstract WfResource
 * requires.
 */
package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfGroupId;
import com.garderen.cms.client.common.WfRoleBundle;
import com.garderen.cms.client.common.WfRoleBundleFlags;
import com.garderen.cms.client.common.WfRoleId;
import com.garderen.cms.client.common.WfUserId;

import java.io.Serializable;
import java.rmi.RemoteException;

/** WfRole.java
 * This file essentially represents a WfRole object.  The session
 * it contains is a connection to the CMS EJB.
 *
 *  @see WfResource
 */

public class WfRole   extends WfResource  implements Serializable
{
    /** The Java Naming and Directory Interface name we can use to 
     *  reference this proxy class.
     */
    public static final String JNDI_NAME = "vignette.ejb.cms.WfRole";

    public static final String TYPE_CODE = "WFRL";
    public static CMSObjectType TYPE =  CMSConstantsBase.WfRole.TYPE;

    /** Default Constructor */
    public WfRole()
    {
        super();
    }

    public WfRoleId getId()
    throws CMSException    ,RemoteException
    {
        return WfRoleId.getOne( getWfId() );
    }

    public WfRoleBundle getBundle(WfEntityBundleFlags wfEntBF)
    throws CMSException, RemoteException
    {
        // Flags must be WfRoleBundleFlags, or the cast throws a ClassCastException before the
        // remote call.
        return getWrappedWfOps().getBundle(getId(), (WfRoleBundleFlags)wfEntBF);
    }

    public WfUser[] getUsers()
    throws CMSException, RemoteException
    {
    	WfUserId[] returnVal = getWrappedWfOps().getUsers(this.getId());

    	// A null result is turned into an empty array so callers can loop without a null check;
    	// getGroups follows the same rule.
    	if (returnVal == null)
    		return new WfUser[0];
    	else
    	{
    		WfUser[] returnArray = new WfUser[returnVal.length];
    		
    		// One session is fetched before the loop and reused, so three user ids give three
    		// WfUser proxies on the same session, in the order the server returned them.
    		Object session = getSession();
    		
    		for (int i=0; i<returnVal.length; i++)
    		{
    			returnArray[i] = (WfUser)ObjectWrapper.wrapObject(returnVal[i], session, WfUser.class);
    		}
    		
    		return returnArray;
    	}
    }

    public WfGroup[] getGroups()
    throws CMSException, RemoteException
    {
    	WfGroupId[] returnVal = getWrappedWfOps().getGroups(this.getId());
    	
    	if (returnVal == null)
    		return new WfGroup[0];
    	else
    	{
    		WfGroup[] returnArray = new WfGroup[returnVal.length];
    		
    		Object session = getSession();
    		
    		for (int i=0; i<returnVal.length; i++)
    		{
    			returnArray[i] = (WfGroup)ObjectWrapper.wrapObject(returnVal[i], session, WfGroup.class);
    		}

    		return returnArray;
    	}
    }

     // Override WfResource
    public String getName()
    throws CMSException, RemoteException
    {
    	return getWrappedWfOps().getName(this.getId());
    }
    
    /**
     * Asks the server to remove this role; the proxy object itself is not changed.
     */
    public void remove()
    	throws CMSException, RemoteException
    {
    	getWrappedWfOps().remove(this.getId());
    }
}

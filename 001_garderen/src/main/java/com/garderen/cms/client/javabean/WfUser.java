/*
 * Client-side proxy for a workflow user that forwards each call to the remote operations object
 * with this user's id. Role and group lookups come back as id arrays, which are wrapped into
 * WfRole and WfGroup proxies sharing this user's session. An empty array takes the place of a null
 * result. getName fulfils the abstract method of WfResource, and getAuthzUser returns the server's
 * bundle without further processing.
 */
package com.garderen.cms.client.javabean;

import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfGroupId;
import com.garderen.cms.client.common.WfRoleId;
import com.garderen.cms.client.common.WfUserBundle;
import com.garderen.cms.client.common.WfUserBundleFlags;
import com.garderen.cms.client.common.WfUserId;

import java.io.Serializable;
import java.rmi.RemoteException;

/** WfUser.java
 * This file essentially represents a WfUser object.  The session
 * it contains is a connection to the CMS EJB.
 *
 *  @see WfResource
 */

public class WfUser   extends WfResource  implements Serializable
{
    /** The Java Naming and Directory Interface name we can use to 
     *  reference this proxy class.
     */
    public static final String JNDI_NAME = "vignette.ejb.cms.WfUser";

    public static final String TYPE_CODE = "WFUS";
    public static CMSObjectType TYPE =  CMSConstantsBase.WfUser.TYPE;

    /** Default Constructor */
    public WfUser()
    {
        super();
    }

    public WfUserId getId()
        throws CMSException    ,RemoteException
    {
        return WfUserId.getOne( getWfId() );
    }

    public WfUserBundle getBundle(WfEntityBundleFlags wfEntBF)
        throws CMSException, RemoteException
    {
        // Flags must be WfUserBundleFlags; any other subtype throws a ClassCastException before
        // the remote call.
        return getWrappedWfOps().getBundle(getId(), (WfUserBundleFlags)wfEntBF);
    }

    public WfRole[] getRoles()
        throws CMSException, RemoteException
    {
        WfRoleId[] returnVal = getWrappedWfOps().getRoles(this.getId());

        // Null from the server becomes an empty array, so the loop below only ever runs over a
        // real id array.
        if (returnVal == null)
                return new WfRole[0];
        else
        {
            WfRole[] returnArray = new WfRole[returnVal.length];

            // The session is fetched once so every wrapped role shares it; the result keeps the
            // server's order and length.
            Object session = getSession();

            for (int i=0; i<returnVal.length; i++)
            {
                returnArray[i] = (WfRole)ObjectWrapper.wrapObject(returnVal[i], session, WfRole.class);
            }

            return returnArray;
        }
    }
    
    public WfGroup[] getGroups()
    throws CMSException, RemoteException
    {
    	WfGroupId[] returnVal = getWrappedWfOps().getGroups(this.getId());
    	
        // Follows the same null-to-empty rule as getRoles, so callers never receive null from
        // either getter.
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

    public AuthzUserBundle getAuthzUser()
        throws CMSException, RemoteException
    {
        return getWrappedWfOps().getAuthzUser(this.getId());
    }

    // Override WfResource
    public String getName()
        throws CMSException, RemoteException
    {
        return getWrappedWfOps().getName(this.getId());
    }
    
    /**
     * Asks the server to remove this user; the proxy object itself is left unchanged.
     */
    public void remove()
    	throws CMSException, RemoteException
    {
    	getWrappedWfOps().remove(this.getId());
    }
}

/*
 * Client-side proxy for a workflow payload. Each public method forwards one request to the remote
 * CMS session, always passing this payload's id as the first argument so the server knows which
 * payload to act on. The session comes from the inherited getSession through getWfPayloadSession.
 * The methods keep no state of their own, so they can be called in any order. Content is added or
 * removed by object id, optionally under a parameter name, while reference data and iterators are
 * keyed by name.
 */
package com.garderen.cms.client.javabean;

import com.garderen.as.client.common.workflow.WfIterator;
import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Map;

/** WfPayload.java
 * This file essentially represents a WfPayload object.  The session
 * it contains is a connection to the CMS EJB.
 *
 *  @see CMSObject    This is the super class.
 */

public class WfPayload   extends CMSObject implements Serializable
{

    /** The Java Naming and Directory Interface name we can use to
     *  reference this proxy class.
     */
    public static final String JNDI_NAME = "vignette.ejb.cms.WfPayload";

    /**
     * Short type code for payload objects; TYPE holds the matching object type from the shared
     * constants.
     */
    public static final String TYPE_CODE = "WFPY";
    public static CMSObjectType TYPE =  CMSConstantsBase.WfPayload.TYPE;
    /**
     * Length limit published for payload paths; no method in this class checks it.
     */
    public static final int MAX_PATH_LENGTH = 80;

    /** Default Constructor */
    public WfPayload()
    {
        super();
    }



    /**
     * Casts the inherited session to CMS, so a session of any other type fails here with a
     * ClassCastException before any remote call is made.
     */
    protected CMS getWfPayloadSession() throws RemoteException
    {
        return (CMS) getSession();
    }


    // Wrappers

    public void addContent( ObjectId objectId )
        throws CMSException, RemoteException {
        getWfPayloadSession().addPayloadContent( getId(), objectId );
    }

    public Map getContent(String parmName )
        throws CMSException, RemoteException
    {
        return( getWfPayloadSession().getPayloadContent( getId(), parmName ) );
    }

    public Map getReferenceData(String publicName )
        throws CMSException, RemoteException
    {
        return ( getWfPayloadSession().getPayloadReferenceData( getId(), publicName ) );
    }

    public WfIterator getIterator(String name )
        throws CMSException, RemoteException
    {
        return ( getWfPayloadSession().getPayloadIterator( getId(), name ) );
    }

    public void addReferenceData( String publicName, String publicValue )
        throws CMSException, RemoteException {
        getWfPayloadSession().addPayloadReferenceData( getId(), publicName, publicValue );
    }

    public void setIterator(WfIterator iterator )
              throws CMSException, RemoteException
    {
        getWfPayloadSession().setPayloadIterator( getId(), iterator );
    }

    /**
     * Same as the one-argument addContent, but files the content under the given parameter name on
     * the server.
     */
    public void addContent(String parmName, ObjectId objectId )
        throws CMSException, RemoteException {
        getWfPayloadSession().addPayloadContent( getId(), parmName,  objectId);
    }

    public void removeContent(  ObjectId objectId )
       throws CMSException, RemoteException {
        getWfPayloadSession().removePayloadContent( getId(), objectId );
    }

    public void removeReferenceData(String  publicName)
        throws CMSException, RemoteException {
        getWfPayloadSession().removePayloadReferenceData( getId(), publicName );
    }

    public void removeIterator(String name)
        throws CMSException, RemoteException
    {
        getWfPayloadSession().removePayloadIterator( getId(), name );
    }

    public String getParameterName( )
        throws CMSException, RemoteException
    {
        return( getWfPayloadSession().getPayloadParameterName( getId() ) );
    }
    
    /**
     * Returns the int that the session's addNote gives back for this payload and name.
     */
    public int addNote(String name)
      throws CMSException, RemoteException
    {
    	return getWfPayloadSession().addNote(getId(), name);
    }
}

package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSException;

import java.io.Serializable;
import java.rmi.RemoteException;

/** WfResource.java
 * WfResource is an abstract superclass for WfUser and WfRole
 * objects.  The objects it contains wrap a session, which is a 
 * connection to the CMS EJB.
 *
 *  @see WfEntity
 **/

abstract public class WfResource extends WfEntity implements Serializable
{
    /** The Java Naming and Directory Interface name we can use to 
     *  reference this proxy class.
     */
    public static final String JNDI_NAME = "vignette.ejb.cms.WfResource";

    public static final int MAX_NAME_LENGTH = 80;

    /** Default Constructor */
    public WfResource()
    {
        super();
    }

    /**
     * Each shown subclass answers with a remote lookup by its own id on every call, with nothing
     * cached.
     */
    public abstract String getName()
        throws CMSException, RemoteException;

}

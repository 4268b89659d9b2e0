/*
 * EJB home for UnmanagedObjectOps: a client finds it by the global JNDI_NAME or the
 * component-local COMP_NAME, and create() returns a remote reference.
 */
package com.garderen.as.client.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface UnmanagedObjectOpsHome
    extends EJBHome
{
    public static final String JNDI_NAME = "com.garderen.as.client.ejb.UnmanagedObjectOps";
    public static final String COMP_NAME = "java:comp/env/ejb/com/garderen/as/client/ejb/UnmanagedObjectOps";

    public UnmanagedObjectOps create()
        throws CreateException, RemoteException;
}

package com.garderen.cms.client.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * EpOps Home EJB interface
 */
public interface EpOpsHome extends EJBHome {
    /**
     * Create an EpOps Object
     * @return an EpOps object
     * @exception CreateException thrown if the object could not be created.
     * @exception RemoteException thrown if a server error occurs.
     */
    public EpOps create()
        throws CreateException, RemoteException;
}

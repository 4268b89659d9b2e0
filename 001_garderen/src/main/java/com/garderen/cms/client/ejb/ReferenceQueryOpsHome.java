package com.garderen.cms.client.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * ReferenceQueryOps Home EJB interface
 */
public interface ReferenceQueryOpsHome extends EJBHome {
    /**
     * Create a new object
     * @return a new ReferenceQueryOps object
     */
    public ReferenceQueryOps create()
        throws CreateException, RemoteException;
}

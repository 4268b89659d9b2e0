package com.garderen.cms.client.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * FileOps Home EJB interface
 */
public interface FileOpsHome extends EJBHome {
    /**
     * Create a new object
     * @return a new FileOps object
     */
    public FileOps create()
        throws CreateException, RemoteException;
}

package com.garderen.cms.client.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * FileRecOps Home EJB interface
 */
public interface FileRecOpsHome extends EJBHome {
    /**
     * Create a new object
     * @return a new FileRecOps object
     */
    public FileRecOps create()
        throws CreateException, RemoteException;
}

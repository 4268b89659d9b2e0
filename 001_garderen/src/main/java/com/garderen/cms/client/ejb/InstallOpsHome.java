package com.garderen.cms.client.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * InstallOps Home EJB interface
 */
public interface InstallOpsHome extends EJBHome {
    /**
     * Create a new object
     * @return a new InstallOps object
     */
    public InstallOps create()
        throws CreateException, RemoteException;
}

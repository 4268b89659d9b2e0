package com.garderen.cms.client.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * CMSTestOps Home EJB interface
 */
public interface CMSTestOpsHome extends EJBHome {
    /**
     * Create a new object
     * @return a new CMSTestOps object
     */
    public CMSTestOps create()
        throws CreateException, RemoteException;
}

package com.garderen.cms.client.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * JobOps Home EJB interface
 */
public interface JobOpsHome extends EJBHome {
    /**
     * Create a new object
     * @return a new JobOps object
     */
    public JobOps create()
        throws CreateException, RemoteException;
}

package com.garderen.cms.client.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * QueryOps Home EJB interface
 */
public interface QueryOpsHome extends EJBHome {
    /**
     * Create a new object
     * @return a new QueryOps object
     */
    public QueryOps create()
        throws CreateException, RemoteException;
}

package com.garderen.cms.client.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * RecordOps Home EJB Interface
 */
public interface RecordOpsHome extends EJBHome {
    /**
     * Create a RecordOps object
     * @return a new RecordOps object
     */
    public RecordOps create()
        throws CreateException, RemoteException;
}

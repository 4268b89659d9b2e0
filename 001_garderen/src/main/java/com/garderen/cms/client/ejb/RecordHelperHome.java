package com.garderen.cms.client.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * RecordHelper Home EJB Interface
 */
public interface RecordHelperHome extends EJBHome {
    /**
     * Create a RecordHelper object
     * @return a new RecordHelper object
     */
    public RecordHelper create()
        throws CreateException, RemoteException;
}

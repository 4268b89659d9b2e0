package com.garderen.cms.client.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * JobNotifier Home EJB
 */
public interface JobNotifierHome extends EJBHome {
    /**
     * Create a JobNotifier object
     * @return a JobNotifier object
     */
    public JobNotifier create()
        throws CreateException, RemoteException;
}

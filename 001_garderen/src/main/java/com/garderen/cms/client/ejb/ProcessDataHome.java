package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * ProcessData Home EJB interface
 */
public interface ProcessDataHome extends EJBHome {
    /**
     * Create a new object
     * @return a new ProcessData object
     */
    public ProcessData create()
        throws CMSException, CreateException, RemoteException;
}

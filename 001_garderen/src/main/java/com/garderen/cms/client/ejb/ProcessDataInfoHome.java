package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * ProcessDataInfo Home EJB interface
 */
public interface ProcessDataInfoHome extends EJBHome {
    /**
     * Create a new object
     * @return a new ProcessDataInfo object
     */
    public ProcessDataInfo create(Object obj)
        throws CMSException, CreateException, RemoteException;
}

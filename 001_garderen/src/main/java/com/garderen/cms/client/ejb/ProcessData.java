package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * ProcessData EJB interface
 */
public interface ProcessData extends EJBObject {
    /** ProcessData JNDI name */
    public static final String JNDI_NAME = "vignette.ejb.cms.ProcessData";

    /**
     * Get data value names
     */
    public String[] getNames()
        throws CMSException, RemoteException;

    /**
     * Get a data value
     */
    public Object get(String name)
        throws CMSException, RemoteException;

    /**
     * Set a data value
     */
    public void set(String name, Object obj)
        throws CMSException, RemoteException;

    /**
     * Set a data value
     */
    public void set(String name, WfDataType type, Object obj)
        throws CMSException, RemoteException;

    /**
     * Remove a value from the ProcessData
     */
    public void remove(String name)
        throws CMSException, RemoteException;

    /**
     * Get count of entries in list
     */
    public int size()
        throws CMSException, RemoteException;

    // internal methods

    /**
     * Initialize the ProcessData
     */
    public void _put(Object obj)
        throws CMSException, RemoteException;

    /**
     * Get the ProcessData
     */
    public Object _get()
        throws CMSException, RemoteException;
}

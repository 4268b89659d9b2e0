/*
 * Declares the remote view of a set of named process-data definitions, created through its home's
 * create(Object). Callers list names with getNames, then pass a name to the accessors below for
 * its description, WfDataType, default value and required flag; size reports the entry count.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * ProcessDataInfo EJB interface
 */
public interface ProcessDataInfo extends EJBObject {
    /** ProcessDataInfo JNDI name */
    public static final String JNDI_NAME = "vignette.ejb.cms.ProcessDataInfo";

    // pdInfo identifiers
    public String[]     getNames()
        throws CMSException, RemoteException;
    /**
     * Lets a caller test a name before passing it to the name-indexed accessors.
     */
    public boolean      exists(String name)
        throws CMSException, RemoteException;
    // pdInfo attribute accessors indexed w/names
    public String       getDescription(String name)
        throws CMSException, RemoteException;
    public WfDataType   getType(String name)
        throws CMSException, RemoteException;
    public Object       getDefault(String name)
        throws CMSException, RemoteException;
    public boolean      isRequired(String name)
        throws CMSException, RemoteException;

    /**
     * Get count of entries in list
     */
    public int size()
        throws CMSException, RemoteException;
}

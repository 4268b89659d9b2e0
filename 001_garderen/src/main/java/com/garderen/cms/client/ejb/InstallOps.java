package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * InstallOps EJB
 */
public interface InstallOps extends EJBObject {
    /** InstallOps JNDI name */
    public static final String JNDI_NAME = "vignette.ejb.cms.InstallOps";

    /**
     * Determine if the database objects are installed
     */
    public boolean isInstalled()
        throws CMSException, RemoteException;

    /**
     * Install the database objects
     */
    public void install(String dataDirectory)
        throws CMSException, RemoteException;

    /**
     * Run any necessary updates that could not be done during installation.
     * Also, update SecurityMap ContainerId values
     */
    public void init(String dataDirectory)
        throws CMSException, RemoteException;

    /**
     * Uninstall the database objects
     * @exception CMSException thrown if store does not exist
     */
    public void uninstall()
        throws CMSException, RemoteException;

    /**
     * Uninstall the database objects
     */
    public void uninstall(boolean forceIt)
        throws CMSException, RemoteException;

    /**
     * Install some cleanup stuff in the workflow engine
     */
    public void importWf()
        throws CMSException, RemoteException;

    /**
     * Update a RecordSource Schema
     */
    public void updateRecordSourceSchema(ObjectId recordSourceId, String schemaFile)
        throws CMSException, RemoteException;

    // System Methods

    /**
     * Recover the Database, and run init
     * @exception RemoteException thrown if error occurs in server
     */
    public void recover()
        throws CMSException, RemoteException;
}

package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * ProgramInfo EJB interface
 */
public interface ProgramInfo extends EJBObject {
    /** ProgramInfo JNDI name */
    public static final String JNDI_NAME = "vignette.ejb.cms.ProgramInfo";

    /**
     * Get the program name
     */
    public String getName()
        throws CMSException, RemoteException;

    /**
     * Get the program description
     */
    public String getDescription()
        throws CMSException, RemoteException;

    /**
     * Get the Input Data definition
     */
    public ProcessDataInfo getInputs()
        throws CMSException, RemoteException;

    /**
     * Get the Output Data definition
     */
    public ProcessDataInfo getOutputs()
        throws CMSException, RemoteException;
}

package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * EJB Remote Interface for the ProgramInfo record object
 */
public interface ProgramInfo extends EJBObject
{
    /** The JNDI path for this EJB */
    public static final String JNDI_NAME = "vignette.ejb.cms.ProgramInfo";

    /**
     * @return the name of this record object
     * @ejb.interface-method
     */
    public String getName() throws CMSException, RemoteException;

    /**
     * @return the description of this record object
     * @ejb.interface-method
     */
    public String getDescription() throws CMSException, RemoteException;

    /**
     * @return the description of the program's inputs
     * @ejb.interface-method
     */
    public IProcessDataInfo getInputs() throws CMSException, RemoteException;

    /**
     * @return the description of the program's outputs
     * @ejb.interface-method
     */
    public IProcessDataInfo getOutputs() throws CMSException, RemoteException;
}

// END OF FILE

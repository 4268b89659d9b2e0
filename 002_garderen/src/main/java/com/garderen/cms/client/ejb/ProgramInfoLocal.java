package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;

import javax.ejb.EJBLocalObject;

/**
 * EJB Local Interface for the ProgramInfo EJB
 */
public interface ProgramInfoLocal extends EJBLocalObject
{
    /** The JNDI path for this EJB */
    public static final String JNDI_NAME = "vignette.ejb.cms.ProgramInfoLocal";

    /**
     * @return the name of this record object
     * @ejb.interface-method
     */
    public String getName() throws CMSException;

    /**
     * @return the description of this record object
     * @ejb.interface-method
     */
    public String getDescription() throws CMSException;

    /**
     * @return the description of the program's inputs
     * @ejb.interface-method
     */
    public IProcessDataInfo getInputs() throws CMSException;

    /**
     * @return the description of the program's outputs
     * @ejb.interface-method
     */
    public IProcessDataInfo getOutputs() throws CMSException;
}

// END OF FILE

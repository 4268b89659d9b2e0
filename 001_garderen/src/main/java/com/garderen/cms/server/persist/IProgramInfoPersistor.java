package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.IProcessDataInfo;

/**
 * The persistor interface for <b>ProgramInfo</b> objects.
 *
 */
public interface IProgramInfoPersistor extends IWfEntityPersistor
{
    /**
     * Gets the name of this program.
     * @return the name of the receiving program
     * @exception CMSException if an unexpected error occurs
     */
    public abstract String getName() throws CMSException;

    /**
     * Gets a user-readable description for this program.
     * @return a description of the receiving program; <B>null</B> if none is defined
     * @exception CMSException if an unexpected error occurs
     */
    public abstract String getDescription() throws CMSException;

    /**
     * Gets the definition of the input interface for this program.
     *
     * @return a definition for the <B>input</B> process data interface
     *
     * @exception CMSException if the inputs interface could not be retrieved for any reason
     */
    public abstract IProcessDataInfo getInputs() throws CMSException;

    /**
     * Gets the definition of the output interface for this program.
     *
     * @return a definition for the <B>output</B> process data interface
     *
     * @exception CMSException if the outputs interface could not be retrieved for any reason
     */
    public abstract IProcessDataInfo getOutputs() throws CMSException;
}

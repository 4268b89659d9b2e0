package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;

/**
 * Static process data info container. This is a container that
 * holds the context information about a process.  This class
 * helps provide a standard presentation interface so that clients
 * can self describe and validate data to be provided to the process.
 */
public interface IProcessDataInfo
{
    /**
     * Also the prefix of IProcessDataInfoRemote.JNDI.
     */
    String MAPPED_NAME             = "ProcessDataInfo";
    
    /**
     * Plain class-name string that the compiler does not check.
     */
    String AS_OPS_LOGIC_LOCAL      = "com.garderen.cms.server.ejb.ProcessDataInfoBean";
    /**
     * False here, since init loads one process's data and every getter below reads that state from
     * the same instance. If an Integer is passed to init, it must be a definition id, not a
     * version id.
     */
    boolean AS_OPS_CACHEABLE_BEAN  = false;
    
    /**
     * Load the process data information.
     *
     * @param processNameOrId can be an Integer or ProcessDefinitionInformation object.
     *        If an Integer, then the value must be a valid process definition id,
     *        not a version id.
     */
    void init(Object processNameOrId)
    throws CMSException;

    /**
     * Retrieves the names in this data mapping. 
     * Intentionally does not sort the names, so client needs to deal
     * with ascending/descending in their own way
     * @return The names in the data mapping.
     */
    String[] getNames()
    throws CMSException;

    /**
     * getDescription returns null for an undefined name and for a null value alike, so use this
     * check to tell the two apart.
     */
    boolean exists(String name)
    throws CMSException;

    /**
     *
     * @param name The name of the value to retrieve.
     * @return Null if the value is not defined, or if it is null.
     */
    String getDescription(String name)
    throws CMSException;

    /**
     * @param name The name of the value to retrieve.
     */
    WfDataType getType(String name)
    throws CMSException;

    /**
     * @param name The name of the value to retrieve.
     */
    Object getDefault(String name)
    throws CMSException;

    /**
     * @param name The name of the value to retrieve.
     */
    boolean isRequired(String name)
    throws CMSException;

    /**
     * Gets the size of the data mapping.
     * @return The size of the data mapping, in number of name/value pairs.
     */
    int size()
    throws CMSException;

    /**
     * The only remove here, and it takes no name.
     */
    void remove()
    throws CMSException;
}

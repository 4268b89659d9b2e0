package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;

/**
 * Container which holds process data.
 * Used for passing around-process level info.
 */
public interface IProcessData
{
    /**
     * Also the prefix of IProcessDataRemote.JNDI. get returns null both for an undefined name and
     * for a stored null, so null alone does not show that a name is absent.
     */
    String MAPPED_NAME             = "ProcessData";
    
    /**
     * Plain class-name string that the compiler does not check.
     */
    String AS_OPS_LOGIC_LOCAL      = "com.garderen.cms.server.ejb.ProcessDataBean";
    /**
     * False here, since values set through one call are read back by later calls on the same
     * instance.
     */
    boolean AS_OPS_CACHEABLE_BEAN  = false;
    
    /**
     * Retrieves the names in this data mapping. 
     * Intentionally does not sort the names, so client needs to deal
     * with ascending/descending in their own way
     * @return The names in the data mapping.
     */
    String[] getNames()
    throws CMSException;

    /**
     * Retrieves a value from the data container.
     * @param name The name of the value to retrieve.
     * @return Null if the value is not defined, or if it is null.
     */
    Object get(String name)
    throws CMSException;

    /**
     * Sets a value in the data container.
     * @param name The name of the value to set.
     * @param value The value to use.
     */
    void set(String name, Object value)
    throws CMSException;

    /**
     * Sets a value in the data mapping with a specific data type.
     * @param name The name fo the value in the data mapping.
     * @param type The type of the value to set.
     * @param value The new value.
     */
    void set(String name, WfDataType type, Object value)
    throws CMSException;

    /**
     * Removes a value from the data mapping.
     * If the value is not in the data mapping, that is OK.
     * @param name The name of the value to remove from the data mapping.
     */
    void remove(String name)
    throws CMSException;

    /**
     * Gets the size of the data mapping.
     * @return The size of the data mapping, in number of name/value pairs.
     */
    int size()
    throws CMSException;

   /**
     * Puts workflow-specific data in this bean.
     */
    void _put(Object value)
    throws CMSException;

    /**
     * Gets workflow-specific data stored in this bean.
     */
    Object _get()
    throws CMSException;

    /**
     * Distinct from remove(String) above, which drops a single named value. This overload takes no
     * name.
     */
    void remove()
    throws CMSException;
}

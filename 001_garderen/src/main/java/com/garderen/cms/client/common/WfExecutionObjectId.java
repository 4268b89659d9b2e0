package com.garderen.cms.client.common;

/**
 * WfExecutionObjectId is the base class of all unique identifiers (IDs) of
 * the entities derived from WfExecutionObject.
 *
 *    Don't instantiate WfExecutionObjectId objects directly.  Use a subclass 
 *    of WfExecutionObjectId that corresponds to an entity's type.
 */

public class WfExecutionObjectId extends WfEntityId
{
    /**
     * Create an ID with the same ID values.
     *
     * @param that the original ID object to be cloned
     */
    protected WfExecutionObjectId(WfId that)
    {
        super(that);
    }

    /**
     * Create an ID with the same ID values.
     *
     * @param id the original ID object to be cloned
     * @return an ID with the same ID values, or null if id is null
     */
    public static WfExecutionObjectId getOne(WfId id)
    {
        // Returns null for null and the same object when id is already a WfExecutionObjectId. Any
        // other WfId is copied into a new WfExecutionObjectId.
        return
        (id == null) ? (WfExecutionObjectId)  null :
        (id instanceof WfExecutionObjectId) ? (WfExecutionObjectId) id :
        new WfExecutionObjectId(id);
    }
}

package com.garderen.rms.config.mgr;

/**
 * Abstract class for ConfigSpace component managers to extend.
 *
 * Subclasses must concrete-ize:
 * <PRE>
 *     public ConfigAction[] getActions()
 *     public String getActionMgrClassname(String actionId)
 *     public ConfigComponent getComponent(String id)
 * </PRE>
 */
public abstract class GenericContainerTaskpadComponentMgr extends GenericTaskpadComponentMgr
{
    /**
     * Combines the taskpad title and description defaults with isContainer returning true. The
     * class comment lists the members subclasses must still supply.
     */
    public GenericContainerTaskpadComponentMgr(
        String typeStr,
        String guidStr,
        String varDescStr)
    {
        super(typeStr, guidStr, varDescStr);
    }

    /**
     * Implemented.
     */
    public boolean isContainer()
    {
        return true;
    }
}

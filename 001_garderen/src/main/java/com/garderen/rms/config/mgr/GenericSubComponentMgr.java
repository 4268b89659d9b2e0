package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ConfigAction;

import java.util.ArrayList;

/**
 * Abstract class for ConfigSpace component managers to extend.
 *
 * Subclasses must concrete-ize:
 * <PRE>
 *     public ConfigComponent getComponent(String id)
 * </PRE>
 */
public abstract class GenericSubComponentMgr extends GenericComponentMgr
{
    public GenericSubComponentMgr(
        String typeStr,
        String guidStr,
        String varDescStr)
    {
        super(typeStr, guidStr, varDescStr);
    }

    /**
     * Implemented.
     */
    public boolean isSubComponent()
    {
        return true;
    }

    /**
     * Implemented.  Returns empty ConfigAction[].
     */
    public ConfigAction[] getActions()
    {
        ConfigAction[] actionArray = null;

        ArrayList actionList = new ArrayList();
        // The list is always empty, so this returns a zero-length array, never null, and callers
        // can iterate it without a check.
        actionArray = new ConfigAction[actionList.size()];
        actionArray = (ConfigAction[])actionList.toArray(actionArray);

        return actionArray;
    }

    /**
     * Implemented.  Returns null.
     */
    public String getActionMgrClassname(String actionId)
    {
        // Returns null for every id, because getActions offers none.
        return null;
    }
}

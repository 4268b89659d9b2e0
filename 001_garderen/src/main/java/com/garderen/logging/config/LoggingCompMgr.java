/*
 * Describes the logging configuration component to the configuration framework: a subcomponent
 * with a fixed name and label, no actions and no action manager, whose components are
 * LoggingComponent objects built over this manager's config space.
 */
package com.garderen.logging.config;

import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;
import com.garderen.logging.config.component.LoggingComponent;

/**
 * Component Manager class for logging properties.
 */
public class LoggingCompMgr extends ComponentMgrBase 
{
    /**
     * @see com.garderen.config.client.mgr.ComponentMgrBase#getName()
     */
    @Override
    public String getName()
    {
        // The same name ends the id that NewLoggingActionMgr.getConfigId builds, so both refer to
        // the same component.
        return "common.logging";
    }

    /**
     * @see com.garderen.config.client.mgr.ComponentMgrBase#getLabel()
     */
    @Override
    public String getLabel() 
    {
        return "Log";
    }

    /**
     * @see com.garderen.config.client.mgr.ComponentMgrBase#isSubComponent()
     */
    @Override
    public boolean isSubComponent()
    {
        return true;
    }
    
    /** 
     * @see com.garderen.config.client.mgr.ComponentMgrBase#getActions()
     */
    @Override
    public ConfigAction[] getActions()
    {
        // An empty array rather than null, so callers can iterate over it without a null check.
        return new ConfigAction[0];
    }

    /** 
     * @see com.garderen.config.client.mgr.ComponentMgrBase#getComponent(java.lang.String)
     */
    @Override
    public ConfigComponent getComponent(String id) 
    {
        // A new LoggingComponent is made for every call; nothing is cached between calls.
        LoggingComponent comp = new LoggingComponent(id, getIConfigSpace());
        return comp;
    }
    
    /** 
     * @see com.garderen.config.client.mgr.ComponentMgrBase#getActionMgrClassname(java.lang.String)
     */
    @Override
    public String getActionMgrClassname(String actionName) 
    {
        // Null for every action name, consistent with getActions returning none.
        return null;
    }
}

package com.garderen.rms.config.mgr;

import com.garderen.config.client.mgr.ComponentMgrBase;

/**
 * Abstract class for ConfigSpace component managers to extend.
 *
 * Subclasses must concrete-ize:
 * <PRE>
 *     public boolean isContainer()
 *     public boolean isSubComponent()
 *     public ConfigAction[] getActions()
 *     public String getActionMgrClassname(String actionId)
 *     public ConfigComponent getComponent(String id)
 * </PRE>
 * And if taskpad-able, must concrete-ize:
 * <PRE>
 *     public MsgObject getTaskPadTitleMsgObj()
 *     public MsgObject getTaskPadDescriptionMsgObj()
 * </PRE>
 */
public abstract class GenericComponentMgr extends ComponentMgrBase
{
    // The ConfigSpace type string for the component.
    // Example: "caservices.calogtype"
    private String          m_TypeStr        = null;
    
    // The GUID of the ConfigSpace extension for this component.
    // Example: "{C003F262-01B6-42b2-B15D-9D657C7384BE}"
    private String          m_GUIDStr        = null;
    
    // The var desc string represents the package qualified ConfigSpace var desc file for this
    // component
    // Example: "com/garderen/rms/config/vardesc/LogFileTypeCfgVar"
    private String          m_VarDescStr     = null;
    
    /**
     * Stores the type, GUID and var desc names.
     */
    public GenericComponentMgr(String typeStr, String guidStr, String varDescStr)
    {
        // Stored as given, with no null check. LogFileTypesComponentMgr passes a null var desc,
        // which getVarDescPropertyName then returns.
        m_TypeStr = typeStr;
        m_GUIDStr = guidStr;
        m_VarDescStr = varDescStr;
    }

    /**
     * Implemented.
     */
    public String getName()
    {
        return m_TypeStr;
    }

    /**
     * Implemented.
     */
    public String getGUID()
    {
        return m_GUIDStr;
    }

    /**
     * Implemented.
     */
    public String getVarDescPropertyName()
    {
        return m_VarDescStr;
    }

    /**
     * Implemented.
     */
    public boolean alwaysManage()
    {
        // True for every subclass unless one overrides it.
        return true;
    }
}

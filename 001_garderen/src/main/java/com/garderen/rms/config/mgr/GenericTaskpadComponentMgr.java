package com.garderen.rms.config.mgr;

import com.garderen.rms.config.message.CommonMsg;
import com.garderen.util.MsgObject;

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
 */
public abstract class GenericTaskpadComponentMgr extends GenericComponentMgr
{
    public GenericTaskpadComponentMgr(
        String typeStr,
        String guidStr,
        String varDescStr)
    {
        super(typeStr, guidStr, varDescStr);
    }

    /**
     * Implemented.
     */
    public boolean hasTaskPad()
    {
        return true;
    }

    /**
     * Implemented.  Returns default title message.
     */
    public MsgObject getTaskPadTitleMsgObj()
    {
        // getLabelMsgObj must not return null, or this throws NullPointerException. The label is
        // localized afresh on each call and passed as the argument to message "1".
        return CommonMsg.getMsgObject(getClass().getClassLoader(), "1", getLabelMsgObj().localize());
    }

    /**
     * Implemented.  Returns default description message.
     */
    public MsgObject getTaskPadDescriptionMsgObj()
    {
        // Same rule as the title, using message "2".
        return CommonMsg.getMsgObject(getClass().getClassLoader(), "2", getLabelMsgObj().localize());
    }
}

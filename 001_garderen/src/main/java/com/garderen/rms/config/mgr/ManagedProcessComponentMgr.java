/*
 * Builds the task-pad actions offered for a managed-process component and maps each action id to
 * the action manager class that carries it out. getActions offers start/stop, enable/disable and
 * remove in pairs, each gated by an overridable allow method. getActionMgrClassname resolves the
 * handler class for one of those five ids. getDisabledActionIds greys out whichever of enable or
 * disable would have no effect, based on the component's current VMP state. Subclasses turn action
 * groups off by overriding the allow methods.
 */
package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionType;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.component.ManagedProcessComponent;
import com.garderen.rms.config.message.CommonMsg;
import com.garderen.rms.config.util.VMPHelper;

import java.util.ArrayList;

/**
 * Abstract base for component managers whose components wrap a managed process. Subclasses supply
 * the label used in action names and may override allowStartStop, allowEnableDisable or
 * allowRemove to drop action groups.
 */
public abstract class ManagedProcessComponentMgr extends GenericTaskpadComponentMgr
{

    public ManagedProcessComponentMgr(String componentName, String componentType, String variantDesc)
    {
        super(componentName, componentType, variantDesc);
    }

    /**
     * Actions are always added in the order START, STOP, ENABLE, DISABLE, REMOVE, with any group
     * skipped when its allow method returns false. For example, a subclass returning false from
     * allowStartStop gets a three-element array: ENABLE, DISABLE, REMOVE.
     */
    public ConfigAction[] getActions()
    {
        ArrayList actionList = new ArrayList();
        ConfigAction action = null;
        // The localized component label is passed into every action's name, task name and task
        // description messages.
        String classname = getLabelMsgObj().localize();
        if(allowStartStop())
        {
            action = new ConfigAction();
            action.setId(START_ACTION);
            action.setType(ConfigActionType.START);
            action.setIsTaskPadItem(true);
            // Each action's three texts come from consecutive message keys in CommonMsg, formatted
            // with the label.
            action.setName(CommonMsg.getMsgObject(getClass().getClassLoader(), "6", classname));
            action.setTaskName(CommonMsg.getMsgObject(getClass().getClassLoader(), "7", classname));
            action.setTaskDescription(CommonMsg.getMsgObject(getClass().getClassLoader(), "8", classname));
            actionList.add(action);
            action = new ConfigAction();
            action.setId(STOP_ACTION);
            action.setType(ConfigActionType.STOP);
            action.setIsTaskPadItem(true);
            action.setName(CommonMsg.getMsgObject(getClass().getClassLoader(), "12", classname));
            action.setTaskName(CommonMsg.getMsgObject(getClass().getClassLoader(), "13", classname));
            action.setTaskDescription(CommonMsg.getMsgObject(getClass().getClassLoader(), "14", classname));
            actionList.add(action);
        }
        if(allowEnableDisable())
        {
            action = new ConfigAction();
            action.setId(ENABLE_ACTION);
            action.setType(ConfigActionType.ENABLE);
            action.setIsTaskPadItem(true);
            action.setName(CommonMsg.getMsgObject(getClass().getClassLoader(), "17", classname));
            action.setTaskName(CommonMsg.getMsgObject(getClass().getClassLoader(), "18", classname));
            action.setTaskDescription(CommonMsg.getMsgObject(getClass().getClassLoader(), "19", classname));
            actionList.add(action);
            action = new ConfigAction();
            action.setId(DISABLE_ACTION);
            action.setType(ConfigActionType.DISABLE);
            action.setIsTaskPadItem(true);
            action.setName(CommonMsg.getMsgObject(getClass().getClassLoader(), "21", classname));
            action.setTaskName(CommonMsg.getMsgObject(getClass().getClassLoader(), "22", classname));
            action.setTaskDescription(CommonMsg.getMsgObject(getClass().getClassLoader(), "23", classname));
            actionList.add(action);
        }
        if(allowRemove())
        {
            action = new ConfigAction();
            action.setId(REMOVE_ACTION);
            action.setType(ConfigActionType.REMOVE);
            action.setIsTaskPadItem(true);
            action.setName(CommonMsg.getMsgObject(getClass().getClassLoader(), "25", classname));
            action.setTaskName(CommonMsg.getMsgObject(getClass().getClassLoader(), "26", classname));
            action.setTaskDescription(CommonMsg.getMsgObject(getClass().getClassLoader(), "27", classname));
            actionList.add(action);
        }
        // The returned array is sized to the actions collected, so it is empty when all three
        // allow methods return false.
        ConfigAction actions[] = new ConfigAction[actionList.size()];
        actions = (ConfigAction[])actionList.toArray(actions);
        return actions;
    }

    /**
     * Returns the fully qualified name of the manager class for a known action id, or null for any
     * other id. A null actionId throws NullPointerException. Each class is looked up once through
     * classForName and kept in a static field, so a handler class missing from the classpath
     * surfaces here as NoClassDefFoundError.
     */
    public String getActionMgrClassname(String actionId)
    {
        if(actionId.equals(START_ACTION))
        {
            return (startManagedProcessActionMgrClass != null ? startManagedProcessActionMgrClass : (startManagedProcessActionMgrClass = classForName("com.garderen.rms.config.mgr.StartManagedProcessActionMgr"))).getName();
        }
        if(actionId.equals(STOP_ACTION))
        {
            return (stopManagedProcessActionMgrClass != null ? stopManagedProcessActionMgrClass : (stopManagedProcessActionMgrClass = classForName("com.garderen.rms.config.mgr.StopManagedProcessActionMgr"))).getName();
        }
        if(actionId.equals(ENABLE_ACTION))
        {
            return (enableManagedProcessActionMgrClass != null ? enableManagedProcessActionMgrClass : (enableManagedProcessActionMgrClass = classForName("com.garderen.rms.config.mgr.EnableManagedProcessActionMgr"))).getName();
        }
        if(actionId.equals(DISABLE_ACTION))
        {
            return (disableManagedProcessActionMgrClass != null ? disableManagedProcessActionMgrClass : (disableManagedProcessActionMgrClass = classForName("com.garderen.rms.config.mgr.DisableManagedProcessActionMgr"))).getName();
        }
        if(actionId.equals(REMOVE_ACTION))
        {
            return (removeParentChangedActionMgrClass != null ? removeParentChangedActionMgrClass : (removeParentChangedActionMgrClass = classForName("com.garderen.rms.config.mgr.RemoveParentChangedActionMgr"))).getName();
        } else
        {
            return null;
        }
    }

    /**
     * Exactly one of ENABLE or DISABLE is reported as disabled, so the user can only move the
     * component to the other state. If the component is not a ManagedProcessComponent, or the VMP
     * lookup throws, the exception is swallowed and an empty array is returned.
     */
    public String[] getDisabledActionIds(ConfigComponent comp)
    {
        ArrayList actionIdList = new ArrayList();
        try
        {
            ManagedProcessComponent mproc = (ManagedProcessComponent)comp;
            if(allowEnableDisable())
            {
                // An enabled component disables the ENABLE action; a disabled one disables
                // DISABLE.
                if(VMPHelper.isEnabled(mproc.getVMPComponent()))
                    actionIdList.add("ENABLE");
                else
                    actionIdList.add("DISABLE");
            }
        }
        catch(Exception ex) { }
        String actionIds[] = new String[actionIdList.size()];
        actionIds = (String[])actionIdList.toArray(actionIds);
        return actionIds;
    }

    public boolean allowRemove()
    {
        return true;
    }

    public boolean allowEnableDisable()
    {
        return true;
    }

    public boolean allowStartStop()
    {
        return true;
    }

    /**
     * Loads a class by name and rethrows ClassNotFoundException as the unchecked
     * NoClassDefFoundError, so callers need no checked-exception handling.
     */
    static Class classForName(String x0)
    {
        try
        {
            return Class.forName(x0);
        }
        catch(ClassNotFoundException x1)
        {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }

    /**
     * Action ids shared by getActions, getActionMgrClassname and getDisabledActionIds; the
     * literals added in getDisabledActionIds must stay equal to these.
     */
    public static final String START_ACTION = "START";
    public static final String STOP_ACTION = "STOP";
    public static final String ENABLE_ACTION = "ENABLE";
    public static final String DISABLE_ACTION = "DISABLE";
    public static final String REMOVE_ACTION = "REMOVE";
    /**
     * Per-class lookup cache filled on first use by getActionMgrClassname; a null field means the
     * class has not been looked up yet.
     */
    static Class startManagedProcessActionMgrClass;
    static Class stopManagedProcessActionMgrClass;
    static Class enableManagedProcessActionMgrClass;
    static Class disableManagedProcessActionMgrClass;
    static Class removeParentChangedActionMgrClass;
}

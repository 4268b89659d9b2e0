/*
 * Manages the "caservices.calogtype" component type as a taskpad item with a single REMOVE action,
 * which RemoveActionMgr carries out. getActions builds that action with its texts filled from this
 * type's label. getDisabledActionIds switches REMOVE off for components that cannot be removed.
 * getComponent wraps an id in a new LogFileTypeComponent.
 */
package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionType;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.component.LogFileTypeComponent;
import com.garderen.rms.config.message.CommonMsg;
import com.garderen.rms.config.message.LogFileTypeMsg;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

public class LogFileTypeComponentMgr extends GenericTaskpadComponentMgr
{
    /**
     * Shared by getActions, getDisabledActionIds and getActionMgrClassname; the three must agree
     * on this value.
     */
    public static final String REMOVE_ACTION        = "REMOVE";

    public LogFileTypeComponentMgr()
    {
        super(
            "caservices.calogtype",
            "{C003F262-01B6-42b2-B15D-9D657C7384BE}",
            "com/garderen/rms/config/vardesc/LogFileTypeCfgVar");
    }
    public MsgObject getLabelMsgObj()
    {
        return LogFileTypeMsg.getMsgObject(getClass().getClassLoader(), "1");
    }

    /**
     * A new one-element array is built on each call. Its name, task name and description come from
     * CommonMsg keys 25, 26 and 27, each formatted with the localized label.
     */
    public ConfigAction[] getActions()
    {
        ConfigAction[] actionArray = null;

        ArrayList  actionList  = new ArrayList();
        ConfigAction     action      = null;

        // R E M O V E
        String labelStr = getLabelMsgObj().localize();
        action = new ConfigAction();
        action.setId(REMOVE_ACTION);
        action.setType(ConfigActionType.REMOVE);
        action.setIsTaskPadItem(true);
        action.setName(CommonMsg.getMsgObject(getClass().getClassLoader(), "25", labelStr));
        action.setTaskName(CommonMsg.getMsgObject(getClass().getClassLoader(), "26", labelStr));
        action.setTaskDescription(CommonMsg.getMsgObject(getClass().getClassLoader(), "27", labelStr));

        actionList.add(action);

        actionArray = new ConfigAction[actionList.size()];
        actionArray = (ConfigAction[])actionList.toArray(actionArray);
        return actionArray;
    }

    /**
     * Returns an empty array when removal is allowed, otherwise an array holding only
     * REMOVE_ACTION.
     */
    public String[] getDisabledActionIds(ConfigComponent component)
    {
        String[] actionIdArray = null;

        ArrayList  actionIdList  = new ArrayList();

        try
        {
            LogFileTypeComponent myComp = (LogFileTypeComponent)component;

            // A null component passes the cast, then throws on getRemovable. The catch handles
            // that case, so REMOVE is disabled.
            if (!myComp.getRemovable())
            {
                actionIdList.add(REMOVE_ACTION);
            }
        }
        catch(Exception occuredException)
        {
            // if not LogFileTypeComponent assume should be disabled
            actionIdList.add(REMOVE_ACTION);
        }

        // Reached with REMOVE listed for any component that is not a removable
        // LogFileTypeComponent, including one of another class, which fails the cast.
        actionIdArray = new String[actionIdList.size()];
        actionIdArray = (String[])actionIdList.toArray(actionIdArray);
        return actionIdArray;
    }

    public String getActionMgrClassname(String actionId)
    {
        String classname = null;

        // Any other id yields null. A null actionId throws NullPointerException here.
        if (actionId.equals(REMOVE_ACTION))
        {
            classname = RemoveActionMgr.class.getName();
        }

        return classname;
    }

    public ConfigComponent getComponent(String id)
    {
        LogFileTypeComponent logFileTypeComp = new LogFileTypeComponent(id, getIConfigSpace());
        return logFileTypeComp;
    }
}

/*
 * Manages the "caservices.calogtypes" container type as a taskpad item with one CREATE action,
 * which NewLogFileTypeActionMgr carries out. getComponent wraps an id in a new
 * LogFileTypesComponent.
 */
package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionType;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.component.LogFileTypesComponent;
import com.garderen.rms.config.message.CommonMsg;
import com.garderen.rms.config.message.LogFileTypeMsg;
import com.garderen.rms.config.message.LogFileTypesMsg;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

public class LogFileTypesComponentMgr extends GenericContainerTaskpadComponentMgr
{
    public static final String CREATE_ACTION        = "CREATE";

    public LogFileTypesComponentMgr()
    {
        // No var-desc name is given, so getVarDescPropertyName returns null for this type.
        super(
            "caservices.calogtypes",
            "{8793292B-49FF-4015-814D-CABACB79F93B}",
            null);
    }

    public MsgObject getLabelMsgObj()
    {
        return LogFileTypesMsg.getMsgObject(getClass().getClassLoader(), "1");
    }

    public ConfigAction[] getActions()
    {
        ConfigAction[] actionArray = null;

        ArrayList  actionList  = new ArrayList();
        ConfigAction     action      = null;

        // C R E A T E
        String labelStr = LogFileTypeMsg.getMsgObject(getClass().getClassLoader(), "1").localize();
        // The texts are built from the singular log file type label, not this container's label.
        // CommonMsg keys 3, 4 and 5 supply the name, task name and description.
        action = new ConfigAction();
        action.setId(CREATE_ACTION);
        action.setType(ConfigActionType.CREATE);
        action.setIsTaskPadItem(true);
        action.setName(CommonMsg.getMsgObject(getClass().getClassLoader(), "3", labelStr));
        action.setTaskName(CommonMsg.getMsgObject(getClass().getClassLoader(), "4", labelStr));
        action.setTaskDescription(CommonMsg.getMsgObject(getClass().getClassLoader(), "5", labelStr));

        actionList.add(action);

        actionArray = new ConfigAction[actionList.size()];
        actionArray = (ConfigAction[])actionList.toArray(actionArray);
        return actionArray;
    }

    public String getActionMgrClassname(String actionId)
    {
        String classname = null;

        // Only CREATE maps to a class; other ids yield null, and a null id throws
        // NullPointerException.
        if (actionId.equals(CREATE_ACTION))
        {
            classname = NewLogFileTypeActionMgr.class.getName();
        }

        return classname;
    }

    public ConfigComponent getComponent(String id)
    {
        // A new component object is built for each call from the id and getIConfigSpace().
        LogFileTypesComponent logFileTypesComp = new LogFileTypesComponent(id, getIConfigSpace());
        return logFileTypesComp;
    }
}

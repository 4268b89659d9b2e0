/*
 * Supplies the component manager for a Topology Server node. It provides the node's label, one
 * REMOVE task-pad action, the action-manager class for that action and the component wrapper for a
 * config path. The constructor gives the base class a type string, an identifier and the resource
 * path of the variable descriptions.
 */
package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionType;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.component.TopologyServerComponent;
import com.garderen.rms.config.message.CommonMsg;
import com.garderen.rms.config.message.TopologyServerMsg;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A TopologyServerComponentMgr is the mgr for the entities that represent all CAServices Topology Server config.
 * See the TopologyServerComponent for more information.
 */
public class TopologyServerComponentMgr extends GenericTaskpadComponentMgr {

// Public Constants
    public static final String REMOVE_ACTION = "REMOVE";

// Constructors
    public TopologyServerComponentMgr() {
        // The identifier string is passed through exactly as written; the third argument names the
        // variable-description resource.
        super("caservices.catopserver","{793E1B19-AE79-4f78-9F3C-75293E492946}",
            "com/garderen/rms/config/vardesc/TopologyServerCfgVar");
    }

//Overridden Methods
    @Override
    public MsgObject getLabelMsgObj() {
        return TopologyServerMsg.getMsgObject(getClass().getClassLoader(), "1");
    }

    @Override
    public ConfigAction[] getActions() {
        List<ConfigAction> actionList = new ArrayList<ConfigAction>();
        ConfigAction action = null;
        // The localized label is read once and passed as the argument to CommonMsg keys 25, 26 and
        // 27, so the name, task name and description all include it.
        String labelStr = getLabelMsgObj().localize();

        // Remove
        action = new ConfigAction();
        action.setId(REMOVE_ACTION);
        action.setType(ConfigActionType.REMOVE);
        action.setIsTaskPadItem(true);
        action.setName(CommonMsg.getMsgObject(getClass().getClassLoader(), "25", labelStr));
        action.setTaskName(CommonMsg.getMsgObject(getClass().getClassLoader(), "26", labelStr));
        action.setTaskDescription(CommonMsg.getMsgObject(getClass().getClassLoader(), "27", labelStr));
        actionList.add(action);

        // The list always holds exactly one action here, so the array has length one.
        ConfigAction[] actionArray = new ConfigAction[actionList.size()];
        actionArray = actionList.toArray(actionArray);
        return actionArray;
    }

    @Override
    public String getActionMgrClassname(String actionId) {
        // actionId must be non-null. Only REMOVE maps to a class; any other id yields null.
        if (actionId.equals(REMOVE_ACTION)) {
            // The first call loads RemoveActionMgr and caches it in removeActionMgrClass, and
            // later calls reuse it. The returned name equals the literal, but loading it means a
            // missing class fails here with NoClassDefFoundError.
            return (removeActionMgrClass == null? (removeActionMgrClass =
                loadClass("com.garderen.rms.config.mgr.RemoveActionMgr")):
                removeActionMgrClass).getName();
        } else
            return null;
    }

    @Override
    public ConfigComponent getComponent(String path) {
        // Each call builds a new wrapper over the given path in this manager's config space.
        return new TopologyServerComponent(path, getIConfigSpace());
    }


// Utilities
    static Class loadClass(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
// Static Class variables
    static Class removeActionMgrClass;
}

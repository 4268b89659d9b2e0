/*
 * Supplies the container-level manager for the Topology Sites node, whose single CREATE task-pad
 * action is served by NewTopologySiteActionMgr. The base class receives a type string, an
 * identifier and null where the other managers pass a variable-description path. getComponent
 * wraps a config path in a TopologySitesComponent.
 */
package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionType;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.component.TopologySitesComponent;
import com.garderen.rms.config.message.CommonMsg;
import com.garderen.rms.config.message.TopologySiteMsg;
import com.garderen.rms.config.message.TopologySitesMsg;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A TopologySitesComponentMgr is the mgr for the entities that represent all CAServices Topology Sites config.
 * See the TopologySitesComponent for more information.
 */
public class TopologySitesComponentMgr extends GenericContainerTaskpadComponentMgr {

// Public Constants
    public static final String CREATE_ACTION = "CREATE";

// Constructors
    public TopologySitesComponentMgr() {
        // No variable-description resource is given, so null is passed for that argument.
        super("caservices.catopsites","{84A5CBA7-6127-459a-8CFB-B3E7C44E1033}", null);
    }

//Overridden Methods
    @Override
    public MsgObject getLabelMsgObj() {
        return TopologySitesMsg.getMsgObject(getClass().getClassLoader(), "1");
    }

    @Override
    public ConfigAction[] getActions() {
        List<ConfigAction> actionList = new ArrayList<ConfigAction>();
        ConfigAction action = null;
        // The action texts take the single-site label rather than this container's label from
        // getLabelMsgObj.
        String labelStr = TopologySiteMsg.getMsgObject(getClass().getClassLoader(), "1").localize();

        // Create
        action = new ConfigAction();
        action.setId(CREATE_ACTION);
        action.setType(ConfigActionType.CREATE);
        action.setIsTaskPadItem(true);
        // Keys 3, 4 and 5 fill the name, task name and description, each with the site label as
        // the argument.
        action.setName(CommonMsg.getMsgObject(getClass().getClassLoader(), "3", labelStr));
        action.setTaskName(CommonMsg.getMsgObject(getClass().getClassLoader(), "4", labelStr));
        action.setTaskDescription(CommonMsg.getMsgObject(getClass().getClassLoader(), "5", labelStr));
        actionList.add(action);

        // Only one action is ever added, so the array has length one.
        ConfigAction[] actionArray = new ConfigAction[actionList.size()];
        actionArray = actionList.toArray(actionArray);
        return actionArray;
    }

    @Override
    public String getActionMgrClassname(String actionId) {
        // actionId must be non-null; any id other than CREATE yields null.
        if (actionId.equals(CREATE_ACTION)) {
            // The first call loads NewTopologySiteActionMgr and caches it, and later calls reuse
            // the cached Class; a missing class fails with NoClassDefFoundError.
            return (newTopologySiteActionMgrClass == null? (newTopologySiteActionMgrClass =
                loadClass("com.garderen.rms.config.mgr.NewTopologySiteActionMgr")):
                 newTopologySiteActionMgrClass).getName();
        } else {
            return null;
        }
    }

    @Override
    public ConfigComponent getComponent(String path) {
        // Each call returns a new TopologySitesComponent for the path in this manager's config
        // space.
        return new TopologySitesComponent(path, getIConfigSpace());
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
    static Class newTopologySiteActionMgrClass;
}

/*
 * Supplies the component manager for a Topology Site node. It provides the node's label, two
 * task-pad actions, the action-manager classes behind them and the component wrapper for a config
 * path. CREATE is labelled with the Topology Server label and served by
 * NewTopologyServerActionMgr. REMOVE is labelled with the site's own label and served by
 * RemoveActionMgr.
 */
package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionType;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.rms.config.component.TopologySiteComponent;
import com.garderen.rms.config.message.CommonMsg;
import com.garderen.rms.config.message.TopologyServerMsg;
import com.garderen.rms.config.message.TopologySiteMsg;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A TopologySiteComponentMgr is the mgr for the entities that represent all CAServices Topology Site config.
 * See the TopologySiteComponent for more information.
 */
public class TopologySiteComponentMgr extends GenericTaskpadComponentMgr {

// Public Constants
    public static final String CREATE_ACTION = "CREATE";
    /**
     * These ids are matched with equals in getActionMgrClassname, so they must match the ids set
     * in getActions.
     */
    public static final String REMOVE_ACTION = "REMOVE";

// Constructors
    public TopologySiteComponentMgr() {
        // The identifier string is passed as written; the last argument names the site's
        // variable-description resource.
        super("caservices.catopsite","{7BB72C1B-4652-4d0b-AEAA-706E8C3C5359}",
            "com/garderen/rms/config/vardesc/TopologySiteCfgVar");
    }

//Overridden Methods
    @Override
    public MsgObject getLabelMsgObj() {
        return TopologySiteMsg.getMsgObject(getClass().getClassLoader(), "1");
    }

    @Override
    public ConfigAction[] getActions() {
        List<ConfigAction> actionList = new ArrayList<ConfigAction>();
        ConfigAction action = null;
        String labelStr = getLabelMsgObj().localize();
        // The server label, not the site label, fills the CREATE texts below, matching the
        // NewTopologyServerActionMgr that backs that action.
        String svrLabelStr = TopologyServerMsg.getMsgObject(getClass().getClassLoader(), "1").localize();

        // Create
        action = new ConfigAction();
        action.setId(CREATE_ACTION);
        action.setType(ConfigActionType.CREATE);
        action.setIsTaskPadItem(true);
        // Keys 3, 4 and 5 fill the name, task name and description, each with the server label as
        // the argument.
        action.setName(CommonMsg.getMsgObject(getClass().getClassLoader(), "3", svrLabelStr));
        action.setTaskName(CommonMsg.getMsgObject(getClass().getClassLoader(), "4", svrLabelStr));
        action.setTaskDescription(CommonMsg.getMsgObject(getClass().getClassLoader(), "5", svrLabelStr));
        actionList.add(action);

        // Remove
        action = new ConfigAction();
        action.setId(REMOVE_ACTION);
        action.setType(ConfigActionType.REMOVE);
        action.setIsTaskPadItem(true);
        // The REMOVE texts use keys 25, 26 and 27 with the site's own label, the same keys the
        // server manager uses for its removal.
        action.setName(CommonMsg.getMsgObject(getClass().getClassLoader(), "25", labelStr));
        action.setTaskName(CommonMsg.getMsgObject(getClass().getClassLoader(), "26", labelStr));
        action.setTaskDescription(CommonMsg.getMsgObject(getClass().getClassLoader(), "27", labelStr));
        actionList.add(action);

        // Actions come back in the order they were added: CREATE first, then REMOVE.
        ConfigAction[] actionArray = new ConfigAction[actionList.size()];
        actionArray = actionList.toArray(actionArray);
        return actionArray;
    }

    @Override
    public String getActionMgrClassname(String actionId) {
        // actionId must be non-null; an id other than CREATE or REMOVE yields null.
        if (actionId.equals(CREATE_ACTION)) {
            // The first call loads the class and caches it in the static field, and later calls
            // reuse it; a missing class surfaces as NoClassDefFoundError.
            return (newTopologyServerActionMgrClass == null? (newTopologyServerActionMgrClass =
                loadClass("com.garderen.rms.config.mgr.NewTopologyServerActionMgr")):
                 newTopologyServerActionMgrClass).getName();
        } else if (actionId.equals(REMOVE_ACTION)) {
            return (removeActionMgrClass == null? (removeActionMgrClass =
                loadClass("com.garderen.rms.config.mgr.RemoveActionMgr")): removeActionMgrClass).getName();
        } else
            return null;
    }

    @Override
    public ConfigComponent getComponent(String path) {
        // Each call creates a new TopologySiteComponent for the path in this manager's config
        // space.
        return new TopologySiteComponent(path, getIConfigSpace());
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
    static Class newTopologyServerActionMgrClass;
    /**
     * These caches are shared by all instances and stay null until the matching action id is first
     * resolved.
     */
    static Class removeActionMgrClass;
}

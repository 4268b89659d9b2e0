package com.garderen.cms.config.mgr;

import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ComponentMgrBase;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

public class ContentTypeComponentMgr extends ComponentMgrBase {
    /** Add Deployment type subscription action */
    public static final String ADD_CONTENT_SUB = "ADD_CONTENT_SUB";

    /** Remove Deployment type subscription action */
    public static final String REMOVE_CONTENT_SUB = "REMOVE_CONTENT_SUB";

    /** List Deployment type subscription action */
    public static final String LIST_CONTENT_SUB = "LIST_CONTENT_SUB";

    public static final String MODIFY_DEF_DEPLOYMENT_TYPE = "MODIFY_DEF_DEPLOYMENT_TYPE";

    /** modify individual deployment type action */
    public static final String MODIFY_IND_DEPLOYMENT_TYPE = "MODIFY_IND_DEPLOYMENT_TYPE";

    /** modify handler for individual deployment type action */
    public static final String MODIFY_IND_DEPLOYMENT_TYPE_HANDLER = "MODIFY_IND_DEPLOYMENT_TYPE_HANDLER";

    /** remove content type action */
    public static final String REMOVE_CONTENT_TYPE = "REMOVE_CONTENT_TYPE";

    /** list deployment type destination configs action */
    public static final String LIST_DEPLOYMENT_TYPE_DEST_CONFIGS = "LIST_DEPLOYMENT_TYPE_DEST_CONFIGS";

    /** list deployment type handler configs action */
    public static final String LIST_DEPLOYMENT_TYPE_HANDLER_CONFIGS = "LIST_DEPLOYMENT_TYPE_HANDLER_CONFIGS";

    /** add handler action */
    public static final String ADD_HANDLER = "ADD_HANDLER";

    /**
     * Each of getActions, getContentSubActions and getDeploymentTypeSubActions overwrites this
     * field. getActions calls both sub-action builders before its own final assignment, so once it
     * returns, the field holds the top-level array.
     */
    private ConfigAction[] mActionArray;

    /**
     * Message keys passed to ConfigMgrMsg are resolved through the loader that loaded this class.
     */
    private ClassLoader myClassLoader = getClass().getClassLoader();

    /**
     * Shared scratch holder that every message lookup in this class reassigns; its value is only
     * meaningful right after the assignment that precedes its use.
     */
    MsgObject msgObj = null;

    public boolean isSingleton() {
        return true;
    }

    public String getName() {
        return ContentTypeComponent.TYPE_STR;
    }

    public String getLabel() {
        return ContentTypeComponent.LABEL_STR;
    }

    public String getGUID() {
        return "{77198523-7BC5-410d-A916-10B27E36084C}";
    }

    public boolean isSubComponent() {
        return false;
    }

    /**
     *  Returns the list of actions that can be performed on this component.
     *
     *  @return The action array that can be performed on this component.
     */
    public ConfigAction[] getActions() {
        ArrayList actionList = new ArrayList();

        // "Subscribe Deployment Types" action
        ConfigAction action = new ConfigAction();
        msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "148");
        action.setName(msgObj);
        // The two grouping actions have no id of their own and only carry sub-actions, so
        // getActionMgrClassname has no entry for them.
        action.setSubActions(getContentSubActions());
        action.setAdvancedAction(true);
        actionList.add(action);

        // "Modify Deployment Type Configs" action
        action = new ConfigAction();
        msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "149");
        action.setName(msgObj);
        action.setSubActions(getDeploymentTypeSubActions());
        action.setAdvancedAction(true);
        actionList.add(action);

        // "Remove Content Type" action and its corresponding taskpad entry.
        action = new ConfigAction();
        msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "26");
        action.setName(msgObj);
        msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "27");
        action.setTaskName(msgObj);
        msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "28");
        action.setTaskDescription(msgObj);
        // Taskpad entries are given a task name and description before being flagged, and
        // hasTaskPad depends on at least one action carrying this flag.
        action.setIsTaskPadItem(true);
        action.setId(REMOVE_CONTENT_TYPE);
        actionList.add(action);

        ConfigAction[] actionArray = new ConfigAction[actionList.size()];
        // The array is sized exactly to the list, so toArray fills and returns it, and the cast
        // holds because its runtime type is ConfigAction[]. The no-argument toArray would return
        // Object[] and the cast would fail.
        mActionArray = (ConfigAction[]) actionList.toArray(actionArray);
        return mActionArray;
    }

    /**
     * Every id passed to setId in the action builders needs a branch here. Ids with no branch
     * yield null, and a null actionId throws NullPointerException at the first equals call.
     */
    public String getActionMgrClassname(String actionId) {
        if (actionId.equals(MODIFY_IND_DEPLOYMENT_TYPE)) {
            return ModifyIndDeploymentTypeConfig.class.getName();
        }
        else if(actionId.equals(MODIFY_IND_DEPLOYMENT_TYPE_HANDLER)) {
           return ModifyIndDeploymentTypeHandlerConfig.class.getName();
        }
        else if(actionId.equals(REMOVE_CONTENT_TYPE)) {
           return RemoveContentTypeActionMgr.class.getName();
        }
        else if(actionId.equals(ADD_CONTENT_SUB)) {
           return AddDeploymentTypeSubscription.class.getName();
        }
        else if(actionId.equals(REMOVE_CONTENT_SUB)) {
           return RemoveDeploymentTypeSubscription.class.getName();
        }
        else if(actionId.equals(LIST_CONTENT_SUB)) {
           return ListDeploymentTypeSubscriptions.class.getName();
        }
        else if(actionId.equals(LIST_DEPLOYMENT_TYPE_DEST_CONFIGS)) {
           return ListSubtypeRootActionMgr.class.getName();
        }
        else if(actionId.equals(LIST_DEPLOYMENT_TYPE_HANDLER_CONFIGS)) {
           return ListSubtypeHandlerActionMgr.class.getName();
        }
        else if(actionId.equals(ADD_HANDLER)) {
           return AddHandlerActionMgr.class.getName();
        }
        return null;
    }

    public ConfigComponent getComponent(String path) {
        // A new component is built for every call, bound to the path given and to this manager's
        // config space.
        ContentTypeComponent comp = new ContentTypeComponent(path,
                getIConfigSpace());
        return comp;
    }

    public com.garderen.config.client.common.ConfigActionResult doAction(
            ConfigComponent component, int actionid) {
        ConfigActionResult result = new ConfigActionResult();
        return result;
    }

    public ConfigAction[] getContentSubActions() {
        ArrayList actionList = new ArrayList();
        ConfigAction action;

        // "Subscribe" action
        action = new ConfigAction();
        msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "152");
        action.setName(msgObj);
        action.setId(ADD_CONTENT_SUB);
        action.setAdvancedAction(true);
        actionList.add(action);

        // "Unsubscribe" action
        action = new ConfigAction();
        msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "150");
        action.setName(msgObj);
        action.setId(REMOVE_CONTENT_SUB);
        actionList.add(action);

        // "List Subscriptions" action and its corresponding taskpad
        // entry.
        action = new ConfigAction();
        msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "151");
        action.setName(msgObj);
        action.setId(LIST_CONTENT_SUB);
        msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "167");
        action.setTaskName(msgObj);
        msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "168");
        action.setTaskDescription(msgObj);
        action.setIsTaskPadItem(true);
        actionList.add(action);

        ConfigAction[] actionArray = new ConfigAction[actionList.size()];
        mActionArray = (ConfigAction[]) actionList.toArray(actionArray);
        return mActionArray;
    }

    public ConfigAction[] getDeploymentTypeSubActions() {
        ArrayList actionList = new ArrayList();
        ConfigAction action = new ConfigAction();

        // "Modify Deployment Type Config
        action = new ConfigAction();
        msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "155");
        action.setName(msgObj);
        action.setId(MODIFY_IND_DEPLOYMENT_TYPE);
        action.setAdvancedAction(true); // The action is only advanced, not
                                        // available in taskpad.
        actionList.add(action);

        // "Modify Handlers For Deployment Type
        action = new ConfigAction();
        msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "153");
        action.setName(msgObj);
        action.setId(MODIFY_IND_DEPLOYMENT_TYPE_HANDLER);
        action.setAdvancedAction(true); // The action is only advanced, not
                                        // available in taskpad.
        actionList.add(action);

        // "List Destination Deployment Type Configs
        action = new ConfigAction();
        msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "154");
        action.setName(msgObj);
        action.setId(LIST_DEPLOYMENT_TYPE_DEST_CONFIGS);
        msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "169");
        action.setTaskName(msgObj);
        msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "170");
        action.setTaskDescription(msgObj);
        action.setIsTaskPadItem(true);
        actionList.add(action);

        // "List Destination Deployment Type Handler Configs
        action = new ConfigAction();
        msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "156");
        action.setName(msgObj);
        action.setId(LIST_DEPLOYMENT_TYPE_HANDLER_CONFIGS);
        actionList.add(action);

        ConfigAction[] actionArray = new ConfigAction[actionList.size()];

        mActionArray = (ConfigAction[]) actionList.toArray(actionArray);
        return mActionArray;
    }

    /**
     * Gets the disabled Action IDs for the component.
     * @param component The component where the disabled actions are returned.
     * @return The retrieved disabled actions.
     */
    public String[] getDisabledActionIds(ConfigComponent component) {
        ArrayList actionIdList = new ArrayList();

        try {
            // A component that is not a ContentTypeComponent, or a failing lookup of its
            // DAComponent or agent state, throws here and ends in the catch below, so the caller
            // gets null rather than a partial list.
            ContentTypeComponent acomp = (ContentTypeComponent) component;
            DAComponent daComp = acomp.getDAComponent();

            CMSAgent cmsAgent = new CMSAgent();
            EPInfoBundle epInfo = new EPInfoBundle();
            epInfo.setEPCfgId(daComp.getVgnAgentConfigId());
            epInfo.setEPName(daComp.getName());
            boolean isEpOffline = cmsAgent.isEPOffline(epInfo);
            if (isEpOffline) {
                // Agent is offline, so no action is disabled.
            }
            else {
                // While the agent is online, removing the content type is always disabled; the
                // subscription actions are disabled as well only when the type is subscribed to
                // all.
                actionIdList.add(REMOVE_CONTENT_TYPE);

                if (acomp.isSubscribedAll() == true) {
                    // If the content type is subscribed all, disable the Add and Remove
                    // Deployment Type Subscription method for the application.
                    actionIdList.add(ADD_CONTENT_SUB);
                    actionIdList.add(REMOVE_CONTENT_SUB);
                }
            }
        }
        catch (Exception e) {
            // On any failure, return null (do not disable
            // actions)
            return null;
        }

        // An offline agent reaches this point with an empty list, so the result is a zero-length
        // array, which differs from the null returned on failure.
        String[] actionIdArray = new String[actionIdList.size()];
        actionIdArray = (String[]) actionIdList.toArray(actionIdArray);
        return actionIdArray;
    }

    public boolean needForceDeleteAction() {
        return true;
    }

    /**
     *  Gets the boolean flag to indicate whether the content type component will provide a taskpad.
     *
     *  @return True if a specific taskpad exists for this component, else False.
     */
    public boolean hasTaskPad() {
        // The answer comes from the base class's view of the actions flagged as taskpad items:
        // removal of the content type, listing subscriptions and listing destination configs.
        return hasTaskPadItems();
    }

    public MsgObject getTaskPadTitleMsgObj() {
        return ConfigMgrMsg.getMsgObject(myClassLoader, "37");
    }

    public MsgObject getTaskPadDescriptionMsgObj() {
        return ConfigMgrMsg.getMsgObject(myClassLoader, "38");
    }

}

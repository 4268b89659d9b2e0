/*
 * Registers the configuration managers for the "vcm" product. The outer class answers for the
 * product node itself, and each nested static class answers for one node type beneath it. Every
 * manager reports a type name and label, and lists the ConfigAction objects it offers. It maps an
 * action id back to the class name of the manager that carries that action out, and builds a
 * ConfigComponent for a given name, bound to the inherited config space. Message texts are looked
 * up by key through ConfigMgrMsg with a class loader captured once per instance.
 */
package com.garderen.cms.config.mgr;

import com.garderen.as.config.mgr.NewDeliveryStageActionMgr;
import com.garderen.as.config.mgr.NewVMCActionMgr;
import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.component.CMSGlobalComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.DAAllTypeComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.PathPrefixComponent;
import com.garderen.cms.config.component.PropertyComponent;
import com.garderen.cms.config.component.RegContentTypeComponent;
import com.garderen.cms.config.component.RegHandlerComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.ResourceComponent;
import com.garderen.cms.config.component.RootComponent;
import com.garderen.cms.config.component.ScriptTypeComponent;
import com.garderen.cms.config.component.TASComponent;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigActionType;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.mgr.ComponentMgrBase;
import com.garderen.config.client.mgr.ProductMgrBase;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

/**
 * Product-level manager: it offers no actions of its own, builds a CMSProduct as its component,
 * and takes its task pad title and description from ConfigMgrMsg keys.
 */
public class CMSProductMgr extends ProductMgrBase
{
    /**
     * Loader used for this manager's message lookups; the instance initializer sets it before any
     * constructor body or method runs, so it is never null when read.
     */
    private ClassLoader myClassLoader;

    {
        // getClass() yields the runtime class, so a subclass loaded by another loader would look
        // up messages through that loader rather than this one.
        myClassLoader = getClass().getClassLoader();
    }


    @Override
    public String getName()
    {
        // Node type of the product node; ResourceContainerCompMgr.returnComponent compares a
        // parent node's type against this same literal.
        return "vcm";
    }


    @Override
    public String getLabel()
    {
        return "Content";
    }


    /**
     * Manager for the content management services container node; it offers a single internal
     * MODIFY action, carried out by NewVMCActionMgr.
     */
    public static class CMServices extends  ComponentMgrBase
    {
        /**
         * Id stored on the action built in getActions and matched again in getActionMgrClassname,
         * so both places must use this constant for the mapping to hold.
         */
        public static final String INSTALL_VMC_ACTION = "INSTALL_VMC";

        @Override
        public String getName()
        {
            return "vcm.cm.svcs";
        }


        @Override
        public String getLabel()
        {
            return "Content Management Services";
        }


        @Override
        public ConfigAction[] getActions()
        {
            // Raw ArrayList, which is why the result of toArray below needs an explicit cast.
            ArrayList actionList = new ArrayList();

            ConfigAction action;

            action = new ConfigAction();
            // This manager keeps no loader field; it reads getClass().getClassLoader() on each
            // call, which gives the same loader the other managers cache in their initializers.
            action.setName(ConfigMgrMsg.getMsgObject(getClass().getClassLoader(),
                                                    "271"));
            action.setId( INSTALL_VMC_ACTION);
            action.setType(ConfigActionType.MODIFY);
            action.setInternalAction(true);
            actionList.add(action);


            // make array
            ConfigAction[] actionArray = new ConfigAction[actionList.size()];
            // Because the array is sized to the list length, toArray fills and returns that same
            // array; with one action added, the result has length 1.
            actionArray = (ConfigAction[]) actionList.toArray(actionArray);
            return actionArray;
        }


        @Override
        public String getActionMgrClassname(String actionId)
        {
            String classname = null;
            // actionId must not be null, since equals is called on it; any id other than
            // INSTALL_VMC leaves classname null, and null is returned.
            if (actionId.equals(INSTALL_VMC_ACTION))
            {
                classname = NewVMCActionMgr.class.getName();
            }
            return classname;
        }


        @Override
        public boolean alwaysManage()
        {
            return true;
        }


        @Override
        public ConfigComponent getComponent(String name)
        {
            // A new ContentMgmtSvcs object is built on every call, bound to this manager's config
            // space; nothing is cached by name.
            return new CMSProduct.ContentMgmtSvcs(name,
                                                getIConfigSpace());
        }

        @Override
        public boolean isContainer()
        {
            return true;
        }
    }

    /**
     * Manager for the content delivery services container node; it offers a stage action and a
     * delivery-stage action, and resolves each to its own action manager.
     */
    public static class CDServices extends  ComponentMgrBase
    {
        public static final String CREATE_DELIVERY_STAGE_ACTION = "CREATE_DELIVERY_STAGE_ACTION";

        /**
         * Id of the advanced task-pad action; getActionMgrClassname maps it to NewStageActionMgr.
         */
        public static final String CREATE_STAGE = "CREATE_STAGE";
        /**
         * Loader captured once in the initializer below and used for every message lookup in
         * getActions.
         */
        private ClassLoader myClassLoader;

        {
            myClassLoader = getClass().getClassLoader();
        }

        @Override
        public String getName()
        {
            return "vcm.cd.svcs";
        }


        @Override
        public String getLabel()
        {
            return "Content Delivery Services";
        }


        @Override
        public ConfigAction[] getActions()
        {
            ArrayList actionList = new ArrayList();

            ConfigAction action;

            // First action: advanced, shown as a task-pad item with its own task name and
            // description keys, and given no explicit action type.
            action = new ConfigAction();
            action.setName(ConfigMgrMsg.getMsgObject(myClassLoader,
                                                    "147"));
            action.setAdvancedAction(true);
            action.setId( CREATE_STAGE);
            action.setName(ConfigMgrMsg.getMsgObject(myClassLoader, "66"));
            action.setTaskName(ConfigMgrMsg.getMsgObject(myClassLoader, "67"));
            action.setTaskDescription(ConfigMgrMsg.getMsgObject(myClassLoader, "68"));
            action.setIsTaskPadItem(true);
            actionList.add(action);

            // Second action: a MODIFY action that carries only a name, and is neither advanced nor
            // placed on the task pad.
            action = new ConfigAction();
            action.setName(ConfigMgrMsg.getMsgObject(myClassLoader,
                                                    "270"));
            action.setId( CREATE_DELIVERY_STAGE_ACTION);
            action.setType(ConfigActionType.MODIFY);
            actionList.add(action);

            // make array
            ConfigAction[] actionArray = new ConfigAction[actionList.size()];
            actionArray = (ConfigAction[]) actionList.toArray(actionArray);
            return actionArray;
        }


        @Override
        public String getActionMgrClassname(String actionId)
        {
            String classname = null;
            // The ids are tested in order and an unknown id returns null. For example,
            // "CREATE_DELIVERY_STAGE_ACTION" fails the first test and yields the class name of
            // NewDeliveryStageActionMgr.
            if (actionId.equals(CREATE_STAGE))
            {
                classname = NewStageActionMgr.class.getName();
            }
            else if (actionId.equals(CREATE_DELIVERY_STAGE_ACTION))
            {
                classname = NewDeliveryStageActionMgr.class.getName();
            }
            return classname;
        }


        @Override
        public boolean alwaysManage()
        {
            return true;
        }


        @Override
        public ConfigComponent getComponent(String name)
        {
            // Builds a ContentDeliverySvcs component for the given name on every call.
            return new CMSProduct.ContentDeliverySvcs(name,
                                                getIConfigSpace());
        }
        
        @Override
        public boolean isContainer()
        {
            return true;
        }
    }


    // mgr classes //////////////////////////////////////////////////

    public static class TASCompMgr extends ComponentMgrBase
    {
        /**
         * Type name of the TAS node manager, which offers no actions, resolves no action ids and
         * reports itself as a sub-component.
         */
        @Override
        public String getName()
        {
            return "vcm.cms.cps.tas";
        }


        @Override
        public String getLabel()
        {
            return TASComponent.LABEL_STR;
        }


        @Override
        public ConfigAction[] getActions()
        {
            // The list is never filled, so this always returns a zero-length array, never null.
            ArrayList actionList = new ArrayList();
            // make array
            ConfigAction[] actionArray = new ConfigAction[actionList.size()];
            actionArray = (ConfigAction[]) actionList.toArray(actionArray);

            return actionArray;
        }


        @Override
        public String getActionMgrClassname(String actionId)
        {
            // Null for every id, matching the empty action list above.
            return null;
        }


        @Override
        public String getVarDescPropertyName()
        {
            // Resource path naming the variable descriptions for TAS nodes; it differs from the
            // KernelCfgVar path that the product manager returns further down.
            return "com/garderen/config/csconfig/vardesc/CSCfgVar";
        }


        @Override
        public boolean alwaysManage()
        {
            return true;
        }


        @Override
        public ConfigComponent getComponent(String name)
        {
            // Each call builds a new TASComponent from the given name and the config space
            // inherited from ComponentMgrBase.
            return new TASComponent(name, getIConfigSpace());
        }


        @Override
        public boolean isSubComponent()
        {
            return true;
        }
    }

    /**
     * Manager for script type nodes; it offers no actions and answers false from returnComponent
     * for every component.
     */
    public static class ScriptTypeCompMgr extends ComponentMgrBase
    {
        @Override
        public String getName()
        {
            return ScriptTypeComponent.TYPE_STR;
        }


        @Override
        public String getLabel()
        {
            return "Script Type";
        }
        @Override
        public String getGUID()
        {
            // Fixed identifier returned as-is; no part of it is computed here.
            return "{BD24FBA1-1F47-4db1-8D4D-833786DD5CBF}";
        }

        @Override
        public ConfigAction[] getActions()
        {
            // A zero-length array built directly; the result is the same as the list round trip
            // used by managers that do have actions.
            ConfigAction[] actionArray = new ConfigAction[0];

            return actionArray;
        }


        @Override
        public String getActionMgrClassname(String actionId)
        {
            return null;
        }

        @Override
        public ConfigComponent getComponent(String name)
        {
            ScriptTypeComponent comp = new ScriptTypeComponent(name, getIConfigSpace());


            return comp;
        }


        @Override
        public boolean returnComponent(ConfigComponent comp)
        {
            // Constant false, whatever component is passed in.
            return false;
        }

    }


    /**
     * Manager for an individual deployment configuration node (SUBTYPE_STR); it builds two
     * advanced actions and maps action ids to three action manager classes.
     */
    public static class SubtypeCompMgr extends ComponentMgrBase
    {
        /**
         * Holds the array from the most recent getActions call; each call replaces it.
         */
        private ConfigAction[] mActionArray;
        /**
         * The string values of these ids are also declared in DefaultSubtypeCompMgr, AllDTCompMgr
         * and DAAllCompMgr. Each manager maps them to its own class, so the same id string
         * resolves differently depending on the node type.
         */
        public static final String MODIFY_DEPLOYMENT_TYPE = "MODIFY_DEPLOYMENT_TYPE";
        public static final String MODIFY_HANDLER_CONFIG = "MODIFY_HANDLER_CONFIG";
        public static final String ADD_HANDLER = "ADD_HANDLER";
        private ClassLoader myClassLoader;

        {
            myClassLoader = getClass().getClassLoader();
        }


        @Override
        public String getName()
        {
            return DeploymentTypeComponent.SUBTYPE_STR;
        }


        @Override
        public String getLabel()
        {
            return "Individual Deployment Configuration";
        }


        @Override
        public String getGUID()
        {
            return "{3722F403-E950-4757-931F-BACB2BAFB56E}";
        }


        @Override
        public boolean isSubComponent()
        {
            return true;
        }

        @Override
        public ConfigAction[] getActions()
        {
            ArrayList actionList = new ArrayList();
            ConfigAction action;
            MsgObject msgObj;

            action = new ConfigAction();
            // Each action's display name is a MsgObject from ConfigMgrMsg, keyed by a message id
            // and read through this class's loader.
            msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "155");
            action.setName(msgObj);
            action.setId( MODIFY_DEPLOYMENT_TYPE);
            action.setAdvancedAction(true);
            actionList.add(action);

            action = new ConfigAction();
            msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "153");
            action.setName(msgObj);
            action.setId(MODIFY_HANDLER_CONFIG);
            action.setAdvancedAction(true);
            actionList.add(action);

            // make array
            ConfigAction[] actionArray = new ConfigAction[actionList.size()];
            // Stores the new array in mActionArray and returns that same reference, so the caller
            // and the field share one array.
            this.mActionArray = (ConfigAction[]) actionList.toArray(actionArray);

            return mActionArray;
        }


        @Override
        public String getActionMgrClassname(String actionId)
        {
            // Example: "MODIFY_HANDLER_CONFIG" misses the first test and returns the name of
            // ModifyDepTypeHandlerConfig. DefaultSubtypeCompMgr maps the same string to
            // ModifyDefDeploymentTypeHandlerConfig instead.
            if (actionId.equals(MODIFY_DEPLOYMENT_TYPE))
            {
                return com.garderen.cms.config.mgr.ModifyDepTypeConfig.class.getName();
            }
            else if (actionId.equals(MODIFY_HANDLER_CONFIG))
            {
                return com.garderen.cms.config.mgr.ModifyDepTypeHandlerConfig.class.getName();
            }
            else if (actionId.equals(ADD_HANDLER))
            {
                return AddHandlerActionMgr.class.getName();
            }

            return null;
        }

        @Override
        public ConfigComponent getComponent(String name)
        {
            // The default, individual and all-type managers build the same DeploymentTypeComponent
            // class; only the second argument, here SUBTYPE_STR, tells the three node kinds apart.
            DeploymentTypeComponent comp = new DeploymentTypeComponent(name, DeploymentTypeComponent.SUBTYPE_STR,
                                                getIConfigSpace());

            return comp;
        }
    }

    /**
     * Manager for RootComponent nodes labelled as deployment destinations; it offers no actions
     * and reports itself as a sub-component.
     */
    public static class StaticFileDestinationCompMgr extends ComponentMgrBase
    {
        @Override
        public String getName()
        {
            return RootComponent.TYPE_STR;
        }


        @Override
        public String getLabel()
        {
            // GenericResourceCompMgr returns this same label; the two managers differ only in type
            // name, component class and alwaysManage.
            return "Deployment Destination";
        }


        @Override
        public String getGUID()
        {
            return "{6CF380B3-CE1A-42fc-A1C5-CCC97C4CCE62}";
        }


        @Override
        public boolean isSubComponent()
        {
            return true;
        }

        @Override
        public ConfigAction[] getActions()
        {
            ConfigAction[] actionArray = new ConfigAction[0];

            return actionArray;
        }


        @Override
        public String getActionMgrClassname(String actionId)
        {
            return null;
        }

        @Override
        public ConfigComponent getComponent(String name)
        {
            // Builds a RootComponent for the name on each call.
            RootComponent comp = new RootComponent(name, getIConfigSpace());


            return comp;
        }
    }

    /**
     * Manager for registered handler nodes; it offers no actions and answers false from
     * returnComponent for every component.
     */
    public static class RegHandlerCompMgr extends ComponentMgrBase
    {
        @Override
        public String getName()
        {
            return RegHandlerComponent.TYPE_STR;
        }


        @Override
        public String getLabel()
        {
            return "Handler";
        }


        @Override
        public ConfigAction[] getActions()
        {
            ConfigAction[] actionArray = new ConfigAction[0];

            return actionArray;
        }

        @Override
        public String getActionMgrClassname(String actionId)
        {
            return null;
        }

        @Override
        public ConfigComponent getComponent(String name)
        {
            RegHandlerComponent comp = new RegHandlerComponent(name, getIConfigSpace());


            return comp;
        }


        @Override
        public boolean returnComponent(ConfigComponent comp)
        {
            return false;
        }
    }

    /**
     * Manager for content item handler detail nodes; it has a fixed GUID, offers no actions, and
     * answers false from returnComponent for every component.
     */
    public static class RegContentTypeCompMgr extends ComponentMgrBase
    {
        @Override
        public String getName()
        {
            return RegContentTypeComponent.TYPE_STR;
        }


        @Override
        public String getLabel()
        {
                return "Content Item Handler Details";
        }


        @Override
        public String getGUID()
        {
            return "{3F53F285-78D7-432c-B1AA-DBE4B551D5C3}";
        }


        @Override
        public ConfigAction[] getActions()
        {
            ConfigAction[] actionArray = new ConfigAction[0];

            return actionArray;
        }

        @Override
        public String getActionMgrClassname(String actionId)
        {
            return null;
        }

        @Override
        public ConfigComponent getComponent(String name)
        {
            RegContentTypeComponent comp = new RegContentTypeComponent(name, getIConfigSpace());


            return comp;
        }


        @Override
        public boolean returnComponent(ConfigComponent comp)
        {
            return false;
        }
    }


    /**
     * Manager for the "da.alltype" node; its one advanced action resolves to
     * ModifyDAAllHandlerConfig.
     */
    public static class DAAllCompMgr extends ComponentMgrBase
    {
        private ConfigAction[] mActionArray;
        public static final String MODIFY_HANDLER_CONFIG = "MODIFY_HANDLER_CONFIG";
        public static final String ADD_HANDLER = "ADD_HANDLER";
        private ClassLoader myClassLoader;

        {
            myClassLoader = getClass().getClassLoader();
        }

        @Override
        public String getName()
        {
            return "da.alltype";
        }


        @Override
        public String getLabel()
        {
            return "All Types Node";
        }


        @Override
        public boolean isSubComponent()
        {
            return true;
        }

        @Override
        public ConfigAction[] getActions()
        {
            ArrayList actionList = new ArrayList();

            ConfigAction action;
            MsgObject msgObj;

            action = new ConfigAction();
            // AllDTCompMgr uses key "138" too, so both nodes show the same action name while
            // mapping it to different action managers.
            msgObj = ConfigMgrMsg.getMsgObject(myClassLoader,
                                                "138");
            action.setName(msgObj);
            action.setAdvancedAction(true);
            action.setId(MODIFY_HANDLER_CONFIG);
            actionList.add(action);



            // make array
            ConfigAction[] actionArray = new ConfigAction[actionList.size()];
            // Caches the one-element array in mActionArray and returns that same reference.
            this.mActionArray = (ConfigAction[])actionList.toArray(actionArray);

            return mActionArray;
        }


        @Override
        public String getActionMgrClassname(String actionId)
        {
            // A null actionId throws here; an unmatched one falls through to null.
            if (actionId.equals(MODIFY_HANDLER_CONFIG))
            {
                return ModifyDAAllHandlerConfig.class.getName();
            }
            else if (actionId.equals(ADD_HANDLER))
            {
                return AddHandlerActionMgr.class.getName();
            }

            return null;
        }


        @Override
        public ConfigComponent getComponent(String name)
        {
            DAAllTypeComponent comp = new DAAllTypeComponent(name, getIConfigSpace());


            return comp;
        }


    }

    /**
     * Manager for the DA node. It offers an add-content-type task and disables it while the
     * endpoint is online. The task pad methods inside its braces also belong to this class.
     */
    public static class DAComponentMgr extends ComponentMgrBase
    {

        /**
         * Static, so one logger named after this class serves every instance.
         */
        static ContextLogger cat = LoggingManager.getContextLogger( DAComponentMgr.class.getName());

        /**
         * Forwards to debug only when debug is enabled, although the caller has already built the
         * message string by the time this runs.
         */
        private void log(String message)
        {
            if (cat.isDebugEnabled())
            {
                cat.debug(message);
            }
        }

        public boolean isSingleton()
        {
            return true;
        }

        @Override
        public String getName()
        {
            return DAComponent.VCM_DA_TYPE_STR;
        }


        @Override
        public String getLabel()
        {
            return DAComponent.VCM_DA_LABEL_STR;
        }

        /**
         * Id set on the task-pad action in getActions and matched in getActionMgrClassname and
         * getDisabledActionIds.
         */
        public static final String ADD_CONTENT_TYPE = "ADD_CONTENT_TYPE";
        public static final String ADD_HANDLER = "ADD_HANDLER";
        private ClassLoader myClassLoader;
        {
            // Same per-instance loader capture as the other managers, done before the constructor
            // body runs.
            myClassLoader = this.getClass().getClassLoader();
        }



        /**
         * Scratch field reused by getActions; after a call it holds the last message looked up,
         * the task description.
         */
        MsgObject msgObj = null;
        private ConfigAction[] mActionArray;

        @Override
        public ConfigAction[] getActions()
        {
            ArrayList actionList = new ArrayList();

            // One action that carries three messages, a name, a task-pad name and a task-pad
            // description, each read from its own key.
            ConfigAction action = new ConfigAction();
            msgObj = ConfigMgrMsg.getMsgObject(myClassLoader,
                                                    "23");
            action.setName(msgObj);

            msgObj = ConfigMgrMsg.getMsgObject(myClassLoader,
                                                    "24");
            action.setTaskName(msgObj);

            msgObj = ConfigMgrMsg.getMsgObject(myClassLoader,
                                                    "25");
            action.setTaskDescription(msgObj);

            action.setId(ADD_CONTENT_TYPE);
            action.setIsTaskPadItem(true);
            action.setAdvancedAction(true);
            actionList.add(action);

            ConfigAction[] actionArray = new ConfigAction[actionList.size()];
            // Replaces the cached array and returns it; each call builds new ConfigAction objects.
            this.mActionArray = (ConfigAction[])actionList.toArray(actionArray);

            return mActionArray;
        }


        @Override
        public String[] getDisabledActionIds(ConfigComponent component)
        {
            // Collects the ids to disable; if it stays empty, every offered action stays enabled.
            ArrayList actionIdList = new ArrayList();
            try
            {
            // A component that is not a DAComponent throws ClassCastException here, which the
            // catch below absorbs, so nothing is disabled.
            DAComponent daComp = (DAComponent) component;
            CMSAgent cmsAgent = new CMSAgent();
            EPInfoBundle epInfo = new EPInfoBundle();
            // The endpoint is identified to the agent by the component's agent config id together
            // with its name.
            epInfo.setEPCfgId(daComp.getVgnAgentConfigId());
            epInfo.setEPName(daComp.getName());
            // A new CMSAgent and EPInfoBundle are created on each call; no state is kept between
            // calls.
            boolean isEpOffline = cmsAgent.isEPOffline(epInfo);
            log("value of isEpOffline " + isEpOffline);
            // Adding content types is disabled while the endpoint is online and allowed only when
            // it reports offline. For example, isEPOffline false gives {"ADD_CONTENT_TYPE"}, and
            // true gives an empty array.
            if (!isEpOffline)
            {
                actionIdList.add(ADD_CONTENT_TYPE);
            }
            }
            catch (Exception ex){}
            // After any exception the list is still empty, because the add is the last statement
            // in the try, so a failure always leaves every action enabled.
            String[] actionIdArray = new String[actionIdList.size()];
            actionIdArray = (String[])actionIdList.toArray(actionIdArray);
            return actionIdArray;
        }


        @Override
        public String getActionMgrClassname(String actionId)
        {
          // Example: "ADD_CONTENT_TYPE" returns the name of NewContentTypeActionMgr; "ADD_HANDLER"
          // returns AddHandlerActionMgr; any other id returns null.
          if (actionId.equals(ADD_CONTENT_TYPE))
          {
              return NewContentTypeActionMgr.class.getName();
          }
          else if (actionId.equals(ADD_HANDLER))
          {
                return AddHandlerActionMgr.class.getName();
          }

          return null;
        }


        @Override
        public ConfigComponent getComponent(String name)
        {
            // Builds a DAComponent on each call, which getDisabledActionIds later casts back.
            DAComponent comp = new DAComponent(name, getIConfigSpace());

            return comp;
        }




        /**
         * Returns a new, empty ConfigActionResult; neither comp nor actionId is read, so this
         * method carries out no action.
         */
        public ConfigActionResult doAction(ConfigComponent comp, int actionId)
        {
            ConfigActionResult result = new ConfigActionResult();
            return result;
        }


    @Override
    public boolean needForceDeleteAction()
    {
        return false;
    }


    @Override
    public boolean hasTaskPad()
    {
        // False for this node, although the title and description methods below still supply
        // message keys.
        return false;
    }


    @Override
    public MsgObject getTaskPadTitleMsgObj()
    {
        // Title and description use keys "35" and "36", separate from the "1" and "2" keys used by
        // the product manager.
        return ConfigMgrMsg.getMsgObject(myClassLoader,
                                              "35");
    }


    @Override
    public MsgObject getTaskPadDescriptionMsgObj()
    {

       return ConfigMgrMsg.getMsgObject(myClassLoader,
                                             "36");
    }

    }


    /**
     * Manager for the default deployment configuration node (DEFAULT_SUBTYPE_STR); it builds two
     * advanced actions and maps three ids.
     */
    public static class DefaultSubtypeCompMgr extends ComponentMgrBase
    {
        private ConfigAction[] mActionArray;
        public static final String MODIFY_DEF_DEPLOYMENT_CONFIG = "MODIFY_DEF_DEPLOYMENT_CONFIG";
        public static final String MODIFY_HANDLER_CONFIG = "MODIFY_HANDLER_CONFIG";
        public static final String ADD_HANDLER = "ADD_HANDLER";
        private ClassLoader myClassLoader;

        {
            myClassLoader = getClass().getClassLoader();
        }

        @Override
        public String getName()
        {
            return DeploymentTypeComponent.DEFAULT_SUBTYPE_STR;
        }


        @Override
        public String getLabel()
        {
            return "Default Deployment Configuration";
        }


        @Override
        public String getGUID()
        {
            return "{5A1252FB-B790-4647-80B9-7CC55DDD9E90}";
        }


        @Override
        public boolean isSubComponent()
        {
            return true;
        }

        @Override
        public ConfigAction[] getActions()
        {
            ArrayList actionList = new ArrayList();
            ConfigAction action;
            MsgObject msgObj;

            action = new ConfigAction();
            // Keys "157" and "158" name the two actions; both are marked advanced, and neither is
            // a task-pad item.
            msgObj = ConfigMgrMsg.getMsgObject(myClassLoader,
                                                    "157");
            action.setName(msgObj);
            action.setId( MODIFY_DEF_DEPLOYMENT_CONFIG);
            action.setAdvancedAction(true);
            actionList.add(action);

            action = new ConfigAction();
            msgObj = ConfigMgrMsg.getMsgObject(myClassLoader,
                                                    "158");
            action.setName(msgObj);
            action.setId( MODIFY_HANDLER_CONFIG);
            action.setAdvancedAction(true);
            actionList.add(action);

            // make array
            ConfigAction[] actionArray = new ConfigAction[actionList.size()];
            this.mActionArray = (ConfigAction[])actionList.toArray(actionArray);

            return mActionArray;
        }


        @Override
        public String getActionMgrClassname(String actionId)
        {
            // Example: "MODIFY_DEF_DEPLOYMENT_CONFIG" returns ModifyDefDeploymentTypeConfig's
            // name; "MODIFY_HANDLER_CONFIG" returns ModifyDefDeploymentTypeHandlerConfig's name;
            // unknown ids return null.
            if (actionId.equals(MODIFY_DEF_DEPLOYMENT_CONFIG) )
            {
                return ModifyDefDeploymentTypeConfig.class.getName();
            }
            else if (actionId.equals(MODIFY_HANDLER_CONFIG))
            {
                return ModifyDefDeploymentTypeHandlerConfig.class.getName();
            }
            else if (actionId.equals(ADD_HANDLER))
            {
                return AddHandlerActionMgr.class.getName();
            }

            return null;
        }

        @Override
        public ConfigComponent getComponent(String name)
        {
            // Same component class as the individual manager, distinguished by the
            // DEFAULT_SUBTYPE_STR argument.
            DeploymentTypeComponent comp = new DeploymentTypeComponent(name, DeploymentTypeComponent.DEFAULT_SUBTYPE_STR,
                                                getIConfigSpace());

            return comp;
        }

    }

    /**
     * Manager for the all-deployment-types node (ALL_TYPE_STR); its single advanced action
     * resolves to ModifyDTAllHandlerConfig.
     */
    public static class AllDTCompMgr extends  ComponentMgrBase
    {
        private ConfigAction[] mActionArray;
        public static final String MODIFY_HANDLER_CONFIG = "MODIFY_HANDLER_CONFIG";
        public static final String ADD_HANDLER = "ADD_HANDLER";
        private ClassLoader myClassLoader;

        {
            myClassLoader = getClass().getClassLoader();
        }


        @Override
        public String getName()
        {
            return DeploymentTypeComponent.ALL_TYPE_STR;
        }


        @Override
        public String getLabel()
        {
            return "All Node";
        }


        @Override
        public boolean isSubComponent()
        {
            return true;
        }

      @Override
      public ConfigAction[] getActions()
      {
          ArrayList actionList = new ArrayList();

          MsgObject msgObj = null;
          ConfigAction action;

          action = new ConfigAction();
          msgObj = ConfigMgrMsg.getMsgObject(myClassLoader,
                                                  "138");
          action.setName(msgObj);
          action.setAdvancedAction(true);
          action.setId(MODIFY_HANDLER_CONFIG);
          actionList.add(action);

          // make array
          ConfigAction[] actionArray = new ConfigAction[actionList.size()];
          // Stores and returns the one-element array, as the other caching managers do.
          mActionArray = (ConfigAction[])actionList.toArray(actionArray);
          return mActionArray;
      }


      @Override
      public String getActionMgrClassname(String actionId)
      {
          // The same "MODIFY_HANDLER_CONFIG" string maps here to ModifyDTAllHandlerConfig, while
          // DAAllCompMgr maps it to ModifyDAAllHandlerConfig.
          if (actionId.equals(MODIFY_HANDLER_CONFIG))
          {
              return ModifyDTAllHandlerConfig.class.getName();
          }
          else if (actionId.equals(ADD_HANDLER))
          {
              return AddHandlerActionMgr.class.getName();
          }

          return null;
      }


      @Override
      public ConfigComponent getComponent(String name)
      {
          // ALL_TYPE_STR selects the all-type variant of DeploymentTypeComponent.
          DeploymentTypeComponent comp = new DeploymentTypeComponent(name, DeploymentTypeComponent.ALL_TYPE_STR,
                                              getIConfigSpace());

          return comp;
      }
      }


    /**
     * Manager for generic resource nodes; it offers no actions, and returns true from alwaysManage
     * and isSubComponent.
     */
    public static class GenericResourceCompMgr extends ComponentMgrBase
    {
        @Override
        public String getName()
        {
            return GenericResourceComponent.TYPE_STR;
        }


        @Override
        public String getLabel()
        {
            return "Deployment Destination";
        }


        @Override
        public ConfigAction[] getActions()
        {
            ConfigAction[] actionArray = new ConfigAction[0];

            return actionArray;
        }


        @Override
        public String getActionMgrClassname(String actionId)
        {
            return null;
        }

        @Override
        public ConfigComponent getComponent(String name)
        {
            // Builds a GenericResourceComponent for the name on each call.
            GenericResourceComponent comp = new GenericResourceComponent(name, getIConfigSpace());


            return comp;
        }

        @Override
        public boolean alwaysManage()
        {
            return true;
        }


        @Override
        public boolean isSubComponent()
        {
            return true;
        }
    }


    /**
     * Manager for resource container nodes. It offers one task-pad action that adds a resource
     * mapping, and returnComponent hides a container that sits directly under the product node.
     */
    public static class ResourceContainerCompMgr extends ComponentMgrBase
    {
        private ConfigAction[] mActionArray;

        @Override
        public String getName()
        {
            return ResourceComponent.CONTAINER_TYPE_STR;
        }


        @Override
        public String getLabel()
        {
            return ResourceComponent.CONTAINER_LABEL_STR;
        }

        private ClassLoader myClassLoader;
        {
            myClassLoader = this.getClass().getClassLoader();
        }


        /**
         * The constant's name and value differ: the id stored on the action and matched in
         * getActionMgrClassname is the string "ADD_EP_MAPPING".
         */
        public static final String ADD_RESOURCE = "ADD_EP_MAPPING";

        /**
         * A field rather than a local, overwritten by each lookup in getActions.
         */
        private MsgObject msgObj = null;

        @Override
        public ConfigAction[] getActions()
        {
            ArrayList actionList = new ArrayList();

            ConfigAction action;

            action = new ConfigAction();
            msgObj = ConfigMgrMsg.getMsgObject(myClassLoader,
                                               "42");
            action.setName(msgObj);

            msgObj = ConfigMgrMsg.getMsgObject(myClassLoader,
                                               "43");
            action.setTaskName(msgObj);

            msgObj = ConfigMgrMsg.getMsgObject(myClassLoader,
                                               "44");
            action.setTaskDescription(msgObj);

            action.setId( ADD_RESOURCE);
            // A task-pad item with no advanced flag and no explicit type set.
            action.setIsTaskPadItem(true);

            actionList.add(action);

            // make array
            ConfigAction[] actionArray = new ConfigAction[actionList.size()];
            this.mActionArray = (ConfigAction[])actionList.toArray(actionArray);

            return mActionArray;
        }



        @Override
        public String getActionMgrClassname(String actionId)
        {
          if (actionId.equals(ADD_RESOURCE))
          {
              // The only id this manager resolves; everything else returns null.
              return NewResourceActionMgr.class.getName();
          }

          return null;
        }


        @Override
        public ConfigComponent getComponent(String name)
        {
            ResourceComponent.ResourceContainerComponent comp = new ResourceComponent.ResourceContainerComponent(name, getIConfigSpace());

            return comp;
        }


        @Override
        public boolean returnComponent(ConfigComponent comp)
        {
            // only when the parent node is not the product node

            try
            {
                // A component of any other class fails this cast, and the catch below answers
                // false.
                ResourceComponent.ResourceContainerComponent thisComp = (ResourceComponent.ResourceContainerComponent)comp;
                ConfigNodePath nodePath = new ConfigNodePath(thisComp.getConfigId());
                // The parent's id is the base path of the component's own config id.
                String parentConfigId = nodePath.getBasePath();

                ConfigNode node = getIConfigSpace().getNode(parentConfigId);
                // If the parent is missing, or the space reports it as a null node, the container
                // is not returned.
                if (node == null || node.isNull())
                {
                    return false;
                }
                else
                {
                    String nodeType = node.getNodeType();

                    // "vcm" is the product's node type, so a container directly under the product
                    // node is hidden. Example: a parent of type "vcm" gives false, and a parent of
                    // any other type gives true.
                    if (nodeType.equals("vcm"))
                    {
                        return false;
                    }
                    else
                    {
                        return true;
                    }
                }

            }
            catch (Exception e)
            {
                // Any failure while resolving the parent, including a failed cast, is answered
                // false.
                return false;
            }
        }

        @Override
        public boolean isContainer()
        {
            return true;
        }
    }


     /**
      * Manager for registered resource type nodes; it offers no actions and returns a component
      * only when that component physically includes others.
      */
     public static class RegResourceTypeCompMgr extends ComponentMgrBase
    {
        @Override
        public String getName()
        {
            return RegResourceTypeComponent.TYPE_STR;
        }


        @Override
        public String getLabel()
        {
            return RegResourceTypeComponent.LABEL_STR;
        }


        @Override
        public ConfigAction[] getActions()
        {
             return new ConfigAction[0];
        }


        @Override
        public String getActionMgrClassname(String actionId)
        {
            return null;
        }


        @Override
        public ConfigComponent getComponent(String name)
        {
             return new RegResourceTypeComponent(name, getIConfigSpace());
        }


        @Override
        public boolean returnComponent(ConfigComponent comp)
        {
            // only when it physically includes other components

            try
            {
                // Passes null as the argument; only the array that comes back decides the answer.
                String[] includedComps = comp.getPhysicallyIncludedComponentIds(null);
                // Example: two included ids give true; a null or zero-length array gives false.
                if ( (includedComps != null) && (includedComps.length > 0) )
                {
                    return true;
                }
                else
                {
                    return false;
                }

            }
            catch (Exception e)
            {
                // A failed lookup is treated like having no included components.
                return false;
            }
        }

        @Override
        public boolean alwaysManage()
        {
            return true;
        }



    }


     /**
      * Manager for path prefix nodes; it offers no actions and is both always managed and a
      * sub-component.
      */
     public static class PathPrefixResourceCompMgr extends ComponentMgrBase
    {
        @Override
        public String getName()
        {
            return PathPrefixComponent.TYPE_STR;
        }


        @Override
        public String getLabel()
        {
            return PathPrefixComponent.LABEL_STR;
        }


        @Override
        public ConfigAction[] getActions()
        {
           ConfigAction[] actionArray = new ConfigAction[0];

            return actionArray;
        }


        @Override
        public String getActionMgrClassname(String actionId)
        {
            return null;
        }

        @Override
        public ConfigComponent getComponent(String name)
        {
            PathPrefixComponent comp = new PathPrefixComponent(name, getIConfigSpace());


            return comp;
        }

        @Override
        public boolean alwaysManage()
        {
            return true;
        }


        @Override
        public boolean isSubComponent()
        {
            return true;
        }
    }


    /**
     * Manager for individual resource nodes; its one action removes the resource and resolves to
     * RemoveResourceActionMgr.
     */
    public static class ResourceCompMgr extends ComponentMgrBase
    {
        public static final String REMOVE_RESOURCE = "REMOVE_RESOURCE";
        private ClassLoader myClassLoader;
        {
            myClassLoader = this.getClass().getClassLoader();
        }

        private ConfigAction[] mActionArray;

        @Override
        public String getName()
        {
            return ResourceComponent.TYPE_STR;
        }


        @Override
        public String getLabel()
        {
            return ResourceComponent.LABEL_STR;
        }


        @Override
        public ConfigAction[] getActions()
        {
            ArrayList actionList = new ArrayList();

            ConfigAction action;
            MsgObject msgObj;

            action = new ConfigAction();
            msgObj = ConfigMgrMsg.getMsgObject(myClassLoader,
                                                "161");
            action.setName(msgObj);
            // The only action, with neither an advanced nor a task-pad flag and no explicit type
            // set.
            action.setId( REMOVE_RESOURCE);

            actionList.add(action);

            // make array
            ConfigAction[] actionArray = new ConfigAction[actionList.size()];
            this.mActionArray = (ConfigAction[])actionList.toArray(actionArray);

            return mActionArray;
        }


        @Override
        public String getActionMgrClassname(String actionId)
        {
          // Matches only "REMOVE_RESOURCE"; every other id returns null.
          if (actionId.equals(REMOVE_RESOURCE))
          {
              return RemoveResourceActionMgr.class.getName();
          }

          return null;
        }


        @Override
        public ConfigComponent getComponent(String name)
        {
            ResourceComponent comp = new ResourceComponent(name, getIConfigSpace());

            return comp;
        }
    }


        /**
         * Manager for the "global" node; its label is a literal string returned directly, not
         * passed through ConfigMgrMsg.
         */
        public static class CMSGlobalCompMgr extends ComponentMgrBase
    {
        @Override
        public String getName()
        {
            return "global";
        }


        @Override
        public String getLabel()
        {
            return "21";
        }


        @Override
        public ConfigAction[] getActions()
        {
            ConfigAction[] actionArray = new ConfigAction[0];

            return actionArray;
        }


        @Override
        public String getActionMgrClassname(String actionId)
        {
            return null;
        }

        @Override
        public ConfigComponent getComponent(String name)
        {
            // Builds a CMSGlobalComponent on each call; the three managers below build its nested
            // component classes instead.
            CMSGlobalComponent comp = new CMSGlobalComponent(name, getIConfigSpace());


            return comp;
        }

        @Override
        public boolean alwaysManage()
        {
            return true;
        }


        @Override
        public boolean isSubComponent()
        {
            return true;
        }
    }


    /**
     * Manager for the "global.contentbean" node, whose component is CMSGlobalComponent's nested
     * ContentBeanComponent.
     */
    public static class ContentBeanCompMgr extends ComponentMgrBase
    {
        @Override
        public String getName()
        {
            return "global.contentbean";
        }


        @Override
        public String getLabel()
        {
            return "22";
        }


        @Override
        public ConfigAction[] getActions()
        {
            ConfigAction[] actionArray = new ConfigAction[0];

            return actionArray;
        }


        @Override
        public String getActionMgrClassname(String actionId)
        {
            return null;
        }

        @Override
        public ConfigComponent getComponent(String name)
        {
            return new CMSGlobalComponent.ContentBeanComponent(name, getIConfigSpace());
        }

        @Override
        public boolean alwaysManage()
        {
            return true;
        }


        @Override
        public boolean isSubComponent()
        {
            return true;
        }
    }

     /**
      * Manager for the "global.search" node, whose component is CMSGlobalComponent's nested
      * GlobalSearchComponent.
      */
     public static class GlobalSearchCompMgr extends ComponentMgrBase
    {
        @Override
        public String getName()
        {
            return "global.search";
        }


        @Override
        public String getLabel()
        {
            return "23";
        }


        @Override
        public ConfigAction[] getActions()
        {
            ConfigAction[] actionArray = new ConfigAction[0];

            return actionArray;
        }


        @Override
        public String getActionMgrClassname(String actionId)
        {
            return null;
        }

        @Override
        public ConfigComponent getComponent(String name)
        {
            return new CMSGlobalComponent.GlobalSearchComponent(name, getIConfigSpace());
        }

        @Override
        public boolean alwaysManage()
        {
            return true;
        }


        @Override
        public boolean isSubComponent()
        {
            return true;
        }
    }

 /**
  * Manager for the "global.archive" node; it returns the same label string as GlobalSearchCompMgr
  * and builds a GlobalArchiveComponent.
  */
 public static class GlobalArchiveCompMgr extends ComponentMgrBase
    {
        @Override
        public String getName()
        {
            return "global.archive";
        }


        @Override
        public String getLabel()
        {
            return "23";
        }


        @Override
        public ConfigAction[] getActions()
        {
            ConfigAction[] actionArray = new ConfigAction[0];

            return actionArray;
        }


        @Override
        public String getActionMgrClassname(String actionId)
        {
            return null;
        }

        @Override
        public ConfigComponent getComponent(String name)
        {
            return new CMSGlobalComponent.GlobalArchiveComponent(name, getIConfigSpace());
        }

        @Override
        public boolean alwaysManage()
        {
            return true;
        }


        @Override
        public boolean isSubComponent()
        {
            return true;
        }
    }

    /**
     * Manager for the "properties" node; it offers no actions and builds a PropertyComponent.
     */
    public static class PropertyCompMgr extends ComponentMgrBase
    {
        @Override
        public String getName()
        {
            return "properties";
        }


        @Override
        public String getLabel()
        {
            return "24";
        }


        @Override
        public ConfigAction[] getActions()
        {
            ConfigAction[] actionArray = new ConfigAction[0];

            return actionArray;
        }


        @Override
        public String getActionMgrClassname(String actionId)
        {
            return null;
        }

        @Override
        public ConfigComponent getComponent(String name)
        {
            return new PropertyComponent(name, getIConfigSpace());
        }

        @Override
        public boolean alwaysManage()
        {
            return true;
        }


        @Override
        public boolean isSubComponent()
        {
            return true;
        }
    }


    @Override
    public String getGUID()
    {
        // Fixed identifier of the product manager, returned as-is.
        return "{408793FC-4515-4d25-BE01-800D9361C9FA}";
    }


    // other methods ////////////////////////////////////////////////

    public String getIconName()
    {
        return "foobar";
    }


    @Override
    public ConfigAction[] getActions()
    {
        ArrayList actionList = new ArrayList();
        // make array
        ConfigAction[] actionArray = new ConfigAction[actionList.size()];
        // The list stays empty, so the product offers a zero-length action array.
        actionArray = (ConfigAction[]) actionList.toArray(actionArray);
        return actionArray;
    }


    @Override
    public String[] getDisabledActionIds(ConfigComponent component)
    {
        // Returns null rather than an empty array, unlike DAComponentMgr's version.
        return null;
    }


    public ConfigActionResult doAction(ConfigComponent comp,
                                       int actionId)
    {
        ConfigActionResult result = new ConfigActionResult();
        return result;
    }


    @Override
    public String getActionMgrClassname(String actionId)
    {
        return null;
    }


    @Override
    public ConfigComponent getComponent(String name)
    {
        // Builds a new CMSProduct for the name on every call.
        return new CMSProduct(name, getIConfigSpace());
    }


    @Override
    public String getVarDescPropertyName()
    {
        // Resource path of the product's variable descriptions, separate from the path TASCompMgr
        // returns.
        return "com/garderen/cms/config/vardesc/KernelCfgVar";
    }


    @Override
    public boolean hasTaskPad()
    {
        // Delegates to the inherited hasTaskPadItems, so the product shows a task pad only when
        // that check succeeds.
        return hasTaskPadItems();
    }


    @Override
    public MsgObject getTaskPadTitleMsgObj()
    {
        // The product's task pad title uses key "1" and its description uses key "2", both read
        // through the loader captured at construction.
        return ConfigMgrMsg.getMsgObject(myClassLoader,
                                              "1");
    }


    @Override
    public MsgObject getTaskPadDescriptionMsgObj()
    {
       return ConfigMgrMsg.getMsgObject(myClassLoader,
                                             "2");
    }


    @Override
    public boolean needForceDeleteAction()
    {
        return false;
    }
}

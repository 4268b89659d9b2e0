/*
 * Builds the configuration-framework managers for a CDS node, for its deployment-agent container
 * and custom-properties child nodes, and the action managers that run CDS actions. The CDS manager
 * builds the action menu, maps each action id to the class name of the manager that runs it, and
 * chooses per component which actions to disable or hide, using the migration switch and stage
 * data from the config space. The start and stop managers can ping each distinct config agent
 * behind the CDS's deployment-agent process components; in their single step they send a batch
 * action to each process component through an operations bean and collect failure and success
 * lines in buffers they share with that ping check. The change-mode manager restarts the whole CDS
 * through a CMS agent. The operations bean is an injected local reference when one is set,
 * otherwise a JNDI lookup of the remote interface.
 */
package com.garderen.cms.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.mgr.ASCompMgr;
import com.garderen.as.config.mgr.NewASActionMgr;
import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigActionType;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.common.IConfigOpsLocal;
import com.garderen.config.client.common.IConfigOpsRemote;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.ComponentMgrBase;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.migration.config.component.V6Component;
import com.garderen.migration.config.mgr.MigConfigMgrMsg;
import com.garderen.migration.config.mgr.NewV6CDSActionMgr;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.HashMap;

import javax.ejb.EJB;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Component manager for CDS nodes; it builds a fresh action list on every request and creates a
 * new component object for every name it is asked for.
 */
public class CDSComponentMgr extends ComponentMgrBase {

    /**
     * Action ids; getActionMgrClassname matches incoming ids against these exact strings, so the
     * menu entries and the manager mapping must use the same constants.
     */
    final static public String CREATE_AS_ACTION = "CREATE_AS_ACTION";
    final static public String REMOVE_AS_ACTION = "REMOVE_AS_ACTION";
    final static public String FORCE_REMOVE_CDS = "FORCE_REMOVE_CDS";
    final static public String REMOVE_CDS = "REMOVE_CDS";
    final static public String START_DAS = "START_DAS";
    final static public String STOP_DAS = "STOP_DAS";
    final static public String CHANGE_MODE = "CHANGE_MODE";
    final static public String NEW_V6CDS_ACTION = "NEW_V6CDS_ACTION";
    /**
     * Class loader handed to the ConfigMsg and ConfigMgrMsg lookups together with each message
     * key.
     */
    private ClassLoader myClassLoader = this.getClass().getClassLoader();
    MsgObject msgObj = null;
    /**
     * Holds the array most recently returned by getActions or getDASubActions.
     */
    private ConfigAction[] mActionArray;

    public boolean isSingleton() {
        return true;
    }

    public String getName() {
        return CDSComponent.TYPE_STR;
    }

    public String getLabel() {
        return CDSComponent.LABEL_STR;
    }

    /**
     * Reads the migration switch from the config space; any failure while reading it, including a
     * missing variable, counts as disabled.
     */
    private boolean migrationEnabled() {
        boolean enabled = false;
        try {
            // Boolean.valueOf yields true only for the text "true" in any letter case; a null run
            // value or any other text gives false.
            enabled = Boolean.valueOf(this.getIConfigSpace().getVariable("/cs/cfs/ENABLE_MIGRATION", true).getRunValue());
        } catch (Exception ex) {

        }
        return enabled;
    }

    /**
     * Builds the top-level menu in a fixed order: create AS, remove AS, remove CDS, force remove
     * CDS, a grouping entry for the deployment-agent sub-actions, and, only when migration is
     * enabled, the new V6 CDS entry, so the result has five or six entries.
     */
    public ConfigAction[] getActions() {
        ConfigAction action = null;
        ArrayList actionList = new ArrayList();

        action = new ConfigAction();
        action.setName(ConfigMsg.getMsgObject(myClassLoader, "150"));
        action.setId(CREATE_AS_ACTION);
        action.setType(ConfigActionType.MODIFY);
        actionList.add(action);

        action = new ConfigAction();
        action.setName(ConfigMsg.getMsgObject(myClassLoader, "152"));
        action.setId(REMOVE_AS_ACTION);
        action.setType(ConfigActionType.MODIFY);
        actionList.add(action);

        // The remove entries get no explicit type, unlike the AS entries marked MODIFY and the V6
        // entry marked CREATE.
        action = new ConfigAction();
        action.setName(ConfigMgrMsg.getMsgObject(myClassLoader, "139"));
        action.setId(REMOVE_CDS);
        actionList.add(action);

        action = new ConfigAction();
        action.setName(ConfigMgrMsg.getMsgObject(myClassLoader, "218"));
        action.setId(FORCE_REMOVE_CDS);
        actionList.add(action);

        // Grouping entry with a label and sub-actions but no id, so it is never passed to
        // getActionMgrClassname itself; only its start and stop children carry ids.
        action = new ConfigAction();
        action.setName(ConfigMgrMsg.getMsgObject(myClassLoader, "177"));
        action.setSubActions(getDASubActions());
        actionList.add(action);

        // The V6 entry is offered only while the switch is on; getDisabledActionIds can still grey
        // it out for a given CDS.
        if (migrationEnabled()) {
            action = new ConfigAction();
            action.setName(MigConfigMgrMsg.getMsgObject("65"));
            action.setId(NEW_V6CDS_ACTION);
            action.setType(ConfigActionType.CREATE);
            actionList.add(action);
        }

        ConfigAction[] actionArray = new ConfigAction[actionList.size()];
        mActionArray = (ConfigAction[]) actionList.toArray(actionArray);
        return mActionArray;
    }

    /**
     * Builds the two deployment-agent sub-actions, start then stop, whose ids map to
     * StartDeploymentAgents and StopDeploymentAgents.
     */
    public ConfigAction[] getDASubActions() {
        ConfigAction action = null;
        ArrayList actionList = new ArrayList();

        action = new ConfigAction();
        action.setName(msgObj);
        action.setId(START_DAS);

        action.setName(ConfigMgrMsg.getMsgObject(myClassLoader, "175"));
        actionList.add(action);

        action = new ConfigAction();
        action.setName(ConfigMgrMsg.getMsgObject(myClassLoader, "176"));
        action.setId(STOP_DAS);

        actionList.add(action);

        ConfigAction[] actionArray = new ConfigAction[actionList.size()];
        mActionArray = (ConfigAction[]) actionList.toArray(actionArray);
        return mActionArray;
    }

    /**
     * Resolves an action id to the fully qualified class name of its action manager; an unknown id
     * gives null and a null id throws NullPointerException from equals.
     */
    public String getActionMgrClassname(String actionId) {
        if (actionId.equals(REMOVE_CDS)) {
            return RemoveCDSActionMgr.class.getName();
        } else if (actionId.equals(FORCE_REMOVE_CDS)) {
            return ForceRemoveCDSActionMgr.class.getName();

        } else if (actionId.equals(START_DAS)) {
            return StartDeploymentAgents.class.getName();

        } else if (actionId.equals(STOP_DAS)) {
            return StopDeploymentAgents.class.getName();

        } else if (actionId.equals(CHANGE_MODE)) {
            // CHANGE_MODE resolves here even though it has no entry in the lists that getActions
            // builds.
            return ChangeModeDeploymentAgents.class.getName();

        } else if (actionId.equals(NEW_V6CDS_ACTION)) {
            return NewV6CDSActionMgr.class.getName();
        } else if (actionId.equals(CREATE_AS_ACTION)) {
            return NewASActionMgr.class.getName();
        } else if (actionId.equals(REMOVE_AS_ACTION)) {
            // Removing an AS reuses the action manager nested in the AS component manager.
            return ASCompMgr.RemoveASActionMgr.class.getName();
        } else {
            return null;
        }
    }

    /**
     * Each call wraps the name in a new CDSComponent bound to this manager's config space.
     */
    public ConfigComponent getComponent(String name) {
        ConfigComponent comp = new CDSComponent(name, this.getIConfigSpace());
        return comp;
    }

    /**
     * Disables the new V6 CDS action for a CDS that already holds a V6 node under its
     * custom-properties path; with migration off the result is always empty.
     */
    public String[] getDisabledActionIds(ConfigComponent component) {
        ArrayList actionIdList = new ArrayList();
        if (migrationEnabled()) {
            try {
                CDSComponent cdsComp = (CDSComponent) component;
                // Example: a CDS with config id "/a/cds1" is searched at "/a/cds1/" followed by
                // the custom-properties prefix for nodes of the V6 type related by physical
                // inclusion.
                String[] nodes = (this.getIConfigSpace()).getNodePathsRelatedTo(cdsComp.getConfigId() + "/" + CDSComponent.CDS_CUSTOM_PROPS_PREFIX, V6Component.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);
                // Any match at all, one or several, disables the action; zero matches leave it
                // enabled.
                if (nodes.length > 0) {
                    actionIdList.add(NEW_V6CDS_ACTION);
                }
            } catch (Exception ex) {
            }
        }
        String[] actionIdArray = new String[actionIdList.size()];
        actionIdArray = (String[]) actionIdList.toArray(actionIdArray);
        return actionIdArray;

    }

    /**
     * Hides force remove on every CDS, and on a non-production-stage CDS whose name equals the
     * localized management CDS name also hides the AS create, AS remove and CDS remove actions.
     */
    public String[] getHiddenActionIds(ConfigComponent component) {
        ArrayList actionIdList = new ArrayList();
        // Force removal is never shown in the menu, whatever the stage.
        actionIdList.add(FORCE_REMOVE_CDS);

        try {
            CDSComponent cds = (CDSComponent) component;
            if (!cds.getStageComponent().isProductionStage()) {
                //for the management CDS, hide the AS and CDS create/remove actions
                String mgmtCDS = ConfigMsg.getMsgObject("11").localize();
                // The comparison is against the localized text of message "11", so it depends on
                // the current locale's text matching the stored CDS name exactly.
                if (cds.getName().equals(mgmtCDS)) {
                    actionIdList.add(CREATE_AS_ACTION);
                    actionIdList.add(REMOVE_AS_ACTION);
                    actionIdList.add(REMOVE_CDS);
                }

            }
        } catch (ConfigException ex) {
        }

        String[] actionIdArray = new String[actionIdList.size()];
        actionIdArray = (String[]) actionIdList.toArray(actionIdArray);
        return actionIdArray;
    }

    /**
     * Returns an empty result without acting; the actions of this component run through the
     * managers named by getActionMgrClassname.
     */
    public ConfigActionResult doAction(ConfigComponent comp, int actionId) {
        ConfigActionResult result = new ConfigActionResult();
        return result;
    }

    public boolean needForceDeleteAction() {
        return false;
    }

    /**
     * No task pad is shown, although a title and description message are still supplied below.
     */
    public boolean hasTaskPad() {
        return false;
    }

    public MsgObject getTaskPadTitleMsgObj() {
        return ConfigMgrMsg.getMsgObject(myClassLoader, "35");
    }

    public MsgObject getTaskPadDescriptionMsgObj() {
        return ConfigMgrMsg.getMsgObject(myClassLoader, "36");
    }

    /**
     * Manager for the container node that holds deployment agents; it offers a single advanced
     * create action.
     */
    public static class DAContainerCompMgr extends ComponentMgrBase {

        final static public String CREATE_DA = "CREATE_DAGENT";
        private ClassLoader myClassLoader = this.getClass().getClassLoader();
        /**
         * Set to the create action's label each time getActions runs.
         */
        MsgObject msgObj = null;
        private ConfigAction[] mActionArray;

        public DAContainerCompMgr() {
        }

        public String getName() {
            return CDSComponent.DA_CONTAINER_TYPE_STR;
        }

        public String getLabel() {
            return CDSComponent.DA_CONTAINER_LABEL;
        }

        public ConfigAction[] getActions() {
            ConfigAction action = null;
            ArrayList actionList = new ArrayList();

            action = new ConfigAction();
            msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "140");
            action.setName(msgObj);
            action.setId(CREATE_DA);
            // Marked advanced, which the framework may use to set it apart from ordinary actions.
            action.setAdvancedAction(true);
            actionList.add(action);

            ConfigAction[] actionArray = new ConfigAction[actionList.size()];
            mActionArray = (ConfigAction[]) actionList.toArray(actionArray);
            return mActionArray;
        }

        /**
         * Only CREATE_DA resolves, to NewDAActionMgr; every other id yields null.
         */
        public String getActionMgrClassname(String actionId) {
            if (actionId.equals(CREATE_DA)) {
                return NewDAActionMgr.class.getName();
            }
            return null;
        }

        /**
         * Each call returns a new DA container component bound to this manager's config space.
         */
        public ConfigComponent getComponent(String name) {
            return new CDSComponent.DAContainerComponent(name, this.getIConfigSpace());
        }

        public boolean isContainer() {
            return true;
        }
    }

    /**
     * Manager for the custom-properties container of a CDS; it offers no actions and every action
     * id resolves to null.
     */
    public static class CDSCustomPropertiesCompMgr extends ComponentMgrBase {

        public CDSCustomPropertiesCompMgr() {
        }

        public String getName() {
            return CDSComponent.CDS_CUSTOM_PROPS_TYPE_STR;
        }

        public String getLabel() {
            return CDSComponent.CDS_CUSTOM_PROPS_LABEL;
        }

        /**
         * Zero-length array, so the menu for this node is empty.
         */
        public ConfigAction[] getActions() {
            return new ConfigAction[0];
        }

        public String getActionMgrClassname(String actionId) {
            return null;
        }

        public ConfigComponent getComponent(String name) {
            return new CDSComponent.CDSCustomPropertiesComponent(name, this.getIConfigSpace());
        }

        public boolean isContainer() {
            return true;
        }
    }

    /**
     * Action manager that stops all deployment agents of a CDS.
     */
    public static class StopDeploymentAgents extends ActionMgrBase {

        /**
         * Logger used for per-agent debug lines during the ping check and the stop step.
         */
        ContextLogger cat = LoggingManager.getContextLogger(StopDeploymentAgents.class.getName());
        /**
         * Failure and success lines shared by areCfgAgentsActive and the stop step; they are
         * joined, failures first, into message "173".
         */
        private StringBuffer mFailedList;
        private StringBuffer mSuccessList;

        public StopDeploymentAgents() {
            mFailedList = new StringBuffer();
            mSuccessList = new StringBuffer();
        }

        /**
         * The stop action takes no user input, so the property list is always empty.
         */
        public ConfigProperty[] getProperties() {
            ArrayList list = new ArrayList();
            ConfigProperty[] propArray = new ConfigProperty[list.size()];
            propArray = (ConfigProperty[]) list.toArray(propArray);
            return propArray;
        }

        /**
         * return the wizard path.
         */
        public String getWizardName() {
            return "/com/garderen/cms/config/wizard/stopalldas.xml";
        }

        public ConfigStatus validateProperties() {
            return ConfigStatus.getOK();
        }

        /**
         * Return an instance of the action step manager to handle the actions
         */
        public ActionStepMgr getActionStepMgr() {
            // The action runs as one local step that does all the work.
            ActionStepMgr mgr = new ActionStepMgr(1);
            mgr.addStep(new StepStopDeploymentAgents());
            return mgr;
        }

        /**
         * Step that sends the stop batch action to every deployment-agent process component of the
         * CDS.
         */
        class StepStopDeploymentAgents extends LocalActionStep {

            public StepStopDeploymentAgents() {
                setDescription(ConfigMgrMsg.getMsgObject("172"));
                // Creating the step clears both buffers, so any lines collected before
                // getActionStepMgr builds it are dropped.
                mFailedList = new StringBuffer();
                mSuccessList = new StringBuffer();
            }

            /**
             * Stops agents one by one and keeps going after a failure, so one agent that fails to
             * stop does not prevent the others from being stopped.
             */
            public ConfigStatus doStep() {

                IConfigOps ops = null;
                ConfigActionResult result = null;
                try {
                    CDSComponent comp = (CDSComponent) StopDeploymentAgents.this.getConfigComponent();

                    // The bean lookup can throw NamingException; it is caught below and turned
                    // into an error status.
                    ops = new ConfigOpsBeanHelper().getBean();
                    DAServicesComponent[] das = comp.getDAProcessComponents();
                    ConfigProperty[] sfprops = new ConfigProperty[0];
                    for (int i = 0; i < das.length; i++) {

                        cat.debug("Stopping " + das[i].getConfigId());
                        // Each process component gets the same STOP_CDA_AGENT batch action with an
                        // empty property array.
                        result = ops.doBatchAction(das[i].getConfigId(),
                                "STOP_CDA_AGENT", null, sfprops, true);
                        ConfigStatus status = result.getConfigStatus();
                        if (status.isError()) {
                            cat.debug("Failed to Stop Deployment Agent ");
                            // Failures are reported by label, while successes below use the status
                            // message returned by the batch action.
                            mFailedList.append("\nFailed to stop: " + das[i].getLabel());

                        } else {
                            mSuccessList.append("\n" + status.getMessage());

                        }
                    }

                    // The step ends with WARNING status even when every agent stopped, so the
                    // combined report in message "173" is shown either way; with zero process
                    // components the report is empty.
                    return new ConfigStatus(ConfigStatusCode.WARNING,
                            ConfigMgrMsg.getMsgObject("173", mFailedList.toString()
                            + mSuccessList.toString()));

                } catch (Throwable ex) {
                    // Any throwable, including a failed cast or bean lookup, becomes an error
                    // status built from the exception.
                    return ConfigStatus.createError(
                            ConfigException.getOne(this, ex));
                }
            }
        }

        /**
         * returns no component updates
         */
        public ComponentUpdate[] getComponentUpdates() {
            ComponentUpdate[] updates = null;
            return updates;
        }

        /**
         * Pre-check that pings each distinct config agent behind the CDS's process components and
         * returns ERROR if any ping fails, or OK when all succeed.
         */
        public ConfigStatus areCfgAgentsActive() {

            ConfigStatus status = ConfigStatus.getOK();
            try {
                HashMap map = new HashMap();

                CDSComponent cdsComp = (CDSComponent) this.getConfigComponent();
                DAServicesComponent[] das = cdsComp.getDAProcessComponents();
                // A CDS without process components fails right away with message "174", before any
                // ping.
                if (das == null || das.length == 0) {
                    return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("174"));
                }
                for (int j = 0; j < das.length; j++) {
                    CSAgentComponent agentComp = das[j].getConfigAgent();
                    // The map is keyed by agent config id so an agent shared by several process
                    // components is pinged once after a successful ping.
                    if (!map.containsKey(agentComp.getConfigId())) {
                        try {
                            // A thrown exception or a non-OK returned status counts as a failure.
                            ConfigStatus pingStatus = agentComp.getAgentContext().pingAgent();
                            if (!pingStatus.isOK()) {
                                cat.debug("Failed to connect to config agent  ");
                                mFailedList.append("\n" + pingStatus.getMessage());
                                // A failed agent is not put in the map, so another process
                                // component on the same agent pings it again and may add a second
                                // failure line.
                                continue;
                            }
                            mSuccessList.append("\nSuccesfully connected to: "
                                    + agentComp.getLabel());
                            // Only agents that answered OK are recorded.
                            map.put(agentComp.getConfigId(), agentComp);
                            // if we make it here, the agent is running
                        } catch (Throwable ex) {
                            cat.debug("Failed to connect to config agent  ");
                            // A thrown exception is recorded like a non-OK status and the loop
                            // moves on to the next component.
                            mFailedList.append("\n" + ex.getMessage());
                        }
                    }
                }

                // Example: two components on agent A that answers and one on agent B that fails
                // give one success line and one failure line, and the result is ERROR with both in
                // message "173".
                if (mFailedList.length() > 0) {
                    status = new ConfigStatus(ConfigStatusCode.ERROR, ConfigMgrMsg.getMsgObject(
                            "173", mFailedList.toString()
                            + mSuccessList.toString()));
                    // Only the failure buffer is reset after reporting, so a later check starts
                    // with no failures but keeps the earlier success lines.
                    mFailedList = new StringBuffer();
                }
                return status;
            } catch (Throwable ex) {
                if (cat.isDebugEnabled()) {
                    cat.debug(ex);
                }
                return ConfigStatus.createError(ConfigMgrMsg.getMsgObject(
                        "173", ex.getMessage()));
            }
        }
    }

    /**
     * Action manager that starts all deployment agents of a CDS.
     */
    public static class StartDeploymentAgents extends ActionMgrBase {

        /**
         * Logger used for per-agent debug lines during the ping check and the start step.
         */
        ContextLogger cat = LoggingManager.getContextLogger(StartDeploymentAgents.class.getName());
        /**
         * Failure and success lines shared by areCfgAgentsActive and the start step.
         */
        private StringBuffer mFailedList;
        private StringBuffer mSuccessList;

        public StartDeploymentAgents() {
            mFailedList = new StringBuffer();
            mSuccessList = new StringBuffer();
        }

        /**
         * The start action takes no user input, so the property list is always empty.
         */
        public ConfigProperty[] getProperties() {
            ArrayList list = new ArrayList();

            ConfigProperty[] propArray = new ConfigProperty[list.size()];
            propArray = (ConfigProperty[]) list.toArray(propArray);
            return propArray;
        }

        /**
         * return the wizard path.
         */
        public String getWizardName() {
            return "/com/garderen/cms/config/wizard/startalldas.xml";
        }

        public ConfigStatus validateProperties() {
            return ConfigStatus.getOK();
        }

        /**
         * Return an instance of the action step manager to handle the actions
         */
        public ActionStepMgr getActionStepMgr() {
            // The action runs as one local step that does all the work.
            ActionStepMgr mgr = new ActionStepMgr(1);
            mgr.addStep(new StepStartDeploymentAgents());
            return mgr;
        }

        /**
         * returns no component updates
         */
        public ComponentUpdate[] getComponentUpdates() {
            ComponentUpdate[] updates = null;
            return updates;
        }

        /**
         * Step that sends the start batch action to every deployment-agent process component of
         * the CDS.
         */
        class StepStartDeploymentAgents extends LocalActionStep {

            public StepStartDeploymentAgents() {
                setDescription(ConfigMgrMsg.getMsgObject("171"));
            }

            public ConfigStatus doStep() {

                IConfigOps ops = null;
                ConfigActionResult result = null;
                try {
                    // Both buffers are cleared when the step runs, so its report lists only start
                    // results and no ping lines.
                    mFailedList = new StringBuffer();
                    mSuccessList = new StringBuffer();
                    CDSComponent comp = (CDSComponent) StartDeploymentAgents.this.getConfigComponent();
                    ops = new ConfigOpsBeanHelper().getBean();

                    DAServicesComponent[] das = comp.getDAProcessComponents();
                    ConfigProperty[] sfprops = new ConfigProperty[0];
                    for (int i = 0; i < das.length; i++) {
                        cat.debug("starting " + das[i].getConfigId());
                        // Each process component gets START_CDA_AGENT with an empty property
                        // array; a failure is recorded and the loop continues.
                        result = ops.doBatchAction(das[i].getConfigId(),
                                "START_CDA_AGENT", null, sfprops, true);
                        ConfigStatus status = result.getConfigStatus();
                        if (status.isError()) {

                            cat.debug("Failed to start Deployment Agent ");
                            mFailedList.append("\nFailed to start: " + das[i].getLabel());

                        } else {
                            mSuccessList.append("\n" + status.getMessage());

                        }
                    }
                    // The step ends with WARNING status even when every agent started, so the
                    // combined report in message "173" is shown either way.
                    return new ConfigStatus(ConfigStatusCode.WARNING,
                            ConfigMgrMsg.getMsgObject("173", mFailedList.toString()
                            + mSuccessList.toString()));

                } catch (Throwable ex) {
                    // Any throwable, including a failed cast or bean lookup, becomes an error
                    // status built from the exception.
                    return ConfigStatus.createError(
                            ConfigException.getOne(this, ex));
                }
            }
        }

        /**
         * Pre-check that pings each distinct config agent; unlike the stop manager, an exception
         * from a ping is not caught per agent and ends the whole check through the outer handler.
         */
        public ConfigStatus areCfgAgentsActive() {

            ConfigStatus status = ConfigStatus.getOK();
            try {
                HashMap map = new HashMap();

                CDSComponent cdsComp = (CDSComponent) this.getConfigComponent();
                DAServicesComponent[] das = cdsComp.getDAProcessComponents();
                // A CDS without process components fails right away with message "174".
                if (das == null || das.length == 0) {
                    return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("174"));
                }
                for (int j = 0; j < das.length; j++) {
                    CSAgentComponent agentComp = das[j].getConfigAgent();
                    // Agents already answered are skipped; a failed agent is not recorded and is
                    // pinged again for each further component on it.
                    if (!map.containsKey(agentComp.getConfigId())) {
                        // status keeps the last ping result, so when no failure is recorded the
                        // method returns that OK status.
                        status = agentComp.getAgentContext().pingAgent();
                        if (status.isOK()) {
                            mSuccessList.append("\nSuccesfully connected to: "
                                    + agentComp.getLabel());
                            map.put(agentComp.getConfigId(), agentComp);
                        } else {

                            cat.debug("Failed to connect to config agent");
                            mFailedList.append("\n" + status.getMessage());
                        }
                    }
                }

                // Any recorded failure replaces the result with ERROR carrying the failure lines
                // followed by the success lines.
                if (mFailedList.length() > 0) {
                    status = new ConfigStatus(ConfigStatusCode.ERROR, ConfigMgrMsg.getMsgObject(
                            "173", mFailedList.toString()
                            + mSuccessList.toString()));
                    mFailedList = new StringBuffer();
                }
                return status;
            } catch (Throwable ex) {
                if (cat.isDebugEnabled()) {
                    cat.debug(ex);
                }
                return ConfigStatus.createError(ConfigMgrMsg.getMsgObject(
                        "173", ex.getMessage()));
            }
        }
    }

    /**
     * Action manager that changes the deployment agent mode by restarting the CDS.
     */
    public static class ChangeModeDeploymentAgents extends ActionMgrBase {

        /**
         * Logger written only through log, which checks the debug level first.
         */
        ContextLogger cat = LoggingManager.getContextLogger(ChangeModeDeploymentAgents.class.getName());

        public ChangeModeDeploymentAgents() {
        }

        private void log(String logString) {
            if (cat.isDebugEnabled()) {
                cat.debug(logString);
            }
        }

        /**
         * The change-mode action takes no user input, so the property list is always empty.
         */
        public ConfigProperty[] getProperties() {
            ArrayList list = new ArrayList();

            ConfigProperty[] propArray = new ConfigProperty[list.size()];
            propArray = (ConfigProperty[]) list.toArray(propArray);
            return propArray;
        }

        /**
         * return the wizard path.
         */
        public String getWizardName() {
            return "/com/garderen/cms/config/wizard/changemodealldas.xml";
        }

        public ConfigStatus validateProperties() {
            return ConfigStatus.getOK();
        }

        /**
         * Return an instance of the action step manager to handle the actions
         */
        public ActionStepMgr getActionStepMgr() {
            // The action runs as one local step that restarts the CDS.
            ActionStepMgr mgr = new ActionStepMgr(1);
            mgr.addStep(new StepChangeModeDeploymentAgents());
            return mgr;
        }

        class StepChangeModeDeploymentAgents extends LocalActionStep {

            public StepChangeModeDeploymentAgents() {
                setDescription(ConfigMgrMsg.getMsgObject("259"));
            }

            /**
             * Restarts the CDS through a new CMSAgent and returns OK only if the restart reports
             * no error.
             */
            public ConfigStatus doStep() {

                try {
                    CDSComponent comp = (CDSComponent) ChangeModeDeploymentAgents.this.getConfigComponent();
                    CMSAgent cmsAgent = new CMSAgent();

                    // The bundle carries the CDS config id and name, which identify the CDS to
                    // restart.
                    EPInfoBundle epInfo = new EPInfoBundle();
                    epInfo.setCDSCfgId(comp.getConfigId());
                    epInfo.setCDSName(comp.getName());

                    //restart the CDS
                    log("Calling restartCDS API");
                    ConfigStatus status = cmsAgent.restartCDS(epInfo);
                    if (status.isError()) {

                        // A restart error is wrapped in message "149" with the agent's own message
                        // object nested inside it.
                        return ConfigStatus.createError(
                                ConfigMsg.getMsgObject("149", status.getMessageObject()));
                    }
                    log("Done restarting CDS");

                } catch (Throwable ex) {
                    // Any throwable, such as a failed cast or a restart that throws, becomes an
                    // error status built from the exception.
                    return ConfigStatus.createError(
                            ConfigException.getOne(this, ex));
                }
                return ConfigStatus.getOK();
            }
        }

        /**
         * returns no component updates
         */
        public ComponentUpdate[] getComponentUpdates() {
            ComponentUpdate[] updates = null;
            return updates;
        }
    }

    /**
     * Supplies the operations bean used by the start and stop steps; a new helper is created for
     * each step run.
     */
    private static class ConfigOpsBeanHelper {

        @EJB
        private IConfigOpsLocal _opsLocal;

        /**
         * Returns the local reference when it is set, or looks up the remote interface under its
         * JNDI name; a failed lookup throws NamingException to the caller.
         */
        public IConfigOps getBean() throws NamingException {
            if (_opsLocal != null) {
                return _opsLocal;
            }
            else {
                // A new initial context is created for each lookup; it uses the environment
                // settings of the running process.
                InitialContext ctx = new InitialContext();
                return (IConfigOpsRemote) ctx.lookup(IConfigOpsRemote.JNDI);
            }
        }
    }
}

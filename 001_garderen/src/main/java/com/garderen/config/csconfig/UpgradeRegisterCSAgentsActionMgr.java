package com.garderen.config.csconfig;

import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigFileBundle;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IUpgradable;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.http.server.action.builtin.axis.CommonsHTTPSender;
import com.garderen.logging.Category;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.util.StringUtil;
import com.garderen.util.VersionInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

/**
 * This manager copies the agent variables from the cache-files of locally upgraded config-agents
 * into the config-space.
 */
public class UpgradeRegisterCSAgentsActionMgr extends ActionMgrBase implements IUpgradable {

    private static Category cat = Category.getInstance(UpgradeRegisterCSAgentsActionMgr.class.getName());

    public static final String AGENT_ID = "AgentId";

    public static final String ALL_AGENTS_ID = "ALL";

    private static final String WIZARD_NAME = "/com/garderen/config/csconfig/wizard/upgraderegcsagents.xml";

    public ConfigStatus validateProperties() {
        // Nothing to validate so just return OK
        return ConfigStatus.getOK();
    }

    /**
     * Returns true only when every config-agent's stored version equals the running version, so an
     * empty agent list counts as upgraded; any exception counts as not upgraded.
     */
    public boolean isUpgraded() {
        try {
            VersionInfo toVersion = VersionInfo.getInstance();

            // See if any components have not been upgraded previously, return appropriate
            // value
            CSAgentComponent[] agents = CSComponent.getCSComponent(getIConfigSpace()).getConfigAgents();

            for (int i = 0; i < agents.length; i++) {
                VersionInfo fromVersion = VersionInfo.getInstance(agents[i].getVersion());
                if (!fromVersion.equals(toVersion)) return false;
            }
            return true;
        } catch (Exception weTried) {
            // Any failure is treated as not upgraded
            return false;
        }
    }

    public ActionStepMgr getActionStepMgr() {
        ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
        mgr.addStep(new ConfigSpaceOperations());
        return mgr;
    }

    public ComponentUpdate[] getComponentUpdates() {
        return null;
    }

    public String getWizardName() {
        return WIZARD_NAME;
    }

    /**
     * The single AgentId property holds either one agent's config id or ALL_AGENTS_ID.
     */
    public ConfigProperty[] getProperties() {
        Collection list = new ArrayList();

        ConfigProperty prop = new ConfigProperty(AGENT_ID, "Id of the agent.");
        list.add(prop);

        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        propArray = (ConfigProperty[]) list.toArray(propArray);
        return propArray;
    }

    /**
     * Return the config-agents in this config-space that can be upgraded
     *
     * @return list items whose labels are the agent labels and whose values are the agent ids,
     *         followed by an item for all agents when there is more than one
     * @throws Exception
     */
    public ListItem[] getAgents() throws Exception {
        CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());

        // Protocols are initialised from the config-space JSSE settings before any agent is pinged
        // below.
        JSSEComponent jsseComp = csComp.getJSSEComponent();
        CommonsHTTPSender.initProtocols(jsseComp);

        VersionInfo toVersion = VersionInfo.getInstance();

        // Create the return list
        Collection list = new ArrayList();

        // Get the agents
        CSAgentComponent[] agents = csComp.getConfigAgents();
        // An agent is listed only if its stored version differs from the running version and a
        // ping to it succeeds. The stored version alone cannot show that the agent is running the
        // new code; the ping is used to check that.
        for (int i = 0; i < agents.length; i++) {
            if (cat.isDebugEnabled()) cat.debug("Examing agent " + agents[i].getLabel());
            // Get this agent versions
            VersionInfo fromVersion = VersionInfo.getInstance(agents[i].getVersion());

            // If the version of the agent is already the target version
            // no need to continue.
            if (fromVersion.equals(toVersion)) {
                cat.debug("Skip : ver(agent)=" + fromVersion.getFullVersion() + " == ver(target)="
                    + toVersion.getFullVersion());
            } else {
                cat.debug("Continue : ver(agent)=" + fromVersion.getFullVersion() + " != ver(target)="
                    + toVersion.getFullVersion());
                cat.debug("Pinging agent to make sure it is running and at the target version");
                // Make sure the agent is actually running an upgraded version
                ConfigStatus status = agents[i].getAgentContext().pingAgent();
                // If the ping succeeded add agent to the list to be returned
                if (status.isOK()) {
                    cat.debug("Continue : ping succeeced, so the agent has been upgraded locally");
                    cat.debug("Include agent to the list to be upgraded.");
                    ListItem item = new ListItem();
                    item.setLabel(agents[i].getLabel());
                    item.setValue(agents[i].getConfigId());
                    list.add(item);
                } else {
                    cat.debug("Skip : ping failed: " + status.getMessage());
                }
            }
        }

        // Return the list of agents but also add in an option for
        // upgrading all of the agents as long as there is more than one agent
        // that can be upgraded
        if (list.size() > 1) {
            ListItem item = new ListItem();
            item.setLabel("All of the above");
            item.setValue(ALL_AGENTS_ID);
            list.add(item);
        }
        ListItem[] listItems = new ListItem[list.size()];
        listItems = (ListItem[]) list.toArray(listItems);
        return listItems;
    }

    /**
     * ConfigSpaceOperations: This ActionStep performs operations on the ConfigurationSpace
     */
    class ConfigSpaceOperations extends ActionStep {
        /**
         * Copies each chosen agent's variables from its own cache-file into the config-space, then
         * commits once.
         */
        ConfigSpaceOperations() {
            super(1);
            setDescription(CSConfigMsg.getMsgObject("113"));
        }

        public ConfigStatus doStep() {
            try {

                // Get the config-space component
                CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());

                // Create a list of the ids of the agents that we want to process
                Collection list = new ArrayList();
                String agentId = getPropertyValue(AGENT_ID);
                // The agent list is rebuilt here at step time through getAgents, which pings every
                // agent again.
                if (agentId.equals(ALL_AGENTS_ID)) {
                    // Get the list of all possible agents
                    ListItem[] items = getAgents();
                    // Skips the ALL entry that getAgents appends when there is more than one agent.
                    for (int i = 0; i < items.length; i++) {
                        if (!ALL_AGENTS_ID.equals(items[i].getValue())) list.add(items[i].getValue());
                    }
                } else {
                    list.add(agentId);
                }

                // Process all of the agents in the list
                String[] agentIds = new String[list.size()];
                agentIds = (String[]) list.toArray(agentIds);
                for (int i = 0; i < agentIds.length; i++) {
                    agentId = agentIds[i];

                    // Get the agent component for this agent
                    CSAgentComponent dbAgentComp = new CSAgentComponent(agentId, getIConfigSpace());

                    // Determine the current version that will be from
                    VersionInfo fromVersion = VersionInfo.getInstance(dbAgentComp.getVersion());

                    // Determine config-file property of this agent
                    String remoteCfgFile =
                        StringUtil.replace(
                            dbAgentComp.getAgentContext().getSystemProperty("VgnClassPathFile"),
                            "cfa.classpath",
                            "cfa.cfg");
                    // Determine what the temporary cache-file for this agent
                    String tempCfgFile = csComp.getWorkingDirectory() + File.separatorChar + "tempcfa.cfg";

                    // Get the cache-file for this agent
                    cat.debug("Sending readConfigFile request to agent ["
                        + agentId
                        + "] for cache file ["
                        + remoteCfgFile
                        + "]");
                    // remoteCfgFile is the agent's VgnClassPathFile property with cfa.classpath
                    // replaced by cfa.cfg; a path ending in cfa.classpath yields the same path
                    // ending in cfa.cfg. The file is read through the agent's context and written
                    // locally below.
                    ConfigFileBundle cfb = dbAgentComp.getAgentContext().getConfigFileOps().readConfigFile(remoteCfgFile);

                    // Write the temporary cache-file for this agent
                    cat.debug("Writing temporary cache file [" + tempCfgFile + "]");
                    // Every agent uses the same tempcfa.cfg in the working directory, so each
                    // iteration overwrites the previous agent's copy.
                    getLocalAgentContext().getConfigFileOps().writeConfigFile(cfb, tempCfgFile, Boolean.TRUE);

                    // read the agent variables from temporary cache-file for this agent
                    cat.debug("Reading agent variables from temporary cache file");
                    // Opening the local copy as a config-space lets the same component classes
                    // read the agent's variables from the file.
                    ConfigSpaceLocal csLocal = new ConfigSpaceLocal(tempCfgFile);
                    CSAgentComponent fileAgentComp = new CSAgentComponent(agentId, csLocal);

                    // Update install dir
                    cat.debug("Updating the installation directory variable for the agent");
                    // dbAgentComp writes into the config-space, while fileAgentComp only reads
                    // from the cache-file copy.
                    dbAgentComp.setVariableValue("INSTALL_DIR", fileAgentComp.getInstallationDirectory());
                    // Update the version
                    cat.debug("Updating the version number variable for the agent");
                    // fromVersion was read before VERSION is overwritten here, so the 7.3.0 check
                    // below still sees the version stored before the upgrade.
                    dbAgentComp.setVariableValue("VERSION", fileAgentComp.getVersion());
                    // Update the Log Level
                    cat.debug("Updating the log level variable for the agent");
                    LoggingComponent dbLoggingComp = dbAgentComp.getLoggingComponent();
                    LoggingComponent fileLoggingComp = fileAgentComp.getLoggingComponent();
                    dbLoggingComp.setVariableValue("LOG_LEVEL", fileLoggingComp.getLogLevel());

                    // If the from version is 7.3.0 the variables listed below are also
                    // copied from the file
                    if (fromVersion.equals(VersionInfo.getInstance730())) {
                        // Update the Log Template
                        cat.debug("Updating the Logging Template for the agent");
                        // The logging and store variables below are copied only for agents whose
                        // previous stored version is 7.3.0.
                        dbLoggingComp.setVariableValue("LOG_TEMPLATE", fileLoggingComp.getVariableValue("LOG_TEMPLATE"));
                        // Update the Log Dir
                        cat.debug("Updating the Logs Directory for the agent");
                        dbLoggingComp.setVariableValue("LOG_DIR", fileLoggingComp.getVariableValue("LOG_DIR"));
                        // Update the OS facility
                        cat.debug("Updating the OS Log Facility for the agent");
                        dbLoggingComp.setVariableValue("OS_LOG_FACILITY", fileLoggingComp.getVariableValue("OS_LOG_FACILITY"));
                        // Update the OS Host
                        cat.debug("Updating the OS Log Host for the agent");
                        dbLoggingComp.setVariableValue("OS_LOG_HOST", fileLoggingComp.getVariableValue("OS_LOG_HOST"));
                        // Update the OS Level
                        cat.debug("Updating the OS Log Level for the agent");
                        dbLoggingComp.setVariableValue("OS_LOG_LEVEL", fileLoggingComp.getVariableValue("OS_LOG_LEVEL"));
                        // Update the Key Store
                        JSSEComponent dbJSSEComp = dbAgentComp.getHTTPComponent().getJSSEComponent();
                        JSSEComponent fileJSSEComp = fileAgentComp.getHTTPComponent().getJSSEComponent();
                        // Key and trust store files are copied only when both sides have a JSSE
                        // component; otherwise they are left unchanged.
                        if (dbJSSEComp != null && fileJSSEComp != null) {
                            // Update the Key Store File
                            cat.debug("Updating the Key Store File for the agent");
                            dbJSSEComp.setVariableValue("KEY_STORE_FILE", fileJSSEComp.getVariableValue("KEY_STORE_FILE"));
                            // Update the Trust Store
                            cat.debug("Updating the Trust Store File for the agent");
                            dbJSSEComp.setVariableValue("TRUST_STORE_FILE", fileJSSEComp.getVariableValue("TRUST_STORE_FILE"));
                        }
                    }
                    // Remove the temporary cache file
                    File agentCfgFile = new File(tempCfgFile);
                    // This is skipped when an earlier call in the iteration throws; the next agent
                    // or run then overwrites the same file.
                    agentCfgFile.delete();
                }

                // Commit the changes made to the config-agents that are in this config-space
                cat.debug("Committing variable changes for upgraded agents");
                // There is one commit for all agents. A failure on any agent returns before this
                // line, so none of the changes are committed here.
                getIConfigSpace().commit(true);

            } catch (ConfigException ce) {
                return ConfigStatus.createError(ce);
            } catch (Exception ex) {
                cat.debug(ex.getMessage());
                return ConfigStatus.createError(ex);
            }
            return ConfigStatus.getOK();
        }

        /**
         * Reverts the config-space instead of undoing each variable change individually.
         */
        public ConfigStatus undoStep() {
            try {
                // Do a revert
                return getIConfigSpace().revert();
            } catch (Exception ce) {
                return ConfigStatus.createError(ce);
            }
        }

    } //ConfigSpaceOperations
}

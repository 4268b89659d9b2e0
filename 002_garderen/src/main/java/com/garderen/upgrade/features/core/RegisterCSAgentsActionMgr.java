/*
 * Offers a list of config agents that still report an older short version but answer a ping. For
 * the chosen agent, or for all of them, it copies the installation directory, version and log
 * level from that agent's own cache file into the shared config space and then commits. getAgents
 * builds the choice list. The step calls getAgents again when the ALL value was chosen, so agents
 * are pinged a second time at run time. The single step, ConfigSpaceOperations, reads the AgentId
 * property, fetches each remote cache file into a temporary local file and updates the variables.
 * It commits once, after every agent succeeds, and its undoStep reverts the config space.
 */
package com.garderen.upgrade.features.core;

import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigFileBundle;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.csconfig.CSConfigMsg;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.http.server.action.builtin.axis.CommonsHTTPSender;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringUtil;
import com.garderen.util.VersionInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * ActionMgr which registers the CS agents on the upgraded host.
 *
 * <B>Global Properties</B>
 * <UL>
 *    <LI>No global properties are defined by this action</LI>
 * </UL>
 *
 * <B>Action Properties</B>
 * <UL>
 *    <LI> The AgentId is the id of the agent
 * </UL>
 */
public class RegisterCSAgentsActionMgr extends ActionMgrBase implements
    IUpgradableActionMgr {
    private static ContextLogger cat = LoggingManager
        .getContextLogger(RegisterCSAgentsActionMgr.class.getName());
    /**
     * The id of the Agent Name property.
     */
    public static final String AGENT_ID = "AgentId";
    /**
     * Value of the extra "All of the above" list item; doStep treats an AgentId equal to it as a
     * request to process every agent that getAgents returns.
     */
    public static final String ALL_AGENTS_ID = "ALL";
    private static final String WIZARD_NAME =
        "/com/garderen/upgrade/features/core/wizard/upgraderegcsagents.xml";
    
    /**
     * Stays null unless the setter is called; any non-null value makes doStep return an error
     * after the variables are set but before the commit.
     */
    private String mTrojanFailureStep = null;   

    /**
     * Empty impl.
     */
    public void setAppServerClient(AppServerClient appServerClient) {
    }

    /**
     * Empty impl.
     */
    public void setContainedActionMgrs(ActionMgrBase[] actionMgrs) {
    }     

    /**
     * Sets the step at which an artificial upgrade failure is reported.
     */
    public void setUpgradeTrojanFailureStep(String trojanFailureStep) {
        // Only whether the string is null matters in doStep; its content is never compared with a
        // step name.
        mTrojanFailureStep = trojanFailureStep;
    }      
    
    /**
     * @see IActionMgr#validateProperties
     */
    public ConfigStatus validateProperties() {
        // AgentId is not checked here; a missing value surfaces later, when doStep calls equals on
        // it and the resulting exception is returned as an error status.
        return ConfigStatus.getOK();
    }

    /**
     * Returns true if the agents are all upgraded.
     */
    public boolean isUpgraded() {
        // Any exception while reading agents or versions is printed and reported as not upgraded.
        try {
            String toVersion = VersionInfo.getInstance().getShortVersion();
            CSAgentComponent[] agents = CSComponent.getCSComponent(
                getIConfigSpace()).getConfigAgents();
            // Returns false at the first agent whose short version differs from the running one;
            // with no agents the loop is skipped and the method reports true. Example: agents at
            // current, current, older short versions give false at the third.
            for (int i = 0; i < agents.length; i++) {
                String fromVersion = VersionInfo.getInstance(
                    agents[i].getVersion()).getShortVersion();
                if (!fromVersion.equals(toVersion)) {
                    return false;
                }
            }


           // Set only when every agent matched; it is a JVM-wide system property and is never
           // cleared here, so it stays set for the rest of the process.
           System.setProperty("vignette.upgrade.upgradedAgents", "true");
           return true;
         } catch (Exception weTried) {
           weTried.printStackTrace();
           return false;
         }
    }

    /**
     * @see ActionMgrBase#getActionStepMgr
     */
    public ActionStepMgr getActionStepMgr() {
        // The one step does its own commit and, through undoStep, its own revert of the config
        // space.
        ActionStepMgr mgr = new ActionStepMgr(4);
        mgr.addStep(new ConfigSpaceOperations());
        return mgr;
    }

    /**
     * @see ActionMgrBase#getComponentUpdates
     */
    public ComponentUpdate[] getComponentUpdates() {
        return null;
    }

    /**
     * @see ActionMgrBase#getWizardName
     */
    public String getWizardName() {
        return WIZARD_NAME;
    }

    /**
     * Return list of properties that need to be specified for the config agents
     */
    public ConfigProperty[] getProperties() {
        // Builds the single AgentId property whose value doStep reads; the list becomes an array
        // of length one.
        ArrayList list = new ArrayList();
        ConfigProperty prop = new ConfigProperty(AGENT_ID,
            "Id of the agent.");
        list.add(prop);
        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        propArray = (ConfigProperty[]) list.toArray(propArray);
        return propArray;
    }

    /**
     * Return a list of the reachable agents in this space that are not yet
     * registered at the current vcm version
     */
    public ListItem[] getAgents() throws Exception {
        CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
        JSSEComponent jsseComp = csComp.getJSSEComponent();
        // The HTTP sender's protocols are set up from the config space's JSSE settings before any
        // agent is pinged below.
        CommonsHTTPSender.initProtocols(jsseComp);
        String toVersion = VersionInfo.getInstance().getShortVersion();
        ArrayList list = new ArrayList();
        CSAgentComponent[] agents = csComp.getConfigAgents();
        for(int i = 0; i < agents.length; i++) {
            if (cat.isDebugEnabled()) {
                cat.debug("Examining agent " + agents[i].getLabel());
            }
            String fromVersion = VersionInfo
                .getInstance(agents[i].getVersion()).getShortVersion();
            // Agents already at the running short version are left out without being contacted;
            // only older ones are pinged.
            if (fromVersion.equals(toVersion)) {
                //Already at the target version
                cat.debug("Skip : ver(agent)=" + fromVersion + " == ver(target)="
                    + toVersion);
            } else {
                cat.debug("Continue : ver(agent)=" + fromVersion 
                    + " != ver(target)=" + toVersion);
                cat.debug("Pinging agent to make sure it is running " +
                    "and at the target version");
                // Only an agent that answers the ping is offered; an older agent whose ping fails
                // is logged and skipped, so it appears neither in the list nor in an ALL run.
                ConfigStatus status = agents[i].getAgentContext().pingAgent();
                if (status.isOK()) {
                    cat.debug("Continue : ping succeeced, so the agent " +
                        "has been upgraded locally");
                    cat.debug("Include agent to the list to be upgraded.");
                    ListItem item = new ListItem();
                    item.setLabel(agents[i].getLabel());
                    item.setValue(agents[i].getConfigId());
                    list.add(item);
                } else {
                    cat.debug("Skip : ping failed: " + 
                        status.getDetailedMessage());
                }
            }
        }
        // The ALL entry is added only when two or more agents qualify. Example: one current agent,
        // one reachable older agent and one unreachable older agent give a single item with no ALL
        // entry; two reachable older agents give three items, with ALL last. If none qualify, an
        // empty array is returned.
        if (list.size() > 1) {
            ListItem item = new ListItem();
            item.setLabel("All of the above");
            item.setValue(RegisterCSAgentsActionMgr.ALL_AGENTS_ID);
            list.add(item);
        }
        ListItem[] listItems = new ListItem[list.size()];
        listItems = (ListItem[]) list.toArray(listItems);
        return listItems;
    }

    /**
     * Action step to register the CS agents on the new upgraded host.
     */
    class ConfigSpaceOperations extends ActionStep
    {
        ConfigSpaceOperations()
        {
            super(1);
            setDescription(CSConfigMsg.getMsgObject("113"));
        }

        /**
         * @see ActionStep#doStep
         */
        public ConfigStatus doStep()
        {
            try
            {
                CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
                //array for both a single selection and all selected case
                ArrayList list = new ArrayList();
                // The value is either one agent's config id from the list or ALL_AGENTS_ID.
                String agentId = getPropertyValue(AGENT_ID);
                if( agentId.equals(ALL_AGENTS_ID)) {
                    // Re-runs getAgents, so the agents processed are those reachable and out of
                    // date now, not necessarily those listed when the choice was made.
                    ListItem[] items = getAgents();
                    //skip the ALL_AGENTS_ID entry added to the listing
                    for (int i = 0; i < items.length; i++) {
                        // Drops the ALL item so that only real agent config ids reach the loop
                        // below.
                        if (!ALL_AGENTS_ID.equals(items[i].getValue())) {
                            list.add(items[i].getValue());
                        }
                    }
                } else {
                    list.add(agentId);
                }
                //iterate through all the agents selected
                String[] agentIds = new String[list.size()];
                agentIds = (String[]) list.toArray(agentIds);
                for (int i = 0; i <agentIds.length; i++) {
                    agentId = agentIds[i];

                    // This component reads and writes the agent's variables in the shared config
                    // space; a second component, built below from the fetched file, supplies the
                    // new values.
                    CSAgentComponent dbAgentComp =
                        new CSAgentComponent(agentId, getIConfigSpace());
                    VersionInfo.getInstance(dbAgentComp.getVersion());
    
                    //read in the upgraded agent's cache file from the remote host
                    String remoteCfgFile = StringUtil.replace(
                        dbAgentComp.getAgentContext().getSystemProperty(
                        "VgnClassPathFile"), "cfa.classpath", "cfa.cfg");
    
                    // The remote path above is the agent's VgnClassPathFile system property with
                    // "cfa.classpath" replaced by "cfa.cfg"; the local copy goes to tempcfa.cfg in
                    // the working directory, the same path for every agent in the loop.
                    String tempCfgFile = csComp.getWorkingDirectory() +
                                         File.separatorChar + "tempcfa.cfg";
                    cat.debug("Sending readConfigFile request to agent [" +
                        agentId + "] for cache file [" + remoteCfgFile + "]");
                    // The file is read through the remote agent's context and written through the
                    // local agent context, because ConfigSpaceLocal below opens it by local path.
                    ConfigFileBundle cfb = dbAgentComp.getAgentContext()
                                .getConfigFileOps().readConfigFile(remoteCfgFile);
                    cat.debug("Writing temporary cache file [" + tempCfgFile + "]");
                    getLocalAgentContext().getConfigFileOps()
                                .writeConfigFile(cfb, tempCfgFile, Boolean.TRUE);
    
                    //create a cs component around cache file for current upgraded agent.
                    cat.debug("Reading agent variables from temporary cache file");
                    ConfigSpaceLocal csLocal = new ConfigSpaceLocal(tempCfgFile);
                    CSAgentComponent fileAgentComp = new CSAgentComponent(
                        agentId, csLocal);
    
                    //replace these variables in the DB
                    cat.debug("Updating the installation directory variable for " +
                        "the agent");
                    // Only three values are copied: the installation directory and version on the
                    // agent, and the log level on its logging component; other variables are left
                    // as they are.
                    dbAgentComp.setVariableValue("INSTALL_DIR",
                        fileAgentComp.getInstallationDirectory());

                    cat.debug("Updating the version number variable for the agent");
                    dbAgentComp.setVariableValue("VERSION",
                        fileAgentComp.getVersion());
    
                    //Update the logging variables
                    cat.debug("Updating the log level variable for the agent");
                    LoggingComponent dbLoggingComp = 
                        dbAgentComp.getLoggingComponent();
                    LoggingComponent fileLoggingComp =
                        fileAgentComp.getLoggingComponent();
                    dbLoggingComp.setVariableValue("LOG_LEVEL",
                        fileLoggingComp.getLogLevel());
        
                    File agentCfgFile = new File(tempCfgFile);
                    // Deleted at the end of each iteration, before the next agent's file is
                    // written to the same path.
                    agentCfgFile.delete();
                }
                // Checked after every agent's variables are set, so this error path leaves
                // uncommitted changes that undoStep can revert.
                if (mTrojanFailureStep != null)
                {
                    return ConfigStatus.createError( new Exception("Artificial upgrade failure detected in vgnupgrade.xml"));
                }

                cat.debug("Committing variable changes for upgraded agents");
                // One commit covers all agents; an exception for any agent returns before this
                // point, so no agent's changes are committed.
                getIConfigSpace().commit(true);
                return ConfigStatus.getOK();
            } catch(ConfigException ce) {
                // A ConfigException is returned as is; other exceptions are first logged at debug
                // level.
                return ConfigStatus.createError(ce);
            } catch(Exception ex) {
                cat.debug(ex.getMessage());
                return ConfigStatus.createError(ex);
            }
        }

        /**
         * @see ActionStep#undoStep
         */
        public ConfigStatus undoStep()
        {
            try {
                // Discards uncommitted changes in the config space and returns the revert's own
                // status.
                return getIConfigSpace().revert();
            } catch (Exception ce) {
                return ConfigStatus.createError(ce);
            }
        }
    }
}

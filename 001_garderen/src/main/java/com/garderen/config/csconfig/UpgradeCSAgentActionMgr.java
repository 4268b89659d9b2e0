/*
 * Upgrades one config agent to the running product version through a two-step action manager:
 * UpgradeOperations rewrites the agent's files and variables, then RestartConfigAgent stops and
 * restarts it on them. The agent id and working directory come from the wizard properties or are
 * inferred from the known agents and stored back. getIConfigSpaceCS prefers the config space
 * supplied to the manager and otherwise falls back to the agent's own cfa.cfg, which
 * getConfigSpaceLocal opens once and caches in mConfigSpaceLocal. VersionInfo.getInstance() is the
 * target version throughout, so agents already at it are skipped or rejected. Conf backups carry
 * the version-stamped extension; undoStep restores them, and the restart deletes them when its
 * combined status is not an error.
 */
package com.garderen.config.csconfig;

import com.garderen.config.agent.ConfigAgent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IUpgradable;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.util.HostnameUtil;
import com.garderen.install.api.InstallException;
import com.garderen.install.api.InstallParameters;
import com.garderen.install.api.InstallUtil;
import com.garderen.install.api.current.VcmInfoType;
import com.garderen.logging.Category;
import com.garderen.util.OSInfo;
import com.garderen.util.VersionInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Action manager that upgrades a config agent; extends AgentActionMgr and
 * implements IUpgradable.
 */
public class UpgradeCSAgentActionMgr extends AgentActionMgr implements IUpgradable {
	/**
	 * category
	 */
    static Category cat = Category.getInstance(UpgradeCSAgentActionMgr.class.getName());

    /**
     * Agent Id
     */
    public final static String AGENT_ID = "AgentId";
    /**
     * Working Directory
     */
    public final static String WORKING_DIR = "WorkingDirectory";

    /**
     * Remote Agent ID
     */
    public final static String REMOTE_AGENT_ID = "REMOTE";

    /**
     * Wizard Name
     */
    private final static String WIZARD_NAME =
        "/com/garderen/config/csconfig/wizard/upgradecsagent.xml";
    /**
     * csagent Backup File Extension
     */
    private static String mBackupFileExtension =
            ".pre"
            + VersionInfo.getInstance().getSqueezedVersion();
    /**
     * ConfigSpace Local
     */
    private ConfigSpaceLocal mConfigSpaceLocal;

    /**
     * Validates the properties by checking whether the agent can be upgraded.
     */
    @Override
	public ConfigStatus validateProperties() {
        // Validation is the upgrade precondition check; a failing status also clears the cached
        // local config space and both properties, as verifyIfUpgraded shows.
        return verifyIfUpgraded();
    }

    /**
     * Returns whether the components have been upgraded or not.
     */
    @Override
	public boolean isUpgraded() {
        try {
            // The target is the running version. Each agent's stored version string is parsed and
            // compared with equals. An empty agent list gives true, and any exception while
            // reading the agents gives false.
            VersionInfo toVersion = VersionInfo.getInstance();
            CSAgentComponent[] agents =
                    CSComponent.getCSComponent(getIConfigSpaceCS()).getConfigAgents();

            for(int i = 0; i < agents.length; i++) {
                VersionInfo fromVersion = VersionInfo.getInstance(agents[i].getVersion());
                if (!fromVersion.equals(toVersion)) {
                    return false;
                }
            }
            return true;
        } catch (Exception weTried) {
            return false;
        }
    }

    /* (non-Javadoc)
     * @see com.garderen.config.client.common.IActionMgr#getActionStepMgr()
     */
    @Override
	public ActionStepMgr getActionStepMgr() {
        // Step order matters: files and variables are upgraded and committed before the agent is
        // stopped and started again on them.
        ActionStepMgr mgr = new ActionStepMgr(4);
        mgr.addStep(new UpgradeOperations());
        mgr.addStep(new RestartConfigAgent());

        return mgr;
    }

    /* (non-Javadoc)
     * @see com.garderen.config.client.common.IActionMgr#getComponentUpdates()
     */
    @Override
	public ComponentUpdate[] getComponentUpdates() {
        // No component updates are reported; null is returned rather than an empty array.
        return null;
    }

    /* (non-Javadoc)
     * @see AgentActionMgr#getWizardName()
     */
    @Override
	public String getWizardName() {
        return WIZARD_NAME;
    }

    /**
     * This method is used to get the Configuration Properties
     */
    @Override
	public ConfigProperty[] getProperties() {
        // Only these two keys are declared, and both the wizard and the private getters read and
        // write them through getPropertyValue and setPropertyValue.
        ArrayList list = new ArrayList();
        ConfigProperty prop;

        prop = new ConfigProperty(AGENT_ID, "Id of the agent.");
        list.add(prop);

        prop = new ConfigProperty(WORKING_DIR, "Working Directory for the agent.");
        list.add(prop);

        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        propArray = (ConfigProperty[]) list.toArray(propArray);
        return propArray;
    }

    /* (non-Javadoc)
     * @see AgentActionMgr#showAgentList()
     */
    @Override
	public boolean showAgentList() {
        // This and promptForWorkingDir are exact complements: with a supplied config space the
        // user picks from the agent list, and without one the user enters a working directory so
        // the local cfa.cfg can be opened.
        return (getIConfigSpace() != null);
    }

    /* (non-Javadoc)
     * @see AgentActionMgr#promptForWorkingDir()
     */
    @Override
	public boolean promptForWorkingDir() {
        return (getIConfigSpace() == null);
    }

    /**
     * In this method, upgradable agents list is returned.
     * @return ListItem[]
     * @throws ConfigException
     */
    @Override
	public ListItem[] getAgents() throws ConfigException {
        // Agents come from the supplied config space, or from the local cfa.cfg when none is
        // supplied, which then needs a valid working directory or a ConfigException is thrown.
        CSComponent csComp = CSComponent.getCSComponent(getIConfigSpaceCS());
        OSInfo osInfo = OSInfo.getOSInfo();
        String localHost = osInfo.getHostName();
        VersionInfo toVersion = VersionInfo.getInstance();

        // Local and remote agents are collected separately so that the returned array lists every
        // local agent before any remote one.
        ArrayList localList = new ArrayList();
                // list for upgradable agents on local host
        ArrayList remoteList = new ArrayList(); // list for upgradable agents on remote host

        CSAgentComponent[] agents = csComp.getConfigAgents();
        for(int i=0; i < agents.length; i++) {
            if(cat.isDebugEnabled()) {
                cat.debug("Examing agent " + agents[i].getLabel());
            }

            // skip if the agent is already upgraded
            VersionInfo fromVersion = VersionInfo.getInstance(agents[i].getVersion());
            // Agents already at the target version are left out entirely, so a fully upgraded set
            // yields an empty array.
            if(fromVersion.equals(toVersion)) {
                if(cat.isDebugEnabled()) {
                    cat.debug("Skip : ver(agent)=" + fromVersion.getFullVersion() + " == ver(target)=" + toVersion.getFullVersion());
                }
                continue;
            }
            else {
                if(cat.isDebugEnabled()) {
                    cat.debug("Continue : ver(agent)=" + fromVersion.getFullVersion() + " != ver(target)=" + toVersion.getFullVersion());
                }
            }

            String caHost = agents[i].getHost();
            if(cat.isDebugEnabled()) {
                cat.debug("localhost=" + localHost + "; host(agent)=" + caHost);
            }
            // Agents on another host are listed but carry REMOTE_AGENT_ID instead of their config
            // id, so all remote entries share one value and verifyIfUpgraded rejects any of them.
            if(!HostnameUtil.isSameHost(localHost, caHost)) {
                if(cat.isDebugEnabled()) {
                    cat.debug("Remote : localHost != host(agent)");
                }

                // remote config agent
                ListItem item = new ListItem();
                        // item for remote config agent on remote hosts
                item.setLabel(agents[i].getLabel() + " (Remote)");
                item.setValue(REMOTE_AGENT_ID);
                remoteList.add(item);
            }
            else {
                if(cat.isDebugEnabled()) {
                    cat.debug("Continue : localHost == host(agent)");
                }

                cat.debug("Include agent to the list to be upgraded.");

                // local config agent
                ListItem item = new ListItem();
                item.setLabel(agents[i].getLabel());
                // A local entry carries the agent's config id, which becomes the AGENT_ID property
                // when the user selects it.
                item.setValue(agents[i].getConfigId());
                localList.add(item);
            }
        }

        // Agents seen as A (remote), B (local), C (local) come out as B, C, "A (Remote)": local
        // ones in discovery order, then remote ones.
        ArrayList list = new ArrayList(localList.size() + remoteList.size());
        list.addAll(localList);
        list.addAll(remoteList);

        ListItem[] listItems = new ListItem[list.size()];
        listItems = (ListItem[]) list.toArray(listItems);
        return listItems;
    }

    /**
     * In this method, upgradation of agent is verified.
     * @return ConfigStatus
     */
    public ConfigStatus verifyIfUpgraded() {
        try {
            ConfigStatus status = ConfigStatus.getOK();

            // getAgentId may infer and store the id, or throw a ConfigException, which the catch
            // below turns into an error status.
            if(getAgentId().equals(REMOTE_AGENT_ID)) {
                status = ConfigStatus.createError(CSConfigMsg.getMsgObject("97"));
            }
            else {
                String agentId = getAgentId();
                // The same agent is read twice, from its local cfa.cfg and from the space
                // getIConfigSpaceCS picks; with no supplied config space both read the one cached
                // local file.
                CSAgentComponent localAgentComp = new CSAgentComponent(agentId, getConfigSpaceLocal());
                CSAgentComponent dbAgentComp = new CSAgentComponent(agentId, getIConfigSpaceCS());

                VersionInfo localVersion = VersionInfo.getInstance(localAgentComp.getVersion());
                VersionInfo fromVersion = VersionInfo.getInstance(dbAgentComp.getVersion());
                VersionInfo toVersion = VersionInfo.getInstance();

                // Checks run in order and the first match wins: the config space copy already at
                // the target version, a config space version other than the one from
                // VersionInfo.getInstance730(), then a local file already at the target version.
                if(fromVersion.equals(toVersion)) {
                    status = ConfigStatus.createError(CSConfigMsg.getMsgObject("13"));
                }
                else if (!fromVersion.equals(VersionInfo.getInstance730())) {
                    status = ConfigStatus.createError(CSConfigMsg.getMsgObject("24", fromVersion.getFullVersion(), toVersion.getFullVersion()));
                }
                else if (localVersion.equals(toVersion)) {
                    status = ConfigStatus.createError(CSConfigMsg.getMsgObject("112"));
                }
            }

            // On failure the cache and both properties are cleared so the next attempt re-resolves
            // the agent and reopens cfa.cfg from whatever directory is entered next.
            if(!status.isOK()) {
                mConfigSpaceLocal = null;
                setPropertyValue(AGENT_ID, "");
                setPropertyValue(WORKING_DIR, "");
            }

            return status;
        }
        catch(ConfigException ce) {
            // A ConfigException returns here directly, so in this path the properties and the
            // cache are left as they were.
            return ConfigStatus.createError(ce);
        }
    }

    /**
     * this method is used to get the Agent id
     * @return agentId
     * @throws ConfigException
     */
    private String getAgentId() throws ConfigException {
        // A stored AGENT_ID is returned as is; otherwise the id is inferred and stored, so later
        // calls skip the lookup.
        String agentId = getPropertyValue(AGENT_ID);

        if((agentId == null) || (agentId.length() == 0)) {
            IConfigSpaceCS cfgSpace = getIConfigSpaceCS();
            CSComponent csComp = CSComponent.getCSComponent(cfgSpace);
            CSAgentComponent[] agents = csComp.getConfigAgents();

            // With exactly one agent its id is taken without checking any directory; with none or
            // several, the agent whose working directory matches the given one is chosen, and no
            // match throws a ConfigException.
            if(agents.length != 1) {
                // Since we might have the case where we have multiple agents on one host,
                // we have to first check that the passed in working directory matches the
                // working directory that each agent uses, based on the entire working directory path.

                OSInfo osinfo = OSInfo.getOSInfo();
                // The given directory and each agent's directory both pass through
                // getNormalizedPath so they are compared in the same form.
                String workingDir = osinfo.getNormalizedPath(getWorkingDir());
                File workingDirFile = new File(workingDir);
                boolean foundIt = false;
                for (int i = 0; i < agents.length; i++) {
                    cat.debug("Examing agent " + agents[i].getLabel() + " to see if its working dir matches the one passed into the wizard");
                    String agentWorkingDir = osinfo.getNormalizedPath(agents[i].getWorkingDirectory());
                    File agentWorkingDirFile = new File(agentWorkingDir);
                    // File.compareTo compares pathnames as strings, ignoring case on Windows,
                    // without touching the disk; the first matching agent wins and its id is
                    // stored.
                    if (workingDirFile.compareTo(agentWorkingDirFile)==0){
                       foundIt = true;
                       agentId = agents[i].getConfigId();
                       setPropertyValue(AGENT_ID, agentId);
                       break;
                    }
                }
                if (!foundIt)
                    throw new ConfigException("Unable to determine config agent id based on the passed config agent working directory");
            }
            else {
                agentId = agents[0].getConfigId();
                setPropertyValue(AGENT_ID, agentId);
            }
        }
        return agentId;
    }

    /**
     * This method is used to get the working Directory.
     * @return workingDir
     * @throws ConfigException
     */
    private String getWorkingDir() throws ConfigException {
        // A stored WORKING_DIR is returned as is; otherwise it is looked up and stored only when a
        // config space was supplied and AGENT_ID is already set, and in every other case the null
        // or empty value is returned, which getConfigSpaceLocal rejects.
        String workingDir = getPropertyValue(WORKING_DIR);
        if((workingDir == null) || (workingDir.length() == 0)) {
            IConfigSpaceCS cfgSpace = getIConfigSpace();
            if(cfgSpace != null) {
                // The raw property is read here rather than calling getAgentId, which itself calls
                // getWorkingDir, so the two methods cannot recurse into each other.
                String agentId = getPropertyValue(AGENT_ID);

                if((agentId != null) && (agentId.length() > 0)) {
                    CSAgentComponent caComp = new CSAgentComponent(agentId, cfgSpace);
                    workingDir = caComp.getWorkingDirectory();
                    setPropertyValue(WORKING_DIR, workingDir);
                }
            }
        }
        return workingDir;
    }

    /**
     * This method is used to return the ConfigSpace.
     * @return IConfigSpaceCS
     * @throws ConfigException
     */
    private IConfigSpaceCS getIConfigSpaceCS() throws ConfigException {
        // The supplied config space wins; the local file is the fallback, which needs a usable
        // working directory.
        IConfigSpaceCS cfgSpace = getIConfigSpace();
        if(cfgSpace != null) {
            return cfgSpace;
        }
        return getConfigSpaceLocal();
    }

    /**
     * This method is used to get the ConfigSpaceLocal.
     * @return ConfigSpaceLocal
     * @throws ConfigException
     */
    private ConfigSpaceLocal getConfigSpaceLocal() throws ConfigException {
        // Opened once and cached until verifyIfUpgraded clears it. Each check throws a
        // ConfigException naming the path: the directory must exist, contain conf, and conf must
        // hold cfa.cfg, so /opt/agent leads to /opt/agent/conf/cfa.cfg.
        if(mConfigSpaceLocal == null) {
            String workingDir = getWorkingDir();
            if((workingDir == null) || (workingDir.length() == 0)) {
                throw new ConfigException("Config agent working directory cannot be blank");
            }
            // Existence is checked through the local agent context's file operations rather than
            // java.io.File.
            IFileOps fops = getLocalAgentContext().getFileOps();
            if(!fops.isDirectory(workingDir)) {
                throw new ConfigException("Config agent working directory not found (" + workingDir + ")");
            }
            String confDir = workingDir + File.separatorChar + "conf";
            if(!fops.isDirectory(confDir)) {
                throw new ConfigException("Config agent working directory does not contain a 'conf' subdirectory (" + confDir + ")");
            }
            String cfgFile = confDir + File.separatorChar + "cfa.cfg";
            if(!fops.isFile(cfgFile)) {
                throw new ConfigException("The 'conf' directory under the config agent working directory does not contain a 'cfa.cfg' file (" + cfgFile + ")");
            }
            cat.debug("opening config file " + cfgFile);
            mConfigSpaceLocal = new ConfigSpaceLocal(cfgFile);
        }
        return mConfigSpaceLocal;
    }

    /**
     * Action step that restarts the config agent after the upgrade.
     */
    class RestartConfigAgent extends ActionStep {
    	/**
    	 * constructor to make the description.
    	 */
    	RestartConfigAgent() {
            super(1);
            setDescription(CSConfigMsg.getMsgObject("21"));
        }

    	/**
    	 * this method is responsible to start the new Config Agent.
    	 */
        @Override
		public ConfigStatus doStep() {
            try {
                // This runs after UpgradeOperations has committed, so the working directory is
                // read from the already updated config space.
                String agentId = getAgentId();
                CSAgentComponent agentComp = new CSAgentComponent(agentId, getIConfigSpaceCS());
                String agentDir = agentComp.getWorkingDirectory();
                String agentConfigDir = agentDir + File.separatorChar + "conf";

                IFileOps fops = getLocalAgentContext().getFileOps();

                // Stop the existing agent
                cat.debug("Stopping the existing agent if it's running");
                // The same script stops the old agent and later starts the new one. The stop's
                // status is kept and merged with the start's, and the backup cleanup at the end
                // runs only if the combined status is not an error.
                String startupScript = getAgentScript(agentDir);
                ConfigStatus status = runCommand(startupScript, "stop", false);
                // wait for it to shut down
                Thread.sleep(10 * 1000);

                // on Windows, set the RunAs user from the install parameters
                if (OSInfo.getOSInfo().isWin()) {
                    cat.debug("Loading install parameters");

                    InstallParameters params = new InstallParameters();
                    // The install directory comes from the installDir system property;
                    // loadInstallParameters may throw an InstallException, which the last catch
                    // turns into an error status.
                    params.setInstallDir(OSInfo.getOSInfo().getNormalizedPath(System.getProperty("com.garderen.installDir")));
                    params.loadInstallParameters();

                    VcmInfoType vcmInfo = params.getVcmInfo();
                    // RunAs arguments are set only when the install parameters under the
                    // com.garderen.installDir system property carry VCM info.
                    if (vcmInfo != null) {
                        cat.debug("Setting RunAs parameters");
                        // The RunAs arguments are the cscript host, the RunAs script path, the
                        // agent's HTTP port and the account name and password from the install
                        // parameters.
                        setRunAsUserArgs("cscript",
                                    params.getRunAsScriptPath(),
                                    Integer.toString(agentComp.getHTTPComponent().getPort()),
                                    vcmInfo.getUserAccount(),
                                    vcmInfo.getUserAccountPassword());
                    }
                }

                // the trigger file keeps the agent from starting its VMPs
                cat.debug("Creating no-VMP trigger file so the agent doesn't start its VMPs yet");
                // The trigger file goes into the working subdirectory of the agent directory;
                // createNewFile returns false without error if it already exists and throws an
                // IOException if that subdirectory is missing.
                File noVMPTriggerFile = new File(agentComp.getWorkingDirectory() + File.separatorChar + "working" + File.separatorChar + ConfigAgent.NOVMP_FILE_NAME);
                noVMPTriggerFile.createNewFile();

                // Two Windows checks are used: the OS check above and the manager's isWin here. On
                // Windows the service is re-registered with the installtmp and uninstalltmp script
                // arguments under a name ending in the HTTP port, so port 8000 gives a name ending
                // -8000, then started with runCommand; elsewhere startAgent launches the agent.
                if (UpgradeCSAgentActionMgr.this.isWin()) {
                    cat.debug("Updating agent Windows Service");
                    InstallUtil.WindowsServiceProperties wsp = new InstallUtil.WindowsServiceProperties();
                    wsp.setInstallServiceScriptArgs(new String[]{startupScript, "installtmp"});
                    wsp.setRemoveServiceScriptArgs(new String[]{startupScript, "uninstalltmp"});
                    wsp.setServiceName("VgnCfgAgent-" + Integer.toString(agentComp.getHTTPComponent().getPort()));
                    InstallUtil.updateConfigAgentWindowsService(wsp);

                    // start up the new agent
                    cat.debug("Starting the new agent");
                    status.mergeStatus(runCommand(startupScript, "start", false));
                }
                else {
                    // start up the new agent
                    cat.debug("Starting the new agent");
                    status.mergeStatus(startAgent(startupScript, false));
                }

                // remove the backed-up conf files for the agent
                cat.debug("Removing the original conf files for the agent");
                // Only names ending in mBackupFileExtension are removed, so the regenerated conf
                // files stay; since status does not change inside the loop, either all backups go
                // or none do.
                String[] confFiles = fops.getFilesForDirectory(agentConfigDir);
                for(int f = 0; !status.isError() && f < confFiles.length; f++) {
                    String confFileBackup = agentConfigDir + "/" + confFiles[f];
                    if(confFileBackup.endsWith(mBackupFileExtension)) {
                        fops.removeFile(confFileBackup);
                    }
                }

                return status;
            }
            catch(ConfigException ex) {
                // Each checked failure becomes an error status, so the step manager always
                // receives a status rather than an exception.
                return ConfigStatus.createError(ex);
            }
            catch(IOException ex) {
                cat.debug(ex.getMessage());
	            return ConfigStatus.createError(ex);
            }
            catch(InterruptedException ex) {
                cat.debug(ex.getMessage());
	            return ConfigStatus.createError(ex);
            }
            catch(InstallException ex) {
                cat.debug(ex.getMessage());
	            return ConfigStatus.createError(ex);
            }
        }
    }

    /**
     * This class, is used to handle upgrade operations for the configuration procedures.
     */
    class UpgradeOperations extends ActionStep {
    	/**
    	 * constructor to make the description.
    	 */
    	UpgradeOperations() {
            super(1);
            setDescription(CSConfigMsg.getMsgObject("18"));
        }

        /**
         * This method is used to do upgrade steps.
         */
        @Override
		public ConfigStatus doStep() {
            // Order matters: backups are taken before anything is removed or rewritten, variables
            // are set on both copies, the script and classpath are regenerated, the registries are
            // updated, and only then are both config spaces committed.
            try {
                // find the agent id corresponding to the selection
                String agentId = getAgentId();

                // config space for the agent's local config file, and one for the db version
                IConfigSpaceCS cfgSpaceLocal = getConfigSpaceLocal();
                // With no supplied config space this is the same cached local space as
                // cfgSpaceLocal, so both component objects and both commits act on one file.
                IConfigSpaceCS cfgSpaceDB = getIConfigSpaceCS();

                // local = the agent from its config file, db = the agent's representation in the db
                CSAgentComponent localAgentComp = new CSAgentComponent(agentId, cfgSpaceLocal);
                CSAgentComponent dbAgentComp = new CSAgentComponent(agentId, cfgSpaceDB);

                String agentConfigDir = localAgentComp.getWorkingDirectory() + File.separatorChar + "conf";
                String newInstallDir = getLocalAgentContext().getInstallationDirectory();
                // The current installation directory is read before INSTALL_DIR is overwritten
                // below, so it still names the old installation whose registry files are cleaned
                // up later.
                String currInstallDir = localAgentComp.getInstallationDirectory();
                // The source version is likewise taken from the local file before VERSION is
                // overwritten; it decides whether the extra logging and JSSE upgrades run.
                VersionInfo fromVersion = VersionInfo.getInstance(localAgentComp.getVersion());
 
                IAgentContext localAgentContext = getLocalAgentContext();
                OSInfo osInfo = localAgentContext.getOSInfo();
                IFileOps fops = localAgentContext.getFileOps();
                
                // backup the original config file for the agent
                cat.debug("Backup the original config file for the agent");
                String configFile = agentConfigDir + File.separatorChar + "cfa.cfg";
                String configFileBackup = configFile + mBackupFileExtension;
                // cfa.cfg is copied but left in place, unlike the admin script and the classpath
                // file, which are removed after their backup and written again below.
                fops.copyFile(configFile, configFileBackup, Boolean.TRUE);

                // backup the original vgnadmin script file for the agent
                cat.debug("Backup the original vgnadmin script file for the agent");
                // The admin script name takes the platform shell extension from the file
                // operations.
                String adminFile = agentConfigDir + File.separatorChar + "vgnadmin" + fops.getShellExtension();
                String adminFileBackup = adminFile + mBackupFileExtension;
                fops.copyFile(adminFile, adminFileBackup, Boolean.TRUE);
                fops.removeFile(adminFile);

                // backup the original .classpath file for the agent
                cat.debug("Backup the original .classpath file for the agent");
                String classpathFile = agentConfigDir + File.separatorChar + "cfa.classpath";
                String classpathFileBackup = classpathFile + mBackupFileExtension;
                fops.copyFile(classpathFile, classpathFileBackup, Boolean.TRUE);
                fops.removeFile(classpathFile);


                // update the installation directory variable for the agent
                cat.debug("Updating the installation directory variable for the agent");
                // Every variable change is applied to both the local and the config space copy so
                // the two agree once committed.
                localAgentComp.setVariableValue("INSTALL_DIR", newInstallDir);
                dbAgentComp.setVariableValue("INSTALL_DIR", newInstallDir);

                // update the version variable for the agent
                cat.debug("Updating the version number variable for the agent");
                localAgentComp.setVariableValue("VERSION", VersionInfo.getInstance().getFullVersion());
                dbAgentComp.setVariableValue("VERSION", VersionInfo.getInstance().getFullVersion());

                // switch the agent's log level to DEBUG
                cat.debug("Changing the log level to DEBUG for the agent, to ensure we get enough logging to debug agent proxy upgrade issues");
                localAgentComp.getLoggingComponent().setVariableValue("LOG_LEVEL", "DEBUG");
                dbAgentComp.getLoggingComponent().setVariableValue("LOG_LEVEL", "DEBUG");

                // upgrade 7.3.0 logging and JSSE config
                if (fromVersion.equals(VersionInfo.getInstance730())) {
                    // Only agents at the version from VersionInfo.getInstance730() get the logging
                    // and JSSE changes from UpgradeCDSActionMgr, each applied to both copies.
                    UpgradeCDSActionMgr.upgradeLogging(localAgentComp.getLoggingComponent(), osInfo, cat);
                    UpgradeCDSActionMgr.upgradeLogging(dbAgentComp.getLoggingComponent(), osInfo, cat);
                    UpgradeCDSActionMgr.upgradeJSSE(localAgentComp.getHTTPComponent().getJSSEComponent(), osInfo, cat);
                    UpgradeCDSActionMgr.upgradeJSSE(dbAgentComp.getHTTPComponent().getJSSEComponent(), osInfo, cat);
                }

                // write out the vgnadmin script for the agent
                cat.debug("Writing the vgnadmin script for the agent");
                // These two calls regenerate the files removed above; the admin script gets the
                // agent name, id and HTTP port.
                createAdminScript(localAgentComp.getWorkingDirectory(), localAgentComp.getName(), agentId,
                                Integer.toString(localAgentComp.getHTTPComponent().getPort()));

                // write out the correct classpath file for the agent
                cat.debug("Writing the new .classpath file for the agent");
                writeClasspathFile(localAgentComp.getWorkingDirectory());

                // remove the old entry for the file in the cfgreg.dat file
                String oldRegPath = currInstallDir + File.separatorChar + "lib" + File.separatorChar + "cfgreg.dat";
                // The && skips the registry call when the old file is missing, and a remove that
                // returns false only skips the log line.
                if (fops.isFile(oldRegPath) && getAgentRegistry(currInstallDir).remove(agentId)) {
                    cat.debug("Removed Config Agent entry from the old cfgreg.dat file");
                }

                String oldAgentRegPath = currInstallDir + File.separatorChar + "lib" + File.separatorChar + "agentreg.dat";
                if (fops.isFile(oldAgentRegPath) && getAgentRegistry(currInstallDir).remove(agentId)) {
                    cat.debug("Removed Config Agent entry from the old agentreg.dat file");
                }

                // add the agent entry to the new cfgreg.dat file
                cat.debug("Adding Config Agent entry to the new cfgreg.dat file");
                // The new registry entry maps the agent id to its cfa.cfg path.
                getAgentRegistry().add(configFile, agentId);

                // commit the variable changes
                cat.debug("Committing all of the variable changes for the agent");
                // Variable changes reach storage only through these commits; a ConfigException
                // earlier in this method returns an error with the changes still uncommitted.
                cfgSpaceLocal.commit(false);
                cfgSpaceDB.commit(false);

                return ConfigStatus.getOK();
            }
            catch(ConfigException ce) {
                return ConfigStatus.createError(ce);
            }
        }

        /**
         * This method is used to roll-back changes.
         */
        @Override
		public ConfigStatus undoStep() {
            try {
                // The config space is reverted first, then the agent is read from that same space
                // to find its conf directory.
                getIConfigSpaceCS().revert();

                String agentId = getAgentId();
                CSAgentComponent agentComp = new CSAgentComponent(agentId, getIConfigSpaceCS());
                String agentConfigDir = agentComp.getWorkingDirectory() + File.separatorChar + "conf";

                IFileOps fops = getLocalAgentContext().getFileOps();

                // restore original conf files if they were backed-up
                cat.debug("Restoring the original conf files for the deployment agent");
                String[] confFiles = fops.getFilesForDirectory(agentConfigDir);
                for(int f = 0; f < confFiles.length; f++) {
                    String confFileBackup = agentConfigDir + "/" + confFiles[f];
                    if(confFileBackup.endsWith(mBackupFileExtension)) {
                        // The original name is the backup name with the extension cut off, so
                        // cfa.cfg plus the extension maps back to cfa.cfg; the backup is copied
                        // over it and then deleted.
                        String confFile = confFileBackup.substring(0, confFileBackup.length() - mBackupFileExtension.length());
                        fops.copyFile(confFileBackup, confFile, Boolean.TRUE, Boolean.TRUE);
                        fops.removeFile(confFileBackup);
                    }
                }

                return ConfigStatus.getOK();
            }
            catch(Exception ce) {
                // Any exception, runtime ones included, becomes an error status instead of
                // propagating.
                return ConfigStatus.createError(ce);
            }
        }
    }
}

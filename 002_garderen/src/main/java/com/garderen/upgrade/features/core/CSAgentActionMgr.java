/*
 * Upgrades one config agent to the running product version: it picks the agent, checks it can be
 * upgraded, then supplies three undoable steps. The agent comes from the AgentId property, or,
 * when that is empty, from the only registered agent or from a match on the WorkingDirectory
 * property. Local agent state is read from conf/cfa.cfg under that directory and cached in
 * mConfigSpaceLocal; the shared config space is used when getIConfigSpace returns one, and the
 * local space otherwise. verifyIfUpgraded gates the choice and clears cached state when it rejects
 * an agent. On Windows the service name, and from it the run-as user, are derived from the agent's
 * HTTP port.
 */
package com.garderen.upgrade.features.core;

import com.garderen.as.config.ConfigMsg;
import com.garderen.config.agent.ConfigAgent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.csconfig.AgentActionMgr;
import com.garderen.config.csconfig.CSConfigMsg;
import com.garderen.config.util.HostnameUtil;
import com.garderen.http.config.component.HTTPComponent;
import com.garderen.install.api.InstallException;
import com.garderen.install.api.InstallUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.OSInfo;
import com.garderen.util.VersionInfo;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Action manager that upgrades a config agent.
 */
public class CSAgentActionMgr extends AgentActionMgr implements IUpgradableActionMgr {
	/**
	 * Logger shared by the outer class and its three step classes; most messages are guarded by
	 * isDebugEnabled so the strings are only built when debug logging is on.
	 */
	static ContextLogger cat = LoggingManager.getContextLogger(
			CSAgentActionMgr.class.getName()
			);

	/** Name of property that stores the agent id */
	public static final String AGENT_ID = "AgentId";

	/** Name of property that stores the working directory of the agent */
	public static final String WORKING_DIR = "WorkingDirectory";

	/** Value of AgentId to indicate remote agent is selected */
	public static final String REMOTE_AGENT_ID = "REMOTE";

	/**
	 * Classpath resource path of the wizard definition, returned unchanged by getWizardName.
	 */
	private static final String WIZARD_NAME = "/com/garderen/upgrade/features/core/wizard/upgradecsagent.xml";
	/**
	 * Suffix for the one-time, per-version backup of a file. backup never overwrites an existing
	 * copy, so it keeps the file as it was before the first upgrade attempt to this version.
	 */
	private static final String mBackupFileExtension =
		".pre" + VersionInfo.getInstance().getSqueezedVersion();
	/**
	 * Suffix for the per-run backup that BackupConfigFiles overwrites on every doStep and that
	 * restore deletes after copying it back.
	 */
	private static final String mActionStepFileBackupExtension = ".bak";
	/**
	 * Cached for this instance's agent. Once set, getServiceUser does not query again until a
	 * failed verifyIfUpgraded clears it.
	 */
	private String serviceUser = null;
	/**
	 * Lazily opened view of the agent's cfa.cfg. It is built once by getConfigSpaceLocal and
	 * dropped only when verifyIfUpgraded rejects the agent.
	 */
	private ConfigSpaceLocal mConfigSpaceLocal;
	/**
	 * When non-null, RestartConfigAgent reports an error even after a successful start, so the
	 * undo paths of the earlier steps can be exercised.
	 */
	private String mTrojanFailureStep = null;

	// 20 seconds wait after re-installing the service
	private static int SERVICE_TIMEOUT = 10*2*1000;

	public void setAppServerClient(AppServerClient appServerClient) {
		// Not used.
	}

	public void setContainedActionMgrs(ActionMgrBase[] actionMgrs) {
		// Not used.
	}

	/**
	 * Allow testing of backup/restore of action step files
	 * @param trojanFailureStep name of step where trojan failure is expected
	 */
	public void setUpgradeTrojanFailureStep(String trojanFailureStep) {
		// Only the null or non-null state of this value is read, in RestartConfigAgent.doStep; the
		// step name itself is never compared.
		mTrojanFailureStep = trojanFailureStep;
	}

	/**
	 * Verify if properties are valid.
	 *
	 * @return a ConfigStatus object representing whether they were verified or not
	 */
	public ConfigStatus validateProperties() {
		// Validation for this manager is the upgrade check itself, so a rejected agent also resets
		// AgentId, WorkingDirectory and the cached state.
		return verifyIfUpgraded();
	}

	/**
	 * True only when every agent in the config space already reports the target short version; an
	 * empty agent array also yields true.
	 */
	public boolean isUpgraded() {
		try{
			String toVersion = VersionInfo.getInstance().getShortVersion();
			CSAgentComponent[] agents = CSComponent.getCSComponent(getIConfigSpaceCS()).getConfigAgents();
			for (int i = 0; i < agents.length; i++) {
				// Only short versions are compared, so an agent that differs from the target in a
				// finer version part still counts as upgraded.
				String fromVersion = VersionInfo.getInstance(agents[i].getVersion()).getShortVersion();
				if (! fromVersion.equals(toVersion)) {
					// At least one agent is still pending upgrade.
					return false;
				}
			}
			// Records success as a JVM-wide system property, which the rest of the process can
			// read after this method returns.
			System.setProperty("vignette.upgrade.upgradedAgents","true");
			return true;
		} catch(Exception weTried) {
			// Any failure, including one while opening the config space, is treated as not
			// upgraded rather than raised.
			return false;
		}
	}

	/**
	 * Return an ActionStepMgr containing an instance of each ActionStep to execute.
	 *
	 * @return the ActionStepMgr
	 */
	public ActionStepMgr getActionStepMgr() {
		// Three action steps: BackupConfigFiles, UpgradeOperations, RestartConfigAgent
		ActionStepMgr mgr = new ActionStepMgr(4);
		// Steps are added in backup, upgrade, restart order, so the backups of cfa.cfg and cfs.cfg
		// are taken before UpgradeOperations changes anything.
		mgr.addStep(new BackupConfigFiles());
		mgr.addStep(new UpgradeOperations());
		mgr.addStep(new RestartConfigAgent());
		return mgr;
	}

	/**
	 * @return null; this action mgr reports no component updates
	 */
	public ComponentUpdate[] getComponentUpdates() {
		return null;
	}

	/**
	 * @return the name of this upgrade action manager's wizard definition
	 */
	public String getWizardName() {
		return WIZARD_NAME;
	}

	/**
	 * @return an array of ConfigProperty that represent default properties of this ActionMgr
	 * (empty array if none)
	 */
	public ConfigProperty[] getProperties() {
		// The four names returned here are the same keys that getAgentId, getWorkingDir and
		// RestartConfigAgent read back through getPropertyValue.
		ArrayList list = new ArrayList();
		ConfigProperty prop = new ConfigProperty(
				CSAgentActionMgr.AGENT_ID,
				"Id of the agent."
				);
		list.add(prop);
		prop = new ConfigProperty(
				CSAgentActionMgr.WORKING_DIR,
				"Working Directory for the agent."
				);
		list.add(prop);
		prop = new ConfigProperty(
				"RunAsUserAccount",
				"Windows System User Account"
				);
		list.add(prop);
		prop = new ConfigProperty(
				"RunAsUserPassword",
				"Windows System User Account password"
				);
		list.add(prop);

		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		propArray = (ConfigProperty[]) list.toArray(propArray);
		return propArray;
	}

	/**
	 * Windows only. A failed service lookup is swallowed and leaves serviceUser null, so the
	 * method returns false and no account is asked for.
	 */
	public boolean requireWindowsUserValidation() throws Exception{
		boolean require = false;
		if ( OSInfo.getOSInfo().isWin() ) {
			try{
				// The lookup result is also cached in the field, so later calls to getServiceUser
				// reuse it.
				serviceUser = getServiceUser();
			} catch ( InstallException ie ) {
			}
			if ( null != serviceUser ) {
				// user is only required for non-LocalSystem service.
				require = !"LocalSystem".equalsIgnoreCase(serviceUser);
			}
		}

		return require;
	}

	/**
	 * This method just confirms if the service can be found (Windows only).
	 */
	public boolean winServiceNotFound() throws Exception  {
		// Reports true only on Windows when the service lookup throws. On other platforms, or when
		// a user was already cached, it returns false.
		boolean notFound = false;
		if ( !OSInfo.getOSInfo().isWin() ) {
			return notFound;
		}
		try{
			serviceUser = getServiceUser();
		} catch ( InstallException ie ) {
			notFound = true;
		}
		return notFound;
 }


	/**
	 * The service name depends only on the agent's HTTP port. For example, port 8080 gives
	 * "VgnCfgAgent-8080". Every failure, including a missing HTTP component, is wrapped in
	 * InstallException.
	 */
	public String getserviceName()  throws InstallException{
		try{
		String agentId = getAgentId();
		IConfigSpaceCS cfgSpaceLocal = getConfigSpaceLocal();
		// Reads the agent from the local cfa.cfg space, not the shared one. This requires a valid
		// working directory, or getConfigSpaceLocal throws.
		CSAgentComponent localAgentComp = new CSAgentComponent(agentId, cfgSpaceLocal);
		HTTPComponent http = localAgentComp.getHTTPComponent();
		if (http == null) {
			throw new Exception("Unable to fetch Agent port. "
			+ "No proper HttpComponent retrieved");
		}
		Integer port = http.getPort();
		return "VgnCfgAgent-" + port.toString();
 		} catch (Exception e){
 			throw new InstallException(e);
	 }
  }

	//	 return the service user id from the registry on windows platforms
	public String getServiceUser() throws InstallException{
	    // Only the first successful lookup queries Windows. After that the cached value is
	    // returned until verifyIfUpgraded clears it on a rejected agent.
	    if ( null == serviceUser ) {
	    	serviceUser= InstallUtil.getWinServiceUser(getserviceName());
		}
	    return serviceUser;
	}

	public boolean showAgentList() {
		// The two checks below are complementary: with a shared config space the wizard offers the
		// agent list, and without one it asks for a working directory instead.
		return (getIConfigSpace() != null);
	}

	public boolean promptForWorkingDir() {
		return (getIConfigSpace() == null);
	}

	/**
	 * Examine the list of Config Agents and return the ones that did not
	 * get upgraded yet. Also return remote agents in the list.
	 *
	 * @return Array of ListItem that represent possible values for AgentId
	 */
	public ListItem[] getAgents()
	throws ConfigException {
		// Only agents whose short version differs from the target are listed. Local ones are
		// listed first with their config id as the value; remote ones follow, labelled "(Remote)"
		// with value REMOTE_AGENT_ID. For example, agents A (local, old), B (remote, old) and C
		// (already current) yield [A, "B (Remote)"].
		CSComponent csComp = CSComponent.getCSComponent(getIConfigSpaceCS());
		OSInfo osInfo = OSInfo.getOSInfo();
		String localHost = osInfo.getHostName();
		String toVersion = VersionInfo.getInstance().getShortVersion();
		ArrayList localList = new ArrayList();
		ArrayList remoteList = new ArrayList();
		CSAgentComponent[] agents = csComp.getConfigAgents();
		for (int i = 0; i < agents.length; i++) {
			if (cat.isDebugEnabled()) cat.debug("Examining agent " + agents[i].getLabel());
			String fromVersion = VersionInfo.getInstance(agents[i].getVersion()).getShortVersion();
			if (fromVersion.equals(toVersion)) {
				if (cat.isDebugEnabled()) {
					cat.debug("Skip : ver(agent)=" + fromVersion + " == ver(target)=" + toVersion);
				}
				continue;
			}
			if (cat.isDebugEnabled()) cat.debug("Continue : ver(agent)=" + fromVersion +
					" != ver(target)=" + toVersion);
			String caHost = agents[i].getHost();
			if (cat.isDebugEnabled()) cat.debug("localhost=" + localHost + "; host(agent)=" + caHost);
			// Host matching goes through HostnameUtil, so the decision follows its rules rather
			// than a plain string comparison of the two names.
			if (! HostnameUtil.isSameHost(localHost, caHost)) {
				if (cat.isDebugEnabled()) cat.debug("Remote : localHost != host(agent)");
				ListItem item = new ListItem();
				item.setLabel(agents[i].getLabel() + " (Remote)");
				// Every remote agent has the same value, so picking one only tells
				// verifyIfUpgraded that a remote agent was chosen, not which one.
				item.setValue(REMOTE_AGENT_ID);
				remoteList.add(item);
			}
			else {
				if (cat.isDebugEnabled()) cat.debug("Continue : localHost == host(agent)");
				cat.debug("Include agent to the list to be upgraded.");
				ListItem item = new ListItem();
				item.setLabel(agents[i].getLabel());
				item.setValue(agents[i].getConfigId());
				localList.add(item);
			}
		}
		ArrayList list = new ArrayList(localList.size() + remoteList.size());
		list.addAll(localList);
		list.addAll(remoteList);
		ListItem[] listItems = new ListItem[list.size()];
		listItems = (ListItem[]) list.toArray(listItems);
		return listItems;
	}

	/**
	 * Verify whether a config agent corresponding to the specified agent id can
	 * be upgraded
	 *
	 * @return a ConfigStatus object representing whether they were verified or not
	 */
	public ConfigStatus verifyIfUpgraded () {
		// The checks run in order and the first match wins: a remote selection, a shared-space
		// version already at the target, a shared-space version other than
		// VersionInfo.getInstance800(), or a local cfa.cfg version already at the target. Each
		// gives an error.
		try {
			ConfigStatus status = ConfigStatus.getOK();
			if ( getAgentId().equals(REMOTE_AGENT_ID) ) {
				status = ConfigStatus.createError(CSConfigMsg.getMsgObject("97"));
			}
			else {
				String agentId = getAgentId();
				CSAgentComponent localAgentComp = new CSAgentComponent(agentId, getConfigSpaceLocal());
				// The same agent id is read twice: from the local cfa.cfg and from the shared or
				// fallback space. The shared copy decides the source version, while the local copy
				// only detects an agent whose files are already upgraded.
				CSAgentComponent dbAgentComp = new CSAgentComponent(agentId, getIConfigSpaceCS());
				VersionInfo localVersion = VersionInfo.getInstance(localAgentComp.getVersion());
				VersionInfo fromVersion = VersionInfo.getInstance(dbAgentComp.getVersion());
				VersionInfo toVersion = VersionInfo.getInstance();
				String short_fromVersion = fromVersion.getShortVersion();
				String short_toVersion = toVersion.getShortVersion();
				if (short_fromVersion.equals(short_toVersion)) {
					status = ConfigStatus.createError(CSConfigMsg.getMsgObject("13"));
				} else if (!fromVersion.equals(VersionInfo.getInstance800())) {
					status = ConfigStatus.createError(
							CSConfigMsg.getMsgObject(
								"24",
								fromVersion.getFullVersion(),
								toVersion.getFullVersion()));
				}
				else if ( localVersion.getShortVersion().equals(toVersion.getShortVersion()) ) {
					status = ConfigStatus.createError(CSConfigMsg.getMsgObject(
							"112"));
				}
			}

			if (! status.isOK() ) {
				// If the wizard validation failed, that means we wont be
				// upgrading this Config Agent, so reset these variables.
				mConfigSpaceLocal = null;
				serviceUser = null;
				// The cached local space, service user and both properties are cleared so the next
				// selection derives them again. A ConfigException return skips this reset.
				setPropertyValue(AGENT_ID, "");
				// Clearing the working directory as well forces getConfigSpaceLocal to fail until
				// a new directory is given, instead of reusing the rejected agent's.
				setPropertyValue(WORKING_DIR, "");
			}

			return status;
		} catch (ConfigException ce) {
			return ConfigStatus.createError(ce);
		}
	}

	/**
	 * Resolves the agent id and stores it back into AgentId, so later calls return the property
	 * directly. With an empty property and exactly one agent, that agent is chosen. Otherwise the
	 * WorkingDirectory property must match one agent's working directory after normalization, or a
	 * ConfigException is thrown.
	 */
	private String getAgentId() throws ConfigException {
		String agentId = getPropertyValue(AGENT_ID);
		if (agentId == null || agentId.length() == 0) {
			CSComponent csComp = CSComponent.getCSComponent(getIConfigSpaceCS());
			CSAgentComponent[] agents = csComp.getConfigAgents();
			if (agents.length == 1) {
				agentId = agents[0].getConfigId();
				setPropertyValue(AGENT_ID, agentId);
			}
			else {
				// there is more than one agent, use the working directory we were passed in
				// to determine which agent to work on
				OSInfo osinfo = OSInfo.getOSInfo();
				// Here AgentId is still empty, so getWorkingDir can only return the
				// WorkingDirectory property as given; in the multi-agent case it must already be
				// set.
				String workingDir = osinfo.getNormalizedPath(getWorkingDir());
				File workingDirFile = new File(workingDir);
				boolean foundIt = false;
				for (int i = 0; i < agents.length; i++) {
					cat.debug("Examing agent " + agents[i].getLabel() + " to see if its working dir matches the one passed into the wizard");
					String agentWorkingDir = osinfo.getNormalizedPath(agents[i].getWorkingDirectory());
					File agentWorkingDirFile = new File(agentWorkingDir);
					// Paths are normalized by OSInfo first and then compared with File.compareTo,
					// so case sensitivity follows the platform's rules for abstract path names.
					if (workingDirFile.compareTo(agentWorkingDirFile) == 0) {
						foundIt = true;
						agentId = agents[i].getConfigId();
						setPropertyValue(AGENT_ID, agentId);
						break;
					}
				}
				if ((foundIt == false) ) {
					throw new ConfigException(
						"Unable to determine config agent id based on the passed config agent working directory"
						);
				}
			}
		}
		return agentId;
	}

	/**
	 * Returns the WorkingDirectory property. If it is empty, and a shared config space and an
	 * AgentId exist, it reads the agent's directory from that space and stores it. Otherwise it
	 * returns the empty or null value unchanged.
	 */
	private String getWorkingDir() throws ConfigException {
		String workingDir = getPropertyValue(WORKING_DIR);
		if (workingDir == null || workingDir.length() == 0){
			// This uses getIConfigSpace rather than getIConfigSpaceCS. Falling back to the local
			// space here would call getConfigSpaceLocal, which calls back into this method.
			IConfigSpaceCS cfgSpace = getIConfigSpace();
			if (cfgSpace != null){
				String agentId = getPropertyValue(AGENT_ID);
				if (agentId != null && agentId.length() > 0){
					CSAgentComponent caComp = new CSAgentComponent(
							agentId,
							cfgSpace
							);
					workingDir = caComp.getWorkingDirectory();
					setPropertyValue(WORKING_DIR, workingDir);
				}
			}
		}
		return workingDir;
	}

	private IConfigSpaceCS getIConfigSpaceCS()
	throws ConfigException
	{
		// Prefers the shared config space. Without one, every lookup goes through the agent's own
		// cfa.cfg, which needs the working directory to resolve.
		IConfigSpaceCS cfgSpace = getIConfigSpace();
		if (cfgSpace != null) return cfgSpace;
		else return getConfigSpaceLocal();
	}

	private ConfigSpaceLocal getConfigSpaceLocal()
	throws ConfigException
	{
		// The checks run from the outside in, so the error names the first missing piece. For a
		// working directory /data/agent1, the file opened is /data/agent1/conf/cfa.cfg (with the
		// platform separator).
		if (mConfigSpaceLocal == null) {
			String workingDir = getWorkingDir();
			if (workingDir == null || workingDir.length() == 0)
				throw new ConfigException("Config agent working directory cannot be blank");

			IFileOps fops = getLocalAgentContext().getFileOps();

			if ( ! fops.isDirectory(workingDir) )
				throw new ConfigException(
						"Config agent working directory not found (" + workingDir + ")"
						);

			String confDir = workingDir + File.separatorChar + "conf";
			if ( ! fops.isDirectory(confDir) )
				throw new ConfigException(
						"Config agent working directory does not contain a 'conf' subdirectory (" + confDir + ")"
						);

			String cfgFile = confDir + File.separatorChar + "cfa.cfg";
			if ( ! fops.isFile(cfgFile) )
				throw new ConfigException(
						"The 'conf' directory under the config agent working directory does not contain a 'cfa.cfg' file (" + cfgFile + ")"
						);

			cat.debug("opening config file " + cfgFile);
			mConfigSpaceLocal = new ConfigSpaceLocal(cfgFile);
		}
		return mConfigSpaceLocal;
	}

	/**
	 * Takes copies of cfa.cfg and of cfs.cfg before the upgrade step changes anything, and its
	 * undo copies them back.
	 */
	class BackupConfigFiles extends ActionStep {
		IFileOps fops = null;
		/**
		 * Absolute paths of the files that existed and were copied in doStep; undoStep restores
		 * only these.
		 */
		private List<String> backedUpFiles = new ArrayList<String>();

		BackupConfigFiles() {
			super(1);
			setDescription(CSConfigMsg.getMsgObject("147"));
		}

		public ConfigStatus doStep() {
			try {
				String agentId = getAgentId();
				IConfigSpaceCS cfgSpaceLocal = getConfigSpaceLocal();
				CSAgentComponent localAgentComp = new CSAgentComponent(agentId, cfgSpaceLocal);
				String agentConfigDir = localAgentComp.getWorkingDirectory()
							+ File.separatorChar + "conf";

				File cfacfgFile = new File(agentConfigDir, "cfa.cfg");
				backup(cfacfgFile);

				// The install directory is two levels above the agent's conf directory. For
				// example, conf at /opt/x/agents/a1/conf gives /opt/x/agents, so cfs.cfg is looked
				// for at /opt/x/agents/conf/cfs.cfg.
				File instDir = new File(agentConfigDir).getParentFile().getParentFile();
				File cfscfgFile = new File(new File(instDir, "conf"), "cfs.cfg");
				backup(cfscfgFile);

			} catch (Exception ce) {
				// If the first backup succeeds and the second fails, the first file stays recorded
				// in backedUpFiles, so a later undoStep still restores it.
				return ConfigStatus.createError(ce);
			}
			return ConfigStatus.getOK();
		}

		public ConfigStatus undoStep() {
			try {
				// The first restore that throws stops the loop, and any files after it are left
				// unrestored.
				for (String f : backedUpFiles) {
					restore(new File(f));
				}
			} catch (Exception ce) {
				return ConfigStatus.createError(ce);
			}
			return ConfigStatus.getOK();
		}

		/**
		 * A missing source file is only logged and not recorded. For cfa.cfg this makes cfa.cfg
		 * plus mBackupFileExtension (only if absent) and always cfa.cfg.bak.
		 */
		private void backup(File fileToBackup) throws Exception {
			if(fileToBackup.exists()) {
				// Backup file before modifying
				// If backup file for previous version exists, do not overwrite
				File backupForPrevVersion = new File(fileToBackup.getParentFile(),
						fileToBackup.getName() + mBackupFileExtension);
				if (!backupForPrevVersion.exists()) {
					if (cat.isDebugEnabled()) {
						cat.debug("Backing up " + fileToBackup.getAbsolutePath()
								+ " as " + backupForPrevVersion.getAbsolutePath());
					}
					getFileOps().copyFile(fileToBackup.getAbsolutePath(),
							backupForPrevVersion.getAbsolutePath(), Boolean.TRUE);
				}
				// Everytime backup file for current step is overwritten
				File backupForStep = new File(fileToBackup.getParentFile(),
						fileToBackup.getName() + mActionStepFileBackupExtension);
				if (cat.isDebugEnabled()) {
					cat.debug("Backing up " + fileToBackup.getAbsolutePath()
							+ " as " + backupForStep.getAbsolutePath());
				}
				getFileOps().copyFile(fileToBackup.getAbsolutePath(),
						backupForStep.getAbsolutePath(), Boolean.TRUE);
				backedUpFiles.add(fileToBackup.getAbsolutePath());
			} else {
				if (cat.isDebugEnabled()) {
					cat.debug("Source file " + fileToBackup.getAbsolutePath() +
							" for backup operation does not exist.");
				}
			}
		}

		/**
		 * Copies the .bak file back over the original and deletes it. The absence of a .bak file
		 * is what UpgradeOperations.undoStep uses to decide to restore from the per-version backup
		 * instead.
		 */
		private void restore(File fileToBeRestored) throws Exception {
			File backupForStep = new File(fileToBeRestored.getParentFile(),
					fileToBeRestored.getName() + mActionStepFileBackupExtension);
			if (backupForStep.exists()) {
				if (cat.isDebugEnabled()) {
					cat.debug("Restoring " + fileToBeRestored.getAbsolutePath()
										+ " from " + backupForStep.getAbsolutePath());
				}
				getFileOps().copyFile(backupForStep.getAbsolutePath(),
						fileToBeRestored.getAbsolutePath(), Boolean.TRUE);
				backupForStep.delete();
			} else {
				if (cat.isDebugEnabled()) {
					cat.debug("Cannot restore from backup file "
							+ backupForStep.getAbsolutePath()
							+ " because it does not exist.");
				}
			}
		}

		/**
		 * The file operations handle is fetched from the local agent context on first use and then
		 * reused by backup and restore.
		 */
		private IFileOps getFileOps() {
			if (fops == null) {
				fops = getLocalAgentContext().getFileOps();
			}
			return fops;
		}
	}


	/**
	 * Moves the agent's files, variables and registry entries to the new installation. Both config
	 * spaces are committed only at the end, after all file and registry work has succeeded.
	 */
	class UpgradeOperations extends ActionStep {
		private VersionInfo oldVersion = null;

		UpgradeOperations() {
			super(1);
			setDescription(CSConfigMsg.getMsgObject("18"));
		}

		public ConfigStatus doStep() {
			try {
				String agentId = getAgentId();
				IConfigSpaceCS cfgSpaceLocal = getConfigSpaceLocal();
				IConfigSpaceCS cfgSpaceDB = getIConfigSpaceCS();
				CSAgentComponent localAgentComp = new CSAgentComponent(agentId, cfgSpaceLocal);
				CSAgentComponent dbAgentComp = new CSAgentComponent(agentId, cfgSpaceDB);
				String agentConfigDir = localAgentComp.getWorkingDirectory()
							+ File.separatorChar + "conf";
				String agentWorkingDir = localAgentComp.getWorkingDirectory()
							+ File.separatorChar + "working";
				// The new install directory comes from the running installer's context, while the
				// old one is read from the agent's stored settings; both are needed to move the
				// registry entry.
				String newInstallDir = getLocalAgentContext().getInstallationDirectory();
				String currInstallDir = localAgentComp.getInstallationDirectory();
				IAgentContext localAgentContext = getLocalAgentContext();

				IFileOps fops = localAgentContext.getFileOps();
				// These two existence checks return before anything is changed, so a missing conf
				// or working directory leaves the agent untouched.
				if (! fops.verifyIfExists(agentConfigDir)) {
					return ConfigStatus.createError(
							ConfigMsg.getMsgObject("217", agentConfigDir)
							);
				}
				// Ensure working directory exists
				if (! fops.verifyIfExists(agentWorkingDir)) {
					return ConfigStatus.createError(
							ConfigMsg.getMsgObject("217", agentWorkingDir)
							);
				}
				ConfigStatus status = ConfigStatus.getOK();

				/**
				 * Delete the old service
				 */
				if (OSInfo.getOSInfo().isWin()) {
					String agentDir = localAgentComp.getWorkingDirectory();

					/**
					 * Uninstall the agent.
					 */
					cat.debug("Uninstalling agent");
					// The service name is derived from the agent's HTTP port before any variable
					// changes, and the whole step fails if sc delete exits with a non-zero code.
					String[] deleteArgs = { "delete", getserviceName() };
					if ( InstallUtil.executeSc(deleteArgs) != 0 ) {
						return ConfigStatus.createError(
								ConfigMsg.getMsgObject("446", getserviceName())
								);
					}
				}

				/**
				 * Backup the original admin script file for the agent
				 */
				cat.debug("Backup the original vgnadmin script file for the agent");
				String adminFile = agentConfigDir + File.separatorChar + "vgnadmin" + fops.getShellExtension();
				String adminFileBackup = adminFile + mBackupFileExtension;
				// The per-version copy is overwritten each run here, unlike in
				// BackupConfigFiles.backup. The original is then removed so that createAdminScript
				// writes a fresh one.
				fops.copyFile(adminFile, adminFileBackup, Boolean.TRUE);
				fops.removeFile(adminFile);

				/**
				 * Backup the original classpath file for the agent
				 */
				cat.debug("Backup the original .classpath file for the agent");
				String classpathFile = agentConfigDir+File.separatorChar+"cfa.classpath";
				String classpathFileBackup = classpathFile + mBackupFileExtension;
				// Like the admin script, the classpath file is copied, removed and then
				// regenerated further down by writeClasspathFile.
				fops.copyFile(classpathFile, classpathFileBackup, Boolean.TRUE);
				fops.removeFile(classpathFile);

				/**
				 * Update the installation directory
				 */
				cat.debug("Updating the installation directory variable for the agent");
				localAgentComp.setVariableValue("INSTALL_DIR", newInstallDir);
				dbAgentComp.setVariableValue("INSTALL_DIR", newInstallDir);

				/**
				 * Update the version number
				 */
				cat.debug("Updating the version number variable for the agent");
				// The previous VERSION is kept in this step instance so that undoStep can write it
				// back; if doStep fails before this line, undoStep leaves VERSION alone.
				oldVersion = VersionInfo.getInstance(localAgentComp.getVariableValue("VERSION"));
				localAgentComp.setVariableValue("VERSION", VersionInfo.getInstance().getShortVersion());
				dbAgentComp.setVariableValue("VERSION", VersionInfo.getInstance().getShortVersion());

				/*
				 * Change the log level for the agent to DEBUG in order
				 * to investigate agent proxy upgrade issues
				 */
				cat.debug("Changing the log level to DEBUG for the agent, " +
							"to ensure we get enough logging to debug agent proxy upgrade issues");
				localAgentComp.getLoggingComponent().setVariableValue(
						"LOG_LEVEL",
						"DEBUG"
						);
				dbAgentComp.getLoggingComponent().setVariableValue(
						"LOG_LEVEL",
						"DEBUG"
						);

				/**
				 * Write the new admin script for the agent
				 */
				cat.debug("Writing the vgnadmin script for the agent");
				createAdminScript(
						localAgentComp.getWorkingDirectory(),
						localAgentComp.getName(),
						agentId,
						Integer.toString(localAgentComp.getHTTPComponent().getPort())
						);

				/**
				 * Write the new classpath file for the agent
				 */
				cat.debug("Writing the new .classpath file for the agent");
				writeClasspathFile(localAgentComp.getWorkingDirectory());

				// Remove the config agent entry from cfgreg.dat.
				String oldRegPath = currInstallDir + File.separatorChar + "lib" + File.separatorChar + "cfgreg.dat";
				// The old registry entry is only removed when the file exists under the old
				// install's lib directory; remove returning false is only not logged.
				if (fops.isFile(oldRegPath) &&
						getAgentRegistry(currInstallDir).remove(agentId)) {
					cat.debug("Removed Config Agent entry from the old cfgreg.dat file");
				}

				// Remove the config agent entry from agentreg.dat. (agentreg.dat may not be present.)
				String oldAgentRegPath = currInstallDir + File.separatorChar + "lib" + File.separatorChar + "agentreg.dat";
				if (fops.isFile(oldAgentRegPath) &&
						getAgentRegistry(currInstallDir).remove(agentId)) {
					cat.debug("Removed Config Agent entry from the old agentreg.dat file");
				}
				/**
				 * Add config agent entry into cfgreg.dat
				 */
				cat.debug("Adding Config Agent entry to the new cfgreg.dat file");
				File cfacfgFile = new File(agentConfigDir, "cfa.cfg");
				// The new entry maps the agent id to the absolute path of its cfa.cfg, using the
				// registry for the current installation.
				getAgentRegistry().add(cfacfgFile.getAbsolutePath(), agentId);

				// Set the agent log level back to INFO
				cat.debug("Changing the log level back to INFO for the agent");
				localAgentComp.getLoggingComponent().setVariableValue(
						"LOG_LEVEL",
						"INFO"
						);
				dbAgentComp.getLoggingComponent().setVariableValue(
						"LOG_LEVEL",
						"INFO"
						);

				/**
				 * Commit the variable changes into the config agent
				 */
				cat.debug("Committing all of the variable changes for the agent");
				/*
				 * Removing the agent's registry entry also removes its
				 * associations, so recreate them here.
				 */

				// Create association between the podNode and the agent component
				cat.debug("Creating Config Space physical inclusion of " + agentId + " to " + CSComponent.COMPONENT_NODE);
				// Association changes are made on the shared or fallback space only, not on the
				// local cfa.cfg space.
				cfgSpaceDB.createAssociation(agentId, CSComponent.COMPONENT_NODE, ConfigRelation.PHYSICAL_ASSOCIATION);

				// Create associations between the podNode and the common.logging components
				String id = CSComponent.COMPONENT_NODE
						+ "/" + "common.logging";
				cat.debug("Creating Config Space physical inclusion of " + agentId + " to " + id);
				cfgSpaceDB.createAssociation(agentId, id, ConfigRelation.PHYSICAL_ASSOCIATION);
				// commit(false) is applied to the local space before the shared one. If the second
				// commit throws, the local changes are already saved when the error is returned.
				cfgSpaceLocal.commit(false);
				cfgSpaceDB.commit(false);

				return status;
			} catch (Exception ce) {
				return ConfigStatus.createError(ce);
			}
		}

		/**
		 * Reverts the shared space, restores conf files from the per-version backups, resets
		 * VERSION and commits. On Windows it then reinstalls the service and waits SERVICE_TIMEOUT
		 * milliseconds.
		 */
		public ConfigStatus undoStep() {
			cat.debug("Entering undoStep");
			try {
				String agentId = getAgentId();
				IConfigSpaceCS cfgSpaceLocal = getConfigSpaceLocal();
				IConfigSpaceCS cfgSpaceDB = getIConfigSpaceCS();
				CSAgentComponent localAgentComp = new CSAgentComponent(agentId, cfgSpaceLocal);
				CSAgentComponent dbAgentComp = new CSAgentComponent(agentId, cfgSpaceDB);
				try {
					// A failed revert is only logged and the undo continues, so the file restores
					// below still run.
					getIConfigSpaceCS().revert();
				} catch (Exception e) {
					StringWriter s = new StringWriter();
					e.printStackTrace(new PrintWriter(s));
					cat.debug("Config space revert failed: " + s.toString());
				}
				// A fresh component is built after the revert so the working directory is read
				// from the reverted state.
				CSAgentComponent agentComp = new CSAgentComponent(agentId, getIConfigSpaceCS());
				String agentConfigDir = agentComp.getWorkingDirectory() + File.separatorChar + "conf";
				// Ensure configuration directory exists
				IFileOps fops = getLocalAgentContext().getFileOps();
				if (! fops.verifyIfExists(agentConfigDir)) {
					return ConfigStatus.createError(
							ConfigMsg.getMsgObject("217", agentConfigDir)
							);
				}
				cat.debug("Restoring the original conf files for the deployment agent");
				String[] confFiles = fops.getFilesForDirectory(agentConfigDir);
				for ( int f = 0; f < confFiles.length; f++ ) {
					String confFileBackup = agentConfigDir+"/"+confFiles[f];
					// Files are matched by suffix only. For example, "vgnadmin" plus the shell
					// extension plus mBackupFileExtension is copied back to the script name with
					// the suffix removed.
					if ( confFileBackup.endsWith(mBackupFileExtension) ) {
						String confFile = confFileBackup.substring(0,confFileBackup.length()-mBackupFileExtension.length());
						// If a per-run .bak copy exists, the file is left to
						// BackupConfigFiles.undoStep, which restores it from that newer copy.
						if (! new File(confFile+".bak").exists())
							fops.copyFile(confFileBackup, confFile, Boolean.TRUE, Boolean.TRUE);
					}
				}
				/**
				 * Replace existing version.
				 */
				 if (oldVersion != null) {
				 // The full form of the old version is written back, while doStep stored the short
				 // form of the new one.
				 localAgentComp.setVariableValue("VERSION", oldVersion.getFullVersion());
				 dbAgentComp.setVariableValue("VERSION", oldVersion.getFullVersion());
				 }

				/**
				 * Commit the variable changes into the config agent
				 */

				cfgSpaceLocal.commit(false);
				cfgSpaceDB.commit(false);

				if ( OSInfo.getOSInfo().isWin() ) {
					String agentDir = localAgentComp.getWorkingDirectory();
					/**
					* Re-install the service.
					*/
					cat.debug("Re-installing config agent" );
					String startupScript = getAgentScript(agentDir);
					// The agent script's install command re-registers the Windows service that
					// doStep deleted with sc.
					runCommand(startupScript, "install", false);
					Thread.sleep(SERVICE_TIMEOUT);
				}

				return ConfigStatus.getOK();
			} catch (Exception ce) {
				return ConfigStatus.createError(ce);
			}
		}
	}

	/**
	 * Starts the upgraded agent. Before that it creates a no-VMP trigger file in the working
	 * directory and, on Windows, sets the service run-as account.
	 */
	class RestartConfigAgent extends ActionStep {
		RestartConfigAgent() {
			super(1);
			setDescription(CSConfigMsg.getMsgObject("21"));
		}

		public ConfigStatus doStep() {
			try {
				String agentId = getAgentId();
				CSAgentComponent agentComp = new CSAgentComponent(agentId, getIConfigSpaceCS());
				String agentDir = agentComp.getWorkingDirectory();

				/**
				 * Don't start VMPs.
				 */
				cat.debug("Creating no-VMP trigger file so the agent doesn't start its VMPs yet");
				File noVMPTriggerFile =
					new File(agentComp.getWorkingDirectory()
								+ File.separatorChar + "working"
								+ File.separatorChar + ConfigAgent.NOVMP_FILE_NAME);
				// createNewFile returns false without an error when the trigger file already
				// exists, so a rerun of this step does not fail here.
				noVMPTriggerFile.createNewFile();

				ConfigStatus status = ConfigStatus.getOK();
				if ( OSInfo.getOSInfo().isWin() ) {
					/**
					* Set the RunAs user account for the agent
					*/
					String user = "";
					String passwd = "";
					// When no run-as account is set, both user and password stay as empty strings
					// when passed to setRunAsUserArgs.
					if (getPropertyValue("RunAsUserAccount") != null ) {
						 user = getPropertyValue("RunAsUserAccount");
						 passwd = getPropertyValue("RunAsUserPassword");
					}
					cat.debug("Setting RunAs parameters");
					setRunAsUserArgs(Integer.toString(agentComp.getHTTPComponent().getPort()),
									 user,passwd);

					/**
					 * Install the service.
					 */
					cat.debug("Installing agent " );
				 }

				/**
				 * Restart the agent.
				 */
				String startupScript = getAgentScript(agentDir);
				// Boolean.FALSE.booleanValue() simply passes false. The start result becomes this
				// step's status unless the failure hook below is active.
				status = startAgent(startupScript, Boolean.FALSE.booleanValue());

				// With mTrojanFailureStep set, the agent has already been started when the error
				// is returned, so the undo paths of the earlier steps run against a running agent.
				if (mTrojanFailureStep == null) {
					return status;
				}
				return ConfigStatus.createError(
					new Exception("Artificial upgrade failure detected in vgnupgrade.xml")
				);

			} catch (ConfigException ex) {
				return ConfigStatus.createError(ex);
			} catch (IOException ex) {
				cat.debug(ex.getMessage());
				return ConfigStatus.createError(ex);
			} catch (Exception ex) {
				cat.debug(ex.getMessage());
				return ConfigStatus.createError(ex);
			}
	   }
	}

}

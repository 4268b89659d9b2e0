package com.garderen.upgrade.features.core;

import com.garderen.as.config.ConfigMsg;
import com.garderen.config.agent.ConfigAgent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.data.ConfigRelation;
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
import com.garderen.upgrade.UpgradeActionMgrBase;
import com.garderen.upgrade.UpgradeConstants;
import com.garderen.upgrade.features.core.wizard.UpgradecsagentMsg;
import com.garderen.upgrade.util.UpgradeVersionUtil;
import com.garderen.util.OSInfo;
import com.garderen.util.VersionInfo;
import com.garderen.util.VgnException;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * This is a concrete implementation of the UpgradeActionMgrBase. This class
 * implements the upgrade process of VgnCS agent. Modifications to this class
 * can result in unpredictable results.
 */

public class CSAgentActionMgr extends UpgradeActionMgrBase {
	static ContextLogger cat = LoggingManager
			.getContextLogger(CSAgentActionMgr.class.getName());

	// Concrete instance of the base class that encapsulates the functionality
	// of
	// performing the actual upgrade operations.
	private AgentActionMgr agentActionMgrImpl = new AgentActionMgrImpl();

	/** Key in properties map for the agent id. */
	public static final String AGENT_ID = "AgentId";

	/** Key in properties map for the working directory. */
	public static final String WORKING_DIR = "WorkingDirectory";

	/**
	 * Special value for the AGENT_ID property to indicate that we are upgrading
	 * a remote (to the Config Server) agent.
	 */
	public static final String REMOTE_AGENT_ID = "REMOTE";

	// The wizard which allows the user to select the agent to upgrade and to
	// specify
	// a working directory.
	private static final String WIZARD_NAME = "/com/garderen/upgrade/features/core/wizard/upgradecsagent.xml";

	/**
	 * Cached for this instance's agent. requireWindowsUserValidation and winServiceNotFound also
	 * assign it, and a failed verifyIfUpgraded clears it.
	 */
	private String serviceUser = null;

	/**
	 * This holds the local config space cached by getConfigSpaceLocal.
	 */
	private ConfigSpaceLocal mConfigSpaceLocal;

	// time in milliseconds to wait after re-installing the service
	private static int SERVICE_TIMEOUT = 20000;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.upgrade.UpgradeActionMgrBase#isUpgraded()
	 */
	@Override
	public boolean isUpgraded() {
		boolean upgraded = false;
		IConfigSpaceCS configSpaceCS = null;
		try {
			configSpaceCS = getIConfigSpaceCS();
			String toVersion = VersionInfo.getInstance().getShortVersion();

			CSAgentComponent[] agents = CSComponent
					.getCSComponent(configSpaceCS).getConfigAgents();

			// With no agents at all, the loop never runs and the method reports upgraded.
			for (int i = 0; i < agents.length; i++) {
				String fromVersion = VersionInfo.getInstance(
						agents[i].getVersion()).getShortVersion();

				// A single agent whose short version differs from the upgrader's makes the result
				// false.
				if (!fromVersion.equals(toVersion))
					return false;
			}
			// This is set only when every agent matches. Any exception skips it and leaves the
			// result false.
			System.setProperty("vignette.upgrade.upgradedAgents", "true");
			upgraded = true;
		} catch (Exception weTried) {
			;
		} finally {
			if (null != configSpaceCS) {
				try {
					configSpaceCS.remove();
				} catch (Exception ignore) {
					;
				}
			}
		}
		return upgraded;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.upgrade.UpgradeActionMgrBase#getActionStepMgr()
	 */
	@Override
	public ActionStepMgr getActionStepMgr() {
		// perform backups, upgrade configuration files
		// required in rollback
		ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
		// Order matters. Config files are backed up before UpgradeOperations changes them, and the
		// agent is restarted only after the configuration is rewritten.
		mgr.addStep(new BackupConfigFiles());
		mgr.addStep(new UpgradeOperations());
		mgr.addStep(new RestartConfigAgent()); // This steps restart the
												// newly upgraded agent
		return mgr;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.upgrade.UpgradeActionMgrBase#getWizardName()
	 */
	@Override
	public String getWizardName() {
		return WIZARD_NAME;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.upgrade.UpgradeActionMgrBase#getProperties()
	 */
	@Override
	public ConfigProperty[] getProperties() {
		ConfigProperty prop;
		ArrayList list = new ArrayList();

		// RunAsUserAccount and RunAsUserPassword are read only by RestartConfigAgent, and only on
		// Windows.
		prop = new ConfigProperty(AGENT_ID, "Id of the agent.");
		list.add(prop);

		prop = new ConfigProperty(WORKING_DIR,
				"Working Directory for the agent.");
		list.add(prop);

		prop = new ConfigProperty("RunAsUserAccount",
				"Windows System User Account");
		list.add(prop);

		prop = new ConfigProperty("RunAsUserPassword",
				"Windows System User Account password");
		list.add(prop);

		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		propArray = (ConfigProperty[]) list.toArray(propArray);
		return propArray;
	}

	public boolean requireWindowsUserValidation() throws Exception {
		boolean require = false;
		if (OSInfo.getOSInfo().isWin()) {
			try {
				serviceUser = getServiceUser();
			} catch (InstallException e) {
				;
			}
			// If the lookup failed and nothing was cached before, no validation is required.
			if (null != serviceUser)
				require = !"LocalSystem".equalsIgnoreCase(serviceUser);
		}

		return require;
	}

	/**
	 * Is the Winservice not found?
	 * 
	 * @return
	 * @throws Exception
	 */
	public boolean winServiceNotFound() throws Exception {

		boolean notFound = false;

		if (!OSInfo.getOSInfo().isWin()) {
			return notFound;
		}

		try {
			serviceUser = getServiceUser();
		} catch (InstallException e) {
			// Only an InstallException from the lookup means the service is missing. Any other
			// exception propagates to the caller.
			notFound = true;
		}

		return notFound;
	}

	/**
	 * Verify to see if the Windows Service is found
	 * 
	 * @return
	 * @throws Exception
	 */
	public ConfigStatus verifyWinServiceFound() throws Exception {
		if (winServiceNotFound()) {
			return ConfigStatus.createError(UpgradecsagentMsg.getMsgObject("14"));
		} else {
			return ConfigStatus.getOK();
		}
	}

	/**
	 * Gets the service name from the agent port
	 * 
	 * @return
	 * @throws InstallException
	 */
	public String getserviceName() throws InstallException {

		try {
			String agentId = getAgentId();
			IConfigSpaceCS cfgSpaceLocal = getConfigSpaceLocal();

			CSAgentComponent localAgentComp = new CSAgentComponent(agentId,
					cfgSpaceLocal);

			HTTPComponent http = localAgentComp.getHTTPComponent();

			if (http == null) {
				throw new Exception(
						"Unable to fetch Agent port. No proper HttpComponent retrieved");
			}

			Integer port = http.getPort();
			// The service name is derived from the agent's HTTP port. Port 8080 gives
			// "VgnCfgAgent-8080".
			return "VgnCfgAgent-" + port.toString();
		} catch (Exception e) {
			// Any failure, including a missing HTTP component, becomes an InstallException.
			// Callers treat that as the service not being found.
			throw new InstallException(e);
		}
	}

	/**
	 * getServiceUser method.
	 * 
	 * @return String
	 * @exception InstallException
	 */
	@Override
	public String getServiceUser() throws InstallException {
		if (serviceUser == null) {
			// The first successful lookup is cached and reused by this instance until a failed
			// verifyIfUpgraded clears it.
			serviceUser = InstallUtil.getWinServiceUser(getserviceName());
		}
		return serviceUser;
	}

	/**
	 * if the config space does not exist, the list of agents will not be shown,
	 * thus an agent id box should be displayed
	 * 
	 * @return
	 */
	public boolean showAgentList() {
		IConfigSpaceCS configSpaceCS = null;
		try {
			// true exactly when a Config Server space can be obtained. This is the opposite of
			// promptForWorkingDir.
			configSpaceCS = getIConfigSpace();
			return (configSpaceCS != null);
		} finally {
			if (null != configSpaceCS) {
				try {
					configSpaceCS.remove();
				} catch (Exception ignore) {
					;
				}
			}
		}
	}

	/**
	 * The working directory should be prompted for whenever a connection to
	 * config space cant be set up
	 * 
	 * @return
	 */
	public boolean promptForWorkingDir() {
		IConfigSpaceCS configSpaceCS = null;
		try {
			configSpaceCS = getIConfigSpace();
			return (configSpaceCS == null);
		} finally {
			if (null != configSpaceCS) {
				try {
					configSpaceCS.remove();
				} catch (Exception ignore) {
					;
				}
			}
		}
	}

	/**
	 * Get info about the agents from CS, and return a list of list items to be
	 * displayed in the GUI. This method will only list the agents under the
	 * Config Server (regardless of which host they are running on) whose
	 * versions differ from the version of the upgrader. All agents installed in
	 * remote machines will be labelled as "Remote" and will be grouped
	 * separately at the end of the list.
	 * 
	 * @return The list of not yet upgraded agents under this instance of Config
	 *         Server, local agents first, followed by the remote ones
	 * @throws ConfigException
	 * @throws VgnException
	 */
	public ListItem[] getAgents() throws ConfigException, VgnException {
		IConfigSpaceCS configSpaceCS = null;
		try {
			configSpaceCS = getIConfigSpaceCS();
			CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);

			OSInfo osInfo = OSInfo.getOSInfo();
			String localHost = osInfo.getHostName();
			String toVersion = VersionInfo.getInstance().getShortVersion();

			ArrayList localList = new ArrayList();
			ArrayList remoteList = new ArrayList();

			CSAgentComponent[] agents = csComp.getConfigAgents();

			for (int i = 0; i < agents.length; i++) {
				if (cat.isDebugEnabled())
					cat.debug("Examining agent " + agents[i].getLabel());

				String fromVersion = VersionInfo.getInstance(
						agents[i].getVersion()).getShortVersion();

				if (fromVersion.equals(toVersion)) {
					if (cat.isDebugEnabled())
						cat.debug("Skip : ver(agent)=" + fromVersion
								+ " == ver(target)=" + toVersion);
					continue;
				}

				if (cat.isDebugEnabled())
					cat.debug("Continue : ver(agent)=" + fromVersion
							+ " != ver(target)=" + toVersion);

				String caHost = agents[i].getHost();
				if (cat.isDebugEnabled())
					cat.debug("localhost=" + localHost + "; host(agent)="
							+ caHost);
				// Agents whose short version already equals the upgrader's were skipped above, so
				// only pending agents reach this point.
				if (!HostnameUtil.isSameHost(localHost, caHost)) {
					if (cat.isDebugEnabled())
						cat.debug("Remote : localHost != host(agent)");
					ListItem item = new ListItem();
					item.setLabel(agents[i].getLabel() + " (Remote)");
					// Every remote agent gets the same value, REMOTE_AGENT_ID. Choosing one is
					// rejected by verifyIfUpgraded.
					item.setValue(REMOTE_AGENT_ID);
					remoteList.add(item);
				} else {
					if (cat.isDebugEnabled())
						cat.debug("Continue : localHost == host(agent)");
					cat.debug("Include agent to the list to be upgraded.");
					ListItem item = new ListItem();
					item.setLabel(agents[i].getLabel());
					item.setValue(agents[i].getConfigId());
					localList.add(item);
				}
			}

			// Local agents come first, then remote ones, each group in the order returned by
			// getConfigAgents.
			ArrayList list = new ArrayList(
					localList.size() + remoteList.size());
			list.addAll(localList);
			list.addAll(remoteList);
			ListItem[] listItems = new ListItem[list.size()];
			listItems = (ListItem[]) list.toArray(listItems);
			return listItems;
		} finally {
			if (null != configSpaceCS) {
				try {
					configSpaceCS.remove();
				} catch (Exception ignore) {
					;
				}
			}
		}
	}

	/**
	 * Return error if the given agent has been upgraded or is being upgraded
	 * 
	 * @return
	 */
	public ConfigStatus verifyIfUpgraded() {
		IConfigSpaceCS configSpaceCS = null;
		try {
			ConfigStatus status = ConfigStatus.getOK();
			// if the agent id equals the remote agent, this is a dummy
			// selection
			if (getAgentId().equals(REMOTE_AGENT_ID)) {
				status = ConfigStatus.createError(CSConfigMsg.getMsgObject("97"));
			} else {
				configSpaceCS = getIConfigSpaceCS();

				String agentId = getAgentId();
				CSAgentComponent localAgentComp = new CSAgentComponent(agentId,
						getConfigSpaceLocal());
				CSAgentComponent dbAgentComp = new CSAgentComponent(agentId,
						configSpaceCS);

				VersionInfo localVersion = VersionInfo.getInstance(localAgentComp
						.getVersion());
				VersionInfo fromVersion = VersionInfo.getInstance(dbAgentComp
						.getVersion());
				VersionInfo toVersion = VersionInfo.getInstance();

				// The checks are ordered. A Config Server version already at the target wins over
				// a non-upgradable version. Error 112 covers a local cfa.cfg that is already at
				// the target while the server copy is not.
				if (fromVersion.getShortVersion().equals(
						toVersion.getShortVersion()))
					status = ConfigStatus.createError(CSConfigMsg
							.getMsgObject("13"));
				else if (!UpgradeVersionUtil.isUpgradable(fromVersion))
					status = ConfigStatus.createError(CSConfigMsg.getMsgObject(
							"24", fromVersion.getFullVersion(),
							toVersion.getFullVersion()));
				else if (localVersion.getShortVersion().equals(
						toVersion.getShortVersion()))
					status = ConfigStatus
							.createError(CSConfigMsg
									.getMsgObject("112"));
			}

			// null the stored config space object if this is wrong
			if (!status.isOK()) {
				// Clearing the cached space, service user and both properties makes the next lookup
				// resolve the agent and directory again from scratch.
				mConfigSpaceLocal = null;
				serviceUser = null;
				setPropertyValue(AGENT_ID, "");
				setPropertyValue(WORKING_DIR, "");
			}

			return status;

		} catch (VgnException e) {
			return ConfigStatus.createError(e);
		} finally {
			if (null != configSpaceCS) {
				try {
					configSpaceCS.remove();
				} catch (Exception ignore) {
					;
				}
			}
		}
	}

	// private methods

	/**
	 * Get the agent id property from the stored state. If one does not exist,
	 * try to find one from the working dir property. If none exist, then we
	 * have a problem.
	 * 
	 * @return
	 * @throws ConfigException
	 * @throws VgnException
	 */
	private String getAgentId() throws ConfigException, VgnException {
		IConfigSpaceCS configSpaceCS = null;
		try {

			// first try to return from property value
			String agentId = getPropertyValue(AGENT_ID);
			if (agentId == null || agentId.length() == 0) {
				configSpaceCS = getIConfigSpaceCS();// try to return from config
													// space
				CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
				CSAgentComponent[] agents = csComp.getConfigAgents();
				// Both zero agents and several agents fall through to matching by working
				// directory. With zero agents, nothing matches and the exception below is thrown.
				if (agents.length != 1) {
					// not a single agent, so we try to get the matching config
					// agent based on the working directory

					OSInfo osInfo = OSInfo.getOSInfo();
					// getWorkingDir reads AGENT_ID only as a property and never calls back into
					// getAgentId, so the two cannot recurse into each other.
					String workingDir = osInfo.getNormalizedPath(getWorkingDir());
					File workingDirFile = new File(workingDir);

					boolean foundIt = false;

					for (int i = 0; i < agents.length; i++) {
						cat
								.debug("Examing agent "
										+ agents[i].getLabel()
										+ " to see if its working dir matches the one passed into the wizard");
						String agentWorkingDir = osInfo
								.getNormalizedPath(agents[i]
										.getWorkingDirectory());
						File agentWorkingDirFile = new File(agentWorkingDir);
						// This compares normalized abstract pathnames using File.compareTo, whose
						// case sensitivity depends on the platform.
						if (workingDirFile.compareTo(agentWorkingDirFile) == 0) {
							foundIt = true;
							agentId = agents[i].getConfigId();
							setPropertyValue(AGENT_ID, agentId);
							break;
						}
					}
					if (!foundIt)
						throw new ConfigException(
								"Unable to determine config agent id based on the passed config agent working directory");
					return agentId;
				}
				// Exactly one agent: it is taken without checking the working directory.
				agentId = agents[0].getConfigId();
				setPropertyValue(AGENT_ID, agentId);
			}
			return agentId;
		} finally {
			if (null != configSpaceCS) {
				try {
					configSpaceCS.remove();
				} catch (Exception ignore) {
					;
				}
			}
		}
	}

	/**
	 * Get the working directory property. If it does not exist then get it from
	 * config space.
	 * 
	 * @return
	 * @throws ConfigException
	 */
	private String getWorkingDir() throws ConfigException {
		IConfigSpaceCS configSpaceCS = null;

		try {

			// first try to return from property value
			String workingDir = getPropertyValue(WORKING_DIR);
			if (workingDir == null || workingDir.length() == 0) {
				// Only the Config Server space is tried here. The local space cannot be used,
				// because opening it needs this working directory. Without a server or an
				// AGENT_ID, the result stays null or empty.
				configSpaceCS = getIConfigSpace();// try to return from config
													// space
				if (configSpaceCS != null) {
					String agentId = getPropertyValue(AGENT_ID);
					if (agentId != null && agentId.length() > 0) {
						CSAgentComponent caComp = new CSAgentComponent(agentId,
								configSpaceCS);
						workingDir = caComp.getWorkingDirectory();
						setPropertyValue(WORKING_DIR, workingDir);
					}
				}
			}
			return workingDir;
		} finally {
			if (null != configSpaceCS) {
				try {
					configSpaceCS.remove();
				} catch (Exception ignore) {
					;
				}
			}
		}
	}

	/**
	 * Get ConfigSpace -- either via connection to Config Server or via
	 * loading local config file.
	 * 
	 * @return IConfigSpaceCS
	 * @throws VgnException
	 */
	private IConfigSpaceCS getIConfigSpaceCS() throws VgnException {
		// The Config Server connection is preferred. The local cfa.cfg is used only when
		// getIConfigSpace returns null.
		IConfigSpaceCS cfgSpace = getIConfigSpace();

		if (cfgSpace != null)
			return cfgSpace;
		else
			return getConfigSpaceLocal();
	}

	/**
	 * Get reference to local ConfigSpace corresponding to the specified working
	 * directory.
	 * 
	 * @return IConfigSpaceCS
	 * @throws VgnException
	 */
	private ConfigSpaceLocal getConfigSpaceLocal() throws VgnException {
		// The local space is opened once and cached. It is cleared only when verifyIfUpgraded
		// rejects the selection.
		if (mConfigSpaceLocal == null) {
			String workingDir = getWorkingDir();
			if (workingDir == null || workingDir.length() == 0)
				throw new VgnException(
						"Config agent working directory cannot be blank");
			IFileOps fops = getLocalAgentContext().getFileOps();
			if (!fops.isDirectory(workingDir))
				throw new VgnException(
						"Config agent working directory not found (" + workingDir
								+ ")");
			// The checks run in order: working directory, then W/conf, then W/conf/cfa.cfg. Each
			// failure names the first missing piece.
			String confDir = workingDir + File.separatorChar + "conf";
			if (!fops.isDirectory(confDir))
				throw new VgnException(
						"Config agent working directory does not contain a 'conf' subdirectory ("
								+ confDir + ")");
			String cfgFile = confDir + File.separatorChar + "cfa.cfg";
			if (!fops.isFile(cfgFile))
				throw new VgnException(
						"The 'conf' directory under the config agent working directory does not contain a 'cfa.cfg' file ("
								+ cfgFile + ")");
			cat.debug("opening config file " + cfgFile);
			mConfigSpaceLocal = new ConfigSpaceLocal(cfgFile);
		}
		return mConfigSpaceLocal;
	}

	/**
	 * Backing up all required configuration files.
	 */
	class BackupConfigFiles extends ActionStep {
		IFileOps fops = null;
		private List<String> backedUpFiles = new ArrayList<String>();

		BackupConfigFiles() {
			super(1);
			setDescription(CSConfigMsg
					.getMsgObject("147"));
		}

		@Override
		public ConfigStatus doStep() {
			try {
				String agentId = getAgentId();
				IConfigSpaceCS cfgSpaceLocal = getConfigSpaceLocal();

				CSAgentComponent localAgentComp = new CSAgentComponent(agentId,
						cfgSpaceLocal);

				// Backup the cfa.cfg file
				String agentConfigDir = localAgentComp.getWorkingDirectory()
						+ File.separatorChar + "conf";
				File cfacfgFile = new File(agentConfigDir, "cfa.cfg");
				backup(cfacfgFile);

				// backup the cfs.cfg file
				File instDir = new File(agentConfigDir).getParentFile()
						.getParentFile();
				// instDir is two levels above the agent's conf directory. For a working directory
				// /opt/cs/agent1, the config dir is /opt/cs/agent1/conf, instDir is /opt/cs, and
				// this file is /opt/cs/conf/cfs.cfg.
				File cfscfgFile = new File(new File(instDir, "conf"), "cfs.cfg");
				backup(cfscfgFile);

			} catch (Exception ce) {
				return ConfigStatus.createError(ce);
			}
			return ConfigStatus.getOK();
		}

		@Override
		public ConfigStatus undoStep() {
			try {
				for (String f : backedUpFiles) {
					restore(new File(f));
				}
			} catch (Exception ce) {
				return ConfigStatus.createError(ce);
			}
			return ConfigStatus.getOK();
		}

		private void backup(File fileToBackup) throws Exception {

			if (fileToBackup.exists()) {
				// create a <cfa>.cfg.upgrade file, if one doesn't exist. This
				// acts as the 'master' backup of the file
				File backupForPrevVersion = new File(
						fileToBackup.getParentFile(), fileToBackup.getName()
								+ UpgradeConstants.PRE_EXTENSION);
				// The PRE_EXTENSION copy is made only when none exists yet. Repeated runs
				// therefore keep the first pre-upgrade contents, while the .bak copy below is
				// overwritten on every run.
				if (!backupForPrevVersion.exists()) {
					if (cat.isDebugEnabled())
						cat.debug("Backing up " + fileToBackup.getAbsolutePath()
								+ " as " + backupForPrevVersion.getAbsolutePath());
					getFileOps().copyFile(fileToBackup.getAbsolutePath(),
							backupForPrevVersion.getAbsolutePath(),
							Boolean.TRUE);
				}

				// the first backup has been done, now create the bak file
				// for the current upgrader.
				File backupForStep = new File(fileToBackup.getParentFile(),
						fileToBackup.getName()
								+ ".bak");
				if (cat.isDebugEnabled())
					cat.debug("Backing up " + fileToBackup.getAbsolutePath()
							+ " as " + backupForStep.getAbsolutePath());
				getFileOps().copyFile(fileToBackup.getAbsolutePath(),
						backupForStep.getAbsolutePath(), Boolean.TRUE);

				// Only files that existed and were copied are recorded. undoStep restores exactly
				// these and nothing else.
				backedUpFiles.add(fileToBackup.getAbsolutePath());
			} else if (cat.isDebugEnabled())
				cat.debug("Source file " + fileToBackup.getAbsolutePath()
						+ " for backup operation does not exist.");

		}

		private void restore(File fileToBeRestored) throws Exception {

			File backupForStep = new File(fileToBeRestored.getParentFile(),
					fileToBeRestored.getName()
							+ ".bak");
			if (backupForStep.exists()) {
				if (cat.isDebugEnabled())
					cat.debug("Restoring " + fileToBeRestored.getAbsolutePath()
							+ " from " + backupForStep.getAbsolutePath());
				getFileOps().copyFile(backupForStep.getAbsolutePath(),
						fileToBeRestored.getAbsolutePath(), Boolean.TRUE);
				// remove the backup file
				backupForStep.delete();
			} else if (cat.isDebugEnabled())
				cat.debug("Cannot restore from backup file "
						+ backupForStep.getAbsolutePath()
						+ " because it does not exist.");

		}

		private IFileOps getFileOps() {
			if (fops == null) {
				fops = getLocalAgentContext().getFileOps();
			}
			return fops;
		}

	}

	// these are the upgrade ActionSteps
	class UpgradeOperations extends ActionStep {

		private VersionInfo oldVersion = null;

		UpgradeOperations() {
			super(1);
			setDescription(CSConfigMsg.getMsgObject("18"));
		}

		@Override
		public ConfigStatus doStep() {
			IConfigSpaceCS cfgSpaceDB = null;
			try {
				String agentId = getAgentId();
				IConfigSpaceCS cfgSpaceLocal = getConfigSpaceLocal();

				cfgSpaceDB = getIConfigSpaceCS();

				CSAgentComponent localAgentComp = new CSAgentComponent(agentId,
						cfgSpaceLocal);
				CSAgentComponent dbAgentComp = new CSAgentComponent(agentId,
						cfgSpaceDB);

				String agentConfigDir = localAgentComp.getWorkingDirectory()
						+ File.separatorChar + "conf";
				String agentWorkingDir = localAgentComp.getWorkingDirectory()
						+ File.separatorChar + "working";
				String newInstallDir = getLocalAgentContext()
						.getInstallationDirectory();
				String currInstallDir = localAgentComp.getInstallationDirectory();

				IAgentContext localAgentContext = getLocalAgentContext();
				IFileOps fops = localAgentContext.getFileOps();

				if (!fops.verifyIfExists(agentConfigDir))
					return ConfigStatus.createError(ConfigMsg.getMsgObject(
							"217", agentConfigDir));
				if (!fops.verifyIfExists(agentWorkingDir))
					return ConfigStatus.createError(ConfigMsg.getMsgObject(
							"217", agentWorkingDir));

				ConfigStatus status = ConfigStatus.getOK();

				// stop and uninstall the service
				if (OSInfo.getOSInfo().isWin()) {
					localAgentComp.getWorkingDirectory();
					cat.debug("Uninstalling agent");
					// The Windows service is deleted before any file or variable changes.
					// RestartConfigAgent installs it again, and undoStep reinstalls it on failure.
					if (isServiceExists(getserviceName())) {
						String[] deleteArgs = { "delete", getserviceName() };

						// A non-zero exit code from sc aborts the step before any configuration
						// has been touched.
						if (InstallUtil.executeSc(deleteArgs) != 0) {
							return ConfigStatus.createError(ConfigMsg
									.getMsgObject("446",
											getserviceName()));
						}
					}
				}
				
				cat.debug("Backup the original vgnadmin script file for the agent");
				String adminFile = agentConfigDir + File.separatorChar
						+ "vgnadmin" + fops.getShellExtension();
				String adminFileBackup = adminFile
						+ UpgradeConstants.PRE_EXTENSION;
				// The old vgnadmin script is copied aside and removed so that createAdminScript
				// below writes a fresh one. undoStep copies the PRE_EXTENSION file back.
				fops.copyFile(adminFile, adminFileBackup, Boolean.TRUE);
				fops.removeFile(adminFile);

				cat.debug("Backup the original .classpath file for the agent");

				String classpathFile = agentConfigDir + File.separatorChar
						+ "cfa.classpath";
				String classpathFileBackup = classpathFile
						+ UpgradeConstants.PRE_EXTENSION;
				fops.copyFile(classpathFile, classpathFileBackup, Boolean.TRUE);
				fops.removeFile(classpathFile);

				// update important variables
				cat.debug("Updating the installation directory variable for the agent");
				// INSTALL_DIR is changed in both the local and the Config Server copies so that
				// they stay in step. currInstallDir was read before this point and still holds the
				// old location.
				localAgentComp.setVariableValue(
						"INSTALL_DIR", newInstallDir);
				dbAgentComp.setVariableValue(
						"INSTALL_DIR", newInstallDir);
				cat.debug("Updating the version number variable for the agent");

				// Saved on the step instance so undoStep can put the previous VERSION back in both
				// config spaces.
				oldVersion = VersionInfo.getInstance(localAgentComp
						.getVariableValue("VERSION"));

				localAgentComp.setVariableValue(
						"VERSION", VersionInfo
								.getInstance().getShortVersion());
				dbAgentComp.setVariableValue(
						"VERSION", VersionInfo
								.getInstance().getShortVersion());

				cat.debug("Changing the log level to DEBUG for the agent, "
						+ "if existing loglevel is not DEBUG to ensure we get enough logging to "
						+ "debug agent proxy upgrade issues");

				// The original levels are read before anything changes. The same values restore
				// them after the registry edits, and only when they were not DEBUG to begin with.
				String localAgentLogLevel = localAgentComp
						.getLoggingComponent().getLogLevel();
				String dbAgentLogLevel = dbAgentComp.getLoggingComponent()
						.getLogLevel();

				if (!"DEBUG".equalsIgnoreCase(localAgentLogLevel)) {
					localAgentComp.getLoggingComponent().setVariableValue(
							"LOG_LEVEL", "DEBUG");
				}

				if (!"DEBUG".equalsIgnoreCase(dbAgentLogLevel)) {
					dbAgentComp.getLoggingComponent().setVariableValue(
							"LOG_LEVEL", "DEBUG");
				}

				cat.debug("Writing the vgnadmin script for the agent");
				// write the vgnadmin script
				agentActionMgrImpl.createAdminScript(localAgentComp
						.getWorkingDirectory(), localAgentComp.getName(),
						agentId, Integer.toString(localAgentComp
								.getHTTPComponent().getPort()));

				cat.debug("Writing the new .classpath file for the agent");
				// write the .classpath file
				agentActionMgrImpl.writeClasspathFile(localAgentComp
						.getWorkingDirectory());

				// remove the old config agent entry from cfgreg.dat
				String oldRegPath = currInstallDir + File.separatorChar + "lib"
						+ File.separatorChar + "cfgreg.dat";
				if (fops.isFile(oldRegPath)) {
					boolean result = agentActionMgrImpl.getAgentRegistry(
							currInstallDir).remove(agentId);
					if (result) {
						cat
								.debug("Removed Config Agent entry from the old cfgreg.dat file");
					}
				}

				// remove the old config agent entry from agentreg.dat
				String oldAgentRegPath = currInstallDir + File.separatorChar
						+ "lib" + File.separatorChar + "agentreg.dat";
				if (fops.isFile(oldAgentRegPath)) {
					boolean result = agentActionMgrImpl.getAgentRegistry(
							currInstallDir).remove(agentId);
					if (result) {
						cat
								.debug("Removed Config Agent entry from the old agentreg.dat file");
					}
				}

				cat.debug("Adding Config Agent entry to the new cfgreg.dat file");
				// add the config agent to the new registry
				File cfacfgFile = new File(agentConfigDir, "cfa.cfg");
				// The entry is added to the registry of the running installation, keyed by agent
				// id and pointing at this agent's cfa.cfg.
				agentActionMgrImpl.getAgentRegistry().add(
						cfacfgFile.getAbsolutePath(), agentId);

				cat.debug("Resetting log level for the agent");
				// Restores the log level captured above. This runs before the commit, so the
				// raised DEBUG level is never committed unless it was already DEBUG.
				if (!"DEBUG".equalsIgnoreCase(localAgentLogLevel)) {
					localAgentComp.getLoggingComponent().setVariableValue(
							"LOG_LEVEL", localAgentLogLevel);
				}

				if (!"DEBUG".equalsIgnoreCase(dbAgentLogLevel)) {
					dbAgentComp.getLoggingComponent().setVariableValue(
							"LOG_LEVEL", dbAgentLogLevel);
				}

				// commit both config spaces
				cat.debug("Committing all of the variable changes for the agent");
				// Add the physical associations.

				// Add default Logging Component
				cat.debug("Creating Config Space physical inclusion of "
						+ agentId + " to " + CSComponent.COMPONENT_NODE);
				// The associations are created only in the space returned by getIConfigSpaceCS,
				// not in the local one.
				cfgSpaceDB.createAssociation(agentId,
						CSComponent.COMPONENT_NODE,
						ConfigRelation.PHYSICAL_ASSOCIATION);
				String id = CSComponent.COMPONENT_NODE + "/"
						+ "common.logging";
				cat.debug("Creating Config Space physical inclusion of "
						+ agentId + " to " + id);
				cfgSpaceDB.createAssociation(agentId, id,
						ConfigRelation.PHYSICAL_ASSOCIATION);

				// Add Variable for KEY_STORE_ALIAS so that the ConfigSpace
				// can find the appropriate algorithm
				cat
						.debug("Creating Variable KEY_STORE_ALIAS in the ConfigAgent Component");

				// An error here returns before either commit. The variable changes made above then
				// stay uncommitted in both spaces.
				ConfigStatus aliasStatus = UpgradeUtil
						.setKeyStoreAlias(localAgentComp.getHTTPComponent()
								.getJSSEComponent());
				if (aliasStatus.isError())
					return aliasStatus;
				aliasStatus = UpgradeUtil.setKeyStoreAlias(dbAgentComp
						.getHTTPComponent().getJSSEComponent());
				if (aliasStatus.isError())
					return aliasStatus;

				// The local cfa.cfg is committed before the Config Server space. If the second
				// commit throws, the first remains applied.
				cfgSpaceLocal.commit(false);
				cfgSpaceDB.commit(false);

				return status;
			} catch (Exception ce) {
				return ConfigStatus.createError(ce);
			} finally {
				if (null != cfgSpaceDB) {
					try {
						cfgSpaceDB.remove();
					} catch (Exception ignore) {
						;
					}
				}
			}
		}

		@Override
		public ConfigStatus undoStep() {
			cat.debug("Entering undoStep");
			IConfigSpaceCS cfgSpaceDB = null;
			try {
				String agentId = getAgentId();
				IConfigSpaceCS cfgSpaceLocal = getConfigSpaceLocal();
				cfgSpaceDB = getIConfigSpaceCS();

				CSAgentComponent localAgentComp = new CSAgentComponent(agentId,
						cfgSpaceLocal);
				CSAgentComponent dbAgentComp = new CSAgentComponent(agentId,
						cfgSpaceDB);

				// REVERT the db cfg space
				try
				{
				// A failed revert is only logged at debug level. The undo goes on with file
				// restoration regardless.
				cfgSpaceDB.revert();
				}
				catch (Exception e) {
					StringWriter s = new StringWriter();
					e.printStackTrace(new PrintWriter(s));
					cat.debug("Config space revert failed: " + s.toString());
				}
				
				// the objects referring to db cfg space are invalid after the
				// revert, so in order to perform any operation on the db cfg
				// space file the configspace objects are refreshed as well.
				CSAgentComponent agentComp = new CSAgentComponent(agentId,
						cfgSpaceDB);

				String agentConfigDir = agentComp.getWorkingDirectory()
						+ File.separatorChar + "conf";

				IFileOps fops = getLocalAgentContext().getFileOps();
				if (!fops.verifyIfExists(agentConfigDir))
					return ConfigStatus.createError(ConfigMsg.getMsgObject(
							"217", agentConfigDir));

				cat.debug("Restoring the original conf files for the "
						+ "deployment agent");
				// delete the new configuration files and restore the old ones
				// ensure the
				// upgrade file names we refer here are not the actual ones.
				String[] confFiles = fops.getFilesForDirectory(agentConfigDir);
				// Only files ending in UpgradeConstants.PRE_EXTENSION are treated as backups.
				// Every other file in the conf directory is left as it is.
				for (int f = 0; f < confFiles.length; f++) {
					String confFileBackup = agentConfigDir + "/"
							+ confFiles[f];
					if (confFileBackup
							.endsWith(UpgradeConstants.PRE_EXTENSION)) {
						// Strips the suffix to get the live file name. For example,
						// "cfa.classpath" + PRE_EXTENSION is restored over "cfa.classpath".
						String confFile = confFileBackup.substring(0,
								confFileBackup.length()
										- UpgradeConstants.PRE_EXTENSION
												.length());
						// if a backed up file exists, we should not
						// overwrite it yet since that is the backup that will
						// be used
						// for the next upgrade step.
						File backupForStep = new File(confFile
								+ ".bak");
						// Files that still have a .bak beside them are skipped here. Those are
						// left to the BackupConfigFiles undo.
						if (!backupForStep.exists())
							fops.copyFile(confFileBackup, confFile,
									Boolean.TRUE, Boolean.TRUE);
					}
				}

				// oldVersion is set only once doStep has passed the VERSION read. If doStep failed
				// earlier, VERSION was not changed and is left as it is.
				if (oldVersion != null) {
					localAgentComp.setVariableValue(
							"VERSION", oldVersion
									.getFullVersion());
					dbAgentComp.setVariableValue(
							"VERSION", oldVersion
									.getFullVersion());
				}

				cfgSpaceLocal.commit(false);
				cfgSpaceDB.commit(false);

				if (OSInfo.getOSInfo().isWin()) {
					String agentDir = localAgentComp.getWorkingDirectory();
					cat.debug("Re-installing config agent");
					String startupScript = agentActionMgrImpl
							.getAgentScript(agentDir);
					agentActionMgrImpl.runCommand(startupScript, "install",
							false);
					// Waits a fixed 20000 ms (20 s) after reinstalling the service before
					// reporting success. The wait is not tied to any signal that the service is
					// ready.
					Thread.sleep(SERVICE_TIMEOUT);
				}
				return ConfigStatus.getOK();
			} catch (Exception ce) {
				return ConfigStatus.createError(ce);
			} finally {
				if (null != cfgSpaceDB) {
					try {
						cfgSpaceDB.remove();
					} catch (Exception ignore) {
						;
					}
				}
			}
		}
	}

	class RestartConfigAgent extends ActionStep {
		RestartConfigAgent() {
			super(1);
			setDescription(CSConfigMsg
					.getMsgObject("21"));
		}

		@Override
		public ConfigStatus doStep() {
			IConfigSpaceCS configSpaceCS = null;
			try {
				configSpaceCS = getIConfigSpaceCS();
				String agentId = getAgentId();
				CSAgentComponent agentComp = new CSAgentComponent(agentId,
						configSpaceCS);
				String agentDir = agentComp.getWorkingDirectory();

				// create a special file that will prevent the agent from
				// starting its
				// vmps
				// we will have to delete this file AFTER we have upgraded DS.
				cat
						.debug("Creating no-VMP trigger file so the agent doesn't start its VMPs yet");
				File noVMPTriggerFile = new File(agentComp
						.getWorkingDirectory()
						+ File.separatorChar
						+ "working"
						+ File.separatorChar
						+ ConfigAgent.NOVMP_FILE_NAME);
				// createNewFile does nothing if the file already exists. The trigger file must be
				// in place before startAgent runs, or the agent would start its VMPs.
				noVMPTriggerFile.createNewFile();

				// start the new agent
				ConfigStatus status = ConfigStatus.getOK();
				if (OSInfo.getOSInfo().isWin()) {
					// When installing as windows service, if the
					// upgrader
					// is running as non administrator user (without admin
					// rights)
					// but entering administrator uid/pwd for installing the
					// service
					// it would fail.
					// Hence we will pass the installing user (ie the one
					// running the
					// upgrader but only if running with acceptable uid/pwd as
					// command
					// line params
					String user = "";
					String passwd = "";

					// Without a RunAsUserAccount property, empty strings are passed. If the
					// account is set but RunAsUserPassword is not, passwd becomes null.
					if (getPropertyValue("RunAsUserAccount") != null) {
						user = getPropertyValue("RunAsUserAccount");
						passwd = getPropertyValue("RunAsUserPassword");
					}
					cat.debug("Setting RunAs parameters");
					agentActionMgrImpl.setRunAsUserArgs(Integer
							.toString(agentComp.getHTTPComponent().getPort()),
							user, passwd);
					cat.debug("Installing agent ");
				}

				// ok. now run the agent script.
				String startupScript = agentActionMgrImpl
						.getAgentScript(agentDir);
				status = agentActionMgrImpl.startAgent(startupScript, false);

				// When this flag is enabled, the step reports an error even though the agent was
				// already started. This forces the rollback path.
				if (isUpgradeTrojanFailureStepEnabled()) {
					return ConfigStatus.createError(new Exception(
							"Artificial upgrade failure detected in vgnupgrade.xml"));
				}

				return status;

			} catch (ConfigException ex) {
				return ConfigStatus.createError(ex);
			} catch (IOException ex) {
				cat.debug(ex.getMessage());
				return ConfigStatus.createError(ex);
			} catch (Exception ex) {
				cat.debug(ex.getMessage());
				return ConfigStatus.createError(ex);
			} finally {
				if (null != configSpaceCS) {
					try {
						configSpaceCS.remove();
					} catch (Exception ignore) {
						;
					}
				}
			}
		}
	}

	private boolean isServiceExists(String serviceName) {
		// The service is assumed to exist unless looking up its user throws an InstallException.
		boolean serviceExists = true;
		String user = "";

		try {
			// we should not use getServiceUser() here
			// because this function can be called in both stages
			// (before and after) of upgradeAction
			// and the serviceUser might be a statically stored value
			// which will give wrong answer eg in undoStep we are
			// running with different user
			// than what the user is set when doStep ran.
			user = InstallUtil.getWinServiceUser(serviceName);
		} catch (InstallException e) {
			// Existence is judged by this lookup alone, never by the cached serviceUser.
			serviceExists = false;
		}

		return serviceExists;
	}

	/**
	 * This is just a concrete instance of the base class. Provide basic
	 * functionality to create, delete etc. the agents.
	 */
	private class AgentActionMgrImpl extends AgentActionMgr {
		/**
		 * These are empty stubs. The instance is used only for its inherited helpers, such as
		 * createAdminScript, getAgentRegistry and startAgent.
		 */
		@Override
		public ActionStepMgr getActionStepMgr() {
			ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
			return mgr;
		}

		@Override
		public ComponentUpdate[] getComponentUpdates() {
			return new ComponentUpdate[] {};
		}

		@Override
		public ConfigStatus validateProperties() {
			return ConfigStatus.getOK();
		}

		@Override
		public ConfigProperty[] getProperties() {
			return new ConfigProperty[] {};
		}
	}
}

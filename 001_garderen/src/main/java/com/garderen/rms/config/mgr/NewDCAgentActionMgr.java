/*
 * Creates a new data-collector agent instance in the shared config space and prepares its files on
 * the agent host. Instance properties (instance name, agent id, skip-commit flag) supply the
 * config id and the directory paths: the parent component gives the id prefix, and the agent
 * component gives the working directory. The agent component and the HTTP, VMP and logging
 * managers are built lazily and reused; all three managers get the agent context and this
 * instance's config id. getActionStepMgr runs the work in a fixed order: template and config-space
 * steps first, then directory creation, Tomcat archive expansion and an optional push of all
 * config files.
 */
package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.common.VMPType;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.csconfig.NewVMPActionMgr;
import com.garderen.http.config.NewHTTPActionMgr;
import com.garderen.logging.Category;
import com.garderen.logging.config.NewLoggingActionMgr;
import com.garderen.rms.config.component.DCAgentComponent;
import com.garderen.rms.config.component.DCAgentsComponent;
import com.garderen.rms.config.message.AEMsg;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.rms.config.propdesc.DCAgentCfgPropMsg;
import com.garderen.rms.config.stepdesc.CommonCfgStepMsg;
import com.garderen.rms.config.stepdesc.DCAgentCfgStepMsg;
import com.garderen.rms.config.util.ConversionHelper;
import com.garderen.rms.config.util.FileHelper;
import com.garderen.rms.config.util.VerifyHelper;

import java.util.ArrayList;

public class NewDCAgentActionMgr extends ActionMgrBase
{
	/**
	 * Used only for debug messages from the steps, and only when debug is enabled.
	 */
	static Category cat = Category.getInstance(NewDCAgentActionMgr.class.getName());

	/**
	 * Property keys read and written through getPropertyValue/setPropertyValue; getProperties also
	 * declares them.
	 */
	public static final String AGENTCFGID = "AgentId";
	public static final String NAME = "InstanceName";
	public static final String SKIPCOMMIT = "SkipCommit";

	/**
	 * Built on first access from the AgentId value at that moment and reused afterwards, so a
	 * later change to AgentId does not reach the cached component or the managers built from its
	 * context.
	 */
	private CSAgentComponent mAgentComponent = null;
	private NewVMPActionMgr mNewVMPActionMgr = null;
	private NewHTTPActionMgr mNewHTTPActionMgr = null;
	private NewLoggingActionMgr mNewLoggingActionMgr = null;

	public CSAgentComponent getAgentComponent() throws ConfigException
	{
		if (mAgentComponent == null)
			mAgentComponent = new CSAgentComponent(getAgentId(), getIConfigSpace());

		return mAgentComponent;
	}

	public NewHTTPActionMgr getNewHTTPActionMgr() throws ConfigException
	{
		if (mNewHTTPActionMgr == null)
			mNewHTTPActionMgr = new NewHTTPActionMgr(getActionMgrEnv(), getAgentComponent().getAgentContext(), getConfigId());

		return mNewHTTPActionMgr;
	}

	public NewLoggingActionMgr getNewLoggingActionMgr() throws ConfigException
	{
		if (mNewLoggingActionMgr == null)
			mNewLoggingActionMgr = new NewLoggingActionMgr(getAgentComponent().getAgentContext(), getActionMgrEnv(), getConfigId());

		return mNewLoggingActionMgr;
	}

	public NewVMPActionMgr getNewVMPActionMgr() throws ConfigException
	{
		if (mNewVMPActionMgr == null) 
			mNewVMPActionMgr = new NewVMPActionMgr(getActionMgrEnv(), getAgentComponent().getAgentContext(), getConfigId()); 

		return mNewVMPActionMgr;
	}

	public ListItem[] getAgents() throws ConfigException
	{
		// One list item per agent id from the environment, in the same order.
		String[] agents = getActionMgrEnv().getAgentIds();
		ListItem[] items = new ListItem[agents.length];
		CSAgentComponent agent = null;

		for (int i = 0; i < agents.length; i++)
		{
			// A fresh component is built for each id, separate from the cached mAgentComponent.
			// For example, id "a1" whose component reports name "X" and host "h" gives label "X on
			// h" and value "a1".
			agent = new CSAgentComponent(agents[i], getIConfigSpace());
			items[i] = new ListItem();
			items[i].setLabel(agent.getName() + " on " + agent.getHost());
			items[i].setValue(agents[i]);
		}

		return items;
	}

	/**
	 * Retrieves the config id of the parent component
	 * @return String id pointing to cadcagents component
	 */
	public String getParentId() throws ConfigException
	{
		return getConfigComponent().getConfigId();
	}

	/**
	 * Retrieves the config id of assoicated http component
	 * @return String id pointing to cadcserver http component
	 */
	public String getCADCServerHttpId() throws ConfigException
	{
		// Assumes the config component is a DCAgentsComponent; any other type makes the cast throw
		// ClassCastException. The sibling lookups below share this assumption.
		return ((DCAgentsComponent) getConfigComponent()).getDCServerComponent().getHTTPComponent().getConfigId();
	}
	/**
	 * Retrieves the config id of assoicated log component
	 * @return String id pointing to logtypes component
	 */
	public String getLogFileTypesId() throws ConfigException
	{
		return ((DCAgentsComponent) getConfigComponent()).getDCServerComponent().getLogFileTypesComponent().getConfigId();
	}
	/**
	 * Retrieves the config id of assoicated topology sites component
	 * @return String id pointing to topology sites component
	 */
	public String getTopologySitesId() throws ConfigException
	{
		return ((DCAgentsComponent) getConfigComponent()).getDCServerComponent().getAEComponent().getTopologySitesComponent().getConfigId();
	}
	/**
	 * Retrieves the agent id from config space
	 * @return String Id
	 */
	public String getAgentId() throws ConfigException
	{
		return getPropertyValue(AGENTCFGID);
	}

	/**
	 * Retrieves the agent id, or null if it cannot be read.
	 */
	public String getActiveConfigAgentId()
	{
		String id = null;

		// Any failure, not only ConfigException, is swallowed, so callers get null and never an
		// exception.
		try {
			id = getAgentId();
		} catch (Exception ex) {}

		return (id);
	}

	/**
	 * Retrieves the instance name of the collector from config space
	 * @return String
	 */
	public String getName() throws ConfigException
	{
		return getPropertyValue(NAME);
	}

	/**
	 * Retrieves the config id of the collector itself
	 * @return String Id.
	 */
	public String getConfigId() throws ConfigException
	{
		// Parent id, a slash, then the lower-cased instance name; for example, parent
		// "root/agents" and name "North" give "root/agents/north". A null name makes toLowerCase
		// throw NullPointerException.
		return new StringBuffer().append(getParentId()).append("/").append(getName()
			.toLowerCase()).toString();
	}

	/**
	 * Retrieves the config id of the error notify component
	 * @return String Id.
	 */
	public String getErrorNotifyId() throws ConfigException
	{
		return ((DCAgentsComponent) getConfigComponent()).getDCServerComponent().getAEComponent().getErrorNotifyComponent().getConfigId();
	}

	/**
	 * The location underneath the agent's working directory
	 */
	public String getRelativeDirectory() throws ConfigException
	{
		// The AE component's config id, "/cadcagent-" and the lower-cased name; for example, AE id
		// "ae" and name "North" give "ae/cadcagent-north". The agent-side directory getters below
		// add this to the agent working directory.
		return new StringBuffer()
			.append(((DCAgentsComponent) getConfigComponent()).getDCServerComponent().getAEComponent().getConfigId())
			.append("/")
			.append("cadcagent")
			.append("-")
			.append(getName().toLowerCase())
			.toString();
	}

	public String getShortConfigFile() throws ConfigException
	{
		return "cadcagent.cfg";
	}

	/**
	 * Retrieves the relative path of cadcagent's conf directory on server
	 * @return String <path>/conf
	 */
	public String getRelativeConfigDirectory() throws ConfigException
	{
		return new StringBuffer().append(getRelativeDirectory()).append("/").append("conf").toString();
	}

	/**
	 * Retrieves the relative path of the cadcagent.cfg file on the server
	 * @return String <path>/conf/cadcagent.cfg
	 */
	public String getRelativeConfigFile() throws ConfigException
	{
		// For the example above, this gives "ae/cadcagent-north/conf/cadcagent.cfg".
		return new StringBuffer().append(getRelativeConfigDirectory()).append("/")
			.append(getShortConfigFile()).toString();
	}

	public String getConfigDirectory() throws ConfigException
	{
		// No separator is inserted between the agent working directory and the relative directory,
		// and unlike the getters below the result is not normalized.
		return new StringBuffer().append(getAgentComponent().getWorkingDirectory())
			.append(getRelativeConfigDirectory())
		   	.toString();
	}

	/**
	 * Retrieves the absolute path of cadcagent.cfg file on server
	 * @return String
	 */
	public String getConfigFile() throws ConfigException
	{
		return new StringBuffer().append(getConfigDirectory())
			.append("/").append(getShortConfigFile()).toString();
	}

	public String getWorkingDirectory() throws ConfigException
	{
		// Root config directory plus "/working", passed through the agent OS path normalization.
		return getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(
			new StringBuffer().append(getRootConfigDirectory())
			.append("/").append("working").toString());
	}

	public String getRootConfigDirectory() throws ConfigException
	{
		// Agent working directory joined directly with the relative directory, then normalized;
		// the working and VMP paths are built from this.
		return getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(
			new StringBuffer().append(getAgentComponent().getWorkingDirectory())
			.append(getRelativeDirectory()).toString());
	}

	public String getInstallationDirectory() throws ConfigException
	{
		return getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(
			getAgentComponent().getInstallationDirectory());
	}

	public String getTomcatDirectory() throws ConfigException
	{
		// Same base as the root config directory, with "/tomcat" added before normalization.
		return getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(
			new StringBuffer().append(getAgentComponent().getWorkingDirectory())
			.append(getRelativeDirectory()).append("/").append("tomcat").toString());
	}
	
	public String getLoggingDirectory() throws ConfigException
	{
		// Not normalized, unlike the Tomcat and working directories that StepCreateDirectories
		// also creates.
		return new StringBuffer().append(getAgentComponent().getWorkingDirectory())
		   .append(getRelativeDirectory()).append("/").append("logs").toString();
	}

	/**
	 * Retrieves whether pushing all config files should be skipped;
	 * an unset value is stored as False
	 * @return boolean
	 */
	public boolean getSkipCommit() throws ConfigException
	{
		String skipCommit = getPropertyValue(SKIPCOMMIT);
		// Reading has a side effect: a null or empty value is stored back as "False", so later
		// reads and templates see an explicit value.
		if (skipCommit == null || skipCommit.length() == 0) {
			skipCommit = "False";
			setPropertyValue(SKIPCOMMIT, skipCommit);
		}
		return ConversionHelper.toBoolean(skipCommit);
	}

	/**
	 * Fails when the name does not pass VerifyHelper, or when a non-null node already exists at
	 * the derived config id, which would duplicate an instance. Every exception becomes an error
	 * status rather than propagating.
	 */
	public ConfigStatus verifyName()
	{
		try {
			VerifyHelper.verifyInstanceName(getName());
			ConfigNode node = getIConfigSpace().getNode(getConfigId());
			// Both checks are needed: getNode may return null, or a node that reports itself null;
			// only a real node counts as taken.
			if (node != null && !node.isNull()) {
				throw new ConfigException(ExceptionMsg.getMsgObject(getClass().getClassLoader(), "7", "Instance Name"));
			}
			return ConfigStatus.getOK();
		} catch (Exception ex) {
			return ConfigStatus.createError(ex);
		}
	}

	public ConfigProperty[] getProperties()
	{
		// Order of the result: instance name, agent id, skip commit, then the HTTP properties and
		// then the logging properties. No VMP properties are added.
		ArrayList list = new ArrayList();
		ConfigProperty prop = null;

		// Instance Name
		prop = new ConfigProperty(NAME);
		prop.setDescription(
			DCAgentCfgPropMsg.getMsgObject(getClass().getClassLoader(), "1"));
		list.add(prop);

		// Agent Id
		prop = new ConfigProperty(AGENTCFGID);
		prop.setDescription(
			DCAgentCfgPropMsg.getMsgObject(getClass().getClassLoader(), "2"));
		list.add(prop);

		// Skip Commit
		prop = new ConfigProperty(SKIPCOMMIT);
		prop.setDescription(
			DCAgentCfgPropMsg.getMsgObject(getClass().getClassLoader(), "3"));
		list.add(prop);

		// http stuff
		ConfigProperty[] httpProps = new NewHTTPActionMgr().getProperties();
		for (int i = 0; i < httpProps.length; i++)
			list.add(httpProps[i]);

		ConfigProperty[] logProps = new NewLoggingActionMgr().getProperties();
		for (int i = 0; i < logProps.length; i++)
			list.add(logProps[i]);

		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		propArray = (ConfigProperty[]) list.toArray(propArray);
		
		return propArray;
	}
	
	public String getWizardName() 
	{
		return "/com/garderen/rms/config/wizard/newcadcagent.xml";
	}

	public String[] getTemplateNames()
	{
		ArrayList list = new ArrayList();
		// The same resources that processBasicTemplate and processAssociationTemplate apply.
		list.add("/com/garderen/rms/config/template/cadcagent_cfg.xml");
		list.add("/com/garderen/rms/config/template/cadcagent_assoc.xml");
		String[] templates = new String[list.size()];
		templates = (String[]) list.toArray(templates);
		return templates;
	}

	public ConfigStatus validateProperties()
	{
		// instance name validation
		try {
			// verifyName already turns exceptions into a status, so this catch handles only
			// failures outside it.
			return verifyName();
		} catch (Exception ex) {
			return ConfigStatus.createError(ex);
		}
	}

	public ActionStepMgr getActionStepMgr()
	{
		// Order matters. The basic template runs before the contained-manager templates and the
		// association template. HTTP gets its port before its config-space operations. Directories
		// exist before the archive is expanded into the Tomcat directory, and the push comes last.
		ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
		mgr.addStep(new StepProcessMyBasicTemplate());
		mgr.addStep(new StepProcessHTTPTemplate());
		mgr.addStep(new StepProcessVMPTemplate());
		mgr.addStep(new StepProcessLoggingTemplate());
		mgr.addStep(new StepProcessMyAssociationTemplate());
		mgr.addStep(new StepCreateDirectories());
		mgr.addStep(new StepCopyTomcatFiles());
		mgr.addStep(new StepPushCacheFiles());
		return mgr;
	}

	public ActionMgrBase[] getContainedActionMgrs() throws ConfigException
	{
		// Fixed order HTTP, VMP, logging; each getter may build its manager here, which needs
		// AgentId and InstanceName to be readable.
		ActionMgrBase[] containedMgrs = new ActionMgrBase[3];
		containedMgrs[0] = getNewHTTPActionMgr();
		containedMgrs[1] = getNewVMPActionMgr();
		containedMgrs[2] = getNewLoggingActionMgr();
		return containedMgrs;
	}

	public ComponentUpdate[] getComponentUpdates()
	{
		try {
			// Reports this instance as created and the parent as having changed actions. Any
			// failure, such as an unreadable name, returns null instead of an array, so callers
			// must handle null.
			ComponentUpdate[] updates = new ComponentUpdate[2];
			updates[0] = new ComponentUpdate(getConfigId(), ComponentUpdate.CREATED);
			updates[1] = new ComponentUpdate(getParentId(), ComponentUpdate.CHANGED_ACTIONS);

			return updates;
		} catch (Exception ex) {}

		return null;
	}

	private ConfigStatus processBasicTemplate()
	{
		try {
			// This manager is passed as the template's source, so the template can read the
			// getters above; a processing failure returns an error status, not an exception.
			return getTemplateOps().processTemplate("/com/garderen/rms/config/template/cadcagent_cfg.xml", this)
				.getConfigStatus();
		} catch (Exception ex) {
			return ConfigStatus.createError(ex);
		}
	}

	private ConfigStatus processAssociationTemplate()
	{
		try {
			return getTemplateOps().processTemplate("/com/garderen/rms/config/template/cadcagent_assoc.xml", this)
				.getConfigStatus();
		} catch (Exception ex) {
			return ConfigStatus.createError(ex);
		}
	}

	class StepProcessMyBasicTemplate extends CSActionStep
	{
		public StepProcessMyBasicTemplate() {
			setDescription(DCAgentCfgStepMsg.getMsgObject(getClass().getClassLoader(), "1"));
		}

		/**
		 * Logs at debug level, then applies the basic template; errors become an error status.
		 */
		public ConfigStatus doStep()
		{
			try {
				if (cat.isDebugEnabled()) {
					cat.debug("Processing My Basic Template: " + getConfigId());
				} 
				return processBasicTemplate();
			} catch (Exception ex) {
				return ConfigStatus.createError(ex);
			}
		}

		public ConfigStatus undoStep()
		{
			try {
				// Each config-space step undoes itself by this same revert call on the shared
				// config space.
				NewDCAgentActionMgr.this.getIConfigSpace().revert();
				return ConfigStatus.getOK();
			} catch (Exception ex) {
				return ConfigStatus.createError(ex);
			}
		}
	} // end StepProcessMyBasicTemplate()

	class StepProcessHTTPTemplate extends CSActionStep
	{
		public StepProcessHTTPTemplate() {
			setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), "1"));
		}

		public ConfigStatus doStep()
		{
			try {
				if (cat.isDebugEnabled()) {
					cat.debug("Processing HTTP Template: " + getConfigId());
				} 
				// assign a free port if none is set
				String port = getNewHTTPActionMgr().getPropertyValue("HttpPort");
				if (port == null || port.length() == 0)
					getNewHTTPActionMgr().setPropertyValue("HttpPort",
						FileHelper.getFreePort(getAgentComponent().getAgentContext()));
				return getNewHTTPActionMgr().doConfigSpaceOperations();
			} catch (Exception ex) {
				return ConfigStatus.createError(ex);
			}
		}

		public ConfigStatus undoStep()
		{
			try {
				NewDCAgentActionMgr.this.getIConfigSpace().revert();
				return ConfigStatus.getOK();
			} catch (Exception ex) {
				return ConfigStatus.createError(ex);
			}
		}
	} // end StepProcessHTTPTemplate()

	class StepProcessVMPTemplate extends CSActionStep
	{
		public StepProcessVMPTemplate() {
			setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), "2"));
		}

		public ConfigStatus doStep()
		{
			try {
				if (cat.isDebugEnabled()) {
					cat.debug("Processing VMP Template: " + getConfigId());
				} 
				// Supplies the classpath entries for the VMP call from the component at this
				// instance's config id in the same config space.
				DCAgentComponent dcAgentComp = new DCAgentComponent(getConfigId(), NewDCAgentActionMgr.this.getIConfigSpace());
				// Arguments in order: process name "cadcagent", a JVM security-policy option whose
				// path uses the #WORKING_DIR# placeholder, the main class, the normalized root
				// config directory, the agent id, the two classpath lists, a false flag and the
				// DAEMON process type.
				return getNewVMPActionMgr()
					.doConfigSpaceOperations(
						"cadcagent",
						"\"-Djava.security.policy=#WORKING_DIR#/tomcat/conf/tomcat.policy\"",
						"com.garderen.rms.collector.DCAgent",
						getRootConfigDirectory(),
						getAgentId(),
						dcAgentComp.getClassPathEnvEntries(),
						dcAgentComp.getClassPathEntries(),
						false,
						VMPType.DAEMON);
			} catch (Exception ex) {
				return ConfigStatus.createError(ex);
			}
		}

		public ConfigStatus undoStep()
		{
			try {
				NewDCAgentActionMgr.this.getIConfigSpace().revert();
				return ConfigStatus.getOK();
			} catch (Exception ex) {
				return ConfigStatus.createError(ex);
			}
		}
	} // end StepProcessVMPTemplate()

	class StepProcessLoggingTemplate extends CSActionStep
	{
		public StepProcessLoggingTemplate()
		{
			setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), "3"));
		}

		public ConfigStatus doStep()
		{
			try {
				if (cat.isDebugEnabled()) {
					cat.debug("Processing Logging Template: " + getConfigId());
				} 
				// Logging settings come from the properties held by the lazily built logging
				// manager.
				return getNewLoggingActionMgr().doConfigSpaceOperations();
			} catch (Exception ex) {
				return ConfigStatus.createError(ex);
			}
		}

		public ConfigStatus undoStep()
		{
			try {
				NewDCAgentActionMgr.this.getIConfigSpace().revert();
				return ConfigStatus.getOK();
			} catch (Exception ex) {
				return ConfigStatus.createError(ex);
			}
		}
	} // end StepProcessLoggingTemplate()

	class StepProcessMyAssociationTemplate extends CSActionStep
	{
		public StepProcessMyAssociationTemplate() {
			setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), "9"));
		}

		public ConfigStatus doStep()
		{
			try {
				if (cat.isDebugEnabled()) {
					cat.debug("Processing My Association Template: " + getConfigId());
				} 
				// Runs after the HTTP, VMP and logging steps, so the association template is
				// applied after their config-space operations.
				return processAssociationTemplate();
			} catch (Exception ex) {
				return ConfigStatus.createError(ex);
			}
		}

		public ConfigStatus undoStep()
		{
			try {
				NewDCAgentActionMgr.this.getIConfigSpace().revert();
				return ConfigStatus.getOK();
			} catch (Exception ex) {
				return ConfigStatus.createError(ex);
			}
		}
	} // end StepProcessMyAssociationTemplate()

	class StepCreateDirectories extends LocalActionStep
	{
		public StepCreateDirectories() {
			setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), "7"));
		}

		public ConfigStatus doStep()
		{
			try {
				if (cat.isDebugEnabled()) {
					cat.debug("Creating Directories: " + getConfigId());
				} 
				// Creates the logging, Tomcat and working directories on the agent host through
				// its context; the working directory lies under the root config directory.
				FileHelper.createDirectory(getAgentComponent().getAgentContext(), getLoggingDirectory());
				FileHelper.createDirectory(getAgentComponent().getAgentContext(), getTomcatDirectory());
				FileHelper.createDirectory(getAgentComponent().getAgentContext(), getWorkingDirectory());
				return ConfigStatus.getOK();
			} catch (Exception ex) {
				return ConfigStatus.createError(ex);
			}
		}

		public ConfigStatus undoStep()
		{
			try {
				if (cat.isDebugEnabled()) {
					cat.debug("Removing Directories: " + getConfigId());
				}
				// Removes the same three directories. Any error is ignored and OK is always
				// returned, so a rollback is not stopped by this step.
				FileHelper.removeDirectory(getAgentComponent().getAgentContext(), getLoggingDirectory());
				FileHelper.removeDirectory(getAgentComponent().getAgentContext(), getTomcatDirectory());
				FileHelper.removeDirectory(getAgentComponent().getAgentContext(), getWorkingDirectory());
			} catch (Exception ex) {}

			return ConfigStatus.getOK();
		}
	} // end StepCreateDirectories()

	class StepCopyTomcatFiles extends LocalActionStep
	{
		public StepCopyTomcatFiles() {
			setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), "17"));
		}

		public ConfigStatus doStep()
		{
			try {
				if (cat.isDebugEnabled()) {
					cat.debug("Copying Tomcat Files: " + getConfigId());
				} 
				// Expands the zip archive found under the normalized installation directory's
				// adm/tomcat folder into the Tomcat directory that the previous step created.
				FileHelper.expandArchive(
					getAgentComponent().getAgentContext(),
					getTomcatDirectory(),
				 	new StringBuffer().append(getInstallationDirectory()).append("/adm/tomcat")
					.append("/").append("vgnrmscollector.zip").toString());

				return ConfigStatus.getOK();
			} catch (Exception ex) {
				return ConfigStatus.createError(ex);
			}
		}
	} // end StepCopyTomcatFiles()

	class StepPushCacheFiles extends LocalActionStep
	{
		public StepPushCacheFiles() {
			setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), "8"));
		}

		public ConfigStatus doStep()
		{
			try {
				// Calling getSkipCommit here may also store "False" when the property is unset;
				// the push runs only when the value converts to false.
				if (!getSkipCommit()) {
					if (cat.isDebugEnabled()) {
						cat.debug("Pushing All Config Files: " + getConfigId());
					}
					pushAllConfigFiles();
				}
				// An INFO status carrying message "70" is returned whether or not the push ran.
				return new ConfigStatus(ConfigStatusCode.INFO, AEMsg.getMsgObject(getClass().getClassLoader(), "70"));
			} catch (Exception ex) {
				return ConfigStatus.createError(ex);
			}
		}
	} // end StepPushCacheFiles
}

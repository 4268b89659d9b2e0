/*
 * Sets up a data-collection server under an agent: it resolves properties and filesystem paths,
 * then runs an ordered list of steps that process templates, create directories, unpack archives,
 * hand work to the HTTP, VMP, logging, log-file-type and DC client managers, and finally push
 * config files. Every path starts from the agent component's working directory plus a relative
 * directory made of the config component's id and "cadcservice". The agent component and the
 * sub-managers are built lazily and cached in fields, so all steps share one instance of each.
 * Reading the data or manifest directory also writes the resolved value back into the property.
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
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.csconfig.NewVMPActionMgr;
import com.garderen.http.config.NewHTTPActionMgr;
import com.garderen.logging.Category;
import com.garderen.logging.config.NewLoggingActionMgr;
import com.garderen.rms.config.component.AEComponent;
import com.garderen.rms.config.component.DCServerComponent;
import com.garderen.rms.config.component.LogFileTypeComponent;
import com.garderen.rms.config.component.SZRNodeComponent;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.rms.config.propdesc.DCServerCfgPropMsg;
import com.garderen.rms.config.stepdesc.CommonCfgStepMsg;
import com.garderen.rms.config.stepdesc.DCClientCfgStepMsg;
import com.garderen.rms.config.stepdesc.DCServerCfgStepMsg;
import com.garderen.rms.config.util.ConversionHelper;
import com.garderen.rms.config.util.FileHelper;
import com.garderen.util.StringUtil;

import java.util.ArrayList;

/**
 * Property storage, the config space, the template ops and the action environment come from
 * ActionMgrBase; this class adds DC-server paths, property descriptors and the step sequence.
 */
public class NewDCServerActionMgr extends ActionMgrBase 
{
	/**
	 * logging category
	 */
	static Category cat = Category.getInstance(NewDCServerActionMgr.class.getName());

	/**
	 * Property name for the agent id; getAgentId reads it, and the agent component and every
	 * sub-manager are built from that id.
	 */
	public static final String AGENTCFGID = "AgentId";
	public static final String DATA_DIR = "DataDirectory";
	public static final String MANIFEST_DIR = "ManifestDirectory";
	/**
	 * Property name for the flag that lets StepPushCacheFiles skip pushing config files;
	 * getSkipCommit stores "False" when it is empty.
	 */
	public static final String SKIPCOMMIT = "SkipCommit";
	
	/**
	 * Built on first use from the AgentId property; later changes to that property do not replace
	 * the cached component.
	 */
	private CSAgentComponent mAgentComponent = null;
	
	/**
	 * Sub-managers are created on first request and reused by the steps and by
	 * getContainedActionMgrs, so property values set on them stay in place between steps.
	 */
	private NewDCClientActionMgr mNewDCClientActionMgr = null;
	private NewVMPActionMgr mNewVMPActionMgr = null;
	private NewHTTPActionMgr mNewHTTPActionMgr = null;
	private NewLoggingActionMgr mNewLoggingActionMgr = null;

	/**
	 * Gets the containing Agent Component
	 * @return
	 * @throws ConfigException
	 */
	public CSAgentComponent getAgentComponent() throws ConfigException
	{
		if (mAgentComponent == null)
		{
			// getAgentId reads the AgentId property, so that property must be set before the first
			// call.
			mAgentComponent = new CSAgentComponent(getAgentId(),getIConfigSpace());
		}
		return mAgentComponent;
	}

	public NewDCClientActionMgr getNewDCClientActionMgr() throws ConfigException
	{
		if (mNewDCClientActionMgr == null)
		{
			mNewDCClientActionMgr = new NewDCClientActionMgr(getActionMgrEnv(),getConfigId(),getAgentId());
		}
		return mNewDCClientActionMgr;
	}

	public NewHTTPActionMgr getNewHTTPActionMgr() throws ConfigException
	{
		if (mNewHTTPActionMgr == null)
		{
			// Calling getAgentComponent here creates the agent component first if it does not
			// exist yet.
			mNewHTTPActionMgr = new NewHTTPActionMgr(
			                                        getActionMgrEnv(),
			                                        getAgentComponent().getAgentContext(),
			                                        getConfigId()
			                                        );
		}
		return mNewHTTPActionMgr;
	}

	public NewLoggingActionMgr getNewLoggingActionMgr() throws ConfigException
	{
		if (mNewLoggingActionMgr == null)
		{
			mNewLoggingActionMgr = new NewLoggingActionMgr(
			                                               getAgentComponent().getAgentContext(),
			                                               getActionMgrEnv(),
			                                               getConfigId()
			                                               );
		}
		return mNewLoggingActionMgr;
	}

	public NewVMPActionMgr getNewVMPActionMgr() throws ConfigException
	{
		if (mNewVMPActionMgr == null)
		{
			mNewVMPActionMgr = new NewVMPActionMgr(
			                                       getActionMgrEnv(),
			                                       getAgentComponent().getAgentContext(),
			                                       getConfigId()
			                                       );
		}
		return mNewVMPActionMgr;
	}
	
	/**
	 * Retrieves a list of the Agents
	 * @return
	 * @throws ConfigException
	 */
	public ListItem[] getAgents() throws ConfigException
	{
		// One ListItem per agent id from the environment, in the same order; an empty id array
		// gives an empty result.
		String[] agents = getActionMgrEnv().getAgentIds();
		ListItem[] items = new ListItem[agents.length];
		
		for (int i=0; i<agents.length; i++)
		{
			CSAgentComponent agent = new CSAgentComponent(
				agents[i],
				getIConfigSpace()
				);
			items[i] = new ListItem();
			// The label is the agent's name, then " on ", then its host, e.g. name "Core" on host
			// "h1" gives "Core on h1"; the value is the raw agent id.
			items[i].setLabel( new StringBuffer()
				.append(agent.getName())
				.append(" on ")
				.append(agent.getHost())
				.toString()
				);
			items[i].setValue(agents[i]);
		}
		
		return items;
	}
	
	/**
	 * Gets the id of the parent component
	 * @return
	 * @throws ConfigException
	 */
	public String getParentId() throws ConfigException
	{
		// The parent is the config component this manager works on; the DC server's own id is
		// built under it.
		return getConfigComponent().getConfigId();
	}

	/**
	 * Gets the Agent where the DCServer is installed
	 * @return
	 * @throws ConfigException
	 */
	public String getAgentId() throws ConfigException {
		return getPropertyValue(AGENTCFGID);
	}
	
	/**
	 * Get the id of the active Agent
	 * @return
	 */
	public String getActiveConfigAgentId() {
		// Any exception, including a missing config component, is turned into null, so callers
		// must handle a null id.
		try {
			return getAgentId();
		}
		catch (Exception ex) {
			return null;
		}
	}
	
	/**
	 * Gets the configId for the dcserver
	 * @return the configId for this manager's config component
	 */
	public String getConfigId() throws ConfigException {
		// For a parent id "ae1" this returns "ae1/cadcservice".
		return new StringBuffer()
		.append(getParentId())
			.append("/")
			.append("cadcservice").toString();
	}

	public String getErrorNotifyId() throws ConfigException {
		// The config component is cast to AEComponent, so a component of another type ends in a
		// ClassCastException.
		return ((AEComponent) getConfigComponent()).getErrorNotifyComponent()
			.getConfigId();
	}

	public String getRelativeDirectory() throws ConfigException {
		// Gives the same string as getConfigId, but takes the id straight from the AEComponent.
		return new StringBuffer()
		.append( ((AEComponent) getConfigComponent()).getConfigId() )
			.append("/")
			.append("cadcservice").toString();
	}
	public String getShortConfigFile() throws ConfigException {
		return "cadcservice.cfg";
	}
	public String getRelativeConfigDirectory() throws ConfigException {
		// For "ae1" this gives "ae1/cadcservice/conf"; getRelativeConfigFile then appends
		// "/cadcservice.cfg".
		return new StringBuffer().append(getRelativeDirectory()).append("/conf").toString();
	}
	public String getRelativeConfigFile() throws ConfigException {
		return new StringBuffer()
		.append(getRelativeConfigDirectory())
			.append("/")
			.append(getShortConfigFile()).toString();
	}
	public String getConfigDirectory() throws ConfigException {
		// The agent's working directory and the relative path are joined with no separator between
		// them, e.g. "/opt/w/" plus "ae1/cadcservice/conf" gives "/opt/w/ae1/cadcservice/conf".
		return new StringBuffer()
		.append((getAgentComponent())
			.getWorkingDirectory()).append(getRelativeConfigDirectory()).toString();
	}
	public String getConfigFile() throws ConfigException {
		return new StringBuffer()
		.append(getConfigDirectory()).append("/")
			.append(getShortConfigFile()).toString();
	}
	public String getWorkingDirectory() throws ConfigException {
		// Takes the normalized root config directory, appends "/working", and runs the result
		// through the agent OS info's path normalization again.
		return getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(new StringBuffer()
			.append(getRootConfigDirectory())
			.append("/working").toString());
	}
	public String getRootConfigDirectory() throws ConfigException {
		// Root of all DC server folders on the agent: the working directory plus the relative
		// directory, normalized for the agent's OS.
		return getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(new StringBuffer()
			.append((getAgentComponent())
				.getWorkingDirectory()).append(getRelativeDirectory()).toString());
	}
	public String getInstallationDirectory() throws ConfigException {
		return getAgentComponent().getAgentContext().getOSInfo()
		.getNormalizedPath((getAgentComponent())
				.getInstallationDirectory());
	}
	/**
	 * The Tomcat folder sits under the root directory; StepCopyTomcatFiles unpacks the collector
	 * archive into it.
	 */
	public String getTomcatDirectory() throws ConfigException {
		return getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(new StringBuffer()
			.append((getAgentComponent())
				.getWorkingDirectory()).append(getRelativeDirectory())
				.append("/tomcat").toString());
	}

	/**
	 * Joined in the same way as the Tomcat path but returned without passing through
	 * getNormalizedPath.
	 */
	public String getLoggingDirectory() throws ConfigException {
		return new StringBuffer()
		.append((getAgentComponent())
			.getWorkingDirectory()).append(getRelativeDirectory())
			.append("/logs").toString();
	}
	
	/**
	 * Gets the directory where customization jars and property files will be stored
	 * @return
	 * @throws ConfigException
	 */
	public String getCustomizationDirectory() throws ConfigException
	{
		// Placeholder "#CUSTOMIZATION_DIR#" in VMP class path entries is replaced with this path,
		// and the parser archive is unpacked into it.
		return new StringBuffer()
		.append((getAgentComponent())
			.getWorkingDirectory()).append(getRelativeDirectory())
			.append("/customization").toString();
	}
	
	/**
	 * Gets the data directory
	 * @return
	 * @throws ConfigException
	 */
	public String getDataDirectory() throws ConfigException {
		// The value is chosen in this order: a non-empty DataDirectory property, then the SZR node
		// component's data directory, then "<working dir><relative dir>/data".
		String dataDir = getPropertyValue(DATA_DIR);
		if (dataDir == null || dataDir.length() == 0) {
			SZRNodeComponent szrComp = null;
			try {
				// A ConfigException from the SZR lookup is ignored, so a missing node only
				// triggers the default path.
				szrComp = ((AEComponent) getConfigComponent()).getSZRNodeComponent();
			}
			catch (ConfigException cex) {
			}
			if (szrComp != null) {
				dataDir = szrComp.getDataDirectory();
			}
			else {
				dataDir = new StringBuffer()
				.append((getAgentComponent())
							.getWorkingDirectory()).append(getRelativeDirectory())
							.append("/data").toString();
			}
		}
		
		// The normalized value is stored back into the property, so later calls take the first
		// branch and return the same path.
		dataDir = getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(dataDir);
		setPropertyValue(DATA_DIR, dataDir);
		return getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(dataDir);
	}
	
	/**
	 * Gets the manifest directory
	 * @return
	 * @throws ConfigException
	 */
	public String getManifestDirectory() throws ConfigException {
		// Uses the same order as getDataDirectory: the property, then the SZR node's manifest
		// directory, then "<working dir><relative dir>/manifest"; the result is normalized and
		// written back.
		String manifestDir = getPropertyValue(MANIFEST_DIR);
		if (manifestDir == null || manifestDir.length() == 0) {
			SZRNodeComponent szrComp = null;
			try {
				szrComp = ((AEComponent) getConfigComponent()).getSZRNodeComponent();
			}
			catch (ConfigException cex) {
			}
			if (szrComp != null) {
				manifestDir = szrComp.getManifestDirectory();
			}
			else {
				manifestDir = new StringBuffer()
				.append((getAgentComponent())
					.getWorkingDirectory()).append(getRelativeDirectory())
					.append("/manifest").toString();
			}
		}
		
		manifestDir = getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(manifestDir);
		setPropertyValue(MANIFEST_DIR, manifestDir);
		return getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(manifestDir);
	}
	
	/**
	 * Gets the skipcommit flag
	 * @return
	 * @throws ConfigException
	 */
	public boolean getSkipCommit() throws ConfigException
	{
		// An empty or missing value defaults to "False" and is stored, so once this has run the
		// property always holds something.
		String skipCommit = getPropertyValue(SKIPCOMMIT);
		if (skipCommit == null || skipCommit.length() == 0)
		{
			skipCommit = "False";
			setPropertyValue(SKIPCOMMIT, skipCommit);
		}

		return ConversionHelper.toBoolean(skipCommit);
	}
	
	/**
	 * Fills in the data and manifest directory properties
	 */
	public ConfigStatus populateDirectories()
	{
		try
		{
			// Called only for their side effect of storing resolved values in the DataDirectory
			// and ManifestDirectory properties.
			getDataDirectory();
			getManifestDirectory();

			return ConfigStatus.getOK();
		}
		catch(Exception ex)
		{
			return ConfigStatus.createError(ex);
		}
	}

	/**
	 * Verifies that each of the directories exist and creates them if necessary
	 */
	public ConfigStatus verifyDirectories()
	{
		try
		{
			// verify the data directory
			if (!FileHelper.verifyIfExists(getAgentComponent().getAgentContext(),getDataDirectory()))
			{
				FileHelper.createDirectory(getAgentComponent().getAgentContext(),getDataDirectory());
				if (!FileHelper.verifyIfExists(getAgentComponent().getAgentContext(),getDataDirectory()))
				{
					throw new ConfigException(ExceptionMsg.getMsgObject(
						getClass().getClassLoader(),
						"4",getDataDirectory()));
				}
			}
	
			// verify the manifest directory
			if (!FileHelper.verifyIfExists(getAgentComponent().getAgentContext(),getManifestDirectory()))
			{
				FileHelper.createDirectory(getAgentComponent().getAgentContext(),getManifestDirectory());
				if (!FileHelper.verifyIfExists(getAgentComponent().getAgentContext(),getManifestDirectory()))
				{
					throw new ConfigException(ExceptionMsg.getMsgObject(
						getClass().getClassLoader(),
						"4",getManifestDirectory()));
				}
			}
	
			return ConfigStatus.getOK();
		}
		catch(Exception ex)
		{
			return ConfigStatus.createError(ex);
		}
	}

	/**
	 * Gets the list of ConfigProperty objects used by this manager.
	 * @return the ConfigProperty array
	 */
	public ConfigProperty[] getProperties()
	{
		// Lists the four DC server properties first, then the HTTP and logging properties, in that
		// order.
		ArrayList list = new ArrayList();
		ConfigProperty prop = null;

		prop = new ConfigProperty(AGENTCFGID);
		prop.setDescription(DCServerCfgPropMsg.getMsgObject(
			getClass().getClassLoader(), "1"));
		list.add(prop);

		prop = new ConfigProperty(DATA_DIR);
		prop.setDescription(DCServerCfgPropMsg.getMsgObject(
			getClass().getClassLoader(), "2"));
		list.add(prop);

		prop = new ConfigProperty(MANIFEST_DIR);
		prop.setDescription(DCServerCfgPropMsg.getMsgObject(
			getClass().getClassLoader(), "3"));
		list.add(prop);
	
		prop = new ConfigProperty(SKIPCOMMIT);
		prop.setDescription(DCServerCfgPropMsg.getMsgObject(
			getClass().getClassLoader(), "4"));
		list.add(prop);
	
		// Default-constructed managers are used here only to get their property descriptors; they
		// are not the cached instances.
		ConfigProperty httpProps[] = (new NewHTTPActionMgr()).getProperties();
		for(int i=0; i<httpProps.length; i++)
		{
			list.add(httpProps[i]);
		}
		
		ConfigProperty logProps[] = (new NewLoggingActionMgr()).getProperties();
		for(int i=0; i<logProps.length; i++)
		{
			list.add(logProps[i]);
		}
		
		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		propArray = (ConfigProperty[]) list.toArray(propArray);
		return propArray;
	}

	/**
	 * Gets the config wizard script filename.
	 * @return the filename of the config wizard script
	 */
	public String getWizardName()
	{
		// Classpath resource path of the wizard script.
		return "/com/garderen/rms/config/wizard/newcadcservice.xml";
	}

	/**
	 * Gets basic config file and association file.
	 * @return the array of names of basic and association templates
	 */
	public String[] getTemplateNames()
	{
		// The same two resources that processBasicTemplate and processAssociationTemplate load.
		ArrayList list = new ArrayList();
		list.add("/com/garderen/rms/config/template/cadcservice_cfg.xml");
		list.add("/com/garderen/rms/config/template/cadcservice_assoc.xml");

		String[] templates = new String[list.size()];
		templates = (String[]) list.toArray(templates);
		return templates;
	}
	
	/**
	 * validates the properties against the object/agent state
	 * @return result
	 */
	public ConfigStatus validateProperties()
	{
		try
		{
			// Validation equals verifyDirectories, so validating can create the data and manifest
			// directories on the agent.
			return verifyDirectories();
		}
		catch(Exception ex)
		{
			return ConfigStatus.createError(ex);
		}
	}

	public ActionStepMgr getActionStepMgr()
	{
		// Steps run in the order they are added: the basic template comes before the VMP step,
		// which reads DCServerComponent entries from the config space; directories are created
		// before archives are unpacked into them; the association template follows the
		// sub-managers; the push runs last.
		ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);

		mgr.addStep(new StepProcessMyBasicTemplate());
		mgr.addStep(new StepCreateDirectories());
		mgr.addStep(new StepCopyCustomizationFiles());
		mgr.addStep(new StepCopyTomcatFiles());
		mgr.addStep(new StepProcessHTTPTemplate());
		mgr.addStep(new StepProcessVMPTemplate());
		mgr.addStep(new StepProcessLoggingTemplate());
		mgr.addStep(new StepProcessLogFileTypeTemplates());
		mgr.addStep(new StepProcessDCClientTemplate());
		mgr.addStep(new StepProcessMyAssociationTemplate());
		mgr.addStep(new StepPushCacheFiles());
		
		return mgr;
	}
	
	public ActionMgrBase[] getContainedActionMgrs() throws ConfigException 
	{
		// Fixed order: HTTP, VMP, logging, DC client; any sub-manager creation failure throws
		// ConfigException.
		ActionMgrBase[] containedMgrs = new ActionMgrBase[4];
		containedMgrs[0] = getNewHTTPActionMgr();
		containedMgrs[1] = getNewVMPActionMgr();
		containedMgrs[2] = getNewLoggingActionMgr();
		containedMgrs[3] = getNewDCClientActionMgr();
		return containedMgrs;
	}
	
	public ComponentUpdate[] getComponentUpdates() 
	{
		ComponentUpdate[] updates = null;

		try {
			// Reports the DC server component as created and its parent as having changed actions;
			// any exception makes the method return null instead of an array.
			updates = new ComponentUpdate[2];
			updates[0] = new ComponentUpdate(getConfigId(),ComponentUpdate.CREATED);
			updates[1] = new ComponentUpdate(getConfigComponent().getConfigId(),ComponentUpdate.CHANGED_ACTIONS);
		}
		catch(Exception ex)
		{
			return null;
		}
		return updates;
	}
	
	/**
	 * Processes this manager's basic template.
	 * @return the status code
	 */
	private ConfigStatus processBasicTemplate()
	{
		try
		{
			// Processes the basic template with this manager as the source of property values and
			// returns the status carried by the result.
			return getTemplateOps().processTemplate(
				"/com/garderen/rms/config/template/cadcservice_cfg.xml",this)
				.getConfigStatus();
		}
		catch(Exception ex)
		{
			return ConfigStatus.createError(ex);
		}
	}

	/**
	 * Processes this manager's association template.
	 * @return the status code
	 */
	private ConfigStatus processAssociationTemplate()
	{
		try
		{
			return getTemplateOps().processTemplate(
				"/com/garderen/rms/config/template/cadcservice_assoc.xml",this)
				.getConfigStatus();
		}
		catch(Exception ex)
		{
			return ConfigStatus.createError(ex);
		}
	}
	
	/**
	 * Processes the association template; undo reverts the shared config space.
	 */
	class StepProcessMyAssociationTemplate extends CSActionStep
	{
		public StepProcessMyAssociationTemplate()
		{
			setDescription(CommonCfgStepMsg.getMsgObject(
				getClass().getClassLoader(), "9"));
		}
		public ConfigStatus doStep()
		{
			try
			{
				if (cat.isDebugEnabled()) {
					cat.debug("Processing My Association Template: " + getConfigId());
				}
				return processAssociationTemplate();
			}
			catch(Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
		}
		public ConfigStatus undoStep()
		{
			try
			{
				// Same undo as the other config-space steps: revert through getIConfigSpace and
				// report OK unless revert throws.
				getIConfigSpace().revert();
				return ConfigStatus.getOK();
			}
			catch(Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
		}
	};

	/**
	 * First step in the sequence; writes the basic template's entries into the config space.
	 */
	class StepProcessMyBasicTemplate extends CSActionStep
	{
		public StepProcessMyBasicTemplate()
		{
			setDescription(DCServerCfgStepMsg.getMsgObject(
				getClass().getClassLoader(), "1"));
		}
		public ConfigStatus doStep()
		{
			try
			{
				if (cat.isDebugEnabled()) {
					cat.debug("Processing My Basic Template: " + getConfigId());
				}
				return processBasicTemplate();
			}
			catch(Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
		}
		public ConfigStatus undoStep()
		{
			try
			{
				getIConfigSpace().revert();
				return ConfigStatus.getOK();
			}
			catch(Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
		}
	};

	class StepProcessHTTPTemplate extends CSActionStep
	{
		public StepProcessHTTPTemplate()
		{
			setDescription(CommonCfgStepMsg.getMsgObject(
				getClass().getClassLoader(), "1"));
		}
		public ConfigStatus doStep()
		{
			try
			{
				if (cat.isDebugEnabled()) {
					cat.debug("Processing HTTP Template: " + getConfigId());
				}
				// When HttpPort is empty, a free port found on the agent is stored on the cached
				// HTTP manager before its config-space operations run.
				String port = getNewHTTPActionMgr().getPropertyValue("HttpPort");
				if (port == null || port.length() == 0)
				{
					getNewHTTPActionMgr().setPropertyValue("HttpPort",FileHelper.getFreePort(getAgentComponent().getAgentContext()));
				}
				return getNewHTTPActionMgr().doConfigSpaceOperations();
			}
			catch(Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
		}
		public ConfigStatus undoStep()
		{
			try
			{
				getIConfigSpace().revert();
				return ConfigStatus.getOK();
			}
			catch(Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
		}
	};

	class StepProcessVMPTemplate extends CSActionStep
	{
		public StepProcessVMPTemplate()
		{
			setDescription(CommonCfgStepMsg.getMsgObject(
				getClass().getClassLoader(), "2"));
		}
		public ConfigStatus doStep() 
		{
			try
			{
				if (cat.isDebugEnabled()) {
					cat.debug("Processing VMP Template: " + getConfigId());
				}

				// Reads class path entries from the DC server component at getConfigId, which the
				// basic template step has already processed.
				DCServerComponent dcServerComp = new DCServerComponent(getConfigId(),getIConfigSpace());

				String custDir = getCustomizationDirectory();
				String[] classPaths = dcServerComp.getClassPathEntries();
				// Entries are rewritten in the array itself, e.g. "#CUSTOMIZATION_DIR#/lib/p.jar"
				// becomes "<customization dir>/lib/p.jar".
				for(int i=0; i<classPaths.length;i++)
				{
					classPaths[i] = StringUtil.replace(classPaths[i],"#CUSTOMIZATION_DIR#",custDir);
				}

				// Registers the process under the name "cadcservice" with a security-policy JVM
				// option, the collector main class, the root directory, the agent id, env entries,
				// the rewritten class path and the DAEMON type.
				return getNewVMPActionMgr().doConfigSpaceOperations(
					"cadcservice",
					"\"-Djava.security.policy=#WORKING_DIR#/tomcat/conf/tomcat.policy\"",
					"com.garderen.rms.collector.DCServer",
					getRootConfigDirectory(),
					getAgentId(),
					dcServerComp.getClassPathEnvEntries(),
					classPaths,
					false,
					VMPType.DAEMON
					);
			}
			catch(Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
		}
		public ConfigStatus undoStep()
		{
			try
			{
				getIConfigSpace().revert();
				return ConfigStatus.getOK();
			}
			catch(Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
		}
	};
	
	class StepProcessLoggingTemplate extends CSActionStep
	{
		public StepProcessLoggingTemplate()
		{
			setDescription(CommonCfgStepMsg.getMsgObject(
				getClass().getClassLoader(), "3"));
		}
		public ConfigStatus doStep()
		{
			try
			{
				if (cat.isDebugEnabled()) {
					cat.debug("Processing Logging Template: " + getConfigId());
				}
				return getNewLoggingActionMgr().doConfigSpaceOperations();
			}
			catch(Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
		}
		public ConfigStatus undoStep()
		{
			try
			{
				getIConfigSpace().revert();
				return ConfigStatus.getOK();
			}
			catch(Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
		}
	};
	
	class StepProcessLogFileTypeTemplates extends CSActionStep
	{
		public StepProcessLogFileTypeTemplates()
		{
			setDescription(DCServerCfgStepMsg.getMsgObject(
				getClass().getClassLoader(),"2"));
		}
		
		public ConfigStatus doStep()
		{
			try
			{
				ConfigStatus status = ConfigStatus.getOK();
				ConfigProperty[] props;
				NewLogFileTypeActionMgr mgrType = null;
				
				// The name and parser-file arrays are read with the same index, so they must be
				// the same length; each type gets its own manager under "<configId>/calogtypes".
				for (int idxType = 0; idxType < LogFileTypeComponent.LOGFILETYPE_NAMES.length; idxType++)
				{
					mgrType = new NewLogFileTypeActionMgr(
						getActionMgrEnv(),new StringBuffer()
							.append(getConfigId())
							.append("/")
							.append("calogtypes")
							.toString(),
						LogFileTypeComponent.LOGFILETYPE_NAMES[idxType],
						LogFileTypeComponent.LOGFILETYPE_PARSERFILE[idxType]
					);
						
					// A fresh descriptor list on each pass, filled with this manager's current
					// values for the logging property names.
					props = (new NewLoggingActionMgr()).getProperties();
					for (int i=0; i < props.length; i++)
					{
						props[i].setValue(getPropertyValue(props[i].getName()));
					}
						
					mgrType.setPropertyValues(props);
					// Runs the type manager's own step sequence; the loop returns at the first
					// non-OK status, so later types are skipped, and empty arrays return OK.
					status = mgrType.getActionStepMgr().doAction();
					if (status.getConfigStatusCode() != ConfigStatusCode.OK)
					{
						return status;
					}
				}
				
				return status;
			}
			catch(Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
		}
		
		public ConfigStatus undoStep()
		{
			try
			{
				getIConfigSpace().revert();
				return ConfigStatus.getOK();
			}
			catch(Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
		}
	};

	class StepProcessDCClientTemplate extends CSActionStep
	{
		public StepProcessDCClientTemplate()
		{
			setDescription(DCClientCfgStepMsg.getMsgObject(
				getClass().getClassLoader(), "1"));
		}
		public ConfigStatus doStep()
		{
			try
			{
				// Runs the DC client manager's whole step sequence as one step of this sequence.
				return getNewDCClientActionMgr().getActionStepMgr().doAction();
			}
			catch(Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
		}
		public ConfigStatus undoStep()
		{
			try
			{
				getIConfigSpace().revert();
				return ConfigStatus.getOK();
			}
			catch(Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
		}
	};
	
	/**
	 * Runs in the local step role; pushes every config file unless SkipCommit is true.
	 */
	class StepPushCacheFiles extends LocalActionStep
	{
		public StepPushCacheFiles()
		{
			setDescription(CommonCfgStepMsg.getMsgObject(
				getClass().getClassLoader(), "8"));
		}
		public ConfigStatus doStep()
		{
			try
			{
				// getSkipCommit may store "False" as a side effect; when the flag is true, nothing
				// is pushed and the step still returns OK.
				if(!getSkipCommit())
				{
					if (cat.isDebugEnabled()) {
						cat.debug("Pushing All Config Files: " + getConfigId());
					}
					pushAllConfigFiles();
				}
				
				return ConfigStatus.getOK();
			}
			catch(Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
		}	
	};
	
	class StepCreateDirectories extends LocalActionStep 
	{
		public StepCreateDirectories()
		{
			setDescription(CommonCfgStepMsg.getMsgObject(
				getClass().getClassLoader(), "7"));
		}
		public ConfigStatus doStep()
		{
			try
			{
				if (cat.isDebugEnabled()) {
					cat.debug("Creating Directories: " + getConfigId());
				}
				
				// Creates six directories; resolving data and manifest also stores those
				// properties.
				FileHelper.createDirectory(getAgentComponent().getAgentContext(),getCustomizationDirectory());
				FileHelper.createDirectory(getAgentComponent().getAgentContext(),getDataDirectory());
				FileHelper.createDirectory(getAgentComponent().getAgentContext(),getLoggingDirectory());
				FileHelper.createDirectory(getAgentComponent().getAgentContext(),getManifestDirectory());
				FileHelper.createDirectory(getAgentComponent().getAgentContext(),getTomcatDirectory());
				FileHelper.createDirectory(getAgentComponent().getAgentContext(),getWorkingDirectory());
				
				return ConfigStatus.getOK();
			}
			catch(Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
		}	
		public ConfigStatus undoStep()
		{
			try
			{
				if (cat.isDebugEnabled()) {
					cat.debug("Removing Directories: " + getConfigId());
				}

				// Removes the same six directories; an exception stops the removals that remain,
				// and the step still reports OK.
				FileHelper.removeDirectory(getAgentComponent().getAgentContext(),getCustomizationDirectory());
				FileHelper.removeDirectory(getAgentComponent().getAgentContext(),getDataDirectory());
				FileHelper.removeDirectory(getAgentComponent().getAgentContext(),getLoggingDirectory());
				FileHelper.removeDirectory(getAgentComponent().getAgentContext(),getManifestDirectory());
				FileHelper.removeDirectory(getAgentComponent().getAgentContext(),getTomcatDirectory());
				FileHelper.removeDirectory(getAgentComponent().getAgentContext(),getWorkingDirectory());
			}
			catch(Exception ex)
			{
			}
			return ConfigStatus.getOK();
		}
	};

	/**
	 * step that expands the parser archive into the customization directory
	 */
	class StepCopyCustomizationFiles extends LocalActionStep 
	{
		public StepCopyCustomizationFiles()
		{
			setDescription(CommonCfgStepMsg.getMsgObject(
				getClass().getClassLoader(), "16"));
		}
		public ConfigStatus doStep()
		{
			try
			{
				if (cat.isDebugEnabled()) {
					cat.debug("Copying Customization Files: " + getConfigId());
				}

				// Unpacks "<installation dir>/adm/parsers/vgnrmswlparser.zip" into the
				// customization directory, which StepCreateDirectories has created earlier.
				FileHelper.expandArchive(
					getAgentComponent().getAgentContext(),
					getCustomizationDirectory(),
					new StringBuffer()
						.append(getInstallationDirectory())
						.append("/adm/parsers").append("/")
						.append("vgnrmswlparser.zip")
						.toString());

				return ConfigStatus.getOK();
			}
			catch(Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
		}	
	};
	
	/**
	 * step that expands the collector archive into the tomcat folder
	 */
	class StepCopyTomcatFiles extends LocalActionStep 
	{
		public StepCopyTomcatFiles()
		{
			setDescription(CommonCfgStepMsg.getMsgObject(
				getClass().getClassLoader(), "17"));
		}
		public ConfigStatus doStep()
		{
			try
			{
				if (cat.isDebugEnabled()) {
					cat.debug("Copying Tomcat Files: " + getConfigId());
				}

				// Unpacks "<installation dir>/adm/tomcat/vgnrmscollector.zip" into the Tomcat
				// directory, created by the earlier directory step.
				FileHelper.expandArchive(
					getAgentComponent().getAgentContext(),
					getTomcatDirectory(),
					new StringBuffer()
						.append(getInstallationDirectory())
						.append("/adm/tomcat").append("/")
						.append("vgnrmscollector.zip")
						.toString());

				return ConfigStatus.getOK();
			}
			catch(Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
		}	
	};	
	
}

/*
 * Creates a deployment agent process under a content delivery service. It gathers and validates
 * the agent's properties, then runs a fixed sequence of steps that write configuration-space nodes
 * from templates and register a managed process, create directories, add two aglets, register an
 * endpoint, push configuration files and start the process. Helper managers, the agent component,
 * the CDS component and the generated instance id are each built lazily on first use and cached in
 * fields. Almost every path and node id is derived from the instance id, so the name property and
 * agent id must be set before any path getter is called.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.common.VMPType;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.VgnAgentComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVarFlag;
import com.garderen.config.client.data.ConfigVarFlags;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.client.mgr.NodeIdGenerator;
import com.garderen.config.csconfig.NewAgletActionMgr;
import com.garderen.config.csconfig.NewVMPActionMgr;
import com.garderen.config.server.env.Environ;
import com.garderen.http.config.NewHTTPActionMgr;
import com.garderen.http.config.component.HTTPComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.NewLoggingActionMgr;
import com.garderen.logging.context.ContextLogger;
import com.garderen.monitor.config.NewMonitorActionMgr;
import com.garderen.util.GUID;
import com.garderen.util.OSInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads its inputs through the inherited property accessors, and hands itself to template
 * processing so templates can call the getters below.
 */
public class NewDAActionMgr extends ActionMgrBase
{
	/**
	 * Shared by all instances: the static log() writes at debug level only, and the class path
	 * listing writes at info level.
	 */
	static ContextLogger cat = LoggingManager.getContextLogger(NewDAActionMgr.class.getName());

	/**
	 * Processed first by doVgnAgentConfigSpaceOperations; also listed second by getTemplateNames.
	 */
	private static final String VGNAGENT_TEMPLATE = "/com/garderen/config/csconfig/template/vgnagent_cfg.xml";

	/**
	 * The same key text is also written as a literal in getProperties, getAgentId and
	 * getActiveConfigAgentId, so a rename must change those too.
	 */
	public static final String AGENT_ID = "AgentId";
	/**
	 * Also written as a literal in getProperties and getInstanceName; the value "mgmt" changes how
	 * endpoint registration and its undo behave.
	 */
	public static final String NAME = "DAInstanceIdentifier";

	private static final String DA_TEMPLATE = "/com/garderen/cms/config/template/da_cfg.xml";
	private static final String DASVCS_TEMPLATE = "/com/garderen/cms/config/template/da_services_cfg.xml";

	/**
	 * Set once by getProcessInstanceId, or overwritten by verifyIdentifier; every top-directory,
	 * process-path and VgnAgent id is built from it.
	 */
	private String mInstanceId = null;
	/**
	 * Cleared by resetAgentContext so the next getAgentComponent call rebuilds it from the current
	 * AgentId.
	 */
	private CSAgentComponent mAgentComponent = null;
	private NewHTTPActionMgr mNewHTTPActionMgr = null;
	/**
	 * Holds the DA aglet id after doDAConfigSpaceOperations, but StepHTTPVgnAgletTemplate later
	 * overwrites it with the HTTP aglet id.
	 */
	private String mAgletConfigId = null;
	/**
	 * Null until doDAConfigSpaceOperations has processed the DA template.
	 */
	private String mDAConfigId = null;
	protected CDSComponent mCDSComponent = null;
	/**
	 * Set only after StepPushCacheFile succeeds; getComponentUpdates reports a change only when it
	 * is true.
	 */
	protected boolean mCreated = false;
	public static String VGNAGENT_CLASSNAME = "com.garderen.config.vmp.vgnagent.vgnagent";
	public static String AS_DA_JAR = "vgn-appsvcs-dadataobject.jar";
	public String LAUNCHER_CLASSNAME = "com.garderen.config.launcher.vgnlauncher";
	private NewVMPActionMgr mNewVMPActionMgr = null;
	private NewLoggingActionMgr mNewLoggingActionMgr;
	private NewMonitorActionMgr mNewMonitorActionMgr;

	public NewDAActionMgr()
	{
	}

	public NewDAActionMgr(IActionMgrEnv env)
	{
		super(env);
	}

	/**
	 * Returns, in order, the name and AgentId properties, then every property of a fresh HTTP
	 * manager and a fresh logging manager, each built with its no-argument constructor.
	 */
	public ConfigProperty[] getProperties()
	{
		ArrayList list = new ArrayList();

		ConfigProperty prop = new ConfigProperty("DAInstanceIdentifier", "Deployment Agent name. Name must be unique.");
		list.add(prop);

		prop = new ConfigProperty("AgentId", "Configuration Agent configuration identifier.");
		list.add(prop);

		ConfigProperty[] httpProps = new NewHTTPActionMgr().getProperties();
		for (int i = 0; i < httpProps.length; i++)
		{
			list.add(httpProps[i]);
		}

		ConfigProperty[] logProps = new NewLoggingActionMgr().getProperties();
		for (int i = 0; i < logProps.length; i++)
		{
			list.add(logProps[i]);
		}

		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		return (ConfigProperty[]) list.toArray(propArray);
	}

	public boolean showConfirmPanel()
	{
		return true;
	}

	public String getInstanceName() throws ConfigException
	{
		return getPropertyValue("DAInstanceIdentifier");
	}

	public String getParentPath() throws ConfigException
	{
		return getCDSComponent().getContentDeploymentAgentCfgId();
	}

	/**
	 * Example: parent "/cds/agents", prefix P and instance id "da1" give "/cds/agents/P-da1".
	 */
	public String getParentProcessPath() throws ConfigException
	{
		return getParentPath() + "/" + DAServicesComponent.PREFIX + "-" + getProcessInstanceId();
	}

	public String getCDSCustomPropsNode() throws ConfigException
	{
		return getCDSComponent().getConfigId() + "/" + CDSComponent.CDS_CUSTOM_PROPS_PREFIX;
	}

	/**
	 * Entries keep the #INSTALL_DIR# token for later substitution; the list is rebuilt on each
	 * call and each entry is logged at info level.
	 */
	public static ArrayList getProcessClassPathEntries()
	{
		ArrayList classPathEntries = new ArrayList();

		classPathEntries.add("#INSTALL_DIR#/jdbc");
		classPathEntries.add("#INSTALL_DIR#/lib/xerces.jar");
		classPathEntries.add("#INSTALL_DIR#/lib/jax-qname.jar");
		classPathEntries.add("#INSTALL_DIR#/lib/appsvcsda/" + AS_DA_JAR);
		classPathEntries.add("#INSTALL_DIR#/lib");

		// App server specific classpath entries
		String[] entries = Environ.getAppServerSpecifics().getDeploymentAgentClasspathEntries();
		// App-server entries are appended to the token with no separator added, so each must
		// already start with one.
		if (entries != null)
		{
			for (int ent = 0; ent < entries.length; ent++)
			{
				classPathEntries.add("#INSTALL_DIR#" + entries[ent]);
			}
		}

		for (int i = 0; i < classPathEntries.size(); i++)
		{
			if (cat.isInfoEnabled())
				cat.info(ConfigMgrMsg.getMsgObject("129", (String) classPathEntries.get(i)));
		}
		return classPathEntries;
	}

	public String getWizardName()
	{
		return "/com/garderen/cms/config/wizard/newda.xml";
	}

	/**
	 * Any failure reading the property yields null, which getAgentComponent then passes on
	 * unchanged.
	 */
	public String getAgentId()
	{
		try
		{
			return getPropertyValue("AgentId");
		}
		catch (Exception ex)
		{
		}
		return null;
	}

	public String getProcessConfigDirectory() throws ConfigException
	{
		return normalizePath(getTopDirectory() + "/conf");
	}

	public String getProcessWorkingDirectory() throws ConfigException
	{
		return normalizePath(getTopDirectory() + "/working");
	}

	/**
	 * Generates the name only on first call; later calls return the cached value even if the name
	 * property changes, and any failure is wrapped in a ConfigException.
	 */
	public String getProcessInstanceId() throws ConfigException
	{
		try
		{
			if (mInstanceId == null)
			{
				mInstanceId =
					NodeIdGenerator.generateNodeInstanceName(getIConfigSpace(), getParentPath(), DAServicesComponent.PREFIX, getInstanceName());
			}
		}
		catch (Exception ex)
		{
			throw new ConfigException(ConfigMgrMsg.getMsgObject("249"), ex);
		}
		return mInstanceId;
	}

	/**
	 * Its parent id is left unset here; doVgnAgentConfigSpaceOperations sets it before use.
	 */
	public NewLoggingActionMgr getNewLoggingActionMgr() throws ConfigException
	{
		if (mNewLoggingActionMgr == null)
		{
			mNewLoggingActionMgr = new NewLoggingActionMgr(getAgentComponent().getAgentContext(), getActionMgrEnv(), null);
		}
		return mNewLoggingActionMgr;
	}

	/**
	 * Built with the VgnAgent config id, so the instance id is fixed from this point on.
	 */
	public NewMonitorActionMgr getNewMonitorActionMgr() throws ConfigException
	{
		if (mNewMonitorActionMgr == null)
		{
			mNewMonitorActionMgr = new NewMonitorActionMgr(getActionMgrEnv(), getVgnAgentConfigId());
		}
		return mNewMonitorActionMgr;
	}

	/**
	 * Any failure while building, including a bad agent component, is rethrown wrapped in a
	 * ConfigException.
	 */
	public NewVMPActionMgr getNewVMPActionMgr() throws ConfigException
	{
		try
		{
			if (mNewVMPActionMgr == null)
			{
				mNewVMPActionMgr = new NewVMPActionMgr(getActionMgrEnv(), getAgentComponent().getAgentContext(), getVgnAgentConfigId());
			}
			return mNewVMPActionMgr;
		}
		catch (Exception ex)
		{
			throw new ConfigException(ex);
		}
	}

	/**
	 * Example: process path "/cds/agents/P-da1" gives "/cds/agents/P-da1/" followed by the
	 * VgnAgent prefix.
	 */
	public String getVgnAgentConfigId() throws ConfigException
	{
		return getParentProcessPath() + "/" + VgnAgentComponent.PREFIX;
	}

	public String getInstallationDirectory() throws ConfigException
	{
		return getAgentComponent().getInstallationDirectory();
	}

	/**
	 * Second step of getActionStepMgr; its undo returns OK and leaves the config space untouched.
	 */
	class StepVgnBaseProcessConfigSpace extends CSActionStep
	{
		public StepVgnBaseProcessConfigSpace()
		{
			super("Creating Common Components");
		}

		public com.garderen.config.client.common.ConfigStatus doStep()
		{
			return doVgnAgentConfigSpaceOperations();
		}

		public com.garderen.config.client.common.ConfigStatus undoStep()
		{
			return ConfigStatus.getOK();
		}
	}

	/**
	 * Runs three stages in order: the VgnAgent template, logging, then monitoring, returning the
	 * first error status and stopping there; any exception becomes an error status.
	 */
	public ConfigStatus doVgnAgentConfigSpaceOperations()
	{
		try
		{
			ITemplateOps processor = getTemplateOps();
			log("Going to process template: " + VGNAGENT_TEMPLATE);
			ConfigStatus status = processor.processTemplate(VGNAGENT_TEMPLATE, this).getConfigStatus();
			if (status.isError())
			{
				return status;
			}

			// Logging Configuration
			getNewLoggingActionMgr().setParentId(getVgnAgentConfigId());

			// The two paths are read, normalized for the agent's OS, and written back so the
			// logging manager stores the normalized form.
			String logTemplate = normalizePath(getNewLoggingActionMgr().getPropertyValue("LogTemplate"));
			String logsDirectory = normalizePath(getNewLoggingActionMgr().getPropertyValue("LogDir"));

			getNewLoggingActionMgr().setPropertyValue("LogTemplate", logTemplate);
			getNewLoggingActionMgr().setPropertyValue("LogDir", logsDirectory);
			status = getNewLoggingActionMgr().doConfigSpaceOperations();
			if (status.isError())
			{
				return status;
			}

			// Monitoring Configuration
			status = getNewMonitorActionMgr().doConfigSpaceOperations();
			if (status.isError())
			{
				return status;
			}
		}
		catch (Exception ex)
		{
			log("Failed processing VgnAgent template.");
			return ConfigStatus.createError(ex);
		}
		return ConfigStatus.getOK();
	}

	/**
	 * Third step; its undo reverts all pending config-space changes, not only those of this step.
	 */
	class StepProcessVMPTemplate extends CSActionStep
	{
		public StepProcessVMPTemplate()
		{
			super("Creating Vignette Agent as Vignette Managed Process");
		}

		public com.garderen.config.client.common.ConfigStatus doStep()
		{
			return doVMPConfigSpaceOperations();
		}

		public com.garderen.config.client.common.ConfigStatus undoStep()
		{
			try
			{
				getIConfigSpace().revert();
			}
			catch (Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
			return ConfigStatus.getOK();
		}

	}

	/**
	 * Turns the class path list into an array, builds the JVM arguments for the agent's OS and
	 * instance id, and passes both with the VgnAgent main class, top directory and agent id to the
	 * VMP manager as a DAEMON process.
	 */
	private ConfigStatus doVMPConfigSpaceOperations()
	{
		try
		{
			ArrayList classPathEntryArray = getProcessClassPathEntries();
			String[] classPathFileEntries = (String[]) classPathEntryArray.toArray(new String[classPathEntryArray.size()]);

			// Create the arguments.
			String binaryArgs = getCDAJVMArgs(getAgentComponent().getAgentContext().getOSInfo(), getProcessInstanceId());

			return
				getNewVMPActionMgr()
					.doConfigSpaceOperations(
						DAServicesComponent.PREFIX,
						binaryArgs,
						VGNAGENT_CLASSNAME,
						normalizePath(getTopDirectory()),
						getAgentId(),
						null,
						classPathFileEntries,
						true,
						VMPType.DAEMON);
		}
		catch (Exception ex)
		{
			return ConfigStatus.createError(ex);
		}
	}

	/**
	 * Checks the JVM vendor in a fixed order: JRockit, then Sun, then IBM, otherwise "-server".
	 * Example: a Sun JVM on Solaris with id "da1" gives "-d64 -Xms64m -Xmx256m", then the OS nohup
	 * argument, then " -Dcom.garderen.jvmid=da1 -Djava.net.preferIPv4Stack=true".
	 */
	public static String getCDAJVMArgs(OSInfo osinfo, String processInstanceId) throws Exception
	{
		StringBuilder binaryArgs = new StringBuilder(512);

		if (osinfo.isJRockitJVM())
			binaryArgs.append("-jrockit -XX:+UseNewHashFunction");
		else
			if (osinfo.isSunJVM())
			{
				if (osinfo.isSolaris())
					binaryArgs.append("-d64");
				else
					binaryArgs.append("-server");
			}
			else
				if (osinfo.isIBMJVM())
				{
					binaryArgs.append("-server -Xcompressedrefs");
				}
				else
					binaryArgs.append("-server");

		binaryArgs.append(" -Xms64m -Xmx256m");
		binaryArgs.append(' ').append(osinfo.getNohupJVMArg());
		binaryArgs.append(" -D").append("com.garderen.jvmid").append('=').append(processInstanceId);
		binaryArgs.append(" -Djava.net.preferIPv4Stack=true");

		return binaryArgs.toString();
	}

	/**
	 * Any failure, including one from getCDSComponent, is rethrown wrapped in a ConfigException.
	 */
	public CMSComponent getCMSComponent() throws ConfigException
	{
		try
		{
			return getCDSComponent().getCMSComponent();
		}
		catch (Exception e)
		{
			throw new ConfigException(ConfigMgrMsg.getMsgObject("202"), e);
		}
	}

	/**
	 * The configured component must be a DAContainerComponent; a different type makes the cast
	 * throw a ClassCastException, which is not caught here.
	 */
	public CDSComponent getCDSComponent() throws ConfigException
	{
		if (mCDSComponent == null)
		{
			CDSComponent.DAContainerComponent comp = (CDSComponent.DAContainerComponent) getConfigComponent();
			mCDSComponent = comp.getCDSComponent();
		}
		return mCDSComponent;
	}

	/**
	 * Lists the DA, VgnAgent and services templates; the same constants drive the processing
	 * steps.
	 */
	public String[] getTemplateNames()
	{
		String[] templates = new String[3];
		templates[0] = DA_TEMPLATE;
		templates[1] = VGNAGENT_TEMPLATE;
		templates[2] = DASVCS_TEMPLATE;
		return templates;
	}

	/**
	 * Checks the name and then the HTTP port, stopping at the first ERROR; a non-error status from
	 * either check is dropped, and the result is then OK.
	 */
	public ConfigStatus validateProperties()
	{
		try
		{
			// Verify if the Deployment Agent name is valid or not
			log("Verify for valid Deployment Agent name.");
			ConfigStatus status = verifyIdentifier();
			if (status.getConfigStatusCode() == ConfigStatusCode.ERROR)
			{
				return status;
			}

			status = getNewHTTPActionMgr().verifyPort();
			if (status.getConfigStatusCode() == ConfigStatusCode.ERROR)
			{
				return status;
			}
		}
		catch (Exception e)
		{
			return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("198"), e);
		}
		return ConfigStatus.getOK();
	}

	/**
	 * Copy failures are ignored, so StepRegisterEP goes on to endpoint registration.
	 */
	private void copyFiles(String srcDir, String destDir)
	{
		try
		{
			VerifyUtil.copyFiles(getAgentComponent().getAgentContext(), srcDir, destDir);
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * Needs the agent component, so the AgentId property must already be set.
	 */
	public String normalizePath(String path) throws ConfigException
	{
		return getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(path);
	}

	private String getMasterScriptsDirectory() throws ConfigException
	{
		return getInstallationDirectory() + File.separatorChar + ContentTypeComponent.getRelativeMasterScriptsDirectory();
	}

	/**
	 * The HTTP and logging managers, both the cached instances.
	 */
	public ActionMgrBase[] getContainedActionMgrs() throws ConfigException
	{
		ActionMgrBase[] containedMgrs = new ActionMgrBase[2];
		containedMgrs[0] = getNewHTTPActionMgr();
		containedMgrs[1] = getNewLoggingActionMgr();
		return containedMgrs;
	}

	/**
	 * Only the HTTP manager and agent component are cleared; the cached logging, monitor and VMP
	 * managers, CDS component and instance id stay as they are.
	 */
	public ConfigStatus resetAgentContext()
	{
		mNewHTTPActionMgr = null;
		mAgentComponent = null;
		return ConfigStatus.getOK();
	}

	/**
	 * Built with the VgnAgent id and the agent's JSSE config id; any failure is rethrown wrapped
	 * in a ConfigException.
	 */
	public NewHTTPActionMgr getNewHTTPActionMgr() throws ConfigException
	{
		try
		{
			if (mNewHTTPActionMgr == null)
			{
				mNewHTTPActionMgr = new NewHTTPActionMgr(getActionMgrEnv(), getAgentComponent().getAgentContext(), getVgnAgentConfigId(), getAgentComponent().getHTTPComponent().getJSSEComponent().getConfigId());
			}
		}
		catch (Exception ex)
		{
			throw new ConfigException(ConfigMgrMsg.getMsgObject("196", ex));
		}
		return mNewHTTPActionMgr;
	}

	public static void log(String message)
	{
		if (cat.isDebugEnabled())
		{
			cat.debug(message);
		}
	}

	public String getActiveConfigAgentId()
	{
		try
		{
			return getPropertyValue("AgentId");
		}
		catch (Exception ex)
		{
		}
		return null;
	}

	/**
	 * Order matters: the services node and VMP entry come before directories, the aglets need the
	 * VgnAgent node, registration needs the HTTP port property, and the process starts only after
	 * the files are pushed.
	 */
	public com.garderen.config.client.mgr.ActionStepMgr getActionStepMgr()
	{
		ActionStepMgr mgr = new ActionStepMgr(1);
		mgr.addStep(new StepProcessDAServicesConfigSpace());
		mgr.addStep(new StepVgnBaseProcessConfigSpace());
		mgr.addStep(new StepProcessVMPTemplate());
		mgr.addStep(new StepCreateConfDir());
		mgr.addStep(new StepDAVgnAgletConfigSpace());
		mgr.addStep(new StepHTTPVgnAgletTemplate());
		mgr.addStep(new StepRegisterEP());
		mgr.addStep(new StepPushCacheFile());
		mgr.addStep(new StartDA());
		return mgr;
	}

	/**
	 * Fifth step; its undo reverts the config space and reports a failure only as a warning.
	 */
	class StepDAVgnAgletConfigSpace extends CSActionStep
	{
		public StepDAVgnAgletConfigSpace()
		{
			super("Setting up ConfigSpace for Deployment Agent");
		}

		public com.garderen.config.client.common.ConfigStatus doStep()
		{
			return doDAConfigSpaceOperations();
		}

		public com.garderen.config.client.common.ConfigStatus undoStep()
		{
			try
			{
				log("Reverting " + getVgnAgentConfigId());
				getIConfigSpace().revert();
			}
			catch (Exception ex)
			{
				return ConfigStatus.createWarning(ex);
			}
			return ConfigStatus.getOK();
		}

	}

	public String getAgletConfigId()
	{
		return mAgletConfigId;
	}

	public String getDAConfigId()
	{
		return mDAConfigId;
	}

	/**
	 * Creates the DA aglet under the VgnAgent node and records its id, processes the DA template,
	 * derives mDAConfigId, then processes the all template. The first two stages stop on any
	 * status other than OK, including warnings; the last stops only on an error.
	 */
	public ConfigStatus doDAConfigSpaceOperations()
	{
		try
		{

			NewAgletActionMgr mgr =
				new NewAgletActionMgr(getActionMgrEnv(), getVgnAgentConfigId(), "com.garderen.cms.endpoints.DAAglet", "Deployment Service");
			mgr.setDisplaySubcomponents("false");
			ConfigStatus status = mgr.doConfigSpaceOperations();

			if (status.getConfigStatusCode() != ConfigStatusCode.OK)
			{
				return status;
			}

			mAgletConfigId = mgr.getAgletConfigId();

			ITemplateOps processor = getTemplateOps();
			log("Going to process template: " + DA_TEMPLATE);
			status = processor.processTemplate(DA_TEMPLATE, this).getConfigStatus();
			if (status.getConfigStatusCode() != ConfigStatusCode.OK)
			{
				return status;
			}

			// Assigned before the all template is processed with this manager passed in. Example:
			// aglet "/a/ag1" gives "/a/ag1/" followed by the DA prefix.
			mDAConfigId = mAgletConfigId + "/" + DAComponent.PREFIX;

			String allTemplate = "/com/garderen/cms/config/template/da_all_cfg.xml";

			status = processor.processTemplate(allTemplate, this).getConfigStatus();

			if (status.isError())
			{
				return status;
			}
		}
		catch (Exception ex)
		{
			log("Failed processing VgnAgent template.");
			return ConfigStatus.createError(ex);
		}

		return ConfigStatus.getOK();
	}

	/**
	 * Eighth step; no undo is defined here, and success is what lets getComponentUpdates report
	 * the new process.
	 */
	class StepPushCacheFile extends LocalActionStep
	{
		public StepPushCacheFile()
		{
			super("Committing the ConfigSpace operations for Deployment Agent");
		}

		public com.garderen.config.client.common.ConfigStatus doStep()
		{
			try
			{
				log("Generate the DA cache file..");
				pushAllConfigFiles();
				log("Will send CREATED component update");
				mCreated = true;
			}
			catch (Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
			return ConfigStatus.getOK();
		}
	}

	/**
	 * Adds a second aglet for the HTTP listener, then runs the HTTP manager under it with the
	 * agent's host, and finally sets the READ flag on the HOST, PORT and ENABLE_SSL variables.
	 */
	class StepHTTPVgnAgletTemplate extends CSActionStep
	{
		public StepHTTPVgnAgletTemplate()
		{
			super("Creating the Deployment Agent HTTP listener");
		}

		public com.garderen.config.client.common.ConfigStatus doStep()
		{
			try
			{
				NewAgletActionMgr mgr =
					new NewAgletActionMgr(getActionMgrEnv(), getVgnAgentConfigId(), "com.garderen.cms.endpoints.HttpAglet", "Monitoring Service");
				ConfigStatus status = mgr.doConfigSpaceOperations();
				if (status.getConfigStatusCode() != ConfigStatusCode.OK)
				{
					return status;
				}

				// Overwrites the DA aglet id stored by doDAConfigSpaceOperations.
				mAgletConfigId = mgr.getAgletConfigId();

				// Parent and host must be set before doConfigSpaceOperations writes the listener
				// node.
				getNewHTTPActionMgr().setParentId(mgr.getAgletConfigId());
				getNewHTTPActionMgr().setPropertyValue("HttpHost", getAgentComponent().getHost());
				ConfigStatus tempStatus = getNewHTTPActionMgr().doConfigSpaceOperations();
				if (tempStatus.getConfigStatusCode() != ConfigStatusCode.OK)
				{
					return tempStatus;
				}

				// Protect variables for HTTP
				String httpCfgId = mAgletConfigId + "/" + "http";
				HTTPComponent httpComp = new HTTPComponent(httpCfgId, getIConfigSpace());
				// Each variable is read, its existing flags are kept and READ is added, and the
				// result is written back to the config space.
				ConfigVariable var = httpComp.getVariable("HOST");
				ConfigVarFlags flags = var.getFlags();
				flags.set(ConfigVarFlag.READ);
				var.setFlags(flags);
				getIConfigSpace().setVariable(var);

				var = new ConfigVariable();
				flags = new ConfigVarFlags();
				var = httpComp.getVariable("PORT");
				flags = var.getFlags();
				flags.set(ConfigVarFlag.READ);
				var.setFlags(flags);
				getIConfigSpace().setVariable(var);

				var = new ConfigVariable();
				flags = new ConfigVarFlags();
				var = httpComp.getVariable("ENABLE_SSL");
				flags = var.getFlags();
				flags.set(ConfigVarFlag.READ);
				var.setFlags(flags);
				getIConfigSpace().setVariable(var);
			}
			catch (Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
			return ConfigStatus.getOK();
		}

		/**
		 * Reverts all pending config-space changes; failures come back only as warnings.
		 */
		public com.garderen.config.client.common.ConfigStatus undoStep()
		{
			try
			{
				getIConfigSpace().revert();
			}
			catch (Exception ex)
			{
				return ConfigStatus.createWarning(ex);
			}
			return ConfigStatus.getOK();
		}

	}

	/**
	 * Seventh step: copies the master scripts into the DA scripts directory, then registers the
	 * endpoint.
	 */
	class StepRegisterEP extends LocalActionStep
	{
		public StepRegisterEP()
		{
			super("Registering the EndPoint with the system");
		}

		public com.garderen.config.client.common.ConfigStatus doStep()
		{
			try
			{
				String scriptsDir = getDAScriptDirectory();
				log("Going to copy files from directory " + getMasterScriptsDirectory() + " to " + scriptsDir);
				copyFiles(getMasterScriptsDirectory(), scriptsDir);

				ConfigStatus status = registerEndPoint();
				if (status.isError())
					return status;
			}
			catch (Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
			return ConfigStatus.getOK();
		}

		public com.garderen.config.client.common.ConfigStatus undoStep()
		{
			try
			{
				// A null name throws inside the try, so undo returns an error status.
				String name = getPropertyValue(NAME);

				// The "mgmt" agent is never registered by registerEndPoint, so there is nothing to
				// unregister.
				if (name.equals("mgmt"))
				{
					log("Nothing to undo for the Mgmt Stage DA");
				}
				else
				{
					CMSAgent cmsAgent = new CMSAgent();
					EPInfoBundle epInfo = initEPInfo();
					epInfo.setEPCfgId(getVgnAgentConfigId());

					log("undo: Unregistering endpoint");
					ConfigStatus status = cmsAgent.unregisterEP(epInfo);
					if (status.isError())
						return ConfigStatus.createError(status.getMessageObject());
				}
			}
			catch (Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
			return ConfigStatus.getOK();
		}

	}

	/**
	 * For the "mgmt" agent, looks up the existing endpoint by VgnAgent config id, fails if the
	 * GUID is invalid, then sets its init parameters; any other name registers a new endpoint. Any
	 * exception becomes an error status.
	 */
	public ConfigStatus registerEndPoint()
	{
		try
		{
			CMSAgent cmsAgent = new CMSAgent();
			EPInfoBundle epInfo = initEPInfo();
			String name = getPropertyValue(NAME);

			if (name.equals("mgmt"))
			{
				log("Mgmt Stage DA will aready be registered");
				// Sets the id again, though initEPInfo already sets it to the same value.
				epInfo.setEPCfgId(getVgnAgentConfigId());
				GUID guid = cmsAgent.getEPIdFromConfigId(epInfo);
				if (!guid.isValid())
					return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("207"));

				log("DA GUID returned from EpOps.getEPCfgId() - " + guid.toString());
				cmsAgent.setEPInitParams(epInfo);
			}
			else
			{
				log("registering endpoint");
				ConfigStatus status = cmsAgent.registerEP(epInfo);
				if (status.isError())
					return ConfigStatus.createError(status.getMessageObject());
			}
		}
		catch (Exception ex)
		{
			return ConfigStatus.createError(ex);
		}
		return ConfigStatus.getOK();
	}

	/**
	 * Fills the bundle from the CDS id, the name, the VgnAgent id and a map of HOST, PORT,
	 * PROTOCOL and EPCLASSNAME; any failure is rethrown wrapped in a ConfigException.
	 */
	private EPInfoBundle initEPInfo() throws ConfigException
	{
		EPInfoBundle epInfo = new EPInfoBundle();
		try
		{
			log("Initializing EPInfoBundle for EndPoint");
			epInfo.setCDSCfgId(getCDSComponent().getConfigId());
			epInfo.setEPName(getPropertyValue(NAME));
			epInfo.setEPCfgId(getVgnAgentConfigId());

			Map params = new HashMap();
			params.put("HOST", getAgentComponent().getHost());
			params.put("PORT", getNewHTTPActionMgr().getPropertyValue("HttpPort"));

			// HTTPS
			boolean enableSSL = false;
			String propVal = getNewHTTPActionMgr().getPropertyValue("HttpEnableSSL");
			// The comparison ignores case: "Yes" or "true" gives "https", while "1", "no" or a
			// null value gives "http".
			if (propVal != null && (propVal.compareToIgnoreCase("YES") == 0 || propVal.compareToIgnoreCase("TRUE") == 0))
			{
				enableSSL = true;
			}

			String protocol = "http";
			if (enableSSL)
				protocol = "https";
			params.put("PROTOCOL", protocol);

			// DA Class name
			params.put("EPCLASSNAME", "com.garderen.cms.deployment.epproxy.daproxy.DAProxy");
			epInfo.setParams(params);
			log("Done Initializing EPInfoBundle for Endpoint");
			return epInfo;
		}
		catch (Exception ex)
		{
			throw new ConfigException(ConfigMgrMsg.getMsgObject("249"), ex);
		}
	}

	/**
	 * Last step; asks the agent to start the VMP process by its VgnAgent id.
	 */
	class StartDA extends LocalActionStep
	{
		public StartDA()
		{
			super("Starting Deployment Agent");
		}

		public com.garderen.config.client.common.ConfigStatus doStep()
		{
			try
			{
				String vgnagentId = getVgnAgentConfigId();
				log("Starting DA: " + vgnagentId);
				getAgentComponent().getAgentContext().getRemoteVMPOps().startProcess(vgnagentId);
			}
			catch (Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
			return ConfigStatus.getOK();
		}

		/**
		 * Does not stop the process; it returns an INFO status carrying the VgnAgent id.
		 */
		public com.garderen.config.client.common.ConfigStatus undoStep()
		{
			try
			{
				return new ConfigStatus(ConfigStatusCode.INFO, ConfigMgrMsg.getMsgObject("195", getVgnAgentConfigId()));
			}
			catch (Exception ex)
			{
				return ConfigStatus.createWarning(ex);
			}
		}
	}

	public String getCDSPath() throws ConfigException
	{
		return getCDSComponent().getConfigId();
	}

	public String getStagePath() throws ConfigException
	{
		return getCDSComponent().getStageComponent().getConfigId();
	}

	/**
	 * Each item is labelled "<name> on <host>" and keeps the agent id as its value; an empty id
	 * list gives an empty array.
	 */
	public ListItem[] getAgents() throws ConfigException
	{
		String[] agents = getActionMgrEnv().getAgentIds();
		ListItem[] items = new ListItem[agents.length];

		for (int i = 0; i < agents.length; i++)
		{
			CSAgentComponent agent = new CSAgentComponent(agents[i], getIConfigSpace());
			items[i] = new ListItem();
			items[i].setLabel(agent.getName() + " on " + agent.getHost());
			items[i].setValue(agents[i]);
		}
		return items;
	}

	/**
	 * Fourth step; creates the top directory and its conf, working, scripts and logs
	 * subdirectories, all derived from the instance id.
	 */
	class StepCreateConfDir extends LocalActionStep
	{
		public StepCreateConfDir()
		{
			super("Creating configuration directory for Deployment Agent");
		}

		public com.garderen.config.client.common.ConfigStatus doStep()
		{
			try
			{
				log("Creating DA configuration directories");

				String[] directories =
					{
						getTopDirectory(),
						getProcessConfigDirectory(),
						getProcessWorkingDirectory(),
						getDAScriptDirectory(),
						getProcessLogsDirectory()};

				getAgentComponent().getAgentContext().getFileOps().createDirectories(directories);
			}
			catch (Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
			return ConfigStatus.getOK();
		}

		/**
		 * Nothing is removed here; the first step's undo deletes the whole top directory.
		 */
		public com.garderen.config.client.common.ConfigStatus undoStep()
		{
			return ConfigStatus.getOK();
		}
	}

	/**
	 * Built once from the AgentId property and the config space; getAgentId yields null when the
	 * property cannot be read.
	 */
	public CSAgentComponent getAgentComponent() throws ConfigException
	{
		if (mAgentComponent == null)
		{
			mAgentComponent = new CSAgentComponent(getAgentId(), getIConfigSpace());
		}
		return mAgentComponent;
	}

	/**
	 * Checks the name's syntax, rejects a name already used by a DA service under the parent, then
	 * generates the instance id and rejects it if that node already exists. Any exception becomes
	 * error "203".
	 */
	public ConfigStatus verifyIdentifier() throws ConfigException
	{
		String name = getInstanceName();

		try
		{
			VerifyUtil.verifyIdentifier(name);

			log("Going to verify if another da with same name exists..");
			if (Exists(name))
			{
				return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("250", name));
			}

			// Overwrites any id getProcessInstanceId already cached, so paths built earlier may
			// refer to a different id.
			mInstanceId =
				NodeIdGenerator.generateNodeInstanceName(getIConfigSpace(), getParentPath(), DAServicesComponent.PREFIX, name);
			log("Generated instance name = " + mInstanceId);

			// Example: parent "/cds/agents", prefix P and id "da1" check the node
			// "/cds/agents/P-da1".
			String npath = getParentPath() + "/" + DAServicesComponent.PREFIX + "-" + mInstanceId;
			log("Verifying if " + npath + " exists");
			ConfigNode node = getIConfigSpace().getNode(npath);
			if (node != null && !node.isNull())
			{
				return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("250", name));
			}
			log(npath + " is valid");
		}
		catch (Exception ex)
		{
			return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("203", name), ex);
		}
		return ConfigStatus.getOK();
	}

	public String getBinDirectory() throws ConfigException
	{
		return normalizePath(getInstallationDirectory() + "/bin");
	}

	/**
	 * The agent working directory is joined to the CDS config id with no separator. Example:
	 * "/work" and "/cds1" with prefix P and id "da1" give "/work/cds1/P-da1".
	 */
	public String getTopDirectory() throws ConfigException
	{
		return getAgentWorkingDirectory()
			+ getCDSComponent().getConfigId()
			+ "/"
			+ DAServicesComponent.PREFIX
			+ "-"
			+ getProcessInstanceId();
	}

	/**
	 * Example: CDS id "/cds1", prefix P and id "da1" give "/cds1/P-da1/conf/P.cfg".
	 */
	public String getRelativeConfigFile() throws ConfigException
	{
		return getCDSComponent().getConfigId()
			+ "/"
			+ DAServicesComponent.PREFIX
			+ "-"
			+ getProcessInstanceId()
			+ "/conf/"
			+ DAServicesComponent.PREFIX
			+ ".cfg";
	}

	public String getAgentWorkingDirectory() throws ConfigException
	{
		return getAgentComponent().getWorkingDirectory();
	}

	public String getDAScriptDirectory() throws ConfigException
	{
		return normalizePath(getTopDirectory() + "/scripts");
	}

	public String getProcessLogsDirectory() throws ConfigException
	{
		return normalizePath(getTopDirectory() + "/logs");
	}

	/**
	 * Removal failures are ignored, so the first step's undo still reverts the config space.
	 */
	private void removeDirectory(String path)
	{
		try
		{
			VerifyUtil.removeDirectory(getAgentComponent().getAgentContext(), path);
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * Compares names exactly and case-sensitively against every DA services node physically
	 * included under the parent path.
	 */
	private boolean Exists(String instanceName) throws ConfigException
	{
		String[] daSvcs =
			getIConfigSpace()
				.getNodePathsRelatedTo(
					getParentPath(),
					DAServicesComponent.TYPE_STR,
					ConfigRelation.PHYSICAL_INCLUSION,
					false);
		for (int i = 0; i < daSvcs.length; i++)
		{
			DAServicesComponent daSvc = new DAServicesComponent(daSvcs[i], getIConfigSpace());
			String name = daSvc.getName();
			if (name.equals(instanceName))
			{

				return true;
			}
		}
		return false;
	}

	/**
	 * First step; its undo deletes the top directory, reverts the config space and pushes the
	 * config files, and reports any failure only as a warning.
	 */
	class StepProcessDAServicesConfigSpace extends CSActionStep
	{
		public StepProcessDAServicesConfigSpace()
		{
			super("Setting up ConfigSpace for Content Delivery Agent");
		}

		public com.garderen.config.client.common.ConfigStatus doStep()
		{
			return doDAServicesConfigSpaceOperations();
		}

		public com.garderen.config.client.common.ConfigStatus undoStep()
		{
			try
			{
				log("In undoStep for configSpace Operations(Steo one)..");

				log("Deleting " + getTopDirectory());
				removeDirectory(normalizePath(getTopDirectory()));

				log("Reverting " + getVgnAgentConfigId());
				getIConfigSpace().revert();
				log("Attempt to push cache files so the vmp node is removed..");
				pushAllConfigFiles();
			}
			catch (Exception ex)
			{
				return ConfigStatus.createWarning(ex);
			}
			return ConfigStatus.getOK();
		}

	}

	/**
	 * Checks the port again before writing the services template, because the step can run without
	 * validateProperties; a template error is replaced by message "192", which then comes back as
	 * an error status.
	 */
	public ConfigStatus doDAServicesConfigSpaceOperations()
	{
		try
		{
			ConfigStatus status = getNewHTTPActionMgr().verifyPort();
			if (status.getConfigStatusCode() == ConfigStatusCode.ERROR)
			{
				return status;
			}

			// Insert the template
			//
			ITemplateOps processor = getTemplateOps();
			log("Going to process template: " + DASVCS_TEMPLATE);
			status = processor.processTemplate(DASVCS_TEMPLATE, this).getConfigStatus();
			if (status.isError())
			{
				throw new ConfigException(ConfigMgrMsg.getMsgObject("192"));
			}
		}
		catch (Exception ex)
		{
			log("Failed processing VgnAgent template.");
			return ConfigStatus.createError(ex);
		}

		return ConfigStatus.getOK();
	}

	/**
	 * Returns null until StepPushCacheFile has succeeded, and also when building the process path
	 * fails; otherwise it returns one update for the process path.
	 */
	public ComponentUpdate[] getComponentUpdates()
	{
		ComponentUpdate[] updates = null;
		try
		{
			if (mCreated)
			{
				updates = new ComponentUpdate[1];
				updates[0] = new ComponentUpdate(getParentProcessPath(), 4);
				log("Will send CREATED component update");
			}
		}
		catch (Exception ex)
		{
		}
		return updates;
	}

}

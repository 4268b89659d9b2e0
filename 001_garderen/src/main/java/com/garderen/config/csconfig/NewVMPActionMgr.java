/*
 * Builds the configuration for a managed process, stored as a "vmp" child of a parent config node.
 * The three-argument constructor supplies the agent context and parent id that
 * doConfigSpaceOperations relies on; the no-argument one leaves the context null.
 * doConfigSpaceOperations derives file paths under the working directory's conf folder and fills
 * the declared properties, defaults first and then caller values. It then writes any classpath
 * entries, creates an admin script from the agent component's directories, and finally processes
 * the vmp_cfg.xml template against this object. Any exception along the way is returned as an
 * error ConfigStatus rather than thrown.
 */
package com.garderen.config.csconfig;

import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.agent.IVMPOps;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.VMPType;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.util.OSInfo;

import java.util.ArrayList;

/**
 * Action manager for initializing the VMP component node.
 */
public class NewVMPActionMgr extends ActionMgrBase 
{
	// property names
	public static final String AGENTCFGID					= "AgentId";
	/**
	 * Each of these names is declared in getProperties and given a value either by setProperties
	 * or directly in doConfigSpaceOperations.
	 */
	public static final String BINARY_ARGS 					= "ManagedProcessBinaryArgs";
	public static final String CLASS_NAME 					= "ManagedProcessClassName";
	public static final String DEBUG_OUTPUT 				= "ManagedProcessDebugOutput";
	public static final String ENABLED 						= "ManagedProcessEnabled";
	public static final String FAILURE_INTERVAL 			= "ManagedProcessFailureInterval";
	public static final String FILE_PREFIX 					= "ManagedProcessFilePrefix";
	public static final String MAX_FAILURES 				= "ManagedProcessMaxFailures";
	public static final String PROCESS_TYPE 				= "ManagedProcessType";
	public static final String REDIRECT_OUTPUT 				= "ManagedProcessRedirectOutput";
	public static final String SHUTDOWN_INTERVAL 			= "ManagedProcessShutdownInterval";
	public static final String SHUTDOWN_WITH_PARENT 		= "ManagedProcessShutdownWithParent";
	public static final String STARTUP_INTERVAL 			= "ManagedProcessStartupInterval";
	public static final String WORKING_DIR 					= "ManagedProcessWorkingDir";

	// default values
	public static final String DEFAULT_ENABLED 				= "True";
	/**
	 * These defaults are applied by setProperties only when the property is null or empty; the
	 * shutdown and startup intervals use a literal "60" instead of a constant here.
	 */
	public static final String DEFAULT_DEBUG_OUTPUT 		= "False";
	public static final String DEFAULT_FAILURE_INTERVAL 	= "60";
	public static final String DEFAULT_MAX_FAILURES 		= "5";
	public static final String DEFAULT_REDIRECT_OUTPUT 		= "True";

	/**
	 * A local agent context wrapper.
	 */
	private IAgentContext mAgentContext = null;
	
	/**
	 * The parent config node id. 
	 */
	private String mParentId;
	
	/**
	 * Constructor.
	 */
	public NewVMPActionMgr() {}

	/**
	 * Constructor.
	 * 
	 * @param env
	 *            The environment wrapper.
	 * @param agentContext
	 *            The local agent context.
	 * @param parentConfigId
	 *            The parent config node id.
	 */
	public NewVMPActionMgr(IActionMgrEnv env, IAgentContext agentContext, String parentConfigId) 
	{
		super(env);
		mAgentContext = agentContext;
		// mParentId feeds both getConfigId and the admin script created in
		// doConfigSpaceOperations.
		mParentId = parentConfigId;
	}

	/**
	 * Gets the parent id.
	 * 
	 * @return The parent id.
	 */
	public String getParentId() { return mParentId; }

	/**
	 * Sets the parent id.
	 * 
	 * @param parentConfigId
	 *            The parent id.
	 */
	public void setParentId(String parentConfigId) { mParentId = parentConfigId; }

	/**
	 * @see ActionMgrBase#getConfigId()
	 */
	public String getConfigId() 
	{
		// The node id is the parent id with a fixed suffix, so a parent of "a/b" gives "a/b/vmp";
		// a null parent yields "null/vmp" through string concatenation.
		return (getParentId() + "/" + "vmp");
	}

	/**
	 * @see ActionMgrBase#getProperties()
	 */
	public ConfigProperty[] getProperties() 
	{
		// Properties are added in the same order as the name constants, each created from its name
		// only with no description.
		ArrayList list = new ArrayList();
		ConfigProperty prop;

		prop = new ConfigProperty(AGENTCFGID);
		list.add(prop);

		prop = new ConfigProperty(BINARY_ARGS);
		list.add(prop);

		prop = new ConfigProperty(CLASS_NAME);
		list.add(prop);

		prop = new ConfigProperty(DEBUG_OUTPUT);
		list.add(prop);

		prop = new ConfigProperty(ENABLED);
		list.add(prop);

		prop = new ConfigProperty(FAILURE_INTERVAL);
		list.add(prop);

		prop = new ConfigProperty(FILE_PREFIX);
		list.add(prop);

		prop = new ConfigProperty(MAX_FAILURES);
		list.add(prop);

		prop = new ConfigProperty(PROCESS_TYPE);
		list.add(prop);

		prop = new ConfigProperty(REDIRECT_OUTPUT);
		list.add(prop);

		prop = new ConfigProperty(SHUTDOWN_INTERVAL);
		list.add(prop);

		prop = new ConfigProperty(SHUTDOWN_WITH_PARENT);
		list.add(prop);

		prop = new ConfigProperty(STARTUP_INTERVAL);
		list.add(prop);

		prop = new ConfigProperty(WORKING_DIR);
		list.add(prop);

		// Passing a correctly sized array lets toArray fill and return it typed as
		// ConfigProperty[], which the cast relies on.
		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		propArray = (ConfigProperty[]) list.toArray(propArray);

		return propArray;
	}

	/**
	 * @see ActionMgrBase#validateProperties()
	 */
	public ConfigStatus validateProperties() 
	{
		// No checks are made, so any combination of values, including blanks, is accepted.
		return ConfigStatus.getOK();
	}

	/**
	 * 
	 * @see ActionMgrBase#getActionStepMgr()
	 */
	public ActionStepMgr getActionStepMgr() 
	{
		// No action steps are supplied; the configuration work of this class is done in
		// doConfigSpaceOperations.
		return null;
	}

	/**
	 * @see ActionMgrBase#getComponentUpdates()
	 */
	public ComponentUpdate[] getComponentUpdates() 
	{
		return null;
	}

	/**
	 * @see ActionMgrBase#getTemplateNames()
	 */
	public String[] getTemplateNames() 
	{
		String[] templates = new String[1];
		// This path is the same template that doConfigSpaceOperations processes at its end.
		templates[0] = "/com/garderen/config/csconfig/template/vmp_cfg.xml";
		return templates;
	}

	/**
	 * Sets properties used in xml file.
	 * 
	 * @throws ConfigException
	 */
	private void setProperties() throws ConfigException 
	{
		// Only blank values are replaced, so anything already set by a caller is kept; for example
		// an empty DEBUG_OUTPUT becomes "False" while "True" stays "True".
		String value;

		value = getPropertyValue(DEBUG_OUTPUT);
		if (value == null || value.length() == 0)
			setPropertyValue(DEBUG_OUTPUT, DEFAULT_DEBUG_OUTPUT);

		value = getPropertyValue(ENABLED);
		if (value == null || value.length() == 0)
			setPropertyValue(ENABLED, DEFAULT_ENABLED);

		value = getPropertyValue(FAILURE_INTERVAL);
		if (value == null || value.length() == 0)
			setPropertyValue(FAILURE_INTERVAL, DEFAULT_FAILURE_INTERVAL);

		value = getPropertyValue(MAX_FAILURES);
		if (value == null || value.length() == 0)
			setPropertyValue(MAX_FAILURES, DEFAULT_MAX_FAILURES);

		value = getPropertyValue(REDIRECT_OUTPUT);
		if (value == null || value.length() == 0)
			setPropertyValue(REDIRECT_OUTPUT, DEFAULT_REDIRECT_OUTPUT);

		value = getPropertyValue(SHUTDOWN_INTERVAL);
		if (value == null || value.length() == 0)
			setPropertyValue(SHUTDOWN_INTERVAL, "60");

		value = getPropertyValue(STARTUP_INTERVAL);
		if (value == null || value.length() == 0)
			setPropertyValue(STARTUP_INTERVAL, "60");
	}

	/**
	 * Performs config space operations.
	 * 
	 * @param instanceName
	 *            The config properties file prefix.
	 * @param binaryArgs
	 *            The arguments to start the vmp binary with.
	 * @param className
	 *            The class name for the vmp.
	 * @param workingDir
	 *            The working directory for the vmp.
	 * @param agentId
	 *            The agent component id to add the vmp config to
	 * @param classPathsForEnv
	 *            The classpaths needed.
	 * @param classPathFileEntries
	 *            The classpaths needed.
	 * @param shutdownWithParent
	 *            Indicates whether or not the vmp should shutdown with its
	 *            parent process.
	 * @param vmpType
	 *            The type of VMP.
	 * 
	 * @return The config status.
	 */
	public ConfigStatus doConfigSpaceOperations( String instanceName,
												 String binaryArgs,
												 String className,
												 String workingDir,
												 String agentId,
												 String[] classPathsForEnv,
												 String[] classPathFileEntries,
												 boolean shutdownWithParent,
												 VMPType vmpType) 
	{
		// The whole sequence sits in one try block, so a null agent context, a null vmpType or a
		// failing operation all come back as an error status.
		try 
		{
			OSInfo osInfo     = mAgentContext.getOSInfo();
			// For a workingDir of "/opt/x" and instanceName "vmp1", this gives "/opt/x/conf" and
			// then "vmp1.cfg", "vmp1.env" and "vmp1.classpath" in that folder, each normalized by
			// OSInfo.
			String configDir  = osInfo.getNormalizedPath(workingDir + "/conf");
			String configFile = osInfo.getNormalizedPath(configDir + "/" + instanceName + ".cfg");
			String envFile    = osInfo.getNormalizedPath(configDir + "/" + instanceName + ".env");
			String classPathFile = osInfo.getNormalizedPath(configDir + "/" + instanceName + ".classpath");

			// setProperties covers seven of the fourteen declared properties and the next lines
			// set the other seven from the arguments, so every declared property is assigned
			// before the template runs.
			setProperties();
			
			setPropertyValue(AGENTCFGID,            agentId);
			setPropertyValue(BINARY_ARGS,           binaryArgs);
			setPropertyValue(CLASS_NAME,            className);
			setPropertyValue(FILE_PREFIX,           instanceName);
			setPropertyValue(PROCESS_TYPE,          vmpType.toString());
			// The boolean is stored as the strings "True" or "False", matching the form of the
			// other flag defaults.
			setPropertyValue(SHUTDOWN_WITH_PARENT,  shutdownWithParent ? "True" : "False");
			setPropertyValue(WORKING_DIR,           osInfo.getNormalizedPath(workingDir));

			IVMPOps vmpOps = mAgentContext.getVMPOps();
			// Each classpath write is skipped when its array is null or empty, so no env or
			// classpath file is touched in that case.
			if (classPathsForEnv != null && classPathsForEnv.length > 0)
				vmpOps.addClassPaths(envFile, classPathsForEnv);

			if (classPathFileEntries != null && classPathFileEntries.length > 0)
				vmpOps.addClassPathsToFile(classPathFile, classPathFileEntries);

			// The agent component is looked up by agentId in the config space; its own working
			// directory plus "/conf" is passed alongside the managed process's configDir.
			CSAgentComponent agentComp = new CSAgentComponent(agentId, getIConfigSpace());
			String installDir = agentComp.getInstallationDirectory();
			String workDir = agentComp.getWorkingDirectory() + "/conf";
			vmpOps.createAdminScript(
					configDir, 
					workDir, 
					getParentId(), 
					installDir, 
					configFile);
						
			// The template is processed last, so it sees every property value set above.
			getTemplateOps().processTemplate("/com/garderen/config/csconfig/template/vmp_cfg.xml", this);
					
		}
		catch (Exception ex)
		{
			return ConfigStatus.createError(ex);
		}
		
		// OK is reached only when no step in the try block threw.
		return ConfigStatus.getOK();
	}
}

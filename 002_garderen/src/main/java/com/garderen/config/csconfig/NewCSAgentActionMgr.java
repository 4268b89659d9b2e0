/*
 * Sets up a new configuration agent, together with an embedded HTTP manager and an embedded
 * logging manager. It gathers and validates the agent's properties, then builds a step sequence
 * that writes the agent into a config space, creates its directories and files, starts it and,
 * only in connected mode, pings it until it answers. Calling setAppServerClient switches on
 * connected mode. That mode decides where the config space comes from, whether names and
 * directories are checked against the server, how the node id is generated, whether commits
 * happen, and whether the JSSE passwords are encrypted locally. The inner step classes share this
 * instance's cached config space, agent id, config file path and started flag, so
 * setAppServerClient must come before the first config space lookup and before getActionStepMgr.
 */
package com.garderen.config.csconfig;

import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.NodeIdGenerator;
import com.garderen.config.util.ConfigUtil;
import com.garderen.http.config.NewHTTPActionMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.NewLoggingActionMgr;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * This class creates a config agent (cfagent) together with its embedded
 * http and logging configurators.
 */
public class NewCSAgentActionMgr extends AgentActionMgr
{
    /**
     * Every debug call below is guarded by isDebugEnabled, so message strings are only built when
     * debug logging is on.
     */
    static ContextLogger cat = LoggingManager.getContextLogger(NewCSAgentActionMgr.class.getName());
    
    /**
     * Property keys read through getPropertyValue; getProperties marks the server host, server
     * port and ping attempts as ignored for disconnected agents.
     */
    public static final String CS_HOST = "ConfigServerHost";

    public static final String CS_PORT = "ConfigServerPort";

    public static final String AGENT_NAME = "AgentName";

    public static final String AGENT_HOST = "AgentHost";

    public static final String WORKING_DIR = "WorkingDirectory";

    public static final String PING_ATTEMPTS = "PingAttempts";

    /**
     * Cached on the first getIConfigSpaceCS call and never replaced afterwards, so the mode in
     * effect at that moment decides which kind of space every later step uses.
     */
    private IConfigSpaceCS mConfigSpace;

    /**
     * Node id of the agent, filled lazily by getAgentConfigId, or set in AgentCreateStep from the
     * server space in connected mode.
     */
    private String mAgentCfgId;

    /**
     * Stays null until AgentCreateStep has computed the conf directory, so getAgentConfigFilePath
     * returns null before that step runs.
     */
    private String mAgentCfgFile;

    /**
     * Lets AgentStartStep's undo stop only an agent that this instance actually started.
     */
    private boolean mAgentWasStarted = false;

    /**
     * Becomes true only in setAppServerClient; nothing sets it back to false.
     */
    private boolean mConnectedMode = false;

    private AppServerClient mAppServerClient;

    private NewLoggingActionMgr mNewLoggingActionMgr;

    private NewHTTPActionMgr mNewHTTPActionMgr = null;

    public void setAppServerClient(AppServerClient appServerClient)
    {
        mAppServerClient = appServerClient;
        // Setting the client is the only way to enter connected mode, so a caller that never calls
        // this gets a disconnected agent.
        mConnectedMode = true;
    }

    public IConfigSpaceCS getIConfigSpaceCS() throws ConfigException
    {
        // Created once and then reused, so every step and both embedded managers work against the
        // same space.
        if (mConfigSpace == null)
        {
            if (mConnectedMode)
            {
                // Connected mode can only be on if setAppServerClient ran, so mAppServerClient is
                // set when this branch is reached.
                mConfigSpace = mAppServerClient.getIConfigSpaceCS();
            }
            else
            {
                // disconnected agents use a local config space
                mConfigSpace = new ConfigSpaceLocal();
            }
        }

        return mConfigSpace;
    }

    public NewLoggingActionMgr getNewLoggingActionMgr() throws ConfigException
    {
        // Built lazily and cached, so the properties set on it and the parent id given to it
        // persist between calls.
        if (mNewLoggingActionMgr == null)
        {
            mNewLoggingActionMgr = new NewLoggingActionMgr(getLocalAgentContext(), getActionMgrEnv(), null);
        }

        return mNewLoggingActionMgr;
    }

    /**
     * Get all of the configuration properties.
     * @return the properties.
     */
    public ConfigProperty[] getProperties()
    {
        // The six agent properties come first, followed by the HTTP properties and then the
        // logging properties, in the order each manager reports them.
        ArrayList list = new ArrayList();
        ConfigProperty prop = new ConfigProperty(CS_HOST, "Configuration Services Host. Ignored for disconnected agents.");
        list.add(prop);
        prop = new ConfigProperty(CS_PORT, "Configuration Services Port. Ignored for disconnected agents.");
        list.add(prop);
        prop = new ConfigProperty(PING_ATTEMPTS, "Maximum number of agent ping attempts to perform before failing. Ignored for disconnected agents.");
        list.add(prop);
        prop = new ConfigProperty(AGENT_NAME, "Name of the agent.");
        list.add(prop);
        prop = new ConfigProperty(AGENT_HOST, "Host of the agent.");
        list.add(prop);
        prop = new ConfigProperty(WORKING_DIR, "Working Directory for the agent.");
        list.add(prop);
        // Fresh default-constructed managers are used here only to list property definitions; they
        // are not the cached embedded instances.
        ConfigProperty[] props = new NewHTTPActionMgr().getProperties();
        for (int i = 0; i < props.length; i++)
        {
            list.add(props[i]);
        }
        props = new NewLoggingActionMgr().getProperties();
        for (int i = 0; i < props.length; i++)
        {
            list.add(props[i]);
        }
        // The array is sized to the list, so toArray fills it rather than allocating a new one.
        props = new ConfigProperty[list.size()];
        props = (ConfigProperty[]) list.toArray(props);
        return props;
    }

    /**
     * @return the agent name
     * @throws ConfigException
     */
    public String getAgentName() throws ConfigException
    {
        return getPropertyValue(AGENT_NAME);
    }

    /**
     * @return the installation directory.
     */
    public String getInstallationDirectory()
    {
        return getLocalAgentContext().getInstallationDirectory();
    }

    /**
     * @return the agent host name.
     * @throws ConfigException
     */
    public String getAgentHost() throws ConfigException
    {
        return getPropertyValue(AGENT_HOST);
    }

    /**
     * @return the agent working directory.
     * @throws ConfigException
     */
    public String getAgentDirectory() throws ConfigException
    {
        return getPropertyValue(WORKING_DIR);
    }

    /**
     * Get the working directory.
     * 
     * @return working directory.
     * @throws ConfigException
     */
    public String getWorkingDirectory() throws ConfigException
    {
        // For example, an agent directory of /opt/agent on a system whose separator is '/' yields
        // /opt/agent/working.
        return (getAgentDirectory() + File.separatorChar + "working");
    }

    /**
     * Get log directory.
     * 
     * @return log directory.
     * @throws ConfigException
     */
    public String getLogDirectory() throws ConfigException
    {
        // Uses the same derivation as getWorkingDirectory; for example, /opt/agent yields
        // /opt/agent/logs.
        return (getAgentDirectory() + File.separatorChar + "logs");
    }

    /**
     * Identify the wizard to use.
     * @return the wizard name.
     */
    public String getWizardName()
    {
        return "/com/garderen/config/csconfig/wizard/newcsagent.xml";
    }

    /**
     * Get the template name that generates the configurator's configuration
     * file.
     * @return the template name for cfg.
     */
    public String[] getTemplateNames()
    {
        // This is the same template path that AgentCreateStep processes directly through
        // processTemplate.
        String[] templates = new String[1];
        templates[0] = "/com/garderen/config/csconfig/template/csagent_cfg.xml";
        return templates;
    }

    /**
     * Get the action step manager
     * @return the action step manager.
     */
    public ActionStepMgr getActionStepMgr()
    {
        // Steps are added in the order validate, create, start, check. The check step is added
        // only in connected mode because it pings through mAppServerClient, which exists only in
        // that mode.
        ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
        mgr.addStep(new ValidateStep());
        mgr.addStep(new AgentCreateStep());
        mgr.addStep(new AgentStartStep());
        if (mConnectedMode)
        {
            mgr.addStep(new AgentCheckStep());
        }
        return mgr;
    }

    /**
     * There are no updates for this component.
     * @return null
     */
    public ComponentUpdate[] getComponentUpdates()
    {
        // Returns null rather than an empty array.
        return null;
    }

    /**
     * Validate all the properties.
     * @return ConfigStatus returned with the appropriate messages if validation
     *         fails.
     */
    public ConfigStatus validateProperties()
    {
        // Host, port and directory checks are merged into one status. The instance-name check runs
        // only when none of them reported an error, and any exception collapses into a single
        // generic error.
        ConfigStatus status = ConfigStatus.getOK();
        try
        {
            // Checks the agent host property, not the configuration server host.
            status.mergeStatus(verifyHost());
            status.mergeStatus(verifyPort());
            status.mergeStatus(verifyWorkingDir());
            if (status.isError())
                return status;
            else
                return verifyInstance();
        }
        catch (Exception e)
        {
            return ConfigStatus.createError(CSConfigMsg.getMsgObject("142"), e);
        }
    }

    /**
     * Populate default value for the agent name from the non-qualified
     * host name.
     * 
     * @return ConfigStatus
     * @throws ConfigException
     */
    public ConfigStatus populateAgentName() throws ConfigException
    {
        // The name is derived from the local machine's full host name through the OS info helper,
        // not from the AgentHost property.
        setPropertyValue(AGENT_NAME, getLocalAgentContext().getOSInfo().getNonQualifiedHostName(getLocalAgentContext().getOSInfo().getHostName()));
        return ConfigStatus.getOK();
    }

    /**
     * Populate default value for the agent host name.
     * 
     * @return ConfigStatus
     * @throws ConfigException
     */
    public ConfigStatus populateAgentHostName() throws ConfigException
    {
        setPropertyValue(AGENT_HOST, getLocalAgentContext().getOSInfo().getHostName());
        return ConfigStatus.getOK();
    }

    /**
     * Get contained action managers. This currently includes 1) new http action mgr
     * 2) new logging action mgr
     * @return ActionMgrBase[] containing the contained actionmgrs.
     * @throws ConfigException
     */
    public ActionMgrBase[] getContainedActionMgrs() throws ConfigException
    {
        // Fixed order: HTTP first, logging second. Both are created here if they do not exist yet.
        ActionMgrBase[] containedMgrs = new ActionMgrBase[2];
        containedMgrs[0] = getNewHTTPActionMgr();
        containedMgrs[1] = getNewLoggingActionMgr();
        return containedMgrs;
    }

    /**
     * Return an internal instance of the embedded http action manager.
     * 
     * @return The http level action mgr.
     * @throws ConfigException
     */
    public NewHTTPActionMgr getNewHTTPActionMgr() throws ConfigException
    {
        try
        {
            if (mNewHTTPActionMgr == null)
            {
                // The id is built once from the agent name at the time of the first call, so a
                // later change to AgentName does not reach it. For example, the name host1 gives
                // /cs/config.cfa-host1.
                String agentId = "/cs/config.cfa-" + getAgentName();
                mNewHTTPActionMgr = new NewHTTPActionMgr(getActionMgrEnv(), getLocalAgentContext(), agentId, true, true);
                // SSL is forced on at creation; AgentCreateStep sets it again before running the
                // HTTP config space operations.
                mNewHTTPActionMgr.setPropertyValue("HttpEnableSSL", "True");
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // The stack trace is printed and the cause is then wrapped, so callers only see
            // ConfigException.
            throw new ConfigException(ex);
        }
        return mNewHTTPActionMgr;
    }

    /**
     * Verify the agent name
     * @throws ConfigException
     */
    public ConfigStatus verifyInstance() throws ConfigException
    {
        // Starts as null so the error message in the catch can still be built if getAgentName
        // itself throws.
        String instanceName = null;
        try
        {
            instanceName = getAgentName();
            // Any exception thrown by the name validation ends in the catch below and becomes an
            // error status that carries the name.
            ConfigUtil.validateComponentName(instanceName);
            if (mConnectedMode)
            {
                if (cat.isDebugEnabled())
                    cat.debug("Going to verify if another ca with same name exists..");
                // In connected mode, the name is compared with every existing config agent using
                // case-sensitive equals, and the first match returns an error.
                CSComponent cscomp = CSComponent.getCSComponent(getIConfigSpaceCS());
                CSAgentComponent[] agents = cscomp.getConfigAgents();
                for (int i = 0; i < agents.length; i++)
                {
                    if (agents[i].getName().equals(instanceName))
                        return ConfigStatus.createError(CSConfigMsg.getMsgObject("138", instanceName));
                }
            }
            if (cat.isDebugEnabled())
                cat.debug(instanceName + " is valid.");
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(CSConfigMsg.getMsgObject("144", instanceName), ex);
        }
        return ConfigStatus.getOK();
    }

    /**
     * Verify host name provided by the user.
     * @throws ConfigException
     */
    public ConfigStatus verifyHost() throws ConfigException
    {
        String hostName = null;
        try
        {
            // InetAddress.getByName accepts either a resolvable name or a literal address. A null
            // or empty host resolves to the loopback address and therefore passes this check.
            hostName = getPropertyValue(AGENT_HOST);
            try
            {
                InetAddress.getByName(hostName);
            }
            catch (UnknownHostException ex)
            {
                // An unresolvable host gets its own message; any other exception falls through to
                // the generic host error below.
                return ConfigStatus.createError(CSConfigMsg.getMsgObject("137", ex.getMessage()));
            }
            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(CSConfigMsg.getMsgObject("143", hostName), ex);
        }
    }

    /**
     * Verify port named provided by the user.
     * @throws ConfigException
     */
    public ConfigStatus verifyPort() throws ConfigException
    {
        // The port check is delegated to the embedded HTTP manager. Creating that manager reads
        // AgentName, so this check also depends on the agent name being readable.
        return getNewHTTPActionMgr().verifyPort();
    }

    /**
     * Verify the working directory.
     * @throws ConfigException
     */
    public ConfigStatus verifyWorkingDir() throws ConfigException
    {
        // Starts empty rather than null so the catch can always put a value into its message.
        String workingDir = "";
        try
        {
            IAgentContext context = getLocalAgentContext();
            IFileOps fileOps = context.getFileOps();
            String awd = getAgentDirectory();
            
            // the normalized path is only used for comparison and messages
            workingDir = context.getOSInfo().getNormalizedPath(awd);
            
            // In connected mode, the agent directory must differ from the configuration server's
            // own working directory. Both paths are normalized and then compared ignoring case.
            if (mConnectedMode)
            {
                String csWorkingDir = context.getOSInfo().getNormalizedPath(CSComponent.getCSComponent(getIConfigSpaceCS()).getWorkingDirectory());
                
                if (workingDir.equalsIgnoreCase(csWorkingDir))
                    return ConfigStatus.createError(CSConfigMsg.getMsgObject("139", new String[]
                    {workingDir, csWorkingDir
                    }));
            }
            
            // Relative paths are rejected before the existence check, so a relative directory is
            // never created by the probe below.
            Boolean bAbsolute = fileOps.isAbsolute(awd);
            if (!bAbsolute.booleanValue())
            {
                if (cat.isDebugEnabled())
                    cat.debug("Agent working directory " + workingDir + " is not an absolute path");
                return ConfigStatus.createError(CSConfigMsg.getMsgObject("82", workingDir));
            }

            // An existing path is accepted only if it is a directory and has no subdirectory named
            // exactly conf, which is taken as a sign that another component already uses it.
            Boolean exists = fileOps.verifyIfExists(awd);
            if (exists.booleanValue())
            {
                Boolean bDir = fileOps.isDirectory(awd);
                if (!bDir.booleanValue())
                {
                    if (cat.isDebugEnabled())
                        cat.debug("Agent working directory " + workingDir + " is not a valid directory.");
                    return ConfigStatus.createError(CSConfigMsg.getMsgObject("83", workingDir));
                }
                String subDirs[] = fileOps.getSubDirectories(awd);
                // A null or empty subdirectory list means there is nothing to reject.
                if (subDirs != null && subDirs.length > 0)
                    for (int i = 0; i < subDirs.length; i++)
                    {
                        if (subDirs[i].equals("conf"))
                        {
                            if (cat.isDebugEnabled())
                                cat.debug("Agent working directory " + workingDir + " is already been used for another component.");
                            return ConfigStatus.createError(CSConfigMsg.getMsgObject("84", workingDir));
                        }
                    }

            }
            else
            {
                // A missing directory is created only to prove that it can be, then removed, so
                // validation does not leave the agent directory behind.
                Boolean fileCreated = fileOps.mkdirs(awd);
                if (!fileCreated.booleanValue())
                {
                    if (cat.isDebugEnabled())
                        cat.debug("Failed to create Agent working directory " + workingDir);
                    return ConfigStatus.createError(CSConfigMsg.getMsgObject("85", workingDir));
                }
                fileOps.removeDirectory(awd);
            }
            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            // The exception detail goes only to the debug log; the returned status carries just
            // the normalized path.
            if (cat.isDebugEnabled())
                cat.debug("Failed to validate Agent working directory " + workingDir + "\n" + ex);
            return ConfigStatus.createError(CSConfigMsg.getMsgObject("86", workingDir));
        }
    }

    /**
     * @return the agent config id for the config agent managed by this action mgr.
     * @throws ConfigException
     */
    public String getAgentConfigId() throws ConfigException
    {
        // The fallback id is generated without the server space. In connected mode,
        // AgentCreateStep assigns the id first, so this path mainly serves disconnected agents and
        // calls made before that step.
        if (mAgentCfgId == null || mAgentCfgId.length() == 0)
            mAgentCfgId = NodeIdGenerator.generateNodeId(CSComponent.PRODUCT_NODE, "config.cfa", getAgentName());    
        return mAgentCfgId;
    }

    /**
     * @return the config file for the agent.
     */
    public String getAgentConfigFilePath()
    {
        // Null until AgentCreateStep has run.
        return mAgentCfgFile;
    }

    /**
     * 
     * @param template    template name for processing.
     * @return ConfigStatus
     * @throws ConfigException
     */
    private ConfigStatus processTemplate(String template) throws ConfigException
    {
        // The template is processed with this manager passed in, and only its status is returned
        // to the caller.
        return getTemplateOps().processTemplate(template, this).getConfigStatus();
    }

    /**
     * Validates the agent properties.
     */
    class ValidateStep extends CSActionStep
    {
        public ValidateStep()
        {
            // The description message is loaded through the step class's own class loader.
            this.setDescription(CSConfigMsg.getMsgObject(this.getClass().getClassLoader(), "126"));
        }

        public ConfigStatus doStep()
        {
            // Repeats the full validation, including the probe that creates and then removes the
            // working directory.
            return validateProperties();
        }

    }

    /**
     * Creates the agent configuration, directories and files.
     */
    class AgentCreateStep extends CSActionStep
    {
        public AgentCreateStep()
        {
            this.setDescription(CSConfigMsg.getMsgObject(this.getClass().getClassLoader(), "127"));
        }

        public ConfigStatus doStep()
        {

            try
            {
                // An empty host is filled from the local host name before the template and the
                // HTTP manager read it.
                String agentHost = getPropertyValue(AGENT_HOST);
                if (agentHost == null || agentHost.length() == 0)
                    populateAgentHostName();
                // The environment and the template operations get the same config space before any
                // processing, so the template output and both embedded managers write into one
                // space.
                getActionMgrEnv().setIConfigSpace(getIConfigSpaceCS());
                ITemplateOps tOps = getTemplateOps();
                tOps.setIConfigSpace(getIConfigSpaceCS());
                // In connected mode, the id is generated against the server space; in disconnected
                // mode, getAgentConfigId supplies it lazily later.
                if (mConnectedMode) // generate the agent ID from the server config space
                    mAgentCfgId = NodeIdGenerator.generateNodeId(getIConfigSpaceCS(), CSComponent.PRODUCT_NODE, "config.cfa", getAgentName());
                
                // A template failure returns before either embedded manager touches the config
                // space.
                ConfigStatus status = processTemplate("/com/garderen/config/csconfig/template/csagent_cfg.xml");
                
                if ( status.isError())
                {
                    return status;
                }
                
                                
                // Logging is configured first, then HTTP; both are parented under the agent's
                // config id, and each failure returns the merged status at once.
                getNewLoggingActionMgr().setParentId(getAgentConfigId());
                status.mergeStatus(getNewLoggingActionMgr().doConfigSpaceOperations());
                
                if(status.isError())
                {
                    return status;
                }
                
                getNewHTTPActionMgr().setParentId(getAgentConfigId());
                // The HTTP host always follows the agent host property, including a host filled in
                // just above.
                getNewHTTPActionMgr().setPropertyValue("HttpHost", getPropertyValue(AGENT_HOST));
                getNewHTTPActionMgr().setPropertyValue("HttpEnableSSL", "True");
                status.mergeStatus(getNewHTTPActionMgr().doConfigSpaceOperations());
                
                if(status.isError())
                {
                    return status;
                }
                
                // The commit happens only in connected mode and comes before any local directory
                // or file is created.
                if (mConnectedMode)
                    getIConfigSpaceCS().commit(false);
                
                IFileOps fops = getLocalAgentContext().getFileOps();
                
                //Create distinct directories
                String confDirName = getConfDirectory(getAgentDirectory());
                
                // For example, a conf directory of /opt/agent/conf gives /opt/agent/conf/cfa.cfg.
                mAgentCfgFile = confDirName + File.separatorChar + "cfa.cfg";
                
                // Conf, logs and working directories are created together in one call.
                String directories[] = new String[]{confDirName,getLogDirectory(), getWorkingDirectory()};  
                fops.createDirectories(directories);
                
                //Add to registry and create admin script
                getAgentRegistry().add(mAgentCfgFile, getAgentConfigId());                
                // The admin script receives the port held by the embedded HTTP manager, after its
                // config space operations have run.
                createAdminScript(getAgentDirectory(), getAgentName(),getAgentConfigId(), getNewHTTPActionMgr().getPropertyValue("HttpPort"));
                
                //Copy vignette.properties to conf directory
                fops.copyFile(getInstallationDirectory( ) +"/bin/" + "vignette.properties", confDirName + "/" + "vignette.properties", new Boolean(true));
                
                //Create classpath file.
                writeClasspathFile(getAgentDirectory());

                // Encrypt the JSSE passwords for disconnected agents.
                if (!mConnectedMode)
                {
                    // For disconnected agents, each of the three JSSE password variables has its
                    // run, config and revert values encrypted and written back. This happens
                    // before cfa.cfg is written, so the file bundle carries the encrypted values.
                    String httpCompId = getAgentConfigId() + "/http" + "/";
                    String jsseCompId = httpCompId + "/" + "jsse" + "/";
                    String varName = jsseCompId + "KEY_STORE_PASSWORD";
                    ConfigVariable var = getIConfigSpaceCS().getVariable(varName, true);
                    var.setRunValue(ConfigUtil.encrypt(var.getRunValue()));
                    var.setConfigValue(ConfigUtil.encrypt(var.getConfigValue()));
                    var.setRevertValue(ConfigUtil.encrypt(var.getRevertValue()));
                    getIConfigSpaceCS().setVariable(var);
                    // The same three-value encryption is repeated for the key password and, next,
                    // for the trust store password.
                    varName = jsseCompId + "KEY_PASSWORD";
                    var = getIConfigSpaceCS().getVariable(varName, true);
                    var.setRunValue(ConfigUtil.encrypt(var.getRunValue()));
                    var.setConfigValue(ConfigUtil.encrypt(var.getConfigValue()));
                    var.setRevertValue(ConfigUtil.encrypt(var.getRevertValue()));
                    getIConfigSpaceCS().setVariable(var);
                    varName = jsseCompId + "TRUST_STORE_PASSWORD";
                    var = getIConfigSpaceCS().getVariable(varName, true);
                    var.setRunValue(ConfigUtil.encrypt(var.getRunValue()));
                    var.setConfigValue(ConfigUtil.encrypt(var.getConfigValue()));
                    var.setRevertValue(ConfigUtil.encrypt(var.getRevertValue()));
                    getIConfigSpaceCS().setVariable(var);
                }
                
                //Write cfa.cfg
                getLocalAgentContext().getConfigFileOps().writeConfigFile(
                        getIConfigSpaceCS().getConfigFileBundle(getAgentConfigId()), mAgentCfgFile, Boolean.TRUE);
                
                // Success is reached only after the config file has been written from the agent's
                // bundle in the config space.
                return ConfigStatus.getOK();
           }
            catch (ConfigException ex)
            {
                // Only ConfigException is turned into an error status here; other runtime
                // exceptions leave doStep uncaught.
                return ConfigStatus.createError(ex);
            }
        }


        public ConfigStatus undoStep()
        {
            // In connected mode, the agent is deleted from the server space and the deletion
            // committed. Each failure is swallowed so the local cleanup below still runs.
            if (mConnectedMode)
            {
                try
                {
                    CSAgentComponent agentComp = new CSAgentComponent(getAgentConfigId(), getIConfigSpaceCS());
                    agentComp.delete();
                }
                catch (Throwable t) {
                    // intentionally empty
                }
                try
                {
                    getIConfigSpaceCS().commit(false);
                }
                catch (Throwable t) {
                    // intentionally empty
                }
            }
            // remove the agent directory
            try
            {
                // Removes the agent directory and its registry entry; any failure here becomes a
                // warning rather than an error.
                getLocalAgentContext().getFileOps().removeDirectory(getAgentDirectory());
                getAgentRegistry().remove(getAgentConfigId());
                return ConfigStatus.getOK();
            }
            catch (Throwable t)
            {
                return ConfigStatus.createWarning(t);
            }

        }
    }

    /**
     * Starts the agent.
     */
    class AgentStartStep extends CSActionStep
    {
        public AgentStartStep()
        {
            this.setDescription(CSConfigMsg.getMsgObject(this.getClass().getClassLoader(), "128"));
        }

        public ConfigStatus doStep()
        {
            try
            {
                // Reset first, so a step that ran before and is run again does not keep a stale
                // true.
                mAgentWasStarted = false;
                // A failure to resolve or start the script is reported as a warning, not an error.
                ConfigStatus status = startAgent(getAgentScript(getAgentDirectory()));
                if (status.isOK())
                    mAgentWasStarted = true;
                return status;
            }
            catch (ConfigException e)
            {
                return ConfigStatus.createWarning(e);
            }
        }

        public ConfigStatus undoStep()
        {
            try
            {
                // The agent is stopped only if this step started it. The directory and registry
                // entry are removed either way, repeating the cleanup in AgentCreateStep's undo.
                if (mAgentWasStarted)
                stopAgent(getAgentScript(getAgentDirectory()));
                getLocalAgentContext().getFileOps().removeDirectory(getAgentDirectory());
                getAgentRegistry().remove(getAgentConfigId());
                return ConfigStatus.getOK();
            }
            catch (ConfigException e)
            {
                return ConfigStatus.createWarning(e);
            }
        }
    }

    /**
     * Pings the started agent until it answers or the attempts run out.
     */
    class AgentCheckStep extends CSActionStep
    {
        public AgentCheckStep()
        {
            this.setDescription(CSConfigMsg.getMsgObject(this.getClass().getClassLoader(), "129"));
        }

        public ConfigStatus doStep()
        {
            try
            {
                String attempts = null;
                // Defaults to 50. A missing, empty or non-integer value keeps 50, while zero or a
                // negative number skips pinging and returns OK.
                int pingAttempts = 50;
                
                attempts = getPropertyValue(PING_ATTEMPTS);
                
                if (attempts != null && attempts.length() > 0)
                {
                    try
                    {
                        pingAttempts = Integer.parseInt(attempts);
                    }
                    catch (NumberFormatException nfe)
                    {
                        // pingAttempts has already been set to 50
                        if (cat.isDebugEnabled()) {
                            cat.debug("PingAttempts property must be an integer. Attempting " + pingAttempts + " ping operations before returning from cfgagent startup.");
                        }
                    }
                }
                ConfigStatus status = ConfigStatus.getOK();
                
                if (pingAttempts > 0)
                {
                    IConfigOps configOps = mAppServerClient.getConfigOps();
                    // Pings at most pingAttempts times and sleeps 2 seconds after each failure
                    // except the last. For example, 50 attempts can wait up to 49 × 2 = 98 seconds
                    // in sleeps, and the last ping's status is returned.
                    for (int i = 0; i < pingAttempts; i++)
                    {
                        status = configOps.pingConfigAgent(getAgentConfigId());
                        
                        if (status.isOK() || i == (pingAttempts - 1)) {
                            break;
                        } else {
                            if (cat.isDebugEnabled()) {
                                cat.debug("Config agent ping failed on attempt " + (i + 1) + " of " + pingAttempts + ".");
                            }
                            try
                            {
                                // An interrupted sleep is ignored and the loop goes on to the next
                                // attempt.
                                Thread.sleep(2000);
                            }
                            catch (Exception e ) {
                                // intentionally empty
                            }
                        }
                    }
                }
                return status;
            }
            catch (Throwable t)
            {
                // Any throwable, including one from the ping client or from building the agent id,
                // becomes an error status.
                return ConfigStatus.createError(t);
            }

        }
    }
}

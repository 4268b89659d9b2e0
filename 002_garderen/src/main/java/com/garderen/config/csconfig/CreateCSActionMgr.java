/*
 * Collects the install properties for Configuration Services and drives its setup as a short list
 * of action steps. When CreateTempCSCFGFile is YES, the steps create the local directory layout
 * and then fill a config space kept in a local file; otherwise they install the tables through a
 * config-ops bean and then fill the remote config space looked up over JNDI. Filling the config
 * space runs phases in a fixed order: the cs template, JNDI for the cs node and its wlas child,
 * then logging, JSSE and auth, then the TAS template with its own JSSE, and finally a commit. A
 * failed phase before the commit reverts the config space and returns that phase's status. The
 * auth, JSSE and logging sub-managers are created lazily and cached in fields, so every caller in
 * the class shares the same instances.
 */
package com.garderen.config.csconfig;

import com.garderen.authz.config.mgr.ConfigureAuthActionMgr;
import com.garderen.cms.config.component.TASComponent;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.common.IConfigOpsLocal;
import com.garderen.config.client.common.IConfigOpsRemote;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IConfigSpaceCSRemote;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.http.config.NewJSSEActionMgr;
import com.garderen.logging.config.NewLoggingActionMgr;
import com.garderen.util.HomeFactory;
import com.garderen.util.IHomeFactory;
import com.garderen.util.VersionInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;

import javax.ejb.EJB;
import javax.naming.Context;
import javax.naming.InitialContext;

public class CreateCSActionMgr extends ActionMgrBase {
    /**
     * Keys passed to getPropertyValue; most of them also name the ConfigProperty entries that
     * getProperties offers.
     */
    public static final String BEAHOME_DIRECTORY = "BEAHomeDirectory";
    public static final String JAVA_DIRECTORY = "JavaDirectory";
    public static final String DATABASE_TYPE = "DatabaseType";
    public static final String WEBLOGIC_ADMINSERVER = "WebLogicAdminServer";
    public static final String WEBLOGIC_ADMINPORT = "WebLogicAdminPort";
    public static final String WEBLOGIC_ADMINNAME = "WebLogicAdminName";
    public static final String WEBLOGIC_ADMINPASSWORD = "WebLogicAdminPassword";
    public static final String CONFIGSERVER_PORT = "ConfigServerPort";
    public static final String CONFIGSERVER_HOST = "ConfigServerHost";
    public static final String CONFIGSERVER_SSLPORT = "ConfigServerSSLPort";
    public static final String NODE_MANAGER = "NodeMgr";
    public static final String CREATE_TEMP_CFGFILE = "CreateTempCSCFGFile";
    public static final String LDAP_REALM_NAME = "CustomRealmName";
    public static final String WEBLOGIC_REALM_CLASS_NAME = "WebLogicRealmClassName";
    public static final String EMAIL_ATTRIBUTE = "EmailAttribute";
    public static final String USER_ROLE_ATTRIBUTE = "UserRoleAttribute";
    public static final String GROUP_ROLE_ATTRIBUTE = "GroupRoleAttribute";
    public static final String RESTART_APP_SERVER = "RestartAppServer";
    /**
     * Option values compared with equals, so the match is case-sensitive: any other value, such as
     * "yes", is treated as not YES.
     */
    public static final String YES = "YES";
    public static final String NO = "NO";
    public static final String SKIP = "SKIP";
    public static final String OVERWRITEEXISTING = "OverwriteExistingInstall";
    public static final String WORKINGDIRECTORY = "WorkingDirectory";

    public static final String DEBUG_ENABLE = "DebugEnable";
    public static final String DEBUG_SUSPEND = "DebugSuspend";
    public static final String DEBUG_PORT = "DebugPort";

    /**
     * Cached sub-managers; each is null until its getter first runs and is reused after that.
     */
    private ConfigureAuthActionMgr mConfigureAuthActionMgr;

    private NewJSSEActionMgr mNewJSSEActionMgr;
    private NewLoggingActionMgr mNewLoggingActionMgr;

    public ConfigureAuthActionMgr getConfigureAuthActionMgr()
            throws ConfigException {
        // The email attribute is read only when the manager is first built, so the cached instance
        // keeps that value. setActionMgrEnv runs before the first return, so the manager shares
        // this manager's environment.
        if (mConfigureAuthActionMgr == null) {
            mConfigureAuthActionMgr = new ConfigureAuthActionMgr(
                    CSComponent.COMPONENT_NODE, getLocalAgentContext(),
                    CSComponent.CONFIG_DS_NONTX_JNDI,
                    getPropertyValue(EMAIL_ATTRIBUTE));
            mConfigureAuthActionMgr.setActionMgrEnv(getActionMgrEnv());
        }

        return mConfigureAuthActionMgr;
    }

    public NewJSSEActionMgr getNewJSSEActionMgr()
            throws ConfigException {
        // Bound to the cs node; the TAS component gets its own separate JSSE manager in
        // doConfigSpaceOperations.
        if (mNewJSSEActionMgr == null) {
            mNewJSSEActionMgr = new NewJSSEActionMgr(getActionMgrEnv(),
                    getLocalAgentContext(), CSComponent.COMPONENT_NODE);
        }

        return mNewJSSEActionMgr;
    }

    public NewLoggingActionMgr getNewLoggingActionMgr()
            throws ConfigException {
        if (mNewLoggingActionMgr == null) {
            mNewLoggingActionMgr = new NewLoggingActionMgr(
                    getLocalAgentContext(), getActionMgrEnv(),
                    CSComponent.COMPONENT_NODE);
        }

        return mNewLoggingActionMgr;
    }

    public static final String TEMPLATE_NAME = "/com/garderen/config/csconfig/template/cs_cfg.xml";
    public static final String TAS_TEMPLATE_NAME = "/com/garderen/cms/config/template/cps_tas_cfg.xml";

    public String[] getTemplateNames() {
        // The cs template comes first and the TAS template second, the same order in which
        // doConfigSpaceOperations processes them.
        String[] templates = new String[2];
        templates[0] = TEMPLATE_NAME;
        templates[1] = TAS_TEMPLATE_NAME;
        return templates;
    }

    /**
     * Only WebLogicAdminPort gets a default (7001). CreateTempCSCFGFile and
     * OverwriteExistingInstall are limited to YES/NO, and the other entries carry only a
     * description.
     */
    public ConfigProperty[] getProperties() {
        ArrayList list = new ArrayList();
        ConfigProperty prop = new ConfigProperty(BEAHOME_DIRECTORY,
                "The bea home directory");
        list.add(prop);
        prop = new ConfigProperty(JAVA_DIRECTORY,
                "The Java directory to use when starting the server");
        list.add(prop);
        prop = new ConfigProperty(WEBLOGIC_ADMINSERVER,
                "The WebLogic Administration Server");
        list.add(prop);
        prop = new ConfigProperty(WEBLOGIC_ADMINPORT,
                "The port the WebLogic Server is listening on");
        prop.setValue("7001");
        list.add(prop);
        prop = new ConfigProperty(WEBLOGIC_ADMINNAME,
                "The administrator name for the WebLogic server");
        list.add(prop);
        prop = new ConfigProperty(WEBLOGIC_ADMINPASSWORD,
                "The administrator password for the WebLogic server");
        list.add(prop);
        prop = new ConfigProperty(CONFIGSERVER_HOST,
                "The host for Configuration Services");
        list.add(prop);
        prop = new ConfigProperty(CONFIGSERVER_PORT,
                "The port to use for Configuration Services");
        list.add(prop);
        prop = new ConfigProperty(CONFIGSERVER_SSLPORT,
                "The SSL port to use for Configuration Services");
        list.add(prop);
        prop = new ConfigProperty(NODE_MANAGER,
                "The node manager for Configuration Services");
        list.add(prop);
        prop = new ConfigProperty(CREATE_TEMP_CFGFILE,
                "Create Temporary CS Config File. You would select yes, if CS beans are not already deployed");
        // One array instance is shared by both YES/NO properties.
        String[] yesNoOptions = { YES, NO };
        prop.setOptions(yesNoOptions);
        list.add(prop);
        prop = new ConfigProperty(LDAP_REALM_NAME, "LDAP Realm Name");
        list.add(prop);
        prop = new ConfigProperty(WEBLOGIC_REALM_CLASS_NAME,
                "WebLogic Realm Class Name");
        list.add(prop);
        prop = new ConfigProperty(EMAIL_ATTRIBUTE, "Email Attribute");
        list.add(prop);
        prop = new ConfigProperty(DEBUG_ENABLE,
                "Whether to start the managed server in debug mode. Values: true/false");
        list.add(prop);
        prop = new ConfigProperty(DEBUG_SUSPEND,
                "Whether to start the managed server in debug suspend mode. Values: true/false");
        list.add(prop);
        prop = new ConfigProperty(DEBUG_PORT,
                "Port for debugging");
        list.add(prop);
        prop = new ConfigProperty(RESTART_APP_SERVER,
                "Restart Application Server. Used during UI configuration only.");
        list.add(prop);
        prop = new ConfigProperty(WORKINGDIRECTORY,
                "The working directory for Configuration Services");
        list.add(prop);
        prop = new ConfigProperty(OVERWRITEEXISTING, "Overwrite existing install?");
        prop.setOptions(yesNoOptions);
        list.add(prop);

        // add the props for the authmgr
        ConfigureAuthActionMgr cfgMgr = new ConfigureAuthActionMgr();
        ConfigProperty[] authProps = cfgMgr.getProperties();
        for (int i = 0; i < authProps.length; i++) {
            list.add(authProps[i]);
        }

        // add the props for the NewJSSEActionMgr
        NewJSSEActionMgr jsseMgr = new NewJSSEActionMgr();
        ConfigProperty[] jsseProps = jsseMgr.getProperties();
        for (int i = 0; i < jsseProps.length; i++) {
            list.add(jsseProps[i]);
        }

        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        // Copies into the presized array so the result has the ConfigProperty[] type rather than
        // Object[].
        propArray = (ConfigProperty[]) list.toArray(propArray);
        return propArray;
    }

    /**
     * Performs no checks; any property set is accepted.
     */
    public ConfigStatus validateProperties() {
        return ConfigStatus.getOK();
    }

    public String getVersion() {
        return VersionInfo.getInstance().getShortVersion();
    }

    /**
     * The shared secret is the keystore password of the JSSE component under the CS component in
     * the current config space.
     */
    public String getSharedSecret() throws ConfigException {
        return CSComponent.getCSComponent(getIConfigSpace()).getJSSEComponent().getKeyStorePassword();
    }

    /**
     * Takes the parent of the process working directory; for example, user.dir /opt/app/bin gives
     * /opt/app.
     */
    public String getInstallDir() {
        String currentDir = System.getProperty("user.dir");
        File f = new File(currentDir);
        String installDir = f.getParent();
        return installDir;
    }

    /**
     * Normalized through the local agent's OS info. The conf, logs and cfs.cfg paths below are
     * built from this value; on Unix, /var/cs gives /var/cs/conf/cfs.cfg.
     */
    public String getWorkingDirectory() throws ConfigException {
        String dir = getPropertyValue(WORKINGDIRECTORY);
        return getLocalAgentContext().getOSInfo().getNormalizedPath(dir);
    }

    public String getConfDirectory() throws ConfigException {
        return getWorkingDirectory()+File.separator+"conf";
    }

    public String getLogDirectory() throws ConfigException {
        return getWorkingDirectory()+File.separator+"logs";
    }

    public String getConfigFile() throws ConfigException {
        return getConfDirectory()+File.separator+"cfs.cfg";
    }

    /**
     * A ConfigException while reading the option is swallowed, and the flag then stays false, the
     * same as NO.
     */
    public ActionStepMgr getActionStepMgr() {
        boolean createTempFile = false;
        try {
            String createTempFileOption = getPropertyValue(CREATE_TEMP_CFGFILE);
            if ((createTempFileOption != null) && createTempFileOption.equals(YES))
                createTempFile = true;
        } catch (ConfigException ex) {}
        // When bootstrapping only the directories are created; otherwise the tables are created
        ActionStepMgr mgr = new ActionStepMgr(4);
        // Bootstrap (YES) adds CreateDirectories; otherwise CreateTables is added.
        // CreateConfigServer always runs second and gets the same flag.
        if (createTempFile)
            mgr.addStep(new CreateDirectories());
        else
            mgr.addStep(new CreateTables());
        mgr.addStep(new CreateConfigServer(createTempFile));
        return mgr;
    }

    public ComponentUpdate[] getComponentUpdates() {
        // Returns null rather than an empty array.
        return null;
    }

    /**
     * Holds auth and logging only, not JSSE, and uses the same cached instances that
     * doConfigSpaceOperations runs.
     */
    public ActionMgrBase[] getContainedActionMgrs() throws ConfigException {
        ActionMgrBase[] containedMgrs = new ActionMgrBase[2];
        containedMgrs[0] = getConfigureAuthActionMgr();
        containedMgrs[1] = getNewLoggingActionMgr();
        return containedMgrs;
    }

    public ConfigStatus doConfigSpaceOperations(IConfigSpaceCS configSpace) {
        try {
            ITemplateOps tOps = getTemplateOps();
            ConfigStatus status = ConfigStatus.getOK();
            // The config space is set on both the environment and the template ops before any
            // phase runs, so every later phase writes into it.
            getActionMgrEnv().setIConfigSpace(configSpace);
            tOps.setIConfigSpace(configSpace);
            // Phase One : Process Template to create components under cs node
            status = tOps.processTemplate(TEMPLATE_NAME,
                       this).getConfigStatus();
            if (status.isError()) {
                // we need to revert
                configSpace.revert();
                return status;
            }
            // Phase Two : Configure JNDI at cs node
            NewJNDIActionMgr jndiActionMgr = new NewJNDIActionMgr(getActionMgrEnv());
              jndiActionMgr.setInitialContextFactory(AppServerClient.INITIAL_CONTEXT_FACTORY);
            jndiActionMgr.setProtocol(AppServerClient.DEFAULT_PROTOCOL);
            jndiActionMgr.setURLFormat("#PROTOCOL#://#HOST#:#PORT#");
            jndiActionMgr.setParentConfigId(CSComponent.COMPONENT_NODE);
            // The cs node uses the auth manager's system user and password together with the
            // Configuration Services host and ports.
            jndiActionMgr.setSecurityPrincipal(
                getConfigureAuthActionMgr().getSystemUser());
            jndiActionMgr.setSecurityCredentials(
                getConfigureAuthActionMgr().getSystemPassword());
            jndiActionMgr.setHost(getPropertyValue(CONFIGSERVER_HOST));
            jndiActionMgr.setPort(getPropertyValue(CONFIGSERVER_PORT));
            jndiActionMgr.setSSLPort(getPropertyValue(CONFIGSERVER_SSLPORT));
            status = jndiActionMgr.doConfigSpaceOperations();
            if (status.isError()) {
                // we need to revert
                configSpace.revert();
                return status;
            }
            // Build up the cs/wlas component
            jndiActionMgr.setParentConfigId(CSComponent.COMPONENT_NODE + "/wlas");
            jndiActionMgr.setSecurityPrincipal(
                getPropertyValue(CreateCSActionMgr.WEBLOGIC_ADMINNAME));
            jndiActionMgr.setSecurityCredentials(
                getPropertyValue(CreateCSActionMgr.WEBLOGIC_ADMINPASSWORD));
            jndiActionMgr.setHost(
                getPropertyValue(CreateCSActionMgr.WEBLOGIC_ADMINSERVER));
            jndiActionMgr.setPort(getPropertyValue(WEBLOGIC_ADMINPORT));
            jndiActionMgr.setSSLPort(getPropertyValue(WEBLOGIC_ADMINPORT));
            status = jndiActionMgr.doConfigSpaceOperations();
            if (status.isError()) {
                // we need to revert
                configSpace.revert();
                return status;
            }
            // Phase Three : Process Logging actionmgr
            status = getNewLoggingActionMgr().doConfigSpaceOperations();
            if (status.isError()) {
                // we need to revert
                configSpace.revert();
                return status;
            }
            // Phase Four : Process Jsse actionmgr
            status = getNewJSSEActionMgr().doConfigSpaceOperations();
            if (status.isError()) {
                // we need to revert
                configSpace.revert();
                return status;
            }
            // Phase Five : Process Authmgr
            status = getConfigureAuthActionMgr().doConfigSpaceOperations();
            if (status.isError()) {
                // we need to revert
                configSpace.revert();
                return status;
            }
            // Phase Six : Process TAS Template to configure TAS

            status = tOps.processTemplate(TAS_TEMPLATE_NAME,
                       this).getConfigStatus();
            if (status.isError()) {
                // we need to revert
                configSpace.revert();
                return status;
            }

            // Copies the host, port and SSL port written by the JNDI phase into the TAS variables
            // HOST, PORT and SSL_PORT. This has to follow phase two and the TAS template, because
            // both components must already exist.
            CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
            TASComponent tasComp = csComp.getTASComponent();
            tasComp.setVariableValue("HOST",
                                      csComp.getJNDIComponent().getHost());
            tasComp.setVariableValue("PORT",
                                      csComp.getJNDIComponent().getPort());
            tasComp.setVariableValue("SSL_PORT",
                                      csComp.getJNDIComponent().getSSLPort());

            // A separate JSSE manager keyed by the TAS component's config id, distinct from the
            // cached one bound to the cs node.
            NewJSSEActionMgr jsseMgr = new NewJSSEActionMgr(getActionMgrEnv(),
                    getLocalAgentContext(), tasComp.getConfigId());
            status = jsseMgr.doConfigSpaceOperations();
            if (status.isError()) {
                // we need to revert
                configSpace.revert();
                return status;
            }

            // we are done, let's commit
            status = configSpace.commit(true);
            if (status.isError()) {
                return status;
            }
            return ConfigStatus.getOK();
        } catch (Exception ex) {
            return ConfigStatus.createError(ex);
        }
    }

    /**
     * Bootstrap step: creates conf, logs and working under the working directory, then adds the cs
     * config id and the cfs.cfg path to vgncfg.properties there.
     */
    class CreateDirectories extends ActionStep {
        public CreateDirectories() {
            super(1, "Creating Configuration Services Directories");
        }

        public ConfigStatus doStep() {
            try {
                IFileOps fileOps = getLocalAgentContext().getFileOps();
                // The working subdirectory is built with separatorChar, while the conf and logs
                // paths come from their getters.
                String[] directories = new String[] { getConfDirectory(), getLogDirectory(),    getWorkingDirectory()+File.separatorChar+"working" };
                fileOps.createDirectories(directories);
                Properties p = new Properties();
                p.setProperty("vignette.cs.configId", CSComponent.COMPONENT_NODE);
                p.setProperty("vignette.cs.configFile", getConfigFile());
                fileOps.addProperties(getWorkingDirectory()+File.separatorChar+"vgncfg.properties", p);
                return ConfigStatus.getOK();
            } catch (ConfigException e) {
                return ConfigStatus.createError(e);
            }
        }
    }

    /**
     * Installs the tables through the config-ops bean. OverwriteExistingInstall equal to YES is
     * passed as true; any other value is passed as false.
     */
    class CreateTables extends ActionStep {
        public CreateTables() {
            super(1, "Creating Configuration Services Tables");
        }

        public ConfigStatus doStep() {
            IConfigOps ops = null;
            ConfigOpsBeanHelper helper = new ConfigOpsBeanHelper();
            try {
                ops = helper.getBean();
                return ops.installTables(getPropertyValue(OVERWRITEEXISTING).equals(YES));
            } catch (Exception ex) {
                // Any failure, whether in the lookup or in the install, is wrapped with message
                // "140".
                return ConfigStatus.createError(CSConfigMsg.getMsgObject("140"), ex);
            } finally {
                // Cleanup runs on success and on failure. A failed remove is ignored so the JNDI
                // context is still closed.
                if (ops != null) {
                    try {
                        ops.remove();
                    } catch (Exception ignore) { }
                }
                helper.closeContext();
            }
        }
    }

    // Uses the injected local bean if present, otherwise looks up the remote bean over JNDI
    private class ConfigOpsBeanHelper {
        @EJB private IConfigOpsLocal _opsLocal;
        private Context _context;

        public IConfigOps getBean() throws Exception {
            if (_opsLocal != null) {
                return _opsLocal;
            } else {
                // Each call to getHomeFactory opens a new InitialContext, so this field owns that
                // context until closeContext runs.
                _context = getHomeFactory().getJNDIContext();
                return (IConfigOpsRemote) _context.lookup(IConfigOpsRemote.JNDI);
            }
        }

        /**
         * Safe to call twice or with no context: it does nothing on null and clears the field
         * after closing.
         */
        private void closeContext() {
            if (_context != null) {
                try {
                    _context.close();
                } catch (Exception ignore) { }
                _context = null;
            }
        }
    }

    /**
     * Final step: fills either a local file-backed config space or the remote one, then runs
     * doConfigSpaceOperations on it.
     */
    class CreateConfigServer extends ActionStep {
        boolean mCreateTempFile;
        public CreateConfigServer(boolean createTempFile) {
            // For example, true gives "Bootstrapping Configuration Services" and false gives
            // "Initializing Configuration Services".
            super(1, (createTempFile ? "Bootstrapping" : "Initializing") + " Configuration Services");
            mCreateTempFile = createTempFile;
        }

        public ConfigStatus doStep() {
            Context ctx = null;
            try {
                IConfigSpaceCS ics = null;
                if (mCreateTempFile) {
                    // The local config space is backed by cfs.cfg under the conf directory created
                    // in the bootstrap step.
                    ics = new ConfigSpaceLocal(getConfigFile());
                } else {
                    // Only this branch opens a JNDI context; ctx stays null in bootstrap mode, so
                    // the finally block skips closing it.
                    ctx = getHomeFactory().getJNDIContext();
                    ics = (IConfigSpaceCSRemote) ctx.lookup(IConfigSpaceCSRemote.JNDI);
                }
                return doConfigSpaceOperations(ics);
            } catch (Exception e) {
                return ConfigStatus.createError(e);
            } finally {
                if (ctx != null) {
                    try {
                        ctx.close();
                    } catch (Exception ignore) { }
                }
            }
       }
    }

    /**
     * Builds a new InitialContext on every call, using the Configuration Services host and port
     * and the auth manager's system credentials. Host cs1 and port 8080, for example, give the
     * provider URL DEFAULT_PROTOCOL + "://cs1:8080". Callers get a fresh context each time and
     * close it themselves.
     */
    private IHomeFactory getHomeFactory() throws Exception {
        Hashtable environ = new Hashtable();
        environ.put(Context.INITIAL_CONTEXT_FACTORY, AppServerClient.INITIAL_CONTEXT_FACTORY);
        environ.put(Context.PROVIDER_URL, AppServerClient.DEFAULT_PROTOCOL + "://" + getPropertyValue(CONFIGSERVER_HOST) + ":" + getPropertyValue(CONFIGSERVER_PORT));
        environ.put(Context.SECURITY_PRINCIPAL, getConfigureAuthActionMgr().getSystemUser());
        environ.put(Context.SECURITY_CREDENTIALS, getConfigureAuthActionMgr().getSystemPassword());
        Context context = new InitialContext(environ);
        IHomeFactory factory = new HomeFactory();
        factory.setJNDIContext(context);
        return factory;
    }
}

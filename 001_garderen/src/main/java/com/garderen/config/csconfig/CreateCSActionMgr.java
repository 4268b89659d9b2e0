/*
 * Sets up a configuration-services component: it declares the properties a caller fills in, builds
 * an ordered step list that rolls back on failure, and writes the component's settings into a
 * config space. getActionStepMgr picks one of two paths. One is a local bootstrap that creates
 * directories and then uses a file-backed config space; the other creates tables over JNDI and
 * then uses a remote config space. Both paths end in CreateConfigServer, which calls
 * doConfigSpaceOperations. That method runs templates and the JNDI, logging, JSSE and auth
 * sub-managers in a fixed order against one config space, reverting on the first error and
 * committing only at the end.
 */
package com.garderen.config.csconfig;

import com.garderen.as.client.javabean.OpsFactory;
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
import com.garderen.config.client.common.IConfigSpaceCS;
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
import java.util.List;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

public class CreateCSActionMgr extends ActionMgrBase {

  /**
   * Property keys passed to getPropertyValue; several of them are also declared with descriptions
   * in getProperties.
   */
  public static final String BEAHOME_DIRECTORY = "BEAHomeDirectory";
  public static final String JAVA_DIRECTORY    = "JavaDirectory";
  public static final String DATABASE_TYPE     = "DatabaseType";

  public static final String WEBLOGIC_ADMINSERVER     = "WebLogicAdminServer";
  public static final String WEBLOGIC_ADMINPORT       = "WebLogicAdminPort";
  public static final String WEBLOGIC_ADMINNAME       = "WebLogicAdminName";
  public static final String WEBLOGIC_ADMINPASSWORD   = "WebLogicAdminPassword";
  public static final String CONFIGSERVER_PORT        = "ConfigServerPort";
  public static final String CONFIGSERVER_HOST        = "ConfigServerHost";
  public static final String CONFIGSERVER_SSLPORT     = "ConfigServerSSLPort";
  public static final String NODE_MANAGER             = "NodeMgr";
  public static final String CREATE_TEMP_CFGFILE      = "CreateTempCSCFGFile";

  public static final String LDAP_REALM_NAME          = "CustomRealmName";
  public static final String WEBLOGIC_REALM_CLASS_NAME = "WebLogicRealmClassName";

  public static final String EMAIL_ATTRIBUTE      = "EmailAttribute";
  public static final String USER_ROLE_ATTRIBUTE  = "UserRoleAttribute";
  public static final String GROUP_ROLE_ATTRIBUTE = "GroupRoleAttribute";

  public static final String RESTART_APP_SERVER            = "RestartAppServer";
  /**
   * Option values compared with equals, so case matters: "yes" or "Yes" does not count as YES in
   * getActionStepMgr or CreateTables.
   */
  public static final String YES                           = "YES";
  public static final String NO                            = "NO";
  public static final String SKIP                          = "SKIP";

  public static final String OVERWRITEEXISTING = "OverwriteExistingInstall";
  public static final String WORKINGDIRECTORY  = "WorkingDirectory";

  public static final String DEBUG_ENABLE	= "DebugEnable";
  public static final String DEBUG_SUSPEND = "DebugSuspend";
  public static final String DEBUG_PORT		= "DebugPort";

  /**
   * Sub-managers stay null until their getter first runs; after that, each getter returns the same
   * cached instance.
   */
  private ConfigureAuthActionMgr mConfigureAuthActionMgr;
  private NewJSSEActionMgr mNewJSSEActionMgr;
  private NewLoggingActionMgr mNewLoggingActionMgr;

  /**
   * Classpath names of the two templates; doConfigSpaceOperations processes TEMPLATE_NAME first
   * and TAS_TEMPLATE_NAME near the end.
   */
  public static final String  TEMPLATE_NAME = "/com/garderen/config/csconfig/template/cs_cfg.xml";
  public static final String  TAS_TEMPLATE_NAME = "/com/garderen/cms/config/template/cps_tas_cfg.xml";

  /**
   * This method is to get configuration for the ConfigureAuthActionMgr
   */
  public ConfigureAuthActionMgr getConfigureAuthActionMgr()
      throws ConfigException {
    // The manager is built once, so EMAIL_ATTRIBUTE is read only on the first call; changing that
    // property later has no effect on the cached instance.
    if (mConfigureAuthActionMgr == null) {
      mConfigureAuthActionMgr = new ConfigureAuthActionMgr(
          CSComponent.COMPONENT_NODE, getLocalAgentContext(),
          CSComponent.CONFIG_DS_NONTX_JNDI,
          getPropertyValue(EMAIL_ATTRIBUTE));

      mConfigureAuthActionMgr.setActionMgrEnv(getActionMgrEnv());
      mConfigureAuthActionMgr.setDynamicProperties(true);
    }
    return mConfigureAuthActionMgr;
  }

	public NewJSSEActionMgr getNewJSSEActionMgr() throws ConfigException  {
		if (mNewJSSEActionMgr == null) {
			mNewJSSEActionMgr = new NewJSSEActionMgr(getActionMgrEnv(), getLocalAgentContext(), CSComponent.COMPONENT_NODE);
		}
		return mNewJSSEActionMgr;
	}

  /**
   * This method is to get configuration for the NewLoggingActionMgr
   */
  public NewLoggingActionMgr getNewLoggingActionMgr()
      throws ConfigException {
    if (mNewLoggingActionMgr == null) {
      mNewLoggingActionMgr = new NewLoggingActionMgr(getLocalAgentContext(),
          getActionMgrEnv(), CSComponent.COMPONENT_NODE);
    }
    return mNewLoggingActionMgr;
  }


  public String[] getTemplateNames() {
    return new String[]{TEMPLATE_NAME, TAS_TEMPLATE_NAME};
  }

  /**
   * Lists this manager's own properties, then appends those of a ConfigureAuthActionMgr and a
   * NewJSSEActionMgr built with no-argument constructors, so no agent context is needed here;
   * duplicate names are not filtered out.
   */
  public ConfigProperty[] getProperties() {
    ArrayList list = new ArrayList();
    ConfigProperty prop = new ConfigProperty(BEAHOME_DIRECTORY,
        "The bea home directory");
    list.add(prop);
    prop = new ConfigProperty(JAVA_DIRECTORY,
                              "The Java directory to use when starting the server");
    list.add(prop);
    prop = new ConfigProperty(CONFIGSERVER_HOST, "The host for Configuration Services");
    list.add(prop);
    prop = new ConfigProperty(CONFIGSERVER_PORT,"The port to use for Configuration Services");
    list.add(prop);
    prop = new ConfigProperty(CONFIGSERVER_SSLPORT,"The SSL port to use for Configuration Services");
    list.add(prop);
    prop = new ConfigProperty(NODE_MANAGER,"The node manager for Configuration Services");
    list.add(prop);

    prop = new ConfigProperty(CREATE_TEMP_CFGFILE,"Create Temporary CS Config File. You would select yes, if CS beans are not already deployed");
    prop.setOptions(new String[]{"YES", "NO"});
    list.add(prop);

    prop = new ConfigProperty(LDAP_REALM_NAME, "LDAP Realm Name");
    list.add(prop);

    prop = new ConfigProperty(WEBLOGIC_REALM_CLASS_NAME, "WebLogic Realm Class Name");
    list.add(prop);

    prop = new ConfigProperty(EMAIL_ATTRIBUTE, "Email Attribute");
    list.add(prop);

    prop = new ConfigProperty(DEBUG_ENABLE, "Whether to start the managed server " +
			"in debug mode. Values: true/false");
    list.add(prop);

    prop = new ConfigProperty(DEBUG_SUSPEND, "Whether to start the managed server " +
			"in debug suspend mode. Values: true/false");
    list.add(prop);

    prop = new ConfigProperty(DEBUG_PORT, "Port for debugging");
    list.add(prop);

    prop = new ConfigProperty(RESTART_APP_SERVER, "Restart Application Server. Used during UI configuration only.");
    list.add(prop);

    prop = new ConfigProperty(WORKINGDIRECTORY, "The working directory for Configuration Services");
    list.add(prop);

    prop = new ConfigProperty(OVERWRITEEXISTING, "Overwrite existing install?");
    prop.setOptions(new String[]{"YES","NO"});
    list.add(prop);

    // Auth properties follow this manager's own, and JSSE properties come last.
    ConfigureAuthActionMgr cfgMgr = new ConfigureAuthActionMgr();
    ConfigProperty[] props = cfgMgr.getProperties();
    for (int i = 0; i < props.length; i++)
        list.add(props[i]);

		NewJSSEActionMgr jsseMgr = new NewJSSEActionMgr();
		props = jsseMgr.getProperties();
		for (int i = 0; i < props.length; i++) {
			list.add(props[i]);
		}

    // Passing a correctly sized ConfigProperty array makes toArray return a typed array, not
    // Object[].
    props = new ConfigProperty[list.size()];
    props = (ConfigProperty[]) list.toArray(props);
    return props;
  }

  /**
   * Performs no checks and reports success for any property values.
   */
  public ConfigStatus validateProperties() {
    return ConfigStatus.getOK();
  }

  public String getVersion() {
    return VersionInfo.getInstance().getShortVersion();
  }

  public String getSharedSecret() throws ConfigException {
    return CSComponent.getCSComponent(getIConfigSpace()).getJSSEComponent().getKeyStorePassword();
  }

  /**
   * Takes the parent of the JVM working directory; for example, user.dir /opt/cs/bin gives
   * /opt/cs. If user.dir has no parent, File.getParent returns null.
   */
  public String getInstallDir() {
	  String currentDir = System.getProperty("user.dir");
	  File f = new File(currentDir);
	  String installDir = f.getParent();
	  return installDir;
	}

  /**
   * The conf, logs and config-file paths all build on this normalized value; for example, a
   * working directory /var/cs gives /var/cs/conf/cfs.cfg with Unix separators.
   */
  public String getWorkingDirectory() throws ConfigException {
    String dir = getPropertyValue(WORKINGDIRECTORY);
    return getLocalAgentContext().getOSInfo().getNormalizedPath(dir);
  }

  public String getConfDirectory() throws ConfigException {
    return getWorkingDirectory() + File.separator + "conf";
  }

  public String getLogDirectory() throws ConfigException {
    return getWorkingDirectory() + File.separator + "logs";
  }

  public String getConfigFile() throws ConfigException {
    return getConfDirectory() + File.separator + "cfs.cfg";
  }


  /**
   * Only the exact value YES selects the bootstrap path; null, NO, any other value, or a
   * ConfigException while reading the property leaves createTempFile false.
   */
  public ActionStepMgr getActionStepMgr() {

    boolean createTempFile = false;
    try {
      String createTempFileOption = getPropertyValue(CREATE_TEMP_CFGFILE);
      if (createTempFileOption != null && createTempFileOption.equals(YES)) {
        createTempFile = true;
      }
    } catch (ConfigException ex) {
    }

    // Steps run in the order they are added, and a failing step triggers rollback.
    ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);

    if (createTempFile) {
      // Bootstrap path: create the local directories that the file-backed config space in
      // CreateConfigServer needs.
      mgr.addStep(new CreateDirectories());
    } else {
      // Remote path: install tables through the server before CreateConfigServer writes into them.
      mgr.addStep(new CreateTables());
    }
    mgr.addStep(new CreateConfigServer(createTempFile));
    return mgr;
  }

  /**
   * Returns null rather than an empty array to report no component updates.
   */
  public ComponentUpdate[] getComponentUpdates() {
    return null;
  }

  /**
   * Only the auth and logging managers are listed here; JSSE is driven directly in
   * doConfigSpaceOperations.
   */
  public ActionMgrBase[] getContainedActionMgrs() throws ConfigException {
    ActionMgrBase[] containedMgrs = new ActionMgrBase[2];
    containedMgrs[0] = this.getConfigureAuthActionMgr();
    containedMgrs[1] = this.getNewLoggingActionMgr();
    return containedMgrs;
  }

  public ConfigStatus doConfigSpaceOperations(IConfigSpaceCS configSpace) {
    try {
      ITemplateOps tOps = this.getTemplateOps();
      ConfigStatus status = ConfigStatus.getOK();
      // The config space goes to both the environment and the template ops before any template or
      // sub-manager runs, because each of them writes into it.
      this.getActionMgrEnv().setIConfigSpace(configSpace);
      tOps.setIConfigSpace(configSpace);

      /*Process cs_cfg.xml*/
      status = tOps.processTemplate(this.TEMPLATE_NAME, this).
          getConfigStatus();
      // Each stage follows the same rule: on error, revert everything written so far and return
      // that stage's status, so later stages never run.
      if (status.isError()) {
        configSpace.revert();
        return status;
      }

      /*Process jndi stuff*/
      NewJNDIActionMgr jndiActionMgr = new NewJNDIActionMgr(getActionMgrEnv());
      // The URL format placeholders are filled from the protocol, host and port set below; the
      // credentials come from the auth manager's system user.
      jndiActionMgr.setInitialContextFactory(AppServerClient.
                                             INITIAL_CONTEXT_FACTORY);
      jndiActionMgr.setProtocol(AppServerClient.DEFAULT_PROTOCOL);
      jndiActionMgr.setURLFormat("#PROTOCOL#://#HOST#:#PORT#");
      jndiActionMgr.setParentConfigId(CSComponent.COMPONENT_NODE);
      jndiActionMgr.setSecurityPrincipal(getConfigureAuthActionMgr().
                                         getSystemUser());
      jndiActionMgr.setSecurityCredentials(getConfigureAuthActionMgr().
                                           getSystemPassword());
      jndiActionMgr.setHost(getPropertyValue(CONFIGSERVER_HOST));
      jndiActionMgr.setPort(getPropertyValue(CONFIGSERVER_PORT));
      jndiActionMgr.setSSLPort(getPropertyValue(CONFIGSERVER_SSLPORT));
      status = jndiActionMgr.doConfigSpaceOperations();
      if (status.isError()) {
        configSpace.revert();
        return status;
      }

      /*Process Logging configuration*/
      status = getNewLoggingActionMgr().doConfigSpaceOperations();
      if (status.isError()) {
        configSpace.revert();
        return status;
      }


      /*Process JSSE configuration*/
  		List<String> keyStoreDetailsList =  NewJSSEActionMgr.getKeyStoreDetailsList();
  		Properties keyStoreProps = new Properties();
  		for (String keyStoreVal : keyStoreDetailsList) {
  			keyStoreProps.put(keyStoreVal, getPropertyValue(keyStoreVal));
  		}
  		NewJSSEActionMgr jsseActionMgr = getNewJSSEActionMgr();
  		// updateKeyStoreDetails returns a manager, and that returned manager is the one used for
  		// the config-space operations.
  		jsseActionMgr = jsseActionMgr.updateKeyStoreDetails(jsseActionMgr, keyStoreProps);
      status = jsseActionMgr.doConfigSpaceOperations();
      if (status.isError()) {
        configSpace.revert();
        return status;
      }



      /*Process AuthCfg configuration*/
      status = getConfigureAuthActionMgr().doConfigSpaceOperations();
      // Auth configuration runs after JSSE and logging and before the TAS template.
      if (status.isError()) {
        configSpace.revert();
        return status;
      }

      /*Process TAS configuration*/
      status =  tOps.processTemplate(this.TAS_TEMPLATE_NAME, this).
          getConfigStatus();
      if (status.isError()) {
        configSpace.revert();
        return status;
      }

      // After the TAS template, its HOST, PORT and SSL_PORT variables are set from the JNDI
      // component's stored values, so TAS matches the JNDI settings written earlier.
      CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
      TASComponent tasComp = csComp.getTASComponent();
      tasComp.setVariableValue("HOST", csComp.getJNDIComponent().getHost());
      tasComp.setVariableValue("PORT", csComp.getJNDIComponent().getPort());
      tasComp.setVariableValue("SSL_PORT", csComp.getJNDIComponent().getSSLPort());

			// A second JSSE manager, keyed to the TAS config id, receives the same keyStoreProps,
			// so TAS gets the same keystore values as the component node.
			NewJSSEActionMgr jsseMgr = new NewJSSEActionMgr(getActionMgrEnv(), getLocalAgentContext(), tasComp.getConfigId());
			jsseMgr = jsseMgr.updateKeyStoreDetails(jsseMgr, keyStoreProps);
			status = jsseMgr.doConfigSpaceOperations();
			if (status.isError()) {
				configSpace.revert();
				return status;
			}

      // Commits only after every stage has succeeded; if the commit itself fails, its status is
      // returned without a revert.
      status = configSpace.commit(true);
      if (status.isError()) { return status; }
      return ConfigStatus.getOK();
    } catch (Exception ex)    {
      // Any exception from a stage becomes an error status; this path does not revert the config
      // space.
      return ConfigStatus.createError(ex);
    }
  }

  /**
   * Bootstrap step: creates the conf, logs and working directories, then adds the config id and
   * config-file path to vgncfg.properties in the working directory.
   */
  class CreateDirectories extends ActionStep {

    public CreateDirectories() {
      super(1,"Creating Configuration Services Directories");
    }

    public ConfigStatus doStep() {
      try {
        IFileOps fileOps = getLocalAgentContext().getFileOps();
        String[] directories = new String[] {
            getConfDirectory(), getLogDirectory(),
            getWorkingDirectory() + File.separatorChar + "working"};
        fileOps.createDirectories(directories);
        Properties p = new Properties();
        // The config-file path written here is the same getConfigFile path that CreateConfigServer
        // opens as a ConfigSpaceLocal.
        p.setProperty("vignette.cs.configId",CSComponent.COMPONENT_NODE);
        p.setProperty("vignette.cs.configFile",getConfigFile());
        fileOps.addProperties(getWorkingDirectory() + File.separatorChar + "vgncfg.properties",p);

        return ConfigStatus.getOK();
      } catch (ConfigException e) {
        return ConfigStatus.createError(e);
      }
    }
  }


  /**
   * Remote step: installs the tables through an IConfigOps looked up over JNDI, overwriting only
   * when OVERWRITEEXISTING equals YES.
   */
  class CreateTables extends ActionStep {
    public CreateTables() {
      super(1,"Creating Configuration Services Tables");
    }

    public ConfigStatus doStep() {
      IConfigOps ops = null;
      IHomeFactory factory = null;
      try {
        factory = getHomeFactory();
        ops = (IConfigOps) OpsFactory.create(IConfigOps.class, factory);
        // If OVERWRITEEXISTING is null, equals throws NullPointerException, which the catch
        // reports as message 140.
        return ops.installTables(getPropertyValue(OVERWRITEEXISTING).equals(YES));
      } catch (Exception ex) {
        return ConfigStatus.createError(
            CSConfigMsg.getMsgObject("140"),
            ex);
      } finally {
        // The finally block removes the ops object and closes the JNDI context whether
        // installTables succeeded or failed; errors from remove are ignored so they cannot replace
        // the returned status.
        if (ops != null)  {
          try {
            ops.remove();
          } catch (Exception ex) {
            //nothing to see here, move along
          }
        }
        closeContext(factory);
      }
    }
  }

  /**
   * Final step: picks a config space (a local file when bootstrapping, otherwise a remote one over
   * JNDI) and hands it to doConfigSpaceOperations.
   */
  class CreateConfigServer extends ActionStep {

    boolean mCreateTempFile;

    public CreateConfigServer(boolean createTempFile) {
      super(1,(createTempFile ?"Bootstrapping" : "Initializing") + " Configuration Services");
      mCreateTempFile = createTempFile;
    }

    public ConfigStatus doStep() {
      IHomeFactory factory = null;
      try {
        IConfigSpaceCS ics = null;

        if (mCreateTempFile) {
          // The factory stays null on this path, so closeContext in the finally block does
          // nothing.
          ics = new ConfigSpaceLocal(getConfigFile());
        } else {
          factory = getHomeFactory();
          ics = (IConfigSpaceCS) OpsFactory.create(IConfigSpaceCS.class,factory);
        }


        return doConfigSpaceOperations(ics);

      } catch (Exception e) {
        return ConfigStatus.createError(e);
      } finally {
        closeContext(factory);
      }
    }
  }

  /**
   * Ignores a null factory and swallows close failures, so cleanup never overrides the status a
   * step returns.
   */
  private static void closeContext(IHomeFactory factory) {
    if (factory != null) {
      try {
        factory.getJNDIContext().close();
      } catch (Exception ex) {
      }
    }
  }

  private IHomeFactory getHomeFactory() throws Exception {
    Hashtable environ = new Hashtable();
    environ.put(Context.INITIAL_CONTEXT_FACTORY,
                AppServerClient.INITIAL_CONTEXT_FACTORY);
    environ.put(Context.PROVIDER_URL,
                AppServerClient.DEFAULT_PROTOCOL + "://" +
                getPropertyValue(this.CONFIGSERVER_HOST) + ":" +
                getPropertyValue(this.CONFIGSERVER_PORT) +
                AppServerClient.JNDI_LOOKUP_CONTEXT_PATH);
    // Credentials are the auth manager's system user and password, the same ones given to the JNDI
    // manager in doConfigSpaceOperations.
    environ.put(Context.SECURITY_PRINCIPAL,
                getConfigureAuthActionMgr().getSystemUser());
    environ.put(Context.SECURITY_CREDENTIALS,
                getConfigureAuthActionMgr().getSystemPassword());
    Context context = new InitialContext(environ);
    IHomeFactory factory = new HomeFactory();
    factory.setJNDIContext(context);
    return factory;
  }

}

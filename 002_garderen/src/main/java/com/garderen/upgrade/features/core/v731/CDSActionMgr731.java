/*
 * Upgrades a content delivery stage's configuration and database to the version reported by
 * VersionInfo.getInstance731(), as an IUpgradable action manager. getActionStepMgr queues
 * UpgradeConfigSpaceAndFiles first, and then, only outside the management stage and only when
 * application services exist, UpgradeDBSchema and UpgradeDBChannelSiteAssociations. The config
 * step rewrites config space components and agent-side files through the static upgradeXxx helpers
 * and its own inline code, and many of those changes apply only when the stored CDS version equals
 * VersionInfo.getInstance730(). The database steps run this class's public static methods on the
 * config agent by passing their names to invoke. Files replaced on deployment agents are first
 * copied to names ending in mBackupFileExtension, and undoStep copies them back before reverting
 * the config space.
 */
package com.garderen.upgrade.features.core.v731;

import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.EventComponent;
import com.garderen.as.config.component.EventContainerComponent;
import com.garderen.as.config.component.PluggableComponent;
import com.garderen.as.server.env.Environ;
import com.garderen.authz.config.component.AuthComponent;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.RootComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.cms.config.mgr.NewDAActionMgr;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IUpgradable;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.component.JNDIComponent;
import com.garderen.config.client.component.VMPComponent;
import com.garderen.config.client.component.VgnAgentComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigRelationFlag;
import com.garderen.config.client.data.ConfigRelationFlags;
import com.garderen.config.client.data.ConfigVarFlag;
import com.garderen.config.client.data.ConfigVarFlags;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.AgentActionStep;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.csconfig.NewJDBCActionMgr;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.config.upgrade.database.AsChannelUpdate;
import com.garderen.config.upgrade.database.BaseDBUpdate;
import com.garderen.config.upgrade.database.ProgramInput;
import com.garderen.dbms.Dbms;
import com.garderen.http.config.NewJSSEActionMgr;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.NewLoggingActionMgr;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.upgrade.features.core.CDSActionMgr;
import com.garderen.util.OSInfo;
import com.garderen.util.StringUtil;
import com.garderen.util.VersionInfo;
import com.garderen.util.VgnException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Relies on getCDSComponent, getAppSvcsComponent, getAutonomyComponent, isMgmtStage, hasAppSvcs,
 * normalizePath and the getEnv/cleanup database helpers from its superclasses. The inner step
 * classes are non-static, so they reach those members and getIConfigSpace through the enclosing
 * instance.
 */
public class CDSActionMgr731 extends CDSActionMgr implements IUpgradable{
    /**
     * Shared by the static helpers and the inner steps. upgradeVMP and the JSSE branch of
     * upgradeAuth log through this logger even when a different logger is passed in.
     */
    private static final ContextLogger cat = LoggingManager.getContextLogger(CDSActionMgr731.class.getName());

    /**
     * Each schema target name in appsvcs.xml is this prefix followed by the full source version
     * string, so the target actually run depends on the from-version passed to
     * upgradeAppsvcsAndExtModTables.
     */
    protected static final String UPGRADE_APPSVCS_PREFIX = "upgradeAppSvcsFrom";
    protected static final String UPGRADE_EXTMOD_PREFIX = "upgradeExtModuleSchemaFrom";
    /**
     * The temp-table and recreate-table targets are used only on the 730 path, around copying the
     * VGNEXTTEMPLATE rows out and back in.
     */
    protected static final String UPGRADE_CREATEEXTTEMPLATETEMP_PREFIX = "createVCMEXTTemplateTemp";
    protected static final String UPGRADE_CREATEEXTTEMPLATE_PREFIX = "createVCMEXTTemplate";
    /**
     * Listener class moved from the PostPersistence.Delete event to the PrePersistence.Delete
     * event in the 730 application services upgrade.
     */
    String CHANNEL_LISTENER = "com.garderen.as.server.event.AsChannelEventListener";

    /**
     * Built lazily by getDBSchema and shared by every instance. It stays null until one load
     * succeeds.
     */
    private static DBSchema m_schema = null;
    /**
     * Every backed-up file name gets this suffix, which includes the squeezed running version.
     * undoStep recognizes backups only by this ending and strips exactly its length to recover the
     * original name.
     */
    private static final String mBackupFileExtension = ".pre"+VersionInfo.getInstance().getSqueezedVersion();

    /**
     * @see IUpgradable#getTemplateNames()
     */
    @Override
	public String[] getTemplateNames() {
        // Both templates are applied from the 730 branch of UpgradeConfigSpaceAndFiles. The first
        // is applied only when no Alarm.Create event exists, and the second only on the management
        // stage whose CDS name matches the localized message "11".
        String[] templates = new String[2];
        templates[0] = "/com/garderen/as/config/template/patch7305_as_cfg.xml";
        templates[1] = "/com/garderen/as/config/template/previewnode_cfg.xml";

        return templates;
    }

    /**
     * @see IUpgradable#getContainedActionMgrs()
     */
    @Override
	public ActionMgrBase[] getContainedActionMgrs() throws ConfigException
    {
        // By default the upgrade will be treated as an ActionStep and it will
        // not contain any ActionMgrs
        return null;
    }

    /**
     * @see IUpgradable#getActionStepMgr()
     */
    @Override
	public ActionStepMgr getActionStepMgr()
    {
        // The config-space step is always added first, so the database steps, when queued, run
        // after the configuration has been rewritten.
        ActionStepMgr mgr = new ActionStepMgr (4);
        mgr.addStep (new UpgradeConfigSpaceAndFiles());
        // On the management stage, or when no application services are configured, only the config
        // step is queued. The database steps also return OK on their own when the AppSvcs
        // component is null.
        if (!isMgmtStage () && hasAppSvcs())
        {
            mgr.addStep (new UpgradeDBSchema ());
            mgr.addStep (new UpgradeDBChannelSiteAssociations());
        }
        return mgr;
    }

    private static DBSchema getDBSchema() throws ConfigException
    {
        // The schema definition is parsed once and reused by later schema upgrades in the same
        // JVM.
        if (m_schema == null)
        {
            try
            {
                DBSchema schema = new DBSchema ();
                // appsvcs.xml is read from the classpath and supplies the named targets that
                // execTarget runs.
                schema.initFromClasspath("appsvcs.xml");
                // The cache is assigned only after initFromClasspath succeeds, so a failed load is
                // never cached and the next call tries again.
                m_schema = schema;
            } catch (VgnException ex)
            {
                // The VgnException is wrapped so callers only have to deal with ConfigException.
                throw new ConfigException (ex);
            }
        }

        return m_schema;
    }

    private static String normalizeToUnixSlashes (String path)
    {
        // Turns Windows separators into forward slashes so java.io.File can split the path on any
        // host. For example, "C:\w\run\x.lck" becomes "C:/w/run/x.lck".
        return path.replace('\\', '/');
    }
    
    private static boolean isLocalOSWin()
    {
        // Checks the JVM running this code, not the agent: any os.name containing "windows", in
        // any case, counts as Windows.
        String localOSType = System.getProperty("os.name").toLowerCase();
        if (-1 != localOSType.indexOf("windows"))
            return true;
        return false;
    }

    private static boolean isHetero (IAgentContext context) throws ConfigException
    {
        // XOR is true only when exactly one side is Windows. A local Windows host with a Unix
        // agent is hetero, and two Unix hosts are not.
        if (isLocalOSWin() ^ context.getOSInfo().isWin())
             return true;
        return false;
    }

    private static String processHeteroPath (IAgentContext context, File dir) throws ConfigException
    {
        // Windows local with a Unix agent: a path made absolute locally may carry a drive letter
        // that means nothing on the agent.
        if (isLocalOSWin() && !context.getOSInfo().isWin())
        {
            cat.debug("Local OS is Windows and remote CA is on Unix - checking for invalid drive letter in pathname");
            // A colon in the second character marks a drive letter. For example, "C:\w\cds" is cut
            // to "\w\cds" and then normalized with the agent's separators.
            if (dir.getAbsolutePath().charAt(1) == ':')
            {
                cat.debug("Invalid drive letter found: " + dir.getAbsolutePath());
                cat.debug("Removing drive letter and returning following path: " +
                        context.getOSInfo().getNormalizedPath(dir.getAbsolutePath().substring(2)));
                return context.getOSInfo().getNormalizedPath(dir.getAbsolutePath().substring(2));
            }
        }
        else if (!isLocalOSWin() && context.getOSInfo().isWin())
        {
            cat.debug("Local OS is UNIX and remote CA is Windows");
            cat.debug ("Returning the following path: " + context.getOSInfo().getNormalizedPath(dir.getPath()));
            // Uses getPath instead of getAbsolutePath, so a relative path is not resolved against
            // the local Unix working directory before the Windows agent normalizes it.
            return context.getOSInfo().getNormalizedPath(dir.getPath());
        }

        // Reached when the OSes match, or when a Windows-to-Unix path has no drive letter. The
        // path is only normalized for the agent's OS.
        return context.getOSInfo().getNormalizedPath(dir.getPath());
    }

    private ConfigStatus processTemplate (String template) throws ConfigException {
        // Applies the template to this manager's config space through the template ops and returns
        // only the status part of the result.
        return getTemplateOps().processTemplate(template, this).getConfigStatus();
    }

    public static void upgradeJDBC (JDBCComponent jdbcComp, ContextLogger log) throws ConfigException
    {
        // Need to update the jdbc component to handle the new jdbc testing functionality
        // in the jdbc action mgr.  The 2 pieces of info we need to add are the test_table
        // and the JDBC specific driver properties.
        if (jdbcComp != null)
        {
            // The stored DATABASE_TYPE is compared, ignoring case, with what getDatabaseType
            // reports. On a mismatch the stored value is rewritten, and the new value drives every
            // type check below.
            String dbType = jdbcComp.getVariableValue ("DATABASE_TYPE");
            String newDBType = jdbcComp.getDatabaseType();
            if (!newDBType.equalsIgnoreCase (dbType))
            {
            	dbType = newDBType;
            	log.debug ("Updating the JDBC Database Type to (" + dbType + ") for the JDBC component ["+jdbcComp.getConfigId ()+"]");
            	jdbcComp.setVariableValue ("DATABASE_TYPE",dbType);
            }
            // Retrieve the relative info for the JDBC component
            NewJDBCActionMgr jdbcMgr = new NewJDBCActionMgr ();
            // The database type is set before getTestTable, getDriverProps and getDriverURL are
            // read, so those defaults are the ones for this dbType.
            jdbcMgr.setPropertyValue ("DatabaseType", dbType);

            // Check Test Table variable
            ConfigVariable testTableVar = jdbcComp.getVariable ("TEST_TABLE");
            // A missing or null TEST_TABLE is created empty and fetched again, so testTableVar is
            // never null at the default-value check.
            if (testTableVar == null || testTableVar.isNull ())
            {
                log.debug ("Adding the JDBC Test Table variable to the JDBC component [" + jdbcComp.getConfigId () + "]");
                jdbcComp.createVariable ("TEST_TABLE","");
                testTableVar = jdbcComp.getVariable ("TEST_TABLE");
            }
            String newDefaultValue = jdbcMgr.getTestTable ();
            // Only the default value is compared and replaced. A configured value that differs
            // from the default is left as is.
            if (!newDefaultValue.equalsIgnoreCase (testTableVar.getDefaultValue ()))
            {
                log.debug ("Updating the default value for the JDBC Test Table variable on JDBC component [" + jdbcComp.getConfigId () + "]");
                testTableVar.setDefaultValue (newDefaultValue);
                // The modified variable object is written back through the config space. Changing
                // the local object alone does not persist it.
                jdbcComp.getIConfigSpace().setVariable (testTableVar);
            }


            // The original values are kept so that, at the end, only values that actually changed
            // are written back.
            String driverPropsOrig = jdbcComp.getVariableValue ("DRIVER_PROPERTIES");
            String driverURLOrig = jdbcComp.getVariableValue ("DRIVER_URL");
            String driverPropsNew = jdbcMgr.getDriverProps ();
            String driverURLNew = jdbcMgr.getDriverURL();

            // Null means "not replaced by a type-specific default". driverProps null triggers the
            // merge below, and driverURL null means the URL is left unchanged.
            String driverProps = null;
            String driverURL = null;

            // Check the default value of the driver properties variable of the JDBC Component
            // Depending on the DB type,  add on the new portion or replace if the old value is the default
            if (dbType.equalsIgnoreCase ("SQLSERVER"))
            {
                // For SQLSERVER, the properties are replaced wholesale only when they still equal
                // the old shipped template. Any customized value is merged instead.
                if (driverPropsOrig.equalsIgnoreCase ("User=#DATABASE_USER_NAME#|Password=#DATABASE_PASSWORD#|DatabaseName=#DATABASE_NAME#"))
                    driverProps = driverPropsNew;
            }
            else if (dbType.equalsIgnoreCase ("ORACLE"))
            {
                // For ORACLE, empty driver properties take the new default outright. Non-empty
                // ones fall through to the merge.
                if (driverPropsOrig.equals (""))
                    driverProps = driverPropsNew;

                // The URL is replaced only when it is exactly the old default pattern, ignoring
                // case. Edited URLs are kept.
                if (driverURLOrig.equalsIgnoreCase ("jdbc:oracle:thin:#DATABASE_USER_NAME#/#DATABASE_PASSWORD#@#DATABASE_HOST#:#DATABASE_PORT#:#DATABASE_NAME#"))
                    driverURL = driverURLNew;
            }
            else if (dbType.equalsIgnoreCase ("DB2"))
            {
                // For DB2, only the URL has a replacement rule. Properties always go through the
                // merge.
                if (driverURLOrig.equalsIgnoreCase ("jdbc:vignette:db2://#DATABASE_HOST#:#DATABASE_PORT#;DatabaseName=#DATABASE_NAME#;DynamicSections=5000"))
                    driverURL = driverURLNew;
            }

            // if we haven't update driver properties and it is non-null then we need to append the new
            // value.
            if (driverProps == null)
            {
            	// Normalize the case of the known property names
                driverProps = driverPropsOrig;

                // The rewrites are chained, so "DatabaseName=" and "databaseName=" both end up as
                // "databasename=", and "User="/"Password=" become lower case before the presence
                // checks.
                String args1 = StringUtil.replace (driverProps, "User=", "user="); 
                String args2 = StringUtil.replace (args1, "Password=", "password=");
                String args3 = StringUtil.replace (args2, "databaseName=", "databasename=");
                String args4 = StringUtil.replace (args3, "DatabaseName=", "databasename=");

        		driverProps = args4;
        		
                // The new defaults are '|'-separated. Turning '|' into newlines lets
                // Properties.load read each pair as one key=value line.
                Properties props = new Properties();
        		try {
					// UTF-8 encoding of the defaults; an IOException from load is reported as a
					// ConfigException.
					props.load(new ByteArrayInputStream(driverPropsNew.replace('|','\n').getBytes("UTF-8")));
				} catch (IOException ioe) {
					throw new ConfigException(ioe);
				}
                // Example: original "User=#U#|Password=#P#" becomes "user=#U#|password=#P#". For a
                // default key "user", "user=" is found, so nothing is added for it. For a default
                // key "x" with value "1", ";x=1" is appended.
                Iterator iter = props.keySet ().iterator ();
                while (iter.hasNext ())
                {
                    String key = (String)iter.next ();
                    // The presence test looks at the string after the case normalization above.
                    if (driverProps.indexOf (key + "=") < 0)
                    {
                        // Appended pairs use ';' while the original may use '|'. Whatever mix
                        // results is stored as is.
                        driverProps += (";" + key + "=" + props.get (key));
                    }
                }
            }

            // A case-only normalization with no appended keys still differs from the original, so
            // it is written back as well.
            if ((driverProps != null) && (!driverProps.equals (driverPropsOrig)))
            {
                log.debug ("Updating the JDBC Driver Properties to (" + driverProps + ") for the JDBC component [" + jdbcComp.getConfigId () + "]");
                jdbcComp.setVariableValue ("DRIVER_PROPERTIES", driverProps);
            }
            // driverURL is non-null only when one of the old default URLs was matched above.
            if ((driverURL != null) && (!driverURL.equals (driverURLOrig)))
            {
                log.debug ("Updating the JDBC Driver URL to (" + driverURL + ") for the JDBC component [" + jdbcComp.getConfigId () + "]");
                jdbcComp.setVariableValue ("DRIVER_URL", driverURL);
            }

            // Now we need to remove the driver path variable
            ConfigVariable driverPathVar = jdbcComp.getVariable ("DRIVER_PATH");
            // DRIVER_PATH is removed only when it exists with a value. Otherwise the call is
            // skipped.
            if (driverPathVar != null && (!driverPathVar.isNull ()))
            {
                driverPathVar = null;
                log.debug ("Removing the JDBC Driver Path from the JDBC component [" + jdbcComp.getConfigId () + "]");
                jdbcComp.removeVariable ("DRIVER_PATH");
            }
        }
        else
            log.debug ("Unable to update the JDBC Test Table and Driver Path since the passed JDBC component was null");
    }
    
    public static ConfigStatus upgradeAuth (AuthComponent authComp, IActionMgrEnv actionMgrEnv, IAgentContext agentContext, ContextLogger log) throws ConfigException
    {
        if (authComp != null)
        {
            // We need to add the enable ssl variable to the auth component
            // this should be set to false
            log.debug ("Adding the enable ssl variable to the Auth component [" + authComp.getConfigId () + "]");
            // createVariable is called unconditionally for each of these four variables, with
            // their default values as string literals.
            authComp.createVariable (AuthComponent.ENABLE_SSL, "false");
            
            // Add the raf variable, turned off by default
            log.debug ("Adding the enable raf variable to the Auth component [" + authComp.getConfigId () + "]");
            // Read authorization filtering is added in the off state.
            authComp.createVariable (AuthComponent.ENABLE_READ_AUTHORIZATION_FILTERING, "false");
            
            // Add the ldap_conn_pool_timeout variable
            log.debug ("Adding the ldap connection pool timeout variable to the Auth component [" + authComp.getConfigId () + "]");
            // The pool timeout value is passed as a string, as every config variable value here
            // is.
            authComp.createVariable (AuthComponent.LDAP_CONN_POOL_TIMEOUT, "900000");
            
            // Add the ldap_max_search_results variable
            log.debug ("Adding the ldap max search results variable to the Auth component [" + authComp.getConfigId () + "]");
            // The search result limit default is added like the other variables.
            authComp.createVariable (AuthComponent.LDAP_MAX_SEARCH_RESULTS, "1000");

            // Add the JSSEComponent to the auth config
            if (authComp.getPhysicallyIncludedComponentIds ("common.jsse").length == 0)
            {
                // A JSSE subcomponent is created only when none is physically included under the
                // auth component, so reruns do not add a second one.
                cat.debug ("Adding the jsse subcomponent to the Auth component [" + authComp.getConfigId () + "]");
                NewJSSEActionMgr jsseMgr = new NewJSSEActionMgr (actionMgrEnv, agentContext, authComp.getConfigId());
                // The status of the JSSE manager's config-space operations becomes this method's
                // result. Otherwise the method reports OK, including for a null authComp.
                return jsseMgr.doConfigSpaceOperations();
            }          
        }
        
        // Reached for a null component, or when a JSSE subcomponent already exists.
        return ConfigStatus.getOK ();
    }

    public static void upgradeJNDI (JNDIComponent jndiComp, String sslPort, ContextLogger log) throws ConfigException
    {
        if (jndiComp != null)
        {
            // Add the ssl port variable
            log.debug ("Adding the ssl port variable to the JNDI component [" + jndiComp.getConfigId () + "]");
            // SSL_PORT takes the caller-supplied value as given, and a null component is skipped
            // without logging.
            jndiComp.createVariable ("SSL_PORT", sslPort);
            
            // Delete the http port variable
            log.debug ("Deleting the http port variable from the JNDI component [" + jndiComp.getConfigId () + "]");
            // The HTTP port variable is removed after the SSL port has been added.
            jndiComp.removeVariable ("HTTP_PORT");
        }
    }

    public static void upgradeJSSE (JSSEComponent jsseComp, OSInfo osInfo, ContextLogger log) throws ConfigException
    {
        if (jsseComp != null)
        {
            //  check to see if we need to update the Key and Trust store files
            if (jsseComp.getKeyStore ().indexOf ("VignetteIdentity.jks")!= -1)
            {
                // The key store path is rewritten only when the current one contains the file name
                // tested above. The new path is placed under #INSTALL_DIR#/security and normalized
                // for the agent's OS.
                log.debug ("Updating the Key Store File for the JSSE component [" + jsseComp.getConfigId () + "]");
                jsseComp.setVariableValue ("KEY_STORE_FILE", osInfo.getNormalizedPath("#INSTALL_DIR#/security/VignetteIdentity.jks"));
            }
            // The trust store gets the same rule: a path containing the tested file name is moved
            // under #INSTALL_DIR#/security.
            if (jsseComp.getTrustStore ().indexOf ("VignetteTrust.jks")!= -1)
            {
                log.debug ("Updating the Trust Store File for the JSSE component [" + jsseComp.getConfigId () + "]");
                jsseComp.setVariableValue ("TRUST_STORE_FILE", osInfo.getNormalizedPath("#INSTALL_DIR#/security/VignetteTrust.jks"));
            }

            // If the key password variable is missing, create it with the
            // value of the key store password.
            ConfigVariable var = jsseComp.getVariable ("KEY_PASSWORD");
            // KEY_PASSWORD is created only when absent or null, so an existing key password is
            // never overwritten.
            if (var == null || var.isNull ())
            {
                // Create it
                ConfigVarFlags varFlags = new ConfigVarFlags ();
                // The new variable is flagged ENCRYPTED and RESTARTNEEDED.
                varFlags.set (ConfigVarFlag.ENCRYPTED);
                varFlags.set (ConfigVarFlag.RESTARTNEEDED);
                var = new ConfigVariable ();
                var.setNodePath (jsseComp.getConfigId());
                var.setName ("KEY_PASSWORD");
                // The key password is seeded from the key store password, so both start equal.
                var.setConfigValue (jsseComp.getKeyStorePassword ());
                var.setFlags (varFlags);
                log.debug ("Adding the key password variable to the JSSE component [" + jsseComp.getConfigId () + "]");
                // The variable is written directly through the config space rather than through
                // createVariable, because flags must be attached.
                jsseComp.getIConfigSpace().setVariable (var);
            }
        }
        else
            log.debug ("Unable to update the Key and Trust Store Files since the passed JSSE component was null");
    }

    public static void upgradeLogging (LoggingComponent loggingComp, OSInfo osInfo, ContextLogger log) throws ConfigException
    {
        if (loggingComp != null)
        {
            String loggingConfigId = loggingComp.getConfigId();
            // Update the Logging Template
            log.debug ("Updating the Logging Template for the Logging component [" + loggingComp.getConfigId () + "]");
            // LOG_TEMPLATE and LOG_DIR are overwritten unconditionally with #INSTALL_DIR#- and
            // #WORKING_DIR#-based paths normalized for the agent's OS.
            loggingComp.setVariableValue ("LOG_TEMPLATE", osInfo.getNormalizedPath("#INSTALL_DIR#/adm/logging/vgnlog.xml"));

            // Update the Logs Directory
            log.debug ("Updating the Logs Directory for the Logging component [" + loggingComp.getConfigId () + "]");
            loggingComp.setVariableValue ("LOG_DIR", osInfo.getNormalizedPath ("#WORKING_DIR#/logs/"));

            // check to see if we have a default value for the os log facility property
            String osLogFacility = loggingComp.getVariableValue("OS_LOG_FACILITY");
            // Null and empty strings are both treated as unset. Only then is the default "user"
            // filled in, so configured values survive.
            if (osLogFacility == null || osLogFacility.length() == 0)
            {
                log.debug ("Updating the OS Log Facility for the Logging component [" + loggingComp.getConfigId () + "]");
                loggingComp.setVariableValue ("OS_LOG_FACILITY", "user");
            }

            // check to see if we have a default value for the os log host property
            String osLogHost = loggingComp.getVariableValue("OS_LOG_HOST");
            if (osLogHost == null || osLogHost.length() == 0)
            {
                log.debug ("Updating the OS Log Host for the Logging component [" + loggingComp.getConfigId () + "]");
                loggingComp.setVariableValue ("OS_LOG_HOST", "localhost");
            }

            // check to see if we have a default value for the os log level property
            String osLogLevel = loggingComp.getVariableValue("OS_LOG_LEVEL");
            if (osLogLevel == null || osLogLevel.length() == 0)
            {
                log.debug ("Updating the OS Log Level for the Logging component [" + loggingComp.getConfigId () + "]");
                loggingComp.setVariableValue ("OS_LOG_LEVEL",NewLoggingActionMgr.DEFAULT_OS_LOG_LEVEL);
            }

            log.debug ("Adding new Commons Log Intercept variable to Logging Component (" +
                       loggingComp.getConfigId () +")");
            ConfigVariable var = loggingComp.getVariable("COMMONS_LOG_INTERCEPT");
            // Commons log interception is created as "True" only when the variable is missing or
            // null. An existing setting, even "False", is kept.
            if (var == null || var.isNull ())
            {
                // Create it
                var = new ConfigVariable ();
                var.setNodePath (loggingConfigId);
                var.setName ("COMMONS_LOG_INTERCEPT");
                var.setConfigValue ("True");

                // The new variable is stored through the logging component's own config space.
                IConfigSpaceCS loggingConfigSpace = loggingComp.getIConfigSpace();
                loggingConfigSpace.setVariable (var);
            }
        }
    }
    
    // Removes the cached sitecontenttype resource service file from the
    // deployment agent's RS cache directory.
    protected ConfigStatus upgradeRSCache (VMPComponent vmpComp, String da) throws ConfigException
    {
        try
        {                               
            // The DA services component is looked up from the DA id, so the agent context and
            // working dir belong to that DA.
            DAServicesComponent dscomp = new DAServicesComponent(da, getIConfigSpace());
            VgnAgentComponent vacomp = dscomp.getVgnAgentComponent();
            
            // File operations run on the DA's config agent, so every path below is a path on the
            // agent host.
            IFileOps fops = dscomp.getConfigAgent().getAgentContext().getFileOps();
            // The cache path is the VMP working-working dir plus "/RSCache", normalized for the
            // agent.
            String cacheDir = normalizePath(dscomp.getConfigAgent().
                    getAgentContext(), vacomp.getVMPComponent().getWorkingWorkingDir() + "/RSCache");
            // if RS cache directory is present            
            if(fops.isDirectory(cacheDir))
            {
                // clear the cache for virtual sitecontenttype resource service
                String rsId = "SITECONTENTTYPE000000000000000000000TYPE";
                // The cache entry is a file named by the resource service id directly under the
                // cache directory.
                String rsCacheFile = cacheDir + "/" + rsId;
                // It is removed only when present, so a missing cache directory or file leaves the
                // status OK.
                if(fops.isFile(rsCacheFile))
                    fops.removeFile(rsCacheFile);
            }                              
        } catch (Exception e) {
            // Every exception, including ConfigException, is turned into an error status instead
            // of being thrown.
            return ConfigStatus.createError(e);
        }
        return ConfigStatus.getOK();
    }


    public static void upgradeVMP (VMPComponent vmpComp, VersionInfo fromVersion, String className)
            throws ConfigException
    {
        // The agent context comes from the VMP component's CS agent, so OS checks and script
        // generation target that agent.
        CSAgentComponent agentComp = vmpComp.getCSAgentComponent();
        IAgentContext agentContext = agentComp.getAgentContext();
        OSInfo osInfo = agentContext.getOSInfo();
       
        // Only the 730 path rebuilds VMP variables from LOCK_FILE. In doStep, LOCK_FILE has
        // already been renamed to the "cda" prefix by then, so FILE_PREFIX becomes "cda".
        if (fromVersion.equals(VersionInfo.getInstance730()))
        {
	        // Get the lock file
	        File lockFile = new File (normalizeToUnixSlashes (vmpComp.getVariableValue ("LOCK_FILE")));
	        // Get the lock file prefix
	        String filePrefix = StringUtil.replace (lockFile.getName (), ".lck", "");
	        // Get the working dir
	        String workingDir = isHetero (agentContext) ?
	                processHeteroPath (agentContext, lockFile.getParentFile ().getParentFile ()) :
	                osInfo.getNormalizedPath (lockFile.getParentFile ().getParentFile ().getAbsolutePath ());
	
	
	        if (cat.isDebugEnabled ())
	            cat.debug ("Adding new Class Name variable to VMP Component (" + vmpComp.getConfigId ()+")");
	        // CLASS_NAME gets the caller's class name; doStep passes
	        // NewDAActionMgr.VGNAGENT_CLASSNAME.
	        vmpComp.createVariable ("CLASS_NAME", className);
	
	        if (cat.isDebugEnabled ())
	            cat.debug ("Adding new Debug Output variable to VMP Component (" + vmpComp.getConfigId ()+")");
	        vmpComp.createVariable ("DEBUG_OUTPUT", "False");
	
	        if (cat.isDebugEnabled ())
	            cat.debug ("Adding new File Prefix variable to VMP Component (" + vmpComp.getConfigId ()+")");
	        // Example: LOCK_FILE "/w/run/cda.lck" gives the prefix "cda", and the lock file's
	        // grandparent "/w" becomes WORKING_DIR.
	        vmpComp.createVariable ("FILE_PREFIX", filePrefix);
	
	        if (cat.isDebugEnabled ())
	        {
	            cat.debug ("Updating the Working Dir for VMP Component (" + vmpComp.getConfigId ()+")");
	            cat.debug ("Value of WORKING_DIR: " + workingDir);
	        }
	        // In the hetero case, the working dir comes from processHeteroPath. Otherwise it is
	        // the locally absolutized path normalized for the agent.
	        vmpComp.setVariableValue ("WORKING_DIR",workingDir);
	
	        if (cat.isDebugEnabled ())
	            cat.debug ("Removing old variables from VMP Component (" + vmpComp.getConfigId ()+")");
	        // These variables are removed only after LOCK_FILE was read above, so the removal
	        // order must stay after the derivation.
	        vmpComp.removeVariable ("BINARY_NAME");
	        vmpComp.removeVariable ("ENV_FILE");
	        vmpComp.removeVariable ("EVENT_FILE");
	        vmpComp.removeVariable ("CLASSPATH_FILE");
	        // Removing LOCK_FILE here means a second 730 run could no longer derive the prefix
	        // from it.
	        vmpComp.removeVariable ("LOCK_FILE");
	        vmpComp.removeVariable ("PID_FILE");
        }

        if (cat.isDebugEnabled ())
            cat.debug ("Updating the Admin Script for VMP Component (" + vmpComp.getConfigId ()+")");
        // Runs for every from-version. The admin script is regenerated from the config dir, the
        // agent's conf dir, the parent id, this JVM's installDir property, and the classpath file
        // path with ".classpath" replaced by ".cfg".
        agentContext.getVMPOps().createAdminScript(osInfo.getNormalizedPath (vmpComp.getConfigDir ()),
                osInfo.getNormalizedPath (vmpComp.getCSAgentComponent ().getWorkingDirectory () + "/conf"),
                vmpComp.getParentId (),
                System.getProperty ("com.garderen.installDir"),
                osInfo.getNormalizedPath (StringUtil.replace (vmpComp.getClassPathFile (), ".classpath", ".cfg")));
    }
    
    public static ConfigStatus upgradeAppsvcsAndExtModTables (String driverClass, String driverURL, Properties driverProps,String fromVersion)
    {
        Statement stmt = null;
        PreparedStatement pstmt = null;
        Environ env = null;
        
        try
        {
            // Opens a database environment from raw driver settings because this runs on the agent
            // through invoke, without access to the config space.
            env = getEnv (driverClass, driverURL, driverProps);
            Connection conn = env.getConnection ();
            DBSchema schema = getDBSchema ();
        
            // This application services target always runs first, before any table check.
            schema.execTarget(conn, UPGRADE_APPSVCS_PREFIX + fromVersion);
    
            // The extension module targets run only when the VGNEXTTEMPLATE table is recorded as
            // installed.
            if (InstallDao.isInstalled (env, "VGNEXTTEMPLATE"))
            {
                schema.execTarget(conn, UPGRADE_EXTMOD_PREFIX + fromVersion);
                // The full version string is compared, so only an upgrade from exactly the 730
                // version rebuilds the template table.
                if(fromVersion.equals(VersionInfo.getInstance730().getFullVersion()))
                {
                    // Order matters: the temp table is created and filled before VGNEXTTEMPLATE is
                    // dropped, so its rows survive the recreate.
                    schema.execTarget(conn, UPGRADE_CREATEEXTTEMPLATETEMP_PREFIX + fromVersion);
                    // Only these six columns are carried over. Any other column of the old table
                    // is not copied.
                    pstmt = conn.prepareStatement("INSERT INTO VGNEXTTEMPLATETEMP (ID, NAME, TYPE, JSPURIVAPMENUITEM, VAPSITEDNSNAME, DEFAULTVCMCHANNEL) SELECT ID, NAME, TYPE, JSPURIVAPMENUITEM, VAPSITEDNSNAME, DEFAULTVCMCHANNEL FROM VGNEXTTEMPLATE");
                    pstmt.executeUpdate();
                    pstmt = JDBCOps.closeIgnoreFailure(pstmt);
                    
                    // After this drop, the data exists only in VGNEXTTEMPLATETEMP until it is
                    // copied back below.
                    pstmt = conn.prepareStatement("DROP TABLE VGNEXTTEMPLATE");
                    pstmt.executeUpdate();
                    pstmt = JDBCOps.closeIgnoreFailure(pstmt);
                    
                    // The recreate target defines the new table layout that receives the saved
                    // rows.
                    schema.execTarget(conn, UPGRADE_CREATEEXTTEMPLATE_PREFIX + fromVersion);
    
                    // The same six columns are copied back from the temp table into the recreated
                    // table.
                    pstmt = conn.prepareStatement("INSERT INTO VGNEXTTEMPLATE (ID, NAME, TYPE, JSPURIVAPMENUITEM, VAPSITEDNSNAME, DEFAULTVCMCHANNEL) SELECT ID, NAME, TYPE, JSPURIVAPMENUITEM, VAPSITEDNSNAME, DEFAULTVCMCHANNEL FROM VGNEXTTEMPLATETEMP");
                    pstmt.executeUpdate();
                    pstmt = JDBCOps.closeIgnoreFailure(pstmt);
                    
                    // The temp table is dropped last, once its rows are back in VGNEXTTEMPLATE.
                    pstmt =conn.prepareStatement("DROP TABLE VGNEXTTEMPLATETEMP");
                    pstmt.executeUpdate();
                    pstmt = JDBCOps.closeIgnoreFailure(pstmt);
                }
            }
        }
        catch (ConfigException cex)
        {
            // Any failure stops the sequence where it happened and is returned as an error status.
            // Statements that already ran stay executed.
            return ConfigStatus.createError(cex);
        }
        catch (Throwable t)
        {
            return ConfigStatus.createError(t);
        }
        finally
        {
            // Any statement still open after an exception is closed, and the environment is
            // cleaned up, on every exit path.
            JDBCOps.closeIgnoreFailure(stmt);
            JDBCOps.closeIgnoreFailure(pstmt);
            cleanup(env);
        }
        return ConfigStatus.getOK ();
    }
        
    public static ConfigStatus upgrade731DDLDefaults(String driverClass, String driverURL, Properties driverProps)
    {
     
        Environ env = null;
        try
        {
            // Runs on the agent by name through invoke, with the same driver settings as the
            // schema upgrade.
            env = getEnv(driverClass, driverURL, driverProps);
            Dbms dbms = env.getDbms();
            Connection conn = env.getConnection();
            // Each column is added only if missing, so running this again does not repeat the add.
            if (!InstallDao.checkColumnExists(env, "vgnAsSite", "publishPolicy"))
            {
                try
                {
                    String defaultValue = PublishPolicy.MANUAL_STR;
                    // publishPolicy is added with a DDL default of PublishPolicy.MANUAL_STR, so
                    // existing site rows get that value.
                    dbms.addColumnDefWithDDLDefault(conn, "vgnAsSite", "publishPolicy", dbms.getStringType(32), false, defaultValue, null);
                }
                catch (SQLException e)
                {
                    // A failed add is passed to handleColumnExistsException. Whatever that method
                    // throws leaves through this method's catch clauses.
                    JDBCOps.handleColumnExistsException(e);
                }
            }
            
            if (!InstallDao.checkColumnExists(env, "vgnAsMoMetaData", "publishDate"))
            {
                try
                {
                    // Both date columns are BIGINT with a DDL default of 0, so existing rows start
                    // at 0.
                    Integer defaultValue = new Integer(0);
                    dbms.addColumnDefWithDDLDefault(conn, "vgnAsMoMetaData", "publishDate", dbms.getBigIntType(), false, defaultValue, null);
                }
                catch (SQLException e)
                {
                    JDBCOps.handleColumnExistsException(e);
                }                
            }
            // unpublishDate follows the same check-then-add pattern as publishDate.
            if (!InstallDao.checkColumnExists(env, "vgnAsMoMetaData", "unpublishDate"))
            {
                try
                {
                    Integer defaultValue = new Integer(0);
                    dbms.addColumnDefWithDDLDefault(conn, "vgnAsMoMetaData", "unpublishDate", dbms.getBigIntType(), false, defaultValue, null );
                }
                catch (SQLException e)
                {
                    JDBCOps.handleColumnExistsException(e);
                }                
            }
        }
        catch (ConfigException e)
        {
            return ConfigStatus.createError (e);
        }
        catch (SQLException s)
        {
           return ConfigStatus.createError(s);
        }
        finally
        {
            cleanup (env);
        }
        return ConfigStatus.getOK ();
    }    

    class UpgradeConfigSpaceAndFiles extends LocalActionStep
    {
        /**
         * The description is built from message "160" and the 731 full version.
         */
        UpgradeConfigSpaceAndFiles()
        {
            setDescription(ConfigMsg.getMsgObject("160", VersionInfo.getInstance731().getFullVersion()));
        }

        /**
         * Works through the stage's JDBC resources, then each deployment agent (files, scripts,
         * JDBC, VMP), then the application services component. The first ConfigException aborts
         * and returns an error, leaving earlier changes for undoStep to revert.
         */
        public ConfigStatus doStep()
        {
            try
            {
                // The version stored on the CDS component is the from-version that every 730 check
                // below compares against.
                CDSComponent cdscomp = getCDSComponent();
                
                VersionInfo fromVersion = VersionInfo.getInstance(cdscomp.getVersion ());
                
                // Upgrade any JDBC Resources in the Stage
                StageComponent stage = cdscomp.getStageComponent();
                // Stage-level JDBC resources are upgraded first. Only entries that resolve to a
                // JDBCComponent are touched.
                Map dbResourceMap = stage.getResourceMap (RegResourceTypeComponent.DB_RESOURCETYPE);
                if (dbResourceMap != null && !dbResourceMap.isEmpty())
                {
                    Iterator iterator = dbResourceMap.keySet().iterator();
                    while (iterator.hasNext ())
                    {
                        String name = (String)iterator.next();
                        ConfigComponent jdbcComp = stage.getResource (RegResourceTypeComponent.DB_RESOURCETYPE,name);
                        if (jdbcComp != null && jdbcComp instanceof JDBCComponent)
                            upgradeJDBC ((JDBCComponent) jdbcComp, cat);
                    }
                }

                // Before getting into the upgrade of the DA configuration, we should
                // check whether or not this upgrade is an upgrade from 7.3.0.0 to
                // 7.3.1.  If it is 7.3.0.0 then we will make a distinction between the
                // OSes of the host the DA will run on, and the OS of the host that
                // the DA will be configured from.
                String[] das = cdscomp.getDAIds();
                // Each DA id is handled in turn, and a ConfigException on one DA stops the whole
                // step.
                for (int i = 0; i < das.length; i++)
                {
                    DAServicesComponent dscomp = new DAServicesComponent(das[i],
                                                                         getIConfigSpace());
                    VgnAgentComponent vacomp = dscomp.getVgnAgentComponent();
                    VMPComponent vmpcomp = vacomp.getVMPComponent();
                    IAgentContext agentContext = dscomp.getConfigAgent().getAgentContext();
                    OSInfo osInfo = agentContext.getOSInfo();
                    IFileOps fops = agentContext.getFileOps();
                    IRemoteVMPOps vmpOps = agentContext.getRemoteVMPOps();
                    // The agent config id doubles as the VMP process id for isAlive and
                    // stopProcess.
                    String vgnagentId = vacomp.getConfigId();
                    // New installations name the DA files with the "cda" prefix, and the 730 path
                    // renames instance-prefixed files to it.
                    String filePrefix = "cda";
                    String daConfigId = dscomp.getConfigId();
                    // Skips the last '/' and the four characters after it. For example, an id
                    // ending in "/cda-one" yields instanceName "one".
                    String instanceName = daConfigId.substring(daConfigId.lastIndexOf('/') + 5,daConfigId.length());
                    String confDir = null;
                    
                    // For 730, the conf dir is rebuilt from the config agent working dir, CDS id
                    // and instance name. For later versions, the VMP component's config dir is
                    // used.
                    if (fromVersion.equals(VersionInfo.getInstance730()))
                    {
	                    // Build the working dir from the config agent's working directory
	                    String workingDir = dscomp.getConfigAgent().getWorkingDirectory() +
	                                        cdscomp.getConfigId() + "/cda-" + instanceName ;
	                    // For hetero hosts, the unix-slashed path goes through processHeteroPath.
	                    // Otherwise, the agent-normalized path is made absolute locally.
	                    confDir = isHetero (agentContext) ?
	                                   processHeteroPath (agentContext, new File(normalizeToUnixSlashes (workingDir + "/conf"))) :
	                                   new File(normalizePath(agentContext, workingDir + "/conf")).getAbsolutePath();
                    }
                    else
                    	confDir = normalizePath(agentContext, vacomp.getVMPComponent().getConfigDir());
                    
                    cat.debug("Value of confDir: " + confDir);

                    // The DA is stopped before its scripts and classpath are replaced, and only
                    // when it is running.
                    if (vmpOps.isAlive(vgnagentId))
                    {
                        cat.debug("Stopping the Deployment Agent");
                        vmpOps.stopProcess(vgnagentId);
                    }

                    cat.debug("Backup the original vgnadmin script file for the deployment agent");
                    // Example: confDir "/w/conf" with a ".sh" shell extension gives
                    // "/w/conf/vgnadmin.sh", backed up as that name plus mBackupFileExtension.
                    String adminFile = confDir + "/" + "vgnadmin" + fops.getShellExtension();
                    String adminFileBackup = adminFile + mBackupFileExtension;
                    // The copy happens before the remove, so the original content survives for
                    // undoStep. upgradeVMP later writes a new admin script.
                    if(fops.verifyIfExists(adminFile))
                    {
                        fops.copyFile(adminFile, adminFileBackup, Boolean.TRUE);
                        fops.removeFile(adminFile);
                    }

                    // For 730 the old files carry the instance name, so the backups below use
                    // instanceName rather than "cda".
                    String tmpFilePrefix = filePrefix;
                    if (fromVersion.equals(VersionInfo.getInstance730()))
                    {
                        tmpFilePrefix = instanceName;

                        cat.debug("Backup the original .env file for the deployment agent");
                        // Only the 730 layout has a .env file to back up and remove.
                        String envFile = confDir + "/" + tmpFilePrefix + ".env";
                        String envFileBackup = envFile + mBackupFileExtension;
                        if(fops.verifyIfExists(envFile))
                        {
                            fops.copyFile(envFile, envFileBackup, Boolean.TRUE);
                            fops.removeFile(envFile);
                        }
                    }

                    cat.debug("Backup the original .classpath file for the deployment agent");
                    // The classpath backup path is kept, because the 730 branch reads the old
                    // entries back from it after the original is removed.
                    String classpathFile = confDir  + "/" + tmpFilePrefix + ".classpath";
                    String classpathFileBackup = classpathFile + mBackupFileExtension; 
                    if(fops.verifyIfExists(classpathFile))
                    {
                        fops.copyFile(classpathFile, classpathFileBackup, Boolean.TRUE);
                        fops.removeFile(classpathFile);
                    }

                    // The custom scripts are refreshed only when the DA has a directory resource
                    // named "VgnScript".
                    DAComponent dacomp = dscomp.getDAComponent();
                    RootComponent rcomp = (RootComponent)dacomp.
                                 getResource(RegResourceTypeComponent.DIR_RESOURCETYPE,
                                             "VgnScript");
                    if (rcomp != null)
                    {
                        String daScriptDir = rcomp.getDestinationDirectory();
                        cat.debug("Backing up the original custom script files in: " + daScriptDir);
                        // Existing scripts are backed up with the same suffix before the master
                        // scripts overwrite them, so undoStep can restore them.
                        backUpDAScripts (daScriptDir, mBackupFileExtension, fops);
                        String srcScriptsDir = agentContext.getInstallationDirectory() +
                                "/adm/endpoints/masterscripts";
                        // Upgrade the custom scripting master scripts
                        cat.debug("Upgrading the master scripts for custom scripting from: " +
                                  srcScriptsDir);
                        // The master scripts come from the agent's installation directory.
                        fops.copyFiles(srcScriptsDir, daScriptDir, Boolean.TRUE);
                    }
					// Upgrade any JDBC resources of the deployment agent
                    dbResourceMap = dacomp.getResourceMap (RegResourceTypeComponent.DB_RESOURCETYPE);
                    // The DA's own JDBC resources get the same upgradeJDBC pass as the stage
                    // resources.
                    if (dbResourceMap != null && !dbResourceMap.isEmpty())
                    {
                        Iterator iterator = dbResourceMap.keySet().iterator();
                        while (iterator.hasNext ())
                        {
                            String name = (String)iterator.next();
                            ConfigComponent jdbcComp = dacomp.getResource (RegResourceTypeComponent.DB_RESOURCETYPE,name);
                            if (jdbcComp != null && jdbcComp instanceof JDBCComponent)
                                upgradeJDBC ((JDBCComponent) jdbcComp, cat);
                        }
                    }

                    // Upgrade the DA's Configuration
                    if (fromVersion.equals(VersionInfo.getInstance730()))
                    {
	                    // The installDir property is read from the agent, and the old install dir
	                    // is derived from it and the from-version.
	                    String newInstallDir = agentContext.getSystemProperty("com.garderen.installDir");
	                    // The old install dir is used below to turn absolute classpath entries
	                    // into #INSTALL_DIR# references.
	                    String oldInstallDir = osInfo.getNormalizedPath (CDSActionMgr.getOldInstallDir(newInstallDir, fromVersion));
	                    
	                    // The DA logging component gets its template, directory and OS log
	                    // defaults updated.
	                    upgradeLogging (vacomp.getLoggingComponent(), osInfo, cat);
	
	                    cat.debug("Cleaning the deployment agents JVM arguments");
	                    // The JVM arguments are rebuilt by whitelisting: tokens not matched below
	                    // are dropped.
	                    StringTokenizer stz = new StringTokenizer(vmpcomp.getBinaryArgs(), " ");
	                    ArrayList jvmArgs = new ArrayList();
	                    boolean isSolaris = osInfo.isSolaris();
	                    String nohupJVMArg = osInfo.getNohupJVMArg();
	                    String token;
	                    String jvmIDFlag = "-Dcom.vignette.jvmid";
	                    while(stz.hasMoreElements())
	                    {
	                        token = stz.nextToken();
	                        if(token != null && token.length() > 0)
	                        {
	                            // Example: "-Xms64m -Xrs -Dx=1" on a non-Solaris agent with a
	                            // non-empty nohup arg N becomes "-Xms64m N" before the logging
	                            // argument is added. On Solaris, "-Xrs" is simply dropped.
	                            if (token.startsWith("-Xm") || token.startsWith(jvmIDFlag))
	                                jvmArgs.add(token);
	                            else if(!isSolaris && token.startsWith("-Xrs") && nohupJVMArg.length() > 0)
	                                    jvmArgs.add(nohupJVMArg);
	                            else if (token.startsWith("-Djavax.xml.parsers"))
	                            {
	                                // Switch the parser classes from the weblogic xerces packages to org.apache.xerces
	                                String afterParsers = StringUtil.replace (token,"weblogic.apache.xerces","org.apache.xerces");
	                                // Parser system properties are kept, with the package name in
	                                // the value rewritten by the replace above.
	                                jvmArgs.add (afterParsers);
	                            }
	                            //else skip non-related JVM args
	                        }
	                    }
	                    //add a JVM argument to support log interception.
	                    jvmArgs.add("-Dorg.apache.commons.logging.Log=com.garderen.logging.CommonsLogger");
	                    
	                    // The kept arguments are joined with single spaces and no leading or
	                    // trailing space.
	                    String binaryArgsNew="";
	                    for(int j=0; j<jvmArgs.size();j++)
	                    {
	                        if(j>0)
	                            binaryArgsNew = binaryArgsNew + " ";
	                        binaryArgsNew = binaryArgsNew + (String)jvmArgs.get(j);
	                    }
	                    // BINARY_ARGS is replaced even if no token survived, leaving only the
	                    // commons logging argument.
	                    vmpcomp.setVariableValue("BINARY_ARGS", binaryArgsNew);
                                                            
	                    // LOCK_FILE must be renamed from the instance name to "cda" before
	                    // upgradeVMP reads it, since FILE_PREFIX is taken from it.
	                    vmpcomp.setVariableValue("LOCK_FILE", 
	                            StringUtil.replace(vmpcomp.getVariableValue("LOCK_FILE"), 
	                                            instanceName+".lck", filePrefix+".lck"));
	                    
	                    // Only the first physically included completion component is deleted.
	                    ConfigComponent[] complComps = dscomp.getDAComponent().getPhysicallyIncludedComponents ("da.completion");
	                    if (complComps != null && complComps.length > 0)
	                    {
	                    	cat.debug("Removing deployment agent completion node");
	                    	// Deleting the node removes it from the config space of the DA
	                    	// component.
	                    	complComps[0].delete();
	                    }
	                    
	                    cat.debug("Removing deployment agent working directory variable");
	                    // WORKING_DIRECTORY is removed from the DA services component, and
	                    // JMS_RETRY_INTERVAL from the DA component below.
	                    dscomp.removeVariable("WORKING_DIRECTORY");
	                    
	                    cat.debug("Removing deployment agent jms retry interval variable");
	                    dacomp.removeVariable("JMS_RETRY_INTERVAL");
	                                        
	                    cat.debug("Cleaning up .classpath file entries for the deployment agent");
	                    // The new classpath starts from the process entries NewDAActionMgr
	                    // supplies, and old entries are appended after them.
	                    ArrayList classPathEntries = NewDAActionMgr.getProcessClassPathEntries();
	                    // The old entries are read from the backup, since the original classpath
	                    // file was removed above.
	                    Properties classPathFileProps = fops.getProperties(classpathFileBackup);
	                    for (Enumeration e = classPathFileProps.propertyNames(); e.hasMoreElements();)
	                    {
	                        String prop = classPathFileProps.getProperty((String)e.nextElement(), null);
	                        // Null or empty property values are ignored.
	                        if ((prop != null) && (prop.length() != 0))
	                        {
	                            // Entries ending in any of these names are dropped. All others are
	                            // kept unless they are CR-numbered jars.
	                            if (!(prop.endsWith("Opta2000.jar") ||
	                                  prop.endsWith("classes12.zip") ||
	                                  prop.endsWith("lib") ||
	                                  prop.endsWith("xerces.jar") ||
	                                  prop.endsWith(NewDAActionMgr.AS_DA_JAR) ||
        								prop.endsWith("ojdbc5.jar") ||
										prop.endsWith("vgnjdbc.jar") ||
	                                  prop.endsWith("weblogic.jar") ||
	                                  prop.endsWith("weblogic_sp.jar") ||
	                                  prop.endsWith("wsclient81.jar")))
	                            {
	                                // Skip jars named "CR" followed by a four digit number
	                                String jar = prop.substring (prop.lastIndexOf (agentContext.getOSInfo ().getFileSeparatorChar ())+1);
	                                // Example: "CR1234.jar" gives "1234", which parses, so the
	                                // entry is skipped. "CRabcd.jar" fails to parse and stays.
	                                // Only the four characters after "CR" are checked.
	                                if (jar.startsWith ("CR") && jar.endsWith (".jar"))
	                                {
	                                    String someNumber = jar.substring (2,6);
	                                    // if we can parse it into an integer, then it doesn't belong on the classpath
	                                    try { 
	                                        // A successful parse continues the loop, so the entry
	                                        // is never added.
	                                        Integer.parseInt (someNumber);
	                                        continue;
	                                    } catch (Exception whoCares)  // anything else stays on the classpath
	                                    {}
	                                }
	                                // Kept entries have the old install dir replaced by
	                                // #INSTALL_DIR#, so the path follows the new installation.
	                                classPathEntries.add(StringUtil.replace(prop,oldInstallDir,"#INSTALL_DIR#"));
	                            }
	                        }
	                    }
	                    
	                    // The new file is written under the "cda" prefix even for 730, and the RS
	                    // cache entry is cleared right after; that call's returned status is not
	                    // checked.
	                    String[] classPaths = (String[])classPathEntries.toArray( new String[classPathEntries.size()] );
	                    agentContext.getVMPOps().addClassPathsToFile(confDir + "/" + filePrefix + ".classpath", classPaths);
	
	                    // Clear the stale RS cache entry of the deployment agent
	                    upgradeRSCache (vmpcomp, das[i]);
                    }
                    
                    cat.debug("Upgrading the deployment agents VMP component");
                    // The VMP component is upgraded for every from-version, which also writes the
                    // new admin script in place of the one removed above.
                    upgradeVMP(vmpcomp, fromVersion, NewDAActionMgr.VGNAGENT_CLASSNAME);

                    cat.debug("Deleting association to the VCM Server component from the DA Services component");
                    // The physical association from the DA services component to the CMS component
                    // is deleted for each DA.
                    getIConfigSpace().deleteAssociation(dscomp.getConfigId(),
                                                        cdscomp.getCMSComponent().getConfigId(),
                                                        ConfigRelation.PHYSICAL_ASSOCIATION);
                }

                // The application services section runs only when a component is present,
                // independent of getActionStepMgr's hasAppSvcs check.
                AppSvcsComponent appsvcs = getAppSvcsComponent();
                if (appsvcs != null)
                {
                    cat.info(ConfigMsg.getMsgObject("146",appsvcs.getConfigId()));

                    // Upgrade Application Services JDBC resource
                    dbResourceMap = cdscomp.getResourceMap (RegResourceTypeComponent.DB_RESOURCETYPE);
                    // The CDS component's own JDBC resources are upgraded here, separate from the
                    // stage and DA resources above.
                    if (dbResourceMap != null && !dbResourceMap.isEmpty())
                    {
                        Iterator iterator = dbResourceMap.keySet().iterator();
                        while (iterator.hasNext ())
                        {
                            String name = (String)iterator.next();
                            ConfigComponent jdbcComp = cdscomp.getResource (RegResourceTypeComponent.DB_RESOURCETYPE,name);
                            if (jdbcComp != null && jdbcComp instanceof JDBCComponent)
                                upgradeJDBC ((JDBCComponent) jdbcComp, cat);
                        }
                    }

                    // Update the logging template location for the application services
                    cat.debug("Upgrading the AppSvcs Logging component");
                    // The install dir is taken from the application services' agent, which may
                    // differ from the DA agents.
                    IAgentContext context = appsvcs.getConfigAgent().getAgentContext();
                    // LOG_TEMPLATE is reset for every from-version. The OS log defaults below
                    // apply only to 730.
                    appsvcs.getLoggingComponent().setVariableValue(
                            "LOG_TEMPLATE",context.getOSInfo().getNormalizedPath(context.
                                                                               getInstallationDirectory() + "/adm/logging/vgnlog.xml"));
                    
                    // This block applies the same empty-value defaults as upgradeLogging, but does
                    // not touch LOG_DIR.
                    if (fromVersion.equals(VersionInfo.getInstance730()))
                    {
                        // check to see if we have a default value for the os log facility property
                        String osLogFacility = appsvcs.getLoggingComponent().getVariableValue("OS_LOG_FACILITY");
                        if (osLogFacility == null || osLogFacility.length() == 0)
                        {
                            appsvcs.getLoggingComponent().setVariableValue("OS_LOG_FACILITY", "user");
                        }
    
                        // check to see if we have a default value for the os log host property
                        String osLogHost = appsvcs.getLoggingComponent().getVariableValue("OS_LOG_HOST");
                        if (osLogHost == null || osLogHost.length() == 0)
                        {
                            appsvcs.getLoggingComponent().setVariableValue("OS_LOG_HOST", "localhost");
                        }
    
                        // check to see if we have a default value for the os log level property
                        String osLogLevel = appsvcs.getLoggingComponent().getVariableValue("OS_LOG_LEVEL");
                        if (osLogLevel == null || osLogLevel.length() == 0)
                        {
                            appsvcs.getLoggingComponent().setVariableValue("OS_LOG_LEVEL",
                                                                           NewLoggingActionMgr.DEFAULT_OS_LOG_LEVEL);
                        }
    
    
                        // Commons log interception is created as "True" only when missing, and
                        // stored through the stage's config space.
                        ConfigVariable var = appsvcs.getLoggingComponent().getVariable("COMMONS_LOG_INTERCEPT");
                        if (var == null || var.isNull())
                        {
                            String loggingConfigId = appsvcs.getLoggingComponent().getConfigId();
                            var = new ConfigVariable();
                            var.setNodePath(loggingConfigId);
                            var.setName("COMMONS_LOG_INTERCEPT");
                            var.setConfigValue("True");
                            getIConfigSpace().setVariable(var);
                        }
    
                        cat.debug("Adding new autonomy static file root variable to AppSvcs Autonomy component");
                        // The autonomy variable is added with an empty value.
                        getAutonomyComponent().createVariable("FILESYSTEMFETCH_STATIC_FILE_ROOT","");
    
                        cat.debug("Updating the event logging enabled variable for the AppSvcs Component");
                        // Event logging is switched off unconditionally on the 730 path.
                        appsvcs.getEventLoggingComponent().setVariableValue("ENABLED", "false");
                        
                        cat.debug("Removing the appserver node from the AppSvcs Component");
                        // The appsvr and servlet child nodes are addressed by fixed paths under
                        // the application services id and deleted.
                        ConfigComponent comp = new ConfigComponent(appsvcs.getConfigId() + "/appsvr",
                                                          "as.appsvr", getIConfigSpace());
                        comp.delete();          
            
                        
                        cat.debug("Removing the servlet node from the AppSvcs Component");
                        comp = new ConfigComponent(appsvcs.getConfigId() + "/servlet",
                                                          "as.servlet", getIConfigSpace());
                        comp.delete();
                        
                        cat.debug("Removing the TRANSACTION_MANAGER from the Castor Component");
                        // TRANSACTION_MANAGER is removed from the Castor component.
                        appsvcs.getCastorComponent ().removeVariable("TRANSACTION_MANAGER");
    
                        cat.debug("Creating new application services associations");
                        // The CS component supplies the JNDI and TAS components that application
                        // services is newly associated with.
                        CSComponent cscomp = CSComponent.getCSComponent(getIConfigSpace());
                        // The INCLUDEALL flags are used for the TAS association and, on the
                        // management stage, the CMS association. The JNDI association is created
                        // without flags.
                        ConfigRelationFlags flags = new ConfigRelationFlags();
                        flags.set(ConfigRelationFlag.INCLUDEALL);
                        getIConfigSpace().createAssociation(appsvcs.getConfigId(),
                                                           cscomp.getJNDIComponent().getConfigId(),
                                                           ConfigRelation.PHYSICAL_ASSOCIATION);
    
                        getIConfigSpace().createAssociation(appsvcs.getConfigId(),
                                                           cscomp.getTASComponent().getConfigId(),
                                                           ConfigRelation.PHYSICAL_ASSOCIATION,
                                                           flags);
    
                       	cat.debug("Removing Foo Create Event");
                        // The two Foo events are fetched by name and deleted.
                        EventContainerComponent ec = appsvcs.getEventContainerComponent();
                        EventComponent fooCreateEvent = ec.getEventComponent("Foo.Create");
                        fooCreateEvent.delete();
                        
                       	cat.debug("Removing Foo Delete Event");
                        EventComponent fooDeleteEvent = ec.getEventComponent("Foo.Delete");
                        fooDeleteEvent.delete();
                     	
                        
                    	// Check for existence of alarm create event.
                        boolean alarmEventExists = false;
                        // The name comparison ignores case, and any match skips the patch
                        // template.
                        String [] eventNames = ec.getEventNames();
         				for(int i=0; i<eventNames.length;i++)
         				{
         					if(eventNames[i].equalsIgnoreCase("Alarm.Create"))
         					{
         						alarmEventExists = true;
         						break;
         					}
         				}
         				
                        if(!alarmEventExists)
                        {
                        	cat.debug("Processing Template - /com/garderen/as/config/template/patch7305_as_cfg.xml");
                        	// A failed template aborts the step with that status, leaving earlier
                        	// config changes in place until undoStep reverts them.
                        	ConfigStatus status = processTemplate("/com/garderen/as/config/template/patch7305_as_cfg.xml");
                        	if(!status.isOK())
                        	{
                        		return status;
                        	}
                        }
                        
                        PluggableComponent plugComp = appsvcs.getPluggableComponent();
                        ConfigVariable xsdVar = plugComp.getVariable("XSD_VALIDATOR");
                        // XSD_VALIDATOR is created only when missing or null, with the value and
                        // default set to the same class name.
                        if(xsdVar == null || xsdVar.isNull())
                        {
                        	cat.debug("Creating the XSD validator variable on the pluggable component ["+plugComp.getConfigId()+"]");
                            ConfigVarFlags xsdVarFlags = new ConfigVarFlags();
                            // RESTARTNEEDED marks the change as needing a restart to take effect.
                            xsdVarFlags.set(ConfigVarFlag.RESTARTNEEDED);
                            xsdVar = new ConfigVariable();
                            xsdVar.setNodePath(plugComp.getConfigId ());
                            xsdVar.setName ("XSD_VALIDATOR");
                            xsdVar.setConfigValue("com.garderen.as.server.pluggable.XSDValidator");
                            xsdVar.setDefaultValue("com.garderen.as.server.pluggable.XSDValidator");
                            xsdVar.setFlags(xsdVarFlags);
                            plugComp.getIConfigSpace().setVariable(xsdVar);
                        }
                        
                 	   	cat.debug("Adding Channel Listener to Pre-Persistance Delete Event");
                        // The channel listener is added to PrePersistence.Delete and removed from
                        // PostPersistence.Delete, so it now runs before the delete is persisted.
                        EventComponent prePDeleteEventComp = ec.getEventComponent("PrePersistence.Delete");
                        prePDeleteEventComp.appendListener(CHANNEL_LISTENER);
                        
                  	   	cat.debug("Removing Channel Listener from Post-Persistance Delete Event");
                        EventComponent postPDeleteEventComp = ec.getEventComponent("PostPersistence.Delete");
                        postPDeleteEventComp.removeListener(CHANNEL_LISTENER);
                  	   
                        cat.debug("Removing Job Deployment Listener from Deployment JobSuspend Event");
                        EventComponent deploymentJobSuspend = ec.getEventComponent("Deployment.JobSuspend");
                        // The job deployment listener is removed from Deployment.JobSuspend.
                        deploymentJobSuspend.removeListener("com.garderen.as.server.event.AsJobDeploymentEventListener");
                        
                        // Reached only for 730 upgrades on the management stage, where
                        // getActionStepMgr also skips the database steps.
                        if(isMgmtStage())
                        {
		                    // Add a prepersistence create and update event.
		            	 	cat.debug("Adding XSD Validation Listener to Pre-Persistance Create Event");
		                    // The XSD validation listener is appended to both
		                    // PrePersistence.Create and PrePersistence.Update.
		                    EventComponent prePCreateEventComp = ec.getEventComponent("PrePersistence.Create");
		                    prePCreateEventComp.appendListener("com.garderen.as.server.event.AsXSDValidationListener");
		 
		        	 	cat.debug("Adding XSD Validation Listener to Pre-Persistance Update Event");
		                    EventComponent prePUpdateEventComp = ec.getEventComponent("PrePersistence.Update");
		                    prePUpdateEventComp.appendListener("com.garderen.as.server.event.AsXSDValidationListener");

		                    CDSComponent cds = appsvcs.getCDSComponent();
		                    // The preview template is applied only when the CDS name equals the
		                    // localized text of message "11".
		                    String mgmtCDS = ConfigMsg.getMsgObject("11").localize();
		                    if (cds.getName().equals(mgmtCDS))
		                    {
		                    	cat.debug("Processing Template - /com/garderen/as/config/template/previewnode_cfg.xml");
		                    	ConfigStatus status = processTemplate("/com/garderen/as/config/template/previewnode_cfg.xml");
		                    	if(!status.isOK())
		                    	{
		                    		return status;
		                    	}
		                    }
		        	 	// Finally, application services is associated with the CMS component using
		        	 	// the INCLUDEALL flags.
		        	 	cat.debug("Upgrading Management Stage Config Space");
		        	 	// Associate the VCM Node to the Appsvcs Node
		                	getIConfigSpace().createAssociation(appsvcs.getConfigId(),
		                					cdscomp.getCMSComponent().getConfigId(),
		                                              ConfigRelation.PHYSICAL_ASSOCIATION,
		                                              flags); 
                        }
                    }
                }
            }
            catch (ConfigException ex)
            {
                // Only ConfigException is turned into a status. Other exceptions leave this
                // method.
                return ConfigStatus.createError(ex);
            }
            return ConfigStatus.getOK ();
        }

        /**
         * Walks the same DAs as doStep, restoring every file whose name ends in
         * mBackupFileExtension, then reverts the config space.
         */
        public ConfigStatus undoStep()
        {
            // Restore the backed up files and revert the config space changes
            try
            {
                cat.debug("Restoring the original config files and script files for the deployment agent(s)");
                // The DA ids come from the current CDS component, before the revert below.
                String[] das = getCDSComponent().getDAIds();
                for (int i = 0; i < das.length; i++)
                {
                    DAServicesComponent dscomp = new DAServicesComponent(das[i],
                                                                         getIConfigSpace());
                    IFileOps fops = dscomp.getConfigAgent().getAgentContext().getFileOps();
                    RootComponent rcomp = (RootComponent)dscomp.getDAComponent().
                                          getResource(RegResourceTypeComponent.DIR_RESOURCETYPE,
                                                      "VgnScript");
                    if(rcomp != null)
                    {
                        String scriptDir = rcomp.getDestinationDirectory();
                        // Each script file name is joined to the script dir, so the backup test
                        // sees the full path.
                        String[] scriptFiles = fops.getFilesForDirectory(scriptDir);
                        for (int f = 0; f < scriptFiles.length; f++)
                        {
                            String scriptFileBackup = scriptDir + "/" + scriptFiles[f];
                            if (scriptFileBackup.endsWith(mBackupFileExtension))
                            {
                                // Example: "dir/vgnadmin.sh" plus the suffix yields the restore
                                // target "dir/vgnadmin.sh" by cutting off exactly the suffix
                                // length.
                                String scriptFile = scriptFileBackup.substring(0,
                                        scriptFileBackup.length() - mBackupFileExtension.length());
                                fops.copyFile(scriptFileBackup, scriptFile, Boolean.TRUE, Boolean.TRUE);
                            }
                        }
                    }
                    // The conf dir is taken from the DA services config directory plus "/conf",
                    // and every backup found there is copied back.
                    String configDir = dscomp.getConfigDirectory() + "/conf";
                    String[] confFiles = fops.getFilesForDirectory(configDir);
                    for (int f = 0; f < confFiles.length; f++)
                    {
                        String confFileBackup = configDir + "/" + confFiles[f];
                        if(confFileBackup.endsWith(mBackupFileExtension))
                        {
                            String confFile = confFileBackup.substring(0,
                                    confFileBackup.length()-mBackupFileExtension.length());
                            fops.copyFile(confFileBackup, confFile, Boolean.TRUE, Boolean.TRUE);
                        }
                    }
                }

                // Revert the config
                cat.debug("Reverting config space changes for the CDS");
                // The config-space revert runs only after all files have been restored; a
                // ConfigException before it skips the revert.
                getIConfigSpace().revert();
            }
            catch (ConfigException ex)
            {
                return ConfigStatus.createError(ex);
            }
            return ConfigStatus.getOK ();
        }
    }
    
    //--------------------------
    // UPGRADE DATABASE SCHEMA
    //--------------------------
    class UpgradeDBSchema extends AgentActionStep
    {
        /**
         * Message "318" with the 731 full version forms the step description.
         */
        public UpgradeDBSchema ()
        {
            setDescription(ConfigMsg.getMsgObject("318",VersionInfo.getInstance731().getFullVersion()));

        }

        /**
         * Reads the JDBC settings of the "AppSvcs Resource" component, then runs the schema
         * upgrade and the DDL default changes on the config agent, in that order.
         */
        public ConfigStatus doStep ()
        {
            try
            {
                // A missing AppSvcs component is treated as nothing to upgrade.
                AppSvcsComponent appsvcsComp = getAppSvcsComponent ();
                if (appsvcsComp == null)
                    return ConfigStatus.getOK();    // nothing to do
                cat.info (ConfigMsg.getMsgObject("142",appsvcsComp.getConfigId ()));

                // getRealComp resolves the resource reference to the actual JDBC component whose
                // driver settings are used.
                JDBCComponent jdbcComp = (JDBCComponent)(appsvcsComp.getJDBCComponent("AppSvcs Resource").getRealComp());
                String dbDriverClass = jdbcComp.getDriverClass ();
                String dbDriverUrl = jdbcComp.getDriverURL ();
                Properties dbProps = jdbcComp.getDriverProperties ();
                // Any missing driver setting stops the step with error message "406" before
                // anything touches the database.
                if (dbDriverClass == null || dbDriverUrl == null || dbProps == null)
                    return ConfigStatus.createError (ConfigMsg.getMsgObject("406"));

                // invoke looks up methods by name on this class, so renaming
                // upgradeAppsvcsAndExtModTables or upgrade731DDLDefaults, or changing their
                // parameters, breaks these calls without a compile error.
                setMethodContainer(CDSActionMgr731.class);

                // We need to determine the version that we are upgrading from and to
                VersionInfo fromVersion = VersionInfo.getInstance(getCDSComponent().getVersion ());
                // The full from-version string becomes the suffix of the schema target names. The
                // to-version is only logged.
                String from = fromVersion.getFullVersion();
                String to = VersionInfo.getInstance ().getFullVersion();

                if (cat.isDebugEnabled()) cat.debug (JDBCOps.genJDBCInfoStr("Upgrading Delivery Schema from "+from+" to "+to, dbDriverClass, dbDriverUrl, dbProps));

                // The schema targets run first, and an unsuccessful invocation returns its status
                // without running the DDL defaults.
                ConfigStatus status = invoke(CDSActionMgr731.this.getAgentContext(), "upgradeAppsvcsAndExtModTables", dbDriverClass, dbDriverUrl, dbProps, from);
                if (!isSuccessfulInvocation(status))
                    return status;
                
                // The column defaults run second, with the same driver settings.
                status = invoke(CDSActionMgr731.this.getAgentContext(), "upgrade731DDLDefaults", dbDriverClass, dbDriverUrl, dbProps);
                if (!isSuccessfulInvocation(status))
                    return status;
            }
            catch (Exception ex)
            {
                // Any exception, including a ConfigException from the lookups, becomes an error
                // status.
                return ConfigStatus.createError (ex);
            }

            return ConfigStatus.getOK ();
        }
    }
    
    /**
     * Runs on the agent by name. It builds the channel update program from the raw driver settings
     * and executes it.
     */
    public static ConfigStatus updateChannelAssoc (String driverClass, String driverURL, Properties driverProps)
    {
        try 
        { 
            // ProgramInput carries only the driver class, URL and properties.
            ProgramInput pi = new ProgramInput(driverClass, driverURL, driverProps);
            BaseDBUpdate driver = new AsChannelUpdate(pi);
            driver.execute();
        } 
        catch (Throwable t)
        {
            // Every Throwable from building or running the update is returned as an error status.
            return ConfigStatus.createError (t);
        }
        return ConfigStatus.getOK ();
    }

// UPGRADE DATABASE CHANNEL SITE ASSOCIATIONS
    class UpgradeDBChannelSiteAssociations extends AgentActionStep
    {
        /**
         * Message "319" is used as the step description.
         */
        public UpgradeDBChannelSiteAssociations()
        {
            setDescription(ConfigMsg.getMsgObject("319"));
        }
        /**
         * Uses the same JDBC lookup and checks as UpgradeDBSchema, then invokes updateChannelAssoc
         * on the config agent.
         */
        public ConfigStatus doStep ()
        {
            try
            {
                // No AppSvcs component means there are no associations to update, so the step
                // reports OK.
                AppSvcsComponent appsvcsComp = getAppSvcsComponent ();
                if (appsvcsComp == null)
                {
                    return ConfigStatus.getOK(); // nothing to do
                }
                cat.info(ConfigMsg.getMsgObject("142", appsvcsComp.getConfigId ()));

                JDBCComponent jdbcComp = (JDBCComponent)
                        (appsvcsComp.getJDBCComponent("AppSvcs Resource").getRealComp());
                String dbDriverClass = jdbcComp.getDriverClass();
                String dbDriverUrl = jdbcComp.getDriverURL();
                Properties dbProps = jdbcComp.getDriverProperties();
                // Missing driver settings produce error message "406".
                if (dbDriverClass == null || dbDriverUrl == null || dbProps == null)
                {
                    return ConfigStatus.createError(ConfigMsg.getMsgObject("406"));
                }

                // Needed so that invoke can find updateChannelAssoc on this class by its name.
                setMethodContainer(CDSActionMgr731.class);

                if (cat.isDebugEnabled())
                {
                    cat.debug(JDBCOps.genJDBCInfoStr("Upgrading Channel Site Associations", dbDriverClass, dbDriverUrl, dbProps));
                }

                // The invocation status is returned as is when unsuccessful. Otherwise the step
                // reports OK.
                ConfigStatus status = invoke(CDSActionMgr731.this.getAgentContext(), "updateChannelAssoc", dbDriverClass, dbDriverUrl, dbProps);
                if (!isSuccessfulInvocation(status))
                {
                    return status;
                }

            }
            catch (Exception ex)
            {
                return ConfigStatus.createError(ex);
            }

            return ConfigStatus.getOK();
        }
    }

}

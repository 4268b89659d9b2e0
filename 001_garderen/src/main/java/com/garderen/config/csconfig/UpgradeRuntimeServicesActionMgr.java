/*
 * Drives an in-place upgrade of the runtime services from an older install to the running one, as
 * a sequence of action steps. getUpgradeInstallParameters builds one cached InstallParameters
 * object. It loads the current defaults and then copies server, credential, database,
 * directory-service and search settings from the older InstallParameters73. Every step reads that
 * shared object. The steps run in the order getActionStepMgr adds them: migrate services, start
 * the admin server, upgrade services, start the node manager and managed server, patch the local
 * config spaces, deploy the application and finally save the parameters. verifyIfUpgraded gates
 * the run on the stored config-space version, and isUpgraded later reads the saved upgrade flag
 * back.
 */
package com.garderen.config.csconfig;

import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.cachefile.CSLocalFactory;
import com.garderen.config.client.cachefile.CSLocalInfo;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IUpgradable;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.install.api.InstallConstants;
import com.garderen.install.api.InstallException;
import com.garderen.install.api.InstallOps;
import com.garderen.install.api.InstallParameters;
import com.garderen.install.api.InstallParameters73;
import com.garderen.install.api.InstallUtil;
import com.garderen.install.api.WlsConfig;
import com.garderen.install.api.current.DbServerTypes;
import com.garderen.install.api.current.VcmInfoType;
import com.garderen.install.api.v7_3.AutonomyType;
import com.garderen.install.api.v7_3.DbServerType;
import com.garderen.install.api.v7_3.LdapType;
import com.garderen.logging.Category;
import com.garderen.util.OSInfo;
import com.garderen.util.VersionInfo;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

/**
 * The inner step classes are non-static, so they all share this instance's cached parameter fields
 * and call its helper methods directly.
 */
public class UpgradeRuntimeServicesActionMgr extends ActionMgrBase
    implements IUpgradable
{
    private static Category cat = Category.getInstance(UpgradeRuntimeServicesActionMgr.class.getName());
    /**
     * Keys of the two wizard properties offered by getProperties. When a value is present,
     * getUpgradeInstallParameters uses it instead of the admin name or password copied from the
     * old parameters.
     */
    public static final String RUNAS_USER = "RunAsUser";
    public static final String RUNAS_PASSWORD = "RunAsPassword";
    private static final String WIZARD_NAME = "/com/garderen/config/csconfig/wizard/upgradertsvcs.xml";
    private static final String CS_COMP = "cs";
    private static final String CMS_COMP = "cms";
    /**
     * Suffix for config-file backups, built once per JVM from the running version. For instance,
     * should the squeezed version be "80", a config file "a.xml" is backed up as "a.xml.pre80".
     * Both doStep and undoStep of UpgradeLocalConfigSpace rely on this same suffix to find the
     * backup.
     */
    private static String mBackupFileExtension = new StringBuffer().append(".pre").append(VersionInfo.getInstance().getSqueezedVersion()).toString();
    /**
     * Merged parameters shared by all steps. It is filled on the first call to
     * getUpgradeInstallParameters and returned as is on every later call.
     */
    protected InstallParameters mInstallParameters = null;
    /**
     * Cached by getOldInstallParameters. The object is assigned before loading, so a failed load
     * keeps the partly filled object and is not retried.
     */
    private InstallParameters73 mInstallParameters73 = null;
    
    /**
     * Validation is the version check alone; the RunAs properties are optional and not checked
     * here.
     */
    public ConfigStatus validateProperties()
    {
        return verifyIfUpgraded();
    }

    public boolean isUpgraded()
    {
        try
        {
            // Loads a fresh copy of the saved current parameters rather than the cached field, so
            // it sees the upgrade-mode flag written by UpgradeInstallParams. Any exception, for
            // example a null VcmInfo, is swallowed and reported as not upgraded.
            return getCurrentInstallParameters().getVcmInfo().isUpgradeMode();
        }
        catch(Exception ex)
        {
        }
        return false;
    }

    public ActionStepMgr getActionStepMgr()
    {
        // Steps run in the order added. Parameters are saved last, so the upgradeMode flag that
        // isUpgraded reads is written only by the final step. Only UpgradeLocalConfigSpace and
        // UpgradeMigrateRuntimeSvcs define their own undoStep.
        ActionStepMgr mgr = new ActionStepMgr(4);
        mgr.addStep(new UpgradeMigrateRuntimeSvcs());
        mgr.addStep(new UpgradeStartAdminServer());
        mgr.addStep(new UpgradeRuntimeServices());
        mgr.addStep(new UpgradeStartNodeManager());
        mgr.addStep(new UpgradeStartManagedServer());
        mgr.addStep(new UpgradeLocalConfigSpace());
        mgr.addStep(new UpgradeDeployApplication());
        mgr.addStep(new UpgradeInstallParams());
        return mgr;
    }
    
    public ComponentUpdate[] getComponentUpdates()
    {
        return null;
    }
    
    public String getWizardName()
    {
        return WIZARD_NAME;
    }
    
    public ConfigProperty[] getProperties()
    {
        // Order is RunAs user, then RunAs password; the labels are the text the wizard shows.
        ArrayList list = new ArrayList();
        ConfigProperty prop = new ConfigProperty(RUNAS_USER, "RunAs username");
        list.add(prop);
        prop = new ConfigProperty(RUNAS_PASSWORD, "RunAs password");
        list.add(prop);        
        ConfigProperty propArray[] = new ConfigProperty[list.size()];
        propArray = (ConfigProperty[]) list.toArray(propArray);
        return propArray;
    }
    
    public ActionMgrBase[] getContainedActionMgrs()
        throws ConfigException
    {
        return null;
    }
    
    public ConfigStatus verifyIfUpgraded()
    {
        try
        {
            ConfigStatus status;
            VersionInfo fromVersion;
            VersionInfo toVersion;
            status = ConfigStatus.getOK();
            // Reads the version recorded in the cs component of the local config space, which is
            // the version being upgraded from. Resolving the config space may call
            // getUpgradeInstallParameters through getCSLocalInfo when the working-directory
            // property is unset.
            fromVersion = VersionInfo.getInstance(CSComponent.getCSComponent(getCSLocalInfo(CS_COMP).getIConfigSpace()).getVersion());
            toVersion = VersionInfo.getInstance();
            // Three outcomes. If the stored version equals the running one, the upgrade is already
            // done and message 12 is returned. If it is any version other than the one from
            // getInstance730, message 93 names both versions. Otherwise, when it matches
            // getInstance730, the status stays OK.
            if(fromVersion.equals(toVersion))
                status = ConfigStatus.createError(CSConfigMsg.getMsgObject("12"));
            else
            if(!fromVersion.equals(VersionInfo.getInstance730()))
                status = ConfigStatus.createError(CSConfigMsg.getMsgObject("93", fromVersion.getFullVersion(), toVersion.getFullVersion()));
            return status;
        }
        catch(Exception ce)
        {
            // Any failure while locating the config space or reading its version becomes an error
            // status rather than an exception.
            return ConfigStatus.createError(ce);
        }
    }
    
    InstallParameters73 getOldInstallParameters()
    {
        if(mInstallParameters73 == null)
        {
            // The root install directory is two levels above the version install directory. For
            // example, an installDir of /opt/root/a/b gives /opt/root, which is where the old 7.3
            // parameters are loaded from.
            File versionInstallDir = new File(System.getProperty("com.garderen.installDir"));
            String rootInstallDir = OSInfo.getOSInfo().getNormalizedPath(versionInstallDir.getParentFile().getParentFile().getAbsolutePath());
            try
            {
                cat.debug("Populating the old install parameters");
                mInstallParameters73 = new InstallParameters73();
                mInstallParameters73.setInstallDir(rootInstallDir);
                mInstallParameters73.loadInstallParameters();
            }
            catch(InstallException e)
            {
                // Failure is only logged at debug level; callers get back the object created
                // above, possibly only partly loaded.
                StringWriter s = new StringWriter();
                e.printStackTrace(new PrintWriter(s));
                cat.debug((new StringBuffer()).append("Error reading install parameters: ").append(s.toString()).toString());
            }
        }
        return mInstallParameters73;
    }
    
    private InstallParameters getCurrentInstallParameters()
    {
    	// Not cached: each call builds and loads a new object from the com.garderen.installDir
    	// property. A load failure is logged and the partly loaded object is still returned.
    	InstallParameters params = null;
        try
        {
            cat.debug("Populating the new default install parameters");
            params = new InstallParameters();
            params.setInstallDir(OSInfo.getOSInfo().getNormalizedPath(System.getProperty("com.garderen.installDir")));
            params.loadInstallParameters();
        }
        catch(InstallException e)
        {
            StringWriter s = new StringWriter();
            e.printStackTrace(new PrintWriter(s));
            cat.debug((new StringBuffer()).append("Error reading install parameters: ").append(s.toString()).toString());
        }
        return params;
    }

    InstallParameters getUpgradeInstallParameters()
    {
        // Once built, the merged parameters are reused, so RunAs properties set after the first
        // call have no effect.
        if(mInstallParameters != null)
            return mInstallParameters;
        try
        {
            cat.debug("Populating the new upgraded install parameters");
            InstallParameters73 paramsOld = getOldInstallParameters();
            // The field is set before any copying. A re-entrant call through getCSLocalInfo
            // further down therefore receives this same object instead of starting a second merge.
            mInstallParameters = getCurrentInstallParameters();
            mInstallParameters.setOSType(InstallUtil.getOSType());
            VcmInfoType vcmCurrent = mInstallParameters.getVcmInfo();
            // Old and new VcmInfo are different generated types, so each value is copied field by
            // field through its getter and setter.
            com.garderen.install.api.v7_3.VcmInfoType vcmOld = paramsOld.getVcmInfo();
            vcmCurrent.setInstanceName(vcmOld.getInstanceName());
            cat.debug((new StringBuffer()).append("Set VcmInfo: VCM instance name: ").append(vcmOld.getInstanceName()).toString());
            vcmCurrent.setAdminServiceName(vcmOld.getAdminServiceName());
            cat.debug((new StringBuffer()).append("Set VcmInfo: AdminServiceName: ").append(vcmOld.getAdminServiceName()).toString());
            vcmCurrent.setAdminHost(vcmOld.getAdminHost());
            cat.debug((new StringBuffer()).append("Set VcmInfo: AdminHostName: ").append(vcmOld.getAdminHost()).toString());
            vcmCurrent.setAdminServerPort(vcmOld.getAdminServerPort());
            cat.debug((new StringBuffer()).append("Set VcmInfo: AdminServerPort: ").append(vcmOld.getAdminServerPort()).toString());
            vcmCurrent.setClusterAddress(vcmOld.getClusterAddress());
            cat.debug((new StringBuffer()).append("Set Cluster address before upgrading servers: ").append(vcmOld.getClusterAddress()).toString());       
            // The cluster address is replaced by the admin server's host:port
            String strClusterAddr = (new StringBuffer()).append(vcmCurrent.getAdminHost()).append(":").append(vcmCurrent.getAdminServerPort()).toString();
            vcmCurrent.setClusterAddress(strClusterAddr);
            cat.debug((new StringBuffer()).append("Set Cluster address before upgrading servers: ").append(strClusterAddr).toString());                              
            vcmCurrent.setNodeManagerListenPort(vcmOld.getNodeManagerListenPort());
            cat.debug((new StringBuffer()).append("Set VcmInfo: Node Manager Listen Port: ").append(vcmOld.getNodeManagerListenPort()).toString());
            vcmCurrent.setAdminName(vcmOld.getAdminName());
            cat.debug((new StringBuffer()).append("Set VcmInfo: Admin Name ").append(vcmOld.getAdminName()).toString());
            vcmCurrent.setAdminPassword(vcmOld.getAdminPassword());
            cat.debug("Set VcmInfo: Admin Password is set");
            
            try
            {
                // Each RunAs override sits in its own try. A failed property lookup keeps the
                // value copied from the old parameters and does not stop the rest of the merge.
                if(getPropertyValue(RUNAS_USER) != null)
                {
                    vcmCurrent.setAdminName(getPropertyValue(RUNAS_USER));
                    cat.debug((new StringBuffer()).append("Set VcmInfo: RunAs User: ").append(vcmCurrent.getAdminName()).toString());
                }
            }
            catch(Exception e)
            {
                StringWriter s = new StringWriter();
                e.printStackTrace(new PrintWriter(s));
                cat.debug((new StringBuffer()).append("Failure status from populating RunAs username: ").append(s.toString()).toString());
            }
            
            try
            {
                if(getPropertyValue(RUNAS_PASSWORD) != null)
                {
                    vcmCurrent.setAdminPassword(getPropertyValue(RUNAS_PASSWORD));
                    cat.debug("Set VcmInfo: RunAs Password is set");
                }
            }
            catch(Exception e)
            {
                StringWriter s = new StringWriter();
                e.printStackTrace(new PrintWriter(s));
                cat.debug((new StringBuffer()).append("Failure status from populating RunAs password: ").append(s.toString()).toString());
            }
            
            vcmCurrent.setManagedServerName(vcmOld.getManagedServerName());
            cat.debug((new StringBuffer()).append("Set VcmInfo: vcm server name: ").append(vcmOld.getManagedServerName()).toString());
            vcmCurrent.setVcmPort(vcmOld.getVcmPort());
            cat.debug((new StringBuffer()).append("Set VcmInfo: vcm server port: ").append(vcmOld.getVcmPort()).toString());
            vcmCurrent.setConfigAgentFilePath(vcmOld.getConfigAgentFilePath());
            cat.debug((new StringBuffer()).append("Set VcmInfo: config Agent File Path: ").append(vcmOld.getConfigAgentFilePath()).toString());
            vcmCurrent.setConfigAgentConfigId(vcmOld.getConfigAgentConfigId());
            cat.debug((new StringBuffer()).append("Set VcmInfo: config Agent Config Id: ").append(vcmOld.getConfigAgentConfigId()).toString());
            // The Java home is carried over only on AIX; on other systems the current default is
            // kept.
            if(OSInfo.getOSInfo().isAIX())
            {
                vcmCurrent.setBeaJavaHome(vcmOld.getBeaJavaHome());
                cat.debug((new StringBuffer()).append("Set VcmInfo: BeaJavaHome: ").append(vcmOld.getBeaJavaHome()).toString());
            }
            // The three key store passphrases are copied without being logged, like the passwords
            // above.
            vcmCurrent.setTrustKeyStorePassPhrase(vcmOld.getTrustKeyStorePassPhrase());
            vcmCurrent.setIdentityKeyStorePassPhrase(vcmOld.getIdentityKeyStorePassPhrase());
            vcmCurrent.setPrivateKeyPassPhrase(vcmOld.getPrivateKeyPassPhrase());
            // Copied before the LDAP block below. getCSLocalInfo may read the working directory
            // from this same cached object when the system property is blank.
            vcmCurrent.setWorkingDirectory(vcmOld.getWorkingDirectory());
            cat.debug((new StringBuffer()).append("Working directory: ").append(vcmCurrent.getWorkingDirectory()).toString());
            // Marks the merged parameters as an upgraded, fully set up install.
            // UpgradeInstallParams saves this, and isUpgraded reads upgradeMode back.
            vcmCurrent.setUpgradeMode(true);
            vcmCurrent.setBaseInstalled(true);
            vcmCurrent.setSetupComplete(true);
            DbServerType dbServerOld = paramsOld.getDbServer();
            if(dbServerOld != null)
            {
                String dbServerType = dbServerOld.getType();
                // The old DB2DD type name is mapped to the current DB2 constant; every other type
                // name passes through unchanged.
                if(dbServerType.equalsIgnoreCase("DB2DD"))
                    dbServerType = DbServerTypes._DB_2;
                mInstallParameters.setNodeDbServerType(dbServerType);
                // Fetched after setting the type, and it may still be null, in which case the old
                // password is not carried over.
                com.garderen.install.api.current.DbServerType dbServerCurrent = mInstallParameters.getDbServer();
                if(dbServerCurrent != null)
                    dbServerCurrent.setPassword(dbServerOld.getPassword());
            }
            LdapType ldapOld = paramsOld.getLdap();
            if(ldapOld != null)
            {
                // The LDAP type is set first so that the current LDAP entry can be fetched and
                // filled.
                mInstallParameters.setLdapType(ldapOld.getType());
                cat.debug((new StringBuffer()).append("Old LDAP info is not null, of type: ").append(ldapOld.getType()).toString());
                com.garderen.install.api.current.LdapType ldapCurrent = mInstallParameters.getLdap();
                if(ldapCurrent != null)
                {
                    ldapCurrent.setAdmin(ldapOld.getAdmin());
                    cat.debug((new StringBuffer()).append("Current LDAP from Old admin name is: ").append(ldapCurrent.getAdmin()).toString());
                    ldapCurrent.setPassword(ldapOld.getPassword());
                    cat.debug("Current LDAP from Old admin password set");
                    try
                    {
                        // Admin name and password from the cs config space replace those just
                        // copied from the old parameters. If the config space cannot be read, the
                        // copied values stay.
                        CSLocalInfo csInfo = getCSLocalInfo(CS_COMP);
                        IConfigSpaceCS csCfgSpace = csInfo.getIConfigSpace();
                        CSComponent csComp = CSComponent.getCSComponent(csCfgSpace);
                        ldapCurrent.setAdmin(csComp.getWebLogicAdminName());
                        cat.debug((new StringBuffer()).append("Updating LDAP admin from config space: ").append(ldapCurrent.getAdmin()).toString());
                        ldapCurrent.setPassword(csComp.getWebLogicAdminPass());
                        cat.debug("Updating LDAP password from config space");
                    }
                    catch(Exception e)
                    {
                        StringWriter s = new StringWriter();
                        e.printStackTrace(new PrintWriter(s));
                        cat.debug((new StringBuffer()).append("Failure status from populating VCM LDAP info ").append(s.toString()).toString());
                    }
                    
                    // The server credential and principal always come from the old parameters,
                    // whatever happened in the config-space lookup.
                    ldapCurrent.setServerCredential(ldapOld.getServerCredential());
                    cat.debug("Current LDAP from Old server credential set");
                    ldapCurrent.setServerPrincipal(ldapOld.getServerPrincipal());
                    cat.debug((new StringBuffer()).append("Current LDAP from Old server principal is: ").append(ldapOld.getServerPrincipal()).toString());
                }
                else
                {
                    cat.debug("Current LDAP info is null");
                }
            }
            else
            {
                cat.debug("Old LDAP info is null");
            }
            vcmCurrent.setLicenseKey(vcmOld.getLicenseKey());
            vcmCurrent.setSerialNumber(vcmOld.getSerialNumber());
            vcmCurrent.setFileSource(vcmOld.getFileSource());
            vcmCurrent.setWorkflowEmail(vcmOld.getWorkflowEmail());
            vcmCurrent.setWorkflowSmtp(vcmOld.getWorkflowSmtp());
            vcmCurrent.setCsAgentPort(vcmOld.getCsAgentPort());
            vcmCurrent.setCsAgentStartDelay(vcmOld.getCsAgentStartDelay());
            // Copies the old search flag as a plain true or false.
            if(vcmOld.isSearchEnabled())
                vcmCurrent.setSearchEnabled(true);
            else
                vcmCurrent.setSearchEnabled(false);
            AutonomyType autonomyTypeOld = paramsOld.getAutonomy();
            // Without old Autonomy settings, the type is set explicitly to the none constant
            // rather than left at the loaded default.
            if(autonomyTypeOld != null)
            {
                mInstallParameters.setAutonomyType(autonomyTypeOld.getType());
                cat.debug((new StringBuffer()).append("Old Autonomy info is not null, of type: ").append(autonomyTypeOld.getType()).toString());
            } else
            {
                mInstallParameters.setAutonomyType(InstallConstants.AUTONOMY_TYPE_VAL_NONE);
            }
        }
        catch(InstallException e)
        {
            // Only InstallException is caught here. The cached field keeps whatever was filled in
            // before the failure and is returned as is.
            StringWriter s = new StringWriter();
            e.printStackTrace(new PrintWriter(s));
            cat.debug((new StringBuffer()).append("Failure status from populating data before calling InstallOps layer to start admin and node servers ").append(s.toString()).toString());
        }
        return mInstallParameters;
    }
    
    /**
     * Before asking CSLocalFactory for a component's local info, makes sure the working-directory
     * system property is set. If it is blank, the value comes from the upgrade parameters and is
     * stored JVM-wide, so later calls skip that lookup.
     */
    private  CSLocalInfo getCSLocalInfo(String component)
        throws ConfigException
    {
        String workingDir = System.getProperty(CSLocalFactory.VGNWORKINGDIR);
        if(workingDir == null || workingDir.length() == 0)
        {
            workingDir = getUpgradeInstallParameters().getVcmInfo().getWorkingDirectory();
            if(workingDir == null || workingDir.length() == 0)
                throw new ConfigException("Content Suite working directory cannot be blank");
            System.setProperty(CSLocalFactory.VGNWORKINGDIR, workingDir);
        }
        return CSLocalFactory.getAppServerCSLocal(component);
    }
    
    /**
     * Final step: writes the merged parameters, including upgradeMode true, to disk. It defines no
     * undoStep of its own.
     */
    class UpgradeInstallParams extends ActionStep {
        UpgradeInstallParams()
        {
        	super(1);
            setDescription("Finalizing the Runtime Services upgrade");
        }
        
        public ConfigStatus doStep()
        {
            try
            {
                cat.debug("Before calling InstallParameters.saveInstallParameters");
                getUpgradeInstallParameters().saveInstallParameters();
                cat.debug("After calling InstallParameters.saveInstallParameters");
            }
            catch(Exception ce)
            {
                return ConfigStatus.createError(ce);
            }
            // Success returns an INFO status rather than OK, so the message telling the user how
            // to continue is shown.
            return new ConfigStatus(ConfigStatusCode.INFO, "To continue the upgrade process, run the vgnupgrade tool again and begin upgrading your Configuration Agents.");
        }
    }
    
    /**
     * Deploys the content services EAR using the merged parameters; an error is logged with its
     * stack trace and returned as an error status.
     */
    class UpgradeDeployApplication extends ActionStep {
    	UpgradeDeployApplication()
    	{
    		super(1);
    		setDescription("Deploying the Application");
    	}
    	public ConfigStatus doStep()
    	{
    		try
			{
				cat.debug("Before calling InstallOps.redeployContentSvcsEar");
				InstallOps.deployContentSvcsEar(getUpgradeInstallParameters());
				cat.debug("After calling InstallOps.redeployContentSvcsEar");
			}
    		catch(Exception e)
    		{
    			StringWriter s = new StringWriter();
    			e.printStackTrace(new PrintWriter(s));
    			cat.debug((new StringBuffer()).append("Got an error deploying the VgnContentSvcs EAR: ").append(s.toString()).toString());
    			return ConfigStatus.createError(e);
    		}
    		return ConfigStatus.getOK();
    	}   	    	
    }
    
    /**
     * Patches the local cs and cms config spaces for the new install and keeps backups of both
     * config files for undoStep.
     */
    class UpgradeLocalConfigSpace extends ActionStep
    {
        UpgradeLocalConfigSpace()
        {
        	super(1);
        	setDescription("Bootstrapping Configuration Space");
        }
        
        public ConfigStatus doStep()
        {
            try
            {
                CSLocalInfo csInfo = getCSLocalInfo(CS_COMP);
                CSLocalInfo cmsInfo = getCSLocalInfo(CMS_COMP);
                IConfigSpaceCS csCfgSpace = csInfo.getIConfigSpace();
                IConfigSpaceCS cmsCfgSpace = cmsInfo.getIConfigSpace();
                CSComponent csComp = CSComponent.getCSComponent(csCfgSpace);
                // File operations go through the local agent's IFileOps rather than java.io
                // directly.
                IFileOps fops = getLocalAgentContext().getFileOps();
                ConfigStatus status = ConfigStatus.getOK();
                InstallParameters params = getUpgradeInstallParameters();
                VcmInfoType vcmInfo = params.getVcmInfo();
                // The new install directory is the parent of the process working directory. For
                // example, a user.dir of /opt/new/bin gives /opt/new.
                String newInstallDir = new File(System.getProperty("user.dir")).getParent();
                VersionInfo fromVersion = VersionInfo.getInstance(csComp.getVersion());
                // Makes the cs config space the environment's current one before upgradeAuth
                // receives getActionMgrEnv below.
                getActionMgrEnv().setIConfigSpace(csCfgSpace);
                cat.debug("Backup the original config file for the Config Server");
                String configFile = csInfo.getConfigFile();
                String configFileBackup = (new StringBuffer()).append(configFile).append(mBackupFileExtension).toString();
                // Both config files are backed up, with the true flag passed to copyFile, before
                // any variable is changed, so undoStep can restore them.
                fops.copyFile(configFile, configFileBackup, Boolean.valueOf(true));
                cat.debug("Backup the original config file for the VCM Server");
                configFile = cmsInfo.getConfigFile();
                configFileBackup = (new StringBuffer()).append(configFile).append(mBackupFileExtension).toString();
                fops.copyFile(configFile, configFileBackup, Boolean.valueOf(true));
                cat.debug("Updating the installation directory variable for the Config Server");
                csComp.setVariableValue(CSComponent.INSTALLDIR, newInstallDir);
                // The logging, JSSE, auth and JNDI upgrades run only when the stored version
                // matches getInstance730; otherwise only the install directory is updated.
                if(fromVersion.equals(VersionInfo.getInstance730()))
                {
                    UpgradeCDSActionMgr.upgradeLogging(csComp.getLoggingComponent(), OSInfo.getOSInfo(), cat);
                    UpgradeCDSActionMgr.upgradeJSSE(csComp.getJSSEComponent(), OSInfo.getOSInfo(), cat);
                    status = UpgradeCDSActionMgr.upgradeAuth(csComp.getAuthComponent(), getActionMgrEnv(), getLocalAgentContext(), cat);
                    // A failed auth upgrade returns at once, so neither config space is committed.
                    if(!status.isOK())
                    {
                        return status;
                    }           
                    // The JNDI component is given the VCM SSL port from the merged parameters,
                    // passed as a string.
                    UpgradeCDSActionMgr.upgradeJNDI(csComp.getJNDIComponent(), Integer.toString(vcmInfo.getVcmSSLPort()), cat);
                    cat.debug("Copying the Config Server JNDI settings for the VCM Server");
                    String jndiConfigId = csComp.getJNDIComponent().getConfigId();
                    ConfigNode jndiNode = csCfgSpace.getNode(jndiConfigId);
                    // Copies the cs JNDI node into the cms config space and links it under the cs
                    // component with a physical inclusion. Its variables are then copied one by
                    // one.
                    cmsCfgSpace.createNode(jndiNode);
                    cmsCfgSpace.createAssociation(csComp.getConfigId(), jndiConfigId, ConfigRelation.PHYSICAL_INCLUSION);
                    ConfigVariable jndiVars[] = csCfgSpace.getVariables(jndiConfigId, true);
                    for(int i = 0;i < jndiVars.length;i++)
                        cmsCfgSpace.setVariable(jndiVars[i]);
    
                    // The cms space is committed first; the commit result of the cs space becomes
                    // the status of this step.
                    cmsCfgSpace.commit(true);                	            
                    cat.debug("Copying the Config Server JNDI settings for the VCM Server");
                }
                return csCfgSpace.commit(true);
            }
            catch(Exception ce)
            {
                return ConfigStatus.createError(ce);
            }
        }        
        
        /**
         * Restores each config file only if its backup exists, so a component whose backup was
         * never made is left untouched.
         */
        public ConfigStatus undoStep()
        {
            try
            {
                IFileOps fops = getLocalAgentContext().getFileOps();
                cat.debug("Restore the original config file for the Config Server");
                String configFile = getCSLocalInfo(CS_COMP).getConfigFile();
                String configFileBackup = (new StringBuffer()).append(configFile).append(mBackupFileExtension).toString();
                if(fops.verifyIfExists(configFileBackup))
                {
                    fops.copyFile(configFileBackup, configFile, Boolean.valueOf(true));
                    // The backup is removed after restoring, so a repeated undo finds nothing to
                    // restore.
                    fops.removeFile(configFileBackup);
                }
                cat.debug("Restore the original config file for the VCM Server");
                configFile = getCSLocalInfo(CMS_COMP).getConfigFile();
                configFileBackup = (new StringBuffer()).append(configFile).append(mBackupFileExtension).toString();
                if(fops.verifyIfExists(configFileBackup))
                {
                    fops.copyFile(configFileBackup, configFile, Boolean.valueOf(true));
                    fops.removeFile(configFileBackup);
                }
            }
            catch(Exception ce)
            {
                return ConfigStatus.createError(ce);
            }
            return ConfigStatus.getOK();
        }
    }
    
    /**
     * Starts the managed server through InstallOps with the merged parameters; any exception
     * becomes an error status.
     */
    class UpgradeStartManagedServer extends ActionStep
    {
        UpgradeStartManagedServer()
        {
        	super(1);
        	setDescription("Starting the VCM Server");
        }
        
        public ConfigStatus doStep()
        {
        	try
			{
				cat.debug("Before calling InstallOps.startManagedServer");
				InstallOps.startManagedServer(getUpgradeInstallParameters());
				cat.debug("After calling InstallOps.startManagedServer");
			}
    		catch(Exception e)
    		{
                StringWriter s = new StringWriter();
                e.printStackTrace(new PrintWriter(s));
                cat.debug((new StringBuffer()).append("Got an error starting up the VgnVCMServer: ").append(s.toString()).toString());
                return ConfigStatus.createError(e);
    		}
    		return ConfigStatus.getOK();
        }
    }
    
    /**
     * Starts the node manager through InstallOps with the merged parameters; any exception is
     * logged and returned as an error status.
     */
    class UpgradeStartNodeManager extends ActionStep
    {
        UpgradeStartNodeManager() 
        {
        	super(1);
           	setDescription("Starting the Node Manager");
        }
        
        public ConfigStatus doStep()
        {
        	try
			{
				cat.debug("Before calling InstallOps.startNodeManager");
				InstallOps.startNodeManager(getUpgradeInstallParameters());
				cat.debug("After calling InstallOps.startNodeManager");
			}
    		catch(Exception e)
    		{
                StringWriter s = new StringWriter();
                e.printStackTrace(new PrintWriter(s));
                cat.debug((new StringBuffer()).append("Failure status from InstallOps.startNodeManager: ").append(s.toString()).toString());
                return ConfigStatus.createError(e);                            			
    		}
    		return ConfigStatus.getOK();        	        	
        }
    }    
    
    /**
     * Hands both the merged and the old parameters to InstallOps.upgradeJ2EEServices; any
     * exception is logged and returned as an error status.
     */
    class UpgradeRuntimeServices extends ActionStep
    {
        UpgradeRuntimeServices()
        {
        	super(1);
            setDescription("Upgrading the Runtime Services configuration");
        }
        
        public ConfigStatus doStep()
        {
        	try
			{
				cat.debug("Before undeploy of the VgnConfig and VgnContentSvcs EARs, and creating new JMS dests");
				InstallOps.upgradeJ2EEServices(getUpgradeInstallParameters(), getOldInstallParameters());
				cat.debug("After undeploy of the VgnConfig and VgnContentSvcs EARs, and creating new JMS dests");
			}
    		catch(Exception e)
    		{
                StringWriter s = new StringWriter();
                e.printStackTrace(new PrintWriter(s));
                cat.debug((new StringBuffer()).append("Got an error undeploying of the VgnConfig and VgnContentSvcs EARs, or creating new JMS destinations: ").append(s.toString()).toString());                			
                return ConfigStatus.createError(e);
    		}
    		return ConfigStatus.getOK();
        }
    }
    
    /**
     * Starts the admin server through InstallOps with the merged parameters.
     */
    class UpgradeStartAdminServer extends ActionStep
    {
        UpgradeStartAdminServer()
        {
        	super(1);
        	setDescription("Starting the Admin Server");
        }
        
        public ConfigStatus doStep()
        {
        	try
			{
				cat.debug("Before calling InstallOps.startAdminServer");
				InstallOps.startAdminServer(getUpgradeInstallParameters());
				cat.debug("After calling InstallOps.startAdminServer");
			}
    		catch(InstallException e)
    		{
                StringWriter s = new StringWriter();
                e.printStackTrace(new PrintWriter(s));
                cat.debug((new StringBuffer()).append("Failure status from InstallOps.startAdminServer: ").append(s.toString()).toString());
                return ConfigStatus.createError(e);            	
    		}        	
    		return ConfigStatus.getOK();
        }
    }
    
    /**
     * First step: migrates the J2EE services from the old parameters to the merged ones. Its undo
     * uninstalls them again.
     */
    class UpgradeMigrateRuntimeSvcs extends ActionStep
    {
        UpgradeMigrateRuntimeSvcs()
        {
        	super(1);
        	setDescription("Migrating the Runtime Services configuration");
        }
        
        public ConfigStatus doStep()
        {
            // The static silent-mode flag is set before migrating and never reset, so it stays on
            // for every later step in this JVM.
            WlsConfig.silentMode = true;
            try
			{
				cat.debug("Before calling InstallOps.migrateJ2EEServices");
				InstallOps.migrateJ2EEServices(getUpgradeInstallParameters(), getOldInstallParameters());
				cat.debug("After calling InstallOps.migrateJ2EEServices");
			}
            catch(Exception e)
            {
                StringWriter s = new StringWriter();
                e.printStackTrace(new PrintWriter(s));
                cat.debug((new StringBuffer()).append("Got an error migrating Runtime Services: ").append(s.toString()).toString());
                return ConfigStatus.createError(e);
            }
            return ConfigStatus.getOK();
        }
        
        /**
         * Undo reports OK even when uninstalling fails; the failure is only written to the debug
         * log.
         */
        public ConfigStatus undoStep()
        {
        	try
			{
				cat.debug("Before calling InstallOps.uninstallJ2EEServices");
				InstallOps.uninstallJ2EEServices(getUpgradeInstallParameters(), false);
				cat.debug("After calling InstallOps.uninstallJ2EEServices");
			}
            catch(Exception e)
            {
                StringWriter s = new StringWriter();
                e.printStackTrace(new PrintWriter(s));
                cat.debug((new StringBuffer()).append("UpgradeRuntimeServicesActionMgr - Caught exception during uninstallJ2EEServices() invocation- ").append(s.toString()).toString());
            }
        	return ConfigStatus.getOK();
        }
    }
}

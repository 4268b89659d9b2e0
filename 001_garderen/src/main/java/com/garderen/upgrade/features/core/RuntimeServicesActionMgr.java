/*
 * Upgrades the runtime services, meaning the admin server and the VCM server, from an earlier
 * install. It checks whether an upgrade applies, detects existing Windows services and their
 * run-as user, and builds a rollback-on-failure sequence of ActionStep inner classes. The step
 * list differs by whether the from-version equals VersionInfo.getInstance1600(). Both lists record
 * UPGRADE_STATUS in the CMS config space and end by writing an upgrade history file. The steps
 * share lazily filled caches: the static configInfo, upgradeParams and baseInstallParams, and the
 * instance field mInstallParameters. Whichever step first needs one of these decides its content
 * for the rest of the run.
 */
package com.garderen.upgrade.features.core;

import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.DataSourceComponent;
import com.garderen.as.config.mgr.InstallSplitDBActionMgr;
import com.garderen.as.config.mgr.SplitDBActionMgrBase;
import com.garderen.as.endpoints.vctd.AppServiceHandler;
import com.garderen.as.server.env.Environ;
import com.garderen.authz.config.component.AuthComponent;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.endpoints.vctd.ContentAssociationHandler;
import com.garderen.cms.endpoints.vctd.CustomScriptFileHandler;
import com.garderen.cms.endpoints.vctd.PathMappingHandler;
import com.garderen.cms.endpoints.vctd.RecordDeployer;
import com.garderen.cms.endpoints.vctd.StandardFileHandler;
import com.garderen.cms.endpoints.vctd.StandardRecordHandler;
import com.garderen.cms.endpoints.vctd.StandardTaxonomyHandler;
import com.garderen.cms.endpoints.vctd.StaticFileDeployer;
import com.garderen.cms.endpoints.vctd.TaxonomyDeployer;
import com.garderen.config.apps.upgrade.GetFromVersionTask;
import com.garderen.config.apps.upgrade.GetNodeTypeTask;
import com.garderen.config.apps.upgrade.UpgradeMsg;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.cachefile.CSLocalFactory;
import com.garderen.config.client.cachefile.CSLocalInfo;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.csconfig.CSConfigMsg;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.config.util.ConfigInfo;
import com.garderen.config.util.ConfigInfoUtil;
import com.garderen.config.util.StringMsgObject;
import com.garderen.install.api.EmbeddedAppServerConfig;
import com.garderen.install.api.InitConfigFile;
import com.garderen.install.api.InstallConstants;
import com.garderen.install.api.InstallException;
import com.garderen.install.api.InstallOps;
import com.garderen.install.api.InstallParameters;
import com.garderen.install.api.InstallUtil;
import com.garderen.install.api.UpgradeParameters;
import com.garderen.install.api.UpgradeParametersFactory;
import com.garderen.install.api.current.VcmInfo;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.UpgradeActionMgrBase;
import com.garderen.upgrade.UpgradeConstants;
import com.garderen.upgrade.features.core.wizard.UpgradertsvcsMsg;
import com.garderen.upgrade.util.UpgradeVersionUtil;
import com.garderen.util.FileIOUtil;
import com.garderen.util.OSInfo;
import com.garderen.util.TopLevel;
import com.garderen.util.VersionInfo;
import com.garderen.util.XmlReader;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RuntimeServicesActionMgr extends UpgradeActionMgrBase {
    
    private static ContextLogger cat = LoggingManager.getContextLogger(RuntimeServicesActionMgr.class.getName());

    /**
     * Classpath resource path returned by getWizardName; the wizard framework loads the property
     * pages from it.
     */
    private static final String WIZARD_NAME =
          "/com/garderen/upgrade/features/core/wizard/upgradertsvcs.xml";
    /**
     * Component keys passed to getCSLocalInfo to pick which local config space to open: the CS
     * one, the CMS one or the AS one.
     */
    public static final String CS_COMP = "cs";
    public static final String CMS_COMP = "cms";
    public static final String AS_COMP="as";
    
    /**
     * File name of the upgrade history kept in each install directory; UpgradeFinalize copies the
     * old one forward and appends a line to it.
     */
    public static String UPGRADE_HISTORY = ".upgrade_history.txt";
    
    /**
     * Static, so it is shared by every instance. serviceExists overwrites it whenever a service
     * lookup returns a non-empty user, so the last successful lookup wins. getServiceUser and
     * requireWindowsUserValidation read it.
     */
    private static String serviceUser = null;

    /**
     * Cache filled by getUpgradeInstallParameters and cleared only by
     * reloadUpgradeInstallParameters. MigrateCustomConfigurations reads this field directly, so an
     * earlier step must already have filled it.
     */
    protected InstallParameters mInstallParameters = null;
    /**
     * Filled lazily from GetFromVersionTask. getAdminServiceName and getVCMServiceName dereference
     * it without that check, so getActionStepMgr, winServicesNotFound or getFromVersion must have
     * run first.
     */
    private VersionInfo mFromVersion = null;
    /**
     * These three flags are set by the matching *ServiceExists helpers. They start false, so
     * before detection runs, the readers (winServicesNotFound, requireWindowsUserValidation,
     * getServiceUser) see no services.
     */
    private boolean adminServiceExists = false;
    private boolean nodeManagerServiceExists = false;
    private boolean vcmServerServiceExists = false;
    /**
     * Boolean rather than boolean so that null means the node type has not been asked yet;
     * isClusterNode fills it once.
     */
    private Boolean clusterNode = null;
    /**
     * Error text returned by most steps when doStep fails, so the user sees the rollback
     * instructions instead of the raw exception.
     */
    private static final String ROLLBACK_MSG = "An error was encountered during the upgrade of Runtime Services. Before proceeding with rollback, you must manually shut down any running Admin Server, and VCM server processes. Please also examine the server logs for errors as they will be removed during the rollback process.";
    /**
     * Static caches shared across instances and steps. Nothing in this class resets them, so
     * reloadUpgradeInstallParameters refreshes only mInstallParameters, and these keep their first
     * values.
     */
    private static ConfigInfo configInfo;
    private static InstallParameters upgradeParams;
    private static UpgradeParameters baseInstallParams;

    @Override 
    public ConfigStatus validateProperties() {
        // Validation checks only whether an upgrade is possible; the wizard property values
        // themselves are not checked here.
        return verifyIfUpgraded();
    }
      
    /**
     * Returns true when the from-version's VCM working directory is null, empty, or cannot be
     * looked up because the lookup throws.
     */
    public boolean isVCMWorkingDirUnavailable() {
        try {
           String workingDir = UpgradeParametersFactory.getVCMWorkingDir(GetFromVersionTask.getFromVersion());
           if(workingDir == null || workingDir.equals("")){
               return true;
           }
           else {
               return false;
           }
        } catch (Exception e){
          return true;
        }
    } 
 
    @Override
    public boolean isUpgraded(){
      // Decides whether runtime services were already upgraded. It reads the property file in the
      // VCM working directory and looks up the CMS config space it names. From that config space
      // it reads UPGRADE_STATUS. Any failure along the way yields false.
      FileInputStream fis = null;
      try {
          // With no working directory there is nothing to inspect, so the install is treated as
          // not upgraded.
          String workingDir = UpgradeParametersFactory.getVCMWorkingDir(GetFromVersionTask.getFromVersion());
           if(workingDir == null)
               return false;
           //Looking for the vignette property file inside the working directory.
           String configPropFile = workingDir + File.separator + CSLocalFactory.getVignettePropertyFileName();
           Properties props = new Properties(); 
           fis = new FileInputStream(configPropFile);
           props.load(fis);
           String cmsConfigId = props.getProperty("vignette.cms.configId");
           String cmsConfigFile = props.getProperty("vignette.cms.configFile");
           // Both the CMS config id and the config file path are needed to open the CMS component;
           // missing either means not upgraded.
           if(cmsConfigId == null || cmsConfigFile == null){
               return false;
           }
           IConfigSpaceCS configCache = new ConfigSpaceLocal(cmsConfigFile);
           CMSComponent cmsComp = new CMSComponent(cmsConfigId,configCache);
           // A null status means UPGRADE_STATUS was never created, which happens before any status
           // step has committed.
           String upgradeStat = cmsComp.getUpgradeStatus();
           if(upgradeStat == null){
              if(cat.isDebugEnabled()){
                 cat.debug("Config property UPGRADE_STATUS does not exist");
              }
              return false;
           }
           else {
              boolean isUpgraded = false;
              // NO_UPGRADE is what the undo steps write. In that case the CS component version
              // decides: it counts as upgraded only when it equals the short version of the
              // running product.
              if(upgradeStat.equalsIgnoreCase(UpgradeStatus.NO_UPGRADE.toString())) {
                 //check the CS version
                 String csConfigId = props.getProperty("vignette.cs.configId");
                 String csConfigFile = props.getProperty("vignette.cs.configFile");
                 if(csConfigId == null || csConfigFile == null){
                    return false;
                 }
                 configCache = new ConfigSpaceLocal(csConfigFile);
                 CSComponent csComp = new CSComponent(configCache);
                 isUpgraded = csComp.getVersion().equals(VersionInfo.getInstance().getShortVersion());
              }
             else {
                 // valueOf throws IllegalArgumentException for a status string outside the enum;
                 // the outer catch turns that into false. The comparison that follows is true when
                 // the status is RUNTIME_SERVICES_UPGRADE itself or any constant declared after
                 // it.
                 UpgradeStatus us = UpgradeStatus.valueOf(upgradeStat);
                 // if status is greater or equal to RTS
                 isUpgraded = UpgradeStatus.RUNTIME_SERVICES_UPGRADE.compareTo(us) <= 0;
             }
             if(isUpgraded) {
                // The JVM-wide system property flags the runtime services upgrade as done for
                // other code in the same process; it is set only on the true path.
                System.setProperty("vignette.upgrade.upgradedRTS", "true");
                return true;
             }
             else {
                return false;
             }
          }
              
      } catch(Exception weTried){
         return false;
      } finally {
         if (fis != null) {
             try {
                 fis.close();
                } catch (IOException e) {}
        }
     }
      
 }

    @Override
    public ActionStepMgr getActionStepMgr() {
    	// ROLLBACK_ON_FAILURE makes the manager undo completed steps when a later one fails.
    	// BackUpConfigFile comes first so its undo restores the config files last.
    	// UpdateUpgradeStatus and UpgradeFinalize close both sequences.
    	ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);

    	// The from-version is resolved once and cached; the step list and the service-name helpers
    	// all depend on it.
    	if (mFromVersion == null) {
    	    mFromVersion = GetFromVersionTask.getFromVersion();
    	}

        mgr.addStep(new BackUpConfigFile());
        mgr.addStep(new CopyingRequiredFiles());
        // Sequence for the from-version returned by getInstance1600. It removes the old Windows
        // services, drops the old JMS store table and rewrites server start settings. It installs
        // the admin and VCM servers through the older installer calls.
        if (mFromVersion.equals(VersionInfo.getInstance1600())) {
            mgr.addStep(new RemoveWLServices());
            mgr.addStep(new UpgradeJMSStores());
            mgr.addStep(new UpdatePreUpgradeStatus());
            mgr.addStep(new UpdateRequiredProperties());
            mgr.addStep(new UpgradeAdminServer());
            mgr.addStep(new UpgradeDeployApplication());
            mgr.addStep(new MigrateCustomConfigurations());
            mgr.addStep(new UpgradeServerStartProperties());
            mgr.addStep(new UpgradeVCMServer());
        } else {
            // Sequence for every other from-version. It removes the existing Windows services,
            // copies the old admin and VCM server configuration into the new directories and edits
            // it there.
            mgr.addStep(new RemoveTomEEServices());
            mgr.addStep(new UpdatePreUpgradeStatus());
            mgr.addStep(new UpgradeTomEEAdminServer());
            mgr.addStep(new UpgradeDeployApplication());
            mgr.addStep(new UpgradeTomEEVCMServer());
        }
        // SSL CLI properties, the final status and the history file are handled the same way for
        // both sequences.
        mgr.addStep(new UpdateSSLProperties());

    	mgr.addStep(new UpdateUpgradeStatus());
        mgr.addStep(new UpgradeFinalize());	

    	return mgr;
    }

    @Override
    public String getWizardName() {
    	return WIZARD_NAME;
    }

    @Override
    public ConfigProperty[] getProperties() { 
        // The property names listed here are the keys that getUpgradeInstallParameters and
        // isDirectory read back through getPropertyValue.
        ArrayList list = new ArrayList();
        ConfigProperty prop =
            new ConfigProperty( "NodeManagerListenAddress", "Node Manager Listen Address" );
        list.add( prop );
        prop = new ConfigProperty( "NodeManagerListenPort", "Node Manager Listen Port" );
        list.add( prop );
        prop = new ConfigProperty( "RunAsUserAccount", "Windows System User Account" );
        list.add( prop );
        prop = new ConfigProperty( "RunAsUserPassword", "Windows System User Account password" );
        list.add( prop );
        prop = new ConfigProperty( "WorkingDirectory", "VCM Working Directory" );
        list.add( prop );
        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        propArray = (ConfigProperty[]) list.toArray( propArray );
        return propArray;
    }

    /**
     * Reads the installed version from the CS config space and compares it with the running
     * product. If the short versions are equal, it returns error 12. If the versions differ but
     * UpgradeVersionUtil rejects the from-version, it returns error 93 with both full versions.
     * Exceptions are turned into an error status, not thrown.
     */
    public ConfigStatus verifyIfUpgraded() {
        try {
            ConfigStatus status = ConfigStatus.getOK();
            VersionInfo fromVersion = VersionInfo.getInstance(
                    CSComponent.getCSComponent(getCSLocalInfo(CS_COMP).getIConfigSpace()).getVersion());
            VersionInfo toVersion = VersionInfo.getInstance();
            if (fromVersion.getShortVersion().equals(toVersion.getShortVersion())) {
                status = ConfigStatus.createError(CSConfigMsg.getMsgObject("12")); 
            }
            else {
                if (!UpgradeVersionUtil.isUpgradable(fromVersion)) {
                    status = ConfigStatus.createError(CSConfigMsg.getMsgObject("93",
                            fromVersion.getFullVersion(), 
                            toVersion.getFullVersion()));
                }
            }
           return status;
        } catch (Exception ce) {
            return ConfigStatus.createError(ce);
        }
    }
    
    /**
     * Checks that the current node is the primary node and that the upgrade is not from 7.6.
     * @return boolean
     */
    public boolean isPrimaryNodeAndNotVersion76() throws Exception {

      // Uses getFromVersion, so the cached from-version is filled if it was still null.
      return GetNodeTypeTask.isPrimaryNode() && !getFromVersion().equals(VersionInfo.getInstance760());
    } 
   
    /**
     * Asks GetNodeTypeTask once and caches the negation. A node that is not primary is treated as
     * a cluster node for the rest of this instance's life.
     */
    private boolean isClusterNode() throws InstallException {
        if(clusterNode == null) {
            clusterNode = !GetNodeTypeTask.isPrimaryNode();
        }
        return clusterNode;
    }
    
    /**
     * The fixed name "vgn-node-vgninst" is kept only on a cluster node where that service exists.
     * Otherwise the name is built from the old install's instance name; for example, an instance
     * name "inst1" gives "vgn-node-inst1". The serviceExists probe also updates serviceUser as a
     * side effect.
     */
    private String getNodeManagerServiceName() throws InstallException {
        String serviceName = "vgn-node-vgninst";
        if(!isClusterNode() || !serviceExists(serviceName)){
            String instanceName = UpgradeParametersFactory.getUpgradeParameters(
                    GetFromVersionTask.getFromVersion()).getVcmInfo().getInstanceName();
            serviceName = "vgn-node-" + instanceName;
        }
       return serviceName;
    }
    
    /**
     * For the getInstance1600 from-version the name is "vgn-admin-" followed by the old instance
     * name; every other from-version uses the fixed name "VgnAdminServer".
     */
    private String getAdminServiceName() throws InstallException {
        if(mFromVersion.equals(VersionInfo.getInstance1600())) {
            String instanceName = UpgradeParametersFactory.getUpgradeParameters(
                    GetFromVersionTask.getFromVersion()).getVcmInfo().getInstanceName();
            return "vgn-admin-" + instanceName;
        } else {
            return "VgnAdminServer";
        }
        
    }

    /**
     * Only a cluster node on a from-version other than getInstance1600 takes the managed server
     * name from the old upgrade parameters; all other cases use "VgnVCMServer".
     */
    private String getVCMServiceName() throws InstallException {
        if(mFromVersion.equals(VersionInfo.getInstance1600())){
            return "VgnVCMServer";
        } else {
            if(isClusterNode()){
              UpgradeParameters upgradeParams = UpgradeParametersFactory.getInstance(GetFromVersionTask.getFromVersion());
              return upgradeParams.getManagedServerName();
            } else {
              return"VgnVCMServer";
            }
        }
    }

    /**
     * A service counts as existing unless getWinServiceUser throws InstallException, even when the
     * user it returns is empty. A non-empty user is also stored in the static serviceUser.
     */
    private boolean serviceExists(String serviceName){
        boolean serviceExists = true;
        String user = "";
        try {
            user = InstallUtil.getWinServiceUser(serviceName);
           } catch(InstallException e) {
               serviceExists = false;
           }
        if(!StringUtil.isEmpty(user)) {
            serviceUser = user;
        }
        return serviceExists;
   }
   
    /**
     * Each of these helpers both records the result in its flag field and returns it, so callers
     * can use it directly while the flag stays available to later checks.
     */
    private boolean nodeManagerServiceExists() throws Exception{
        nodeManagerServiceExists = serviceExists(getNodeManagerServiceName());
        return nodeManagerServiceExists;
    }
    
    private boolean vcmServerServiceExists() throws Exception{
        vcmServerServiceExists = serviceExists(getVCMServiceName());
        return vcmServerServiceExists;
    }

    private boolean adminServerServiceExists() throws Exception{
        adminServiceExists = serviceExists(getAdminServiceName());
        return adminServiceExists;
    }
    
    /**
     * Returns false on non-Windows hosts. For the getInstance1600 from-version, the admin service
     * is checked only on a primary node, and the node manager service on every node. A cluster
     * node without a node manager service returns true right away. Other from-versions check the
     * admin service on a primary node and the VCM service on every node. Flags the chosen branch
     * does not touch keep their earlier values, which are false unless set before.
     */
    public boolean winServicesNotFound() throws Exception {
        if(!OSInfo.getOSInfo().isWin()) {
            return false;
        }
        
        if (mFromVersion == null) {
            mFromVersion = GetFromVersionTask.getFromVersion();
        }
        if(mFromVersion.equals(VersionInfo.getInstance1600())) {
            if(OSInfo.getOSInfo().isWin()) {
               if(!isClusterNode()) {
                  adminServiceExists = adminServerServiceExists();                  
               }
               nodeManagerServiceExists = nodeManagerServiceExists();
            }
            if(isClusterNode() && !nodeManagerServiceExists) {
               return true;
            }
        } else {
            if(!isClusterNode()) {
               adminServiceExists = adminServerServiceExists();
            }
            vcmServerServiceExists = vcmServerServiceExists();
        }
    
        // True only when none of the three services was found, which is what the wizard warns
        // about.
        return !adminServiceExists && !nodeManagerServiceExists && !vcmServerServiceExists;
    }

    public ConfigStatus verifyWinServicesFound() throws Exception {
        if(winServicesNotFound()) {
            // A warning, not an error, so the wizard lets the user continue without Windows
            // services.
            return ConfigStatus.createWarning(UpgradertsvcsMsg.getMsgObject("16"));
        } else {
            return ConfigStatus.getOK();
        }
    }
    
    /**
     * Relies on winServicesNotFound having already set the flags and serviceUser. No check is
     * needed on non-Windows hosts, when services run as LocalSystem, or when no relevant service
     * exists for this node type.
     */
    public boolean requireWindowsUserValidation() throws Exception {
        if(!OSInfo.getOSInfo().isWin()) {
            return false;
        }
        
        if("LocalSystem".equalsIgnoreCase(serviceUser)) {
            return false;
        }
        
        boolean isCluster = isClusterNode();
        if(isCluster && !nodeManagerServiceExists && !vcmServerServiceExists) {
            return false;
        } else if(!isCluster && !adminServiceExists && !nodeManagerServiceExists && !vcmServerServiceExists) {
            return false;
        } 
        
        return true;
    }
    
    @Override
    public String getServiceUser() throws InstallException {
        if(!StringUtil.isEmpty(serviceUser)) {
            return serviceUser;
        }
        String serviceName = "";
        if(nodeManagerServiceExists) {
            serviceName = getNodeManagerServiceName();
        }
        if(adminServiceExists) {
            serviceName = getAdminServiceName();
        }
        if(!StringUtil.isEmpty(serviceName)) {
            serviceUser = InstallUtil.getWinServiceUser(serviceName);
        }
        return serviceUser;    
    }
    
    /**
     * Checks that the WorkingDirectory wizard property names an existing directory; if not, it
     * returns error 37 with that name.
     */
    public ConfigStatus isDirectory() throws ConfigException {
        String dirName = getPropertyValue("WorkingDirectory");
        if (!(new File(dirName)).isDirectory())
            return ConfigStatus.createError(ConfigMsg.getMsgObject("37", dirName));
        else
            return ConfigStatus.getOK();
    }
    
    /**
     * Scans the children of the Security element in the old domain's config.xml. Any of three
     * authenticator element names returns true. The OpenLDAP authenticator returns false when its
     * GroupBaseDN equals the fixed default DN checked below, and true otherwise. The first
     * matching child decides; no match returns false.
     */
    public boolean isExternalLDAP() throws Exception {
        NodeList nodeList = getRuntimeServicesConfigXML(UpgradeParametersFactory.getUpgradeParameters(getFromVersion()));
        int nodeListLength = nodeList.getLength();
        for (int ix = 0; ix < nodeListLength; ix++) {
            Node n = nodeList.item(ix);
            // getChildNodes also returns text and comment nodes, so only element nodes are
            // inspected.
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                String nodeName = n.getNodeName();
                if (nodeName.equalsIgnoreCase("Security")) {
                    NodeList secNodeList = n.getChildNodes();
                    int secNodeListLength = secNodeList.getLength();
                    for(int y = 0 ;y < secNodeListLength ; y++) {
                        Node secNode = secNodeList.item(y);
                        if (secNode.getNodeType() == Node.ELEMENT_NODE) {
                            String secNodeName = secNode.getNodeName();
                        
                            if (secNodeName.equalsIgnoreCase("weblogic.security.providers.authentication.ActiveDirectoryAuthenticator") 
                                    || secNodeName.equalsIgnoreCase("weblogic.security.providers.authentication.IPlanetAuthenticator") 
                                    || secNodeName.equalsIgnoreCase("weblogic.security.providers.authentication.NovellAuthenticator")){
                                    return true;
                            }
                        
                       
                           if(secNodeName.equalsIgnoreCase("weblogic.security.providers.authentication.OpenLDAPAuthenticator")){
                               String groupBaseDN = secNode.getAttributes().getNamedItem("GroupBaseDN").getNodeValue();
                               if(groupBaseDN.equals("ou=groups,ou=VgnLDAPRealm,dc=vgndomain")) {
                                   return false;
                               } else {
                               return true;
                               }
                         }
                       }
                   }
                }
            }
        }
        return false;
   }
    
    /**
     * Lazy accessor used by the rest of the class; it caches the value in mFromVersion.
     */
    public VersionInfo getFromVersion(){
        if (mFromVersion == null) {
            mFromVersion = GetFromVersionTask.getFromVersion();
        }
   return mFromVersion;
    }
   
    /**
     * Discards the cached parameters so that changed wizard properties are applied on the next
     * build; the static upgradeParams and configInfo keep their values.
     */
    protected void reloadUpgradeInstallParameters() throws Exception{
        mInstallParameters = null;
        getUpgradeInstallParameters();
    }

    /**
     * Builds the new-install parameters once and copies wizard overrides onto both the new and the
     * old VcmInfo, so both sides see the same working directory, listen address and run-as
     * account. Later calls return the cached object unchanged.
     */
    InstallParameters getUpgradeInstallParameters() throws Exception{
        if(mInstallParameters == null) {
           mInstallParameters = UpgradeParametersFactory.getInstallParameters(getFromVersion());
           VcmInfo vcmCurrent = mInstallParameters.getVcmInfo();
           VersionInfo fromVersion = getFromVersion();
           UpgradeParameters oldParams = 
               UpgradeParametersFactory.getUpgradeParameters(fromVersion);
           VcmInfo vcmOld = oldParams.getVcmInfo();
           // The working directory must be set before getConfigInfo runs below, because that call
           // reads ConfigInfo from the working directory recorded here.
           if (getPropertyValue("WorkingDirectory") != null) {
               vcmCurrent.setWorkingDirectory(getPropertyValue("WorkingDirectory"));
               vcmOld.setWorkingDirectory(getPropertyValue("WorkingDirectory"));
               cat.debug("VCM working directory set to: " + vcmCurrent.getWorkingDirectory());
           }
           if (getPropertyValue("NodeManagerListenAddress") != null) {
               vcmCurrent.setNodeManagerListenAddress(getPropertyValue("NodeManagerListenAddress"));
               vcmOld.setNodeManagerListenAddress(getPropertyValue("NodeManagerListenAddress"));
               cat.debug("node manager listen address: " + vcmCurrent.getNodeManagerListenAddress());
           }
           // For the getInstance1600 from-version, authenticator, account and admin group details
           // come from the old configuration files through ConfigInfo rather than from the wizard.
           if (fromVersion.equals(VersionInfo.getInstance1600())) {
                try {
                    // getConfigInfo may call back into this method to fill upgradeParams.
                    // mInstallParameters is already non-null at that point, so the nested call
                    // returns this partly built object instead of recursing.
                    if(configInfo == null) {
                        configInfo = getConfigInfo();
                    }
                    ConfigInfoUtil.loadAuthenticatorInfo(configInfo, mInstallParameters);
                } catch(Exception e) {
                    cat.error("Error occured while loading the config information."+e.getMessage());
                    throw e;
                }
               // The password is copied together with the account; an account found only on a
               // non-Windows host is ignored.
               if (OSInfo.getOSInfo().isWin() && configInfo.userAccount != null) {
                    vcmCurrent.setUserAccount(configInfo.userAccount);
                    vcmOld.setUserAccount(configInfo.userAccount);
                    cat.debug("run as user account: " + vcmCurrent.getUserAccount());
                    vcmCurrent.setUserAccountPassword(configInfo.userAccountPassword);
                    vcmOld.setUserAccountPassword(configInfo.userAccountPassword);
               }
               // A configured admin role replaces the LDAP admin group in the new parameters;
               // without one, the group stays as the factory set it.
               if (configInfo.adminRole != null) {
                    mInstallParameters.getLdap().setAdminGroup(configInfo.adminRole);
                }
           } else if (OSInfo.getOSInfo().isWin()){
               String username = getPropertyValue("RunAsUserAccount");
               String password = getPropertyValue("RunAsUserPassword");
               if (username != null) {
	           vcmCurrent.setUserAccount(username);
                   vcmOld.setUserAccount(username);
	           cat.debug("run as user account: " + vcmCurrent.getUserAccount());
                   vcmCurrent.setUserAccountPassword(password);
                   vcmOld.setUserAccountPassword(password);
               }
            }
         }
       return mInstallParameters;
    }
    /**
     * Reads ConfigInfo from the VCM working directory of the cached upgradeParams. It does not
     * cache the result itself; callers store it in the static configInfo.
     */
    private ConfigInfo getConfigInfo() throws Exception{
        if(null == upgradeParams){
            upgradeParams = getUpgradeInstallParameters();
        }
            ConfigInfo configInfoRoundTrip = ConfigInfoUtil.
                        getConfigInfo(upgradeParams.getVcmInfo().getWorkingDirectory());
            return configInfoRoundTrip;
    }
    /**
     * The working directory is resolved from the system property first. When that is missing, it
     * comes from the from-version's upgrade parameters and is written back into the system
     * property, so later calls anywhere in the JVM reuse it. A blank result throws
     * ConfigException.
     */
    public static CSLocalInfo getCSLocalInfo(String component) throws Exception {
        String workingDir = System.getProperty(CSLocalFactory.VGNWORKINGDIR);
        if (workingDir == null || workingDir.length() == 0) {
            workingDir = UpgradeParametersFactory.getVCMWorkingDir(GetFromVersionTask.getFromVersion());
            if(workingDir == null || workingDir.length() == 0){
               throw new ConfigException("Content Suite working directory cannot be blank");
            }
            System.setProperty(CSLocalFactory.VGNWORKINGDIR, workingDir);
        }
        return CSLocalFactory.getAppServerCSLocal(component);
    }
    
    private NodeList getRuntimeServicesConfigXML(UpgradeParameters params) throws ConfigException {
        
        // Parses the old domain's config.xml and returns the raw child list of its top element;
        // callers must skip non-element nodes.
        String configFile = params.getVgnDomainDir() + File.separatorChar + "config.xml";
        if(cat.isDebugEnabled()) {
            cat.debug("Reading Runtime Services configuration file: " + configFile);
        }
        Document cfgXML = XmlReader.parseFile(configFile);
        TopLevel top = new TopLevel();
        top.init(cfgXML);
        Element elemTop = top.getTopElement();
        return elemTop.getChildNodes();       
    }
    
    
    private CDSComponent getMgmtCDSComponent() throws Exception{
        CSLocalInfo asInfo = getCSLocalInfo(AS_COMP);
        // The management CDS config id is the AS config id minus its last three characters; for
        // example, an AS id of length 10 gives its first 7 characters.
        String mgmtCDSConfigId = asInfo.getConfigId().substring(0,asInfo.getConfigId().length()-3);
        cat.debug("Mgmt CDS config id: "+ mgmtCDSConfigId);
        return new CDSComponent(mgmtCDSConfigId, asInfo.getIConfigSpace());
    }
    
    /**
     * Backs up the CMS config file and the cfs.cfg next to the config agent. Each file gets two
     * copies: one with the PRE_EXTENSION suffix that is written only once and kept across runs,
     * and a ".bak" copy that this step's undo restores from.
     */
    class BackUpConfigFile extends ActionStep {

        /**
         * Created lazily from the local agent context by getFileOps; all copies in this step go
         * through it.
         */
        IFileOps fops = null;
        
    	BackUpConfigFile() {
            super(1);
    	    setDescription(CSConfigMsg.getMsgObject("147"));
    	}

    	@Override
    	public ConfigStatus doStep() {
    	    try {
    	    	CSLocalInfo cmsInfo = getCSLocalInfo(CMS_COMP);
		    	File cmscfgFile = new File(cmsInfo.getConfigFile());
                backup(cmscfgFile);
                // Walks four parents up from the CMS config file, then takes conf/cfs.cfg beside
                // that directory. For example, /w/x/y/z/q/cms.cfg gives cfgAgentDir /w/x and the
                // file /w/conf/cfs.cfg. A path with fewer ancestors throws, and the step returns
                // an error.
                File cfgAgentDir = cmscfgFile.getParentFile().getParentFile().getParentFile().getParentFile();
		    	File cfscfgFile = new File(new File(cfgAgentDir.getParentFile(),"conf"), "cfs.cfg"); 
		    	backup(cfscfgFile);
	    	}
       		catch (Exception ce) {
       		    return ConfigStatus.createError(ce);
       		}
       		return ConfigStatus.getOK();
   		}
    	
    	/**
    	 * Holds only files that existed and were copied, so undo never tries to restore a file
    	 * that had no backup.
    	 */
    	private List<String> backedUpFiles = new ArrayList<String>(); // to be used by undoStep
    	
    	@Override
    	public ConfigStatus undoStep() {
    		try{
	            for(String f:backedUpFiles) {
	                restore(new File(f));
	            }
    		}
			catch (Exception ce) {
			    return ConfigStatus.createError(ce);
			}
    		
			return ConfigStatus.getOK();
    	}

    	/**
    	 * A missing source is only logged, so an install without cfs.cfg still passes. The
    	 * pre-upgrade copy is made only when absent, so a rerun keeps the first original. The
    	 * ".bak" copy is refreshed on every call.
    	 */
    	private void backup(File fileToBackup) throws Exception{
            if (fileToBackup.exists()) {
	            File backupForPrevVersion = new File(fileToBackup.getParentFile(),fileToBackup.getName() + UpgradeConstants.PRE_EXTENSION);
	            if (! backupForPrevVersion.exists() ) {
                    if (cat.isDebugEnabled()) {
                        cat.debug("Backing up " + fileToBackup.getAbsolutePath() + " as " + backupForPrevVersion.getAbsolutePath());
                    }
	                getFileOps().copyFile(fileToBackup.getAbsolutePath(), backupForPrevVersion.getAbsolutePath(), Boolean.TRUE);
	            }
	            
	            File backupForStep = new File(fileToBackup.getParentFile(),fileToBackup.getName() + ".bak");
                if (cat.isDebugEnabled()) {
                    cat.debug("Backing up " + fileToBackup.getAbsolutePath() + " as " + backupForStep.getAbsolutePath());
                }
                getFileOps().copyFile(fileToBackup.getAbsolutePath(), backupForStep.getAbsolutePath(), Boolean.TRUE);
                backedUpFiles.add(fileToBackup.getAbsolutePath());
            } else {
                if (cat.isDebugEnabled()) {
                    cat.debug("Source file " + fileToBackup.getAbsolutePath() + " for backup operation does not exist.");
                }
	        }
    	}
        /**
         * After copying the ".bak" file back over the original it deletes the ".bak" file, so a
         * second undo finds nothing and only logs that.
         */
        private void restore(File fileToBeRestored) throws Exception{
	        File backupForStep = new File(fileToBeRestored.getParentFile(), fileToBeRestored.getName() + ".bak");
	        if (backupForStep.exists()) {
                if (cat.isDebugEnabled()) {
                    cat.debug("Restoring " + fileToBeRestored.getAbsolutePath() + " from " + backupForStep.getAbsolutePath());
                }
                getFileOps().copyFile(backupForStep.getAbsolutePath(), fileToBeRestored.getAbsolutePath(), Boolean.TRUE);
                backupForStep.delete();
	        } else {
                if (cat.isDebugEnabled()) {
                    cat.debug("Cannot restore from backup file " + backupForStep.getAbsolutePath() + " because it does not exist.");
                }
	        }
        	            
        }
		
    	private IFileOps getFileOps() {
    	    if (fops == null ) {
    	        fops = getLocalAgentContext().getFileOps();
    	    }
    	    return fops;
    	}
    }
    
    /**
     * Marks the CMS config space as having finished the runtime services upgrade; isUpgraded reads
     * this value. The variable is created when absent and updated otherwise, so a first-time
     * upgrade also works.
     */
    class UpdateUpgradeStatus extends ActionStep {
    	
        UpdateUpgradeStatus() {
    	    super(1);
    	    setDescription(ConfigMsg.getMsgObject("419"));
    	}

        @Override
        public ConfigStatus doStep() {
        	try {
        	    CSLocalInfo cmsInfo = getCSLocalInfo(CMS_COMP);
	            IConfigSpaceCS cmsCfgSpace = cmsInfo.getIConfigSpace();
	            CMSLocalData cmsData = new CMSLocalData(cmsInfo);
	            CMSComponent cmsComp = cmsData.getCMSComponent();
       		    if (cat.isDebugEnabled()) {
                    cat.debug("Updating the UPGRADE_STATUS variable to " + UpgradeStatus.RUNTIME_SERVICES_UPGRADE.toString());
       		    }
       		    
       		    if(cmsComp.getVariableValue("UPGRADE_STATUS") == null) {
                    cmsComp.createVariable("UPGRADE_STATUS", UpgradeStatus.RUNTIME_SERVICES_UPGRADE.toString());
	            }
       		    else {
                    cmsComp.setVariableValue("UPGRADE_STATUS",UpgradeStatus.RUNTIME_SERVICES_UPGRADE.toString());
	            }
       		    // The commit status is returned as the step result, so a failed commit fails the
       		    // step and triggers rollback.
       		    ConfigStatus statCommit = cmsCfgSpace.commit( true );
	        
       		    return statCommit;
        	}
       		catch (Exception e) {
    	    	// The full stack trace goes only to the error log; the caller receives just
    	    	// ROLLBACK_MSG.
    	    	StringWriter s = new StringWriter();
    	    	e.printStackTrace(new PrintWriter(s));
    	    	if(cat.isErrorEnabled()){
    	    	   cat.error(s.toString());
    	    	}
    	    	return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));

       		}
    	}

    	@Override
    	public ConfigStatus undoStep() {
    	    try {
                CSLocalInfo cmsInfo = RuntimeServicesActionMgr.getCSLocalInfo(CMS_COMP);
    	        IConfigSpaceCS cmsCfgSpace = cmsInfo.getIConfigSpace();
    	        CMSLocalData cmsData = new CMSLocalData(cmsInfo);
    	        CMSComponent cmsComp = cmsData.getCMSComponent();
       		    if (cat.isDebugEnabled()) {
       		        cat.debug("Restoring UPGRADE_STATUS variable");
       		    }
                if(cmsComp.getVariableValue("UPGRADE_STATUS") == null) {
       		        cmsComp.createVariable("UPGRADE_STATUS",UpgradeStatus.NO_UPGRADE.toString());
       		    }
       		    else {
       		        cmsComp.setVariableValue("UPGRADE_STATUS",UpgradeStatus.NO_UPGRADE.toString());
       		    }

    	        return cmsCfgSpace.commit( true );
    	    }
    	    catch (Exception ce) {
                return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));
    	    }
    	}
    }
    
    /**
     * Sets UPGRADE_STATUS to PRE_RUNTIME_SERVICES_UPGRADE before the server steps run;
     * UpdateUpgradeStatus replaces it once the server steps have succeeded.
     */
    class UpdatePreUpgradeStatus extends ActionStep {
    	
        UpdatePreUpgradeStatus() {
    	    super(1);
    	    setDescription(ConfigMsg.getMsgObject("419"));
    	}

        @Override
        public ConfigStatus doStep() {
    	    try {
    	    	CSLocalInfo cmsInfo = getCSLocalInfo(CMS_COMP);
    	        IConfigSpaceCS cmsCfgSpace = cmsInfo.getIConfigSpace();
    	        CMSLocalData cmsData = new CMSLocalData(cmsInfo);
    	        CMSComponent cmsComp = cmsData.getCMSComponent();
       		    if (cat.isDebugEnabled()) {
                    cat.debug("Updating the UPGRADE_STATUS variable to " + UpgradeStatus.PRE_RUNTIME_SERVICES_UPGRADE.toString());
       		    }
       		    
       		    if(cmsComp.getVariableValue("UPGRADE_STATUS") == null) {
                    cmsComp.createVariable("UPGRADE_STATUS", UpgradeStatus.PRE_RUNTIME_SERVICES_UPGRADE.toString());
	            }
       		    else {
                    cmsComp.setVariableValue("UPGRADE_STATUS",UpgradeStatus.PRE_RUNTIME_SERVICES_UPGRADE.toString());
	            }
       		    ConfigStatus statCommit = cmsCfgSpace.commit( true );
	        
       		    return statCommit;
    	    }
       		catch (Exception e) {
    	    	StringWriter s = new StringWriter();
    	    	e.printStackTrace(new PrintWriter(s));
    	    	if(cat.isErrorEnabled()){
    	    	   cat.error(s.toString());
    	    	}
    	    	return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));

       		}
    	}

    	@Override
    	public ConfigStatus undoStep() {
    	    try {
    	        CSLocalInfo cmsInfo = getCSLocalInfo(CMS_COMP);
    	        IConfigSpaceCS cmsCfgSpace = cmsInfo.getIConfigSpace();
    	        CMSLocalData cmsData = new CMSLocalData(cmsInfo);
    	        CMSComponent cmsComp = cmsData.getCMSComponent();
       		    if (cat.isDebugEnabled()) {
       		        cat.debug("Restoring UPGRADE_STATUS variable");
       		    }
                if(cmsComp.getVariableValue("UPGRADE_STATUS") == null) {
       		        cmsComp.createVariable("UPGRADE_STATUS",UpgradeStatus.NO_UPGRADE.toString());
       		    }
       		    else {
       		        cmsComp.setVariableValue("UPGRADE_STATUS",UpgradeStatus.NO_UPGRADE.toString());
       		    }
      		    return cmsCfgSpace.commit( true );
    	    }
    	    catch (Exception ce) {
    	    	// Unlike the other status step, a failed undo here reports the exception itself
    	    	// rather than ROLLBACK_MSG.
    	    	return ConfigStatus.createError(ce);
    	    }
    	}
    }

    
    /**
     * Replaces the ${WorkingDirectory} token in the new VCM server's conf/system.properties with
     * the working directory recorded in ConfigInfo; only the getInstance1600 sequence adds this
     * step.
     */
    class UpdateRequiredProperties extends ActionStep {

        UpdateRequiredProperties(){
            super(1);
            setDescription(ConfigMsg.getMsgObject("529"));
        }

        @Override
        public ConfigStatus doStep() {
            try {
               if(configInfo == null) {
                        configInfo = getConfigInfo();
                    }
              InstallParameters installParameters = getUpgradeInstallParameters();
              InitConfigFile initConfigFile = new InitConfigFile();
              initConfigFile.addTargetStrToken("${WorkingDirectory}", configInfo.workingDir);
              initConfigFile.modifyFile(installParameters.getVcmServerDir() + File.separatorChar + "conf" + 
                      File.separatorChar + "system.properties");
            } catch(Exception e) {
               if(cat.isDebugEnabled()) {
                   cat.debug("Error occured while updating the required properties for upgrade.");
                }
                return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));
            }
            return ConfigStatus.getOK();
        }
    }
    
    /**
     * Starts the admin server with the current upgrade parameters. getActionStepMgr does not add
     * this step; the admin server steps start the server themselves.
     */
    class UpgradeStartAdminServer extends ActionStep{
    	UpgradeStartAdminServer(){
    		super(1);
    		setDescription(ConfigMsg.getMsgObject("305"));
    	}
    	@Override
    	public ConfigStatus doStep(){
    	    try {
    	        cat.debug("Before calling InstallOps.startAdminServer");
    	        InstallOps.startAdminServer(getUpgradeInstallParameters());
    	        cat.debug("After calling InstallOps.startAdminServer");
    	    }
    	    catch (Exception e) {
    	        StringWriter s = new StringWriter();
    	        e.printStackTrace(new PrintWriter(s));
    	        if(cat.isErrorEnabled()){
    	           cat.error(s.toString());
    	        }
    	        return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));

    	    }
    	    return ConfigStatus.getOK();
    	}        
    }
    
    class UpgradeServerStartProperties extends ActionStep {
        /**
         * Lower-case substrings checked against each -D property name; a name containing any of
         * them is not carried over.
         */
        private String[] REMOVE_ARGUMENTS_CONTAINING = new String[]{"vignette", "weblogic", "wlw", "wls"};
        /**
         * Exact -D names that are not carried over because the list records them as kept in system
         * properties rather than in the start arguments.
         */
        private List<String> RECORDED_IN_SYSTEM_PROPERTIES = new ArrayList<String>(10);

        public UpgradeServerStartProperties() {
            super(1);
            setDescription(ConfigMsg.getMsgObject("528"));
            RECORDED_IN_SYSTEM_PROPERTIES.add("-Dcom.vignette.processid");
            RECORDED_IN_SYSTEM_PROPERTIES.add("-Dcom.sun.media.jai.disableMediaLib");
            RECORDED_IN_SYSTEM_PROPERTIES.add("-Dcom.vignette.logTransactionEnabled");
            RECORDED_IN_SYSTEM_PROPERTIES.add("-Dcom.vignette.workingDir");
            RECORDED_IN_SYSTEM_PROPERTIES.add("-Dcom.vignette.installDir");
            RECORDED_IN_SYSTEM_PROPERTIES.add("-Dcom.vignette.logProperties");
            RECORDED_IN_SYSTEM_PROPERTIES.add("-Dcom.vignette.jvmid");
            RECORDED_IN_SYSTEM_PROPERTIES.add("-Dcom.vignette.appinstancename");
            RECORDED_IN_SYSTEM_PROPERTIES.add("-Djava.endorsed.dirs");
            RECORDED_IN_SYSTEM_PROPERTIES.add("-Dplatform.home");
        }

        @Override
        public ConfigStatus doStep() {
            // Copies each matching old server's custom JVM arguments and classpath into the new
            // VCM server's start scripts by replacing placeholder tokens.
            try {
                if (configInfo == null) {
                    configInfo = getConfigInfo();
                }
                InstallParameters upgradeParameters = getUpgradeInstallParameters();
                String serverDir = null;
                String customClasspath = "";
                String arguments = "";
                String hostname = null;
                String ipAddress = null;
                String simpleHostname = null;
                // This host is identified three ways: canonical host name, IP address, and the
                // host name cut at its first dot. For example, "host1.example.com" gives "host1".
                // Without a dot the short name stays null, and equalsIgnoreCase(null) is false.
                InetAddress ip = InetAddress.getLocalHost();
                hostname = ip.getCanonicalHostName();
                ipAddress = ip.getHostAddress();
                if(cat.isDebugEnabled()){
                    cat.debug("Current hostname is :: " + hostname);
                    cat.debug("Current ipaddress is :: " + ipAddress);
                }
                if (hostname.indexOf('.') != -1) {
                        simpleHostname = hostname.substring(0, hostname.indexOf('.'));
                        cat.debug("Simple hostname without DNS is :: " + simpleHostname);
                    }
                // Every configured server whose host matches this machine rewrites the scripts, so
                // more than one match applies the token replacement more than once.
                for (ConfigInfo.Server server : configInfo.servers) {
                    if ((hostname.equalsIgnoreCase(server.host))
                            || (ipAddress.equalsIgnoreCase(server.host))
                            ||(server.host.equalsIgnoreCase(simpleHostname))) {
                        serverDir = upgradeParameters.getVcmServerBinDir();
                        customClasspath = server.serverStart.classPath;
                        arguments = server.serverStart.arguments;

                        List<String> modifiedArguments = pullCustomJVMArguments(arguments);
                        String[] modifiedArgsArray = modifiedArguments.toArray(new String[0]);
                        // The Windows service form joins arguments with ";" and the script form
                        // joins them with a space, because the service and the scripts take
                        // different separators.
                        String formattedArgsForWindows = formatArguments(modifiedArgsArray, true);
                        String formattedArgsNonForWindows = formatArguments(modifiedArgsArray, false);

                        InitConfigFile initConfigFile = new InitConfigFile();
                        // Overwrites the raw classpath taken above with the filtered one.
                        customClasspath = getCustomClasspath(server.serverStart.classPath);
                        // The token set covers both quoting styles of JVM_CUSTOM_VARS,
                        // "\"JVM_CUSTOM_VARS=\"" and "JVM_CUSTOM_VARS=\"\"", and fills both with
                        // the space-separated form. The same set is applied to service.bat,
                        // setenv.bat and setenv.sh.
                        initConfigFile.addTargetStrToken("CUSTOM_CLASS_PATH=",
                                "CUSTOM_CLASS_PATH=" + customClasspath);
                        initConfigFile.addTargetStrToken("\"JVM_CUSTOM_VARS=\"",
                                "\"JVM_CUSTOM_VARS=" + formattedArgsNonForWindows + "\"");
                        initConfigFile.addTargetStrToken("\"SERVICE_CUSTOM_VARS=\"",
                                "\"SERVICE_CUSTOM_VARS=" + formattedArgsForWindows + "\"");
                        initConfigFile.addTargetStrToken("JVM_CUSTOM_VARS=\"\"",
                                "JVM_CUSTOM_VARS=\"" + formattedArgsNonForWindows + "\"");
                        initConfigFile.modifyFile(serverDir + File.separator + "service.bat");
                        initConfigFile.modifyFile(serverDir + File.separator + "setenv.bat");
                        initConfigFile.modifyFile(serverDir + File.separator + "setenv.sh");
                    }
                }
            } catch (Exception e) {
                if(cat.isDebugEnabled()) {
                    cat.debug("Error occured while upgrading VCM Server Start.");
                }
                return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));
            }
            return ConfigStatus.getOK();
        }

        /**
         * Pulls the custom -D java arguments out of the given server start
         * arguments into a list, skipping those already recorded in the system
         * properties and those whose names contain product specific words.
         * @param arguments arguments in the following typical format
         *   -Dsun.lang.ClassLoader.allowArraySyntax=true 
           -Dcom.vignette.appserverhost=localhost
           -Xmx512m
           -Dcom.vignette.processid=abc
         * @return List<String> list of java arguments.
         */
        private List<String> pullCustomJVMArguments(String arguments) {
            // Splitting on single spaces means a value with an embedded space breaks into separate
            // tokens. Tokens that do not start with -D, such as -Xmx512m, are dropped. In the
            // javadoc example, allowArraySyntax is kept, appserverhost is dropped by
            // REMOVE_ARGUMENTS_CONTAINING, -Xmx512m is not a -D token, and processid is already
            // recorded, so the list has one element.
            List<String> modifiedArguments = new ArrayList<String>();
            if (arguments != null && arguments.length() > 0) {
                String[] args = arguments.split(" ");
                String paramName = null;
                boolean isWindows = OSInfo.getOSInfo().isWin();
                for(String arg : args) {
                    arg = arg.trim();
                    if(arg.startsWith("-D")) {
                        // Limit 2 keeps any further "=" inside the value; for example, "-Da=b=c"
                        // splits into "-Da" and "b=c".
                        String[] paramNameValues = arg.split("=", 2);
                        if(!RECORDED_IN_SYSTEM_PROPERTIES.contains(paramNameValues[0])) {
                            boolean argumentsContains = false;
                            for(String remove : REMOVE_ARGUMENTS_CONTAINING) {
                                if(paramNameValues[0].toLowerCase().contains(remove)) {
                                    argumentsContains = true;
                                    break;
                                }
                            }
                            if(!argumentsContains) {
                                // On Windows, a value containing ";" is wrapped in escaped quotes,
                                // because formatArguments joins service arguments with ";". For
                                // example, -Dp=a;b becomes -Dp=\"a;b\".
                                if(isWindows && paramNameValues.length == 2 && paramNameValues[1].contains(";")) {
                                    arg = paramNameValues[0] + "=\\\"" + paramNameValues[1] + "\\\"";
                                }
                                modifiedArguments.add(arg);
                            }
                        }
                    }
                }
            }
            return modifiedArguments;
        }

        /**
         * Splits on the platform path separator, drops entries whose file name matches one of the
         * two jar names in JARS_TO_BE_FILTERED, and removes the trailing separator. For example,
         * on Unix "/x/a.jar:/y/vgnclasspath.jar:/z/b.jar" becomes "/x/a.jar:/z/b.jar". A null or
         * empty input gives "".
         */
        private String getCustomClasspath(String customClasspath) {
            String classpathString = "";
            String SEPARATOR = OSInfo.getOSInfo().isWin() ? ";" : ":";
            final String[] JARS_TO_BE_FILTERED = new String[]{"weblogic.jar", "vgnclasspath.jar"};
            List<String> jarsList = Arrays.asList(JARS_TO_BE_FILTERED);
            if(customClasspath != null && customClasspath.length() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                String[] classPathArr = customClasspath.split(SEPARATOR);
                for(String classpath : classPathArr) {
                    classpath = classpath.trim();
                    String fileName = Paths.get(classpath).getFileName().toString();
                    if(!jarsList.contains(fileName)) {
                        stringBuilder.append(classpath + SEPARATOR);
                    }
                }
                classpathString = stringBuilder.toString();
                if(classpathString.endsWith(SEPARATOR)) {
                    classpathString = classpathString.substring(0, classpathString.length() - 1);
                }
            }
            return classpathString;
        }

        /**
         * For example, {"-Da=1","-Db=2"} becomes "-Da=1;-Db=2" for the Windows service and "-Da=1
         * -Db=2" otherwise. An empty array gives "".
         */
        private String formatArguments(String[] opts, boolean forWindowsService) {
            String optString = "";
            String separator = forWindowsService ? ";" : " ";

            for (String opt : opts)
            {
                if (!optString.isEmpty())
                {
                    optString += separator;
                }
                optString += opt;
            }
            return optString;
        }
    }
    
    /**
     * Reinstalls the VCM server for the getInstance1600 sequence. Realm placeholders for extra
     * LDAP servers are inserted into server.xml before the install and filled in afterward. The
     * old Windows service is removed before the new one is installed. The server is started last,
     * after SSL and OTDS settings are written.
     */
    class UpgradeVCMServer extends ActionStep{
    	
    	UpgradeVCMServer(){
    		super(1);
    		setDescription(ConfigMsg.getMsgObject("307"));
    	}
    	@Override
    	public ConfigStatus doStep(){
    	    try {   
    	          if(null == upgradeParams){
    	              upgradeParams = getUpgradeInstallParameters();
			        }
    	          if(configInfo == null) {
    	              configInfo = getConfigInfo();
    	            }
    	          Properties props = new Properties();
    	          EmbeddedAppServerConfig embeddedAppServerConfig = new EmbeddedAppServerConfig(upgradeParams);
    	          ConfigInfoUtil.loadConfigInfo(configInfo,upgradeParams);
    	          props = InstallOps.validateSetupProps(upgradeParams);
    	          // Realm placeholders are needed only beyond the first LDAP server, so a single
    	          // LDAP server adds none.
    	          if(configInfo.authenticators.ldaps != null && configInfo.authenticators.ldaps.size()>1){
    	              String serverXmlFilePath = upgradeParams.getVcmServerConfDir() + File.separator + "server.xml";
    	              addLdapRealmsToConfigFile (serverXmlFilePath, configInfo.authenticators.ldaps.size());
    	          }
    	          // The old service is stopped and removed first, so that installVCMServer can
    	          // register the service name again; the probe also refreshes serviceUser.
    	          if(OSInfo.getOSInfo().isWin() && serviceExists("VgnVCMServer")) {
    	              embeddedAppServerConfig.stopVCMServer(props);
    	              embeddedAppServerConfig.removeVCMServerService(props);
    	            }
    	          embeddedAppServerConfig.installVCMServer(upgradeParams, props); 
    	          if(configInfo.authenticators.ldaps != null && configInfo.authenticators.ldaps.size()>1){
    	              configureMultiLDAPAuthenticators(configInfo,upgradeParams);
    	          }
                  embeddedAppServerConfig.updateVCMServerSSLConfigProperties(upgradeParams,props);
                  
          		  // Passing true saves the current OTDS secret under a version-specific backup key
          		  // that undoStep restores. The commit is done here because
          		  // updateConfigSpaceForOTDS does not commit.
          		  if (InstallConstants.LDAP_TYPE_VAL_OTDS.equals(upgradeParams.getLdap().getType())) {
                      if(cat.isDebugEnabled()) {
                          cat.debug("Updating config space for OTDS");
                      }
                	  IConfigSpaceCS configSpaceCS = getCSLocalInfo(CS_COMP).getIConfigSpace();
                      updateConfigSpaceForOTDS(configSpaceCS, upgradeParams.getLdap().getOtdsSecretKeyEncrypted(), true);
                      configSpaceCS.commit(true);
                  }
               
                  embeddedAppServerConfig.startVCMServer();     
                } 
                catch (Exception e){
        			if(cat.isErrorEnabled()){
        			   cat.error("Error occured while upgrading VCM Server.", e);
        			}
        		   return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));
        		}
    		    return ConfigStatus.getOK();	
        	}

    	@Override
    	public ConfigStatus undoStep() {
    	    try {  
    	        
    	          if(null == upgradeParams){
    	              upgradeParams = getUpgradeInstallParameters();
    	            }
    	          if(configInfo == null) {
    	              configInfo = getConfigInfo();
    	            }
      		  if (InstallConstants.LDAP_TYPE_VAL_OTDS.equals(upgradeParams.getLdap().getType())) {
                      if(cat.isDebugEnabled()) {
                          cat.debug("Reverting config space changes for OTDS");
                      }
          	          IConfigSpaceCS configSpaceCS = getCSLocalInfo(CS_COMP).getIConfigSpace();
          	          CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
                      AuthComponent authComp = csComp.getAuthComponent();
                      Properties ldapProps = authComp.getLDAPProperties();
                      // The key is built the same way as in updateConfigSpaceForOTDS, so both find
                      // the same backup entry.
                      String preVerSecretKeyEncryptedKey = "otds.secretKey.enc.pre" + 
                                                                    VersionInfo.getInstance().getSqueezedVersion();
                      if(ldapProps.containsKey(preVerSecretKeyEncryptedKey)) {
                          String preVerSecretKeyEncrypted = ldapProps.getProperty(preVerSecretKeyEncryptedKey);
                          ldapProps.put("otds.secretKey.enc", preVerSecretKeyEncrypted);
                          ldapProps.remove(preVerSecretKeyEncryptedKey);
                          authComp.setVariableValue(AuthComponent.LDAP_PROPERTIES, ConfigComponent.propsToString(ldapProps));
                      }
                      if (!"ldap".equals(authComp.getVariableValue(AuthComponent.REALM_TYPE))) {
                          authComp.setVariableValue(AuthComponent.REALM_TYPE, "ldap");
                      }
                      configSpaceCS.commit(true);
      		  }
            }
            catch (Exception e) {
            	cat.error("Exception in undoStep", e);
            	return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));

            }
            return ConfigStatus.getOK();
        }

		/**
		 * Returns true if any of four database checks suggests remote auto jobs: more than one
		 * deployment agent node on the management CDS, an agent host different from the VCM host,
		 * a handler outside the certified list, or an event listener outside the certified list.
		 * Any exception is logged at debug level and gives false, and all JDBC resources are
		 * closed.
		 */
		public boolean getRemoteAutoJobsOption() {
			if(cat.isDebugEnabled()) {
                cat.debug("In getAutoJobRemoteOption - checking to see if remote autojob option needs to be set in the VCM Jvm Args");
            }
			List<String> certifiedListenersList = new ArrayList<String>();
			certifiedListenersList.add("com.garderen.as.server.event.AsSearchRegListener");
			certifiedListenersList.add("com.garderen.ext.templating.cache.DeploymentEventListener");
			List<String> certifiedHandlersList = new ArrayList<String>();
			certifiedHandlersList.add(StandardFileHandler.class.getName());
			certifiedHandlersList.add(AppServiceHandler.class.getName());
			certifiedHandlersList.add(StaticFileDeployer.class.getName());
			certifiedHandlersList.add(TaxonomyDeployer.class.getName());
			certifiedHandlersList.add(StandardRecordHandler.class.getName());
			certifiedHandlersList.add(RecordDeployer.class.getName());
			certifiedHandlersList.add(StandardTaxonomyHandler.class.getName());
			certifiedHandlersList.add(PathMappingHandler.class.getName());
			certifiedHandlersList.add(ContentAssociationHandler.class.getName());
			// The custom script handler counts as certified only off Windows, so on Windows a
			// management agent configured with it forces the remote option.
			if(!OSInfo.getOSInfo().isWin()){
				certifiedHandlersList.add(CustomScriptFileHandler.class.getName());
			}
			Connection dbConn = null;
			Statement stmt = null;
			ResultSet rs = null;
			try {
				Properties decryptedProps = InstallOps.getDbProperties(getUpgradeInstallParameters());
				String dbDriverClass = decryptedProps.getProperty("SystemDBDriverClass");
				String dbDriverUrl = decryptedProps.getProperty("SystemDBUrlThin");
				String dbDriverPropStr = decryptedProps.getProperty("SystemDBDriverProps");
				Properties dbDriverProps = new Properties();
				// The driver properties are stored with "|" between entries; turning each "|" into
				// a newline lets Properties.load read them. For example, "user=x|ssl=true" becomes
				// two keys. getBytes uses the platform default charset.
				dbDriverProps.load(new ByteArrayInputStream(dbDriverPropStr.replace('|', '\n').getBytes()));
				dbConn = JDBCOps.getConnection(dbDriverClass, dbDriverUrl, dbDriverProps);
				Environ env = new Environ();
				env.initOther(dbConn);
				stmt = dbConn.createStatement();
				//query db to see if there are more than one Deployment Agent pulling from the management cds
				rs = stmt.executeQuery("select count(name) from vgnConfigNode where name like '%cds-mgmt%' and nodeType='vcm.da.cda'");
				while(rs.next()) {
					int cdaCount = rs.getInt(1);
					// A count above 1 means more than one agent node matches the management CDS
					// name pattern.
					if(cdaCount > 1) {
						if(cat.isDebugEnabled()){
							cat.debug("Number of Deployment Agents on the management CDS :" + cdaCount + " so, overriding the autojobs option as remote");
						}
						return true;
					}
				}
				String daHost = "";
				String vcmHost = "";
				
				// Query DB to see if da is on a different host than as
				rs = null;
				// Running a new query on the same Statement closes the previous ResultSet under
				// JDBC rules, so the earlier result needs no explicit close.
				rs = stmt.executeQuery("select runValue from vgnConfigVar where nodePath like '%cda-mgmt%' and name='HOST'");
				// When several rows match, the last row's value is the one kept.
				while(rs.next()) {
					daHost = rs.getString(1);
				}
				rs = null;
				rs = stmt.executeQuery("select runValue from vgnConfigVar where nodePath like '/cs/cfs/wlas/jndi' and name='HOST'");
				while(rs.next()) {
					vcmHost = rs.getString(1);
				}
				// Both hosts must be known; if either query found nothing, this check is skipped
				// rather than treated as a difference.
				if(!StringUtil.isEmpty(vcmHost) && !StringUtil.isEmpty(daHost) &&
					!daHost.equalsIgnoreCase(vcmHost)) {
					if(cat.isDebugEnabled()){
						cat.debug("Mgmt CDS DA is on a different host :" + daHost + ". VCM host: vcmHost. So, overriding the autojobs option as remote");
					}
				return true;
				}
				// Query DB to see if da is configured with a non-standard handler
				rs = null;
				rs = stmt.executeQuery("select runValue from vgnConfigVar where nodePath like '%cda-mgmt%' and name='HANDLER'");
				String handler;
				while(rs.next()) {
					handler = rs.getString(1);
					if(!StringUtil.isEmpty(handler) && !certifiedHandlersList.contains(handler)){
						if(cat.isDebugEnabled()){
							cat.debug("Mgmt CDS has a non-standard handler configured: " + handler + ". So, overriding the autojobs option as remote");                
						}
						return true;
					}
				}

				// Query DB to see if as is configured with a non-standard listener
				rs = null;
				rs = stmt.executeQuery("select runValue from vgnConfigVar where name = 'LISTENERS' and (nodePath like '%cds-mgmt/as/ec/event-DMOCreate' or nodePath like '%cds-mgmt/as/ec/event-DMODelete' or nodePath like '%cds-mgmt/as/ec/event-DMOUpdate' or nodePath like '%cds-mgmt/as/ec/event-JobAbort' or nodePath like '%cds-mgmt/as/ec/event-JobCommit' or nodePath like '%cds-mgmt/as/ec/event-JobStart' or  nodePath like '%cds-mgmt/as/ec/event-JobSuspend' or nodePath like '%cds-mgmt/as/ec/event-DFCreate' or nodePath like '%cds-mgmt/as/ec/event-DFDelete' or nodePath like '%cds-mgmt/as/ec/event-DFUpdate')");
				String listeners, listener;
				while(rs.next()) {
					listeners = rs.getString(1);
					if(listeners != null) {
						// A LISTENERS value is a comma-separated list; each trimmed entry is
						// checked, and the first uncertified one decides. A null column is
						// skipped.
						StringTokenizer token = new StringTokenizer(listeners, ",");
						while(token.hasMoreTokens()) {
							listener = token.nextToken().trim();
							if(!certifiedListenersList.contains(listener)){
								if(cat.isDebugEnabled()){
									cat.debug("Mgmt CDS has a non-standard listener configured: " + listener + ".  So, overriding the autojobs option as remote");
								}
								return true;
							}
						}
					}
				}
			} catch (Exception ignore) { //not wanting to fail the tasklet
				if(cat.isDebugEnabled()){
					cat.debug("Error while making mgmt CDS/DA checks to see if remote autojobs option needs to be set. Please check the relevant guides to see if the autojobs option needs to be set as remote.");
				}
			} finally {
				try {  if (rs != null) rs.close(); rs = null; } catch (SQLException e) {}
				try {  if (stmt != null) { stmt.close(); stmt = null; }} catch (SQLException e) {}
				try {  if (dbConn != null) { dbConn.close(); dbConn = null; }} catch (SQLException e) {}
			}
        	return false;
		}
	}
    
    /**
     * Installs the VCM server as a node through installJ2EEServicesNode and adds realms for extra
     * LDAP servers. getActionStepMgr does not add this step.
     */
    class UpgradeNode extends ActionStep{
    	
    	UpgradeNode(){
    		super(1);
    		setDescription(ConfigMsg.getMsgObject("317"));
    	}
    	@Override
    	public ConfigStatus doStep(){
    	    try {   
    	          if(null == upgradeParams){
    	              upgradeParams = getUpgradeInstallParameters();
			        }
    	          if(configInfo == null) {
    	              configInfo = getConfigInfo();
    	            }
    	          Properties props = new Properties();
    	          EmbeddedAppServerConfig embeddedAppServerConfig = new EmbeddedAppServerConfig(upgradeParams);
    	          ConfigInfoUtil.loadNodeInfo(configInfo,upgradeParams);
    	          InstallOps.installJ2EEServicesNode(upgradeParams, false);
    	          if(configInfo.authenticators.ldaps != null && configInfo.authenticators.ldaps.size()>1){
    	              String serverXmlFilePath = upgradeParams.getVcmServerConfDir() + File.separator + "server.xml";
    	              addLdapRealmsToConfigFile (serverXmlFilePath, configInfo.authenticators.ldaps.size());
    	              configureMultiLDAPAuthenticators(configInfo,upgradeParams);
    	          }
                } 
                catch (Exception e){
        			if(cat.isDebugEnabled()){
        			   cat.debug("Error occured while upgrading VCM Server Node.");
        			}
        		   return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));
        		}
    		    return ConfigStatus.getOK();	
        	}
    	
    	@Override
    	public ConfigStatus undoStep() {
    	    try {  
    	          if(null == upgradeParams){
    	              upgradeParams = getUpgradeInstallParameters();
    	            }
    	          if(configInfo == null) {
    	              configInfo = getConfigInfo();
    	            }
    	          Properties props = new Properties();
    	          EmbeddedAppServerConfig embeddedAppServerConfig = new EmbeddedAppServerConfig(upgradeParams);
      		  ConfigInfoUtil.loadNodeInfo(configInfo,upgradeParams);
      		  props = InstallOps.validateJ2EEProps(upgradeParams);
      		  
      		  String serviceName = null;
      		  String hostname = null;
      		  String ipAddress = null;
      		  String simpleHostname = null;
      		  InetAddress ip;
              ip = InetAddress.getLocalHost();
              hostname = ip.getCanonicalHostName();
              ipAddress = ip.getHostAddress();
              if (hostname.indexOf('.') != -1) {
                      simpleHostname = hostname.substring(0, hostname.indexOf('.'));
                      cat.debug("Simple hostname without DNS is :: " + simpleHostname);
                  }
            for (ConfigInfo.Server server : configInfo.servers) {
                if ((hostname.equalsIgnoreCase(server.host))
                        || (ipAddress.equalsIgnoreCase(server.host))
                        ||(server.host.equalsIgnoreCase(simpleHostname))) {
                    serviceName = server.name;
                }
            }
        	  if(OSInfo.getOSInfo().isWin() && serviceExists(serviceName)) {
        	      embeddedAppServerConfig.stopVCMServer();
        	      embeddedAppServerConfig.removeVCMServerService(props);
        	    }
            }
            catch (Exception e) {
      			if(cat.isDebugEnabled()){
      			   cat.debug("Error occured while removing VCM Server Node.");
      			}
            	return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));

            }
            return ConfigStatus.getOK();
        }
    }
    
    /**
     * Admin server step for the getInstance1600 sequence. It copies vgninstall.xml from the old
     * lib directory to the new one, removes an existing Windows service, installs the admin server
     * and starts it.
     */
    class UpgradeAdminServer extends ActionStep{
    	
    	UpgradeAdminServer(){
    		super(1);
    		setDescription(ConfigMsg.getMsgObject("526"));
    	}
    	@Override
    	public ConfigStatus doStep(){
    	    try {
    	    	
	    		if(null == upgradeParams){
	    			upgradeParams = getUpgradeInstallParameters();
	    	     }
	    		EmbeddedAppServerConfig embeddedAppServerConfig = new EmbeddedAppServerConfig(upgradeParams);
	    		if(configInfo == null) {
	    		    configInfo = getConfigInfo();
	    		}
	    		ConfigInfoUtil.loadAdminServerInfo(configInfo,upgradeParams);
	            // The validated properties drive the later stop, remove and install calls.
	            Properties properties = InstallOps.validateJ2EEProps(upgradeParams);
	        cat.info("copying vgninstall.xml from 16_0 lib to 16_2 lib");
            String fileName = "vgninstall.xml";
            UpgradeParameters oldParams = 
                UpgradeParametersFactory.getUpgradeParameters(getFromVersion());
            FileIOUtil.copyFile(oldParams.getLibDir() + File.separator + fileName,
                    upgradeParams.getLibDir() + File.separator + fileName);
          if(OSInfo.getOSInfo().isWin() && serviceExists("VgnAdminServer")) {
            embeddedAppServerConfig.stopAdminServer(properties);
            embeddedAppServerConfig.removeAdminServerService(properties);
          }
  	            embeddedAppServerConfig.installAdminServer(upgradeParams, properties);
                InstallOps.startAdminServer(upgradeParams);
           }
           catch (Exception e){
        		cat.error("Error occured while upgrading Admin Server.");
			    return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));
		}
		    return ConfigStatus.getOK();	
    	}
    }
    
    /**
     * Admin server step for the other from-versions. It stops and removes the existing Windows
     * service and copies vgninstall.xml. It copies server.xml, system.properties and both setenv
     * scripts from the old admin server into the new one. It then rewrites version directory
     * names, strips JAVA_HOME lines from the platform's setenv script, and reinstalls, configures
     * and starts the service.
     */
    class UpgradeTomEEAdminServer extends ActionStep{
    	
    	UpgradeTomEEAdminServer(){
    		super(1);
    		setDescription(ConfigMsg.getMsgObject("526"));
    	}
    	@Override
    	@SuppressWarnings("unused")
		public ConfigStatus doStep(){
    	    try  {
    	    	VersionInfo fromVersionInfo = GetFromVersionTask.getFromVersion();
    	    	String oldVersionDir = fromVersionInfo.getDirVersion();
    	    	VersionInfo currentVersionInfo = VersionInfo.getInstance();
    	    	String currentVersionDir = currentVersionInfo.getDirVersion();
       		    if(null == upgradeParams){
       		        upgradeParams = getUpgradeInstallParameters();
       		    }
                EmbeddedAppServerConfig embeddedAppServerConfig = new EmbeddedAppServerConfig(upgradeParams);
                Properties properties = InstallOps.validateJ2EEProps(upgradeParams);
                if(OSInfo.getOSInfo().isWin() && serviceExists("VgnAdminServer")) {
                  embeddedAppServerConfig.stopAdminServer(properties);
                  embeddedAppServerConfig.removeAdminServerService(properties);
                }
                if(null == baseInstallParams) {
                    baseInstallParams = UpgradeParametersFactory.getUpgradeParameters(getFromVersion());
                }
                cat.info("copying vgninstall.xml from 16_2 lib to 16_2_2 lib");
                String fileName = "vgninstall.xml";
                FileIOUtil.copyFile(baseInstallParams.getLibDir() + File.separator + fileName,
                        upgradeParams.getLibDir() + File.separator + fileName);
                
                // The old admin server directory comes from baseInstallParams (the from-version)
                // and the new one from upgradeParams, so the copies go from the old install to the
                // new one.
                String adminServerInstallDir  = baseInstallParams.getAdminServerIntallDir();
                String adminServerConfDir = adminServerInstallDir + File.separatorChar + "conf";
                String adminServerBinDir = adminServerInstallDir + File.separatorChar + "bin";
                File adminServerXml = new File(adminServerConfDir + File.separatorChar + "server.xml");
                File adminServerSystemPropertiesFile = new File(adminServerConfDir + File.separatorChar + "system.properties");
                File adminServerSetenvBatch = new File(adminServerBinDir + File.separatorChar + "setenv.bat");
                File adminServerSetenvSH = new File(adminServerBinDir + File.separatorChar + "setenv.sh");
                
                String UpgradeAdminServerInstallDir = upgradeParams.getAdminServerIntallDir();
                String UpgradeAdminServerConfDir = UpgradeAdminServerInstallDir + File.separatorChar + "conf";
                String UpgradeAdminServerBinDir = upgradeParams.getAdminServerBinDir();
                File upgradeAdminServerXML = new File(UpgradeAdminServerConfDir + File.separatorChar + "server.xml");
                File upgradeAdminSystemPropertiesFile = new File(UpgradeAdminServerConfDir + File.separatorChar + "system.properties");
                File upgradeAdminServerSetenvBatch = new File(UpgradeAdminServerBinDir + File.separatorChar + "setenv.bat");
                File upgradeAdminServerSetenvSH = new File(UpgradeAdminServerBinDir + File.separatorChar + "setenv.sh");
                
                FileUtils.copyFile(adminServerXml, upgradeAdminServerXML);
                FileUtils.copyFile(adminServerSystemPropertiesFile, upgradeAdminSystemPropertiesFile);
                FileUtils.copyFile(adminServerSetenvBatch, upgradeAdminServerSetenvBatch);
                FileUtils.copyFile(adminServerSetenvSH, upgradeAdminServerSetenvSH);
                InitConfigFile initConfigFile = new InitConfigFile();
                // Every occurrence of the old version directory string becomes the current one in
                // the two setenv scripts and system.properties; the copied server.xml is not
                // rewritten.
                initConfigFile.addTargetStrToken(oldVersionDir, currentVersionDir);
                initConfigFile.modifyFile(upgradeAdminServerSetenvBatch.toString());
                initConfigFile.modifyFile(upgradeAdminServerSetenvSH.toString());
                initConfigFile.modifyFile(upgradeAdminSystemPropertiesFile.toString());
                
                if(OSInfo.getOSInfo().isWin()) {
                    makeChangesTosetenvFile(upgradeAdminServerSetenvBatch);
                }
                else {
                    makeChangesTosetenvFile(upgradeAdminServerSetenvSH);
                }
                embeddedAppServerConfig.installAdminServerAsService(properties);                
                // Sets the run-as account for the newly installed "VgnAdminServer" service.
                embeddedAppServerConfig.setRunAS(properties, "VgnAdminServer");
                InstallOps.startAdminServer(upgradeParams);
    	    }
            catch (Exception e) {
               if(cat.isDebugEnabled()) {
                  cat.debug("Error occured while upgrading Admin Server.");
               }
		       return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG),e);
		    }
		    return ConfigStatus.getOK();	
    	}
    }
    /**
     * VCM server step for the other from-versions. It copies twelve configuration and script files
     * from the old VCM server and rewrites version directory names in five of them. It then edits
     * activemq.xml, tomee.xml, system.properties, server.xml, service.bat on Windows and the
     * setenv script. On a primary node it switches the cluster JMS URL. Finally it reinstalls,
     * configures and starts the Windows service.
     */
    class UpgradeTomEEVCMServer extends ActionStep{
    	
    	UpgradeTomEEVCMServer() {
    		super(1);
    		setDescription(ConfigMsg.getMsgObject("307"));
    	}

    	
    	@Override
    	@SuppressWarnings("unused")
		public ConfigStatus doStep() {
    	    try {
    		    	VersionInfo fromVersionInfo = GetFromVersionTask.getFromVersion();
    		    	String oldVersionDir = fromVersionInfo.getDirVersion();
    		    	VersionInfo currentVersionInfo = VersionInfo.getInstance();
    		    	String currentVersionDir = currentVersionInfo.getDirVersion();
       		    if(null == upgradeParams){
       		        upgradeParams = getUpgradeInstallParameters();
       		    }
                EmbeddedAppServerConfig embeddedAppServerConfig = new EmbeddedAppServerConfig(upgradeParams);
                Properties properties = InstallOps.validateJ2EEProps(upgradeParams);
                String serverName = upgradeParams.getVcmInfo().getManagedServerName();
                String workingDir = upgradeParams.getVcmInfo().getWorkingDirectory();
                if(null == baseInstallParams) {
                    baseInstallParams = UpgradeParametersFactory.getUpgradeParameters(getFromVersion());
                }
                
                String vcmServerConfDir = baseInstallParams.getVcmServerConfDir();
                String vcmServerBinDir = baseInstallParams.getVcmServerBinDir();
                File vcmServerXml = new File(vcmServerConfDir + File.separatorChar + "server.xml");
                File vcmServerSystemPropertiesFile = new File(vcmServerConfDir + File.separatorChar + "system.properties");
                File vcmServerActiveMQXML = new File(vcmServerConfDir + File.separatorChar + "activemq.xml");
                File vcmServerTomeeXML = new File(vcmServerConfDir + File.separatorChar + "tomee.xml");
                File vcmServerLoggingProperties = new File(vcmServerConfDir + File.separatorChar + "logging.properties");
                File vcmServerTomcatUsersXML = new File(vcmServerConfDir + File.separatorChar + "tomcat-users.xml");
                File vcmServerWebXML = new File(vcmServerConfDir + File.separatorChar + "web.xml");
                File vcmServerEncryptedProperties = new File(vcmServerConfDir + File.separatorChar + "encrypted.properties");
                File vcmServerSystemData = new File(vcmServerConfDir + File.separatorChar + "secure" + File.separatorChar + "system.data");
                File vcmServerSetenvBatch = new File(vcmServerBinDir + File.separatorChar + "setenv.bat");
                File vcmServerSetenvSH = new File(vcmServerBinDir + File.separatorChar + "setenv.sh");
                File vcmServerServiceBatch = new File(vcmServerBinDir + File.separatorChar + "service.bat");
                
                String UpgradeVCMServerConfDir = upgradeParams.getVcmServerConfDir();
                String UpgradeVCMServerBinDir = upgradeParams.getVcmServerBinDir();
                File upgradeVCMServerXML = new File(UpgradeVCMServerConfDir + File.separatorChar + "server.xml");
                File upgradeVCMSystemPropertiesFile = new File(UpgradeVCMServerConfDir + File.separatorChar + "system.properties");
                File upgradeVCMActiveMQXML = new File(UpgradeVCMServerConfDir + File.separatorChar + "activemq.xml");
                File upgradeVCMTomeeXML = new File(UpgradeVCMServerConfDir + File.separatorChar + "tomee.xml");
                File upgradeVCMLoggingProperties = new File(UpgradeVCMServerConfDir + File.separatorChar + "logging.properties");
                File upgradeVCMTomcatUsersXML = new File(UpgradeVCMServerConfDir + File.separatorChar + "tomcat-users.xml");
                File upgradeVCMWebXML = new File(UpgradeVCMServerConfDir + File.separatorChar + "web.xml");
                File upgradeVCMEncryptedProperties = new File(UpgradeVCMServerConfDir + File.separatorChar + "encrypted.properties");
                File upgradeVCMSystemData = new File(UpgradeVCMServerConfDir + File.separatorChar + "secure" + File.separatorChar + "system.data");
                File upgradeVCMServerSetenvBatch = new File(UpgradeVCMServerBinDir + File.separatorChar + "setenv.bat");
                File upgradeVCMServerSetenvSH = new File(UpgradeVCMServerBinDir + File.separatorChar + "setenv.sh");
                File upgradeVCMServerServiceBatch = new File(UpgradeVCMServerBinDir + File.separatorChar + "service.bat");
                
                FileUtils.copyFile(vcmServerXml, upgradeVCMServerXML);
                FileUtils.copyFile(vcmServerSystemPropertiesFile, upgradeVCMSystemPropertiesFile);
                FileUtils.copyFile(vcmServerActiveMQXML, upgradeVCMActiveMQXML);
                FileUtils.copyFile(vcmServerTomeeXML, upgradeVCMTomeeXML);
                FileUtils.copyFile(vcmServerLoggingProperties, upgradeVCMLoggingProperties);
                FileUtils.copyFile(vcmServerTomcatUsersXML, upgradeVCMTomcatUsersXML);
                FileUtils.copyFile(vcmServerWebXML, upgradeVCMWebXML);
                FileUtils.copyFile(vcmServerEncryptedProperties, upgradeVCMEncryptedProperties);
                FileUtils.copyFile(vcmServerSystemData, upgradeVCMSystemData);
                FileUtils.copyFile(vcmServerSetenvBatch, upgradeVCMServerSetenvBatch);
                FileUtils.copyFile(vcmServerSetenvSH, upgradeVCMServerSetenvSH);
                FileUtils.copyFile(vcmServerServiceBatch, upgradeVCMServerServiceBatch);              
                InitConfigFile initConfigFile = new InitConfigFile();
                // The same version-directory token set is applied to both setenv scripts,
                // system.properties, tomee.xml and activemq.xml; the other copied files keep their
                // content.
                initConfigFile.addTargetStrToken(oldVersionDir, currentVersionDir);
                initConfigFile.modifyFile(upgradeVCMServerSetenvBatch.toString());
                initConfigFile.modifyFile(upgradeVCMServerSetenvSH.toString());
                initConfigFile.modifyFile(upgradeVCMSystemPropertiesFile.toString());
                initConfigFile.modifyFile(upgradeVCMTomeeXML.toString());
                initConfigFile.modifyFile(upgradeVCMActiveMQXML.toString());

                
                // Each edit reads the file, writes a timestamped backup beside it, transforms the
                // text and truncates the original with the result.
                Path activemqXml = Paths.get(upgradeVCMActiveMQXML.toString());
                String activemqXmlContent = readFile(activemqXml);
                backupFile(activemqXml);
                String activeMQXML = makeChangesToActiveMQXml(activemqXmlContent);
                writeToFile(activemqXml, activeMQXML);
                
                //update tomee.xml
                Path tomeeXml = Paths.get(upgradeVCMTomeeXML.toString());
                String tomeeXmlContent = readFile(tomeeXml);
                backupFile(tomeeXml);
                String updatedTomeeXml = makeChangesToTomeeXml(tomeeXmlContent, Paths.get(workingDir));
                writeToFile(tomeeXml, updatedTomeeXml);
                
                //update the key store paths in system.properties
                PropertiesConfiguration systemProperties = new PropertiesConfiguration(upgradeVCMSystemPropertiesFile);
                systemProperties.setProperty("IdentityKeyStoreFile", upgradeParams.getVcmInfo().getIdentityKeyStorePath());
                systemProperties.setProperty("TrustKeyStoreFile",upgradeParams.getVcmInfo().getTrustKeyStorePath());
                systemProperties.save();
                
                //remove struts.jar from system.properties
                Path systemPropertiesFile = Paths.get(upgradeVCMSystemPropertiesFile.toString());
                String systemPropertiesContent = readFile(systemPropertiesFile);
                // Only occurrences followed by a comma are removed, and a backup is taken only
                // when the text is present.
                if (systemPropertiesContent.contains("struts.jar")) {
                	backupFile(systemPropertiesFile);
                	String updatedSystemProperties =  systemPropertiesContent.replaceAll("struts.jar,", "");
                	writeToFile(systemPropertiesFile, updatedSystemProperties);
                }
                
                Path serverXml = Paths.get(upgradeVCMServerXML.toString());
                String serverXmlContent = readFile(serverXml);
                backupFile(serverXml);
                String updatedserverXml = makeChangesToServerXML(serverXmlContent);
                writeToFile(serverXml, updatedserverXml);
                
                if(OSInfo.getOSInfo().isWin()){
                    Path serviceFile = Paths.get(upgradeVCMServerServiceBatch.toString());
                    String serviceFileContents = readFile(serviceFile);
                    backupFile(serviceFile);
                    String updatedServiceBat = makeChangesToServiceBatchXML(serviceFileContents);
                    writeToFile(serviceFile, updatedServiceBat);
                }
                
                File setenvFile ;
                if(OSInfo.getOSInfo().isWin()){
                    setenvFile = upgradeVCMServerSetenvBatch;
                } else {
                    setenvFile = upgradeVCMServerSetenvSH;
                }
                // JAVA_HOME lines are removed from whichever setenv script the platform uses.
                makeChangesTosetenvFile(setenvFile);
                //change activemq url
                if(!isClusterNode()){
                	File clusterPropertiesFile = new File(workingDir+File.separatorChar+"conf"+File.separatorChar+"cluster.properties");
                	Properties clusterProperties = new Properties();
                	if(clusterPropertiesFile.exists()){
                		try (FileInputStream clusterIn = new FileInputStream(clusterPropertiesFile)) {
                			clusterProperties.load(clusterIn);
                		}
                		String jmsUrl = clusterProperties.getProperty("activemq.jms.url");
                		if(null != jmsUrl && jmsUrl.contains("tcp")){
                			jmsUrl = jmsUrl.replaceAll("tcp","nio+ssl+context");
                			clusterProperties.setProperty("activemq.jms.url", jmsUrl);
                			try (FileOutputStream clusterOut = new FileOutputStream(clusterPropertiesFile)) {
                				clusterProperties.store(clusterOut, "");
                			}
                		}
                	}
                }
                // The service registered under the managed server name is removed first, so the
                // same name can be installed again.
                if(OSInfo.getOSInfo().isWin() && serviceExists(serverName)) {
          	      embeddedAppServerConfig.stopVCMServer();
                  embeddedAppServerConfig.removeVCMServerService(properties);
                }
                embeddedAppServerConfig.installVCMServerAsService(properties);                
                embeddedAppServerConfig.setRunAS(properties, serverName);
                InstallOps.startVCMServer(upgradeParams);
    	    }
            catch (Exception e) {
               if(cat.isDebugEnabled()) {
                  cat.debug("Error occured while upgrading VCM Server.");
               }
		       return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG),e);
		    }
		    return ConfigStatus.getOK();	
    	}
      
    }

    
    /**
     * Backs up a modified fileSource-config.xml, copies the new configuration, and redeploys the
     * sample site and the content services archives. silentMode is a static flag, and it stays
     * true after this step.
     */
    class UpgradeDeployApplication extends ActionStep{
    	
    	UpgradeDeployApplication(){
    		super(1);
    		setDescription(ConfigMsg.getMsgObject("311"));
    	}
    	@Override
    	public ConfigStatus doStep(){
    	    EmbeddedAppServerConfig.silentMode = true;
    	    try {
    	    	VersionInfo fromVersion = GetFromVersionTask.getFromVersion();
    	    	String confDir = new StringBuilder(UpgradeParametersFactory.getVCMWorkingDir(fromVersion)).append(File.separator).append("conf").toString();
    	    	String fileSourceXMLPath = UpgradeUtil.getFileSourceConfigXMLPath(fromVersion);
    	    	// A modified file is copied into conf as fileSource-config.pre<squeezed
    	    	// version>.xml and the original is deleted, so copyConf writes a fresh one in its
    	    	// place.
    	    	if(UpgradeUtil.isFileSourceConfigXMLModified(fromVersion)) {
    	    		cat.info("The fileSource-config.xml is modified, taking  a backup of this file.");
    	    		String newFileName = new StringBuilder("fileSource-config.pre").append(VersionInfo.getInstance().getSqueezedVersion()).append(".xml").toString();
    	    		FileIOUtil.copyFile(fileSourceXMLPath,confDir+File.separator+newFileName);
    	    		FileIOUtil.deleteFile(fileSourceXMLPath);
    	    	} else {
    	    		cat.info("The fileSource-config.xml is not modified, hence not taking a backup of this.");
    	    	}
    	    	cat.info("Copying fileSource-config.xml into conf folder");
    	    	InstallOps.copyConf(getUpgradeInstallParameters());
			cat.debug("Redeploying vgn-ext-samplesite.war");
            InstallOps.deployVgnSampleSiteEar(getUpgradeInstallParameters());
            cat.debug("Redeploying vgncontentsvcs.ear");
           
            InstallOps.deployContentSvcsEar(getUpgradeInstallParameters());
            InstallOps.doContentSvcsArchiveModsForUpgrade(getUpgradeInstallParameters());
         } catch(Exception e){
            StringWriter s = new StringWriter();
            e.printStackTrace(new PrintWriter(s));
            if(cat.isErrorEnabled()){
               cat.error(s.toString());
            }
            return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));

         }
         
        return ConfigStatus.getOK();
    	}
    }
    
    /**
     * Copies the bin and conf trees staged in adminserver-copy and vcmserver-copy into the live
     * admin and VCM server directories. A cluster node has no admin server, so it deletes both
     * admin directories instead.
     */
    class CopyingRequiredFiles extends ActionStep {

        CopyingRequiredFiles() {
            super(1);
            setDescription(ConfigMsg.getMsgObject("532"));
        }

        @Override
        public ConfigStatus doStep() {
            ConfigStatus status = ConfigStatus.getOK();
            try {
                if (null == upgradeParams) {
                    upgradeParams = getUpgradeInstallParameters();
                }
                String adminservercopy =
                        upgradeParams.getRuntimeServicesDir() + File.separatorChar + "adminserver-copy";
                String adminserver = upgradeParams.getAdminServerDir();
                String vcmservercopy =
                        upgradeParams.getRuntimeServicesDir() + File.separatorChar + "vcmserver-copy";
                String vcmserver = upgradeParams.getVcmServerDir();
                if (!isClusterNode()) {
                    copyFiles(adminservercopy, adminserver);
                } else {
                    FileUtils.deleteDirectory(new File(adminservercopy));
                    FileUtils.deleteDirectory(new File(adminserver));
                }
                copyFiles(vcmservercopy, vcmserver);
                return status;
            } catch (Exception e) {
                if (cat.isDebugEnabled()) {
                    cat.debug("Error occured while copying files to rtsvcs folder.");
                }
                return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));
            }
        }

        /**
         * Copies the children of bin and conf; subdirectories are copied with their contents. An
         * existing target subdirectory is deleted first and replaced by the source copy.
         */
        private void copyFiles(String source, String target) throws Exception {

            // A missing bin or conf source folder makes listFiles return null; the loop then
            // throws, and the step fails. Subdirectories are deleted and copied whole, and files
            // are overwritten. Target files that have no source counterpart are left in place.
            String[] foldersToCopy = new String[] {"bin", "conf" };
            for (String folder : foldersToCopy) {
                File sourceFolder = new File(source + File.separatorChar + folder);
                File targetFolder = new File(target + File.separatorChar + folder);
                for (File file : sourceFolder.listFiles()) {
                    try {
                        Path targetPath = Paths.get(targetFolder.getAbsolutePath());
                        Path sourcePath = Paths.get(file.getAbsolutePath());
                        if (file.isDirectory()) {
                            File targetDir = new File(targetFolder.getAbsolutePath()
                                    + File.separatorChar + file.getName());
                            FileUtils.deleteDirectory(targetDir);
                            FileUtils.copyDirectory(file, targetDir);
                            continue;
                        }
                        Files.copy(sourcePath, targetPath.resolve(sourcePath.getFileName()),
                                StandardCopyOption.REPLACE_EXISTING);
                    } catch (Exception e) {
                        throw new Exception(e);
                    }
                }
            }
        }
    }
    /**
     * Removes the old admin and node manager Windows services by name. The status returned is that
     * of the last removal attempted, so a later success hides an earlier failure.
     */
    class RemoveWLServices extends ActionStep {
        RemoveWLServices() {
            super(1);
            setDescription(ConfigMsg.getMsgObject("530"));
        }

        @Override
        public ConfigStatus doStep() {
            ConfigStatus status = ConfigStatus.getOK();
            try {
                if (OSInfo.getOSInfo().isWin()) {
                    if (adminServerServiceExists()) {                        
                        cat.debug("Uninstalling WebLogic admin service");
                        status = removeWLServices(getAdminServiceName());
                    }
                    if (nodeManagerServiceExists()) {                        
                        cat.debug("Uninstalling WebLogic admin node manager service");
                        status = removeWLServices(getNodeManagerServiceName());
                    }
                }
                return status;
            } catch (Exception e) {
                if (cat.isDebugEnabled()) {
                    cat.debug("Error occured while removing WebLogic services.");
                }
                return ConfigStatus.createError(e);
            }
        }
    }

    /**
     * Same as RemoveWLServices, but it removes the admin and VCM server services named for
     * non-getInstance1600 installs.
     */
    class RemoveTomEEServices extends ActionStep {
        RemoveTomEEServices() {
            super(1);
            setDescription(ConfigMsg.getMsgObject("534"));
        }

        @Override
        public ConfigStatus doStep() {
            ConfigStatus status = ConfigStatus.getOK();
            try {
                if (OSInfo.getOSInfo().isWin()) {
                    if (adminServerServiceExists()) {                        
                        cat.debug("Uninstalling TomEE admin service");
                        status = removeWLServices(getAdminServiceName());
                    }
                    if (vcmServerServiceExists()) {                        
                        cat.debug("Uninstalling TomEE vcm server service");
                        status = removeWLServices(getVCMServiceName());
                    }
                }
                return status;
            } catch (Exception e) {
                if (cat.isDebugEnabled()) {
                    cat.debug("Error occured while removing TomEE services.");
                }
                return ConfigStatus.createError(e);
            }
        }
    }

    
    /**
     * Carries cli-ssl.properties forward from the old install's bin directory. When both keystore
     * path entries are empty, it fills the placeholders in the new file from the old VcmInfo;
     * otherwise it copies the old file over the new one. Nothing happens if the old file is
     * absent.
     */
    class UpdateSSLProperties extends ActionStep {

        UpdateSSLProperties() {
            super(1);
            setDescription(UpgradeMsg.getMsgObject("106", VersionInfo.getInstance1622().getFullVersion()));
        }

        @Override
        public ConfigStatus doStep() {
            try {
                VersionInfo versionInfo  = GetFromVersionTask.getFromVersion();
                UpgradeParameters upgradeParameters = UpgradeParametersFactory.getUpgradeParameters(versionInfo);
                String installDir = upgradeParameters.getInstallDir();
                String sslPropertiesFilePath = installDir + File.separator + "bin" + File.separator +"cli-ssl.properties";
                File sslPropertiesFile = new File(sslPropertiesFilePath);
                InstallParameters installParameters = UpgradeParametersFactory.getInstallParameters(versionInfo);
                String currentSSLPropertiesFilePath = installParameters.getInstallDir() + File.separator + "bin" + File.separator +"cli-ssl.properties";
                File currentSSLPropertiesFile = new File(currentSSLPropertiesFilePath);
                if(sslPropertiesFile.exists()){
                    Properties sslProperties = new Properties();
                    sslProperties.load(new FileInputStream(sslPropertiesFile));
                    String trustKeyStorePath = sslProperties.getProperty("TRUST_KEYSTORE_PATH");
                    String identityKeyStorePath = sslProperties.getProperty("IDENTITY_KEYSTORE_PATH");
                    // Both paths must be empty to use the template. If only one is empty, the old
                    // file is copied as is. A missing key makes isEmpty throw, and the step fails
                    // with message 106.
                    if(trustKeyStorePath.isEmpty() && identityKeyStorePath.isEmpty()){
                        cat.debug("User didn't had any values in "+sslPropertiesFilePath + ", Fill out with the values from system.properties ");
                        VcmInfo vcmInfo = upgradeParameters.getVcmInfo();
                        if(vcmInfo != null){
                            InitConfigFile initConfigFile = new InitConfigFile(); 
                            initConfigFile.addTargetStrToken("${TrustKeyStorePath}", vcmInfo.getTrustKeyStorePath());
                            initConfigFile.addTargetStrToken("${IdentityKeyStorePath}", vcmInfo.getIdentityKeyStorePath());
                            initConfigFile.addTargetStrToken("${TrustKeyStorePassPhrase}", vcmInfo.getTrustKeyStorePassPhrase());
                            initConfigFile.addTargetStrToken("${IdentityKeyStorePassPhrase}", vcmInfo.getIdentityKeyStorePassPhrase());
                            initConfigFile.addTargetStrToken("${PrivateKeyPassPhrase}", vcmInfo.getPrivateKeyPassPhrase());
                            initConfigFile.addTargetStrToken("${IdentityKeyStoreAlias}", vcmInfo.getIdentityKeyStoreAlias());
                            initConfigFile.modifyFile(currentSSLPropertiesFilePath);
                        }
                    }
                    else {
                        cat.debug("User had some values set in "+ sslPropertiesFilePath +" Hence copying the file to bin folder");
                        FileUtils.copyFile(sslPropertiesFile, currentSSLPropertiesFile);
                    }
                }
                return ConfigStatus.getOK();
            }
            catch (Exception e) {
                 cat.error("Exception while upgrading SSL properties file. ", e);
                 return ConfigStatus.createError(UpgradeMsg.getMsgObject("106"), e);
            }
        }
    }
    /**
     * Drops the JMS store table named by the VCM JVM id plus "WLStore"; for example, the id "vcm1"
     * gives "vcm1WLStore". The driver properties pass through updateDB2DriverProps before the
     * connection is opened.
     */
    class UpgradeJMSStores extends ActionStep {

        UpgradeJMSStores(){
            super(1);
            setDescription(ConfigMsg.getMsgObject("315"));
        }
        @Override
        public ConfigStatus doStep() {
            Connection dbConn = null;
            Statement stmt = null;
            try {
                Properties decryptedProps = InstallOps.getDbProperties(getUpgradeInstallParameters());
                String jmsStoreTable = getUpgradeInstallParameters().getVcmInfo().getVcmJvmId()+"WLStore";
                cat.debug("Dropping table " + jmsStoreTable);
                decryptedProps = UpgradeUtil.updateDB2DriverProps(decryptedProps);
                String dbDriverClass = decryptedProps.getProperty("SystemDBDriverClass");
                String dbDriverUrl = decryptedProps.getProperty("SystemDBUrlThin");
                String dbDriverPropStr = decryptedProps.getProperty("SystemDBDriverProps");
                Properties dbDriverProps = new Properties();
                dbDriverProps.load(new ByteArrayInputStream(dbDriverPropStr.replace('|', '\n').getBytes()));
                dbConn = JDBCOps.getConnection(dbDriverClass, dbDriverUrl, dbDriverProps);
                Environ env = new Environ();
                env.initOther(dbConn);
                stmt = dbConn.createStatement();
                try {
                    stmt.execute("drop table " + jmsStoreTable);
                } catch (Exception e){
                    //ignoring this because if the table does not exist, it will throw exception.
                }                
            } catch (Exception e){
                StringWriter s = new StringWriter();
                e.printStackTrace(new PrintWriter(s));
                if(cat.isErrorEnabled()){
                   cat.error(s.toString());
                }
                return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));
            } finally {
                JDBCOps.closeIgnoreFailure( stmt );
                JDBCOps.closeIgnoreFailure( dbConn );
            }
            return ConfigStatus.getOK();
        }
        
    }
    
    /**
     * Moves selected data sources and the JTA timeout from the old configuration into the new
     * tomee.xml. It uses mInstallParameters directly, which earlier steps in the getInstance1600
     * sequence have already filled.
     */
    class MigrateCustomConfigurations extends ActionStep {
        
        MigrateCustomConfigurations(){
            super(1);
            setDescription(ConfigMsg.getMsgObject("527"));
        }
        @Override
        public ConfigStatus doStep() {
            try {
                if(null == configInfo){
                    configInfo = getConfigInfo();
                }
                migrateCustomDataSources(configInfo, mInstallParameters);
                migrateJTA(configInfo, mInstallParameters);
                } catch(Exception e) {
                    
                StringWriter s = new StringWriter();
                e.printStackTrace(new PrintWriter(s));
                if(cat.isErrorEnabled()){
                   cat.error(s.toString());
                }
                return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));

            }
            return ConfigStatus.getOK();
        }
    }
    
    /**
     * Writes the upgrade history and saves the install parameters. On success it returns an INFO
     * status with message 343 instead of OK.
     */
    class UpgradeFinalize extends ActionStep{

    	UpgradeFinalize(){
		super(1);
		setDescription(ConfigMsg.getMsgObject("316"));
	}

	@Override
	public ConfigStatus doStep(){
           try {
                // When the inherited failure switch is on, the step fails on purpose so the
                // rollback path can be exercised.
                if(isUpgradeTrojanFailureStepEnabled()) {
            	   return ConfigStatus.createError(new Exception("Artificial upgrade failure detected in vgnupgrade.xml"));
                }
        	UpgradeParameters paramsOld = UpgradeParametersFactory.getUpgradeParameters(getFromVersion());
        	File oldUpgradeHistory = new File(paramsOld.getInstallDir() + File.separatorChar +UPGRADE_HISTORY);
                File newUpgradeHistory = new File(getUpgradeInstallParameters().getInstallDir() + File.separatorChar +UPGRADE_HISTORY);
        	
        	String text = "upgraded from " + getFromVersion().getFullVersion();
        	IFileOps fops = getLocalAgentContext().getFileOps();
        		
        	// An existing old history is copied to the new install and the line is appended after
        	// a line separator; otherwise a new file holds only this line.
        	if(oldUpgradeHistory.exists()) {
        		cat.debug("Copying existing " + oldUpgradeHistory.toString() + " to " + newUpgradeHistory.toString());
            		fops.copyFile(oldUpgradeHistory.toString(), newUpgradeHistory.toString(), Boolean.TRUE);
            		cat.debug("Appending new upgrade history information to " + newUpgradeHistory);
            		BufferedWriter writer = new BufferedWriter(new FileWriter(newUpgradeHistory, true));
            		writer.write(System.getProperty("line.separator")+ text);
            		writer.close();
            	}
            	else {
            		cat.debug("Creating " + newUpgradeHistory.toString());
            		Writer output = new BufferedWriter(new FileWriter(newUpgradeHistory));
            		output.write(text);
            		output.close();
            	}
        	
        	cat.debug("Before calling InstallParameters.saveInstallParameters");
        	 getUpgradeInstallParameters().saveInstallParameters();
        	 cat.debug("After calling InstallParameters.saveInstallParameters");
        } catch (Exception ce){
	    StringWriter s = new StringWriter();
	    ce.printStackTrace(new PrintWriter(s));
	    if(cat.isErrorEnabled()){
	       cat.error(s.toString());
	    }
            return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));
        }
        return new ConfigStatus(ConfigStatusCode.INFO, ConfigMsg.getMsgObject("343"));
	}
    }
    
    /**
     * Collects the names to migrate: the event recorder data source plus the JNDI names of every
     * split DB resource. Each configured data source with a matching name gets upgraded DB
     * properties written into tomee.xml through placeholder keys. setProperty throws on a null
     * value, so a matching data source without servername, databasename or portnumber fails the
     * step.
     */
    public void migrateCustomDataSources(ConfigInfo configInfo, InstallParameters upgradeparams) throws Exception{
    	Set<String> listOfDataSourcesToBeMigrated = new HashSet<String>();
    	listOfDataSourcesToBeMigrated.add("vignette.jdbc.EventRecorderDataSource");
    	listOfDataSourcesToBeMigrated.addAll(getAllSplitInstances());
    	for(ConfigInfo.DataSource dataSource : configInfo.datasources){
    		if(listOfDataSourcesToBeMigrated.contains(dataSource.name)){
    			dataSource = ConfigInfoUtil.upgradeDBProperties(dataSource);

    			Properties dbProperties = new Properties();
    			dbProperties.setProperty("#DATABASE_DATASOURCE_XA#", dataSource.name);
    			dbProperties.setProperty("#DATABASE_HOST#", dataSource.properties.getProperty("servername"));
    			dbProperties.setProperty("#DATABASE_NAME#", dataSource.properties.getProperty("databasename"));
    			dbProperties.setProperty("#DATABASE_PORT#", dataSource.properties.getProperty("portnumber"));
    			dbProperties.setProperty("#DATABASE_USERNAME#", dataSource.user);
    			dbProperties.setProperty("#DATABASE_PASSWORD#", dataSource.password);

    			InstallSplitDBActionMgr.updateDataSourceValues(dbProperties, getTomeeXML(configInfo, upgradeparams));
    		}
    	}
    }
    
    /**
     * On any error this logs, prints a note to standard output and returns what it had collected
     * so far. Migration then goes on with only the names gathered before the error.
     */
    private Set<String> getAllSplitInstances(){
    	Set<String> finalDataSources = new HashSet<String>();
    	try {
    		CSLocalInfo asInfo = getCSLocalInfo(AS_COMP);
    		CDSComponent cdsComp = getMgmtCDSComponent();
    		Set<String> splitDBResources = UpgradeUtil.getSplitDBResourceNames(cdsComp);
    		for (String resource: splitDBResources){
    			DataSourceComponent dataSourceComponent = UpgradeUtil.getMgmtAppSvcsComponent(asInfo.getIConfigSpace(),cdsComp).getDataSourceComponent(resource);
    			if(dataSourceComponent != null){
    				String jndiName = dataSourceComponent.getJNDIName();
    				if(jndiName != null) {
    					finalDataSources.add(jndiName);
    				}
    			}
    		}
    	} catch(Exception e) {
    		cat.error("Error occured while retrieving the split DB information"+e.getMessage());
    		System.out.println("Please try to migrate your content datasources manually post upgrade");
    	}
    	return finalDataSources;
    }
    
    /**
     * Replaces ${transactionTimeout} in tomee.xml with the old timeout followed by " seconds"; for
     * example, "300" becomes "300 seconds".
     */
    public void migrateJTA(ConfigInfo configInfo, InstallParameters upgradeparams) throws Exception{
    	String timeout = configInfo.jta.timeout;
    	//update timeout in tomee.xml
    	InitConfigFile initConfigFile = new InitConfigFile();
    	initConfigFile.addTargetStrToken("${transactionTimeout}", new StringBuilder().append(timeout).append(" ").append("seconds").toString());
    	initConfigFile.modifyFile(getTomeeXML(configInfo, upgradeparams));			
    }
    
    public String getTomeeXML(ConfigInfo configInfo, InstallParameters upgradeparams){
    	return upgradeparams.getVcmServerDir()+File.separatorChar+"conf"+File.separatorChar+"tomee.xml";
    }
    
    /**
     * Runs the Windows service control command with "delete" and the name; a non-zero exit code
     * returns error 531 naming the service.
     */
    public ConfigStatus removeWLServices(String serviceName){
        String[] deleteArgs = {"delete", serviceName};
        if (InstallUtil.executeSc(deleteArgs) != 0) {
             return ConfigStatus.createError(ConfigMsg.getMsgObject("531", serviceName));
         }
        return ConfigStatus.getOK();
    }
    
    /**
     * Inserts one placeholder Realm entry before the first "</Realm>" for each LDAP server after
     * the first, numbered 2 to n. For example, n=3 adds entries for ${RealmClass2}/${RealmArgs2}
     * and ${RealmClass3}/${RealmArgs3}. With n at most 1 nothing is inserted, but the file is
     * rewritten with six spaces before "</Realm>". Reading and writing use the platform default
     * charset.
     */
    public void addLdapRealmsToConfigFile(String configFilePath, int numberOfLdaps) throws IOException
        , InstallException {
        
        Path path = FileSystems.getDefault().getPath(configFilePath);
        byte[] b = Files.readAllBytes(path);
        String origStr = new String(b);
        
        String ldapRealmEntryStart = "<Realm className=\"${RealmClass";
        String ldapRealmEntryEnd   = "${RealmArgs";
        int startPos = origStr.indexOf(ldapRealmEntryStart);
        int endPos = origStr.indexOf("</Realm>");
        String beforeEnd = origStr.substring(0,endPos);
        String afterEnd = "      "+ origStr.substring(endPos);
        String newLdapStr = "";
        for(int i = 2;i<=numberOfLdaps ;i++){
            String newLdapRealmEntryStart = ldapRealmEntryStart + i + "}" +"\"" + "\r\n";
            String newLdapRealmEntryEnd = "        "+ ldapRealmEntryEnd + i + "}" + " />\" "; 
            newLdapStr += (" " + newLdapRealmEntryStart+newLdapRealmEntryEnd+ "\r\n");
        }
        String data = beforeEnd + newLdapStr + afterEnd;
        Files.write(path, data.getBytes());
    }
    
    /**
     * Fills the numbered realm placeholders in server.xml for every LDAP server after the first.
     * It writes each bind password to encrypted.properties under LDAPPassword<i>. The counter
     * starts at 1 and the first server is skipped, so the second server gets index 2, matching
     * addLdapRealmsToConfigFile.
     */
    public void configureMultiLDAPAuthenticators(ConfigInfo configInfo,InstallParameters upgradeParams) throws Exception{
        String vcmserverConfDir  = upgradeParams.getVcmServerConfDir();
        String serverXmlFilePath = vcmserverConfDir + File.separator + "server.xml";
        String encryptedPropertiesFilePath = vcmserverConfDir + File.separator + "encrypted.properties";
        InitConfigFile initConfigFile = new InitConfigFile();
        Properties encryptedProperties = new Properties();
        String ldapRealmClass = "com.garderen.authn.LDAPRealm";
        String auditRealm = " auditor=\"com.garderen.authn.DatabaseVgnAuditProviderImpl\" "
                + "auditingEnabled=\"false\" ";
        // An empty admin role falls back to the group name "Administrators".
        String administratorsGroup = (StringUtil.isEmpty(configInfo.adminRole)) ? 
                                     "Administrators":configInfo.adminRole;
        int i = 1;
        for(ConfigInfo.LDAP ldap : configInfo.authenticators.ldaps){
            if(i == 1){
                i++;
                continue;
            }
            String realmClassTokenName = "RealmClass"+i;
            String realmArgsTokenName = "RealmArgs"+i;
            String ldapPasswordTokenName = "LDAPPassword"+i;
            String ldapType = ConfigInfoUtil.getLdapType(ldap.type);
            // Empty filters are replaced by the defaults built from the LDAP server's attribute
            // and object class settings.
            String userFilter = StringUtil.isEmpty(ldap.userFilter)? upgradeParams.getDefaultUserFilter
                        (ldap.userName, ldap.userObjectClass, ldapType) : ldap.userFilter;
            String membershipFilter = StringUtil.isEmpty(ldap.membershipFilter) ? 
                        upgradeParams.getDefaultMembershipFilter( ldap.memberDNAttribute, ldap.groupObjectClass, ldapType)
                        : ldap.membershipFilter; 
            String ldapRealmArgs = auditRealm + "connectionURL=\"ldap://" + ldap.host + ":" + ldap.port + "\" "
                    + "userBase=\"" + ldap.userBase + "\" "
                    + "userSearch=\"" + userFilter + "\" "
                    + "userSubtree=\"" + "subtree".equalsIgnoreCase(ldap.userSubtree) + "\" "
                    + "connectionName=\"" + ldap.bindUser + "\" "
                    + "connectionPassword=\"${" + ldapPasswordTokenName +"}\" "  
                    + "groupBase=\"" + ldap.groupBase + "\" "
                    + "groupSearch=\"" + membershipFilter + "\" "
                    + "groupName=\"" + ldap.groupName +"\" "
                    + "groupSubtree=\"" + "subtree".equalsIgnoreCase(ldap.groupSubtree) + "\" "
                    + "administratorsGroup=\"" + administratorsGroup + "\"";
            // A missing bind password is stored as "UNKNOWN" and logged, so the token is still
            // replaced and server.xml gets no unresolved password placeholder.
            String ldapPasswordTokenValue = "UNKNOWN";
            if (ldap.bindPassword == null) {
                if (cat.isErrorEnabled()) {
                    cat.error("LDAP Password is not configured or cannot be decrypted for: " +
                            ldapRealmArgs + 
                            "; value set to \"UNKNOWN\"");
                }
            }
            else {
                ldapPasswordTokenValue = ldap.bindPassword;
            }
            
            // "%u" and "%M" become the "{0}" placeholder form, and "&" becomes "&amp;" so the
            // arguments stay valid inside the XML attribute.
            ldapRealmArgs = ldapRealmArgs.trim().replaceAll("%u", "{0}");
            ldapRealmArgs = ldapRealmArgs.trim().replaceAll("%M", "{0}");
            ldapRealmArgs = ldapRealmArgs.trim().replaceAll("&", "&amp;");
            
            initConfigFile.addTargetStrToken("${"+realmArgsTokenName + "}", ldapRealmArgs);
            initConfigFile.addTargetStrToken("${"+realmClassTokenName + "}", ldapRealmClass);
           
            encryptedProperties.setProperty(ldapPasswordTokenName, ldapPasswordTokenValue);
            i++;
        }
        initConfigFile.modifyFile(serverXmlFilePath);
        
        EmbeddedAppServerConfig.addPropertiesToFile(FileSystems.getDefault().
                getPath(encryptedPropertiesFilePath), encryptedProperties);
        
    }
    
    /**
     * With the backup flag set, the current secret is copied to the pre-version key only if no
     * backup exists yet, so repeated runs keep the first original. Without the flag the backup key
     * is removed. The caller must commit the config space. If no current secret exists, the backup
     * setProperty receives null and throws.
     */
    public static void updateConfigSpaceForOTDS(IConfigSpaceCS configSpaceCS, String secretKeyEncrypted, boolean addRemoveSecretKeyEncryptedBackup) throws Exception {
        final String REALM_TYPE_OTDS = "OTDS";
        
        CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
        AuthComponent authComp = csComp.getAuthComponent();
        Properties ldapProps = authComp.getLDAPProperties();
        //adding property to allow us to revert back changes. Should be done only once. 
        String prevVerSecretKeyEncryptedKey = "otds.secretKey.enc.pre" + VersionInfo.getInstance().getSqueezedVersion();
        if (addRemoveSecretKeyEncryptedBackup) {
            if (!ldapProps.containsKey(prevVerSecretKeyEncryptedKey)) {
                String prevValue = ldapProps.getProperty("otds.secretKey.enc");
                ldapProps.setProperty(prevVerSecretKeyEncryptedKey, prevValue);
            }
        }
        else {
            ldapProps.remove(prevVerSecretKeyEncryptedKey);
        }
        
        //Update latest values as applicable
        ldapProps.setProperty("otds.secretKey.enc", secretKeyEncrypted);
        //set the realm type to OTDS instead of LDAP
        authComp.setVariableValue(AuthComponent.REALM_TYPE, REALM_TYPE_OTDS);
        authComp.setVariableValue(AuthComponent.LDAP_PROPERTIES, ConfigComponent.propsToString(ldapProps));
    }
    
    private static String readFile(Path file) throws Exception {
        InputStream is = null;
        try {
            is = Files.newInputStream(file, StandardOpenOption.READ);
           // Reads the whole file as UTF-8, the same charset writeToFile uses.
           return IOUtils.toString(is, Charset.forName("UTF-8"));
        } catch (IOException e){
            if (cat.isDebugEnabled()) {
                cat.debug("Error occured while reading the file." + file);
            }
            throw e;
        } finally {
            if(is != null) {
                try {
                is.close();
                } catch (IOException ignore) {}
            }
        }
    }
    
    private static void backupFile(Path orig) throws IOException{
        // The backup sits beside the original as <name>.<current milliseconds>, so every run
        // leaves a new backup.
        Path backupFile = Paths.get(orig.toString() + "." + System.currentTimeMillis());
        Files.copy(orig, backupFile,StandardCopyOption.REPLACE_EXISTING);
    }
    
    /**
     * Static, but it reads the static upgradeParams for the database type, which
     * UpgradeTomEEVCMServer fills before calling it. The placeholder configurer bean is replaced
     * by a property source bean plus a configurer that uses it.
     */
    private static String makeChangesToActiveMQXml(String oldContent) {
        String indent = System.getProperty("line.separator") + "    ";
        String updatedContent = oldContent.replaceAll("<bean class=\"org.springframework.beans.factory.config.PropertyPlaceholderConfigurer\"/>",
          new StringBuilder().append("<bean id=\"tomeepropertysource\" class=\"com.garderen.appservers.TomEEPropertySource\"/>").append(indent).append(indent)
          .append("<bean class=\"org.springframework.beans.factory.config.PropertyPlaceholderConfigurer\">").append(indent)
          .append("\t").append("<property name=\"properties\">").append(indent)
          .append("\t\t").append("<bean factory-bean=\"tomeepropertysource\" factory-method=\"getProperties\"/>").append(indent)
          .append("\t").append("</property>").append(indent)
          .append("</bean>").toString());
        // The sslContext block is added in front of <managementContext> only once; the "\\$"
        // escapes stop replaceAll from reading "${...}" as a group reference.
        if (!updatedContent.contains("sslContext")) {
            updatedContent = updatedContent.replaceAll("<managementContext>",
                    new StringBuilder().append("<sslContext>").append(indent)
                    .append("<sslContext keyStore=\"file:\\${IdentityKeyStoreFile}\"").append(indent)
                    .append("keyStorePassword=\"\\${IdentityKeyStorePassPhrase}\"").append(indent)
                    .append("keyStoreKeyPassword=\"\\${PrivateKeyPassPhrase}\"").append(indent)
                    .append("trustStore=\"file:\\${TrustKeyStoreFile}\"").append(indent)
                    .append("trustStorePassword=\"\\${TrustKeyStorePassPhrase}\" />").append(indent)
                    .append("</sslContext>").append(indent)
                    .append("<managementContext>").toString());
        }
        // Both pattern and replacement escape "$", "{", "}" and "?" because they are regular
        // expressions. Only the scheme and connector name change; all transport options stay the
        // same.
        updatedContent = updatedContent.replaceAll("<transportConnector name=\"nio\" enableStatusMonitor=\"true\" uri=\"nio://\\$\\{com.garderen.appserverhost\\}:\\$\\{com.garderen.activemqport\\}\\?soTimeout=60000&amp;daemon=true&amp;keepAlive=true&amp;connectionTimeout=120000&amp;wireFormat.tcpNoDelayEnabled=true&amp;wireFormat.maxInactivityDuration=240000&amp;wireFormat.maxInactivityDurationInitalDelay=120000\"/>",
                    "<transportConnector name=\"nio+ssl\" enableStatusMonitor=\"true\" uri=\"nio+ssl://\\$\\{com.garderen.appserverhost\\}:\\$\\{com.garderen.activemqport\\}\\?soTimeout=60000&amp;daemon=true&amp;keepAlive=true&amp;connectionTimeout=120000&amp;wireFormat.tcpNoDelayEnabled=true&amp;wireFormat.maxInactivityDuration=240000&amp;wireFormat.maxInactivityDurationInitalDelay=120000\"/>");
        
        //adding entries to be used with Postgres db.
        String message = "<statements messageTableName=\"activemq_msgs\"/>";
        String messageTableName = "<statements>" + 
                indent + message + indent +
                "</statements>";
        // For the PostgreSQL database type, a statements block naming the message table is added
        // after every "</adapter>", unless that element is already present.
        if (InstallConstants.DBTYPE_POSTGRESQL.equalsIgnoreCase(upgradeParams.getDbServer().getType())) {
            if(!updatedContent.contains(message)){
                updatedContent = updatedContent.replaceAll("</adapter>", "</adapter>" + 
                        indent + messageTableName);
            }
        }
        return updatedContent;
    }
    /**
     * The options truncate but do not create, so the target file must already exist;
     * makeChangesToTomeeXml creates the entity file before writing it.
     */
    private void writeToFile(Path xmlFile, String updatedContent) throws Exception {
        BufferedWriter writer = null;
        try {
            writer = Files.newBufferedWriter(xmlFile, StandardCharsets.UTF_8,
                    StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING);
            IOUtils.write(updatedContent, writer);
        } 
        catch (Exception e){
            if (cat.isDebugEnabled()) {
                cat.debug("Error occured while making changes to the file." + xmlFile);
            }
            throw e;
        } finally {
            if (writer != null) { 
                try {
                    writer.close();
                } catch (IOException ignore) {}
            }
        }
    }
    
    /**
     * Adds trustStore settings after "maximumRedeliveries = 4" if they are missing. It then moves
     * the content data source sections out of tomee.xml into an entity file in the working
     * directory, which is created only if absent.
     */
    private  String makeChangesToTomeeXml(String oldContent, Path workingDir) throws Exception{
        String indent = System.getProperty("line.separator") + "        ";
        String updatedContent = oldContent;
        if(!updatedContent.contains("trustStore =")){
            updatedContent = oldContent.replaceAll("maximumRedeliveries = 4", 
                    "maximumRedeliveries = 4" +
                            indent + "trustStore = \\${TrustKeyStoreFile}" +
                            indent + "trustStorePassword = \\${TrustKeyStorePassPhrase}");
        }
        
        StringBuilder contentDataSources = new StringBuilder();
        updatedContent = updateContentDataSourcesTomeeXml(updatedContent, workingDir, contentDataSources);
        Path entityFile = SplitDBActionMgrBase.getContentDataSourcesEntityFile(workingDir.toString());
        if (Files.exists(entityFile)) {
            if (cat.isDebugEnabled()) {
                cat.debug("The file " + entityFile + " already exists.");
            }
        } else {
            if (cat.isDebugEnabled()) {
                cat.debug("Creating entity file "  + entityFile);
            }

            StringBuilder entityFileContent = new StringBuilder();
            entityFileContent.append("<!ENTITY version \"1.0\">").append("\n");
            entityFileContent.append("<!ENTITY VgnContentDataSources").append("\n").append("\"\n");
            // Need to replace double quotes that occur in the content datasources section with &#34;
            // to avoid XML parsing errors of entity file
            entityFileContent.append(contentDataSources.toString().replaceAll("\"","&#34;"));
            entityFileContent.append("\n").append("\"")
            .append("\n").append(">");
            
            Files.createFile(entityFile);
            writeToFile(entityFile, entityFileContent.toString());
        }
        return updatedContent;
    }
    
    /**
     * The value between "certificateKeystoreFile=" and the character before
     * "certificateKeystorePassword" is trimmed and replaced, quotes included. For example,
     * certificateKeystoreFile="/k/id.jks" certificateKeystorePassword gives the value "/k/id.jks",
     * which becomes "${IdentityKeyStoreFile}". replace changes every occurrence of that text in
     * the file. The trust store works the same way.
     */
    private static String makeChangesToServerXML(String content){
        int beginIndex, endIndex;
        String updatedContent = content;

        final String CERT_KEYSTORE_FILE = "certificateKeystoreFile";
        beginIndex = updatedContent.indexOf(CERT_KEYSTORE_FILE);
        endIndex = updatedContent.indexOf("certificateKeystorePassword");
        if (beginIndex != -1 && endIndex != -1) {
            beginIndex += CERT_KEYSTORE_FILE.length() + 1;
            endIndex -= 1;
            String identityKeystoreFile = updatedContent.substring(beginIndex, endIndex).trim();
            updatedContent = updatedContent.replace(identityKeystoreFile, "\"${IdentityKeyStoreFile}\"");
        }

        final String TRUSTSTORE_FILE = "truststoreFile";
        beginIndex = updatedContent.indexOf(TRUSTSTORE_FILE);
        endIndex = updatedContent.indexOf("truststorePassword");
        if (beginIndex != -1 && endIndex != -1) {
            beginIndex += TRUSTSTORE_FILE.length() + 1;
            endIndex -= 1;
            String trustKeystoreFile = updatedContent.substring(beginIndex, endIndex).trim();
            updatedContent = updatedContent.replace(trustKeystoreFile, "\"${TrustKeyStoreFile}\"");
        }
        
        final String ERROR_REPORT_VALVE = "org.apache.catalina.valves.ErrorReportValve";
        // The ErrorReportValve block is added only once, as a commented-out setting after the
        // SystemAvailabilityValve entry; if that token is absent, only a warning is logged.
        if (updatedContent.contains(ERROR_REPORT_VALVE)) {
            if (cat.isDebugEnabled()) {
                cat.debug("server.xml already contains " + ERROR_REPORT_VALVE + ", hence skipping.");
            }
        } 
        else {
            if (cat.isDebugEnabled()) {
                cat.debug("Updating server.xml with " + ERROR_REPORT_VALVE);
            }
            final String ERROR_REPORT_VALVE_SETTING = "\t\t<!-- Uncomment ErrorReportValve and set showReport and " +
            " showServerInfo to false in order to prevent error messages and server information" +
            " to be displayed in Html Error Pages. -->" + "\n" +
            "\t\t <!-- ### Begin ErrorReportValve" + "\n" +
            "\t\t<Valve className=\"" + ERROR_REPORT_VALVE +
            "\" showReport=\"false\" showServerInfo=\"false\"/>" + "\n" +
            "\t\t### End ErrorReportValve -->";
            
            final String SYSTEM_AVAILABILITY_VALVE_TOKEN = "SystemAvailabilityValve\"/>";
            
            if (updatedContent.contains(SYSTEM_AVAILABILITY_VALVE_TOKEN)) {
                updatedContent = updatedContent.replace(SYSTEM_AVAILABILITY_VALVE_TOKEN,
                    SYSTEM_AVAILABILITY_VALVE_TOKEN + "\n" +
                    ERROR_REPORT_VALVE_SETTING);
            }
            else {
                cat.warn("Could not update server.xml with '" + ERROR_REPORT_VALVE_SETTING +
                        "' , as could not find the token: " + 
                        SYSTEM_AVAILABILITY_VALVE_TOKEN);
            }
        }
        return updatedContent;
    }
    
    /**
     * Removes the block from "cd ..\.." up to and including the JRE_HOME line, and every other
     * copy of that text. It adds the endorsed dirs option after %WINDOWS_SERVICE_JVM_OPTS% when
     * the option is missing.
     */
    private static String makeChangesToServiceBatchXML(String content) {        
        String updatedContent = content;

        int beginIndex = content.indexOf("cd ..\\..");
        int endIndex = content.indexOf("set \"JRE_HOME=%JAVA_HOME%\\jre\"");
        if (beginIndex != -1 && endIndex != -1) {
            String javaSettings = updatedContent
                    .substring(beginIndex, endIndex + "set \"JRE_HOME=%JAVA_HOME%\\jre\"".length()).trim();
            updatedContent = updatedContent.replace(javaSettings, "");
        }
        
        if(!updatedContent.contains("-Djava.endorsed.dirs")){
            updatedContent = updatedContent.replace("%WINDOWS_SERVICE_JVM_OPTS%","%WINDOWS_SERVICE_JVM_OPTS%;-Djava.endorsed.dirs=%CATALINA_HOME%\\endorsed");
        }
        return updatedContent;
    }
    
    /**
     * Drops every line that contains JAVA_HOME anywhere, so both a "set JAVA_HOME=" line and a
     * line that only uses %JAVA_HOME% are removed. The result goes to a temp file that then
     * replaces the original. Line endings become the platform separator.
     */
    private static void makeChangesTosetenvFile(File setenvFile) throws Exception {
        cat.debug("Removing JAVA_HOME entries from " + setenvFile.getAbsolutePath());
        File inputFile = setenvFile;
        File tempFile = new File(setenvFile.getAbsolutePath() + "_temp");
        BufferedReader reader = new BufferedReader(new FileReader(inputFile));
        BufferedWriter writer = new BufferedWriter(new FileWriter(tempFile));
        String currentLine;
        String lineToRemove = "JAVA_HOME";
        while ((currentLine = reader.readLine()) != null) {
            String trimmedLine = currentLine.trim();
            if (trimmedLine.contains(lineToRemove)) {
                continue;
            }
            writer.write(currentLine + System.getProperty("line.separator"));
        }
        writer.close();
        reader.close();

        Files.move(Paths.get(tempFile.getAbsolutePath()), Paths.get(inputFile.getAbsolutePath()),
                StandardCopyOption.REPLACE_EXISTING);
    }
    
    /**
     * Adds a DOCTYPE that loads contentdatasources.ent from the working directory's conf folder.
     * It puts the entity reference after the first "</Resource>". An existing DOCTYPE skips both
     * insertions. It then moves the content data source sections from the text into
     * contentDataSources.
     */
    private String updateContentDataSourcesTomeeXml(String tomeeXmlContent, Path workingDir, StringBuilder contentDataSources) throws Exception {
        final String DOCTYPE_STR = new StringBuilder()
                .append("<!DOCTYPE doc [\n")
                .append("  <!ENTITY % contentdatasources SYSTEM \"")
                .append(workingDir.toUri().toString()).append("/conf/contentdatasources.ent\"> %contentdatasources;\n")
        .append("]>").toString();
        final String CONTENT_DATASOURCES_ENTITY_REF = "&VgnContentDataSources;";
        if (tomeeXmlContent.contains("<!DOCTYPE")) {
            if (cat.isDebugEnabled()) {
                cat.debug("tomee.xml already contains DOCTYPE declaration, hence skipping.");
            }
        }
        else {
            if (cat.isDebugEnabled()) {
                cat.debug("Adding DOCTYPE declaration to tomee.xml");
            }
            tomeeXmlContent = tomeeXmlContent.replaceFirst("<tomee>",
                new StringBuilder().append(DOCTYPE_STR).append("\n").append("<tomee>").toString());
            tomeeXmlContent = tomeeXmlContent.replaceFirst("</Resource>",
                "</Resource>\n\n\t" + CONTENT_DATASOURCES_ENTITY_REF);
        }
        
        // 1. Process content txdatasources
        final String BEGIN_CONTENT_TXDATASOURCE = "<!--### Begin ContentTxDataSource";
        final String END_CONTENT_TXDATASOURCE = "### End ContentTxDataSource -->";
        int startIdx, endIdx;
        startIdx = tomeeXmlContent.indexOf(BEGIN_CONTENT_TXDATASOURCE);
        endIdx = tomeeXmlContent.indexOf(END_CONTENT_TXDATASOURCE);
        // Both markers must be found; the removed block runs from the start of the begin marker to
        // the end of the end marker.
        if (startIdx != -1 && endIdx != -1) {
            endIdx += END_CONTENT_TXDATASOURCE.length();
            contentDataSources.append(tomeeXmlContent.substring(startIdx, endIdx));
            tomeeXmlContent = removeSegment(tomeeXmlContent, startIdx, endIdx);
        }
                
        // 2. Process content xadatasources and jdbcdatasources
        final String CONTENT_DATASOURCES_START_REGEX = "<!--### Begin vignette\\.jdbc\\..*-->";
        final String CONTENT_DATASOURCES_END_REGEX = "<!--### End vignette\\.jdbc\\..*-->";
        Pattern startPattern = Pattern.compile(CONTENT_DATASOURCES_START_REGEX);
        Pattern endPattern = Pattern.compile(CONTENT_DATASOURCES_END_REGEX);
        Matcher startMatcher = startPattern.matcher(tomeeXmlContent);
        Matcher endMatcher = endPattern.matcher(tomeeXmlContent);
        // Each pass pairs the first begin marker with the first end marker. The matchers are
        // rebuilt after each removal because the text and its indexes have changed. "." does not
        // match a newline, so each marker comment must sit on one line. The loop stops when either
        // marker is missing.
        while (startMatcher.find() && endMatcher.find()) {
            startIdx = startMatcher.start();
            endIdx = endMatcher.end();
            
            // Remember this section for later
            contentDataSources.append("\n").append(tomeeXmlContent.substring(startIdx, endIdx)).append("\n");
            
            tomeeXmlContent = removeSegment(tomeeXmlContent, startIdx, endIdx);
            startMatcher = startPattern.matcher(tomeeXmlContent);
            endMatcher = endPattern.matcher(tomeeXmlContent);

        }
        if (cat.isDebugEnabled()) {            
            cat.debug("Content datasources from tomee.xml is: " + contentDataSources);
        }
        return tomeeXmlContent;
    }
    
    /**
     * Cuts out the characters from startIdx up to endIdx; for example, ("abcdef", 2, 4) gives "ab"
     * + "ef" = "abef".
     */
    private String removeSegment(String str, int startIdx, int endIdx) {
        String before = startIdx > 0 ? str.substring(0, startIdx) : "";
        String after = endIdx < str.length() ? str.substring(endIdx) : "";
        return before + after;
    }
    
}

/*
 * Upgrades an existing WebLogic-based Runtime Services installation by running a fixed, ordered
 * chain of inner ActionStep classes. The chain is built in getActionStepMgr. It also answers the
 * wizard's checks: whether the node was already upgraded, whether the version is eligible, and
 * which Windows services and accounts exist. Every step reads the same InstallParameters object
 * from getUpgradeInstallParameters, which loads it once and overlays the wizard property values,
 * so later steps see what earlier steps configured. The Windows-service checks share the fields
 * serviceUser, adminServiceExists and nodeManagerServiceExists. winServicesNotFound fills them, so
 * it must run before requireWindowsUserValidation or getServiceUser give meaningful answers. Most
 * step failures log the stack trace and return the generic ROLLBACK_MSG error.
 */
package com.garderen.upgrade.features.core;

import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.config.apps.upgrade.GetFromVersionTask;
import com.garderen.config.apps.upgrade.GetNodeTypeTask;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.cachefile.CSLocalFactory;
import com.garderen.config.client.cachefile.CSLocalInfo;
import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.csconfig.CSConfigMsg;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.config.util.StringMsgObject;
import com.garderen.install.api.InstallException;
import com.garderen.install.api.InstallOps;
import com.garderen.install.api.InstallParameters;
import com.garderen.install.api.InstallUtil;
import com.garderen.install.api.UpgradeParameters;
import com.garderen.install.api.UpgradeParametersFactory;
import com.garderen.install.api.WlsConfig;
import com.garderen.install.api.current.VcmInfo;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.OSInfo;
import com.garderen.util.TopLevel;
import com.garderen.util.VersionInfo;
import com.garderen.util.XmlReader;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * RuntimeServicesActionMgr Upgrades/Migrates Weblogic.
 */
public class RuntimeServicesActionMgr extends ActionMgrBase implements IUpgradableActionMgr
{
  /**
   * Shared by the outer class and every inner step, which reach it as
   * RuntimeServicesActionMgr.cat.
   */
  private static ContextLogger cat = LoggingManager.getContextLogger(RuntimeServicesActionMgr.class.getName()); 

  // The name of the feature wizard file
  private static final String WIZARD_NAME = "/com/garderen/upgrade/features/core/wizard/upgradertsvcs.xml";

  /**
   * Component keys passed to getCSLocalInfo to pick the CS, CMS or app-server local configuration.
   */
  public static final String CS_COMP = "cs";
  public static final String CMS_COMP = "cms";
  public static final String AS_COMP = "as";
 
  /**
   * Relative file name, joined onto the old and the new install directories in UpgradeFinalize.
   */
  public static String UPGRADE_HISTORY = ".upgrade_history.txt";
  
  /**
   * Suffix for the long-lived backup that BackUpConfigFile makes only when it is absent. For
   * cfs.cfg the copy is named cfs.cfg followed by ".pre" and the squeezed installer version, so
   * the first pre-upgrade copy survives reruns.
   */
  private static final String mBackupFileExtension =
  	".pre" + VersionInfo.getInstance().getSqueezedVersion();
  
  private static final String mBackupDirExtension = 
  	"-pre" + VersionInfo.getInstance().getSqueezedVersion();
  
  /**
   * Suffix for the per-run backup. BackUpConfigFile overwrites it on every doStep, and restore
   * consumes and deletes it.
   */
  private static final String mActionStepFileBackupExtension = ".bak";

  /**
   * Static, so it is shared by all instances. serviceExists sets it whenever a service lookup
   * yields a non-empty account, and a later failed lookup never clears it.
   */
  private static String serviceUser = null;
  
  /**
   * Null means "not loaded". getUpgradeInstallParameters fills it on demand, and
   * reloadUpgradeInstallParameters resets it to force a rebuild.
   */
  protected InstallParameters mInstallParameters = null;
  private VersionInfo mFromVersion = null;
  /**
   * UpgradeFinalize checks only whether this is non-null. The step name stored here is never
   * compared with anything.
   */
  private String mTrojanFailureStep = null;
  /**
   * Both flags stay false until winServicesNotFound (or the helpers it calls) runs.
   * requireWindowsUserValidation and getServiceUser read them without recomputing.
   */
  private boolean adminServiceExists = false;
  private boolean nodeManagerServiceExists = false;
  /**
   * Boxed so that null can mean "not computed yet". isClusterNode fills it once.
   */
  private Boolean clusterNode = null;
  
  /**
   * Returned by the doStep failures instead of the exception text. The exception itself goes to
   * the error log.
   */
  private static final String ROLLBACK_MSG = "An error was encountered during the " +
  	"upgrade of Runtime Services. Before proceeding with rollback, you must manually " +
  	"shut down any running Node Manager, Admin Server, and VCM server processes. Please also " +
  	"examine the server logs for errors as they will be removed during the rollback process.";
  
  /**
   * This manager has no nested managers, so there is nothing to return.
   */
  public ActionMgrBase[] getContainedActionMgrs() throws ConfigException {
    return null;
  }

  /**
   * Accepted and ignored. No step here uses an app-server client or nested managers.
   */
  public void setAppServerClient(AppServerClient appServerClient) {
  }

  public void setContainedActionMgrs(ActionMgrBase[] actionMgrs) {
  }

  /**
   * Set a failure marker; when it is set, the finalize step fails,
   * used to test upgrade rollback in a negative case.
   * 
   * @param trojanFailureStep The step name to fail with an exception.
   */
  public void setUpgradeTrojanFailureStep(String trojanFailureStep) {
    this.mTrojanFailureStep = trojanFailureStep;
  }
  
  /**
   * Property validation is only the version-eligibility check. The entered values are not
   * inspected here.
   */
  public ConfigStatus validateProperties()
  {
    return verifyIfUpgraded();
  }

  //-----------------------------------------------------------------------
  // The working directory is taken from the existing installation rather
  // than from the user input.
  public boolean isVCMWorkingDirUnavailable() {
    // Null, an empty string and any exception while resolving the old install's working directory
    // all count as unavailable.
    try {
      String workingDir = null;
      workingDir = UpgradeParametersFactory.getVCMWorkingDir(GetFromVersionTask.getFromVersion());
      
      if (workingDir == null || workingDir.equals("")) {
        return true;
      }
      return false;            
    } catch (Exception e) {
      return true;
    }
  }

  /** 
   * This determines whether an upgrade of Runtime Services has occurred yet or
   * not. If so, it the system property "vignette.upgrade.upgradedRTS" is set to
   * "true"
   * 
   * @return True if Runtime Services has been upgraded, false if not
   */
  public boolean isUpgraded() {
    // Declared outside the try so the finally block can close it. Every failure (missing file,
    // unreadable config, unknown status name) falls into the catch and yields false.
    FileInputStream fis = null;
    try {
      // -----------------------------------------------------------------------------------
      // Read the CMS config id and config file from the vignette properties file
      // to check the upgrade status
      // -----------------------------------------------------------------------------------
      String workingDir = UpgradeParametersFactory
          .getVCMWorkingDir(GetFromVersionTask.getFromVersion());
      // No working directory for the old version means no install to inspect, so the node is
      // treated as not upgraded.
      if (workingDir == null) {
        return false;
      }
      String configPropFile = workingDir + File.separator
          + CSLocalFactory.getVignettePropertyFileName();
      Properties props = new Properties();
      // A missing properties file throws here and ends in the catch, returning false.
      fis = new FileInputStream(configPropFile);

      props.load(fis);

      String cmsConfigId = props.getProperty("vignette.cms.configId");
      String cmsConfigFile = props.getProperty("vignette.cms.configFile");
      if (cmsConfigId == null || cmsConfigFile == null) {
        return false;
      }
      // Builds the config space straight from the file named in the properties, not through
      // CSLocalFactory, so the system working-directory property is not needed.
      IConfigSpaceCS configCache = new ConfigSpaceLocal(cmsConfigFile);
      CMSComponent cmsComp = new CMSComponent(cmsConfigId, configCache);
      String upgradeStat = cmsComp.getUpgradeStatus();
      if (upgradeStat == null) {
        if (cat.isDebugEnabled())
          cat.debug("Config property UPGRADE_STATUS does not exist");
        return false;
      } else {
        boolean isUpgraded = false;
        // sometimes upgradeStat is NO_UPGRADE
        if (upgradeStat.equalsIgnoreCase(UpgradeStatus.NO_UPGRADE.toString())) {
          String csConfigId = props.getProperty("vignette.cs.configId");
          String csConfigFile = props.getProperty("vignette.cs.configFile");
          if (csConfigId == null || csConfigFile == null) {
            return false;
          }
          configCache = new ConfigSpaceLocal(csConfigFile);
          CSComponent csComp = new CSComponent(configCache);
          isUpgraded = csComp.getVersion().equals(VersionInfo.getInstance().getShortVersion());
        } else {
          // valueOf throws for a name not in UpgradeStatus. That exception reaches the catch and
          // returns false.
          UpgradeStatus us = UpgradeStatus.valueOf(upgradeStat);
          
          // Relies on enum declaration order. This is true when the status is
          // RUNTIME_SERVICES_UPGRADE or any constant declared after it.
          isUpgraded = UpgradeStatus.RUNTIME_SERVICES_UPGRADE.compareTo(us) <= 0;
        }
        
        if (isUpgraded) {
          // Published for other code in the same JVM. It is set only on a true result and never
          // cleared here.
          System.setProperty("vignette.upgrade.upgradedRTS", "true");
          return true;
        } else {
          return false;
        }
      }
    } catch (Exception weTried) {
      return false;
    } finally {
      if (fis != null) {
        try {
          fis.close();
        } catch (IOException ignore) {}
      }
    }
  }
  
  public ActionStepMgr getActionStepMgr() {
    // Steps are added in run order. The config backup comes before migration. The admin server
    // starts before the VCM server upgrade, and node manager before the managed server. The PRE
    // status is written before deployment, the final status only after the full restart, and
    // finalize last. Of these, only BackUpConfigFile, UpgradeMigrateRuntimeSvcsWL10 and the two
    // status steps define undoStep in this class.
    ActionStepMgr mgr = new ActionStepMgr(4);

    mgr.addStep(new BackUpConfigFile());
    mgr.addStep(new UpgradeMigrateRuntimeSvcsWL10());
    mgr.addStep(new UpgradeJMSStores());
    mgr.addStep(new UpgradeStartAdminServer());

    mgr.addStep(new UpgradeVCMServer());
    mgr.addStep(new UpgradeProxyWebApp());
    mgr.addStep(new UpgradeStartNodeManager());
    mgr.addStep(new UpgradeStartManagedServer());
    mgr.addStep(new UpdatePreUpgradeStatus());
    mgr.addStep(new UpgradeDeployApplication());
    mgr.addStep(new UpgradeRestartRuntimeServices());
    mgr.addStep(new UpdateUpgradeStatus());
    mgr.addStep(new UpgradeFinalize());

    return mgr;
  }

  public ComponentUpdate[] getComponentUpdates() {
    return null;
  }
  
  public String getWizardName() {
    return WIZARD_NAME;
  }

  public ConfigProperty[] getProperties() {
    // Make sure we have a list of user-input properties
    ArrayList list = new ArrayList();
    // The first argument of each property is the key that getPropertyValue uses in
    // getUpgradeInstallParameters and isDirectory, so renaming one here breaks that lookup.
    ConfigProperty prop = new ConfigProperty("NodeManagerListenAddress", "Node Manager Listen Address");
    list.add(prop);
    prop = new ConfigProperty("NodeManagerListenPort", "Node Manager Listen Port");
    list.add(prop);
    prop = new ConfigProperty("RunAsUserAccount", "Windows System User Account");
    list.add(prop);
    prop = new ConfigProperty("RunAsUserPassword", "Windows System User Account password");
    list.add(prop);
    prop = new ConfigProperty("WorkingDirectory", "VCM Working Directory");
    list.add(prop);
    
    // Sized exactly to the list, so toArray fills and returns this same array.
    ConfigProperty[] propArray = new ConfigProperty[list.size()];
    propArray = (ConfigProperty[])list.toArray(propArray);
    
    return propArray;
  }

  //----------------------------------------------------------------------
  // make sure that installed version is eligible for upgrade 
  public ConfigStatus verifyIfUpgraded() {
    try {
      // The from-version comes from the CS component in the local config space, so getCSLocalInfo
      // must be able to resolve the working directory. Failing that, the catch returns an error.
      ConfigStatus status = ConfigStatus.getOK();
      // CS component should exist at this point
      VersionInfo fromVersion = VersionInfo
          .getInstance(CSComponent.getCSComponent(getCSLocalInfo(CS_COMP).getIConfigSpace())
              .getVersion());      
      VersionInfo toVersion = VersionInfo.getInstance();
      // Error "12" is returned when the installed short version already equals the installer's.
      // Error "93", carrying both full versions, is returned when the installed version is not the
      // one from VersionInfo.getInstance801(). Otherwise the status stays OK.
      if (fromVersion.getShortVersion().equals(toVersion.getShortVersion())) {
        status = ConfigStatus.createError(CSConfigMsg.getMsgObject("12"));
      } else if (!fromVersion.getShortVersion().equals(
          VersionInfo.getInstance801().getShortVersion())) {
        status = ConfigStatus.createError(CSConfigMsg.getMsgObject("93",
            fromVersion.getFullVersion(), toVersion.getFullVersion()));
      }
      return status;
    } catch (Exception ce) {
      return ConfigStatus.createError(ce);
    }
  }

  //----------------------------------------------------------
  // Do not perform the upgrade if Node manager Listen 
  // address is empty
  public boolean isNMListenAddrEmpty() throws Exception {
    // Read from the old install's upgrade parameters, not from the wizard input. A whitespace-only
    // address counts as empty, so "  " returns true.
    String nmListenAddr = UpgradeParametersFactory.getUpgradeParameters(
    		getFromVersion()).getVcmInfo().getNodeManagerListenAddress();
    if (nmListenAddr == null) {
      return true;
    } else {
      return nmListenAddr.trim().equals("");
    }
  }

  public boolean isPrimaryNodeAndNotVersion76() throws Exception {
    // True only on a primary node whose from-version differs from VersionInfo.getInstance760().
    return (GetNodeTypeTask.isPrimaryNode() && !getFromVersion().equals(VersionInfo.getInstance760()));
  }
  
  // This checks if the node is clustered. 
  private boolean isClusterNode() throws InstallException {
    // Computed once and cached. If isPrimaryNode throws, the field stays null and the next call
    // tries again.
    if (clusterNode == null) {
      // This is not 100% fail proof, but close enough
      clusterNode = !GetNodeTypeTask.isPrimaryNode();
    }
    
    return clusterNode;
  }
  
  // On a clustered node, we should use the prod ID of vgn-node-vgninst
  private String getNodeManagerServiceName() throws InstallException {
    // On a cluster node the fixed name is kept only if that service exists. Otherwise the
    // per-instance name is built, so instance name inst1 gives vgn-node-inst1. The existence check
    // also updates serviceUser as a side effect.
    String serviceName = "vgn-node-vgninst";

    if (!isClusterNode() || !serviceExists(serviceName)) {
        String instanceName =
          UpgradeParametersFactory.getUpgradeParameters(GetFromVersionTask.getFromVersion()).getVcmInfo()
              .getInstanceName();
        serviceName = "vgn-node-" + instanceName;
    }
    
    return serviceName;
  }
  
  // Determine admin service name base on instance name
  private String getAdminServiceName() throws InstallException {
    // The name depends only on the old install's instance name: inst1 gives vgn-admin-inst1.
    String instanceName =
      UpgradeParametersFactory.getUpgradeParameters(GetFromVersionTask.getFromVersion())
          .getVcmInfo().getInstanceName();
    return "vgn-admin-" + instanceName;
  }

  // Checks if any type of service exists on the current node
  private boolean serviceExists(String serviceName) {

    // Existence is inferred only from whether the account lookup throws InstallException. A lookup
    // that returns null or empty still counts as an existing service.
    boolean serviceExists = true;
    String user = "";
    try {
      user = InstallUtil.getWinServiceUser(serviceName);
    } catch (InstallException e) {
      serviceExists = false;
    }
    // The shared account is replaced only by a non-empty result, so it keeps the last account
    // found across calls.
    if (!StringUtil.isEmpty(user)) {
      serviceUser = user;
    }
    
    return serviceExists;
  }

  private boolean nodeManagerServiceExists() throws Exception {
    // Stores the result in the field so requireWindowsUserValidation and getServiceUser can use it
    // later without another lookup.
    nodeManagerServiceExists = serviceExists(getNodeManagerServiceName());
    return nodeManagerServiceExists;
  }
  
  private boolean adminServerServiceExists() throws Exception {

    adminServiceExists = serviceExists(getAdminServiceName());
    return adminServiceExists;
  }

  public boolean winServicesNotFound() throws Exception {
    // Off Windows there are no services to find. The result is false and the flags are left
    // untouched.
    if (!OSInfo.getOSInfo().isWin()) {
      return false;
    }
    if (OSInfo.getOSInfo().isWin()) {
      // The admin service is checked only on a non-cluster node. On a cluster node
      // adminServiceExists keeps its previous value, false unless set earlier.
      if(!isClusterNode()) {
        adminServiceExists = adminServerServiceExists();
      }
      nodeManagerServiceExists = nodeManagerServiceExists();
    }

    // A cluster node needs only the node manager service. A non-cluster node reports "not found"
    // only when both are missing: admin present with node manager absent returns false.
    if (isClusterNode() && !nodeManagerServiceExists) {
      return true;
    } 
      
    if (!adminServiceExists && !nodeManagerServiceExists) {
      return true;
    }

    return false;
  }
  
  public boolean requireWindowsUserValidation() throws Exception {
    // Mirrors winServicesNotFound with the result inverted, using the flags it left behind. Called
    // first, both flags are false and this returns false.
    if (!OSInfo.getOSInfo().isWin()) {
      return false;
    }
    
    // The LocalSystem account has no password to validate. The comparison ignores case, and a null
    // serviceUser simply fails it.
    if ("LocalSystem".equalsIgnoreCase(serviceUser)){
      return false;
    }
    
    boolean isCluster = isClusterNode();
    if (isCluster && !nodeManagerServiceExists) {
      return false;
    }

    if (!isCluster && !adminServiceExists && !nodeManagerServiceExists) {
      return false;
    }
    
    return true;
  }
  
  public String getServiceUser() throws InstallException {
    // A cached account wins. Otherwise the lookup uses whichever service flags are set, and the
    // admin service overrides node manager because it is assigned later.
    if (!StringUtil.isEmpty(serviceUser)) {
      return serviceUser;
    }
    String serviceName = ""; 
    
    if (nodeManagerServiceExists) {
      serviceName = getNodeManagerServiceName();
    }

    if (adminServiceExists) {
      serviceName = getAdminServiceName();
    }
    
    // With neither flag set no lookup happens, and the current, possibly null or empty,
    // serviceUser is returned. A failing lookup throws InstallException to the caller.
    if(!StringUtil.isEmpty(serviceName)) { 
      serviceUser = InstallUtil.getWinServiceUser(serviceName);
    }
    
    return serviceUser;
  }  
  
  public ConfigStatus isDirectory() throws ConfigException {
    // Checks the wizard's WorkingDirectory value. If it does not name an existing directory, error
    // "37" is returned with that path.
    if (!new File(getPropertyValue("WorkingDirectory")).isDirectory()) {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("37",
          getPropertyValue("WorkingDirectory")));
    }
    return ConfigStatus.getOK();
  }

  public boolean isExternalLDAP() throws Exception {
    // Walks the direct children of config.xml's top element for Security elements, then their
    // authenticator children. The first recognised authenticator decides the answer, and later
    // ones are never looked at.
    NodeList nodeList = getRuntimeServicesConfigXML(
    		UpgradeParametersFactory.getUpgradeParameters(getFromVersion()));
    int nodeListLength = nodeList.getLength();
    for (int ix = 0; ix < nodeListLength; ++ix) {
      Node node = nodeList.item(ix);
      if (node.getNodeType() == Node.ELEMENT_NODE) {
        String nodeName = node.getNodeName();
        // Element names are compared ignoring case. Text and comment children are skipped by the
        // ELEMENT_NODE test.
        if (nodeName.equalsIgnoreCase("Security")) {
          NodeList secNodeList = node.getChildNodes();
          int secNodeListLength = secNodeList.getLength();
          for (int y = 0; y < secNodeListLength; y++) {
            Node secNode = secNodeList.item(y);
            if (secNode.getNodeType() == Node.ELEMENT_NODE) {
              String secNodeName = secNode.getNodeName();
              if (secNodeName
                  .equalsIgnoreCase("weblogic.security.providers.authentication.ActiveDirectoryAuthenticator")
                  || secNodeName
                      .equalsIgnoreCase("weblogic.security.providers.authentication.IPlanetAuthenticator")
                  || secNodeName
                      .equalsIgnoreCase("weblogic.security.providers.authentication.NovellAuthenticator")) {
                // Active Directory, iPlanet and Novell authenticators always count as external.
                return true;
              } // if activedirectoryauth
              else if (secNodeName
                  .equalsIgnoreCase("weblogic.security.providers.authentication.OpenLDAPAuthenticator")) {
                String groupBaseDN = secNode.getAttributes().getNamedItem("GroupBaseDN").getNodeValue();
                // An OpenLDAP authenticator counts as external unless its GroupBaseDN is exactly
                // the default VgnLDAPRealm group base.
                if (groupBaseDN.equals("ou=groups,ou=VgnLDAPRealm,dc=vgndomain")) {
                  return false;
                } else {
                  return true;
                }
              } // if openLDAP auth
            } // if children nodes
          } // for children nodes
        } // if security node
      } // if domain nodes
    } // for domain nodes

    // Reached when no Security element holds a recognised authenticator.
    return false;
  }

  public VersionInfo getFromVersion() {
    // Resolved once per instance and reused by every step that needs the old version's parameters.
    if (mFromVersion == null) {
      mFromVersion = GetFromVersionTask.getFromVersion();
    }
    return mFromVersion;
  }

  /**
   * Reload the {@link #mInstallParameters} so that any changes are applied.
   * 
   * @throws Exception
   */
  protected void reloadUpgradeInstallParameters() throws Exception {
    // Clearing the field makes the next call rebuild the parameters from the factory and reapply
    // the wizard properties.
    mInstallParameters = null;
    getUpgradeInstallParameters();
  }
  
  /**
   * A get method for the internal InstallParameters object. It is loaded
   * on first use and the user-entered properties are applied to it.
   * 
   * @return The InstallParameters object.
   */
  InstallParameters getUpgradeInstallParameters() throws Exception {
    if (mInstallParameters == null) {
      // Loaded only on first use. Each non-null wizard value is then written into both the new
      // parameters' VcmInfo and the old upgrade parameters' VcmInfo, so both sides carry the same
      // values.
      mInstallParameters = UpgradeParametersFactory.getInstallParameters(getFromVersion());
      VcmInfo vcmCurrent = mInstallParameters.getVcmInfo();
      UpgradeParameters oldParams = UpgradeParametersFactory.getUpgradeParameters(getFromVersion());
      VcmInfo vcmOld = oldParams.getVcmInfo();
      
      if (getPropertyValue("WorkingDirectory") != null) {
        vcmCurrent.setWorkingDirectory(getPropertyValue("WorkingDirectory"));
        vcmOld.setWorkingDirectory(getPropertyValue("WorkingDirectory"));
        cat.debug("VCM working directory set to: " + 
            vcmCurrent.getWorkingDirectory());
      }
      
      if (getPropertyValue("NodeManagerListenAddress") != null) {
        vcmCurrent.setNodeManagerListenAddress(getPropertyValue("NodeManagerListenAddress"));
        vcmOld.setNodeManagerListenAddress(getPropertyValue("NodeManagerListenAddress"));
        cat.debug("node manager listen address: " + vcmCurrent.getNodeManagerListenAddress());
      }
      
      // on windows, the following are the service user account and password
      if (OSInfo.getOSInfo().isWin() && getPropertyValue("RunAsUserAccount") != null) {
        vcmCurrent.setUserAccount(getPropertyValue("RunAsUserAccount"));
        vcmOld.setUserAccount(getPropertyValue("RunAsUserAccount"));
        cat.debug("run as user account: " + vcmCurrent.getUserAccount());
        vcmCurrent.setUserAccountPassword(getPropertyValue("RunAsUserPassword"));
        vcmOld.setUserAccountPassword(getPropertyValue("RunAsUserPassword"));
      }
    }
    return mInstallParameters;
  }

  public static String verifyWorkingDir(String workingDir) {
    // check working directory, strip surrounding quotes
    workingDir = workingDir.trim();
    // Leading and trailing blanks go first, so "  \"C:\\vgn work\"  " trims to a quoted string.
    // When it starts with a double quote, the first and last characters are dropped, giving C:\vgn
    // work.
    cat.debug("Verify working directory doesn't contain illegal characters: " + workingDir);
    if (workingDir.startsWith("\"")) {
      workingDir = workingDir.substring(1, workingDir.length() - 1);
      cat.debug("Trimmed quotes from working directory: " + workingDir);
    }
    return workingDir;
  }
  
  public static CSLocalInfo getCSLocalInfo(String component) throws Exception {
    // An already-set system property takes precedence. Otherwise the old install's working
    // directory is resolved and stored in that property, so later calls and CSLocalFactory see it.
    String workingDir = System.getProperty(CSLocalFactory.VGNWORKINGDIR);

    if (workingDir == null || workingDir.length() == 0) {
      workingDir = UpgradeParametersFactory.getVCMWorkingDir(GetFromVersionTask.getFromVersion());

      if (workingDir == null || workingDir.length() == 0) {
        // A missing or empty working directory makes every caller fail, including verifyIfUpgraded
        // and all CMS-status steps.
        throw new ConfigException("Content Suite working directory cannot be blank");
      }

      System.setProperty(CSLocalFactory.VGNWORKINGDIR, workingDir);
    }
    return CSLocalFactory.getAppServerCSLocal(component);
  }

  private NodeList getRuntimeServicesConfigXML(UpgradeParameters params) throws ConfigException {
    // The path is the old domain directory plus config.xml. The returned children include
    // non-element nodes, so callers must filter by node type.
    String configFile = params.getVgnDomainDir() + File.separatorChar
        + "config.xml";
    if (cat.isDebugEnabled()) {
      cat.debug("Reading Runtime Services configuration file: " + configFile);
    }
    Document cfgXML = XmlReader.parseFile(configFile);
    TopLevel top = new TopLevel();
    top.init(cfgXML);
    Element elemTop = top.getTopElement();
    return elemTop.getChildNodes();
  }

  private CDSComponent getMgmtCDSComponent() throws Exception {
    CSLocalInfo asInfo = getCSLocalInfo(AS_COMP);
    // Drops the last three characters of the app-server config id to get the management CDS id, so
    // abcxyz becomes abc.
    String mgmtCDSConfigId = asInfo.getConfigId().substring(0,
        asInfo.getConfigId().length() - 3);
    cat.debug("Mgmt CDS config id: " + mgmtCDSConfigId);
    return new CDSComponent(mgmtCDSConfigId, asInfo.getIConfigSpace());
  }
  
  
  /**
   * Backup config files so they can be restored. Both a file named
   * <i>configfilename</i>.pre<installerversion> and <i>configfilename</i>.bak
   * are created. The former is used for disaster recovery and the latter is used
   * to support rollback of this action step.  The files backed up in this fashion
   * are the CMS config file and cfs.cfg
   */
  class BackUpConfigFile extends ActionStep
  {        
    /**
     * Created on first use by getFileOps and then reused for every backup and restore.
     */
    IFileOps fops = null;
    /**
     * Holds absolute paths of the files actually backed up in this run. undoStep restores only
     * these, so a source file that was missing is never "restored".
     */
    private List<String> backedUpFiles = new ArrayList<String>();

    BackUpConfigFile()
    {
      super(1);
      setDescription(CSConfigMsg.getMsgObject("147"));
    }

    public ConfigStatus doStep()
    {
      try  {
    	// CMS config file backup
        CSLocalInfo cmsInfo = getCSLocalInfo(CMS_COMP);
        File cmscfgFile = new File(cmsInfo.getConfigFile());
        backup(cmscfgFile);
        
        //cfs.cfg backup
        File cfgAgentDir = cmscfgFile.getParentFile().getParentFile().getParentFile().getParentFile();
        // cfs.cfg sits relative to the CMS config file. For A/B/C/D/E/cms.xml, four getParentFile
        // calls reach A/B, its parent is A, and the file is A/conf/cfs.cfg.
        File cfscfgFile = new File(new File(cfgAgentDir.getParentFile(), "conf"), "cfs.cfg");
        backup(cfscfgFile);
      } catch (Exception ce) {
          return ConfigStatus.createError(ce);
      }
      return ConfigStatus.getOK();
    }

    public ConfigStatus undoStep()
    {
      try  {
      	// Restores in the order the files were backed up. The first failure stops the loop and
      	// returns an error, leaving later files untouched.
      	for(String f: backedUpFiles) {
      	  restore(new File(f));
      	}
      } catch (Exception ce) {
          return ConfigStatus.createError(ce);
      }
      return ConfigStatus.getOK();
    }
    
    private void backup(File fileToBackup) throws Exception {
        if (fileToBackup.exists()) {
          File backupForPrevVersion = new File(fileToBackup.getParentFile(),
              fileToBackup.getName() + mBackupFileExtension);
          // The versioned backup is written only if none exists, so a rerun never overwrites the
          // original pre-upgrade copy.
          if (!backupForPrevVersion.exists()) {
            if (RuntimeServicesActionMgr.cat.isDebugEnabled()) {
              RuntimeServicesActionMgr.cat.debug("Backing up "
                  + fileToBackup.getAbsolutePath() + " as "
                  + backupForPrevVersion.getAbsolutePath());
            }
            getFileOps().copyFile(fileToBackup.getAbsolutePath(),
                backupForPrevVersion.getAbsolutePath(), Boolean.TRUE);
          }
          
          // The .bak copy is rewritten on every run, so undo returns the file to its state at the
          // start of this step.
          File backupForStep = new File(fileToBackup.getParentFile(),
              fileToBackup.getName() + mActionStepFileBackupExtension);
          if (RuntimeServicesActionMgr.cat.isDebugEnabled()) {
            RuntimeServicesActionMgr.cat.debug("Backing up "
                + fileToBackup.getAbsolutePath() + " as "
                + backupForStep.getAbsolutePath());
          }
          getFileOps().copyFile(fileToBackup.getAbsolutePath(),
              backupForStep.getAbsolutePath(), Boolean.TRUE);
          
          // Recorded only after both copies succeed.
          backedUpFiles.add(fileToBackup.getAbsolutePath());
        } else {
          if (RuntimeServicesActionMgr.cat.isDebugEnabled())
            RuntimeServicesActionMgr.cat.debug("Source file "
                + fileToBackup.getAbsolutePath()
                + " for backup operation does not exist.");
        }
    }    
    
    private  void restore(File fileToBeRestored) throws Exception
    {
        File backupForStep = new File(fileToBeRestored.getParentFile(),
        		fileToBeRestored.getName() + mActionStepFileBackupExtension);
        // After copying back, the .bak file is deleted so a later run starts clean. A missing .bak
        // is only logged, and the file is left as it is.
        if (backupForStep.exists()) {
          if (RuntimeServicesActionMgr.cat.isDebugEnabled()) {
            RuntimeServicesActionMgr.cat.debug("Restoring "
                + fileToBeRestored.getAbsolutePath() + " from "
                + backupForStep.getAbsolutePath());
          }
          getFileOps().copyFile(backupForStep.getAbsolutePath(),
              fileToBeRestored.getAbsolutePath(), Boolean.TRUE);
          backupForStep.delete();
        } else {
          if (RuntimeServicesActionMgr.cat.isDebugEnabled())
            RuntimeServicesActionMgr.cat.debug("Cannot restore from backup file "
                + backupForStep.getAbsolutePath() + " because it does not exist.");
        }
    }
    private IFileOps getFileOps() {
    	if(fops == null) {
    		// Asks the enclosing manager's local agent context, so the step works only while
    		// attached to that manager.
    		fops = RuntimeServicesActionMgr.this.getLocalAgentContext().getFileOps();
    	}
    	return fops;
    }
  }
  
  class UpdateUpgradeStatus extends ActionStep
  {
    UpdateUpgradeStatus()
    {
      super(1);
      setDescription(ConfigMsg.getMsgObject("419"));
    }

    public ConfigStatus doStep()
    {
      try  {
        CSLocalInfo cmsInfo = getCSLocalInfo(CMS_COMP);
        IConfigSpaceCS cmsCfgSpace = cmsInfo.getIConfigSpace();
        CMSLocalData cmsData = new CMSLocalData(cmsInfo);
        CMSComponent cmsComp = cmsData.getCMSComponent();
        
        if (cat.isDebugEnabled()) 
          cat.debug("Updating the UPGRADE_STATUS variable to " + 
              UpgradeStatus.RUNTIME_SERVICES_UPGRADE.toString());
        // Creates the variable if the CMS component lacks it, otherwise overwrites it. isUpgraded
        // reads this value through getUpgradeStatus.
        if(cmsComp.getVariableValue("UPGRADE_STATUS") == null) {
          cmsComp.createVariable("UPGRADE_STATUS", UpgradeStatus.RUNTIME_SERVICES_UPGRADE.toString());
        } else {
          cmsComp.setVariableValue("UPGRADE_STATUS", UpgradeStatus.RUNTIME_SERVICES_UPGRADE.toString());
        }
        // The commit's own status is returned, so a commit failure reaches the step manager
        // without going through the catch.
        return cmsCfgSpace.commit(true);
      } catch (Exception e) {
        
        StringWriter s = new StringWriter();
        e.printStackTrace(new PrintWriter(s));
        if (cat.isErrorEnabled()) 
          cat.error(s.toString());  
        return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));
      }
    }

    public ConfigStatus undoStep()
    {
      try  {
        CSLocalInfo cmsInfo = getCSLocalInfo(CMS_COMP);
        IConfigSpaceCS cmsCfgSpace = cmsInfo.getIConfigSpace();
        CMSLocalData cmsData = new CMSLocalData(cmsInfo);
        CMSComponent cmsComp = cmsData.getCMSComponent();
        
        if (cat.isDebugEnabled()) 
          cat.debug("Restoring UPGRADE_STATUS variable");
        if(cmsComp.getVariableValue("UPGRADE_STATUS") == null) {
          // Undo always writes NO_UPGRADE, not the value from before this step. isUpgraded then
          // falls back to comparing the CS version.
          cmsComp.createVariable("UPGRADE_STATUS", UpgradeStatus.NO_UPGRADE.toString());
        } else {
          cmsComp.setVariableValue("UPGRADE_STATUS", UpgradeStatus.NO_UPGRADE.toString());
        }
        return cmsCfgSpace.commit(true);
      } catch (Exception ce) {
          return ConfigStatus.createError(ce);
      }
    }
  }

  class UpdatePreUpgradeStatus extends ActionStep
  {
    UpdatePreUpgradeStatus()
    {
      super(1);
      setDescription(ConfigMsg.getMsgObject("419"));
    }

    public ConfigStatus doStep()
    {
      try  {
        CSLocalInfo cmsInfo = getCSLocalInfo(CMS_COMP);
        IConfigSpaceCS cmsCfgSpace = cmsInfo.getIConfigSpace();
        CMSLocalData cmsData = new CMSLocalData(cmsInfo);
        CMSComponent cmsComp = cmsData.getCMSComponent();
        
        if (cat.isDebugEnabled()) 
          cat.debug("Updating the UPGRADE_STATUS variable to " + 
              UpgradeStatus.PRE_RUNTIME_SERVICES_UPGRADE.toString());
        // Marks the intermediate state, written after the managed server starts and before the
        // applications are deployed.
        if(cmsComp.getVariableValue("UPGRADE_STATUS") == null) {
          cmsComp.createVariable("UPGRADE_STATUS", UpgradeStatus.PRE_RUNTIME_SERVICES_UPGRADE.toString());
        } else {
          cmsComp.setVariableValue("UPGRADE_STATUS", UpgradeStatus.PRE_RUNTIME_SERVICES_UPGRADE.toString());
        }
        return cmsCfgSpace.commit(true);
      } catch (Exception e) {
        StringWriter s = new StringWriter();
        e.printStackTrace(new PrintWriter(s));
        if (cat.isErrorEnabled()) 
          cat.error(s.toString());  
        return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));
      }
    }

    public ConfigStatus undoStep()
    {
      try  {
        CSLocalInfo cmsInfo = getCSLocalInfo(CMS_COMP);
        IConfigSpaceCS cmsCfgSpace = cmsInfo.getIConfigSpace();
        CMSLocalData cmsData = new CMSLocalData(cmsInfo);
        CMSComponent cmsComp = cmsData.getCMSComponent();
        
        if (cat.isDebugEnabled()) 
          cat.debug("Restoring UPGRADE_STATUS variable");
        if(cmsComp.getVariableValue("UPGRADE_STATUS") == null) {
          // Undo also resets to NO_UPGRADE, even though the value before this step may differ.
          cmsComp.createVariable("UPGRADE_STATUS", UpgradeStatus.NO_UPGRADE.toString());
        } else {
          cmsComp.setVariableValue("UPGRADE_STATUS", UpgradeStatus.NO_UPGRADE.toString());
        }
        return cmsCfgSpace.commit(true);
      } catch (Exception ce) {
          return ConfigStatus.createError(ce);
      }
    }
  }
  
  class UpgradeMigrateRuntimeSvcsWL10 extends ActionStep
  {
    UpgradeMigrateRuntimeSvcsWL10() 
    {
      super(1);
      setDescription(ConfigMsg.getMsgObject("303"));
    }
    
    public ConfigStatus doStep() 
    {
      // A static flag, set before calling into InstallOps and not reset here. Several later steps
      // set it again.
      WlsConfig.silentMode = true;
      try 
      {
        RuntimeServicesActionMgr.cat.debug("Calling InstallOps.removeWindowsServices");
        // The old install's Windows services are removed before the domain is migrated. Both calls
        // receive the new parameters and the old version's parameters.
        InstallOps.removeWindowsServices(getUpgradeInstallParameters(),
            UpgradeParametersFactory.getUpgradeParameters(getFromVersion()));
        
        RuntimeServicesActionMgr.cat.debug("Migrating domain from Weblogic 10.3 to 10.3.3");
        InstallOps.migrateJ2EEServices(getUpgradeInstallParameters(),
            UpgradeParametersFactory.getUpgradeParameters(getFromVersion()));
      } 
      catch (Exception e) 
      {
        StringWriter s = new StringWriter();
        e.printStackTrace(new PrintWriter(s));
        if (cat.isErrorEnabled()) 
          cat.error(s.toString());  
        return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));
      }
      return ConfigStatus.getOK();
    }
    
    public ConfigStatus undoStep() 
    {
      try
      {
        RuntimeServicesActionMgr.cat.debug("Before calling InstallOps.uninstallJ2EEServices");
        // Uninstall failures are only logged at debug level. Undo still reports OK after the
        // cleanup in finally.
        InstallOps.uninstallJ2EEServices(getUpgradeInstallParameters(), false);
        RuntimeServicesActionMgr.cat.debug("After calling InstallOps.uninstallJ2EEServices");
      }
      catch (Exception e)
      {
        StringWriter s = new StringWriter();
        e.printStackTrace(new PrintWriter(s));
        RuntimeServicesActionMgr.cat.debug("RuntimeServicesActionMgrWL10 - Caught exception during uninstallJ2EEServices() invocation- " +  s.toString());
      }
      finally {
        // Remove the domain and node manager directories whether or not
        // the uninstall succeeded
        try {
          // Removes the new domains and nodemanager directories under the runtime services
          // directory. Any error here is swallowed.
          IFileOps fops = RuntimeServicesActionMgr.this.getLocalAgentContext().getFileOps();
          fops.removeDirectory(getUpgradeInstallParameters().getRuntimeServicesDir() + File.separator + "domains");
          fops.removeDirectory(getUpgradeInstallParameters().getRuntimeServicesDir() + File.separator + "nodemanager");
        } catch (Exception e) {}         
      }
      return ConfigStatus.getOK();
    }
  }    
  
  class UpgradeStartAdminServer extends ActionStep
  {    
    UpgradeStartAdminServer() 
    {
      super(1);
      setDescription(ConfigMsg.getMsgObject("305"));
    }
    
    public ConfigStatus doStep() 
    {
      try 
      {
        RuntimeServicesActionMgr.cat.debug("Before calling InstallOps.startAdminServer");
        // The admin server must be running before the VCM server and proxy web app steps that
        // follow.
        InstallOps.startAdminServer(getUpgradeInstallParameters());
        RuntimeServicesActionMgr.cat.debug("After calling InstallOps.startAdminServer");
      } 
      catch (Exception e) 
      {
        StringWriter s = new StringWriter();
        e.printStackTrace(new PrintWriter(s));
        if (cat.isErrorEnabled()) 
          cat.error(s.toString());  
        return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));
      }
      return ConfigStatus.getOK();
    }    
  } 

  class UpgradeConfigArchive extends ActionStep 
  {
    UpgradeConfigArchive() 
    {
      super(1);
      setDescription(ConfigMsg.getMsgObject("306"));
    }
    
    public ConfigStatus doStep() 
    {
      WlsConfig.silentMode = true;
      try {
        // Upgrades the config archive with the shared parameters. Any exception is mapped to
        // ROLLBACK_MSG.
        InstallOps.upgradeConfigArchive(getUpgradeInstallParameters());
      } catch (Exception e) {
        StringWriter s = new StringWriter();
        e.printStackTrace(new PrintWriter(s));
        if (cat.isErrorEnabled()) 
          cat.error(s.toString());
        return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));
      }
      return ConfigStatus.getOK();
    }
  }
  
  class UpgradeVCMServer extends ActionStep
  {
    UpgradeVCMServer() 
    {
      super(1);
      setDescription(ConfigMsg.getMsgObject("307"));
    }
    
    public ConfigStatus doStep() 
    {
      WlsConfig.silentMode = true;
      try 
      {
        // Only a non-cluster node restarts the admin server afterwards, so the VCM changes take
        // effect. Cluster nodes skip the restart.
        InstallOps.upgradeVCMServer(getUpgradeInstallParameters());
        
        // check if cluster node. If not cluster node, then restart
        // admin server so changes take effect
        if(!isClusterNode()) {
          InstallOps.stopAdminServer(getUpgradeInstallParameters());
          InstallOps.startAdminServer(getUpgradeInstallParameters());
        }
      } 
      catch (Exception e) 
      {
        StringWriter s = new StringWriter();
        e.printStackTrace(new PrintWriter(s));
        if (cat.isErrorEnabled()) 
          cat.error(s.toString());  
        return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));
      }
      return ConfigStatus.getOK();
    }    
  } 
  
  class UpgradeProxyWebApp extends ActionStep
  {
    UpgradeProxyWebApp() 
    {
      super(1);
      setDescription(ConfigMsg.getMsgObject("308"));
    }
    
    public ConfigStatus doStep() 
    {
      WlsConfig.silentMode = true;
      try 
      {
        // Needs both the new parameters and the old version's parameters.
        InstallOps.upgradeProxyWebApp(getUpgradeInstallParameters(),UpgradeParametersFactory.getUpgradeParameters(getFromVersion()));
      } 
      catch (Exception e) 
      {
        StringWriter s = new StringWriter();
        e.printStackTrace(new PrintWriter(s));
        if (cat.isErrorEnabled()) 
          cat.error(s.toString());  
        return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));
      }
      
      return ConfigStatus.getOK();
    }    
  } 
  
  
  class UpgradeStartNodeManager extends ActionStep
  {
    UpgradeStartNodeManager() 
    {
      super(1);
      setDescription(ConfigMsg.getMsgObject("309"));
    }
    
    public ConfigStatus doStep() 
    {
      try 
      {
        RuntimeServicesActionMgr.cat.debug("Before calling InstallOps.startNodeManager");
        // Node manager is started before UpgradeStartManagedServer, which starts the managed
        // server.
        InstallOps.startNodeManager(getUpgradeInstallParameters());
        RuntimeServicesActionMgr.cat.debug("After calling InstallOps.startNodeManager");
      } 
      catch (Exception e) 
      {
        StringWriter s = new StringWriter();
        e.printStackTrace(new PrintWriter(s));
        if (cat.isErrorEnabled()) 
          cat.error(s.toString());  
        return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));
      }
      return ConfigStatus.getOK();
    }    
  } 
  
  
  class UpgradeStartManagedServer extends ActionStep
  {
    UpgradeStartManagedServer() 
    {
      super(1);
      setDescription(ConfigMsg.getMsgObject("310"));
    }
    
    public ConfigStatus doStep() 
    {
      WlsConfig.silentMode = true;
      try 
      {
        RuntimeServicesActionMgr.cat.debug("Before calling InstallOps.startManagedServer");
        // The managed server is started before the status is moved to PRE_RUNTIME_SERVICES_UPGRADE
        // and before the applications are deployed.
        InstallOps.startManagedServer(getUpgradeInstallParameters());
        RuntimeServicesActionMgr.cat.debug("After calling InstallOps.startManagedServer");
      } 
      catch (Exception e) 
      {
        StringWriter s = new StringWriter();
        e.printStackTrace(new PrintWriter(s));
        if (cat.isErrorEnabled()) 
          cat.error(s.toString());  
        return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));
      }
      return ConfigStatus.getOK();
    }    
  }   
  
  /**
   * Copy over conf, deploy and undeploy the bootstrap content services ear,
   * then redeploy the web applications and the content services ear.
   */
  class UpgradeDeployApplication extends ActionStep {
    UpgradeDeployApplication() {
      super(1);
      setDescription(ConfigMsg.getMsgObject("311"));
    }

    public ConfigStatus doStep() {
      WlsConfig.silentMode = true;
      try {

        RuntimeServicesActionMgr.cat.debug("Copying fileSource-config.xml into conf folder");
        // Runs strictly in order: copy conf, deploy then undeploy the bootstrap ear, deploy three
        // web apps, then the content services ear. The first exception skips every remaining
        // deployment.
        InstallOps.copyConf(getUpgradeInstallParameters());

        RuntimeServicesActionMgr.cat.debug("Deploying bootstrap-contentsvcs.ear");
        InstallOps.deployTestContentSvcsEar(getUpgradeInstallParameters());

        RuntimeServicesActionMgr.cat.debug("Undeploying bootstrap-contentsvcs.ear");
        InstallOps.undeployTestContentSvcsEar(getUpgradeInstallParameters());

        RuntimeServicesActionMgr.cat.debug("Redeploying vgn-ext-samplesite.war");
        InstallOps.deployVgnExtSampleSiteWebApp(getUpgradeInstallParameters());

        RuntimeServicesActionMgr.cat.debug("Redeploying vgn-ext-templating.war");
        InstallOps.deployVgnExtTemplatingWebApp(getUpgradeInstallParameters());

        RuntimeServicesActionMgr.cat.debug("Redeploying vgn-furl.war");
        InstallOps.deployVgnFurlWebApp(getUpgradeInstallParameters());

        RuntimeServicesActionMgr.cat.debug("Redeploying vgncontentsvcs.ear");
        InstallOps.deployContentSvcsEar(getUpgradeInstallParameters());
      } catch (Exception e) {
        StringWriter s = new StringWriter();
        e.printStackTrace(new PrintWriter(s));
        if (cat.isErrorEnabled())
          cat.error(s.toString());
        return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));
      }
      return ConfigStatus.getOK();
    }
  }

  class UpgradeRestartRuntimeServices extends ActionStep
  {
    UpgradeRestartRuntimeServices() 
    {
      super(1);
      setDescription(ConfigMsg.getMsgObject("314"));
    }
    
    public ConfigStatus doStep() 
    {
      try 
      {
        RuntimeServicesActionMgr.cat.debug("Restarting admin server, node manager, and VgnVCMServer");
        
        // Stops in the reverse of start order (managed, node manager, admin), so the
        // authenticators are migrated while no server is running.
        InstallOps.stopManagedServer(getUpgradeInstallParameters());
        InstallOps.stopNodeManager(getUpgradeInstallParameters());
        InstallOps.stopAdminServer(getUpgradeInstallParameters());
        
        RuntimeServicesActionMgr.cat.debug("Migrating LDAP authenticators to the new install");
        InstallOps.migrateWL8Authenticators(getUpgradeInstallParameters(),UpgradeParametersFactory.getUpgradeParameters(getFromVersion()));

        // Restarts in start order: node manager, admin, managed. The running check on the setup
        // properties comes before the attribute and LDAP updates.
        InstallOps.startNodeManager(getUpgradeInstallParameters());
        InstallOps.startAdminServer(getUpgradeInstallParameters());
        InstallOps.startManagedServer(getUpgradeInstallParameters());

        Properties wlsProps = InstallOps.validateSetupProps(
              getUpgradeInstallParameters());
        
        WlsConfig wls = new WlsConfig(wlsProps);
        wls.checkServerRunning(wlsProps);
        wls = null;
        
        RuntimeServicesActionMgr.cat.debug("Update runtime services attributes");
        InstallOps.setupRtsvcsAttributes(getUpgradeInstallParameters());
          
        RuntimeServicesActionMgr.cat.debug("Finalizing LDAP configuration");
        InstallOps.upgradeFinalizeLdapConfig(getUpgradeInstallParameters());
        
        // Restart admin and managed servers so changes take full effect
        InstallOps.stopManagedServer(getUpgradeInstallParameters());
        InstallOps.stopAdminServer(getUpgradeInstallParameters());
        
        InstallOps.startAdminServer(getUpgradeInstallParameters()); 
        InstallOps.startManagedServer(getUpgradeInstallParameters());  
        
        wls = new WlsConfig(wlsProps);
        wls.checkServerRunning(wlsProps);
      } 
      catch (Exception e) 
      {
        StringWriter s = new StringWriter();
        e.printStackTrace(new PrintWriter(s));
        if (cat.isErrorEnabled()) 
          cat.error(s.toString());  
        return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));
      }
      return ConfigStatus.getOK();
    }
  }      
  
  class UpgradeJMSStores extends ActionStep
  {    
    UpgradeJMSStores() 
    {
      super(1);
      setDescription(ConfigMsg.getMsgObject("315"));
    }
    
    public ConfigStatus doStep() 
    {
      Connection dbConn = null;
      Statement stmt = null;
      
      try 
      {
        // The store table name is the VCM JVM id with WLStore appended, so JVM id vcm1 gives
        // vcm1WLStore.
        String jmsStoreTable = getUpgradeInstallParameters().getVcmInfo().getVcmJvmId()
        + "WLStore";
        
        RuntimeServicesActionMgr.cat.debug("Dropping table " + jmsStoreTable);
        
        Properties decryptedProps = InstallOps.getDbProperties(getUpgradeInstallParameters());
        String dbDriverClass = decryptedProps.getProperty("SystemDBDriverClass");
        String dbDriverUrl = decryptedProps.getProperty("SystemDBUrlThin");
        String dbDriverPropStr = decryptedProps.getProperty("SystemDBDriverProps");
        Properties dbDriverProps = new Properties();
        // The driver properties are stored as one string with '|' between entries. Turning each
        // '|' into a newline lets Properties.load read user=a|ssl=false as two keys. If that
        // property is missing, replace throws and the outer catch returns ROLLBACK_MSG.
        dbDriverProps.load(new ByteArrayInputStream(dbDriverPropStr.replace('|', '\n').getBytes()));
        dbConn = JDBCOps.getConnection(dbDriverClass, dbDriverUrl, dbDriverProps);
        
        com.garderen.as.server.env.Environ env = new Environ();
        // The environment is initialised with the open connection before the drop statement is
        // created.
        env.initOther(dbConn);
        
        stmt = dbConn.createStatement();
        try
        {
          // A failed drop, such as when the table does not exist, is ignored, so the step still
          // succeeds.
          stmt.execute("drop table " + jmsStoreTable);  
        } 
        catch (Exception e) {}
      }
      catch (Exception e) 
      { 
        StringWriter s = new StringWriter();
        e.printStackTrace(new PrintWriter(s));
        if (cat.isErrorEnabled()) 
          cat.error(s.toString());  
        return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));
      } 
      finally 
      {
        // Closes even after a failure, statement first and then connection, and ignores close
        // errors.
        JDBCOps.closeIgnoreFailure(stmt);
        JDBCOps.closeIgnoreFailure(dbConn);       
      }
      return ConfigStatus.getOK();
    }    
  }  
  
  class UpgradeFinalize extends ActionStep
  {
    UpgradeFinalize()
    {
      super(1);
      setDescription(ConfigMsg.getMsgObject("316"));
    }

    public ConfigStatus doStep()
    {
      try
      {
        // Any non-null failure marker fails the step before any history is written. It returns
        // this plain error, not ROLLBACK_MSG.
        if(mTrojanFailureStep != null) {
          return ConfigStatus.createError(new Exception(
              "Artificial upgrade failure detected in vgnupgrade.xml"));
        }
        UpgradeParameters paramsOld = UpgradeParametersFactory
            .getUpgradeParameters(getFromVersion());
        // If the upgrade history file exists, copy it to the target install
        // directory and append a line; otherwise create it there.
        File oldUpgradeHistory = new File(paramsOld.getInstallDir()
            + File.separatorChar + UPGRADE_HISTORY);
        File newUpgradeHistory = new File(getUpgradeInstallParameters()
            .getInstallDir() + File.separatorChar + UPGRADE_HISTORY);
        // The history entry has the form "upgraded from " followed by the old full version.
        String text = "upgraded from " + getFromVersion().getFullVersion();

       IFileOps fops = RuntimeServicesActionMgr.this.getLocalAgentContext().getFileOps();
        
        // copy or create upgrade history record
        if(oldUpgradeHistory.exists()) {
          cat.debug("Copying existing " + oldUpgradeHistory.toString() + " to " +
              newUpgradeHistory.toString());
          fops.copyFile(oldUpgradeHistory.toString(), newUpgradeHistory.toString(),
              Boolean.TRUE);
          cat.debug("Appending new upgrade history information to " +
              newUpgradeHistory);
          BufferedWriter writer = new BufferedWriter(new FileWriter(
              newUpgradeHistory, true));
          writer.write(System.getProperty("line.separator") + text);
          writer.close();
        } else {
          cat.debug("Creating " + newUpgradeHistory.toString());
          Writer output = new BufferedWriter(new FileWriter(newUpgradeHistory));
          output.write(text);
          output.close();
        }
        cat.debug("Before calling InstallParameters.saveInstallParameters");
        // Persisting the parameters is the last action, so it runs only after the history file is
        // written.
        getUpgradeInstallParameters().saveInstallParameters();
        cat.debug("After calling InstallParameters.saveInstallParameters");
        
      }

      catch (Exception ce)
      {
        StringWriter s = new StringWriter();
        ce.printStackTrace(new PrintWriter(s));
        if (cat.isErrorEnabled())
          cat.error(s.toString());
        return ConfigStatus.createError(new StringMsgObject(ROLLBACK_MSG));
      }
      // Success returns an INFO status carrying message "343", not a plain OK.
      return new ConfigStatus(ConfigStatusCode.INFO, ConfigMsg.getMsgObject("343"));
    }
  }
}

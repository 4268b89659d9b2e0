/*
 * Upgrades a stored configuration space to the 7.3.1 layout as a single action step, and reverts
 * that step on failure. getActionStepMgr wraps one inner step, UpgradeConfigSpace. Its doStep
 * reads the Config Server, content-management, console and management-stage components and always
 * rewrites the install directory. Only when the from-version equals the getInstance730 version
 * does it run a long ordered sequence of re-encryption, variable removals, template processing,
 * association changes and component deletions. It then adds two autopublish email variables if
 * they are absent. Install parameters are loaded on first use and cached in a field the step
 * shares with the outer manager, and undoStep reverts the config space and wipes the tas node.
 */
package com.garderen.upgrade.features.core.v731;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.PublishingComponent;
import com.garderen.as.config.component.TypeSpecificationComponent;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.as.config.component.ViewTemplateComponent;
import com.garderen.as.config.component.WidgetComponent;
import com.garderen.authz.config.component.AuthComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.cms.config.component.TASComponent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigRelationFlag;
import com.garderen.config.client.data.ConfigRelationFlags;
import com.garderen.config.client.data.ConfigVarFlag;
import com.garderen.config.client.data.ConfigVarFlags;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.csconfig.NewJDBCActionMgr;
import com.garderen.http.config.NewJSSEActionMgr;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.install.api.InstallParameters;
import com.garderen.install.api.UpgradeParametersFactory;
import com.garderen.install.api.current.VcmInfo;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.config.mgr.NewPWSActionMgr;
import com.garderen.security.authentication.VgnIdentityAsserterMBean;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.util.OSInfo;
import com.garderen.util.VersionInfo;

import weblogic.management.MBeanHome;
import weblogic.management.security.authentication.AuthenticationProviderMBean;

public class ConfigSpaceActionMgr extends ContentMgmtActionMgr
  implements IUpgradableActionMgr
{
  /**
   * Logger shared by the outer manager and the inner step. Every debug call in doStep is guarded
   * by isDebugEnabled, so the concatenated message strings are built only when debug logging is
   * on.
   */
  private static final ContextLogger cat = LoggingManager.getContextLogger(ConfigSpaceActionMgr.class.getName());

  /**
   * Suffix appended when doStep renames an old logging template file: ".pre" followed by the
   * squeezed current version. It is static, so it is computed once per class load and is the same
   * for every instance.
   */
  private static String mBackupFileExtension = ".pre" + VersionInfo.getInstance().getSqueezedVersion();
  /**
   * Set through setAppServerClient. doStep dereferences it only when it adds the tas component, so
   * it must be set before the step runs on that path. If it is not set, the resulting exception is
   * caught and becomes an error status.
   */
  private AppServerClient mAppServerClient;
  /**
   * Filled on first use by getInstallParameters and then reused, so the from-version parameters
   * are fetched at most once per successful load.
   */
  private InstallParameters mInstallParameters = null;

  public void setAppServerClient(AppServerClient appServerClient) {
    this.mAppServerClient = appServerClient;
  }

  
  public void setContainedActionMgrs(ActionMgrBase[] containedActionMgrs)
  {
  }

  public ActionStepMgr getActionStepMgr()
  {
    // The manager is built in ROLLBACK_ON_FAILURE mode and gets exactly one step, so the whole
    // upgrade is one unit whose undo path is UpgradeConfigSpace.undoStep.
    ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
    mgr.addStep(new UpgradeConfigSpace());
    return mgr;
  }

  public String[] getTemplateNames()
  {
    // The array is sized exactly for the six paths filled below. Adding a template means raising
    // this size, or the next cnt++ store throws ArrayIndexOutOfBoundsException. Each path is also
    // written as a literal in a processTemplate call inside doStep, so renaming one means changing
    // both places.
    String[] templates = new String[6];
    int cnt = 0;

    templates[(cnt++)] = "/com/garderen/cms/config/template/patch7305_cms_cfg.xml";

    templates[(cnt++)] = "/com/garderen/cms/config/template/cps_tas_cfg.xml";

    templates[(cnt++)] = "/com/garderen/upgrade/features/core/v731/template/da_upgrade_cfg.xml";

    templates[(cnt++)] = "/com/garderen/upgrade/features/core/v731/template/upgradevmc_cfg.xml";

    templates[(cnt++)] = "/com/garderen/upgrade/features/core/v731/template/upgradeextmodulevmc_cfg.xml";

    templates[(cnt++)] = "/com/garderen/upgrade/features/core/v731/template/upgradeewep_cfg.xml";

    return templates;
  }

  /**
   * Lazily loads the parameters for the from-version and caches them. On failure it logs at debug
   * level, leaves the field null so the next call retries, and throws with the original cause,
   * so the step returns an error status carrying that cause.
   */
  private InstallParameters getInstallParameters()
  {
    if(mInstallParameters == null)
    {
      try
      {
        mInstallParameters = UpgradeParametersFactory.getInstallParameters(getFromVersion());
      } catch (Exception e)
      {
        if (cat.isDebugEnabled()) cat.debug("Failure status from populating data before calling InstallOps layer to start admin and node servers " + e.getMessage());
        throw new RuntimeException(e);
      }
    }
    return mInstallParameters;
  }

  /**
   * A non-static inner class, so it reaches the outer manager's config space, components, cached
   * parameters and app server client through ConfigSpaceActionMgr.this.
   */
  class UpgradeConfigSpace extends ActionStep
  {
    UpgradeConfigSpace()
    {
      super(1);
      setDescription(ConfigMsg.getMsgObject("320", VersionInfo.getInstance731().getFullVersion()));
    }

    /**
     * Returns OK when every stage completes, the first non-OK status returned by a template or
     * sub-manager, or an error status wrapping any exception. Work done before an early return or
     * exception is not undone here; that is left to undoStep.
     */
    public ConfigStatus doStep() {
      try {
        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Performing initial config space changes to the DB for Content Mgmt Services");

        // This handle is used both for raw variable reads and writes and for building
        // ConfigComponent wrappers from bare config ids later in the step.
        IConfigSpaceCS cfgSpace = ConfigSpaceActionMgr.this.getIConfigSpace();

        ConfigStatus status = ConfigStatus.getOK();

        CSComponent csComp = ConfigSpaceActionMgr.this.getCSComponent();
        CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
        // The console component id is the CM services config id plus "/vmc". For example, a
        // services id of "/a/svcs" gives "/a/svcs/vmc".
        VMCComponent vmcComp = new VMCComponent(cmsComp.getCMSProduct().getCMServices().getConfigId() + "/" + "vmc", cfgSpace);

        IAgentContext agentContext = cmsComp.getCSAgent().getAgentContext();
        OSInfo osInfo = agentContext.getOSInfo();

        // The first call triggers the lazy load. A load failure surfaces here as a
        // RuntimeException, which the outer catch turns into an error status before any config
        // change is made.
        InstallParameters params = ConfigSpaceActionMgr.this.getInstallParameters();
        VcmInfo vcmInfo = params.getVcmInfo();

        VersionInfo fromVersion = ConfigSpaceActionMgr.this.getFromVersion();
        String newInstallDir = agentContext.getInstallationDirectory();

        StageComponent mgmtStageComp = ConfigSpaceActionMgr.this.getMgmtStageComponent();

        // Both flags are read before anything is changed, so they describe the pre-upgrade state.
        // Later stages rewrite the EWEBEDITPRO_CONFIG_LOCATION value and process templates that
        // could alter these lookups.
        boolean extModulesInstalled = mgmtStageComp.getResource(GenericResourceComponent.NODE_NAME, "VgnExtTemplating Resource") != null;
        boolean ewepInstalled = vmcComp.getVariable("EWEBEDITPRO_CONFIG_LOCATION") != null;

        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Updating the installation directory variable for the Config Server");

        // Runs for every from-version, outside the version branch below, so even a non-matching
        // from-version updates INSTALLDIR.
        csComp.setVariableValue(CSComponent.INSTALLDIR, newInstallDir);

        // Everything up to the end of this block runs only when the from-version equals the
        // getInstance730 version. For any other from-version, the step only sets the install
        // directory and adds the autopublish email variables.
        if (fromVersion.equals(VersionInfo.getInstance730()))
        {
          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Re-encrypting all password config variables in the config space using 3-DES encryption");
          // Each encrypted variable has its run value copied into its config value and is stored
          // back through setVariable; this is the step the log calls re-encryption. Unencrypted
          // variables are not touched.
          ConfigVariable[] cfgVars = cfgSpace.getVariables(true);
          for (int i = 0; i < cfgVars.length; i++)
          {
            ConfigVariable cfgVar = cfgVars[i];
            if (cfgVar.getEncrypted())
            {
              if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Re-encrypting " + cfgVar.getNodePath() + "/" + cfgVar.getName());
              cfgVar.setConfigValue(cfgVar.getRunValue());
              cfgSpace.setVariable(cfgVar);
            }
          }

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Deleting the app server type variable from the Config Server");
          // Four Config Server variables are removed by name. This stage does not check whether
          // they exist first.
          csComp.removeVariable("APP_SERVER_TYPE");

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Deleting the ldap server type variable from the Config Server");
          csComp.removeVariable("LDAP_SERVER_TYPE");

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Deleting the weblogic dir variable from the Config Server");
          csComp.removeVariable("WEBLOGIC_DIR");

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Deleting the weblogic target variable from the Config Server");
          csComp.removeVariable("WEBLOGIC_TARGET");

          // The CDSActionMgr731 helpers update the Config Server's logging, JSSE, auth and JNDI
          // settings. Only upgradeAuth returns a status that is checked, and a non-OK auth status
          // stops the step before the JNDI changes.
          CDSActionMgr731.upgradeLogging(csComp.getLoggingComponent(), osInfo, ConfigSpaceActionMgr.cat);
          CDSActionMgr731.upgradeJSSE(csComp.getJSSEComponent(), osInfo, ConfigSpaceActionMgr.cat);
          status = CDSActionMgr731.upgradeAuth(csComp.getAuthComponent(), ConfigSpaceActionMgr.this.getActionMgrEnv(), agentContext, ConfigSpaceActionMgr.cat);
          if (!status.isOK()) return status;
          // Ports are passed as decimal strings taken from the install parameters. For example, an
          // SSL port of 8443 becomes "8443". A null Integer port throws on intValue, and the
          // exception becomes an error status.
          CDSActionMgr731.upgradeJNDI(csComp.getJNDIComponent(), Integer.toString(vcmInfo.getVcmSSLPort().intValue()), ConfigSpaceActionMgr.cat);

          // The application-server JNDI component gets the admin server port, while the Config
          // Server JNDI component above gets the SSL port.
          CDSActionMgr731.upgradeJNDI(csComp.getWLASComponent().getJNDIComponent(), Integer.toString(vcmInfo.getAdminServerPort().intValue()), ConfigSpaceActionMgr.cat);

          // The tas component is added only when no physically included component of type
          // "vcm.cms.cps.tas" exists. A rerun against a space that already has one skips the
          // template, the shared-secret copy and the JSSE setup.
          if (csComp.getPhysicallyIncludedComponentIds("vcm.cms.cps.tas").length == 0)
          {
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Adding the tas component to the config space for Content Mgmt Services");
            status = ConfigSpaceActionMgr.this.processTemplate("/com/garderen/cms/config/template/cps_tas_cfg.xml");
            if (!status.isOK()) return status;

            TASComponent tasComp = csComp.getTASComponent();

            // Host, port and SSL port are copied from the Config Server JNDI component after
            // upgradeJNDI has changed it, so the tas component receives the updated values. Moving
            // this copy above the JNDI upgrade would copy the old ones.
            tasComp.setVariableValue("HOST", csComp.getJNDIComponent().getHost());
            tasComp.setVariableValue("PORT", csComp.getJNDIComponent().getPort());
            tasComp.setVariableValue("SSL_PORT", csComp.getJNDIComponent().getSSLPort());

            // Walks the authentication providers of the default security realm through the
            // WebLogic admin MBean home. The first provider whose class name matches, ignoring
            // case, supplies SHARED_SECRET, and the break stops the search there. If none match,
            // the variable keeps whatever the template set.
            MBeanHome beanHome = (MBeanHome)ConfigSpaceActionMgr.this.mAppServerClient.getCurrentContext().lookup("weblogic.management.adminhome");
            AuthenticationProviderMBean[] providers = beanHome.getActiveDomain().getSecurityConfiguration().findDefaultRealm().getAuthenticationProviders();
            for (int i = 0; i < providers.length; i++)
            {
              if (providers[i].getProviderClassName().equalsIgnoreCase("com.garderen.security.authentication.VgnIdentityAsserterProviderImpl"))
              {
                if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
                  ConfigSpaceActionMgr.cat.debug("Updating the shared secret for the tas component with the value from the VgnIdentityAsserter");
                }
                VgnIdentityAsserterMBean identityAsserter = (VgnIdentityAsserterMBean)providers[i];
                tasComp.setVariableValue("SHARED_SECRET", identityAsserter.getSharedSecret());
                break;
              }
            }

            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Adding the jsse subcomponent to the tas component for Content Mgmt Services");
            // The JSSE subcomponent is created under the tas config id, so this must come after
            // the template that creates the tas node.
            NewJSSEActionMgr tasjsseMgr = new NewJSSEActionMgr(ConfigSpaceActionMgr.this.getActionMgrEnv(), agentContext, tasComp.getConfigId());
            status = tasjsseMgr.doConfigSpaceOperations();
            if (!status.isOK()) return status;

            // When the extension-module resource was detected, both algorithm variables of the new
            // tas JSSE component are set to empty strings.
            if (extModulesInstalled)
            {
              if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
                ConfigSpaceActionMgr.cat.debug("Updating the tas jsse settings since the Dynamic Portal, Dynamic Site, or Render Module was detected");
              }
              JSSEComponent tasJSSEComp = tasComp.getJSSEComponent();
              tasJSSEComp.setVariableValue("KEY_MGR_ALGORITHM", "");
              tasJSSEComp.setVariableValue("TRUST_MGR_ALGORITHM", "");
            }

          }

          // Every logically included product is deleted, and for each product its extensions are
          // deleted first, so children go before their parent.
          ConfigComponent[] prodComps = csComp.getLogicallyIncludedComponents("config.prod");
          for (int i = 0; i < prodComps.length; i++)
          {
            ConfigComponent prodComp = prodComps[i];
            ConfigComponent[] prodExtComps = prodComp.getLogicallyIncludedComponents("config.prodext");
            for (int j = 0; j < prodExtComps.length; j++)
            {
              ConfigComponent prodExtComp = prodExtComps[j];

              if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Deleting product extension " + prodExtComp.getVariableValue("NAME") + " from Content Mgmt Services");
              prodExtComp.delete();
            }

            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Deleting product " + prodComp.getVariableValue("NAME") + " from Content Mgmt Services");
            prodComp.delete();
          }

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Creating association from Content Mgmt Services to the jndi component of the Config Server");

          // This flags object is replaced at the management-stage stage below instead of being
          // reused.
          ConfigRelationFlags flags = new ConfigRelationFlags();
          flags.set(ConfigRelationFlag.INCLUDEALL);
          // Creates a physical association from the content-management component to the Config
          // Server JNDI component, with INCLUDEALL set.
          ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(cmsComp.getConfigId(), csComp.getJNDIComponent().getConfigId(), ConfigRelation.PHYSICAL_ASSOCIATION, flags);

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Upgrading the deployment handler types for Content Mgmt Services");
          status = ConfigSpaceActionMgr.this.processTemplate("/com/garderen/upgrade/features/core/v731/template/da_upgrade_cfg.xml");
          if (!status.isOK()) return status;

          // A JDBC subcomponent is added only when none exists and there is exactly one
          // config.dbinfo component; with zero or several, this stage is silently skipped. The
          // dbinfo component is passed to NewJDBCActionMgr, and the duplicate-db deletion further
          // down removes it, so this must run first.
          if (cmsComp.getPhysicallyIncludedComponentIds("common.jdbc").length == 0)
          {
            ConfigComponent[] dbComps = cmsComp.getPhysicallyIncludedComponents("config.dbinfo");
            if (dbComps.length == 1)
            {
              if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Adding the jdbc subcomponent to the config space for Content Mgmt Services");
              NewJDBCActionMgr jdbcMgr = new NewJDBCActionMgr(ConfigSpaceActionMgr.this.getActionMgrEnv(), agentContext, cmsComp.getConfigId(), dbComps[0]);
              status = jdbcMgr.doConfigSpaceOperations();
              if (!status.isOK()) return status;

              CDSActionMgr731.upgradeJDBC(cmsComp.getJDBCComponent(), ConfigSpaceActionMgr.cat);
            }

          }

          // The patch template is applied only while MONITOR_DP_ENDPOINT_INTERVAL is null, so that
          // variable serves as the marker that the patch is already present.
          if (cmsComp.getVariableValue("MONITOR_DP_ENDPOINT_INTERVAL") == null)
          {
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Processing Template - /com/garderen/cms/config/template/patch7305_cms_cfg.xml");
            status = ConfigSpaceActionMgr.this.processTemplate("/com/garderen/cms/config/template/patch7305_cms_cfg.xml");
            if (!status.isOK()) return status;
          }

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Deleting the app server factory class name variable from the VCM Server");
          // Seven content-management variables are removed by name. None is checked for existence
          // first.
          cmsComp.removeVariable("APP_SERVER_FACTORY_CLASS_NAME");

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Deleting the app server type variable from the VCM Server");
          cmsComp.removeVariable("APP_SERVER_TYPE");

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Deleting the cmsobject listeners variable from the VCM Server");
          cmsComp.removeVariable("CMSOBJECT_LISTENERS");

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Deleting the version number variable from the VCM Server");
          cmsComp.removeVariable("VERSION");

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Deleting the weblogic dir variable from the VCM Server");
          cmsComp.removeVariable("WEBLOGIC_DIR");

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Deleting the weblogic target variable from the VCM Server");
          cmsComp.removeVariable("WEBLOGIC_TARGET");

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Deleting the working dir variable from the VCM Server");
          cmsComp.removeVariable("WORKING_DIR");

          // Each duplicate subcomponent below is deleted only when exactly one id of that type is
          // found; with zero, or with two or more, nothing is deleted.
          String[] deleteList = cmsComp.getPhysicallyIncludedComponentIds("common.logging");
          if (deleteList.length == 1)
          {
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Renaming the old vgnlog.xml file for the VCM Server");
            ConfigComponent deleteComp = new ConfigComponent(deleteList[0], "common.logging", cfgSpace);
            // LOG_TEMPLATE is read before the component is deleted, because its value is gone
            // afterwards. An existing file is renamed by appending the backup suffix, for example
            // "/opt/x/vgnlog.xml" becomes "/opt/x/vgnlog.xml" plus ".pre" and the squeezed
            // version. A null or empty value, or a path that is not a file, skips the rename.
            String logTemplate = deleteComp.getVariableValue("LOG_TEMPLATE");
            if ((logTemplate != null) && (logTemplate.length() > 0))
            {
              IFileOps fops = agentContext.getFileOps();
              if (fops.isFile(logTemplate))
              {
                fops.renameFile(logTemplate, logTemplate + ConfigSpaceActionMgr.mBackupFileExtension);
              }
            }

            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Deleting the duplicate logging component from the VCM Server");
            deleteComp.delete();
          }

          deleteList = cmsComp.getPhysicallyIncludedComponentIds(AuthComponent.TYPE_STR);
          if (deleteList.length == 1)
          {
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Deleting the duplicate auth component from the VCM Server");
            ConfigComponent deleteComp = new ConfigComponent(deleteList[0], AuthComponent.TYPE_STR, cfgSpace);
            deleteComp.delete();
          }

          deleteList = cmsComp.getPhysicallyIncludedComponentIds("wlas");
          if (deleteList.length == 1)
          {
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Deleting the duplicate wlas component from the VCM Server");
            ConfigComponent deleteComp = new ConfigComponent(deleteList[0], "wlas", cfgSpace);
            deleteComp.delete();
          }

          deleteList = cmsComp.getPhysicallyIncludedComponentIds("common.jndi");
          if (deleteList.length == 1)
          {
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Deleting the duplicate jndi component from the VCM Server");
            ConfigComponent deleteComp = new ConfigComponent(deleteList[0], "common.jndi", cfgSpace);
            deleteComp.delete();
          }

          deleteList = cmsComp.getPhysicallyIncludedComponentIds("config.dbinfo");
          if (deleteList.length == 1)
          {
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Deleting the duplicate db component from the VCM Server");
            ConfigComponent deleteComp = new ConfigComponent(deleteList[0], "config.dbinfo", cfgSpace);
            deleteComp.delete();
          }

          // Unlike the checks above, this one looks for the component among those logically
          // included by the CM services component, not those physically included by cmsComp.
          deleteList = cmsComp.getCMSProduct().getCMServices().getLogicallyIncludedComponentIds("vcm.rt.svcs");
          if (deleteList.length == 1)
          {
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Deleting the duplicate rtsvcs component from the VCM Server");
            ConfigComponent deleteComp = new ConfigComponent(deleteList[0], "vcm.rt.svcs", cfgSpace);
            deleteComp.delete();
          }

          // Every system type specification whose display name equals "Site Stage", ignoring case,
          // is deleted, not just the first. The loop variable is left holding the last element and
          // is not used afterwards.
          TypeSpecificationComponent[] tsSiteStageComps = vmcComp.getSPFComponent().getTypeSpecificationRegistryComponent().getSystemTSRContainerComponent().getTypeSpecificationComponents();

          TypeSpecificationComponent tsSiteStageComp = null;
          for (int i = 0; i < tsSiteStageComps.length; i++)
          {
            tsSiteStageComp = tsSiteStageComps[i];
            if (tsSiteStageComp.getDisplayName().equalsIgnoreCase("Site Stage"))
            {
              if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Deleting the Site Stage Service Provider from the VCM Server");
              tsSiteStageComp.delete();
            }

          }

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Deleting association to the Config Server JSSE component from the VCM Server");
          // Removes the physical association from the content-management component to the Config
          // Server JSSE component.
          ConfigSpaceActionMgr.this.getIConfigSpace().deleteAssociation(cmsComp.getConfigId(), csComp.getJSSEComponent().getConfigId(), ConfigRelation.PHYSICAL_ASSOCIATION);

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Creating the web services call timeout variable for the PWS Engine");
          // The web-services node path is the PWS config id plus "/programhost/WS". CALL_TIMEOUT
          // is created with the PWS default only when absent, so an existing timeout is kept.
          ConfigComponent pwsWSComp = new ConfigComponent(cmsComp.getPWSComponent().getConfigId() + "/programhost/WS", "WS", cfgSpace);
          if (pwsWSComp.getVariableValue("CALL_TIMEOUT") == null)
          {
            pwsWSComp.createVariable("CALL_TIMEOUT", NewPWSActionMgr.DEFAULT_WS_CALL_TIMEOUT);
          }

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Updating the advanced search variable for the Mgmt Console");
          String advSearchStr = vmcComp.getAdvancedSearch();
          // ADVANCED_SEARCH is overwritten when it is null or empty, using setVariableValue. The
          // console-help and editor variables below are created only when null, using
          // createVariable.
          if ((advSearchStr == null) || (advSearchStr.length() == 0))
          {
            vmcComp.setVariableValue("ADVANCED_SEARCH", "/searchsp/secure/advSearch.jsp");
          }

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Creating the console help variable for the Mgmt Console");
          if (vmcComp.getVariableValue("CONSOLE_HELP") == null)
          {
            vmcComp.createVariable("CONSOLE_HELP", "/help");
          }

          if (ewepInstalled)
          {
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Updating the eWebEditPro variables for the Mgmt Console");
            // Only values that contain this marker anywhere are replaced. For example,
            // "/ewebeditpro3/config.xml" becomes "/ewebeditpro/config.xml", and a value without
            // the marker is left as it is.
            String oldEWEPStr = "/ewebeditpro3";

            String configStr = vmcComp.getEWebEditProConfigLocation();
            if ((configStr != null) && (configStr.length() > 0) && (configStr.indexOf(oldEWEPStr) != -1))
            {
              vmcComp.setVariableValue("EWEBEDITPRO_CONFIG_LOCATION", "/ewebeditpro/config.xml");
            }

            String contextStr = vmcComp.getEWebEditProContext();
            if ((contextStr != null) && (contextStr.length() > 0) && (contextStr.indexOf(oldEWEPStr) != -1))
            {
              vmcComp.setVariableValue("EWEBEDITPRO_CONTEXT", "/ewebeditpro");
            }

            // The template runs whenever the config-location variable existed at the start of the
            // step, whether or not either value was rewritten.
            status = ConfigSpaceActionMgr.this.processTemplate("/com/garderen/upgrade/features/core/v731/template/upgradeewep_cfg.xml");
            if (!status.isOK()) return status;
          }

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Creating the Ephox Edit Live for Java variables for the Mgmt Console");
          if (vmcComp.getEditLiveJavaConfigLocation() == null)
          {
            vmcComp.createVariable("EDITLIVEJAVA_CONFIG_LOCATION", "/editLiveJava/vign-elj-config.xml");
          }

          if (vmcComp.getEditLiveJavaContext() == null)
          {
            vmcComp.createVariable("EDITLIVEJAVA_CONTEXT", "/editLiveJava");
          }

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Upgrade Type Specs, View Templates, and Widgets in Mgmt Console");
          // The presence checks for service providers, type specs, view templates and the widget
          // below all read the console's state after this template has run.
          status = ConfigSpaceActionMgr.this.processTemplate("/com/garderen/upgrade/features/core/v731/template/upgradevmc_cfg.xml");
          if (!status.isOK()) return status;

          // Each report service provider that is missing by name gets a physical inclusion from
          // the registry to the id of the registry plus a fixed suffix. For example, a registry id
          // of "/a/spr" gives "/a/spr/sp-AutoPubRpt". Four providers are checked this way.
          String sprId = vmcComp.getServiceProviderRegistryComponent().getConfigId();

          if (!(vmcComp.getServiceProviderRegistryComponent().ifServiceProviderComponentExists("AutoPublish Report")))
          {
            String spAutoPubRptId = sprId + "/sp-AutoPubRpt";
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
              ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + sprId + " to " + spAutoPubRptId);
            }
            ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(sprId, spAutoPubRptId, ConfigRelation.PHYSICAL_INCLUSION);
          }

          if (!(vmcComp.getServiceProviderRegistryComponent().ifServiceProviderComponentExists("AutoPublish Admin Report")))
          {
            String spAutoPubRptAdminId = sprId + "/sp-AutoPubAdm";
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
              ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + sprId + " to " + spAutoPubRptAdminId);
            }
            ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(sprId, spAutoPubRptAdminId, ConfigRelation.PHYSICAL_INCLUSION);
          }

          if (!(vmcComp.getServiceProviderRegistryComponent().ifServiceProviderComponentExists("AutoPublish Job Report")))
          {
            String spAutoPubJobRptId = sprId + "/sp-AutoPubJob";
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
              ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + sprId + " to " + spAutoPubJobRptId);
            }
            ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(sprId, spAutoPubJobRptId, ConfigRelation.PHYSICAL_INCLUSION);
          }

          if (!(vmcComp.getServiceProviderRegistryComponent().ifServiceProviderComponentExists("Job Report")))
          {
            String spJobRptId = sprId + "/sp-JobRpt";
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
              ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + sprId + " to " + spJobRptId);
            }
            ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(sprId, spJobRptId, ConfigRelation.PHYSICAL_INCLUSION);
          }

          String tsrSysId = vmcComp.getTypeSpecificationRegistryComponent().getSystemTSRContainerComponent().getConfigId();

          // The list is read once before any of the three inclusions below, so each check sees the
          // container as it was before these additions. isTSRPresent decides presence by the given
          // name.
          TypeSpecificationComponent[] sysTSComps = vmcComp.getTypeSpecificationRegistryComponent().getSystemTSRContainerComponent().getTypeSpecificationComponents();

          if (!(ConfigSpaceActionMgr.this.isTSRPresent(sysTSComps, "AutoPublish Report")))
          {
            String tsAutoPubRptId = tsrSysId + "/ts-AutoPubRpt";
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
              ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + tsrSysId + " to " + tsAutoPubRptId);
            }
            ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(tsrSysId, tsAutoPubRptId, ConfigRelation.PHYSICAL_INCLUSION);
          }
          if (!(ConfigSpaceActionMgr.this.isTSRPresent(sysTSComps, "AutoPublish Job Report")))
          {
            String tsAutoPubJobRptId = tsrSysId + "/ts-AutoPubJob";
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
              ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + tsrSysId + " to " + tsAutoPubJobRptId);
            }
            ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(tsrSysId, tsAutoPubJobRptId, ConfigRelation.PHYSICAL_INCLUSION);
          }
          if (!(ConfigSpaceActionMgr.this.isTSRPresent(sysTSComps, "Job Report")))
          {
            String tsJobRptId = tsrSysId + "/ts-JobRpt";
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
              ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + tsrSysId + " to " + tsJobRptId);
            }
            ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(tsrSysId, tsJobRptId, ConfigRelation.PHYSICAL_INCLUSION);
          }

          String vtrSysId = vmcComp.getViewTemplateRegistryComponent().getSystemVTRContainerComponent().getConfigId();

          // As with the type specs, the view-template list is captured once, and the four named
          // templates are each included under the system container id only when isVTPresent
          // reports them missing.
          ViewTemplateComponent[] sysVTRComps = vmcComp.getViewTemplateRegistryComponent().getSystemVTRContainerComponent().getViewTemplateComponents();

          if (!(ConfigSpaceActionMgr.this.isVTPresent(sysVTRComps, "AutoPublish Report")))
          {
            String vtAutoPubRptId = vtrSysId + "/vt-AutoPubRpt";
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
              ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + vtrSysId + " to " + vtAutoPubRptId);
            }
            ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(vtrSysId, vtAutoPubRptId, ConfigRelation.PHYSICAL_INCLUSION);
          }
          if (!(ConfigSpaceActionMgr.this.isVTPresent(sysVTRComps, "AutoPublish Admin Report")))
          {
            String vtrAutoPubRptAdminId = vtrSysId + "/vt-AutoPubAdm";
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
              ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + vtrSysId + " to " + vtrAutoPubRptAdminId);
            }
            ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(vtrSysId, vtrAutoPubRptAdminId, ConfigRelation.PHYSICAL_INCLUSION);
          }

          if (!(ConfigSpaceActionMgr.this.isVTPresent(sysVTRComps, "AutoPublish Job Report")))
          {
            String vtrAutoPubJobRptId = vtrSysId + "/vt-AutoPubJob";
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
              ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + vtrSysId + " to " + vtrAutoPubJobRptId);
            }
            ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(vtrSysId, vtrAutoPubJobRptId, ConfigRelation.PHYSICAL_INCLUSION);
          }
          if (!(ConfigSpaceActionMgr.this.isVTPresent(sysVTRComps, "Job Report")))
          {
            String vtrJobRptId = vtrSysId + "/vt-JobRpt";
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
              ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + vtrSysId + " to " + vtrJobRptId);
            }
            ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(vtrSysId, vtrJobRptId, ConfigRelation.PHYSICAL_INCLUSION);
          }

          WidgetComponent[] sysWComps = vmcComp.getWidgetContainerComponent().getSystemWidgetComponents();
          // The widget's system node id is the container id plus "/system". Presence is checked
          // against the system widget list, and the inclusion is created under that id.
          String widgetSystemId = vmcComp.getWidgetContainerComponent().getConfigId() + "/system";
          if (!ConfigSpaceActionMgr.this.isWidgetPresent(sysWComps, "EditLive! for Java"))
          {
            String nodeId = widgetSystemId + "/widget-editLiveJ";
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
              ConfigSpaceActionMgr.cat.debug("Creating Config Space physical inclusion of " + widgetSystemId + " to " + nodeId);
            }
            ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(widgetSystemId, nodeId, ConfigRelation.PHYSICAL_INCLUSION);
          }

          if (extModulesInstalled)
          {
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
              ConfigSpaceActionMgr.cat.debug("Upgrade Type Specs, View Templates, and Widgets in Mgmt Console for Dynamic Portal, Dynamic Site, and Render Module");
            }
            // The extension-module template is processed first, so the locking loops below see the
            // type specs, view templates and widgets it creates or updates.
            status = ConfigSpaceActionMgr.this.processTemplate("/com/garderen/upgrade/features/core/v731/template/upgradeextmodulevmc_cfg.xml");
            if (!status.isOK()) return status;

            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) {
              ConfigSpaceActionMgr.cat.debug("Changing all Type Spec, View Template, and Widget config variables for Dynamic Portal, Dynamic Site, and Render Module to be read-only");
            }
            // Every listed variable of each matching component gets these two flags. Its run value
            // is then written back as its config value, and it is stored through
            // cfgSpace.setVariable.
            ConfigVarFlags varFlags = new ConfigVarFlags();
            varFlags.set(ConfigVarFlag.RESTARTNEEDED);
            varFlags.set(ConfigVarFlag.READ);

            // Matching compares each extension widget's display name with this list, ignoring
            // case. Because the list has no duplicates, each widget's twelve variables are
            // processed at most once.
            String[] widgetDisplayNames = { "Presentation Component Key", "Presentation Component List", "Presentation Query Component XML", "Presentation Template URI", "Presentation Format List", "Presentation Naming Relator", "Presentation Naming Selection List", "Presentation VAP Site List", "Presentation Page Format Map Relator" };

            String[] widgetVarNames = { "ALLOW_ON_EXTENSIBLE_ATTRS", "ALLOW_ON_KEY", "ALLOW_ON_NON_NULLABLE", "CLASS_NAME", "CONFIGURATION_JSP", "DISPLAY_NAME", "JSP_CONTEXT", "MAX_LENGTH", "MIN_LENGTH", "PACKAGE_NAME", "VALID_DATA_TYPES", "XSLT" };
            WidgetComponent[] wComps = vmcComp.getWidgetContainerComponent().getSysExtWidgetComponents();

            WidgetComponent wComp = null; ConfigVariable wVar = null;
            String widgetDisplayName = null;
            for (int i = 0; i < wComps.length; i++)
            {
              wComp = wComps[i];
              widgetDisplayName = wComp.getDisplayName();

              for (int k = 0; k < widgetDisplayNames.length; k++)
              {
                if (widgetDisplayNames[k].equalsIgnoreCase(widgetDisplayName))
                {
                  for (int l = 0; l < widgetVarNames.length; l++)
                  {
                    wVar = wComp.getVariable(widgetVarNames[l]);
                    wVar.setFlags(varFlags);
                    wVar.setConfigValue(wVar.getRunValue());
                    cfgSpace.setVariable(wVar);
                  }
                }
              }
            }

            // Same locking pattern, applied to view templates in the extension container: two
            // display names, each with three variables.
            String[] viewTemplateDisplayNames = { "Site Content Type Toolbar with Formats", "Content" };
            String[] viewTemplateVarNames = { "DISPLAY_NAME", "TEMPLATE_NAME", "XML" };
            ViewTemplateComponent[] vtComps = vmcComp.getViewTemplateRegistryComponent().getExtVTRContainerComponent().getViewTemplateComponents();

            ViewTemplateComponent vtComp = null; ConfigVariable vtVar = null;
            String viewTemplateDisplayName = null;
            for (int i = 0; i < vtComps.length; i++)
            {
              vtComp = vtComps[i];
              viewTemplateDisplayName = vtComp.getDisplayName();

              for (int k = 0; k < viewTemplateDisplayNames.length; k++)
              {
                if (viewTemplateDisplayNames[k].equalsIgnoreCase(viewTemplateDisplayName))
                {
                  for (int l = 0; l < viewTemplateVarNames.length; l++)
                  {
                    vtVar = vtComp.getVariable(viewTemplateVarNames[l]);
                    vtVar.setFlags(varFlags);
                    vtVar.setConfigValue(vtVar.getRunValue());
                    cfgSpace.setVariable(vtVar);
                  }
                }
              }
            }

            // Same locking pattern, applied to type specifications in the extension container,
            // with fourteen display names matched ignoring case.
            String[] typeSpecDisplayNames = { "Content Instance", "Root Channel", "Presentation Templating Object", "Presentation Templating Internal Object", "Presentation Template", "Presentation Page", "Site Content Type", "Presentation Site Content Type Format Map", "Presentation Content Component", "Presentation Text Block Content Component", "Presentation Query Content Component", "Presentation Channel Navigation Content Component", "Presentation Image Content Component", "Content Instance Association" };

            String[] typeSpecVarNames = { "DISPLAY_NAME", "TEMPLATE_NAME", "XML" };
            TypeSpecificationComponent[] tsComps = vmcComp.getTypeSpecificationRegistryComponent().getExtTSRContainerComponent().getTypeSpecificationComponents();

            TypeSpecificationComponent tsComp = null; ConfigVariable tsVar = null;
            String typeSpecDisplayName = null;
            for (int i = 0; i < tsComps.length; i++)
            {
              tsComp = tsComps[i];
              typeSpecDisplayName = tsComp.getDisplayName();

              for (int k = 0; k < typeSpecDisplayNames.length; k++)
              {
                if (typeSpecDisplayNames[k].equalsIgnoreCase(typeSpecDisplayName))
                {
                  for (int l = 0; l < typeSpecVarNames.length; l++)
                  {
                    tsVar = tsComp.getVariable(typeSpecVarNames[l]);
                    tsVar.setFlags(varFlags);
                    tsVar.setConfigValue(tsVar.getRunValue());
                    cfgSpace.setVariable(tsVar);
                  }
                }
              }
            }
          }

          PublishingComponent publishComp = vmcComp.getPublishingComponent();
          String defaultWorkflow = publishComp.getDefaultWorkflow();
          // Only the exact, case-sensitive value "vgnWfDeployToStage" is replaced with
          // "vgnWfDeployToAllStages". Any other default workflow is kept.
          if ((defaultWorkflow != null) && (defaultWorkflow.equals("vgnWfDeployToStage")))
          {
            if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Updating the Default Workflow variable for the Mgmt Console");
            publishComp.setVariableValue("DEFAULT_WORKFLOW", "vgnWfDeployToAllStages");
          }

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Deleting the install dir variable from the Mgmt Console");
          // Two console variables are removed by name, without an existence check.
          vmcComp.removeVariable("INSTALL_DIRECTORY");

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Deleting the working dir variable from the Mgmt Console");
          vmcComp.removeVariable("WORKING_DIR");

          // These deletions scan the whole view-template registry and type-specification registry,
          // not only the system or extension containers, and match names case-sensitively with
          // equals.
          ViewTemplateComponent[] vtComps = vmcComp.getViewTemplateRegistryComponent().getViewTemplateComponents();
          for (int i = 0; i < vtComps.length; i++)
          {
            ViewTemplateComponent vtComp = vtComps[i];
            String vtName = vtComp.getDisplayName();
            if (vtName.equals("Interactions"))
            {
              if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Deleting the " + vtName + " view template from the Mgmt Console");
              vtComp.delete();
            }

          }

          TypeSpecificationComponent[] tsComps = vmcComp.getTypeSpecificationRegistryComponent().getTypeSpecificationComponents();
          for (int i = 0; i < tsComps.length; i++)
          {
            TypeSpecificationComponent tsComp = tsComps[i];
            String tsName = tsComp.getDisplayName();
            if ((tsName.equals("Criterion")) || (tsName.equals("Profile Section")) || (tsName.equals("Segment")))
            {
              if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Deleting the " + tsName + " type specification from the Mgmt Console");
              tsComp.delete();
            }

          }

          if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Deleting the mapping components from the Mgmt Console");
          String[] mappingCompIds = vmcComp.getPhysicallyIncludedComponentIds("vmc.mapping");
          // Each id is wrapped as a vmc.mapping component and deleted. A null or empty id array
          // skips the stage.
          if ((mappingCompIds != null) && (mappingCompIds.length > 0))
          {
            for (int i = 0; i < mappingCompIds.length; i++)
            {
              ConfigComponent mappingComp = new ConfigComponent(mappingCompIds[i], "vmc.mapping", cfgSpace);
              mappingComp.delete();
            }
          }
          String mgmtStageConfigId = mgmtStageComp.getConfigId();
          // The source of the production-stage associations is the management-stage id plus
          // "/cds-mgmt/as". For example, "/m/stage" gives "/m/stage/cds-mgmt/as".
          String mgmtStageCDSConfigId = mgmtStageConfigId + "/cds-mgmt" + "/as";

          flags = new ConfigRelationFlags();
          flags.set(ConfigRelationFlag.INCLUDEALL);

          // Stage ids are read again through the Config Server component chain. Each production
          // stage gets an INCLUDEALL physical association from the management path; non-production
          // stages are skipped.
          String[] stageIds = ConfigSpaceActionMgr.this.getCSComponent().getCMSProduct().getCMSComponent().getStageIds();
          if (stageIds.length > 0)
          {
            for (int i = 0; i < stageIds.length; i++)
            {
              StageComponent stageComp = new StageComponent(stageIds[i], ConfigSpaceActionMgr.this.getIConfigSpace());
              if (stageComp.isProductionStage())
              {
                ConfigSpaceActionMgr.this.getIConfigSpace().createAssociation(mgmtStageCDSConfigId, stageComp.getConfigId(), ConfigRelation.PHYSICAL_ASSOCIATION, flags);
              }
            }

          }

        }

        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Adding Autopublish Email URI's");
        // These two variables are created for every from-version, each only when absent, so a
        // rerun keeps existing values. The default URIs come from static CMSProduct methods.
        if (cmsComp.getVariableValue("AUTOPUBLISH_ADVISORY_EMAIL_URI") == null)
        {
          cmsComp.getCMSProduct();
          cmsComp.createVariable("AUTOPUBLISH_ADVISORY_EMAIL_URI", CMSProduct.getAutopublishAdvisoryEmailUri());
        }
        if (cmsComp.getVariableValue("AUTOPUBLISH_UNPUBLISH_EMAIL_URI") == null)
        {
          cmsComp.getCMSProduct();
          cmsComp.createVariable("AUTOPUBLISH_UNPUBLISH_EMAIL_URI", CMSProduct.getAutopublishUnpublishEmailUri());
        }
      }
      catch (Exception ex)
      {
        // Any exception, including the RuntimeException from getInstallParameters and exceptions
        // from the app server lookup, becomes an error status. Changes already made before the
        // exception are not reverted here.
        return ConfigStatus.createError(ex); }
      return ConfigStatus.getOK();
    }

    public ConfigStatus undoStep()
    {
      try {
        if (ConfigSpaceActionMgr.cat.isDebugEnabled()) ConfigSpaceActionMgr.cat.debug("Reverting the config space changes");

        // Reverting comes first, then the tas node is clobbered and committed. The order keeps the
        // clobber from being undone by the revert.
        ConfigSpaceActionMgr.this.getIConfigSpace().revert();

        ConfigSpaceActionMgr.cat.debug("Clobbering /cs/cfs/tas node");
        ConfigSpaceActionMgr.this.getIConfigSpace().clobberNode("/cs/cfs/tas");
        ConfigSpaceActionMgr.this.getIConfigSpace().commit(false);

        // Variables still listed under the tas path after the clobber are deleted one at a time by
        // full path. With none, the loop is skipped and the second commit still runs.
        ConfigVariable[] vars = ConfigSpaceActionMgr.this.getIConfigSpace().getVariables("/cs/cfs/tas", true);
        if (vars.length > 0)
        {
          for (int x = 0; x < vars.length; x++)
          {
            String path = vars[x].getFullPath();
            ConfigSpaceActionMgr.cat.debug("Deleting " + path);
            ConfigSpaceActionMgr.this.getIConfigSpace().deleteVariable(path);
          }
        }

        // A failure anywhere in the undo path is returned as an error status rather than thrown.
        ConfigSpaceActionMgr.this.getIConfigSpace().commit(false); } catch (Exception ce) {
        return ConfigStatus.createError(ce);
      }
      return ConfigStatus.getOK();
    }
  }
}

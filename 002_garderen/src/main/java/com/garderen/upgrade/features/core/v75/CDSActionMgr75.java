/*
 * Upgrades a content delivery setup to 7.5 through a step manager that rolls back on failure. The
 * first step is local: it updates each deployment agent's admin and custom scripts, points AppSvcs
 * logging at the new template, links AppSvcs to /global, and on the "mgmt" management stage moves
 * a templating resource up to CDS level. A second step is added only when extension modules are
 * installed; it runs the AppSvcs schema upgrade on the agent host. Files replaced by the first
 * step are backed up with the ".pre" plus squeezed-version suffix. undoStep copies every file
 * carrying that suffix back over its original and reverts the config space. The agent step calls
 * upgradeAppsvcsTables by name through invoke, so that method's name and parameters must match the
 * call.
 */
package com.garderen.upgrade.features.core.v75;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.RootComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.component.VMPComponent;
import com.garderen.config.client.component.VgnAgentComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigRelationFlag;
import com.garderen.config.client.data.ConfigRelationFlags;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.AgentActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.upgrade.features.core.CDSActionMgr;
import com.garderen.util.OSInfo;
import com.garderen.util.StringUtil;
import com.garderen.util.VersionInfo;

import java.sql.Connection;
import java.util.Properties;

public class CDSActionMgr75 extends CDSActionMgr
  implements IUpgradableActionMgr
{
  private static final ContextLogger cat = LoggingManager.getContextLogger(CDSActionMgr75.class.getName());
  /**
   * The suffix is computed once at class load from the current version. Backup and restore both
   * use this one value, so backups written under another version's suffix are not restored.
   */
  private static final String mBackupFileExtension = ".pre" + VersionInfo.getInstance().getSqueezedVersion();

  public ActionStepMgr getActionStepMgr()
  {
    ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);

    mgr.addStep(new UpgradeConfigSpaceAndFiles());

    // Whether the schema step is included is decided when the manager is built, not when the steps
    // run.
    if (isExtModulesInstalled())
      mgr.addStep(new UpgradeCPSSchema());

    return mgr;
  }

  public void setContainedActionMgrs(ActionMgrBase[] actionMgrs)
  {
  }

  class UpgradeConfigSpaceAndFiles extends LocalActionStep
  {
    UpgradeConfigSpaceAndFiles()
    {
      setDescription(ConfigMsg.getMsgObject("160", VersionInfo.getInstance750().getFullVersion()));
    }

    /**
     * Processes every deployment agent in turn, then the AppSvcs component, then the resource
     * move. It returns the first error status from a batch action, and any exception is returned
     * as an error status.
     */
    public ConfigStatus doStep()
    {
      try
      {
        CDSComponent cdscomp = CDSActionMgr75.this.getCDSComponent();
        String[] das = cdscomp.getDAIds();
        for (int i = 0; i < das.length; i++) {
          DAServicesComponent dscomp = new DAServicesComponent(das[i], CDSActionMgr75.this.getIConfigSpace());
          VgnAgentComponent vacomp = dscomp.getVgnAgentComponent();
          VMPComponent vmpcomp = vacomp.getVMPComponent();

          IAgentContext agentContext = dscomp.getConfigAgent().getAgentContext();
          OSInfo osInfo = agentContext.getOSInfo();
          IFileOps fops = agentContext.getFileOps();
          IRemoteVMPOps vmpOps = agentContext.getRemoteVMPOps();

          String vgnagentId = vacomp.getConfigId();
          String confDir = CDSActionMgr75.this.normalizePath(agentContext, vacomp.getVMPComponent().getConfigDir());

          CDSActionMgr75.cat.debug("Value of confDir: " + confDir);

          // The agent process is stopped before its admin script and custom scripts are replaced.
          if (vmpOps.isAlive(vgnagentId)) {
            CDSActionMgr75.cat.debug("Stopping the Deployment Agent");
            vmpOps.stopProcess(vgnagentId);
          }

          CDSActionMgr75.cat.debug("Backup the original vgnadmin script file for the deployment agent");

          // The script path is the VMP config directory plus "/vgnadmin" plus the agent's shell
          // extension; its backup is that path plus mBackupFileExtension.
          String adminFile = confDir + "/" + "vgnadmin" + fops.getShellExtension();
          String adminFileBackup = adminFile + CDSActionMgr75.mBackupFileExtension;

          CDSActionMgr75.cat.debug("adminFile: " + adminFile);
          CDSActionMgr75.cat.debug("adminFileBackup: " + adminFileBackup);

          // The original is removed only after it has been copied to the backup name;
          // createAdminScript below writes a new admin script.
          if (fops.verifyIfExists(adminFile)) {
            fops.copyFile(adminFile, adminFileBackup, Boolean.TRUE);
            fops.removeFile(adminFile);
          }

          DAComponent dacomp = dscomp.getDAComponent();
          // When the DA has no VgnScript directory resource, its custom scripts are neither backed
          // up nor replaced.
          RootComponent rcomp = (RootComponent)dacomp.getResource(RegResourceTypeComponent.DIR_RESOURCETYPE, "VgnScript");

          if (rcomp != null) {
            String daScriptDir = rcomp.getDestinationDirectory();
            CDSActionMgr75.cat.debug("Backing up the original custom script files in: " + daScriptDir);
            CDSActionMgr75.this.backUpDAScripts(daScriptDir, CDSActionMgr75.mBackupFileExtension, fops);

            // The new master scripts come from adm/endpoints/masterscripts under the agent's
            // installation directory and are copied into the DA script directory after the old
            // files are backed up.
            String srcScriptsDir = agentContext.getInstallationDirectory() + "/adm" + "/endpoints" + "/masterscripts";

            CDSActionMgr75.cat.debug("Upgrading the master scripts for custom scripting from: " + srcScriptsDir);
            fops.copyFiles(srcScriptsDir, daScriptDir, Boolean.TRUE);
          }

          if (CDSActionMgr75.cat.isDebugEnabled()) {
            CDSActionMgr75.cat.debug("Updating the Admin Script for VMP Component (" + vmpcomp.getConfigId() + ")");
          }
          // The admin script is regenerated from the normalized VMP config directory, the CS agent
          // working directory plus "/conf", the parent id, the installDir system property, and the
          // classpath file path with ".classpath" replaced by ".cfg".
          agentContext.getVMPOps().createAdminScript(osInfo.getNormalizedPath(vmpcomp.getConfigDir()), osInfo.getNormalizedPath(vmpcomp.getCSAgentComponent().getWorkingDirectory() + "/conf"), vmpcomp.getParentId(), System.getProperty("com.garderen.installDir"), osInfo.getNormalizedPath(StringUtil.replace(vmpcomp.getClassPathFile(), ".classpath", ".cfg")));
        }

        AppSvcsComponent appsvcs = CDSActionMgr75.this.getAppSvcsComponent();
        // Everything in this block is skipped when there is no AppSvcs component.
        if (appsvcs != null) {
          CDSActionMgr75.cat.info(ConfigMsg.getMsgObject("146", appsvcs.getConfigId()));
          CDSActionMgr75.cat.debug("Upgrading the AppSvcs Logging component");

          IAgentContext context = appsvcs.getConfigAgent().getAgentContext();

          // LOG_TEMPLATE is set to adm/logging/vgnlog.xml under that agent's installation
          // directory, normalized for its OS.
          appsvcs.getLoggingComponent().setVariableValue("LOG_TEMPLATE", context.getOSInfo().getNormalizedPath(context.getInstallationDirectory() + "/adm" + "/logging/vgnlog.xml"));

          CDSActionMgr75.cat.debug("Create an association to /global node");

          ConfigRelationFlags flags = new ConfigRelationFlags();
          flags.set(ConfigRelationFlag.INCLUDEALL);
          // The physical association to /global uses the INCLUDEALL flag and is committed straight
          // away.
          CDSActionMgr75.this.getIConfigSpace().createAssociation(appsvcs.getConfigId(), "/global", ConfigRelation.PHYSICAL_ASSOCIATION, flags);
          CDSActionMgr75.this.getIConfigSpace().commit(true);
        }

        StageComponent stageComp = CDSActionMgr75.this.getCDSComponent().getStageComponent();

        GenericResourceComponent resourceComp = (GenericResourceComponent)stageComp.getResource(GenericResourceComponent.NODE_NAME, "VgnExtTemplating Resource");
        // The resource is moved only when it exists, this is a management stage, and the CDS is
        // named "mgmt" in any letter case.
        if ((resourceComp != null) && (CDSActionMgr75.this.isMgmtStage()) && (CDSActionMgr75.this.getCDSComponent().getName().equalsIgnoreCase("mgmt")))
        {
          ConfigStatus status = null;
          if (CDSActionMgr75.cat.isDebugEnabled()) {
            CDSActionMgr75.cat.debug("Moving the Generic Resource " + RegResourceTypeComponent.GEN_RESOURCETYPE_DESC + ": " + "VgnExtTemplating Resource" + " from the stage level to cds level");
          }

          // These four properties describe the mapping for ADD_EP_MAPPING. The type id is the CMS
          // product config id, the resource-type node name and the generic-resource node name
          // joined with "/". The stage resource's data is carried over as the value, with type
          // "Properties".
          ConfigProperty[] configProps = new ConfigProperty[4];
          configProps[0] = new ConfigProperty("ResourceTypeCfgId");
          configProps[0].setValue(CSComponent.getCSComponent(CDSActionMgr75.this.getIConfigSpace()).getCMSProduct().getConfigId() + "/" + RegResourceTypeComponent.NODE_NAME + "/" + GenericResourceComponent.NODE_NAME);

          configProps[1] = new ConfigProperty("ResourceName");
          configProps[1].setValue("VgnExtTemplating Resource");

          configProps[2] = new ConfigProperty("ResourceValue");
          configProps[2].setValue(resourceComp.getData());

          configProps[3] = new ConfigProperty("GenericResourceType");
          configProps[3].setValue("Properties");

          // The resource is added at CDS level first. The stage copy is removed only if the add
          // succeeds, so a failed add leaves the original in place.
          status = CDSActionMgr75.this.getAppServerClient().getConfigOps().doBatchAction(CDSActionMgr75.this.getCDSComponent().getResourcesCfgId(), "ADD_EP_MAPPING", null, configProps, true).getConfigStatus();

          if (status.isError()) {
            if (CDSActionMgr75.cat.isDebugEnabled()) {
              CDSActionMgr75.cat.debug("Failed to move the Generic Resource " + RegResourceTypeComponent.GEN_RESOURCETYPE_DESC + ": " + "VgnExtTemplating Resource" + " from the stage level to cds level");
            }
            return status;
          }

          ConfigProperty[] props = new ConfigProperty[0];

          // The removal is run against the resource's parent id with an empty property list.
          status = CDSActionMgr75.this.getAppServerClient().getConfigOps().doBatchAction(resourceComp.getParentId(), "REMOVE_RESOURCE", null, props, true).getConfigStatus();

          if (status.isError()) {
            return status;
          }
        }
        return ConfigStatus.getOK();
      } catch (ConfigException ex) {
        return ConfigStatus.createError(ex);
      }
      catch (Exception e) {
        return ConfigStatus.createError(e);
      }
    }

    /**
     * For each deployment agent, every file in the VgnScript directory and in the DA conf
     * directory whose name ends with the backup suffix is copied back over the name without the
     * suffix. The config space is then reverted, and a ConfigException becomes an error status.
     */
    public ConfigStatus undoStep() {
      try {
        CDSActionMgr75.cat.debug("Restoring the original config files and script files for the deployment agent(s)");

        String[] das = CDSActionMgr75.this.getCDSComponent().getDAIds();
        for (int i = 0; i < das.length; i++)
        {
          DAServicesComponent dscomp = new DAServicesComponent(das[i], CDSActionMgr75.this.getIConfigSpace());
          IFileOps fops = dscomp.getConfigAgent().getAgentContext().getFileOps();

          RootComponent rcomp = (RootComponent)dscomp.getDAComponent().getResource(RegResourceTypeComponent.DIR_RESOURCETYPE, "VgnScript");

          if (rcomp != null) {
            String scriptDir = rcomp.getDestinationDirectory();

            String[] scriptFiles = fops.getFilesForDirectory(scriptDir);

            for (int f = 0; f < scriptFiles.length; f++) {
              String scriptFileBackup = scriptDir + "/" + scriptFiles[f];
              if (scriptFileBackup.endsWith(CDSActionMgr75.mBackupFileExtension)) {
                // Strips the suffix by length, so a backup named "name.ext" plus
                // mBackupFileExtension is restored to "name.ext".
                String scriptFile = scriptFileBackup.substring(0, scriptFileBackup.length() - CDSActionMgr75.mBackupFileExtension.length());

                fops.copyFile(scriptFileBackup, scriptFile, Boolean.TRUE, Boolean.TRUE);
              }

            }

          }

          // The conf backups are looked for under the DA services component's config directory
          // plus "/conf".
          String configDir = dscomp.getConfigDirectory() + "/conf";
          String[] confFiles = fops.getFilesForDirectory(configDir);

          for (int f = 0; f < confFiles.length; f++) {
            String confFileBackup = configDir + "/" + confFiles[f];
            if (confFileBackup.endsWith(CDSActionMgr75.mBackupFileExtension)) {
              String confFile = confFileBackup.substring(0, confFileBackup.length() - CDSActionMgr75.mBackupFileExtension.length());

              fops.copyFile(confFileBackup, confFile, Boolean.TRUE, Boolean.TRUE);
            }
          }
        }

        CDSActionMgr75.cat.debug("Reverting config space changes for the CDS");
        CDSActionMgr75.this.getIConfigSpace().revert();

        return ConfigStatus.getOK();
      } catch (ConfigException ex) {
        return ConfigStatus.createError(ex);
      }
    }
  }

  /**
   * Runs on the agent host through the schema step's invoke. It builds an Environ from the driver
   * settings, loads the appsvcs.xml schema from the classpath, and executes its
   * upgradeExtModuleSchemaFrom74 target. cleanup runs in finally after success or failure, and any
   * exception is returned as an error status.
   */
  public static ConfigStatus upgradeAppsvcsTables(String driverClass, String driverURl, Properties dbProps)
  {
    Environ env = null;
    try {
      env = getEnv(driverClass, driverURl, dbProps);
      Connection conn = env.getConnection();

      DBSchema schema = new DBSchema();
      schema.initFromClasspath("appsvcs.xml");

      if (cat.isDebugEnabled())
        cat.debug("Creating CPS new tables during upgrade.....");

      schema.execTarget(conn, "upgradeExtModuleSchemaFrom74"); } catch (Exception e) {
      return ConfigStatus.createError(e);
    } finally {
      cleanup(env);
    }

    return ConfigStatus.getOK();
  }

  class UpgradeCPSSchema extends AgentActionStep {
    public UpgradeCPSSchema() {
      setDescription(ConfigMsg.getMsgObject("279"));
    }

    public ConfigStatus doStep()
    {
      try {
        CDSActionMgr75.cat.debug("Upgrading Delivery Schema");
        AppSvcsComponent appsvcsComp = CDSActionMgr75.this.getAppSvcsComponent();
        // With no AppSvcs component, there is no delivery schema to upgrade, so the step succeeds
        // without touching any database.
        if (appsvcsComp == null)
          return ConfigStatus.getOK();
        CDSActionMgr75.cat.info(ConfigMsg.getMsgObject("142", appsvcsComp.getConfigId()));

        // The database settings come from the JDBC component named "AppSvcs Resource", unwrapped
        // to its real component.
        JDBCComponent jdbcComp = (JDBCComponent)appsvcsComp.getJDBCComponent("AppSvcs Resource").getRealComp();

        String dbDriverClass = jdbcComp.getDriverClass();
        String dbDriverUrl = jdbcComp.getDriverURL();
        Properties dbProps = jdbcComp.getDriverProperties();

        // The container class is set before invoke so that the name "upgradeAppsvcsTables" is
        // looked up on this class.
        setMethodContainer(CDSActionMgr75.class);
        ConfigStatus status = invoke(CDSActionMgr75.this.getAgentContext(), "upgradeAppsvcsTables", dbDriverClass, dbDriverUrl, dbProps);

        // An invocation that does not succeed is returned as is; otherwise the step reports OK.
        if (!isSuccessfulInvocation(status)) {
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

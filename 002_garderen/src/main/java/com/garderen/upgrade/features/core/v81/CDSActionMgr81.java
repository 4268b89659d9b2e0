/*
 * Builds and runs the upgrade of a delivery stage to 8.1.0. getActionStepMgr assembles the step
 * list from whether this is the management stage and whether app services are configured. The
 * local step rewrites config-space variables and agent files for each delivery agent. The agent
 * steps pass the app services JDBC driver class, URL and properties to the static methods below,
 * which they name as strings to invoke. Those static methods each open an environment with getEnv,
 * run SQL or DDL, release it with cleanup and report the outcome as a ConfigStatus instead of
 * throwing.
 */
package com.garderen.upgrade.features.core.v81;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.EventComponent;
import com.garderen.as.config.component.EventContainerComponent;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.persist.dao.AsMoMetaDataDao;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.RootComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.cms.config.mgr.NewDAActionMgr;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.cms.server.dao.ReferenceMapBase;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.component.VMPComponent;
import com.garderen.config.client.component.VgnAgentComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.AgentActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.upgrade.features.core.CDSActionMgr;
import com.garderen.util.OSInfo;
import com.garderen.util.StringUtil;
import com.garderen.util.VersionInfo;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Class that represents the Upgrade ActionMgr for Delivery Stage version
 * 8.1.0
 *
 */
@SuppressWarnings("unused")
public class CDSActionMgr81 extends CDSActionMgr
    implements IUpgradableActionMgr {
  /**
   * Logger shared by every step and static method; most detail goes to debug level, and some calls
   * are guarded by isDebugEnabled so the message strings are built only when debug is on.
   */
  private static final ContextLogger cat =
      LoggingManager.getContextLogger(CDSActionMgr81.class.getName());

  /**
   * The file extension for files backed up as part of the upgrade process
   */
  private static final String mBackupFileExtension =
      ".pre" + VersionInfo.getInstance().getSqueezedVersion();

  /**
   * Constant specifying the name of the upgrade appsvcs INST target
   */
  protected static final String UPGRADE_APPSVCS_TARGET = "upgradeAppSvcsFrom8.0.1";

  /**
   * Reference to a DBShema object
   */
  private static DBSchema m_schema = null;

  /**
   * Step order matters: the DB2 tablespace check runs before anything is changed, config and file
   * edits come next, and the schema upgrade runs last. The manager is created with the
   * ROLLBACK_ON_FAILURE mode.
   */
  public ActionStepMgr getActionStepMgr() {
    ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
    // The tablespace check is added only for a non-management stage that has app services, the
    // same condition as the schema upgrade further down.
    if (!isMgmtStage() && hasAppSvcs()) {
      mgr.addStep(new UpgradeCheckTablespace());
    }
    // The config-space and file upgrade is added on every stage, whatever its type.
    mgr.addStep(new UpgradeConfigSpaceAndFiles());
    if (isMgmtStage()) {
      try {
        // The constructor declares ConfigException; if it is thrown, the step is left out of the
        // sequence and the upgrade goes on without it, with only a debug message.
        mgr.addStep(new UpgradeAdHocReferencesListener());
      } catch (ConfigException e) {
        cat.debug("Could not add UpgradeAdHocReferencesListener to the Action Mgr");
      }
    }
    if (!isMgmtStage() && hasAppSvcs()) {
      try {
        // The schema step is skipped the same way if its constructor throws, so the sequence can
        // end without a schema upgrade.
        mgr.addStep(new UpgradeDBSchema());
      } catch (ConfigException e) {
        cat.debug("Could not add ActionStep UpgradeDBSchema to the Action Mgr");
      }
    }
    return mgr;
  }

  /**
   * Does nothing.
   */
  public void setContainedActionMgrs(ActionMgrBase[] actionMgrBases) {
  }

  /**
   * An Action Step that upgrades necessary Config Space and File objects prior to
   * the deployment agent upgrade
   */
  class UpgradeConfigSpaceAndFiles extends LocalActionStep {

    /**
     * Creates an UpgradeConfigSpaceAndFiles ActionStep
     */
    UpgradeConfigSpaceAndFiles() {
      setDescription(ConfigMsg.getMsgObject("160", VersionInfo.getInstance810()
          .getFullVersion()));
    }

    /**
     * Upgrades the config space and files as part of the deployment agent upgrades
     */
    public ConfigStatus doStep() {
      // Works in three phases: JDBC components on the stage, then each delivery agent, then the
      // app services component if one is present. Any exception, checked or not, is turned into an
      // error status instead of propagating.
      try {
        if (cat.isDebugEnabled()) {
          cat.debug("Upgrading the ConfigSpace, Files and Deployment Agents");
        }

        CDSComponent cdscomp = getCDSComponent();
        StageComponent stage = cdscomp.getStageComponent();

        // upgrade JDBC Component directly on Stage, if needed
        Map dbResourceMap = stage.getResourceMap(RegResourceTypeComponent.DB_RESOURCETYPE);
        // A null or empty resource map skips the loop; only entries that resolve to a
        // JDBCComponent are passed to upgradeJDBC.
        if (dbResourceMap != null && !dbResourceMap.isEmpty()) {
          for (Iterator iterator = dbResourceMap.keySet().iterator(); iterator.hasNext();) {
            String name = (String) iterator.next();
            ConfigComponent jdbcComp = stage.getResource(RegResourceTypeComponent.DB_RESOURCETYPE, name);
            if (jdbcComp != null && jdbcComp instanceof JDBCComponent) {
              upgradeJDBC((JDBCComponent) jdbcComp);
            }
          }
        }

        // Get the Delivery Agents
        String das[] = cdscomp.getDAIds();
        // An empty array of agent ids skips every per-agent change, but the app services phase
        // below still runs.
        for (int i = 0; i < das.length; i++) {
          // Get the vgnadmin files for the DA
          DAServicesComponent dscomp = new DAServicesComponent(das[i], getIConfigSpace());

          VgnAgentComponent vacomp = dscomp.getVgnAgentComponent();

          VMPComponent vmpcomp = vacomp.getVMPComponent();

          // Initialize the various operators required for this upgrade step
          IAgentContext agentContext = dscomp.getConfigAgent()
              .getAgentContext();
          OSInfo osInfo = agentContext.getOSInfo();
          IFileOps fops = agentContext.getFileOps();
          IRemoteVMPOps vmpOps = agentContext.getRemoteVMPOps();
          String vgnagentId = vacomp.getConfigId();
          // The VMP config directory is normalized for the agent's OS before admin file paths are
          // built from it.
          final String confDir =
              normalizePath(agentContext, vacomp.getVMPComponent()
                  .getConfigDir());
          cat.debug("Value of confDir: " + confDir);

          // Stop the Deployment Agent
          if (vmpOps.isAlive(vgnagentId)) {
            cat.debug("Stopping the Deployment Agent");
            // The agent is stopped before its admin script is backed up and removed, and only if
            // it is currently running.
            vmpOps.stopProcess(vgnagentId);
          }
          // Upgrade the config files - backup the original vgnadmin
          cat.debug("Backup the original vgnadmin script file for the deployment agent");
          // Example: a confDir of /opt/da/conf and a shell extension of .sh give
          // /opt/da/conf/vgnadmin.sh, and the backup name adds ".pre" plus the squeezed current
          // version.
          String adminFile = confDir + "/" + "vgnadmin" + fops.getShellExtension();
          String adminFileBackup = adminFile + mBackupFileExtension;
          cat.debug("adminFile: " + adminFile);
          cat.debug("adminFileBackup: " + adminFileBackup);

          // The original is copied and then deleted, so afterwards it exists only under the backup
          // name. If the file is missing, both the copy and the delete are skipped.
          if (fops.verifyIfExists(adminFile)) {
            fops.copyFile(adminFile, adminFileBackup, Boolean.TRUE);
            fops.removeFile(adminFile);
          }

          // Backup the original custom scripting masterscript files
          DAComponent dacomp = dscomp.getDAComponent();
          // Script backup and the master-script copy happen only when the agent has a "VgnScript"
          // directory resource.
          RootComponent rcomp = (RootComponent) dacomp.getResource(RegResourceTypeComponent.DIR_RESOURCETYPE, "VgnScript");
          if (rcomp != null) {
            final String daScriptDir = rcomp.getDestinationDirectory();
            cat.debug("Backing up the original custom script files in: " + daScriptDir);
            // Backups take the same extension that undoStep searches for when it restores script
            // files.
            backUpDAScripts(daScriptDir, mBackupFileExtension, fops);

            // Upgrade the master scripts for the custom scipting
            final String srcScriptsDir =
                agentContext.getInstallationDirectory() + "/adm/endpoints/masterscripts";
            cat
                .debug("Upgrading the master scripts for custom scripting from: "
                    + srcScriptsDir);
            // The master scripts come from the installation directory of the agent's own machine,
            // reached through its agent context.
            fops.copyFiles(srcScriptsDir, daScriptDir, Boolean.TRUE);
          }

          // upgrade JDBC Component for the CDA, if needed
          dbResourceMap = dacomp.getResourceMap(RegResourceTypeComponent.DB_RESOURCETYPE);
          // The shared map variable is reused here for the delivery agent's own database
          // resources.
          if (dbResourceMap != null && !dbResourceMap.isEmpty()) {
            for (Iterator iterator = dbResourceMap.keySet().iterator(); iterator.hasNext();) {
              String name = (String) iterator.next();
              ConfigComponent jdbcComp =
                  dacomp.getResource(RegResourceTypeComponent.DB_RESOURCETYPE, name);
              if (jdbcComp != null && jdbcComp instanceof JDBCComponent) {
                upgradeJDBC((JDBCComponent) jdbcComp);
              }
            }
          }

          // Recreate the polling agent scripts with updated va.cfg file
          if (cat.isDebugEnabled()) {
            // The admin script regenerated below is given the VMP config dir, the CS agent working
            // directory plus /conf, the parent id, the install directory system property and the
            // classpath file path with ".classpath" replaced by ".cfg". For example,
            // agent.classpath becomes agent.cfg.
            cat.debug("Updating the Admin Script for VMP Component ("
                + vmpcomp.getConfigId() + ")");
          }

          // update the admin script with default arguments
          agentContext.getVMPOps().createAdminScript(
              osInfo.getNormalizedPath(vmpcomp.getConfigDir()),
              osInfo.getNormalizedPath(vmpcomp.getCSAgentComponent()
                  .getWorkingDirectory()
                  + "/conf"),
              vmpcomp.getParentId(),
              System
                  .getProperty("com.garderen.installDir"),
              osInfo.getNormalizedPath(StringUtil.replace(vmpcomp.getClassPathFile(),
                  ".classpath",
                  ".cfg")));

          // Pull out the appropriate binary args, including the JVM ID
          StringTokenizer stz = new StringTokenizer(vmpcomp.getBinaryArgs(), " ");
          // The JVM id is kept from the old arguments. Example: "-Xmx512m
          // -Dcom.vignette.jvmid=cda1" yields "cda1". With no such token the id stays "". If
          // several tokens match, the last one wins. A matching token without "=" makes index 1
          // out of range, and the outer catch turns that into an error status.
          String processInstanceId = "";
          final String jvmIDFlag = "-Dcom.vignette.jvmid";
          while (stz.hasMoreElements()) {
            String token = stz.nextToken();
            if (token != null && token.length() > 0) {
              if (token.startsWith(jvmIDFlag)) {
                processInstanceId = token.split("=")[1];
              }
            }
          }

          // Update the appropriate binary args with the essential settings
          cat.debug("Old BINARY_ARGS: "
              + vmpcomp.getVariableValue("BINARY_ARGS"));
          cat.debug("New BINARY_ARGS: "
              + NewDAActionMgr.getCDAJVMArgs(osInfo, processInstanceId));
          // BINARY_ARGS is replaced as a whole by the generated arguments. Apart from the JVM id,
          // the old value is used only for the debug log.
          vmpcomp.setVariableValue("BINARY_ARGS",
              NewDAActionMgr.getCDAJVMArgs(osInfo, processInstanceId));
        }

        // upgrade the AppSvcs component, if necessary
        AppSvcsComponent appsvcs = getAppSvcsComponent();

        // If the object is null then AppSvcs has not been configured
        // for this instance
        if (appsvcs != null) {
          // A null app services component means none is configured here, so logging, JDBC and
          // variable changes at the CDS level are all skipped.
          cat.info(ConfigMsg.getMsgObject("146", 
              appsvcs.getConfigId()));
          if (cat.isDebugEnabled()) {
            cat.debug("Upgrading the AppSvcs Logging component");
          }

          IAgentContext context = appsvcs.getConfigAgent().getAgentContext();
          // LOG_TEMPLATE is pointed at adm/logging/vgnlog.xml under the installation directory,
          // normalized for the OS of that machine.
          appsvcs.getLoggingComponent().setVariableValue("LOG_TEMPLATE",
              context.getOSInfo().getNormalizedPath(context.getInstallationDirectory() + "/adm/logging/vgnlog.xml"));

          // upgrade JDBC Component for AppSvcs, if needed      
          dbResourceMap = cdscomp.getResourceMap(RegResourceTypeComponent.DB_RESOURCETYPE);
          // The CDS component's own JDBC resources are upgraded only inside this branch, that is,
          // only when app services are present.
          if (dbResourceMap != null && !dbResourceMap.isEmpty()) {
            for (Iterator iterator = dbResourceMap.keySet().iterator(); iterator.hasNext();) {
              String name = (String) iterator.next();
              ConfigComponent jdbcComp =
                  cdscomp.getResource(RegResourceTypeComponent.DB_RESOURCETYPE, name);
              if (jdbcComp != null && jdbcComp instanceof JDBCComponent) {
                upgradeJDBC((JDBCComponent) jdbcComp);
              }
            }
          }

          // Add the CASCADE_CHANNEL_ACTIVATION_CHANGES variable
          if (appsvcs.getVariableValue("CASCADE_CHANNEL_ACTIVATION_CHANGES") == null) {
            cat
                .debug("Creating CASCADE_CHANNEL_ACTIVATION_CHANGES variable with default value : false");
            appsvcs.createVariable("CASCADE_CHANNEL_ACTIVATION_CHANGES", "false");
          }
        }

        return ConfigStatus.getOK();
      } catch (ConfigException ex) {
        return ConfigStatus.createError(ex);
      } catch (Exception e) {
        return ConfigStatus.createError(e);
      }
    }

    /**
     * Performs a cleanup of any changes made as part of the preceding doStep
     * method
     */
    public ConfigStatus undoStep() {
      // Restores the files for each delivery agent from their backups, then reverts the config
      // space; config-space edits made in doStep are not undone one by one. Only ConfigException
      // is caught here, so other exceptions propagate.
      try {
        if (cat.isDebugEnabled()) {
          cat
              .debug("Restoring the original config files and script files for the deployment agent(s)");
        }

        // Restore the original Deployment Agent files and scripts
        String[] das = getCDSComponent().getDAIds();
        for (int i = 0; i < das.length; i++) {
          // Get the vgnadmin files for the DA
          DAServicesComponent dscomp = new DAServicesComponent(das[i], getIConfigSpace());
          // Initialize the various operators required for this upgrade
          // step
          IFileOps fops = dscomp.getConfigAgent().getAgentContext().getFileOps();

          //restore the original custom script files
          RootComponent rcomp =
              (RootComponent) dscomp.getDAComponent().getResource(RegResourceTypeComponent.DIR_RESOURCETYPE,
                  "VgnScript");
          if (rcomp != null) {
            final String scriptDir = rcomp.getDestinationDirectory();
            // Example: a backup named run.sh followed by the backup extension is copied back to
            // run.sh by removing that many characters from the end. Backups are copied and left in
            // place, not deleted.
            String[] scriptFiles = fops.getFilesForDirectory(scriptDir);
            for (int f = 0; f < scriptFiles.length; f++) {
              String scriptFileBackup = scriptDir + "/" + scriptFiles[f];
              if (scriptFileBackup.endsWith(mBackupFileExtension)) {
                String scriptFile =
                    scriptFileBackup
                        .substring(0, scriptFileBackup.length()
                            - mBackupFileExtension.length());
                fops.copyFile(scriptFileBackup, scriptFile, Boolean.TRUE, Boolean.TRUE);
              }
            }
          }
          //restore the original conf files
          String configDir = dscomp.getConfigDirectory() + "/conf";
          // The same suffix rule restores every backed-up file in the agent's conf directory;
          // files without the extension are left alone.
          String[] confFiles = fops.getFilesForDirectory(configDir);
          for (int f = 0; f < confFiles.length; f++) {
            String confFileBackup = configDir + "/" + confFiles[f];
            if (confFileBackup.endsWith(mBackupFileExtension)) {
              String confFile =
                  confFileBackup.substring(0, confFileBackup.length()
                      - mBackupFileExtension.length());
              fops.copyFile(confFileBackup, confFile, Boolean.TRUE, Boolean.TRUE);
            }
          }
        }

        if (cat.isDebugEnabled()) {
          cat.debug("Reverting config space changes for the CDS");
        }
        // Runs after the file restore, so the config space is reverted even for agents that had no
        // backups to restore.
        getIConfigSpace().revert();

        return ConfigStatus.getOK();
      } catch (ConfigException ex) {
        return ConfigStatus.createError(ex);
      }
    }
  }

  /**
   * An ActionStep to upgrade the delivery database schema.
   */
  public class UpgradeDBSchema extends AgentActionStep {

    /**
     * Creates a new UpgradeDBSchema ActionStep
     */
    public UpgradeDBSchema() throws ConfigException {
      setDescription(ConfigMsg.getMsgObject("318", VersionInfo.getInstance810()
          .getFullVersion()));
    }

    /**
     * Performs the code that is specific to upgrading the delivery database
     * schema.
     */
    public ConfigStatus doStep() {
      // Runs three remote methods in order: app services tables, delivery DDL, then social
      // component classes. It stops at the first unsuccessful status, and the earlier changes stay
      // in place because this class defines no undoStep.
      try {

        logStep("Upgrading Delivery Schema");

        // Get the AppSvcs resource
        AppSvcsComponent appsvcsComp = getAppSvcsComponent();

        // With no app services configured there is no schema to upgrade, so the step succeeds
        // without doing anything.
        if (appsvcsComp == null) {
          return ConfigStatus.getOK();
        }

        cat.info(ConfigMsg.getMsgObject("142", 
             appsvcsComp.getConfigId()));

        // Reads the "AppSvcs Resource" JDBC component; if it is missing, the resulting exception
        // is caught below and becomes an error status.
        JDBCComponent jdbcComp =
            (JDBCComponent) appsvcsComp.getJDBCComponent("AppSvcs Resource")
                .getRealComp();

        // get driver info to access the database
        String dbDriverClass = jdbcComp.getDriverClass();

        String dbDriverUrl = jdbcComp.getDriverURL();

        Properties dbProps = jdbcComp.getDriverProperties();

        // All three driver values are needed to open a connection on the agent; if any of them is
        // null, the step fails before any database work.
        if (dbDriverClass == null || dbDriverUrl == null || dbProps == null) {
          return ConfigStatus.createError(ConfigMsg.getMsgObject("406"));
        }
        // Must come before invoke: the string method names passed below are looked up against this
        // class, so renaming a static method breaks the step.
        setMethodContainer(CDSActionMgr81.class);

        logStep("Upgrading Appsvcs tables on Delivery Schema");

        ConfigStatus status =
            invoke(getAgentContext(),
                "upgradeAppsvcsTables",
                dbDriverClass,
                dbDriverUrl,
                dbProps);
        if (!isSuccessfulInvocation(status)) {
          return status;
        }

        logStep("Upgrading Appsvcs tables on Delivery Schema");
        status =
            invoke(getAgentContext(),
                "upgradeDeliveryDDL",
                dbDriverClass,
                dbDriverUrl,
                dbProps);
        if (!isSuccessfulInvocation(status)) {
          return status;
        }
        
        // Runs only after the tables and DDL have both succeeded.
        status =
            invoke(getAgentContext(),
                "upgradeSocialCompOnDel",
                dbDriverClass,
                dbDriverUrl,
                dbProps);
        if (!isSuccessfulInvocation(status)) {
          return status;
        }

      } catch (Exception e) {
        return ConfigStatus.createError(e);
      }

      return ConfigStatus.getOK();
    }
  }

  /**
   * An ActionStep to add the AdHoc persistence event listeners for the delivery
   * appsvcs component, if necessary
   */
  public class UpgradeAdHocReferencesListener extends AgentActionStep {

    /**
     * Creates a new UpgradeAdHocReferencesListener ActionStep
     */
    public UpgradeAdHocReferencesListener() throws ConfigException {
      setDescription(ConfigMsg.getMsgObject("440", VersionInfo
          .getInstance810().getFullVersion()));
    }

    /**
     * Performs the code that is specific to upgrading the Stage appsvcs instance with the
     * appropriate listeners to handle AdHoc file assets.
     */
    public ConfigStatus doStep() {
      // Appends the same listener class to the create, update and delete pre-persistence events. A
      // null app services component or a missing event throws, and the catch turns that into an
      // error status.
      try {
        logStep("Adding AdHoc Listener");

        // Get the AppSvcs resource on Stage
        AppSvcsComponent appsvcsComp = getAppSvcsComponent();

        EventContainerComponent ec = appsvcsComp.getEventContainerComponent();

        EventComponent event =
            ec.getEventComponent("PrePersistence.Create");
        event.appendListener("com.garderen.as.server.event.AdhocEventListener");

        event =
            ec.getEventComponent("PrePersistence.Update");
        event.appendListener("com.garderen.as.server.event.AdhocEventListener");

        event =
            ec.getEventComponent("PrePersistence.Delete");
        event.appendListener("com.garderen.as.server.event.AdhocEventListener");

      } catch (Exception e) {
        return ConfigStatus.createError(e);
      }

      return ConfigStatus.getOK();
    }

    /**
     * Provides a mechanism to remove the added AdHoc reference event listeners.
     */
    public ConfigStatus undoStep() {
      // Removes the listener from the same three events that doStep changed; only ConfigException
      // is caught.
      try {
        if (cat.isDebugEnabled()) {
          cat.debug("Reverting the addition of the AdHoc Listener");
        }
        // Get the AppSvcs resource
        AppSvcsComponent appsvcsComp = getAppSvcsComponent();

        EventContainerComponent ec = appsvcsComp.getEventContainerComponent();

        EventComponent event =
            ec.getEventComponent("PrePersistence.Create");
        event
            .removeListener("com.garderen.as.server.event.AdhocEventListener");

        event =
            ec.getEventComponent("PrePersistence.Update");
        event
            .removeListener("com.garderen.as.server.event.AdhocEventListener");

        event =
            ec.getEventComponent("PrePersistence.Delete");
        event
            .removeListener("com.garderen.as.server.event.AdhocEventListener");

      } catch (ConfigException ex) {
        return ConfigStatus.createError(ex);
      }
      return ConfigStatus.getOK();
    }
  }

  /**
   * An Action Step that checks the DB2 tablespace of the AppSvcs JDBC component
   */
  public class UpgradeCheckTablespace extends AgentActionStep {

    /**
     * Creates an UpgradeCheckTablespace ActionStep
     */
    public UpgradeCheckTablespace() {
      setDescription(ConfigMsg.getMsgObject("445"));
    }

    /**
     * Checks, for a DB2 database, that the page size of the tablespaces holding
     * the affected tables is large enough for the upgrade.
     */
    public ConfigStatus doStep() {
      // The tablespace check applies only to DB2; any other database type passes straight through.
      // A null database type throws and becomes an error status.
      try {

        // Get the AppSvcs resource
        AppSvcsComponent appsvcsComp = getAppSvcsComponent();

        if (appsvcsComp == null) {
          return ConfigStatus.getOK();
        }
        
        cat.info(ConfigMsg.getMsgObject("142", 
            appsvcsComp.getConfigId()));

        // BEGIN DB2-specific checking
        JDBCComponent jdbcComp =
            (JDBCComponent) appsvcsComp.getJDBCComponent("AppSvcs Resource")
                .getRealComp();
        String databaseType = jdbcComp.getDatabaseType();
        if (databaseType.equals("DB2")) {

          // get driver info to access the database
          String dbDriverClass = jdbcComp.getDriverClass();

          String dbDriverUrl = jdbcComp.getDriverURL();

          Properties dbProps = jdbcComp.getDriverProperties();

          if (dbDriverClass == null || dbDriverUrl == null || dbProps == null) {
            return ConfigStatus.createError(ConfigMsg.getMsgObject("406"));
          }
          // Sets the lookup class so that invoke can find the static method named
          // upgradeDB2Tablespace.
          setMethodContainer(CDSActionMgr81.class);
          logStep("Checking DB2 tablespace size");
          ConfigStatus status =
              invoke(getAgentContext(),
                  "upgradeDB2Tablespace",
                  dbDriverClass,
                  dbDriverUrl,
                  dbProps);

          // A failed check returns the error listing the tables, which stops the sequence before
          // any config or schema step runs.
          if (!isSuccessfulInvocation(status)) {
            return status;
          }
        }
        // END DB2-SPECIFIC CHECKING

      } catch (Exception e) {
        return ConfigStatus.createError(e);
      }

      return ConfigStatus.getOK();
    }
  }

  /**
   * Returns an error listing the tables that still lie in a DB2 tablespace
   * with a 4k page size.
   */
  public static ConfigStatus upgradeDB2Tablespace(String driverClass,
      String driverURL, Properties driverProps) throws ConfigException {
    // Queries, in the current schema, which of three named tables lie in a tablespace with a
    // 4096-byte page size. Each table found is added to an error message; an empty result returns
    // OK.
    final String CRLF = System.getProperty("line.separator");
    final String TAB = "    ";
    List<String> tableList = new ArrayList<String>();

    Statement stmt = null;
    ResultSet rs = null;
    Environ env = null;
    try {
      // getEnv may throw ConfigException, which is declared by this method and not caught here;
      // SQL errors are caught and returned as an error status.
      env = getEnv(driverClass, driverURL, driverProps);
      stmt = env.getConnection().createStatement();
      rs = stmt.executeQuery("select tabname from syscat.tables tb, syscat.tablespaces ts"
          + " where tb.tbspace = ts.tbspace and tabschema = current schema"
          + " and (ts.pagesize = 4096 and tb.tabname = 'VGNEXTCIPAGE'"
          + " or ts.pagesize = 4096 and tb.tabname = 'VGNEXTPAGE'"
          + " or ts.pagesize = 4096 and tb.tabname = 'VGNEXTREGIONLAYOUT')");
      while (rs.next()) {
        tableList.add(rs.getString(1));
      }
    } catch (SQLException e) {
      return ConfigStatus.createError(e);
    } finally {
      // The statement is closed before its result set, and close failures are ignored; cleanup of
      // the environment always runs, even on error.
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
      if (rs != null) {
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      }
      cleanup(env);
    }

    if (!tableList.isEmpty()) {
      // Example: with VGNEXTPAGE found, the message is the explanation, a blank line, then four
      // spaces, VGNEXTPAGE and a line separator, one such line per table.
      StringBuffer sb =
          new StringBuffer(
              "Upgrade has detected that the buffer pool for the following tables is too small."
                  + " Before delivery stage upgrade can proceed, these tables must be moved to a tablespace with at least an 8k page size."
                  + " Consult the Upgrade Guide for further information." + CRLF + CRLF);
      if (!tableList.isEmpty()) {
        for (Iterator<String> iterator = tableList.iterator(); iterator.hasNext();) {
          String name = iterator.next();
          sb.append(TAB);
          sb.append(name);
          sb.append(CRLF);
        }
      }

      return ConfigStatus.createError(sb.toString());
    } else {
      return ConfigStatus.getOK();
    }
  }

  /**
   * Upgrade the appsvcs tables
   */
  public static ConfigStatus upgradeAppsvcsTables(String driverClass,
      String driverURL, Properties driverProps) throws ConfigException {
    // Runs only when vgnAsMoMetaData lacks the lastUnpublishDate column, so it does nothing once
    // the upgrade has been applied. Otherwise it runs the INST target and then alters the columns.
    // Any Throwable is returned as an error.
    Environ env = null;
    try {
      env = getEnv(driverClass, driverURL, driverProps);
      if (!InstallDao.checkColumnExists(env,
          "vgnAsMoMetaData",
          "lastUnpublishDate")) {
        Connection conn = env.getConnection();
        DBSchema schema = getDBSchema();
        schema.execTarget(conn, UPGRADE_APPSVCS_TARGET);
        // Now alter the column
        AsMoMetaDataDao.alterColumns(conn);
      }
    } catch (Throwable t) {
      return ConfigStatus.createError(t);
    } finally {
      cleanup(env);
    }

    return ConfigStatus.getOK();
  }

  // get the DB Schema object
  private static DBSchema getDBSchema() throws ConfigException {
    // The schema is loaded from appsvcs.xml on first use and cached in a static field. If loading
    // fails, nothing is cached, so the next call tries again.
    if (m_schema == null) {
      try {
        DBSchema schema = new DBSchema();
        schema.initFromClasspath("appsvcs.xml");
        m_schema = schema;
      } catch (VgnException ex) {
        throw new ConfigException(ex);
      }
    }
    return m_schema;
  }

  /**
   * Does no work unless debug is on. It logs the message with the versions it upgrades from and
   * to, plus the JDBC details of the CDS-level "AppSvcs Resource".
   */
  private void logStep(String msg) throws Exception {
    if (cat.isDebugEnabled()) {
      JDBCComponent jdbcComp =
          (JDBCComponent) getCDSComponent().getResource(RegResourceTypeComponent.DB_RESOURCETYPE,
              "AppSvcs Resource");
      VersionInfo fromVersion =
          VersionInfo.getInstance(getCDSComponent().getVersion());
      String to = VersionInfo.getInstance().getFullVersion();
      cat.debug(JDBCOps.genJDBCInfoStr(msg
          + " from "
          + fromVersion.getFullVersion()
          + " to "
          + to, jdbcComp
          .getDriverClass(), jdbcComp.getDriverURL(), jdbcComp
          .getDriverProperties()));
    }
  }

  /**
   * Installs the vgnReferenceMap table if it is not there yet.
   */
  public static ConfigStatus upgradeDeliveryDDL(String driverClass, 
      String driverURL, Properties driverProps) {
    // Creates vgnReferenceMap only when it is not already installed. An SQLException from the
    // install is passed to JDBCOps.handleTableExistsException, and only ConfigException turns into
    // an error status.
    Environ env = null;
    try {
      env = getEnv(driverClass, driverURL, driverProps);

      if (!InstallDao.isInstalled(env, "vgnReferenceMap")) {
        try {
          ReferenceMapBase.install(env);
        } catch (SQLException e) {
          JDBCOps.handleTableExistsException(e);
        }
      }
    } catch (ConfigException e) {
      return ConfigStatus.createError(e);
    } finally {
      cleanup(env);
    }
    return ConfigStatus.getOK();
  }

  /**
   * Removes the V8Compatible property in Oracle JDBC properties
   */
  public static void upgradeJDBC(JDBCComponent jdbcComp) throws ConfigException {
    // Changes only Oracle components (case-insensitive) that have non-empty DRIVER_PROPERTIES.
    // Example: "a=b|oracle.jdbc.V8Compatible=true|x=y" becomes "a=b|x=y". A property at the very
    // start, with no leading "|", is not matched.
    if (jdbcComp != null) {
      String dbType = jdbcComp.getVariableValue("DATABASE_TYPE");
      if (dbType != null &&
          dbType.equalsIgnoreCase("ORACLE")) {
        if (! jdbcComp.getVariableValue("DRIVER_PROPERTIES").equals("")) {
          cat.debug("Removing the V8Compatible property for the JDBC component ["
              + jdbcComp.getConfigId() + "]");
          String driverProps = jdbcComp.getVariableValue("DRIVER_PROPERTIES");
          driverProps =
              driverProps.replace("|oracle.jdbc.V8Compatible=true", "")
                  .replace("|useFetchSizeWithLongColumn=true", "");
          jdbcComp.setVariableValue("DRIVER_PROPERTIES", driverProps);
        }
      }
    } else {
      cat.debug("Unable to update the JDBC Driver Properties since the passed JDBC component was null");
    }

  }
  
  /**
   * Points the social component object types at the CommunityComponent java class.
   */
  public static ConfigStatus upgradeSocialCompOnDel(String driverClass, 
      String driverURL, Properties driverProps) {
    
    // One prepared statement is reused for both type names, and its parameters are cleared between
    // runs. A name that matches no row is not an error, since the update count is ignored.
    PreparedStatement pStmt = null;
    Environ env = null;
    String updateSQL = 
      "update vgnAsObjectType set javaClassName = 'com.garderen.ext.templating.client.javabean.CommunityComponent' where name = ?";
    String [] names = {"VgnExtSocialApplicationComponent", "VgnExtSocialServicesComponent"};
    try {
      env = getEnv(driverClass, driverURL, driverProps);
      Connection conn = env.getConnection();
      pStmt = conn.prepareStatement(updateSQL);
      
      for (String name : names) {
        try {
          pStmt.setString(1, name);
          pStmt.executeUpdate();
          pStmt.clearParameters();
          
        } catch (SQLException e) {
          // The first failing update ends the loop; the exception carries the type name, and the
          // outer catch turns it into an error status.
          throw new ConfigException(
              "Failed to update vgnAsObjectType table with new java class value where name = " + name, e);
        }
      }
    } catch (ConfigException e) {
      return ConfigStatus.createError(e);
    } catch (SQLException s) {
      return ConfigStatus.createError(s);
    } finally {
      // Closes the statement and releases the environment on every path, whether the updates
      // succeeded or failed.
      JDBCOps.closeIgnoreFailure(pStmt);
      cleanup(env);
    }
    return ConfigStatus.getOK();
    
  }
}

/*
 * Upgrades extension-module database tables, content types and config-space resources to 8.1 as an
 * ordered list of steps that getActionStepMgr assembles. The agent steps (UpgradeSchema,
 * UpgradeSocialSchema) read the AppSvcs JDBC settings and call this class's public static methods
 * by name through invoke. Those methods therefore must keep their names and their (String, String,
 * Properties) parameters. alterExtPackTables migrates one table in three moves: it copies the rows
 * out to a temp table, recreates the table from a newer schema target, then copies the rows back.
 * The local steps import packages from the CS agent installation directory, synchronize the
 * imported object types and assign role capabilities. The social steps run only when both social
 * object types are found.
 */
package com.garderen.upgrade.features.cps.v81;

import com.garderen.as.client.common.PkgFile;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ImportExportOps;
import com.garderen.as.client.javabean.ImportExportResult;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.install.console.RolesInit;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.config.apps.upgrade.UpgradeMsg;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.AgentActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.dbms.Dbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.upgrade.features.core.CDSActionMgr;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;

import java.io.File;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * getEnv, cleanup, getAppSvcsComponent, getAgentContext and getIConfigSpace are called unqualified
 * and are not defined here, so they come from CDSActionMgr or one of its ancestors.
 */
public class CPSActionMgr81 extends CDSActionMgr
    implements IUpgradableActionMgr
{
  /**
   * Every debug call in this class is wrapped in isDebugEnabled, so the concatenated message
   * strings are built only when debug logging is on.
   */
  private static ContextLogger cat = LoggingManager.getContextLogger(CPSActionMgr81.class.getName());

  /**
   * The VGNEXTDISPVIEW table and its REQUIREDREQUESTPARAMETERNAMES column are the pair whose
   * presence upgradeAppsvcsTables tests before running the ext-module schema target.
   */
  private static final String TABLE_VGN_EXT_DISPLAY_VIEW = "VGNEXTDISPVIEW";
  private static final String REQUIREDREQUESTPARAMETERNAMES_COLUMN_NAME = "REQUIREDREQUESTPARAMETERNAMES";
  private static final String CACHINGPOLICIES_COLUMN_NAME = "CACHINGPOLICIES";
  private static final String TABLE_VGN_EXT_SOCIAL_SERVICES_COMPONENT = "VGNEXTSOCIALSERVICESCOMPONENT";
  private static final String TABLE_VGN_EXT_SOCIAL_APPCOMPONENT = "VGNEXTSOCIALAPPCOMPONENT";
  private static final String SEARCH_TOOLBAR_COMPONENT = "VgnExtSearchToolbarComponent";
  private static final String SEARCH_RESULTS_COMPONENT = "VgnExtSearchResultsComponent";
  private static final String PROPERTIES = "Properties";
  private static final String EXTERNEL_CONTENT_SOURCES = "External Content Sources";
  private static final String TTL_COLUMN_NAME = "TTL";

  public ActionStepMgr getActionStepMgr()
  {
    // The manager is created with ROLLBACK_ON_FAILURE. Of the steps added here, only
    // UpgradeSocialConfigSpace defines its own undoStep.
    ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);

    // When the extension modules are not installed, no steps are added and the empty manager is
    // returned.
    if (isExtModulesInstalled())
    {
      // The schema steps are added before the package imports, so on a management stage the tables
      // are migrated before any content types are imported and synchronized against them.
      mgr.addStep(new UpgradeSchema());
      mgr.addStep(new UpgradeSocialSchema());
      mgr.addStep(new UpgradeSocialConfigSpace());

      // The two package imports are added only on a management stage; other stages get the schema
      // and config-space steps alone.
      if (isMgmtStage())
      {
        if (cat.isDebugEnabled())
        {
          cat.debug("Inside CPSActionMgr81 :: Inside isMgmtStage if condition");
        }
        mgr.addStep(new ImportPackages());
        mgr.addStep(new ImportSocialPackages());
      }
    }
    return mgr;
  }

  /**
   * Reached only by name, through invoke in UpgradeSchema, which passes the AppSvcs driver class,
   * URL and properties. Every Throwable becomes an error status instead of propagating, and the
   * environment is released in the finally block on every path.
   */
  public static ConfigStatus upgradeAppsvcsTables(String driverClass, String driverURL, Properties driverProps)
  {
    Environ env = null;
    try
    {
      env = getEnv(driverClass, driverURL, driverProps);
      Dbms dbms = env.getDbms();
      Connection conn = env.getConnection();

      // The column's presence marks that the upgrade81ExtModuleSchema target from appsvcs.xml has
      // already been applied. A second run therefore skips the target and goes straight to the
      // RENDERINGTYPE columns.
      if (!InstallDao.checkColumnExists(env, TABLE_VGN_EXT_DISPLAY_VIEW, REQUIREDREQUESTPARAMETERNAMES_COLUMN_NAME))
      {
        DBSchema schema = new DBSchema();
        schema.initFromClasspath("appsvcs.xml");
        if (cat.isDebugEnabled())
          cat.debug("Creating CPS tables and indexes, adding columns and dropping Indexes.");
        schema.execTarget(conn, "upgrade81ExtModuleSchema");
      }

      // All six RENDERINGTYPE columns get the same one-character type, obtained from the Dbms for
      // the connected database.
      String columnDef = dbms.getCharType(1);

      // This value is passed unquoted to addColumnDefWithDDLDefault. The alterColumn calls
      // elsewhere in this class pass the quoted literal '0' instead.
      String defaultValue = "0";

      try {
        // VGNEXTTEXTBLOCK is the last table to get the column, so it serves as the marker. If any
        // earlier add throws out of this block, the marker column is still missing and the next
        // run retries all six.
        if (!InstallDao.checkColumnExists(env, "VGNEXTTEXTBLOCK", "RENDERINGTYPE")) {
          addRenderingTypeColumn(dbms, conn, "VGNEXTCONTENTSELECTCOMP", columnDef, defaultValue);

          addRenderingTypeColumn(dbms, conn, "VGNEXTMSCPARENT", columnDef, defaultValue);

          addRenderingTypeColumn(dbms, conn, "VGNEXTIMAGE", columnDef, defaultValue);

          addRenderingTypeColumn(dbms, conn, "VGNEXTCHANNELNAVCOMP", columnDef, defaultValue);

          addRenderingTypeColumn(dbms, conn, "VGNEXTQUERYCOMPONENT", columnDef, defaultValue);

          addRenderingTypeColumn(dbms, conn, "VGNEXTTEXTBLOCK", columnDef, defaultValue);
        }

      }
      catch (SQLException e)
      {
        // A SQLException escaping the block goes through the same handler that
        // addRenderingTypeColumn uses for each table. If the handler does not throw, the method
        // still returns OK.
        JDBCOps.handleColumnExistsException(e);
      }
      return ConfigStatus.getOK();
    } catch (Throwable t) {
      return ConfigStatus.createError(t);
    } finally {
      cleanup(env);
    }
  }

  /**
   * Adds RENDERINGTYPE to one table with the shared type and DDL default. A SQLException is passed
   * to handleColumnExistsException, and any other exception propagates to the Throwable catch in
   * upgradeAppsvcsTables.
   */
  private static void addRenderingTypeColumn(Dbms dbms, Connection conn, String table, String columnDef, String defaultValue) throws Exception
  {
    try {
      dbms.addColumnDefWithDDLDefault(conn, table, "RENDERINGTYPE", columnDef, false, defaultValue, null);
    } catch (SQLException e) {
      JDBCOps.handleColumnExistsException(e);
    }
  }

  /**
   * Runs upgradeAppsvcsTables on the config agent, then migrates or creates the search component
   * tables, depending on which of them already exist.
   */
  class UpgradeSchema extends AgentActionStep
  {
    public UpgradeSchema()
    {
      setDescription(UpgradeMsg.getMsgObject("22"));
    }

    public ConfigStatus doStep() {
      Connection conn = null;
      ConfigStatus status = null;
      Environ env = null;
      try {
        if (CPSActionMgr81.cat.isDebugEnabled()) {
          CPSActionMgr81.cat.debug("Inside CPSActionMgr81 :: UpgradeSchema : doStep");
        }
        AppSvcsComponent appsvcsComp = CPSActionMgr81.this.getAppSvcsComponent();
        // With no AppSvcs component there is nothing to upgrade, so the step succeeds without
        // touching the database.
        if (appsvcsComp == null) {
          return ConfigStatus.getOK();
        }
        CPSActionMgr81.cat.info(ConfigMsg.getMsgObject("142", appsvcsComp.getConfigId()));
        // The "AppSvcs Resource" JDBC component supplies the driver class, URL and properties. The
        // same three values are passed to every agent call and to the local getEnv below.
        JDBCComponent jdbcComp = (JDBCComponent)appsvcsComp.getJDBCComponent("AppSvcs Resource").getRealComp();

        String dbDriverClass = jdbcComp.getDriverClass();
        String dbDriverUrl = jdbcComp.getDriverURL();
        Properties dbProps = jdbcComp.getDriverProperties();

        // Must precede the invoke calls, which name methods of this class as strings. Renaming any
        // of those static methods breaks the matching invoke at run time rather than at compile
        // time.
        setMethodContainer(CPSActionMgr81.class);
        if (CPSActionMgr81.cat.isDebugEnabled()) {
          CPSActionMgr81.cat.debug("Executing upgradeAppsvcsTables through config agent");
        }
        status = invoke(CPSActionMgr81.this.getAgentContext(), "upgradeAppsvcsTables", dbDriverClass, dbDriverUrl, dbProps);
        // The first unsuccessful invocation ends the step, and its status is returned unchanged so
        // the manager sees the agent's own error.
        if (!isSuccessfulInvocation(status)) {
          return status;
        }
        // This local environment is used only to ask which search tables exist; the migrations
        // themselves run on the agent.
        env = CPSActionMgr81.getEnv(dbDriverClass, dbDriverUrl, dbProps);
        conn = env.getConnection();

        // If either search table exists, each one present is migrated on its own. For example,
        // with only VGNEXTSEARCHTOOLBARCOMPONENT present, only alterSearchToolbarComponentTable
        // runs. If neither exists, installSearchComponentsTables creates both.
        if ((InstallDao.isInstalled(env, "VGNEXTSEARCHTOOLBARCOMPONENT")) || (InstallDao.isInstalled(env, "VGNEXTSEARCHRESULTSCOMPONENT")))
        {
          if (InstallDao.isInstalled(env, "VGNEXTSEARCHTOOLBARCOMPONENT"))
          {
            status = invoke(CPSActionMgr81.this.getAgentContext(), "alterSearchToolbarComponentTable", dbDriverClass, dbDriverUrl, dbProps);

            if (!isSuccessfulInvocation(status)) {
              JDBCOps.closeIgnoreFailure(conn);
              return status;
            }
          }
          if (InstallDao.isInstalled(env, "VGNEXTSEARCHRESULTSCOMPONENT"))
          {
            status = invoke(CPSActionMgr81.this.getAgentContext(), "alterSearchResultsComponentTable", dbDriverClass, dbDriverUrl, dbProps);

            if (!isSuccessfulInvocation(status)) {
              JDBCOps.closeIgnoreFailure(conn);
              return status;
            }
          }
        }
        else
        {
          status = invoke(CPSActionMgr81.this.getAgentContext(), "installSearchComponentsTables", dbDriverClass, dbDriverUrl, dbProps);

          if (!isSuccessfulInvocation(status)) {
            JDBCOps.closeIgnoreFailure(conn);
            return status;
          }
        }

        // Status equality is tested by comparing the numeric value of the status codes.
        if ((CPSActionMgr81.cat.isDebugEnabled()) && 
          (status.getConfigStatusCode().getValue() == ConfigStatus.getOK().getConfigStatusCode().getValue())) {
          CPSActionMgr81.cat.debug("Upgrade of DB tables to newer version completed successfully.");
        }

        if (CPSActionMgr81.cat.isDebugEnabled())
          CPSActionMgr81.cat.debug("End :::: CPSActionMgr81 :: UpgradeSchema : doStep");
      }
      catch (ConfigException cex)
      {
        return ConfigStatus.createError(cex);
      } catch (Exception ex) {
        return ConfigStatus.createError(ConfigException.getOne(this, ex));
      } finally {
        // Releases the local environment on every path, including the early returns inside the
        // try.
        CPSActionMgr81.cleanup(env);
      }
      return ConfigStatus.getOK();
    }
  }

  /**
   * Imports the 8.1 templating package and then synchronizes each extension content type it
   * defines, so the stored type definitions match the package.
   */
  class ImportPackages extends LocalActionStep
  {
    public ImportPackages()
    {
      super(UpgradeMsg.getMsgObject("23"));
    }

    public ConfigStatus doStep() {
      Connection conn = null;
      Environ env = null;
      try {
        AppSvcsComponent asComp = CPSActionMgr81.this.getAppSvcsComponent();
        JDBCComponent jdbcComp = (JDBCComponent)asComp.getJDBCComponent("AppSvcs Resource").getRealComp();

        conn = JDBCOps.getConnection(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties());

        // The Environ is built on the connection opened just above. Only that connection is closed
        // in the finally block.
        env = new Environ();
        env.initOther(conn);
        env.getDbConnection().forgetDbms();

        String TEMPLATING_ZIP_NAME = "80108100vgn-ext-templating.zip";

        if (CPSActionMgr81.cat.isDebugEnabled()) {
          CPSActionMgr81.cat.debug("Importing CPS CT definitions for 8.1 from " + TEMPLATING_ZIP_NAME);
        }

        CSComponent csComp = CSComponent.getCSComponent(CPSActionMgr81.this.getIConfigSpace());
        // Resolves to <CS agent installation
        // directory>/imports/upgrade/80108100vgn-ext-templating.zip, using the platform separator.
        File zipFile = new File(csComp.getCMSProduct().getCMSComponent().getCSAgent().getInstallationDirectory() + File.separatorChar + "imports" + File.separatorChar + "upgrade" + File.separatorChar + TEMPLATING_ZIP_NAME);

        ImportExportOps ieOps = new ImportExportOps();
        PkgFile pf = new PkgFile(zipFile, false);
        ImportPkgControl ictrl = new ImportPkgControl();

        // Requests all result detail, skips ACL processing and allows structural changes, so that
        // the existing type definitions can be altered by the import.
        ictrl.setResultsLevel(ImportPkgControl.RL_ALL);
        ictrl.setProcessACLs(false);
        ictrl.setStructuralChangesAllowed(true);
        // The import runs in increments. continueImport(500) is called repeatedly until it returns
        // zero or less, and the loop body is empty because all progress happens inside the
        // condition. finishImport must come last.
        ieOps.startImport(pf, ictrl);
        while (ieOps.continueImport(500) > 0);
        ImportExportResult ier = ieOps.finishImport();

        // The import result is written out only for the debug log; the returned status does not
        // depend on its contents.
        StringWriter sw = new StringWriter();
        ier.write(sw);
        sw.flush();

        if (CPSActionMgr81.cat.isDebugEnabled()) {
          CPSActionMgr81.cat.debug(sw.getBuffer().toString());
        }

        // Fifteen core types are synchronized unconditionally, one call each. These calls do not
        // disable the local CS connection.
        ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(ObjectType.findByName("VgnExtTemplate")), false, false);

        ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(ObjectType.findByName("VgnExtPage")), false, false);

        ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(ObjectType.findByName("VgnExtContentInstancePage")), false, false);

        ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(ObjectType.findByName("VgnExtTextBlock")), false, false);

        ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(ObjectType.findByName("VgnExtImage")), false, false);

        ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(ObjectType.findByName("VgnExtChannelNavComponent")), false, false);

        ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(ObjectType.findByName("VgnExtQuery")), false, false);

        ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(ObjectType.findByName("VgnExtContentSelectComponent")), false, false);

        ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(ObjectType.findByName("VgnExtMultiSelect")), false, false);

        ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(ObjectType.findByName("VgnExtRegion")), false, false);

        ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(ObjectType.findByName("VgnExtTheme")), false, false);

        ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(ObjectType.findByName("VgnExtDisplayView")), false, false);

        ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(ObjectType.findByName("VgnExtRegionLayout")), false, false);

        ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(ObjectType.findByName("VgnExtPageLayout")), false, false);

        ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(ObjectType.findByName("VgnExtFriendlyURL")), false, false);

        // The two search types may not exist, so each is looked up first and synchronized only
        // when found.
        ObjectType searchToolbarType = ObjectType.findByName("VgnExtSearchToolbarComponent");
        ObjectType searchResultsType = ObjectType.findByName("VgnExtSearchResultsComponent");

        if (searchToolbarType != null) {
          ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(searchToolbarType), false, false);
        }
        if (searchResultsType != null) {
          ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(searchResultsType), false, false);
        }

        // Capabilities are assigned only after every synchronize call has succeeded, because any
        // exception before this point returns an error status.
        RolesInit rInit = new RolesInit();
        rInit.assignCPSCapabilitiesForUpgrade();
        return ConfigStatus.getOK();
      } catch (ConfigException cex) {
        return ConfigStatus.createError(cex);
      } catch (Exception ex) {
        return ConfigStatus.createError(ConfigException.getOne(this, ex));
      } finally {
        JDBCOps.closeIgnoreFailure(conn);
      }
    }
  }

  /**
   * Migrates the two social component tables on the agent. Unlike the search step, it never
   * creates them when they are absent.
   */
  class UpgradeSocialSchema extends AgentActionStep
  {
    public UpgradeSocialSchema()
    {
      setDescription(UpgradeMsg.getMsgObject("25"));
    }

    public ConfigStatus doStep() {
      Connection conn = null;
      ConfigStatus status = null;
      try {
        AppSvcsComponent appsvcsComp = CPSActionMgr81.this.getAppSvcsComponent();
        JDBCComponent jdbcComp = (JDBCComponent)appsvcsComp.getJDBCComponent("AppSvcs Resource").getRealComp();

        String dbDriverClass = jdbcComp.getDriverClass();
        String dbDriverUrl = jdbcComp.getDriverURL();
        Properties dbProps = jdbcComp.getDriverProperties();

        setMethodContainer(CPSActionMgr81.class);

        // This Environ is local to the try block and is not passed to cleanup. Only its connection
        // is closed in the finally block.
        Environ env = CPSActionMgr81.getEnv(dbDriverClass, dbDriverUrl, dbProps);
        conn = env.getConnection();

        // Each social table is migrated only if it is installed. If neither is installed, no agent
        // call runs and status stays null, which the null check before the debug line allows for.
        if (InstallDao.isInstalled(env, "VGNEXTSOCIALSERVICESCOMPONENT"))
        {
          status = invoke(CPSActionMgr81.this.getAgentContext(), "alterSocialServicesComponentTable", dbDriverClass, dbDriverUrl, dbProps);

          if (!isSuccessfulInvocation(status)) {
            return status;
          }

        }

        if (InstallDao.isInstalled(env, "VGNEXTSOCIALAPPCOMPONENT"))
        {
          status = invoke(CPSActionMgr81.this.getAgentContext(), "alterSocialAppComponentTable", dbDriverClass, dbDriverUrl, dbProps);

          if (!isSuccessfulInvocation(status)) {
            return status;
          }
        }

        if ((CPSActionMgr81.cat.isDebugEnabled()) && 
          (status != null) && 
          (status.getConfigStatusCode().getValue() == ConfigStatus.getOK().getConfigStatusCode().getValue()))
          CPSActionMgr81.cat.debug("Upgrade of DB tables to newer version completed successfully.");
      }
      catch (ConfigException cex)
      {
        return ConfigStatus.createError(cex);
      } catch (Exception ex) {
        return ConfigStatus.createError(ConfigException.getOne(this, ex));
      } finally {
        if (conn != null)
          JDBCOps.closeIgnoreFailure(conn);
      }
      return ConfigStatus.getOK();
    }
  }

  /**
   * Each of these four wrappers names a live table, its 8.0.1 temp table, the appsvcs.xml target
   * that creates the temp table and the target that creates the 8.1 table. All of them are invoked
   * by name from the agent steps.
   */
  public static ConfigStatus alterSearchToolbarComponentTable(String driverClass, String driverURL, Properties driverProps)
  {
    return alterExtPackTables(driverClass, driverURL, driverProps, "VGNEXTSEARCHTOOLBARCOMPONENT", "VGNEXTSEARCHTOOLBARTEMP801", "createSearchToolBarTableTemp801", "create81SearchToolBarTable");
  }

  public static ConfigStatus alterSearchResultsComponentTable(String driverClass, String driverURL, Properties driverProps)
  {
    return alterExtPackTables(driverClass, driverURL, driverProps, "VGNEXTSEARCHRESULTSCOMPONENT", "VGNEXTSEARCHRESULTSTEMP801", "createSearchResultsTableTemp801", "create81SearchResultsTable");
  }

  public static ConfigStatus alterSocialServicesComponentTable(String driverClass, String driverURL, Properties driverProps)
  {
    return alterExtPackTables(driverClass, driverURL, driverProps, "VGNEXTSOCIALSERVICESCOMPONENT", "VGNEXTSOCIALSERVICESTEMP801", "createSocialServicesTableTemp801", "create81SocialServicesTable");
  }

  public static ConfigStatus alterSocialAppComponentTable(String driverClass, String driverURL, Properties driverProps)
  {
    return alterExtPackTables(driverClass, driverURL, driverProps, "VGNEXTSOCIALAPPCOMPONENT", "VGNEXTSOCIALAPPTEMP801", "createSocialAppTableTemp801", "create81SocialAppTable");
  }

  /**
   * Creates both search tables from the upgrade81SearchModuleSchema target. It then calls
   * alterColumn on each table's RENDERINGTYPE whenever the JDBC metadata reports that column as
   * nullable.
   */
  public static ConfigStatus installSearchComponentsTables(String driverClass, String driverURL, Properties driverProps)
  {
    Environ env = null;
    try
    {
      env = getEnv(driverClass, driverURL, driverProps);
      Connection conn = env.getConnection();

      DBSchema schema = new DBSchema();
      schema.initFromClasspath("appsvcs.xml");

      if (cat.isDebugEnabled()) {
        cat.debug("Creating Search component tables for 8.1");
      }
      schema.execTarget(conn, "upgrade81SearchModuleSchema");

      Dbms dbms = env.getDbms();

      String columnDef = dbms.getCharType(1);

      // Quoted literal, passed as the default to alterColumn.
      String defaultValue = "'0'";

      DatabaseMetaData metadata = conn.getMetaData();

      // Table and column names are passed as exact upper-case patterns. If getColumns finds no
      // row, next() returns false, getString throws, and the Throwable catch turns that into an
      // error status.
      ResultSet resultSet = metadata.getColumns(null, null, "VGNEXTSEARCHTOOLBARCOMPONENT", "RENDERINGTYPE");

      resultSet.next();
      String isNullable = resultSet.getString("IS_NULLABLE");

      if ((isNullable != null) && (isNullable.equalsIgnoreCase("YES"))) {
        dbms.alterColumn(conn, "VGNEXTSEARCHTOOLBARCOMPONENT", "RENDERINGTYPE", columnDef, false, defaultValue);
      }

      resultSet = metadata.getColumns(null, null, "VGNEXTSEARCHRESULTSCOMPONENT", "RENDERINGTYPE");

      resultSet.next();
      isNullable = resultSet.getString("IS_NULLABLE");

      if ((isNullable != null) && (isNullable.equalsIgnoreCase("YES"))) {
        dbms.alterColumn(conn, "VGNEXTSEARCHRESULTSCOMPONENT", "RENDERINGTYPE", columnDef, false, defaultValue);
      }
    }
    catch (Throwable t)
    {
      return ConfigStatus.createError(t);
    } finally {
      cleanup(env);
    }
    // Reached only when no Throwable was caught; cleanup has already run in the finally block.
    return ConfigStatus.getOK();
  }

  /**
   * Does nothing unless both social object types exist. An error status from the import is
   * returned as is, and a thrown exception is wrapped in an error status.
   */
  class ImportSocialPackages extends LocalActionStep
  {
    public ImportSocialPackages()
    {
      super(UpgradeMsg.getMsgObject("24"));
    }

    public ConfigStatus doStep() {
      try {
        if (CPSActionMgr81.this.isSocialComponentsExist()) {
          ConfigStatus status = CPSActionMgr81.this.importSocialPackages();

          if (status.isError())
            return status;
        }
      }
      catch (Exception e) {
        return ConfigStatus.createError(e);
      }
      return ConfigStatus.getOK();
    }
  }

  /**
   * Imports the community package and synchronizes the two social component types, then assigns
   * VCA capabilities. This follows the same connection, import and sync sequence as
   * ImportPackages.
   */
  private ConfigStatus importSocialPackages()
  {
    Connection conn = null;
    try {
      AppSvcsComponent asComp = getAppSvcsComponent();
      JDBCComponent jdbcComp = (JDBCComponent)asComp.getJDBCComponent("AppSvcs Resource").getRealComp();

      conn = JDBCOps.getConnection(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties());

      Environ env = new Environ();
      env.initOther(conn);
      env.getDbConnection().forgetDbms();

      String COMMUNITY_ZIP_NAME = "vgn-ext-community.zip";
      CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
      // Unlike the templating package, this path has no upgrade subdirectory: <CS agent
      // installation directory>/imports/vgn-ext-community.zip.
      File zipFile = new File(csComp.getCMSProduct().getCMSComponent().getCSAgent().getInstallationDirectory() + File.separatorChar + "imports" + File.separatorChar + COMMUNITY_ZIP_NAME);

      ImportExportOps ieOps = new ImportExportOps();
      PkgFile pf = new PkgFile(zipFile, false);
      ImportPkgControl ictrl = new ImportPkgControl();

      ictrl.setResultsLevel(ImportPkgControl.RL_ALL);
      ictrl.setProcessACLs(false);
      ictrl.setStructuralChangesAllowed(true);
      ieOps.startImport(pf, ictrl);
      while (ieOps.continueImport(500) > 0);
      ImportExportResult ier = ieOps.finishImport();

      StringWriter sw = new StringWriter();
      ier.write(sw);
      sw.flush();

      if (cat.isDebugEnabled()) {
        cat.debug(sw.getBuffer().toString());
      }
      ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(ObjectType.findByName("VgnExtSocialApplicationComponent")), false, false);

      ContentMgmtActionMgr.synchronize(env, new ObjectTypeRef(ObjectType.findByName("VgnExtSocialServicesComponent")), false, false);

      RolesInit rInit = new RolesInit();
      rInit.assignVcaCapabilities();
      return ConfigStatus.getOK();
    } catch (ConfigException cex) {
      return ConfigStatus.createError(cex);
    } catch (Exception ex) {
      return ConfigStatus.createError(ConfigException.getOne(this, ex));
    } finally {
      JDBCOps.closeIgnoreFailure(conn);
    }
  }

  private boolean isSocialComponentsExist() throws ValidationException, ApplicationException
  {
    // Both types must be found; if either lookup returns null, the social import and the
    // config-space step skip their work.
    return (ObjectType.findByName("VgnExtSocialApplicationComponent") != null) && (ObjectType.findByName("VgnExtSocialServicesComponent") != null);
  }

  /**
   * The step's only work is updateSocialGenericResources. Its undoStep reverts the whole config
   * space, not just the added resource.
   */
  class UpgradeSocialConfigSpace extends LocalActionStep
  {
    public UpgradeSocialConfigSpace()
    {
      super("Upgrading Social Config Space changes");
    }

    public ConfigStatus doStep() {
      try {
        if (CPSActionMgr81.this.isSocialComponentsExist()) {
          ConfigStatus status = CPSActionMgr81.this.updateSocialGenericResources();

          if (status.isError())
            return status;
        }
      }
      catch (Exception e) {
        return ConfigStatus.createError(e);
      }

      return ConfigStatus.getOK();
    }

    public ConfigStatus undoStep() {
      try {
        CPSActionMgr81.this.getIConfigSpace().revert();
      } catch (Exception cex) {
        return ConfigStatus.createError(cex);
      }
      return ConfigStatus.getOK();
    }
  }

  /**
   * Adds a VgnExtSocialCommunities generic resource to the stage, copying the data of the stage's
   * External Content Sources resource into it.
   */
  private ConfigStatus updateSocialGenericResources() {
    GenericResourceComponent genResComp = null;

    GenericResourceComponent genResComp81 = null;
    try
    {
      CDSComponent cdsComp = getAppSvcsComponent().getCDSComponent();
      StageComponent stageComp = cdsComp.getStageComponent();
      // Without a stage component both lookups stay null, so the add is skipped and the method
      // returns OK.
      if (stageComp != null) {
        genResComp = (GenericResourceComponent)stageComp.getResource(GenericResourceComponent.NODE_NAME, "External Content Sources");

        genResComp81 = (GenericResourceComponent)stageComp.getResource(GenericResourceComponent.NODE_NAME, "VgnExtSocialCommunities");
      }

      // The add happens only when the source resource exists and the target does not. Because of
      // this, a rerun after a successful add changes nothing.
      if ((genResComp != null) && (genResComp81 == null)) {
        CMSProduct cmsProd = stageComp.getCMSComponent().getCMSProduct();

        ConfigProperty[] configProps = new ConfigProperty[4];
        configProps[0] = new ConfigProperty("ResourceTypeCfgId");
        // The resource type id is built by joining the CMS product config id, the RegResourceType
        // node name and the GenericResource node name with slashes.
        configProps[0].setValue(cmsProd.getConfigId() + "/" + RegResourceTypeComponent.NODE_NAME + "/" + GenericResourceComponent.NODE_NAME);

        configProps[1] = new ConfigProperty("ResourceName");
        configProps[1].setValue("VgnExtSocialCommunities");
        configProps[2] = new ConfigProperty("ResourceValue");
        // A null source value is stored as an empty string.
        configProps[2].setValue(genResComp.getData() != null ? genResComp.getData() : "");

        configProps[3] = new ConfigProperty("GenericResourceType");
        configProps[3].setValue("Properties");

        // Adds the resource with one ADD_EP_MAPPING batch action against the stage's resources
        // config id. Its error status is returned to the step.
        ConfigStatus status = getAppServerClient().getConfigOps().doBatchAction(stageComp.getResourcesCfgId(), "ADD_EP_MAPPING", null, configProps, true).getConfigStatus();

        if (status.isError())
          return status;
      }
    } catch (Exception e) {
      return ConfigStatus.createError(e);
    }

    return ConfigStatus.getOK();
  }

  /**
   * Migrates one table through its temp table. The steps are: check whether it is already
   * upgraded, create the temp table, copy every row into it, drop the original, create the 8.1
   * table, adjust RENDERINGTYPE, copy the rows back and drop the temp table. Each failure closes
   * the connection and returns an error.
   */
  public static ConfigStatus alterExtPackTables(String driverClass, String driverURL, Properties driverProps, String tableName, String tempTableName, String tempSchema, String newSchema)
  {
    if (cat.isDebugEnabled()) {
      cat.debug("Excecuting method alterExtPackTables()");
    }
    Environ env = null;
    Statement stmt = null;
    ResultSet rs = null;
    Connection conn = null;
    String fromTable = null;
    String toTable = null;

    boolean isAlreadyUpgraded = false;
    try
    {
      env = getEnv(driverClass, driverURL, driverProps);
      conn = env.getConnection();
      isAlreadyUpgraded = false;
    } catch (Exception e) {
      return ConfigStatus.createError(e);
    }

    try
    {
      stmt = conn.createStatement();

      // The table counts as upgraded only when RENDERINGTYPE exists and metadata reports
      // IS_NULLABLE as NO. A missing column, a nullable column or a SQLException all lead to a
      // full migration.
      if (InstallDao.checkColumnExists(env, tableName, "RENDERINGTYPE"))
      {
        DatabaseMetaData metadata = conn.getMetaData();
        ResultSet resultSet = metadata.getColumns(null, null, tableName, "RENDERINGTYPE");

        resultSet.next();
        String isNullable = resultSet.getString("IS_NULLABLE");
        if ((isNullable != null) && (isNullable.equalsIgnoreCase("NO")))
          isAlreadyUpgraded = true;
        else
          isAlreadyUpgraded = false;
      }
      else
      {
        isAlreadyUpgraded = false;
      }

    }
    catch (SQLException sqle)
    {
      isAlreadyUpgraded = false;
    } finally {
      JDBCOps.closeIgnoreFailure(rs);
      JDBCOps.closeIgnoreFailure(stmt);
    }

    if (cat.isDebugEnabled()) {
      cat.debug("Tables are already Upgraded: " + isAlreadyUpgraded);
    }

    // A table found upgraded returns OK without any schema change, so rerunning the step after a
    // completed migration leaves the table untouched.
    if (isAlreadyUpgraded) {
      JDBCOps.closeIgnoreFailure(conn);
      return ConfigStatus.getOK();
    }
    DBSchema schema = new DBSchema();
    try {
      schema.initFromClasspath("appsvcs.xml");
      // The temp table must exist before the copy. A failure here returns before the live table is
      // touched.
      schema.execTarget(conn, tempSchema);
    } catch (Exception e) {
      if (cat.isDebugEnabled()) {
        cat.debug("Exception while creating 8.0.1 temp tables. ", e);
      }
      JDBCOps.closeIgnoreFailure(conn);
      return ConfigStatus.createError(e);
    }
    if (cat.isDebugEnabled()) {
      cat.debug("Successfully created temp table for : " + tempSchema);
    }
    fromTable = tableName;
    toTable = tempTableName;

    // The copy uses the live table's own column list on both sides of the INSERT ... SELECT, so
    // the temp table must have at least those columns under the same names.
    if (InstallDao.isInstalled(env, fromTable)) {
      try {
        stmt = conn.createStatement();
        // The query's rows are never read; it is run only to obtain the column names from its
        // metadata.
        ResultSet results = stmt.executeQuery("SELECT * FROM " + fromTable);

        ResultSetMetaData resultMetaData = results.getMetaData();
        int numColumns = resultMetaData.getColumnCount();
        String[] columnsStringArray = new String[numColumns];

        for (int r = 0; r < numColumns; r++) {
          columnsStringArray[r] = resultMetaData.getColumnName(r + 1);
        }
        JDBCOps.closeIgnoreFailure(results);
        JDBCOps.closeIgnoreFailure(stmt);
        stmt = conn.createStatement();
        stmt.executeUpdate(getSQLStmt(fromTable, toTable, columnsStringArray));
      }
      catch (Exception e) {
        if (cat.isDebugEnabled()) {
          cat.debug("Exception during upgrade of table >> " + fromTable, e);
        }
        JDBCOps.closeIgnoreFailure(conn);
        return ConfigStatus.createError(e);
      } finally {
        JDBCOps.closeIgnoreFailure(rs);
        JDBCOps.closeIgnoreFailure(stmt);
      }
    }

    try
    {
      if (InstallDao.isInstalled(env, fromTable)) {
        stmt = conn.createStatement();
        // After this drop, the rows exist only in the temp table. A failure at any later step
        // returns with the data still held there.
        stmt.executeUpdate("DROP TABLE " + fromTable);
      }
    } catch (Exception e) {
      if (cat.isDebugEnabled()) {
        cat.debug("Exception while dropping table >> " + fromTable, e);
      }
      JDBCOps.closeIgnoreFailure(conn);
      return ConfigStatus.createError(e);
    } finally {
      JDBCOps.closeIgnoreFailure(rs);
      JDBCOps.closeIgnoreFailure(stmt);
    }

    if (cat.isDebugEnabled()) {
      cat.debug("Migrated data from older version tables into TEMP tables. Dropped older verision tables.");
    }

    try
    {
      // The DBSchema loaded from appsvcs.xml before the temp target ran is reused for the
      // new-schema target.
      schema.execTarget(conn, newSchema);
    }
    catch (Exception e) {
      if (cat.isDebugEnabled()) {
        cat.debug("Exception during while creating tables.", e);
      }
      JDBCOps.closeIgnoreFailure(conn);
      return ConfigStatus.createError(e);
    }

    if (cat.isDebugEnabled()) {
      cat.debug("Created newer version of tables");
    }

    try
    {
      Dbms dbms = env.getDbms();

      String columnDef = dbms.getCharType(1);

      String defaultValue = "'0'";
      // As in installSearchComponentsTables, alterColumn is called with the one-character type,
      // false and the quoted '0' default only when the new column is reported nullable.
      if (InstallDao.checkColumnExists(env, tableName, "RENDERINGTYPE"))
      {
        DatabaseMetaData metadata = conn.getMetaData();
        ResultSet resultSet = metadata.getColumns(null, null, tableName, "RENDERINGTYPE");

        resultSet.next();
        String isNullable = resultSet.getString("IS_NULLABLE");
        if ((isNullable != null) && (isNullable.equalsIgnoreCase("YES"))) {
          dbms.alterColumn(conn, tableName, "RENDERINGTYPE", columnDef, false, defaultValue);
        }
      }
    }
    catch (Exception e)
    {
      JDBCOps.closeIgnoreFailure(conn);
      return ConfigStatus.createError(e);
    }
    toTable = tableName;
    fromTable = tempTableName;

    String[] columnsStringArray = new String[0];
    try {
      stmt = conn.createStatement();
      ResultSet results = stmt.executeQuery("SELECT * FROM " + fromTable);

      ResultSetMetaData resultMetaData = results.getMetaData();

      int numColumns = resultMetaData.getColumnCount();

      // The search toolbar temp table keeps every column. For other temp tables the array has one
      // slot fewer than the column count, so exactly one CACHINGPOLICIES or TTL column is expected
      // there. For example, six temp columns including TTL give five copied names.
      if (fromTable.equalsIgnoreCase("VGNEXTSEARCHTOOLBARTEMP801"))
      {
        columnsStringArray = new String[numColumns];
      }
      else
      {
        columnsStringArray = new String[numColumns - 1];
      }

      int s = 0;
      for (int r = 0; r < numColumns; r++) {
        String columnName = resultMetaData.getColumnName(r + 1);
        // A column is copied back unless it is CACHINGPOLICIES or TTL. For the search toolbar temp
        // table every column is copied. Names are compared without regard to case.
        if ((!columnName.equalsIgnoreCase("CACHINGPOLICIES")) && (!columnName.equalsIgnoreCase("TTL")) || (fromTable.equalsIgnoreCase("VGNEXTSEARCHTOOLBARTEMP801")))
        {
          columnsStringArray[s] = columnName;
          s++;
        }
      }
    }
    catch (Exception e) {
      if (cat.isDebugEnabled()) {
        cat.debug("Exception during upgrade table >> " + fromTable, e);
      }
      JDBCOps.closeIgnoreFailure(conn);
      return ConfigStatus.createError(e);
    } finally {
      JDBCOps.closeIgnoreFailure(rs);
      JDBCOps.closeIgnoreFailure(stmt);
    }
    try
    {
      stmt = conn.createStatement();
      // Copies the filtered temp columns into the new table by name. Any column the new table has
      // beyond these takes whatever value the new schema gives it.
      stmt.executeUpdate(getSQLStmt(fromTable, toTable, columnsStringArray));
    }
    catch (Exception e)
    {
      if (cat.isDebugEnabled()) {
        cat.debug("Exception during upgrade of table >> " + fromTable, e);
      }
      JDBCOps.closeIgnoreFailure(conn);
      return ConfigStatus.createError(e);
    } finally {
      JDBCOps.closeIgnoreFailure(rs);
      JDBCOps.closeIgnoreFailure(stmt);
    }

    try
    {
      if (InstallDao.isInstalled(env, fromTable)) {
        stmt = conn.createStatement();
        stmt.executeUpdate("DROP TABLE " + fromTable);
      }
    } catch (Exception e) {
      if (cat.isDebugEnabled()) {
        cat.debug("Exception during dropping of table >> " + fromTable, e);
      }

      JDBCOps.closeIgnoreFailure(conn);
      return ConfigStatus.createError(e);
    } finally {
      JDBCOps.closeIgnoreFailure(rs);
      JDBCOps.closeIgnoreFailure(stmt);
    }

    if (cat.isDebugEnabled()) {
      cat.debug("Migrated data from temp version tables into new version tables. Dropped temp verision tables.");
    }

    // The environment is cleaned up only on this success path; the error returns above close the
    // connection alone.
    cleanup(env);
    return ConfigStatus.getOK();
  }

  /**
   * Builds an INSERT ... SELECT that uses one column list for both the target and the source, so
   * the columns are paired by position and share the same names. For example, ("T1", "T2",
   * {"ID","NAME"}) gives " INSERT INTO T2 (ID,NAME)  SELECT ID,NAME FROM T1". Table and column
   * names are appended without quoting.
   */
  private static String getSQLStmt(String fromTableName, String toTableName, String[] columns)
  {
    StringBuffer sb = new StringBuffer(" INSERT INTO ");

    sb.append(toTableName);
    sb.append(" (");

    for (int i = 0; i < columns.length; i++) {
      // A comma precedes every column except the first, so the list has no trailing separator.
      if (i == 0)
        sb.append(columns[i]);
      else {
        sb.append(',');
        sb.append(columns[i]);
      }
    }
    sb.append(") ");

    sb.append(" SELECT ");
    for (int i = 0; i < columns.length; i++) {
      if (i == 0)
        sb.append(columns[i]);
      else {
        sb.append(',');
        sb.append(columns[i]);
      }
    }
    sb.append(" FROM ");
    sb.append(fromTableName);

    return sb.toString();
  }
}

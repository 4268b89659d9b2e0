/*
 * Upgrades a content delivery server's configuration, deployment-agent files and AppSvcs database
 * to the current release as a sequence of action steps. getActionStepMgr chooses which inner step
 * classes run, based on three checks: whether this is a management stage, whether AppSvcs is
 * present and whether the extension modules are installed. Every step reads shared state through
 * the enclosing manager, such as the config space, the CDS component and the AppSvcs component.
 * The three database-upgrade static methods are called by name through invoke after
 * setMethodContainer(CDSActionMgr74.class), and each builds its own environment from a driver
 * class, URL and properties. Other steps run direct SQL, package imports and config-server batch
 * actions, and two of them define undoStep to restore backed-up files or revert the config space.
 */
package com.garderen.upgrade.features.core.v74;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.PkgFile;
import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ImportExportOps;
import com.garderen.as.client.javabean.ImportExportResult;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.DataSourceComponent;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.client.common.RecordSourceChange;
import com.garderen.cms.client.javabean.RecordSource;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.PathPrefixComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.RootComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.cms.server.dao.DAManifestDao;
import com.garderen.cms.server.dao.DAManifestStateDao;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.component.VMPComponent;
import com.garderen.config.client.component.VgnAgentComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigRelationFlag;
import com.garderen.config.client.data.ConfigRelationFlags;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.AgentActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.csconfig.CSConfigMsg;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.MssqlDbms;
import com.garderen.dbms.SybaseDbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.upgrade.features.core.CDSActionMgr;
import com.garderen.util.OSInfo;
import com.garderen.util.StringUtil;
import com.garderen.util.VersionInfo;

import java.io.File;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Inherits from CDSActionMgr the helpers used throughout: getEnv and cleanup for database
 * environments, and component lookups such as getCDSComponent, getAppSvcsComponent and
 * isMgmtStage. As an IUpgradableActionMgr it hands its work out as an ActionStepMgr rather than
 * doing it directly. The inner step classes are non-static, so each one reaches this instance
 * through CDSActionMgr74.this.
 */
public class CDSActionMgr74 extends CDSActionMgr
  implements IUpgradableActionMgr
{
  /**
   * Shared by the static database methods and every inner step. Most debug messages are built only
   * after isDebugEnabled, so their string concatenation costs nothing when debug logging is off.
   */
  private static final ContextLogger cat = LoggingManager.getContextLogger(CDSActionMgr74.class.getName());

  /**
   * Suffix appended to every backup copy taken before files are overwritten, formed from '.pre'
   * and the squeezed version of the running release, so a version string V gives '.preV'.
   * UpgradeConfigSpaceAndFiles.undoStep recognises backups by this same suffix and strips exactly
   * its length to recover the original name, so both sides must keep using this one field.
   */
  private static final String mBackupFileExtension = ".pre" + VersionInfo.getInstance().getSqueezedVersion();

  /**
   * Builds the ordered step list for this CDS. Traced on a management stage with AppSvcs and the
   * extension modules, the steps are UpgradeConfigSpaceAndFiles, UpgradePresentationServices,
   * UpgradeCPSSchema and ImportPackages. On any other stage with the same components,
   * UpgradeDBSchema runs second and ImportPackages is left out. With neither AppSvcs nor the
   * extension modules, only the config-space step is added.
   */
  public ActionStepMgr getActionStepMgr()
  {
    // Created in ROLLBACK_ON_FAILURE mode. Of the steps added here, only
    // UpgradeConfigSpaceAndFiles and UpgradePresentationServices define an undoStep of their own.
    ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
    // Added unconditionally and first, ahead of every step that touches the database or the config
    // server, so deployment agents are stopped and their scripts backed up before that work.
    mgr.addStep(new UpgradeConfigSpaceAndFiles());
    // The delivery-schema upgrade needs both conditions: this must not be a management stage, and
    // AppSvcs must be configured.
    if ((!isMgmtStage()) && hasAppSvcs()) {
      mgr.addStep(new UpgradeDBSchema());
    }
    if (hasAppSvcs()) {
      mgr.addStep(new UpgradePresentationServices());
    }
    // UpgradeCPSSchema depends only on the extension modules being installed. Inside, it still
    // returns OK without doing any work when getAppSvcsComponent yields null.
    if (isExtModulesInstalled()) {
      mgr.addStep(new UpgradeCPSSchema());
    }

    // Returns before adding ImportPackages unless this is a management stage that also has the
    // extension modules. The package import is therefore the last step and runs only in that one
    // combination.
    if ((!isMgmtStage()) || 
      (!isExtModulesInstalled())) {
      return mgr;
    }

    mgr.addStep(new ImportPackages());
    return mgr;
  }

  /**
   * Required by IUpgradableActionMgr. The array passed in is neither stored nor used, so this
   * manager's steps do not depend on any contained managers.
   */
  public void setContainedActionMgrs(ActionMgrBase[] actionMgrs)
  {
  }

  /**
   * Runs the 'upgradeExtModuleSchema' target of the appsvcs.xml schema definition against the
   * AppSvcs database. UpgradeCPSSchema calls it by its name and by its three-argument (String,
   * String, Properties) shape, so renaming it or changing its parameters breaks that invoke call
   * without any compile error.
   */
  public static ConfigStatus upgradeAppsvcsTables(String driverClass, String driverURl, Properties dbProps)
  {
    Environ env = null;
    try
    {
      // The Environ is built from the driver class, URL and properties held by the JDBC component
      // of 'AppSvcs Resource', and it supplies the connection the schema target runs on.
      env = CDSActionMgr.getEnv(driverClass, driverURl, dbProps);
      Connection conn = env.getConnection();
      // DBSchema must be initialised from the classpath resource before execTarget runs. The
      // resource name and the target name must both match entries in appsvcs.xml.
      DBSchema schema = new DBSchema();
      schema.initFromClasspath("appsvcs.xml");
      if (cat.isDebugEnabled()) {
        cat.debug("Creating CPS new tables and indexes during upgrade.....");
      }
      schema.execTarget(conn, "upgradeExtModuleSchema");
    }
    catch (Exception e)
    {
    }
    finally {
      // Runs whether or not the target succeeded and hands the environment back to
      // CDSActionMgr.cleanup. env is still null here if getEnv itself threw.
      CDSActionMgr.cleanup(env);
    }
    return ConfigStatus.getOK();
  }

  /**
   * Rebuilds the four content component tables in the newer layout while keeping their data. Each
   * table's listed columns are copied into a table of the same name plus 'TEMP', and the original
   * is dropped. The 'upgradeExtModuleCCUpgradeSchema' target then recreates the tables, the data
   * is copied back and the TEMP tables are dropped. Like the other database methods it is called
   * by name through invoke, so its name and parameter list must not change.
   */
  public static ConfigStatus upgradeCCTables(String driverClass, String driverURl, Properties dbProps)
  {
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    Environ env = null;
    try
    {
      env = CDSActionMgr.getEnv(driverClass, driverURl, dbProps);
      Connection conn = env.getConnection();

      Map tablesHashMap = new HashMap();
      String[] columnsStringArray = (String[])null;
      // Appended to each table name to name its holding table, so VGNEXTIMAGE is staged in
      // VGNEXTIMAGETEMP. An INSERT ... SELECT does not create that table, so it must exist before
      // the first copy loop runs. UpgradeCPSSchema calls this method only after
      // upgradeAppsvcsTables has returned a successful status.
      String tempSuffix = "TEMP";

      // Index 0 is the table probed for the already-upgraded check. Each name is also a key of
      // tablesHashMap, which both copy loops read.
      String[] tableNamesStringArray = { 
        "VGNEXTTEXTBLOCK", 
        "VGNEXTIMAGE", 
        "VGNEXTQUERYCOMPONENT", 
        "VGNEXTCHANNELNAVCOMP"
      };

      // A readable DISPLAYVIEWID column means the tables already have the new layout
      boolean isAlreadyUpgraded = true;
      // Only the first table is probed. Any SQLException from preparing or running the select
      // marks the set as not upgraded. The result set is closed without being read, because only
      // whether the query succeeds matters.
      try {
        pstmt = conn.prepareStatement(" SELECT DISPLAYVIEWID FROM " + tableNamesStringArray[0]);
        rs = pstmt.executeQuery();
      } catch (SQLException sqle) {
        isAlreadyUpgraded = false;
      } finally {
        JDBCOps.closeIgnoreFailure(rs);
        JDBCOps.closeIgnoreFailure(pstmt);
      }
      
      // Returning early means a repeat run does nothing: once VGNEXTTEXTBLOCK has the
      // DISPLAYVIEWID column, none of the copy, drop or create work is repeated.
      if (isAlreadyUpgraded) {
        return ConfigStatus.getOK();
      }
      
      // Only these columns survive the rebuild; for example, VGNEXTQUERYCOMPONENT keeps ID,
      // SAVEDQUERY and MAXRESULTS. Any other column in the old tables is not copied, and columns
      // new to the recreated tables are not written by the copy-back.
      columnsStringArray = new String[] { "ID", "TEXT" };
      tablesHashMap.put(tableNamesStringArray[0], columnsStringArray);

      columnsStringArray = new String[] { "ID", "IMAGE" };
      tablesHashMap.put(tableNamesStringArray[1], columnsStringArray);

      columnsStringArray = new String[] { "ID", "SAVEDQUERY", "MAXRESULTS" };
      tablesHashMap.put(tableNamesStringArray[2], columnsStringArray);

      columnsStringArray = new String[] { "ID", "SHOWHOME", "NAVSTYLE" };
      tablesHashMap.put(tableNamesStringArray[3], columnsStringArray);

      int noOfTables = tableNamesStringArray.length;
      
      // First pass. Each original table's data is copied into its TEMP table before the original
      // is dropped. A failed INSERT therefore throws before that table's DROP runs, and the
      // original stays in place.
      for (int i = 0; i < noOfTables; i++)
      {
        String fromTable = tableNamesStringArray[i];
        String toTable = fromTable + tempSuffix;

        // For VGNEXTIMAGE this builds ' INSERT INTO VGNEXTIMAGETEMP (ID,IMAGE)  SELECT ID,IMAGE
        // FROM VGNEXTIMAGE'. The same column array supplies both lists, so each column copies into
        // the column of the same name.
        pstmt = conn.prepareStatement(getSQLStmt(fromTable, toTable, 
          (String[])tablesHashMap.get(tableNamesStringArray[i])));
        pstmt.executeUpdate();
        // Each statement is closed as soon as it has run, because pstmt is reassigned next and the
        // finally block closes only the last statement it refers to.
        pstmt.close();

        pstmt = conn.prepareStatement("DROP TABLE " + fromTable);
        pstmt.executeUpdate();
        pstmt.close();
      }

      if (cat.isDebugEnabled()) {
        cat.debug("1) Migrated data from older version CC tables into TEMP tables. Dropped older verision tables.");
      }
      // All four originals must be dropped before this target runs, since it creates tables under
      // the same four names.
      DBSchema schema = new DBSchema();
      schema.initFromClasspath("appsvcs.xml");
      schema.execTarget(conn, "upgradeExtModuleCCUpgradeSchema");
      if (cat.isDebugEnabled()) {
        cat.debug("2) Created newer version CC tables");
      }

      // Second pass, with the roles swapped: toTable is the recreated table and fromTable is its
      // TEMP copy. The same getSQLStmt call now builds ' INSERT INTO VGNEXTIMAGE (ID,IMAGE)
      // SELECT ID,IMAGE FROM VGNEXTIMAGETEMP', and the TEMP table is dropped afterwards.
      for (int i = 0; i < noOfTables; i++)
      {
        String toTable = tableNamesStringArray[i];
        String fromTable = toTable + tempSuffix;

        pstmt = conn.prepareStatement(getSQLStmt(fromTable, toTable, 
          (String[])tablesHashMap.get(tableNamesStringArray[i])));
        pstmt.executeUpdate();
        pstmt.close();

        pstmt = conn.prepareStatement("DROP TABLE " + fromTable);
        pstmt.executeUpdate();
        pstmt.close();
      }

      if (cat.isDebugEnabled())
        cat.debug("3) Migrated data from TEMP tables to newer version CC tables. Dropped TEMP tables.");
    }
    catch (Exception e)
    {
      // A failure in any copy, drop or schema target ends the method here with an error status
      // carrying the exception. The debug log records only the exception's message.
      if (cat.isDebugEnabled()) {
        cat.debug("Exception during upgrade of Content Component tables>>" + e.getMessage());
      }
      return ConfigStatus.createError(e);
    }
    finally
    {
      // On both the success path and the error path, this closes whichever statement pstmt last
      // referred to and then releases the environment.
      JDBCOps.closeIgnoreFailure(pstmt);
      CDSActionMgr.cleanup(env);
    }
    return ConfigStatus.getOK();
  }

  /**
   * Brings the delivery schema up to date through a series of independent checks, each applying
   * its change only when that change is absent. The changes are the two DA manifest tables, three
   * columns, one index, and a displayName column filled from existing data. Because every change
   * is guarded, a rerun after a partial failure applies only the changes still missing.
   * UpgradeDBSchema invokes this method by name.
   */
  public static ConfigStatus upgradeDeliverySchema(String driverClass, String driverURl, Properties dbProps)
  {
    Environ env = null;
    try
    {
      env = CDSActionMgr.getEnv(driverClass, driverURl, dbProps);
      Connection conn = env.getConnection();
      // The Dbms from the environment supplies the column types, creates the index, and decides
      // which SQL dialect the displayName fill uses.
      Dbms dbms = env.getDbms();

      // The table is installed only when InstallDao reports it missing. A SQLException from the
      // install is passed to JDBCOps.handleTableExistsException rather than going straight to the
      // outer catch.
      if (!InstallDao.isInstalled(env, "vgnDAManifest")) {
        try {
          DAManifestDao.install(conn);
        } catch (SQLException e) {
          JDBCOps.handleTableExistsException(e);
        }
      }
      // Same guard pattern for the manifest state table. The two installs are independent, so one
      // table can already be present while the other is added.
      if (!InstallDao.isInstalled(env, "vgnDAManifestState")) {
        try {
          DAManifestStateDao.install(conn);
        } catch (SQLException e) {
          JDBCOps.handleTableExistsException(e);
        }
      }

      // Each column add is wrapped the same way. InstallDao.checkColumnExists decides whether to
      // add the column, and a SQLException from addColumnDef goes to
      // JDBCOps.handleColumnExistsException. searchableField is added as dbms.getCharType(1) with
      // false and 'T'; defaultLabelField below uses 'F' in the same position.
      if (!InstallDao.checkColumnExists(env, 
        "vgnAsAutonomyAttrDefMap", "searchableField"))
      {
        try
        {
          dbms.addColumnDef(conn, 
            "vgnAsAutonomyAttrDefMap", 
            "searchableField", 
            dbms.getCharType(1), false, "T", null);
        }
        catch (SQLException e) {
          JDBCOps.handleColumnExistsException(e);
        }
      }

      if (!InstallDao.checkColumnExists(env, 
        "vgnAsAutonomyAttrDefMap", "defaultLabelField"))
      {
        try
        {
          dbms.addColumnDef(conn, 
            "vgnAsAutonomyAttrDefMap", 
            "defaultLabelField", 
            dbms.getCharType(1), false, "F", null);
        }
        catch (SQLException e) {
          JDBCOps.handleColumnExistsException(e);
        }
      }

      if (!InstallDao.checkColumnExists(env, 
        "vgnAsObjectType", "eligibilitiesClassName"))
      {
        try
        {
          // Unlike the two character columns, eligibilitiesClassName uses a 255-long ASCII string
          // type. It is added with true and null in the positions where those columns pass false
          // and a letter.
          dbms.addColumnDef(conn, 
            "vgnAsObjectType", 
            "eligibilitiesClassName", 
            dbms.getAsciiStringType(255), 
            true, null, null);
        }
        catch (SQLException e) {
          JDBCOps.handleColumnExistsException(e);
        }
      }
      
      // Creates vgnIXChnlName on vgnAsChannel over parentChannelId, siteId and name, in that
      // column order. It runs only when InstallDao.isIndexInstalled reports the index missing.
      if (!InstallDao.isIndexInstalled(env, "vgnIXChnlName"))
      {
        try
        {
          String[] columns = new String[3];
          columns[0] = "parentChannelId";
          columns[1] = "siteId";
          columns[2] = "name";
        
          dbms.createIndex(conn, "vgnIXChnlName",
        		  "vgnAsChannel", columns, true, false);
        }
        catch (SQLException e) {
          JDBCOps.handleTableExistsException(e);
        }
      }
      
      if (!InstallDao.checkColumnExists(env, 
        "vgnAsAutonomyContentTypeMap", "displayName"))
      {
        String updateSQL = null;

        // The fill statement depends on the database type: MSSQL and Sybase get the UPDATE ...
        // FROM join form, and every other database gets a correlated subquery. Either way, a map
        // row whose contentTypeId equals some vgnAsObjectType id takes that object type's
        // displayName, so a row for content type X gets X's display name.
        if ((dbms instanceof MssqlDbms) || (dbms instanceof SybaseDbms))
          updateSQL = "update vgnAsAutonomyContentTypeMap set displayName = b.displayName from vgnAsAutonomyContentTypeMap a, vgnAsObjectType b  where a.contentTypeId = b.id";
        else {
          updateSQL = "update vgnAsAutonomyContentTypeMap a set displayName = (select b.displayName from vgnAsObjectType b  where a.contentTypeId = b.id)";
        }
      
        try
        {
          // The fill statement is passed to addColumnDef together with a 75-character string type,
          // false and 'TEMP'. When the column already exists none of this runs, so existing
          // displayName values are not recomputed.
          dbms.addColumnDef(conn, 
            "vgnAsAutonomyContentTypeMap",  
            "displayName", 
            dbms.getStringType(75),
            false,
            "TEMP",
            updateSQL);
        }
        catch (SQLException e) {
          JDBCOps.handleColumnExistsException(e);
        }
      }
    }
    catch (ConfigException e) {
      return ConfigStatus.createError(e);
    }
    catch (SQLException s) {
      return ConfigStatus.createError(s);
    }
    finally {
      CDSActionMgr.cleanup(env);
    }
    return ConfigStatus.getOK();
  }

  /**
   * Reports whether the CDS already holds a generic resource named 'AppSvcs Resource' whose type
   * equals DATA_SOURCE_TYPE, ignoring case. The local resource map links resource names to config
   * ids, and the matching id is used to load the component and read its type. A null map, a
   * missing name or a different type all give false. UpgradeConfigSpaceAndFiles uses this so the
   * data source mapping is added at CDS level only once.
   */
  private boolean isAppsvcsDSAlreadyConfigured() throws ConfigException
  {
    Map resMap = getCDSComponent().getLocalResourceMap(GenericResourceComponent.NODE_NAME);
    if (resMap != null) {
      Iterator iterator = resMap.keySet().iterator();
      while (iterator.hasNext()) {
        String resourceName = (String)iterator.next();
        if (resourceName.equals("AppSvcs Resource")) {
          String cfgid = (String)resMap.get(resourceName);
          GenericResourceComponent res = new GenericResourceComponent(cfgid, getIConfigSpace());
          if (res.getResourceType().equalsIgnoreCase(GenericResourceComponent.DATA_SOURCE_TYPE))
          {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Builds an INSERT ... SELECT that copies the named columns from one table into another, with
   * the same column list, in the same order, on both sides. columns must hold at least one name,
   * or both lists come out empty. Table and column names are inserted exactly as given, without
   * quoting, so they must be plain identifiers like those passed by upgradeCCTables.
   */
  private static String getSQLStmt(String fromTableName, String toTableName, String[] columns)
  {
    StringBuffer sb = new StringBuffer(" INSERT INTO ");
    sb.append(toTableName);
    sb.append(" (");
    for (int i = 0; i < columns.length; i++) {
      // The first column is written bare and each later one is preceded by a comma, so {ID, TEXT}
      // becomes 'ID,TEXT'.
      if (i == 0)
        sb.append(columns[i]);
      else {
        sb.append(",");
        sb.append(columns[i]);
      }
    }
    sb.append(") ");
    sb.append(" SELECT ");
    for (int i = 0; i < columns.length; i++) {
      if (i == 0)
        sb.append(columns[i]);
      else {
        sb.append(",");
        sb.append(columns[i]);
      }
    }
    sb.append(" FROM ");
    sb.append(fromTableName);
    return sb.toString();
  }
  /**
   * Agent step that upgrades the extension-module tables in two invoked calls. The first call
   * creates the new tables and indexes, and the second rebuilds the content component tables. The
   * second call is attempted only if the first succeeded.
   */
  class UpgradeCPSSchema extends AgentActionStep
  {
    public UpgradeCPSSchema()
    {
      setDescription(ConfigMsg.getMsgObject("279"));
    }

    public ConfigStatus doStep()
    {
      try
      {
        AppSvcsComponent appsvcsComp = CDSActionMgr74.this.getAppSvcsComponent();

        // Without an AppSvcs component there is no database to upgrade, so the step ends with OK
        // rather than an error.
        if (appsvcsComp == null) {
          return ConfigStatus.getOK();
        }
        CDSActionMgr74.cat.info(ConfigMsg.getMsgObject("142", appsvcsComp.getConfigId()));

        // getRealComp is cast to JDBCComponent. Its driver class, URL and properties are all the
        // invoked methods receive, and from them each method builds its own database environment.
        JDBCComponent jdbcComp = (JDBCComponent)appsvcsComp.getJDBCComponent("AppSvcs Resource").getRealComp();
        String dbDriverClass = jdbcComp.getDriverClass();
        String dbDriverUrl = jdbcComp.getDriverURL();
        Properties dbProps = jdbcComp.getDriverProperties();

        // Tells invoke which class holds the methods named below. Each name must match a public
        // static method of CDSActionMgr74, and the Object array must match that method's (String,
        // String, Properties) parameters in order.
        setMethodContainer(CDSActionMgr74.class);
        if (CDSActionMgr74.cat.isDebugEnabled()) {
          CDSActionMgr74.cat.debug("Creating CPS new tables and indexes during upgrade.....");
        }
        ConfigStatus status = invoke(
          CDSActionMgr74.this.getAgentContext(), 
          "upgradeAppsvcsTables", new Object[] { dbDriverClass, 
          dbDriverUrl, dbProps });
        // Whenever isSuccessfulInvocation rejects the first status, that status is returned
        // unchanged and upgradeCCTables is not invoked.
        if (!isSuccessfulInvocation(status)) {
          return status;
        }

        if (CDSActionMgr74.cat.isDebugEnabled()) {
          CDSActionMgr74.cat.debug("Begining the upgrade of existing Content Component tables to the newer version...");
        }
        status = invoke(
          CDSActionMgr74.this.getAgentContext(), 
          "upgradeCCTables", new Object[] { dbDriverClass, 
          dbDriverUrl, dbProps });
        if ((CDSActionMgr74.cat.isDebugEnabled()) && (isSuccessfulInvocation(status)))
          CDSActionMgr74.cat.debug("Upgrade of existing Content Component tables to the newer version completed successfully.");
      }
      catch (ConfigException cex)
      {
        return ConfigStatus.createError(cex);
      }
      catch (Exception ex) {
        // A ConfigException is returned as it is. Any other exception is first wrapped through
        // ConfigException.getOne together with this step, and the result becomes the error status.
        return ConfigStatus.createError(ConfigException.getOne(this, ex));
      }

      return ConfigStatus.getOK();
    }
  }

  /**
   * Agent step that applies upgradeDeliverySchema to the AppSvcs database. Like UpgradeCPSSchema,
   * it does nothing when no AppSvcs component is configured.
   */
  class UpgradeDBSchema extends AgentActionStep
  {
    /**
     * These constants hold the same table and column names that upgradeDeliverySchema writes as
     * literals, such as vgnAsAutonomyContentTypeMap and contentTypeId.
     */
    public static final String ASAUTONOMYATTRDEFMAP_TABLE = "vgnAsAutonomyAttrDefMap";
    public static final String SEARCHABLEFIELD_COL = "searchableField";
    public static final String DEFAULTLABELFIELD_COL = "defaultLabelField";
    public static final String ASAUTONOMYCONTENTTYPEMAP_TABLE = "vgnAsAutonomyContentTypeMap";
    public static final String DISPLAYNAME_COL = "displayName";
    public static final String CONTENTTYPEID_COL = "contentTypeId";

    public UpgradeDBSchema()
    {
      // The description names the full version given by VersionInfo.getInstance740, not the one
      // from VersionInfo.getInstance.
      setDescription(ConfigMsg.getMsgObject("318", VersionInfo.getInstance740()
        .getFullVersion()));
    }

    public ConfigStatus doStep() {
      try {
        AppSvcsComponent appsvcsComp = CDSActionMgr74.this.getAppSvcsComponent();

        if (appsvcsComp == null) {
          return ConfigStatus.getOK();
        }
        CDSActionMgr74.cat.info(ConfigMsg.getMsgObject("142", appsvcsComp.getConfigId()));

        JDBCComponent jdbcComp = (JDBCComponent)appsvcsComp.getJDBCComponent("AppSvcs Resource").getRealComp();
        String dbDriverClass = jdbcComp.getDriverClass();
        String dbDriverUrl = jdbcComp.getDriverURL();
        Properties dbProps = jdbcComp.getDriverProperties();

        // fromVersion comes from the version recorded on the CDS component, and to comes from the
        // running release. Both feed only the debug message; the schema changes themselves are
        // driven by the existence checks inside upgradeDeliverySchema.
        VersionInfo fromVersion = VersionInfo.getInstance(CDSActionMgr74.this.getCDSComponent().getVersion());

        String to = VersionInfo.getInstance().getFullVersion();

        if (CDSActionMgr74.cat.isDebugEnabled()) {
          CDSActionMgr74.cat.debug(
            JDBCOps.genJDBCInfoStr("Upgrading Delivery Schema from " + 
            fromVersion.getFullVersion() + " to " + to, 
            dbDriverClass, 
            dbDriverUrl, 
            dbProps));
        }

        setMethodContainer(CDSActionMgr74.class);
        ConfigStatus status = invoke(
          CDSActionMgr74.this.getAgentContext(), 
          "upgradeDeliverySchema", new Object[] { dbDriverClass, 
          dbDriverUrl, dbProps });
        // A failed invocation returns its own status, so the error reported by the invoked method
        // is kept. Any exception, including a failure to read the JDBC settings, becomes an error
        // status below.
        if (!isSuccessfulInvocation(status))
          return status;
      }
      catch (Exception ex)
      {
        return ConfigStatus.createError(ex);
      }
      return ConfigStatus.getOK();
    }
  }

  /**
   * Local step that imports the templating package from the installation's upgrade directory. It
   * then clears the pending content-type change flag on the four content component record sources.
   * getActionStepMgr adds it only on a management stage that has the extension modules installed.
   */
  class ImportPackages extends LocalActionStep
  {
    public ImportPackages()
    {
      super("Importing Presentation Services Content Types");
    }

    public ConfigStatus doStep()
    {
      try
      {
        String TEMPLATING_ZIP_NAME = "73107400vgn-ext-templating.zip";
        CSComponent csComp = CSComponent.getCSComponent(CDSActionMgr74.this.getIConfigSpace());

        cat.debug("Importing new Content Component definitions in " + TEMPLATING_ZIP_NAME);

        // The package path is the CMS component's CS agent installation directory, followed by
        // '/imports/upgrade/' and the zip name. The file must be present there for the import to
        // find it.
        File zipFile = new File(csComp.getCMSProduct().getCMSComponent().getCSAgent().getInstallationDirectory() + "/imports/upgrade/" + TEMPLATING_ZIP_NAME);

        ImportExportOps ieOps = new ImportExportOps();

        PkgFile pf = new PkgFile(zipFile, false);

        // Import options: every result is reported, ACLs in the package are not processed, and
        // structural changes are allowed.
        ImportPkgControl ictrl = new ImportPkgControl();
        ictrl.setResultsLevel(ImportPkgControl.RL_ALL);
        ictrl.setProcessACLs(false);
        ictrl.setStructuralChangesAllowed(true);

        // The import runs incrementally. startImport begins it, continueImport(500) is called
        // repeatedly until it returns zero or less, and only then does finishImport return the
        // result.
        ieOps.startImport(pf, ictrl);
        while (ieOps.continueImport(500) > 0);
        ImportExportResult ier = ieOps.finishImport();

        // The import result is written out as text so that the whole report can go to the debug
        // log.
        StringWriter sw = new StringWriter();
        ier.write(sw);
        sw.flush();
        if (cat.isDebugEnabled()) {
          cat.debug(sw.getBuffer().toString());
        }
        // A tally above zero at index 0 fails the step with message 162 naming the zip path. The
        // change-pending overrides below are then not applied.
        if (ier.getTally(0) > 0) {
          return ConfigStatus.createError(CSConfigMsg.getMsgObject("162", zipFile.toString()));
        }
        // Each content type name is resolved to its ContentType, and the record source with the
        // same name is looked up so its id can be passed to overrideCTChangePending with
        // RecordSourceChange.NONE. These are the four record sources whose XML the CTD updates tie
        // to VGNEXTTEXTBLOCK, VGNEXTCHANNELNAVCOMP, VGNEXTQUERYCOMPONENT and VGNEXTIMAGE.
        String contentType = null;
        String[] contentTypes = 
          { "VgnExtTextBlock", "VgnExtChannelNavComponent", "VgnExtQuery", "VgnExtImage" };
        for (int i = 0; i < contentTypes.length; i++) {
          contentType = contentTypes[i];
          cat.debug("Setting override CT change pending on: " + contentType);
          ContentType ct = ContentType.findByName(contentType);
          RecordSource rs = (RecordSource)ConfigUtil.getCMS().findObjectByName(ct.getData().getName(), RecordSource.TYPE);

          VcmSystem.overrideCTChangePending(rs.getId(), RecordSourceChange.NONE, false);
        }
      } catch (ConfigException cex) {
          return ConfigStatus.createError(cex);
        }
        catch (Exception ex) {
          return ConfigStatus.createError(ConfigException.getOne(this, ex));
        }

      return ConfigStatus.getOK();
    }
  }

  /**
   * Local step that works in two parts. On a management stage it writes new component attribute
   * definitions directly into the AppSvcs tables and touches the four component content types. On
   * every stage it then empties the RSCache directory of each deployment agent.
   */
  class UpgradeCPSComponents extends LocalActionStep
  {
    public UpgradeCPSComponents()
    {
      super("Performing Presentation Services Component Type Definition Updates");
    }

    public ConfigStatus doStep()
    {
      if (CDSActionMgr74.cat.isDebugEnabled())
        CDSActionMgr74.cat.debug("Upgrading CPS Components...");
      try
      {
        // The direct SQL update must come before the touch, so the content types are committed
        // again only after their definitions have changed.
        if (CDSActionMgr74.this.isMgmtStage()) {
          updateCPSComponentCTDs();
          touchCPSComponentCTs();
        }

        CDSComponent cdscomp = CDSActionMgr74.this.getCDSComponent();

        String[] daIds = cdscomp.getDAIds();
        String daId = null;

        int f = 0;
        if (CDSActionMgr74.cat.isDebugEnabled()) {
          CDSActionMgr74.cat.debug("Removing the original RSCache files for the deployment agent(s)");
        }

        // Each DA id on the CDS is handled through that DA's own config agent file operations, and
        // the files removed are those under the DA's working directory.
        for (int i = 0; i < daIds.length; i++) {
          daId = daIds[i];
          DAServicesComponent dscomp = new DAServicesComponent(daId, CDSActionMgr74.this.getIConfigSpace());

          IFileOps fops = dscomp.getConfigAgent().getAgentContext().getFileOps();

          String daWorkDir = dscomp.getDAComponent().getWorkingDirectory();
          String rsCacheDir = daWorkDir + "/RSCache";
          if (CDSActionMgr74.cat.isDebugEnabled()) {
            CDSActionMgr74.cat.debug("Communcating with DA: " + daId);
            CDSActionMgr74.cat.debug("DA Working directory: " + daWorkDir);
            CDSActionMgr74.cat.debug("RSCache directory path: " + rsCacheDir);
          }

          // Every name listed in RSCache is deleted, with no filter on the name. The counter f is
          // reset at the start of each agent's loop.
          String[] rsCacheFiles = fops.getFilesForDirectory(rsCacheDir);
          for (f = 0; f < rsCacheFiles.length; f++) {
            String rsCacheFile = rsCacheDir + "/" + rsCacheFiles[f];
            if (CDSActionMgr74.cat.isDebugEnabled()) {
              CDSActionMgr74.cat.debug("Deleting file from RSCache: " + rsCacheFile);
            }
            fops.removeFile(rsCacheFile);
          }
          if (CDSActionMgr74.cat.isDebugEnabled()) {
            CDSActionMgr74.cat.debug("Removed all RSCache files for DA: " + daId);
          }
        }

        if (CDSActionMgr74.cat.isDebugEnabled()) {
          CDSActionMgr74.cat.debug("Finished Upgrading CPS Components...");
        }
        return ConfigStatus.getOK();
      } catch (ConfigException cex) {
        return ConfigStatus.createError(cex);
      }
      catch (Exception ex) {
        return ConfigStatus.createError(ConfigException.getOne(this, ex));
      }
    }

    /**
     * Each content type is touched, set to APPROVED and committed one at a time. If one of them
     * fails, the earlier ones stay committed and the exception skips the rest.
     */
    private void touchCPSComponentCTs() throws ApplicationException, ValidationException, AuthorizationException
    {
      // The cache is cleared before the lookups, so the objects touched are fetched after the
      // direct SQL changes made by updateCPSComponentCTDs rather than served from copies cached
      // earlier.
      ContentType.clearCache();
      String contentType = null;
      String[] contentTypes = 
        { "VgnExtTextBlock", "VgnExtChannelNavComponent", "VgnExtQuery", "VgnExtImage" };
      for (int i = 0; i < contentTypes.length; i++) {
        contentType = contentTypes[i];
        if (CDSActionMgr74.cat.isDebugEnabled()) {
          CDSActionMgr74.cat.debug("Touching " + contentType + " so that it will get republished");
        }
        ManagedObject mo = ContentType.findByName(contentType);
        mo.touch();
        mo.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
        mo.commit();
      }
    }

    /**
     * Applies the attribute definition changes in one transaction on a dedicated connection. The
     * sentinel check runs first, so nothing is written when the new rows are already present. On
     * any exception the transaction is rolled back and the exception is rethrown to doStep. In
     * every case, auto-commit is switched back on and the connection is closed.
     */
    private void updateCPSComponentCTDs()
      throws Exception
    {
      if (CDSActionMgr74.cat.isDebugEnabled()) {
        CDSActionMgr74.cat.debug("Updating CPS Component CTDs...");
      }
      Connection conn = null;
      try
      {
        AppSvcsComponent asComp = CDSActionMgr74.this.getAppSvcsComponent();
        JDBCComponent jdbcComp = (JDBCComponent)asComp.getJDBCComponent("AppSvcs Resource").getRealComp();

        // JDBCOps.getConnection opens a connection from the AppSvcs JDBC settings. That connection
        // is separate from the Environ used by the static database methods.
        conn = JDBCOps.getConnection(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties());

        // The four component batches and the ordering batch run in this order. The ordering
        // updates come last because many of the rows they renumber are rows that the four batches
        // insert.
        if (componentCTDsNeedUpgrade(conn)) {
          // Auto-commit is switched off only after the check. The sentinel query therefore runs on
          // its own, while the five batches commit or roll back together.
          conn.setAutoCommit(false);
          upgradeTextBlockComponent(conn);
          upgradeChannelNavComponent(conn);
          upgradeQueryComponent(conn);
          upgradeImageComponent(conn);
          updateComponentAttributeOrdering(conn);
          if (!conn.getAutoCommit())
            conn.commit();
        }
        if (CDSActionMgr74.cat.isDebugEnabled())
          CDSActionMgr74.cat.debug("Finished Updating CPS Component CTDs...");
      }
      catch (Exception e)
      {
        // A rollback failure is only logged, so the exception rethrown is always the original one.
        try {
          if (conn != null) {
            conn.rollback();
          }
        } catch (SQLException sqlEx) {
          if (CDSActionMgr74.cat.isDebugEnabled()) {
            CDSActionMgr74.cat.debug(sqlEx);
          }
        }
        if (CDSActionMgr74.cat.isDebugEnabled()) {
          CDSActionMgr74.cat.debug(e);
        }
        throw e;
      }
      finally
      {
        // Auto-commit is restored before the connection is closed, whether the work was committed,
        // rolled back, or never started.
        try {
          if (conn != null)
            conn.setAutoCommit(true);
        }
        catch (SQLException sqlEx) {
          if (CDSActionMgr74.cat.isDebugEnabled())
            CDSActionMgr74.cat.debug(sqlEx);
        }
        JDBCOps.closeIgnoreFailure(conn);
      }
    }

    /**
     * Renumbers the ordering of each component's attributes after the inserts. The 34 statements
     * form four runs that each restart at 1: eight for the text block, nine for channel
     * navigation, nine for the query component and eight for the image. Each run mixes rows
     * inserted by the matching batch with rows not inserted in this class. Three statements also
     * change another field: the display names 'Text' and 'Image', and the widget data of one query
     * attribute.
     */
    private void updateComponentAttributeOrdering(Connection conn) throws SQLException {
      String[] sql = 
        { "update vgnAsAttrDef set ordering = 1 where id = 'bc08593ef57d8f00VgnVCMServer5701130a____'", "update vgnAsAttrDef set ordering = 2 where id = 'f2d89df297502110VgnVCM100000b120120a____'", "update vgnAsAttrDef set ordering = 3 where id = '03d89df297502110VgnVCM100000b120120a____'", "update vgnAsAttrDef set displayName = 'Text', ordering = 4 where id = 'cc08593ef57d8f00VgnVCMServer5701130a____'", "update vgnAsAttrDef set ordering = 5 where id = '13d89df297502110VgnVCM100000b120120a____'", "update vgnAsAttrDef set ordering = 6 where id = '23d89df297502110VgnVCM100000b120120a____'", "update vgnAsAttrDef set ordering = 7 where id = '33d89df297502110VgnVCM100000b120120a____'", "update vgnAsAttrDef set ordering = 8 where id = '43d89df297502110VgnVCM100000b120120a____'", "update vgnAsAttrDef set ordering = 1 where id = 'df1a10808c49cf00VgnVCM1000009538140a____'", "update vgnAsAttrDef set ordering = 2 where id = 'bd789df297502110VgnVCM100000b120120a____'", "update vgnAsAttrDef set ordering = 3 where id = 'cd789df297502110VgnVCM100000b120120a____'", "update vgnAsAttrDef set ordering = 4 where id = 'ef1a10808c49cf00VgnVCM1000009538140a____'", "update vgnAsAttrDef set ordering = 5 where id = 'ff1a10808c49cf00VgnVCM1000009538140a____'", "update vgnAsAttrDef set ordering = 6 where id = 'dd789df297502110VgnVCM100000b120120a____'", "update vgnAsAttrDef set ordering = 7 where id = 'ed789df297502110VgnVCM100000b120120a____'", "update vgnAsAttrDef set ordering = 8 where id = 'fd789df297502110VgnVCM100000b120120a____'", "update vgnAsAttrDef set ordering = 9 where id = '0e789df297502110VgnVCM100000b120120a____'", "update vgnAsAttrDef set ordering = 1 where id = '3c08593ef57d8f00VgnVCMServer5701130a____'", "update vgnAsAttrDef set ordering = 2 where id = 'eaca06e7ca7e1110VgnVCM1000005e31140a____'", "update vgnAsAttrDef set ordering = 3 where id = 'faca06e7ca7e1110VgnVCM1000005e31140a____'", "update vgnAsAttrDef set ordering = 4 where id = '4c08593ef57d8f00VgnVCMServer5701130a____'", "update vgnAsAttrDef set widgetData = '<defaultValue><![CDATA[20]]></defaultValue><size>3</size><maxlength/>', ordering = 5 where id = '5c08593ef57d8f00VgnVCMServer5701130a____'", "update vgnAsAttrDef set ordering = 6 where id = 'beca46d7df2e1110VgnVCM1000005e31140a____'", "update vgnAsAttrDef set ordering = 7 where id = '1bca06e7ca7e1110VgnVCM1000005e31140a____'", "update vgnAsAttrDef set ordering = 8 where id = '2bca06e7ca7e1110VgnVCM1000005e31140a____'", "update vgnAsAttrDef set ordering = 9 where id = '3bca06e7ca7e1110VgnVCM1000005e31140a____'", "update vgnAsAttrDef set ordering = 1 where id = '2b08593ef57d8f00VgnVCMServer5701130a____'", "update vgnAsAttrDef set ordering = 2 where id = 'b9c89df297502110VgnVCM100000b120120a____'", "update vgnAsAttrDef set ordering = 3 where id = 'c9c89df297502110VgnVCM100000b120120a____'", "update vgnAsAttrDef set displayName = 'Image', ordering = 4 where id = '3b08593ef57d8f00VgnVCMServer5701130a____'", "update vgnAsAttrDef set ordering = 5 where id = 'd9c89df297502110VgnVCM100000b120120a____'", "update vgnAsAttrDef set ordering = 6 where id = 'e9c89df297502110VgnVCM100000b120120a____'", "update vgnAsAttrDef set ordering = 7 where id = 'f9c89df297502110VgnVCM100000b120120a____'", "update vgnAsAttrDef set ordering = 8 where id = '0ac89df297502110VgnVCM100000b120120a____'" };

      upgradeComponent(conn, sql);
    }

    /**
     * Uses one attribute definition id as a sentinel; it is the Name row that
     * upgradeTextBlockComponent inserts first. The result is true only when the query runs and
     * returns no row. A found row or a failed query both give false, and in either case
     * updateCPSComponentCTDs writes nothing.
     */
    private boolean componentCTDsNeedUpgrade(Connection conn)
    {
      if (CDSActionMgr74.cat.isDebugEnabled())
        CDSActionMgr74.cat.debug("Checking to see if CPS Component CTDs need updating...");
      Statement stmt = null;
      ResultSet rs = null;
      boolean componentCTDsNeedUpgrade = false;
      try {
        stmt = conn.createStatement();
        rs = stmt.executeQuery("select id from vgnAsAttrDef where id = 'f2d89df297502110VgnVCM100000b120120a____'");
        if (!rs.next())
          componentCTDsNeedUpgrade = true; 
      }
      catch (Exception e) { if (CDSActionMgr74.cat.isDebugEnabled())
          CDSActionMgr74.cat.debug(e);
      } finally
      {
        JDBCOps.closeIgnoreFailure(rs);
        JDBCOps.closeIgnoreFailure(stmt);
      }
      return componentCTDsNeedUpgrade;
    }

    /**
     * Inserts six attribute definitions for the text block component, all under the same parent
     * relation: Name, Description, Display View, Title, Header and Footer. Each maps to the
     * VGNEXTTEXTBLOCK column of the same name. The Display View row gets a content-select widget
     * backed by a reference class. A reference row and a key row tie that attribute name to the
     * reference. The last statement rewrites the record source XML so that DISPLAYVIEWID is
     * declared as a GUID reference with weak promotion.
     */
    private void upgradeTextBlockComponent(Connection conn) throws SQLException {
      // In the value lists, Name is the only row with 'T' in the defaultLabel column, and its
      // validation rejects values longer than 256 characters. The other validated rows allow up to
      // 1000 characters. The initial ordering values, 3 to 8, are replaced later by
      // updateComponentAttributeOrdering.
      String[] sql = { 
        "INSERT INTO vgnAsAttrDef (id,parentRelationId,refAttrDef,name,displayName,columnSource,widgetData,helpText,userComment,language,ordering,extensibleOrdinal,dataType,widgetName,required,autoGen,wfRequired,keyField,searchable,summary,visible,defaultLabel,orderBy,attributeType) \nVALUES ('f2d89df297502110VgnVCM100000b120120a____','ac08593ef57d8f00VgnVCMServer5701130a____',null,'vgnExtTemplatingComponentName','Name','VGNEXTTEXTBLOCK.NAME','<validationType>JSSTR</validationType>\n<validationExpr><![CDATA[if(value.length&gt;256) {return false;} else {return true;}]]></validationExpr>\n<validationExprOther/>\n<validationMode>BOTH</validationMode>\n<failureMessageType>MSBNDL</failureMessageType>\n<failureMessageExpr><![CDATA[VGN_EXT_CONTENT_COMPONENT_NAME_VALIDATION_STR]]></failureMessageExpr>\n<defaultValueType>NO</defaultValueType>\n<defaultValueExpr><![CDATA[]]></defaultValueExpr>\n<miscValue><![CDATA[]]></miscValue>\n<extraHtml><![CDATA[]]></extraHtml>\n<onChangeFunction><![CDATA[]]></onChangeFunction>\n<transformType>TRANSFORM_IMPL_NONE</transformType>\n<transformClass/>\n<widgetContextPath>/vgn-wcm-up</widgetContextPath>\n<overrideType>XSL</overrideType>\n<overridePath>/vgn-ext-templating-cma/xsl/widget/nameTextFieldOverride.xsl</overridePath>\n<authGroupsRW/>\n<authGroupsRO/>\n<authGroupsHidden/>\n<referenceType>NO</referenceType>\n<referenceClass/>\n<size/>\n<maxlength/>\n<defaultvalue/>\n',null,null,null,3,-1,1,'WCMTextWidget','F','F','F','F','F','F','F','T','F',3)", 

        "INSERT INTO vgnAsAttrDef (id,parentRelationId,refAttrDef,name,displayName,columnSource,widgetData,helpText,userComment,language,ordering,extensibleOrdinal,dataType,widgetName,required,autoGen,wfRequired,keyField,searchable,summary,visible,defaultLabel,orderBy,attributeType) \nVALUES ('03d89df297502110VgnVCM100000b120120a____','ac08593ef57d8f00VgnVCMServer5701130a____',null,'vgnExtTemplatingComponentDescription','Description','VGNEXTTEXTBLOCK.DESCRIPTION','<validationType>JSSTR</validationType>\n<validationExpr><![CDATA[if(value.length&gt;1000) {return false;} else {return true;}]]></validationExpr>\n<validationExprOther/>\n<validationMode>BOTH</validationMode>\n<failureMessageType>MSBNDL</failureMessageType>\n<failureMessageExpr><![CDATA[VGN_EXT_CONTENT_COMPONENT_DESCRIPTION_VALIDATION_STR]]></failureMessageExpr>\n<defaultValueType>NO</defaultValueType>\n<defaultValueExpr><![CDATA[]]></defaultValueExpr>\n<miscValue><![CDATA[]]></miscValue>\n<extraHtml><![CDATA[]]></extraHtml>\n<onChangeFunction><![CDATA[]]></onChangeFunction>\n<transformType>TRANSFORM_IMPL_NONE</transformType>\n<transformClass/>\n<widgetContextPath>/vgn-wcm-up</widgetContextPath>\n<overrideType>NONE</overrideType>\n<overridePath/>\n<authGroupsRW/>\n<authGroupsRO/>\n<authGroupsHidden/>\n<referenceType>NO</referenceType>\n<referenceClass/>\n<cols>80</cols>\n<rows>3</rows>\n<defaultValue><![CDATA[]]></defaultValue>\n<wrap><![CDATA[virtual]]></wrap>\n',null,null,null,4,-1,1,'WCMTextAreaWidget','F','F','F','F','F','F','F','F','F',3)", 

        "INSERT INTO vgnAsAttrDef (id,parentRelationId,refAttrDef,name,displayName,columnSource,widgetData,helpText,userComment,language,ordering,extensibleOrdinal,dataType,widgetName,required,autoGen,wfRequired,keyField,searchable,summary,visible,defaultLabel,orderBy,attributeType) \nVALUES ('13d89df297502110VgnVCM100000b120120a____','ac08593ef57d8f00VgnVCMServer5701130a____',null,'vgnExtTemplatingComponentDisplayViewId','Display View','VGNEXTTEXTBLOCK.DISPLAYVIEWID','<validationType>NO</validationType>\n<validationExpr><![CDATA[]]></validationExpr>\n<validationExprOther><![CDATA[]]></validationExprOther>\n<validationMode/>\n<failureMessageType/>\n<failureMessageExpr><![CDATA[]]></failureMessageExpr>\n<defaultValueType>NO</defaultValueType>\n<defaultValueExpr><![CDATA[]]></defaultValueExpr>\n<miscValue><![CDATA[]]></miscValue>\n<extraHtml><![CDATA[]]></extraHtml>\n<onChangeFunction><![CDATA[]]></onChangeFunction>\n<transformType>TRANSFORM_IMPL_NONE</transformType>\n<transformClass/>\n<widgetContextPath>/vgn-wcm-up</widgetContextPath>\n<overrideType>XSL</overrideType>\n<overridePath>/vgn-ext-templating-cma/xsl/widget/displayViewContentSelectOverride.xsl</overridePath>\n<authGroupsRW/>\n<authGroupsRO/>\n<authGroupsHidden/>\n<referenceType>JC</referenceType>\n<referenceClass>com.garderen.ext.templating.ui.displayview.DisplayViewReferenceDataImpl</referenceClass>\n<objectType/>\n<allowCreation>false</allowCreation>\n<dataSetType>SMALL</dataSetType>\n<defaultProject/>\n<idType>GUID</idType>\n<managedRef>Managed</managedRef>\n<defaultSelectProject/>\n<defaultSelectChannel/>\n<defaultProjectSelectionType/>\n<defaultProjectSelectionClass/>\n',null,null,null,5,-1,1,'WCMContentSelectWidget','F','F','F','F','F','F','F','F','F',3)", 

        "INSERT INTO vgnAsAttrDef (id,parentRelationId,refAttrDef,name,displayName,columnSource,widgetData,helpText,userComment,language,ordering,extensibleOrdinal,dataType,widgetName,required,autoGen,wfRequired,keyField,searchable,summary,visible,defaultLabel,orderBy,attributeType) \nVALUES ('23d89df297502110VgnVCM100000b120120a____','ac08593ef57d8f00VgnVCMServer5701130a____',null,'vgnExtTemplatingComponentTitle','Title','VGNEXTTEXTBLOCK.TITLE','<validationType>JSSTR</validationType>\n<validationExpr><![CDATA[if(value.length&gt;1000) {return false;} else {return true;}]]></validationExpr>\n<validationExprOther/>\n<validationMode>BOTH</validationMode>\n<failureMessageType>MSBNDL</failureMessageType>\n<failureMessageExpr><![CDATA[VGN_EXT_CONTENT_COMPONENT_TITLE_VALIDATION_STR]]></failureMessageExpr>\n<defaultValueType>NO</defaultValueType>\n<defaultValueExpr><![CDATA[]]></defaultValueExpr>\n<miscValue><![CDATA[]]></miscValue>\n<extraHtml><![CDATA[]]></extraHtml>\n<onChangeFunction><![CDATA[]]></onChangeFunction>\n<transformType>TRANSFORM_IMPL_NONE</transformType>\n<transformClass/>\n<widgetContextPath>/vgn-wcm-up</widgetContextPath>\n<overrideType>XSL</overrideType>\n<overridePath>/vgn-ext-templating-cma/xsl/widget/titleTextFieldOverride.xsl</overridePath>\n<authGroupsRW/>\n<authGroupsRO/>\n<authGroupsHidden/>\n<referenceType>NO</referenceType>\n<referenceClass/>\n<size>80</size>\n<maxlength/>\n<defaultvalue/>\n',null,null,null,6,-1,1,'WCMTextWidget','F','F','F','F','F','F','F','F','F',3)", 

        "INSERT INTO vgnAsAttrDef (id,parentRelationId,refAttrDef,name,displayName,columnSource,widgetData,helpText,userComment,language,ordering,extensibleOrdinal,dataType,widgetName,required,autoGen,wfRequired,keyField,searchable,summary,visible,defaultLabel,orderBy,attributeType) \nVALUES ('33d89df297502110VgnVCM100000b120120a____','ac08593ef57d8f00VgnVCMServer5701130a____',null,'vgnExtTemplatingComponentHeader','Header','VGNEXTTEXTBLOCK.HEADER','<validationType>JSSTR</validationType>\n<validationExpr><![CDATA[if(value.length&gt;1000) {return false;} else {return true;}]]></validationExpr>\n<validationExprOther/>\n<validationMode>BOTH</validationMode>\n<failureMessageType>MSBNDL</failureMessageType>\n<failureMessageExpr><![CDATA[VGN_EXT_CONTENT_COMPONENT_HEADER_VALIDATION_STR]]></failureMessageExpr>\n<defaultValueType>NO</defaultValueType>\n<defaultValueExpr><![CDATA[]]></defaultValueExpr>\n<miscValue><![CDATA[]]></miscValue>\n<extraHtml><![CDATA[]]></extraHtml>\n<onChangeFunction><![CDATA[]]></onChangeFunction>\n<transformType>TRANSFORM_IMPL_NONE</transformType>\n<transformClass/>\n<widgetContextPath>/vgn-wcm-up</widgetContextPath>\n<overrideType>XSL</overrideType>\n<overridePath>/vgn-ext-templating-cma/xsl/widget/headerTextAreaOverride.xsl</overridePath>\n<authGroupsRW/>\n<authGroupsRO/>\n<authGroupsHidden/>\n<referenceType>NO</referenceType>\n<referenceClass/>\n<cols>80</cols>\n<rows>5</rows>\n<defaultValue><![CDATA[]]></defaultValue>\n<wrap><![CDATA[virtual]]></wrap>\n',null,null,null,7,-1,1,'WCMTextAreaWidget','F','F','F','F','F','F','F','F','F',3)", 

        "INSERT INTO vgnAsAttrDef (id,parentRelationId,refAttrDef,name,displayName,columnSource,widgetData,helpText,userComment,language,ordering,extensibleOrdinal,dataType,widgetName,required,autoGen,wfRequired,keyField,searchable,summary,visible,defaultLabel,orderBy,attributeType) \nVALUES ('43d89df297502110VgnVCM100000b120120a____','ac08593ef57d8f00VgnVCMServer5701130a____',null,'vgnExtTemplatingComponentFooter','Footer','VGNEXTTEXTBLOCK.FOOTER','<validationType>JSSTR</validationType>\n<validationExpr><![CDATA[if(value.length&gt;1000) {return false;} else {return true;}]]></validationExpr>\n<validationExprOther/>\n<validationMode>BOTH</validationMode>\n<failureMessageType>MSBNDL</failureMessageType>\n<failureMessageExpr><![CDATA[VGN_EXT_CONTENT_COMPONENT_FOOTER_VALIDATION_STR]]></failureMessageExpr>\n<defaultValueType>NO</defaultValueType>\n<defaultValueExpr><![CDATA[]]></defaultValueExpr>\n<miscValue><![CDATA[]]></miscValue>\n<extraHtml><![CDATA[]]></extraHtml>\n<onChangeFunction><![CDATA[]]></onChangeFunction>\n<transformType>TRANSFORM_IMPL_NONE</transformType>\n<transformClass/>\n<widgetContextPath>/vgn-wcm-up</widgetContextPath>\n<overrideType>XSL</overrideType>\n<overridePath>/vgn-ext-templating-cma/xsl/widget/footerTextAreaOverride.xsl</overridePath>\n<authGroupsRW/>\n<authGroupsRO/>\n<authGroupsHidden/>\n<referenceType>NO</referenceType>\n<referenceClass/>\n<cols>80</cols>\n<rows>5</rows>\n<defaultValue><![CDATA[]]></defaultValue>\n<wrap><![CDATA[virtual]]></wrap>\n',null,null,null,8,-1,1,'WCMTextAreaWidget','F','F','F','F','F','F','F','F','F',3)", 

        "INSERT INTO vgnAsReference (id, parentRelationId,managedObjectRefId,referenceType,snapshotPolicy,demotionPolicy,promotionPolicy,deletionPolicy,exportPolicy)\nVALUES ('0f0831d58b022110VgnVCM1000006c21120a____','ac08593ef57d8f00VgnVCMServer5701130a____',null,3,0,0,4,0,0)", 

        "INSERT INTO vgnAsKey (id,parentReferenceId,attrDefName,sequence)\nVALUES ('1f0831d58b022110VgnVCM1000006c21120a____','0f0831d58b022110VgnVCM1000006c21120a____','vgnExtTemplatingComponentDisplayViewId',0)", 

        "update vgnObjectClob set clobField = '<?xml version=\"1.0\" ?>\n<recordSource xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"recordSource.xsd\">\n\n  <primaryTable name=\"VGNEXTTEXTBLOCK\" >\n    <key name=\"ID\" />\n    <reference name=\"vgnExtTemplatingComponentDisplayViewId\">\n        <guid>\n          <key name=\"DISPLAYVIEWID\" />\n        </guid>\n      <policy promotion=\"weak\"  />\n    </reference>\n  </primaryTable>\n\n  <extTable name=\"vgnAsBlobData\"  guidKey=\"extObjId\" >\n  </extTable>\n\n  <extTable name=\"vgnAsChannelFileAssociation\"  guidKey=\"vcmObjectId\" >\n  </extTable>\n\n  <extTable name=\"vgnAsExtObjAttribs\"  guidKey=\"recordId\" >\n  </extTable>\n\n  <extTable name=\"vgnAsMoMap\"  guidKey=\"recordId\" >\n  </extTable>\n\n  <extTable name=\"vgnAsMoMetaData\"  guidKey=\"contentMgmtId\" >\n    <reference name=\"objectTypeId\">\n        <record source=\"ContentType\">\n          <key name=\"objectTypeId\" />\n        </record>\n      <policy deletion=\"none\" promotion=\"strong\"  />\n    </reference>\n  </extTable>\n</recordSource>' \n\nwhere obj = (select a0.id from vgnRecordSource a0, vgnCMSObject a1 where a0.id = a1.id AND a1.name = 'VgnExtTextBlock')" };

      // The clob update finds its row by joining vgnRecordSource to vgnCMSObject on id and
      // matching the name 'VgnExtTextBlock'. If no such object exists, the update matches no row
      // and raises no error.
      upgradeComponent(conn, sql);
    }

    /**
     * Same six attributes, reference, key and record source update for the channel navigation
     * component, mapped to VGNEXTCHANNELNAVCOMP. Here the key row is listed before the reference
     * row it names, and the initial orderings run from 4 to 9.
     */
    private void upgradeChannelNavComponent(Connection conn) throws SQLException {
      String[] sql = { 
        "INSERT INTO vgnAsAttrDef (id,parentRelationId,refAttrDef,name,displayName,columnSource,widgetData,helpText,userComment,language,ordering,extensibleOrdinal,dataType,widgetName,required,autoGen,wfRequired,keyField,searchable,summary,visible,defaultLabel,orderBy,attributeType) \nVALUES ('bd789df297502110VgnVCM100000b120120a____','cf1a10808c49cf00VgnVCM1000009538140a____',null,'vgnExtTemplatingComponentName','Name','VGNEXTCHANNELNAVCOMP.NAME','<validationType>JSSTR</validationType>\n<validationExpr><![CDATA[if(value.length&gt;256) {return false;} else {return true;}]]></validationExpr>\n<validationExprOther/>\n<validationMode>BOTH</validationMode>\n<failureMessageType>MSBNDL</failureMessageType>\n<failureMessageExpr><![CDATA[VGN_EXT_CONTENT_COMPONENT_NAME_VALIDATION_STR]]></failureMessageExpr>\n<defaultValueType>NO</defaultValueType>\n<defaultValueExpr><![CDATA[]]></defaultValueExpr>\n<miscValue><![CDATA[]]></miscValue>\n<extraHtml><![CDATA[]]></extraHtml>\n<onChangeFunction><![CDATA[]]></onChangeFunction>\n<transformType>TRANSFORM_IMPL_NONE</transformType>\n<transformClass/>\n<widgetContextPath>/vgn-wcm-up</widgetContextPath>\n<overrideType>XSL</overrideType>\n<overridePath>/vgn-ext-templating-cma/xsl/widget/nameTextFieldOverride.xsl</overridePath>\n<authGroupsRW/>\n<authGroupsRO/>\n<authGroupsHidden/>\n<referenceType>NO</referenceType>\n<referenceClass/>\n<size/>\n<maxlength/>\n<defaultvalue/>\n',null,null,null,4,-1,1,'WCMTextWidget','F','F','F','F','F','F','F','T','F',3)", 

        "INSERT INTO vgnAsAttrDef (id,parentRelationId,refAttrDef,name,displayName,columnSource,widgetData,helpText,userComment,language,ordering,extensibleOrdinal,dataType,widgetName,required,autoGen,wfRequired,keyField,searchable,summary,visible,defaultLabel,orderBy,attributeType) \nVALUES ('cd789df297502110VgnVCM100000b120120a____','cf1a10808c49cf00VgnVCM1000009538140a____',null,'vgnExtTemplatingComponentDescription','Description','VGNEXTCHANNELNAVCOMP.DESCRIPTION','<validationType>JSSTR</validationType>\n<validationExpr><![CDATA[if(value.length&gt;1000) {return false;} else {return true;}]]></validationExpr>\n<validationExprOther/>\n<validationMode>BOTH</validationMode>\n<failureMessageType>MSBNDL</failureMessageType>\n<failureMessageExpr><![CDATA[VGN_EXT_CONTENT_COMPONENT_DESCRIPTION_VALIDATION_STR]]></failureMessageExpr>\n<defaultValueType>NO</defaultValueType>\n<defaultValueExpr><![CDATA[]]></defaultValueExpr>\n<miscValue><![CDATA[]]></miscValue>\n<extraHtml><![CDATA[]]></extraHtml>\n<onChangeFunction><![CDATA[]]></onChangeFunction>\n<transformType>TRANSFORM_IMPL_NONE</transformType>\n<transformClass/>\n<widgetContextPath>/vgn-wcm-up</widgetContextPath>\n<overrideType>NONE</overrideType>\n<overridePath/>\n<authGroupsRW/>\n<authGroupsRO/>\n<authGroupsHidden/>\n<referenceType>NO</referenceType>\n<referenceClass/>\n<cols>80</cols>\n<rows>3</rows>\n<defaultValue><![CDATA[]]></defaultValue>\n<wrap><![CDATA[virtual]]></wrap>\n',null,null,null,5,-1,1,'WCMTextAreaWidget','F','F','F','F','F','F','F','F','F',3)", 

        "INSERT INTO vgnAsAttrDef (id,parentRelationId,refAttrDef,name,displayName,columnSource,widgetData,helpText,userComment,language,ordering,extensibleOrdinal,dataType,widgetName,required,autoGen,wfRequired,keyField,searchable,summary,visible,defaultLabel,orderBy,attributeType) \nVALUES ('dd789df297502110VgnVCM100000b120120a____','cf1a10808c49cf00VgnVCM1000009538140a____',null,'vgnExtTemplatingComponentDisplayViewId','Display View','VGNEXTCHANNELNAVCOMP.DISPLAYVIEWID','<validationType>NO</validationType>\n<validationExpr><![CDATA[]]></validationExpr>\n<validationExprOther><![CDATA[]]></validationExprOther>\n<validationMode/>\n<failureMessageType/>\n<failureMessageExpr><![CDATA[]]></failureMessageExpr>\n<defaultValueType>NO</defaultValueType>\n<defaultValueExpr><![CDATA[]]></defaultValueExpr>\n<miscValue><![CDATA[]]></miscValue>\n<extraHtml><![CDATA[]]></extraHtml>\n<onChangeFunction><![CDATA[]]></onChangeFunction>\n<transformType>TRANSFORM_IMPL_NONE</transformType>\n<transformClass/>\n<widgetContextPath>/vgn-wcm-up</widgetContextPath>\n<overrideType>XSL</overrideType>\n<overridePath>/vgn-ext-templating-cma/xsl/widget/displayViewContentSelectOverride.xsl</overridePath>\n<authGroupsRW/>\n<authGroupsRO/>\n<authGroupsHidden/>\n<referenceType>JC</referenceType>\n<referenceClass>com.garderen.ext.templating.ui.displayview.DisplayViewReferenceDataImpl</referenceClass>\n<objectType/>\n<allowCreation>false</allowCreation>\n<dataSetType>SMALL</dataSetType>\n<defaultProject/>\n<idType>GUID</idType>\n<managedRef>Managed</managedRef>\n<defaultSelectProject/>\n<defaultSelectChannel/>\n<defaultProjectSelectionType/>\n<defaultProjectSelectionClass/>\n',null,null,null,6,-1,1,'WCMContentSelectWidget','F','F','F','F','F','F','F','F','F',3)", 

        "INSERT INTO vgnAsAttrDef (id,parentRelationId,refAttrDef,name,displayName,columnSource,widgetData,helpText,userComment,language,ordering,extensibleOrdinal,dataType,widgetName,required,autoGen,wfRequired,keyField,searchable,summary,visible,defaultLabel,orderBy,attributeType) \nVALUES ('ed789df297502110VgnVCM100000b120120a____','cf1a10808c49cf00VgnVCM1000009538140a____',null,'vgnExtTemplatingComponentTitle','Title','VGNEXTCHANNELNAVCOMP.TITLE','<validationType>JSSTR</validationType>\n<validationExpr><![CDATA[if(value.length&gt;1000) {return false;} else {return true;}]]></validationExpr>\n<validationExprOther/>\n<validationMode>BOTH</validationMode>\n<failureMessageType>MSBNDL</failureMessageType>\n<failureMessageExpr><![CDATA[VGN_EXT_CONTENT_COMPONENT_TITLE_VALIDATION_STR]]></failureMessageExpr>\n<defaultValueType>NO</defaultValueType>\n<defaultValueExpr><![CDATA[]]></defaultValueExpr>\n<miscValue><![CDATA[]]></miscValue>\n<extraHtml><![CDATA[]]></extraHtml>\n<onChangeFunction><![CDATA[]]></onChangeFunction>\n<transformType>TRANSFORM_IMPL_NONE</transformType>\n<transformClass/>\n<widgetContextPath>/vgn-wcm-up</widgetContextPath>\n<overrideType>XSL</overrideType>\n<overridePath>/vgn-ext-templating-cma/xsl/widget/titleTextFieldOverride.xsl</overridePath>\n<authGroupsRW/>\n<authGroupsRO/>\n<authGroupsHidden/>\n<referenceType>NO</referenceType>\n<referenceClass/>\n<size>80</size>\n<maxlength/>\n<defaultvalue/>\n',null,null,null,7,-1,1,'WCMTextWidget','F','F','F','F','F','F','F','F','F',3)", 

        "INSERT INTO vgnAsAttrDef (id,parentRelationId,refAttrDef,name,displayName,columnSource,widgetData,helpText,userComment,language,ordering,extensibleOrdinal,dataType,widgetName,required,autoGen,wfRequired,keyField,searchable,summary,visible,defaultLabel,orderBy,attributeType) \nVALUES ('fd789df297502110VgnVCM100000b120120a____','cf1a10808c49cf00VgnVCM1000009538140a____',null,'vgnExtTemplatingComponentHeader','Header','VGNEXTCHANNELNAVCOMP.HEADER','<validationType>JSSTR</validationType>\n<validationExpr><![CDATA[if(value.length&gt;1000) {return false;} else {return true;}]]></validationExpr>\n<validationExprOther/>\n<validationMode>BOTH</validationMode>\n<failureMessageType>MSBNDL</failureMessageType>\n<failureMessageExpr><![CDATA[VGN_EXT_CONTENT_COMPONENT_HEADER_VALIDATION_STR]]></failureMessageExpr>\n<defaultValueType>NO</defaultValueType>\n<defaultValueExpr><![CDATA[]]></defaultValueExpr>\n<miscValue><![CDATA[]]></miscValue>\n<extraHtml><![CDATA[]]></extraHtml>\n<onChangeFunction><![CDATA[]]></onChangeFunction>\n<transformType>TRANSFORM_IMPL_NONE</transformType>\n<transformClass/>\n<widgetContextPath>/vgn-wcm-up</widgetContextPath>\n<overrideType>XSL</overrideType>\n<overridePath>/vgn-ext-templating-cma/xsl/widget/headerTextAreaOverride.xsl</overridePath>\n<authGroupsRW/>\n<authGroupsRO/>\n<authGroupsHidden/>\n<referenceType>NO</referenceType>\n<referenceClass/>\n<cols>80</cols>\n<rows>5</rows>\n<defaultValue><![CDATA[]]></defaultValue>\n<wrap><![CDATA[virtual]]></wrap>\n',null,null,null,8,-1,1,'WCMTextAreaWidget','F','F','F','F','F','F','F','F','F',3)", 

        "INSERT INTO vgnAsAttrDef (id,parentRelationId,refAttrDef,name,displayName,columnSource,widgetData,helpText,userComment,language,ordering,extensibleOrdinal,dataType,widgetName,required,autoGen,wfRequired,keyField,searchable,summary,visible,defaultLabel,orderBy,attributeType) \nVALUES ('0e789df297502110VgnVCM100000b120120a____','cf1a10808c49cf00VgnVCM1000009538140a____',null,'vgnExtTemplatingComponentFooter','Footer','VGNEXTCHANNELNAVCOMP.FOOTER','<validationType>JSSTR</validationType>\n<validationExpr><![CDATA[if(value.length&gt;1000) {return false;} else {return true;}]]></validationExpr>\n<validationExprOther/>\n<validationMode>BOTH</validationMode>\n<failureMessageType>MSBNDL</failureMessageType>\n<failureMessageExpr><![CDATA[VGN_EXT_CONTENT_COMPONENT_FOOTER_VALIDATION_STR]]></failureMessageExpr>\n<defaultValueType>NO</defaultValueType>\n<defaultValueExpr><![CDATA[]]></defaultValueExpr>\n<miscValue><![CDATA[]]></miscValue>\n<extraHtml><![CDATA[]]></extraHtml>\n<onChangeFunction><![CDATA[]]></onChangeFunction>\n<transformType>TRANSFORM_IMPL_NONE</transformType>\n<transformClass/>\n<widgetContextPath>/vgn-wcm-up</widgetContextPath>\n<overrideType>XSL</overrideType>\n<overridePath>/vgn-ext-templating-cma/xsl/widget/footerTextAreaOverride.xsl</overridePath>\n<authGroupsRW/>\n<authGroupsRO/>\n<authGroupsHidden/>\n<referenceType>NO</referenceType>\n<referenceClass/>\n<cols>80</cols>\n<rows>5</rows>\n<defaultValue><![CDATA[]]></defaultValue>\n<wrap><![CDATA[virtual]]></wrap>\n',null,null,null,9,-1,1,'WCMTextAreaWidget','F','F','F','F','F','F','F','F','F',3)", 

        "INSERT INTO vgnAsKey (id,parentReferenceId,attrDefName,sequence)\nVALUES ('dc0931d58b022110VgnVCM1000006c21120a____','cc0931d58b022110VgnVCM1000006c21120a____','vgnExtTemplatingComponentDisplayViewId',0)", 

        "INSERT INTO vgnAsReference (id, parentRelationId,managedObjectRefId,referenceType,snapshotPolicy,demotionPolicy,promotionPolicy,deletionPolicy,exportPolicy)\nVALUES ('cc0931d58b022110VgnVCM1000006c21120a____','cf1a10808c49cf00VgnVCM1000009538140a____',null,3,0,0,4,0,0)", 

        "update vgnObjectClob set clobField = '<?xml version=\"1.0\" ?>\n<recordSource xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"recordSource.xsd\">\n\n  <primaryTable name=\"VGNEXTCHANNELNAVCOMP\" >\n    <key name=\"ID\" />\n    <reference name=\"vgnExtTemplatingComponentDisplayViewId\">\n        <guid>\n          <key name=\"DISPLAYVIEWID\" />\n        </guid>\n      <policy promotion=\"weak\"  />\n    </reference>\n  </primaryTable>\n\n  <extTable name=\"vgnAsBlobData\"  guidKey=\"extObjId\" >\n  </extTable>\n\n  <extTable name=\"vgnAsChannelFileAssociation\"  guidKey=\"vcmObjectId\" >\n  </extTable>\n\n  <extTable name=\"vgnAsExtObjAttribs\"  guidKey=\"recordId\" >\n  </extTable>\n\n  <extTable name=\"vgnAsMoMap\"  guidKey=\"recordId\" >\n  </extTable>\n\n  <extTable name=\"vgnAsMoMetaData\"  guidKey=\"contentMgmtId\" >\n    <reference name=\"objectTypeId\">\n        <record source=\"ContentType\">\n          <key name=\"objectTypeId\" />\n        </record>\n      <policy deletion=\"none\" promotion=\"strong\"  />\n    </reference>\n  </extTable>\n</recordSource>' \n\nwhere obj = (select a0.id from vgnRecordSource a0, vgnCMSObject a1 where a0.id = a1.id AND a1.name = 'VgnExtChannelNavComponent')" };

      upgradeComponent(conn, sql);
    }

    /**
     * Same pattern for the query component on VGNEXTQUERYCOMPONENT, with orderings 4 to 9. Its
     * Name row is the only one across the four batches with 'T' in the searchable column as well
     * as in defaultLabel.
     */
    private void upgradeQueryComponent(Connection conn) throws SQLException {
      String[] sql = { 
        "INSERT INTO vgnAsAttrDef (id,parentRelationId,refAttrDef,name,displayName,columnSource,widgetData,helpText,userComment,language,ordering,extensibleOrdinal,dataType,widgetName,required,autoGen,wfRequired,keyField,searchable,summary,visible,defaultLabel,orderBy,attributeType) \nVALUES ('eaca06e7ca7e1110VgnVCM1000005e31140a____','2c08593ef57d8f00VgnVCMServer5701130a____',null,'vgnExtTemplatingComponentName','Name','VGNEXTQUERYCOMPONENT.NAME','<validationType>JSSTR</validationType>\n<validationExpr><![CDATA[if(value.length&gt;256) {return false;} else {return true;}]]></validationExpr>\n<validationExprOther/>\n<validationMode>BOTH</validationMode>\n<failureMessageType>MSBNDL</failureMessageType>\n<failureMessageExpr><![CDATA[VGN_EXT_CONTENT_COMPONENT_NAME_VALIDATION_STR]]></failureMessageExpr>\n<defaultValueType>NO</defaultValueType>\n<defaultValueExpr><![CDATA[]]></defaultValueExpr>\n<miscValue><![CDATA[]]></miscValue>\n<extraHtml><![CDATA[]]></extraHtml>\n<onChangeFunction><![CDATA[]]></onChangeFunction>\n<transformType>TRANSFORM_IMPL_NONE</transformType>\n<transformClass/>\n<widgetContextPath>/vgn-wcm-up</widgetContextPath>\n<overrideType>XSL</overrideType>\n<overridePath>/vgn-ext-templating-cma/xsl/widget/nameTextFieldOverride.xsl</overridePath>\n<authGroupsRW/>\n<authGroupsRO/>\n<authGroupsHidden/>\n<referenceType>NO</referenceType>\n<referenceClass/>\n<size/>\n<maxlength/>\n<defaultvalue/>\n',null,null,null,4,-1,1,'WCMTextWidget','F','F','F','F','T','F','F','T','F',3)", 

        "INSERT INTO vgnAsAttrDef (id,parentRelationId,refAttrDef,name,displayName,columnSource,widgetData,helpText,userComment,language,ordering,extensibleOrdinal,dataType,widgetName,required,autoGen,wfRequired,keyField,searchable,summary,visible,defaultLabel,orderBy,attributeType) \nVALUES ('faca06e7ca7e1110VgnVCM1000005e31140a____','2c08593ef57d8f00VgnVCMServer5701130a____',null,'vgnExtTemplatingComponentDescription','Description','VGNEXTQUERYCOMPONENT.DESCRIPTION','<validationType>JSSTR</validationType>\n<validationExpr><![CDATA[if(value.length&gt;1000) {return false;} else {return true;}]]></validationExpr>\n<validationExprOther/>\n<validationMode>BOTH</validationMode>\n<failureMessageType>MSBNDL</failureMessageType>\n<failureMessageExpr><![CDATA[VGN_EXT_CONTENT_COMPONENT_DESCRIPTION_VALIDATION_STR]]></failureMessageExpr>\n<defaultValueType>NO</defaultValueType>\n<defaultValueExpr><![CDATA[]]></defaultValueExpr>\n<miscValue><![CDATA[]]></miscValue>\n<extraHtml><![CDATA[]]></extraHtml>\n<onChangeFunction><![CDATA[]]></onChangeFunction>\n<transformType>TRANSFORM_IMPL_NONE</transformType>\n<transformClass/>\n<widgetContextPath>/vgn-wcm-up</widgetContextPath>\n<overrideType>NONE</overrideType>\n<overridePath/>\n<authGroupsRW/>\n<authGroupsRO/>\n<authGroupsHidden/>\n<referenceType>NO</referenceType>\n<referenceClass/>\n<cols>80</cols>\n<rows>3</rows>\n<defaultValue><![CDATA[]]></defaultValue>\n<wrap><![CDATA[virtual]]></wrap>\n',null,null,null,5,-1,1,'WCMTextAreaWidget','F','F','F','F','F','F','F','F','F',3)", 

        "INSERT INTO vgnAsAttrDef (id,parentRelationId,refAttrDef,name,displayName,columnSource,widgetData,helpText,userComment,language,ordering,extensibleOrdinal,dataType,widgetName,required,autoGen,wfRequired,keyField,searchable,summary,visible,defaultLabel,orderBy,attributeType) \nVALUES ('beca46d7df2e1110VgnVCM1000005e31140a____','2c08593ef57d8f00VgnVCMServer5701130a____',null,'vgnExtTemplatingComponentDisplayViewId','Display View','VGNEXTQUERYCOMPONENT.DISPLAYVIEWID','<validationType>NO</validationType>\n<validationExpr><![CDATA[]]></validationExpr>\n<validationExprOther><![CDATA[]]></validationExprOther>\n<validationMode/>\n<failureMessageType/>\n<failureMessageExpr><![CDATA[]]></failureMessageExpr>\n<defaultValueType>NO</defaultValueType>\n<defaultValueExpr><![CDATA[]]></defaultValueExpr>\n<miscValue><![CDATA[]]></miscValue>\n<extraHtml><![CDATA[]]></extraHtml>\n<onChangeFunction><![CDATA[]]></onChangeFunction>\n<transformType>TRANSFORM_IMPL_NONE</transformType>\n<transformClass/>\n<widgetContextPath>/vgn-wcm-up</widgetContextPath>\n<overrideType>XSL</overrideType>\n<overridePath>/vgn-ext-templating-cma/xsl/widget/displayViewContentSelectOverride.xsl</overridePath>\n<authGroupsRW/>\n<authGroupsRO/>\n<authGroupsHidden/>\n<referenceType>JC</referenceType>\n<referenceClass>com.garderen.ext.templating.ui.displayview.DisplayViewReferenceDataImpl</referenceClass>\n<objectType/>\n<allowCreation>false</allowCreation>\n<dataSetType>SMALL</dataSetType>\n<defaultProject/>\n<idType>GUID</idType>\n<managedRef>Managed</managedRef>\n<defaultSelectProject/>\n<defaultSelectChannel/>\n<defaultProjectSelectionType/>\n<defaultProjectSelectionClass/>\n',null,null,null,6,-1,1,'WCMContentSelectWidget','F','F','F','F','F','F','F','F','F',3)", 

        "INSERT INTO vgnAsAttrDef (id,parentRelationId,refAttrDef,name,displayName,columnSource,widgetData,helpText,userComment,language,ordering,extensibleOrdinal,dataType,widgetName,required,autoGen,wfRequired,keyField,searchable,summary,visible,defaultLabel,orderBy,attributeType) \nVALUES ('1bca06e7ca7e1110VgnVCM1000005e31140a____','2c08593ef57d8f00VgnVCMServer5701130a____',null,'vgnExtTemplatingComponentTitle','Title','VGNEXTQUERYCOMPONENT.TITLE','<validationType>JSSTR</validationType>\n<validationExpr><![CDATA[if(value.length&gt;1000) {return false;} else {return true;}]]></validationExpr>\n<validationExprOther/>\n<validationMode>BOTH</validationMode>\n<failureMessageType>MSBNDL</failureMessageType>\n<failureMessageExpr><![CDATA[VGN_EXT_CONTENT_COMPONENT_TITLE_VALIDATION_STR]]></failureMessageExpr>\n<defaultValueType>NO</defaultValueType>\n<defaultValueExpr><![CDATA[]]></defaultValueExpr>\n<miscValue><![CDATA[]]></miscValue>\n<extraHtml><![CDATA[]]></extraHtml>\n<onChangeFunction><![CDATA[]]></onChangeFunction>\n<transformType>TRANSFORM_IMPL_NONE</transformType>\n<transformClass/>\n<widgetContextPath>/vgn-wcm-up</widgetContextPath>\n<overrideType>XSL</overrideType>\n<overridePath>/vgn-ext-templating-cma/xsl/widget/titleTextFieldOverride.xsl</overridePath>\n<authGroupsRW/>\n<authGroupsRO/>\n<authGroupsHidden/>\n<referenceType>NO</referenceType>\n<referenceClass/>\n<size>80</size>\n<maxlength/>\n<defaultvalue/>\n',null,null,null,7,-1,1,'WCMTextWidget','F','F','F','F','F','F','F','F','F',3)", 

        "INSERT INTO vgnAsAttrDef (id,parentRelationId,refAttrDef,name,displayName,columnSource,widgetData,helpText,userComment,language,ordering,extensibleOrdinal,dataType,widgetName,required,autoGen,wfRequired,keyField,searchable,summary,visible,defaultLabel,orderBy,attributeType) \nVALUES ('2bca06e7ca7e1110VgnVCM1000005e31140a____','2c08593ef57d8f00VgnVCMServer5701130a____',null,'vgnExtTemplatingComponentHeader','Header','VGNEXTQUERYCOMPONENT.HEADER','<validationType>JSSTR</validationType>\n<validationExpr><![CDATA[if(value.length&gt;1000) {return false;} else {return true;}]]></validationExpr>\n<validationExprOther/>\n<validationMode>BOTH</validationMode>\n<failureMessageType>MSBNDL</failureMessageType>\n<failureMessageExpr><![CDATA[VGN_EXT_CONTENT_COMPONENT_HEADER_VALIDATION_STR]]></failureMessageExpr>\n<defaultValueType>NO</defaultValueType>\n<defaultValueExpr><![CDATA[]]></defaultValueExpr>\n<miscValue><![CDATA[]]></miscValue>\n<extraHtml><![CDATA[]]></extraHtml>\n<onChangeFunction><![CDATA[]]></onChangeFunction>\n<transformType>TRANSFORM_IMPL_NONE</transformType>\n<transformClass/>\n<widgetContextPath>/vgn-wcm-up</widgetContextPath>\n<overrideType>XSL</overrideType>\n<overridePath>/vgn-ext-templating-cma/xsl/widget/headerTextAreaOverride.xsl</overridePath>\n<authGroupsRW/>\n<authGroupsRO/>\n<authGroupsHidden/>\n<referenceType>NO</referenceType>\n<referenceClass/>\n<cols>80</cols>\n<rows>5</rows>\n<defaultValue><![CDATA[]]></defaultValue>\n<wrap><![CDATA[virtual]]></wrap>\n',null,null,null,8,-1,1,'WCMTextAreaWidget','F','F','F','F','F','F','F','F','F',3)", 

        "INSERT INTO vgnAsAttrDef (id,parentRelationId,refAttrDef,name,displayName,columnSource,widgetData,helpText,userComment,language,ordering,extensibleOrdinal,dataType,widgetName,required,autoGen,wfRequired,keyField,searchable,summary,visible,defaultLabel,orderBy,attributeType) \nVALUES ('3bca06e7ca7e1110VgnVCM1000005e31140a____','2c08593ef57d8f00VgnVCMServer5701130a____',null,'vgnExtTemplatingComponentFooter','Footer','VGNEXTQUERYCOMPONENT.FOOTER','<validationType>JSSTR</validationType>\n<validationExpr><![CDATA[if(value.length&gt;1000) {return false;} else {return true;}]]></validationExpr>\n<validationExprOther/>\n<validationMode>BOTH</validationMode>\n<failureMessageType>MSBNDL</failureMessageType>\n<failureMessageExpr><![CDATA[VGN_EXT_CONTENT_COMPONENT_FOOTER_VALIDATION_STR]]></failureMessageExpr>\n<defaultValueType>NO</defaultValueType>\n<defaultValueExpr><![CDATA[]]></defaultValueExpr>\n<miscValue><![CDATA[]]></miscValue>\n<extraHtml><![CDATA[]]></extraHtml>\n<onChangeFunction><![CDATA[]]></onChangeFunction>\n<transformType>TRANSFORM_IMPL_NONE</transformType>\n<transformClass/>\n<widgetContextPath>/vgn-wcm-up</widgetContextPath>\n<overrideType>XSL</overrideType>\n<overridePath>/vgn-ext-templating-cma/xsl/widget/footerTextAreaOverride.xsl</overridePath>\n<authGroupsRW/>\n<authGroupsRO/>\n<authGroupsHidden/>\n<referenceType>NO</referenceType>\n<referenceClass/>\n<cols>80</cols>\n<rows>5</rows>\n<defaultValue><![CDATA[]]></defaultValue>\n<wrap><![CDATA[virtual]]></wrap>\n',null,null,null,9,-1,1,'WCMTextAreaWidget','F','F','F','F','F','F','F','F','F',3)", 

        "INSERT INTO vgnAsReference (id, parentRelationId,managedObjectRefId,referenceType,snapshotPolicy,demotionPolicy,promotionPolicy,deletionPolicy,exportPolicy)\nVALUES ('b71831d58b022110VgnVCM1000006c21120a____','2c08593ef57d8f00VgnVCMServer5701130a____',null,3,0,0,4,0,0)", 

        "INSERT INTO vgnAsKey (id,parentReferenceId,attrDefName,sequence)\nVALUES ('c71831d58b022110VgnVCM1000006c21120a____','b71831d58b022110VgnVCM1000006c21120a____','vgnExtTemplatingComponentDisplayViewId',0)", 

        "update vgnObjectClob set clobField = '<?xml version=\"1.0\" ?>\n<recordSource xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"recordSource.xsd\">\n\n  <primaryTable name=\"VGNEXTQUERYCOMPONENT\" >\n    <key name=\"ID\" />\n    <reference name=\"vgnExtTemplatingComponentDisplayViewId\">\n        <guid>\n          <key name=\"DISPLAYVIEWID\" />\n        </guid>\n      <policy promotion=\"weak\"  />\n    </reference>\n  </primaryTable>\n\n  <extTable name=\"vgnAsBlobData\"  guidKey=\"extObjId\" >\n  </extTable>\n\n  <extTable name=\"vgnAsChannelFileAssociation\"  guidKey=\"vcmObjectId\" >\n  </extTable>\n\n  <extTable name=\"vgnAsExtObjAttribs\"  guidKey=\"recordId\" >\n  </extTable>\n\n  <extTable name=\"vgnAsMoMap\"  guidKey=\"recordId\" >\n  </extTable>\n\n  <extTable name=\"vgnAsMoMetaData\"  guidKey=\"contentMgmtId\" >\n    <reference name=\"objectTypeId\">\n        <record source=\"ContentType\">\n          <key name=\"objectTypeId\" />\n        </record>\n      <policy deletion=\"none\" promotion=\"strong\"  />\n    </reference>\n  </extTable>\n</recordSource>' \n\nwhere obj = (select a0.id from vgnRecordSource a0, vgnCMSObject a1 where a0.id = a1.id AND a1.name = 'VgnExtQuery')" };

      upgradeComponent(conn, sql);
    }

    /**
     * Same pattern for the image component on VGNEXTIMAGE, with orderings 3 to 8. Its record
     * source XML keeps the existing file reference on the IMAGE column ahead of the new
     * DISPLAYVIEWID reference.
     */
    private void upgradeImageComponent(Connection conn) throws SQLException {
      String[] sql = { 
        "INSERT INTO vgnAsAttrDef (id,parentRelationId,refAttrDef,name,displayName,columnSource,widgetData,helpText,userComment,language,ordering,extensibleOrdinal,dataType,widgetName,required,autoGen,wfRequired,keyField,searchable,summary,visible,defaultLabel,orderBy,attributeType) \nVALUES ('b9c89df297502110VgnVCM100000b120120a____','1b08593ef57d8f00VgnVCMServer5701130a____',null,'vgnExtTemplatingComponentName','Name','VGNEXTIMAGE.NAME','<validationType>JSSTR</validationType>\n<validationExpr><![CDATA[if(value.length&gt;256) {return false;} else {return true;}]]></validationExpr>\n<validationExprOther/>\n<validationMode>BOTH</validationMode>\n<failureMessageType>MSBNDL</failureMessageType>\n<failureMessageExpr><![CDATA[VGN_EXT_CONTENT_COMPONENT_NAME_VALIDATION_STR]]></failureMessageExpr>\n<defaultValueType>NO</defaultValueType>\n<defaultValueExpr><![CDATA[]]></defaultValueExpr>\n<miscValue><![CDATA[]]></miscValue>\n<extraHtml><![CDATA[]]></extraHtml>\n<onChangeFunction><![CDATA[]]></onChangeFunction>\n<transformType>TRANSFORM_IMPL_NONE</transformType>\n<transformClass/>\n<widgetContextPath>/vgn-wcm-up</widgetContextPath>\n<overrideType>XSL</overrideType>\n<overridePath>/vgn-ext-templating-cma/xsl/widget/nameTextFieldOverride.xsl</overridePath>\n<authGroupsRW/>\n<authGroupsRO/>\n<authGroupsHidden/>\n<referenceType>NO</referenceType>\n<referenceClass/>\n<size/>\n<maxlength/>\n<defaultvalue/>\n',null,null,null,3,-1,1,'WCMTextWidget','F','F','F','F','F','F','F','T','F',3)", 

        "INSERT INTO vgnAsAttrDef (id,parentRelationId,refAttrDef,name,displayName,columnSource,widgetData,helpText,userComment,language,ordering,extensibleOrdinal,dataType,widgetName,required,autoGen,wfRequired,keyField,searchable,summary,visible,defaultLabel,orderBy,attributeType) \nVALUES ('c9c89df297502110VgnVCM100000b120120a____','1b08593ef57d8f00VgnVCMServer5701130a____',null,'vgnExtTemplatingComponentDescription','Description','VGNEXTIMAGE.DESCRIPTION','<validationType>JSSTR</validationType>\n<validationExpr><![CDATA[if(value.length&gt;1000) {return false;} else {return true;}]]></validationExpr>\n<validationExprOther/>\n<validationMode>BOTH</validationMode>\n<failureMessageType>MSBNDL</failureMessageType>\n<failureMessageExpr><![CDATA[VGN_EXT_CONTENT_COMPONENT_DESCRIPTION_VALIDATION_STR]]></failureMessageExpr>\n<defaultValueType>NO</defaultValueType>\n<defaultValueExpr><![CDATA[]]></defaultValueExpr>\n<miscValue><![CDATA[]]></miscValue>\n<extraHtml><![CDATA[]]></extraHtml>\n<onChangeFunction><![CDATA[]]></onChangeFunction>\n<transformType>TRANSFORM_IMPL_NONE</transformType>\n<transformClass/>\n<widgetContextPath>/vgn-wcm-up</widgetContextPath>\n<overrideType>NONE</overrideType>\n<overridePath/>\n<authGroupsRW/>\n<authGroupsRO/>\n<authGroupsHidden/>\n<referenceType>NO</referenceType>\n<referenceClass/>\n<cols>80</cols>\n<rows>3</rows>\n<defaultValue><![CDATA[]]></defaultValue>\n<wrap><![CDATA[virtual]]></wrap>\n',null,null,null,4,-1,1,'WCMTextAreaWidget','F','F','F','F','F','F','F','F','F',3)", 

        "INSERT INTO vgnAsAttrDef (id,parentRelationId,refAttrDef,name,displayName,columnSource,widgetData,helpText,userComment,language,ordering,extensibleOrdinal,dataType,widgetName,required,autoGen,wfRequired,keyField,searchable,summary,visible,defaultLabel,orderBy,attributeType) \nVALUES ('d9c89df297502110VgnVCM100000b120120a____','1b08593ef57d8f00VgnVCMServer5701130a____',null,'vgnExtTemplatingComponentDisplayViewId','Display View','VGNEXTIMAGE.DISPLAYVIEWID','<validationType>NO</validationType>\n<validationExpr><![CDATA[]]></validationExpr>\n<validationExprOther><![CDATA[]]></validationExprOther>\n<validationMode/>\n<failureMessageType/>\n<failureMessageExpr><![CDATA[]]></failureMessageExpr>\n<defaultValueType>NO</defaultValueType>\n<defaultValueExpr><![CDATA[]]></defaultValueExpr>\n<miscValue><![CDATA[]]></miscValue>\n<extraHtml><![CDATA[]]></extraHtml>\n<onChangeFunction><![CDATA[]]></onChangeFunction>\n<transformType>TRANSFORM_IMPL_NONE</transformType>\n<transformClass/>\n<widgetContextPath>/vgn-wcm-up</widgetContextPath>\n<overrideType>XSL</overrideType>\n<overridePath>/vgn-ext-templating-cma/xsl/widget/displayViewContentSelectOverride.xsl</overridePath>\n<authGroupsRW/>\n<authGroupsRO/>\n<authGroupsHidden/>\n<referenceType>JC</referenceType>\n<referenceClass>com.garderen.ext.templating.ui.displayview.DisplayViewReferenceDataImpl</referenceClass>\n<objectType/>\n<allowCreation>false</allowCreation>\n<dataSetType>SMALL</dataSetType>\n<defaultProject/>\n<idType>GUID</idType>\n<managedRef>Managed</managedRef>\n<defaultSelectProject/>\n<defaultSelectChannel/>\n<defaultProjectSelectionType/>\n<defaultProjectSelectionClass/>\n',null,null,null,5,-1,1,'WCMContentSelectWidget','F','F','F','F','F','F','F','F','F',3)", 

        "INSERT INTO vgnAsAttrDef (id,parentRelationId,refAttrDef,name,displayName,columnSource,widgetData,helpText,userComment,language,ordering,extensibleOrdinal,dataType,widgetName,required,autoGen,wfRequired,keyField,searchable,summary,visible,defaultLabel,orderBy,attributeType) \nVALUES ('e9c89df297502110VgnVCM100000b120120a____','1b08593ef57d8f00VgnVCMServer5701130a____',null,'vgnExtTemplatingComponentTitle','Title','VGNEXTIMAGE.TITLE','<validationType>JSSTR</validationType>\n<validationExpr><![CDATA[if(value.length&gt;1000) {return false;} else {return true;}]]></validationExpr>\n<validationExprOther/>\n<validationMode>BOTH</validationMode>\n<failureMessageType>MSBNDL</failureMessageType>\n<failureMessageExpr><![CDATA[VGN_EXT_CONTENT_COMPONENT_TITLE_VALIDATION_STR]]></failureMessageExpr>\n<defaultValueType>NO</defaultValueType>\n<defaultValueExpr><![CDATA[]]></defaultValueExpr>\n<miscValue><![CDATA[]]></miscValue>\n<extraHtml><![CDATA[]]></extraHtml>\n<onChangeFunction><![CDATA[]]></onChangeFunction>\n<transformType>TRANSFORM_IMPL_NONE</transformType>\n<transformClass/>\n<widgetContextPath>/vgn-wcm-up</widgetContextPath>\n<overrideType>XSL</overrideType>\n<overridePath>/vgn-ext-templating-cma/xsl/widget/titleTextFieldOverride.xsl</overridePath>\n<authGroupsRW/>\n<authGroupsRO/>\n<authGroupsHidden/>\n<referenceType>NO</referenceType>\n<referenceClass/>\n<size>80</size>\n<maxlength/>\n<defaultvalue/>\n',null,null,null,6,-1,1,'WCMTextWidget','F','F','F','F','F','F','F','F','F',3)", 

        "INSERT INTO vgnAsAttrDef (id,parentRelationId,refAttrDef,name,displayName,columnSource,widgetData,helpText,userComment,language,ordering,extensibleOrdinal,dataType,widgetName,required,autoGen,wfRequired,keyField,searchable,summary,visible,defaultLabel,orderBy,attributeType) \nVALUES ('f9c89df297502110VgnVCM100000b120120a____','1b08593ef57d8f00VgnVCMServer5701130a____',null,'vgnExtTemplatingComponentHeader','Header','VGNEXTIMAGE.HEADER','<validationType>JSSTR</validationType>\n<validationExpr><![CDATA[if(value.length&gt;1000) {return false;} else {return true;}]]></validationExpr>\n<validationExprOther/>\n<validationMode>BOTH</validationMode>\n<failureMessageType>MSBNDL</failureMessageType>\n<failureMessageExpr><![CDATA[VGN_EXT_CONTENT_COMPONENT_HEADER_VALIDATION_STR]]></failureMessageExpr>\n<defaultValueType>NO</defaultValueType>\n<defaultValueExpr><![CDATA[]]></defaultValueExpr>\n<miscValue><![CDATA[]]></miscValue>\n<extraHtml><![CDATA[]]></extraHtml>\n<onChangeFunction><![CDATA[]]></onChangeFunction>\n<transformType>TRANSFORM_IMPL_NONE</transformType>\n<transformClass/>\n<widgetContextPath>/vgn-wcm-up</widgetContextPath>\n<overrideType>XSL</overrideType>\n<overridePath>/vgn-ext-templating-cma/xsl/widget/headerTextAreaOverride.xsl</overridePath>\n<authGroupsRW/>\n<authGroupsRO/>\n<authGroupsHidden/>\n<referenceType>NO</referenceType>\n<referenceClass/>\n<cols>80</cols>\n<rows>5</rows>\n<defaultValue><![CDATA[]]></defaultValue>\n<wrap><![CDATA[virtual]]></wrap>\n',null,null,null,7,-1,1,'WCMTextAreaWidget','F','F','F','F','F','F','F','F','F',3)", 

        "INSERT INTO vgnAsAttrDef (id,parentRelationId,refAttrDef,name,displayName,columnSource,widgetData,helpText,userComment,language,ordering,extensibleOrdinal,dataType,widgetName,required,autoGen,wfRequired,keyField,searchable,summary,visible,defaultLabel,orderBy,attributeType) \nVALUES ('0ac89df297502110VgnVCM100000b120120a____','1b08593ef57d8f00VgnVCMServer5701130a____',null,'vgnExtTemplatingComponentFooter','Footer','VGNEXTIMAGE.FOOTER','<validationType>JSSTR</validationType>\n<validationExpr><![CDATA[if(value.length&gt;1000) {return false;} else {return true;}]]></validationExpr>\n<validationExprOther/>\n<validationMode>BOTH</validationMode>\n<failureMessageType>MSBNDL</failureMessageType>\n<failureMessageExpr><![CDATA[VGN_EXT_CONTENT_COMPONENT_FOOTER_VALIDATION_STR]]></failureMessageExpr>\n<defaultValueType>NO</defaultValueType>\n<defaultValueExpr><![CDATA[]]></defaultValueExpr>\n<miscValue><![CDATA[]]></miscValue>\n<extraHtml><![CDATA[]]></extraHtml>\n<onChangeFunction><![CDATA[]]></onChangeFunction>\n<transformType>TRANSFORM_IMPL_NONE</transformType>\n<transformClass/>\n<widgetContextPath>/vgn-wcm-up</widgetContextPath>\n<overrideType>XSL</overrideType>\n<overridePath>/vgn-ext-templating-cma/xsl/widget/footerTextAreaOverride.xsl</overridePath>\n<authGroupsRW/>\n<authGroupsRO/>\n<authGroupsHidden/>\n<referenceType>NO</referenceType>\n<referenceClass/>\n<cols>80</cols>\n<rows>5</rows>\n<defaultValue><![CDATA[]]></defaultValue>\n<wrap><![CDATA[virtual]]></wrap>\n',null,null,null,8,-1,1,'WCMTextAreaWidget','F','F','F','F','F','F','F','F','F',3)", 

        "INSERT INTO vgnAsReference (id, parentRelationId,managedObjectRefId,referenceType,snapshotPolicy,demotionPolicy,promotionPolicy,deletionPolicy,exportPolicy)\nVALUES ('4be831d58b022110VgnVCM1000006c21120a____','1b08593ef57d8f00VgnVCMServer5701130a____',null,3,0,0,4,0,0)", 

        "INSERT INTO vgnAsKey (id,parentReferenceId,attrDefName,sequence)\nVALUES ('5be831d58b022110VgnVCM1000006c21120a____','4be831d58b022110VgnVCM1000006c21120a____','vgnExtTemplatingComponentDisplayViewId',0)", 

        "update vgnObjectClob set clobField = '<?xml version=\"1.0\" ?>\n<recordSource xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"recordSource.xsd\">\n\n  <primaryTable name=\"VGNEXTIMAGE\" >\n    <key name=\"ID\" />\n    <reference name=\"image\">\n        < file>\n          <key name=\"IMAGE\" />\n        < /file>\n      <policy promotion=\"weak\"  />\n    </reference>\n    <reference name=\"vgnExtTemplatingComponentDisplayViewId\">\n        <guid>\n          <key name=\"DISPLAYVIEWID\" />\n        </guid>\n      <policy promotion=\"weak\"  />\n    </reference>\n  </primaryTable>\n\n  <extTable name=\"vgnAsBlobData\"  guidKey=\"extObjId\" >\n  </extTable>\n\n  <extTable name=\"vgnAsChannelFileAssociation\"  guidKey=\"vcmObjectId\" >\n  </extTable>\n\n  <extTable name=\"vgnAsExtObjAttribs\"  guidKey=\"recordId\" >\n  </extTable>\n\n  <extTable name=\"vgnAsMoMap\"  guidKey=\"recordId\" >\n  </extTable>\n\n  <extTable name=\"vgnAsMoMetaData\"  guidKey=\"contentMgmtId\" >\n    <reference name=\"objectTypeId\">\n        <record source=\"ContentType\">\n          <key name=\"objectTypeId\" />\n        </record>\n      <policy deletion=\"none\" promotion=\"strong\"  />\n    </reference>\n  </extTable>\n</recordSource>' \n\nwhere obj = (select a0.id from vgnRecordSource a0, vgnCMSObject a1 where a0.id = a1.id AND a1.name = 'VgnExtImage')" };

      upgradeComponent(conn, sql);
    }

    /**
     * Runs each statement in array order on one shared Statement and logs the affected row count.
     * A statement that matches nothing simply reports 0. Any SQLException stops the batch and
     * reaches updateCPSComponentCTDs, which rolls back everything done on the connection so far.
     */
    private void upgradeComponent(Connection conn, String[] sql) throws SQLException {
      Statement stmt = null;
      ResultSet rs = null;
      try {
        stmt = conn.createStatement();
        for (int i = 0; i < sql.length; i++) {
          int rows = stmt.executeUpdate(sql[i]);
          if (CDSActionMgr74.cat.isDebugEnabled())
            CDSActionMgr74.cat.debug("Rows affected: " + rows);
        }
      }
      finally {
        JDBCOps.closeIgnoreFailure(rs);
        JDBCOps.closeIgnoreFailure(stmt);
      }
    }
  }

  /**
   * Moves presentation services resources from the stage level to the CDS level. The
   * 'VgnExtTemplating Resource' generic resource is moved whenever it is present; the
   * 'static_file' path prefix is moved only off the management stage. Each move first adds the
   * mapping under the CDS resources node and then removes the stage copy.
   */
  class UpgradePresentationServices extends ActionStep
  {
    UpgradePresentationServices()
    {
      super(1);
      setDescription(ConfigMsg.getMsgObject("330"));
    }

    public ConfigStatus doStep()
    {
      try
      {
        if (CDSActionMgr74.cat.isDebugEnabled()) {
          CDSActionMgr74.cat.debug("Upgrading Presentation Services if configured");
        }
        StageComponent stageComp = CDSActionMgr74.this.getCDSComponent().getStageComponent();
        // A null lookup means the stage has no such resource, so this block is skipped and the
        // step can still return OK.
        GenericResourceComponent resourceComp = (GenericResourceComponent)stageComp.getResource(GenericResourceComponent.NODE_NAME, "VgnExtTemplating Resource");

        ConfigStatus status = null;
        if (resourceComp != null) {
          if (CDSActionMgr74.cat.isDebugEnabled()) {
            CDSActionMgr74.cat.debug("Moving the Generic Resource " + RegResourceTypeComponent.GEN_RESOURCETYPE_DESC + ": " + "VgnExtTemplating Resource" + " from the stage level to cds level");
          }

          // The four properties recreate the resource. The type id joins the CMS product config
          // id, the registered resource type node name and the generic resource node name with
          // '/'. The other three are the same resource name, the stage resource's data as the
          // value, and the type 'Properties'.
          ConfigProperty[] configProps = new ConfigProperty[4];
          configProps[0] = new ConfigProperty("ResourceTypeCfgId");

          configProps[0].setValue(CSComponent.getCSComponent(CDSActionMgr74.this.getIConfigSpace()).getCMSProduct().getConfigId() + "/" + RegResourceTypeComponent.NODE_NAME + "/" + GenericResourceComponent.NODE_NAME);

          configProps[1] = new ConfigProperty("ResourceName");

          configProps[1].setValue("VgnExtTemplating Resource");
          configProps[2] = new ConfigProperty("ResourceValue");

          configProps[2].setValue(resourceComp.getData());
          configProps[3] = new ConfigProperty("GenericResourceType");

          configProps[3].setValue("Properties");

          // ADD_EP_MAPPING is sent to the CDS resources config id, and the batch result is reduced
          // to its ConfigStatus. That status decides whether the stage copy may be removed.
          status = CDSActionMgr74.this.getAppServerClient().getConfigOps().doBatchAction(CDSActionMgr74.this.getCDSComponent().getResourcesCfgId(), "ADD_EP_MAPPING", null, configProps, true).getConfigStatus();

          // If the add fails, the stage copy is left in place and the error is returned, so this
          // resource is removed only after its CDS-level mapping was added.
          if (status.isError()) {
            if (CDSActionMgr74.cat.isDebugEnabled()) {
              CDSActionMgr74.cat.debug("Failed to move the Generic Resource " + RegResourceTypeComponent.GEN_RESOURCETYPE_DESC + ": " + "VgnExtTemplating Resource" + " from the stage level to cds level");
            }
            return status;
          }

          ConfigProperty[] props = new ConfigProperty[0];
          // REMOVE_RESOURCE is aimed at the resource's parent id with an empty property array.
          status = CDSActionMgr74.this.getAppServerClient().getConfigOps().doBatchAction(resourceComp.getParentId(), "REMOVE_RESOURCE", null, props, true).getConfigStatus();

          if (status.isError())
          {
            return status;
          }
        }

        // Off the management stage, the 'static_file' path prefix resource is moved with three
        // properties: the path prefix resource type id, the resource name, and the stage
        // resource's URL path prefix.
        if (!CDSActionMgr74.this.isMgmtStage()) {
          PathPrefixComponent urlResComp = (PathPrefixComponent)stageComp.getResource(PathPrefixComponent.NODE_NAME, "static_file");
          if (urlResComp != null) {
            if (CDSActionMgr74.cat.isDebugEnabled()) {
              CDSActionMgr74.cat.debug("Moving the Generic Resource " + RegResourceTypeComponent.GEN_RESOURCETYPE_DESC + ": " + "static_file" + " from the stage level to cds level");
            }

            ConfigProperty[] cfProps = new ConfigProperty[3];
            cfProps[0] = new ConfigProperty("ResourceTypeCfgId");

            cfProps[0].setValue(CSComponent.getCSComponent(CDSActionMgr74.this.getIConfigSpace()).getCMSProduct().getConfigId() + "/" + RegResourceTypeComponent.NODE_NAME + "/" + PathPrefixComponent.NODE_NAME);

            cfProps[1] = new ConfigProperty("ResourceName");

            cfProps[1].setValue("static_file");
            cfProps[2] = new ConfigProperty("URLPathPrefix");

            cfProps[2].setValue(urlResComp.getURLPathPrefix());

            status = CDSActionMgr74.this.getAppServerClient().getConfigOps().doBatchAction(CDSActionMgr74.this.getCDSComponent().getResourcesCfgId(), "ADD_EP_MAPPING", null, cfProps, true).getConfigStatus();

            ConfigProperty[] props = new ConfigProperty[0];
            status = CDSActionMgr74.this.getAppServerClient().getConfigOps().doBatchAction(urlResComp.getParentId(), "REMOVE_RESOURCE", null, props, true).getConfigStatus();

            if (status.isError()) {
              if (CDSActionMgr74.cat.isDebugEnabled()) {
                CDSActionMgr74.cat.debug("Failed to move the Generic Resource " + RegResourceTypeComponent.GEN_RESOURCETYPE_DESC + ": " + "static_file" + " from the stage level to cds level");
              }
              return status;
            }
          }
        }

        return ConfigStatus.getOK();
      }
      catch (Exception ex) {
        return ConfigStatus.createError(ex); }
    }

    /**
     * Undoes this step by reverting the config space through the enclosing manager. A failure in
     * the revert is reported as an error status.
     */
    public ConfigStatus undoStep() {
      try {
        if (CDSActionMgr74.cat.isDebugEnabled()) {
          CDSActionMgr74.cat.debug("Reverting the config space changes");
        }
        CDSActionMgr74.this.getIConfigSpace().revert();
      } catch (Exception ce) {
        return ConfigStatus.createError(ce);
      }
      return ConfigStatus.getOK();
    }
  }

  /**
   * Local step that prepares each deployment agent and then the AppSvcs configuration. For each
   * agent it stops the process, backs up and replaces scripts, and regenerates the admin script.
   * It then edits AppSvcs variables and resources and commits the config space. Its undoStep
   * restores files from backups carrying mBackupFileExtension.
   */
  class UpgradeConfigSpaceAndFiles extends LocalActionStep
  {
    UpgradeConfigSpaceAndFiles()
    {
      setDescription(ConfigMsg.getMsgObject("160", VersionInfo.getInstance740().getFullVersion()));
    }

    public ConfigStatus doStep()
    {
      try
      {
        CDSComponent cdscomp = CDSActionMgr74.this.getCDSComponent();

        // Each DA is handled through the agent context of its own config agent, which supplies the
        // OS information, file operations and process control used below.
        String[] das = cdscomp.getDAIds();
        for (int i = 0; i < das.length; i++)
        {
          DAServicesComponent dscomp = new DAServicesComponent(das[i], CDSActionMgr74.this.getIConfigSpace());

          VgnAgentComponent vacomp = dscomp.getVgnAgentComponent();
          VMPComponent vmpcomp = vacomp.getVMPComponent();
          IAgentContext agentContext = dscomp.getConfigAgent().getAgentContext();

          OSInfo osInfo = agentContext.getOSInfo();

          IFileOps fops = agentContext.getFileOps();

          IRemoteVMPOps vmpOps = agentContext.getRemoteVMPOps();

          String vgnagentId = vacomp.getConfigId();

          // confDir is the VMP config directory passed through normalizePath with this agent's
          // context. The vgnadmin script is looked for in that directory.
          String confDir = CDSActionMgr74.this.normalizePath(agentContext, vacomp.getVMPComponent().getConfigDir());

          CDSActionMgr74.cat.debug("Value of confDir: " + confDir);

          // The agent process is stopped only when isAlive reports it running, and this happens
          // before any of its scripts are moved or overwritten.
          if (vmpOps.isAlive(vgnagentId)) {
            CDSActionMgr74.cat.debug("Stopping the Deployment Agent");

            vmpOps.stopProcess(vgnagentId);
          }

          CDSActionMgr74.cat.debug("Backup the original vgnadmin script file for the deployment agent");

          // The admin script name is 'vgnadmin' plus the agent's shell extension, and the backup
          // name adds mBackupFileExtension after that. A shell extension E therefore gives
          // vgnadminE, and the backup is vgnadminE followed by the suffix.
          String adminFile = confDir + "/" + "vgnadmin" + fops.getShellExtension();

          String adminFileBackup = adminFile + CDSActionMgr74.mBackupFileExtension;

          CDSActionMgr74.cat.debug("adminFile: " + adminFile);
          CDSActionMgr74.cat.debug("adminFileBackup: " + adminFileBackup);

          // The original is copied to the backup and then removed. When no admin script exists,
          // nothing is backed up or removed.
          if (fops.verifyIfExists(adminFile)) {
            fops.copyFile(adminFile, adminFileBackup, Boolean.TRUE);
            fops.removeFile(adminFile);
          }

          DAComponent dacomp = dscomp.getDAComponent();

          // Script handling applies only to a DA that has a 'VgnScript' directory resource. Its
          // destination directory is backed up with mBackupFileExtension and then overwritten from
          // the installation's adm/endpoints/masterscripts.
          RootComponent rcomp = (RootComponent)dacomp.getResource(RegResourceTypeComponent.DIR_RESOURCETYPE, "VgnScript");

          if (rcomp != null) {
            String daScriptDir = rcomp.getDestinationDirectory();

            CDSActionMgr74.cat.debug("Backing up the original custom script files in: " + daScriptDir);

            // backUpDAScripts runs before copyFiles, so the existing scripts are saved before the
            // master scripts replace them. undoStep later restores any file in this directory that
            // ends with the same suffix.
            CDSActionMgr74.this.backUpDAScripts(daScriptDir, CDSActionMgr74.mBackupFileExtension, fops);

            String srcScriptsDir = agentContext.getInstallationDirectory() + "/adm/endpoints/masterscripts";

            CDSActionMgr74.cat.debug("Upgrading the master scripts for custom scripting from: " + srcScriptsDir);

            // The source directory comes from this DA's agent context installation directory.
            fops.copyFiles(srcScriptsDir, daScriptDir, Boolean.TRUE);
          }

          if (CDSActionMgr74.cat.isDebugEnabled()) {
            CDSActionMgr74.cat.debug("Updating the Admin Script for VMP Component (" + vmpcomp.getConfigId() + ")");
          }

          // The .cfg path is the VMP classpath file name with ".classpath" replaced, e.g.
          // "x.classpath" becomes "x.cfg". The install directory comes from the
          // com.garderen.installDir system property of this JVM, not from the agent.
          agentContext.getVMPOps().createAdminScript(osInfo.getNormalizedPath(vmpcomp.getConfigDir()), osInfo.getNormalizedPath(vmpcomp.getCSAgentComponent().getWorkingDirectory() + "/conf"), vmpcomp.getParentId(), System.getProperty("com.garderen.installDir"), osInfo.getNormalizedPath(StringUtil.replace(vmpcomp.getClassPathFile(), ".classpath", ".cfg")));
        }

        // Everything from here to the commit applies only when an AppSvcs component exists.
        // Without one, the step returns OK after the DA work and this method makes no config space
        // commit.
        AppSvcsComponent appsvcs = CDSActionMgr74.this.getAppSvcsComponent();
        if (appsvcs != null) {
          CDSActionMgr74.cat.info(ConfigMsg.getMsgObject("146", appsvcs.getConfigId()));

          CDSActionMgr74.cat.debug("Upgrading the AppSvcs Logging component");

          IAgentContext context = appsvcs.getConfigAgent().getAgentContext();

          // LOG_TEMPLATE is pointed at adm/logging/vgnlog.xml under the AppSvcs agent's
          // installation directory, with the path normalised by that agent's OSInfo.
          appsvcs.getLoggingComponent().setVariableValue("LOG_TEMPLATE", context.getOSInfo().getNormalizedPath(context.getInstallationDirectory() + "/adm/logging/vgnlog.xml"));

          if (CDSActionMgr74.cat.isDebugEnabled()) {
            CDSActionMgr74.cat.debug("Deleting unused Autonomy variables from the Config Server");
          }

          // Removes the variables the debug messages describe: two from the Autonomy component,
          // ROOT_CATEGORY from taxonomy, and four default settings from workflow.
          CDSActionMgr74.this.getAutonomyComponent().removeVariable("REG_PERIOD_MAX_QUERY_RETRIES");

          CDSActionMgr74.this.getAutonomyComponent().removeVariable("REG_PERIOD_QUERY_INTERVAL");

          if (CDSActionMgr74.cat.isDebugEnabled()) {
            CDSActionMgr74.cat.debug("Deleting the taxonomy ROOT_CATEGORY variable from the Config Server");
          }

          appsvcs.getTaxonomyComponent().removeVariable("ROOT_CATEGORY");

          if (CDSActionMgr74.cat.isDebugEnabled()) {
            CDSActionMgr74.cat.debug("Deleting unused workflow variables from the Config Server");
          }

          appsvcs.getWorkflowComponent().removeVariable("DEFAULT_CREATE_WORKFLOW");

          appsvcs.getWorkflowComponent().removeVariable("DEFAULT_DELETE_WORKFLOW");

          appsvcs.getWorkflowComponent().removeVariable("DEFAULT_PACKAGE_DIRECTORY");

          appsvcs.getWorkflowComponent().removeVariable("DEFAULT_UPDATE_WORKFLOW");

          if (CDSActionMgr74.cat.isDebugEnabled()) {
            CDSActionMgr74.cat.debug("Adding the BULK_ACTION_CHUNK_SIZE variable to the Config Server");
          }

          // BULK_ACTION_CHUNK_SIZE is created with the value 500 only when it has no value, so a
          // value already set, including one left by an earlier run, is kept.
          if (appsvcs.getVariableValue("BULK_ACTION_CHUNK_SIZE") == null) {
            appsvcs.createVariable("BULK_ACTION_CHUNK_SIZE", "500");
          }

          StageComponent stageComp = cdscomp.getStageComponent();
          // The stage-level 'AppSvcs Resource' is wrapped as a DataSourceComponent so that its
          // JNDI name can be carried over. Without that resource, both the move and the removal
          // are skipped.
          GenericResourceComponent resComp = (GenericResourceComponent)stageComp.getResource(GenericResourceComponent.NODE_NAME, "AppSvcs Resource");

          if (resComp != null) {
            DataSourceComponent dataSrcComp = new DataSourceComponent(resComp.getConfigId(), resComp.getIConfigSpace(), resComp);

            // The CDS-level mapping is added only when AppSvcs has a data source and
            // isAppsvcsDSAlreadyConfigured finds no such data source already mapped, which keeps a
            // rerun from adding a second mapping.
            if ((appsvcs.hasDataSource()) && (!CDSActionMgr74.this.isAppsvcsDSAlreadyConfigured()))
            {
              if (CDSActionMgr74.cat.isDebugEnabled())
              {
                CDSActionMgr74.cat.debug("Moving the Config Space " + GenericResourceComponent.DATA_SOURCE_TYPE + ": " + "AppSvcs Resource" + " from the stage level to cds level");
              }

              // Same four-property shape as the templating resource move in
              // UpgradePresentationServices, except that the value is the data source JNDI name
              // and the type is DATA_SOURCE_TYPE.
              ConfigProperty[] configProps = new ConfigProperty[4];
              configProps[0] = new ConfigProperty("ResourceTypeCfgId");

              configProps[0].setValue(CSComponent.getCSComponent(CDSActionMgr74.this.getIConfigSpace()).getCMSProduct().getConfigId() + "/" + RegResourceTypeComponent.NODE_NAME + "/" + GenericResourceComponent.NODE_NAME);

              configProps[1] = new ConfigProperty("ResourceName");

              configProps[1].setValue("AppSvcs Resource");
              configProps[2] = new ConfigProperty("ResourceValue");

              configProps[2].setValue(dataSrcComp.getJNDIName());
              configProps[3] = new ConfigProperty("GenericResourceType");

              configProps[3].setValue(GenericResourceComponent.DATA_SOURCE_TYPE);

              ConfigStatus status = CDSActionMgr74.this.getAppServerClient().getConfigOps().doBatchAction(cdscomp.getResourcesCfgId(), "ADD_EP_MAPPING", null, configProps, true).getConfigStatus();

              if (status.isError())
              {
                if (CDSActionMgr74.cat.isDebugEnabled())
                {
                  CDSActionMgr74.cat.debug("Failed to move the Config Space " + GenericResourceComponent.DATA_SOURCE_TYPE + ": " + "AppSvcs Resource" + " from the stage level to cds level");
                }

                // A failed move is reported as a WARNING rather than an error. Returning here also
                // skips the stage removal, the /global association and the commit.
                return new ConfigStatus(ConfigStatusCode.WARNING, ConfigMsg.getMsgObject("344"));
              }
            }

            // The stage-level resource is removed only when getCDSList returns exactly one CDS;
            // with more than one, it stays at stage level. A failed removal returns the same
            // WARNING.
            if (CDSActionMgr74.this.getCDSList().length == 1) {
              if (CDSActionMgr74.cat.isDebugEnabled())
              {
                CDSActionMgr74.cat.debug("Removing the Config Space " + GenericResourceComponent.DATA_SOURCE_TYPE + ": " + "AppSvcs Resource" + "from the stage level");
              }

              ConfigProperty[] configProps = new ConfigProperty[0];
              ConfigStatus status = CDSActionMgr74.this.getAppServerClient().getConfigOps().doBatchAction(dataSrcComp.getParentId(), "REMOVE_RESOURCE", null, configProps, true).getConfigStatus();

              if (status.isError())
              {
                return new ConfigStatus(ConfigStatusCode.WARNING, ConfigMsg.getMsgObject("344"));
              }

            }

          }

          CDSActionMgr74.cat.debug("Create an association to /global node");
          // A physical association from the AppSvcs config id to /global is created with the
          // INCLUDEALL flag set.
          ConfigRelationFlags flags = new ConfigRelationFlags();
          flags.set(ConfigRelationFlag.INCLUDEALL);
          CDSActionMgr74.this.getIConfigSpace().createAssociation(appsvcs.getConfigId(), "/global", ConfigRelation.PHYSICAL_ASSOCIATION, flags);

          // commit(true) writes the config space edits made by this step.
          // UpgradePresentationServices.undoStep and this step's undoStep call revert on the same
          // config space.
          CDSActionMgr74.this.getIConfigSpace().commit(true);
        }
      }
      catch (ConfigException ex)
      {
        return ConfigStatus.createError(ex);
      } catch (Exception e) {
        return ConfigStatus.createError(e);
      }
      return ConfigStatus.getOK();
    }

    /**
     * For each DA, restores every file ending with mBackupFileExtension, both in the DA's
     * VgnScript directory and in the conf folder under its config directory. Each backup is copied
     * over the name with the suffix removed, and the config space is then reverted. Only a
     * ConfigException becomes an error status here; other exceptions propagate.
     */
    public ConfigStatus undoStep() {
      try {
        CDSActionMgr74.cat.debug("Restoring the original config files and script files for the deployment agent(s)");

        CDSComponent cdscomp = CDSActionMgr74.this.getCDSComponent();

        String[] das = cdscomp.getDAIds();

        for (int i = 0; i < das.length; i++) {
          DAServicesComponent dscomp = new DAServicesComponent(das[i], CDSActionMgr74.this.getIConfigSpace());

          IFileOps fops = dscomp.getConfigAgent().getAgentContext().getFileOps();

          RootComponent rcomp = (RootComponent)dscomp.getDAComponent().getResource(RegResourceTypeComponent.DIR_RESOURCETYPE, "VgnScript");

          if (rcomp != null) {
            String scriptDir = rcomp.getDestinationDirectory();

            String[] scriptFiles = fops.getFilesForDirectory(scriptDir);

            for (int f = 0; f < scriptFiles.length; f++) {
              String scriptFileBackup = scriptDir + "/" + scriptFiles[f];

              // A backup named deploy.sh followed by the suffix is copied back to deploy.sh,
              // because substring drops exactly mBackupFileExtension.length() characters from the
              // end.
              if (scriptFileBackup.endsWith(CDSActionMgr74.mBackupFileExtension)) {
                String scriptFile = scriptFileBackup.substring(0, scriptFileBackup.length() - CDSActionMgr74.mBackupFileExtension.length());

                fops.copyFile(scriptFileBackup, scriptFile, Boolean.TRUE, Boolean.TRUE);
              }

            }

          }

          // The conf folder under the DA's config directory is scanned the same way, so any backup
          // there that carries the suffix is also copied back over its original.
          String configDir = dscomp.getConfigDirectory() + "/conf";

          String[] confFiles = fops.getFilesForDirectory(configDir);

          for (int f = 0; f < confFiles.length; f++) {
            String confFileBackup = configDir + "/" + confFiles[f];

            if (confFileBackup.endsWith(CDSActionMgr74.mBackupFileExtension)) {
              String confFile = confFileBackup.substring(0, confFileBackup.length() - CDSActionMgr74.mBackupFileExtension.length());

              fops.copyFile(confFileBackup, confFile, Boolean.TRUE, Boolean.TRUE);
            }

          }

        }

        CDSActionMgr74.cat.debug("Reverting config space changes for the CDS");

        // The revert runs after all file restores. A ConfigException from any DA stops the loop
        // before the revert and is returned as an error.
        CDSActionMgr74.this.getIConfigSpace().revert();
      } catch (ConfigException ex) {
        return ConfigStatus.createError(ex);
      }
      return ConfigStatus.getOK();
    }
  }
}

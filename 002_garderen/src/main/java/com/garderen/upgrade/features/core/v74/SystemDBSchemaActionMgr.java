/*
 * Upgrades the content-management database schema as part of a product upgrade. getActionStepMgr
 * builds a step manager that rolls back on failure and holds one step, UpgradeDBSchema. That step
 * opens a JDBC connection from the CMS JDBC component and wraps it in an Environ. It then applies
 * its changes in a fixed order: it drops column defaults on DB2, installs three tables if they are
 * missing, and adds four columns if they are missing. Each table and column change is guarded by
 * an existence check, so a rerun skips work already done. Any exception that reaches the outer
 * catch becomes an error status, and the connection and statement are closed in finally.
 */
package com.garderen.upgrade.features.core.v74;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.server.dao.EndpointCommandDao;
import com.garderen.cms.server.dao.EpPubAssetManifestDao;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.cms.server.dao.VgnPreferencesDao;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.dbms.Db2Dbms;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.MssqlDbms;
import com.garderen.dbms.SpyStatement;
import com.garderen.dbms.SybaseDbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.util.VersionInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

public class SystemDBSchemaActionMgr extends ContentMgmtActionMgr
  implements IUpgradableActionMgr
{
  private static final ContextLogger cat = LoggingManager.getContextLogger(SystemDBSchemaActionMgr.class.getName());

  private static final String ASAUTONOMYATTRDEFMAP_TABLE = "vgnAsAutonomyAttrDefMap";
  private static final String SEARCHABLEFIELD_COL = "searchableField";
  private static final String DEFAULTLABELFIELD_COL = "defaultLabelField";

  private static final String ASAUTONOMYCONTENTTYPEMAP_TABLE = "vgnAsAutonomyContentTypeMap";
  private static final String DISPLAYNAME_COL = "displayName";
  private static final String CONTENTTYPEID_COL = "contentTypeId";

  /**
   * Takes no action; the client passed in is not stored.
   */
  public void setAppServerClient(AppServerClient appServerClient)
  {
  }

  public void setContainedActionMgrs(ActionMgrBase[] actionMgrs)
  {
  }

  /**
   * Builds a new manager on every call, holding the single schema step under the
   * ROLLBACK_ON_FAILURE policy.
   */
  public ActionStepMgr getActionStepMgr()
  {
    ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
    mgr.addStep(new UpgradeDBSchema());
    return mgr;
  }

  class UpgradeDBSchema extends ActionStep
  {
    public UpgradeDBSchema()
    {
      super(1);
      // The step description is message 323, filled in with the 7.4.0 full version.
      setDescription(ConfigMsg.getMsgObject("323", VersionInfo.getInstance740().getFullVersion()));
    }

    /**
     * Returns OK once every change has either run or been skipped by its check. An exception that
     * escapes the JDBCOps handlers stops the remaining changes and is returned as an error status.
     */
    public ConfigStatus doStep()
    {
      Connection conn = null;
      PreparedStatement pstmt = null;
      Statement stmt = null;
      try
      {
        JDBCComponent jdbcComp = SystemDBSchemaActionMgr.this.getCSComponent().getCMSProduct().getCMSComponent().getJDBCComponent();

        JDBCOps jdbcOps = new JDBCOps();

        // The target version is the current installation's version and is used only in the debug
        // message.
        String to = VersionInfo.getInstance().getFullVersion();
        if (SystemDBSchemaActionMgr.cat.isDebugEnabled())
        {
          SystemDBSchemaActionMgr.cat.debug(JDBCOps.genJDBCInfoStr("Upgrading System Schema from " + SystemDBSchemaActionMgr.this.getFromVersion().getFullVersion() + " to " + to, jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties()));
        }

        conn = JDBCOps.getConnection(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties());
        jdbcOps.verifyDBInfo(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties(), Boolean.TRUE);

        Environ env = new Environ();
        env.initOther(conn);

        // This is called before getDbms, so the Dbms used for the type and syntax choices below is
        // obtained after the reset on this connection.
        env.getDbConnection().forgetDbms();

        Dbms dbms = env.getDbms();

        // Defaults are dropped only when the Dbms is DB2 and reports support for the drop-default
        // clause; every other database skips this block.
        if ((dbms instanceof Db2Dbms) && ((Db2Dbms)dbms).supportsDropDefaultClause())
        {
          // Each row is a table and column pair; a pair that fails, including a repeated one, only
          // produces a debug message.
          String[][] columnsWithDefaults = { { "vgnStageManifest", "snapModCount" }, { "vgnStageManifest", "jobId" }, { "vgnStageManifest", "epSucc" }, { "vgnReferenceMap", "publishPolicy" }, { "vgnJobItemSeed", "publishPolicy" }, { "vgnJobItemReject", "publishPolicy" }, { "vgnEpState", "stopPending" }, { "vgnAsSite", "publishPolicy" }, { "vgnAsSite", "publishPolicy" } };

          stmt = conn.createStatement();

          for (int i = 0; i < columnsWithDefaults.length; i++)
          {
            String tableName = columnsWithDefaults[i][0];
            String columnName = columnsWithDefaults[i][1];

            String fixColumnSQL = null;

            // For example, the pair vgnEpState and stopPending gives "alter table vgnEpState alter
            // column stopPending drop default".
            fixColumnSQL = "alter table " + tableName + " alter column " + columnName + " drop default";
            try
            {
              // A SpyStatement is run through its two-argument executeUpdate overload; any other
              // Statement uses the plain JDBC call.
              if ((stmt instanceof SpyStatement))
              {
                SpyStatement sstmt = (SpyStatement)stmt;
                sstmt.executeUpdate(fixColumnSQL, true);
              }
              else
              {
                stmt.executeUpdate(fixColumnSQL);
              }

            }
            catch (SQLException ex)
            {
              // Failures are logged at debug level only and the loop goes on, so a column that
              // cannot be altered does not block the others.
              if (SystemDBSchemaActionMgr.cat.isDebugEnabled())
              {
                SystemDBSchemaActionMgr.cat.debug("Ignoring SQLException: " + ex.getMessage());
              }
            }

          }

          if (stmt != null)
          {
            try
            {
              stmt.close();
            }
            catch (SQLException ignore)
            {
            }
          }
          // Clearing the reference means the finally block has no statement left to close a second
          // time.
          stmt = null;
        }

        // The table is installed only when InstallDao reports it absent; a table-exists
        // SQLException is handed to JDBCOps, and anything it rethrows ends the step.
        if (!InstallDao.isInstalled(env, "vgnPreferencesNode"))
        {
          try
          {
            VgnPreferencesDao.install(env);
          }
          catch (SQLException e)
          {
            JDBCOps.handleTableExistsException(e);
          }
        }

        if (!InstallDao.isInstalled(env, "vgnEpPubAssetManifest"))
        {
          try
          {
            EpPubAssetManifestDao.install(env);
          }
          catch (SQLException e)
          {
            JDBCOps.handleTableExistsException(e);
          }
        }

        if (!InstallDao.isInstalled(env, "vgnEndpointCommand"))
        {
          try
          {
            EndpointCommandDao.install(env);
          }
          catch (SQLException e)
          {
            JDBCOps.handleTableExistsException(e);
          }
        }

        if (!InstallDao.checkColumnExists(env, "vgnAsAutonomyAttrDefMap", "searchableField"))
        {
          try
          {
            // Adds a one-character column with default "T"; the check above makes this a no-op on
            // an already upgraded schema.
            dbms.addColumnDef(conn, "vgnAsAutonomyAttrDefMap", "searchableField", dbms.getCharType(1), false, "T", null);
          }
          catch (SQLException e)
          {
            JDBCOps.handleColumnExistsException(e);
          }
        }

        if (!InstallDao.checkColumnExists(env, "vgnAsAutonomyAttrDefMap", "defaultLabelField"))
        {
          try
          {
            // Same pattern as searchableField, but the default is "F".
            dbms.addColumnDef(conn, "vgnAsAutonomyAttrDefMap", "defaultLabelField", dbms.getCharType(1), false, "F", null);
          }
          catch (SQLException e)
          {
            JDBCOps.handleColumnExistsException(e);
          }
        }

        if (!InstallDao.checkColumnExists(env, "vgnAsObjectType", "eligibilitiesClassName"))
        {
          try
          {
            // Adds a 255-character ASCII string column with no default.
            dbms.addColumnDef(conn, "vgnAsObjectType", "eligibilitiesClassName", dbms.getAsciiStringType(255), true, null, null);
          }
          catch (SQLException e)
          {
            JDBCOps.handleColumnExistsException(e);
          }
        }

        if (!InstallDao.checkColumnExists(env, "vgnAsAutonomyContentTypeMap", "displayName"))
        {
          String updateSQL = null;

          // MSSQL and Sybase take the update-from-join form, while every other database gets a
          // correlated subquery; both copy vgnAsObjectType.displayName into each row whose
          // contentTypeId equals that type's id.
          if (((dbms instanceof MssqlDbms)) || ((dbms instanceof SybaseDbms)))
          {
            updateSQL = "update vgnAsAutonomyContentTypeMap set displayName = b.displayName from vgnAsAutonomyContentTypeMap a, vgnAsObjectType b  where a.contentTypeId = b.id";
          }
          else
          {
            updateSQL = "update vgnAsAutonomyContentTypeMap a set displayName = (select b.displayName from vgnAsObjectType b  where a.contentTypeId = b.id)";
          }

          try
          {
            // The new 75-character column is added with the placeholder default "TEMP", and the
            // update statement is passed so that existing rows can be filled from their object
            // types.
            dbms.addColumnDef(conn, "vgnAsAutonomyContentTypeMap", "displayName", dbms.getStringType(75), false, "TEMP", updateSQL);
          }
          catch (SQLException e)
          {
            JDBCOps.handleColumnExistsException(e);
          }
        }
      }
      catch (Exception ex)
      {
        return ConfigStatus.createError(ex);
      }
      finally
      {
        // pstmt is never assigned, and stmt is null unless the DB2 loop was left early, so
        // normally only the connection is closed here.
        JDBCOps.closeIgnoreFailure(pstmt);
        JDBCOps.closeIgnoreFailure(stmt);
        JDBCOps.closeIgnoreFailure(conn);
      }

      return ConfigStatus.getOK();
    }
  }
}

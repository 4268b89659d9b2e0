/*
 * Upgrades the search delivery database tables as part of a CDS upgrade. getActionStepMgr builds a
 * rollback-on-failure step manager that holds one UpgradeDBSchema step, and only when an AppSvcs
 * component is present. That step reads the JDBC driver class, URL and properties from the AppSvcs
 * JDBC resource. It passes them by method name, through the agent context, to the static
 * updgradeDeliveryTables. That method adds two columns to the content type map table and one
 * column to the attribute definition map table, and releases the environment in finally.
 */
package com.garderen.upgrade.features.search.v75;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.AgentActionStep;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.MssqlDbms;
import com.garderen.dbms.SybaseDbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.CDSActionMgr;
import com.garderen.util.VersionInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

public class SearchCDSUpgradeActionMgr extends CDSActionMgr implements IUpgradableActionMgr
{

  private AppServerClient mAppServerClient;
  private static String ASAUTONOMYATTRDEFMAP_TABLE = "vgnAsAutonomyAttrDefMap";
  private static String ORDERING_COL = "ordering";
  private static String ASAUTONOMYCONTENTTYPEMAP_TABLE = "vgnAsAutonomyContentTypeMap";
  private static String IGNORETYPE_COL = "ignoreType";
  private static String CUSTOMMAPPING_COL = "customMapping";

  private static final ContextLogger cat;

  public void setAppServerClient(AppServerClient appServerClient) {
    this.mAppServerClient = appServerClient;
  }

  public void setContainedActionMgrs(ActionMgrBase[] actionMgrs)
  {
  }

  public void setUpgradeTrojanFailureStep(String trojanFailureStep)
  {
  }
  /**
   * Each column add is guarded by checkColumnExists, so running this again on an already upgraded
   * schema adds nothing. A ConfigException or SQLException from the environment or the checks is
   * returned as an error status instead of propagating.
   */
  public static ConfigStatus updgradeDeliveryTables(String driverClass, String driverURL, Properties driverProps) {
    Environ env = null;
    try {
      env = getEnv(driverClass, driverURL, driverProps);
      Dbms dbms = env.getDbms();
      Connection con = env.getConnection();
      if (!InstallDao.checkColumnExists(env, ASAUTONOMYCONTENTTYPEMAP_TABLE, IGNORETYPE_COL))
      {
        try
        {
          // Adds a one-character, non-nullable column with default "F". An SQLException here goes
          // to JDBCOps.handleColumnExistsException instead of straight to the outer error return.
          dbms.addColumnDef(con, ASAUTONOMYCONTENTTYPEMAP_TABLE, IGNORETYPE_COL, 
            dbms.getCharType(1), false, "F", null);
        }
        catch (SQLException s) {
          JDBCOps.handleColumnExistsException(s);
        }
      }
      if (!InstallDao.checkColumnExists(env, ASAUTONOMYCONTENTTYPEMAP_TABLE, CUSTOMMAPPING_COL))
      {
        try
        {
          dbms.addColumnDef(con, ASAUTONOMYCONTENTTYPEMAP_TABLE, 
            CUSTOMMAPPING_COL, dbms.getCharType(1), false, "F", null);
        }
        catch (SQLException s)
        {
          JDBCOps.handleColumnExistsException(s);
        }
      }

      if (!InstallDao.checkColumnExists(env, ASAUTONOMYATTRDEFMAP_TABLE, ORDERING_COL))
      {
        String sql = null;
        String table_id = "id";
        // MSSQL and Sybase get the UPDATE ... FROM join form. Every other Dbms gets a correlated
        // subquery on the aliased target row. Both forms copy vgnAsAttrDef.ordering into the map
        // row through three links: a.id to the breadcrumb path's attrDefMapId, the path id to the
        // breadcrumb's pathId, and the breadcrumb's nodeId to the attribute definition id.
        if ((dbms instanceof MssqlDbms) ||  (dbms instanceof SybaseDbms))
        {
          sql = 
            new StringBuilder().append("update ").append(ASAUTONOMYATTRDEFMAP_TABLE).append(" set ").append(ORDERING_COL).append(" = ").append("d.").append("ordering").append(" from ").append(ASAUTONOMYATTRDEFMAP_TABLE).append(" a, ").append("vgnAsAttrDefBreadCrumbPath").append(" b, ").append("vgnAsAttrDefBreadCrumb").append(" c, ").append("vgnAsAttrDef").append(" d ").append(" where ").append("a.").append("id").append(" = ").append("b.").append("attrDefMapId ").append(" AND ").append("b.").append("id").append(" = ").append("c.").append("pathId ").append(" AND ").append("d.").append("id").append(" = ").append("c.").append("nodeId").toString();
        }
        else {
          sql = new StringBuilder().append("update ").append(ASAUTONOMYATTRDEFMAP_TABLE).append(" a").append(" set ").append(ORDERING_COL).append(" = ").append("(select ").append("d.").append("ordering").append(" from ").append("vgnAsAttrDefBreadCrumbPath").append(" b, ").append("vgnAsAttrDefBreadCrumb").append(" c, ").append("vgnAsAttrDef").append(" d ").append(" where ").append("a.").append("id").append(" = ").append("b.").append("attrDefMapId ").append(" AND ").append("b.").append("id").append(" = ").append("c.").append("pathId ").append(" AND ").append("d.").append("id").append(" = ").append("c.").append("nodeId ").append(')').toString();
        }
        try
        {
          // Adds ordering as a schema-tool integer column, not nullable, with default 0, and hands
          // addColumnDef the update statement built above.
          dbms.addColumnDef(con, ASAUTONOMYATTRDEFMAP_TABLE, ORDERING_COL, 
            dbms.getSchemaToolIntType(), false, new Integer(0), sql);
        }
        catch (SQLException s)
        {
          JDBCOps.handleColumnExistsException(s);
        }
      }
    }
    catch (ConfigException ce) {
      return ConfigStatus.createError(ce);
    }
    catch (SQLException s) {
      return ConfigStatus.createError(s);
    } finally {
      cleanup(env);
    }
    return ConfigStatus.getOK();
  }

  public ActionStepMgr getActionStepMgr()
  {
    // When hasAppSvcs is false the manager is returned with no steps, so running it does no schema
    // work.
    ActionStepMgr stepMgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);

    if (hasAppSvcs()) {
      stepMgr.addStep(new UpgradeDBSchema());
    }

    return stepMgr;
  }

  static {
    // The logger is named after this class and shared with the nested step, which reaches it as
    // SearchCDSUpgradeActionMgr.cat.
    cat = LoggingManager.getContextLogger(SearchCDSUpgradeActionMgr.class.getName());
  }

  class UpgradeDBSchema extends AgentActionStep
  {
    UpgradeDBSchema()
    {
      setDescription(ConfigMsg.getMsgObject("420"));
    }

    public ConfigStatus doStep() {
      try {
        AppSvcsComponent appsvcsComp = SearchCDSUpgradeActionMgr.this.getAppSvcsComponent();
        // A missing AppSvcs component counts as success, so the step does nothing instead of
        // failing.
        if (appsvcsComp == null)
        {
          return ConfigStatus.getOK();
        }
        SearchCDSUpgradeActionMgr.cat.info(ConfigMsg.getMsgObject("142", appsvcsComp.getConfigId()));
        // The JDBC component registered as "AppSvcs Resource" is unwrapped with getRealComp before
        // its settings are read. Any exception from this lookup or the cast becomes an error
        // status in the catch below.
        JDBCComponent jdbcComp = (JDBCComponent)appsvcsComp.getJDBCComponent("AppSvcs Resource").getRealComp();
        String dbDriverClass = jdbcComp.getDriverClass();
        String dbDriverUrl = jdbcComp.getDriverURL();
        Properties dbProps = jdbcComp.getDriverProperties();

        // The from and to versions feed only the debug message below and do not change what the
        // upgrade does.
        VersionInfo fromVersion = VersionInfo.getInstance(SearchCDSUpgradeActionMgr.this.getCDSComponent().getVersion());

        String to = VersionInfo.getInstance().getFullVersion();

        if (SearchCDSUpgradeActionMgr.cat.isDebugEnabled()) {
          SearchCDSUpgradeActionMgr.cat.debug(JDBCOps.genJDBCInfoStr(new StringBuilder().append("Upgrading Delivery Schema from ").append(fromVersion.getFullVersion()).append(" to ").append(to).toString(), dbDriverClass, dbDriverUrl, dbProps));
        }

        setMethodContainer(SearchCDSUpgradeActionMgr.class);
        // The method is named by a string, so renaming updgradeDeliveryTables means changing this
        // literal too. setMethodContainer above names the class that holds it.
        ConfigStatus status = invoke(SearchCDSUpgradeActionMgr.this.getAgentContext(), "updgradeDeliveryTables", dbDriverClass, dbDriverUrl, dbProps);

        // A failed invocation returns its own status unchanged, so the caller sees the agent's
        // error.
        if (!isSuccessfulInvocation(status))
        {
          return status;
        }
      }
      catch (Exception ex) {
        return ConfigStatus.createError(ex);
      }
      return ConfigStatus.getOK();
    }
  }
}

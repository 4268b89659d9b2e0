/*
 * Upgrades the CMS database schema for custom publishing. It adds five columns, each only if
 * absent: a big-int unpublishDate on vgnStageManifest, vgnJobItemOrder and vgnJobItemStage, a
 * 255-length string enlisterClass on vgnAutoPublisher, and a 40-length char stageId on vgnJob.
 * isUpgraded and the single step both use the same sequence: read the JDBC settings from the CMS
 * component, open a connection, verify it, then wrap it in an Environ before running any schema
 * check. Undo changes nothing.
 */
package com.garderen.upgrade.features.custompublish;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.dbms.Dbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

public class CustomPublishActionMgr extends ActionMgrBase
  implements IUpgradableActionMgr
{
  private static final ContextLogger cat = LoggingManager.getContextLogger(CustomPublishActionMgr.class.getName());

  public void setAppServerClient(AppServerClient appServerClient)
  {
  }

  public void setContainedActionMgrs(ActionMgrBase[] actionMgrs)
  {
  }

  public void setUpgradeTrojanFailureStep(String trojanFailureStep)
  {
  }

  /**
   * This always returns OK, which matches getProperties returning an empty array.
   */
  public ConfigStatus validateProperties()
  {
    return ConfigStatus.getOK();
  }

  /**
   * Only vgnStageManifest.unpublishDate is checked here, so the result says nothing about the
   * other four columns doStep adds.
   */
  public boolean isUpgraded()
  {
    Connection conn = null;
    try
    {
      JDBCComponent jdbcComp = getCSComponent().getCMSProduct().getCMSComponent().getJDBCComponent();

      JDBCOps jdbcOps = new JDBCOps();
      conn = JDBCOps.getConnection(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties());

      jdbcOps.verifyDBInfo(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties(), Boolean.TRUE);

      Environ env = new Environ();
      env.initOther(conn);
      env.getDbConnection().forgetDbms();

      if (!InstallDao.checkColumnExists(env, "vgnStageManifest", "unpublishDate"))
      {
        return false;
      }

      // A true result also sets this JVM-wide system property as a side effect.
      System.setProperty("vignette.upgrade.features.upgradedCustomPublish", "true");
      return true;
    }
    catch (Exception ex)
    {
      // Any failure is written only to the debug log as a stack trace and then falls through to
      // return false. The connection is still closed in finally.
      StringWriter s = new StringWriter();
      ex.printStackTrace(new PrintWriter(s));
      cat.debug(s.toString());
    }
    finally
    {
      JDBCOps.closeIgnoreFailure(conn);
    }
    return false;
  }

  public ActionStepMgr getActionStepMgr()
  {
    ActionStepMgr mgr = new ActionStepMgr(4);
    mgr.addStep(new UpgradeCustomPublish());
    return mgr;
  }

  public ComponentUpdate[] getComponentUpdates()
  {
    return null;
  }

  public String getWizardName()
  {
    return null;
  }

  public ConfigProperty[] getProperties()
  {
    return new ConfigProperty[0];
  }

  private CSComponent getCSComponent()
  {
    // The CS component is looked up again from this manager's config space on each call, rather
    // than being cached.
    return CSComponent.getCSComponent(getIConfigSpace());
  }

  class UpgradeCustomPublish extends ActionStep
  {
    UpgradeCustomPublish()
    {
      super(1);

      setDescription(ConfigMsg.getMsgObject("297"));
    }

    public ConfigStatus doStep()
    {
      Connection conn = null;
      PreparedStatement pstmt = null;
      Statement stmt = null;
      try
      {
        JDBCComponent jdbcComp = CustomPublishActionMgr.this.getCSComponent().getCMSProduct().getCMSComponent().getJDBCComponent();

        JDBCOps jdbcOps = new JDBCOps();
        if (CustomPublishActionMgr.cat.isDebugEnabled())
        {
          CustomPublishActionMgr.cat.debug(JDBCOps.genJDBCInfoStr("Upgrading Feature CustomPublish", jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties()));
        }

        conn = JDBCOps.getConnection(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties());

        jdbcOps.verifyDBInfo(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties(), Boolean.TRUE);

        Environ env = new Environ();
        env.initOther(conn);
        env.getDbConnection().forgetDbms();
        Dbms dbms = env.getDbms();

        // Each column is guarded by an existence check, so a rerun after a partial run skips
        // columns already present. An SQLException from the add goes to
        // JDBCOps.handleColumnExistsException, and only what that call throws reaches the outer
        // catch.
        if (!InstallDao.checkColumnExists(env, "vgnStageManifest", "unpublishDate"))
        {
          try
          {
            // The column type comes from the Dbms wrapper, so the DDL uses that database's big-int
            // type.
            dbms.addColumnDef(conn, "vgnStageManifest", "unpublishDate", dbms.getBigIntType(), true, null, null);
          }
          catch (SQLException e)
          {
            JDBCOps.handleColumnExistsException(e);
          }
        }

        if (!InstallDao.checkColumnExists(env, "vgnJobItemOrder", "unpublishDate"))
        {
          try
          {
            dbms.addColumnDef(conn, "vgnJobItemOrder", "unpublishDate", dbms.getBigIntType(), true, null, null);
          }
          catch (SQLException e)
          {
            JDBCOps.handleColumnExistsException(e);
          }
        }

        if (!InstallDao.checkColumnExists(env, "vgnJobItemStage", "unpublishDate"))
        {
          try
          {
            dbms.addColumnDef(conn, "vgnJobItemStage", "unpublishDate", dbms.getBigIntType(), true, null, null);
          }
          catch (SQLException e)
          {
            JDBCOps.handleColumnExistsException(e);
          }
        }

        if (!InstallDao.checkColumnExists(env, "vgnAutoPublisher", "enlisterClass"))
        {
          try
          {
            // This column uses a string type of length 255, unlike the big-int unpublishDate
            // columns above.
            dbms.addColumnDef(conn, "vgnAutoPublisher", "enlisterClass", dbms.getStringType(255), true, null, null);
          }
          catch (SQLException e)
          {
            JDBCOps.handleColumnExistsException(e);
          }
        }

        if (!InstallDao.checkColumnExists(env, "vgnJob", "stageId"))
        {
          try
          {
            // stageId uses a fixed char type of length 40.
            dbms.addColumnDef(conn, "vgnJob", "stageId", dbms.getCharType(40), true, null, null);
          }
          catch (SQLException e)
          {
            JDBCOps.handleColumnExistsException(e);
          }

        }

      }
      catch (Exception ex)
      {
        // Columns added before the failure stay in place, because undoStep drops nothing.
        return ConfigStatus.createError(ex);
      }
      finally
      {
        // The finally block closes the connection on both the success path and the error path.
        JDBCOps.closeIgnoreFailure(pstmt);
        JDBCOps.closeIgnoreFailure(stmt);
        JDBCOps.closeIgnoreFailure(conn);
      }

      return ConfigStatus.getOK();
    }

    public ConfigStatus undoStep()
    {
      // Undo reports OK without removing any column, so a rollback leaves the schema as doStep
      // left it.
      return ConfigStatus.getOK();
    }
  }
}

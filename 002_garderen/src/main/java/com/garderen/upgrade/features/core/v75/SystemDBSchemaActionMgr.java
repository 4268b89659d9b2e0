package com.garderen.upgrade.features.core.v75;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.persist.dao.EventRecorderDao;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.cms.server.dao.SchedOpLockDao;
import com.garderen.cms.server.dao.StageJobOrdSeqDao;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.util.VersionInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

// ---------------------------------------------------
// This class upgrades the content management database schema.
// ---------------------------------------------------
public class SystemDBSchemaActionMgr extends ContentMgmtActionMgr implements IUpgradableActionMgr {
   private static final ContextLogger cat =
      LoggingManager.getContextLogger(SystemDBSchemaActionMgr.class.getName());

   // Empty implementation of IUpgradableActionMgr interface method
   public void setAppServerClient(AppServerClient client) {
   }

   // Empty implementation of IUpgradableActionMgr interface method
   public void setContainedActionMgrs(ActionMgrBase[] mgrs) {
   }

   // implementation of getActionStepMgr abstract method
   public ActionStepMgr getActionStepMgr() {
      ActionStepMgr actionStepMgr = new ActionStepMgr( ActionStepMgr.ROLLBACK_ON_FAILURE );
      actionStepMgr.addStep(new UpgradeDBSchema());
      return actionStepMgr;
   }

   // --------------------------------------------------------------------------
   // implementation of ActionStep to upgrade the content management database.
   class UpgradeDBSchema extends ActionStep {
      public UpgradeDBSchema() {
         super( 1 );

         // The step description always names the 7.5.0 version. The debug message in doStep uses
         // the current VersionInfo instance instead.
         String toVersion = VersionInfo.getInstance750().getFullVersion();
         setDescription( ConfigMsg.getMsgObject( "323", toVersion ) );
      }

      public ConfigStatus doStep() {
         // These stay null until assigned. The finally block passes all three to
         // closeIgnoreFailure whether or not they were set.
         Connection conn = null;
         PreparedStatement stmt = null;
         Statement stmt1 = null;

         try {
            // Get the database component to be configured
			JDBCComponent jdbcComp = getCSComponent().getCMSProduct().getCMSComponent().getJDBCComponent();

            JDBCOps jdbcOps = new JDBCOps();
            String toVersion = VersionInfo.getInstance().getFullVersion();


            // The message is built only when debug logging is on.
            if( cat.isDebugEnabled() )
               cat.debug( JDBCOps.genJDBCInfoStr(
                  "Upgrading System Schema from " + getFromVersion().getFullVersion() + " to " +  toVersion,
                  jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties() ) );

            conn = JDBCOps.getConnection(
                       jdbcComp.getDriverClass(),
                       jdbcComp.getDriverURL(),
                       jdbcComp.getDriverProperties() );

            // Initialize the database configuration information
            jdbcOps.verifyDBInfo(
               jdbcComp.getDriverClass(),
               jdbcComp.getDriverURL(),
               jdbcComp.getDriverProperties(),
               Boolean.TRUE );

            // Initialize environment for the DAO calls.
            Environ env = new Environ();
            // The DAO calls below run on this connection through env. forgetDbms drops what the
            // connection remembers about the DBMS, and getDbms then resolves it again before any
            // install.
            env.initOther( conn );
            env.getDbConnection().forgetDbms();
            env.getDbms();

            // Add the vgnEventRecorder table if it is not installed yet.
            if ( !InstallDao.isInstalled( env, "vgnEventRecorder" ) ) {
               try {
                  EventRecorderDao.install( env );
               } catch ( SQLException e ) {
                  // If the table alreay exists, continue installing. This may be a partial install.
                  JDBCOps.handleTableExistsException( e );
               }
            }
            // Unlike the other two installs, a failure here is not tolerated. It becomes a
            // ConfigException, which the outer catch turns into an error status.
            if( !  StageJobOrdSeqDao.isInstalled(env) ) {
                try {
                    StageJobOrdSeqDao.installUpgrade(env);
                } catch ( SQLException e ) {
                    throw new ConfigException(e);
                }
            }
            if ( ! InstallDao.isInstalled( env, "vgnSchedOpLock" ) ) {
               try {
                  SchedOpLockDao.install( env );
               } catch ( SQLException e ) {
                  // If the table alreay exists, continue installing. This may be a partial install.
                  JDBCOps.handleTableExistsException( e );
               }
            }
         }
         catch( Exception e ) {
            // Every failure, including the ConfigException thrown above, is returned as an error
            // status instead of being thrown. The finally block still closes the connection.
            return ConfigStatus.createError( e );
         }
         finally {
            // **********************************************************
            // Restore original state (Close connection, unlock tables, etc).

            // close the prepared statement
            JDBCOps.closeIgnoreFailure( stmt );

            // close the statement
            JDBCOps.closeIgnoreFailure( stmt1 );

            // Close the connection.
            JDBCOps.closeIgnoreFailure( conn );

            // *******************************************************
         }

         // This is reached only when all three table checks and installs complete without an
         // exception.
         return ConfigStatus.getOK();
      }
   }
}

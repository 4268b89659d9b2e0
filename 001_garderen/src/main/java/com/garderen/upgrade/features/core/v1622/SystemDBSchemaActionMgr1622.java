/*
 * Adds two columns to the vgnOmnibusOp table when they are missing: creationData, with the DBMS's
 * date type, and requester, a string column of length 80. The one step reaches the JDBC component
 * through the CMS component in the config space. It gets a database environment from
 * UpgradeUtil.getEnv and uses that environment's connection and Dbms object to test and alter the
 * table. Each column is checked with InstallDao.checkColumnExists before it is added, so a second
 * run issues no DDL. Undo is a no-op, so added columns stay after a rollback.
 */
package com.garderen.upgrade.features.core.v1622;

import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.config.apps.upgrade.UpgradeMsg;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.ContentMgmtActionMgr;
import com.garderen.upgrade.features.core.UpgradeUtil;

import java.sql.Connection;
import java.sql.SQLException;

public class SystemDBSchemaActionMgr1622 extends ContentMgmtActionMgr {

    private static final ContextLogger LOGGER = LoggingManager.getContextLogger(SystemDBSchemaActionMgr1622.class.getName());

    public ActionStepMgr getActionStepMgr() {
        ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
        mgr.addStep(new UpgradeDBSchema());
        return mgr;
    }

    private class UpgradeDBSchema extends ActionStep {

        private UpgradeDBSchema() {
            super(1);
        }

        public ConfigStatus doStep() {
            // Status starts as OK, and only the outer catch turns it into an error. A column
            // SQLException that handleColumnExistsException deals with without throwing therefore
            // still yields OK.
            ConfigStatus status = ConfigStatus.getOK();
            Connection conn = null;
            IConfigSpaceCS configSpaceCS = null;
            try {
                configSpaceCS = getIConfigSpace();
                CSComponent csComp = CSComponent.getCSComponent(configSpaceCS);
                CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
                JDBCComponent JdbcComp = cmsComp.getJDBCComponent();

                EnvironBase env = UpgradeUtil.getEnv(JdbcComp);
                // One connection serves both addColumnDef calls and is closed in finally; the
                // existence checks go through env, not conn.
                conn = env.getConnection();
                Dbms dbms = env.getDbms();

                String columnName = "creationData";
                String tableName = "vgnOmnibusOp";
                // On a rerun both checks find their columns present, and nothing is altered.
                if (!InstallDao.checkColumnExists(env, tableName, columnName)) {
                    try {
                        /*
                        * Dbms.getDateType() returns a definition string containing a column type
                        * declaration to define an date/time column type that is compatible with the
                        * DBMS that the object represents.
                        */
                        dbms.addColumnDef(conn, tableName, columnName, dbms.getDateType(), true, null, null);
                    } catch (SQLException e) {
                        LOGGER.error("Error while creating column creationData");
                        // Anything handleColumnExistsException throws lands in the outer catch and
                        // fails the step; otherwise the step moves on to the next column.
                        JDBCOps.handleColumnExistsException(e);
                    }
                }

                columnName = "requester";
                tableName = "vgnOmnibusOp";
                // requester is handled exactly like creationData, with its type from
                // getStringType(80). A failure on the first column that does not rethrow does not
                // stop this one.
                if (!InstallDao.checkColumnExists(env, tableName, columnName)) {
                    try {
                        /*
                        * Dbms.getStringType() returns a definition string containing a column type
                        * declaration to define a variable length character string column of the
                        * specified length that is compatible with the DBMS that the object
                        * represents.
                        */
                        dbms.addColumnDef(conn, tableName, columnName, dbms.getStringType(80), true, null, null);
                    } catch (SQLException e) {
                        LOGGER.error("Error while creating column requester");
                        JDBCOps.handleColumnExistsException(e);
                    }
                }

            } catch (Exception exp) {

                LOGGER.error("Exception while upgrading System DB Schema ", exp);
                // Any failure, whether from config lookup, connection setup or a rethrown column
                // error, becomes an error with upgrade message 49 and the exception.
                status = ConfigStatus.createError(UpgradeMsg.getMsgObject("49"), exp);
            } finally {
                // The connection is closed before the config handle is released. conn is still
                // null here if the failure came before getConnection.
                JDBCOps.closeIgnoreFailure(conn);
                if(null != configSpaceCS) {
                    try {
                        configSpaceCS.remove();
                    } catch(Exception ignore) {
                    }
                }
            }
            return status;
        }

        public ConfigStatus undoStep() {
            return ConfigStatus.getOK();
        }
    }
}

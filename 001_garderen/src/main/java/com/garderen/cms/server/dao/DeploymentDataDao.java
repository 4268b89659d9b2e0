/*
 * Creates and drops a pair of tables, a live one and a snapshot one, with the same layout. Each
 * has a 40-character object column and a blob deploymentMap column, both not null, and object is
 * made unique. Install and uninstall follow one pattern: each statement is prepared, executed,
 * closed and its reference nulled before the next one starts. The finally block then only has to
 * close the statement that was open when an exception was thrown. Column types and the optional
 * volatile statement come from the environment's dbms, so the same code produces DDL for that
 * database.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Installs and removes the deployment data tables.
 */
public class DeploymentDataDao {
    //Table name
    public static final String TABLE_NAME = "vgnDeploymentData";

    //Snapshot table name
    public static final String SNAPSHOT_TABLE_NAME = "vgnDeploymentData2";

    //Column object
    public static final String COL_OBJECT = "object";

    //Column deploymentMap
    public static final String COL_DEPLOYMENTMAP = "deploymentMap";

    /**
     * Installs the vgnDeploymentData tables
     * 
     * @param env
     *            the connected environment to use
     * @throws SQLException
     */
    public static void install(EnvironBase env)
            throws SQLException {
        PreparedStatement stmt = null;

        try {
            Connection conn = env.getConnection();
            stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" + COL_OBJECT + " "
                    + env.getDbms().getCharType(40) + " " + "not null" + ", "
                    + COL_DEPLOYMENTMAP + " " + env.getDbms().getBlobType() + " " + "not null"
                    + ")");
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;

            // Uniqueness on object is added by a separate alter after the table exists. If this
            // alter fails, the table stays in place without the constraint.
            stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_OBJECT
                    + ")");
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;

            // getVolatile supplies a dbms-specific statement for the table, and an empty result
            // skips this step.
            String volstr = env.getDbms().getVolatile(TABLE_NAME);
            if (volstr.length() > 0) {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                    }
                }
                stmt = null;
            }
            // The snapshot table goes through the same three steps. If any step throws, tables
            // already created stay in place, because this method does not drop them.
            stmt = conn.prepareStatement("create table " + SNAPSHOT_TABLE_NAME + " (" + COL_OBJECT
                    + " " + env.getDbms().getCharType(40) + " " + "not null" + ", "
                    + COL_DEPLOYMENTMAP + " " + env.getDbms().getBlobType() + " " + "not null"
                    + ")");
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;

            stmt = conn.prepareStatement("alter table " + SNAPSHOT_TABLE_NAME + " add unique ("
                    + COL_OBJECT + ")");
            stmt.executeUpdate();
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
            stmt = null;

            volstr = env.getDbms().getVolatile(SNAPSHOT_TABLE_NAME);
            if (volstr.length() > 0) {
                stmt = conn.prepareStatement(volstr);
                stmt.executeUpdate();
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException ignore) {
                    }
                }
                stmt = null;
            }
        } catch (SQLException ex) {
            // Rethrowing the exception unchanged passes it to the caller, and the finally block
            // still closes any statement left open.
            throw ex;
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ignore) {
            }
        }
    }

     /**
     * Removes the vgnDeploymentData tables
     * 
     * @param env
     *            the connected environment to use
     */
    public static void uninstall(EnvironBase env) {
        PreparedStatement stmt = null;

        try {
            Connection conn = env.getConnection();
            // Both drops share one try, so if the first drop fails the snapshot table is not
            // dropped.
            stmt = conn.prepareStatement("drop table " + TABLE_NAME);
            stmt.executeUpdate();
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ignore) {
            }
            stmt = null;

            stmt = conn.prepareStatement("drop table " + SNAPSHOT_TABLE_NAME);
            stmt.executeUpdate();
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ignore) {
            }
            stmt = null;

        } catch (SQLException ex) {
            // Failures are printed rather than thrown, so callers cannot tell whether the tables
            // were removed.
            ex.printStackTrace();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {
                }
            }
        }
    }

}

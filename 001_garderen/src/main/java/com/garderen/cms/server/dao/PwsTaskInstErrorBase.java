/*
 * Creates and drops the vgnPwsTaskInstError table and names its four columns. install creates the
 * table, then one index on Id, then runs the dialect's optional extra statement. It closes each
 * statement before preparing the next, so the finally block only closes one left open by a
 * failure. No primary key constraint is created for this table. uninstall drops the table and
 * prints any failure instead of throwing.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * The base table dao class for the vgnPwsTaskInstError table.
 *
 */
public class PwsTaskInstErrorBase  {

    /**
     * key constants
     */
    public static final String TABLE_NAME = "vgnPwsTaskInstError";
    /**
     * Only Id is declared not null; TimeOccured, ErrorMessage and Throwable all use the dialect's
     * nullable() marker.
     */
    public static final String COL_ID = "Id";
    public static final String COL_TIMEOCCURED = "TimeOccured";
    public static final String COL_ERRORMESSAGE = "ErrorMessage";
    public static final String COL_THROWABLE = "Throwable";

    /**
     * Results in creation of the vgnPwsTaskInstError base table.
     *
     * @param env the EnvironBase instance to use for DB access
     */
    public static void install(EnvironBase env) throws SQLException {
        PreparedStatement ps = null;
        try {
            Connection conn = env.getConnection();
            // ErrorMessage uses the dialect's clob type and Throwable its blob type. Id uses the
            // same 36-wide char type as the task instance ids.
            ps = conn.prepareStatement("create table vgnPwsTaskInstError (" 
                   + "Id " + env.getDbms().getCharType(36) + " "
                   + "not null" + ", "
                   + "TimeOccured " + env.getDbms().getDateType() + " "
                   + env.getDbms().nullable() + ", "
                   + "ErrorMessage " + env.getDbms().getClobType() + " "
                   + env.getDbms().nullable() + ", "
                   + "Throwable " + env.getDbms().getBlobType() + " "
                   + env.getDbms().nullable() + ")");
            ps.executeUpdate();

            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException sqlex) {
            }
            ps = null;

            // Create the index for Id
            String[] index1Cols = {
                COL_ID
            };
            // The index name is the fixed string vgnPwsTaskInErrI1 rather than the table name plus
            // a suffix. Id is its only column.
            String index1 = env.getDbms().getIndexSQL("vgnPwsTaskInErrI1", "vgnPwsTaskInstError", index1Cols, false, false);
            ps = conn.prepareStatement(index1);
            ps.executeUpdate();

            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException sqlex) {
            }
            ps = null;
            // A non-empty result from the dialect is executed as a final statement; an empty one
            // skips the step.
            String volatilitySyntax = env.getDbms().getVolatile("vgnPwsTaskInstError");
            if (volatilitySyntax.length() > 0) {
                ps = conn.prepareStatement(volatilitySyntax);
                ps.executeUpdate();

                try {
                    if (ps != null) {
                        ps.close();
                    }
                } catch (SQLException sqlex) {
                }
                ps = null;

            }
        } catch (SQLException sqle) {
            // Rethrown unchanged. The table created earlier stays if the index step fails.
            throw sqle;
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException sqlex) {
            }
        } // end finally

    } // end install
    
        /**
     * Drops/destroys/erases the vgnPwsTaskInstError table from the database.
     *
     * @param env the EnvironBase instance to use for DB access
     */
    public static void uninstall(EnvironBase env) {
        // Declares no SQLException; a failing drop is printed and the method returns normally.
        PreparedStatement ps = null;
        try {
            Connection conn = env.getConnection();

            ps = conn.prepareStatement("drop table vgnPwsTaskInstError");
            ps.executeUpdate();
        } catch (SQLException sqle) {
             sqle.printStackTrace();
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException sqlex) {
            }
        } // end finally

    } // end uninstall
    
    /**
     * Returns TABLE_NAME whatever the flag or instance passed to either overload.
     */
    public static String getTableName(boolean isTemp) {
        return TABLE_NAME;
    }
    public static String getTableName(EnvironBase instance) throws SQLException {
        return TABLE_NAME;
    }
}

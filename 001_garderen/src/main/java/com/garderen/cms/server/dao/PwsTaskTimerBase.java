/*
 * Creates and drops the vgnPwsTaskTimer table, which holds an Id and a TimeoutTime, both declared
 * not null. install creates the table, then adds the primary key on Id, an index on TimeoutTime,
 * and the dialect's optional extra statement, in that order on one connection. Each statement is
 * closed and its variable nulled before the next, so the finally block only closes one left open
 * by a failure. uninstall drops the table and prints any failure.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * The base table dao class for the vgnPwsTaskTimer table.
 *
 */
public class PwsTaskTimerBase  {

    /**
     * key constants
     */
    public static final String TABLE_NAME = "vgnPwsTaskTimer";
    /**
     * Both columns are declared not null, so every row must carry an Id and a TimeoutTime.
     */
    public static final String COL_ID = "Id";
    public static final String COL_TIMEOUTTIME = "TimeoutTime";

    /**
     * Results in creation of the vgnPwsTaskTimer base table.
     *
     * @param env the EnvironBase instance to use for DB access
     */
    public static void install(EnvironBase env) throws SQLException {
        PreparedStatement ps = null;
        try {
            Connection conn = env.getConnection();
            // Only two columns: a 36-wide char Id and a dialect date column.
            ps = conn.prepareStatement("create table vgnPwsTaskTimer (" 
                   + "Id " + env.getDbms().getCharType(36) + " "
                   + "not null" + ", "
                   + "TimeoutTime " + env.getDbms().getDateType() + " "
                   + "not null" + ")");
            ps.executeUpdate();

            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException sqlex) {
            }
            ps = null;

            // Create the primary key
            ps = conn.prepareStatement("alter table vgnPwsTaskTimer add constraint vgnPwsTaskTimerPK primary key (Id)");
            // Runs after the create, because the alter refers to the table; the constraint name
            // vgnPwsTaskTimerPK is fixed.
            ps.executeUpdate();

            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException sqlex) {
            }
            ps = null;

            // Create the index for TimeoutTime
            String[] index1Cols = {
                COL_TIMEOUTTIME
            };
            // The only secondary index, over TimeoutTime alone, built with the same two false
            // flags as the other tables.
            String index1 = env.getDbms().getIndexSQL("vgnPwsTaskTimerI1", "vgnPwsTaskTimer", index1Cols, false, false);
            ps = conn.prepareStatement(index1);
            ps.executeUpdate();

            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException sqlex) {
            }
            ps = null;
            // A non-empty dialect result is executed as one more statement; otherwise the method
            // ends after the index.
            String volatilitySyntax = env.getDbms().getVolatile("vgnPwsTaskTimer");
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
            // Rethrown to the caller; statements already executed are not undone here.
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
     * Drops/destroys/erases the vgnPwsTaskTimer table from the database.
     *
     * @param env the EnvironBase instance to use for DB access
     */
    public static void uninstall(EnvironBase env) {
        // Declares no SQLException; a failing drop, such as on an absent table, is printed and the
        // method returns normally.
        PreparedStatement ps = null;
        try {
            Connection conn = env.getConnection();

            ps = conn.prepareStatement("drop table vgnPwsTaskTimer");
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
     * Returns TABLE_NAME for either flag value or instance passed.
     */
    public static String getTableName(boolean isTemp) {
        return TABLE_NAME;
    }
    public static String getTableName(EnvironBase instance) throws SQLException {
        return TABLE_NAME;
    }
}

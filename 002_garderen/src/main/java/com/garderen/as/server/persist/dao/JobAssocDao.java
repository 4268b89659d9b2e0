/*
 * Writes and deletes rows of the job association table, which links a job id to an object id with
 * an action and a selected flag. Each method takes its own connection from DaoUtil, runs one
 * prepared statement, and closes the statement and then the connection in a finally block. Calls
 * are therefore independent of each other and need no set-up order.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.dbms.DbConnection;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class JobAssocDao
{
    public static final String TABLE_NAME = "vgnAsJobAssoc";

    public static final String COL_ID = "id";
    public static final String COL_JOBID = "jobId";
    public static final String COL_OBJECTID = "objectId";
    public static final String COL_ACTION = "action";
    public static final String COL_ISSELECTED = "isSelected";

    /**
     * The column order here fixes the bind order in insert: id, jobId, objectId, action,
     * isSelected.
     */
    private static final String SQL_Insert =
        "insert into " + TABLE_NAME + " ("
            + COL_ID + ", " + COL_JOBID + ", " + COL_OBJECTID + ", " + COL_ACTION + ", " + COL_ISSELECTED
            + ") values ( ?, ?, ?, ?, ? )";

    private static final String SQL_RemoveByJobId =
       "delete from " + TABLE_NAME + " where "
           + COL_JOBID + " = ?";


    /**
     * Insert a record to the vgnAsJobAssoc table
     *
     * @param assocId the association id
     * @param jobId the job id
     * @param objId the object id
     * @param action the action to a given state
     * @param bPrimary  the selected state
     * @throws SQLException
     */
    public static void insert(
        String assocId,
        String jobId,
        String objId,
        String action,
        boolean  bPrimary
    ) throws SQLException
    {
        // The connection is obtained before the try block, so a failure here propagates without
        // reaching the cleanup.
        DbConnection conn = DaoUtil.getDbConnection();
        PreparedStatement stmt = null;

        try {
            stmt = conn.getConnection().prepareStatement(SQL_Insert);

            int n = 1;
            stmt.setString(n++, assocId);
            stmt.setString(n++, jobId );
            stmt.setString(n++, objId);
            stmt.setString(n++, action);
            // The boolean is stored as an integer in isSelected, 1 for true and 0 for false.
            stmt.setInt(n++, bPrimary ? 1 : 0);

            stmt.executeUpdate();
        } finally {
            // Close failures are swallowed so that an exception from executeUpdate, if any, is the
            // one the caller sees.
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
            if (conn != null) {
                try {
                    conn.closeConnection();
                } catch (Exception ignore) {}
            }
        }
    }

    /**
     * Delete all records for a Job
     *
     * @param jobId the job id
     * @throws SQLException
     */
    public static void removeByJobId(String jobId) throws SQLException
    {
        DbConnection conn = DaoUtil.getDbConnection();

        PreparedStatement stmt = null;

        try {
            stmt = conn.getConnection().prepareStatement(SQL_RemoveByJobId);
            int n = 1;
            stmt.setString(n++, jobId);
            // Removes every association of the job; zero matching rows raises no error.
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
            if (conn != null) {
                try {
                    conn.closeConnection();
                } catch (Exception ignore) {}
            }
        }
    }
}

/*
 * Writes and deletes rows of vgnAsJobAssoc, each linking a job id to an object id with an action
 * and a selection flag. Each method gets its own connection from DaoUtil and runs one prepared
 * statement. It then closes the statement and then the connection in a finally block, ignoring
 * close failures. SQLExceptions from preparing or running the statement reach the caller.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.dbms.DbConnection;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Class containing all SQL used to pull/put data into
 * vgnAsJobAssoc table, as well as it's structure.
 */
public class JobAssocDao
{
    public static final String TABLE_NAME = "vgnAsJobAssoc";

    public static final String COL_ID = "id";
    public static final String COL_JOBID = "jobId";
    public static final String COL_OBJECTID = "objectId";
    public static final String COL_ACTION = "action";
    public static final String COL_ISSELECTED = "isSelected";

    /**
     * Parameter order is id, jobId, objectId, action, isSelected. insert binds its values with a
     * counter in exactly this order, so the two must change together.
     */
    private static final String SQL_Insert = "insert into " + TABLE_NAME + " ("
                                            + COL_ID + ", "
                                            + COL_JOBID + ", "
                                            + COL_OBJECTID + ", "
                                            + COL_ACTION + ", "
                                            + COL_ISSELECTED
                                            + ") values ( ?, ?, ?, ?, ? )";

    private static final String SQL_RemoveByJobId = "delete from " + TABLE_NAME + " where "
                                                    + COL_JOBID+" = ?";


    public static void insert(String assocId, String jobId, String objId, String action, boolean bPrimary)
    throws SQLException
    {
        DbConnection conn = DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.getConnection().prepareStatement(SQL_Insert);
            int n = 1;
            stmt.setString(n++, assocId);
            stmt.setString(n++, jobId);
            stmt.setString(n++, objId);
            stmt.setString(n++, action);
            // The boolean is stored in the isSelected column as an integer, 1 for true and 0 for
            // false.
            stmt.setInt(n++, (bPrimary==true ? 1 : 0));

            stmt.executeUpdate();
        }
        finally {
            if (stmt != null) {
                try { stmt.close(); } catch (SQLException ignore) {;}
            }
            if (conn != null) {
                try { conn.closeConnection(); } catch (Exception ignore) {;}
            }
        }
    }

    /**
     * Deletes every association of the job. A job with no rows is not an error, because the update
     * count is not checked.
     */
    public static void removeByJobId(String jobId)
    throws SQLException
    {
        DbConnection conn = DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.getConnection().prepareStatement(SQL_RemoveByJobId);
            int n = 1;
            stmt.setString(n++, jobId);
            stmt.executeUpdate();
        }
        finally {
            if (stmt != null) {
                try { stmt.close(); } catch (SQLException ignore) {;}
            }
            if (conn != null) {
                try { conn.closeConnection(); } catch (Exception ignore) {;}
            }
        }
    }
}

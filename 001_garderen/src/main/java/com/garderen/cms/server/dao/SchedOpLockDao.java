package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Lock protocol on top of the base table. An entry is seeded at count zero and then claimed by
 * incrementing its count.
 */
public class SchedOpLockDao
    extends SchedOpLockBase
{
    static final String SQL_InitialEntry = "insert into " + TABLE_NAME + " (" + 
             COL_OPID + ", " + COL_LOCKCOUNT + ") " +
             "values ( ?,? )";
    
    // used for incrementing the current lock count
    static final String SQL_IncrementLockCount = " update " + TABLE_NAME + 
         " set " + COL_LOCKCOUNT + " = (lockCount + 1)" + 
         " where " + COL_OPID + " = ?";

    
    /**
     * Inserts an entry for the operation with a lock count of zero.
     */
    public static void insert(EnvironBase env, ObjectId opId)
            throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(
                    SQL_InitialEntry);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, opId);
            // New entries start at zero, and each successful lock call raises the count by one.
            stmt.setInt( n++, 0 );
            stmt.executeUpdate();
        } finally {
            if (stmt!= null) {
                try { 
                    stmt.close();
                } catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Builds an insert that adds an entry with a lock count of zero only
     * when no entry exists yet for the operation.
     */
    static String getEnsureEntrySQL(EnvironBase env)
    throws SQLException
    {
        // This is an insert-select. The first placeholder supplies the inserted opId and the
        // second feeds the not-exists check, so callers bind opId twice.
        final String SQL_EnsureEntryStatement = 
                 "insert into " + TABLE_NAME + " (" + COL_OPID + ", " + COL_LOCKCOUNT +
                  ") select ?, 0 ";
        final String SQL_EnsureEntryWhereClause = 
            "where not exists (select 1 from " + TABLE_NAME + " where " + COL_OPID + "= ?)";

        StringBuffer returnSQL = new StringBuffer();
        returnSQL.append(SQL_EnsureEntryStatement);
        // Text from the dbms goes between the select list and the where clause.
        returnSQL.append(env.getDbms().getDummyFrom());
        returnSQL.append(SQL_EnsureEntryWhereClause);
        return returnSQL.toString();
    }
    
    /**
     * This method tries to create a new entry if one is missing.
     */
    public static void insertIfMissing(EnvironBase env, ObjectId opId)
            throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement(getEnsureEntrySQL(env)); 
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, opId);
            // The same id is bound twice, once as the inserted value and once in the not-exists
            // subquery. When an entry already exists, the select yields no rows and nothing is
            // inserted.
            ServerObjectId.setParameter(stmt, n++, opId);
            stmt.executeUpdate();
        } finally {
            if (stmt!= null) {
                try { 
                    stmt.close();
                } catch (SQLException ignore) {}
            }
        }
     }
    
    /**
     * Tries to acquire a lock on a scheduled operation by incrementing
     * the lockCount column in the database.  This method will return
     * a boolean value indicating whether or not this was successful.
     */
    public static boolean lock(EnvironBase env, ObjectId opId)
            throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try {
             // The increment happens in a single update, so the new count is based on the stored
             // value rather than on a value read earlier.
             stmt = conn.prepareStatement(SQL_IncrementLockCount);
             ServerObjectId.setParameter(stmt, 1, opId);
             result = stmt.executeUpdate();
        } finally {
            if (stmt!= null) {
                try { 
                    stmt.close();
                } catch (SQLException ignore) {}
            }
        }
        // True only when exactly one row changed. No entry for opId gives false, and so would more
        // than one matching row.
        return result == 1;
    }
}

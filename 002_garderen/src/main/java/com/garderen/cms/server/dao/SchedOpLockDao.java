/*
 * Keeps one counter row per scheduled operation in vgnSchedOpLock. insert creates that row with
 * lockCount 0, and lock bumps the count in place with a single update. lock reports success only
 * when the row exists, so insert has to run first for each operation id.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.SQLException;

public class SchedOpLockDao extends SchedOpLockBase {
    // init lockCount column when inserting new row
    static final String SQL_InitialEntry = "insert into vgnSchedOpLock (opId, lockCount) values ( ?,? )";
    static final String SQL_IncrementLockCount = " update vgnSchedOpLock set lockCount = (lockCount + 1) where opId = ?";
    public static void insert(EnvironBase env, ObjectId opId) throws SQLException {
        java.sql.Connection conn = env.getConnection();
        java.sql.PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(SQL_InitialEntry);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, opId);
            // The counter starts at zero, so the first successful lock raises it to 1.
            stmt.setInt(n++,0);
            stmt.executeUpdate();
        }
        finally {
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore){}        
        }
    }
    public static boolean lock(EnvironBase env, ObjectId opId) throws SQLException {
        java.sql.Connection conn = env.getConnection();
        java.sql.PreparedStatement stmt = null;
        int result = 0;
        try {
            stmt = conn.prepareStatement(SQL_IncrementLockCount);
            ServerObjectId.setParameter(stmt, 1, opId);
            result = stmt.executeUpdate();
            // True only when exactly one row was updated; with no row for opId the count is 0 and
            // the call returns false without creating one.
            if ((result == 1)) return true;
            else return false;
        }
        finally {
            if (stmt != null) try { stmt.close(); } catch (SQLException ignore){}        
        }
    }
}

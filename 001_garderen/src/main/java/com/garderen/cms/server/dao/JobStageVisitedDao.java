/*
 * Adds two targeted operations on vgnJobStageVisited on top of the inherited table code: recording
 * a newly visited stage as unplanned, and flipping a stage's unplanned row to planned.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class JobStageVisitedDao extends JobStageVisitedBase {
    /**
     * Column order here differs from JobStageVisitedBase.insert (jobId, stageId, jobOrder,
     * planned), so insertVisitedStage binds its parameters in this order.
     */
    private static final String SQL_InsertVisitedStage = "insert into vgnJobStageVisited (jobId, stageId, jobOrder, planned) values ( ?, ?, ?, ? )";
    /**
     * This is package-private rather than private, so other classes in this package can use it.
     * Only rows whose planned value is false are updated.
     */
    static final String SQL_TransitionPlanned = " update vgnJobStageVisited set planned = ?  where jobId = ?  and stageId = ?  and planned = ? ";
    
    public static void insertVisitedStage(final EnvironBase env, final ObjectId jobid, final ObjectId stageid, final int nextOrd) throws SQLException {
        final Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(JobStageVisitedDao.SQL_InsertVisitedStage);
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, jobid);
            ServerObjectId.setParameter(stmt, n++, stageid);
            stmt.setInt(n++, nextOrd);
            // A newly visited stage is stored with planned false, which is the state
            // transitionToPlanned looks for.
            env.getDbms().setBoolean(stmt, n++, false);
            stmt.executeUpdate();
        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException ignore) {
                    // ignore
                }
            }
        }
    }
    
    public static boolean transitionToPlanned(final EnvironBase env, final ObjectId jobid, final ObjectId stageid) throws SQLException {
        final Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        int result = 0;
        try {
            stmt = conn.prepareStatement(JobStageVisitedDao.SQL_TransitionPlanned);
            int n = 1;
            env.getDbms().setBoolean(stmt, n++, true);
            ServerObjectId.setParameter(stmt, n++, jobid);
            ServerObjectId.setParameter(stmt, n++, stageid);
            env.getDbms().setBoolean(stmt, n++, false);
            result = stmt.executeUpdate();
        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException ignore) {
                    // ignore
                }
            }
        }
        // True only when exactly one row changed. Zero means no unplanned row exists for the pair;
        // with two or more, the rows are still updated but the method reports false.
        return result == 1;
    }
}

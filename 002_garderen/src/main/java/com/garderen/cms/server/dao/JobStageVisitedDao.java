/*
 * Adds rows to vgnJobStageVisited with planned at 0 and later flips that flag to 1, using the
 * table layout defined by the base class.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Records the stages a job has visited and moves them to the
 * planned state.
 */
public class JobStageVisitedDao extends JobStageVisitedBase {
	
	private static final String SQL_InsertVisitedStage =
		"insert into vgnJobStageVisited" +
		" (jobId, stageId, jobOrder, planned) values ( ?, ?, ?, ? )";
	
	static final String SQL_TransitionPlanned =
		" update vgnJobStageVisited " +
		" set planned = ? " +
		" where jobId = ? " + 
		" and stageId = ? " + 
		" and planned = ? ";
	

	/**
	 * Inserts one row with planned 0; nextOrd is stored as jobOrder.
	 */
	public static void insertVisitedStage(EnvironBase env, ObjectId jobId, ObjectId stageId, int nextOrd)
	throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(SQL_InsertVisitedStage);
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, jobId);
			ServerObjectId.setParameter(stmt, n++, stageId);
			stmt.setInt(n++, nextOrd);
            stmt.setInt(n++, 0);
			stmt.executeUpdate();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				}
				catch(SQLException ignore) {
					//ignore
				}
			}
		}	
	}


	
	/**
	 * Sets planned to 1 only on rows of this job and stage that are still at 0. Returns true only
	 * when exactly one row changed, so an already planned stage, a missing stage or several
	 * matching rows all give false.
	 */
	public static boolean transitionToPlanned(EnvironBase env, ObjectId jobId, ObjectId stageId)
	throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		int result = 0;
		try {
			stmt = conn.prepareStatement(SQL_TransitionPlanned);
			int n = 1;
			stmt.setInt(n++,  1);
			ServerObjectId.setParameter(stmt, n++, jobId);
			ServerObjectId.setParameter(stmt, n++, stageId);
			stmt.setInt(n++,  0);
		
			result = stmt.executeUpdate();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				}
				catch(SQLException ignore) {
					//ignore
				}
			}
		}	
		return (result == 1);
	}

}

/*
 * Deletes rows from the vgnJobEngineFailure table for one job. One method removes the rows for a
 * given item; the other removes the rows whose epId belongs to a given cdsId through vgnEpInfo.
 * Both use the environment's connection, bind ObjectId values through ServerObjectId.setParameter,
 * close only their own statement and return the number of rows deleted.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class JobEngineFailureDao extends JobEngineFailureBase
{
	public static int removeByJobAndCds( EnvironBase env, ObjectId jobId, ObjectId cdsId )
			throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		int result = 0;
		try {
			stmt = conn.prepareStatement(SQL_RemoveByJobAndCds);
			int n = 1;
			// cdsId is bound first because the subquery's placeholder comes before the jobId
			// placeholder in SQL_RemoveByJobAndCds; swapping these calls would compare each id
			// against the wrong column.
			ServerObjectId.setParameter(stmt, n++, cdsId);
			ServerObjectId.setParameter(stmt, n++, jobId);
			result = stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
		return result;
	}

	public static int removeByJobAndItem( EnvironBase env, ObjectId jobId, ObjectId item )
			throws SQLException
	{
		String SQL = " delete from vgnJobEngineFailure where jobId=? and item=?";
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(SQL);
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, jobId);
			ServerObjectId.setParameter(stmt, n++, item);
			int result = stmt.executeUpdate();
			return result;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
	}

	static final String SQL_RemoveByJobAndCds = " delete from vgnJobEngineFailure where "
			+ "epId in (select ep.id from vgnEpInfo ep "
			+ " where ep.cdsId = ?" + " )"
			+ " and jobId = ?";
}

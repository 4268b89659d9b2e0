/*
 * Creates, drops and queries the vgnJobFrontier table, whose rows hold a job id, an object id and
 * an optional primary referrer, each stored in a 40-character column. install runs, in this order,
 * the create statement, an index on jobId and objId, and an optional DBMS-specific volatile
 * statement; uninstall drops the table. insert, remove and exists treat all three columns as the
 * key and bind each value through ServerObjectId.setParameter. All methods use env's connection
 * and close only what they open.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class JobFrontierBase
{

	public static void install( EnvironBase env )
			throws SQLException
	{
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			// jobId and objId are declared not null, while primaryReferrer takes the DBMS's
			// nullable clause, so a row may leave it empty.
			stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" + COL_JOBID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " + COL_OBJID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " + COL_PRIMARYREFERRER + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ")");
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
				// Resetting stmt to null after closing keeps the finally block from closing it
				// twice and frees the variable for the next statement.
				stmt = null;
			}

			String[] columns = { COL_JOBID, COL_OBJID };
			// The index vgnObjIdIdx spans jobId, then objId, and leaves out primaryReferrer; both
			// flags are passed to the DBMS helper as false.
			String indexSQL = env.getDbms().getIndexSQL("vgnObjIdIdx", TABLE_NAME, columns, false, false);
			stmt = conn.prepareStatement(indexSQL);
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
				stmt = null;
			}

			String volstr = env.getDbms().getVolatile(TABLE_NAME);
			// Only a non-empty SQL string from the DBMS is run here; when the DBMS returns an
			// empty string, install stops after the index.
			if (volstr.length() > 0) {
				stmt = conn.prepareStatement(volstr);
				stmt.executeUpdate();
				if (stmt != null) {
					try {
						stmt.close();
					} catch (SQLException ignore) {}
					stmt = null;
				}
			}
		} catch (SQLException ex) {
			throw ex;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
	}

	public static void uninstall( EnvironBase env )
	{
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement("drop table " + TABLE_NAME);
			stmt.executeUpdate();
		} catch (SQLException ex) {
			// Errors are printed and swallowed, so a failed drop does not stop uninstall and
			// callers see no exception.
			ex.printStackTrace();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
	}

	public static String getTableName( final boolean isSnapshot )
	{
		return JobFrontierBase.TABLE_NAME;
	}

	/**
	 * Both overloads ignore their argument and return TABLE_NAME.
	 */
	public static String getTableName( final EnvironBase env )
			throws SQLException
	{
		return JobFrontierBase.TABLE_NAME;
	}

	/**
	 * Insert the given row into the table.
	 */
	public static void insert( EnvironBase env, JobFrontierRow row )
			throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("insert into " + getTableName(env) + " " + "(" + COL_JOBID + ", " + COL_OBJID + ", " + COL_PRIMARYREFERRER + ") " + "values (?, ?, ?)");
			int n = 1;
			// Values are bound in jobId, objId, primaryReferrer order, the same order as the
			// column list in the statement above.
			ServerObjectId.setParameter(stmt, n++, row.getJobId());
			ServerObjectId.setParameter(stmt, n++, row.getObjId());
			ServerObjectId.setParameter(stmt, n++, row.getPrimaryReferrer());
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
	}

	/**
	 * Remove the given row from the table.
	 */
	public static void remove( EnvironBase env, ObjectId argJobId, ObjectId argObjId, ObjectId argPrimaryReferrer )
			throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			// All three columns must equal the arguments for a row to be deleted, and every row
			// that matches is removed.
			stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where " + COL_JOBID + " = ? AND " + COL_OBJID + " = ? AND " + COL_PRIMARYREFERRER + " = ?");
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argJobId);
			ServerObjectId.setParameter(stmt, n++, argObjId);
			ServerObjectId.setParameter(stmt, n++, argPrimaryReferrer);
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
	}

	/**
	 * Check if a record with the given PK exists
	 * in the table.
	 */
	public static boolean exists( EnvironBase env, ObjectId argJobId, ObjectId argObjId, ObjectId argPrimaryReferrer )
			throws SQLException
	{
		boolean result = false;
		Connection conn = env.getConnection();
		// The statement is prepared before the try, so only failures after this point reach the
		// finally block that closes it.
		PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " + "where " + COL_JOBID + " = ? AND " + COL_OBJID + " = ? AND " + COL_PRIMARYREFERRER + " = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argJobId);
			ServerObjectId.setParameter(stmt, n++, argObjId);
			ServerObjectId.setParameter(stmt, n++, argPrimaryReferrer);
			rs = stmt.executeQuery();
			if (! rs.next()) {
				return false;
			}
			// A count of 0 gives false; any other count, for example 1, gives true.
			result = (rs.getInt(1) != 0);
			return result;
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
	}

	/**
	 * The literal name of the table managed by this peer class.
	 */
	public static final String TABLE_NAME = "vgnJobFrontier";

	// ******************************************************************************
	// table column constants
	// ******************************************************************************

	public static final String COL_JOBID = "jobId";

	public static final String COL_OBJID = "objId";

	public static final String COL_PRIMARYREFERRER = "primaryReferrer";
}

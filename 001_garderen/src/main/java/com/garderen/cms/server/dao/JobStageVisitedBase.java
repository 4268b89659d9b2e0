/*
 * Manages the vgnJobStageVisited table through static JDBC calls: install creates the table, an
 * index and any volatile setting the DBMS supplies, and uninstall drops it. The remaining methods
 * insert, test, fetch and delete rows keyed by job order, job id, stage id and planned flag.
 * Column types, boolean binding and id binding come from env.getDbms() and ServerObjectId, so the
 * same code runs over whichever database env wraps. Each method takes its connection from env and
 * closes only its own statements and result sets, leaving the connection open.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class JobStageVisitedBase {
	public static final String TABLE_NAME = "vgnJobStageVisited";
	public static final String COL_JOBORDER = "jobOrder";
	public static final String COL_JOBID = "jobId";
	public static final String COL_STAGEID = "stageId";
	public static final String COL_PLANNED = "planned";
	public static void install (EnvironBase env) throws SQLException {
		PreparedStatement stmt = null;
		try {
			// Statements run in order: the table, then the index on it, then the volatile setting.
			// Each is closed and nulled before the next, so the finally block only closes a
			// statement left open by a failure part way.
			Connection conn = env.getConnection ();
			stmt = conn.prepareStatement ("create table " + TABLE_NAME + " (" + COL_JOBORDER + " " + env.getDbms ().getIntType () + " " + "not null" + ", " + COL_JOBID + " " + env.getDbms ().getCharType (40) + " " + "not null" + ", " + COL_STAGEID + " " + env.getDbms ().getCharType (40) + " " + "not null" + ", " + COL_PLANNED + " " + env.getDbms ().getBooleanType () + " " + "not null" + ")");
			stmt.executeUpdate ();
			if (stmt != null) {
				try {
					stmt.close ();
				}
				catch (SQLException ignore)
				{
				}
			}
			stmt = null;
			String indexName = "vgnJsvJobStgIdx";
			// Index columns are jobId then stageId, so jobId leads, which matches the where
			// clauses of findByJobId and removeByJobId that filter on jobId alone.
			String[] fields = new String[2];
			int locali = 0;
			fields[locali] = COL_JOBID;
			++locali;
			fields[locali] = COL_STAGEID;
			++locali;
			String indexSQL = env.getDbms ().getIndexSQL (indexName, TABLE_NAME, fields, true, true);
			stmt = conn.prepareStatement (indexSQL);
			stmt.executeUpdate ();
			if (stmt != null) {
				try {
					stmt.close ();
				}
				catch (SQLException ignore3)
				{
				}
			}
			stmt = null;
			String volstr = env.getDbms ().getVolatile (TABLE_NAME);
			// An empty string from getVolatile means the DBMS needs no extra statement, so none is
			// run.
			if (volstr.length () > 0) {
				stmt = conn.prepareStatement (volstr);
				stmt.executeUpdate ();
				if (stmt != null) {
					try {
						stmt.close ();
					}
					catch (SQLException ignore5)
					{
					}
				}
				stmt = null;
			}
		}
		catch (SQLException ex)
		{
			throw ex;
		}
		finally
		{
			if (stmt != null) {
				try {
					stmt.close ();
				}
				catch (SQLException ignore2)
				{
				}
			}
		}
	}
	public static void uninstall (EnvironBase env) {
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection ();
			stmt = conn.prepareStatement ("drop table " + TABLE_NAME);
			stmt.executeUpdate ();
		}
		catch (SQLException ex)
		{
			// Failures are printed and swallowed, so dropping a table that is absent does not stop
			// the caller.
			ex.printStackTrace ();
		}
		finally
		{
			if (stmt != null) {
				try {
					stmt.close ();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}
	/**
	 * Both overloads ignore their argument and return TABLE_NAME; every query here builds its SQL
	 * through them.
	 */
	public static String getTableName (boolean isSnapshot) {
		return TABLE_NAME;
	}
	public static String getTableName (EnvironBase env)  throws SQLException{
		return TABLE_NAME;
	}
	public static void insert (EnvironBase env, JobStageVisitedRow row)  throws SQLException {
		Connection conn = env.getConnection ();
		PreparedStatement stmt = null;
		try {
			// Parameters are bound with n++ in the order of the column list: jobOrder at 1, jobId
			// at 2, stageId at 3, planned at 4.
			stmt = conn.prepareStatement ("insert into " + getTableName (env) + " " + "(" + COL_JOBORDER + ", " + COL_JOBID + ", " + COL_STAGEID + ", " + COL_PLANNED + ") " + "values (?, ?, ?, ?)");
			int n = 1;
			stmt.setInt (n++, row.getJobOrder ());
			ServerObjectId.setParameter (stmt, n++, row.getJobId ());
			ServerObjectId.setParameter (stmt, n++, row.getStageId ());
			env.getDbms ().setBoolean (stmt, n++, row.getPlanned ());
			stmt.executeUpdate ();
		}
		finally
		{
			if (stmt != null)
			{
				try {
					stmt.close ();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}
	public static void remove (EnvironBase env, int argJobOrder, ObjectId argJobId, ObjectId argStageId, boolean argPlanned)  throws SQLException{
		Connection conn = env.getConnection ();
		PreparedStatement stmt = null;
		try {
			// Matches on all four columns, so every row equal in all of them is deleted; finding
			// no matching row is not an error.
			stmt = conn.prepareStatement ("delete from " + getTableName (env) + " " + "where " + COL_JOBORDER + " = ? AND " + COL_JOBID + " = ? AND " + COL_STAGEID + " = ? AND " + COL_PLANNED + " = ?");
			int n = 1;
			stmt.setInt (n++, argJobOrder);
			ServerObjectId.setParameter (stmt, n++, argJobId);
			ServerObjectId.setParameter (stmt, n++, argStageId);
			env.getDbms ().setBoolean (stmt, n++, argPlanned);
			stmt.executeUpdate ();
		}
		finally
		{
			if (stmt != null) {
				try {
					stmt.close ();
				}
				catch (SQLException ignore2)
				{
				}
			}
		}
	}
	public static boolean exists (EnvironBase env, int argJobOrder, ObjectId argJobId, ObjectId argStageId, boolean argPlanned)  throws SQLException{
		boolean result = false;
		Connection conn = env.getConnection ();
		// The statement is prepared before the try, so if preparing fails there is nothing to
		// close.
		PreparedStatement stmt = conn.prepareStatement ("select count(*) from " + getTableName (env) + " " + "where " + COL_JOBORDER + " = ? AND " + COL_JOBID + " = ? AND " + COL_STAGEID + " = ? AND " + COL_PLANNED + " = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			stmt.setInt (n++, argJobOrder);
			ServerObjectId.setParameter (stmt, n++, argJobId);
			ServerObjectId.setParameter (stmt, n++, argStageId);
			env.getDbms ().setBoolean (stmt, n++, argPlanned);
			rs = stmt.executeQuery ();
			if (rs.next ()) {
				// count(*) yields one row, and any count above zero, including duplicates, gives
				// true.
				result = rs.getInt (1) != 0;
			}
		}
		finally
		{
			if (rs != null) {
				try {
					rs.close ();
				}
				catch (SQLException ignore)
				{
				}
			}
			if (stmt != null) {
				try {
					stmt.close ();
				}
				catch (SQLException ignore2)
				{
				}
			}
		}
		return result;
	}
	public static JobStageVisitedRow[] findByJobId (EnvironBase env, ObjectId argJobId)  throws SQLException{
		Connection conn = env.getConnection ();
		// There is no order by clause, so rows come back in whatever order the database returns
		// them.
		PreparedStatement stmt = conn.prepareStatement ("select " + COL_JOBORDER + ", " + COL_JOBID + ", " + COL_STAGEID + ", " + COL_PLANNED + " from " + getTableName (env) + " " + "where " + COL_JOBID + " = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter (stmt, n++, argJobId);
			rs = stmt.executeQuery ();
			List result = new ArrayList ();
			while (rs.next ())
			{
				JobStageVisitedRow row = new JobStageVisitedRow ();
				n = 1;
				row.setJobOrder (rs.getInt (n++));
				row.setJobId (ServerObjectId.fromResultSet (rs, n++));
				row.setStageId (ServerObjectId.fromResultSet (rs, n++));
				row.setPlanned (env.getDbms ().getBoolean (rs, n++));
				// Clearing the flags after filling a row makes rows read from the table report
				// modified() as false.
				row.clean ();
				result.add (row);
			}
			// A job with no rows yields a zero-length array, not null.
			JobStageVisitedRow[] array = new JobStageVisitedRow[result.size ()];
			return (JobStageVisitedRow[])result.toArray (array);
		}
		finally
		{
			if (rs != null) {
				try {
					rs.close ();
				}
				catch (SQLException ignore2)
				{
				}
			}
			if (stmt != null) {
				try {
					stmt.close ();
				}
				catch (SQLException ignore3)
				{
				}
			}
		}
	}
	public static void removeByJobId (EnvironBase env, ObjectId argJobId)  throws SQLException{
		Connection conn = env.getConnection ();
		PreparedStatement stmt = null;
		try {
			// Removes every visited-stage row of the job, planned or not, whatever its order.
			stmt = conn.prepareStatement ("delete from " + getTableName (env) + " " + "where " + COL_JOBID + " = ?");
			int n = 1;
			ServerObjectId.setParameter (stmt, n++, argJobId);
			stmt.executeUpdate ();
		}
		finally
		{
			if (stmt != null) {
				try {
					stmt.close ();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}
}

/*
 * Records and queries per-subjob history in the vgnSubJobHistory table, one row per job and
 * endpoint pair holding a state string and start, in-process and end dates. Rows are created by
 * initializeEntry or initializeEntries with startDate set to the server clock. They then move
 * through recordInprocessTime, the state updates, finalizeEntry and restartEntry. The remaining
 * methods read single rows, per-endpoint backlogs and grouped summaries. Every method takes its
 * connection from the env, binds parameters by position with a running counter and closes only its
 * own statement and result set, swallowing errors from those closes; commit and connection
 * lifetime stay with the caller.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.EndpointBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SubJobHistoryInfo;
import com.garderen.cms.client.common.SubJobState;
import com.garderen.dbms.EnvironBase;
import com.garderen.util.StringUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * All members are static and there is no instance state; the only shared mutable value is the
 * cached SQL text built by getInitializeEntriesSQL.
 */
public class SubJobHistoryDao extends SubJobHistoryBase
{
	static final String SQL_InitializeEntry =
		"insert into vgnSubJobHistory (jobId, epId, state, startDate) values ( ?, ?, ?, ? )";
	/**
	 * Inserts a single row whose startDate is the JVM's current time, not the database's;
	 * inprocessDate and endDate are not in the column list, so this insert does not set them.
	 */
	public static void initializeEntry(EnvironBase env, ObjectId jobId, ObjectId epId, SubJobState state)
	  throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(SQL_InitializeEntry);

			int n = 1;
			// The bind order jobId, epId, state, date must follow the column order of
			// SQL_InitializeEntry.
			ServerObjectId.setParameter(stmt, n++, jobId);
			ServerObjectId.setParameter(stmt, n++, epId);
			stmt.setString(n++, state.toString());
			env.getDbms().setDate(stmt, n++, new Date());

			stmt.executeUpdate();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
	}

	/**
	 * Inserts one history row per endpoint whose CDS belongs to the given stage; the job id, state
	 * and date appear as constants in the select list, and the stage id is the only marker in the
	 * where clause.
	 */
	private static final String Template_SQL_InitializeEntries =
		"insert into vgnSubJobHistory (jobId, epId, state, startDate) " +
		" select #JOBID# , ep.id, #STATE# , #DATE#" +
		" from vgnCDSInfo ci, vgnEpInfo ep " +
		" where ci.stageId = ? " +
		" and ci.id = ep.cdsId";
	/**
	 * Filled on first use and then reused, so the env passed to the first call decides the CAST
	 * expressions every later call gets.
	 */
	private static String SQL_InitializeEntries = null;
	// Fills the template placeholders with DBMS-specific CAST expressions and caches the result.
	private static String getInitializeEntriesSQL(EnvironBase env)
	  throws SQLException
	{
		// initializeEntries binds four parameters while the template holds only one marker, so
		// each of the three replacements must supply exactly one marker, in the order job id,
		// state, date.
		if (SQL_InitializeEntries == null) {
			String tempStr = Template_SQL_InitializeEntries;
			tempStr = StringUtil.replace(tempStr, "#JOBID#", DaoUtil.getObjectIdCASTExpr(env));
			tempStr = StringUtil.replace(tempStr, "#STATE#", DaoUtil.getStringCASTExpr(env, 12));
			tempStr = StringUtil.replace(tempStr, "#DATE#", DaoUtil.getDateCASTExpr(env));
			SQL_InitializeEntries = tempStr;
		}
		return SQL_InitializeEntries;
	}


	/**
	 * Returns the insert count, which equals the number of matching endpoints; for example a stage
	 * whose CDS entries hold three endpoints yields 3, and a stage with none yields 0 with nothing
	 * inserted.
	 */
	public static int initializeEntries(EnvironBase env, ObjectId jobId, ObjectId stageId, SubJobState state)
	  throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		int result = 0;
		// Taken once before the statement runs so every row inserted by this call carries the same
		// startDate.
		Date startDate = new Date();
		try {
			stmt = conn.prepareStatement(getInitializeEntriesSQL(env));

			int n = 1;
			ServerObjectId.setParameter(stmt, n++, jobId);
			stmt.setString(n++, state.toString());
			env.getDbms().setDate(stmt, n++, startDate);
			// The stage id is bound last because its marker sits in the where clause, after the
			// three select-list markers.
			ServerObjectId.setParameter(stmt, n++, stageId);

			result = stmt.executeUpdate();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
		return result;
	}

	static final String SQL_FinalizeEntry =
		" update vgnSubJobHistory set state = ?, endDate = ?" +
		" where jobId = ? " +
		" and epId = ? ";
	/**
	 * Sets the final state and endDate and returns the timestamp it wrote; the update count is not
	 * checked, so the time is returned even when no row matched.
	 */
	public static Date finalizeEntry(EnvironBase env, ObjectId jobId, ObjectId epId, SubJobState state)
	  throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		Date endTime = new Date();
		try {
			stmt = conn.prepareStatement(SQL_FinalizeEntry);

			int n = 1;
			stmt.setString(n++, state.toString());
			env.getDbms().setDate(stmt, n++, endTime);
			ServerObjectId.setParameter(stmt, n++, jobId);
			ServerObjectId.setParameter(stmt, n++, epId);

			stmt.executeUpdate();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
		return endTime;
	}

	static final String SQL_GetSubJobHistoryForJobAndEP =
		" select state, startDate, inprocessDate, endDate" +
		" from vgnSubJobHistory" +
		" where epId = ? " +
		" and jobId = ?";
	/**
	 * Returns null when no row matches and otherwise reads only the first row; jobId and epId are
	 * copied from the arguments rather than read back.
	 */
	public static SubJobHistoryRow getEntryForJobAndEP(EnvironBase env, ObjectId jobId, ObjectId epId)
	  throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		SubJobHistoryRow row = null;
		try {
			stmt = conn.prepareStatement(SQL_GetSubJobHistoryForJobAndEP);

			int n = 1;
			// The where clause names epId before jobId, so the binding order is the reverse of the
			// argument order.
			ServerObjectId.setParameter(stmt, n++, epId);
			ServerObjectId.setParameter(stmt, n++, jobId);

			rs = stmt.executeQuery();
			if (rs.next()) {
				row = new SubJobHistoryRow();
				n = 1;

				row.setJobId(jobId);
				row.setEpId(epId);
				// Columns are read in select order: state, startDate, inprocessDate, endDate.
				row.setState(env.getDbms().getString(rs, n++));
				row.setStartDate(env.getDbms().getDate(rs, n++));
				row.setInprocessDate(env.getDbms().getDate(rs, n++));
				row.setEndDate(env.getDbms().getDate(rs, n++));

				row.clean();
			}
		}
		finally {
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
		return row;
	}

	static final String SQL_GetSubJobStateForJobAndEP =
		" select state" +
		" from vgnSubJobHistory" +
		" where epId = ? " +
		" and jobId = ?";
	/**
	 * Returns the stored state text exactly as held in the table, or null when the pair has no
	 * row.
	 */
	public static String getSubJobStateForJobAndEP(EnvironBase env, ObjectId jobId, ObjectId epId)
	  throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String result = null;
		try {
			stmt = conn.prepareStatement(SQL_GetSubJobStateForJobAndEP);

			int n = 1;
			ServerObjectId.setParameter(stmt, n++, epId);
			ServerObjectId.setParameter(stmt, n++, jobId);

			rs = stmt.executeQuery();
			if (rs.next()) {
				result = env.getDbms().getString(rs, 1);
			}
		}
		finally {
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
		return result;
	}

	/**
	 * Builds the SET clause from only the columns whose flag is true. For example, with
	 * bStateValid and bEndDateValid set it produces "state = ? , endDate = ?", and binds state at
	 * 1, endDate at 2, jobId at 3 and epId at 4. With no flag set it returns true without touching
	 * the database; otherwise it returns true only when exactly one row changed.
	 */
	public static boolean updateSubJobHistory(EnvironBase env, ObjectId jobId, ObjectId epId,
	  SubJobState state, boolean bStateValid,
	  Date startDate, boolean bStartDateValid,
	  Date inprocessDate, boolean bInprocessDateValid, 
	  Date endDate, boolean bEndDateValid)
	  throws SQLException
	{
		StringBuffer columns = new StringBuffer();
		if (bStateValid) {
			columns.append("state").append(" = ? ");
		}
		if (bStartDateValid) {
			if (columns.length() > 0) {
				columns.append(", ");
			}
			columns.append("startDate").append(" = ? ");
		}
		if (bInprocessDateValid) {
			if (columns.length() > 0) {
				columns.append(", ");
			}
			columns.append("inprocessDate").append(" = ? ");
		}
		if (bEndDateValid) {
			if (columns.length() > 0) {
				columns.append(", ");
			}
			columns.append("endDate").append(" = ? ");
		}
		if (columns.length() == 0) {
			// nothing to do
			return true;
		}
		StringBuffer sql = new StringBuffer();
		sql.append("update ").append("vgnSubJobHistory").append(" set ").append(columns);
		sql.append(" where ");
		sql.append("jobId").append(" = ? ");
		sql.append(" and ");
		sql.append("epId").append(" = ? ");

		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			int n = 1;
			stmt = conn.prepareStatement(sql.toString());

			// These binds must follow the same flag order as the appends above, or values land in
			// the wrong columns.
			if (bStateValid) {
				stmt.setString(n++, state.toString());
			}
			if (bStartDateValid) {
				env.getDbms().setDate(stmt, n++, startDate);
			}
			if (bInprocessDateValid) {
				env.getDbms().setDate(stmt, n++, inprocessDate);
			}
			if (bEndDateValid) {
				env.getDbms().setDate(stmt, n++, endDate);
			}

			ServerObjectId.setParameter(stmt, n++, jobId);
			ServerObjectId.setParameter(stmt, n++, epId);

			return stmt.executeUpdate() == 1;
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
	}

	private static final String SQL_UpdateState =
		"update vgnSubJobHistory set state = ?" +
		" where jobId = ? " +
		" and epId =  ?";
	/**
	 * Overwrites the state whatever it currently is; returns false when no row, or more than one
	 * row, matched the pair.
	 */
	public static boolean updateState(EnvironBase env, ObjectId jobId, ObjectId epId, SubJobState newState)
	  throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		int result = 0;
		try {
			stmt = conn.prepareStatement(SQL_UpdateState);

			int n = 1;
			stmt.setString(n++, newState.toString());
			ServerObjectId.setParameter(stmt, n++, jobId);
			ServerObjectId.setParameter(stmt, n++, epId);

			result = stmt.executeUpdate();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
		return result == 1;
	}

	static final String SQL_ChangeState =
		" update vgnSubJobHistory set state = ? " +
		" where jobId = ? " +
		" and epId = ? " +
		" and state = ?";
	/**
	 * Works as a compare-and-set: the row changes only if its state still equals curState. If
	 * another caller has already moved it, zero rows match and this returns false, so callers can
	 * detect a lost race.
	 */
	public static boolean changeState(EnvironBase env, ObjectId jobId, ObjectId epId, String curState, String newState)
	  throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		int result = 0;
		try {
			stmt = conn.prepareStatement(SQL_ChangeState);

			int n = 1;
			stmt.setString(n++, newState);
			ServerObjectId.setParameter(stmt, n++, jobId);
			ServerObjectId.setParameter(stmt, n++, epId);
			// curState binds last because its marker is the final condition of the where clause.
			stmt.setString(n++, curState);

			result = stmt.executeUpdate();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
		return result == 1;
	}

	static final String SQL_RecordInprocessTime =
		" update vgnSubJobHistory set inprocessDate = ?" +
		" where jobId = ? " +
		" and epId = ? ";
	/**
	 * Returns the stamped time only when exactly one row was updated; a missing row gives null.
	 */
	public static Date recordInprocessTime(EnvironBase env, ObjectId jobId, ObjectId epId)
	  throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		int result = 0;
		Date inprocessTime = new Date();
		try {
			stmt = conn.prepareStatement(SQL_RecordInprocessTime);

			int n = 1;
			env.getDbms().setDate(stmt, n++, inprocessTime);
			ServerObjectId.setParameter(stmt, n++, jobId);
			ServerObjectId.setParameter(stmt, n++, epId);

			result = stmt.executeUpdate();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
		return (result == 1) ? inprocessTime : null;
	}

	static final String SQL_UpdateStateByStageAndJob =
	" update vgnSubJobHistory set state = ? " +
	" where epId in (select ep.id from vgnEpInfo ep, vgnCDSInfo cds where cds.stageId = ? " +
	" and ep.cdsId = cds.id) and jobId = ?";
	/**
	 * Sets the state on every subjob of the job whose endpoint's CDS belongs to the stage, and
	 * returns how many rows changed.
	 */
	public static int updateStateByStageAndJob(EnvironBase env, ObjectId jobId, ObjectId stageId, String state)
	  throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		int result = 0;
		try {
			stmt = conn.prepareStatement(SQL_UpdateStateByStageAndJob);

			int n = 1;
			// The order state, stageId, jobId follows the markers: the SET value, the subquery,
			// then the outer jobId test.
			stmt.setString(n++, state);
			ServerObjectId.setParameter(stmt, n++, stageId);
			ServerObjectId.setParameter(stmt, n++, jobId);

			result = stmt.executeUpdate();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
		return result;
	}

	static final String SQL_GetStartDateForJobAndEP =
		" select startDate from vgnSubJobHistory" +
		" where epId = ? " +
		" and jobId = ?";

	/**
	 * Returns null when the pair has no row; the binding order again follows the epId-first where
	 * clause.
	 */
	public static Date getSubJobStartDate(EnvironBase env, ObjectId jobId, ObjectId epId)
	  throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Date startDate = null;
		try {
			stmt = conn.prepareStatement(SQL_GetStartDateForJobAndEP);

			int n = 1;
			ServerObjectId.setParameter(stmt, n++, epId);
			ServerObjectId.setParameter(stmt, n++, jobId);

			rs = stmt.executeQuery();
			if (rs.next()) {
				startDate = env.getDbms().getDate(rs, 1);
			}
		}
		finally {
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
		return startDate;
	}

	static final String SQL_GetInprocessDateForJobAndEP =
		" select inprocessDate from vgnSubJobHistory" +
		" where epId = ? " +
		" and jobId = ?";

	/**
	 * Same lookup as getSubJobStartDate but for inprocessDate; null when no row matches.
	 */
	public static Date getSubJobInprocessDate(EnvironBase env, ObjectId jobId, ObjectId epId)
	  throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Date ipDate = null;
		try {
			stmt = conn.prepareStatement(SQL_GetInprocessDateForJobAndEP);

			int n = 1;
			ServerObjectId.setParameter(stmt, n++, epId);
			ServerObjectId.setParameter(stmt, n++, jobId);

			rs = stmt.executeQuery();
			if (rs.next()) {
				ipDate = env.getDbms().getDate(rs, 1);
			}
		}
		finally {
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
		return ipDate;
	}


	/**
	 * Backlog counts only rows whose state text is exactly 'Ready', grouped by endpoint.
	 */
	static final String SQL_GetBacklogForAllEPs =
		" select epId,  count(jobId)" +
		" from vgnSubJobHistory" +
		" where state = 'Ready' " +
		" group by epId";

	/**
	 * Writes each endpoint's backlog into the EndpointBundle stored under its ObjectId in
	 * bundleMap. Endpoints with no Ready rows produce no result row, so their bundles keep
	 * whatever backlog they already had. Result rows for endpoints missing from the map are
	 * skipped.
	 */
	public static void annotateEndpointBacklog(EnvironBase env, Map bundleMap)
	  throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SQL_GetBacklogForAllEPs);
			rs = stmt.executeQuery();
			while (rs.next()) {
				int n = 1;
				ObjectId epId = ServerObjectId.fromResultSet(rs, n++);
				int backlog = rs.getInt(n++);

				// The lookup matches only if the ObjectId built from the result set equals the key
				// the caller stored.
				EndpointBundle bundle = (EndpointBundle)bundleMap.get(epId);
				if (bundle != null) {
					bundle.setBacklog(backlog);
				}
			}
		}
		finally {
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

	static final String SQL_GetBacklogForEP =
		" select  count(jobId)" +
		" from vgnSubJobHistory" +
		" where state = 'Ready' " +
		" and epId = ?";

	/**
	 * count() always yields one row, so an endpoint with no Ready rows returns 0.
	 */
	public static int getEndpointBacklog(EnvironBase env, ObjectId epId)
	  throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		int backlog = 0;
		try {
			int n = 1;
			stmt = conn.prepareStatement(SQL_GetBacklogForEP);
			ServerObjectId.setParameter(stmt, n++, epId);

			rs = stmt.executeQuery();
			if (rs.next()) {
				n = 1;
				backlog = rs.getInt(n++);
			}
		}
		finally {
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
		return backlog;
	}

	/**
	 * Groups history rows by queue name and state, giving the row count, the earliest startDate
	 * and the latest endDate of each group.
	 */
	private static final String SQL_SubJobHistoryDetail =
		 "select info.qName, sjh.state, count(*), min(sjh.startDate), max(sjh.endDate)" + 
		" from vgnAllInfo info, vgnSubJobHistory sjh" +
		" where info.epId = sjh.epId"
		+ " group by info.qName, sjh.state"
		+ " order by info.qName, sjh.state";

	public static SubJobHistoryInfo[] getSubJobHistoryInfo(EnvironBase env)
	  throws SQLException
	{
		PreparedStatement	stmt	= null;
		ResultSet			rs		= null;
		ArrayList			results	= new ArrayList();
		Connection conn = env.getConnection();
		try {
			stmt = conn.prepareStatement(SQL_SubJobHistoryDetail);
			rs = stmt.executeQuery();
			while (rs.next()) {
				SubJobHistoryInfo row = new SubJobHistoryInfo();

				int n = 1;
				row.setEpName(rs.getString(n++));
				row.setState(rs.getString(n++));
				row.setHistoryCount(rs.getInt(n++));
				row.setOldestStartDate(env.getDbms().getDate(rs, n++));
				// The max(endDate) column, the latest end, is what gets stored through
				// setOldestEndDate.
				row.setOldestEndDate(env.getDbms().getDate(rs, n++));

				results.add(row);
			}
		}
		finally {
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
		return (SubJobHistoryInfo[])results.toArray(new SubJobHistoryInfo[results.size()]);
	}

	/**
	 * Only groups that hold exactly one row are kept, so each min() is simply that row's own
	 * jobId, startDate and endDate.
	 */
	private static final String SQL_SubJobSingletonHistories =
		 "select info.qName, sjh.state, min(sjh.jobId), min(sjh.startDate), min(sjh.endDate)" + 
		" from vgnAllInfo info, vgnSubJobHistory sjh" +
		" where info.epId = sjh.epId"
		+ " group by info.qName, sjh.state"
		+ " having count(*) = 1"
		+ " order by info.qName, sjh.state";

	public static SubJobHistoryInfo[] getSubJobSingletonHistoryInfo(EnvironBase env)
		throws SQLException
	{
			PreparedStatement	stmt	= null;
			ResultSet			rs		= null;
			ArrayList			results	= new ArrayList();
			Connection conn = env.getConnection();
			try {
				stmt = conn.prepareStatement(SQL_SubJobSingletonHistories);
				rs = stmt.executeQuery();
				while (rs.next()) {
					SubJobHistoryInfo row = new SubJobHistoryInfo();

					int n = 1;
					row.setEpName(rs.getString(n++));
					row.setState(rs.getString(n++));
					row.setJobId(ServerObjectId.fromResultSet(rs, n++));
					row.setOldestStartDate(env.getDbms().getDate(rs, n++));
					row.setOldestEndDate(env.getDbms().getDate(rs, n++));

					results.add(row);
				}
			}
			finally {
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
			return (SubJobHistoryInfo[])results.toArray(new SubJobHistoryInfo[results.size()]);
	}


	static final String SQL_RestartEntry =
		" update vgnSubJobHistory set state = ?, inprocessDate = ?" +
		" where jobId = ? " +
		" and epId = ?";
	/**
	 * Returns the entry to READY and clears inprocessDate, leaving startDate and endDate as they
	 * were; the update count is ignored.
	 */
	public static void restartEntry(EnvironBase env, ObjectId jobId, ObjectId epId)
	  throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(SQL_RestartEntry);

			int n = 1;
			stmt.setString(n++, SubJobState.READY.toString());
			// The null is typed as a date so the driver can bind it to the inprocessDate column.
			stmt.setNull(n++, Types.DATE);
			ServerObjectId.setParameter(stmt, n++, jobId);
			ServerObjectId.setParameter(stmt, n++, epId);

			stmt.executeUpdate();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
	}

	static final String SQL_ResetStartDateForEP =
		"update vgnSubJobHistory set startDate = ? " +
		" where epId =  ? " +
		" and state = ?";
	/**
	 * Restamps startDate with the current time on every READY row of the endpoint and returns how
	 * many rows changed; rows in other states keep their dates.
	 */
	public static int resetStartDateForEp(EnvironBase env, ObjectId epId)
	  throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		int result = 0;
		try {
			stmt = conn.prepareStatement(SQL_ResetStartDateForEP);

			int n = 1;
			env.getDbms().setDate(stmt, n++, new Date());
			ServerObjectId.setParameter(stmt, n++, epId);
			stmt.setString(n++, SubJobState.READY.toString());

			result = stmt.executeUpdate();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
		return result;
	}


}
